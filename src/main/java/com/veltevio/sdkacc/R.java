package com.veltevio.sdkacc;

public final class R {

    public static final class anim {
        public static final int loading_progress_white = 0x7f090004;
    }

    public static final class attr {
        public static final int DrawableAndTextGravity = 0x7f0d0040;
        /**
         * 动画时长
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_animDuration
         */
        public static final int animDuration = 0x7f0d0036;
        /**
         * 阴影内部背景颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_backgroundColor
         */
        public static final int b_backgroundColor = 0x7f0d002a;
        /**
         * 四角圆角半径
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_cornerRadius
         */
        public static final int b_cornerRadius = 0x7f0d0021;
        /**
         * 左下角圆角半径
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_cornerRadiusBL
         */
        public static final int b_cornerRadiusBL = 0x7f0d0024;
        /**
         * 右下角圆角半径
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_cornerRadiusBR
         */
        public static final int b_cornerRadiusBR = 0x7f0d0025;
        /**
         * 左上角圆角半径
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_cornerRadiusTL
         */
        public static final int b_cornerRadiusTL = 0x7f0d0022;
        /**
         * 右上角圆角半径
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_cornerRadiusTR
         */
        public static final int b_cornerRadiusTR = 0x7f0d0023;
        /**
         * 阴影颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowColor
         */
        public static final int b_shadowColor = 0x7f0d0026;
        /**
         * 横向偏移量
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowDx
         */
        public static final int b_shadowDx = 0x7f0d0027;
        /**
         * 纵向偏移量
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowDy
         */
        public static final int b_shadowDy = 0x7f0d0028;
        /**
         * 阴影效果半径
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowRadius
         */
        public static final int b_shadowRadius = 0x7f0d0029;
        /**
         * 同时设置四个方向的阴影距离
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowMargin
         */
        public static final int b_shadowMargin = 0x7f0d001c;
        /**
         * 底部阴影距离
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowMarginBottom
         */
        public static final int b_shadowMarginBottom = 0x7f0d0020;
        /**
         * 左侧阴影距离
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowMarginLeft
         */
        public static final int b_shadowMarginLeft = 0x7f0d001e;
        /**
         * 右侧阴影距离
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowMarginRight
         */
        public static final int b_shadowMarginRight = 0x7f0d001f;
        /**
         * 顶部阴影距离
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowMarginTop
         */
        public static final int b_shadowMarginTop = 0x7f0d001d;
        /**
         * 阴影内部是否镂空
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowInsect
         */
        public static final int b_shadowInsect = 0x7f0d002b;
        /**
         * 底部阴影是否镂空
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowInsectBottom
         */
        public static final int b_shadowInsectBottom = 0x7f0d002f;
        /**
         * 左侧阴影是否镂空
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowInsectLeft
         */
        public static final int b_shadowInsectLeft = 0x7f0d002d;
        /**
         * 右侧阴影是否镂空
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowInsectRight
         */
        public static final int b_shadowInsectRight = 0x7f0d002e;
        /**
         * 顶部阴影是否镂空
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#BigShadowView_b_shadowInsectTop
         */
        public static final int b_shadowInsectTop = 0x7f0d002c;
        /**
         * 收缩起来时的最大行数
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_maxCollapsedLines
         */
        public static final int maxCollapsedLines = 0x7f0d0035;
        /**
         * Drawable to show in the button when collapsing
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_collapseDrawable
         */
        public static final int collapseDrawable = 0x7f0d003c;
        /**
         * Text to show in the button when collapsing
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_collapseText
         */
        public static final int collapseText = 0x7f0d003d;
        /**
         * The text color of the expand/collapse button
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_expandCollapseTextColor
         */
        public static final int expandCollapseTextColor = 0x7f0d003e;
        /**
         * The text color of the expand/collapse bg
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_expandCollapseTextBgColor
         */
        public static final int expandCollapseTextBgColor = 0x7f0d003f;
        /**
         * The LineSpacingMultiplier of the content (a.k.a. textView)
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_contentLineSpacingMultiplier
         */
        public static final int contentLineSpacingMultiplier = 0x7f0d0039;
        /**
         * The TextColor of the content (a.k.a. textView)
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_contentTextColor
         */
        public static final int contentTextColor = 0x7f0d0038;
        /**
         * The TextSize of the content (a.k.a. textView)
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_contentTextSize
         */
        public static final int contentTextSize = 0x7f0d0037;
        /**
         * Drawable to show in the button when expanding
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_expandDrawable
         */
        public static final int expandDrawable = 0x7f0d003a;
        /**
         * Text to show in the button when expanding
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ExpandableTextView_expandText
         */
        public static final int expandText = 0x7f0d003b;
        /**
         * 方向
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#FlowLayout_direction
         */
        public static final int direction = 0x7f0d0043;
        public static final int weightDefault = 0x7f0d0046;
        /**
         * 占满剩余空间时float百分比分母
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#FlowLayout_weightSum
         */
        public static final int weightSum = 0x7f0d0045;
        /**
         * 每行子控件需填满
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#FlowLayout_fillLines
         */
        public static final int fillLines = 0x7f0d0044;
        /**
         * 水平间距
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#FlowLayout_horizontalSpacing
         */
        public static final int horizontalSpacing = 0x7f0d0041;
        /**
         * 竖直间距
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#FlowLayout_verticalSpacing
         */
        public static final int verticalSpacing = 0x7f0d0042;
        /**
         * 是否居中填充
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#FlowLayout_centerJustified
         */
        public static final int centerJustified = 0x7f0d0047;
        public static final int layout_newLine = 0x7f0d0048;
        public static final int layout_horizontalSpacing = 0x7f0d0049;
        public static final int layout_verticalSpacing = 0x7f0d004a;
        public static final int layout_weight = 0x7f0d004b;
        public static final int layout_centerJustified = 0x7f0d004c;
        public static final int game_input_hint = 0x7f0d004d;
        public static final int game_input_right_text = 0x7f0d004f;
        public static final int game_input_text = 0x7f0d004e;
        /**
         * 背景颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#MsgView_mv_backgroundColor
         */
        public static final int mv_backgroundColor = 0x7f0d0050;
        /**
         * 圆角尺寸
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#MsgView_mv_cornerRadius
         */
        public static final int mv_cornerRadius = 0x7f0d0051;
        /**
         * 描边宽度
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#MsgView_mv_strokeWidth
         */
        public static final int mv_strokeWidth = 0x7f0d0052;
        /**
         * 描边颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#MsgView_mv_strokeColor
         */
        public static final int mv_strokeColor = 0x7f0d0053;
        /**
         * 圆角尺寸等于控件高度的一半
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#MsgView_mv_isRadiusHalfHeight
         */
        public static final int mv_isRadiusHalfHeight = 0x7f0d0054;
        /**
         * 控件宽和高是否相等
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#MsgView_mv_isWidthHeightEqual
         */
        public static final int mv_isWidthHeightEqual = 0x7f0d0055;
        /**
         * Whether to show the quote
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#QuoteTextView_is_show_quote
         */
        public static final int is_show_quote = 0x7f0d0056;
        public static final int is_use_gradient_color = 0x7f0d0057;
        public static final int quote_fill_color = 0x7f0d0058;
        public static final int quote_fill_end_color = 0x7f0d005a;
        public static final int quote_fill_start_color = 0x7f0d0059;
        public static final int quote_fill_width = 0x7f0d005b;
        public static final int quote_text_padding = 0x7f0d005c;
        public static final int is_quote_circle = 0x7f0d005d;
        /**
         * Radius of the rounded corner.
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundAngleImageView_corner_radius
         */
        public static final int corner_radius = 0x7f0d0060;
        /**
         * Width of the border.
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundAngleImageView_border_width
         */
        public static final int border_width = 0x7f0d0061;
        public static final int roundWidth = 0x7f0d005e;
        public static final int roundHeight = 0x7f0d005f;
        /**
         * Color of the border.
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundAngleImageView_border_color
         */
        public static final int border_color = 0x7f0d0062;
        /**
         * If set to true, the image view will be approximated to an
         *         oval shape.
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundAngleImageView_oval
         */
        public static final int oval = 0x7f0d0064;
        /**
         * Set this to true if you want ImageView to mutate the
         *         drawable before setting the given ScaleType.
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundAngleImageView_mutate_background
         */
        public static final int mutate_background = 0x7f0d0063;
        public static final int override_scaleType = 0x7f0d0065;
        public static final int rp_progressColor = 0x7f0d0066;
        public static final int rp_progressMax = 0x7f0d0067;
        public static final int rp_textShow = 0x7f0d0068;
        public static final int rp_textSize = 0x7f0d0069;
        public static final int rp_textColor = 0x7f0d006a;
        public static final int rp_borderColor = 0x7f0d006b;
        public static final int rp_borderWidth = 0x7f0d006c;
        public static final int rp_style = 0x7f0d006d;
        /**
         * 实心颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundView_solidColor
         */
        public static final int solidColor = 0x7f0d006e;
        /**
         * 空心线条颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundView_lineColor
         */
        public static final int lineColor = 0x7f0d006f;
        /**
         * 空心线条宽度
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#RoundView_lineWidth
         */
        public static final int lineWidth = 0x7f0d0070;
        public static final int tl_bar_color = 0x7f0d0071;
        public static final int tl_bar_stroke_color = 0x7f0d0072;
        public static final int tl_bar_stroke_width = 0x7f0d0073;
        /**
         * 文本
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#TagView_tagText
         */
        public static final int tagText = 0x7f0d008a;
        /**
         * Text size
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#TagView_tagTextSize
         */
        public static final int tagTextSize = 0x7f0d008b;
        public static final int tagTextColor = 0x7f0d008c;
        /**
         * Background color
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#TagView_tagColor
         */
        public static final int tagColor = 0x7f0d008d;
        /**
         * Background gradient start color
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#TagView_tagStartColor
         */
        public static final int tagStartColor = 0x7f0d008e;
        /**
         * Background gradient end color
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#TagView_tagEndColor
         */
        public static final int tagEndColor = 0x7f0d008f;
        /**
         * Use gradient color or not
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#TagView_useGradientColor
         */
        public static final int useGradientColor = 0x7f0d0090;
        public static final int tagPaddingLeft = 0x7f0d0091;
        public static final int tagPaddingRight = 0x7f0d0092;
        public static final int tagPaddingTop = 0x7f0d0093;
        public static final int tagPaddingBottom = 0x7f0d0094;
        public static final int tagDistanceOfTopToBottom = 0x7f0d0095;
        public static final int topLeft = 0x7f0d0096;
        public static final int topRight = 0x7f0d0097;
        public static final int bottomLeft = 0x7f0d0098;
        public static final int bottomRight = 0x7f0d0099;
        public static final int roundLeft = 0x7f0d009a;
        public static final int roundRight = 0x7f0d009b;
        /**
         * 背景颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ShadowView_backgroundColor
         */
        public static final int backgroundColor = 0x7f0d0083;
        /**
         * 圆角尺寸
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ShadowView_cornerRadius
         */
        public static final int cornerRadius = 0x7f0d0079;
        /**
         * 上左圆角尺寸
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ShadowView_cornerRadiusTL
         */
        public static final int cornerRadiusTL = 0x7f0d007a;
        public static final int cornerRadiusTR = 0x7f0d007b;
        public static final int cornerRadiusBL = 0x7f0d007c;
        public static final int cornerRadiusBR = 0x7f0d007d;
        /**
         * 前景蒙层颜色
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ShadowView_foregroundColor
         */
        public static final int foregroundColor = 0x7f0d007e;
        public static final int shadowColor = 0x7f0d007f;
        public static final int shadowDx = 0x7f0d0080;
        public static final int shadowDy = 0x7f0d0081;
        public static final int shadowRadius = 0x7f0d0082;
        public static final int shadowMargin = 0x7f0d0074;
        public static final int shadowMarginTop = 0x7f0d0075;
        public static final int shadowMarginLeft = 0x7f0d0076;
        public static final int shadowMarginRight = 0x7f0d0077;
        public static final int shadowMarginBottom = 0x7f0d0078;
        /**
         * 内部是否镂空
         * @attr ref
         *  com.veltevio.sdkacc.R.styleable#ShadowView_shadowInsect
         */
        public static final int shadowInsect = 0x7f0d0084;
        public static final int shadowInsectTop = 0x7f0d0085;
        public static final int shadowInsectLeft = 0x7f0d0086;
        public static final int shadowInsectRight = 0x7f0d0087;
        public static final int shadowInsectBottom = 0x7f0d0088;
        public static final int layout_gravity = 0x7f0d0089;
        public static final int tl_divider_color = 0x7f0d0000;
        public static final int tl_divider_padding = 0x7f0d0001;
        public static final int tl_divider_width = 0x7f0d0002;
        public static final int tl_indicator_anim_duration = 0x7f0d0003;
        public static final int tl_indicator_anim_enable = 0x7f0d0004;
        public static final int tl_indicator_bounce_enable = 0x7f0d0005;
        public static final int tl_indicator_color = 0x7f0d0006;
        public static final int tl_indicator_corner_radius = 0x7f0d0007;
        public static final int tl_indicator_gravity = 0x7f0d0008;
        public static final int tl_indicator_height = 0x7f0d0009;
        public static final int tl_indicator_margin_bottom = 0x7f0d000a;
        public static final int tl_indicator_margin_left = 0x7f0d000b;
        public static final int tl_indicator_margin_right = 0x7f0d000c;
        public static final int tl_indicator_margin_top = 0x7f0d000d;
        public static final int tl_indicator_style = 0x7f0d000e;
        public static final int tl_indicator_width = 0x7f0d000f;
        public static final int tl_indicator_width_equal_title = 0x7f0d0010;
        public static final int tl_tab_padding = 0x7f0d0011;
        public static final int tl_tab_space_equal = 0x7f0d0012;
        public static final int tl_tab_width = 0x7f0d0013;
        public static final int tl_textAllCaps = 0x7f0d0014;
        public static final int tl_textBold = 0x7f0d0015;
        public static final int tl_textSelectColor = 0x7f0d0016;
        public static final int tl_textUnselectColor = 0x7f0d0017;
        public static final int tl_textsize = 0x7f0d0018;
        public static final int tl_underline_color = 0x7f0d0019;
        public static final int tl_underline_gravity = 0x7f0d001a;
        public static final int tl_underline_height = 0x7f0d001b;
        public static final int tl_iconVisible = 0x7f0d0032;
        public static final int tl_iconGravity = 0x7f0d0033;
        public static final int tl_iconMargin = 0x7f0d0034;
        public static final int tl_iconWidth = 0x7f0d0030;
        public static final int tl_iconHeight = 0x7f0d0031;
    }

    public static final class color {
        public static final int activity_close_button = 0x7f050029;
        public static final int activity_second_title = 0x7f05002a;
        public static final int activity_second_title_background = 0x7f05002b;
        public static final int activity_title = 0x7f05002c;
        public static final int activity_title_background = 0x7f05002d;
        public static final int basic_common_blue = 0x7f05002e;
        public static final int basic_common_divider = 0x7f05002f;
        public static final int basic_common_divider_second = 0x7f050030;
        public static final int basic_common_purple = 0x7f050031;
        public static final int basic_font_gray_333 = 0x7f050032;
        public static final int basic_font_gray_666 = 0x7f050033;
        public static final int basic_font_gray_999 = 0x7f050034;
        public static final int color_default_icon = 0x7f050035;
        public static final int color_default_icon1 = 0x7f050036;
        public static final int color_default_icon2 = 0x7f050037;
        public static final int color_default_icon3 = 0x7f050038;
        public static final int color_default_icon4 = 0x7f050039;
        public static final int color_default_icon5 = 0x7f05003a;
        public static final int color_default_icon6 = 0x7f05003b;
        public static final int float_close_button = 0x7f05003c;
        public static final int float_title = 0x7f05003d;
        public static final int float_title_background = 0x7f05003e;
        public static final int input_cursor_color = 0x7f05003f;
        public static final int screenWaterMark = 0x7f050040;
        public static final int search_hot_key_default_color1 = 0x7f050041;
        public static final int search_hot_key_default_color2 = 0x7f050042;
        public static final int search_hot_key_default_color3 = 0x7f050043;
        public static final int search_hot_key_default_color4 = 0x7f050044;
        public static final int search_hot_key_default_color5 = 0x7f050045;
        public static final int search_hot_key_default_color6 = 0x7f050046;
        public static final int search_hot_key_default_color7 = 0x7f050047;
        public static final int shadow_view_default_shadow_color = 0x7f050048;
        public static final int shadow_view_foreground_color_dark = 0x7f050049;
        public static final int shadow_view_foreground_color_light = 0x7f05004a;
        public static final int tab_indicator_bg_color = 0x7f05004b;
        public static final int tab_indicator_text_select_color = 0x7f05004c;
        public static final int tab_indicator_text_unselect_color = 0x7f05004d;
        public static final int tab_indicator_underline_color = 0x7f05004e;
        public static final int title_bar_bg_color = 0x7f05004f;
        public static final int title_right_text = 0x7f050050;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0a000a;
        public static final int activity_vertical_margin = 0x7f0a000b;
        public static final int common_selector_radius = 0x7f0a000c;
        public static final int float_view_small_point_size = 0x7f0a000d;
        public static final int indicator_height = 0x7f0a000e;
        public static final int pt_16 = 0x7f0a000f;
        public static final int pt_18 = 0x7f0a0010;
        public static final int pt_20 = 0x7f0a0011;
        public static final int pt_22 = 0x7f0a0012;
        public static final int pt_24 = 0x7f0a0013;
        public static final int pt_26 = 0x7f0a0014;
        public static final int pt_28 = 0x7f0a0015;
        public static final int pt_30 = 0x7f0a0016;
        public static final int pt_32 = 0x7f0a0017;
        public static final int pt_34 = 0x7f0a0018;
        public static final int pt_36 = 0x7f0a0019;
        public static final int pt_38 = 0x7f0a001a;
        public static final int pt_40 = 0x7f0a001b;
        public static final int pt_48 = 0x7f0a001c;
        public static final int tab_indicator_height = 0x7f0a001d;
        public static final int tab_indicator_margin_top = 0x7f0a001e;
        public static final int tab_indicator_text_size = 0x7f0a001f;
        public static final int tab_indicator_underline_height = 0x7f0a0020;
        public static final int tab_indicator_width = 0x7f0a0021;
        public static final int title_right_text_size = 0x7f0a0022;
        public static final int title_size = 0x7f0a0023;
        public static final int top_bar_title = 0x7f0a0024;
        public static final int top_left_radius = 0x7f0a0025;
        public static final int top_right_radius = 0x7f0a0026;
    }

    public static final class drawable {
        public static final int basic_icon_back = 0x7f02012f;
        public static final int bg_black_toast = 0x7f0200c1;
        public static final int common_bg_dialog = 0x7f0200c6;
        public static final int complain_upload_pic = 0x7f020131;
        public static final int complain_upload_pic_close = 0x7f02012e;
        public static final int default_icon = 0x7f0200b7;
        public static final int default_icon_1 = 0x7f0200b4;
        public static final int default_icon_2 = 0x7f0200c3;
        public static final int default_icon_3 = 0x7f0200bd;
        public static final int default_icon_4 = 0x7f0200cb;
        public static final int default_icon_5 = 0x7f0200bf;
        public static final int default_icon_6 = 0x7f0200c8;
        public static final int e_delete_normal = 0x7f0200e2;
        public static final int e_delete_pressed = 0x7f020112;
        public static final int emoji_1f446 = 0x7f02010c;
        public static final int emoji_1f447 = 0x7f0200ea;
        public static final int emoji_1f448 = 0x7f0200d7;
        public static final int emoji_1f449 = 0x7f0200d8;
        public static final int emoji_1f44a = 0x7f0200ec;
        public static final int emoji_1f44b = 0x7f02010b;
        public static final int emoji_1f44c = 0x7f0200f1;
        public static final int emoji_1f44d = 0x7f0200f2;
        public static final int emoji_1f44e = 0x7f0200e0;
        public static final int emoji_1f44f = 0x7f0200e6;
        public static final int emoji_1f450 = 0x7f0200e3;
        public static final int emoji_1f47f = 0x7f0200fc;
        public static final int emoji_1f4a9 = 0x7f0200eb;
        public static final int emoji_1f4aa = 0x7f020103;
        public static final int emoji_1f525 = 0x7f020108;
        public static final int emoji_1f55a = 0x7f020116;
        public static final int emoji_1f55b = 0x7f0200de;
        public static final int emoji_1f600 = 0x7f020115;
        public static final int emoji_1f601 = 0x7f0200fa;
        public static final int emoji_1f602 = 0x7f02010e;
        public static final int emoji_1f603 = 0x7f0200e1;
        public static final int emoji_1f604 = 0x7f0200d9;
        public static final int emoji_1f605 = 0x7f02011c;
        public static final int emoji_1f606 = 0x7f0200df;
        public static final int emoji_1f607 = 0x7f0200da;
        public static final int emoji_1f608 = 0x7f0200f7;
        public static final int emoji_1f609 = 0x7f02010a;
        public static final int emoji_1f60a = 0x7f02011a;
        public static final int emoji_1f60b = 0x7f0200fd;
        public static final int emoji_1f60c = 0x7f020107;
        public static final int emoji_1f60d = 0x7f020117;
        public static final int emoji_1f60e = 0x7f020105;
        public static final int emoji_1f60f = 0x7f0200f6;
        public static final int emoji_1f610 = 0x7f02011f;
        public static final int emoji_1f611 = 0x7f02010f;
        public static final int emoji_1f612 = 0x7f020102;
        public static final int emoji_1f613 = 0x7f0200e8;
        public static final int emoji_1f614 = 0x7f0200dd;
        public static final int emoji_1f615 = 0x7f0200d3;
        public static final int emoji_1f616 = 0x7f0200f5;
        public static final int emoji_1f617 = 0x7f0200fb;
        public static final int emoji_1f618 = 0x7f020100;
        public static final int emoji_1f619 = 0x7f020113;
        public static final int emoji_1f61a = 0x7f0200db;
        public static final int emoji_1f61b = 0x7f020109;
        public static final int emoji_1f61c = 0x7f020118;
        public static final int emoji_1f61d = 0x7f0200d5;
        public static final int emoji_1f61e = 0x7f020110;
        public static final int emoji_1f61f = 0x7f0200cc;
        public static final int emoji_1f620 = 0x7f0200e7;
        public static final int emoji_1f621 = 0x7f02011e;
        public static final int emoji_1f622 = 0x7f020101;
        public static final int emoji_1f623 = 0x7f0200f4;
        public static final int emoji_1f624 = 0x7f0200cf;
        public static final int emoji_1f625 = 0x7f020120;
        public static final int emoji_1f626 = 0x7f0200e5;
        public static final int emoji_1f627 = 0x7f020104;
        public static final int emoji_1f628 = 0x7f020111;
        public static final int emoji_1f629 = 0x7f0200ce;
        public static final int emoji_1f62a = 0x7f0200d2;
        public static final int emoji_1f62b = 0x7f0200ed;
        public static final int emoji_1f62c = 0x7f020114;
        public static final int emoji_1f62d = 0x7f0200ff;
        public static final int emoji_1f62e = 0x7f0200e4;
        public static final int emoji_1f62f = 0x7f0200f0;
        public static final int emoji_1f630 = 0x7f0200e9;
        public static final int emoji_1f631 = 0x7f0200ef;
        public static final int emoji_1f632 = 0x7f0200f9;
        public static final int emoji_1f633 = 0x7f020121;
        public static final int emoji_1f634 = 0x7f0200d1;
        public static final int emoji_1f635 = 0x7f0200f3;
        public static final int emoji_1f636 = 0x7f0200f8;
        public static final int emoji_1f637 = 0x7f0200d4;
        public static final int emoji_1f64c = 0x7f0200dc;
        public static final int emoji_1f64f = 0x7f020106;
        public static final int emoji_1f68c = 0x7f0200d6;
        public static final int emoji_1f68f = 0x7f02010d;
        public static final int emoji_261d = 0x7f0200ee;
        public static final int emoji_263a = 0x7f0200d0;
        public static final int emoji_270a = 0x7f02011b;
        public static final int emoji_270b = 0x7f0200cd;
        public static final int emoji_270c = 0x7f020119;
        public static final int emoji_delete_selector = 0x7f0200bb;
        public static final int emoji_e11d = 0x7f0200fe;
        public static final int emoji_e408 = 0x7f02011d;
        public static final int emoji_grid_item_selector = 0x7f0200b0;
        public static final int express_item = 0x7f0200ae;
        public static final int float_title_background = 0x7f0200b3;
        public static final int gradient_left_to_right_transparent_to_white = 0x7f0200c5;
        public static final int ic_acc_web_entry = 0x7f02013e;
        public static final int ic_add_normal = 0x7f02013a;
        public static final int ic_add_pressed = 0x7f020140;
        public static final int ic_banner = 0x7f020132;
        public static final int ic_close = 0x7f02012c;
        public static final int ic_close_new = 0x7f020134;
        public static final int ic_edit_normal = 0x7f02012d;
        public static final int ic_edit_pressed = 0x7f020136;
        public static final int ic_indicator = 0x7f020124;
        public static final int ic_outside_ring = 0x7f020139;
        public static final int ic_setting_content = 0x7f02012a;
        public static final int ic_small_point_normal = 0x7f020126;
        public static final int ic_small_point_pressed = 0x7f02012b;
        public static final int ic_sub_normal = 0x7f02013c;
        public static final int ic_sub_pressed = 0x7f020125;
        public static final int ic_switch_end_normal = 0x7f020127;
        public static final int ic_switch_end_normal_new = 0x7f02013b;
        public static final int ic_switch_end_pressed = 0x7f020128;
        public static final int ic_switch_end_pressed_new = 0x7f020137;
        public static final int ic_switch_start_normal = 0x7f020135;
        public static final int ic_switch_start_normal_new = 0x7f020133;
        public static final int ic_switch_start_pressed = 0x7f020123;
        public static final int ic_switch_start_pressed_new = 0x7f02013d;
        public static final int icon_flower = 0x7f020138;
        public static final int icon_game_input_clear_text = 0x7f02013f;
        public static final int icon_loading_white = 0x7f0200b8;
        public static final int item_click = 0x7f0200b1;
        public static final int loading_background_50_black_solid_corner = 0x7f0200c0;
        public static final int onepxtransparent = 0x7f020122;
        public static final int selector_add = 0x7f0200b5;
        public static final int selector_dialog_item = 0x7f0200c4;
        public static final int selector_edit = 0x7f0200bc;
        public static final int selector_small_point = 0x7f0200c2;
        public static final int selector_sub = 0x7f0200c7;
        public static final int selector_switch = 0x7f0200b9;
        public static final int selector_switch_new = 0x7f0200c9;
        public static final int shape_bg_banner = 0x7f0200ad;
        public static final int shape_float_bg = 0x7f0200b2;
        public static final int shape_input_cursor = 0x7f0200ca;
        public static final int shape_insert_ring = 0x7f0200be;
        public static final int shape_red_dot = 0x7f0200ba;
        public static final int shape_setting_bg = 0x7f0200af;
        public static final int shape_stroke_blue = 0x7f0200b6;
        public static final int user_center_arrow_down = 0x7f020130;
        public static final int user_center_arrow_up = 0x7f020129;
    }

    public static final class id {
        public static final int BLOCK = 0x7f0600fa;
        public static final int BOTTOM = 0x7f0600f8;
        public static final int FILL = 0x7f060107;
        public static final int LEFT = 0x7f0600fd;
        public static final int NORMAL = 0x7f0600fb;
        public static final int RIGHT = 0x7f0600fe;
        public static final int STROKE = 0x7f060108;
        public static final int TOP = 0x7f0600f9;
        public static final int TRIANGLE = 0x7f0600fc;
        public static final int all = 0x7f060104;
        public static final int bottom = 0x7f060109;
        public static final int btn_run = 0x7f0600b9;
        public static final int button_close = 0x7f0600be;
        public static final int center = 0x7f0600ff;
        public static final int common_dialog_btn_neg = 0x7f0600e4;
        public static final int common_dialog_btn_pos = 0x7f0600e5;
        public static final int common_dialog_content = 0x7f0600e2;
        public static final int common_dialog_extend = 0x7f0600e3;
        public static final int common_dialog_root = 0x7f0600df;
        public static final int common_layout_content = 0x7f0600e0;
        public static final int common_dialog_title = 0x7f0600e1;
        public static final int complain_upload_pic_item = 0x7f0600ba;
        public static final int complain_upload_pic_item_close = 0x7f0600bc;
        public static final int complain_upload_pic_item_img = 0x7f0600bb;
        public static final int end = 0x7f06010e;
        public static final int exceptLast = 0x7f060105;
        public static final int float_top_bar = 0x7f0600bd;
        public static final int float_view_web_back = 0x7f0600cf;
        public static final int float_view_web_title = 0x7f0600d0;
        public static final int float_view_web_view = 0x7f0600d1;
        public static final int glide_custom_view_target_tag = 0x7f0600b6;
        public static final int horizontal = 0x7f060102;
        public static final int iv_middle = 0x7f0600d9;
        public static final int iv_tab_icon = 0x7f0600d5;
        public static final int iv_toast_icon = 0x7f0600db;
        public static final int layout_blank = 0x7f0600f0;
        public static final int layout_common_download_dialog_content = 0x7f0600e7;
        public static final int layout_common_download_dialog_root = 0x7f0600e6;
        public static final int layout_main = 0x7f0600ec;
        public static final int left = 0x7f060100;
        public static final int ll_tap = 0x7f0600d4;
        public static final int none = 0x7f060106;
        public static final int pb_loading = 0x7f0600ef;
        public static final int progress_bar_common_download_dialog = 0x7f0600e9;
        public static final int red_dot = 0x7f0600b8;
        public static final int right = 0x7f060101;
        public static final int rtv_msg_tip = 0x7f0600d3;
        public static final int setting_add = 0x7f0600c4;
        public static final int setting_banner = 0x7f0600c8;
        public static final int setting_banner_icon = 0x7f0600c9;
        public static final int setting_banner_indicator = 0x7f0600ca;
        public static final int setting_banner_text = 0x7f0600cb;
        public static final int setting_edit_bg = 0x7f0600c1;
        public static final int setting_exit = 0x7f0600c5;
        public static final int setting_outside_ring = 0x7f0600cc;
        public static final int setting_scale = 0x7f0600c2;
        public static final int setting_sub = 0x7f0600c3;
        public static final int setting_switch = 0x7f0600c6;
        public static final int setting_title = 0x7f0600c7;
        public static final int setting_web_entry = 0x7f0600cd;
        public static final int small_point_icon = 0x7f0600ce;
        public static final int start = 0x7f060112;
        public static final int tab_indicator = 0x7f0600dd;
        public static final int tab_indicator_divider = 0x7f0600de;
        public static final int text_right = 0x7f0600c0;
        public static final int text_title = 0x7f0600bf;
        public static final int top = 0x7f060113;
        public static final int top_bar = 0x7f0600da;
        public static final int tv_common_download_dialog_download_tips = 0x7f0600eb;
        public static final int tv_common_download_dialog_progress_tips = 0x7f0600ea;
        public static final int tv_common_download_dialog_title = 0x7f0600e8;
        public static final int tv_left = 0x7f0600d7;
        public static final int tv_loading = 0x7f0600ed;
        public static final int tv_progress = 0x7f0600ee;
        public static final int tv_right = 0x7f0600d8;
        public static final int tv_tab_title = 0x7f0600d2;
        public static final int tv_toast = 0x7f0600d6;
        public static final int tv_toast_content = 0x7f0600dc;
        public static final int vertical = 0x7f060103;
        public static final int view_life_cycle_tag = 0x7f0600b7;
        public static final int widget_game_input_arrow = 0x7f0600f5;
        public static final int widget_game_input_btn_clear_text = 0x7f0600f4;
        public static final int widget_game_input_divider = 0x7f0600f2;
        public static final int widget_game_input_edit = 0x7f0600f7;
        public static final int widget_game_input_root = 0x7f0600f1;
        public static final int widget_game_input_right = 0x7f0600f3;
        public static final int widget_game_input_right_text = 0x7f0600f6;

    }

    public static final class layout {
        public static final int activity_main = 0x7f030020;
        public static final int complain_upload_pic_item = 0x7f030021;
        public static final int float_top_bar = 0x7f03002b;
        public static final int float_view_setting = 0x7f030025;
        public static final int float_view_setting_new = 0x7f03002e;
        public static final int float_view_small_point = 0x7f030026;
        public static final int float_view_webview = 0x7f030034;
        public static final int layout_tab = 0x7f030035;
        public static final int layout_tab_bottom = 0x7f030028;
        public static final int layout_tab_left = 0x7f030032;
        public static final int layout_tab_right = 0x7f03002c;
        public static final int layout_tab_segment = 0x7f030024;
        public static final int layout_tab_top = 0x7f030029;
        public static final int layout_toast = 0x7f030023;
        public static final int top_bar = 0x7f030031;
        public static final int toast_task_tip = 0x7f03002f;
        public static final int view_game_toast_task_tip = 0x7f030022;
        public static final int view_tab_indicator = 0x7f030033;
        public static final int widget_dialog_common_default = 0x7f03002a;
        public static final int widget_dialog_download_default = 0x7f030027;
        public static final int widget_dialog_loading_default = 0x7f03002d;
        public static final int widget_game_input_view = 0x7f030030;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
    }

    public static final class string {
        public static final int announce = 0x7f0700d1;
        public static final int app_name = 0x7f07000f;
        public static final int share = 0x7f070004;
        public static final int common_cancel = 0x7f0700d2;
        public static final int common_ok = 0x7f0700d3;
        public static final int common_tips = 0x7f0700d4;
        public static final int copy_to_clip_board = 0x7f0700d5;
        public static final int downloading_content = 0x7f0700d6;
        public static final int downloading_tips = 0x7f0700d7;
        public static final int top_bar_title = 0x7f0700d8;
        public static final int view_more_multi_launch_fail = 0x7f0700d9;
        public static final int view_more_multi_launch_notification = 0x7f0700da;
        public static final int view_more_multi_launch_success = 0x7f0700db;
    }

    public static final class style {
        public static final int AppTheme = 0x7f08000f;
        public static final int CommonCheckBox = 0x7f080010;
        public static final int PermissionTheme = 0x7f080011;
    }

    public static final class styleable {
        /**
         * Attributes for the FlowLayout.LayoutParams.
         */
        public static final int[] FlowLayout_LayoutParams = { 0x010100b3, 0x7f0d0048, 0x7f0d0049, 0x7f0d004a, 0x7f0d004b, 0x7f0d004c };
        public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 2;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 3;
        public static final int FlowLayout_LayoutParams_layout_weight = 4;
        public static final int FlowLayout_LayoutParams_layout_centerJustified = 5;
        /**
         * Attributes for the FlowLayout.
         */
        public static final int[] FlowLayout = { 0x010100af, 0x7f0d0041, 0x7f0d0042, 0x7f0d0043, 0x7f0d0044, 0x7f0d0045, 0x7f0d0046, 0x7f0d0047 };
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_horizontalSpacing = 1;
        public static final int FlowLayout_verticalSpacing = 2;
        public static final int FlowLayout_direction = 3;
        public static final int FlowLayout_fillLines = 4;
        public static final int FlowLayout_weightSum = 5;
        public static final int FlowLayout_weightDefault = 6;
        public static final int FlowLayout_centerJustified = 7;
        /**
         * Attributes for the ExpandableTextView.
         */
        public static final int[] ExpandableTextView = { 0x7f0d0035, 0x7f0d0036, 0x7f0d0037, 0x7f0d0038, 0x7f0d0039, 0x7f0d003a, 0x7f0d003b, 0x7f0d003c, 0x7f0d003d, 0x7f0d003e, 0x7f0d003f, 0x7f0d0040 };
        public static final int ExpandableTextView_maxCollapsedLines = 0;
        public static final int ExpandableTextView_animDuration = 1;
        public static final int ExpandableTextView_contentTextSize = 2;
        public static final int ExpandableTextView_contentTextColor = 3;
        public static final int ExpandableTextView_contentLineSpacingMultiplier = 4;
        public static final int ExpandableTextView_expandDrawable = 5;
        public static final int ExpandableTextView_expandText = 6;
        public static final int ExpandableTextView_collapseDrawable = 7;
        public static final int ExpandableTextView_collapseText = 8;
        public static final int ExpandableTextView_expandCollapseTextColor = 9;
        public static final int ExpandableTextView_expandCollapseTextBgColor = 10;
        public static final int ExpandableTextView_DrawableAndTextGravity = 11;
        public static final int[] SegmentTabLayout = { 0x7f0d0000, 0x7f0d0001, 0x7f0d0002, 0x7f0d0003, 0x7f0d0004, 0x7f0d0005, 0x7f0d0006, 0x7f0d0007, 0x7f0d0009, 0x7f0d000a, 0x7f0d000b, 0x7f0d000c, 0x7f0d000d, 0x7f0d0011, 0x7f0d0012, 0x7f0d0013, 0x7f0d0014, 0x7f0d0015, 0x7f0d0016, 0x7f0d0017, 0x7f0d0018, 0x7f0d0071, 0x7f0d0072, 0x7f0d0073 };
        public static final int SegmentTabLayout_tl_divider_color = 0;
        public static final int SegmentTabLayout_tl_divider_padding = 1;
        public static final int SegmentTabLayout_tl_divider_width = 2;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 3;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 4;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 5;
        public static final int SegmentTabLayout_tl_indicator_color = 6;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 7;
        public static final int SegmentTabLayout_tl_indicator_height = 8;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 10;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 11;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 12;
        public static final int SegmentTabLayout_tl_tab_padding = 13;
        public static final int SegmentTabLayout_tl_tab_space_equal = 14;
        public static final int SegmentTabLayout_tl_tab_width = 15;
        public static final int SegmentTabLayout_tl_textAllCaps = 16;
        public static final int SegmentTabLayout_tl_textBold = 17;
        public static final int SegmentTabLayout_tl_textSelectColor = 18;
        public static final int SegmentTabLayout_tl_textUnselectColor = 19;
        public static final int SegmentTabLayout_tl_textsize = 20;
        public static final int SegmentTabLayout_tl_bar_color = 21;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 22;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 23;
        /**
         * Attributes for the GameInputView.
         */
        public static final int[] GameInputView = { 0x7f0d004d, 0x7f0d004e, 0x7f0d004f };
        public static final int GameInputView_game_input_hint = 0;
        public static final int GameInputView_game_input_text = 1;
        public static final int GameInputView_game_input_right_text = 2;
        /**
         * Attributes for the CommonTabLayout.
         */
        public static final int[] CommonTabLayout = { 0x7f0d0000, 0x7f0d0001, 0x7f0d0002, 0x7f0d0003, 0x7f0d0004, 0x7f0d0005, 0x7f0d0006, 0x7f0d0007, 0x7f0d0008, 0x7f0d0009, 0x7f0d000a, 0x7f0d000b, 0x7f0d000c, 0x7f0d000d, 0x7f0d000e, 0x7f0d000f, 0x7f0d0011, 0x7f0d0012, 0x7f0d0013, 0x7f0d0014, 0x7f0d0015, 0x7f0d0016, 0x7f0d0017, 0x7f0d0018, 0x7f0d0019, 0x7f0d001a, 0x7f0d001b, 0x7f0d0030, 0x7f0d0031, 0x7f0d0032, 0x7f0d0033, 0x7f0d0034 };
        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 3;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 4;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 5;
        public static final int CommonTabLayout_tl_indicator_color = 6;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 7;
        public static final int CommonTabLayout_tl_indicator_gravity = 8;
        public static final int CommonTabLayout_tl_indicator_height = 9;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 10;
        public static final int CommonTabLayout_tl_indicator_margin_left = 11;
        public static final int CommonTabLayout_tl_indicator_margin_right = 12;
        public static final int CommonTabLayout_tl_indicator_margin_top = 13;
        public static final int CommonTabLayout_tl_indicator_style = 14;
        public static final int CommonTabLayout_tl_indicator_width = 15;
        public static final int CommonTabLayout_tl_tab_padding = 16;
        public static final int CommonTabLayout_tl_tab_space_equal = 17;
        public static final int CommonTabLayout_tl_tab_width = 18;
        public static final int CommonTabLayout_tl_textAllCaps = 19;
        public static final int CommonTabLayout_tl_textBold = 20;
        public static final int CommonTabLayout_tl_textSelectColor = 21;
        public static final int CommonTabLayout_tl_textUnselectColor = 22;
        public static final int CommonTabLayout_tl_textsize = 23;
        public static final int CommonTabLayout_tl_underline_color = 24;
        public static final int CommonTabLayout_tl_underline_gravity = 25;
        public static final int CommonTabLayout_tl_underline_height = 26;
        public static final int CommonTabLayout_tl_iconWidth = 27;
        public static final int CommonTabLayout_tl_iconHeight = 28;
        public static final int CommonTabLayout_tl_iconVisible = 29;
        public static final int CommonTabLayout_tl_iconGravity = 30;
        public static final int CommonTabLayout_tl_iconMargin = 31;
        public static final int[] QuoteTextView = { 0x7f0d0056, 0x7f0d0057, 0x7f0d0058, 0x7f0d0059, 0x7f0d005a, 0x7f0d005b, 0x7f0d005c, 0x7f0d005d };
        public static final int QuoteTextView_is_show_quote = 0;
        public static final int QuoteTextView_is_use_gradient_color = 1;
        public static final int QuoteTextView_quote_fill_color = 2;
        public static final int QuoteTextView_quote_fill_start_color = 3;
        public static final int QuoteTextView_quote_fill_end_color = 4;
        public static final int QuoteTextView_quote_fill_width = 5;
        public static final int QuoteTextView_quote_text_padding = 6;
        public static final int QuoteTextView_is_quote_circle = 7;
        /**
         * Attributes for the RoundProgressBar.
         */
        public static final int[] RoundProgressBar = { 0x7f0d0066, 0x7f0d0067, 0x7f0d0068, 0x7f0d0069, 0x7f0d006a, 0x7f0d006b, 0x7f0d006c, 0x7f0d006d };
        public static final int RoundProgressBar_rp_progressColor = 0;
        public static final int RoundProgressBar_rp_progressMax = 1;
        public static final int RoundProgressBar_rp_textShow = 2;
        public static final int RoundProgressBar_rp_textSize = 3;
        public static final int RoundProgressBar_rp_textColor = 4;
        public static final int RoundProgressBar_rp_borderColor = 5;
        public static final int RoundProgressBar_rp_borderWidth = 6;
        public static final int RoundProgressBar_rp_style = 7;

        /**
         * Attributes for the RoundView.
         */
        public static final int[] RoundView = { 0x7f0d006e, 0x7f0d006f, 0x7f0d0070 };
        public static final int RoundView_solidColor = 0;
        public static final int RoundView_lineColor = 1;
        public static final int RoundView_lineWidth = 2;

        /**
         * Attributes for the MsgView.
         */
        public static final int[] MsgView = { 0x7f0d0050, 0x7f0d0051, 0x7f0d0052, 0x7f0d0053, 0x7f0d0054, 0x7f0d0055 };
        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_strokeWidth = 2;
        public static final int MsgView_mv_strokeColor = 3;
        public static final int MsgView_mv_isRadiusHalfHeight = 4;
        public static final int MsgView_mv_isWidthHeightEqual = 5;

        /**
         * Attributes for the SlidingTabLayout.
         */
        public static final int[] SlidingTabLayout = { 0x7f0d0000, 0x7f0d0001, 0x7f0d0002, 0x7f0d0006, 0x7f0d0007, 0x7f0d0008, 0x7f0d0009, 0x7f0d000a, 0x7f0d000b, 0x7f0d000c, 0x7f0d000d, 0x7f0d000e, 0x7f0d000f, 0x7f0d0010, 0x7f0d0011, 0x7f0d0012, 0x7f0d0013, 0x7f0d0014, 0x7f0d0015, 0x7f0d0016, 0x7f0d0017, 0x7f0d0018, 0x7f0d0019, 0x7f0d001a, 0x7f0d001b };
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_indicator_color = 3;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
        public static final int SlidingTabLayout_tl_indicator_gravity = 5;
        public static final int SlidingTabLayout_tl_indicator_height = 6;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
        public static final int SlidingTabLayout_tl_indicator_style = 11;
        public static final int SlidingTabLayout_tl_indicator_width = 12;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
        public static final int SlidingTabLayout_tl_tab_padding = 14;
        public static final int SlidingTabLayout_tl_tab_space_equal = 15;
        public static final int SlidingTabLayout_tl_tab_width = 16;
        public static final int SlidingTabLayout_tl_textAllCaps = 17;
        public static final int SlidingTabLayout_tl_textBold = 18;
        public static final int SlidingTabLayout_tl_textSelectColor = 19;
        public static final int SlidingTabLayout_tl_textUnselectColor = 20;
        public static final int SlidingTabLayout_tl_textsize = 21;
        public static final int SlidingTabLayout_tl_underline_color = 22;
        public static final int SlidingTabLayout_tl_underline_gravity = 23;
        public static final int SlidingTabLayout_tl_underline_height = 24;
        /**
         * Attributes for the RoundAngleImageView.
         */
        public static final int[] RoundAngleImageView = { 0x0101011d, 0x7f0d005e, 0x7f0d005f, 0x7f0d0060, 0x7f0d0061, 0x7f0d0062, 0x7f0d0063, 0x7f0d0064, 0x7f0d0065 };
        public static final int RoundAngleImageView_android_scaleType = 0;
        public static final int RoundAngleImageView_roundWidth = 1;
        public static final int RoundAngleImageView_roundHeight = 2;
        public static final int RoundAngleImageView_corner_radius = 3;
        public static final int RoundAngleImageView_border_width = 4;
        public static final int RoundAngleImageView_border_color = 5;
        public static final int RoundAngleImageView_mutate_background = 6;
        public static final int RoundAngleImageView_oval = 7;
        public static final int RoundAngleImageView_override_scaleType = 8;

        /**
         * Attributes for the ShadowView.
         */
        public static final int[] ShadowView = { 0x01010109, 0x7f0d0074, 0x7f0d0075, 0x7f0d0076, 0x7f0d0077, 0x7f0d0078, 0x7f0d0079, 0x7f0d007a, 0x7f0d007b, 0x7f0d007c, 0x7f0d007d, 0x7f0d007e, 0x7f0d007f, 0x7f0d0080, 0x7f0d0081, 0x7f0d0082, 0x7f0d0083, 0x7f0d0084, 0x7f0d0085, 0x7f0d0086, 0x7f0d0087, 0x7f0d0088 };
        public static final int ShadowView_android_foreground = 0;
        public static final int ShadowView_shadowMargin = 1;
        public static final int ShadowView_shadowMarginTop = 2;
        public static final int ShadowView_shadowMarginLeft = 3;
        public static final int ShadowView_shadowMarginRight = 4;
        public static final int ShadowView_shadowMarginBottom = 5;
        public static final int ShadowView_cornerRadius = 6;
        public static final int ShadowView_cornerRadiusTL = 7;
        public static final int ShadowView_cornerRadiusTR = 8;
        public static final int ShadowView_cornerRadiusBL = 9;
        public static final int ShadowView_cornerRadiusBR = 10;
        public static final int ShadowView_foregroundColor = 11;
        public static final int ShadowView_shadowColor = 12;
        public static final int ShadowView_shadowDx = 13;
        public static final int ShadowView_shadowDy = 14;
        public static final int ShadowView_shadowRadius = 15;
        public static final int ShadowView_backgroundColor = 16;
        public static final int ShadowView_shadowInsect = 17;
        public static final int ShadowView_shadowInsectTop = 18;
        public static final int ShadowView_shadowInsectLeft = 19;
        public static final int ShadowView_shadowInsectRight = 20;
        public static final int ShadowView_shadowInsectBottom = 21;

        /**
         * Attributes for the ShadowView_Layout.
         */
        public static final int[] ShadowView_Layout = { 0x7f0d0089 };
        public static final int ShadowView_Layout_layout_gravity = 0;

        /**
         * Attributes for the TagView.
         */
        public static final int[] TagView = { 0x7f0d008a, 0x7f0d008b, 0x7f0d008c, 0x7f0d008d, 0x7f0d008e, 0x7f0d008f, 0x7f0d0090, 0x7f0d0091, 0x7f0d0092, 0x7f0d0093, 0x7f0d0094, 0x7f0d0095, 0x7f0d0096, 0x7f0d0097, 0x7f0d0098, 0x7f0d0099, 0x7f0d009a, 0x7f0d009b };
        public static final int TagView_tagText = 0;
        public static final int TagView_tagTextSize = 1;
        public static final int TagView_tagTextColor = 2;
        public static final int TagView_tagColor = 3;
        public static final int TagView_tagStartColor = 4;
        public static final int TagView_tagEndColor = 5;
        public static final int TagView_useGradientColor = 6;
        public static final int TagView_tagPaddingLeft = 7;
        public static final int TagView_tagPaddingRight = 8;
        public static final int TagView_tagPaddingTop = 9;
        public static final int TagView_tagPaddingBottom = 10;
        public static final int TagView_tagDistanceOfTopToBottom = 11;
        public static final int TagView_topLeft = 12;
        public static final int TagView_topRight = 13;
        public static final int TagView_bottomLeft = 14;
        public static final int TagView_bottomRight = 15;
        public static final int TagView_roundLeft = 16;
        public static final int TagView_roundRight = 17;

        /**
         * Attributes for the BigShadowView.
         */
        public static final int[] BigShadowView = { 0x7f0d001c, 0x7f0d001d, 0x7f0d001e, 0x7f0d001f, 0x7f0d0020, 0x7f0d0021, 0x7f0d0022, 0x7f0d0023, 0x7f0d0024, 0x7f0d0025, 0x7f0d0026, 0x7f0d0027, 0x7f0d0028, 0x7f0d0029, 0x7f0d002a, 0x7f0d002b, 0x7f0d002c, 0x7f0d002d, 0x7f0d002e, 0x7f0d002f };
        public static final int BigShadowView_b_shadowMargin = 0;
        public static final int BigShadowView_b_shadowMarginTop = 1;
        public static final int BigShadowView_b_shadowMarginLeft = 2;
        public static final int BigShadowView_b_shadowMarginRight = 3;
        public static final int BigShadowView_b_shadowMarginBottom = 4;
        public static final int BigShadowView_b_cornerRadius = 5;
        public static final int BigShadowView_b_cornerRadiusTL = 6;
        public static final int BigShadowView_b_cornerRadiusTR = 7;
        public static final int BigShadowView_b_cornerRadiusBL = 8;
        public static final int BigShadowView_b_cornerRadiusBR = 9;
        public static final int BigShadowView_b_shadowColor = 10;
        public static final int BigShadowView_b_shadowDx = 11;
        public static final int BigShadowView_b_shadowDy = 12;
        public static final int BigShadowView_b_shadowRadius = 13;
        public static final int BigShadowView_b_backgroundColor = 14;
        public static final int BigShadowView_b_shadowInsect = 15;
        public static final int BigShadowView_b_shadowInsectTop = 16;
        public static final int BigShadowView_b_shadowInsectLeft = 17;
        public static final int BigShadowView_b_shadowInsectRight = 18;
        public static final int BigShadowView_b_shadowInsectBottom = 19;
    }

}
