/*
 * Startup screen that gates the app on privacy consent and permissions, then drives Bluetooth
 * discovery and connection through event-bus subscriptions until it opens a main screen. Each
 * onResume reads the stored consent flag: without it a consent dialog is shown, and with it the
 * permission check runs; once all permissions are granted, Bluetooth is initialised after a 3 s
 * delay. Found devices lead to a scan, a finished scan to a connect by scheme, and a timeout to an
 * SPP connect; a scheme connect opens X878MainActivity or QCCMainActivity, while the Lorvevel path
 * fetches the firmware version and opens MainActivity. isGoMain and isFirstConn decide when
 * navigation may happen, and every dialog shares NuarlAppDialogUtils.mDialog, which is checked so
 * prompts do not pile up.
 */
package com.obririx.nuarl.page.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obririx.nuarl.BaseApplication;
import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.EarphoneData;
import com.obririx.nuarl.controller.Lorvevel1565Controller;
import com.obririx.nuarl.controller.TelvaZaController;
import com.obririx.nuarl.controller.BlueToothController;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.PermissionController;
import com.obririx.nuarl.page.activity.base.BaseNuarlActivity;
import com.obririx.nuarl.util.AppStatusManager;
import com.obririx.nuarl.util.GlideUtil;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.util.NuarlConstants;
import com.obririx.nuarl.util.TextTypeUtils;
import com.obririx.nuarl.widget.MediumBoldTextView;
import com.obririx.widget.utils.DialogUtil;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.jalnefen.tool_base.util.DeviceTools;
import com.jalnefen.tool_base.util.LogUtil;
import com.jalnefen.tool_base.util.ToastUtil;
import com.jalnefen.tool_base.util.sp.SpUtil;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoadingActivity extends BaseNuarlActivity implements PermissionController.PermissionCallback {
    public static EarphoneData earphoneData;

    private ImageView iv_logo;
    private MediumBoldTextView tv_version;
    /**
     * Set by goQccMainActivity so repeated connect events or button taps launch the main screen
     * only once; reset to false each time a permission check starts.
     */
    private boolean isGoMain = false;
    private boolean isAgreePrivacy = false;
    /**
     * Main-looper handler whose pending callbacks and messages are all removed once the firmware
     * version arrives.
     */
    private Handler getProjectIdHandler = new Handler(Looper.getMainLooper());
    /**
     * Once true, onSchemeDevConnect no longer navigates on its own; navigation waits for the OK
     * button of the first-connection dialog.
     */
    private boolean isFirstConn = false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText("1.1.2");
        iv_logo = findViewById(R.id.iv_logo);
        GlideUtil.loadGif(this, iv_logo, R.drawable.load_logo);
        findViewById(R.id.iv_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /***
     * 隐私协议弹框
     */
    private void showAgreePrivacyDialog(Activity activity) {
        // Inflated with a null root because the custom dialog, not a parent view, hosts it.
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy_policy, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.privacy_policy));
        // The policy title is formatted into the consent sentence and its last occurrence becomes
        // the link; the format must contain the title, otherwise start is -1 and setSpan throws.
        String content = String.format(getString(R.string.agree_privacy_policy), getString(R.string.privacy_policy));
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        String clickString = getString(R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(content);
        int start = content.lastIndexOf(clickString);
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Left empty so the default link styling (link colour and underline) is not applied;
            // the blue comes only from the ForegroundColorSpan below.
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View widget) {
                ToastUtil.show(LoadingActivity.this, "PrivacyPolicy");
                BaseApplication.openUrl(activity, NuarlConstants.URL_PRIVACY);
            }
        };
        spannableString.setSpan(clickableSpan, start, start + clickString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, start + clickString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed background.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the plain text set earlier with the spanned version.
        tv_content.setText(spannableString);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        //左边取消
        TextView tv_disagree = view.findViewById(R.id.btn1);
        tv_disagree.setText(getString(R.string.disagree));
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining stores nothing, so the dialog appears again on the next launch.
                NuarlAppDialogUtils.dismissDialog();
                finish();
            }
        });
        TextView tv_agree = view.findViewById(R.id.btn2);
        tv_agree.setText(getString(R.string.agree));
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NuarlAppDialogUtils.dismissDialog();
                // Persisted so the next onResume skips the dialog and goes straight to the
                // permission check.
                SpUtil.putBoolean("AGREE_PRIVACY", true);
                isAgreePrivacy = true;
                PermissionController.getInstance().checkPermission(LoadingActivity.this, LoadingActivity.this);
                // Cleared before the check so a later connect event may navigate again.
                isGoMain = false;
            }
        });
        NuarlAppDialogUtils.showCustomDialog(this, view, true);
    }

    private void setTextType() {
        tv_version.setTypeface(TextTypeUtils.getNotoSansJP(this));
    }

    @Override
    protected void beforeInitView() {
        // The app status is set before the base class's own beforeInitView runs.
        AppStatusManager.getInstance().setAppStatus(1);
        super.beforeInitView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否同意隐私协议
        isAgreePrivacy = SpUtil.getBoolean("AGREE_PRIVACY");
        if (isAgreePrivacy) {
            // A dialog already on screen, such as a permission or settings prompt, stops a second
            // check from stacking more prompts.
            if (NuarlAppDialogUtils.mDialog != null && NuarlAppDialogUtils.mDialog.isShowing()) {
                return;
            }
            PermissionController.getInstance().checkPermission(this, this);
            isGoMain = false;
        } else {
            showAgreePrivacyDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void goEmail() {
        // The rfc822 type narrows the chooser to mail clients; an empty chooser title is passed.
        Intent intent = new Intent(Intent.ACTION_SEND);

        // 设置邮件格式
        intent.setType("message/rfc822");
        // 设置接收者
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        // 设置邮件主题
        intent.putExtra(Intent.EXTRA_SUBJECT, "Earphone App");

        // 选择Email客户端
        // 开始Email客户端
        startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Single-button error dialog whose OK button opens the system Bluetooth settings as a new
     * task.
     */
    private void showErrDialog(String title, String content) {
        View view = getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        //右边确定
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NuarlAppDialogUtils.dismissDialog();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        //左边取消隐藏
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        NuarlAppDialogUtils.showCustomDialog(this, view, true);
    }

    //显示蓝牙问题
    private void showOnForwardToSettingsDialog() {
        // Shown when Bluetooth is reported disabled; on a device with no adapter,
        // getDefaultAdapter returns null and the button only closes the dialog.
        DialogUtil.showWeuiSingleBtnDialog(this, getString(R.string.bt_unable), getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                //判断是否具有蓝牙功能
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void showPermission(){
        // Returns early while any dialog is showing, so repeated forward-to-settings callbacks
        // show one prompt.
        if (NuarlAppDialogUtils.mDialog != null && NuarlAppDialogUtils.mDialog.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        //右边确定
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NuarlAppDialogUtils.dismissDialog();
                // Opens this app's detail settings with request code 1001 so the user can grant
                // permissions by hand.
                DeviceTools.goToAppDetailSetting(getActivityForNotNull(), 1001);
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.ota_error));
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.permission_tips));
        //左边取消隐藏
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        NuarlAppDialogUtils.showCustomDialog(this, view, true);
    }

    private void showLocalServiceDialog(){
        if (NuarlAppDialogUtils.mDialog != null && NuarlAppDialogUtils.mDialog.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        //右边确定
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NuarlAppDialogUtils.dismissDialog();
                // Opens the system location settings; it reuses the title and text of the
                // permission prompt.
                Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(enableGpsIntent);
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.ota_error));
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.permission_tips));
        //左边取消隐藏
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        NuarlAppDialogUtils.showCustomDialog(this, view, true);
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {

    }

    @Override
    public void onLocalServiceEnable(boolean enable) {
        //location service off, ask to open it
        if (!enable){
            showLocalServiceDialog();
        }
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        //go to Settings
        showPermission();
    }

    /**
     * Only a fully granted result moves on; otherwise nothing happens here. The 3000 ms delay is
     * posted on tv_version, so initBlueTooth runs on the UI thread unless the view is detached
     * first.
     */
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        //has permission
        if (allGranted) {
            tv_version.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BlueToothController.getInstance().initBlueTooth();
                }
            },3000);
        }
    }

    //找到蓝牙设备后开始扫描
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_BLUETOOTH_DEV_FOUND")
    private void onBlueToothDevFound(boolean isUprl) {
        // The boolean payload is ignored; any found event starts a scan.
        DeviceController.getInstance().startScanDev(LoadingActivity.this);
    }

    //no device found, prompt bluetooth settings
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_BLUETOOTH_DEV_NOT_FOUND")
    private void onBlueToothDevNotFound(boolean isUprl) {
        Log.w("test123", "EVENT_BLUETOOTH_DEV_NOT_FOUND");
        // Suppressed while another dialog is up, so repeated not-found events give one error
        // dialog.
        if (NuarlAppDialogUtils.mDialog != null && NuarlAppDialogUtils.mDialog.isShowing()) {
            return;
        }
        showErrDialog(getString(R.string.ota_error), getString(R.string.load_not_dev_found));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_BLUETOOTH_ENABLE")
    private void onBluetoothEnable(boolean isBluetoothEnable) {
        // Only the disabled case reacts; an enabled event is ignored.
        if (isBluetoothEnable == false) {
            showOnForwardToSettingsDialog();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_SCAN_FINISH")
    private void onScanFinish(String msg) {
        // Uses the application context so the connect does not hold on to this activity after it
        // finishes.
        DeviceController.getInstance().startConnectDevByScheme(getApplicationContext());
    }

    /***
     *          扫描超时直接连接
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_SCAN_TIMEOUT")
    private void onScanTimeout(boolean isTimeout) {
        // On timeout the scan result is skipped and a direct SPP connect is tried.
        BlueToothController.getInstance().connectBySppUtil(LoadingActivity.this);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_SCHEME_DEV_CONNECT")
    private void onSchemeDevConnect(String msg) {
        // Model "x878" also gets an TelvaZaController connection to the current device before any
        // navigation.
        if ("x878".equals(DeviceController.getInstance().curModel)) {
            TelvaZaController.getInstance().connectToDevice(DeviceController.getInstance().curBlueDev);
        }
        //如果第一次连接则走下面必须弹框
        if (!isFirstConn) {
            goQccMainActivity();
        }
    }

    private void goQccMainActivity() {
        // Guard set by the first call, so later connect events or dialog taps are ignored.
        if (isGoMain) {
            return;
        }
        isGoMain = true;
        Intent intent = new Intent();
        // The current model decides the target: "x878" opens X878MainActivity, anything else
        // QCCMainActivity.
        if ("x878".equals(DeviceController.getInstance().curModel)) {
            intent.setClass(LoadingActivity.this, X878MainActivity.class);
        } else {
            intent.setClass(LoadingActivity.this, QCCMainActivity.class);
        }
        // CLEAR_TOP plus finish keeps this screen out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other subscribers, this one declares no thread mode. Disconnect events hand
     * straight back to the controller.
     */
    @Subscriber(tag = "ON_LORVEVEL1562_CONNECT_STATE_CHANGE")
    private void onLorvevel1562ConnectStateChange(String state) {
        LogUtil.e("onLorvevel1562ConnectStateChange state : " + state);
        switch (state) {
            case "ON_LORVEVEL_CONNECTED":
                onDeviceConnect("LORVEVEL_1562");
                break;
            case "ON_LORVEVEL_DISCONNECTED":
                Lorvevel1565Controller.getInstance().disConnect();
                break;
        }
    }

    /**
     * The device name is not used; only a firmware version request is sent, and the reply is
     * expected through the ON_LORVEVEL1562_GET_FIRMWARE_INFO_RESULT event below.
     */
    protected void onDeviceConnect(String deviceName) {
        Lorvevel1565Controller.getInstance().getSingleFwVersion();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "ON_LORVEVEL1562_GET_FIRMWARE_INFO_RESULT")
    private void getDeviceFwVersion(String fwVersion) {
        LogUtil.e("fwVersion : " + fwVersion);
        // Stored on the controller singleton, which outlives this activity.
        Lorvevel1565Controller.getInstance().curVersion = fwVersion;
        if (getProjectIdHandler != null) {
            // Passing null removes every pending callback and message on the handler.
            getProjectIdHandler.removeCallbacksAndMessages(null);
        }
        // Unlike goQccMainActivity, goMain does not check isGoMain, so each version event launches
        // MainActivity.
        goMain();
    }

    private void goMain() {
        // Clearing the Glide request and drawable stops the GIF before the activity finishes.
        if (iv_logo != null) {
            Glide.with(this).clear(iv_logo);
            iv_logo.setImageDrawable(null);
        }
        Intent intent = new Intent();
        intent.setClass(LoadingActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //显示第一次连接提示
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_FIRST_CONNECT_TIPS")
    private void onFirstConnect(String macAddr) {
        // The address is saved with itself as the key, so a later lookup by that address finds a
        // non-empty entry.
        showFirstConnDialog();
        SpUtil.putString(macAddr, macAddr);
    }

    private void showFirstConnDialog() {
        // Set before the dialog shows, so a scheme-connect event that arrives meanwhile does not
        // navigate past it.
        isFirstConn = true;
        View view = getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        ImageView imageView = view.findViewById(R.id.iv_tips);
        // The tip image, hidden by default in this layout, is made visible only for the first
        // connection.
        imageView.setImageDrawable(getDrawable(NuarlConstants.getX878AppFirstConnTipsImg()));
        imageView.setVisibility(View.VISIBLE);
        //右边确定
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NuarlAppDialogUtils.dismissDialog();
                // Navigation still goes through the isGoMain guard, so it cannot launch twice.
                goQccMainActivity();
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.first_tips_title));
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.first_tips_content));
        //左边取消隐藏
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        NuarlAppDialogUtils.showCustomDialog(this, view, true);
    }

}
