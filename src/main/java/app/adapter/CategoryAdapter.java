/*
 * Turns the app lists held in AppState into RecyclerView rows. The constructor copies the chosen
 * category's apps into its own list once. Later additions to or removals from the AppState lists
 * therefore never reach an adapter that is already built. getItemCount and onBindViewHolder read
 * only that copy. Each bound row gets the app's name, an icon loaded by Glide and a listener that
 * starts a view intent for the app link.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AppState;
import app.model.AppInfo;

import com.bumptech.glide.Glide;
import com.example.appcenter.R;
import com.example.appcenter.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of one app-centre category: each row shows the app's icon and name, and a tap opens
 * the app's link. The apps are the AppInfo entries that parseAdResponse stored.
 */
public class CategoryAdapter
        extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
{
    /** The id PageFragment passes for the app centre's home page. */
    public static final String HOME = "Home";

    public Context context;
    public String categoryId;
    /**
     * Filled only in the constructor. Its size is the row count, and positions index it directly.
     */
    public List<AppInfo> apps = new ArrayList<>();

    /**
     * "Home" lists the apps of the home page (AppState.homeCategories); any other id lists the
     * apps of the AppState.categories entry with that id. The apps are read once, here.
     */
    public CategoryAdapter(Context context, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        boolean home = HOME.equals(categoryId);
        // For the home id, the apps of every home category are joined in list order. For any other
        // id, all categories are scanned and each one whose id matches adds its apps, so two
        // categories sharing an id merge into one list. An unknown id leaves the list empty, so no
        // rows are shown.
        for (CategoryModel category : home ? AppState.homeCategories : AppState.categories) {
            if (home || category.getId().equals(categoryId)) {
                apps.addAll(category.getSub_category());
            }
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's own size parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_app, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        holder.nameText.setText(apps.get(position).getName());

        Glide.with(context)
                .load(apps.get(position).getIcon())
                .into(holder.icon);

        // The listener keeps the position this row was bound at. Each rebind replaces it with a
        // new listener for the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's link in whatever activity handles ACTION_VIEW for that URI.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getAppLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public TextView nameText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_category_app_icon);
            nameText = itemView.findViewById(R.id.tv_category_app_name);
        }
    }
}
