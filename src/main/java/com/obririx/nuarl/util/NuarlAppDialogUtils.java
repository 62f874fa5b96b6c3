/*
 * The app's one custom dialog slot: showCustomDialog shows a content view in a dialog and keeps it
 * in mDialog, replacing (dismissing) a dialog still showing there; dismissDialog closes it.
 */
package com.obririx.nuarl.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.obririx.widget.utils.DialogUtil;

public class NuarlAppDialogUtils {

    public static Dialog mDialog;

    /** {@code cancelable}: whether the back key closes the dialog. */
    public static void showCustomDialog(Activity activity, View content, boolean cancelable) {
        dismissDialog();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        final Dialog dialog = DialogUtil.newDialog(activity, content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mDialog == d) {
                    mDialog = null;
                }
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    public static void dismissDialog() {
        Dialog dialog = mDialog;
        mDialog = null;
        DialogUtil.dismiss(dialog);
    }
}
