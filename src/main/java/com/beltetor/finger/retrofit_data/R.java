package com.beltetor.finger.retrofit_data;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int font = 2130772570;
        public static final int fontProviderAuthority = 2130772563;
        public static final int fontProviderCerts = 2130772566;
        public static final int fontProviderFetchStrategy = 2130772567;
        public static final int fontProviderFetchTimeout = 2130772568;
        public static final int fontProviderPackage = 2130772564;
        public static final int fontProviderQuery = 2130772565;
        public static final int fontStyle = 2130772569;
        public static final int fontWeight = 2130772571;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131558400;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131689472;
        public static final int notification_icon_bg_color = 2131689864;
        public static final int ripple_material_light = 2131689976;
        public static final int secondary_text_default_material_light = 2131689982;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131427520;
        public static final int compat_button_inset_vertical_material = 2131427521;
        public static final int compat_button_padding_horizontal_material = 2131427522;
        public static final int compat_button_padding_vertical_material = 2131427523;
        public static final int compat_control_corner_material = 2131427524;
        public static final int notification_action_icon_size = 2131428321;
        public static final int notification_action_text_size = 2131428322;
        public static final int notification_big_circle_margin = 2131428323;
        public static final int notification_content_margin_start = 2131427357;
        public static final int notification_large_icon_height = 2131428324;
        public static final int notification_large_icon_width = 2131428325;
        public static final int notification_main_column_padding_top = 2131427358;
        public static final int notification_media_narrow_margin = 2131427359;
        public static final int notification_right_icon_size = 2131428326;
        public static final int notification_right_side_padding_top = 2131427355;
        public static final int notification_small_icon_background_padding = 2131428327;
        public static final int notification_small_icon_size_as_large = 2131428328;
        public static final int notification_subtext_size = 2131428329;
        public static final int notification_top_pad = 2131428330;
        public static final int notification_top_pad_large_text = 2131428331;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2130839832;
        public static final int notification_bg = 2130839833;
        public static final int notification_bg_low = 2130839834;
        public static final int notification_bg_low_normal = 2130839835;
        public static final int notification_bg_low_pressed = 2130839836;
        public static final int notification_bg_normal = 2130839837;
        public static final int notification_bg_normal_pressed = 2130839838;
        public static final int notification_icon_background = 2130839839;
        public static final int notification_template_icon_bg = 2130840997;
        public static final int notification_template_icon_low_bg = 2130840998;
        public static final int notification_tile_bg = 2130839840;
        public static final int notify_panel_notification_icon_bg = 2130839842;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131822535;
        public static final int action_divider = 2131822546;
        public static final int action_image = 2131822536;
        public static final int action_text = 2131822537;
        public static final int actions = 2131822554;
        public static final int async = 2131820737;
        public static final int blocking = 2131820738;
        public static final int chronometer = 2131822550;
        public static final int forever = 2131820739;
        public static final int icon = 2131820800;
        public static final int icon_group = 2131822555;
        public static final int info = 2131822551;
        public static final int italic = 2131820740;
        public static final int line1 = 2131820588;
        public static final int line3 = 2131820589;
        public static final int normal = 2131820686;
        public static final int notification_background = 2131822552;
        public static final int notification_main_column = 2131822548;
        public static final int notification_main_column_container = 2131822547;
        public static final int right_icon = 2131822553;
        public static final int right_side = 2131822549;
        public static final int text = 2131820632;
        public static final int text2 = 2131820633;
        public static final int time = 2131822449;
        public static final int title = 2131820638;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131623954;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2130969118;
        public static final int notification_action_tombstone = 2130969119;
        public static final int notification_template_custom_big = 2130969127;
        public static final int notification_template_icon_group = 2130969128;
        public static final int notification_template_part_chronometer = 2130969132;
        public static final int notification_template_part_time = 2130969133;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361921;
        public static final int status_bar_notification_info_overflow = 2131361831;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131492988;
        public static final int TextAppearance_Compat_Notification_Info = 2131492989;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493218;
        public static final int TextAppearance_Compat_Notification_Time = 2131492992;
        public static final int TextAppearance_Compat_Notification_Title = 2131492994;
        public static final int Widget_Compat_NotificationActionContainer = 2131493000;
        public static final int Widget_Compat_NotificationActionText = 2131493001;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130772563, 2130772564, 2130772565, 2130772566, 2130772567, 2130772568};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130772569, 2130772570, 2130772571, 2130772572, 2130772573};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }
}
