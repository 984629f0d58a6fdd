// Stand-in for an obfuscated outside class, not the real library: the request listener of glide
// (com.bumptech.glide.request.RequestListener), under short names.
package b.b.a.g;

import androidx.annotation.Nullable;

import b.b.a.g.a.q;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface f<T> {

    /** The load failed; true means the listener handled the target itself. */
    boolean a(@Nullable GlideException e, Object model, q<T> target, boolean isFirstResource);

    /** The resource is ready; true means the listener handled the target itself. */
    boolean a(T resource, Object model, q<T> target, DataSource dataSource, boolean isFirstResource);
}
