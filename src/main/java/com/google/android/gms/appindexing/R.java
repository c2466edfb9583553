package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int circleCrop = 2130968729;
        public static final int imageAspectRatio = 2130968897;
        public static final int imageAspectRatioAdjust = 2130968898;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 2131099830;
        public static final int common_signin_btn_dark_text_default = 2131099831;
        public static final int common_signin_btn_dark_text_disabled = 2131099832;
        public static final int common_signin_btn_dark_text_focused = 2131099833;
        public static final int common_signin_btn_dark_text_pressed = 2131099834;
        public static final int common_signin_btn_default_background = 2131099835;
        public static final int common_signin_btn_light_text_default = 2131099836;
        public static final int common_signin_btn_light_text_disabled = 2131099837;
        public static final int common_signin_btn_light_text_focused = 2131099838;
        public static final int common_signin_btn_light_text_pressed = 2131099839;
        public static final int common_signin_btn_text_dark = 2131099840;
        public static final int common_signin_btn_text_light = 2131099841;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231113;
        public static final int common_ic_googleplayservices = 2131231114;
    }
    public static final class id {
        public static final int adjust_height = 2131296445;
        public static final int adjust_width = 2131296446;
        public static final int match_parent = 2131297746;
        public static final int none = 2131297906;
        public static final int normal = 2131297907;
        public static final int wrap_content = 2131299041;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131361800;
    }
    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131689719;
        public static final int auth_google_play_services_client_google_display_name = 2131689720;
        public static final int common_android_wear_notification_needs_update_text = 2131689744;
        public static final int common_android_wear_update_text = 2131689745;
        public static final int common_android_wear_update_title = 2131689746;
        public static final int common_google_play_services_api_unavailable_text = 2131689747;
        public static final int common_google_play_services_enable_button = 2131689748;
        public static final int common_google_play_services_enable_text = 2131689749;
        public static final int common_google_play_services_enable_title = 2131689750;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131689751;
        public static final int common_google_play_services_install_button = 2131689752;
        public static final int common_google_play_services_install_text_phone = 2131689753;
        public static final int common_google_play_services_install_text_tablet = 2131689754;
        public static final int common_google_play_services_install_title = 2131689755;
        public static final int common_google_play_services_invalid_account_text = 2131689756;
        public static final int common_google_play_services_invalid_account_title = 2131689757;
        public static final int common_google_play_services_needs_enabling_title = 2131689758;
        public static final int common_google_play_services_network_error_text = 2131689759;
        public static final int common_google_play_services_network_error_title = 2131689760;
        public static final int common_google_play_services_notification_needs_update_title = 2131689761;
        public static final int common_google_play_services_notification_ticker = 2131689762;
        public static final int common_google_play_services_sign_in_failed_text = 2131689763;
        public static final int common_google_play_services_sign_in_failed_title = 2131689764;
        public static final int common_google_play_services_unknown_issue = 2131689765;
        public static final int common_google_play_services_unsupported_text = 2131689766;
        public static final int common_google_play_services_unsupported_title = 2131689767;
        public static final int common_google_play_services_update_button = 2131689768;
        public static final int common_google_play_services_update_text = 2131689769;
        public static final int common_google_play_services_update_title = 2131689770;
        public static final int common_google_play_services_updating_text = 2131689771;
        public static final int common_google_play_services_updating_title = 2131689772;
        public static final int common_open_on_phone = 2131689773;
    }
    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = {2130968729, 2130968897, 2130968898};
    }
}
