// Stand-in for the daimajia slider library, not the real library: one slide, an image loaded with
// the real glide, that reports its load to the adapter holding it. Written from the callers in
// app.slider.support.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BaseSliderView {

    /** Told when the slide's image starts and ends loading. */
    public interface ImageLoadListener {
        /** The load ended; loaded is false when it failed. */
        void onEnd(boolean loaded, BaseSliderView slide);

        /** The load started. */
        void onStart(BaseSliderView slide);
    }

    private final Context context;
    private final String imageUrl;
    private final boolean removeOnFailure;
    private ImageLoadListener listener;
    private ImageView view;

    public BaseSliderView(Context context, String imageUrl, boolean removeOnFailure) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.removeOnFailure = removeOnFailure;
    }

    /** Sets who is told about the image load. */
    public void setOnImageLoadListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    /** The slide's view; the first call starts loading the image into it. */
    public View getView() {
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (listener != null) {
                listener.onStart(this);
            }
            // The image is loaded with Glide here, while the library's slides load theirs with
            // Picasso.
            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onEnd(false, BaseSliderView.this);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onEnd(true, BaseSliderView.this);
                    }
                    return false;
                }
            }).into(view);
        }
        return view;
    }

    /** Whether the slide is to be removed when its image fails to load. */
    public boolean isErrorDisappear() {
        return removeOnFailure;
    }
}
