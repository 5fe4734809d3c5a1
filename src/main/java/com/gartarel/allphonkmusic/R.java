package com.gartarel.allphonkmusic;

public final class R {

    public static final class anim {
        public static final int bottom_anim = 2130771980;
        public static final int enter = 2130771997;
        public static final int exit = 2130771998;
        public static final int rv_anim = 2130772005;
        public static final int slide_down_animation = 2130772006;
        public static final int slide_up_animation = 2130772007;

        private anim() {
        }
    }

    public static final class array {
        public static final int colors_load = 2130903042;
        public static final int dialog_set_wallpaper = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int add_gray = 2131099675;
        public static final int background = 2131099712;
        public static final int base_asset_text_color = 2131099717;
        public static final int black = 2131099718;
        public static final int card = 2131099731;
        public static final int colorCategory = 2131099737;
        public static final int colorGreyDark = 2131099738;
        public static final int colorGreyMedium = 2131099739;
        public static final int colorGreySoft = 2131099740;
        public static final int colorOnPrimary = 2131099741;
        public static final int colorOverlayDark = 2131099742;
        public static final int colorOverlaySoft = 2131099743;
        public static final int colorPlaceholder = 2131099744;
        public static final int colorPrimary = 2131099745;
        public static final int colorPrimaryVariant = 2131099746;
        public static final int colorRipple = 2131099747;
        public static final int ic_launcher_background = 2131099826;
        public static final int native_ads_background = 2131100300;
        public static final int teal_200 = 2131100326;
        public static final int teal_700 = 2131100327;
        public static final int text_black = 2131100331;
        public static final int text_color = 2131100332;
        public static final int text_white = 2131100333;
        public static final int transparent = 2131100336;
        public static final int warning = 2131100337;
        public static final int warning_background = 2131100338;
        public static final int white = 2131100339;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165313;
        public static final int button_height = 2131165316;
        public static final int call_to_action_asset_min_height = 2131165317;
        public static final int circular_corner_radius = 2131165321;
        public static final int corner_radius = 2131165330;
        public static final int icon_size = 2131165494;
        public static final int item_padding = 2131165495;
        public static final int list_item_padding = 2131165499;
        public static final int list_item_text_padding = 2131165500;
        public static final int margin_10dp = 2131165660;
        public static final int margin_15dp = 2131165661;
        public static final int margin_5dp = 2131165662;
        public static final int native_asset_text_size_large = 2131165897;
        public static final int native_asset_text_size_medium = 2131165898;
        public static final int native_asset_text_size_small = 2131165899;
        public static final int native_favicon_height = 2131165900;
        public static final int native_favicon_width = 2131165901;
        public static final int native_image_height = 2131165902;
        public static final int native_image_width = 2131165903;
        public static final int native_offset_large = 2131165904;
        public static final int native_offset_medium = 2131165905;
        public static final int native_offset_small = 2131165906;
        public static final int navigation_item_text_padding = 2131165907;
        public static final int navigation_item_text_size = 2131165908;
        public static final int offset_medium = 2131165924;
        public static final int padding10 = 2131165928;
        public static final int padding_large = 2131165929;
        public static final int padding_small = 2131165930;
        public static final int rounded_corner_radius = 2131165931;
        public static final int thumbnail_height = 2131165950;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_btn = 2131230956;
        public static final int bg_dialog = 2131230957;
        public static final int bg_edittext = 2131230958;
        public static final int bg_gradient = 2131230959;
        public static final int bg_gradient_round = 2131230960;
        public static final int bg_gradient_soft = 2131230961;
        public static final int bg_gradient_top = 2131230962;
        public static final int bg_shadow = 2131230963;
        public static final int bg_shimmer = 2131230964;
        public static final int bg_toolbar = 2131230965;
        public static final int black_bg1 = 2131230966;
        public static final int color_cursor_white = 2131230976;
        public static final int custom_border = 2131230996;
        public static final int ic_access_time = 2131231094;
        public static final int ic_action_download = 2131231095;
        public static final int ic_action_set = 2131231096;
        public static final int ic_arrow_circle_right_outline = 2131231097;
        public static final int ic_baseline_access_time_24 = 2131231098;
        public static final int ic_baseline_arrow_back_ios_24 = 2131231099;
        public static final int ic_baseline_arrow_forward_ios_24 = 2131231100;
        public static final int ic_baseline_arrow_left_24 = 2131231101;
        public static final int ic_baseline_arrow_right_24 = 2131231102;
        public static final int ic_baseline_autorenew_24 = 2131231103;
        public static final int ic_baseline_menu_24 = 2131231104;
        public static final int ic_baseline_pause_24 = 2131231105;
        public static final int ic_baseline_random_24 = 2131231106;
        public static final int ic_baseline_share_24 = 2131231107;
        public static final int ic_baseline_thumb = 2131231108;
        public static final int ic_close_white_24dp = 2131231110;
        public static final int ic_copy = 2131231111;
        public static final int ic_fullscreen_close = 2131231112;
        public static final int ic_fullscreen_open = 2131231113;
        public static final int ic_graphic_eq_24dp = 2131231114;
        public static final int ic_launcher = 2131231116;
        public static final int ic_launcher_foreground = 2131231117;
        public static final int ic_like = 2131231118;
        public static final int ic_liked = 2131231119;
        public static final int ic_play_arrow_white_24dp = 2131231129;
        public static final int ic_search = 2131231130;
        public static final int ic_share = 2131231131;
        public static final int ic_share_icon = 2131231132;
        public static final int ic_share_status = 2131231133;
        public static final int ic_shield = 2131231134;
        public static final int ic_skip_next_grey_24dp = 2131231135;
        public static final int ic_skip_previous_grey_24dp = 2131231136;
        public static final int ic_sort = 2131231137;
        public static final int ic_star = 2131231138;
        public static final int ic_whatsapp = 2131231139;
        public static final int ic_whatshot = 2131231140;
        public static final int image_placeholder = 2131231142;
        public static final int img = 2131231143;
        public static final int img_1 = 2131231144;
        public static final int img_seekbar_bg = 2131231145;
        public static final int img_seekbar_progress = 2131231146;
        public static final int loading_bg = 2131231147;
        public static final int mp4 = 2131231166;
        public static final int play_button = 2131231192;
        public static final int play_music = 2131231193;
        public static final int popup_background = 2131231194;
        public static final int progress_limit = 2131231195;
        public static final int rectangle = 2131231196;
        public static final int seek_handler = 2131231197;
        public static final int seekbar_progress = 2131231198;
        public static final int seekbar_progress_bg = 2131231199;
        public static final int shadow_background = 2131231200;
        public static final int wiz_default = 2131231212;
        public static final int wiz_selector = 2131231213;
        public static final int wiz_slected = 2131231214;

        private drawable() {
        }
    }

    public static final class font {
        public static final int custom_font = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static final int BANNER = 2131361793;
        public static final int Text = 2131361807;
        public static final int Text2 = 2131361808;
        public static final int action_search = 2131361863;
        public static final int action_sort = 2131361865;
        public static final int action_sort_latest = 2131361866;
        public static final int action_sort_random = 2131361867;
        public static final int action_sort_time = 2131361868;
        public static final int ad = 2131361872;
        public static final int ad_advertiser = 2131361873;
        public static final int ad_app_icon = 2131361874;
        public static final int ad_body = 2131361875;
        public static final int ad_call_to_action = 2131361876;
        public static final int ad_choices_container = 2131361877;
        public static final int ad_headline = 2131361880;
        public static final int ad_media = 2131361881;
        public static final int ad_options_view = 2131361882;
        public static final int ad_price = 2131361885;
        public static final int ad_stars = 2131361886;
        public static final int ad_store = 2131361887;
        public static final int ad_unit = 2131361888;
        public static final int advertiser_textView = 2131361898;
        public static final int animationView = 2131361952;
        public static final int appbar = 2131361957;
        public static final int banner_ad_view = 2131361986;
        public static final int bg_shadow_bottom = 2131361997;
        public static final int bg_shadow_top = 2131361998;
        public static final int body_text_view = 2131362003;
        public static final int bottmLyt = 2131362004;
        public static final int btn_save = 2131362015;
        public static final int btn_set_wallpaper = 2131362016;
        public static final int btn_share = 2131362017;
        public static final int card_view = 2131362024;
        public static final int card_view_item_article_shadow = 2131362025;
        public static final int cat = 2131362027;
        public static final int catviewpager = 2131362028;
        public static final int close = 2131362052;
        public static final int collapsing_toolbar = 2131362055;
        public static final int container = 2131362061;
        public static final int coordinatorLayout = 2131362069;
        public static final int copy = 2131362070;
        public static final int cta_button = 2131362073;
        public static final int cv = 2131362078;
        public static final int cv_post = 2131362079;
        public static final int cv_search = 2131362080;
        public static final int cvbanner = 2131362081;
        public static final int cvbar = 2131362082;
        public static final int date = 2131362084;
        public static final int download = 2131362126;
        public static final int drawer_layout = 2131362135;
        public static final int exoPlayerView = 2131362155;
        public static final int exo_fullscreen_button = 2131362175;
        public static final int exo_fullscreen_icon = 2131362176;
        public static final int favourite = 2131362212;
        public static final int fl_adplaceholder = 2131362227;
        public static final int fl_shadow_container = 2131362228;
        public static final int fwd = 2131362233;
        public static final int getStarted = 2131362235;
        public static final int goNext = 2131362239;
        public static final int ic_date = 2131362255;
        public static final int icon1 = 2131362257;
        public static final int icon11 = 2131362258;
        public static final int icon5 = 2131362259;
        public static final int icon6 = 2131362260;
        public static final int icon_image_view = 2131362262;
        public static final int image = 2131362270;
        public static final int imageSlider = 2131362271;
        public static final int img = 2131362275;
        public static final int iv_auto_image_slider = 2131362290;
        public static final int iv_gif_container = 2131362291;
        public static final int layout = 2131362295;
        public static final int layoutBtn = 2131362296;
        public static final int layout_banner = 2131362297;
        public static final int layout_load_more = 2131362298;
        public static final int layout_no_internet = 2131362299;
        public static final int layout_no_result = 2131362300;
        public static final int layout_progress = 2131362301;
        public static final int layout_tool = 2131362302;
        public static final int layout_tool_below = 2131362303;
        public static final int layouttoolbar = 2131362304;
        public static final int like = 2131362311;
        public static final int ll7 = 2131362318;
        public static final int ll8 = 2131362319;
        public static final int ll_add = 2131362320;
        public static final int loader = 2131362322;
        public static final int lytParent = 2131362325;
        public static final int lyt_Rel = 2131362326;
        public static final int lyt_bottom = 2131362327;
        public static final int lyt_image = 2131362328;
        public static final int lyt_ratio = 2131362329;
        public static final int lyt_shadow = 2131362330;
        public static final int lyt_tool = 2131362331;
        public static final int media_view_container = 2131362360;
        public static final int msg = 2131362377;
        public static final int native_ad_body = 2131362402;
        public static final int native_ad_call_to_action = 2131362403;
        public static final int native_ad_container = 2131362404;
        public static final int native_ad_icon = 2131362405;
        public static final int native_ad_layout = 2131362406;
        public static final int native_ad_media = 2131362407;
        public static final int native_ad_social_context = 2131362408;
        public static final int native_ad_sponsored_label = 2131362409;
        public static final int native_ad_title = 2131362410;
        public static final int native_banner = 2131362412;
        public static final int nav_view = 2131362415;
        public static final int next = 2131362426;
        public static final int nextPage = 2131362427;
        public static final int nightModeButton = 2131362428;
        public static final int no = 2131362429;
        public static final int pause = 2131362463;
        public static final int pdfView = 2131362464;
        public static final int play = 2131362470;
        public static final int postLayout = 2131362472;
        public static final int prev = 2131362473;
        public static final int prevPage = 2131362474;
        public static final int privacy = 2131362476;
        public static final int progressBar = 2131362479;
        public static final int rate = 2131362483;
        public static final int refresh = 2131362489;
        public static final int relative_layout_item_imge = 2131362490;
        public static final int rew = 2131362495;
        public static final int rv = 2131362509;
        public static final int rvCat = 2131362510;
        public static final int rvpost = 2131362511;
        public static final int scrollView = 2131362521;
        public static final int search = 2131362524;
        public static final int share = 2131362538;
        public static final int shimmerlayout = 2131362541;
        public static final int songCurrentDurationLabel = 2131362559;
        public static final int songName = 2131362560;
        public static final int songProgressBar = 2131362561;
        public static final int songTotalDurationLabel = 2131362562;
        public static final int sub_title_toolbar = 2131362591;
        public static final int swipeRefreshLayout = 2131362597;
        public static final int tabLayout1 = 2131362598;
        public static final int tablayout = 2131362602;
        public static final int textView = 2131362627;
        public static final int thumb = 2131362639;
        public static final int title = 2131362643;
        public static final int title_text_view = 2131362646;
        public static final int title_toolbar = 2131362648;
        public static final int toolbar = 2131362650;
        public static final int tv = 2131362664;
        public static final int tv1 = 2131362665;
        public static final int tv11 = 2131362666;
        public static final int tv5 = 2131362667;
        public static final int tv6 = 2131362668;
        public static final int tv_auto_image_slider = 2131362669;
        public static final int tv_day = 2131362670;
        public static final int tv_nigh = 2131362671;
        public static final int videoLayout = 2131362684;
        public static final int viewPager2 = 2131362689;
        public static final int vp4 = 2131362697;
        public static final int webvew = 2131362699;
        public static final int webview = 2131362700;
        public static final int whatsapp = 2131362702;
        public static final int yes = 2131362715;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_browse = 2131558428;
        public static final int activity_container = 2131558429;
        public static final int activity_container2 = 2131558430;
        public static final int activity_favourite = 2131558431;
        public static final int activity_intro = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_pdf = 2131558434;
        public static final int activity_pdf_view = 2131558435;
        public static final int activity_play_song = 2131558436;
        public static final int activity_post = 2131558437;
        public static final int activity_post_view = 2131558438;
        public static final int activity_search = 2131558439;
        public static final int activity_song = 2131558440;
        public static final int activity_splash = 2131558441;
        public static final int activity_video = 2131558442;
        public static final int activity_video_play = 2131558443;
        public static final int activity_wallpaper = 2131558444;
        public static final int activity_wallpaper_detail = 2131558445;
        public static final int admob_native_ad_layout = 2131558447;
        public static final int banner_add = 2131558465;
        public static final int custom_controls = 2131558469;
        public static final int dialog_all = 2131558486;
        public static final int fb_native_ad_layout = 2131558498;
        public static final int fragment_category = 2131558499;
        public static final int fragment_html = 2131558500;
        public static final int fragment_pdf = 2131558501;
        public static final int fragment_post = 2131558502;
        public static final int fragment_song = 2131558503;
        public static final int fragment_video = 2131558504;
        public static final int fragment_wallpaper = 2131558505;
        public static final int fragment_web = 2131558506;
        public static final int image_slider_layout_item = 2131558507;
        public static final int item_admob_native_ads = 2131558508;
        public static final int item_cat = 2131558509;
        public static final int item_cat_two = 2131558510;
        public static final int item_facebook_ads = 2131558511;
        public static final int item_native = 2131558512;
        public static final int item_post = 2131558513;
        public static final int item_song = 2131558514;
        public static final int item_status = 2131558515;
        public static final int item_subcat = 2131558516;
        public static final int item_subcat_two = 2131558517;
        public static final int item_video = 2131558518;
        public static final int item_viewpager = 2131558519;
        public static final int item_wallpaper = 2131558520;
        public static final int layout_banner = 2131558521;
        public static final int layout_no_internet = 2131558522;
        public static final int layout_no_result = 2131558523;
        public static final int loading_item = 2131558526;
        public static final int native_custom_ad_view = 2131558594;
        public static final int nav_header_main = 2131558595;
        public static final int row_intro = 2131558612;
        public static final int toolbar = 2131558633;
        public static final int toolbar_noadd = 2131558634;
        public static final int yandex_custom_native = 2131558653;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131623938;
        public static final int share_menu = 2131623939;
        public static final int web_menu = 2131623940;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int loader = 2131820552;
        public static final int loading_paperplane = 2131820553;
        public static final int maintanance = 2131820554;
        public static final int nodata = 2131820555;
        public static final int nointernet = 2131820556;
        public static final int refer_earn = 2131820558;
        public static final int update_fixed = 2131820559;

        private raw() {
        }
    }

    public static final class string {
        public static final int ADMOB_APPID = 2131886080;
        public static final int ADMOB_OPEN_ADS = 2131886081;
        public static final int APPLOVIN_SDK_KEY = 2131886082;
        public static final int added_favourite = 2131886111;
        public static final int app_name = 2131886167;
        public static final int btn_done = 2131886204;
        public static final int btn_set_wallpaper = 2131886205;
        public static final int check_favourite_status = 2131886209;
        public static final int com_crashlytics_android_build_id = 2131886212;
        public static final int copied_to_clipboard = 2131886231;
        public static final int day = 2131886233;
        public static final int default_web_client_id = 2131886234;
        public static final int dialog_option_cancel = 2131886236;
        public static final int dialog_option_ok = 2131886237;
        public static final int dialog_set_title = 2131886238;
        public static final int dummy_text = 2131886239;
        public static final int faild_loadvideo = 2131886297;
        public static final int favourite = 2131886301;
        public static final int feedback = 2131886305;
        public static final int gcm_defaultSenderId = 2131886306;
        public static final int get_started = 2131886307;
        public static final int google_api_key = 2131886308;
        public static final int google_app_id = 2131886309;
        public static final int google_crash_reporting_api_key = 2131886310;
        public static final int google_storage_bucket = 2131886311;
        public static final int hello_blank_fragment = 2131886312;
        public static final int install_now = 2131886315;
        public static final int loading = 2131886327;
        public static final int maintenance = 2131886347;
        public static final int menu_latest = 2131886368;
        public static final int menu_old = 2131886369;
        public static final int menu_random = 2131886370;
        public static final int msg_apply_wallpaper = 2131886371;
        public static final int msg_loading_wallpaper = 2131886372;
        public static final int msg_preparing_post = 2131886373;
        public static final int msg_preparing_wallpaper = 2131886374;
        public static final int msg_success_applied = 2131886375;
        public static final int msg_success_saved = 2131886376;
        public static final int msg_title_success = 2131886377;
        public static final int native_ad_age_text = 2131886414;
        public static final int native_ad_body_text = 2131886415;
        public static final int native_ad_call_to_action_text = 2131886416;
        public static final int native_ad_domain_text = 2131886417;
        public static final int native_ad_sponsored_text = 2131886418;
        public static final int native_ad_title_text = 2131886419;
        public static final int native_ad_warning_text = 2131886420;
        public static final int native_appinstall_price_text = 2131886421;
        public static final int navigation_drawer_close = 2131886425;
        public static final int navigation_drawer_open = 2131886426;
        public static final int new_update_available = 2131886427;
        public static final int next = 2131886428;
        public static final int night = 2131886429;
        public static final int no = 2131886430;
        public static final int no_more_data = 2131886431;
        public static final int no_more_wallpaper = 2131886432;
        public static final int on_end_page = 2131886445;
        public static final int on_end_pdf = 2131886446;
        public static final int on_end_song = 2131886447;
        public static final int on_first_pdf = 2131886448;
        public static final int on_first_song = 2131886449;
        public static final int one_signalAppid = 2131886450;
        public static final int oops = 2131886451;
        public static final int option_yes = 2131886452;
        public static final int please_wait = 2131886461;
        public static final int premium_content = 2131886462;
        public static final int premium_content_desc = 2131886463;
        public static final int previous = 2131886464;
        public static final int privacy_info = 2131886465;
        public static final int privacy_policy = 2131886466;
        public static final int privacy_policy_url = 2131886467;
        public static final int project_id = 2131886468;
        public static final int rate_us = 2131886469;
        public static final int read_pdf = 2131886470;
        public static final int removed_favourite = 2131886471;
        public static final int result_is_on_the_way = 2131886472;
        public static final int retry = 2131886473;
        public static final int save = 2131886481;
        public static final int search_here = 2131886482;
        public static final int search_html_title = 2131886483;
        public static final int search_pdf_title = 2131886485;
        public static final int search_song_title = 2131886486;
        public static final int search_text_title = 2131886487;
        public static final int search_video_title = 2131886488;
        public static final int search_wallpaper_title = 2131886489;
        public static final int search_web_title = 2131886490;
        public static final int set_both = 2131886491;
        public static final int set_home_screen = 2131886492;
        public static final int set_lock_screen = 2131886493;
        public static final int share = 2131886494;
        public static final int share_app = 2131886495;
        public static final int share_info = 2131886496;
        public static final int share_text = 2131886497;
        public static final int short_by = 2131886498;
        public static final int skip = 2131886499;
        public static final int snack_bar_error = 2131886500;
        public static final int snack_bar_failed = 2131886501;
        public static final int snack_bar_saving = 2131886502;
        public static final int something_went_wrong = 2131886503;
        public static final int title = 2131886505;
        public static final int title_menu_search = 2131886506;
        public static final int type_here_to_search = 2131886507;
        public static final int update = 2131886508;
        public static final int wallpaper_apply = 2131886509;
        public static final int yes = 2131886544;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionBar = 2131951616;
        public static final int ActionBar_TitleTextStyle = 2131951617;
        public static final int AlertDialogDanger = 2131951620;
        public static final int CustomAlertDialog = 2131951924;
        public static final int MaterialButtonStyle = 2131951986;
        public static final int MaterialButtonStyleGray = 2131951987;
        public static final int Theme_App = 2131952207;
        public static final int Theme_AppBarOverlay = 2131952209;
        public static final int Theme_App_NoActionBar = 2131952208;
        public static final int ToolbarFontStyle = 2131952413;
        public static final int ToolbarTheme = 2131952414;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132082690;

        private xml() {
        }
    }

    private R() {
    }
}
