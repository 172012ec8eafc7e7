package org.galralix.course;

public final class R {

    public static final class drawable {
        public static final int course_ic_announcements = 2131231029;
        public static final int course_ic_arrow_down = 2131231030;
        public static final int course_ic_block = 2131231031;
        public static final int course_ic_calendar = 2131231032;
        public static final int course_ic_cc = 2131231033;
        public static final int course_ic_certificate = 2131231034;
        public static final int course_ic_circled_arrow_up = 2131231035;
        public static final int course_ic_discussion = 2131231036;
        public static final int course_ic_gated = 2131231037;
        public static final int course_ic_handouts = 2131231038;
        public static final int course_ic_not_supported_block = 2131231039;
        public static final int course_ic_pen = 2131231040;
        public static final int course_ic_task_alt = 2131231041;
        public static final int course_ic_video = 2131231042;
        public static final int course_ic_warning = 2131231043;
        public static final int course_id_diamond = 2131231044;
        public static final int course_video_play_button = 2131231045;
        public static final int ic_course_marker = 2131231170;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int fragment_course_container = 2131558509;
        public static final int fragment_course_unit_container = 2131558510;
        public static final int fragment_video_full_screen = 2131558513;
        public static final int fragment_video_unit = 2131558514;
        public static final int fragment_youtube_video_full_screen = 2131558515;
        public static final int fragment_youtube_video_unit = 2131558516;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int course_sections_complete = 2131755009;

        private plurals() {
        }
    }

    public static final class string {
        public static final int course_accessibility_assignment_completed = 2131886540;
        public static final int course_accessibility_assignment_due_date_past = 2131886541;
        public static final int course_accessibility_download_course_section = 2131886542;
        public static final int course_accessibility_remove_course_section = 2131886543;
        public static final int course_accessibility_section_completed = 2131886544;
        public static final int course_accessibility_section_uncompleted = 2131886545;
        public static final int course_accessibility_stop_downloading_course_section = 2131886546;
        public static final int course_accessibility_video_player = 2131886547;
        public static final int course_accessibility_video_watched = 2131886548;
        public static final int course_an_error_occurred = 2131886549;
        public static final int course_announcements = 2131886550;
        public static final int course_assignments_caught_up = 2131886551;
        public static final int course_assignments_completed = 2131886552;
        public static final int course_back_to_outline = 2131886553;
        public static final int course_can_download_only_with_wifi = 2131886554;
        public static final int course_change_quality_when_downloading = 2131886555;
        public static final int course_complete_points = 2131886556;
        public static final int course_completed = 2131886557;
        public static final int course_completed_of = 2131886558;
        public static final int course_completion_completed = 2131886559;
        public static final int course_completion_next_sequence = 2131886560;
        public static final int course_completion_progress_description = 2131886561;
        public static final int course_completion_progress_label = 2131886562;
        public static final int course_completion_title = 2131886563;
        public static final int course_completion_view_all_content = 2131886564;
        public static final int course_container_content_tab_all = 2131886566;
        public static final int course_container_content_tab_assignment = 2131886567;
        public static final int course_container_content_tab_video = 2131886568;
        public static final int course_container_nav_content = 2131886569;
        public static final int course_container_nav_dates = 2131886570;
        public static final int course_container_nav_discussions = 2131886571;
        public static final int course_container_nav_downloads = 2131886572;
        public static final int course_container_nav_home = 2131886573;
        public static final int course_container_nav_more = 2131886574;
        public static final int course_container_nav_progress = 2131886575;
        public static final int course_continue = 2131886576;
        public static final int course_continue_watching = 2131886577;
        public static final int course_dates_shifted_message = 2131886578;
        public static final int course_days_past_due = 2131886579;
        public static final int course_due_in_days = 2131886580;
        public static final int course_due_today = 2131886581;
        public static final int course_error_expired_not_upgradeable_title = 2131886582;
        public static final int course_error_not_started_title = 2131886583;
        public static final int course_explore_other_parts_on_web = 2131886584;
        public static final int course_find_important_info = 2131886585;
        public static final int course_gated_content_label = 2131886586;
        public static final int course_good_job = 2131886587;
        public static final int course_grades_description = 2131886588;
        public static final int course_grades_title = 2131886589;
        public static final int course_handouts = 2131886590;
        public static final int course_hide_completed = 2131886591;
        public static final int course_in_progress = 2131886592;
        public static final int course_label_back = 2131886593;
        public static final int course_latest_news = 2131886594;
        public static final int course_navigation_finish = 2131886595;
        public static final int course_navigation_next = 2131886596;
        public static final int course_navigation_prev = 2131886597;
        public static final int course_next_assignment = 2131886598;
        public static final int course_next_section = 2131886599;
        public static final int course_next_video = 2131886600;
        public static final int course_not_started = 2131886601;
        public static final int course_of_grade = 2131886602;
        public static final int course_open_in_browser = 2131886603;
        public static final int course_past_due = 2131886604;
        public static final int course_progress_assignment_type = 2131886605;
        public static final int course_progress_completion_description = 2131886606;
        public static final int course_progress_completion_title = 2131886607;
        public static final int course_progress_current_and_max_weighted_graded_percent = 2131886608;
        public static final int course_progress_current_max = 2131886609;
        public static final int course_progress_current_overall = 2131886610;
        public static final int course_progress_earned_possible_assignment_problems = 2131886611;
        public static final int course_progress_grade_details = 2131886612;
        public static final int course_progress_no_assignments = 2131886613;
        public static final int course_progress_of_grade = 2131886614;
        public static final int course_progress_overall_description = 2131886615;
        public static final int course_progress_overall_title = 2131886616;
        public static final int course_progress_required_grade_percent = 2131886617;
        public static final int course_return_to_course_home = 2131886618;
        public static final int course_review_grading_policy = 2131886619;
        public static final int course_section = 2131886620;
        public static final int course_section_finished = 2131886621;
        public static final int course_subtitles = 2131886622;
        public static final int course_this_interactive_component = 2131886623;
        public static final int course_to_proceed = 2131886624;
        public static final int course_video_time_remaining = 2131886625;
        public static final int course_video_watched = 2131886626;
        public static final int course_videos_caught_up = 2131886627;
        public static final int course_videos_completed = 2131886628;
        public static final int course_view_all_assignments = 2131886629;
        public static final int course_view_all_videos = 2131886630;
        public static final int course_view_certificate = 2131886631;
        public static final int course_view_completed = 2131886632;
        public static final int course_view_progress = 2131886633;
        public static final int course_you_earned_certificate = 2131886634;

        private string() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int ai_overlay = 2131361876;
        public static final int btnBack = 2131361946;
        public static final int cardView = 2131361958;
        public static final int composeCollapsingLayout = 2131362113;
        public static final int composeContainer = 2131362114;
        public static final int connectionError = 2131362121;
        public static final int constraintLayout = 2131362123;
        public static final int cv_count = 2131362146;
        public static final int cv_navigationBar = 2131362147;
        public static final int cv_rotateHelper = 2131362148;
        public static final int cv_video_title = 2131362149;
        public static final int frameBack = 2131362294;
        public static final int horizontalProgress = 2131362316;
        public static final int mediaRouteButton = 2131362408;
        public static final int player_view = 2131362569;
        public static final int progressBar = 2131362575;
        public static final int subSectionUnitsBg = 2131362662;
        public static final int subSectionUnitsList = 2131362663;
        public static final int subSectionUnitsTitle = 2131362664;
        public static final int subtitles = 2131362669;
        public static final int videoList = 2131362765;
        public static final int viewPager = 2131362768;
        public static final int youtube_player_view = 2131362795;

        private id() {
        }
    }
}
