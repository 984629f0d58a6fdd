/*
 * Click handler that finishes its stored FeatureActivity, whichever view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;

public class FeatureCloseClickListener implements View.OnClickListener {

    public final FeatureActivity activity;

    public FeatureCloseClickListener(final FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
