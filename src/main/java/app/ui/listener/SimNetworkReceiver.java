/*
 * Broadcast receiver that passes the NetworkInfo carried in a connectivity broadcast on to
 * SimActivity.updateNetworkInfo.
 */
package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

public class SimNetworkReceiver extends BroadcastReceiver {

    public final SimActivity activity;

    public SimNetworkReceiver(final SimActivity activity) {
        this.activity = activity;
    }

    /**
     * RequiresApi only marks this method for lint as needing API 23; it adds no check at runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        // A broadcast without the EXTRA_NETWORK_INFO extra is ignored and is not passed on as
        // null.
        if (info != null) {
            SimActivity.updateNetworkInfo(activity, info);
        }
    }
}
