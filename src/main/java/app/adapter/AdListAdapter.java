/*
 * Shows a list of AdModel entries as RecyclerView rows, each inflated from dialog_row_ad_data and
 * bound with a thumbnail that Glide loads into the icon view. Row sizes are recomputed on every
 * bind from the static AppState.screenWidth, so that value has to be set before the list is shown.
 * The list given to the constructor is kept as given and indexed by position in both binding and
 * getItemCount. A Glide listener created on each bind updates the same holder's badge and progress
 * bar when the load ends.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AppState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.appcenter.R;
import com.example.appcenter.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows that show an ad thumbnail. Each row's size is derived from AppState.screenWidth.
 */
public class AdListAdapter
        extends RecyclerView.Adapter<AdListAdapter.AdViewHolder>
{
    public String tag = AdListAdapter.class.getSimpleName();
    public List<AdModel> ads = new ArrayList<>();
    public Context context;

    public AdListAdapter(Context context, List<AdModel> ads) {
        this.context = context;
        this.ads = ads;
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_row_ad_data, parent, false);
        return new AdViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        // Keeps this holder out of the recycle pool, so the Glide callbacks that capture it cannot
        // later change a row that was rebound to another ad.
        holder.setIsRecyclable(false);

        String imageUrl = ads.get(position).getThumb_image();
        // The icon edge is 23% of AppState.screenWidth, truncated. For example, 1080 gives 248.
        int desiredWidth = (int)(0.23 * AppState.screenWidth);

        ViewGroup.LayoutParams adIconParams, adDownTextParams;

        // holder.icon.getLayoutParams() returns the same object as adIconParams, so the two writes
        // below make the icon a square of desiredWidth, and the download text is given that same
        // width.
        adDownTextParams = holder.downloadText.getLayoutParams();
        adIconParams = holder.icon.getLayoutParams();
        holder.icon.getLayoutParams().width = desiredWidth;
        adIconParams.height = desiredWidth;
        adDownTextParams.width = desiredWidth;

        // The badge is half the icon edge, and its height multiplies before it divides to keep
        // integer precision: 248 gives 124 wide and 124*105/125 = 104 high.
        int halfWidth = desiredWidth / 2;
        holder.adImage.getLayoutParams().width = halfWidth;
        // the ad badge keeps a 125:105 aspect ratio
        holder.adImage.getLayoutParams().height = halfWidth * 105/125;

        Log.i(tag, "onBindViewHolder: " + ads.get(position).getThumb_image());

        // The local cardbg drawable is requested as the thumbnail, so it shows while the remote
        // image loads.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                .load(R.drawable.cardbg);

        Glide.with(context)
                .load(imageUrl)
                .thumbnail(thumbnailRequest)
                .listener(new RequestListener<Drawable>() {
                    // On failure the ad badge is hidden while the progress bar keeps its state;
                    // returning false lets Glide run its usual error handling on the target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.adImage.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads.get(position).getDownload_url();
            }
        });

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public class AdViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public ProgressBar progressBar;
        public ImageView adImage;
        public TextView downloadText;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            downloadText = itemView.findViewById(R.id.tv_download);
            progressBar = itemView.findViewById(R.id.progressBar);
            adImage =  itemView.findViewById(R.id.iv_ad);
        }
    }
}
