/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): one report
 * of a firmware upgrade: a new state, the upload percentage, a confirmation to ask, or the end.
 */
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

import java.util.Arrays;

public final class UpgradeProgress {

    public enum UpgradeInfoType {
        STATE,
        UPLOAD_PROGRESS,
        CONFIRMATION,
        END
    }

    public enum UpgradeEndType {
        COMPLETE,
        ABORTED,
        /** The new image is left to the headset's next restart; this library does not end so. */
        SILENT_COMMIT,
        /** The headset holds an upgrade of another file; this library does not end so. */
        UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID
    }

    private final UpgradeInfoType mType;
    private final UpgradeState mState;
    private final double mUploadProgress;
    private final UpgradeConfirmation mConfirmation;
    private final ConfirmationOptions[] mOptions;
    private final UpgradeEndType mEndType;

    private UpgradeProgress(UpgradeInfoType type, UpgradeState state, double uploadProgress,
                            UpgradeConfirmation confirmation, ConfirmationOptions[] options,
                            UpgradeEndType endType) {
        mType = type;
        mState = state;
        mUploadProgress = uploadProgress;
        mConfirmation = confirmation;
        mOptions = options;
        mEndType = endType;
    }

    public static UpgradeProgress state(UpgradeState state) {
        return new UpgradeProgress(UpgradeInfoType.STATE, state, 0, null, null, null);
    }

    /**
     * percentage: 0 to 100.
     */
    public static UpgradeProgress upload(double percentage) {
        return new UpgradeProgress(UpgradeInfoType.UPLOAD_PROGRESS, UpgradeState.UPLOAD, percentage, null, null, null);
    }

    public static UpgradeProgress confirmation(UpgradeState state, UpgradeConfirmation confirmation,
                                               ConfirmationOptions... options) {
        return new UpgradeProgress(UpgradeInfoType.CONFIRMATION, state, 0, confirmation, options, null);
    }

    public static UpgradeProgress end(UpgradeEndType endType) {
        return new UpgradeProgress(UpgradeInfoType.END, null, 0, null, null, endType);
    }

    public UpgradeInfoType getType() {
        return mType;
    }

    public UpgradeState getState() {
        return mState;
    }

    public double getUploadProgress() {
        return mUploadProgress;
    }

    public UpgradeConfirmation getConfirmation() {
        return mConfirmation;
    }

    public ConfirmationOptions[] getOptions() {
        return mOptions;
    }

    public UpgradeEndType getEndType() {
        return mEndType;
    }

    @Override
    public String toString() {
        return "UpgradeProgress{" + mType + ", state=" + mState + ", upload=" + mUploadProgress
                + ", confirmation=" + mConfirmation + " " + Arrays.toString(mOptions) + ", end=" + mEndType + "}";
    }
}
