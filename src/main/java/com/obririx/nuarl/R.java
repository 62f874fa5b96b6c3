package com.obririx.nuarl;

public final class R {

    private R() {}

    public static final class anim {
        private anim() {}

        public static final int ear_scale_from_active_to_off   = 2130771996;
        public static final int ear_scale_from_off_to_active   = 2130771997;
        public static final int ear_scale_from_prep_to_active  = 2130771998;
        public static final int ear_scale_from_prep_to_off     = 2130771999;
        public static final int scale_reset = 2130772020;
    }

    public static final class animator {
        private animator() {}

        public static final int ear_left_from_color_to_off_animation  = 2130837507;
        public static final int ear_left_from_off_to_color_animation  = 2130837508;
        public static final int ear_right_from_off_to_color_animation = 2130837509;
        public static final int pulse_scale = 2130837545;
    }

    public static final class array {
        private array() {}

        public static final int chart_xLabels = 2130903040;
        public static final int eq_y_label_positions = 2130903041;
        public static final int graph_x_label_positions = 2130903042;
        public static final int graph_y_grid = 2130903043;
        public static final int graph_y_label_positions = 2130903044;
    }

    public static final class attr {
        private attr() {}

        public static final int strokeWidth = 2130969606;
    }

    public static final class bool {
        private bool() {}

        public static final int eq_enabled = 2131034114;
        public static final int eq_is_filled_graph = 2131034115;
        public static final int graph_y_labels_left_aligned = 2131034116;
        public static final int graph_y_max_limit_allow_40 = 2131034117;
        public static final int safe_listening_enabled = 2131034119;
        public static final int spatial_audio_enabled = 2131034120;
    }

    public static final class color {
        private color() {}

        public static final int telvaza_spatial_txt = 2131099677;
        public static final int black = 2131099682;
        public static final int black_100 = 2131099684;
        public static final int black_200 = 2131099685;
        public static final int black_500 = 2131099687;
        public static final int black_900 = 2131099688;
        public static final int blue_0072FF = 2131099689;

        public static final int calibration_grid_lines = 2131099698;
        public static final int calibration_left_ear = 2131099699;
        public static final int calibration_left_ear_pulse = 2131099700;
        public static final int calibration_left_ear_pulse_fadeout = 2131099701;
        public static final int calibration_off_ear = 2131099702;
        public static final int calibration_progress_left = 2131099703;
        public static final int calibration_progress_not_started = 2131099704;
        public static final int calibration_progress_right = 2131099705;
        public static final int calibration_right_ear = 2131099706;
        public static final int calibration_right_ear_pulse = 2131099707;
        public static final int calibration_right_ear_pulse_fadeout = 2131099708;

        public static final int dividers = 2131099760;

        public static final int eq_curve_color = 2131099761;
        public static final int eq_grid_line = 2131099762;
        public static final int eq_grid_text = 2131099763;
        public static final int eq_handle_bg_color_selector = 2131099764;
        public static final int eq_handle_color = 2131099765;
        public static final int eq_handle_color_disabled = 2131099766;
        public static final int eq_handle_color_pressed = 2131099767;
        public static final int eq_handle_pressed_halo = 2131099768;
        public static final int eq_middle_line = 2131099769;
        public static final int eq_tooltip_textcolor = 2131099770;
        public static final int eq_tuning_line = 2131099771;

        public static final int grey_707070 = 2131099780;
        public static final int grey_C8C8C8 = 2131099781;
        public static final int grey_f6f6f6 = 2131099782;
        public static final int grey_middle = 2131099783;

        public static final int main_color = 2131100221;
        public static final int main_color_7f = 2131100222;

        public static final int profile_active_btn = 2131100456;
        public static final int purple_200 = 2131100457;
        public static final int purple_500 = 2131100458;
        public static final int purple_700 = 2131100459;

        public static final int red_b4 = 2131100460;

        public static final int switch_thumb_tint = 2131100474;
        public static final int switch_track_tint = 2131100475;
        public static final int teal_200 = 2131100476;
        public static final int teal_700 = 2131100477;
        public static final int text_color = 2131100479;
        public static final int text_color_disabled = 2131100480;
        public static final int text_color_disabled_lightondark = 2131100481;
        public static final int text_color_lightondark = 2131100482;
        public static final int text_color_pressed = 2131100483;
        public static final int text_color_pressed_lightondark = 2131100484;
        public static final int text_color_selector = 2131100485;
        public static final int text_color_selector_lightondark = 2131100486;
        public static final int white = 2131100491;
    }

    public static final class dimen {
        private dimen() {}

        public static final int bottom_single_button_bottom_margin      = 2131165266;
        public static final int button_min_width_wide                   = 2131165267;
        public static final int buttons_between_margin                  = 2131165268;

        public static final int calibration_bg_corner_radius             = 2131165269;
        public static final int calibration_button_bottom_margin         = 2131165270;
        public static final int calibration_buttons_top_margin           = 2131165271;
        public static final int calibration_ear_scale_active             = 2131165272;
        public static final int calibration_ear_scale_off                = 2131165273;
        public static final int calibration_ear_scale_preparing          = 2131165274;
        public static final int calibration_exit_button_size             = 2131165275;
        public static final int calibration_freq_circle_checkmark_size   = 2131165276;
        public static final int calibration_freq_circle_size             = 2131165277;
        public static final int calibration_freq_circle_stroke_width     = 2131165278;
        public static final int calibration_header_margin_horizontal_start = 2131165279;
        public static final int calibration_header_top_margin            = 2131165280;
        public static final int calibration_margin_horizontal_end        = 2131165281;
        public static final int calibration_margin_horizontal_start      = 2131165282;
        public static final int calibration_margin_top                   = 2131165283;
        public static final int calibration_onboarding_image_max_height  = 2131165284;
        public static final int calibration_onboarding_image_vertical_margin = 2131165285;
        public static final int calibration_onboarding_margin_top        = 2131165286;
        public static final int calibration_progressbar_bottom_margin    = 2131165287;
        public static final int calibration_pulse_bg_diameter            = 2131165288;
        public static final int calibration_pulse_scale_default          = 2131165289;
        public static final int calibration_pulse_scale_down_size        = 2131165290;
        public static final int calibration_save_elements_margin         = 2131165291;
        public static final int calibration_save_elements_top_margin_first = 2131165292;
        public static final int calibration_save_fading_edge             = 2131165293;
        public static final int calibration_save_horizontal_end          = 2131165294;
        public static final int calibration_save_horizontal_start        = 2131165295;
        public static final int calibration_save_margin_top              = 2131165296;

        public static final int dialog_image_max_height                 = 2131165357;
        public static final int dialog_min_height                       = 2131165358;
        public static final int dialog_padding                          = 2131165359;
        public static final int dialog_progress_bottom_margin           = 2131165360;
        public static final int dialog_text_bottom_margin               = 2131165361;
        public static final int dialog_width_percent                    = 2131165362;

        public static final int eq_ball_extra_touch_surface_side        = 2131165365;
        public static final int eq_curve_stroke_width                   = 2131165366;
        public static final int eq_graph_height                         = 2131165367;
        public static final int eq_graph_top_margin                     = 2131165368;
        public static final int eq_grid_line_stroke_width               = 2131165369;
        public static final int eq_handle_pressed_size                  = 2131165370;
        public static final int eq_handle_size                          = 2131165371;
        public static final int eq_handle_size_half                     = 2131165372;
        public static final int eq_img_size_withdrawal                  = 2131165373;
        public static final int eq_labels_text_size                     = 2131165374;
        public static final int eq_reset_button_size                    = 2131165375;
        public static final int eq_slider_top_margin                    = 2131165376;
        public static final int eq_text_size_tooltip                    = 2131165377;
        public static final int eq_tooltip_height                       = 2131165378;
        public static final int eq_tooltip_horizontal_padding           = 2131165379;
        public static final int eq_tooltip_width                        = 2131165380;
        public static final int eq_tooltip_yoffset                      = 2131165381;
        public static final int eq_tuning_line_stroke_width             = 2131165382;
        public static final int eq_x_labels_top_margin                  = 2131165383;
        public static final int eq_y_labels_left_margin                 = 2131165384;

        public static final int feature_divider_margin                  = 2131165388;

        public static final int graph_fill_color_alpha                  = 2131165389;
        public static final int graph_grid_line_stroke_width            = 2131165390;
        public static final int graph_legend_top_margin                 = 2131165391;
        public static final int graph_line_width                        = 2131165392;
        public static final int graph_text_size                         = 2131165393;
        public static final int graph_top_margin                        = 2131165394;
        public static final int graph_x_axis_top_margin                 = 2131165395;
        public static final int graph_x_max_frequency                   = 2131165396;
        public static final int graph_x_min_frequency                   = 2131165397;

        public static final int icon_button_size                        = 2131165405;

        public static final int landing_padding_horizontal              = 2131165409;
        public static final int landing_padding_top                     = 2131165410;
        public static final int line_spacing_header_about               = 2131165411;
        public static final int lineheight_header_large                 = 2131165412;
        public static final int lineheight_header_xlarge                = 2131165413;

        public static final int popup_menu_button_size                  = 2131166052;
        public static final int profiles_circle_text_between_margin      = 2131166053;
        public static final int profiles_legend_circle_size              = 2131166054;
        public static final int profiles_list_fading_edge_length         = 2131166055;
        public static final int profiles_margin_between_legend_parts     = 2131166056;

        public static final int safe_listening_slider_mark_height       = 2131166057;
        public static final int settings_about_hand_margin_bottom       = 2131166058;
        public static final int settings_about_head_width               = 2131166059;
        public static final int settings_about_logo_height              = 2131166060;
        public static final int settings_about_sections_margin_vertical = 2131166061;
        public static final int settings_header_margin_top              = 2131166062;
        public static final int settings_item_divider_line_width        = 2131166063;
        public static final int settings_item_height                    = 2131166064;
        public static final int settings_item_margin_horizontal         = 2131166065;
        public static final int settings_license_divider_margin_top     = 2131166066;
        public static final int settings_license_header_divider_margin   = 2131166067;
        public static final int settings_license_header_margin_top       = 2131166068;
        public static final int settings_side_margin_end                 = 2131166069;
        public static final int settings_side_margin_start               = 2131166070;
        public static final int settings_text_scroll_margin_bottom       = 2131166071;
        public static final int settings_text_scroll_margin_top          = 2131166072;
        public static final int settings_version_divider_margin          = 2131166073;
        public static final int small_divider_height                    = 2131166075;

        public static final int spacing_large                           = 2131166076;
        public static final int spacing_medium                          = 2131166077;
        public static final int spacing_mediumlarge                     = 2131166078;
        public static final int spacing_one                             = 2131166079;
        public static final int spacing_small                           = 2131166080;
        public static final int spacing_xlarge                          = 2131166081;
        public static final int spacing_xsmall                          = 2131166082;
        public static final int spacing_xxsmall                         = 2131166083;

        public static final int spinner_item_height                     = 2131166084;

        public static final int text_size_general                       = 2131166085;
        public static final int text_size_header_about                  = 2131166086;
        public static final int text_size_header_large                  = 2131166087;
        public static final int text_size_header_medium                 = 2131166088;
        public static final int text_size_header_small                  = 2131166089;
        public static final int text_size_header_xlarge                 = 2131166090;
        public static final int text_size_info                          = 2131166091;
        public static final int text_size_legend                        = 2131166092;
        public static final int text_size_list_item                     = 2131166093;
        public static final int text_size_list_item_small               = 2131166094;
        public static final int text_size_page_title                    = 2131166095;
        public static final int top_navigation_height                   = 2131166104;
    }

    public static final class drawable {
        private drawable() {}

        public static final int aduidodo_spatial_btn                   = 2131230840;

        public static final int bg_gray333_point                       = 2131230843;
        public static final int bg_item_stroke                         = 2131230844;
        public static final int bg_keyset_circle                       = 2131230845;
        public static final int bg_point                               = 2131230846;

        public static final int calibration_bg                         = 2131230855;
        public static final int calibration_freq_circle_delete         = 2131230856;
        public static final int calibration_pulse_left                 = 2131230857;
        public static final int calibration_pulse_right                = 2131230858;
        public static final int circle_left_ear                        = 2131230859;
        public static final int circle_right_ear                       = 2131230860;

        public static final int ear_left                               = 2131230870;
        public static final int ear_left_color_to_off_animation_def    = 2131230871;
        public static final int ear_left_off_to_color_animation_def    = 2131230872;
        public static final int ear_right                              = 2131230873;
        public static final int ear_right_off_to_color_animation_def   = 2131230874;

        public static final int eq_handle                              = 2131230875;
        public static final int eq_handle_selector                     = 2131230876;

        public static final int ic_abort                               = 2131230877;
        public static final int ic_telvaza                             = 2131230879;
        public static final int ic_check                               = 2131230886;
        public static final int ic_hand_phone                          = 2131230889;
        public static final int ic_head                                = 2131230890;
        public static final int ic_headphones_new_small                = 2131230891;
        public static final int ic_launcher_background                 = 2131230893;
        public static final int ic_launcher_foreground                 = 2131230894;
        public static final int ic_popup                               = 2131230902;
        public static final int ic_profile                             = 2131230903;
        public static final int ic_settings_more_small                 = 2131230905;

        public static final int load_logo                              = 2131230907;

        public static final int my_progress_bg                         = 2131230966;
        public static final int pull_down_btn_bg                       = 2131230982;
        public static final int seek_bar_point                         = 2131230983;
        public static final int seekbar_progress_bg                    = 2131230984;
        public static final int shape_audio_spatial_bg                 = 2131230985;
        public static final int shape_audio_spatial_btn_n              = 2131230986;
        public static final int shape_audio_spatial_btn_s              = 2131230987;
        public static final int shape_btn_addnew_bg                    = 2131230988;
        public static final int shape_btn_cancel_bg                    = 2131230989;
        public static final int shape_btn_sure_bg                      = 2131230990;
        public static final int shape_dotted_line                      = 2131230992;
        public static final int shape_eq_dot                           = 2131230993;
        public static final int shape_item_telvaza_bottom              = 2131230994;
        public static final int shape_item_telvaza_top                 = 2131230995;
        public static final int spatial_audio_toggle                   = 2131230996;
        public static final int toggle_btn_bg                          = 2131230998;
        public static final int tooltip_bg                             = 2131230999;

        public static final int vector_3_min                           = 2131231002;
        public static final int vector_bud_missing                     = 2131231003;
        public static final int vector_calibration_interrupted         = 2131231004;
        public static final int vector_choose_silence                  = 2131231005;
        public static final int vector_connection_lost                 = 2131231006;
        public static final int vector_connection_solved               = 2131231007;
        public static final int vector_quiet                           = 2131231008;
    }

    public static final class font {
        private font() {}

        public static final int graph_labels_font     = 2131296256;
        public static final int open_sans_bold        = 2131296257;
        public static final int open_sans_extra_bold  = 2131296258;
        public static final int open_sans_regular     = 2131296259;
        public static final int open_sans_semi_bold   = 2131296260;
    }

    public static final class id {
        private id() {}

        public static final int abort_button = 2131361806;

        public static final int about_telvaza_app_img = 2131361807;
        public static final int about_guideline_end = 2131361808;
        public static final int about_guideline_start = 2131361809;
        public static final int about_head_img = 2131361810;
        public static final int about_heading_hear = 2131361811;
        public static final int about_heading_personalized = 2131361812;
        public static final int about_heading_three_minutes = 2131361813;
        public static final int about_logo = 2131361814;
        public static final int about_text_hear = 2131361815;
        public static final int about_text_personalized = 2131361816;
        public static final int about_text_personalized2 = 2131361817;
        public static final int about_text_three_minutes = 2131361818;
        public static final int about_website_button = 2131361819;

        public static final int action_calibration_to_save_profile = 2131361861;
        public static final int action_host_to_fragmentAboutTelvaza = 2131361865;
        public static final int action_host_to_fragmentLicenses = 2131361866;
        public static final int action_host_to_fragmentPrivacy = 2131361867;
        public static final int action_host_to_fragmentTerms = 2131361868;
        public static final int action_host_to_list = 2131361869;
        public static final int action_onboarding_to_calibration = 2131361876;

        public static final int app_version = 2131361888;
        public static final int app_version_divider1 = 2131361889;
        public static final int app_version_divider2 = 2131361890;
        public static final int aspen_version = 2131361893;

        public static final int telvaza_button_divider = 2131361895;
        public static final int telvaza_eq_list = 2131361896;
        public static final int telvaza_header = 2131361897;
        public static final int telvaza_new_profile_btn = 2131361898;
        public static final int telvaza_profiles_list = 2131361899;
        public static final int telvaza_ps = 2131361900;
        public static final int telvaza_top_divider = 2131361901;

        public static final int bg_bottom_bar = 2131361910;
        public static final int bottom_bar = 2131361913;
        public static final int btn1 = 2131361915;
        public static final int btn2 = 2131361916;
        public static final int btn_next = 2131361917;
        public static final int btn_pull = 2131361918;
        public static final int btn_pull_down = 2131361919;
        public static final int btn_setting = 2131361920;
        public static final int btn_spatial_room = 2131361921;
        public static final int btn_spatial_subtle = 2131361922;
        public static final int btn_spatial_subtle_plus = 2131361923;
        public static final int btn_toggle = 2131361924;

        public static final int calibrationOnboardingFragment = 2131361927;
        public static final int calibrationPerformFragment = 2131361928;
        public static final int calibrationSaveProfileFragment = 2131361929;
        public static final int calibration_graph = 2131361930;
        public static final int calibration_header_guideline_horizontal_end = 2131361931;
        public static final int calibration_header_guideline_top = 2131361932;

        public static final int dialog_borderless_btn = 2131361976;
        public static final int dialog_bottom_barrier = 2131361977;
        public static final int dialog_container = 2131361979;
        public static final int dialog_dismiss_button = 2131361980;
        public static final int dialog_image = 2131361981;
        public static final int dialog_message = 2131361982;
        public static final int dialog_message_scroll = 2131361983;
        public static final int dialog_primary_btn = 2131361984;
        public static final int dialog_progress_bar = 2131361985;
        public static final int dialog_title = 2131361986;

        public static final int edit_eq_name = 2131362005;

        public static final int eq_ball_value_text = 2131362015;
        public static final int eq_ball_value_tooltip = 2131362016;
        public static final int eq_graph = 2131362017;
        public static final int eq_graph_holder = 2131362018;
        public static final int eq_left_ball = 2131362019;
        public static final int eq_middle_ball = 2131362020;
        public static final int eq_popup_menu = 2131362021;
        public static final int eq_popup_menu_del = 2131362022;
        public static final int eq_popup_menu_delete = 2131362023;
        public static final int eq_popup_menu_edit = 2131362024;
        public static final int eq_popup_menu_export = 2131362025;
        public static final int eq_popup_menu_reset = 2131362026;
        public static final int eq_popup_menu_save = 2131362027;
        public static final int eq_right_ball = 2131362028;
        public static final int eq_saved_item_active = 2131362029;
        public static final int eq_saved_item_name = 2131362030;
        public static final int eq_tilt_slider = 2131362031;
        public static final int eq_title = 2131362032;
        public static final int eq_title_suffix = 2131362033;
        public static final int eq_toggle = 2131362034;
        public static final int eq_view_container = 2131362035;
        public static final int eq_y_label_db = 2131362036;

        public static final int expandableView = 2131362040;

        public static final int fragmentAboutTelvaza = 2131362056;
        public static final int fragmentEqCurve = 2131362057;
        public static final int fragmentLandingHost = 2131362058;
        public static final int fragmentLicenses = 2131362059;
        public static final int fragmentPrivacy = 2131362060;
        public static final int fragmentProflieList = 2131362061;
        public static final int fragmentSpatial = 2131362062;
        public static final int fragmentTerms = 2131362063;

        public static final int freq10_bottom = 2131362065;
        public static final int freq10_top = 2131362066;
        public static final int freq1_bottom = 2131362067;
        public static final int freq1_top = 2131362068;
        public static final int freq2_bottom = 2131362069;
        public static final int freq2_top = 2131362070;
        public static final int freq3_bottom = 2131362071;
        public static final int freq3_top = 2131362072;
        public static final int freq4_bottom = 2131362073;
        public static final int freq4_top = 2131362074;
        public static final int freq5_bottom = 2131362075;
        public static final int freq5_top = 2131362076;
        public static final int freq6_bottom = 2131362077;
        public static final int freq6_top = 2131362078;
        public static final int freq7_bottom = 2131362079;
        public static final int freq7_top = 2131362080;
        public static final int freq8_bottom = 2131362081;
        public static final int freq8_top = 2131362082;
        public static final int freq9_bottom = 2131362083;
        public static final int freq9_top = 2131362084;

        public static final int fw_version = 2131362086;

        public static final int gender_header = 2131362087;
        public static final int gender_list = 2131362088;

        public static final int graph_legend = 2131362094;

        public static final int headphones_connected_container = 2131362100;
        public static final int headphones_connected_device = 2131362101;
        public static final int headphones_disconnected_header = 2131362102;
        public static final int headphones_eq_divider = 2131362103;
        public static final int headphones_eq_view = 2131362104;
        public static final int headphones_new_profile_btn = 2131362105;
        public static final int headphones_no_profile_container = 2131362106;
        public static final int headphones_open_settings_btn = 2131362107;
        public static final int headphones_permission_blocked_header = 2131362108;
        public static final int headphones_profile_container = 2131362109;
        public static final int headphones_profile_graph = 2131362110;
        public static final int headphones_safe_listening_view = 2131362111;
        public static final int headphones_spatial_view = 2131362112;

        public static final int hearing_calibration_bg = 2131362113;
        public static final int hearing_calibration_coordinator = 2131362114;
        public static final int hearing_calibration_info = 2131362115;
        public static final int hearing_calibration_left_ear = 2131362116;
        public static final int hearing_calibration_next_button = 2131362117;
        public static final int hearing_calibration_pulse_bg_left = 2131362118;
        public static final int hearing_calibration_pulse_bg_right = 2131362119;
        public static final int hearing_calibration_right_ear = 2131362120;
        public static final int hearing_calibration_title = 2131362121;

        public static final int iv_back = 2131362143;
        public static final int iv_battery_l = 2131362144;
        public static final int iv_battery_r = 2131362145;
        public static final int iv_block = 2131362146;

        public static final int iv_l = 2131362149;
        public static final int iv_last_one = 2131362150;
        public static final int iv_left = 2131362151;
        public static final int iv_logo = 2131362152;
        public static final int iv_mode = 2131362153;
        public static final int iv_more = 2131362154;
        public static final int iv_next_one = 2131362155;
        public static final int iv_play_pause = 2131362156;
        public static final int iv_point = 2131362157;
        public static final int iv_point1 = 2131362158;
        public static final int iv_point2 = 2131362159;
        public static final int iv_point3 = 2131362160;
        public static final int iv_point_left = 2131362161;
        public static final int iv_point_mid = 2131362162;
        public static final int iv_point_right = 2131362163;
        public static final int iv_progress = 2131362164;
        public static final int iv_pull = 2131362165;
        public static final int iv_pull_up = 2131362166;
        public static final int iv_r = 2131362167;
        public static final int iv_right = 2131362168;
        public static final int iv_selected = 2131362169;
        public static final int iv_support = 2131362170;
        public static final int iv_tips = 2131362171;
        public static final int iv_version = 2131362172;

        public static final int landing_bottom_menu = 2131362176;
        public static final int landing_host_container = 2131362177;
        public static final int landing_nav_host_fragment = 2131362178;
        public static final int landing_viewpager = 2131362179;

        public static final int lib_holder = 2131362185;
        public static final int lib_name = 2131362186;
        public static final int lib_version = 2131362187;
        public static final int licence_divider = 2131362188;
        public static final int licenses_divider = 2131362189;
        public static final int licenses_guideline_end = 2131362190;
        public static final int licenses_guideline_start = 2131362191;
        public static final int licenses_header = 2131362192;
        public static final int licenses_list = 2131362193;

        public static final int line_1 = 2131362196;
        public static final int line_10 = 2131362197;
        public static final int line_11 = 2131362198;
        public static final int line_2 = 2131362199;
        public static final int line_3 = 2131362200;
        public static final int line_4 = 2131362201;
        public static final int line_5 = 2131362202;
        public static final int line_6 = 2131362203;
        public static final int line_7 = 2131362204;
        public static final int line_8 = 2131362205;
        public static final int line_9 = 2131362206;

        public static final int menu_headphones = 2131362238;
        public static final int menu_more = 2131362239;
        public static final int menu_profile = 2131362240;

        public static final int more_item_title = 2131362251;
        public static final int more_menu_item_container = 2131362252;
        public static final int more_menu_list = 2131362253;

        public static final int nav_eq_curve = 2131362280;
        public static final int nav_host_fragment = 2131362281;
        public static final int nav_landing = 2131362283;
        public static final int nav_profile = 2131362284;
        public static final int nav_spatial = 2131362285;

        public static final int onboarding_host_guideline_horizontal_end = 2131362306;
        public static final int onboarding_host_guideline_horizontal_start = 2131362307;
        public static final int onboarding_host_guideline_top = 2131362308;
        public static final int onboarding_root = 2131362309;
        public static final int onboarding_view_pager = 2131362310;

        public static final int pdfView = 2131362336;

        public static final int perform_calibration_guideline_horizontal_end = 2131362339;
        public static final int perform_calibration_guideline_horizontal_start = 2131362340;
        public static final int perform_calibration_guideline_top = 2131362341;

        public static final int permission_blocked_container = 2131362344;

        public static final int privacy_guideline_end = 2131362352;
        public static final int privacy_guideline_start = 2131362353;

        public static final int profile_active_text = 2131362354;
        public static final int profile_age = 2131362355;
        public static final int profile_age_input_layout = 2131362356;
        public static final int profile_aps_toggle = 2131362357;
        public static final int profile_date = 2131362358;
        public static final int profile_gender = 2131362359;
        public static final int profile_gender_picker = 2131362360;
        public static final int profile_graph = 2131362361;
        public static final int profile_graph_container = 2131362362;
        public static final int profile_name = 2131362363;
        public static final int profile_name_input_layout = 2131362364;
        public static final int profile_popup_menu_rename = 2131362365;
        public static final int profile_select_button = 2131362366;
        public static final int profiles_circle_left_ear = 2131362367;
        public static final int profiles_circle_right_ear = 2131362368;
        public static final int profiles_date = 2131362369;
        public static final int profiles_left_ear_text = 2131362370;
        public static final int profiles_right_ear_text = 2131362371;

        public static final int progressview = 2131362375;

        public static final int recycler_view = 2131362379;

        public static final int remote_profile_container = 2131362380;
        public static final int rl_main = 2131362387;

        public static final int safe_listening = 2131362391;
        public static final int safel_guide_mark = 2131362392;
        public static final int safel_info_text = 2131362393;
        public static final int safel_slider = 2131362394;
        public static final int safel_slider_label = 2131362395;
        public static final int safel_title = 2131362396;
        public static final int safel_toggle = 2131362397;

        public static final int save_profile_continue_button = 2131362400;
        public static final int save_profile_guideline_horizontal_inner_end = 2131362401;
        public static final int save_profile_guideline_horizontal_inner_start = 2131362402;
        public static final int save_profile_guideline_top = 2131362403;
        public static final int save_profile_info = 2131362404;
        public static final int save_profile_root = 2131362405;
        public static final int save_profile_title = 2131362406;

        public static final int saved_eqs_close_btn = 2131362407;
        public static final int saved_eqs_divider = 2131362408;
        public static final int saved_eqs_header = 2131362409;
        public static final int saved_eqs_list = 2131362410;

        public static final int scanning_device_list = 2131362413;
        public static final int scanning_disconnect_btn = 2131362414;
        public static final int scanning_guideline_horizontal_end = 2131362415;
        public static final int scanning_guideline_horizontal_start = 2131362416;
        public static final int scanning_list_item_container = 2131362417;
        public static final int scanning_list_item_text = 2131362418;
        public static final int scanning_progressbar = 2131362419;
        public static final int scanning_start_btn = 2131362420;

        public static final int seekbar = 2131362437;
        public static final int seekbar_gain1 = 2131362438;
        public static final int seekbar_gain10 = 2131362439;
        public static final int seekbar_gain2 = 2131362440;
        public static final int seekbar_gain3 = 2131362441;
        public static final int seekbar_gain4 = 2131362442;
        public static final int seekbar_gain5 = 2131362443;
        public static final int seekbar_gain6 = 2131362444;
        public static final int seekbar_gain7 = 2131362445;
        public static final int seekbar_gain8 = 2131362446;
        public static final int seekbar_gain9 = 2131362447;

        public static final int spatial_audio_title = 2131362465;
        public static final int spatial_audio_toggle = 2131362466;
        public static final int spatial_segment_control = 2131362467;

        public static final int spinner_container = 2131362469;
        public static final int spinner_select_text = 2131362470;

        public static final int switch_tab = 2131362490;

        public static final int terms_guideline_end = 2131362505;
        public static final int terms_guideline_start = 2131362506;

        public static final int textinputlayout = 2131362524;
        public static final int textinputlayout_edittext = 2131362525;

        public static final int tone_heard_button = 2131362532;
        public static final int tone_not_heard_button = 2131362533;
        public static final int toolbar = 2131362534;

        public static final int tv_cancel = 2131362550;
        public static final int tv_child_title = 2131362551;
        public static final int tv_content = 2131362552;
        public static final int tv_cur_ver = 2131362553;
        public static final int tv_eq_title = 2131362554;
        public static final int tv_freq1 = 2131362555;
        public static final int tv_freq10 = 2131362556;
        public static final int tv_freq2 = 2131362557;
        public static final int tv_freq3 = 2131362558;
        public static final int tv_freq4 = 2131362559;
        public static final int tv_freq5 = 2131362560;
        public static final int tv_freq6 = 2131362561;
        public static final int tv_freq7 = 2131362562;
        public static final int tv_freq8 = 2131362563;
        public static final int tv_freq9 = 2131362564;
        public static final int tv_function = 2131362565;
        public static final int tv_gain1 = 2131362566;
        public static final int tv_gain10 = 2131362567;
        public static final int tv_gain2 = 2131362568;
        public static final int tv_gain3 = 2131362569;
        public static final int tv_gain4 = 2131362570;
        public static final int tv_gain5 = 2131362571;
        public static final int tv_gain6 = 2131362572;
        public static final int tv_gain7 = 2131362573;
        public static final int tv_gain8 = 2131362574;
        public static final int tv_gain9 = 2131362575;
        public static final int tv_go_test = 2131362576;
        public static final int tv_l = 2131362577;
        public static final int tv_l_action = 2131362578;
        public static final int tv_left_battery = 2131362579;
        public static final int tv_new_ver = 2131362580;
        public static final int tv_ok = 2131362581;
        public static final int tv_pencil = 2131362582;
        public static final int tv_progress = 2131362583;
        public static final int tv_r = 2131362584;
        public static final int tv_r_action = 2131362585;
        public static final int tv_right_battery = 2131362586;
        public static final int tv_sec = 2131362587;
        public static final int tv_success = 2131362588;
        public static final int tv_tip = 2131362589;
        public static final int tv_title = 2131362591;
        public static final int tv_update_tips = 2131362592;
        public static final int tv_version = 2131362593;

        public static final int view_btn = 2131362599;
        public static final int view_center = 2131362600;
        public static final int view_content = 2131362601;
        public static final int view_copy_right = 2131362602;
        public static final int view_edit = 2131362603;
        public static final int view_eq = 2131362604;
        public static final int view_go_test = 2131362605;
        public static final int view_item = 2131362606;
        public static final int view_long_press = 2131362607;
        public static final int view_music = 2131362608;
        public static final int view_progress_bar = 2131362610;
        public static final int view_safe_listening = 2131362611;
        public static final int view_spatial = 2131362612;
    }

    public static final class integer {
        private integer() {}

        public static final int auto_reconnect_calibration_timeout    = 2131427331;
        public static final int auto_reconnect_initial_delay          = 2131427332;
        public static final int auto_reconnect_initial_extra_delay     = 2131427333;
        public static final int auto_reconnect_period                 = 2131427334;

        public static final int calibration_freq_circle_fill_animation_ms = 2131427336;
        public static final int calibration_prepare_to_tone_playing_anim_time = 2131427337;
        public static final int calibration_pulse_animation_ms        = 2131427338;
        public static final int calibration_pulse_button_pressed_scale_down_ms = 2131427339;

        public static final int graph_x_grid_number_of_lines          = 2131427345;

        public static final int profile_age_max                       = 2131427404;
        public static final int profile_age_min                       = 2131427405;
        public static final int profile_name_max_chars                = 2131427406;
        public static final int profile_name_min_chars                = 2131427407;

        public static final int settings_menu_item_max_lines          = 2131427408;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_eq_curve = 2131558428;
        public static final int activity_hearing_calibration = 2131558429;
        public static final int activity_hearing_test_profile = 2131558430;
        public static final int activity_landing = 2131558431;
        public static final int activity_loading = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_ota = 2131558434;
        public static final int activity_pdf = 2131558435;
        public static final int activity_spatial = 2131558436;

        public static final int dialog_custom_view = 2131558453;
        public static final int dialog_eq_custom = 2131558454;
        public static final int dialog_privacy_policy = 2131558455;
        public static final int dialog_reset_tips = 2131558456;

        public static final int fragment_about_telvaza = 2131558458;
        public static final int fragment_telvaza = 2131558459;
        public static final int fragment_eq_curve = 2131558460;
        public static final int fragment_headphones = 2131558461;
        public static final int fragment_landing_host = 2131558462;
        public static final int fragment_licenses = 2131558463;
        public static final int fragment_more = 2131558464;
        public static final int fragment_privacy_policy = 2131558465;
        public static final int fragment_profile_list = 2131558466;
        public static final int fragment_safelistening = 2131558467;
        public static final int fragment_save_profile = 2131558468;
        public static final int fragment_spatial = 2131558469;
        public static final int fragment_terms = 2131558470;

        public static final int item_child_eq = 2131558473;
        public static final int item_child_list = 2131558474;
        public static final int item_custom_ui = 2131558475;
        public static final int item_custom_ui_reset = 2131558476;
        public static final int item_divider = 2131558477;
        public static final int item_divider_telvaza = 2131558478;
        public static final int item_divider_telvaza_bottom = 2131558479;
        public static final int item_footview = 2131558480;
        public static final int item_group = 2131558481;
        public static final int item_keyset_fun = 2131558482;
        public static final int item_profile = 2131558483;
        public static final int item_seekbar = 2131558484;
        public static final int item_title = 2131558485;
        public static final int item_touch_btn_funs = 2131558486;
        public static final int item_touch_btn_playback = 2131558487;

        public static final int layout_eq = 2131558488;
        public static final int layout_eq_saved_item = 2131558489;
        public static final int layout_eq_saved_selected_item = 2131558490;
        public static final int layout_eq_show_saved = 2131558491;
        public static final int layout_eq_tooltip = 2131558492;

        public static final int layout_gender_bottom_sheet = 2131558493;
        public static final int layout_headphone_header = 2131558494;

        public static final int layout_hearing_calibration_header = 2131558495;
        public static final int layout_hearing_calibration_onboarding_content = 2131558496;
        public static final int layout_hearing_calibration_onboarding_host = 2131558497;
        public static final int layout_hearing_calibration_perform_calibration = 2131558498;

        public static final int layout_profile_container = 2131558499;
        public static final int layout_profile_graph = 2131558500;
        public static final int layout_profile_item = 2131558501;
        public static final int layout_safe_listening = 2131558502;
        public static final int layout_save_eqname_textinputlayout = 2131558503;
        public static final int layout_spatial_audio = 2131558504;
        public static final int license_list_item = 2131558505;
        public static final int more_list_item = 2131558525;
        public static final int scanning_list_item = 2131558566;
        public static final int spinner_list_item = 2131558570;
    }

    public static final class menu {
        private menu() {}

        public static final int eq_popup_menu = 2131689472;
        public static final int menu_main = 2131689473;
        public static final int profile_more_menu = 2131689474;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int bg_audio_do_1 = 2131755008;
        public static final int bg_audio_do_2 = 2131755009;
        public static final int bg_audio_do_3 = 2131755010;
        public static final int bg_battery = 2131755011;
        public static final int bg_pull_down = 2131755012;
        public static final int footview_copyright = 2131755013;
        public static final int footview_logo = 2131755014;

        public static final int ic_launcher_nuarl = 2131755016;
        public static final int ic_launcher_nuarl_round = 2131755017;
        public static final int ic_launcher_round = 2131755018;

        public static final int icon_ambient_sound = 2131755019;
        public static final int icon_anc_select_preset = 2131755020;
        public static final int icon_arrows_left_white = 2131755021;
        public static final int icon_audio_do = 2131755022;
        public static final int icon_battery_left = 2131755023;
        public static final int icon_battery_left_s = 2131755024;
        public static final int icon_battery_right = 2131755025;
        public static final int icon_battery_right_s = 2131755026;
        public static final int icon_cancel_level = 2131755027;
        public static final int icon_game_mode = 2131755029;
        public static final int icon_item_audio_do = 2131755031;
        public static final int icon_item_legal = 2131755032;
        public static final int icon_item_poweroff = 2131755033;
        public static final int icon_link = 2131755034;
        public static final int icon_noise_cancelling = 2131755035;
        public static final int icon_ota = 2131755036;
        public static final int icon_ota_w = 2131755037;
        public static final int icon_pull_down = 2131755038;
        public static final int icon_pull_up = 2131755039;
        public static final int icon_reset_all = 2131755040;
        public static final int icon_setting = 2131755041;

        public static final int item_profile_add = 2131755043;
        public static final int item_profile_bg = 2131755044;
        public static final int item_profile_more = 2131755045;

        public static final int iv_back = 2131755046;
        public static final int iv_bg_music = 2131755047;
        public static final int iv_eq_thumb = 2131755048;
        public static final int iv_item_selected = 2131755049;
        public static final int iv_last_one = 2131755050;
        public static final int iv_music_vol_down = 2131755051;
        public static final int iv_music_vol_up = 2131755052;
        public static final int iv_next_one = 2131755053;
        public static final int iv_pause = 2131755054;
        public static final int iv_play = 2131755055;
        public static final int iv_point = 2131755056;
        public static final int iv_pull_up = 2131755057;
        public static final int iv_toggle_close = 2131755058;
        public static final int iv_toggle_open = 2131755059;

        public static final int key_setting_point = 2131755060;
        public static final int key_setting_press = 2131755061;
        public static final int key_setting_pull = 2131755062;
        public static final int key_setting_pull_down = 2131755063;
        public static final int key_setting_pull_up = 2131755064;

        public static final int load_first_tips_cn = 2131755065;
        public static final int load_first_tips_en = 2131755066;
        public static final int load_first_tips_jp = 2131755067;

        public static final int loading_logo = 2131755068;
        public static final int loading_support = 2131755069;
        public static final int loading_version = 2131755070;

        public static final int playback_left = 2131755071;
        public static final int playback_left_2 = 2131755072;
        public static final int playback_left_3 = 2131755073;
        public static final int playback_right = 2131755074;
        public static final int playback_right_2 = 2131755075;
        public static final int playback_right_3 = 2131755076;

        public static final int setting_obririx_logo = 2131755077;

        public static final int spatial_audio_toggle_n = 2131755078;
        public static final int spatial_audio_toggle_s = 2131755079;
        public static final int spatial_mode_high = 2131755080;
        public static final int spatial_mode_low = 2131755081;
        public static final int spatial_mode_mid = 2131755082;
        public static final int spatial_mode_off = 2131755083;
    }

    public static final class navigation {
        private navigation() {}

        public static final int calibration_graph = 2131820544;
        public static final int nav_eq_curve = 2131820545;
        public static final int nav_landing = 2131820546;
        public static final int nav_profile = 2131820547;
        public static final int nav_spatial = 2131820548;
    }

    public static final class raw {
        private raw() {}
        public static final int aboutlibraries = 2131951616;
    }

    public static final class string {
        private string() {}

        public static final int Cancelling_Mode = 2132017152;
        public static final int Cancelling_Mode_x878 = 2132017153;
        public static final int Noise_Cancelling = 2132017154;
        public static final int about_hear = 2132017182;
        public static final int about_hear_text = 2132017183;
        public static final int about_personal_sound = 2132017184;
        public static final int about_personal_sound_text = 2132017185;
        public static final int about_personalized = 2132017186;
        public static final int about_personalized_text = 2132017187;
        public static final int about_personalized_text2 = 2132017188;
        public static final int about_read_more = 2132017189;
        public static final int activate = 2132017190;
        public static final int active = 2132017191;
        public static final int agree = 2132017192;
        public static final int agree_privacy_policy = 2132017193;
        public static final int ambient = 2132017202;
        public static final int ambient_sound = 2132017203;
        public static final int anc = 2132017204;
        public static final int anc_select_preset = 2132017205;
        public static final int app_manual = 2132017207;
        public static final int app_name = 2132017208;
        public static final int aps_toggle = 2132017210;
        public static final int aptx_adaptive = 2132017211;
        public static final int audio_do_new_profile = 2132017212;
        public static final int audio_profile_cancel = 2132017213;
        public static final int audio_profile_ok = 2132017214;
        public static final int telvaza_tab_title = 2132017215;
        public static final int auto_power_on = 2132017216;
        public static final int body_privacy_policy = 2132017217;
        public static final int body_terms_and_conditions = 2132017218;

        public static final int bt_unable = 2132017225;
        public static final int btn_disconnect = 2132017226;

        public static final int button_calibration_tone_heard = 2132017228;
        public static final int button_calibration_tone_not_heard = 2132017229;
        public static final int button_cancel = 2132017230;
        public static final int button_continue = 2132017232;
        public static final int button_delete = 2132017233;

        public static final int cancel = 2132017244;
        public static final int cancel_level = 2132017245;
        public static final int carl_falk_eq = 2132017246;
        public static final int carl_falk_eq_sub = 2132017247;
        public static final int chart_decibel_label = 2132017251;
        public static final int close = 2132017253;
        public static final int close_aptx_tips = 2132017254;
        public static final int connected = 2132017255;
        public static final int cur_fwversion = 2132017256;
        public static final int custom_key = 2132017258;
        public static final int custom_key_fun = 2132017259;

        public static final int disagree = 2132017261;
        public static final int disconnect = 2132017262;

        public static final int eq_brighter = 2132017263;
        public static final int eq_delete_alert_text = 2132017264;
        public static final int eq_delete_alert_title = 2132017265;
        public static final int eq_header = 2132017266;
        public static final int eq_header_suffix = 2132017267;
        public static final int eq_heavier = 2132017268;
        public static final int eq_name_alert_title = 2132017269;
        public static final int eq_name_already_exist_error = 2132017270;
        public static final int eq_popup_delete = 2132017271;
        public static final int eq_popup_edit_name = 2132017272;
        public static final int eq_popup_reset = 2132017273;
        public static final int eq_popup_save_more = 2132017274;
        public static final int eq_popup_view_saved = 2132017275;
        public static final int eq_saved_header = 2132017276;
        public static final int eq_select_save_alert_button_new_eq = 2132017277;
        public static final int eq_select_save_alert_button_to_current = 2132017278;
        public static final int eq_select_save_alert_text = 2132017279;
        public static final int eq_select_save_alert_title = 2132017280;
        public static final int eq_title_saved_eq = 2132017281;

        public static final int exit = 2132017284;
        public static final int exit_question = 2132017285;

        public static final int firmware_update = 2132017289;
        public static final int first_tips_content = 2132017290;
        public static final int first_tips_title = 2132017291;
        public static final int fwversion = 2132017292;

        public static final int game_mode = 2132017293;
        public static final int gender = 2132017294;
        public static final int gender_female = 2132017295;
        public static final int gender_male = 2132017296;
        public static final int gender_non_binary = 2132017297;
        public static final int gender_prefer_not_to_say = 2132017298;

        public static final int hearing_calibration_abort_calibration_button = 2132017299;
        public static final int hearing_calibration_calibration_title = 2132017300;
        public static final int hearing_calibration_exit_button = 2132017301;
        public static final int hearing_calibration_exit_popup_text = 2132017302;
        public static final int hearing_calibration_interrupted = 2132017303;
        public static final int hearing_calibration_next_dynamic_button = 2132017304;
        public static final int hearing_calibration_next_tone_title = 2132017305;
        public static final int hearing_calibration_onboarding_info_1 = 2132017306;
        public static final int hearing_calibration_onboarding_title_1 = 2132017307;
        public static final int hearing_calibration_onboarding_title_2 = 2132017308;
        public static final int hearing_calibration_onboarding_title_3 = 2132017309;
        public static final int hearing_calibration_onboarding_title_4 = 2132017310;
        public static final int hearing_calibration_peer_disconnected_text = 2132017311;
        public static final int hearing_calibration_peer_disconnected_title = 2132017312;
        public static final int hearing_calibration_preparing_title = 2132017313;
        public static final int hearing_calibration_reconnect_button = 2132017314;
        public static final int hearing_calibration_reconnect_fail_text = 2132017315;
        public static final int hearing_calibration_reconnect_fail_title = 2132017316;
        public static final int hearing_calibration_reconnected_text = 2132017317;
        public static final int hearing_calibration_reconnected_title = 2132017318;
        public static final int hearing_calibration_reconnecting = 2132017319;
        public static final int hearing_calibration_reconnecting_text = 2132017320;
        public static final int hearing_calibration_restart_text = 2132017321;
        public static final int hearing_calibration_save_profile_info = 2132017322;
        public static final int hearing_calibration_save_profile_title = 2132017323;
        public static final int hearing_calibration_start_button = 2132017324;
        public static final int hearing_calibration_volume_info_text = 2132017325;
        public static final int hearing_measurement = 2132017326;
        public static final int hearing_protection = 2132017327;
        public static final int high_tones = 2132017329;

        public static final int immersive_audio = 2132017332;

        public static final int keyset_anc = 2132017334;
        public static final int keyset_game_mode = 2132017335;
        public static final int keyset_last_one = 2132017336;
        public static final int keyset_next_one = 2132017337;
        public static final int keyset_no_action = 2132017338;
        public static final int keyset_none = 2132017339;
        public static final int keyset_pass_through = 2132017340;
        public static final int keyset_play_pause = 2132017341;
        public static final int keyset_vol_down = 2132017342;
        public static final int keyset_vol_up = 2132017343;
        public static final int keyset_wake_up_siri = 2132017344;

        public static final int ldac = 2132017345;
        public static final int ldac_tips = 2132017346;
        public static final int le_audio = 2132017347;
        public static final int le_audio_tips = 2132017348;
        public static final int left_ear = 2132017349;
        public static final int legal = 2132017350;
        public static final int legal_pdf_name = 2132017351;
        public static final int licence_key = 2132017352;
        public static final int licenses_title = 2132017353;
        public static final int load_not_dev_found = 2132017354;
        public static final int low_tones = 2132017356;

        public static final int menu_about = 2132017395;
        public static final int menu_app_version = 2132017396;
        public static final int menu_aspen_version = 2132017397;
        public static final int menu_fw_version = 2132017398;
        public static final int menu_headphones = 2132017399;
        public static final int menu_licenses = 2132017400;
        public static final int menu_more = 2132017401;
        public static final int menu_privacy = 2132017402;
        public static final int menu_profiles = 2132017403;
        public static final int menu_terms = 2132017404;
        public static final int menu_version_divider = 2132017405;
        public static final int mid_tones = 2132017406;
        public static final int mode_pass_through1 = 2132017407;
        public static final int mode_pass_through2 = 2132017408;
        public static final int mode_pass_through3 = 2132017409;
        public static final int mode_pass_through4 = 2132017410;

        public static final int mult_point_tips = 2132017473;
        public static final int multipoint = 2132017474;

        public static final int no_headphones = 2132017478;

        public static final int open_settings_btn = 2132017480;
        public static final int ota_cur_ver = 2132017481;
        public static final int ota_err_tips = 2132017482;
        public static final int ota_error = 2132017483;
        public static final int ota_low_battery = 2132017484;
        public static final int ota_low_battery_title = 2132017485;
        public static final int ota_new_ver = 2132017486;
        public static final int ota_success = 2132017487;
        public static final int ota_tips1 = 2132017488;
        public static final int ota_tips2 = 2132017489;
        public static final int ota_tips3 = 2132017490;
        public static final int ota_title = 2132017491;
        public static final int ota_update = 2132017492;
        public static final int ota_updateing = 2132017493;
        public static final int ota_updateing_tips = 2132017494;

        public static final int pass_through_level = 2132017495;
        public static final int pdf_name = 2132017501;
        public static final int permission_tips = 2132017502;
        public static final int permissions_blocked_header = 2132017503;
        public static final int personal_transparency = 2132017504;
        public static final int power_off = 2132017505;
        public static final int power_off_tips = 2132017506;
        public static final int privacy_policy = 2132017507;
        public static final int product_info = 2132017508;
        public static final int product_instructions = 2132017509;
        public static final int profile_activated = 2132017510;
        public static final int profile_age_hint = 2132017511;
        public static final int profile_age_not_valid = 2132017512;
        public static final int profile_del = 2132017513;
        public static final int profile_delete_alert_text = 2132017514;
        public static final int profile_delete_alert_title = 2132017515;
        public static final int profile_export = 2132017516;
        public static final int profile_manage = 2132017517;
        public static final int profile_name_alert_title = 2132017518;
        public static final int profile_name_already_exist_error = 2132017519;
        public static final int profile_name_hint = 2132017520;
        public static final int profile_name_max_chars_reached = 2132017521;
        public static final int profile_name_min_chars_required = 2132017522;
        public static final int profile_rename = 2132017523;
        public static final int profiles_available = 2132017524;
        public static final int profiles_new_btn = 2132017525;

        public static final int remove = 2132017526;
        public static final int reset_all = 2132017527;
        public static final int reset_key_set = 2132017528;
        public static final int reset_key_tips = 2132017529;
        public static final int reset_tips = 2132017530;
        public static final int restart_tips = 2132017531;
        public static final int right_ear = 2132017532;

        public static final int safe_listening_header = 2132017533;
        public static final int safe_listening_level_description = 2132017534;
        public static final int safe_listening_level_warning = 2132017535;
        public static final int safe_listening_slider_label = 2132017536;
        public static final int safe_listening_slider_recommended = 2132017537;
        public static final int save = 2132017538;

        public static final int searching = 2132017541;

        public static final int select_preset = 2132017544;
        public static final int select_preset_eq = 2132017545;
        public static final int setting = 2132017546;
        public static final int sound_level = 2132017549;
        public static final int sound_normalizer = 2132017550;
        public static final int spatial_description = 2132017551;
        public static final int spatial_le_audio_tips = 2132017552;
        public static final int spatial_room = 2132017553;
        public static final int spatial_subtle = 2132017554;
        public static final int spatial_subtle_plus = 2132017555;
        public static final int spatial_tips = 2132017556;
        public static final int spatial_title = 2132017557;
        public static final int start = 2132017558;
        public static final int start_scanning = 2132017559;
        public static final int stay = 2132017561;

        public static final int sub_airplane = 2132017562;
        public static final int sub_anc_music_first = 2132017563;
        public static final int sub_anc_normal = 2132017564;
        public static final int sub_anc_wind = 2132017565;
        public static final int sub_bass_boost = 2132017566;
        public static final int sub_clarity = 2132017567;
        public static final int sub_custom_eq1 = 2132017568;
        public static final int sub_custom_eq2 = 2132017569;
        public static final int sub_custom_eq3 = 2132017570;
        public static final int sub_custom_eq4 = 2132017571;
        public static final int sub_custom_eq5 = 2132017572;
        public static final int sub_default = 2132017573;
        public static final int sub_flat = 2132017574;
        public static final int sub_high = 2132017575;
        public static final int sub_intermediate = 2132017576;
        public static final int sub_low = 2132017577;
        public static final int sub_noise_cancel_first = 2132017578;
        public static final int sub_pass_through_human = 2132017579;
        public static final int sub_pass_through_normal = 2132017580;
        public static final int sub_sound_quality_first = 2132017581;
        public static final int sub_train = 2132017582;

        public static final int sure = 2132017583;

        public static final int tips_add_remote_profile = 2132017584;
        public static final int title_add_remote_profile = 2132017585;
        public static final int title_function = 2132017586;
        public static final int title_link = 2132017587;
        public static final int title_other = 2132017588;
        public static final int title_setting = 2132017589;

        public static final int touch_btn_set_funs = 2132017591;
        public static final int touch_btn_set_playback = 2132017592;
        public static final int turn_off_tips = 2132017593;

        public static final int unavailable = 2132017594;

        public static final int voice_prompt = 2132017595;
        public static final int voice_prompts = 2132017596;
        public static final int vol_level = 2132017597;
        public static final int vol_level_setting = 2132017598;
    }

    public static final class xml {
        private xml() {}
        public static final int file_paths = 2132213761;
        public static final int network_security_config = 2132213762;
    }

    public static final class style {
        private style() {}

        public static final int EqBall = 2132082979;
        public static final int LightOnDark = 2132082980;
        public static final int LightOnDark_Text = 2132082981;
        public static final int LightOnDark_Text_Header = 2132082982;
        public static final int LightOnDark_Text_Header_Medium = 2132082983;
        public static final int LinearProgressIndicator = 2132082984;
        public static final int Text = 2132083099;
        public static final int Text_About = 2132083100;
        public static final int Text_Header = 2132083101;
        public static final int Text_Header_About = 2132083102;
        public static final int Text_Header_Large = 2132083103;
        public static final int Text_Header_Medium = 2132083104;
        public static final int Text_Header_Small = 2132083105;
        public static final int Text_Header_Xlarge = 2132083106;
        public static final int Text_Info = 2132083107;
        public static final int Text_Legend = 2132083108;
        public static final int Text_ListItem = 2132083109;
        public static final int Text_ListItem_Small = 2132083110;
        public static final int Text_ListItem_Small_Selected = 2132083111;
        public static final int Text_PageTitle = 2132083112;
        public static final int Text_Tooltip = 2132083113;

        public static final int Theme_AppTheme = 2132083256;
        public static final int Theme_NuarlApp = 2132083340;

        public static final int Widget_App_Button_OutlinedButton_IconOnly = 2132083455;
    }

    public static final class styleable {
        private styleable() {}

        public static final int MediumBold_TextView_strokeWidth = 0x00;

        public static final int[] MediumBold_TextView = { R.attr.strokeWidth };
    }
}
