package com.lorretor.android.volley;

public final class R {
    public static final class string {
        public static final int core_device_size = 0x7f06002a;
        public static final int network_unavailable = 0x7f06009e;
        public static final int server_error = 0x7f0600bc;
        public static final int parse_error = 0x7f0600ae;
        public static final int timeout_error = 0x7f0600c7;
        public static final int client_error_code = 0x7f06005d;
        public static final int server_error_code = 0x7f0600bd;
    }
    public static final class style {
        public static final int no_height_wrap = 0x7f09009c;
        public static final int no_height_match = 0x7f09009b;
        public static final int no_width_wrap = 0x7f09009e;
        public static final int no_width_match = 0x7f09009d;
        public static final int wrap = 0x7f09009f;
        public static final int match_height = 0x7f090099;
        public static final int match = 0x7f090098;
        public static final int match_width = 0x7f09009a;
    }
}
