/*
 * Click handler with an empty onClick, so clicks on the view it is attached to have no effect; the
 * stored activity is never read.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;

public class FeatureNoOpClickListener implements View.OnClickListener {

    public final FeatureActivity activity;

    public FeatureNoOpClickListener(final FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
