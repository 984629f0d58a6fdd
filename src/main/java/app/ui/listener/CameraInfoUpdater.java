package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;

import java.util.List;

/**
 * Shows the camera values that LoadCameraInfoTask read in the camera screen's views.
 */
public class CameraInfoUpdater implements Runnable {
    /**
     * The activity whose views receive these values is reached through task.activity.
     */
    public final CameraInfoActivity.LoadCameraInfoTask task;
    public final String primaryResolution;
    public final String secondaryResolution;
    public final String secondaryFlash;
    public final String secondaryFlashModes;
    public final String secondaryFocusModes;
    public final String secondaryFocalLength;
    public final String flash;
    public final String flashModes;
    public final String focalLength;
    public final String focusModes;
    public final String zoomSupport;
    /**
     * A raw List, shown through String.valueOf: a camera without zoom (or none) has none, "null".
     */
    public final List zoomRatios;
    public final String zoomMax;

    public CameraInfoUpdater(CameraInfoActivity.LoadCameraInfoTask task, String primaryResolution,
                               String secondaryResolution, String secondaryFlash,
                               String secondaryFlashModes, String secondaryFocusModes,
                               String secondaryFocalLength, String flash, String flashModes,
                               String focalLength, String focusModes, String zoomSupport,
                               List zoomRatios, String zoomMax) {
        this.task = task;
        this.primaryResolution = primaryResolution;
        this.secondaryResolution = secondaryResolution;
        this.secondaryFlash = secondaryFlash;
        this.secondaryFlashModes = secondaryFlashModes;
        this.secondaryFocusModes = secondaryFocusModes;
        this.secondaryFocalLength = secondaryFocalLength;
        this.flash = flash;
        this.flashModes = flashModes;
        this.focalLength = focalLength;
        this.focusModes = focusModes;
        this.zoomSupport = zoomSupport;
        this.zoomRatios = zoomRatios;
        this.zoomMax = zoomMax;
    }

    /**
     * Writes to views, so it must run on the UI thread.
     */
    @Override
    public void run() {
        task.activity.resolutionText.setText(primaryResolution);
        task.activity.secondaryResolutionText.setText(secondaryResolution);
        task.activity.secondaryFlashText.setText(secondaryFlash);
        task.activity.secondaryFlashModesText.setText(secondaryFlashModes);
        task.activity.secondaryFocusModesText.setText(secondaryFocusModes);
        task.activity.secondaryFocalLengthText.setText(secondaryFocalLength);
        task.activity.flashText.setText(flash);
        task.activity.flashModeText.setText(flashModes);
        task.activity.focalLengthText.setText(focalLength);
        task.activity.focusModesText.setText(focusModes);
        task.activity.zoomSupportText.setText(zoomSupport);
        task.activity.zoomRatioText.setText(String.valueOf(zoomRatios));
        task.activity.zoomMaxText.setText(zoomMax);

        // matches is a whole-string regex test, so only exactly "Off" hides the cards. "off" or
        // "Off (auto)" leave them shown, and a null secondaryFlash throws. Nothing here makes the
        // cards visible again.
        if (secondaryFlash.matches("Off")) {
            task.activity.secondaryFlashCard.setVisibility(View.GONE);
            task.activity.secondaryFlashModesCard.setVisibility(View.GONE);
        }
    }
}
