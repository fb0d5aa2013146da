/*
 * Drives runtime permission requests for one Activity, held weakly so the requester does not keep
 * it alive. init registers the items once and gives each a request code. checkAllPermissions then
 * asks for the first required permission not yet granted or asked. onRequestPermissionsResult
 * matches the result by code; when a required permission is denied it returns a guide dialog for
 * storage or calendar permissions. Calls must follow that order, since request codes are -1 before
 * init.
 */
package com.brarara.qianji.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.Logger;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class PermissionRequester {

    private static final String TAG = PermissionRequester.class.getSimpleName();

    private ArrayList<PermissionItem> permissions;
    private WeakReference<Activity> activityRef;
    private boolean initialized;

    public PermissionRequester(Activity activity) {
        this.permissions = new ArrayList<>();
        this.initialized = false;
        this.activityRef = new WeakReference<>(activity);
    }

    private PermissionGuide createGuideDialog(PermissionItem permission) {
        // Returns null for a gone Activity and for any permission other than the two storage and
        // two calendar ones, so callers must handle null.
        if (null == this.activityRef || null == this.activityRef.get()) return null;

        switch (permission.getName()) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return new PermissionGuide(this.activityRef.get(), permission, "存储");
            case Manifest.permission.WRITE_CALENDAR:
            case Manifest.permission.READ_CALENDAR:
                return new PermissionGuide(this.activityRef.get(), permission, "日历");
        }
        return null;
    }

    private void requestMissingPermissions(boolean mustOnly) {
        Activity activity = this.activityRef.get();
        // Returns without requesting once the Activity is collected or finishing.
        if (null == activity || activity.isFinishing()) return;

        for (PermissionItem item : permissions) {
            if (mustOnly) {
                if (item.isMust() && !item.isChecked()) {
                    boolean checked = ContextCompat.checkSelfPermission(activity, item.getName()) == PackageManager.PERMISSION_GRANTED;
                    if (!checked) {
                        // Marking the item first lets later passes skip items already asked for.
                        item.setChecked(true);
                        ActivityCompat.requestPermissions(activity, new String[]{item.getName()}, item.getRequestCode());
                        // At most one permission is asked per call. Calling checkAllPermissions
                        // again after the result moves on to the next one, because the asked item
                        // stays checked.
                        break;
                    }
                }
            } else if (!item.isChecked()) {
                boolean checked = ContextCompat.checkSelfPermission(activity, item.getName()) == PackageManager.PERMISSION_GRANTED;
                if (!checked) {
                    ActivityCompat.requestPermissions(activity, new String[]{item.getName()}, item.getRequestCode());
                    item.setChecked(true);
                    break;
                }
            }
        }

    }

    public void init(PermissionItem... items) {
        // A second call throws, so items are registered exactly once.
        if (this.initialized)
            throw new InvalidParameterException("已经初始化过了");

        // Pre-increment makes codes start at 2: three items get 2, 3 and 4.
        int requestCode = 1;
        for (PermissionItem item : items) {
            item.setRequestCode(++requestCode);
            // Items are compared by reference, since PermissionItem defines no equals. The same
            // object passed twice is kept once, but its code is overwritten by its later position.
            if (!this.permissions.contains(item)) {
                this.permissions.add(item);
            }
        }
        this.initialized = true;
    }

    public PermissionGuide onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns null when nothing is registered, the code is unknown, the permission was granted
        // or it is optional.
        if (this.permissions.isEmpty()) return null;


        for (PermissionItem item : this.permissions) {
            if (item.getRequestCode() == requestCode) {
                Logger.logVerbose(TAG, "alex----权限结果 " + item + "  " + requestCode);
                // Only the first result is read, which matches the one-permission requests sent
                // above.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.logVerbose(TAG, "alex-----" + item + " 权限 被允许");
                } else {
                    Logger.logVerbose(TAG, "alex-----" + item + " 权限 被禁止");
                    if (item.isMust()) {
                        return createGuideDialog(item);
                    }
                }
                break;
            }
        }
        return null;
    }


    public void checkAllPermissions() {
        requestMissingPermissions(true);
    }

}
