/*
 * Video lifecycle callback whose onVideoEnd only calls the base class, adding no behaviour.
 */
package app.ads2;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
