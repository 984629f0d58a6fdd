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
    public interface a_2 {
        /** The load ended; loaded is false when it failed. */
        void a(boolean loaded, BaseSliderView slide);

        /** The load started. */
        void a(BaseSliderView slide);
    }

    private final Context context;
    private final String imageUrl;
    private final boolean removeOnFailure;
    private a_2 listener;
    private ImageView view;

    public BaseSliderView(Context context, String imageUrl, boolean removeOnFailure) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.removeOnFailure = removeOnFailure;
    }

    /** Sets who is told about the image load. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** The slide's view; the first call starts loading the image into it. */
    public View i() {
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (listener != null) {
                listener.a(this);
            }
            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.a(false, BaseSliderView.this);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (listener != null) {
                        listener.a(true, BaseSliderView.this);
                    }
                    return false;
                }
            }).into(view);
        }
        return view;
    }

    /** Whether the slide is to be removed when its image fails to load. */
    public boolean j() {
        return removeOnFailure;
    }
}
