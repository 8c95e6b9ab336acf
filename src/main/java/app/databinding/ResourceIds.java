/*
 * Declares one final class that holds 1173 public static final int constants and no other members.
 * There are no methods, no changing state and no call order to keep. The values start at
 * 2131296256 and rise by one with each declaration down the file, ending at 2131297428. As a
 * result every name has its own value, and a value minus 2131296256 gives the number of constants
 * declared above it. Each use reads a compile-time literal, so any lookup, comparison or switch on
 * these ids happens in the code that uses them, not here.
 */
package app.databinding;

/**
 * Because the class is final, no subclass can add names or shadow these ones. No constructor is
 * written, so Java supplies a public no-argument one, but every member is static and an instance
 * holds nothing. Each field is initialized with a constant expression, so javac copies the literal
 * into every class that reads it. A value changed here reaches those classes only when they are
 * recompiled as well. Being constants, the fields can also serve as case labels, and the values
 * are all distinct, so no two of them clash in one switch.
 */
public final class ResourceIds {
    /**
     * ALT holds the lowest value, 2131296256. The names that start with an uppercase letter run
     * from here through TOP_START at 2131296275, which is twenty values. An uppercase first
     * character (65 to 90) sorts below every lowercase one (97 to 122), so these names open the
     * table. The lowercase run then begins at accelerate with 2131296276.
     */
    public static final int ALT = 2131296256;

    /**
     * BOTTOM_END (2131296257) comes one below BOTTOM_START (2131296258) because, after the shared
     * BOTTOM_ prefix, 'E' (69) is compared with 'S' (83). The same comparison puts TOP_END at
     * 2131296274, just ahead of TOP_START at 2131296275. Code that expects the END and START forms
     * of a pair to differ by one can rely on that only for these two pairs as written.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int CTRL = 2131296259;

    /**
     * A mixed-case name sorts by its first character like any other name. CVBelveTix therefore
     * falls inside the capitalized block at 2131296260, far from the lowercase belveTix names
     * near 2131297180.
     */
    public static final int CVBelveTix = 2131296260;

    public static final int FUNCTION = 2131296261;

    public static final int META = 2131296262;

    public static final int NO_DEBUG = 2131296263;

    /**
     * QRCode (2131296264), QrCode (2131296265), QrCodeString (2131296266) and QrCodeTitle
     * (2131296267) are four separate constants with four separate values, even though the first
     * two differ only in letter case. Java names are case-sensitive, so using one where another
     * was meant still compiles and silently yields a value one or more apart. QRCode sorts first
     * because 'R' is 82 and 'r' is 114.
     */
    public static final int QRCode = 2131296264;

    public static final int QrCode = 2131296265;

    public static final int QrCodeString = 2131296266;

    public static final int QrCodeTitle = 2131296267;

    /**
     * SHIFT (2131296268) comes before SHOW_ALL because 'I' (73) is below 'O' (79) at the third
     * character. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then take 2131296269 to 2131296271 in the
     * order of their suffixes. A test for "any SHOW_ value" could use that range only while
     * nothing new is placed inside it.
     */
    public static final int SHIFT = 2131296268;

    public static final int SHOW_ALL = 2131296269;

    public static final int SHOW_PATH = 2131296270;

    public static final int SHOW_PROGRESS = 2131296271;

    public static final int SYM = 2131296272;

    /**
     * BelveTixButton holds 2131296273, between SYM (2131296272) and TOP_END (2131296274). Pure
     * character order would put a name starting with 'B' next to BOTTOM_END near 2131296257. This
     * value therefore comes from the line's place in the file, not from its spelling. Any code
     * that treats these ids as alphabetical, for example by binary-searching a sorted name list
     * against the values, would place this one wrongly.
     */
    public static final int BelveTixButton = 2131296273;

    public static final int TOP_END = 2131296274;

    public static final int TOP_START = 2131296275;

    /**
     * This line starts the lowercase names at 2131296276. From here on, camelCase,
     * underscore_separated and digit-suffixed names share one run of values. An underscore (95)
     * sorts above every uppercase letter and digit and below every lowercase letter. Most of the
     * neighbour orders further down follow from that rule, apart from the BelveTix names that sit
     * where the file places them.
     */
    public static final int accelerate = 2131296276;

    /**
     * accessibility_action_clickable_span (2131296277) comes before every
     * accessibility_custom_action_ name. The two strings first differ at "action" against
     * "custom", and 'a' (97) sorts below 'c' (99).
     */
    public static final int accessibility_action_clickable_span = 2131296277;

    /**
     * The thirty-two accessibility_custom_action_ constants, suffixes 0 through 31, occupy
     * 2131296278 to 2131296309 in text order, not numeric order. The run goes _0, _1, then _10
     * through _19 (2131296280 to 2131296289), then _2, _20 to _29, _3, _30, _31, and finally _4
     * through _9. So the value is not base plus suffix: for suffix 2 that sum, 2131296278 + 2 =
     * 2131296280, is the value of _10.
     */
    public static final int accessibility_custom_action_0 = 2131296278;

    public static final int accessibility_custom_action_1 = 2131296279;

    public static final int accessibility_custom_action_10 = 2131296280;

    public static final int accessibility_custom_action_11 = 2131296281;

    public static final int accessibility_custom_action_12 = 2131296282;

    public static final int accessibility_custom_action_13 = 2131296283;

    public static final int accessibility_custom_action_14 = 2131296284;

    public static final int accessibility_custom_action_15 = 2131296285;

    public static final int accessibility_custom_action_16 = 2131296286;

    public static final int accessibility_custom_action_17 = 2131296287;

    public static final int accessibility_custom_action_18 = 2131296288;

    public static final int accessibility_custom_action_19 = 2131296289;

    /**
     * This is a worked check of the text ordering. _19 holds 2131296289, and _2 follows at
     * 2131296290, because the first suffix characters are compared first: '1' (49) is below '2'
     * (50). Suffix length never comes into it. A loop that builds these names from an index and
     * expects values to rise with the index would mismatch from index 2 onward.
     */
    public static final int accessibility_custom_action_2 = 2131296290;

    public static final int accessibility_custom_action_20 = 2131296291;

    public static final int accessibility_custom_action_21 = 2131296292;

    public static final int accessibility_custom_action_22 = 2131296293;

    public static final int accessibility_custom_action_23 = 2131296294;

    public static final int accessibility_custom_action_24 = 2131296295;

    public static final int accessibility_custom_action_25 = 2131296296;

    public static final int accessibility_custom_action_26 = 2131296297;

    public static final int accessibility_custom_action_27 = 2131296298;

    public static final int accessibility_custom_action_28 = 2131296299;

    public static final int accessibility_custom_action_29 = 2131296300;

    /**
     * _3 lands at 2131296301, after _29 (2131296300) and before _30 and _31. _4 follows at
     * 2131296304, and _5 to _9 then run 2131296305 to 2131296309. Because no suffix starting with
     * 4 to 9 has a second digit, these last six keep their numeric order among themselves.
     */
    public static final int accessibility_custom_action_3 = 2131296301;

    public static final int accessibility_custom_action_30 = 2131296302;

    public static final int accessibility_custom_action_31 = 2131296303;

    public static final int accessibility_custom_action_4 = 2131296304;

    public static final int accessibility_custom_action_5 = 2131296305;

    public static final int accessibility_custom_action_6 = 2131296306;

    public static final int accessibility_custom_action_7 = 2131296307;

    public static final int accessibility_custom_action_8 = 2131296308;

    public static final int accessibility_custom_action_9 = 2131296309;

    /**
     * action0 (2131296310) sorts ahead of action_back (2131296311) because the digit '0' (48) is
     * below the underscore (95). The same rule puts any name ending in a digit before its
     * underscore siblings that share the same stem, as chip1 and line1 show further down.
     */
    public static final int action0 = 2131296310;

    public static final int action_back = 2131296311;

    /**
     * action_bar (2131296312) comes before action_bar_activity_content and the other action_bar_
     * names, because a name that is a prefix of a longer one sorts first. action_back sits one
     * lower at 2131296311, since at the eighth character 'k' (107) is below 'r' (114).
     */
    public static final int action_bar = 2131296312;

    public static final int action_bar_activity_content = 2131296313;

    public static final int action_bar_container = 2131296314;

    public static final int action_bar_root = 2131296315;

    public static final int action_bar_spinner = 2131296316;

    public static final int action_bar_subtitle = 2131296317;

    public static final int action_bar_title = 2131296318;

    public static final int action_campaigns = 2131296319;

    public static final int action_close = 2131296320;

    public static final int action_container = 2131296321;

    public static final int action_context_bar = 2131296322;

    public static final int action_divider = 2131296323;

    public static final int action_edit = 2131296324;

    public static final int action_help = 2131296325;

    public static final int action_image = 2131296326;

    public static final int action_menu_divider = 2131296327;

    public static final int action_menu_presenter = 2131296328;

    public static final int action_mode_bar = 2131296329;

    public static final int action_mode_bar_stub = 2131296330;

    public static final int action_mode_close_button = 2131296331;

    public static final int action_pay = 2131296332;

    public static final int action_qr_code = 2131296333;

    public static final int action_rakuten_points_card = 2131296334;

    public static final int action_shops = 2131296335;

    /**
     * The two action_belveTix constants hold 2131296336 and 2131296337, between action_shops
     * (2131296335) and action_text (2131296338). Character order would place a 'b' right after
     * action_bar_title. Their values therefore follow their place in the file. Their names mention
     * belveTixDetailFragment (2131297184) and belveTixFragment (2131297186), but those are
     * separate constants with no numeric link to these two.
     */
    public static final int action_belveTixDetailFragment_to_belveTixFragment = 2131296336;

    public static final int action_belveTixListFragment_to_belveTixDetailFragment = 2131296337;

    public static final int action_text = 2131296338;

    /**
     * actions (2131296339) comes right after action_text even though it has no underscore. The
     * names 'action_text' and 'actions' first differ at the seventh character, where '_' (95)
     * beats 's' (115). As a result, every action_ name sorts before actions.
     */
    public static final int actions = 2131296339;

    public static final int activity_chooser_view_content = 2131296340;

    public static final int activity_date_time = 2131296341;

    public static final int activity_place = 2131296342;

    public static final int activity_thumbnail = 2131296343;

    public static final int activity_title = 2131296344;

    public static final int ad = 2131296345;

    public static final int adImage = 2131296346;

    public static final int adText = 2131296347;

    /**
     * add (2131296348) precedes address (2131296349) because it is a prefix of it. address,
     * addressSeparator and addressView then take three consecutive values. The bare word comes
     * first and camelCase extensions follow in the order of their next uppercase letter.
     */
    public static final int add = 2131296348;

    public static final int address = 2131296349;

    public static final int addressSeparator = 2131296350;

    public static final int addressView = 2131296351;

    public static final int adjust_height = 2131296352;

    public static final int adjust_width = 2131296353;

    public static final int agreeButton = 2131296354;

    public static final int alertTitle = 2131296355;

    public static final int aligned = 2131296356;

    public static final int all = 2131296357;

    public static final int always = 2131296358;

    public static final int animateToEnd = 2131296359;

    public static final int animateToStart = 2131296360;

    public static final int anticipate = 2131296361;

    public static final int appboy_content_cards_swipe_container = 2131296362;

    public static final int appboy_feed_swipe_container = 2131296363;

    public static final int asConfigured = 2131296364;

    public static final int async = 2131296365;

    public static final int auto = 2131296366;

    public static final int autoComplete = 2131296367;

    public static final int autoCompleteToEnd = 2131296368;

    public static final int autoCompleteToStart = 2131296369;

    public static final int availablePointSeparator = 2131296370;

    public static final int average_kg = 2131296371;

    public static final int b1 = 2131296372;

    public static final int b2 = 2131296373;

    public static final int b3 = 2131296374;

    public static final int b4 = 2131296375;

    public static final int background = 2131296376;

    public static final int backgroundGps = 2131296377;

    public static final int backgroundImageEvent = 2131296378;

    public static final int barcode_blacklisted = 2131296379;

    public static final int barcode_card = 2131296380;

    public static final int barcode_missing = 2131296381;

    public static final int barcode_missing_refresh_icon = 2131296382;

    public static final int barcode_progress = 2131296383;

    /**
     * barrier, barrierImage and barrier_points hold 2131296384 to 2131296386. The bare name is
     * first, the camelCase extension is next ('I' is 73), and the underscore form is last ('_' is
     * 95). The same three-step pattern recurs for button, chip, home, tag and toolbar further
     * down.
     */
    public static final int barrier = 2131296384;

    public static final int barrierImage = 2131296385;

    public static final int barrier_points = 2131296386;

    public static final int base_error_text = 2131296387;

    public static final int base_refresh_now = 2131296388;

    public static final int baseline = 2131296389;

    public static final int beginning = 2131296390;

    public static final int birthdayView = 2131296391;

    public static final int blacklist_title = 2131296392;

    public static final int blacklist_txt = 2131296393;

    public static final int blocking = 2131296394;

    public static final int blood_foot_button = 2131296395;

    public static final int blood_pressure_button = 2131296396;

    public static final int blood_sugar_button = 2131296397;

    public static final int bold = 2131296398;

    public static final int bookCancelEventButton = 2131296399;

    public static final int bookEventButton = 2131296400;

    public static final int bookingSummaryWrapper = 2131296401;

    public static final int border_joining_plan_date_time = 2131296402;

    /**
     * bottom (2131296403), bottomLine (2131296404) and bottomNavigation (2131296405) are lowercase
     * names and so sit far above BOTTOM_END and BOTTOM_START near 2131296257. The uppercase and
     * lowercase spellings are separate constants with no shared value.
     */
    public static final int bottom = 2131296403;

    public static final int bottomLine = 2131296404;

    public static final int bottomNavigation = 2131296405;

    public static final int bounce = 2131296406;

    public static final int bt_confirm = 2131296407;

    public static final int bt_user_update_button = 2131296408;

    /**
     * btnOnline (2131296409) comes after bt_confirm (2131296407) and bt_user_update_button
     * (2131296408). At the third character '_' (95) is below 'n' (110). Names that look alike in
     * camelCase and underscore form can therefore land several values apart.
     */
    public static final int btnOnline = 2131296409;

    /**
     * button (2131296410) opens the button names. buttonCancel, buttonOk and buttonPanel follow in
     * the order of their capitals, and button_login_logout closes the group at 2131296414, because
     * its underscore sorts above every uppercase letter.
     */
    public static final int button = 2131296410;

    public static final int buttonCancel = 2131296411;

    public static final int buttonOk = 2131296412;

    public static final int buttonPanel = 2131296413;

    public static final int button_login_logout = 2131296414;

    /**
     * cancel_action (2131296415) and cancel_button (2131296416) are consecutive because the words
     * after the shared cancel_ prefix start with 'a' and 'b'.
     */
    public static final int cancel_action = 2131296415;

    public static final int cancel_button = 2131296416;

    public static final int cardView = 2131296417;

    public static final int center = 2131296418;

    public static final int centerCrop = 2131296419;

    public static final int center_horizontal = 2131296420;

    public static final int center_vertical = 2131296421;

    public static final int chain = 2131296422;

    public static final int chains = 2131296423;

    public static final int checkbox = 2131296424;

    public static final int checked = 2131296425;

    public static final int checkinViewPager = 2131296426;

    /**
     * chip (2131296427), chip1 to chip3 (2131296428 to 2131296430) and chip_group (2131296431)
     * show three sort rules at once. The bare prefix comes first, digit suffixes next in digit
     * order, and the underscore form after them. Here chipN equals chip plus N, for N from 1 to 3,
     * but only because nothing else sorts between them.
     */
    public static final int chip = 2131296427;

    public static final int chip1 = 2131296428;

    public static final int chip2 = 2131296429;

    public static final int chip3 = 2131296430;

    public static final int chip_group = 2131296431;

    public static final int chronometer = 2131296432;

    /**
     * clBelveTixList (2131296433) sits after chronometer and before cl_point_view. At the second
     * character 'l' (108) is above 'h' (104), and 'B' (66) is below '_' (95). Here the place in
     * the file and character order agree, unlike several other BelveTix names.
     */
    public static final int clBelveTixList = 2131296433;

    public static final int cl_point_view = 2131296434;

    public static final int clear_button = 2131296435;

    public static final int clear_text = 2131296436;

    public static final int clip_horizontal = 2131296437;

    public static final int clip_vertical = 2131296438;

    public static final int collapseActionView = 2131296439;

    public static final int column = 2131296440;

    public static final int column_reverse = 2131296441;

    /**
     * Ninety-nine constants that share the com_appboy_ prefix fill 2131296442 to 2131296540
     * without a gap, from this line to com_appboy_webview_activity_webview. They are ordinary
     * members of this class, and the prefix only groups them when sorted. A prefix range check
     * over that span holds only while no other name is placed inside it.
     */
    public static final int com_appboy_banner_image_card_imageview_stub = 2131296442;

    public static final int com_appboy_captioned_image_card_domain = 2131296443;

    public static final int com_appboy_captioned_image_card_image = 2131296444;

    public static final int com_appboy_captioned_image_card_imageview_stub = 2131296445;

    public static final int com_appboy_captioned_image_card_title_container = 2131296446;

    public static final int com_appboy_captioned_image_description = 2131296447;

    public static final int com_appboy_captioned_image_title = 2131296448;

    /**
     * com_appboy_content_cards (2131296449) precedes com_appboy_content_cards_action_hint and
     * every other longer name it prefixes, up to com_appboy_content_cards_unread_bar at
     * 2131296463. A name that is a prefix of others always opens its group in this table.
     */
    public static final int com_appboy_content_cards = 2131296449;

    public static final int com_appboy_content_cards_action_hint = 2131296450;

    public static final int com_appboy_content_cards_banner_image_card_image_container = 2131296451;

    public static final int com_appboy_content_cards_captioned_image_card_image_container = 2131296452;

    public static final int com_appboy_content_cards_captioned_image_description = 2131296453;

    public static final int com_appboy_content_cards_captioned_image_title = 2131296454;

    public static final int com_appboy_content_cards_network_unavailable = 2131296455;

    public static final int com_appboy_content_cards_pinned_icon = 2131296456;

    public static final int com_appboy_content_cards_recycler = 2131296457;

    public static final int com_appboy_content_cards_short_news_card_description = 2131296458;

    public static final int com_appboy_content_cards_short_news_card_image_container = 2131296459;

    public static final int com_appboy_content_cards_short_news_card_title = 2131296460;

    public static final int com_appboy_content_cards_text_announcement_card_description = 2131296461;

    public static final int com_appboy_content_cards_text_announcement_card_title = 2131296462;

    public static final int com_appboy_content_cards_unread_bar = 2131296463;

    public static final int com_appboy_feed = 2131296464;

    public static final int com_appboy_feed_empty_feed = 2131296465;

    public static final int com_appboy_feed_loading_spinner = 2131296466;

    public static final int com_appboy_feed_network_error = 2131296467;

    public static final int com_appboy_feed_root = 2131296468;

    public static final int com_appboy_feed_transparent_full_bounds_container_view = 2131296469;

    public static final int com_appboy_feedback = 2131296470;

    public static final int com_appboy_feedback_body = 2131296471;

    public static final int com_appboy_feedback_cancel = 2131296472;

    public static final int com_appboy_feedback_email = 2131296473;

    public static final int com_appboy_feedback_is_bug = 2131296474;

    public static final int com_appboy_feedback_message = 2131296475;

    public static final int com_appboy_feedback_navigation_bar = 2131296476;

    public static final int com_appboy_feedback_root = 2131296477;

    public static final int com_appboy_feedback_scroll = 2131296478;

    public static final int com_appboy_feedback_send = 2131296479;

    /**
     * The com_appboy_inappmessage_ names group by the next word: full, then html_full, then modal,
     * then slideup. That puts com_appboy_inappmessage_html_full at 2131296493, after
     * com_appboy_inappmessage_full_text_layout (2131296492), because 'f' sorts below 'h'.
     */
    public static final int com_appboy_inappmessage_full = 2131296480;

    public static final int com_appboy_inappmessage_full_button_dual_one = 2131296481;

    public static final int com_appboy_inappmessage_full_button_dual_two = 2131296482;

    public static final int com_appboy_inappmessage_full_button_layout_dual = 2131296483;

    public static final int com_appboy_inappmessage_full_button_layout_single = 2131296484;

    public static final int com_appboy_inappmessage_full_button_single_one = 2131296485;

    public static final int com_appboy_inappmessage_full_close_button = 2131296486;

    public static final int com_appboy_inappmessage_full_frame = 2131296487;

    public static final int com_appboy_inappmessage_full_header_text = 2131296488;

    public static final int com_appboy_inappmessage_full_imageview = 2131296489;

    public static final int com_appboy_inappmessage_full_message = 2131296490;

    public static final int com_appboy_inappmessage_full_scrollview = 2131296491;

    public static final int com_appboy_inappmessage_full_text_layout = 2131296492;

    public static final int com_appboy_inappmessage_html_full = 2131296493;

    public static final int com_appboy_inappmessage_html_full_webview = 2131296494;

    public static final int com_appboy_inappmessage_modal = 2131296495;

    public static final int com_appboy_inappmessage_modal_button_dual_one = 2131296496;

    public static final int com_appboy_inappmessage_modal_button_dual_two = 2131296497;

    public static final int com_appboy_inappmessage_modal_button_layout_dual = 2131296498;

    public static final int com_appboy_inappmessage_modal_button_layout_single = 2131296499;

    public static final int com_appboy_inappmessage_modal_button_single_one = 2131296500;

    public static final int com_appboy_inappmessage_modal_close_button = 2131296501;

    public static final int com_appboy_inappmessage_modal_container = 2131296502;

    public static final int com_appboy_inappmessage_modal_frame = 2131296503;

    public static final int com_appboy_inappmessage_modal_graphic_bound = 2131296504;

    public static final int com_appboy_inappmessage_modal_header_text = 2131296505;

    public static final int com_appboy_inappmessage_modal_icon = 2131296506;

    public static final int com_appboy_inappmessage_modal_image_layout = 2131296507;

    public static final int com_appboy_inappmessage_modal_imageview = 2131296508;

    public static final int com_appboy_inappmessage_modal_message = 2131296509;

    public static final int com_appboy_inappmessage_modal_scrollview = 2131296510;

    public static final int com_appboy_inappmessage_modal_text_and_button_layout = 2131296511;

    public static final int com_appboy_inappmessage_modal_text_layout = 2131296512;

    public static final int com_appboy_inappmessage_slideup = 2131296513;

    public static final int com_appboy_inappmessage_slideup_chevron = 2131296514;

    public static final int com_appboy_inappmessage_slideup_container = 2131296515;

    public static final int com_appboy_inappmessage_slideup_icon = 2131296516;

    public static final int com_appboy_inappmessage_slideup_image_layout = 2131296517;

    public static final int com_appboy_inappmessage_slideup_imageview = 2131296518;

    public static final int com_appboy_inappmessage_slideup_message = 2131296519;

    public static final int com_appboy_newsfeed_item_read_indicator_image_switcher = 2131296520;

    public static final int com_appboy_short_news_card_description = 2131296521;

    public static final int com_appboy_short_news_card_domain = 2131296522;

    public static final int com_appboy_short_news_card_image = 2131296523;

    public static final int com_appboy_short_news_card_imageview_stub = 2131296524;

    public static final int com_appboy_short_news_card_title = 2131296525;

    public static final int com_appboy_story_button_next = 2131296526;

    public static final int com_appboy_story_button_previous = 2131296527;

    public static final int com_appboy_story_full_layout = 2131296528;

    public static final int com_appboy_story_image_view = 2131296529;

    public static final int com_appboy_story_relative_layout = 2131296530;

    public static final int com_appboy_story_text_view = 2131296531;

    public static final int com_appboy_story_text_view_container = 2131296532;

    public static final int com_appboy_story_text_view_small = 2131296533;

    public static final int com_appboy_story_text_view_small_container = 2131296534;

    public static final int com_appboy_stubbed_feed_image_view = 2131296535;

    public static final int com_appboy_stubbed_feed_image_view_parent = 2131296536;

    public static final int com_appboy_text_announcement_card_description = 2131296537;

    public static final int com_appboy_text_announcement_card_domain = 2131296538;

    public static final int com_appboy_text_announcement_card_title = 2131296539;

    public static final int com_appboy_webview_activity_webview = 2131296540;

    /**
     * confirm_button (2131296541) is the first name after the com_appboy_ block. 'com' and 'con'
     * differ at the third character, where 'm' (109) is below 'n' (110).
     */
    public static final int confirm_button = 2131296541;

    public static final int container = 2131296542;

    public static final int content = 2131296543;

    public static final int contentFragment = 2131296544;

    public static final int contentPanel = 2131296545;

    public static final int content_title_place = 2131296546;

    public static final int coordinator = 2131296547;

    public static final int cos = 2131296548;

    /**
     * The coupon names run from 2131296549 to 2131296565. couponLabel (2131296554) and
     * coupon_label (2131296565) are separate constants eleven apart despite matching words,
     * because every underscore form sorts after all the camelCase forms that share its stem.
     */
    public static final int couponArea = 2131296549;

    public static final int couponDescription = 2131296550;

    public static final int couponDescriptionLabel = 2131296551;

    public static final int couponDetailButton = 2131296552;

    public static final int couponImage = 2131296553;

    public static final int couponLabel = 2131296554;

    public static final int couponList = 2131296555;

    public static final int couponNotAvailableCover = 2131296556;

    public static final int couponNotes = 2131296557;

    public static final int couponNotesLabel = 2131296558;

    public static final int couponPeriod = 2131296559;

    public static final int couponPeriodLabel = 2131296560;

    public static final int couponSeparator = 2131296561;

    public static final int couponTabs = 2131296562;

    public static final int couponTitle = 2131296563;

    public static final int couponViewPager = 2131296564;

    public static final int coupon_label = 2131296565;

    public static final int custom = 2131296566;

    public static final int customPanel = 2131296567;

    public static final int cut = 2131296568;

    /**
     * cv_message_image (2131296569) lies in the lowercase run, 309 values above CVBelveTix
     * (2131296260). The case of the first two letters alone moves a name across most of the table.
     */
    public static final int cv_message_image = 2131296569;

    public static final int dark = 2131296570;

    public static final int dataBinding = 2131296571;

    public static final int date = 2131296572;

    public static final int date_picker_actions = 2131296573;

    public static final int decelerate = 2131296574;

    public static final int decelerateAndComplete = 2131296575;

    public static final int decor_content_parent = 2131296576;

    /**
     * deepLinkBelveTixCard (2131296577) and deepLinkBelveTixDetail (2131296578) fall between
     * decor_content_parent and default_activity_button. Character order agrees here: 'c' is below
     * 'e' at the third character of decor against deep, and 'e' is below 'f' at the third
     * character of deep against default.
     */
    public static final int deepLinkBelveTixCard = 2131296577;

    /**
     * The Detail form follows the Card form by one because 'C' (67) is below 'D' (68). It is the
     * only difference between the two names after the shared deepLinkBelveTix stem.
     */
    public static final int deepLinkBelveTixDetail = 2131296578;

    public static final int default_activity_button = 2131296579;

    public static final int delete_button = 2131296580;

    public static final int deltaRelative = 2131296581;

    public static final int desc = 2131296582;

    public static final int descEvent = 2131296583;

    public static final int descriptionSeparatorView = 2131296584;

    public static final int design_bottom_sheet = 2131296585;

    public static final int design_menu_item_action_area = 2131296586;

    public static final int design_menu_item_action_area_stub = 2131296587;

    public static final int design_menu_item_text = 2131296588;

    public static final int design_navigation_view = 2131296589;

    public static final int details_label = 2131296590;

    public static final int dfn_progress_fragment = 2131296591;

    /**
     * dialogTitle (2131296595) sits between the dialogOneButton names and the dialogTwoButton
     * names because 'Ti' sorts below 'Tw'. dialog_button closes the group at 2131296599, after
     * every camelCase dialog name.
     */
    public static final int dialogDescription = 2131296592;

    public static final int dialogOneButtonHorizontalDescription = 2131296593;

    public static final int dialogOneButtonHorizontalOkButton = 2131296594;

    public static final int dialogTitle = 2131296595;

    public static final int dialogTwoButtonHorizontalCancelButton = 2131296596;

    public static final int dialogTwoButtonHorizontalDescription = 2131296597;

    public static final int dialogTwoButtonHorizontalOkButton = 2131296598;

    public static final int dialog_button = 2131296599;

    public static final int diaporamaIndicator = 2131296600;

    public static final int dimensions = 2131296601;

    public static final int direct = 2131296602;

    public static final int disableHome = 2131296603;

    public static final int disagreeButton = 2131296604;

    public static final int dot_button = 2131296605;

    public static final int down = 2131296606;

    public static final int dragDown = 2131296607;

    public static final int dragLeft = 2131296608;

    public static final int dragRight = 2131296609;

    public static final int dragUp = 2131296610;

    public static final int dropdown_menu = 2131296611;

    public static final int easeIn = 2131296612;

    public static final int easeInOut = 2131296613;

    public static final int easeOut = 2131296614;

    public static final int edit_query = 2131296615;

    /**
     * end (2131296616) and end_padder (2131296617) come before enterAlways (2131296618). end is a
     * prefix, and '_' (95) is below 'e' (101) at the fourth character of end_padder against
     * enterAlways.
     */
    public static final int end = 2131296616;

    public static final int end_padder = 2131296617;

    public static final int enterAlways = 2131296618;

    public static final int enterAlwaysCollapsed = 2131296619;

    public static final int errorMessage = 2131296620;

    public static final int errorView = 2131296621;

    public static final int eventCategoriesRecyclerView = 2131296622;

    public static final int eventCategoryImageView = 2131296623;

    public static final int eventCategoryTextView = 2131296624;

    public static final int eventDetailContainer = 2131296625;

    public static final int eventImageOverlay = 2131296626;

    public static final int eventImageView = 2131296627;

    public static final int exitUntilCollapsed = 2131296628;

    public static final int expand_activities_button = 2131296629;

    public static final int expanded_menu = 2131296630;

    public static final int facilityButton = 2131296631;

    public static final int facilityImage = 2131296632;

    public static final int facilityName = 2131296633;

    public static final int facility_list = 2131296634;

    public static final int fade = 2131296635;

    /**
     * fee through feeWrapper hold 2131296636 to 2131296642. feeTotal (2131296639) precedes
     * feeTotalSummary and feeTotalSummaryPaymentStatus, because each shorter name is a prefix of
     * the next one.
     */
    public static final int fee = 2131296636;

    public static final int feeCoupon = 2131296637;

    public static final int feePoint = 2131296638;

    public static final int feeTotal = 2131296639;

    public static final int feeTotalSummary = 2131296640;

    public static final int feeTotalSummaryPaymentStatus = 2131296641;

    public static final int feeWrapper = 2131296642;

    public static final int fieldStatic = 2131296643;

    public static final int fill = 2131296644;

    public static final int fill_horizontal = 2131296645;

    public static final int fill_vertical = 2131296646;

    public static final int filled = 2131296647;

    public static final int fitCenter = 2131296648;

    public static final int fitToContents = 2131296649;

    public static final int fitXY = 2131296650;

    public static final int fixed = 2131296651;

    public static final int flCouponDetail = 2131296652;

    public static final int flSearchConditionApply = 2131296653;

    public static final int flShadowView = 2131296654;

    /**
     * fl_orange_border_mark (2131296655) comes before flex_end (2131296656) because '_' (95) is
     * below 'e' (101). The underscore fl_ name therefore sits between the camelCase fl names,
     * which end at flShadowView (2131296654), and the lowercase flex_ names.
     */
    public static final int fl_orange_border_mark = 2131296655;

    public static final int flex_end = 2131296656;

    public static final int flex_start = 2131296657;

    public static final int flip = 2131296658;

    public static final int forever = 2131296659;

    public static final int frag_banner = 2131296660;

    public static final int frag_barcode = 2131296661;

    public static final int frag_rank_container = 2131296662;

    public static final int fragment_container_view_tag = 2131296663;

    public static final int fragment_home = 2131296664;

    public static final int fragment_step_counter = 2131296665;

    public static final int freeMessageArea = 2131296666;

    public static final int free_label = 2131296667;

    public static final int full_image_display = 2131296668;

    public static final int furiganaView = 2131296669;

    public static final int genderView = 2131296670;

    public static final int ghost_view = 2131296671;

    public static final int ghost_view_holder = 2131296672;

    public static final int give_us_a_review_landmine_button = 2131296673;

    public static final int give_us_a_review_landmine_main_layout = 2131296674;

    public static final int give_us_a_review_landmine_text_1 = 2131296675;

    public static final int give_us_a_review_landmine_text_2 = 2131296676;

    public static final int glide_custom_view_target_tag = 2131296677;

    public static final int goToGpsSettingsButton = 2131296678;

    public static final int goToNextPageButton = 2131296679;

    public static final int goToPointHistoryButton = 2131296680;

    public static final int goToPreviousPage = 2131296681;

    public static final int gold = 2131296682;

    public static final int gone = 2131296683;

    public static final int gpsApproveTitle = 2131296684;

    public static final int graph = 2131296685;

    public static final int graph_wrap = 2131296686;

    public static final int gridview_list = 2131296687;

    public static final int grip_button = 2131296688;

    public static final int group_divider = 2131296689;

    public static final int group_medallion = 2131296690;

    public static final int groups = 2131296691;

    public static final int guidelineStartPin = 2131296692;

    public static final int guideline_bottom = 2131296693;

    public static final int guideline_left = 2131296694;

    public static final int guideline_right = 2131296695;

    public static final int guideline_top = 2131296696;

    public static final int healthHistoryViewPager = 2131296697;

    public static final int health_history_list_view = 2131296698;

    public static final int heart_rate_button = 2131296699;

    public static final int hideable = 2131296700;

    /**
     * home (2131296701), homeAsUp (2131296702), then the home_event_ and home_next_ names from
     * 2131296703 on. The bare word, the camelCase form and the underscore forms keep the same
     * order seen for barrier and chip.
     */
    public static final int home = 2131296701;

    public static final int homeAsUp = 2131296702;

    public static final int home_event_calender_image = 2131296703;

    public static final int home_event_date = 2131296704;

    public static final int home_event_message = 2131296705;

    public static final int home_event_not_login_message = 2131296706;

    public static final int home_event_place = 2131296707;

    public static final int home_event_time = 2131296708;

    public static final int home_event_title = 2131296709;

    public static final int home_next_event_area = 2131296710;

    public static final int hybrid = 2131296711;

    public static final int icon = 2131296712;

    public static final int iconImage = 2131296713;

    public static final int iconNotification = 2131296714;

    public static final int iconTitle = 2131296715;

    public static final int icon_group = 2131296716;

    public static final int icon_only = 2131296717;

    public static final int icon_profile_warning = 2131296718;

    public static final int icon_qr = 2131296719;

    public static final int ifRoom = 2131296720;

    public static final int ignore = 2131296721;

    public static final int image = 2131296722;

    public static final int imageDiaporama = 2131296723;

    public static final int imageView = 2131296724;

    public static final int imageViewNoPointsLeft = 2131296725;

    public static final int imageViewNoPointsRight = 2131296726;

    public static final int imageView_rakuten_points_card = 2131296727;

    public static final int image_display = 2131296728;

    public static final int image_text_display = 2131296729;

    public static final int img_panda_in_circle = 2131296730;

    public static final int info = 2131296731;

    public static final int installation_progress = 2131296732;

    public static final int instructor = 2131296733;

    public static final int invisible = 2131296734;

    public static final int italic = 2131296735;

    /**
     * Nine itemMyBooking constants take 2131296736 to 2131296744, ordered by the capital that
     * starts their suffix: C, D, H, L, S, then Sub before Title. itemMyBookingHourEnd comes before
     * itemMyBookingHourStart for the same E-before-S reason as the BOTTOM_ pair.
     */
    public static final int itemMyBookingCalendarDay = 2131296736;

    public static final int itemMyBookingDescriptionEvent = 2131296737;

    public static final int itemMyBookingHourEnd = 2131296738;

    public static final int itemMyBookingHourStart = 2131296739;

    public static final int itemMyBookingLineVertical = 2131296740;

    public static final int itemMyBookingSeeEventButton = 2131296741;

    public static final int itemMyBookingStatus = 2131296742;

    public static final int itemMyBookingSubTitleBooking = 2131296743;

    public static final int itemMyBookingTitleBooking = 2131296744;

    public static final int item_limited_term_end = 2131296745;

    public static final int item_limited_term_points = 2131296746;

    public static final int item_touch_helper_previous_elevation = 2131296747;

    /**
     * ivPanda holds 2131296748 and ivBelveTixListImage holds 2131296749, the reverse of character
     * order, in which 'B' (66) would come before 'P' (80). As with the other BelveTix names out of
     * order, the value follows the line's place in the file. Sorting these lines by name would
     * therefore not reproduce these numbers.
     */
    public static final int ivPanda = 2131296748;

    public static final int ivBelveTixListImage = 2131296749;

    /**
     * iv_arrow1 to iv_arrow4 take 2131296750 to 2131296753, and iv_arrow_point follows at
     * 2131296754. As elsewhere, the digit forms come before the underscore form.
     */
    public static final int iv_arrow1 = 2131296750;

    public static final int iv_arrow2 = 2131296751;

    public static final int iv_arrow3 = 2131296752;

    public static final int iv_arrow4 = 2131296753;

    public static final int iv_arrow_point = 2131296754;

    public static final int iv_blood_foot = 2131296755;

    public static final int iv_blood_pressure = 2131296756;

    public static final int iv_blood_sugar = 2131296757;

    public static final int iv_campaign_icon = 2131296758;

    public static final int iv_clear_event_icon = 2131296759;

    public static final int iv_clear_point = 2131296760;

    public static final int iv_event_icon = 2131296761;

    public static final int iv_facility = 2131296762;

    public static final int iv_facility_content = 2131296763;

    public static final int iv_grant_points = 2131296764;

    public static final int iv_grip = 2131296765;

    public static final int iv_health_content = 2131296766;

    public static final int iv_heart_rate = 2131296767;

    public static final int iv_home_qr_code = 2131296768;

    public static final int iv_joining_plan_date = 2131296769;

    public static final int iv_note_image = 2131296770;

    public static final int iv_place = 2131296771;

    public static final int iv_point = 2131296772;

    public static final int iv_point_image = 2131296773;

    public static final int iv_point_on_progressbar = 2131296774;

    public static final int iv_scale = 2131296775;

    public static final int iv_search_image = 2131296776;

    public static final int iv_stamp_rally_arrow = 2131296777;

    /**
     * iv_star1 to iv_star5 take 2131296778 to 2131296782. So iv_star1 plus (n - 1) gives iv_starN
     * for n from 1 to 5. That holds only inside this run of single-digit suffixes.
     */
    public static final int iv_star1 = 2131296778;

    public static final int iv_star2 = 2131296779;

    public static final int iv_star3 = 2131296780;

    public static final int iv_star4 = 2131296781;

    public static final int iv_star5 = 2131296782;

    /**
     * The joining_plan_ names run from 2131296783 to 2131296789. joining_plan_date comes before
     * joining_plan_date_time because it is a prefix of it.
     */
    public static final int joining_plan_date = 2131296783;

    public static final int joining_plan_date_time = 2131296784;

    public static final int joining_plan_end_time = 2131296785;

    public static final int joining_plan_list_view = 2131296786;

    public static final int joining_plan_place = 2131296787;

    public static final int joining_plan_start_time = 2131296788;

    public static final int joining_plan_title = 2131296789;

    /**
     * joiningplan_layout (2131296790), with no underscore after joining, comes after every
     * joining_plan_ name. At the eighth character '_' (95) is below 'p' (112), so the two
     * spellings form separate neighbouring groups with separate values.
     */
    public static final int joiningplan_layout = 2131296790;

    public static final int jumpToEnd = 2131296791;

    public static final int jumpToStart = 2131296792;

    public static final int label = 2131296793;

    public static final int labelFee = 2131296794;

    public static final int labelFeeCoupon = 2131296795;

    public static final int labelFeeTotal = 2131296796;

    public static final int labelPoint = 2131296797;

    public static final int labelTypeEvent = 2131296798;

    public static final int labeled = 2131296799;

    public static final int largeLabel = 2131296800;

    public static final int layout = 2131296801;

    public static final int layout_common_error = 2131296802;

    public static final int left = 2131296803;

    public static final int leftBottom = 2131296804;

    public static final int leftTop = 2131296805;

    public static final int leftVector = 2131296806;

    public static final int light = 2131296807;

    public static final int limited_points_container = 2131296808;

    public static final int limited_points_detail_arrow = 2131296809;

    /**
     * line (2131296810), line1 (2131296811), line3 (2131296812) and line_chart (2131296813) are
     * consecutive. The digit in a name says nothing about the gap between values: line3 is line
     * plus 2, not line plus 3.
     */
    public static final int line = 2131296810;

    public static final int line1 = 2131296811;

    public static final int line3 = 2131296812;

    public static final int line_chart = 2131296813;

    public static final int linear = 2131296814;

    public static final int list = 2131296815;

    public static final int listMode = 2131296816;

    public static final int list_item = 2131296817;

    public static final int llActivityImage = 2131296818;

    public static final int llActivityTextInfo = 2131296819;

    public static final int llContainer1 = 2131296820;

    public static final int llContainerHeader = 2131296821;

    public static final int llWalkingAndPoint = 2131296822;

    /**
     * The ll_ names start at 2131296823, after llWalkingAndPoint (2131296822). The camelCase ll
     * names all sort below them because their third character is an uppercase letter, which sorts
     * below '_'.
     */
    public static final int ll_area = 2131296823;

    public static final int ll_campaign = 2131296824;

    public static final int ll_category = 2131296825;

    public static final int ll_category2 = 2131296826;

    public static final int ll_event = 2131296827;

    public static final int ll_event_search = 2131296828;

    public static final int ll_facility_content = 2131296829;

    public static final int ll_health_content = 2131296830;

    public static final int ll_home_qr_code = 2131296831;

    public static final int ll_list_event = 2131296832;

    public static final int ll_list_event_image = 2131296833;

    public static final int ll_time = 2131296834;

    public static final int ll_walking = 2131296835;

    public static final int ll_wev_layout = 2131296836;

    public static final int locationAndMeters = 2131296837;

    public static final int locationMeters = 2131296838;

    /**
     * loginButton (2131296839) and login_button (2131296841) are two different constants, with
     * login_area between them. They are not interchangeable: each has its own value, and code that
     * sets one and tests for the other will never see a match.
     */
    public static final int loginButton = 2131296839;

    public static final int login_area = 2131296840;

    public static final int login_button = 2131296841;

    public static final int login_message = 2131296842;

    public static final int lv_notice = 2131296843;

    /**
     * mBelveTixList (2131296844) sits between lv_notice and masked. Character order agrees here,
     * since 'B' (66) is below 'a' (97) at the second character.
     */
    public static final int mBelveTixList = 2131296844;

    public static final int masked = 2131296845;

    public static final int medallion_imageview = 2131296846;

    public static final int media_actions = 2131296847;

    public static final int menuCategoriesRecyclerView = 2131296848;

    public static final int menuCategoryImageView = 2131296849;

    public static final int menuCategoryTextView = 2131296850;

    public static final int menu_item = 2131296851;

    public static final int menu_search = 2131296852;

    public static final int message = 2131296853;

    public static final int messageImage = 2131296854;

    public static final int messageNotAvailable = 2131296855;

    public static final int middle = 2131296856;

    public static final int mini = 2131296857;

    public static final int miniMap = 2131296858;

    public static final int miniMapContainer = 2131296859;

    public static final int modal_overflow_frame = 2131296860;

    public static final int modal_overflow_menu = 2131296861;

    public static final int modal_overflow_triangle = 2131296862;

    public static final int month = 2131296863;

    public static final int month_grid = 2131296864;

    public static final int month_navigation_bar = 2131296865;

    public static final int month_navigation_fragment_toggle = 2131296866;

    public static final int month_navigation_next = 2131296867;

    public static final int month_navigation_previous = 2131296868;

    public static final int month_title = 2131296869;

    /**
     * Twenty mtrl_ constants fill 2131296870 to 2131296889, from mtrl_calendar_day_selector_frame
     * to mtrl_picker_title_text. Within them, the calendar, card, child, internal and picker
     * groups follow the order of their second word.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296870;

    public static final int mtrl_calendar_days_of_week = 2131296871;

    public static final int mtrl_calendar_frame = 2131296872;

    public static final int mtrl_calendar_main_pane = 2131296873;

    public static final int mtrl_calendar_months = 2131296874;

    public static final int mtrl_calendar_selection_frame = 2131296875;

    public static final int mtrl_calendar_text_input_frame = 2131296876;

    public static final int mtrl_calendar_year_selector_frame = 2131296877;

    public static final int mtrl_card_checked_layer_id = 2131296878;

    public static final int mtrl_child_content_container = 2131296879;

    public static final int mtrl_internal_children_alpha_tag = 2131296880;

    public static final int mtrl_picker_fullscreen = 2131296881;

    public static final int mtrl_picker_header = 2131296882;

    public static final int mtrl_picker_header_selection_text = 2131296883;

    public static final int mtrl_picker_header_title_and_selection = 2131296884;

    public static final int mtrl_picker_header_toggle = 2131296885;

    public static final int mtrl_picker_text_input_date = 2131296886;

    public static final int mtrl_picker_text_input_range_end = 2131296887;

    public static final int mtrl_picker_text_input_range_start = 2131296888;

    public static final int mtrl_picker_title_text = 2131296889;

    public static final int multiply = 2131296890;

    /**
     * The camelCase myBooking and myPage names (2131296891 to 2131296897) come before the my_
     * names. The my_rank_ constants then fill the fourteen values 2131296898 to 2131296911, with
     * my_rank_background first and my_rank_usable_point_container last.
     */
    public static final int myBookingEvents = 2131296891;

    public static final int myBookingTabs = 2131296892;

    public static final int myBookingTitleCategory = 2131296893;

    public static final int myBookingViewPager = 2131296894;

    public static final int myBookingsButton = 2131296895;

    public static final int myPage = 2131296896;

    public static final int myPageMenuRecyclerView = 2131296897;

    public static final int my_rank_background = 2131296898;

    public static final int my_rank_error_container = 2131296899;

    public static final int my_rank_error_message = 2131296900;

    public static final int my_rank_limited_points_container = 2131296901;

    public static final int my_rank_limited_points_header_more_info = 2131296902;

    public static final int my_rank_limited_points_list_more_info = 2131296903;

    public static final int my_rank_limited_points_loading = 2131296904;

    public static final int my_rank_limited_points_value = 2131296905;

    public static final int my_rank_limited_points_value_more_info = 2131296906;

    public static final int my_rank_normal_points_value = 2131296907;

    public static final int my_rank_rakuten_cash_point_value = 2131296908;

    public static final int my_rank_total_points_header = 2131296909;

    public static final int my_rank_total_points_value = 2131296910;

    public static final int my_rank_usable_point_container = 2131296911;

    public static final int nameView = 2131296912;

    public static final int nav_controller_view_tag = 2131296913;

    public static final int nav_graph_stamp_rally = 2131296914;

    public static final int nav_host_fragment = 2131296915;

    public static final int nav_host_fragment_container = 2131296916;

    public static final int navigation_header_container = 2131296917;

    public static final int networkStateMessage = 2131296918;

    public static final int never = 2131296919;

    public static final int nextCardLeftArrow = 2131296920;

    public static final int nextCardTextView = 2131296921;

    public static final int next_event_navigate_arrow_image = 2131296922;

    public static final int noDialog = 2131296923;

    public static final int noItemAvailableMessage = 2131296924;

    public static final int noNetwork = 2131296925;

    public static final int noPointsScrollView = 2131296926;

    public static final int noScroll = 2131296927;

    public static final int noUpdateButton = 2131296928;

    public static final int no_result_text = 2131296929;

    public static final int no_result_text_for_joiningplan = 2131296930;

    public static final int none = 2131296931;

    public static final int normal = 2131296932;

    public static final int notes = 2131296933;

    public static final int notesOnline = 2131296934;

    public static final int notice_list_view = 2131296935;

    public static final int notificationArrowIcon = 2131296936;

    public static final int notificationDate = 2131296937;

    public static final int notificationDesc = 2131296938;

    public static final int notificationIcon = 2131296939;

    public static final int notificationList = 2131296940;

    public static final int notificationNewLabel = 2131296941;

    public static final int notificationSeparator = 2131296942;

    public static final int notificationTitle = 2131296943;

    /**
     * The notification_ names start at 2131296944, after notificationTitle (2131296943). The
     * camelCase notification names end where the underscore forms begin.
     */
    public static final int notification_background = 2131296944;

    public static final int notification_id_step_count = 2131296945;

    public static final int notification_main_column = 2131296946;

    public static final int notification_main_column_container = 2131296947;

    public static final int notification_step_detail = 2131296948;

    public static final int notification_text = 2131296949;

    public static final int nowrap = 2131296950;

    /**
     * num_00_button (2131296951) comes before num_0_button (2131296952). Both share 'num_0', and
     * then '0' (48) is compared with '_' (95). num_1_button to num_9_button take 2131296953 to
     * 2131296961, so for these nine the value is 2131296952 plus the digit: num_7_button is
     * 2131296952 + 7 = 2131296959. That relation holds only inside this block.
     */
    public static final int num_00_button = 2131296951;

    public static final int num_0_button = 2131296952;

    public static final int num_1_button = 2131296953;

    public static final int num_2_button = 2131296954;

    public static final int num_3_button = 2131296955;

    public static final int num_4_button = 2131296956;

    public static final int num_5_button = 2131296957;

    public static final int num_6_button = 2131296958;

    public static final int num_7_button = 2131296959;

    public static final int num_8_button = 2131296960;

    public static final int num_9_button = 2131296961;

    public static final int numberStampsAcquired = 2131296962;

    public static final int numberStampsSeparatorText = 2131296963;

    public static final int numberStampsTotal = 2131296964;

    public static final int numberStampsTotalEnd = 2131296965;

    public static final int off = 2131296966;

    public static final int ok_button = 2131296967;

    public static final int okaimonoPandaImage = 2131296968;

    public static final int on = 2131296969;

    public static final int onAttachStateChangeListener = 2131296970;

    public static final int onDateChanged = 2131296971;

    public static final int onlineDetail = 2131296972;

    public static final int otherBasicInformationButton = 2131296973;

    public static final int otherEventsList = 2131296974;

    public static final int otherEventsListSeparator = 2131296975;

    public static final int otherEventsListTitle = 2131296976;

    public static final int outline = 2131296977;

    public static final int packed = 2131296978;

    public static final int pager = 2131296979;

    public static final int pagingNetworkProgressBar = 2131296980;

    public static final int pandaContainer = 2131296981;

    public static final int parallax = 2131296982;

    public static final int parent = 2131296983;

    public static final int parentPanel = 2131296984;

    public static final int parentRelative = 2131296985;

    public static final int parent_matrix = 2131296986;

    public static final int password_toggle = 2131296987;

    public static final int path = 2131296988;

    public static final int pathRelative = 2131296989;

    public static final int paymentEventsDiaporama = 2131296990;

    public static final int paymentMethodWrapper = 2131296991;

    public static final int paymentStatus = 2131296992;

    public static final int paymentTypeSeparator = 2131296993;

    public static final int peekHeight = 2131296994;

    public static final int percent = 2131296995;

    public static final int period = 2131296996;

    public static final int phoneNumber = 2131296997;

    public static final int phoneNumberView = 2131296998;

    public static final int pin = 2131296999;

    public static final int pinRed = 2131297000;

    public static final int pointsContainer = 2131297001;

    public static final int popupImage = 2131297002;

    public static final int position = 2131297003;

    public static final int postLayout = 2131297004;

    public static final int profile_warning_description = 2131297005;

    public static final int progressBar = 2131297006;

    public static final int progress_action = 2131297007;

    public static final int progress_circular = 2131297008;

    public static final int progress_horizontal = 2131297009;

    public static final int progress_icon = 2131297010;

    public static final int progress_title = 2131297011;

    public static final int radio = 2131297012;

    public static final int rank_with_theme_snackbar = 2131297013;

    public static final int ratio = 2131297014;

    /**
     * The five rb_ constants take 2131297015 to 2131297019. rb_card_type, rb_local_type and
     * rb_point_type come before the two rb_use_coupon_ names, and _no sorts before _yes.
     */
    public static final int rb_card_type = 2131297015;

    public static final int rb_local_type = 2131297016;

    public static final int rb_point_type = 2131297017;

    public static final int rb_use_coupon_no = 2131297018;

    public static final int rb_use_coupon_yes = 2131297019;

    /**
     * rcpsdk_barcode_logo (2131297020) sorts just before rectangles, since 'c' is below 'e' at the
     * second character. It is far from the rpcsdk_ names at 2131297074 onward and from
     * rpdsdk_barcode_image at 2131297099. The three prefixes differ in the order or choice of
     * their letters, so grouping by one prefix does not find the others.
     */
    public static final int rcpsdk_barcode_logo = 2131297020;

    public static final int rectangles = 2131297021;

    public static final int recyclerViewPoints = 2131297022;

    public static final int register_button = 2131297023;

    public static final int remaining_healthy_life_span = 2131297024;

    public static final int retryNetworkButton = 2131297025;

    public static final int reverseSawtooth = 2131297026;

    public static final int rg_payment_group = 2131297027;

    public static final int rg_use_coupon_group = 2131297028;

    public static final int right = 2131297029;

    public static final int rightBottom = 2131297030;

    public static final int rightTop = 2131297031;

    public static final int rightVector = 2131297032;

    public static final int right_icon = 2131297033;

    public static final int right_side = 2131297034;

    /**
     * The camelCase rl names run from rlAddress (2131297035). rlBelveTix and rlBelveTixListImage
     * sit later, at 2131297049 and 2131297050, after rlRakutenPointsCard and before rlStepCounter.
     * Character order would put them between rlAvailablePoint and rlContainerTitleAndPlace, so
     * their values come from their place in the file.
     */
    public static final int rlAddress = 2131297035;

    public static final int rlAvailablePoint = 2131297036;

    public static final int rlContainerTitleAndPlace = 2131297037;

    public static final int rlCoupon = 2131297038;

    public static final int rlDateAndTime = 2131297039;

    public static final int rlDescription = 2131297040;

    public static final int rlEventTitle = 2131297041;

    public static final int rlGetPoint = 2131297042;

    public static final int rlGetPointSeparator = 2131297043;

    public static final int rlLayoutBottom = 2131297044;

    public static final int rlLayoutTop = 2131297045;

    public static final int rlPandaComment = 2131297046;

    public static final int rlPaymentType = 2131297047;

    public static final int rlRakutenPointsCard = 2131297048;

    public static final int rlBelveTix = 2131297049;

    public static final int rlBelveTixListImage = 2131297050;

    public static final int rlStepCounter = 2131297051;

    public static final int rl_booking_message = 2131297052;

    public static final int rl_campaign_point = 2131297053;

    public static final int rl_clear_point = 2131297054;

    public static final int rl_content_in_progbar = 2131297055;

    public static final int rl_event_point = 2131297056;

    public static final int rl_grant_points = 2131297057;

    public static final int rl_joining_plan = 2131297058;

    public static final int rl_joining_plan_date = 2131297059;

    public static final int rl_keyboard_background = 2131297060;

    public static final int rl_list_event = 2131297061;

    public static final int rl_next_page = 2131297062;

    public static final int rl_notice_detail = 2131297063;

    public static final int rl_panda_header = 2131297064;

    public static final int rl_place = 2131297065;

    public static final int rl_point = 2131297066;

    public static final int rl_price = 2131297067;

    public static final int rl_total_point_header = 2131297068;

    /**
     * rlprogressBarContainer (2131297069) comes after every rl_ name because its third character
     * is lowercase 'p' (112), above '_' (95). The camelCase rl names sit before the rl_ block for
     * the matching reason.
     */
    public static final int rlprogressBarContainer = 2131297069;

    public static final int rootScroll = 2131297070;

    public static final int rounded = 2131297071;

    public static final int row = 2131297072;

    public static final int row_reverse = 2131297073;

    /**
     * Twenty-five rpcsdk_ constants fill 2131297074 to 2131297098. rpdsdk_barcode_image follows at
     * 2131297099 because 'c' is below 'd' at the third character.
     */
    public static final int rpcsdk_barcode_number = 2131297074;

    public static final int rpcsdk_barcode_point_card_title = 2131297075;

    public static final int rpcsdk_barcode_point_card_warning = 2131297076;

    public static final int rpcsdk_campaign_date = 2131297077;

    public static final int rpcsdk_campaign_image = 2131297078;

    public static final int rpcsdk_campaign_labels_container = 2131297079;

    public static final int rpcsdk_campaign_title = 2131297080;

    public static final int rpcsdk_campaign_title_date_separator = 2131297081;

    public static final int rpcsdk_campaigns_progress = 2131297082;

    public static final int rpcsdk_checkbox_points_not_usable_dont_show = 2131297083;

    public static final int rpcsdk_ic_menu_overflow = 2131297084;

    public static final int rpcsdk_message_text = 2131297085;

    public static final int rpcsdk_refresh_icon = 2131297086;

    public static final int rpcsdk_skip_button = 2131297087;

    /**
     * rpcsdk_snackbar_action (2131297088) and rpcsdk_snackbar_text (2131297089) are distinct from
     * snackbar_action (2131297163) and snackbar_text (2131297164). A shared suffix does not mean a
     * shared value.
     */
    public static final int rpcsdk_snackbar_action = 2131297088;

    public static final int rpcsdk_snackbar_text = 2131297089;

    public static final int rpcsdk_userguide_bkgcolor_guideline = 2131297090;

    public static final int rpcsdk_userguide_circle_indicator = 2131297091;

    public static final int rpcsdk_userguide_image = 2131297092;

    public static final int rpcsdk_userguide_img_bottom_guideline = 2131297093;

    public static final int rpcsdk_userguide_line_1_text = 2131297094;

    public static final int rpcsdk_userguide_line_2_text = 2131297095;

    public static final int rpcsdk_userguide_line_3_text = 2131297096;

    public static final int rpcsdk_userguide_pager = 2131297097;

    public static final int rpcsdk_webview_progress = 2131297098;

    public static final int rpdsdk_barcode_image = 2131297099;

    public static final int satellite = 2131297100;

    public static final int save_non_transition_alpha = 2131297101;

    public static final int save_overlay_view = 2131297102;

    public static final int sawtooth = 2131297103;

    public static final int scale = 2131297104;

    public static final int screen = 2131297105;

    public static final int scroll = 2131297106;

    public static final int scrollIndicatorDown = 2131297107;

    public static final int scrollIndicatorUp = 2131297108;

    public static final int scrollView = 2131297109;

    public static final int scrollViewEvent = 2131297110;

    public static final int scrollable = 2131297111;

    public static final int scrollviewTextApproval = 2131297112;

    public static final int searchEventButton = 2131297113;

    public static final int searchEventLabel = 2131297114;

    public static final int search_badge = 2131297115;

    public static final int search_bar = 2131297116;

    public static final int search_button = 2131297117;

    public static final int search_close_btn = 2131297118;

    public static final int search_container = 2131297119;

    public static final int search_edit_frame = 2131297120;

    public static final int search_go_btn = 2131297121;

    public static final int search_list = 2131297122;

    public static final int search_mag_icon = 2131297123;

    public static final int search_plate = 2131297124;

    public static final int search_src_text = 2131297125;

    public static final int search_view = 2131297126;

    public static final int search_voice_btn = 2131297127;

    public static final int seeMoreButton = 2131297128;

    public static final int select_dialog_listview = 2131297129;

    public static final int selected = 2131297130;

    public static final int seniorIdView = 2131297131;

    public static final int separator_view = 2131297132;

    public static final int settingsRecyclerView = 2131297133;

    public static final int settingsSwitch = 2131297134;

    public static final int settingsTitle = 2131297135;

    public static final int shortcut = 2131297136;

    public static final int showCustom = 2131297137;

    public static final int showHome = 2131297138;

    public static final int showTitle = 2131297139;

    public static final int sin = 2131297140;

    public static final int skipCollapsed = 2131297141;

    public static final int slide = 2131297142;

    public static final int smallLabel = 2131297143;

    /**
     * Nineteen sms_auth_ constants fill 2131297144 to 2131297162. sms_auth_edit_phone_number_input
     * comes before sms_auth_edt_pin_number_input because 'i' (105) is below 't' (116) at the third
     * letter of the second word.
     */
    public static final int sms_auth_btn_complete = 2131297144;

    public static final int sms_auth_btn_phone_number_send = 2131297145;

    public static final int sms_auth_btn_pin_number_send = 2131297146;

    public static final int sms_auth_edit_phone_number_input = 2131297147;

    public static final int sms_auth_edt_pin_number_input = 2131297148;

    public static final int sms_auth_error_fragment_container = 2131297149;

    public static final int sms_auth_image_audit_locked_link = 2131297150;

    public static final int sms_auth_img_close = 2131297151;

    public static final int sms_auth_page_title = 2131297152;

    public static final int sms_auth_progress_bar = 2131297153;

    public static final int sms_auth_tabs = 2131297154;

    public static final int sms_auth_text_phone_number_1 = 2131297155;

    public static final int sms_auth_toolbar = 2131297156;

    public static final int sms_auth_txt_complete_1 = 2131297157;

    public static final int sms_auth_txt_pin_code_help = 2131297158;

    public static final int sms_auth_txt_user_audit_locked = 2131297159;

    public static final int sms_auth_txt_user_audit_locked_sub = 2131297160;

    public static final int sms_auth_txt_user_locked = 2131297161;

    public static final int sms_auth_viewpager = 2131297162;

    public static final int snackbar_action = 2131297163;

    public static final int snackbar_text = 2131297164;

    public static final int snap = 2131297165;

    public static final int snapMargins = 2131297166;

    public static final int space_around = 2131297167;

    public static final int space_between = 2131297168;

    public static final int spacer = 2131297169;

    public static final int special_feature = 2131297170;

    public static final int spline = 2131297171;

    public static final int split_action_bar = 2131297172;

    public static final int spread = 2131297173;

    public static final int spread_inside = 2131297174;

    public static final int square = 2131297175;

    public static final int src_atop = 2131297176;

    public static final int src_in = 2131297177;

    public static final int src_over = 2131297178;

    /**
     * The ten belveTix constants take 2131297181 to 2131297190, inside the stamp names:
     * stampNumber (2131297180) is just before them and stampText (2131297191) just after. In
     * character order, 'b' names would sit near background. These values therefore come from their
     * place in the file, and a range test over the stamp names would take them in.
     */
    public static final int stampBackgroundImage = 2131297179;

    public static final int stampNumber = 2131297180;

    public static final int belveTixBackgroundContainer = 2131297181;

    public static final int belveTixContainer = 2131297182;

    public static final int belveTixDescriptionRow = 2131297183;

    public static final int belveTixDetailFragment = 2131297184;

    public static final int belveTixEventDataRow = 2131297185;

    public static final int belveTixFragment = 2131297186;

    public static final int belveTixIllustration = 2131297187;

    public static final int belveTixListFragment = 2131297188;

    public static final int belveTixListTabs = 2131297189;

    public static final int belveTixListViewPager = 2131297190;

    /**
     * stampText (2131297191), stamp_rally_list_comment (2131297192) and stampsRecyclerView
     * (2131297193) follow the order 'T' (84), then '_' (95), then 's' (115) at the sixth
     * character.
     */
    public static final int stampText = 2131297191;

    public static final int stamp_rally_list_comment = 2131297192;

    public static final int stampsRecyclerView = 2131297193;

    public static final int standard = 2131297194;

    public static final int start = 2131297195;

    public static final int startHorizontal = 2131297196;

    public static final int startVertical = 2131297197;

    public static final int staticLayout = 2131297198;

    public static final int staticPostLayout = 2131297199;

    public static final int statusPayment = 2131297200;

    public static final int statusPaymentView = 2131297201;

    public static final int statusTextView = 2131297202;

    public static final int status_bar_latest_event_content = 2131297203;

    public static final int stepHistoryViewPager = 2131297204;

    public static final int stop = 2131297205;

    public static final int stretch = 2131297206;

    public static final int subTitleMessage = 2131297207;

    public static final int submenuarrow = 2131297208;

    public static final int submit_area = 2131297209;

    /**
     * svBelveTixDetail (2131297211) follows svMainContent (2131297210), which is the reverse of
     * character order ('B' before 'M'). Its value tracks its place in the file.
     */
    public static final int svMainContent = 2131297210;

    public static final int svBelveTixDetail = 2131297211;

    public static final int t1 = 2131297212;

    public static final int t2 = 2131297213;

    public static final int tabLayoutStepHistoryMonth = 2131297214;

    public static final int tabLayoutStepHistoryYear = 2131297215;

    public static final int tabMode = 2131297216;

    public static final int tabText = 2131297217;

    public static final int tabs = 2131297218;

    /**
     * tag (2131297219) comes before the eight tag_ names (2131297220 to 2131297227), because a
     * name sorts before every longer name it prefixes. tag and tag_transition_group, for instance,
     * are different constants.
     */
    public static final int tag = 2131297219;

    public static final int tag_accessibility_actions = 2131297220;

    public static final int tag_accessibility_clickable_spans = 2131297221;

    public static final int tag_accessibility_heading = 2131297222;

    public static final int tag_accessibility_pane_title = 2131297223;

    public static final int tag_screen_reader_focusable = 2131297224;

    public static final int tag_transition_group = 2131297225;

    public static final int tag_unhandled_key_event_manager = 2131297226;

    public static final int tag_unhandled_key_listeners = 2131297227;

    public static final int terrain = 2131297228;

    public static final int test_checkbox_android_button_tint = 2131297229;

    public static final int test_checkbox_app_button_tint = 2131297230;

    /**
     * text (2131297231), text2 (2131297232) and textApproval (2131297233) show that a digit suffix
     * sorts below any uppercase camelCase suffix, since '2' (50) is below 'A' (65).
     */
    public static final int text = 2131297231;

    public static final int text2 = 2131297232;

    public static final int textApproval = 2131297233;

    public static final int textEnd = 2131297234;

    public static final int textLogout = 2131297235;

    public static final int textSpacerNoButtons = 2131297236;

    public static final int textSpacerNoTitle = 2131297237;

    public static final int textStart = 2131297238;

    public static final int textWatcher = 2131297239;

    /**
     * text_input_end_icon (2131297240) sorts before textinput_counter (2131297245) even though
     * both contain "input", because '_' (95) is below 'i' (105). The two groups are separate
     * constants, and the first of each differ by five.
     */
    public static final int text_input_end_icon = 2131297240;

    public static final int text_input_start_icon = 2131297241;

    public static final int text_limited_points_header = 2131297242;

    public static final int text_normal_points_header = 2131297243;

    public static final int text_rakuten_cash_header = 2131297244;

    public static final int textinput_counter = 2131297245;

    public static final int textinput_error = 2131297246;

    public static final int textinput_helper_text = 2131297247;

    public static final int textinput_prefix_text = 2131297248;

    public static final int textinput_suffix_text = 2131297249;

    public static final int thankYouMessage = 2131297250;

    public static final int time = 2131297251;

    public static final int timeTypeTab = 2131297252;

    public static final int title = 2131297253;

    public static final int titleDividerNoCustom = 2131297254;

    public static final int titleEvent = 2131297255;

    public static final int titleEventOnline = 2131297256;

    public static final int titleMessage = 2131297257;

    public static final int title_template = 2131297258;

    public static final int today_percentage = 2131297259;

    public static final int today_step3 = 2131297260;

    public static final int today_steps = 2131297261;

    public static final int today_steps2 = 2131297262;

    public static final int toggle = 2131297263;

    /**
     * toolbar (2131297264), toolbarTitleView (2131297265) and toolbar_title (2131297266) are three
     * constants with three values. The underscore form is not an alias of the camelCase one.
     */
    public static final int toolbar = 2131297264;

    public static final int toolbarTitleView = 2131297265;

    public static final int toolbar_title = 2131297266;

    public static final int top = 2131297267;

    public static final int topPanel = 2131297268;

    public static final int total_points_container = 2131297269;

    public static final int touch_outside = 2131297270;

    public static final int transitionToEnd = 2131297271;

    public static final int transitionToStart = 2131297272;

    public static final int transition_current_scene = 2131297273;

    public static final int transition_layout_save = 2131297274;

    public static final int transition_position = 2131297275;

    public static final int transition_scene_layoutid_cache = 2131297276;

    public static final int transition_transform = 2131297277;

    public static final int triangle = 2131297278;

    /**
     * The tv names with an uppercase third letter run from tvAddress (2131297279) to
     * tvTotalBelveTixEvent (2131297305). The tv_ names follow from 2131297306, and txShowMessage
     * comes after them because 'v' is below 'x'.
     */
    public static final int tvAddress = 2131297279;

    public static final int tvAvailablePoint = 2131297280;

    public static final int tvAvailablePointColumn = 2131297281;

    public static final int tvCouponColumn = 2131297282;

    public static final int tvCouponTitle = 2131297283;

    public static final int tvDate = 2131297284;

    public static final int tvDateSponsor = 2131297285;

    public static final int tvDescription = 2131297286;

    public static final int tvDescriptionHeader = 2131297287;

    public static final int tvEventTitle = 2131297288;

    public static final int tvGetPoint = 2131297289;

    public static final int tvGetPointColumn = 2131297290;

    public static final int tvPandaComment = 2131297291;

    public static final int tvPandaPoint = 2131297292;

    public static final int tvPandaPointLabel = 2131297293;

    public static final int tvPaymentTypeColumn = 2131297294;

    /**
     * The tvBelveTix constants, from tvBelveTixDescription (2131297295) to tvBelveTixTitleColumn
     * (2131297302), follow tvPaymentTypeColumn (2131297294). Character order would put them right
     * after tvAvailablePointColumn, so their values come from their place in the file.
     * tvTotalBelveTixEvent, by contrast, sits where character order also puts it.
     */
    public static final int tvBelveTixDescription = 2131297295;

    public static final int tvBelveTixDescriptionColumn = 2131297296;

    public static final int tvBelveTixEventDate = 2131297297;

    public static final int tvBelveTixEventDateColumn = 2131297298;

    /**
     * tvBelveTixNotece (2131297299) and tvBelveTixNoticeColumn (2131297300) spell their shared
     * stem differently. A text search for either spelling finds only one of the two constants, and
     * each must be referenced exactly as written.
     */
    public static final int tvBelveTixNotece = 2131297299;

    public static final int tvBelveTixNoticeColumn = 2131297300;

    /**
     * tvBelveTixTitle (2131297301) and tvStampRallytitle (2131297303) differ only in the case of
     * one letter, with tvBelveTixTitleColumn between them. Each is its own value, and swapping
     * them compiles without complaint.
     */
    public static final int tvBelveTixTitle = 2131297301;

    public static final int tvBelveTixTitleColumn = 2131297302;

    public static final int tvStampRallytitle = 2131297303;

    public static final int tvTitleAddress = 2131297304;

    public static final int tvTotalBelveTixEvent = 2131297305;

    /**
     * Forty-nine tv_ constants fill 2131297306 to 2131297354, from tv_average_value to
     * tv_weight_value. They start after every tv name with an uppercase third letter.
     */
    public static final int tv_average_value = 2131297306;

    public static final int tv_blood_foot = 2131297307;

    public static final int tv_blood_pressure = 2131297308;

    public static final int tv_blood_sugar = 2131297309;

    public static final int tv_campaign_point = 2131297310;

    public static final int tv_campaign_title = 2131297311;

    public static final int tv_clear_event_title = 2131297312;

    public static final int tv_clear_point = 2131297313;

    /**
     * tv_date (2131297314) and tvDate (2131297284) are thirty values apart. The same words in
     * underscore and camelCase form always name different constants here.
     */
    public static final int tv_date = 2131297314;

    public static final int tv_date_label = 2131297315;

    public static final int tv_event_point = 2131297316;

    public static final int tv_event_title = 2131297317;

    public static final int tv_grant_points = 2131297318;

    public static final int tv_grip = 2131297319;

    public static final int tv_heart_rate = 2131297320;

    public static final int tv_home_total_point = 2131297321;

    public static final int tv_input_unit = 2131297322;

    public static final int tv_input_value = 2131297323;

    public static final int tv_monthly_ave_step = 2131297324;

    public static final int tv_monthly_clear_count = 2131297325;

    public static final int tv_next_page_name = 2131297326;

    public static final int tv_note_rule = 2131297327;

    public static final int tv_notice_description = 2131297328;

    public static final int tv_notice_provider = 2131297329;

    public static final int tv_notice_title = 2131297330;

    public static final int tv_only_local_message = 2131297331;

    public static final int tv_place = 2131297332;

    public static final int tv_point = 2131297333;

    public static final int tv_point_text = 2131297334;

    public static final int tv_price = 2131297335;

    public static final int tv_provider_avatar = 2131297336;

    public static final int tv_rakuten_points_card = 2131297337;

    public static final int tv_rule = 2131297338;

    public static final int tv_scale = 2131297339;

    public static final int tv_step = 2131297340;

    public static final int tv_subtitle_area = 2131297341;

    public static final int tv_subtitle_avg_step = 2131297342;

    public static final int tv_subtitle_category = 2131297343;

    public static final int tv_subtitle_clear_cnt = 2131297344;

    public static final int tv_subtitle_get_point = 2131297345;

    public static final int tv_subtitle_time = 2131297346;

    public static final int tv_today_steps_subtitle = 2131297347;

    public static final int tv_total_point = 2131297348;

    public static final int tv_total_point_column_name = 2131297349;

    public static final int tv_use_coupon_condition_condition = 2131297350;

    public static final int tv_use_coupon_condition_description = 2131297351;

    public static final int tv_use_coupon_condition_period = 2131297352;

    public static final int tv_user_update_message = 2131297353;

    public static final int tv_weight_value = 2131297354;

    public static final int txShowMessage = 2131297355;

    public static final int typeEvent = 2131297356;

    public static final int unchecked = 2131297357;

    public static final int underline = 2131297358;

    public static final int underline_input_value = 2131297359;

    public static final int uniform = 2131297360;

    public static final int unlabeled = 2131297361;

    public static final int up = 2131297362;

    public static final int updateButton = 2131297363;

    public static final int useLogo = 2131297364;

    /**
     * Twenty-two user__ constants with a doubled underscore fill 2131297365 to 2131297386. They
     * follow useLogo (2131297364) because 'L' (76) is below 'r' (114) at the fourth character.
     */
    public static final int user__confirm = 2131297365;

    public static final int user__forgot_userid_password = 2131297366;

    public static final int user__fp_text = 2131297367;

    public static final int user__help = 2131297368;

    public static final int user__login = 2131297369;

    public static final int user__login_other_account = 2131297370;

    public static final int user__login_other_account_label = 2131297371;

    public static final int user__logo = 2131297372;

    public static final int user__main_view = 2131297373;

    public static final int user__main_view_stub = 2131297374;

    public static final int user__message = 2131297375;

    public static final int user__name = 2131297376;

    public static final int user__password = 2131297377;

    public static final int user__privacy_policy = 2131297378;

    public static final int user__privacy_policy_notice = 2131297379;

    public static final int user__register = 2131297380;

    public static final int user__registration_msg = 2131297381;

    public static final int user__root_layout = 2131297382;

    public static final int user__scroll_view = 2131297383;

    public static final int user__show_password = 2131297384;

    public static final int user__userid = 2131297385;

    public static final int user__welcome = 2131297386;

    /**
     * vShadowView (2131297387) precedes the v_ names because 'S' (83) is below '_' (95).
     * v_bottom_campaign_line, v_bottom_event_line and v_bottom_line then run from 2131297388.
     */
    public static final int vShadowView = 2131297387;

    public static final int v_bottom_campaign_line = 2131297388;

    public static final int v_bottom_event_line = 2131297389;

    public static final int v_bottom_line = 2131297390;

    public static final int version_app = 2131297391;

    /**
     * vi_flashing_bar (2131297392), vi_flashing_bar1 and vi_flashing_bar2 are consecutive. The
     * bare name comes before its digit-suffixed forms.
     */
    public static final int vi_flashing_bar = 2131297392;

    public static final int vi_flashing_bar1 = 2131297393;

    public static final int vi_flashing_bar2 = 2131297394;

    public static final int viewBackgroundQRCode = 2131297395;

    public static final int viewKonfetti = 2131297396;

    public static final int viewPagerDiaporama = 2131297397;

    public static final int view_next_right_container = 2131297398;

    public static final int view_offset_helper = 2131297399;

    public static final int view_separator = 2131297400;

    public static final int view_sub_medallion = 2131297401;

    public static final int visible = 2131297402;

    public static final int visible_removing_fragment_view_tag = 2131297403;

    public static final int warningBlueContainer = 2131297404;

    /**
     * webView (2131297405), web_view (2131297406) and webview (2131297407) are three constants for
     * three spellings. They sort in this order because 'V' (86), then '_' (95), then 'v' (118) are
     * compared at the fourth character.
     */
    public static final int webView = 2131297405;

    public static final int web_view = 2131297406;

    public static final int webview = 2131297407;

    public static final int weight_button = 2131297408;

    public static final int wide = 2131297409;

    public static final int withText = 2131297410;

    public static final int wrap = 2131297411;

    public static final int wrap_content = 2131297412;

    public static final int wrap_reverse = 2131297413;

    public static final int year = 2131297414;

    public static final int yesDialog = 2131297415;

    /**
     * Thirteen zxing_ constants close the table, from 2131297416 to 2131297428, ordered by the
     * word after the prefix.
     */
    public static final int zxing_back_button = 2131297416;

    public static final int zxing_barcode_scanner = 2131297417;

    public static final int zxing_barcode_surface = 2131297418;

    public static final int zxing_camera_closed = 2131297419;

    public static final int zxing_camera_error = 2131297420;

    public static final int zxing_decode = 2131297421;

    public static final int zxing_decode_failed = 2131297422;

    public static final int zxing_decode_succeeded = 2131297423;

    public static final int zxing_possible_result_points = 2131297424;

    public static final int zxing_preview_failed = 2131297425;

    public static final int zxing_prewiew_size_ready = 2131297426;

    public static final int zxing_status_view = 2131297427;

    /**
     * This is the highest value, 2131297428, which is 1172 above ALT. Every value from 2131296256
     * up to here is taken, so a new constant needs a value outside that range to stay distinct.
     * Integer.MAX_VALUE, 2147483647, leaves 16186219 values of room above it.
     */
    public static final int zxing_viewfinder_view = 2131297428;
}
