package com.garvarel;

public final class R {

    public static final class array {
        public static final int beats = 2131755008;

        private array() {
        }
    }

    public static final class attr {
        public static final int centerImgRes = 2130772647;
        public static final int totalRadioButtons = 2130772648;

        private attr() {
        }
    }

    public static final class color {
        public static final int bgGray = 2131689507;
        public static final int big1Color = 2131689515;
        public static final int blue = 2131689524;
        public static final int colorAscent = 2131689546;
        public static final int color_primary = 2131689573;
        public static final int color_primary_dark = 2131689574;
        public static final int cursorColor = 2131689616;
        public static final int displayerBgColor = 2131689649;
        public static final int gray = 2131689723;
        public static final int gridviewline = 2131689740;
        public static final int ledOffColor = 2131689798;
        public static final int ledOnColor = 2131689799;
        public static final int lineColor = 2131689806;
        public static final int loopColor = 2131689822;
        public static final int white = 2131690106;
        public static final int whiteLine = 2131690107;
        public static final int white_background = 2131690109;

        private color() {
        }
    }

    public static final class drawable {
        public static final int btn_minus_selector = 2130837718;
        public static final int btn_plus_selector = 2130837719;

        private drawable() {
        }
    }

    public static final class id {
        public static final int beatspinner = 2131822469;
        public static final int btn_minus = 2131822472;
        public static final int btn_plus = 2131822473;
        public static final int btn_tuna = 2131823134;
        public static final int current_string = 2131823139;
        public static final int cursor_container = 2131823140;
        public static final int cursor_pic_view = 2131823141;
        public static final int cursor_tips = 2131823142;
        public static final int iv_center = 2131822505;
        public static final int iv_tune_line = 2131823138;
        public static final int ll_left = 2131822506;
        public static final int ll_right = 2131822507;
        public static final int moving_grid_view = 2131823136;
        public static final int multigroup = 2131823143;
        public static final int rotateImg = 2131822471;
        public static final int spinner_textview = 2131823000;
        public static final int sw_auto = 2131823144;
        public static final int tdisplayer = 2131822468;
        public static final int tv_beats = 2131822470;
        public static final int tv_bottomText = 2131823135;
        public static final int tv_mode_tune = 2131823145;
        public static final int tv_tune_desc = 2131823137;

        private id() {
        }
    }

    public static final class layout {
        public static final int metro_view = 2130969091;
        public static final int multi_group = 2130969102;
        public static final int spinner_default = 2130969309;
        public static final int spinner_dropdown = 2130969310;
        public static final int tuna_btn = 2130969363;
        public static final int tuna_view = 2130969364;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bpm_minus_normal = 2130903041;
        public static final int bpm_minus_press = 2130903042;
        public static final int bpm_plus_normal = 2130903043;
        public static final int bpm_plus_press = 2130903044;
        public static final int ic_launcher = 2130903070;
        public static final int metro_loop = 2130903091;
        public static final int metro_pause = 2130903092;
        public static final int metro_play = 2130903093;
        public static final int metro_scale = 2130903094;
        public static final int radio_off = 2130903097;
        public static final int radio_on = 2130903098;
        public static final int spinner_bgd = 2130903107;
        public static final int tuna_auto = 2130903108;
        public static final int tuna_dashboard = 2130903109;
        public static final int tuna_manul = 2130903110;
        public static final int tuna_right = 2130903111;
        public static final int tuna_top = 2130903112;
        public static final int tune_bg = 2130903113;
        public static final int tune_guitar = 2130903114;
        public static final int tune_guitar_1 = 2130903115;
        public static final int tune_guitar_2 = 2130903116;
        public static final int tune_guitar_3 = 2130903117;
        public static final int tune_guitar_4 = 2130903118;
        public static final int tune_guitar_5 = 2130903119;
        public static final int tune_guitar_6 = 2130903120;
        public static final int tune_line_error = 2130903121;
        public static final int tune_line_right = 2130903122;
        public static final int tune_ukulele = 2130903123;
        public static final int tune_ukulele_1 = 2130903124;
        public static final int tune_ukulele_2 = 2130903125;
        public static final int tune_ukulele_3 = 2130903126;
        public static final int tune_ukulele_4 = 2130903127;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int guitar_c_a2 = 2131296259;
        public static final int guitar_c_b3 = 2131296260;
        public static final int guitar_c_d3 = 2131296261;
        public static final int guitar_c_e2 = 2131296262;
        public static final int guitar_c_e4 = 2131296263;
        public static final int guitar_c_g3 = 2131296264;
        public static final int strong = 2131296266;
        public static final int uk_a4 = 2131296267;
        public static final int uk_c4 = 2131296268;
        public static final int uk_e4 = 2131296269;
        public static final int uk_g4 = 2131296270;

        private raw() {
        }
    }

    public static final class string {
        public static final int add_new_tune = 2131361918;
        public static final int app_name = 2131361921;
        public static final int auto = 2131361929;
        public static final int cancel = 2131361938;
        public static final int delete = 2131361998;
        public static final int delete_tune_confirm = 2131362011;
        public static final int drop_d = 2131362031;
        public static final int edit = 2131362032;
        public static final int icon = 2131362292;
        public static final int mic_sensitivity = 2131362377;
        public static final int note_select_toast = 2131362409;
        public static final int ok = 2131362414;
        public static final int open_d = 2131362416;
        public static final int pick_a_note = 2131362441;
        public static final int select_tune = 2131362558;
        public static final int set_microphone_sensitivity = 2131362570;
        public static final int set_note = 2131362571;
        public static final int settings = 2131362572;
        public static final int standard_tune = 2131362586;
        public static final int tune_name = 2131362653;
        public static final int tune_name_empty_toast = 2131362654;
        public static final int tune_name_exist_toast = 2131362655;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] MultiGroup = {R.attr.centerImgRes, R.attr.totalRadioButtons};
        public static final int MultiGroup_centerImgRes = 0;
        public static final int MultiGroup_totalRadioButtons = 1;

        private styleable() {
        }
    }

    private R() {
    }
}
