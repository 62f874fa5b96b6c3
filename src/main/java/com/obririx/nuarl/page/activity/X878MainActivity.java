/*
 * Main screen for a connected earphone pair: it shows both battery levels, the firmware version,
 * the device name, an expandable settings list and a slide-in music panel. initData sends one
 * round of device queries and starts a one-second timer that keeps polling the device. The answers
 * come back as EventBus events, tagged "EVENT_…", to the @Subscriber methods, which redraw from
 * the shared DeviceController state. The activity and the adapter both read that singleton's
 * state. onDestroy stops the polling and tears down both device controllers.
 */
package com.obririx.nuarl.page.activity;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.telvaza.aspen.ProfileData;
import com.telvaza.reference.processor.RemoteProfileProcessor;
import com.obririx.nuarl.R;
import com.obririx.nuarl.controller.Lorvevel1565Controller;
import com.obririx.nuarl.controller.TelvaZaController;
import com.obririx.nuarl.controller.DeviceController;
import com.obririx.nuarl.controller.onRemoteProfileChangeListener;
import com.obririx.nuarl.page.activity.base.BaseNuarlActivity;
import com.obririx.nuarl.page.adapter.X878Adapter;
import com.obririx.nuarl.util.NuarlAppDialogUtils;
import com.obririx.nuarl.widget.MediumBoldTextView;
import com.obririx.nuarl.widget.MyView;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class X878MainActivity extends BaseNuarlActivity implements GestureDetector.OnGestureListener {

    private TextView tv_left_battery, tv_right_battery;
    private ImageView iv_battery_l, iv_battery_r, iv_left, iv_right;
    private TextView tv_version;
    private TextView tv_title;

    private BaseExpandableListAdapter adapter;
    private ExpandableListView expandableListView;

    private Timer getInfoTimer;
    /**
     * Tick counter for the polling timer; it cycles through 1..10 and is only touched on the UI
     * thread.
     */
    private int count = 0;
    /**
     * Full width of the left battery bar, measured once and reused as the 100% width; 0 means not
     * measured yet.
     */
    private int left_view_width = 0;
    private int right_view_width = 0;


    MyView view_music;
    ImageView iv_pull_up, iv_play_pause;
    SeekBar seekbar;

    GestureDetectorCompat detector;
    /**
     * True while the music panel is open; refreshMusicView reads it to choose which view is
     * visible.
     */
    boolean isShowMusic = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        expandableListView = findViewById(R.id.expandableView);
        expandableListView.setGroupIndicator(null);


        iv_battery_l = findViewById(R.id.iv_battery_l);
        iv_battery_r = findViewById(R.id.iv_battery_r);
        tv_left_battery = findViewById(R.id.tv_left_battery);
        tv_right_battery = findViewById(R.id.tv_right_battery);
        tv_version = findViewById(R.id.tv_version);
        tv_title = findViewById(R.id.tv_title);
        iv_right = findViewById(R.id.iv_right);
        iv_left = findViewById(R.id.iv_left);
        initMusicView();
        refreshMusicView();
        // On API level 35 and above the bottom bar and its background are shown; on lower levels
        // they are removed from layout.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.bg_bottom_bar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
            findViewById(R.id.bg_bottom_bar).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // These calls only send the queries. Their results arrive later through the tagged
        // @Subscriber methods below, not as return values here.
        tv_title.setText(DeviceController.getInstance().getDeviceName());
        DeviceController.getInstance().getApplicationVersion(getApplicationContext());
        DeviceController.getInstance().getAmbientType();
        DeviceController.getInstance().getCustomKeySwitch();
        DeviceController.getInstance().getCustomKey(X878MainActivity.this);
        DeviceController.getInstance().getVolLevel();
        DeviceController.getInstance().getLeAudio();
        DeviceController.getInstance().getMultiPoint();
        DeviceController.getInstance().getVoiceProm(getApplicationContext());
        DeviceController.getInstance().getLDAC();
        DeviceController.getInstance().getSpatialSwitch();
        DeviceController.getInstance().getAutoPowerOnSwitch();
        // Polling starts before the adapter exists. Each tick is posted to the UI thread, so it
        // can only run after initData has returned.
        setStartGetInfoTimer();

        adapter = createAdapter();
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a disabled group never expands. The size
                // check keeps positions past the end of groups from throwing; those fall through
                // to the default behaviour.
                if (groupPosition < DeviceController.getInstance().groups.size() && !DeviceController.getInstance().groups.get(groupPosition).getItemEnable())
                    return true;
                return false;
            }
        });
        RemoteProfileProcessor.getInstance().setRemoteProfileChangeListener(new onRemoteProfileChangeListener() {
            @Override
            public void propertyChanged(String property, String value) {

            }

            @Override
            public void onRemoteProfileAdd(ProfileData profile) {
                Log.w("test123", "onRemoteProfileAdd ");
                // Hands this activity to the dialog helper so that the user can accept or reject
                // the profile the device offered.
                showRemoteProfileAddDialog(X878MainActivity.this, profile);

            }
        });
    }

    /** The settings list over DeviceController's rows; QCCMainActivity shows the x88's. */
    protected BaseExpandableListAdapter createAdapter() {
        return new X878Adapter(this, DeviceController.getInstance().getGroupBean(this));
    }

    /** The firmware version the label shows; MainActivity shows the x47's. */
    protected String getFwVersion() {
        return DeviceController.getInstance().getDevInfo().getFwVersion();
    }

    /**
     * Show the dialog
     */
    private void showRemoteProfileAddDialog(Activity mActivity, ProfileData profile) {
        // A null profile shows nothing, and the processor gets neither an accept nor a reject.
        if (profile == null) return;
        final View v = mActivity.getLayoutInflater().inflate(R.layout.dialog_reset_tips, null);
        TextView btn_ok = v.findViewById(R.id.tv_ok);
        TextView btn_cancel = v.findViewById(R.id.tv_cancel);
        btn_ok.setText(getString(R.string.audio_profile_ok));
        btn_cancel.setText(getString(R.string.audio_profile_cancel));
        v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog first and then tells the processor the user's
                // answer. The two buttons therefore decide between acceptNewRemoteProfile and
                // rejectNewRemoteProfile.
                NuarlAppDialogUtils.dismissDialog();
                RemoteProfileProcessor.getInstance().acceptNewRemoteProfile();
            }
        });
        MediumBoldTextView tv_title = v.findViewById(R.id.tv_title);
        MediumBoldTextView tv_content = v.findViewById(R.id.tv_content);
        // The format strings receive the profile name as their argument.
        String content = String.format(getString(R.string.tips_add_remote_profile), profile.getName());
        String title = String.format(getString(R.string.title_add_remote_profile), profile.getName());
        tv_content.setText(content);
        tv_title.setText(title);
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NuarlAppDialogUtils.dismissDialog();
                RemoteProfileProcessor.getInstance().rejectNewRemoteProfile();
            }
        });
        NuarlAppDialogUtils.showCustomDialog(mActivity, v, false);

    }

    /**
     * Polls the device state every second; battery, modes and levels are queried on every other tick.
     */
    private void setStartGetInfoTimer() {
        // A new Timer with delay 0 and period 1000 ms gives a first tick at once and then one tick
        // per second on the timer thread. Each tick does its work through runOnUiThread because it
        // touches views.
        getInfoTimer = new Timer();
        getInfoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reset happens before the increment, so count runs 1,2,…,10,1,… and
                        // never stays at 0 after a tick.
                        if (count > 9) {
                            count = 0;
                        }
                        count++;
                        // Media playback state is read from the phone every tick, so the
                        // play/pause icon follows the phone within about a second.
                        DeviceController.getInstance().isMusicPlay = DeviceController.getInstance().getVolumeUtil(X878MainActivity.this).isMusicActive();
                        refreshMusicView();
                        // Odd ticks (1,3,5,7,9) query battery, ANC, game mode, master ear, ANC
                        // level and ambient level. These queries therefore go out every two
                        // seconds, while music state is checked every second.
                        if (count % 2 == 1) {
                            DeviceController.getInstance().getDevBattery(getApplicationContext());
                            DeviceController.getInstance().getAncMode(getApplicationContext());
                            DeviceController.getInstance().getGameMode(getApplicationContext());

                            DeviceController.getInstance().getMasterEar();
                            DeviceController.getInstance().getAncLevel();
                            DeviceController.getInstance().getAmbientLevel();
                        }
                        // The firmware version is asked for again on every tick until the device
                        // has reported a non-empty one.
                        if (TextUtils.isEmpty(DeviceController.getInstance().getDevInfo().getFwVersion()))
                            DeviceController.getInstance().getApplicationVersion(getApplicationContext());
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopGetInfo() {
        // cancel stops further ticks and purge drops cancelled tasks. Setting the field to null
        // makes a second call do nothing.
        if (getInfoTimer != null) {
            getInfoTimer.cancel();
            getInfoTimer.purge();
            getInfoTimer = null;
        }
    }

    /**
     * The list is rebuilt only when DeviceController says a refresh is allowed. The music and
     * master-ear views are redrawn every time.
     */
    private void refreshView() {
        if (DeviceController.getInstance().isCanRefreshView()) {
            DeviceController.getInstance().refreshView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        refreshMusicView();
        refreshMasterEarView();
    }

    /**
     * Unlike refreshView, this skips the isCanRefreshView check and does not redraw the master-ear
     * icons.
     */
    @Subscriber(tag = "EVENT_REFRESH_VIEW")
    private void forceRefreshView(String addr) {
        DeviceController.getInstance().refreshView();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshMusicView();

    }

    @Subscriber(tag = "EVENT_ON_GET_APP_VER")
    protected void onGetAppVersion(String addr) {
        String ver = getFwVersion();
        // Keeps the text from the first "v" onward, upper-cases it and prefixes the localized
        // label. For example, "abc v1.2.3" becomes the label followed by "V1.2.3". A version with
        // no "v" is shown unchanged and without the label.
        if (ver.contains("v")) {
            int vIndex = ver.indexOf("v");
            String fw = ver.substring(vIndex, ver.length());
            tv_version.setText(getString(R.string.fwversion) + " " + fw.toUpperCase());
        } else {
            tv_version.setText(ver);
        }
    }

    @Subscriber(tag = "EVENT_GET_DEVICE_BATTERY")
    private void onGetDevBattery(String addr) {
        // Both levels are read from the shared device info, which the battery query filled in
        // before this event fired.
        setBatteryView(DeviceController.getInstance().getDevInfo().getLeftBattery(), DeviceController.getInstance().getDevInfo().getRightBattery());
    }

    @Subscriber(tag = "EVENT_GET_DEVICE_ANCMODE")
    private void onGetDevANC(String addr) {
        refreshView();
    }

    @Subscriber(tag = "EVENT_GET_DEVICE_GAMEMODE")
    private void onGetDevGameMode(String addr) {
        refreshView();
    }

    @Subscriber(tag = "EVENT_GET_DEV_VOICEPROM")
    private void onGetDevVoiceProm(String addr) {
        refreshView();
    }

    @Subscriber(tag = "EVENT_GET_DEVICE_MULTIPOINT")
    private void onGetDevMultiPoint(String addr) {
        refreshView();
    }

    @Subscriber(tag = "EVENT_GET_MASTER_EAR")
    private void onGetDevMasterEar(String addr) {
        refreshView();
    }

    private void setBatteryView(float leftBattery, float rightBattery) {

        Log.w("test123", "leftBattery " + leftBattery + " rightBattery " + rightBattery);
        // Both values are copied into Lorvevel1565Controller before range checking, so even
        // out-of-range readings reach it.
        Lorvevel1565Controller.getInstance().setLeftBattery(leftBattery);
        Lorvevel1565Controller.getInstance().setRightBattery(rightBattery);
        // Only 0..100 counts as a valid percentage. Any other value shows "--%" and a transparent
        // bar, while the bar keeps its last width.
        if (leftBattery <= 100 && leftBattery >= 0) {
            ViewGroup.LayoutParams params = iv_battery_l.getLayoutParams();
            // The full width is captured before the bar is first shrunk. Measuring on every call
            // would scale an already shortened bar, and it would shrink further with each update.
            // If layout has not happened yet the measurement is 0, so it is tried again on the
            // next call.
            if (left_view_width == 0) {
                left_view_width = iv_battery_l.getMeasuredWidth();
            }
            // Bar width is the percentage of the full width. For example, 45% of 200 px gives
            // (int)(0.45 × 200) = 90 px.
            params.width = (int) (leftBattery / 100 * left_view_width);
            iv_battery_l.setLayoutParams(params);
            // At 20% or below the bar turns red; above that it is black.
            if (leftBattery <= 20) {
                iv_battery_l.setBackgroundColor(getColor(R.color.red_dark));
            } else {
                iv_battery_l.setBackgroundColor(getColor(R.color.black));
            }
            // The percentage text is truncated, so 45.9 shows as "45%".
            tv_left_battery.setText((int) leftBattery + "%");
        } else {
            tv_left_battery.setText("--%");
            iv_battery_l.setBackgroundColor(getColor(R.color.transparent));
        }


        // Same steps as the left side, using the right bar's own cached width.
        if (rightBattery <= 100 && rightBattery >= 0) {
            ViewGroup.LayoutParams params = iv_battery_r.getLayoutParams();
            if (right_view_width == 0) {
                right_view_width = iv_battery_r.getMeasuredWidth();
            }
            params.width = (int) (rightBattery / 100 * right_view_width);
            iv_battery_r.setLayoutParams(params);
            if (rightBattery <= 20) {
                iv_battery_r.setBackgroundColor(getColor(R.color.red_dark));
            } else {
                iv_battery_r.setBackgroundColor(getColor(R.color.black));
            }
            tv_right_battery.setText((int) rightBattery + "%");
        } else {
            tv_right_battery.setText("--%");
            iv_battery_r.setBackgroundColor(getColor(R.color.transparent));
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer ends the polling ticks. The device controllers are then disconnected
        // and released, so later ticks could not use them.
        super.onDestroy();
        stopGetInfo();
        RemoteProfileProcessor.getInstance().setRemoteProfileChangeListener(null);
        TelvaZaController.getInstance().disconnectDevice();
        DeviceController.getInstance().disConnect(this);
        DeviceController.getInstance().release();

    }

    // Music panel: playback buttons, media volume seekbar, swipe down to hide
    private void initMusicView() {
        // This activity is its own gesture listener, so the fling handling at the end of the class
        // drives the swipe-to-hide on the panel.
        detector = new GestureDetectorCompat(this, this);
        iv_pull_up = findViewById(R.id.iv_pull_up);
        view_music = findViewById(R.id.view_music);
        iv_play_pause = findViewById(R.id.iv_play_pause);

        findViewById(R.id.btn_pull_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only flips the flag; refreshMusicView then swaps panel and pull-up
                // handle.
                isShowMusic = false;
                refreshMusicView();
            }
        });

        findViewById(R.id.iv_last_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceController.getInstance().setMusicLastOne();
            }
        });
        findViewById(R.id.iv_play_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceController.getInstance().setMusicPlayPause();
            }
        });
        findViewById(R.id.iv_next_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceController.getInstance().setMusicNextOne();
            }
        });

        seekbar = findViewById(R.id.seekbar);
        // The seekbar range and starting position come from the phone's media volume.
        seekbar.setMax(DeviceController.getInstance().getVolumeUtil(this).getMediaMaxVolume());
        seekbar.setProgress(DeviceController.getInstance().getVolumeUtil(this).getMediaVolume());
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires when refreshMusicView calls setProgress, which writes the volume
                // it has just read back to the phone. Calls from the user and from code are not
                // told apart.
                DeviceController.getInstance().getVolumeUtil(X878MainActivity.this).setMediaVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        iv_pull_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playback state is read before opening, so the panel shows the correct
                // play/pause icon right away instead of waiting for the next tick.
                DeviceController.getInstance().isMusicPlay = DeviceController.getInstance().getVolumeUtil(X878MainActivity.this).isMusicActive();
                isShowMusic = true;
                refreshMusicView();
            }
        });
        view_music.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // All touches on the panel go to the gesture detector. Without one, touches are
                // still consumed so they do not reach views underneath.
                if (detector != null) {
                    return detector.onTouchEvent(motionEvent);
                } else {
                    return true;
                }
            }
        });
    }

    private void refreshMusicView() {

        // While open, the panel refreshes the play/pause icon and the volume position, and the
        // pull-up handle is hidden. When closed, only the handle shows.
        if (isShowMusic) {
            if (DeviceController.getInstance().isMusicPlay) {
                iv_play_pause.setImageDrawable(getDrawable(R.mipmap.iv_pause));
            } else {
                iv_play_pause.setImageDrawable(getDrawable(R.mipmap.iv_play));
            }
            iv_pull_up.setVisibility(View.GONE);
            view_music.setVisibility(View.VISIBLE);
            seekbar.setProgress(DeviceController.getInstance().getVolumeUtil(this).getMediaVolume());

        } else {
            iv_pull_up.setVisibility(View.VISIBLE);
            view_music.setVisibility(View.GONE);
        }
    }

    private void refreshMasterEarView() {
        // Master ear 1 highlights the left icon and 0 highlights the right icon. Any other value,
        // or missing device info, leaves both icons unchanged.
        if (DeviceController.getInstance().devModel != null) {
            if (DeviceController.getInstance().devModel.getDevInfo() != null) {
                if (1 == DeviceController.getInstance().devModel.getDevInfo().getMasterEar()) {
                    iv_left.setImageDrawable(getDrawable(R.mipmap.icon_battery_left_s));
                    iv_right.setImageDrawable(getDrawable(R.mipmap.icon_battery_right));
                } else if (0 == DeviceController.getInstance().devModel.getDevInfo().getMasterEar()) {
                    iv_right.setImageDrawable(getDrawable(R.mipmap.icon_battery_right_s));
                    iv_left.setImageDrawable(getDrawable(R.mipmap.icon_battery_left));
                }
            }
        }
    }

    /**
     * Returning true from onDown is what lets the detector keep receiving the rest of the gesture.
     * Returning false would mean onFling never fires.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Screen Y grows downward, so a positive difference is a downward fling. For example, a
        // start at 100 and an end at 130 gives 30 > 10, which closes the panel. Upward or short
        // flings are consumed and do nothing.
        if (e2.getY() - e1.getY() > 10) {
            isShowMusic = false;
            refreshMusicView();
        }
        return true;
    }
}
