package com.zy.view;

/** Application-specific resources. */
public final class R {
	private R() {}
	public static final class anim {
		private anim() {}
		public static final int switch_alpha_in = 2130772081;
		public static final int switch_alpha_out = 2130772082;
		public static final int switch_tran_left = 2130772083;
		public static final int switch_tran_right = 2130772084;
	}
	public static final class attr {
		private attr() {}
		public static final int defaultSelect = 2130903446;
	}
	public static final class color {
		private color() {}
		public static final int select_color = 2131034993;
	}
	public static final class drawable {
		private drawable() {}
		public static final int switch_bg_circle_solid_yellow = 2131165633;
		public static final int switch_bg_circle_solid_white_border_yellow = 2131165631;
		public static final int switch_bg_circle_solid_white_border_yellow_select = 2131165632;
	}
	public static final class id {
		private id() {}
		public static final int selectBgText = 2131231416;
		public static final int switchRel = 2131231484;
		public static final int linear = 2131231155;
	}
	public static final class layout {
		private layout() {}
		public static final int zy_switch_view = 2131427559;
	}
	public static final class string {
		private string() {}
		public static final int app_name = 2131755036;
	}
	public static final class styleable {
		private styleable() {}
		public static final int[] SwitchLayout = { 2130903446 };
		public static final int SwitchLayout_defaultSelect = 0;
	}
}
