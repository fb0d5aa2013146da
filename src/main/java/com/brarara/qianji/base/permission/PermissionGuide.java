/*
 * Wraps a permission-guide dialog for one permission; the dialog is built in the constructor. The
 * positive button notifies the optional callback, then opens this app's system settings page so
 * the user can grant the permission by hand. The negative button only notifies the callback. The
 * callback is read at click time, so setOnDialogCallback may be called after construction. Showing
 * the dialog is left to the caller through getDialog.
 */
package com.brarara.qianji.base.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.image.ViewHelper;

import com.afollestad.materialdialogs.MaterialDialog;

public class PermissionGuide {

    public interface DialogCallback{
        void onPositive(Dialog dialog);
        void onNegative(Dialog dialog);
    }

    private Context context;
    private Dialog dialog;
    private PermissionItem permission;
    private DialogCallback callback;

    /**
     * The label is passed to the dialog builder to name the permission group.
     */
    public PermissionGuide(Context context, PermissionItem permission, String permissionLabel) {
        this.context = context;
        this.permission=permission;
        this.dialog = ViewHelper.buildPermissionGuideDialog(context, permissionLabel, new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // The null check lets the dialog work when no callback was set.
                if(null != callback){
                    callback.onNegative(dialog);
                }
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                if(null != callback){
                    callback.onPositive(dialog);
                }


                // Runs after the callback and points the application-details settings screen at
                // this package.
                Intent goAppSetter = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                goAppSetter.addCategory(Intent.CATEGORY_DEFAULT);
                goAppSetter.setData(Uri.parse("package:" + PermissionGuide.this.context.getPackageName()));
                // NEW_TASK is needed when the context is not an Activity; the two flags after it
                // keep the settings screen out of the back stack and the recent-apps list.
                goAppSetter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goAppSetter.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                goAppSetter.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                PermissionGuide.this.context.startActivity(goAppSetter);
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public PermissionItem getPermission() {
        return permission;
    }

    public void setOnDialogCallback(DialogCallback callback){
        this.callback=callback;
    }

}
