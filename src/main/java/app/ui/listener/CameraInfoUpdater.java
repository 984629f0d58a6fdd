package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;

import java.util.List;

/**
 * Runnable para actualizar los datos de la cámara en el hilo de UI
 */
public class CameraInfoUpdater implements Runnable {
    /**
     * The activity whose views receive these values is reached through outer.activity.
     */
    public final CameraInfoActivity.LoadCameraInfoTask outer;
    public final String resolution;
    public final String aperture;
    public final String flashMode;
    public final String focusMode;
    public final String isoValue;
    public final String exposureValue;
    public final String zoomValue;
    public final String whiteBalance;
    public final String colorEffect;
    public final String sceneMode;
    public final String antiBanding;
    /**
     * A raw List, shown through String.valueOf: a camera without zoom (or none) has none, "null".
     */
    public final List supportedSizes;
    public final String lensInfo;

    public CameraInfoUpdater(CameraInfoActivity.LoadCameraInfoTask outer, String resolution, String aperture,
                               String flashMode, String focusMode, String isoValue, String exposureValue,
                               String zoomValue, String whiteBalance, String colorEffect, String sceneMode,
                               String antiBanding, List supportedSizes, String lensInfo) {
        this.outer = outer;
        this.resolution = resolution;
        this.aperture = aperture;
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.isoValue = isoValue;
        this.exposureValue = exposureValue;
        this.zoomValue = zoomValue;
        this.whiteBalance = whiteBalance;
        this.colorEffect = colorEffect;
        this.sceneMode = sceneMode;
        this.antiBanding = antiBanding;
        this.supportedSizes = supportedSizes;
        this.lensInfo = lensInfo;
    }

    /**
     * Writes to views, so it must run on the UI thread.
     */
    @Override
    public void run() {
        // Each value goes to the view named on its own line, not to a view named
        // after the field.
        outer.activity.resolutionText.setText(resolution);
        outer.activity.secondaryResolutionText.setText(aperture);
        outer.activity.secondaryFlashText.setText(flashMode);
        outer.activity.secondaryFlashModesText.setText(focusMode);
        outer.activity.secondaryFocusModesText.setText(isoValue);
        outer.activity.secondaryFocalLengthText.setText(exposureValue);
        outer.activity.flashText.setText(zoomValue);
        outer.activity.flashModeText.setText(whiteBalance);
        outer.activity.focalLengthText.setText(colorEffect);
        outer.activity.focusModesText.setText(sceneMode);
        outer.activity.zoomSupportText.setText(antiBanding);
        outer.activity.zoomRatioText.setText(String.valueOf(supportedSizes));
        outer.activity.zoomMaxText.setText(lensInfo);

        // matches is a whole-string regex test, so only exactly "Off" hides the cards. "off" or
        // "Off (auto)" leave them shown, and a null flashMode throws. Nothing here makes the cards
        // visible again.
        if (flashMode.matches("Off")) {
            outer.activity.secondaryFlashCard.setVisibility(View.GONE);
            outer.activity.secondaryFlashModesCard.setVisibility(View.GONE);
        }
    }
}
