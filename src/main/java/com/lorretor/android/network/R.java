package com.lorretor.android.network;

public final class R {
    public static final class style {
        public static final int match = 2131296408;
        public static final int match_height = 2131296409;
        public static final int match_width = 2131296410;
        public static final int no_height_match = 2131296411;
        public static final int no_height_wrap = 2131296412;
        public static final int no_width_match = 2131296413;
        public static final int no_width_wrap = 2131296414;
        public static final int wrap = 2131296415;
    }

    public static final class string {
        public static final int core_device_size = 2131099690;
    }
}
