package org.galralix.profile;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int profile_delete_box = 0x7f0802eb;

    public static final int profile_ic_edit_image = 0x7f0802ec;

    public static final int profile_ic_exit = 0x7f0802ed;

    public static final int profile_ic_gallery = 0x7f0802ee;

    public static final int profile_ic_logout = 0x7f0802ef;

    public static final int profile_ic_remove_image = 0x7f0802f0;

    public static final int profile_ic_save = 0x7f0802f1;

    public static final int profile_ic_trash = 0x7f0802f2;

    private drawable() {}
  }

  public static final class string {
    public static final int calendar_color_accent = 0x7f120096;

    public static final int calendar_color_blue = 0x7f120097;

    public static final int calendar_color_brown = 0x7f120098;

    public static final int calendar_color_green = 0x7f120099;

    public static final int calendar_color_orange = 0x7f12009a;

    public static final int calendar_color_purple = 0x7f12009b;

    public static final int calendar_color_red = 0x7f12009c;

    public static final int calendar_color_yellow = 0x7f12009d;

    public static final int profile_about_me = 0x7f1203b3;

    public static final int profile_automatically_remove_events = 0x7f1203b4;

    public static final int profile_begin_syncing = 0x7f1203b5;

    public static final int profile_calendar_access_dialog_description = 0x7f1203b6;

    public static final int profile_calendar_access_dialog_title = 0x7f1203b7;

    public static final int profile_calendar_name = 0x7f1203b8;

    public static final int profile_calendar_sync = 0x7f1203b9;

    public static final int profile_calendar_sync_description = 0x7f1203ba;

    public static final int profile_change_google_calendar_title = 0x7f1203bb;

    public static final int profile_change_image = 0x7f1203bc;

    public static final int profile_change_sync_options = 0x7f1203bd;

    public static final int profile_changes_you_made = 0x7f1203be;

    public static final int profile_color = 0x7f1203bf;

    public static final int profile_confirm_action = 0x7f1203c0;

    public static final int profile_contact_support = 0x7f1203c1;

    public static final int profile_course_calendar_sync = 0x7f1203c2;

    public static final int profile_course_dates = 0x7f1203c3;

    public static final int profile_courses_to_sync = 0x7f1203c4;

    public static final int profile_courses_to_sync_title = 0x7f1203c5;

    public static final int profile_currently_syncing_events = 0x7f1203c6;

    public static final int profile_dates_and_calendar = 0x7f1203c7;

    public static final int profile_delete_account = 0x7f1203c8;

    public static final int profile_delete_profile = 0x7f1203c9;

    public static final int profile_delete_your_account = 0x7f1203ca;

    public static final int profile_deleting_events = 0x7f1203cb;

    public static final int profile_disable_calendar_dialog_description = 0x7f1203cc;

    public static final int profile_disable_calendar_dialog_title = 0x7f1203cd;

    public static final int profile_disable_syncing = 0x7f1203ce;

    public static final int profile_done = 0x7f1203cf;

    public static final int profile_edit_profile = 0x7f1203d0;

    public static final int profile_full_profile = 0x7f1203d1;

    public static final int profile_grant_access_calendar = 0x7f1203d2;

    public static final int profile_hide_inactive_courses = 0x7f1203d3;

    public static final int profile_inactive = 0x7f1203d4;

    public static final int profile_invalid_password = 0x7f1203d5;

    public static final int profile_keep_editing = 0x7f1203d6;

    public static final int profile_leave = 0x7f1203d7;

    public static final int profile_leave_profile = 0x7f1203d8;

    public static final int profile_limited_profile = 0x7f1203d9;

    public static final int profile_local_calendar_option = 0x7f1203da;

    public static final int profile_location = 0x7f1203db;

    public static final int profile_logout = 0x7f1203dc;

    public static final int profile_logout_dialog_body = 0x7f1203dd;

    public static final int profile_must_be_over = 0x7f1203de;

    public static final int profile_new_calendar = 0x7f1203df;

    public static final int profile_new_calendar_description = 0x7f1203e0;

    public static final int profile_no_courses = 0x7f1203e1;

    public static final int profile_no_courses_with_current_filter = 0x7f1203e2;

    public static final int profile_no_google_calendars = 0x7f1203e3;

    public static final int profile_no_sync_courses = 0x7f1203e4;

    public static final int profile_notifications = 0x7f1203e5;

    public static final int profile_only_download_when_wifi_turned_on = 0x7f1203e6;

    public static final int profile_options = 0x7f1203e7;

    public static final int profile_password_is_incorrect = 0x7f1203e8;

    public static final int profile_remove_photo = 0x7f1203e9;

    public static final int profile_report_adult = 0x7f1203ea;

    public static final int profile_report_copyright = 0x7f1203eb;

    public static final int profile_report_fraud = 0x7f1203ec;

    public static final int profile_report_hate = 0x7f1203ed;

    public static final int profile_report_illegal = 0x7f1203ee;

    public static final int profile_report_lms = 0x7f1203ef;

    public static final int profile_report_lms_title = 0x7f1203f0;

    public static final int profile_report_offensive = 0x7f1203f1;

    public static final int profile_report_submitted = 0x7f1203f2;

    public static final int profile_report_submitted_message = 0x7f1203f3;

    public static final int profile_select_calendar = 0x7f1203f4;

    public static final int profile_select_from_gallery = 0x7f1203f5;

    public static final int profile_select_google_calendar_title = 0x7f1203f6;

    public static final int profile_set_up_calendar_sync = 0x7f1203f7;

    public static final int profile_show_full_dates = 0x7f1203f8;

    public static final int profile_show_relative_dates = 0x7f1203f9;

    public static final int profile_spoken_language = 0x7f1203fa;

    public static final int profile_support_info = 0x7f1203fb;

    public static final int profile_switch_to_full = 0x7f1203fc;

    public static final int profile_switch_to_limited = 0x7f1203fd;

    public static final int profile_syncing_courses = 0x7f1203fe;

    public static final int profile_use_relative_dates = 0x7f1203ff;

    public static final int profile_video = 0x7f120400;

    public static final int profile_wifi_only_download = 0x7f120401;

    public static final int profile_year = 0x7f120402;

    public static final int profile_yes_delete_account = 0x7f120403;

    public static final int profile_you_want_to = 0x7f120404;

    private string() {}
  }
}
