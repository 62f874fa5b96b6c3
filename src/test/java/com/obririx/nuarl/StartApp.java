/*
 * The start example (README): the app started in Robolectric as a phone starts it. It does the
 * host's part only: Bluetooth on, the scan and connect permissions granted, one bonded and connected
 * headset named as the x878 model with the simulated headset (stubs/simulated/headset) behind its
 * RFCOMM socket. It opens LoadingActivity with the launcher's intent, prints the consent dialog,
 * agrees, prints the first-connection tips, confirms them, opens the screen the app asked for and
 * prints its title, battery levels and firmware version. Its name keeps it out of the test suite.
 */
package com.obririx.nuarl;

import static com.obririx.nuarl.host.HeadsetHost.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.host.HeadsetHost;
import com.obririx.nuarl.page.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import simulated.headset.SimulatedHeadset;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SimulatedHeadset headset = new SimulatedHeadset("X878", "X878_v0.2.0");
        HeadsetHost.install(DeviceController.DEFAULT_NAME_X878, "00:1A:7D:DA:71:13", headset);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        print("Launcher", loading.getWindow().getDecorView(), R.id.tv_version);

        View consent = dialog();
        print("Consent dialog", consent, R.id.tv_title, R.id.tv_content, R.id.btn1, R.id.btn2);
        consent.findViewById(R.id.btn2).performClick();

        runUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && dialog().findViewById(R.id.iv_tips) != null
                && dialog().findViewById(R.id.iv_tips).getVisibility() == View.VISIBLE);
        View tips = dialog();
        print("First connection", tips, R.id.tv_title, R.id.tv_content, R.id.tv_ok);
        tips.findViewById(R.id.tv_ok).performClick();

        Intent next = shadowOf(loading).getNextStartedActivity();
        Class<? extends Activity> type = classOf(next);
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        View screen = main.getWindow().getDecorView();
        runUntil(() -> text(screen, R.id.tv_left_battery).equals(headset.leftBattery + "%")
                && text(screen, R.id.tv_right_battery).equals(headset.rightBattery + "%") && !text(screen, R.id.tv_version).isEmpty());
        print(type.getSimpleName(), screen, R.id.tv_title, R.id.tv_left_battery, R.id.tv_right_battery, R.id.tv_version);
        main.finish();
        HeadsetHost.reset();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void print(String what, View root, int... ids) {
        StringBuilder out = new StringBuilder("== " + what + "\n");
        for (int id : ids) {
            out.append("  ").append(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id))
                    .append(": ").append(text(root, id)).append('\n');
        }
        System.out.print(out);
    }
}
