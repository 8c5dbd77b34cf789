/*
 * Holds view ID constants as plain ints, one per name, with no behavior of its own. Each is a
 * static final int set from a literal, so Java treats it as a compile-time constant. Callers get
 * the number copied into their own bytecode, so a changed value reaches them only when they are
 * recompiled. Any of these constants can also serve as a switch case label.
 */
package app.resources;

public final class CommonIds {
  /**
   * The list keeps two orders at once: names run in ASCII order, and values strictly increase from
   * top to bottom. A new entry belongs where both orders agree. For example, add at 2131361911
   * sits between activity_chooser_view_content at 2131361908 and alertTitle at 2131361951.
   */
  public static final int accessibility_action_clickable_span = 2131361831;
  public static final int accessibility_custom_action_0 = 2131361832;
  public static final int accessibility_custom_action_1 = 2131361833;
  /**
   * ASCII order compares digit characters, not numbers, so accessibility_custom_action_10 through
   * _19 come before _2. The values follow that listing: _1 is 2131361833 and _10 is 2131361834.
   * The numeric suffix therefore cannot be used to compute a value.
   */
  public static final int accessibility_custom_action_10 = 2131361834;
  public static final int accessibility_custom_action_11 = 2131361835;
  public static final int accessibility_custom_action_12 = 2131361836;
  public static final int accessibility_custom_action_13 = 2131361837;
  public static final int accessibility_custom_action_14 = 2131361838;
  public static final int accessibility_custom_action_15 = 2131361839;
  public static final int accessibility_custom_action_16 = 2131361840;
  public static final int accessibility_custom_action_17 = 2131361841;
  public static final int accessibility_custom_action_18 = 2131361842;
  public static final int accessibility_custom_action_19 = 2131361843;
  /**
   * _2 is 2131361844, eleven above _1, because the ten two-digit names _10 to _19 sit between
   * them.
   */
  public static final int accessibility_custom_action_2 = 2131361844;
  public static final int accessibility_custom_action_20 = 2131361845;
  public static final int accessibility_custom_action_21 = 2131361846;
  public static final int accessibility_custom_action_22 = 2131361847;
  public static final int accessibility_custom_action_23 = 2131361848;
  public static final int accessibility_custom_action_24 = 2131361849;
  public static final int accessibility_custom_action_25 = 2131361850;
  public static final int accessibility_custom_action_26 = 2131361851;
  public static final int accessibility_custom_action_27 = 2131361852;
  public static final int accessibility_custom_action_28 = 2131361853;
  public static final int accessibility_custom_action_29 = 2131361854;
  public static final int accessibility_custom_action_3 = 2131361855;
  public static final int accessibility_custom_action_30 = 2131361856;
  public static final int accessibility_custom_action_31 = 2131361857;
  public static final int accessibility_custom_action_4 = 2131361858;
  public static final int accessibility_custom_action_5 = 2131361859;
  public static final int accessibility_custom_action_6 = 2131361860;
  public static final int accessibility_custom_action_7 = 2131361861;
  public static final int accessibility_custom_action_8 = 2131361862;
  public static final int accessibility_custom_action_9 = 2131361863;
  /**
   * The 33 accessibility constants hold consecutive values from 2131361831 to 2131361863, but
   * action_bar then starts at 2131361885. A value therefore cannot be inferred from the one before
   * it.
   */
  public static final int action_bar = 2131361885;
  public static final int action_bar_activity_content = 2131361886;
  public static final int action_bar_container = 2131361887;
  public static final int action_bar_root = 2131361888;
  public static final int action_bar_spinner = 2131361889;
  public static final int action_bar_subtitle = 2131361890;
  public static final int action_bar_title = 2131361891;
  public static final int action_container = 2131361892;
  public static final int action_context_bar = 2131361893;
  public static final int action_divider = 2131361894;
  public static final int action_image = 2131361895;
  public static final int action_menu_divider = 2131361896;
  public static final int action_menu_presenter = 2131361897;
  public static final int action_mode_bar = 2131361898;
  public static final int action_mode_bar_stub = 2131361899;
  public static final int action_mode_close_button = 2131361900;
  /**
   * action_text is 2131361902, two above action_mode_close_button, so even within one name group
   * the sequence increases without being contiguous.
   */
  public static final int action_text = 2131361902;
  public static final int actions = 2131361903;
  public static final int activity_chooser_view_content = 2131361908;
  public static final int add = 2131361911;
  public static final int alertTitle = 2131361951;
  public static final int async = 2131362088;
  public static final int blocking = 2131362160;
  public static final int bottom = 2131362177;
  public static final int buttonPanel = 2131362597;
  public static final int checkbox = 2131362731;
  public static final int checked = 2131362733;
  public static final int chronometer = 2131362854;
  public static final int content = 2131362979;
  public static final int contentPanel = 2131362981;
  public static final int custom = 2131363051;
  public static final int customPanel = 2131363052;
  public static final int decor_content_parent = 2131363071;
  public static final int default_activity_button = 2131363073;
  public static final int dialog_button = 2131363107;
  public static final int edit_query = 2131363245;
  public static final int end = 2131363356;
  public static final int expand_activities_button = 2131363439;
  /**
   * expand_activities_button comes before expanded_menu because '_' sorts before 'e' in ASCII.
   * Their values, 2131363439 and 2131363441, rise in the same order.
   */
  public static final int expanded_menu = 2131363441;
  public static final int forever = 2131363534;
  public static final int fragment_container_view_tag = 2131363547;
  public static final int group_divider = 2131363628;
  public static final int home = 2131363681;
  public static final int icon = 2131363740;
  public static final int icon_frame = 2131363745;
  public static final int icon_group = 2131363746;
  public static final int image = 2131363808;
  public static final int info = 2131364037;
  public static final int italic = 2131364086;
  public static final int item_touch_helper_previous_elevation = 2131364108;
  public static final int left = 2131364298;
  public static final int line1 = 2131364321;
  public static final int line3 = 2131364325;
  public static final int listMode = 2131364371;
  public static final int list_item = 2131364380;
  public static final int message = 2131364595;
  public static final int multiply = 2131364667;
  public static final int none = 2131364768;
  public static final int normal = 2131364769;
  public static final int notification_background = 2131364782;
  public static final int notification_main_column = 2131364786;
  public static final int notification_main_column_container = 2131364787;
  public static final int off = 2131364803;
  public static final int on = 2131364815;
  public static final int parentPanel = 2131365449;
  public static final int progress_circular = 2131365633;
  public static final int progress_horizontal = 2131365635;
  public static final int radio = 2131365668;
  public static final int recycler_view = 2131365746;
  public static final int right = 2131365802;
  public static final int right_icon = 2131365810;
  public static final int right_side = 2131365811;
  public static final int screen = 2131365910;
  public static final int scrollIndicatorDown = 2131365914;
  public static final int scrollIndicatorUp = 2131365915;
  /**
   * scrollIndicatorDown and scrollIndicatorUp come before scrollView because uppercase 'I' sorts
   * before 'V'. Their values, 2131365914, 2131365915 and 2131365918, follow that order.
   */
  public static final int scrollView = 2131365918;
  public static final int search_badge = 2131365938;
  public static final int search_bar = 2131365939;
  public static final int search_button = 2131365940;
  public static final int search_close_btn = 2131365941;
  public static final int search_edit_frame = 2131365945;
  public static final int search_go_btn = 2131365947;
  public static final int search_mag_icon = 2131365949;
  public static final int search_plate = 2131365950;
  public static final int search_src_text = 2131365955;
  public static final int search_voice_btn = 2131365956;
  public static final int seekbar = 2131365966;
  public static final int seekbar_value = 2131365970;
  public static final int select_dialog_listview = 2131365978;
  public static final int shortcut = 2131366045;
  public static final int spacer = 2131366139;
  public static final int spinner = 2131366160;
  public static final int split_action_bar = 2131366166;
  public static final int src_atop = 2131366173;
  public static final int src_in = 2131366174;
  public static final int src_over = 2131366175;
  public static final int start = 2131366184;
  public static final int submenuarrow = 2131366248;
  public static final int submit_area = 2131366251;
  public static final int switchWidget = 2131366278;
  public static final int tabMode = 2131366294;
  /**
   * The eight tag_ constants are contiguous by name but not by value: they run from 2131366302 to
   * 2131366316 with gaps after tag_accessibility_pane_title and tag_screen_reader_focusable.
   */
  public static final int tag_accessibility_actions = 2131366302;
  public static final int tag_accessibility_clickable_spans = 2131366303;
  public static final int tag_accessibility_heading = 2131366304;
  public static final int tag_accessibility_pane_title = 2131366305;
  public static final int tag_screen_reader_focusable = 2131366310;
  public static final int tag_transition_group = 2131366314;
  public static final int tag_unhandled_key_event_manager = 2131366315;
  public static final int tag_unhandled_key_listeners = 2131366316;
  public static final int text = 2131366338;
  public static final int text2 = 2131366339;
  public static final int textSpacerNoButtons = 2131366351;
  public static final int textSpacerNoTitle = 2131366352;
  public static final int time = 2131366388;
  public static final int title = 2131366414;
  public static final int titleDividerNoCustom = 2131366417;
  /**
   * titleDividerNoCustom sorts before title_template because uppercase letters come before '_' in
   * ASCII, and its value, 2131366417, is the lower of the two.
   */
  public static final int title_template = 2131366429;
  public static final int top = 2131366454;
  public static final int topPanel = 2131366458;
  /**
   * The largest step in the list falls here: unchecked is 2131367411, 953 above topPanel at
   * 2131366458.
   */
  public static final int unchecked = 2131367411;
  public static final int uniform = 2131367417;
  public static final int up = 2131367426;
  public static final int visible_removing_fragment_view_tag = 2131367560;
  /**
   * wrap_content, the last name in ASCII order, also holds the largest value, 2131367619.
   */
  public static final int wrap_content = 2131367619;
}
