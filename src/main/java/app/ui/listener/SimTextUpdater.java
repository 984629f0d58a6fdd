package app.ui.listener;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

/**
 * Shows the given text in the SIM screen's view, or "-" when it is empty.
 */
public class SimTextUpdater implements Runnable {

    private final SimActivity.SimNumberTask owner;
    private final String rawNumber;

    /**
     * rawNumber must not be null; the matches call in run would throw NullPointerException.
     */
    public SimTextUpdater(SimActivity.SimNumberTask owner, String rawNumber) {
        this.owner = owner;
        this.rawNumber = rawNumber;
    }

    @Override
    public void run() {
        // matches("") is true only for the empty string; a whitespace-only number is shown as it
        // is.
        if (rawNumber.matches("")) {
            // setText touches a view, so this Runnable must be posted to the UI thread.
            SimActivity.getPhoneView(owner.outer).setText("-");
        } else {
            SimActivity.getPhoneView(owner.outer).setText(rawNumber);
        }
    }
}
