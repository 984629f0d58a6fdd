// Stand-in for an obfuscated outside class, not the real library: Glide's entry point, handing on
// to the real glide (com.bumptech.glide.Glide).
package b.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public class d_2 {

    /** A drawable request bound to the context's lifecycle (Glide.with(context).asDrawable()). */
    public static k<Drawable> f(Context context) {
        return new k<>(Glide.with(context).asDrawable());
    }
}
