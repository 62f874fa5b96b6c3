/*
 * Requests the Bluetooth scan and connect runtime permissions through PermissionX and passes each
 * of its callbacks on to a caller-supplied PermissionCallback. checkPermission first asks
 * checkLocServiceEnable, which returns true unconditionally, so the request always goes ahead.
 */
package com.obririx.nuarl.controller;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class PermissionController {

    public static final int REQUEST_LOCATION_PERMISSIONS = 1001;
    private String[] permission = null;

    private static PermissionController instance = null;
    private PermissionController() {
        // Both permissions are asked for together in a single PermissionX request.
        permission = new String[] { Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                 };
    }

    public static PermissionController getInstance() {
        if (instance == null) {
            instance = new PermissionController();
        }
        return instance;
    }
    /**
     * Mirrors the three PermissionX callbacks, plus onLocalServiceEnable, which checkPermission
     * itself never calls.
     */
    public interface PermissionCallback{
        void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);
        void onLocalServiceEnable(boolean enable);
        void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList);
        void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList);
    }

    /**
     * PermissionX needs the activity to run the request. A null callback is allowed, but then
     * every result is silently dropped.
     */
    public void checkPermission(FragmentActivity activity,PermissionCallback mCallback) {
        if (!checkLocServiceEnable(activity, mCallback))
            return;
        // The explain-reason and forward-to-settings handlers pass the scope straight through, so
        // the caller can use it to show a rationale or send the user to settings.
        PermissionX.init(activity).permissions(permission).onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                if(mCallback != null){
                    mCallback.onExplainReason(scope,deniedList);
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                if(mCallback != null){
                    mCallback.onForwardToSettings(scope,deniedList);
                }
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if(mCallback != null){
                    mCallback.onResult(allGranted,grantedList,deniedList);
                }
            }
        });
    }
    /**
     * Always returns true and ignores both arguments, so it never blocks checkPermission.
     */
    public boolean checkLocServiceEnable(Context context,PermissionCallback mCallback) {
        return true;
    }
}
