/*
 * The helper module's firmware upgrade for a screen: starts the GAIA client's upgrade with a file,
 * aborts it, and asks the user the upgrade's confirmations in dialogs (restart on the transferred
 * image, then keep it), answering the upgrade with the button pressed. With autoConfirm every
 * confirmation is answered CONFIRM without a dialog.
 */
package com.jalnefen.tool_base.util.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.jalnefen.tool_base.R;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeManager;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;

public class UpgradeModel {

    private final Context mContext;
    private final boolean mAutoConfirm;

    /**
     * context: the screen the dialogs show on.
     */
    public UpgradeModel(Context context, boolean autoConfirm) {
        mContext = context;
        mAutoConfirm = autoConfirm;
    }

    public void startUpdate(Uri uri) {
        GaiaClientService.getUpgradeManager().startUpgrade(mContext, uri);
    }

    public void abortUpgrade() {
        GaiaClientService.getUpgradeManager().abort();
    }

    public void showConfirmation(UpgradeConfirmation confirmation, ConfirmationOptions[] options) {
        UpgradeManager upgrade = GaiaClientService.getUpgradeManager();
        if (mAutoConfirm) {
            upgrade.confirm(confirmation, ConfirmationOptions.CONFIRM);
            return;
        }
        boolean transferComplete = confirmation == UpgradeConfirmation.TRANSFER_COMPLETE;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(transferComplete ? R.string.alert_upgrade_transfer_complete_title : R.string.alert_upgrade_commit_title)
                .setMessage(transferComplete ? R.string.alert_upgrade_transfer_complete_message : R.string.alert_upgrade_commit_message);
        for (ConfirmationOptions option : options) {
            if (option == ConfirmationOptions.CONFIRM) {
                builder.setPositiveButton(transferComplete ? R.string.button_reboot_now : R.string.button_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                upgrade.confirm(confirmation, ConfirmationOptions.CONFIRM);
                            }
                        });
            } else {
                builder.setNegativeButton(R.string.button_abort,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                upgrade.confirm(confirmation, ConfirmationOptions.ABORT);
                            }
                        });
            }
        }
        builder.show();
    }
}
