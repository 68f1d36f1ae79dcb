/*
 * Holds integer identifiers for drawables as compile-time constants, one per name, with no methods
 * and no state beyond the fields. Every value shares the upper half 0x7f07 and differs only in the
 * lower 16 bits, which rise from 0x0007 to 0x00c1 in field order but not always one step at a
 * time. Each field is a static final int initialised with a literal, so javac copies its value
 * into every class that reads it. If a number here changes, those classes must be recompiled or
 * they keep using the old value.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed. It serves only as a namespace: callers read the fields
 * statically, for example DrawableIds.abc_btn_check_material, which yields 0x7f07000a.
 */
public final class DrawableIds {

    /**
     * This is the lowest value in the class, with low half 0x0007. Every later field is strictly
     * greater than the one before it, so all 108 values are distinct and each can serve as a
     * lookup key without colliding with another drawable ID here.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
    public final static int abc_action_bar_item_background_material = 0x7f070008;
    public final static int abc_btn_borderless_material = 0x7f070009;
    public final static int abc_btn_check_material = 0x7f07000a;
    /**
     * Names are in alphabetical order and the values rise with them. That is why this animated
     * entry sits at 0x0b, right after the static abc_btn_check_material at 0x0a; nothing in this
     * class links the two beyond that.
     */
    public final static int abc_btn_check_material_anim = 0x7f07000b;
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
    public final static int abc_btn_colored_material = 0x7f07000e;
    public final static int abc_btn_default_mtrl_shape = 0x7f07000f;
    public final static int abc_btn_radio_material = 0x7f070010;
    public final static int abc_btn_radio_material_anim = 0x7f070011;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
    /**
     * The digits 00001 and 00012 belong to the name only. The values are simply the next two low
     * halves, 0x14 and 0x15.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
    public final static int abc_cab_background_internal_bg = 0x7f070016;
    public final static int abc_cab_background_top_material = 0x7f070017;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f070018;
    public final static int abc_control_background_material = 0x7f070019;
    public final static int abc_dialog_material_background = 0x7f07001a;
    public final static int abc_edit_text_material = 0x7f07001b;
    public final static int abc_ic_ab_back_material = 0x7f07001c;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
    public final static int abc_ic_clear_material = 0x7f07001e;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
    public final static int abc_ic_go_search_api_material = 0x7f070020;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
    public final static int abc_ic_menu_overflow_material = 0x7f070023;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f070026;
    public final static int abc_ic_search_api_material = 0x7f070027;
    public final static int abc_ic_star_black_16dp = 0x7f070028;
    public final static int abc_ic_star_black_36dp = 0x7f070029;
    public final static int abc_ic_star_black_48dp = 0x7f07002a;
    public final static int abc_ic_star_half_black_16dp = 0x7f07002b;
    public final static int abc_ic_star_half_black_36dp = 0x7f07002c;
    public final static int abc_ic_star_half_black_48dp = 0x7f07002d;
    public final static int abc_ic_voice_search_api_material = 0x7f07002e;
    public final static int abc_item_background_holo_dark = 0x7f07002f;
    public final static int abc_item_background_holo_light = 0x7f070030;
    public final static int abc_list_divider_material = 0x7f070031;
    public final static int abc_list_divider_mtrl_alpha = 0x7f070032;
    public final static int abc_list_focused_holo = 0x7f070033;
    public final static int abc_list_longpressed_holo = 0x7f070034;
    public final static int abc_list_pressed_holo_dark = 0x7f070035;
    public final static int abc_list_pressed_holo_light = 0x7f070036;
    /**
     * The long selector names still take one step each (0x37, then 0x38). Length or wording of a
     * name has no bearing on its number.
     */
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f070037;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f070038;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f070039;
    public final static int abc_list_selector_disabled_holo_light = 0x7f07003a;
    public final static int abc_list_selector_holo_dark = 0x7f07003b;
    public final static int abc_list_selector_holo_light = 0x7f07003c;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003d;
    public final static int abc_popup_background_mtrl_mult = 0x7f07003e;
    public final static int abc_ratingbar_indicator_material = 0x7f07003f;
    public final static int abc_ratingbar_material = 0x7f070040;
    public final static int abc_ratingbar_small_material = 0x7f070041;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f070042;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070043;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070044;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f070045;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f070046;
    public final static int abc_seekbar_thumb_material = 0x7f070047;
    public final static int abc_seekbar_tick_mark_material = 0x7f070048;
    public final static int abc_seekbar_track_material = 0x7f070049;
    public final static int abc_spinner_mtrl_am_alpha = 0x7f07004a;
    public final static int abc_spinner_textfield_background_material = 0x7f07004b;
    public final static int abc_switch_thumb_material = 0x7f07004c;
    public final static int abc_switch_track_mtrl_alpha = 0x7f07004d;
    public final static int abc_tab_indicator_material = 0x7f07004e;
    public final static int abc_tab_indicator_mtrl_alpha = 0x7f07004f;
    public final static int abc_text_cursor_material = 0x7f070050;
    public final static int abc_text_select_handle_left_mtrl_dark = 0x7f070051;
    public final static int abc_text_select_handle_left_mtrl_light = 0x7f070052;
    public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f070053;
    public final static int abc_text_select_handle_middle_mtrl_light = 0x7f070054;
    public final static int abc_text_select_handle_right_mtrl_dark = 0x7f070055;
    public final static int abc_text_select_handle_right_mtrl_light = 0x7f070056;
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f070057;
    public final static int abc_textfield_default_mtrl_alpha = 0x7f070058;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f070059;
    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f07005a;
    public final static int abc_textfield_search_material = 0x7f07005b;
    /**
     * This closes the unbroken run that began at 0x7f070007. From there to 0x7f07005c each field
     * is exactly one above the previous one, giving 86 values in all.
     */
    public final static int abc_vector_test = 0x7f07005c;
    /**
     * Here the low half jumps from 0x5c to 0x65. An ID therefore cannot be found by adding a
     * field's position to the first value; for example, position 86 would give 0x7f07005d, not
     * this field's 0x7f070065. Read the named field instead.
     */
    public final static int btn_checkbox_checked_mtrl = 0x7f070065;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070066;
    public final static int btn_checkbox_unchecked_mtrl = 0x7f070067;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070068;
    /**
     * Another jump, from 0x68 to 0x6a, so no field here holds 0x7f070069. A check that a number
     * lies between the lowest and highest value does not prove that a name in this class matches
     * it.
     */
    public final static int btn_radio_off_mtrl = 0x7f07006a;
    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f07006b;
    public final static int btn_radio_on_mtrl = 0x7f07006c;
    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f07006d;
    /**
     * The low half leaps from 0x6d to 0xb0. The twelve notification-related fields that start here
     * then run consecutively from 0xb0 to 0xbb.
     */
    public final static int notification_action_background = 0x7f0700b0;
    public final static int notification_bg = 0x7f0700b1;
    public final static int notification_bg_low = 0x7f0700b2;
    public final static int notification_bg_low_normal = 0x7f0700b3;
    public final static int notification_bg_low_pressed = 0x7f0700b4;
    public final static int notification_bg_normal = 0x7f0700b5;
    public final static int notification_bg_normal_pressed = 0x7f0700b6;
    public final static int notification_icon_background = 0x7f0700b7;
    public final static int notification_template_icon_bg = 0x7f0700b8;
    public final static int notification_template_icon_low_bg = 0x7f0700b9;
    public final static int notification_tile_bg = 0x7f0700ba;
    public final static int notify_panel_notification_icon_bg = 0x7f0700bb;
    /**
     * After a step from 0xbb to 0xc0, these last two fields take 0xc0 and 0xc1, the highest value
     * in the class. The span 0x7f070007 through 0x7f0700c1 covers 187 numbers, of which 108 have a
     * field.
     */
    public final static int tooltip_frame_dark = 0x7f0700c0;
    public final static int tooltip_frame_light = 0x7f0700c1;
}
