/*
 * Declares the operations one connected earphone model offers: connecting and disconnecting,
 * firmware upgrade, power and reset, and reading or writing settings such as noise control,
 * ambient sound, game mode, keys, voice prompts, volume, audio quality, playback and several
 * switches. Every getter returns void, so a caller never gets a setting back from the call itself;
 * only sendByteData, getDevInfo and getOTADirectory hand data back directly.
 */
package com.obririx.nuarl.model;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;

import com.obririx.nuarl.bean.CustomItem;
import com.obririx.nuarl.bean.DevInfoBean;

public interface IDeviceModel {
    /***
     * 获取电量
     */
    void getDevBattery(Context context);

    /***
     * disconnect device
     */
    void disConnect(Context context);

    /**
     * connect bluetooth device
     *
     * @param context
     * @param device
     */
    void connectDev(Context context, BluetoothDevice device);

    //start update fw
    void startUpdate(Context context, Uri uri);

    //abort fw upgrade
    void abortUpgrade();

    /***
     *  get anc mode
     */
    void getAncMode(Context context);

    /**
     * Writes the mode that getAncMode reads; the meaning of each int is left to the
     * implementation.
     */
    void setAncMode(Context context, int ancMode);

    /***
     * get game mode
     */
    void getGameMode(Context context);

    void setGameMode(Context context, int gameMode);

    //set custom key function
    void setCustomKeyFun(Context context, CustomItem item);

    /**
     * Overload that takes two items, so two key assignments go out in one call instead of two.
     */
    void setCustomKeyFun(Context context, CustomItem leftItem, CustomItem rightItem);

    //get custom key function
    void getCustomKey(Context context);

    //get voice prompt
    void getVoiceProm(Context context);

    void setVoiceProm(Context context, int state);

    void resetDevice(Context context);

    void powerOff(Context context);

    //            anc
    void getAncType();

    void getAncLevel();

    /**
     * Type and level are set separately, each with its own call and Context.
     */
    void setAncType(Context context, int ancType);

    void setAncLevel(Context context, int ancLevel);

    //            ambient
    void getAmbientType();

    void getAmbientLevel();

    void setAmbientType(Context context, int ambientType);

    void setAmbientLevel(Context context, int ambientLevel);

    //获取软件版本号
    void getApplicationVersion(Context context);

    //multipoint 多设备连接
    void getMultiPoint();

    /**
     * Takes no Context, unlike the setters above it.
     */
    void setMultiPoint(int state);

    //主从耳
    void getMasterEar();

    //spatialSwitch 空间音频开关
    void getSpatialSwitch();

    void setSpatialSwitch(int state);

    //LE audio switch
    void getLeAudioSwitch();

    void setLeAudioSwitch(int state);

    //volume level
    void getVolLevel();

    void setVolLevel(Context context, int val);

    //audio quality
    void getAudioQuality();

    void setAudioQuality(int val);

    //上一曲下一曲
    void setMusicLastOne();

    void setMusicNextOne();

    //播放暂停
    void setMusicPlayPause();

    //自动开机开关
    void getAutoPowerOnSwitch();

    void setAutoPowerOnSwitch(int state);

    //custom key switch
    void getCustomKeySwitch();

    void setCustomKeySwitch(Context context, int val);

    /**
     * The only command that returns a result, as a boolean, instead of void.
     */
    boolean sendByteData(byte[] datas);
    DevInfoBean getDevInfo();

    /**
     * Returns a directory path as a String rather than acting on the device.
     */
    String getOTADirectory();

    /**
     * Meant as the last call on a model; nothing in this interface says which other calls stay
     * usable afterwards.
     */
    void release();
}
