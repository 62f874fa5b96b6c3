/*
 * Main screen for a connected x88 headset: the x878 screen (battery levels, firmware version,
 * polling, music panel, teardown) with the x88's settings list, MyQCCAdapter, over the same
 * DeviceController rows.
 */
package com.obririx.nuarl.page.activity;

import android.widget.BaseExpandableListAdapter;

import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.page.adapter.MyQCCAdapter;

public class QCCMainActivity extends X878MainActivity {

    @Override
    protected BaseExpandableListAdapter createAdapter() {
        return new MyQCCAdapter(this, DeviceController.getInstance().getGroupBean(this));
    }
}
