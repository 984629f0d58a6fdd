// Stand-in for an obfuscated outside class, not the real library: the target of an image request,
// holding the real glide's com.bumptech.glide.request.target.Target.
package b.b.a.g.a;

import com.bumptech.glide.request.target.Target;

public class q<T> {
    public final Target<T> target;

    public q(Target<T> target) {
        this.target = target;
    }
}
