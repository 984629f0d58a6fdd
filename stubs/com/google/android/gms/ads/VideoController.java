// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: no video
// ad ever plays, so there is no video content and no callback is called.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoController() {
    }

    public boolean hasVideoContent() {
        // Always false here, while the library reports whether the loaded ad has video.
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
