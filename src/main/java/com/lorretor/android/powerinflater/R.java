package com.lorretor.android.powerinflater;

public final class R {
    public static final class attr {
    }
    public static final class id {
        public static final int checked_tag=0x7f0d0003;
    }
    public static final class styleable {
    }
}
