package com.obririx.widget;

public final class R {
    private R() {
    }

    public final static class drawable {
        public static final int ic_launcher_background = 2131230893;
        public static final int ic_launcher_foreground = 2131230894;
        public static final int shape_dialog_edit_bg = 2131230991;
        public static final int weui_shape_dialog_bg = 2131231009;
        public static final int weui_toast_loading_anim = 2131231010;

        private drawable() {
        }
    }

    public final static class string {
        public static final int app_name = 2132017208;
        public static final int title_tips = 2132017590;

        private string() {
        }
    }

    public final static class mipmap {
        public static final int ic_launcher = 2131755015;
        public static final int ic_launcher_round = 2131755018;
        public static final int weui_toast_load = 2131755084;
        public static final int weui_toast_load_fail = 2131755085;
        public static final int weui_toast_load_success = 2131755086;

        private mipmap() {
        }
    }

    public final static class layout {
        public static final int activity_main = 2131558433;
        public static final int weui_dialog_edittext = 2131558572;
        public static final int weui_dialog_message_style1 = 2131558573;
        public static final int weui_dialog_message_style2 = 2131558574;
        public static final int weui_loading_layout = 2131558575;
        public static final int weui_toast_loading_view = 2131558576;

        private layout() {
        }
    }

    public final static class style {
        public static final int AppTheme = 2132082699;

        private style() {
        }
    }

    public final static class id {
        public static final int btn1 = 2131361915;
        public static final int btn2 = 2131361916;
        public static final int edit_content = 2131362004;
        public static final int iv = 2131362142;
        public static final int loadingview = 2131362210;
        public static final int progressBar = 2131362372;
        public static final int tv = 2131362549;
        public static final int tv_content = 2131362552;
        public static final int tv_tips = 2131362590;
        public static final int tv_title = 2131362591;

        private id() {
        }
    }

    public final static class color {
        public static final int black = 2131099682;
        public static final int colorAccent = 2131099715;
        public static final int colorPrimary = 2131099716;
        public static final int colorPrimaryDark = 2131099717;
        public static final int gray_989898 = 2131099777;
        public static final int grey_700 = 2131099779;
        public static final int text_color_weui_sure_btn = 2131100487;

        private color() {
        }
    }
}
