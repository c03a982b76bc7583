package com.beltetor.solo.widget;

public final class R {
	private R() {
	}

	public static final class id {

		private id() { }

		public static final int border = 0x7f110f61;
		public static final int button = 0x7f110f62;
		public static final int divider = 0x7f11028e;
		public static final int horizontal = 0x7f11008b;
		public static final int message = 0x7f11012b;
		public static final int progress_bar = 0x7f110f22;
		public static final int vertical = 0x7f11008c;
		public static final int ll_btn = 0x7f110ab3;
		public static final int tv_hint = 0x7f110183;
		public static final int tv_title = 0x7f1101c3;
		public static final int btn_neg = 0x7f110f59;
		public static final int btn_pos = 0x7f110f5b;
		public static final int tv_content = 0x7f1103c8;
		public static final int view_vertical_line = 0x7f110f5a;

	}

	public static final class layout {

		private layout() {
		}

		public static final int widget_dialog_common = 0x7f04053c;
		public static final int widget_dlg_loading = 0x7f04053d;
		public static final int widget_supertoast = 0x7f040542;
		public static final int widget_supertoast_button = 0x7f040543;
		public static final int widget_supertoast_progress_bar = 0x7f040544;
		public static final int widget_supertoast_progress_circle = 0x7f040545;
		public static final int widget_view_red_dot_hint = 0x7f04054b;

	}
	
	public static final class string {

		private string() { }

		public static final int app_name = 0x7f0a0081;

	}
	
	public static final class anim {

		private anim() { }

		public static final int widget_anim_loading = 0x7f050050;

	}

	public static final class attr {

		private attr() { }

		public static final int widget_title = 0x7f01007a;
		public static final int widget_linkColor = 0x7f010078;
		public static final int widget_backgroundColor = 0x7f010075;
		public static final int widget_borderColor = 0x7f010076;
		public static final int widget_borderWidth = 0x7f010077;
		public static final int widget_orientation = 0x7f010079;

		public static final int WidgetLoadingStyle = 0x7f010000;
		public static final int shadowColor = 0x7f01030e;
		public static final int shadowRadius = 0x7f01030f;
		public static final int shadowDx = 0x7f010310;
		public static final int shadowDy = 0x7f010311;
		public static final int radius = 0x7f010312;
		public static final int shadowShape = 0x7f010313;
		public static final int shadowSide = 0x7f010314;

		public static final int widget_loading_view_size = 0x7f0103d5;

	}
	
	public static final class drawable {

		private drawable() { }

		public static final int widget_cor_rect_12_white_bg_1_px_ebebeb_border = 0x7f020d99;

		public static final int widget_ic_circle_loading = 0x7f020d9a;

		public static final int widget_selector_button_kitkat = 0x7f020d9b;

		public static final int widget_selector_button_lollipop = 0x7f020d9c;

		public static final int widget_selector_button_standard = 0x7f020d9d;

		public static final int widget_shape_circle_solid_red = 0x7f020d9e;

		public static final int widget_shape_cor_10_solid_red = 0x7f020d9f;

		public static final int widget_shape_cor_20_solid_white = 0x7f020da0;

		public static final int widget_shape_cor_4_solid_c0000000 = 0x7f020da1;

	}

	public static final class style {

		private style() {
		}

		public static final int loading = 0x7f0c0273;

		public static final int Dialog_Tip = 0x7f0c0110;

		public static final int Dialog_Progress = 0x7f0c010f;

		public static final int bottom_line_1px = 0x7f0c023d;

	}

	public static final class color {

		private color() { }

		public static final int grey_999999 = 0x7f0f0108;
		public static final int grey_F6F6F6 = 0x7f0f010a;
		public static final int green_44D45C = 0x7f0f0105;
		public static final int grey_E7E7E7 = 0x7f0f0109;
		public static final int yellow_E2C147 = 0x7f0f0284;
		public static final int red_FF4A68 = 0x7f0f01f0;
		public static final int black_333333 = 0x7f0f0030;
		public static final int blue_0097FF = 0x7f0f0035;
		public static final int white = 0x7f0f027a;
		public static final int white_EBEBEB = 0x7f0f027c;
	}

	public static final class dimen {

		private dimen() { }

		public static final int dp_1 = 0x7f0b011c;
		public static final int dp_2 = 0x7f0b0167;
		public static final int dp_4 = 0x7f0b01b0;
		public static final int dp_8 = 0x7f0b01e5;
		public static final int dp_10 = 0x7f0b011d;
		public static final int dp_14 = 0x7f0b0141;
		public static final int dp_16 = 0x7f0b0151;
		public static final int dp_18 = 0x7f0b015b;

	}

	public static final class styleable {

		private styleable() { }

		public static final int[] ShadowLayout = {
				0x7f01030e, 0x7f01030f, 0x7f010310, 0x7f010311, 0x7f010312, 0x7f010313, 0x7f010314
		};
		public static final int ShadowLayout_shadowColor = 0;
		public static final int ShadowLayout_shadowRadius = 1;
		public static final int ShadowLayout_shadowDx = 2;
		public static final int ShadowLayout_shadowDy = 3;
		public static final int ShadowLayout_radius = 4;
		public static final int ShadowLayout_shadowShape = 5;
		public static final int ShadowLayout_shadowSide = 6;

		public static final int[] WidgetLoadingView = {
				0x010101a5, 0x7f0103d5
		};
		public static final int WidgetLoadingView_android_color = 0;
		public static final int WidgetLoadingView_widget_loading_view_size = 1;
	}
}
