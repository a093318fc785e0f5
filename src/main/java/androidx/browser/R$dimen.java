/*
 * Holds integer resource identifiers for the dimension values of browser-action and notification
 * layouts, as static final int fields that code passes to resource lookups.
 */
package androidx.browser;

public final class R$dimen
{
    /**
     * This field and the next have no initializer and are set in the static block, so unlike the
     * initialized fields they are not compile-time constants, and other classes read them at run
     * time instead of copying the value in.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * Fields initialized inline are compile-time constants that the compiler copies into every
     * class using them, so changing one means recompiling those classes.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f05005c;
    public static final int compat_button_inset_vertical_material = 0x7f05005d;
    public static final int compat_button_padding_horizontal_material = 0x7f05005e;
    public static final int compat_button_padding_vertical_material = 0x7f05005f;
    public static final int compat_control_corner_material = 0x7f050060;
    public static final int compat_notification_large_icon_max_height = 0x7f050061;
    public static final int compat_notification_large_icon_max_width = 0x7f050062;
    public static final int notification_action_icon_size = 0x7f05006c;
    public static final int notification_action_text_size = 0x7f05006d;
    public static final int notification_big_circle_margin = 0x7f05006e;
    public static final int notification_content_margin_start = 0x7f05006f;
    public static final int notification_large_icon_height = 0x7f050070;
    public static final int notification_large_icon_width = 0x7f050071;
    public static final int notification_main_column_padding_top = 0x7f050072;
    public static final int notification_media_narrow_margin = 0x7f050073;
    public static final int notification_right_icon_size = 0x7f050074;
    public static final int notification_right_side_padding_top = 0x7f050075;
    public static final int notification_small_icon_background_padding = 0x7f050076;
    public static final int notification_small_icon_size_as_large = 0x7f050077;
    public static final int notification_subtext_size = 0x7f050078;
    public static final int notification_top_pad = 0x7f050079;
    public static final int notification_top_pad_large_text = 0x7f05007a;

    static {
        // Blank finals must each be assigned exactly once in a static initializer, so dropping
        // either assignment fails compilation.
        browser_actions_context_menu_max_width = 0x7f05004b;
        browser_actions_context_menu_min_padding = 0x7f05004c;
    }
}
