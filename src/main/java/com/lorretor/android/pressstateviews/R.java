package com.lorretor.android.pressstateviews;

public final class R {
    public static final class attr {
        public static final int enabled=0x7f010020;
        public static final int highlighted=0x7f010022;
        public static final int ignorePadding=0x7f010024;
        public static final int normalTextColor=0x7f01002c;
        public static final int pressTextColor=0x7f01002d;
        public static final int transparentColor=0x7f010044;
    }
    public static final class color {
        public static final int press_state_button_normal_text_color=0x7f0c0045;
        public static final int press_state_button_press_text_color=0x7f0c0046;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200cc;
    }
    public static final class layout {
        public static final int main=0x7f03002f;
    }
    public static final class string {
        public static final int app_name=0x7f060052;
    }
    public static final class styleable {
        /** Attributes that can be used with a PressStateButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateButton_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateButton_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateButton_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateButton_normalTextColor com.lorretor.android.pressstateviews:normalTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateButton_pressTextColor com.lorretor.android.pressstateviews:pressTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateButton_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateButton_enabled
           @see #PressStateButton_highlighted
           @see #PressStateButton_ignorePadding
           @see #PressStateButton_normalTextColor
           @see #PressStateButton_pressTextColor
           @see #PressStateButton_transparentColor
         */
        public static final int[] PressStateButton = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f01002c,
            0x7f01002d, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateButton} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateButton_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateButton} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateButton_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateButton} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateButton_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#normalTextColor}
          attribute's value can be found in the {@link #PressStateButton} array.
          @attr name com.lorretor.android.pressstateviews:normalTextColor
        */
        public static final int PressStateButton_normalTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#pressTextColor}
          attribute's value can be found in the {@link #PressStateButton} array.
          @attr name com.lorretor.android.pressstateviews:pressTextColor
        */
        public static final int PressStateButton_pressTextColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateButton} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateButton_transparentColor = 5;
        /** Attributes that can be used with a PressStateCheckBox.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateCheckBox_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateCheckBox_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateCheckBox_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateCheckBox_normalTextColor com.lorretor.android.pressstateviews:normalTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateCheckBox_pressTextColor com.lorretor.android.pressstateviews:pressTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateCheckBox_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateCheckBox_enabled
           @see #PressStateCheckBox_highlighted
           @see #PressStateCheckBox_ignorePadding
           @see #PressStateCheckBox_normalTextColor
           @see #PressStateCheckBox_pressTextColor
           @see #PressStateCheckBox_transparentColor
         */
        public static final int[] PressStateCheckBox = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f01002c,
            0x7f01002d, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateCheckBox} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateCheckBox_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateCheckBox} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateCheckBox_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateCheckBox} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateCheckBox_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#normalTextColor}
          attribute's value can be found in the {@link #PressStateCheckBox} array.
          @attr name com.lorretor.android.pressstateviews:normalTextColor
        */
        public static final int PressStateCheckBox_normalTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#pressTextColor}
          attribute's value can be found in the {@link #PressStateCheckBox} array.
          @attr name com.lorretor.android.pressstateviews:pressTextColor
        */
        public static final int PressStateCheckBox_pressTextColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateCheckBox} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateCheckBox_transparentColor = 5;
        /** Attributes that can be used with a PressStateFrameLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateFrameLayout_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateFrameLayout_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateFrameLayout_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateFrameLayout_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateFrameLayout_enabled
           @see #PressStateFrameLayout_highlighted
           @see #PressStateFrameLayout_ignorePadding
           @see #PressStateFrameLayout_transparentColor
         */
        public static final int[] PressStateFrameLayout = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateFrameLayout} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateFrameLayout_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateFrameLayout} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateFrameLayout_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateFrameLayout} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateFrameLayout_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateFrameLayout} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateFrameLayout_transparentColor = 3;
        /** Attributes that can be used with a PressStateImageButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateImageButton_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateImageButton_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateImageButton_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateImageButton_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateImageButton_enabled
           @see #PressStateImageButton_highlighted
           @see #PressStateImageButton_ignorePadding
           @see #PressStateImageButton_transparentColor
         */
        public static final int[] PressStateImageButton = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateImageButton} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateImageButton_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateImageButton} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateImageButton_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateImageButton} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateImageButton_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateImageButton} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateImageButton_transparentColor = 3;
        /** Attributes that can be used with a PressStateLinearLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateLinearLayout_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateLinearLayout_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateLinearLayout_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateLinearLayout_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateLinearLayout_enabled
           @see #PressStateLinearLayout_highlighted
           @see #PressStateLinearLayout_ignorePadding
           @see #PressStateLinearLayout_transparentColor
         */
        public static final int[] PressStateLinearLayout = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateLinearLayout} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateLinearLayout_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateLinearLayout} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateLinearLayout_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateLinearLayout} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateLinearLayout_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateLinearLayout} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateLinearLayout_transparentColor = 3;
        /** Attributes that can be used with a PressStateRelativeLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateRelativeLayout_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateRelativeLayout_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateRelativeLayout_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateRelativeLayout_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateRelativeLayout_enabled
           @see #PressStateRelativeLayout_highlighted
           @see #PressStateRelativeLayout_ignorePadding
           @see #PressStateRelativeLayout_transparentColor
         */
        public static final int[] PressStateRelativeLayout = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateRelativeLayout} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateRelativeLayout_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateRelativeLayout} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateRelativeLayout_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateRelativeLayout} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateRelativeLayout_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateRelativeLayout} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateRelativeLayout_transparentColor = 3;
        /** Attributes that can be used with a PressStateTextView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PressStateTextView_enabled com.lorretor.android.pressstateviews:enabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateTextView_highlighted com.lorretor.android.pressstateviews:highlighted}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateTextView_ignorePadding com.lorretor.android.pressstateviews:ignorePadding}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateTextView_normalTextColor com.lorretor.android.pressstateviews:normalTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateTextView_pressTextColor com.lorretor.android.pressstateviews:pressTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PressStateTextView_transparentColor com.lorretor.android.pressstateviews:transparentColor}</code></td><td></td></tr>
           </table>
           @see #PressStateTextView_enabled
           @see #PressStateTextView_highlighted
           @see #PressStateTextView_ignorePadding
           @see #PressStateTextView_normalTextColor
           @see #PressStateTextView_pressTextColor
           @see #PressStateTextView_transparentColor
         */
        public static final int[] PressStateTextView = {
            0x7f010020, 0x7f010022, 0x7f010024, 0x7f01002c,
            0x7f01002d, 0x7f010044
        };
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#enabled}
          attribute's value can be found in the {@link #PressStateTextView} array.
          @attr name com.lorretor.android.pressstateviews:enabled
        */
        public static final int PressStateTextView_enabled = 0;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#highlighted}
          attribute's value can be found in the {@link #PressStateTextView} array.
          @attr name com.lorretor.android.pressstateviews:highlighted
        */
        public static final int PressStateTextView_highlighted = 1;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#ignorePadding}
          attribute's value can be found in the {@link #PressStateTextView} array.
          @attr name com.lorretor.android.pressstateviews:ignorePadding
        */
        public static final int PressStateTextView_ignorePadding = 2;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#normalTextColor}
          attribute's value can be found in the {@link #PressStateTextView} array.
          @attr name com.lorretor.android.pressstateviews:normalTextColor
        */
        public static final int PressStateTextView_normalTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#pressTextColor}
          attribute's value can be found in the {@link #PressStateTextView} array.
          @attr name com.lorretor.android.pressstateviews:pressTextColor
        */
        public static final int PressStateTextView_pressTextColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.lorretor.android.pressstateviews.R.attr#transparentColor}
          attribute's value can be found in the {@link #PressStateTextView} array.
          @attr name com.lorretor.android.pressstateviews:transparentColor
        */
        public static final int PressStateTextView_transparentColor = 5;
    }
}
