/*
 * Click handler that calls FeatureActivity.triggerShare for its stored activity and ignores which
 * view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;

public class FeatureActionClickListener implements View.OnClickListener {

    public final FeatureActivity activity;

    public FeatureActionClickListener(final FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeatureActivity.triggerShare(activity);
    }
}
