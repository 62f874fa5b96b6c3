/*
 * Holds only integer codes for earbud commands, most of them in SET/GET pairs for one feature such
 * as ANC, ambient sound, EQ or game mode. All are compile-time constants, so the compiler copies
 * their values into callers and they can serve as switch case labels. Some names share a value,
 * and Java rejects two equal case labels in one switch, so a switch can list only one name per
 * value. Changing a number here reaches a caller only after that caller is recompiled.
 */
package com.qualcomm.qti.gaiaclient.core.gaia.qtil;

public class CustomCommands{
    //总耳机频段单组参数获取
    public final static int GET_EQ_DATA = 3586;
    //总耳机频段信息更改
    public final static int CHANGE_EQ = 3585;
    //恢复出厂设置
    public final static int RESTORE = 773;
    //游戏模式- 打开/关闭
    public final static int EarFun_SET_GAME_MODE = 786;
    //游戏模式- 获取
    public final static int EarFun_GET_GAME_MODE = 787;

    /**
     * Same value as RESTORE, 773.
     */
    public final static int SET_RESET_DEV = 773;
    public final static int GET_FW_VERSION = 777;
    public final static int GET_LED_STATUS = 778;//灯开关状态获取(LED Button)
    public final static int SET_LED_STATUS = 779;//灯开关(LED Button)
    public final static int GET_WARNING_TONE_TOGGLE = 781;//提示音开关获取(Voice Prompt Button)
    public final static int SET_WARNING_TONE_TOGGLE = 780;//提示音开关(Voice Prompt Button)
    /**
     * 779 and 778 are also the values of SET_LED_STATUS and GET_LED_STATUS, with SET and GET
     * swapped.
     */
    public final static int GET_CUSTOM_KEY = 779;//云游戏双击左耳获取(Custom Key Button)
    public final static int SET_CUSTOM_KEY = 778;//云游戏双击左耳(Custom Key Button)
    /**
     * 780 and 781 repeat the warning tone pair, again in reverse order.
     */
    public final static int GET_EAR_ENTRY_DETECTION = 780;//入耳检测开关获取(Ear Entry Detection Button)
    public final static int SET_EAR_ENTRY_DETECTION = 781;//入耳检测开关(Ear Entry Detection Button)
    /**
     * 782 is shared with GET_GAME_MODE on the next line.
     */
    public final static int MUSIC_CONTROL = 782;
    public final static int GET_GAME_MODE = 782;//游戏模式
    public final static int SET_GAME_MODE = 783;//游戏模式

    //设置语音提示：开关(0关 1开)
    public final static int SET_VOICE_PROMPT = 800;
    public final static int GET_MULTIPOINT = 806;//多点连接获取
    public final static int GET_PLAY_PAUSE = 805;
    public final static int GET_LEFT_BATTERY = 774;//左耳电量获取
    public final static int GET_RIGHT_BATTERY = 775;//右耳电量获取
    public final static int GET_AUDIO_QUALITY = 815;//更改音质获取
    public final static int SET_AUDIO_QUALITY = 814;//更改音质
    public final static int SET_AUTO_POWER_ON = 857;//自动开关机
    //获取语音提示：开关(0关 1开)
    public final static int GET_VOICE_PROMPT = 801;
    //左右主机获取
    public static final int GET_MASTER_EAR =808 ;
    //多点连接
    public static final int SET_MULTIPOINT =807 ;


    //上一首
    public static final int SET_LAST_ONE =802;
    //下一首
    public static final int SET_NEXT_ONE =803 ;

    //播放/暂停
    public static final int SET_PLAY_PAUSE = 804;

    //关机
    public static final int SET_POWER_OFF = 793;

    public static final int GET_CODEC = 794;

    //ANC等级调节（开关）
    public static final int SET_ANC_LEVEL = 845;
    /**
     * From here through auto power-on, each GET is its SET plus one: for example, SET_VOL_LEVEL is
     * 853 and GET_VOL_LEVEL is 854, up to 857 and 858.
     */
    public static final int GET_ANC_LEVEL = 846;

    //Ambient等级调节（开关）
    public static final int SET_Ambient_LEVEL = 847;
    public static final int GET_Ambient_LEVEL = 848;

    //LE音频开关
    public static final int SET_LE_AUDIO = 849;
    public static final int GET_LE_AUDIO = 850;

    //自定义按键开关
    public static final int SET_CUSTOM_KEY_SWITCH = 851;
    public static final int GET_CUSTOM_KEY_SWITCH  = 852;

    //音量等级调节
    public static final int SET_VOL_LEVEL = 853;
    public static final int GET_VOL_LEVEL  = 854;


    //空间音频(开关)
    public static final int SET_SPATIAL = 855;
    public static final int GET_SPATIAL  = 856;
    //ANC模式切换
    public static final int SET_ANC_MODE = 788;
    public static final int GET_ANC_MODE  = 789;

    //ANC类型切换
    public static final int SET_ANC_TYPE = 826;
    /**
     * ANC type and ambient type use the consecutive codes 826 to 829.
     */
    public static final int GET_ANC_TYPE  = 827;

    //Ambient模式切换
    public static final int SET_Ambient_Type = 828;
    public static final int GET_Ambient_Type  = 829;


    //蓝牙名字
    public static final int SET_BT_NAME = 795;

    //自动开关机
    public static final int GET_AUTO_POWER_ON = 858;

}
