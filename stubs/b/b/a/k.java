// Stand-in for an obfuscated outside class, not the real library: an image request, handing on
// to the real glide's com.bumptech.glide.RequestBuilder.
package b.b.a;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import b.b.a.g.a.q;
import b.b.a.g.f;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class k<T> {
    private final RequestBuilder<T> builder;

    public k(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** Loads the drawable resource with the id. */
    public k<T> a(int resourceId) {
        return new k<>(builder.load(resourceId));
    }

    /** Loads the image at the URL or path. */
    public k<T> load(String url) {
        return new k<>(builder.load(url));
    }

    /** Shows the other request's result until this one is ready. */
    public k<T> b(k<T> thumbnail) {
        return new k<>(builder.thumbnail(thumbnail.builder));
    }

    /** Reports the outcome of the load to the listener. */
    public k<T> b(final f<T> listener) {
        return new k<>(builder.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                return listener.a(e, model, new q<>(target), isFirstResource);
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                return listener.a(resource, model, new q<>(target), dataSource, isFirstResource);
            }
        }));
    }

    /** Starts the load into the view. */
    public q<T> a(ImageView view) {
        return new q<>(builder.into(view));
    }
}
