/*
 * Base class for the app's activities. onCreate sets the layout unless getContentViewId returns
 * -1, registers with the event bus, then calls beforeInitView, initView and initData in that
 * order. onDestroy unregisters from the bus. Every activity's context is wrapped by
 * LocalManageUtil, and ScreenAdapter scales to 360 before any layout is set. Bluetooth-off and
 * disconnect events send the user back to LoadingActivity, except for disconnects while a firmware
 * update is running.
 */
package com.obririx.nuarl.page.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obririx.nuarl.controller.Lorvevel1565Controller;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.page.activity.LoadingActivity;
import com.obririx.nuarl.util.AppStatusManager;
import com.obririx.nuarl.util.LocalManageUtil;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.util.ScreenAdapter;
import com.gyf.immersionbar.ImmersionBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @description activity的基类 封装了activity的一些通用属性。尽量做到复用的功能和普遍的功能的封装
 */
public abstract class BaseNuarlActivity extends AppCompatActivity {
    
    protected abstract int getContentViewId();

    private long lastGoLoaddingActivity = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentViewId = getContentViewId();
        // A value of -1 means the subclass sets no layout here.
        if (contentViewId != -1) {
            setContentView(contentViewId);
        }
        // Registers every subclass, so @Subscriber methods in subclasses such as onOtaStateChange
        // receive events until onDestroy.
        EventBus.getDefault().register(this);
        beforeInitView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Scaling is applied before inflation, so the new layout is built at the scaled size.
        ScreenAdapter.match(this, 360);
        super.setContentView(layoutResID);
    }

    /**
     * 在findviewbyid之前要执行的动作。
     */
    protected void beforeInitView() {
        // Must run after setContentView so ButterKnife can find the bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false).init();
        // 应用状态为-1时回到加载页
        if(AppStatusManager.getInstance().getAppStatus() == -1){
            Intent intent = new Intent(this, LoadingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // finish() does not stop onCreate, so initView and initData still run after this
            // redirect.
            finish();
        }
    }

    protected void initView() {
    }

    /**
     * 在initView之后将会被调用
     */
    protected void initData() {

    }


    protected void onBackClick() {
        finish();
    }

    protected void onRightBtnClick() {
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale chosen by LocalManageUtil before the activity
        // uses it.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_BLUETOOTH_OFF")
    private void onBlueToothOff(boolean f){
        // Bluetooth turning off always redirects, whatever the update flags say.
        goLoaddingActivity();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_BLUETOOTH_DEV_DISCONNECT")
    private void onBlueToothDevDisConnect(boolean f){
        // While DeviceController.isOTA or Lorvevel1565Controller.mIsFotaRunning is set, a
        // disconnect leaves the current screen open.
        if(!DeviceController.isOTA && !Lorvevel1565Controller.mIsFotaRunning) {
            goLoaddingActivity();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_SCHEME_DEV_DISCONNECT")
    private void onDevDisConnect(String f){
        if(!DeviceController.isOTA && !Lorvevel1565Controller.mIsFotaRunning){
            goLoaddingActivity();
        }
    }
    protected void goLoaddingActivity(){
        // Ignores repeats within 1500 ms of the last redirect. For example, two events 800 ms
        // apart lead to one redirect; the timestamp is kept per activity.
        if(System.currentTimeMillis() - lastGoLoaddingActivity < 1500){
            return;
        }
        // LoadingActivity never redirects to itself.
        if(this instanceof LoadingActivity){
            return;
        }
        NuarlAppDialogUtils.dismissDialog();
        // Closes any dialog and releases the device controller before leaving.
        DeviceController.getInstance().release();
        lastGoLoaddingActivity = System.currentTimeMillis();
        Intent intent = new Intent(this, LoadingActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing LoadingActivity forward and finishes the
        // activities above it in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    public Activity getActivityForNotNull(){
        return this;
    }

}
