package com.lorretor.android.activitymodule;

public final class R {
	public static final class anim {
		public static final int none = 0x7f040006;
		public static final int slide_in_down = 0x7f040007;
		public static final int slide_in_left = 0x7f040008;
		public static final int slide_in_right = 0x7f040009;
		public static final int slide_out_down = 0x7f04000a;
		public static final int slide_out_left = 0x7f04000b;
		public static final int slide_out_right = 0x7f04000c;
	}
	public static final class id {
		public static final int ContentView = 0x7f0d0060;
		public static final int leftPane = 0x7f0d0098;
	}
	public static final class layout {
		public static final int rootlayer = 0x7f030032;
		public static final int toc = 0x7f030035;
	}
	public static final class string {
		public static final int core_device_size = 0x7f06002a;
	}
	public static final class style {
		public static final int match = 0x7f090098;
		public static final int match_height = 0x7f090099;
		public static final int match_width = 0x7f09009a;
		public static final int no_height_match = 0x7f09009b;
		public static final int no_height_wrap = 0x7f09009c;
		public static final int no_width_match = 0x7f09009d;
		public static final int no_width_wrap = 0x7f09009e;
		public static final int wrap = 0x7f09009f;
	}
}
