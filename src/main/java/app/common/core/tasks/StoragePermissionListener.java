/*
 * Dexter listener for SplashHomeActivity's multi-permission request. It never stops to explain the
 * request, and every check result leads to the thumbnail download step.
 */
package app.common.core.tasks;

import com.example.appcenter.app_start.SplashHomeActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class StoragePermissionListener implements MultiplePermissionsListener {

    public final SplashHomeActivity activity;

    public StoragePermissionListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * No rationale is shown; the request always continues at once.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Dexter keeps the request pending until the token is continued or cancelled. Continuing
        // at once lets the system permission dialog appear straight away.
        permissionToken.continuePermissionRequest();
    }

    /**
     * Thumbnails are downloaded whatever the report holds.
     */
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        SplashHomeActivity.callDownloadThumbnails(this.activity);
    }
}
