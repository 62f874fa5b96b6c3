/*
 * Runtime permission requests: asks for the permissions not yet granted under the interface's
 * request code and reports success when all are granted, failure otherwise.
 */
package com.jalnefen.tool_base.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private final PermissionInterface permissionInterface;

    public PermissionHelper(PermissionInterface permissionInterface) {
        this.permissionInterface = permissionInterface;
    }

    public void requestPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionInterface.requestPermissionsSuccess();
            return;
        }
        String[] toRequest = denied.toArray(new String[0]);
        permissionInterface.requestingPermissions(toRequest);
        ActivityCompat.requestPermissions(activity, toRequest, permissionInterface.getPermissionsRequestCode());
    }

    /** Hand on Activity.onRequestPermissionsResult; results for other request codes are ignored. */
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionInterface.getPermissionsRequestCode()) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            permissionInterface.requestPermissionsFail();
        }
    }

    public interface PermissionInterface {
        int getPermissionsRequestCode();

        void requestingPermissions(String[] permissions);

        void requestPermissionsSuccess();

        void requestPermissionsFail();
    }
}
