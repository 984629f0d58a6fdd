/*
 * Glide listener that updates one SplashAdAdapter row when its image request ends: both outcomes
 * show the image container and hide the progress bar, and only a success also reveals the app
 * name. Returning false from either callback leaves Glide to put the resource or error result into
 * the target itself.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable>
{
    public final SplashAdAdapter adapter;
    public final SplashAdAdapter.SplashAdViewHolder holder;

    public ImageLoadListener(SplashAdAdapter adapter, SplashAdAdapter.SplashAdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.appNameText.setVisibility(View.VISIBLE);
        return false;
    }
}
