package com.beldavel.LLNotificationManager;

public final class R {
    public static final class attr {
        public static final int font = 0x7f0100ca;
        public static final int fontProviderAuthority = 0x7f0100c3;
        public static final int fontProviderCerts = 0x7f0100c6;
        public static final int fontProviderFetchStrategy = 0x7f0100c7;
        public static final int fontProviderFetchTimeout = 0x7f0100c8;
        public static final int fontProviderPackage = 0x7f0100c4;
        public static final int fontProviderQuery = 0x7f0100c5;
        public static final int fontStyle = 0x7f0100c9;
        public static final int fontWeight = 0x7f0100cb;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0a0000;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f0b0000;
        public static final int notification_icon_bg_color = 0x7f0b0048;
        public static final int ripple_material_light = 0x7f0b0053;
        public static final int secondary_text_default_material_light = 0x7f0b0055;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f080068;
        public static final int compat_button_inset_vertical_material = 0x7f080069;
        public static final int compat_button_padding_horizontal_material = 0x7f08006a;
        public static final int compat_button_padding_vertical_material = 0x7f08006b;
        public static final int compat_control_corner_material = 0x7f08006c;
        public static final int notification_action_icon_size = 0x7f080076;
        public static final int notification_action_text_size = 0x7f080077;
        public static final int notification_big_circle_margin = 0x7f080078;
        public static final int notification_content_margin_start = 0x7f080012;
        public static final int notification_large_icon_height = 0x7f080079;
        public static final int notification_large_icon_width = 0x7f08007a;
        public static final int notification_main_column_padding_top = 0x7f080013;
        public static final int notification_media_narrow_margin = 0x7f080014;
        public static final int notification_right_icon_size = 0x7f08007b;
        public static final int notification_right_side_padding_top = 0x7f080010;
        public static final int notification_small_icon_background_padding = 0x7f08007c;
        public static final int notification_small_icon_size_as_large = 0x7f08007d;
        public static final int notification_subtext_size = 0x7f08007e;
        public static final int notification_top_pad = 0x7f08007f;
        public static final int notification_top_pad_large_text = 0x7f080080;
    }
    public static final class drawable {
        public static final int nm_notification_icon = 0x7f020092;
        public static final int notification_action_background = 0x7f020093;
        public static final int notification_bg = 0x7f020094;
        public static final int notification_bg_low = 0x7f020095;
        public static final int notification_bg_low_normal = 0x7f020096;
        public static final int notification_bg_low_pressed = 0x7f020097;
        public static final int notification_bg_normal = 0x7f020098;
        public static final int notification_bg_normal_pressed = 0x7f020099;
        public static final int notification_icon_background = 0x7f02009a;
        public static final int notification_template_icon_bg = 0x7f02009f;
        public static final int notification_template_icon_low_bg = 0x7f0200a0;
        public static final int notification_tile_bg = 0x7f02009b;
        public static final int notify_panel_notification_icon_bg = 0x7f02009c;
    }
    public static final class id {
        public static final int action_container = 0x7f0d0089;
        public static final int action_divider = 0x7f0d0090;
        public static final int action_image = 0x7f0d008a;
        public static final int action_text = 0x7f0d008b;
        public static final int actions = 0x7f0d0098;
        public static final int async = 0x7f0d0020;
        public static final int blocking = 0x7f0d0021;
        public static final int chronometer = 0x7f0d0095;
        public static final int forever = 0x7f0d0022;
        public static final int icon = 0x7f0d0052;
        public static final int icon_group = 0x7f0d0099;
        public static final int info = 0x7f0d0096;
        public static final int italic = 0x7f0d0023;
        public static final int line1 = 0x7f0d0005;
        public static final int line3 = 0x7f0d0006;
        public static final int normal = 0x7f0d000f;
        public static final int notification_background = 0x7f0d0097;
        public static final int notification_main_column = 0x7f0d0092;
        public static final int notification_main_column_container = 0x7f0d0091;
        public static final int right_icon = 0x7f0d009a;
        public static final int right_side = 0x7f0d0093;
        public static final int text = 0x7f0d000a;
        public static final int text2 = 0x7f0d000b;
        public static final int time = 0x7f0d0094;
        public static final int title = 0x7f0d000c;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0e0005;
    }
    public static final class layout {
        public static final int notification_action = 0x7f040026;
        public static final int notification_action_tombstone = 0x7f040027;
        public static final int notification_template_custom_big = 0x7f04002e;
        public static final int notification_template_icon_group = 0x7f04002f;
        public static final int notification_template_part_chronometer = 0x7f040033;
        public static final int notification_template_part_time = 0x7f040034;
    }
    public static final class string {
        public static final int app_name = 0x7f070050;
        public static final int status_bar_notification_info_overflow = 0x7f070043;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f09008d;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f09008e;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f09011d;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f090091;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f090093;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f090095;
        public static final int Widget_Compat_NotificationActionText = 0x7f090096;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8 };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = { 0x7f0100c9, 0x7f0100ca, 0x7f0100cb };

        /**
         * <p><code>com.beldavel.LLNotificationManager.R.attr#fontProviderAuthority</code></p>
         */
        public static final int FontFamily_fontProviderAuthority = 0;

        /**
         * <p><code>com.beldavel.LLNotificationManager.R.attr#fontProviderCerts</code></p>
         */
        public static final int FontFamily_fontProviderCerts = 3;

        /**
         * <p><code>com.beldavel.LLNotificationManager.R.attr#fontProviderFetchStrategy</code></p>
         */
        public static final int FontFamily_fontProviderFetchStrategy = 4;

        /**
         * <p><code>com.beldavel.LLNotificationManager.R.attr#fontProviderFetchTimeout</code></p>
         */
        public static final int FontFamily_fontProviderFetchTimeout = 5;

        /**
         * <p><code>com.beldavel.LLNotificationManager.R.attr#fontProviderPackage</code></p>
         */
        public static final int FontFamily_fontProviderPackage = 1;

        /**
         * <p><code>com.beldavel.LLNotificationManager.R.attr#fontProviderQuery</code></p>
         */
        public static final int FontFamily_fontProviderQuery = 2;
    }
}
