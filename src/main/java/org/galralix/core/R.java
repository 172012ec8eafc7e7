package org.galralix.core;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int background = 2131099682;
        public static final int checked_tab_item = 2131099729;
        public static final int primary = 2131100529;
        public static final int splash = 2131100544;
        public static final int unchecked_tab_item = 2131100553;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int core_login_logo_height = 2131165372;
        public static final int core_login_logo_width = 2131165373;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int core_download_waiting = 2131230998;
        public static final int core_ic_assignment = 2131230999;
        public static final int core_ic_book = 2131231000;
        public static final int core_ic_calendar = 2131231001;
        public static final int core_ic_certificate = 2131231002;
        public static final int core_ic_chapter_icon = 2131231003;
        public static final int core_ic_check = 2131231004;
        public static final int core_ic_check_in_box = 2131231005;
        public static final int core_ic_course_expire = 2131231006;
        public static final int core_ic_default_profile_picture = 2131231007;
        public static final int core_ic_down = 2131231008;
        public static final int core_ic_error = 2131231009;
        public static final int core_ic_heart = 2131231010;
        public static final int core_ic_icon_upgrade = 2131231011;
        public static final int core_ic_lock = 2131231012;
        public static final int core_ic_logo = 2131231013;
        public static final int core_ic_mountains = 2131231014;
        public static final int core_ic_no_announcements = 2131231015;
        public static final int core_ic_no_content = 2131231016;
        public static final int core_ic_no_handouts = 2131231017;
        public static final int core_ic_no_videos = 2131231018;
        public static final int core_ic_offline = 2131231019;
        public static final int core_ic_reload = 2131231020;
        public static final int core_ic_screen_rotation = 2131231021;
        public static final int core_ic_start_end = 2131231022;
        public static final int core_ic_unknown_error = 2131231023;
        public static final int core_ic_up = 2131231024;
        public static final int core_ic_warning = 2131231025;
        public static final int core_no_image_course = 2131231026;
        public static final int core_no_internet_connection = 2131231027;
        public static final int core_top_header = 2131231028;
        public static final int ic_core_check = 2131231167;
        public static final int ic_core_pointer = 2131231168;
        public static final int ic_core_watch_later = 2131231169;
    }

    public static final class font {
        private font() {
        }

        public static final int black = 2131296256;
        public static final int bold = 2131296257;
        public static final int extra_bold = 2131296258;
        public static final int extra_light = 2131296259;
        public static final int light = 2131296260;
        public static final int medium = 2131296261;
        public static final int regular = 2131296262;
        public static final int semi_bold = 2131296264;
        public static final int thin = 2131296265;
    }

    public static final class plurals {
        private plurals() {
        }

        public static final int core_date_items_hidden = 2131755008;
    }

    public static final class raw {
        private raw() {
        }

        public static final int microsoft_auth_config = 2131820547;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886156;
        public static final int core_0mb = 2131886351;
        public static final int core_accessibility_btn_back = 2131886352;
        public static final int core_accessibility_expandable_arrow = 2131886353;
        public static final int core_accessibility_header_image_for = 2131886354;
        public static final int core_accessibility_settings = 2131886355;
        public static final int core_accessibility_user_profile_image = 2131886356;
        public static final int core_account_settings = 2131886357;
        public static final int core_android_device_model = 2131886358;
        public static final int core_android_os_version = 2131886359;
        public static final int core_app_update_required_description = 2131886360;
        public static final int core_app_update_required_title = 2131886361;
        public static final int core_app_upgrade_box_description = 2131886362;
        public static final int core_app_upgrade_dialog_description = 2131886363;
        public static final int core_app_upgrade_title = 2131886364;
        public static final int core_app_version = 2131886365;
        public static final int core_assessment_soon = 2131886366;
        public static final int core_authorization = 2131886367;
        public static final int core_authorization_request = 2131886368;
        public static final int core_available_to_download = 2131886369;
        public static final int core_calendar_sync_failed = 2131886370;
        public static final int core_cancel = 2131886371;
        public static final int core_cancel_course_download = 2131886372;
        public static final int core_close = 2131886373;
        public static final int core_confirm = 2131886374;
        public static final int core_continue = 2131886375;
        public static final int core_cookie_policy = 2131886376;
        public static final int core_data_sell = 2131886377;
        public static final int core_date_format_MMM_dd_yyyy = 2131886378;
        public static final int core_date_format_assignment_due = 2131886379;
        public static final int core_date_format_due_in_days = 2131886380;
        public static final int core_date_type_completed = 2131886381;
        public static final int core_date_type_next_week = 2131886382;
        public static final int core_date_type_none = 2131886383;
        public static final int core_date_type_past_due = 2131886384;
        public static final int core_date_type_this_week = 2131886385;
        public static final int core_date_type_today = 2131886386;
        public static final int core_date_type_tomorrow = 2131886387;
        public static final int core_date_type_upcoming = 2131886388;
        public static final int core_dates_info_banner_body = 2131886389;
        public static final int core_dates_reset_dates_banner_body = 2131886390;
        public static final int core_dates_reset_dates_banner_button = 2131886391;
        public static final int core_dates_reset_dates_banner_header = 2131886392;
        public static final int core_dates_shift_dates_successfully_msg = 2131886393;
        public static final int core_dates_shift_dates_successfully_title = 2131886394;
        public static final int core_dates_shift_dates_unsuccessful_msg = 2131886395;
        public static final int core_dates_upgrade_to_graded_banner_body = 2131886396;
        public static final int core_dates_upgrade_to_reset_banner_body = 2131886397;
        public static final int core_dates_view_all_dates = 2131886398;
        public static final int core_delete = 2131886399;
        public static final int core_delete_confirmation = 2131886400;
        public static final int core_delete_download_confirmation_text = 2131886401;
        public static final int core_delete_in_process_confirmation = 2131886402;
        public static final int core_deprecated_app_version = 2131886403;
        public static final int core_device_storage_full = 2131886404;
        public static final int core_dismiss = 2131886405;
        public static final int core_download = 2131886406;
        public static final int core_download_all = 2131886407;
        public static final int core_download_big_files_confirmation_text = 2131886408;
        public static final int core_download_big_files_confirmation_title = 2131886409;
        public static final int core_download_confirm_dialog_description = 2131886410;
        public static final int core_download_device_storage_full_dialog_description = 2131886411;
        public static final int core_download_failed = 2131886412;
        public static final int core_download_failed_dialog_description = 2131886413;
        public static final int core_download_no_internet_dialog_description = 2131886414;
        public static final int core_download_on_cellural = 2131886415;
        public static final int core_download_on_cellural_dialog_description = 2131886416;
        public static final int core_download_queue_title = 2131886417;
        public static final int core_download_remove_dialog_description = 2131886418;
        public static final int core_download_remove_offline_content = 2131886419;
        public static final int core_download_untitled = 2131886420;
        public static final int core_download_wifi_required_dialog_description = 2131886421;
        public static final int core_downloaded = 2131886422;
        public static final int core_downloading = 2131886423;
        public static final int core_downloading_in_progress = 2131886424;
        public static final int core_edit = 2131886425;
        public static final int core_email_chooser_header = 2131886426;
        public static final int core_email_client_not_present = 2131886427;
        public static final int core_email_subject = 2131886428;
        public static final int core_enrollment_error = 2131886429;
        public static final int core_enrollment_error_message = 2131886430;
        public static final int core_error_invalid_grant = 2131886431;
        public static final int core_error_no_connection = 2131886432;
        public static final int core_error_try_again = 2131886433;
        public static final int core_error_unknown_error = 2131886434;
        public static final int core_explore_other_parts_when_reconnect = 2131886435;
        public static final int core_explore_other_parts_when_reconnect_or_download = 2131886436;
        public static final int core_faq = 2131886437;
        public static final int core_feedback_dialog_description = 2131886438;
        public static final int core_feedback_dialog_textfield_hint = 2131886439;
        public static final int core_feedback_dialog_title = 2131886440;
        public static final int core_full_date_with_time = 2131886441;
        public static final int core_header_sync_to_calendar = 2131886442;
        public static final int core_label_access_expired = 2131886443;
        public static final int core_label_do_not_allow = 2131886444;
        public static final int core_label_done = 2131886445;
        public static final int core_label_ended = 2131886446;
        public static final int core_label_ends = 2131886447;
        public static final int core_label_expired_on = 2131886448;
        public static final int core_label_expires = 2131886449;
        public static final int core_label_remove = 2131886450;
        public static final int core_label_remove_course_calendar = 2131886451;
        public static final int core_label_starting = 2131886452;
        public static final int core_label_update_now = 2131886453;
        public static final int core_label_view_events = 2131886454;
        public static final int core_largest_downloads = 2131886455;
        public static final int core_leaving_the_app = 2131886456;
        public static final int core_leaving_the_app_message = 2131886457;
        public static final int core_manage_account = 2131886458;
        public static final int core_message_add_course_calendar = 2131886459;
        public static final int core_message_calendar_out_of_date = 2131886460;
        public static final int core_message_course_calendar_added = 2131886461;
        public static final int core_message_remove_course_calendar = 2131886462;
        public static final int core_message_request_calendar_permission = 2131886463;
        public static final int core_next = 2131886464;
        public static final int core_no_announcements = 2131886465;
        public static final int core_no_assignments = 2131886466;
        public static final int core_no_available_to_download_offline = 2131886467;
        public static final int core_no_course_content = 2131886468;
        public static final int core_no_dates = 2131886469;
        public static final int core_no_discussion = 2131886470;
        public static final int core_no_handouts = 2131886471;
        public static final int core_no_internet_connection = 2131886472;
        public static final int core_no_internet_connection_description = 2131886473;
        public static final int core_no_progress = 2131886474;
        public static final int core_no_videos = 2131886475;
        public static final int core_not_available_offline = 2131886476;
        public static final int core_not_downloaded = 2131886477;
        public static final int core_not_now = 2131886478;
        public static final int core_not_synced = 2131886479;
        public static final int core_offline = 2131886480;
        public static final int core_offline_progress_sync = 2131886481;
        public static final int core_ok = 2131886482;
        public static final int core_password = 2131886483;
        public static final int core_previous = 2131886484;
        public static final int core_privacy_policy = 2131886485;
        public static final int core_profile = 2131886486;
        public static final int core_rate_dialog_description = 2131886487;
        public static final int core_rate_dialog_title = 2131886488;
        public static final int core_rate_us = 2131886489;
        public static final int core_ready_to_download = 2131886490;
        public static final int core_register = 2131886491;
        public static final int core_reload = 2131886492;
        public static final int core_remove = 2131886493;
        public static final int core_remove_all_downloads = 2131886494;
        public static final int core_search = 2131886495;
        public static final int core_select_value = 2131886496;
        public static final int core_settings = 2131886497;
        public static final int core_share_feedback = 2131886498;
        public static final int core_sign_in = 2131886499;
        public static final int core_something_went_wrong_description = 2131886500;
        public static final int core_submit = 2131886501;
        public static final int core_synced_to_calendar = 2131886502;
        public static final int core_syncing_failed = 2131886503;
        public static final int core_syncing_to_calendar = 2131886504;
        public static final int core_tap_to_install_required_app_update = 2131886505;
        public static final int core_tap_to_update_to_version = 2131886506;
        public static final int core_terms_of_use = 2131886507;
        public static final int core_thank_you = 2131886508;
        public static final int core_thank_you_dialog_negative_description = 2131886509;
        public static final int core_thank_you_dialog_positive_description = 2131886510;
        public static final int core_title_add_course_calendar = 2131886511;
        public static final int core_title_calendar_out_of_date = 2131886512;
        public static final int core_title_remove_course_calendar = 2131886513;
        public static final int core_title_request_calendar_permission = 2131886514;
        public static final int core_title_syncing_calendar = 2131886515;
        public static final int core_to_sync = 2131886516;
        public static final int core_try_again = 2131886517;
        public static final int core_up_to_date = 2131886518;
        public static final int core_update = 2131886519;
        public static final int core_used_free_storage = 2131886520;
        public static final int core_user_not_active = 2131886521;
        public static final int core_version = 2131886522;
        public static final int core_video_download_quality = 2131886523;
        public static final int core_video_download_to_device = 2131886524;
        public static final int core_video_downloaded_subtitle = 2131886525;
        public static final int core_video_downloaded_to_device = 2131886526;
        public static final int core_video_downloading_to_device = 2131886527;
        public static final int core_video_quality_auto = 2131886528;
        public static final int core_video_quality_auto_description = 2131886529;
        public static final int core_video_quality_p360 = 2131886530;
        public static final int core_video_quality_p360_description = 2131886531;
        public static final int core_video_quality_p540 = 2131886532;
        public static final int core_video_quality_p720 = 2131886533;
        public static final int core_video_quality_p720_description = 2131886534;
        public static final int core_video_remaining_to_download = 2131886535;
        public static final int core_video_streaming_quality = 2131886536;
        public static final int core_warning = 2131886537;
        public static final int core_wifi_required = 2131886538;
        public static final int core_you_can_download_course_content_offline = 2131886539;
        public static final int course_confirm_download = 2131886565;
        public static final int facebook_app_id = 2131886778;
        public static final int facebook_client_token = 2131886779;
        public static final int fb_login_protocol_scheme = 2131886783;
        public static final int platform_full_name = 2131887021;
        public static final int platform_name = 2131887022;
    }

    public static final class style {
        private style() {
        }

        public static final int BottomSheetDialog = 2131951910;
        public static final int Theme_GalraLix = 2131952506;
        public static final int Theme_GalraLix_NoActionBar = 2131952507;
        public static final int bottomSheetStyleWrapper = 2131953021;
    }
}
