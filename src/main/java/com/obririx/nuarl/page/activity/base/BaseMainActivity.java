/*
 * Base class for home screens. It sets up Bluetooth access and permission requests. initData
 * creates the PermissionHelper and a shared BluetoothModel, whose service connection calls
 * onAfterServiceConnected. On each onResume, unless the resume follows a permission prompt, it
 * either reports that Bluetooth is off or asks for the three Bluetooth runtime permissions.
 * PermissionHelper returns the results through permissionInterface, which updates hasPermission
 * and BluetoothModel before calling the abstract hooks that subclasses implement.
 */
package com.obririx.nuarl.page.activity.base;

import android.Manifest;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jalnefen.tool_base.util.model.BluetoothModel;
import com.jalnefen.tool_base.util.permission.PermissionHelper;

/**
 * 首页的基类
 */
public abstract class  BaseMainActivity extends BaseDeviceOperateActivity {
    protected PermissionHelper permissionHelper;  //权限申请对象
    protected static final int REQUEST_LOCATION_PERMISSIONS = 1001;
    /**
     * Static, so every instance shares it; each initData replaces it with a new model bound to the
     * current activity.
     */
    public static BluetoothModel bluetoothModel;
    /**
     * Starts at 10001 and is set to REQUEST_LOCATION_PERMISSIONS before a request. The interface
     * callbacks act only when it holds that value.
     */
    protected int requestCode = 10001;
    protected boolean hasPermission = false;//是否拥有了权限了

    protected boolean isRequestPermission = false;//是否触发了权限被取消
    protected abstract void onRequestingPermissions(String[] permissions);
    protected abstract void onAfterServiceConnected();
    protected abstract void onRequestPermissionsSuccess();
    protected abstract void onRequestPermissionsFail();
    protected abstract void onBluetoothDisable();
    protected abstract void updateFirmware();

    @Override
    protected void initData(){
        super.initData();
        //申请权限
        permissionHelper = new PermissionHelper(permissionInterface);
        bluetoothModel = new BluetoothModel(getActivityForNotNull());
        bluetoothModel.setOnServiceConnectListener(new BluetoothModel.OnServiceConnectListener() {
            @Override
            public void afterServiceConnected() {
                onAfterServiceConnected();
            }
        });
        bluetoothModel.initBlueTooth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in requestingPermissions. The permission dialog pauses and resumes the activity, so
        // skipping this one resume stops the request from repeating straight after the prompt.
        if(isRequestPermission){
            isRequestPermission = false;
            return;
        }
        // When Bluetooth is off, nothing is requested; the subclass handles it in
        // onBluetoothDisable.
        if(bluetoothModel != null && !bluetoothModel.isBluetoothEnable()) {
            onBluetoothDisable();
            return;
        }
        // Set before requesting so getPermissionsRequestCode returns 1001 and the callbacks below
        // take effect.
        requestCode = REQUEST_LOCATION_PERMISSIONS;
        // BLUETOOTH_CONNECT, BLUETOOTH_SCAN and BLUETOOTH_ADVERTISE are runtime permissions on
        // Android 12 and later, so they are requested on every qualifying resume.
        permissionHelper.requestPermissions(getActivityForNotNull(),new String[]{
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE
        });

        // 检查蓝牙权限
        Log.w("test123","checkSelfPermission " + checkSelfPermission(android.Manifest.permission.BLUETOOTH));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionHelper, which answers through the
        // permissionInterface methods below.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected PermissionHelper.PermissionInterface permissionInterface = new PermissionHelper.PermissionInterface() {

        @Override
        public int getPermissionsRequestCode() {
            return requestCode;
        }

        @Override
        public void requestingPermissions(String[] permissions) {
            // Marks a prompt in progress, so the next onResume is skipped and BluetoothModel knows
            // permission is missing for now.
            if(requestCode == REQUEST_LOCATION_PERMISSIONS) {
                isRequestPermission = true;
                hasPermission = false;
                if (bluetoothModel != null) {
                    bluetoothModel.setHasPermission(false);
                }
                onRequestingPermissions(permissions);
            }
        }

        @Override
        public void requestPermissionsSuccess() {
            // Sets the permission flag on both this activity and BluetoothModel before the
            // subclass hook runs.
            if(requestCode == REQUEST_LOCATION_PERMISSIONS) {
                hasPermission = true;
                if (bluetoothModel != null) {
                    bluetoothModel.setHasPermission(true);
                }
                onRequestPermissionsSuccess();
            }
        }

        @Override
        public void requestPermissionsFail() {
            if(requestCode == REQUEST_LOCATION_PERMISSIONS) {
                hasPermission = false;
                if (bluetoothModel != null) {
                    bluetoothModel.setHasPermission(false);
                }
                onRequestPermissionsFail();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
