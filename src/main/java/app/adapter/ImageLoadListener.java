package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import b.b.a.g.a.q;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Each instance updates only the holder it was created for.
 */
public class ImageLoadListener implements b.b.a.g.f<Drawable>
{
    public final SplashAdAdapter adapter;
    public final SplashAdAdapter.SplashAdViewHolder holder;

    public ImageLoadListener(SplashAdAdapter adapter, SplashAdAdapter.SplashAdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * On failure the image area still shows and the spinner stops, but the app name is not made
     * visible.
     */
    @Override
    public boolean a(@Nullable GlideException e, Object model, q<Drawable> target, boolean isFirstResource) {

        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Success also reveals the app name, so names appear only beside loaded images.
     */
    @Override
    public boolean a(Drawable resource, Object model, q<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.appNameText.setVisibility(View.VISIBLE);
        return false;
    }
}
