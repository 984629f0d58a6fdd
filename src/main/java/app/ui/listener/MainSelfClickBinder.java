package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Hands the share icon's click to MainActivity's own onClick, which shares the app.
 */
public class MainSelfClickBinder extends ThrottledClickListener {

    private final MainActivity activity;

    public MainSelfClickBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // MainActivity.onClick answers R.id.iv_share with its share action.
        activity.onClick(v);
    }
}
