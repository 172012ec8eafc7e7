package org.galralix.rg;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int appWidgetInnerRadius = 0x7f04003e;
        public static final int appWidgetPadding = 0x7f04003f;
        public static final int appWidgetRadius = 0x7f040040;
    }

    public static final class array {
        private array() {}

        public static final int rg_active_learner_d14_messages = 0x7f030008;
        public static final int rg_active_learner_d14_titles = 0x7f030009;
        public static final int rg_active_learner_d1_messages = 0x7f03000a;
        public static final int rg_active_learner_d1_titles = 0x7f03000b;
        public static final int rg_active_learner_d3_messages = 0x7f03000c;
        public static final int rg_active_learner_d3_titles = 0x7f03000d;
        public static final int rg_active_learner_d7_messages = 0x7f03000e;
        public static final int rg_active_learner_d7_titles = 0x7f03000f;
        public static final int rg_experienced_d14_messages = 0x7f030010;
        public static final int rg_experienced_d14_titles = 0x7f030011;
        public static final int rg_experienced_d1_messages = 0x7f030012;
        public static final int rg_experienced_d1_titles = 0x7f030013;
        public static final int rg_experienced_d3_messages = 0x7f030014;
        public static final int rg_experienced_d3_titles = 0x7f030015;
        public static final int rg_experienced_d7_messages = 0x7f030016;
        public static final int rg_experienced_d7_titles = 0x7f030017;
        public static final int rg_new_student_d14_messages = 0x7f030018;
        public static final int rg_new_student_d14_titles = 0x7f030019;
        public static final int rg_new_student_d1_messages = 0x7f03001a;
        public static final int rg_new_student_d1_titles = 0x7f03001b;
        public static final int rg_new_student_d3_messages = 0x7f03001c;
        public static final int rg_new_student_d3_titles = 0x7f03001d;
        public static final int rg_new_student_d7_messages = 0x7f03001e;
        public static final int rg_new_student_d7_titles = 0x7f03001f;
    }

    public static final class color {
        private color() {}

        public static final int widget_background = 0x7f06038d;
        public static final int widget_progress_background = 0x7f06038e;
        public static final int widget_text_primary = 0x7f06038f;
        public static final int widget_text_secondary = 0x7f060390;
    }

    public static final class drawable {
        private drawable() {}

        public static final int app_widget_background = 0x7f080087;
        public static final int app_widget_inner_view_background = 0x7f080088;
        public static final int rg_ic_send = 0x7f08031c;
    }

    public static final class id {
        private id() {}

        public static final int assignment_container_1 = 0x7f0a0065;
        public static final int assignment_container_2 = 0x7f0a0066;
        public static final int assignment_container_3 = 0x7f0a0067;
        public static final int assignment_container_4 = 0x7f0a0068;
        public static final int assignment_indicator_1 = 0x7f0a0069;
        public static final int assignment_indicator_2 = 0x7f0a006a;
        public static final int assignment_indicator_3 = 0x7f0a006b;
        public static final int assignment_indicator_4 = 0x7f0a006c;
        public static final int assignment_label_1 = 0x7f0a006d;
        public static final int assignment_label_2 = 0x7f0a006e;
        public static final int assignment_label_3 = 0x7f0a006f;
        public static final int assignment_label_4 = 0x7f0a0070;
        public static final int assignment_progress_1 = 0x7f0a0071;
        public static final int assignment_progress_2 = 0x7f0a0072;
        public static final int assignment_progress_3 = 0x7f0a0073;
        public static final int assignment_progress_4 = 0x7f0a0074;
        public static final int assignment_row_1 = 0x7f0a0075;
        public static final int assignment_row_2 = 0x7f0a0076;
        public static final int assignments_container = 0x7f0a0077;
        public static final int course_name = 0x7f0a0159;
        public static final int overall_label = 0x7f0a02f4;
        public static final int overall_percent = 0x7f0a02f5;
        public static final int progress_bar = 0x7f0a0310;
        public static final int widget_container = 0x7f0a03df;
    }

    public static final class layout {
        private layout() {}

        public static final int course_progress_widget = 0x7f0d004e;
    }

    public static final class string {
        private string() {}

        public static final int ai_assist_loading_deep_dive = 0x7f120024;
        public static final int ai_assist_loading_examples = 0x7f120025;
        public static final int ai_assist_loading_mistakes = 0x7f120026;
        public static final int ai_assist_loading_perspective = 0x7f120027;
        public static final int ai_assist_loading_quiz = 0x7f120028;
        public static final int ai_assist_loading_simplify = 0x7f120029;
        public static final int ai_assist_loading_summary = 0x7f12002a;
        public static final int ai_assist_option_chat = 0x7f12002b;
        public static final int ai_assist_option_deep_dive = 0x7f12002c;
        public static final int ai_assist_option_examples = 0x7f12002d;
        public static final int ai_assist_option_mistakes = 0x7f12002e;
        public static final int ai_assist_option_more = 0x7f12002f;
        public static final int ai_assist_option_perspective = 0x7f120030;
        public static final int ai_assist_option_quiz = 0x7f120031;
        public static final int ai_assist_option_simplify = 0x7f120032;
        public static final int ai_assist_option_summarize = 0x7f120033;
        public static final int widget_description = 0x7f120479;
        public static final int widget_overall = 0x7f12047a;
        public static final int widget_progress_of_active_course = 0x7f12047b;

        public static final int ai_assist_chat_empty_message = 0x7f12001b;
        public static final int ai_assist_chat_header_connected = 0x7f12001c;
        public static final int ai_assist_chat_header_empty = 0x7f12001d;
        public static final int ai_assist_chat_header_error = 0x7f12001e;
        public static final int ai_assist_chat_header_preparing = 0x7f12001f;
        public static final int ai_assist_chat_header_title = 0x7f120020;
        public static final int ai_assist_chat_input_placeholder = 0x7f120021;
        public static final int ai_assist_close = 0x7f120022;
        public static final int ai_assist_error_title = 0x7f120023;
        public static final int ai_assist_quiz_congrats = 0x7f120034;
        public static final int ai_assist_quiz_correct_count = 0x7f120035;
        public static final int ai_assist_quiz_correct_mark = 0x7f120036;
        public static final int ai_assist_quiz_excellent = 0x7f120037;
        public static final int ai_assist_quiz_finish = 0x7f120038;
        public static final int ai_assist_quiz_good_start = 0x7f120039;
        public static final int ai_assist_quiz_incorrect_count = 0x7f12003a;
        public static final int ai_assist_quiz_incorrect_mark = 0x7f12003b;
        public static final int ai_assist_quiz_medal_bronze = 0x7f12003c;
        public static final int ai_assist_quiz_medal_gold = 0x7f12003d;
        public static final int ai_assist_quiz_medal_silver = 0x7f12003e;
        public static final int ai_assist_quiz_next = 0x7f12003f;
        public static final int ai_assist_quiz_no_questions = 0x7f120040;
        public static final int ai_assist_quiz_progress = 0x7f120041;
        public static final int ai_assist_quiz_right = 0x7f120042;
        public static final int ai_assist_quiz_score_format = 0x7f120043;
        public static final int ai_assist_quiz_title = 0x7f120044;
        public static final int ai_assist_quiz_very_good = 0x7f120045;
        public static final int ai_assist_quiz_wrong = 0x7f120046;
        public static final int ai_assist_quiz_your_score = 0x7f120047;

        public static final int rg_biometric_title = 0x7f120410;
        public static final int rg_biometric_description = 0x7f12040d;
        public static final int rg_biometric_cancel = 0x7f12040c;
        public static final int rg_biometric_error = 0x7f12040e;
        public static final int rg_biometric_not_available = 0x7f12040f;

        public static final int rg_choose_lms_title = 0x7f120412;
        public static final int rg_choose_lms_description = 0x7f120411;
        public static final int rg_demo_lms = 0x7f120413;
        public static final int rg_demo_lms_description = 0x7f120414;
        public static final int rg_error_invalid_platform_url = 0x7f120415;
        public static final int rg_error_unable_confirm_url = 0x7f120416;

        public static final int rg_instruction_admin = 0x7f120417;
        public static final int rg_instruction_client_id = 0x7f120418;
        public static final int rg_instruction_enable_mobile = 0x7f120419;
        public static final int rg_instruction_extensions = 0x7f12041a;
        public static final int rg_instruction_public_client = 0x7f12041b;

        public static final int rg_lms_change = 0x7f12041c;
        public static final int rg_lms_directory_empty = 0x7f12041e;
        public static final int rg_lms_directory_clean_history = 0x7f12041d;
        public static final int rg_lms_directory_error_load = 0x7f120420;
        public static final int rg_lms_directory_error_details = 0x7f12041f;
        public static final int rg_lms_directory_find_title = 0x7f120421;
        public static final int rg_lms_directory_history = 0x7f120422;
        public static final int rg_lms_directory_idle_hint = 0x7f120423;
        public static final int rg_lms_directory_offline = 0x7f120424;
        public static final int rg_lms_directory_results = 0x7f120425;
        public static final int rg_lms_directory_search_hint = 0x7f120426;
        public static final int rg_lms_directory_searching = 0x7f120427;
        public static final int rg_lms_landing_find_button = 0x7f120428;
        public static final int rg_lms_landing_welcome = 0x7f120429;
        public static final int rg_lms_placeholder = 0x7f12042a;
        public static final int rg_lms_section_title = 0x7f12042b;

        public static final int rg_or_enter_lms = 0x7f120432;
        public static final int rg_quick_oauth_guide = 0x7f120439;
        public static final int rg_send_message = 0x7f12043a;

        public static final int rg_smart_push_fallback_title = 0x7f12043c;
        public static final int rg_smart_push_fallback_message = 0x7f12043b;

        public static final int rg_notifications_title = 0x7f120430;
        public static final int rg_notifications_reminders_title = 0x7f12042f;
        public static final int rg_notifications_reminders_subtitle = 0x7f12042e;
        public static final int rg_notifications_pause_weekends_title = 0x7f12042d;
        public static final int rg_notifications_pause_weekends_subtitle = 0x7f12042c;
        public static final int rg_qr_login = 0x7f120433;
        public static final int rg_qr_login_close = 0x7f120434;
        public static final int rg_qr_login_error = 0x7f120435;
        public static final int rg_qr_login_instructions = 0x7f120436;
        public static final int rg_qr_login_scan = 0x7f120437;
        public static final int rg_qr_login_title = 0x7f120438;

        public static final int rg_offline_preview_submissions_are_disabled = 0x7f120431;
    }

    public static final class style {
        private style() {}

        public static final int Theme_App_Starting_AppWidgetContainer = 0x7f13030a;
        public static final int Theme_App_Starting_AppWidgetContainerParent = 0x7f13030b;
        public static final int Widget_WhiteLabel_AppWidget_Container = 0x7f130579;
        public static final int Widget_WhiteLabel_AppWidget_InnerView = 0x7f13057a;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AppWidgetAttrs = {0x7f04003e, 0x7f04003f, 0x7f040040};

        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static final int AppWidgetAttrs_appWidgetPadding = 1;
        public static final int AppWidgetAttrs_appWidgetRadius = 2;
    }

    public static final class xml {
        private xml() {}

        public static final int course_progress_widget_info = 0x7f150002;
    }
}
