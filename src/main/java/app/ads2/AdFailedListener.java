/*
 * Ad listener that only logs each load-failure error code under AdHelper.TAG, changing nothing
 * else.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class AdFailedListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(AdHelper.TAG, "onAdFailedToLoad: " + errorCode);
    }
}
