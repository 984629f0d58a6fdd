package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.OsInfoActivity;

public class OsInfoRefreshListener implements View.OnClickListener {
    public final OsInfoActivity activity;

    public OsInfoRefreshListener(OsInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The click only calls OsInfoActivity.shareApp; nothing on screen is reloaded here.
     */
    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
