/*
 * Runnable that copies the vendor, renderer and version strings of a ClearRenderer into three
 * DisplayActivity text views and then hides the GL surface view; because it changes views, it must
 * run on the main thread.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;

public class DisplayTextUpdater implements Runnable {

    public final DisplayActivity.ClearRenderer info;

    public DisplayTextUpdater(final DisplayActivity.ClearRenderer info) {
        this.info = info;
    }

    @Override
    public void run() {
        DisplayActivity.getVendorView(info.activity).setText(info.vendor);
        DisplayActivity.getGpuView(info.activity).setText(info.renderer);
        DisplayActivity.getOpenGlView(info.activity).setText(info.version);
        DisplayActivity.getGlSurfaceView(info.activity).setVisibility(View.GONE);
    }
}
