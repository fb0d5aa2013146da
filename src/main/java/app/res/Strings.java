/*
 * Holds int constants used as Android string resource ids: first the app's loading, list and error
 * messages, then a longer run of entries with abc_, mtrl_ and other prefixes. Callers pass them
 * where a resource id is expected, as BaseToolbarActivity does with error_invalid_params in
 * Toast.makeText. Each value therefore has to match an entry in the packaged resources, or that
 * lookup throws Resources.NotFoundException. Every field is a literal compile-time constant except
 * error_invalid_params, which the static block assigns.
 */
package app.res;

public final class Strings {

    /**
     * Literal constants like this are inlined into each class that reads them at compile time, so
     * a changed value reaches callers only after they are recompiled.
     */
    public static final int str_loading = 2131689637;
    /**
     * Declared blank and given its value in the static block, so it is not a constant expression.
     * Readers fetch it at run time, which triggers this class's initialization, and it can't serve
     * as a switch case label. Java requires the static block to assign it exactly once.
     */
    public static final int error_invalid_params;
    public static final int str_load_more = 2131689635;
    public static final int str_load_no_more = 2131689636;
    public static final int str_copy_tip = 2131689629;
    public static final int dialog_msg_submiting = 2131689525;
    public static final int tips_empty_list = 2131689645;


    /**
     * Unlike error_invalid_params, these error ids are ordinary inlined constants.
     */
    public static final int error_load_failed = 2131689540;
    public static final int error_not_login = 2131689543;

    public static final int error_invalid_network = 2131689538;
    public static final int error_server_wrong = 2131689549;
    public static final int error_request_failed = 2131689548;

    /**
     * From here on the names carry prefixes such as abc_, mtrl_ and path_. Each is still only an
     * int id and holds no text of its own.
     */
    public static final int abc_action_bar_home_description = 2131689475;
    public static final int abc_action_bar_up_description = 2131689476;
    public static final int abc_action_menu_overflow_description = 2131689477;
    public static final int abc_action_mode_done = 2131689478;
    public static final int abc_activity_chooser_view_see_all = 2131689479;
    public static final int abc_activitychooserview_choose_application = 2131689480;
    public static final int abc_capital_off = 2131689481;
    public static final int abc_capital_on = 2131689482;
    public static final int abc_menu_alt_shortcut_label = 2131689483;
    public static final int abc_menu_ctrl_shortcut_label = 2131689484;
    public static final int abc_menu_delete_shortcut_label = 2131689485;
    public static final int abc_menu_enter_shortcut_label = 2131689486;
    public static final int abc_menu_function_shortcut_label = 2131689487;
    public static final int abc_menu_meta_shortcut_label = 2131689488;
    public static final int abc_menu_shift_shortcut_label = 2131689489;
    public static final int abc_menu_space_shortcut_label = 2131689490;
    public static final int abc_menu_sym_shortcut_label = 2131689491;
    public static final int abc_prepend_shortcut_label = 2131689492;
    public static final int abc_search_hint = 2131689493;
    public static final int abc_searchview_description_clear = 2131689494;
    public static final int abc_searchview_description_query = 2131689495;
    public static final int abc_searchview_description_search = 2131689496;
    public static final int abc_searchview_description_submit = 2131689497;
    public static final int abc_searchview_description_voice = 2131689498;
    public static final int abc_shareactionprovider_share_with = 2131689499;
    public static final int abc_shareactionprovider_share_with_application = 2131689500;
    public static final int abc_toolbar_collapse_description = 2131689501;
    public static final int appbar_scrolling_view_behavior = 2131689506;
    public static final int bottom_sheet_behavior = 2131689507;
    public static final int character_counter_content_description = 2131689510;
    public static final int character_counter_overflowed_content_description = 2131689511;
    public static final int character_counter_pattern = 2131689512;
    public static final int chip_text = 2131689515;
    public static final int clear_text_end_icon_content_description = 2131689517;
    public static final int error_icon_content_description = 2131689536;
    public static final int exposed_dropdown_menu_content_description = 2131689551;
    public static final int fab_transformation_scrim_behavior = 2131689552;
    public static final int fab_transformation_sheet_behavior = 2131689553;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689563;
    public static final int icon_content_description = 2131689566;
    public static final int mtrl_badge_numberless_content_description = 2131689569;
    public static final int mtrl_chip_close_icon_content_description = 2131689570;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689571;
    /**
     * The mtrl_picker_ ids are declared in ascending order, each one greater than the last,
     * through mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_picker_a11y_next_month = 2131689572;
    public static final int mtrl_picker_a11y_prev_month = 2131689573;
    public static final int mtrl_picker_announce_current_selection = 2131689574;
    public static final int mtrl_picker_cancel = 2131689575;
    public static final int mtrl_picker_confirm = 2131689576;
    public static final int mtrl_picker_date_header_selected = 2131689577;
    public static final int mtrl_picker_date_header_title = 2131689578;
    public static final int mtrl_picker_date_header_unselected = 2131689579;
    public static final int mtrl_picker_day_of_week_column_header = 2131689580;
    public static final int mtrl_picker_invalid_format = 2131689581;
    public static final int mtrl_picker_invalid_format_example = 2131689582;
    public static final int mtrl_picker_invalid_format_use = 2131689583;
    public static final int mtrl_picker_invalid_range = 2131689584;
    public static final int mtrl_picker_navigate_to_year_description = 2131689585;
    public static final int mtrl_picker_out_of_range = 2131689586;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689587;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689588;
    public static final int mtrl_picker_range_header_selected = 2131689589;
    public static final int mtrl_picker_range_header_title = 2131689590;
    public static final int mtrl_picker_range_header_unselected = 2131689591;
    public static final int mtrl_picker_save = 2131689592;
    public static final int mtrl_picker_text_input_date_hint = 2131689593;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689594;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689595;
    public static final int mtrl_picker_text_input_day_abbr = 2131689596;
    public static final int mtrl_picker_text_input_month_abbr = 2131689597;
    public static final int mtrl_picker_text_input_year_abbr = 2131689598;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689599;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689600;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689601;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689602;
    public static final int password_toggle_content_description = 2131689610;
    public static final int path_password_eye = 2131689611;
    public static final int path_password_eye_mask_strike_through = 2131689612;
    public static final int path_password_eye_mask_visible = 2131689613;
    public static final int path_password_strike_through = 2131689614;
    public static final int search_menu_title = 2131689620;
    public static final int status_bar_notification_info_overflow = 2131689623;

    static {
        // Runs once during class initialization, which Java completes before any other class can
        // read error_invalid_params.
        error_invalid_params = 2131689539;
    }
}
