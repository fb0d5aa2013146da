/*
 * Fixed int ids that other code passes to toast and text calls by name.
 */
package app.api;

/**
 * Every field is a compile-time constant, so javac copies the number into each caller. Changing a
 * value here takes effect only after those callers are recompiled, and nothing checks it against
 * the app's resources at runtime.
 */
public final class StringResIds {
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
    public static final int dialog_msg_submiting = 2131689525;
    /**
     * ApiCallback.handleError toasts this for code -9000 unless the task is silent.
     */
    public static final int error_invalid_network = 2131689538;
    public static final int error_invalid_params = 2131689539;
    public static final int error_not_login= 2131689543;
    /**
     * Toasted by handleError for any error code other than -9000, -9001 and 8888, unless the task
     * is silent.
     */
    public static final int error_request_failed = 2131689548;
    /**
     * Toasted by handleError for -9001, which onResponse also uses when a failed reply has no
     * data.
     */
    public static final int error_server_wrong = 2131689549;
    public static final int search_menu_title = 2131689620;
    public static final int status_bar_notification_info_overflow = 2131689623;
    public static final int str_copy_tip = 2131689629;
}
