/*
 * Tracks a single pending request. requestPermissions stores its code, and handlePermissionResult
 * reports only results that carry that code, so a second request started before the first answers
 * replaces it. Only permissions not yet granted are requested, so the denied list can name only
 * those.
 */
package com.zensazo.youche.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: requests the missing ones through ActivityCompat and reports the outcome to
 * a PermissionCallback. When nothing is missing, onAllGranted is called at once.
 */
public class PermissionHelper {

    /**
     * Stays -1 until the first request, so results that arrive before any request are dropped
     * unless they carry -1.
     */
    private int requestCode = -1;

    public void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * To be called from the activity's onRequestPermissionsResult; results of other request codes
     * are ignored.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if (requestCode != this.requestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied; for example, three
            // permissions with two results deny the third.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onAllGranted(requestCode);
        } else {
            callback.onSomeDenied(requestCode, denied);
        }
    }

    public interface PermissionCallback {
        void onAllGranted(int requestCode);

        void onSomeDenied(int requestCode, List<String> deniedPermissions);
    }
}
