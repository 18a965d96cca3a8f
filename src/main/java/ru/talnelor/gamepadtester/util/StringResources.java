/*
 * Holds 233 public static final int constants named like string resources. Their literal values
 * rise from 2131820544 to 2131820792 in the same order as the names sort. Values step by one
 * except at four gaps of two, six, one and seven missing values, so every value is distinct. The
 * class has no methods or other state.
 */
package ru.talnelor.gamepadtester.util;

public final class StringResources {
  /**
   * The 27 abc_ constants take the lowest values, 2131820544 through 2131820570, each exactly one
   * above the entry before it, with no gap inside the run.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * From about at 2131820571 to color_red at 2131820583, 13 constants with assorted names continue
   * the one-step run straight on from the last abc_ entry.
   */
  public static final int about = 2131820571;

  /**
   * Like every field here, this is a compile-time constant: javac copies its value into each class
   * that reads it, so a changed value reaches other classes only after they are recompiled.
   */
  public static final int app_name = 2131820572;

  public static final int appbar_scrolling_view_behavior = 2131820573;

  public static final int bottom_sheet_behavior = 2131820574;

  public static final int button_donate = 2131820575;

  public static final int character_counter_content_description = 2131820576;

  public static final int character_counter_overflowed_content_description = 2131820577;

  public static final int character_counter_pattern = 2131820578;

  public static final int chip_text = 2131820579;

  public static final int clear_text_end_icon_content_description = 2131820580;

  /**
   * color_blue, color_green and color_red are 2131820581, 2131820582 and 2131820583; their names
   * sort blue, green, red, which matches the rising values.
   */
  public static final int color_blue = 2131820581;

  public static final int color_green = 2131820582;

  public static final int color_red = 2131820583;

  /**
   * First gap: no constant in this class holds 2131820584 or 2131820585, so device jumps by three
   * from color_red to 2131820586.
   */
  public static final int device = 2131820586;

  /**
   * The 16 device constants, from device through device_vid_pid_unknown, cover 2131820586 to
   * 2131820601 without a break.
   */
  public static final int device_mic_not_support = 2131820587;

  public static final int device_mic_support_found = 2131820588;

  public static final int device_mic_support_not_found = 2131820589;

  public static final int device_mic_unknown = 2131820590;

  public static final int device_name = 2131820591;

  public static final int device_name_unknown = 2131820592;

  public static final int device_vibration_control_not_support = 2131820593;

  public static final int device_vibration_control_support_found = 2131820594;

  public static final int device_vibration_control_support_not_found = 2131820595;

  public static final int device_vibration_control_unknown = 2131820596;

  public static final int device_vibration_found = 2131820597;

  public static final int device_vibration_not_found = 2131820598;

  public static final int device_vibration_unknown = 2131820599;

  public static final int device_vid_pid = 2131820600;

  public static final int device_vid_pid_unknown = 2131820601;

  /**
   * The 32 dialog_ constants fill 2131820602 to 2131820633; numbered names such as
   * dialog_donate_thank_you2 sort after the unnumbered one but before
   * dialog_donate_thank_you_title, and take values in that order.
   */
  public static final int dialog_android_kitkat = 2131820602;

  public static final int dialog_android_kitkat_ok = 2131820603;

  public static final int dialog_button_cancel = 2131820604;

  public static final int dialog_button_next = 2131820605;

  /**
   * Because all values are distinct compile-time constants, any set of these fields can serve
   * together as case labels in one switch without a duplicate-label error.
   */
  public static final int dialog_button_ok = 2131820606;

  public static final int dialog_button_yes = 2131820607;

  public static final int dialog_delete = 2131820608;

  public static final int dialog_delete_error_message = 2131820609;

  public static final int dialog_delete_title = 2131820610;

  public static final int dialog_donate_thank_you = 2131820611;

  public static final int dialog_donate_thank_you2 = 2131820612;

  public static final int dialog_donate_thank_you3 = 2131820613;

  public static final int dialog_donate_thank_you_title = 2131820614;

  public static final int dialog_error_title = 2131820615;

  public static final int dialog_error_unknown_vid_pid = 2131820616;

  public static final int dialog_language = 2131820617;

  public static final int dialog_moving_backups = 2131820618;

  public static final int dialog_moving_backups_title = 2131820619;

  public static final int dialog_new_version_cancel = 2131820620;

  public static final int dialog_new_version_message = 2131820621;

  public static final int dialog_new_version_ok = 2131820622;

  public static final int dialog_new_version_title = 2131820623;

  public static final int dialog_remap_error_message = 2131820624;

  public static final int dialog_remap_gamepad = 2131820625;

  public static final int dialog_remap_keyboard = 2131820626;

  public static final int dialog_remap_message1 = 2131820627;

  public static final int dialog_remap_message2 = 2131820628;

  public static final int dialog_remap_message_empty = 2131820629;

  public static final int dialog_remap_pressed_button = 2131820630;

  public static final int dialog_restore_message = 2131820631;

  public static final int dialog_send_email = 2131820632;

  public static final int dialog_warning_title = 2131820633;

  public static final int donate_caption = 2131820634;

  /**
   * The 16 error_ constants run from 2131820635 to 2131820650, directly after donate_caption at
   * 2131820634.
   */
  public static final int error_cant_create_new_file_with_root = 2131820635;

  public static final int error_file_create = 2131820636;

  public static final int error_file_create_incorrect = 2131820637;

  public static final int error_file_create_ok = 2131820638;

  public static final int error_file_exists = 2131820639;

  public static final int error_file_read_only = 2131820640;

  public static final int error_file_save = 2131820641;

  public static final int error_file_save_message = 2131820642;

  public static final int error_file_save_message2 = 2131820643;

  public static final int error_file_save_message_ok = 2131820644;

  public static final int error_file_save_ok = 2131820645;

  public static final int error_file_wrong = 2131820646;

  public static final int error_icon_content_description = 2131820647;

  public static final int error_root_access = 2131820648;

  public static final int error_save_root_access = 2131820649;

  public static final int error_system_in_ro_mode = 2131820650;

  /**
   * exposed_dropdown_menu_content_description, the two fab_ entries and file_name_title take
   * 2131820651 through 2131820654, which closes the run before the second gap.
   */
  public static final int exposed_dropdown_menu_content_description = 2131820651;

  public static final int fab_transformation_scrim_behavior = 2131820652;

  public static final int fab_transformation_sheet_behavior = 2131820653;

  /**
   * Values rise strictly with name order across the whole class; an entry added by hand keeps that
   * only if its value falls between those of the names on either side of it.
   */
  public static final int file_name_title = 2131820654;
  
  /**
   * Second gap: six values, 2131820655 through 2131820660, are held by no constant here, so
   * hide_bottom_view_on_scroll_behavior is seven above file_name_title.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131820661;

  public static final int icon_content_description = 2131820662;

  /**
   * The ten item_ constants span 2131820663 to 2131820672, then key_scancode_button, lang,
   * language and list_empty follow at 2131820673 to 2131820676; lang sorts before language because
   * it is its prefix.
   */
  public static final int item_about = 2131820663;

  public static final int item_faq_caption = 2131820664;

  public static final int item_faq_value = 2131820665;

  public static final int item_menu_delete = 2131820666;

  public static final int item_menu_make_backup = 2131820667;

  public static final int item_menu_make_restore = 2131820668;

  public static final int item_menu_use_this_kl = 2131820669;

  public static final int item_open_market = 2131820670;

  public static final int item_send_email = 2131820671;

  public static final int item_view_role_description = 2131820672;

  public static final int key_scancode_button = 2131820673;

  public static final int lang = 2131820674;

  public static final int language = 2131820675;

  public static final int list_empty = 2131820676;

  /**
   * The 14 main_ constants cover 2131820677 to 2131820690, and the six main_item_ entries sit
   * between main_caption and main_key, where their names sort.
   */
  public static final int main_axis = 2131820677;

  public static final int main_button = 2131820678;

  public static final int main_caption = 2131820679;

  public static final int main_item_connected = 2131820680;

  public static final int main_item_list_backup = 2131820681;

  public static final int main_item_list_devices = 2131820682;

  public static final int main_item_list_temp = 2131820683;

  public static final int main_item_test_axes = 2131820684;

  public static final int main_item_test_gamepad = 2131820685;

  public static final int main_key = 2131820686;

  public static final int main_keyboard = 2131820687;

  public static final int main_keycode = 2131820688;

  public static final int main_scancode = 2131820689;

  public static final int main_value = 2131820690;

  public static final int material_slider_range_end = 2131820691;

  public static final int material_slider_range_start = 2131820692;

  /**
   * The 22 menu_ constants run from 2131820693 to 2131820714 with no break, and the menu_bottom_
   * and menu_file_ groups keep the one-step rise inside that run.
   */
  public static final int menu_about = 2131820693;

  public static final int menu_axis = 2131820694;

  public static final int menu_bottom_backup = 2131820695;

  public static final int menu_bottom_delete = 2131820696;

  public static final int menu_bottom_restore = 2131820697;

  public static final int menu_devices = 2131820698;

  public static final int menu_faq = 2131820699;

  public static final int menu_file_edit = 2131820700;

  public static final int menu_file_new = 2131820701;

  public static final int menu_file_save = 2131820702;

  public static final int menu_file_save_to_backup = 2131820703;

  public static final int menu_file_save_to_temp = 2131820704;

  public static final int menu_hide_gamepad_view = 2131820705;

  public static final int menu_ignore_axis = 2131820706;

  public static final int menu_keys = 2131820707;

  public static final int menu_lumiere = 2131820708;

  public static final int menu_remap_button = 2131820709;

  public static final int menu_save = 2131820710;

  public static final int menu_settings = 2131820711;

  public static final int menu_share = 2131820712;

  public static final int menu_show_gamepad_view = 2131820713;

  public static final int menu_usb = 2131820714;

  /**
   * The eight message_ constants take 2131820715 to 2131820722.
   */
  public static final int message_file_backup_error = 2131820715;

  public static final int message_file_backup_ok = 2131820716;

  public static final int message_file_delete_ok = 2131820717;

  public static final int message_file_exists_replace = 2131820718;

  public static final int message_file_restore_error = 2131820719;

  public static final int message_file_restore_ok = 2131820720;

  public static final int message_file_use_this_kl_error = 2131820721;

  public static final int message_file_use_this_kl_ok = 2131820722;

  /**
   * The 35 mtrl_ constants form the largest single-prefix run, 2131820723 to 2131820757; the four
   * entries that are not mtrl_picker_ come first because badge, chip and exceed sort before
   * picker.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820723;

  public static final int mtrl_chip_close_icon_content_description = 2131820724;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131820725;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820726;

  public static final int mtrl_picker_a11y_next_month = 2131820727;

  public static final int mtrl_picker_a11y_prev_month = 2131820728;

  public static final int mtrl_picker_announce_current_selection = 2131820729;

  public static final int mtrl_picker_cancel = 2131820730;

  public static final int mtrl_picker_confirm = 2131820731;

  public static final int mtrl_picker_date_header_selected = 2131820732;

  public static final int mtrl_picker_date_header_title = 2131820733;

  public static final int mtrl_picker_date_header_unselected = 2131820734;

  public static final int mtrl_picker_day_of_week_column_header = 2131820735;

  public static final int mtrl_picker_invalid_format = 2131820736;

  public static final int mtrl_picker_invalid_format_example = 2131820737;

  public static final int mtrl_picker_invalid_format_use = 2131820738;

  public static final int mtrl_picker_invalid_range = 2131820739;

  public static final int mtrl_picker_navigate_to_year_description = 2131820740;

  public static final int mtrl_picker_out_of_range = 2131820741;

  public static final int mtrl_picker_range_header_only_end_selected = 2131820742;

  public static final int mtrl_picker_range_header_only_start_selected = 2131820743;

  public static final int mtrl_picker_range_header_selected = 2131820744;

  public static final int mtrl_picker_range_header_title = 2131820745;

  public static final int mtrl_picker_range_header_unselected = 2131820746;

  public static final int mtrl_picker_save = 2131820747;

  public static final int mtrl_picker_text_input_date_hint = 2131820748;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820749;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820750;

  public static final int mtrl_picker_text_input_day_abbr = 2131820751;

  public static final int mtrl_picker_text_input_month_abbr = 2131820752;

  public static final int mtrl_picker_text_input_year_abbr = 2131820753;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820754;

  public static final int mtrl_picker_toggle_to_day_selection = 2131820755;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820756;

  public static final int mtrl_picker_toggle_to_year_selection = 2131820757;

  /**
   * The two nav_ entries sit at 2131820758 and 2131820759, then
   * password_toggle_content_description at 2131820760, and four path_ entries at 2131820761 to
   * 2131820764.
   */
  public static final int nav_app_bar_navigate_up_description = 2131820758;

  public static final int nav_app_bar_open_drawer_description = 2131820759;

  public static final int password_toggle_content_description = 2131820760;

  public static final int path_password_eye = 2131820761;

  public static final int path_password_eye_mask_strike_through = 2131820762;

  public static final int path_password_eye_mask_visible = 2131820763;

  public static final int path_password_strike_through = 2131820764;

  /**
   * The six permission_ constants run from 2131820765 to 2131820770; project_donate follows at
   * 2131820771.
   */
  public static final int permission_button_allow = 2131820765;

  public static final int permission_button_close = 2131820766;

  public static final int permission_button_settings = 2131820767;

  public static final int permission_error_devices = 2131820768;

  public static final int permission_write = 2131820769;

  public static final int permission_write_rationale = 2131820770;

  public static final int project_donate = 2131820771;

  /**
   * Third gap: 2131820772 belongs to no constant here, so remap_button_text is two above
   * project_donate; the four remap_ entries and replace then take 2131820773 to 2131820777.
   */
  public static final int remap_button_text = 2131820773;

  public static final int remap_keyboard_empty = 2131820774;

  public static final int remap_pressed_button_name_code = 2131820775;

  public static final int remap_text_keyboard_examples = 2131820776;

  public static final int replace = 2131820777;

  /**
   * Fourth and widest gap: seven values, 2131820778 through 2131820784, have no constant, so
   * scancode is eight above replace, and the last eight entries run on from here by one.
   */
  public static final int scancode = 2131820785;

  public static final int search_menu_title = 2131820786;

  public static final int settings_privacy_policy = 2131820787;

  public static final int status_bar_notification_info_overflow = 2131820788;

  public static final int text_help = 2131820789;

  public static final int text_name_new = 2131820790;

  public static final int title_connected = 2131820791;

  /**
   * version holds the highest value, 2131820792, still below Integer.MAX_VALUE (2147483647), so
   * every constant here is a positive int and none is zero.
   */
  public static final int version = 2131820792;
}
