/*
 * Maps 387 names to distinct int values, one public static final field per name, with nothing else
 * in the class. Callers read a field by name and pass the number on. In declaration order the
 * names run alphabetically and the values strictly increase, so each value can be found in one
 * place and names can be matched to values by position. All fields but one are set by constant
 * initializers. pd_mr_shape_bg_normal is a blank final assigned in the static block at the end.
 * That makes it the only field here whose value is not fixed into the code that reads it.
 */
package app.res;

/**
 * Holds state only in static fields, so code reads members through the class name. Being final, it
 * cannot be subclassed to add or shadow names. No constructor is declared, so Java supplies the
 * default no-argument one. An instance would carry no state and add nothing over the static
 * fields. Every field except pd_mr_shape_bg_normal is a constant variable. Java copies a constant
 * variable's value into each class that reads it, so editing a number here only reaches callers
 * once those callers are rebuilt as well.
 */
public final class DrawableRes {
  /**
   * Lowest value in the class, 2131165190. Each following field in declaration order holds a
   * larger value than the one before. No two fields share a value, so a reverse lookup from number
   * to name would give at most one name. Adding a name means choosing a value no other field here
   * already uses.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

  /**
   * Steps by exactly one from the previous field. This +1 pattern runs unbroken through the
   * alphabetically ordered names until the first skipped value further down. For example,
   * 2131165190 + 1 = 2131165191 here and 2131165192 on the next field.
   */
  public static final int abc_action_bar_item_background_material = 2131165191;

  public static final int abc_btn_borderless_material = 2131165192;

  public static final int abc_btn_check_material = 2131165193;

  public static final int abc_btn_check_material_anim = 2131165194;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

  public static final int abc_btn_colored_material = 2131165197;

  public static final int abc_btn_default_mtrl_shape = 2131165198;

  public static final int abc_btn_radio_material = 2131165199;

  public static final int abc_btn_radio_material_anim = 2131165200;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

  public static final int abc_cab_background_internal_bg = 2131165205;

  public static final int abc_cab_background_top_material = 2131165206;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

  public static final int abc_control_background_material = 2131165208;

  public static final int abc_dialog_material_background = 2131165209;

  public static final int abc_edit_text_material = 2131165210;

  public static final int abc_ic_ab_back_material = 2131165211;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

  public static final int abc_ic_clear_material = 2131165213;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

  public static final int abc_ic_go_search_api_material = 2131165215;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

  public static final int abc_ic_menu_overflow_material = 2131165218;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

  public static final int abc_ic_search_api_material = 2131165222;

  public static final int abc_ic_star_black_16dp = 2131165223;

  public static final int abc_ic_star_black_36dp = 2131165224;

  public static final int abc_ic_star_black_48dp = 2131165225;

  public static final int abc_ic_star_half_black_16dp = 2131165226;

  public static final int abc_ic_star_half_black_36dp = 2131165227;

  public static final int abc_ic_star_half_black_48dp = 2131165228;

  public static final int abc_ic_voice_search_api_material = 2131165229;

  public static final int abc_item_background_holo_dark = 2131165230;

  public static final int abc_item_background_holo_light = 2131165231;

  public static final int abc_list_divider_material = 2131165232;

  public static final int abc_list_divider_mtrl_alpha = 2131165233;

  public static final int abc_list_focused_holo = 2131165234;

  public static final int abc_list_longpressed_holo = 2131165235;

  public static final int abc_list_pressed_holo_dark = 2131165236;

  public static final int abc_list_pressed_holo_light = 2131165237;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

  public static final int abc_list_selector_background_transition_holo_light = 2131165239;

  public static final int abc_list_selector_disabled_holo_dark = 2131165240;

  public static final int abc_list_selector_disabled_holo_light = 2131165241;

  public static final int abc_list_selector_holo_dark = 2131165242;

  public static final int abc_list_selector_holo_light = 2131165243;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

  public static final int abc_popup_background_mtrl_mult = 2131165245;

  public static final int abc_ratingbar_indicator_material = 2131165246;

  public static final int abc_ratingbar_material = 2131165247;

  public static final int abc_ratingbar_small_material = 2131165248;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

  public static final int abc_seekbar_thumb_material = 2131165254;

  public static final int abc_seekbar_tick_mark_material = 2131165255;

  public static final int abc_seekbar_track_material = 2131165256;

  public static final int abc_spinner_mtrl_am_alpha = 2131165257;

  public static final int abc_spinner_textfield_background_material = 2131165258;

  public static final int abc_switch_thumb_material = 2131165259;

  public static final int abc_switch_track_mtrl_alpha = 2131165260;

  public static final int abc_tab_indicator_material = 2131165261;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

  public static final int abc_text_cursor_material = 2131165263;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

  public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

  public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

  public static final int abc_textfield_default_mtrl_alpha = 2131165271;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

  public static final int abc_textfield_search_material = 2131165274;

  /**
   * Last field before the first break in the sequence. Every value from 2131165190 up to this one,
   * 2131165275, is used, which is 86 fields over 86 consecutive numbers.
   */
  public static final int abc_vector_test = 2131165275;

  /**
   * Holds 2131165276, but the next field jumps to 2131165278. So 2131165277 is held by no field in
   * this class. Code that steps through values one by one between the first and last field would
   * hit that number with no matching name.
   */
  public static final int anysc_http_progress_image = 2131165276;

  /**
   * Resumes the +1 sequence at 2131165278, two above the previous field. From here on, names and
   * values still rise together.
   */
  public static final int avd_hide_password = 2131165278;

  public static final int avd_show_password = 2131165279;

  public static final int btn_checkbox_checked_mtrl = 2131165280;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165281;

  public static final int btn_checkbox_unchecked_mtrl = 2131165282;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165283;

  public static final int btn_radio_off_mtrl = 2131165284;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165285;

  public static final int btn_radio_on_mtrl = 2131165286;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165287;

  /**
   * Values keep rising by one across the change in name prefix. Sorting follows the whole name,
   * not a grouping by prefix: a name starting with "design" sorts after every "btn" name and
   * before every "gdt" name.
   */
  public static final int design_bottom_navigation_item_background = 2131165288;

  public static final int design_fab_background = 2131165289;

  public static final int design_ic_visibility = 2131165290;

  public static final int design_ic_visibility_off = 2131165291;

  public static final int design_password_eye = 2131165292;

  public static final int design_snackbar_background = 2131165293;

  /**
   * Continues the unbroken run. For example, 2131165294 here is the previous field's 2131165293
   * plus one, and the sequence holds that way through the next block of names.
   */
  public static final int gdt_ic_back = 2131165294;

  public static final int gdt_ic_browse = 2131165295;

  public static final int gdt_ic_download = 2131165296;

  public static final int gdt_ic_enter_fullscreen = 2131165297;

  public static final int gdt_ic_exit_fullscreen = 2131165298;

  public static final int gdt_ic_express_back_to_port = 2131165299;

  public static final int gdt_ic_express_close = 2131165300;

  public static final int gdt_ic_express_enter_fullscreen = 2131165301;

  public static final int gdt_ic_express_pause = 2131165302;

  public static final int gdt_ic_express_play = 2131165303;

  public static final int gdt_ic_express_volume_off = 2131165304;

  public static final int gdt_ic_express_volume_on = 2131165305;

  public static final int gdt_ic_gesture_arrow_down = 2131165306;

  public static final int gdt_ic_gesture_arrow_right = 2131165307;

  public static final int gdt_ic_gesture_hand = 2131165308;

  public static final int gdt_ic_native_back = 2131165309;

  public static final int gdt_ic_native_download = 2131165310;

  public static final int gdt_ic_native_volume_off = 2131165311;

  public static final int gdt_ic_native_volume_on = 2131165312;

  public static final int gdt_ic_pause = 2131165313;

  public static final int gdt_ic_play = 2131165314;

  public static final int gdt_ic_progress_thumb_normal = 2131165315;

  public static final int gdt_ic_replay = 2131165316;

  public static final int gdt_ic_seekbar_background = 2131165317;

  public static final int gdt_ic_seekbar_progress = 2131165318;

  public static final int gdt_ic_video_detail_close = 2131165319;

  public static final int gdt_ic_volume_off = 2131165320;

  public static final int gdt_ic_volume_on = 2131165321;

  public static final int horizontal_progressbar = 2131165322;

  public static final int ic_mtrl_checked_circle = 2131165323;

  public static final int ic_mtrl_chip_checked_black = 2131165324;

  public static final int ic_mtrl_chip_checked_circle = 2131165325;

  public static final int ic_mtrl_chip_close_circle = 2131165326;

  /**
   * Starts a long run of names sharing a prefix, and the run still takes consecutive values. This
   * field's 2131165327 follows 2131165326 on the field just above it.
   */
  public static final int ksad_ad_dislike_bottom = 2131165327;

  public static final int ksad_ad_dislike_gray = 2131165328;

  public static final int ksad_ad_dislike_white = 2131165329;

  public static final int ksad_app_score_gray = 2131165330;

  public static final int ksad_app_score_half = 2131165331;

  public static final int ksad_app_score_yellow = 2131165332;

  public static final int ksad_arrow_left = 2131165333;

  public static final int ksad_content_logo_bg = 2131165334;

  public static final int ksad_default_app_icon = 2131165335;

  public static final int ksad_download_progress_mask_bg = 2131165336;

  public static final int ksad_draw_bottom_bg = 2131165337;

  public static final int ksad_draw_card_close = 2131165338;

  public static final int ksad_draw_card_white_bg = 2131165339;

  public static final int ksad_draw_concert_light_bg = 2131165340;

  public static final int ksad_draw_convert_light_press = 2131165341;

  public static final int ksad_draw_convert_light_unpress = 2131165342;

  public static final int ksad_draw_convert_normal_bg = 2131165343;

  public static final int ksad_draw_download_progress = 2131165344;

  public static final int ksad_draw_float_white_bg = 2131165345;

  public static final int ksad_feed_app_download_before_bg = 2131165346;

  public static final int ksad_feed_download_progress = 2131165347;

  public static final int ksad_feed_immerse_image_bg = 2131165348;

  public static final int ksad_install_tips_bg = 2131165349;

  public static final int ksad_install_tips_btn_install_bg = 2131165350;

  public static final int ksad_install_tips_ic_close = 2131165351;

  public static final int ksad_interstitial_mute = 2131165352;

  public static final int ksad_interstitial_play = 2131165353;

  public static final int ksad_interstitial_unmute = 2131165354;

  public static final int ksad_loading_entry = 2131165355;

  public static final int ksad_logo_gray = 2131165356;

  public static final int ksad_logo_white = 2131165357;

  public static final int ksad_message_toast_2_bg = 2131165358;

  public static final int ksad_message_toast_bg = 2131165359;

  public static final int ksad_native_video_duration_bg = 2131165360;

  public static final int ksad_navi_back_selector = 2131165361;

  public static final int ksad_navi_close_selector = 2131165362;

  public static final int ksad_navigation_back = 2131165363;

  public static final int ksad_navigation_back_pressed = 2131165364;

  public static final int ksad_navigation_close = 2131165365;

  public static final int ksad_navigation_close_pressed = 2131165366;

  public static final int ksad_notification_control_btn_bg_checked = 2131165367;

  public static final int ksad_notification_control_btn_bg_unchecked = 2131165368;

  public static final int ksad_notification_default_icon = 2131165369;

  public static final int ksad_notification_install_bg = 2131165370;

  public static final int ksad_notification_progress = 2131165371;

  public static final int ksad_notification_small_icon = 2131165372;

  public static final int ksad_page_close = 2131165373;

  public static final int ksad_photo_default_author_icon = 2131165374;

  public static final int ksad_realted_video_cover_bg = 2131165375;

  public static final int ksad_reward_call_bg = 2131165376;

  public static final int ksad_reward_icon_detail = 2131165377;

  public static final int ksad_reward_icon_end = 2131165378;

  public static final int ksad_sdk_logo = 2131165379;

  public static final int ksad_skip_view_bg = 2131165380;

  public static final int ksad_splash_logo = 2131165381;

  public static final int ksad_splash_logo_bg = 2131165382;

  public static final int ksad_splash_mute = 2131165383;

  public static final int ksad_splash_mute_pressed = 2131165384;

  public static final int ksad_splash_preload = 2131165385;

  public static final int ksad_splash_sound_selector = 2131165386;

  public static final int ksad_splash_unmute = 2131165387;

  public static final int ksad_splash_unmute_pressed = 2131165388;

  public static final int ksad_splash_vplus_close = 2131165389;

  public static final int ksad_toast_text = 2131165390;

  public static final int ksad_trend_panel_item_cover_bg = 2131165391;

  public static final int ksad_tube_episode_cover_bg = 2131165392;

  public static final int ksad_video_actionbar_app_progress = 2131165393;

  public static final int ksad_video_actionbar_cover_bg = 2131165394;

  public static final int ksad_video_actionbar_cover_normal = 2131165395;

  public static final int ksad_video_actionbar_cover_pressed = 2131165396;

  public static final int ksad_video_actionbar_h5_bg = 2131165397;

  public static final int ksad_video_app_12_bg = 2131165398;

  public static final int ksad_video_app_16_bg = 2131165399;

  public static final int ksad_video_app_20_bg = 2131165400;

  public static final int ksad_video_btn_bg = 2131165401;

  public static final int ksad_video_closedialog_bg = 2131165402;

  public static final int ksad_video_install_bg = 2131165403;

  public static final int ksad_video_play = 2131165404;

  public static final int ksad_video_player_back_btn = 2131165405;

  public static final int ksad_video_player_exit_fullscreen_btn = 2131165406;

  public static final int ksad_video_player_fullscreen_btn = 2131165407;

  public static final int ksad_video_player_pause_btn = 2131165408;

  public static final int ksad_video_player_pause_center = 2131165409;

  public static final int ksad_video_player_play_btn = 2131165410;

  public static final int ksad_video_player_play_center = 2131165411;

  public static final int ksad_video_progress = 2131165412;

  public static final int ksad_video_progress_normal = 2131165413;

  public static final int ksad_video_reward_icon = 2131165414;

  public static final int ksad_video_skip_icon = 2131165415;

  public static final int ksad_video_sound_close = 2131165416;

  public static final int ksad_video_sound_open = 2131165417;

  public static final int ksad_video_sound_selector = 2131165418;

  public static final int ksad_web_exit_intercept_dialog_bg = 2131165419;

  public static final int ksad_web_exit_intercept_negative_btn_bg = 2131165420;

  public static final int ksad_web_exit_intercept_positive_btn_bg = 2131165421;

  /**
   * Last field before another skipped value. This one holds 2131165422, and the next holds
   * 2131165424.
   */
  public static final int ksad_web_tip_bar_close_button = 2131165422;

  /**
   * Holds 2131165424, so 2131165423 goes unused by any field here. This is the second single-value
   * gap, after 2131165277.
   */
  public static final int loadingpedesx = 2131165424;

  public static final int loadingpedesxbg = 2131165425;

  /**
   * Picks up directly after the previous field. 2131165425 + 1 = 2131165426, and the names here
   * sort after "loadingpedesxbg" alphabetically.
   */
  public static final int material_ic_calendar_black_24dp = 2131165426;

  public static final int material_ic_clear_black_24dp = 2131165427;

  public static final int material_ic_edit_black_24dp = 2131165428;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165429;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165430;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165431;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165432;

  public static final int mtrl_dialog_background = 2131165433;

  public static final int mtrl_dropdown_arrow = 2131165434;

  public static final int mtrl_ic_arrow_drop_down = 2131165435;

  public static final int mtrl_ic_arrow_drop_up = 2131165436;

  public static final int mtrl_ic_cancel = 2131165437;

  public static final int mtrl_ic_error = 2131165438;

  public static final int mtrl_popupmenu_background = 2131165439;

  public static final int mtrl_popupmenu_background_dark = 2131165440;

  public static final int mtrl_tabs_default_indicator = 2131165441;

  public static final int navigation_empty_icon = 2131165442;

  public static final int notification_action_background = 2131165443;

  public static final int notification_bg = 2131165444;

  public static final int notification_bg_low = 2131165445;

  public static final int notification_bg_low_normal = 2131165446;

  public static final int notification_bg_low_pressed = 2131165447;

  public static final int notification_bg_normal = 2131165448;

  public static final int notification_bg_normal_pressed = 2131165449;

  public static final int notification_icon_background = 2131165450;

  public static final int notification_template_icon_bg = 2131165451;

  public static final int notification_template_icon_low_bg = 2131165452;

  public static final int notification_tile_bg = 2131165453;

  /**
   * Holds 2131165454, one below the value the static block later stores into the next field. The
   * order of values by declaration therefore holds for the whole class only once that block has
   * run.
   */
  public static final int notify_panel_notification_icon_bg = 2131165454;

  /**
   * Blank final with no initializer here, so it is not a constant variable. Its value, 2131165455,
   * is stored at class initialization by the static block at the end, and every read goes through
   * the field at run time. It cannot serve as a case label in a switch, in an annotation argument,
   * or in any other place that needs a constant expression. Reading it from another class forces
   * DrawableRes to initialize first, unlike reads of the other fields. The value still fits the
   * sequence between 2131165454 and 2131165456.
   */
  public static final int pd_mr_shape_bg_normal;

  /**
   * Holds 2131165456, one above the value the static block assigns to the field just above. The
   * field above is declared without a value, but the sequence is still unbroken across it.
   */
  public static final int pd_mrzd_selector_news_task = 2131165456;

  public static final int pd_mrzd_shape_simple_gold_bg = 2131165457;

  /**
   * Holds 2131165458. The next field holds 2131165460, so 2131165459 is unused.
   */
  public static final int test_custom_background = 2131165458;

  /**
   * Restarts at 2131165460 after the third single-value gap. It is followed by one more
   * consecutive step at 2131165461.
   */
  public static final int tooltip_frame_dark = 2131165460;

  public static final int tooltip_frame_light = 2131165461;

  public static final int tt_ad_backup_bk = 2131165462;

  public static final int tt_ad_backup_bk2 = 2131165463;

  public static final int tt_ad_cover_btn_begin_bg = 2131165464;

  public static final int tt_ad_cover_btn_draw_begin_bg = 2131165465;

  public static final int tt_ad_download_progress_bar_horizontal = 2131165466;

  public static final int tt_ad_logo = 2131165467;

  public static final int tt_ad_logo_background = 2131165468;

  public static final int tt_ad_logo_reward_full = 2131165469;

  public static final int tt_ad_logo_small = 2131165470;

  public static final int tt_ad_logo_small_rectangle = 2131165471;

  public static final int tt_ad_skip_btn_bg = 2131165472;

  public static final int tt_app_detail_back_btn = 2131165473;

  public static final int tt_app_detail_bg = 2131165474;

  public static final int tt_app_detail_black = 2131165475;

  /**
   * Holds 2131165476, just before the widest break in the class. The next field holds 2131165484.
   */
  public static final int tt_app_detail_info = 2131165476;

  /**
   * Skips seven values, 2131165477 through 2131165483, which no field here uses. The alphabetical
   * order still holds: "tt_back_video" sorts after "tt_app_detail_info".
   */
  public static final int tt_back_video = 2131165484;

  /**
   * Back to steps of one after the seven-value gap. 2131165484 + 1 = 2131165485 here and
   * 2131165486 on the next field.
   */
  public static final int tt_backup_btn_1 = 2131165485;

  public static final int tt_backup_btn_2 = 2131165486;

  public static final int tt_browser_download_selector = 2131165487;

  public static final int tt_browser_progress_style = 2131165488;

  public static final int tt_circle_solid_mian = 2131165489;

  public static final int tt_close_move_detail = 2131165490;

  public static final int tt_close_move_details_normal = 2131165491;

  public static final int tt_close_move_details_pressed = 2131165492;

  public static final int tt_comment_tv = 2131165493;

  public static final int tt_common_download_bg = 2131165494;

  public static final int tt_common_download_btn_bg = 2131165495;

  public static final int tt_custom_dialog_bg = 2131165496;

  public static final int tt_detail_video_btn_bg = 2131165497;

  public static final int tt_dislike_bottom_seletor = 2131165498;

  public static final int tt_dislike_cancle_bg_selector = 2131165499;

  public static final int tt_dislike_dialog_bg = 2131165500;

  public static final int tt_dislike_flowlayout_tv_bg = 2131165501;

  public static final int tt_dislike_icon = 2131165502;

  public static final int tt_dislike_icon2 = 2131165503;

  public static final int tt_dislike_middle_seletor = 2131165504;

  public static final int tt_dislike_son_tag = 2131165505;

  public static final int tt_dislike_top_bg = 2131165506;

  public static final int tt_dislike_top_seletor = 2131165507;

  public static final int tt_download_btn_bg = 2131165508;

  public static final int tt_download_corner_bg = 2131165509;

  public static final int tt_download_dialog_btn_bg = 2131165510;

  public static final int tt_draw_back_bg = 2131165511;

  public static final int tt_enlarge_video = 2131165512;

  public static final int tt_forward_video = 2131165513;

  public static final int tt_install_bk = 2131165514;

  public static final int tt_install_btn_bk = 2131165515;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165516;

  public static final int tt_leftbackicon_selector = 2131165517;

  public static final int tt_leftbackicon_selector_for_dark = 2131165518;

  public static final int tt_lefterbackicon_titlebar = 2131165519;

  public static final int tt_lefterbackicon_titlebar_for_dark = 2131165520;

  public static final int tt_lefterbackicon_titlebar_press = 2131165521;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165522;

  /**
   * Consecutive run continues. 2131165523 follows 2131165522 on the previous field. Names that
   * share a stem sort shortest first: "tt_mute" comes before "tt_mute_btn_bg".
   */
  public static final int tt_mute = 2131165523;

  public static final int tt_mute_btn_bg = 2131165524;

  public static final int tt_new_pause_video = 2131165525;

  public static final int tt_new_pause_video_press = 2131165526;

  public static final int tt_new_play_video = 2131165527;

  public static final int tt_normalscreen_loading = 2131165528;

  public static final int tt_open_app_detail_download_btn_bg = 2131165529;

  public static final int tt_open_app_detail_list_item = 2131165530;

  public static final int tt_play_movebar_textpage = 2131165531;

  public static final int tt_playable_btn_bk = 2131165532;

  public static final int tt_playable_l_logo = 2131165533;

  public static final int tt_playable_progress_style = 2131165534;

  public static final int tt_refreshing_video_textpage = 2131165535;

  public static final int tt_refreshing_video_textpage_normal = 2131165536;

  public static final int tt_refreshing_video_textpage_pressed = 2131165537;

  public static final int tt_reward_countdown_bg = 2131165538;

  public static final int tt_reward_dislike_icon = 2131165539;

  public static final int tt_reward_full_new_bar_bg = 2131165540;

  public static final int tt_reward_full_new_bar_btn_bg = 2131165541;

  public static final int tt_reward_full_video_backup_btn_bg = 2131165542;

  /**
   * Holds 2131165543. The next field holds 2131165545, so 2131165544 has no name.
   */
  public static final int tt_reward_video_download_btn_bg = 2131165543;

  /**
   * Resumes the sequence after the fifth skipped value. From here, values rise by one through the
   * rest of the "tt_" names.
   */
  public static final int tt_seek_progress = 2131165545;

  public static final int tt_seek_thumb = 2131165546;

  public static final int tt_seek_thumb_fullscreen = 2131165547;

  public static final int tt_seek_thumb_fullscreen_press = 2131165548;

  public static final int tt_seek_thumb_fullscreen_selector = 2131165549;

  public static final int tt_seek_thumb_normal = 2131165550;

  public static final int tt_seek_thumb_press = 2131165551;

  public static final int tt_shadow_btn_back = 2131165552;

  public static final int tt_shadow_btn_back_withoutnight = 2131165553;

  public static final int tt_shadow_fullscreen_top = 2131165554;

  public static final int tt_shadow_lefterback_titlebar = 2131165555;

  public static final int tt_shadow_lefterback_titlebar_press = 2131165556;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165557;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165558;

  public static final int tt_shrink_fullscreen = 2131165559;

  public static final int tt_shrink_video = 2131165560;

  public static final int tt_skip_text_bg = 2131165561;

  public static final int tt_splash_ad_logo = 2131165562;

  public static final int tt_splash_mute = 2131165563;

  public static final int tt_splash_unmute = 2131165564;

  public static final int tt_star_empty_bg = 2131165565;

  public static final int tt_star_full_bg = 2131165566;

  public static final int tt_stop_movebar_textpage = 2131165567;

  public static final int tt_suggestion_logo = 2131165568;

  public static final int tt_titlebar_close_drawable = 2131165569;

  public static final int tt_titlebar_close_for_dark = 2131165570;

  public static final int tt_titlebar_close_press = 2131165571;

  public static final int tt_titlebar_close_press_for_dark = 2131165572;

  public static final int tt_titlebar_close_seletor = 2131165573;

  public static final int tt_titlebar_close_seletor_for_dark = 2131165574;

  public static final int tt_unmute = 2131165575;

  public static final int tt_video_black_desc_gradient = 2131165576;

  public static final int tt_video_close_drawable = 2131165577;

  public static final int tt_video_loading_progress_bar = 2131165578;

  public static final int tt_video_progress_drawable = 2131165579;

  public static final int tt_video_traffic_continue_play_bg = 2131165580;

  public static final int tt_white_lefterbackicon_titlebar = 2131165581;

  /**
   * Last field before a two-value gap. It holds 2131165582, and the next field holds 2131165585.
   */
  public static final int tt_white_lefterbackicon_titlebar_press = 2131165582;

  /**
   * Skips 2131165583 and 2131165584, the last break in the class. So 13 numbers in total between
   * the lowest and highest values have no field: 1 + 1 + 1 + 7 + 1 + 2 = 13.
   */
  public static final int ttdownloader_bg_button_blue_corner = 2131165585;

  public static final int ttdownloader_bg_kllk_btn1 = 2131165586;

  public static final int ttdownloader_bg_kllk_btn2 = 2131165587;

  public static final int ttdownloader_bg_transparent = 2131165588;

  /**
   * Highest value, 2131165589. From 2131165190 to here spans 2131165589 − 2131165190 + 1 = 400
   * numbers. 387 fields each take one of them, which leaves the 13 skipped values counted above.
   * Every value is positive and far below Integer.MAX_VALUE (2147483647), so none wraps or turns
   * negative.
   */
  public static final int ttdownloader_bg_white_corner = 2131165589;

  static {
    // Runs once, when DrawableRes is initialized, and gives pd_mr_shape_bg_normal its only value.
    // Until this block runs, the field reads as the int default 0. Only code inside this class's
    // own initialization could read it that early, since any other class's first read triggers
    // initialization and waits for this assignment. Reading any other field does not trigger this
    // block, because those values are copied into the reading code.
    pd_mr_shape_bg_normal = 2131165455;
  }
}
