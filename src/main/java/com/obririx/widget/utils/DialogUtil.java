/*
 * Dialogs of the widget module, kept apart from NuarlAppDialogUtils: a message with one button
 * (layout weui_dialog_message_style1: tv_title, tv_content, btn1) that stays until the button's
 * listener calls dismissDialog. newDialog and dismiss serve NuarlAppDialogUtils too.
 */
package com.obririx.widget.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obririx.widget.R;

public class DialogUtil {
    private static Dialog mDialog;

    public static void showWeuiSingleBtnDialog(Activity activity, String msg, String btnText,
                                               View.OnClickListener listener) {
        dismissDialog();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.weui_dialog_message_style1, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(activity.getString(R.string.title_tips));
        ((TextView) view.findViewById(R.id.tv_content)).setText(msg);
        TextView btn = view.findViewById(R.id.btn1);
        btn.setText(btnText);
        btn.setOnClickListener(listener);
        Dialog dialog = newDialog(activity, view);
        dialog.setCancelable(false);
        mDialog = dialog;
        dialog.show();
    }

    public static void dismissDialog() {
        Dialog dialog = mDialog;
        mDialog = null;
        dismiss(dialog);
    }

    /** A dialog of {@code content} alone: no title, a transparent window behind it. */
    public static Dialog newDialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** Closes the dialog if it shows; null does nothing. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity's window is gone already
            }
        }
    }
}
