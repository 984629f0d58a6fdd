/*
 * Dexter callback for a multi-permission request made from the home screen. When a rationale would
 * be shown, it just continues the request, and once results arrive it starts the thumbnail
 * download.
 */
package app.splash.listeners;

import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionsListener implements MultiplePermissionsListener {
    public final SplashHomeActivity activity;

    public PermissionsListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // No rationale is shown; continuing lets the permission prompt go ahead.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // The report is never read, so the download starts whether the permissions were granted or
        // denied.
        SplashHomeActivity.downloadThumbnailsFor(this.activity);
    }
}
