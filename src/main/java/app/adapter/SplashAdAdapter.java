/*
 * Shows AdModel entries as RecyclerView rows from splash_row_ad_data, each with the app name and a
 * thumbnail that Glide loads into the ad image. Load results go through an ImageLoadListener and
 * clicks on the image go through an AppLinkClickListener; both receive this adapter and read its
 * public context and ads fields, so those must stay set. The constructor keeps the caller's list
 * as given, and getItemCount and binding index into it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.appcenter.R;
import com.example.appcenter.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class SplashAdAdapter
        extends RecyclerView.Adapter<SplashAdAdapter.SplashAdViewHolder>
{
    public Context context;
    public List<AdModel> ads = new ArrayList<>();

    public int lastShownPosition;
    public int cachedWidth;

    public SplashAdAdapter(Context context, List<AdModel> ads) {
        this.context = context;
        this.ads = ads;
    }

    @NonNull
    @Override
    public SplashAdAdapter.SplashAdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_row_ad_data, parent, false);
        return new SplashAdAdapter.SplashAdViewHolder(view);
    }

    /**
     * Looks up each view the row uses once, when the row is created, so binding only reads these
     * fields.
     */
    public class SplashAdViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView adImage;
        public RelativeLayout imageContainer;
        public ImageView cornerImage;
        public ProgressBar progressBar;
        public TextView appNameText;
        public LinearLayout mainLayout;
        public RelativeLayout imageFrame;

        public SplashAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.iv_ad_image);
            imageContainer = itemView.findViewById(R.id.fl_ad_image);
            cornerImage = itemView.findViewById(R.id.iv_corner_ad);
            progressBar = itemView.findViewById(R.id.progressBar);
            appNameText = itemView.findViewById(R.id.tv_app_name);
            mainLayout = itemView.findViewById(R.id.sfl_main);
            imageFrame = itemView.findViewById(R.id.rll_ad_image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SplashAdViewHolder holder, int position) {
        // Stops RecyclerView from reusing this holder, so the listener given this holder only
        // updates the row it was bound for.
        holder.setIsRecyclable(false);

        // Made visible on every bind before the load starts; the listener sets it visible again
        // when the load ends.
        holder.imageContainer.setVisibility(View.VISIBLE);
        String appName = ads.get(position).getName();
        holder.appNameText.setText(appName);
        String imageUrl = ads.get(position).getThumb_image();

        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(context)
                .load(R.drawable.cardbg);

        Glide
                .with(context)
                .load(imageUrl)
                .thumbnail(thumbnailRequest)
                .listener(new ImageLoadListener(this, holder))
                .into(holder.adImage);

        // The listener stores the bound position and looks up the link in ads only when the image
        // is tapped.
        holder.adImage.setOnClickListener(new AppLinkClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }


}
