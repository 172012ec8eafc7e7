package org.galralix.auth;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int auth_ic_email = 2131230857;
        public static final int auth_ic_facebook = 2131230858;
        public static final int auth_ic_google = 2131230859;
        public static final int auth_ic_microsoft = 2131230860;

        private drawable() {
        }
    }

    public static final class string {
        public static final int auth_accessibility_hide_password = 2131886163;
        public static final int auth_accessibility_show_password = 2131886164;
        public static final int auth_agreement_creating_account = 2131886165;
        public static final int auth_agreement_eula = 2131886166;
        public static final int auth_agreement_privacy = 2131886167;
        public static final int auth_agreement_signin_in = 2131886168;
        public static final int auth_agreement_tos = 2131886169;
        public static final int auth_cdata_template = 2131886170;
        public static final int auth_check_your_email = 2131886171;
        public static final int auth_compete_registration = 2131886172;
        public static final int auth_continue = 2131886173;
        public static final int auth_continue_facebook = 2131886174;
        public static final int auth_continue_google = 2131886175;
        public static final int auth_continue_microsoft = 2131886176;
        public static final int auth_create_account = 2131886177;
        public static final int auth_create_new_account = 2131886178;
        public static final int auth_demo_lms = 2131886179;
        public static final int auth_email = 2131886180;
        public static final int auth_email_username = 2131886181;
        public static final int auth_enter_email_username = 2131886182;
        public static final int auth_enter_password = 2131886183;
        public static final int auth_error_empty_email = 2131886184;
        public static final int auth_error_empty_password = 2131886185;
        public static final int auth_error_empty_username_email = 2131886186;
        public static final int auth_example_email = 2131886187;
        public static final int auth_facebook = 2131886188;
        public static final int auth_forgot_password = 2131886189;
        public static final int auth_forgot_your_password = 2131886190;
        public static final int auth_google = 2131886191;
        public static final int auth_hide_optional_fields = 2131886192;
        public static final int auth_invalid_email = 2131886193;
        public static final int auth_invalid_email_username = 2131886194;
        public static final int auth_invalid_password = 2131886195;
        public static final int auth_lms_change = 2131886196;
        public static final int auth_lms_section_title = 2131886197;
        public static final int auth_microsoft = 2131886198;
        public static final int auth_please_enter_your_log_in = 2131886199;
        public static final int auth_reset_password = 2131886200;
        public static final int auth_restore_password_success = 2131886201;
        public static final int auth_show_optional_fields = 2131886202;
        public static final int auth_social_signed_desc = 2131886203;
        public static final int auth_social_signed_title = 2131886204;
        public static final int auth_welcome_back = 2131886205;
        public static final int pre_auth_explore_all_courses = 2131887023;
        public static final int pre_auth_search_hint = 2131887024;
        public static final int pre_auth_search_title = 2131887025;
        public static final int pre_auth_title = 2131887026;

        private string() {
        }
    }
}
