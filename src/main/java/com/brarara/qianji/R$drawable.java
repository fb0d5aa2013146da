/*
 * Maps each drawable resource name to the int ID Android uses to find that drawable at run time,
 * so code can pass a named field to calls such as Resources or ContextCompat.getDrawable instead
 * of a raw number. Each ID packs three parts into one int: the package byte 0x7f, the type byte
 * 0x07 shared by every field here, and a 16-bit entry index. The 277 fields hold entry indexes
 * 0x0006 through 0x011a with no gaps, listed in name order. The class holds no state and has no
 * methods, so there is no call order to keep.
 */
package com.brarara.qianji;

/**
 * Every member is a static final int with a literal value, so javac inlines the number into each
 * class that reads it. A value edited here reaches callers only after they are recompiled too. An
 * inlined number that no longer matches the packaged resource table makes a lookup fail or return
 * a different drawable.
 */
public final class R$drawable {

    /**
     * Decoding the first entry: 0x7f070006 splits into package 0x7f, type 0x07 and entry 0x0006,
     * which is index 6 counting from zero. The value must stay equal to the ID the packaged
     * resources give this name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The plain and _anim forms sit on adjacent entries 0x0009 and 0x000a only because their names
     * sort next to each other. The numbers hold no other link between them, so code must name each
     * one it wants.
     */
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * Names ending in frame digits such as _000 and _015 are separate constants like any other.
     * Nothing here groups them, so a caller gets only the frames it names one by one.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * The trailing digits are part of the identifier, not a value: _00001 and _00012 get entries
     * 0x0013 and 0x0014, one apart, because they sort next to each other.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    /**
     * A long name costs nothing at run time, since each read becomes an inlined int literal; only
     * the number, here 0x7f070036 with index 54, reaches the resource lookup.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    /**
     * Entry 0x005b, decimal 91, closes the names that begin with abc_. The next field carries on
     * at 0x005c without a gap, which shows that the index follows sort position alone.
     */
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * The hide and show forms are two separate IDs, 0x7f07005c and 0x7f07005d. Switching between
     * them means passing the other constant; adding 1 to an ID is right only while this exact
     * ordering holds.
     */
    public static final int avd_hide_password = 0x7f07005c;
    public static final int avd_show_password = 0x7f07005d;
    /**
     * The bg_ names run from entry 0x005e (94) to 0x0091 (145), each value one more than the one
     * above. A sort or range check on these ints therefore orders drawables by name and by nothing
     * else.
     */
    public static final int bg_bottom_sheet = 0x7f07005e;
    public static final int bg_button_accent = 0x7f07005f;
    public static final int bg_button_black_overlay = 0x7f070060;
    public static final int bg_button_common_outline = 0x7f070061;
    public static final int bg_button_gray_round = 0x7f070062;
    public static final int bg_button_primary = 0x7f070063;
    public static final int bg_button_primary_full_round = 0x7f070064;
    public static final int bg_button_primary_round = 0x7f070065;
    public static final int bg_card_list_button = 0x7f070066;
    public static final int bg_category_switch_button = 0x7f070067;
    public static final int bg_charview_marker = 0x7f070068;
    public static final int bg_edit_text = 0x7f070069;
    public static final int bg_edit_text_with_overlay = 0x7f07006a;
    public static final int bg_feedback_input = 0x7f07006b;
    public static final int bg_feedback_type_advice = 0x7f07006c;
    public static final int bg_feedback_type_ask = 0x7f07006d;
    public static final int bg_feedback_type_bug = 0x7f07006e;
    public static final int bg_feedback_type_button = 0x7f07006f;
    public static final int bg_feedback_type_other = 0x7f070070;
    public static final int bg_gray_rect = 0x7f070071;
    public static final int bg_image_download = 0x7f070072;
    public static final int bg_permit_input_button = 0x7f070073;
    public static final int bg_range_bar_bubble = 0x7f070074;
    public static final int bg_round_button = 0x7f070075;
    public static final int bg_selector_bottom_circle_button = 0x7f070076;
    public static final int bg_selector_calculator_dark = 0x7f070077;
    public static final int bg_selector_category = 0x7f070078;
    public static final int bg_selector_choose_value = 0x7f070079;
    public static final int bg_selector_dark = 0x7f07007a;
    public static final int bg_selector_drawer_item = 0x7f07007b;
    public static final int bg_selector_white = 0x7f07007c;
    public static final int bg_selector_white_border_full_round = 0x7f07007d;
    public static final int bg_selector_white_card_fullround = 0x7f07007e;
    public static final int bg_selector_white_card_topround = 0x7f07007f;
    public static final int bg_selector_white_circle = 0x7f070080;
    public static final int bg_selector_white_round = 0x7f070081;
    public static final int bg_selector_white_round_border = 0x7f070082;
    public static final int bg_selector_white_round_top = 0x7f070083;
    public static final int bg_signup_avatar_frame = 0x7f070084;
    public static final int bg_switch_text_end = 0x7f070085;
    public static final int bg_switch_text_middle = 0x7f070086;
    public static final int bg_switch_text_start = 0x7f070087;
    public static final int bg_toast_error = 0x7f070088;
    public static final int bg_toast_info = 0x7f070089;
    public static final int bg_toast_success = 0x7f07008a;
    public static final int bg_toolbar_btn_month = 0x7f07008b;
    public static final int bg_toolbar_dark_gradient = 0x7f07008c;
    public static final int bg_user_center = 0x7f07008d;
    public static final int bg_widget_text_overlay = 0x7f07008e;
    public static final int bg_year_statistics = 0x7f07008f;
    public static final int bg_year_statistics_value = 0x7f070090;
    /**
     * Entry 0x0091 is the last bg_ name. The shadow entry below it takes 0x0092 because "bo" sorts
     * after "bg", character by character.
     */
    public static final int bg_zhaiwu_finished_status = 0x7f070091;
    public static final int bottom_bar_shadow = 0x7f070092;
    /**
     * The four btn_checkbox fields and the four btn_radio fields are eight separate IDs, 0x0093
     * through 0x009a. A static drawable and its _animation form are distinct here, so passing one
     * never brings in the other.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070093;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070094;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070095;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070096;
    public static final int btn_radio_off_mtrl = 0x7f070097;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070098;
    public static final int btn_radio_on_mtrl = 0x7f070099;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009a;
    /**
     * A name that extends another, like the _right form, sorts right after it. That is why this
     * pair takes the consecutive entries 0x009b and 0x009c.
     */
    public static final int default_slide_menu_shadow = 0x7f07009b;
    public static final int default_slide_menu_shadow_right = 0x7f07009c;
    public static final int design_bottom_navigation_item_background = 0x7f07009d;
    public static final int design_fab_background = 0x7f07009e;
    public static final int design_ic_visibility = 0x7f07009f;
    public static final int design_ic_visibility_off = 0x7f0700a0;
    public static final int design_password_eye = 0x7f0700a1;
    public static final int design_snackbar_background = 0x7f0700a2;
    public static final int divider_switch_button = 0x7f0700a3;
    public static final int edit_text_cursor = 0x7f0700a4;
    public static final int horizontal_progressbar = 0x7f0700a5;
    public static final int horizontal_progressbar_dark = 0x7f0700a6;
    public static final int ic_about = 0x7f0700a7;
    public static final int ic_add_image_gray_72dp = 0x7f0700a8;
    public static final int ic_add_white_24dp = 0x7f0700a9;
    public static final int ic_bil_list_image = 0x7f0700aa;
    public static final int ic_check_box_circle_white = 0x7f0700ab;
    public static final int ic_check_circle_white_24dp = 0x7f0700ac;
    public static final int ic_choose_image = 0x7f0700ad;
    public static final int ic_delete = 0x7f0700ae;
    public static final int ic_done_panel = 0x7f0700af;
    public static final int ic_down_normal = 0x7f0700b0;
    public static final int ic_down_pressed = 0x7f0700b1;
    public static final int ic_down_white = 0x7f0700b2;
    public static final int ic_download_gray_light_20dp = 0x7f0700b3;
    public static final int ic_edit_font = 0x7f0700b4;
    public static final int ic_edit_text_down = 0x7f0700b5;
    public static final int ic_empty_list2 = 0x7f0700b6;
    public static final int ic_font_cloud = 0x7f0700b7;
    public static final int ic_font_downloaded = 0x7f0700b8;
    public static final int ic_gallery_3 = 0x7f0700b9;
    /**
     * Because each field is a compile-time constant, a switch on a drawable ID can use these names
     * as case labels. For example, a switch can tell 0x7f0700ba apart from any neighbour without a
     * run-time lookup.
     */
    public static final int ic_launcher_foreground = 0x7f0700ba;
    public static final int ic_loading_gray_24dp = 0x7f0700bb;
    public static final int ic_login_qq = 0x7f0700bc;
    public static final int ic_mtrl_checked_circle = 0x7f0700bd;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700be;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700bf;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700c0;
    public static final int ic_photo_camera_white_24dp = 0x7f0700c1;
    public static final int ic_progress_gray = 0x7f0700c2;
    public static final int ic_radio_button_checked = 0x7f0700c3;
    public static final int ic_radio_button_checked_16dp = 0x7f0700c4;
    /**
     * The selector and the checked and unchecked names around it are distinct IDs from 0x00c3 to
     * 0x00c9. Which one a view shows depends only on which constant the caller passes.
     */
    public static final int ic_radio_button_selector = 0x7f0700c5;
    public static final int ic_radio_button_single_checked = 0x7f0700c6;
    public static final int ic_radio_button_unchecked = 0x7f0700c7;
    public static final int ic_radio_button_unchecked_16dp = 0x7f0700c8;
    public static final int ic_radio_button_unchecked_white_24dp = 0x7f0700c9;
    public static final int ic_selector_down_white = 0x7f0700ca;
    public static final int ic_share = 0x7f0700cb;
    public static final int ic_text_center = 0x7f0700cc;
    public static final int ic_text_center_selected = 0x7f0700cd;
    public static final int ic_text_center_selector = 0x7f0700ce;
    public static final int ic_text_left = 0x7f0700cf;
    public static final int ic_text_left_selected = 0x7f0700d0;
    public static final int ic_text_left_selector = 0x7f0700d1;
    public static final int ic_text_right = 0x7f0700d2;
    public static final int ic_text_right_selected = 0x7f0700d3;
    public static final int ic_text_right_selector = 0x7f0700d4;
    public static final int ic_toolbar_back_white_24dp = 0x7f0700d5;
    public static final int ic_toolbar_close = 0x7f0700d6;
    public static final int ic_warning = 0x7f0700d7;
    public static final int material_ic_calendar_black_24dp = 0x7f0700d8;
    public static final int material_ic_clear_black_24dp = 0x7f0700d9;
    public static final int material_ic_edit_black_24dp = 0x7f0700da;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700db;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700dc;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700dd;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700de;
    /**
     * Each _dark name sorts right after its base name, so a base and dark pair such as 0x00df and
     * 0x00e0 sits on adjacent entries. Choosing the dark one means choosing the other constant,
     * not computing an offset.
     */
    public static final int md_btn_selected = 0x7f0700df;
    public static final int md_btn_selected_dark = 0x7f0700e0;
    public static final int md_btn_selector = 0x7f0700e1;
    public static final int md_btn_selector_dark = 0x7f0700e2;
    public static final int md_btn_selector_ripple = 0x7f0700e3;
    public static final int md_btn_selector_ripple_dark = 0x7f0700e4;
    public static final int md_btn_shape = 0x7f0700e5;
    public static final int md_item_selected = 0x7f0700e6;
    public static final int md_item_selected_dark = 0x7f0700e7;
    public static final int md_nav_back = 0x7f0700e8;
    public static final int md_selector = 0x7f0700e9;
    public static final int md_selector_dark = 0x7f0700ea;
    public static final int md_transparent = 0x7f0700eb;
    /**
     * Every value lies between 0x7f070006 and 0x7f07011a. All are positive ints, since the top
     * byte 0x7f is below 0x80. No field is 0, the value Android APIs commonly take to mean "no
     * resource".
     */
    public static final int mtrl_dialog_background = 0x7f0700ec;
    public static final int mtrl_dropdown_arrow = 0x7f0700ed;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0700ee;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0700ef;
    public static final int mtrl_ic_cancel = 0x7f0700f0;
    public static final int mtrl_ic_error = 0x7f0700f1;
    public static final int mtrl_popupmenu_background = 0x7f0700f2;
    public static final int mtrl_popupmenu_background_dark = 0x7f0700f3;
    public static final int mtrl_tabs_default_indicator = 0x7f0700f4;
    public static final int navigation_empty_icon = 0x7f0700f5;
    public static final int notification_action_background = 0x7f0700f6;
    public static final int notification_bg = 0x7f0700f7;
    public static final int notification_bg_low = 0x7f0700f8;
    public static final int notification_bg_low_normal = 0x7f0700f9;
    public static final int notification_bg_low_pressed = 0x7f0700fa;
    public static final int notification_bg_normal = 0x7f0700fb;
    public static final int notification_bg_normal_pressed = 0x7f0700fc;
    public static final int notification_icon_background = 0x7f0700fd;
    public static final int notification_template_icon_bg = 0x7f0700fe;
    public static final int notification_template_icon_low_bg = 0x7f0700ff;
    /**
     * Entry 0x0100 follows 0x00ff without carrying into the type byte, because the entry index is
     * a full 16 bits. The drawable type can index 65536 entries, 0x0000 to 0xffff, before the
     * count would reach the type byte.
     */
    public static final int notification_tile_bg = 0x7f070100;
    public static final int notify_panel_notification_icon_bg = 0x7f070101;
    public static final int photo_picker_popup_bg = 0x7f070102;
    public static final int progress_loading_gray = 0x7f070103;
    public static final int swipeback_border_shadow = 0x7f070104;
    public static final int test_custom_background = 0x7f070105;
    /**
     * The dark and light tooltip frames take 0x0106 and 0x0107, in that order, since "dark" sorts
     * before "light".
     */
    public static final int tooltip_frame_dark = 0x7f070106;
    public static final int tooltip_frame_light = 0x7f070107;
    /**
     * The last group has nineteen names, from 0x0108 to 0x011a. An _unselected name comes right
     * after its base name, for example ucrop_ic_crop at 0x010a and ucrop_ic_crop_unselected at
     * 0x010b.
     */
    public static final int ucrop_crop = 0x7f070108;
    public static final int ucrop_ic_angle = 0x7f070109;
    public static final int ucrop_ic_crop = 0x7f07010a;
    public static final int ucrop_ic_crop_unselected = 0x7f07010b;
    public static final int ucrop_ic_cross = 0x7f07010c;
    public static final int ucrop_ic_done = 0x7f07010d;
    public static final int ucrop_ic_next = 0x7f07010e;
    public static final int ucrop_ic_reset = 0x7f07010f;
    public static final int ucrop_ic_rotate = 0x7f070110;
    public static final int ucrop_ic_rotate_unselected = 0x7f070111;
    public static final int ucrop_ic_scale = 0x7f070112;
    public static final int ucrop_ic_scale_unselected = 0x7f070113;
    public static final int ucrop_rotate = 0x7f070114;
    public static final int ucrop_scale = 0x7f070115;
    public static final int ucrop_shadow_upside = 0x7f070116;
    public static final int ucrop_vector_ic_crop = 0x7f070117;
    /**
     * The loader and its _animated form are adjacent at 0x0118 and 0x0119. As elsewhere, the IDs
     * link them only by sort order.
     */
    public static final int ucrop_vector_loader = 0x7f070118;
    public static final int ucrop_vector_loader_animated = 0x7f070119;
    /**
     * This is the final entry, 0x011a or 282 in decimal. With the first at 0x0006, the count is
     * 282 - 6 + 1 = 277 constants, which confirms the run has no gaps.
     */
    public static final int ucrop_wrapper_controls_shape = 0x7f07011a;
}
