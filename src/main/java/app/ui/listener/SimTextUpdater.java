package app.ui.listener;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

/**
 * Shows the given text in the SIM screen's view, or "-" when it is empty.
 */
public class SimTextUpdater implements Runnable {

    private final SimActivity.SimNumberTask owner;
    private final String rawNumber;

    /**
     * rawNumber may be null (a SIM with no stored number); it is shown as "-" like an empty one.
     */
    public SimTextUpdater(SimActivity.SimNumberTask owner, String rawNumber) {
        this.owner = owner;
        this.rawNumber = rawNumber;
    }

    @Override
    public void run() {
        // matches("") is true only for the empty string; a whitespace-only number is shown as it
        // is.
        if (rawNumber == null || rawNumber.matches("")) {
            // setText touches a view, so this Runnable must be posted to the UI thread.
            SimActivity.getPhoneView(owner.outer).setText("-");
        } else {
            SimActivity.getPhoneView(owner.outer).setText(rawNumber);
        }
    }
}
