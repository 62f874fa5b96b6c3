/*
 * Runs the firmware update screen. It shows the current and new version, offers confirm and cancel
 * buttons, then shows a progress bar and the result. Tapping OK moves to the in-progress step and
 * passes a cached firmware file to DeviceController.startUpdate. Progress and the outcome come
 * back as EVENT_ON_OTA_STATE_CHANGE events on the bus the base activity registers. Each event sets
 * curStep, state, isSuccess and the error strings, then refreshView redraws and updateProgress
 * resizes the bar. downloadOTAFile is another path: it fetches the binary over HTTP, writes it to
 * the cache on a worker thread, then starts the same update on the main thread.
 */
package com.obririx.nuarl.page.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obririx.nuarl.R;
import com.obririx.nuarl.bean.OTAState;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.page.activity.base.BaseNuarlActivity;
import com.obririx.nuarl.util.FileUtils;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.util.net.RetrofitFactory;
import com.jalnefen.tool_base.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class X878OTAActivity extends BaseNuarlActivity {


    /**
     * Values for the state field. onOtaStateChange sets them from the device's state strings, and
     * STATE_PREPARE is the value before any event arrives.
     */
    public static final int STATE_PREPARE = 0;
    public static final int STATE_TRANSFER = 1;
    public static final int STATE_REBOOT = 2;
    public static final int STATE_OTA_SUCCESS = 3;
    public static final int STATE_OTA_FAIL = 4;
    public static final int STATE_ABORTED = 5;
    public static final int STATE_VERIFICATION = 6;

    /**
     * Read by showErrDialog only when the dialog is built, so every path that shows the dialog
     * must fill both fields first.
     */
    private String err_title;
    private String err_content;
    /**
     * Screen steps switched by refreshView. curStep starts at STEP_UPDATE_BEFORE, so the first
     * refreshView in initView shows the confirm buttons.
     */
    private int STEP_THE_NEWEST = 0;
    private int STEP_UPDATE_BEFORE = 1;
    private int STEP_UPDATE_ING = 2;
    private int STEP_UPDATE_AFTER = 3;
    private int curStep = STEP_UPDATE_BEFORE;

    private TextView tv_cur_ver;
    private TextView tv_new_ver;
    private TextView tv_progress;
    private TextView tv_tip;

    private View view_btn;

    private TextView tv_ok;
    private TextView tv_cancel;

    //update_progress
    private View view_progress_bar;
    private ImageView iv_progress;
    private TextView tv_success;
    /**
     * Full bar width in pixels. It stays 0 until the bar has been measured, and updateProgress
     * re-reads it lazily.
     */
    private int width_progress = 0;

    private Timer timer;

    private TextView tv_update_tips;
    /**
     * Consulted by refreshView only when curStep is STEP_UPDATE_AFTER; true shows the success text
     * and false shows the error dialog.
     */
    private boolean isSuccess = true;
    private float progress = 0;
    private int state = STATE_PREPARE;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ota;
    }



    @Override
    protected void initView() {
        super.initView();

        tv_cur_ver = findViewById(R.id.tv_cur_ver);
        tv_new_ver = findViewById(R.id.tv_new_ver);
        tv_new_ver.setText(getString(R.string.ota_new_ver) + " " + getNewVersion());
        // fwVersion must not be null here, because length() is called on it directly.
        String fwVersion = DeviceController.getInstance().getDevInfo().getFwVersion();
        Log.w("test123","fwVersion " + fwVersion);
        String version = "";
        // Keeps the text from the first lowercase "v" onward. For example, "fw_v1.2.3" becomes
        // "v1.2.3" and is shown as "V1.2.3"; with no "v" the label shows only the prefix.
        if(fwVersion.length() != 0 && fwVersion.contains("v")){
            version = fwVersion.substring(fwVersion.indexOf("v"),fwVersion.length());
        }
        tv_cur_ver.setText(getString(R.string.cur_fwversion)+ " " + version.toUpperCase());

        tv_tip = findViewById(R.id.tv_tip);
        view_btn = findViewById(R.id.view_btn);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);

        view_progress_bar = findViewById(R.id.view_progress_bar);
        iv_progress = findViewById(R.id.iv_progress);
        tv_success = findViewById(R.id.tv_success);
        tv_progress = findViewById(R.id.tv_progress);
        tv_update_tips = findViewById(R.id.tv_update_tips);


        // Before the first layout pass this returns 0, which is why updateProgress measures again
        // whenever it sees a non-positive width.
        width_progress = view_progress_bar.getMeasuredWidth();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the progress layout first, which hides view_btn so the buttons are
                // gone while the update runs.
                curStep = STEP_UPDATE_ING;
                refreshView();
                // The path is the app cache directory plus getOtaFile(). That method is protected,
                // so a subclass can point the update at another image.
                File file = new File(FileUtils.getAppCacheDir(X878OTAActivity.this) + "/" + getOtaFile());
                DeviceController.getInstance().startUpdate(X878OTAActivity.this,Uri.fromFile(file));
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        tv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshView();
    }

    /** The bundled firmware, copied to the cache at start; QccOTAActivity updates the x88's. */
    protected String getOtaFile() {
        return DeviceController.x878_LOCAL_BIN_FILE;
    }

    protected String getNewVersion() {
        return DeviceController.x878_FOTA_NEW_VERSION;
    }

    public void downloadOTAFile(){
        // Clears any earlier copy and resets the bar to 0% before the new download begins.
        File otaFile = new File(FileUtils.getAppCacheDir(X878OTAActivity.this) + "/" + DeviceController.x878_FOTA_BIN_FILE);
        if(otaFile.exists()){
            otaFile.delete();
        }
        updateProgress(0f);
        // The request runs on the io scheduler and its callbacks arrive on the main thread.
        RetrofitFactory.getOTAApi().downloadFile(DeviceController.x878_FOTA_BIN_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // 订阅成功后执行的回调
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // 请求成功，处理返回结果
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // onNext runs on the main thread, so the blocking copy of the body
                                // goes to a new thread. try-with-resources closes both streams on
                                // success or failure.
                                try (InputStream inputStream = responseBody.byteStream();
                                     FileOutputStream outputStream = new FileOutputStream(otaFile)) {
                                    //获取文件总长度
                                    long total=responseBody.contentLength();
                                    long sum = 0;
                                    int len = 0;
                                    // Copies in 100-byte chunks and updates progress after each
                                    // one.
                                    byte[] buff=new byte[100];
                                    while((len=inputStream.read(buff))!=-1){
                                        outputStream.write(buff, 0, len);
                                        sum+=len;
                                        // Gives a whole percent, e.g. sum 5000 of total 20000
                                        // gives 25. If contentLength is -1 (unknown) the result is
                                        // negative. A total of 0 throws ArithmeticException, which
                                        // the IOException handler below does not catch.
                                        int progress = (int) (sum*100/total);
                                        // updateProgress posts its work with runOnUiThread, so it
                                        // can be called from this worker thread.
                                        updateProgress(progress);
                                    }
                                    // Posted to the main looper only after the loop has written
                                    // the whole file.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Rebuilds the same cache path that otaFile points to.
                                            final File file =new File(FileUtils.getAppCacheDir(X878OTAActivity.this) + "/" + DeviceController.x878_FOTA_BIN_FILE);
                                            DeviceController.getInstance().startUpdate(X878OTAActivity.this,Uri.fromFile(file));
                                        }
                                    });
                                }catch (IOException e){
                                    e.printStackTrace();
                                    // The strings are set on the worker thread before the dialog
                                    // is posted, so showErrDialog reads them already filled.
                                    err_title = getString(R.string.ota_error);
                                    err_content = getString(R.string.ota_err_tips);
                                    // 对话框须在主线程显示
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showErrDialog();
                                        }
                                    });
                                }

                            }
                        }).start();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败，处理异常
                        e.printStackTrace();

                        // observeOn puts this callback on the main thread already, so the dialog
                        // is shown directly.
                        err_title = getString(R.string.ota_error);
                        err_content = getString(R.string.ota_err_tips);
                        showErrDialog();
                    }

                    @Override
                    public void onComplete() {
                        // 请求完成后执行的回调
                    }
                });
    }
    /**
     * Builds a one-button dialog from dialog_reset_tips with the current err_title and
     * err_content. Its OK button dismisses the dialog and closes the activity.
     */
    private void showErrDialog(){
        View inflate = getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                finish();
            }
        });
        ((TextView)inflate.findViewById(R.id.tv_title)).setText(err_title);
        ((TextView)inflate.findViewById(R.id.tv_content)).setText(err_content);
        inflate.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        NuarlAppDialogUtils.showCustomDialog(this,inflate,false);
    }
    /**
     * Sets the visibility and texts of each view for curStep. STEP_THE_NEWEST leaves every view as
     * it is.
     */
    private void refreshView(){
        if(curStep == STEP_THE_NEWEST){
        }else if(curStep == STEP_UPDATE_BEFORE){
            view_btn.setVisibility(View.VISIBLE);
            view_progress_bar.setVisibility(View.GONE);
            tv_success.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
            tv_update_tips.setVisibility(View.GONE);
            tv_new_ver.setVisibility(View.VISIBLE);
            tv_tip.setGravity(Gravity.CENTER);
            tv_tip.setText(getString(R.string.ota_tips1));
        }else if(curStep == STEP_UPDATE_ING){
            tv_new_ver.setVisibility(View.VISIBLE);
            view_btn.setVisibility(View.GONE);
            view_progress_bar.setVisibility(View.VISIBLE);
            tv_success.setVisibility(View.GONE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_update_tips.setVisibility(View.VISIBLE);
            tv_tip.setGravity(Gravity.CENTER);
            tv_tip.setText(getString(R.string.ota_tips2));
            tv_update_tips.setText(getString(R.string.ota_updateing_tips));
        }else if(curStep == STEP_UPDATE_AFTER){
            tv_new_ver.setVisibility(View.GONE);
            view_btn.setVisibility(View.GONE);
            tv_tip.setGravity(Gravity.CENTER);
            if(isSuccess){
                // On success, asks the device for its application version again after the update.
                DeviceController.getInstance().getApplicationVersion(this);
                tv_tip.setText(getString(R.string.ota_tips3));
                view_progress_bar.setVisibility(View.GONE);
                tv_success.setVisibility(View.VISIBLE);
                tv_progress.setVisibility(View.GONE);
                tv_update_tips.setVisibility(View.VISIBLE);
                tv_update_tips.setText(getString(R.string.ota_success));
            }else{
                // The error texts come from whichever onOtaStateChange branch set isSuccess to
                // false.
                showErrDialog();
            }
        }
    }

    /**
     * Maps 0–100 onto the bar width. For example, 40 with a width of 800 px gives 320 px.
     */
    private void updateProgress(float progress){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = iv_progress.getLayoutParams();
                if(X878OTAActivity.this.width_progress <=0 ){
                    X878OTAActivity.this.width_progress = view_progress_bar.getMeasuredWidth();
                }
                iv_progress.setBackgroundColor(getColor(R.color.black));
                // Divides by 100 as a float, so fractional percents still move the bar.
                layoutParams.width = (int)(progress/100 * X878OTAActivity.this.width_progress);
                iv_progress.setLayoutParams(layoutParams);
                // The label truncates, e.g. 42.7 shows "42%".
                tv_progress.setText(getString(R.string.ota_updateing) + " " + (int)progress + "%");
            }
        });
    }

    /**
     * Delivered on the main thread under this tag. BaseNuarlActivity.onCreate registers the
     * activity and onDestroy unregisters it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_ON_OTA_STATE_CHANGE")
    private void onOtaStateChange(OTAState state){
        LogUtil.w("onOtaStateChange " + state.toString());
        if("LOW_BATTERY".equals(state.getState())){//低电量
            // Clearing DeviceController.isOTA lets disconnect events send the app back to
            // LoadingActivity again.
            DeviceController.isOTA = false;
            // LOW_BATTERY calls refreshView inside the branch, and refreshView runs again at the
            // end of the method.
            curStep = STEP_UPDATE_AFTER;
            err_title = getString(R.string.ota_low_battery_title);
            err_content = getString(R.string.ota_low_battery);
            isSuccess = false;
            refreshView();
        }else if("STATE_PROGRESS".equals(state.getState())){
            this.state = STATE_TRANSFER;
            curStep = STEP_UPDATE_ING;
        }else if("ABORTED".equals(state.getState()) ){
            DeviceController.isOTA = false;
            this.state = STATE_ABORTED;
            curStep = STEP_UPDATE_AFTER;
            isSuccess = false;
            err_title = getString(R.string.ota_error);
            err_content = getString(R.string.ota_err_tips);
        }else if("SUCCESS".equals(state.getState())){
            DeviceController.isOTA = false;
            this.state = STATE_OTA_SUCCESS;
            curStep = STEP_UPDATE_AFTER;
            isSuccess = true;
        }else if("FAIL".equals(state.getState())){
            DeviceController.isOTA = false;
            this.state = STATE_OTA_FAIL;
            curStep = STEP_UPDATE_AFTER;
            isSuccess = false;
            err_title = getString(R.string.ota_error);
            err_content = getString(R.string.ota_err_tips);
        }else if("VERIFICATION".equals(state.getState())){
            this.state = STATE_VERIFICATION;
        }else if("REBOOT".equals(state.getState())){
            this.state = STATE_REBOOT;
        }
        // Runs for every event, including unmatched ones. For a terminal failure it shows the
        // error dialog.
        refreshView();
        // getProgress is cast to int, so any fraction is dropped before the bar is sized.
        updateProgress((int) state.getProgress());
    }

}
