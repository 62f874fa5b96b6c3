package com.obririx.nuarl.page.activity.base;

/**
 * 设备操作页面的基类
 */
public abstract class BaseDeviceOperateActivity extends BaseNuarlActivity {
}
