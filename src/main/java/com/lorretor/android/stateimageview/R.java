package com.lorretor.android.stateimageview;

public final class R {
    public static final class attr {
        public static final int progressBarByTag=0x7f010083;
        public static final int sampleSize=0x7f010084;
    }
    public static final class id {
        public static final int imageView=0x7f0d0099;
        public static final int progressBar=0x7f0d009a;
    }
    public static final class layout {
        public static final int urlimageview=0x7f030036;
    }
    public static final class styleable {
        /** Attributes that can be used with a URLImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #URLImageView_progressBarByTag progressBarByTag}</code></td><td></td></tr>
           <tr><td><code>{@link #URLImageView_sampleSize sampleSize}</code></td><td></td></tr>
           </table>
           @see #URLImageView_progressBarByTag
           @see #URLImageView_sampleSize
         */
        public static final int[] URLImageView = {
            0x7f010083, 0x7f010084
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.stateimageview.R.attr#progressBarByTag}
          attribute's value can be found in the {@link #URLImageView} array.
        */
        public static final int URLImageView_progressBarByTag = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.stateimageview.R.attr#sampleSize}
          attribute's value can be found in the {@link #URLImageView} array.
        */
        public static final int URLImageView_sampleSize = 1;
    }
}
