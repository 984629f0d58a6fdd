/*
 * Ad listener for native ad requests whose only action is to log the error code of a failed load
 * under NativeAdManager's log tag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class NativeAdFailedListener
        extends AdListener
{
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(NativeAdManager.logTag, "onAdFailedToLoad: UnifiedNativeAd, Ad failed to load : " + errorCode);
    }
}
