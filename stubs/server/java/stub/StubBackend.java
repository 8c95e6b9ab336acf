/*
 * Requests reach this code through handle, which is synchronized, so they run one at a time over
 * the in-memory maps and lists. An HttpErr thrown below handle becomes a response with its code
 * and a JSON body of result (its result, or "NG"), error and message. For
 * api-gateway.example/senior-pf/, the routes are tried in the order routes() added them: a path
 * that matches only under another method gives 405, and a path that matches nothing gives 404.
 * Paths under v1/front/auth/ first look up the user by token, and userFor creates a user the first
 * time a token is seen. Coupons given to users, bookings, payment ids, families, family users,
 * health records and heights all take their ids from the one counter seq, which reset sets back to
 * 0 before seeding again. A card booking is checked by book in dry mode at pre-store, and the
 * duplicate and capacity checks run again when the payment step returns.
 */
package stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back-end servers (the handlers behind SeniorStubServer). Everything is
 * kept in memory and answered from what the requests send and what was stored before.
 *
 * It seeds, in seed() below and nowhere else: 3 facilities, 5 events with 6 schedules (dates
 * relative to the day the server starts; one schedule is already past), 2 coupons that every new
 * user is given, 3 notices (one "deal", one important), 3 stamp rallies, 1 group that every user is
 * invited to, 2 campaigns (one open for entry, one ended), 1 insurance number ("12345678") with its
 * partner plan, the static
 * init-contents, GPS agreement and inquiry-mail documents, and an app config with no forced update
 * and no maintenance. Fixed texts (not seeds): 4 family icons, the friend invitation message, the
 * subscription banner. Users are keyed by the token in "Authorization: OAuth2 <token>" (an empty
 * token gets 401 on auth/ paths). A user's plan is "free" until POST /__admin/plan sets it.
 * member.example reports a member the data of their sign-in account (PartnerBackend's accounts),
 * and a token with no sign-in account a member named after the token.
 *
 * Rules it applies: walking gives 1 point per full 1000 steps a day (at most 10, re-uploads replace
 * the day), a weight record gives 1 point a day, an online check-in gives the event's grant_point;
 * a "point" payment spends the member's points; a coupon takes discount_rate percent off the fee;
 * a card payment is pre-stored, then its web step (POST step.payment.example/step/payment/V1 with
 * paymentInfo, the Base64 payload, and signature, its SHA-256) checks both and the amount against
 * the pre-store and answers a card page whose form posts paymentId to the payload's callbackUrl
 * (api-gateway.example/portal-pf/v1/front/booking_payment_step), which books it and answers its id;
 * listing notices marks the listed ones read unless read_flag is 0/false, opening one marks it read;
 * a day of 3000 steps earns a walking-mission stamp, a card of 7 gives 30 points; rankings score the
 * steps of the 7 days up to yesterday, families are the teams; friends are made by invitation code;
 * a free plan sees health records by day and week only and edits the last 7 days; families are
 * made, applied to and approved by their members, and a family's invitation carries the link that
 * opens its family page with its id (senior://app.example/family_page?familyId=<id>); the seasonal
 * ranking's campaign banner (app.example) is the plain picture stubs/server/campaign_banner.jpg.
 *
 * Admin endpoints for tests (any host, JSON bodies): POST /__admin/app-config ({"ios":..,"android":..}
 * or {"isMaintenance":b,"message":s,"forceUpdate":[..],"platform":"android"}), POST /__admin/plan
 * ({"token","plan_type","plan_end_date","mst_user_plan_id","plan_name"}), POST /__admin/member
 * ({"token", UserInfoData fields}), POST /__admin/notice ({"title","description","deeplink","notice_type","important"}),
 * POST /__admin/reset (back to the seed). The sign-in, member-information, point-card and SMS servers
 * of the SDKs and the analytics collector (rat.example, events.example) are answered by PartnerBackend (its seeds,
 * rules and admin endpoints are listed there).
 */
final class StubBackend {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    static final DateTimeFormatter TEXT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    static final int PER_PAGE = 10;
    static final String IMG = "https://senior.example/app/static/img/";

    record Fac(int id, String name, String zip, String pref, String city, String addr, double lat, double lng,
               String type, String tel) {}

    record Sched(int id, int eventId, int genre, int fac, String title, String desc, String instructor, int fee,
                 int capacity, int point, boolean coupons, String onlineUrl, LocalDateTime start, LocalDateTime end) {}

    record Coupon(int id, String name, String desc, double rate, int minAmount, int limitUser,
                  LocalDateTime start, LocalDateTime end) {}

    /** type is "normal" or "deal"; important ones are listed above the tabs too. */
    record Notice(String id, String title, String desc, String deeplink, LocalDateTime at, String type, boolean important) {}

    record Campaign(int id, String title, String overview, int fee, LocalDateTime entryStart, LocalDateTime entryEnd,
                    LocalDateTime start, LocalDateTime end) {}

    /** A health record: blood_pressure, heart_rate, sleep_time (from = sleep_in, at = wake_up) or user_weight. */
    record Rec(int id, int userId, String kind, LocalDateTime at, LocalDateTime from, Map<String, Object> vals) {
        LocalDate day() {
            return at.toLocalDate();
        }
    }

    static final class Fam {
        int id;
        String name, code;
    }

    /** A member of a family: status "applied" until a member approves, then "joined"; role parent, member or viewer. */
    static final class FamUser {
        int id, famId, userId;
        String name, icon, role = "member", status = "applied";
        boolean shared;
    }

    /** A stamp's target is an event id (rally type booking) or a facility id (type facility). */
    record Rally(int id, String name, String type, String desc, int point, LocalDateTime start, LocalDateTime end,
                 List<Object[]> stamps) {}

    static final class User {
        int id;
        String token, memberNo, seniorId, created, updated, groupStatus = "pending";
        boolean registered;
        final Map<String, Object> profile = new LinkedHashMap<>();
        final Map<String, Object> member = new LinkedHashMap<>();
        Map<String, Object> plan;
        final Set<String> read = new HashSet<>();
        final Map<LocalDate, Integer> steps = new TreeMap<>();
        final Map<LocalDate, String> weights = new TreeMap<>();
        final List<Pt> ledger = new ArrayList<>();
        final List<UCoupon> coupons = new ArrayList<>();
        int usedPoints;
        final Set<Integer> friends = new LinkedHashSet<>(), campaigns = new HashSet<>();
        final TreeSet<LocalDate> stamped = new TreeSet<>();
        final List<LocalDate> card = new ArrayList<>();
        Map<String, Object> partner, height;
        final Map<String, Object> healthMark = o("weight", "", "sleeping_time", "");
    }

    record Pt(String type, LocalDate day, LocalDateTime at, int fac, int genre, String name, int points) {}

    static final class UCoupon {
        int id, used;
        Coupon c;
        LocalDateTime got;
    }

    static final class Booking {
        int id, userId, schedId, fee, discount, total, usePoint;
        String pay, status = "booked", attend = "not_attended", checkIn = "not_checked_in";
        Map<String, String> who = new LinkedHashMap<>();
        LocalDateTime bookedAt, updatedAt, checkedInAt;
        final List<int[]> coupons = new ArrayList<>();
    }

    /** A parsed request: host and path as sent, query and form values decoded, header names lower-case. */
    record Req(String method, String host, String path, Map<String, List<String>> query, Map<String, String> headers,
               byte[] body) {
        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        Map<String, List<String>> form() {
            return SeniorStubServer.parseForm(new String(body, StandardCharsets.UTF_8));
        }

        String f(String k) {
            List<String> v = form().get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        Object json() {
            try {
                return Json.parse(new String(body, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new HttpErr(400, "body is not JSON");
            }
        }

        String token() {
            String a = headers.getOrDefault("authorization", "").trim();
            int sp = a.indexOf(' ');
            return sp < 0 ? "" : a.substring(sp + 1).trim(); // "OAuth2" alone (trailing space trimmed): no token
        }
    }

    /** An answer; headers are sent besides the content type and length (e.g. Set-Cookie). */
    record Resp(int code, Object body, Map<String, String> headers) {
        Resp(int code, Object body) {
            this(code, body, Map.of());
        }
    }

    /** A plain-text body, sent as is instead of as JSON. */
    record Text(String text) {}

    /** A binary body (an image) of the content type given. */
    record Bytes(String type, byte[] data) {}

    static final class HttpErr extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Integer result;

        HttpErr(int code, String message) {
            this(code, message, null);
        }

        HttpErr(int code, String message, Integer result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    // ---- state
    private final Map<Integer, Fac> facs = new LinkedHashMap<>();
    private final Map<Integer, Sched> scheds = new LinkedHashMap<>();
    private final List<Coupon> couponSeed = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Rally> rallies = new ArrayList<>();
    private final Map<String, Object> group = new LinkedHashMap<>();
    private Map<String, Object> initContents, appConfig;
    private final Map<String, String[]> devices = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, Object[]> preStores = new LinkedHashMap<>();
    private final List<Campaign> campaigns = new ArrayList<>();
    private final List<Rec> recs = new ArrayList<>();
    private final List<Fam> families = new ArrayList<>();
    private final List<FamUser> famUsers = new ArrayList<>();
    private final Map<Long, Set<Integer>> likes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> insurance = new LinkedHashMap<>();
    private int seq;
    /** Access tokens issued by the sign-in stand-in, each to the key of its account's user. */
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private final PartnerBackend partner = new PartnerBackend(this);

    StubBackend() {
        routes();
        seed();
    }

    /** Makes token reach the same user as key does. */
    void alias(String token, String key) {
        aliases.put(token, key);
    }

    /** Every seed the stand-in has; reset clears all stored state and runs this again. */
    private void seed() {
        LocalDateTime day = LocalDate.now().atStartOfDay();
        for (Fac f : List.of(
                new Fac(1, "Midori Community Center", "1600023", "Tokyo", "Shinjuku", "Nishi-Shinjuku 1-1-1", 35.6896, 139.6921, "community", "03-1111-2222"),
                new Fac(2, "Sakura Sports Hall", "6040000", "Kyoto", "Nakagyo", "Oike 2-3", 35.0116, 135.7681, "sports", "075-333-4444"),
                new Fac(3, "Aozora Park Plaza", "5300001", "Osaka", "Kita", "Umeda 3-4-5", 34.7025, 135.4959, "park", "06-5555-6666")))
            facs.put(f.id(), f);
        for (Sched s : List.of(
                new Sched(101, 1, 1, 1, "Morning Walking Club", "A gentle 3 km walk around the park.", "Taro Suzuki", 0, 20, 10, false, null, day.plusDays(3).withHour(9), day.plusDays(3).withHour(11)),
                new Sched(102, 1, 1, 1, "Morning Walking Club", "A gentle 3 km walk around the park.", "Taro Suzuki", 0, 20, 10, false, null, day.plusDays(10).withHour(9), day.plusDays(10).withHour(11)),
                new Sched(103, 2, 2, 2, "Chair Yoga", "Yoga you can do sitting on a chair.", "Keiko Tanaka", 500, 2, 20, true, null, day.plusDays(5).withHour(14), day.plusDays(5).withHour(15)),
                new Sched(104, 3, 3, 3, "Online Brain Training", "Puzzles and memory games over video.", "Jiro Sato", 0, 100, 5, false, "https://events.example/live/104", day.plusDays(1).withHour(10), day.plusDays(1).withHour(11)),
                new Sched(105, 4, 3, 1, "Calligraphy Workshop", "Write your favourite kanji with a brush.", "Hana Ito", 1000, 10, 15, true, null, day.minusDays(2).withHour(13), day.minusDays(2).withHour(15)),
                new Sched(106, 5, 2, 3, "Stretch and Tea", "Light stretching followed by tea.", "Mari Kato", 300, 15, 10, true, null, day.plusDays(7).withHour(15), day.plusDays(7).withHour(16))))
            scheds.put(s.id(), s);
        couponSeed.add(new Coupon(1, "10% off any event", "10% off the fee of one paid event.", 10.0, 300, 1, day.minusDays(30), day.plusDays(60)));
        couponSeed.add(new Coupon(2, "Half price (ended)", "Half price campaign that has ended.", 50.0, 0, 1, day.minusDays(90), day.minusDays(10)));
        notices.add(new Notice("1", "Welcome", "Thank you for using the app.", null, day.minusDays(7).withHour(9), "normal", true));
        notices.add(new Notice("2", "New events", "New walking events have been added.", "https://senior.portal.example/event_detail/?scheduleId=101", day.minusDays(3).withHour(9), "deal", false));
        notices.add(new Notice("3", "Maintenance finished", "Scheduled maintenance has finished.", null, day.minusDays(1).withHour(9), "normal", false));
        rallies.add(new Rally(1, "Spring Event Rally", "booking", "Join three different events.", 50, day.minusDays(10), day.plusDays(20),
                List.of(new Object[] {1, "Morning Walking Club", 1}, new Object[] {2, "Chair Yoga", 2}, new Object[] {3, "Online Brain Training", 3})));
        rallies.add(new Rally(2, "Facility Tour", "facility", "Visit every facility.", 30, day.plusDays(15), day.plusDays(45),
                List.of(new Object[] {4, "Midori Community Center", 1}, new Object[] {5, "Sakura Sports Hall", 2}, new Object[] {6, "Aozora Park Plaza", 3})));
        rallies.add(new Rally(3, "Winter Special", "special", "Winter campaign stamps.", 20, day.minusDays(60), day.minusDays(30),
                List.of(new Object[] {7, "Winter stamp 1", 0}, new Object[] {8, "Winter stamp 2", 0})));
        group.putAll(o("id", 1, "group_name", "Minato Walking Group", "group_type", "moe", "grouping_name", "moe2021"));
        List<Object> banners = List.of(o("image", IMG + "banner1.png", "link", "https://senior.portal.example/campaign/1"));
        initContents = o(
                "menuView", o("menuCategories", List.of(
                        o("name", "Points", "image", IMG + "menu-points.png", "link", "https://senior.portal.example/point_history/"),
                        o("name", "Coupons", "image", IMG + "menu-coupons.png", "link", "https://senior.portal.example/coupon_list/"),
                        o("name", "Stamp rallies", "image", IMG + "menu-rally.png", "link", "https://senior.portal.example/stamp_rally/"))),
                "eventView", o("eventDetail", List.of(o("noteImage", IMG + "note.png", "noteLink", "https://senior.portal.example/notes/")),
                        "pandaMessage", "Find an event you like!", "eventCategories", List.of(
                                o("name", "Walking", "image", IMG + "genre1.png", "genreId", 1, "list", List.of()),
                                o("name", "Exercise", "image", IMG + "genre2.png", "genreId", 2, "list", List.of()),
                                o("name", "Culture", "image", IMG + "genre3.png", "genreId", 3, "list",
                                        List.of(o("banner", IMG + "genre3-banner.png", "link", "https://senior.portal.example/culture/"))))),
                "homeView", o("pandaFixMessage", "Let's walk today!", "pandaRandomMessages", List.of("Good morning!", "Drink some water.", "Try a new event."),
                        "stepRandomMessages", List.of("Nice walking!", "Keep it up!"), "noLoginMessage", "Log in to book events.",
                        "eventSearchText", "Find events near you", "recommendEvent", o("display", true), "recommendColumnBanner", banners),
                "searchTopView", o("adsBannerDiaporama", List.of(o("image", IMG + "search1.png", "link", "https://senior.portal.example/campaign/1", "description", "Spring campaign")),
                        "keyVisual", IMG + "key-visual.png"),
                "walkingMissionView", o("banner", banners),
                "stepListView", o("banner", banners),
                "myPage", o("adsBannerDiaporama", banners),
                "healthListView", o("recommendBanners", banners),
                "facilityView", o("list", List.of(o("image", IMG + "facility-banner.png", "link", "https://senior.portal.example/facility_list/"))),
                "payment", o("gateway", o("startDate", day.minusDays(30).format(SLASH), "endDate", day.minusDays(30).plusHours(2).format(SLASH))),
                "adManage", o("display", false),
                "pitari", o("display", false));
        appConfig = o("ios", os(false, null, List.of()), "android", os(false, null, List.of()));
        campaigns.add(new Campaign(1, "Autumn Walking Campaign", "Walk 5000 steps a day to win points.", 0, day.minusDays(5), day.plusDays(10),
                day.minusDays(5), day.plusDays(30)));
        campaigns.add(new Campaign(2, "Summer Campaign (ended)", "Last summer's campaign.", 0, day.minusDays(120), day.minusDays(90),
                day.minusDays(120), day.minusDays(60)));
        insurance.put("12345678", o("id", 1, "plan_type", "partner", "label_name", "Sakura Insurance Plan",
                "cancel_policy", "Ends when the insurance contract ends."));
    }

    /** One platform of app-config.json, carrying both spellings the app's adapters read. */
    private static Map<String, Object> os(boolean maintenance, Object message, Object forceUpdate) {
        return o("forceUpdate", forceUpdate, "isMentenance", maintenance,
                "maintenance", o("isMaintenance", maintenance, "message", message));
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    // ---- dispatch

    synchronized Resp handle(Req r) {
        try {
            String p = r.path();
            if (p.startsWith("/__admin/")) return new Resp(200, admin(r, p.substring(9)));
            if (r.host().equals("api-gateway.example") && p.startsWith("/senior-pf/")) return new Resp(200, senior(r, p.substring(11)));
            if (r.host().equals("senior.example") && p.startsWith("/app/")) return new Resp(200, seniorStatic(r, p.substring(5)));
            if (r.host().equals("member.example") && p.startsWith("/engine/api/MemberInformation/")) return new Resp(200, member(r, p.substring(30)));
            if (r.host().equals("app.example") && p.equals("/app/static/images/ranking/campaign_banner.jpg")) return new Resp(200, rankingBanner());
            if (r.host().equals("step.payment.example") && p.equals("/step/payment/V1")) return new Resp(200, paymentStep(r));
            if (r.host().equals("api-gateway.example") && p.equals("/portal-pf/v1/front/booking_payment_step")) return new Resp(200, paymentStepDone(r));
            Resp sdk = partner.handle(r);
            if (sdk != null) return sdk;
            throw new HttpErr(404, "no such resource: " + r.host() + p);
        } catch (HttpErr e) {
            return new Resp(e.code, o("result", e.result != null ? e.result : "NG", "error", e.getMessage(), "message", e.getMessage()));
        }
    }

    /** A handler gets the request, the match of its path (groups as the pattern names them) and the user (null on public paths). */
    interface Handler {
        Object run(Req r, Matcher g, User u);
    }

    record Route(String method, Pattern path, Handler handler) {}

    /** The routing table of api-gateway.example/senior-pf/: method, path pattern, handler; the first match answers. */
    private final List<Route> routes = new ArrayList<>();

    private void on(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    private void routes() {
        on("GET", "v1/front/(auth/)?schedule", (r, g, u) -> eventList(r, u));
        on("GET", "v1/front/(auth/)?schedule/(\\d+)", (r, g, u) -> o("data", event(sched(num(g.group(2))), u, null, null)));
        on("GET", "v1/front/(auth/)?facility", (r, g, u) -> facilityList(r));
        on("GET", "v1/front/(auth/)?facility/(\\d+)", (r, g, u) -> facility(fac(num(g.group(2))), null, null, true, u));
        on("GET", "v1/front/auth/start/?", (r, g, u) -> start(u));
        on("GET", "v1/front/auth/profile", (r, g, u) -> profile(u, r.q("imei")));
        on("GET", "v1/front/profile", (r, g, u) -> {
            String[] d = devices.get(r.q("imei"));
            return o("senior_id", d == null ? null : d[1]);
        });
        on("POST", "v1/front/auth/user", (r, g, u) -> saveUser(u, r));
        on("PUT", "v1/front/auth/user/update", (r, g, u) -> saveUser(u, r));
        on("POST", "v1/front/(auth/)?device", (r, g, u) -> device(r, u));
        on("POST", "v1/front/auth/booking_payment_step/pre_store/?", (r, g, u) -> preStore(u, r));
        on("POST", "v1/front/auth/booking/?", (r, g, u) -> o("id", book(u, r, false).id));
        on("PUT", "v1/front/auth/booking/cancel", (r, g, u) -> o("id", cancel(u, num(r.f("id"))).id));
        on("GET", "v1/front/auth/booking", (r, g, u) -> bookingList(u, "upcoming", r.q("page")));
        on("GET", "v1/front/auth/booking/(cancelled|attended)", (r, g, u) -> bookingList(u, g.group(1), r.q("page")));
        on("GET", "v1/front/auth/booking/accept_check/(\\d+)", (r, g, u) -> acceptCheck(u, num(g.group(1))));
        on("PUT", "v1/front/auth/checkin/online_schedule/(\\d+)", (r, g, u) -> checkIn(u, num(g.group(1))));
        on("GET", "v1/front/auth/user_action/total_point", (r, g, u) -> totalPoints(u));
        on("GET", "v1/front/auth/user_action/(\\d{4})-(\\d{1,2})", (r, g, u) -> pointHistory(u, num(g.group(1)), num(g.group(2))));
        on("GET", "v1/front/auth/user/info_check", (r, g, u) -> infoCheck(u));
        on("GET", "v1/front/auth/user/exist", (r, g, u) -> o("id", u.registered ? u.id : null));
        on("GET", "v1/front/auth/user_coupon", (r, g, u) -> couponList(u));
        on("GET", "v1/front/auth/user_coupon/(\\d+)", (r, g, u) -> userCoupon(u, ucoupon(u, num(g.group(1)))));
        on("GET", "v1/front/auth/notice/unread_count", (r, g, u) -> o("unread", unread(u)));
        on("GET", "v1/front/auth/notice", (r, g, u) -> noticeList(u, r));
        on("GET", "v1/front/auth/notice/important", (r, g, u) -> importantNotices(u));
        on("GET", "v1/front/auth/notice/list", (r, g, u) -> noticeTab(u, r));
        on("GET", "v1/front/auth/notice/(\\d+)", (r, g, u) -> noticeDetail(u, g.group(1)));
        on("GET", "v1/front/belvetix/(\\d+)", (r, g, u) -> rally(rally(num(g.group(1)))));
        on("GET", "v1/front/belvetix/([^/]+)/([^/]+)", (r, g, u) -> rallyList(g.group(1), g.group(2), r.q("page")));
        on("GET", "v1/front/auth/belvetix/sheet/(\\d+)", (r, g, u) -> sheet(u, rally(num(g.group(1)))));
        on("PUT", "v1/front/auth/moe/entry", (r, g, u) -> groupEntry(u, r.f("entry_status")));
        on("POST", "v1/front/auth/walking", (r, g, u) -> walking(u, r));
        on("POST", "v1/front/auth/weight", (r, g, u) -> weight(u, r));
        on("GET", "v1/front/auth/walking/stamp", (r, g, u) -> walkingStamp(u));
        on("POST", "v1/front/auth/walking/stamp", (r, g, u) -> putStamp(u));
        on("POST", "v1/front/auth/walking/stamp/reward", (r, g, u) -> stampReward(u));
        on("GET", "v1/front/auth/daily_challenge", (r, g, u) -> o("stamp_status", stampStatus(u), "yesterday", yesterday().toString(),
                "yesterday_steps", u.steps.getOrDefault(yesterday(), 0), "health_input_flag", recs.stream().anyMatch(x -> x.userId == u.id
                        && x.day().equals(LocalDate.now()))));
        on("GET", "v1/front/auth/ranking/personal", (r, g, u) -> personalRanking(u, r));
        on("GET", "v1/front/auth/ranking/team", (r, g, u) -> teamRanking(u, r));
        on("GET", "v1/front/auth/ranking/my_team", (r, g, u) -> myTeam(u, r));
        on("GET", "v1/front/auth/moe2023/ranking", (r, g, u) -> moeRanking(u, r.q("category_id")));
        on("GET", "v1/front/auth/friend", (r, g, u) -> o("data", u.friends.stream().map(id -> (Object) friend(byId(id))).toList()));
        on("GET", "v1/front/auth/friend/invitation_code", (r, g, u) -> o("invitation_code", code(u)));
        on("GET", "v1/front/auth/friend/invitation_message", (r, g, u) -> o("line", o("body", INVITE_LINE), "mail", o("subject", INVITE_SUBJECT, "body", INVITE_MAIL)));
        on("GET", "v1/front/auth/friend/([^/]+)", (r, g, u) -> friend(myFriend(u, g.group(1))));
        on("DELETE", "v1/front/auth/friend/([^/]+)", (r, g, u) -> o("result", unfriend(u, g.group(1))));
        on("POST", "v1/front/auth/friend", (r, g, u) -> addFriend(u, r.f("invitation_code")));
        on("GET", "v1/front/(auth/)?campaign/(\\d+)", (r, g, u) -> campaign(num(g.group(2)), u != null ? u : optionalUser(r)));
        on("POST", "v1/front/auth/campaign/(\\d+)/entry", (r, g, u) -> campaignEntry(u, num(g.group(1)), r.f("invitation_code")));
        on("GET", "v1/front/auth/subscription", (r, g, u) -> partnerPlan(u));
        on("POST", "v1/front/auth/subscription/insurance_number", (r, g, u) -> insuranceNumber(u, r.f("insurance_number")));
        on("GET", "v1/front/subscription/banner", (r, g, u) -> o("smartPlanBanner", o("banner", IMG + "smart-plan.png", "link", "https://senior.portal.example/smart_plan/")));
        on("GET", "v1/front/auth/family/start", (r, g, u) -> familyStart(u));
        on("POST", "v1/front/auth/family", (r, g, u) -> newFamily(u, jsonBody(r)));
        on("PUT", "v1/front/auth/family/(\\d+)", (r, g, u) -> renameFamily(u, num(g.group(1)), r.f("name")));
        on("POST", "v1/front/auth/family/user", (r, g, u) -> applyFamily(u, jsonBody(r).get("family_id"), (String) jsonBody(r).get("user_name"), (String) jsonBody(r).get("icon_image_url")));
        on("POST", "v1/front/auth/family/request", (r, g, u) -> applyFamily(u, jsonBody(r).get("family_id"), null, null));
        on("PUT", "v1/front/auth/family/request/apply", (r, g, u) -> approveAll(u, ids(jsonBody(r).get("family_user_ids")), true));
        on("PUT", "v1/front/auth/family/request/(\\d+)/approve", (r, g, u) -> approveAll(u, List.of(num(g.group(1))), !Boolean.FALSE.equals(jsonBody(r).get("review_flag"))));
        on("PUT", "v1/front/auth/family/request/share", (r, g, u) -> share(u, jsonBody(r)));
        on("GET", "v1/front/auth/family/users", (r, g, u) -> o("data", members(myFamily(u)).stream().map(m -> (Object) member(u, m, "edit_flag")).toList()));
        on("GET", "v1/front/auth/family/user/(\\d+)", (r, g, u) -> member(u, famUser(u, num(g.group(1))), "self_flag"));
        on("PUT", "v1/front/auth/family/user/(\\d+)", (r, g, u) -> editMember(u, famUser(u, num(g.group(1))), jsonBody(r)));
        on("DELETE", "v1/front/auth/family/user/(\\d+)", (r, g, u) -> {
            famUsers.remove(famUser(u, num(g.group(1))));
            return o("result", 0);
        });
        on("GET", "v1/front/auth/family/icons", (r, g, u) -> o("data", ICONS.stream().map(i -> (Object) o("icon_image_url", i)).toList()));
        on("GET", "v1/front/auth/family/timeline", (r, g, u) -> timeline(u, r.q("page")));
        on("PUT", "v1/front/auth/family/timeline/(\\d+)/like", (r, g, u) -> like(u, Long.parseLong(g.group(1))));
        on("GET", "v1/front/auth/family/invitation", (r, g, u) -> familyInvitation(u));
        for (String kind : List.of("blood_pressure", "heart_rate", "sleep_time", "user_weight")) {
            if (!kind.equals("user_weight")) on("GET", "v1/front/auth/" + kind, (r, g, u) -> healthList(u, kind, r.q("period"), r.q("target")));
            on("GET", "v1/front/auth/" + kind + "/(\\d+)", (r, g, u) -> recDetail(rec(u, kind, num(g.group(1)))));
            on("POST", "v1/front/auth/" + kind, (r, g, u) -> saveRec(u, kind, null, jsonBody(r)));
            on("PUT", "v1/front/auth/" + kind + "/(\\d+)", (r, g, u) -> saveRec(u, kind, rec(u, kind, num(g.group(1))), jsonBody(r)));
            on("DELETE", "v1/front/auth/" + kind + "/(\\d+)", (r, g, u) -> o("result", recs.remove(rec(u, kind, num(g.group(1))))));
        }
        on("GET", "v1/front/auth/sleep_time/day", (r, g, u) -> sleepDay(u, r.q("target")));
        on("GET", "v1/front/auth/user/height", (r, g, u) -> {
            if (u.height == null) throw new HttpErr(404, "no height recorded");
            return u.height;
        });
        on("POST", "v1/front/auth/user/height", (r, g, u) -> height(u, jsonBody(r).get("body_height")));
        on("GET", "v1/front/auth/user/health_mark", (r, g, u) -> u.healthMark);
        on("POST", "v1/front/auth/user/health_mark", (r, g, u) -> healthMark(u, jsonBody(r)));
    }

    private Object senior(Req r, String p) {
        User u = p.startsWith("v1/front/auth/") ? user(r) : null;
        boolean known = false;
        for (Route route : routes) {
            Matcher g = route.path().matcher(p);
            if (!g.matches()) continue;
            known = true;
            if (route.method().equals(r.method())) return route.handler().run(r, g, u);
        }
        throw known ? new HttpErr(405, "method not allowed: " + r.method() + " " + p) : new HttpErr(404, "no such endpoint: " + r.method() + " " + p);
    }

    private Object seniorStatic(Req r, String p) {
        if (!r.method().equals("GET")) throw new HttpErr(405, "GET only");
        if (p.equals("version/app-config.json")) return appConfig;
        if (p.equals("static/init-contents.json")) return initContents;
        if (p.equals("static/gps/agreement-contents.json"))
            return o("message", "Your location is used to show events and facilities near you. You can turn it off at any time in Settings.");
        if (p.equals("static/inquiry/default-questions.json"))
            return o("email", "support@senior.example", "subject", "Inquiry about the app",
                    "body", "Please write your question below.\n\nDevice:\nApp version:\nQuestion:\n");
        Matcher g = Pattern.compile("static/([^/]+)/init-contents.json").matcher(p);
        if (g.matches()) {
            String name = URLDecoder.decode(g.group(1), StandardCharsets.UTF_8);
            if (!name.equals(group.get("grouping_name"))) throw new HttpErr(404, "no such group: " + name);
            Map<String, Object> doc = new LinkedHashMap<>(initContents);
            doc.put("moe", o("y2021r2", o("campaignId", name)));
            return doc;
        }
        throw new HttpErr(404, "no such file: " + p);
    }

    private Object member(Req r, String p) {
        if (!r.method().equals("POST")) throw new HttpErr(405, "POST only");
        User u = user(r);
        if (p.startsWith("GetUserInfoSafe/")) return u.member;
        if (p.startsWith("GetPointSummarySafe/")) {
            int bal = balance(u);
            return o("data", List.of(o("account_number", u.memberNo, "total_point", bal, "rakuten_super_point", bal, "sec_able_point", bal)));
        }
        throw new HttpErr(404, "no such member API: " + p);
    }

    @SuppressWarnings("unchecked")
    private Object admin(Req r, String p) {
        if (p.equals("reset")) {
            for (Object c : new Object[] {facs, scheds, devices, users, preStores, group}) ((Map<?, ?>) c).clear();
            couponSeed.clear();
            notices.clear();
            for (List<?> l : List.of(campaigns, recs, families, famUsers)) l.clear();
            likes.clear();
            insurance.clear();
            rallies.clear();
            bookings.clear();
            aliases.clear();
            partner.reset();
            seq = 0;
            seed();
            return o("result", "OK");
        }
        if (!(r.json() instanceof Map<?, ?> b)) throw new HttpErr(400, "JSON object expected");
        Map<String, Object> body = (Map<String, Object>) b;
        Object sdk = partner.admin(p, body);
        if (sdk != null) return sdk;
        switch (p) {
            case "app-config" -> {
                if (body.containsKey("android") || body.containsKey("ios")) {
                    appConfig.putAll(body);
                } else {
                    Map<String, Object> os = os(Boolean.TRUE.equals(body.get("isMaintenance")), body.get("message"),
                            body.getOrDefault("forceUpdate", List.of()));
                    for (String k : List.of("ios", "android")) if (!body.containsKey("platform") || k.equals(body.get("platform"))) appConfig.put(k, os);
                }
                return appConfig;
            }
            case "plan" -> {
                User u = userFor(String.valueOf(body.get("token")));
                u.plan = o("mst_user_plan_id", body.get("mst_user_plan_id"), "plan_type", body.getOrDefault("plan_type", "free"),
                        "plan_name", body.get("plan_name"), "plan_end_date", body.get("plan_end_date"));
                return u.plan;
            }
            case "member" -> {
                User u = userFor(String.valueOf(body.get("token")));
                body.forEach((k, v) -> { if (!k.equals("token")) u.member.put(k, v); });
                return u.member;
            }
            case "notice" -> {
                Notice n = new Notice(String.valueOf(notices.size() + 1), String.valueOf(body.getOrDefault("title", "")),
                        String.valueOf(body.getOrDefault("description", "")), (String) body.get("deeplink"), now(),
                        String.valueOf(body.getOrDefault("notice_type", "normal")), Boolean.TRUE.equals(body.get("important")));
                notices.add(n);
                return o("id", n.id());
            }
            default -> throw new HttpErr(404, "no such admin endpoint: " + p);
        }
    }

    // ---- lookups

    private User user(Req r) {
        String t = r.token();
        if (t.isEmpty()) throw new HttpErr(401, "not logged in");
        return userFor(t);
    }

    User userFor(String token) {
        if (token == null || token.isEmpty() || token.equals("null")) throw new HttpErr(400, "token required");
        return users.computeIfAbsent(aliases.getOrDefault(token, token), t -> {
            User u = new User();
            u.id = users.size() + 1;
            u.token = t;
            u.memberNo = String.format("M%09d", u.id);
            // the key of a signed-in member is "member:" and the account's user name
            u.member.putAll(t.startsWith("member:") ? partner.person(t.substring(7))
                    : o("lastName", t, "firstName", "", "lastNameKataKana", "", "firstNameKataKana", "", "emailAddress", t + "@mail.example"));
            u.plan = o("mst_user_plan_id", null, "plan_type", "free", "plan_name", null, "plan_end_date", null);
            for (Coupon c : couponSeed) {
                UCoupon uc = new UCoupon();
                uc.id = ++seq;
                uc.c = c;
                uc.got = c.start();
                u.coupons.add(uc);
            }
            return u;
        });
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new HttpErr(400, "number expected: " + s);
        }
    }

    private static Double dbl(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw new HttpErr(400, "number expected: " + s);
        }
    }

    private Sched sched(int id) {
        Sched s = scheds.get(id);
        if (s == null) throw new HttpErr(404, "no such schedule: " + id);
        return s;
    }

    private Fac fac(int id) {
        Fac f = facs.get(id);
        if (f == null) throw new HttpErr(404, "no such facility: " + id);
        return f;
    }

    private Rally rally(int id) {
        return rallies.stream().filter(x -> x.id() == id).findFirst().orElseThrow(() -> new HttpErr(404, "no such stamp rally: " + id));
    }

    private UCoupon ucoupon(User u, int id) {
        return u.coupons.stream().filter(c -> c.id == id).findFirst()
                .or(() -> u.coupons.stream().filter(c -> c.c.id() == id).findFirst())
                .orElseThrow(() -> new HttpErr(404, "no such coupon: " + id));
    }

    private Booking active(User u, int schedId) {
        return bookings.stream().filter(b -> b.userId == u.id && b.schedId == schedId && b.status.equals("booked")).findFirst().orElse(null);
    }

    private long booked(int schedId) {
        return bookings.stream().filter(b -> b.schedId == schedId && b.status.equals("booked")).count();
    }

    private static String distance(double lat, double lng, Double fromLat, Double fromLng) {
        return fromLat == null || fromLng == null ? null : String.format(Locale.ROOT, "%.0f", km(lat, lng, fromLat, fromLng) * 1000);
    }

    private static double km(double a1, double o1, double a2, double o2) {
        double dLat = Math.toRadians(a2 - a1), dLng = Math.toRadians(o2 - o1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, Object> page(List<?> all, String pageParam, String path) {
        int p = Math.max(1, pageParam == null ? 1 : num(pageParam));
        int total = all.size(), last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE), from = (p - 1) * PER_PAGE;
        List<?> data = from < total ? all.subList(from, Math.min(total, from + PER_PAGE)) : List.of();
        return o("data", new ArrayList<>(data), "meta", o("current_page", p, "from", data.isEmpty() ? null : from + 1, "last_page", last,
                "path", path, "per_page", PER_PAGE, "to", data.isEmpty() ? null : from + data.size(), "total", total));
    }

    // ---- events and facilities

    private Object eventList(Req r, User u) {
        int genre = r.q("genre_id") == null ? 0 : num(r.q("genre_id"));
        Double lat = dbl(r.q("lat")), lng = dbl(r.q("lng"));
        String order = r.q("order") == null ? "" : r.q("order");
        LocalDateTime now = now();
        Comparator<Sched> byDate = Comparator.comparing(Sched::start);
        Comparator<Sched> cmp = switch (order) {
            case "oldest" -> byDate;
            case "newest", "latest" -> byDate.reversed();
            default -> lat != null && lng != null
                    ? Comparator.comparingDouble((Sched s) -> km(facs.get(s.fac()).lat(), facs.get(s.fac()).lng(), lat, lng)).thenComparing(byDate)
                    : byDate;
        };
        List<Map<String, Object>> data = scheds.values().stream().filter(s -> s.end().isAfter(now) && (genre == 0 || s.genre() == genre))
                .sorted(cmp).map(s -> event(s, u, lat, lng)).toList();
        for (int i = 0; i < data.size(); i++) data.get(i).put("sort_number", i + 1);
        return page(data, r.q("page"), "https://api-gateway.example/senior-pf/v1/front/schedule");
    }

    /** EventData, with the extra keys of EventListData so one shape serves lists and details. */
    private Map<String, Object> event(Sched s, User u, Double lat, Double lng) {
        LocalDateTime now = now();
        Booking b = u == null ? null : active(u, s.id());
        long count = booked(s.id());
        LocalDateTime deadline = now.isBefore(s.start()) ? s.start() : now;
        long months = ChronoUnit.MONTHS.between(now, deadline);
        Duration left = Duration.between(now.plusMonths(months), deadline);
        List<Object> others = scheds.values().stream().filter(x -> x.eventId() == s.eventId() && x.id() != s.id())
                .map(x -> (Object) o("id", x.id(), "title", x.title(), "image_url", IMG + "event" + x.eventId() + ".png", "open_status", "open",
                        "open_scope", null, "event_start_date", x.start().format(TS),
                        "event_start_weekday", x.start().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.JAPAN),
                        "event_end_date", x.end().format(TS), "fee", x.fee(), "is_national_holiday", false)).toList();
        List<Object> coupons = new ArrayList<>(), bookingCoupons = new ArrayList<>();
        if (u != null && s.coupons()) {
            for (UCoupon c : u.coupons) {
                if (!usable(c, s.fee())) continue;
                int discount = (int) Math.floor(s.fee() * c.c.rate() / 100);
                coupons.add(couponChild(c.c));
                bookingCoupons.add(o("coupon_id", c.c.id(), "coupon_discount", discount, "discount_after_fee", s.fee() - discount));
            }
        }
        return o("id", s.id(), "uuid", "schedule-" + s.id(), "organizer_facility", facility(facs.get(s.fac()), lat, lng, false, null),
                "event_id", s.eventId(), "sort_number", s.id(), "event_type", s.onlineUrl() == null ? "normal" : "online",
                "online_event_type", s.onlineUrl() == null ? null : "live", "title", s.title(), "image_url", IMG + "event" + s.eventId() + ".png",
                "images", List.of(o("url", IMG + "event" + s.eventId() + ".png", "order_num", 1)),
                "representative_name", s.instructor(), "fee", s.fee(), "representative_tel", facs.get(s.fac()).tel(),
                "representative_email", "events@senior.example", "description", s.desc(), "subscription_event_type", null,
                "mst_user_plan", null, "smart_covered_flag", false, "is_subscription_fee", false,
                "user_plan", u == null ? null : List.of(u.plan), "online_url", b != null ? s.onlineUrl() : null,
                "online_description", s.onlineUrl() == null ? null : "The link opens once you have booked.",
                "main_facility_id", s.fac(), "instructors", List.of(o("role", "Instructor", "instructor_name", s.instructor())),
                "cancelable_flag", b != null && now.isBefore(s.start()) && !b.checkIn.equals("checked_in"), "event_start_date", s.start().format(TS),
                "event_start_date_text", s.start().format(TEXT), "event_end_date", s.end().format(TS), "capacity", s.capacity(),
                "grant_point", s.point(), "remain_booking_time", o("month", months, "day", left.toDays(),
                        "hour", left.toHoursPart(), "minute", left.toMinutesPart(), "second", left.toSecondsPart()),
                "capacity_over", count >= s.capacity(), "full_house_flag", count >= s.capacity(), "coupon_available_flag", s.coupons(),
                "other_event_schedule", others, "coupons", u == null ? null : coupons, "booking_coupons", u == null ? null : bookingCoupons,
                "booking", b == null ? null : booking(b, false), "likes", 0, "like", false, "booked_count", count, "friend_booked", 0,
                "like_active", false, "event_period_end_flag", !s.end().isAfter(now), "booking_step_skip", s.fee() == 0,
                "event_related_campaign_flag", false, "event_related_campaigns", List.of());
    }

    private Object facilityList(Req r) {
        Double lat = dbl(r.q("lat")), lng = dbl(r.q("lng"));
        List<Fac> all = new ArrayList<>(facs.values());
        if (lat != null && lng != null) all.sort(Comparator.comparingDouble(f -> km(f.lat(), f.lng(), lat, lng)));
        return page(all.stream().map(f -> (Object) facility(f, lat, lng, false, null)).toList(), r.q("page"),
                "https://api-gateway.example/senior-pf/v1/front/facility");
    }

    /** FacilityData, with the keys of the short Facility shape too. */
    private Map<String, Object> facility(Fac f, Double lat, Double lng, boolean detail, User u) {
        LocalDateTime now = now();
        long attendees = bookings.stream().filter(b -> b.attend.equals("attended") && scheds.get(b.schedId).fac() == f.id()).count();
        Map<String, Object> m = o("id", f.id(), "facility_name", f.name(), "description", f.name() + " in " + f.city() + ".",
                "address_text", f.pref() + " " + f.city() + " " + f.addr(), "tel", f.tel(), "opening_hours", "9:00-17:00",
                "point", o("type", "Point", "coordinates", List.of(f.lng(), f.lat())),
                "organizer", o("point_payment_disabled", false, "card_payment_disabled", false, "local_payment_disabled", false, "city", f.city()),
                "image_url", IMG + "facility" + f.id() + ".png", "images", List.of(o("url", IMG + "facility" + f.id() + ".png", "order_num", 1)),
                "check_in_flag", true, "distance", distance(f.lat(), f.lng(), lat, lng), "facility_type", f.type(),
                "event_attendee_count", attendees, "zip_code", f.zip(), "prefecture", f.pref(), "city", f.city(), "address1", f.addr(),
                "address2", "", "labels", List.of(o("name", "type", "text", f.type())));
        if (detail) {
            m.put("upcoming_schedules", scheds.values().stream().filter(s -> s.fac() == f.id() && s.start().isAfter(now))
                    .map(s -> (Object) o("id", s.id(), "title", s.title(), "image_url", IMG + "event" + s.eventId() + ".png", "open_status", "open",
                            "open_scope", null, "event_start_date", s.start().format(TS), "event_end_date", s.end().format(TS), "fee", s.fee(),
                            "coupon_available_flag", s.coupons(), "booking", u == null || active(u, s.id()) == null ? null : booking(active(u, s.id()), false)))
                    .toList());
        }
        return m;
    }

    // ---- users and devices

    private Object device(Req r, User u) {
        String imei = r.f("imei");
        if (imei == null || imei.isBlank()) throw new HttpErr(422, "imei is required");
        String[] d = devices.computeIfAbsent(imei, k -> new String[] {String.valueOf(devices.size() + 1), String.format("S%08d", 10000000 + devices.size() + 1)});
        if (u != null && u.seniorId == null) u.seniorId = d[1];
        return o("id", d[0], "senior_id", d[1]);
    }

    private Object profile(User u, String imei) {
        String[] d = imei == null ? null : devices.get(imei);
        if (u.seniorId == null && d != null) u.seniorId = d[1];
        Map<String, Object> m = o("id", String.valueOf(u.id), "seasy_id", u.memberNo);
        for (String k : List.of("name", "name_kana", "tel", "email", "gender", "birthday", "prefecture", "city", "address1", "address2"))
            m.put(k, u.profile.get(k));
        m.put("created_at", u.created);
        m.put("updated_at", u.updated);
        m.put("senior_id", u.seniorId);
        return m;
    }

    private Object saveUser(User u, Req r) {
        Map<String, List<String>> f = r.form();
        String name = f.containsKey("name") ? f.get("name").get(0).trim() : "";
        if (name.isEmpty()) throw new HttpErr(422, "name is required");
        for (String k : List.of("name", "name_kana", "tel", "email", "gender", "birthday", "zip_code", "prefecture", "city", "address1", "address2"))
            if (f.containsKey(k)) u.profile.put(k, f.get(k).get(0));
        String t = now().format(TS);
        if (!u.registered) u.created = t;
        u.registered = true;
        u.updated = t;
        return o("id", u.id);
    }

    private Object infoCheck(User u) {
        if (!u.registered) return o("result", false, "error", "not_registered");
        List<String> missing = new ArrayList<>();
        for (String k : List.of("name", "name_kana", "tel", "email", "gender", "birthday", "zip_code", "prefecture", "city", "address1"))
            if (u.profile.get(k) == null || u.profile.get(k).toString().isBlank()) missing.add(k);
        return o("result", missing.isEmpty(), "error", String.join(",", missing));
    }

    private Object start(User u) {
        LocalDateTime now = now();
        List<Object> next = bookings.stream().filter(b -> b.userId == u.id && b.status.equals("booked") && scheds.get(b.schedId).end().isAfter(now))
                .sorted(Comparator.comparing(b -> scheds.get(b.schedId).start())).map(b -> {
                    Sched s = scheds.get(b.schedId);
                    return (Object) o("id", b.id, "title", s.title(), "event_start_date", s.start().format(TS), "event_end_date", s.end().format(TS),
                            "schedule_id", s.id(), "facility_name", facs.get(s.fac()).name());
                }).toList();
        return o("user_id", String.valueOf(u.id), "user_plan", List.of(u.plan), "booking", next, "point", balance(u),
                "grouping_name", group.get("grouping_name"), "group", groupJson(u, "group_id"));
    }

    private Map<String, Object> groupJson(User u, String idKey) {
        return o(idKey, group.get("id"), "group_name", group.get("group_name"), "group_type", group.get("group_type"), "entry_status", u.groupStatus);
    }

    private Object groupEntry(User u, String status) {
        if (!"entered".equals(status) && !"rejected".equals(status)) throw new HttpErr(422, "entry_status must be entered or rejected");
        u.groupStatus = status;
        return o("grouping_name", group.get("grouping_name"), "result", 0, "entry_status", status, "group", groupJson(u, "id"));
    }

    // ---- bookings

    private Object acceptCheck(User u, int id) {
        Sched s = scheds.get(id);
        if (s == null) {
            Booking own = bookings.stream().filter(b -> b.id == id && b.userId == u.id).findFirst().orElseThrow(() -> new HttpErr(404, "no such schedule: " + id));
            s = scheds.get(own.schedId);
        }
        Booking b = active(u, s.id());
        int result = b != null ? b.id : !now().isBefore(s.start()) ? -8001 : booked(s.id()) >= s.capacity() ? -8003 : 0;
        return o("result", result, "book_status", b == null ? null : b.status, "check_in_status", b == null ? null : b.checkIn,
                "payment_status", b == null ? null : b.pay, "mail_send_approval_flag", false, "mail_event_recommend_flag", false,
                "booking_step_skip", s.fee() == 0);
    }

    /** Checks a booking form against the schedule, the user's bookings, coupons and points; books it unless dry. */
    private Booking book(User u, Req r, boolean dry) {
        Map<String, List<String>> f = r.form();
        if (!f.containsKey("schedule_id")) throw new HttpErr(422, "schedule_id is required");
        Sched s = sched(num(f.get("schedule_id").get(0)));
        if (!now().isBefore(s.start())) throw new HttpErr(400, "booking period has ended", -8001);
        if (active(u, s.id()) != null) throw new HttpErr(409, "already booked", active(u, s.id()).id);
        if (booked(s.id()) >= s.capacity()) throw new HttpErr(400, "fully booked", -8003);
        Booking b = new Booking();
        b.schedId = s.id();
        b.userId = u.id;
        b.fee = s.fee();
        b.pay = f.containsKey("payment_status") ? f.get("payment_status").get(0) : "local";
        for (String k : List.of("user_name", "user_name_kana", "user_tel", "user_email", "user_gender", "user_birthday"))
            b.who.put(k, f.containsKey(k) ? f.get(k).get(0) : null);
        int remaining = s.fee();
        for (String id : f.getOrDefault("coupon_id[]", List.of())) {
            UCoupon c = ucoupon(u, num(id));
            if (!s.coupons() || !usable(c, remaining)) throw new HttpErr(400, "coupon " + id + " can't be used for this event");
            int d = (int) Math.floor(remaining * c.c.rate() / 100);
            b.coupons.add(new int[] {c.id, d});
            remaining -= d;
        }
        b.discount = s.fee() - remaining;
        b.total = remaining;
        if (b.pay.equals("point")) {
            if (balance(u) < remaining) throw new HttpErr(400, "not enough points");
            b.usePoint = remaining;
        }
        return dry ? b : store(u, b);
    }

    private Booking store(User u, Booking b) {
        b.id = ++seq;
        b.bookedAt = b.updatedAt = now();
        for (int[] c : b.coupons) ucoupon(u, c[0]).used++;
        u.usedPoints += b.usePoint;
        bookings.add(b);
        return b;
    }

    private Object preStore(User u, Req r) {
        Booking b = book(u, r, true);
        String id = "PAY" + String.format("%08d", ++seq);
        String ts = now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        preStores.put(id, new Object[] {u.id, b, ts});
        return o("payment_id", id, "timestamp", ts);
    }

    /**
     * The card payment's web step (step.payment.example): takes the payment data and its signature
     * as the app posts them, checks both against the pre-store and answers the card page, whose
     * form returns the payment id to the payload's callbackUrl.
     */
    private Object paymentStep(Req r) {
        if (!r.method().equals("POST")) throw new HttpErr(405, "POST only");
        String info = r.f("paymentInfo"), signature = r.f("signature");
        if (info == null || signature == null) throw new HttpErr(422, "paymentInfo and signature are required");
        String json = new String(Base64.getDecoder().decode(info), StandardCharsets.UTF_8);
        if (!PartnerBackend.sha256(json).equals(signature)) throw new HttpErr(400, "signature does not match paymentInfo");
        Map<?, ?> pay = (Map<?, ?>) Json.parse(json);
        Object[] pre = preStores.get(String.valueOf(pay.get("paymentId")));
        if (pre == null) throw new HttpErr(404, "no such payment: " + pay.get("paymentId"));
        int amount = ((Number) pay.get("grossAmount")).intValue();
        if (amount != ((Booking) pre[1]).total) throw new HttpErr(400, "grossAmount " + amount + " is not the booking's total");
        return new Text("<html><body><h1>Card payment</h1><p>Amount: " + amount + " " + pay.get("currencyCode") + "</p>"
                + "<form method=\"post\" action=\"" + pay.get("callbackUrl") + "\"><input type=\"hidden\" name=\"paymentId\" value=\""
                + pay.get("paymentId") + "\"><button type=\"submit\">Pay</button></form></body></html>");
    }

    /** The web step's return to the back-end: the pre-stored booking is made, paid by card, once. */
    private Object paymentStepDone(Req r) {
        if (!r.method().equals("POST")) throw new HttpErr(405, "POST only");
        Object[] pre = preStores.remove(String.valueOf(r.f("paymentId")));
        if (pre == null) throw new HttpErr(404, "no such payment: " + r.f("paymentId"));
        User u = byId((int) pre[0]);
        Booking b = (Booking) pre[1];
        if (active(u, b.schedId) != null) throw new HttpErr(409, "already booked", active(u, b.schedId).id);
        if (booked(b.schedId) >= sched(b.schedId).capacity()) throw new HttpErr(400, "fully booked", -8003);
        return o("id", store(u, b).id);
    }

    private Booking cancel(User u, int id) {
        Booking b = bookings.stream().filter(x -> x.id == id && x.userId == u.id).findFirst().orElseThrow(() -> new HttpErr(404, "no such booking: " + id));
        if (!b.status.equals("booked")) throw new HttpErr(409, "booking is already cancelled");
        if (b.checkIn.equals("checked_in")) throw new HttpErr(409, "already checked in");
        if (!now().isBefore(scheds.get(b.schedId).start())) throw new HttpErr(400, "the event has started");
        b.status = "canceled";
        b.updatedAt = now();
        for (int[] c : b.coupons) ucoupon(u, c[0]).used--;
        u.usedPoints -= b.usePoint;
        return b;
    }

    private Object checkIn(User u, int id) {
        Booking b = bookings.stream().filter(x -> x.id == id && x.userId == u.id).findFirst().orElseThrow(() -> new HttpErr(404, "no such booking: " + id));
        if (!b.status.equals("booked")) throw new HttpErr(409, "booking is cancelled");
        if (b.checkIn.equals("checked_in")) throw new HttpErr(409, "already checked in");
        Sched s = scheds.get(b.schedId);
        b.checkIn = "checked_in";
        b.attend = "attended";
        b.checkedInAt = b.updatedAt = now();
        u.ledger.add(new Pt("booking", null, b.checkedInAt, s.fac(), s.genre(), s.title(), s.point()));
        return o("result", "OK", "grant_point", s.point(), "booking", booking(b, false));
    }

    private Object bookingList(User u, String kind, String page) {
        LocalDateTime now = now();
        List<Object> list = bookings.stream().filter(b -> b.userId == u.id).filter(b -> switch (kind) {
            case "cancelled" -> b.status.equals("canceled");
            case "attended" -> b.attend.equals("attended");
            default -> b.status.equals("booked") && !b.attend.equals("attended") && scheds.get(b.schedId).end().isAfter(now);
        }).sorted(Comparator.comparing((Booking b) -> scheds.get(b.schedId).start())).map(b -> (Object) booking(b, true)).toList();
        return page(list, page, "https://api-gateway.example/senior-pf/v1/front/auth/booking");
    }

    /** Booking (and BookingResponse, with the schedule, when withSchedule). */
    private Map<String, Object> booking(Booking b, boolean withSchedule) {
        Sched s = scheds.get(b.schedId);
        Map<String, Object> m = o("id", b.id, "uuid", "booking-" + b.id, "organizer_id", 1, "event_id", s.eventId(), "schedule_id", s.id(),
                "user_id", b.userId);
        m.putAll(b.who);
        m.putAll(o("fee", b.fee, "coupon_discount", b.discount, "total_fee", b.total, "event_start_date", s.start().format(TS),
                "event_end_date", s.end().format(TS), "book_type", "app", "booked_at", b.bookedAt.format(TS), "book_status", b.status,
                "status_updated_at", b.updatedAt.format(TS), "payment_status", b.pay, "settlement_status", b.pay.equals("local") ? "unsettled" : "settled",
                "paymented_at", b.pay.equals("local") ? null : b.bookedAt.format(TS), "attend_status", b.attend,
                "attended_at", b.checkedInAt == null ? null : b.checkedInAt.format(TS), "check_in_status", b.checkIn,
                "checked_in_at", b.checkedInAt == null ? null : b.checkedInAt.format(TS),
                "payment", o("gross_amount", b.fee, "card_amount", b.pay.startsWith("card") ? b.total : 0, "use_point", b.usePoint)));
        List<Object> used = new ArrayList<>();
        for (int[] c : b.coupons) {
            User owner = users.values().stream().filter(x -> x.id == b.userId).findFirst().orElseThrow();
            used.add(couponChild(ucoupon(owner, c[0]).c));
        }
        m.put("coupon", used);
        if (withSchedule) m.put("schedule", event(s, null, null, null));
        return m;
    }

    // ---- coupons

    private boolean usable(UCoupon c, int fee) {
        LocalDateTime now = now();
        return c.used < c.c.limitUser() && !now.isBefore(c.c.start()) && now.isBefore(c.c.end()) && fee >= c.c.minAmount();
    }

    private static Map<String, Object> couponChild(Coupon c) {
        return o("id", c.id(), "coupon_name", c.name(), "description", c.desc(), "notes", "One use per person.",
                "image_url", IMG + "coupon" + c.id() + ".png", "discount_rate", c.rate(), "limit_use", null, "limit_use_user", c.limitUser(),
                "min_amount", c.minAmount(), "coupon_start_date", c.start().format(TS), "coupon_end_date", c.end().format(TS),
                "deadline_start_date", c.start().format(TS), "deadline_end_date", c.end().format(TS), "deadline_day", null);
    }

    private Object userCoupon(User u, UCoupon c) {
        boolean ended = !now().isBefore(c.c.end());
        return o("id", c.id, "user_id", u.id, "coupon_id", c.c.id(), "got_at", c.got.format(TS), "deadline_start", c.c.start().format(TS),
                "deadline_end", c.c.end().format(TS), "count_use", c.used,
                "status", c.used >= c.c.limitUser() ? "used" : ended ? "expired" : "available", "coupon", couponChild(c.c));
    }

    private Object couponList(User u) {
        List<Object> available = new ArrayList<>(), end = new ArrayList<>();
        for (UCoupon c : u.coupons) (usable(c, Integer.MAX_VALUE) ? available : end).add(userCoupon(u, c));
        return o("available", available, "end", end);
    }

    // ---- points, walking and weight

    private int earned(User u, String type) {
        return u.ledger.stream().filter(p -> type == null || p.type().equals(type)).mapToInt(Pt::points).sum();
    }

    int balance(User u) {
        return earned(u, null) - u.usedPoints;
    }

    private Object totalPoints(User u) {
        return o("walking", earned(u, "walking"), "booking", earned(u, "booking"), "campaign", earned(u, "campaign"),
                "weight", earned(u, "weighting"), "smart", 0, "premium", 0, "total", earned(u, null));
    }

    private Object pointHistory(User u, int year, int month) {
        Map<LocalDate, Map<Integer, List<Pt>>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Pt p : u.ledger) {
            LocalDate d = p.at().toLocalDate();
            if (d.getYear() == year && d.getMonthValue() == month) byDay.computeIfAbsent(d, k -> new TreeMap<>()).computeIfAbsent(p.fac(), k -> new ArrayList<>()).add(p);
        }
        List<Object> details = new ArrayList<>();
        int total = 0;
        for (Map.Entry<LocalDate, Map<Integer, List<Pt>>> day : byDay.entrySet()) {
            List<Object> facilities = new ArrayList<>();
            for (Map.Entry<Integer, List<Pt>> fe : day.getValue().entrySet()) {
                int sum = fe.getValue().stream().mapToInt(Pt::points).sum();
                total += sum;
                facilities.add(o("organizer_facility_id", fe.getKey(), "facility_name", fe.getKey() == 0 ? "" : facs.get(fe.getKey()).name(),
                        "sum_grant_point", sum, "items", fe.getValue().stream().map(p -> (Object) o("action_type", p.type(),
                                "actioned_at", p.at().format(TS), "genre_id", p.genre(), "clear_name", p.name(), "grant_point", p.points())).toList()));
            }
            details.add(o("date", day.getKey().atStartOfDay().format(TS), "achievemented_at", day.getKey().toString(), "check_in_facilities", facilities));
        }
        return o("review_dialog_flag", false, "total_grant_point", total, "details", details);
    }

    private static LocalDate day(Object v) {
        Matcher g = Pattern.compile("(\\d{4})[-/]?(\\d{1,2})[-/]?(\\d{1,2}).*").matcher(String.valueOf(v).trim());
        if (!g.matches()) throw new HttpErr(422, "date expected: " + v);
        return LocalDate.of(num(g.group(1)), num(g.group(2)), num(g.group(3)));
    }

    private List<Map<?, ?>> items(Req r) {
        if (!(r.json() instanceof List<?> l)) throw new HttpErr(400, "JSON array expected");
        List<Map<?, ?>> out = new ArrayList<>();
        for (Object x : l) {
            if (!(x instanceof Map<?, ?> m)) throw new HttpErr(400, "JSON objects expected");
            out.add(m);
        }
        return out;
    }

    private void dayPoints(User u, String type, LocalDate d, String name, int points) {
        u.ledger.removeIf(p -> p.type().equals(type) && d.equals(p.day()));
        if (points > 0) u.ledger.add(new Pt(type, d, d.atTime(23, 59, 59), 0, 0, name, points));
    }

    private Object walking(User u, Req r) {
        for (Map<?, ?> w : items(r)) {
            LocalDate d = day(w.get("walking_on"));
            int steps = num(String.valueOf(w.get("step_cnt")).replaceAll("\\.0*$", ""));
            if (steps < 0) throw new HttpErr(422, "step_cnt must not be negative");
            u.steps.merge(d, steps, Math::max);
            int total = u.steps.get(d);
            dayPoints(u, "walking", d, total + " steps", Math.min(10, total / 1000));
        }
        return o("result", "OK");
    }

    private Object weight(User u, Req r) {
        for (Map<?, ?> w : items(r)) {
            LocalDate d = day(w.get("weight_on"));
            Double kg = dbl(String.valueOf(w.get("body_weight")));
            if (kg == null || kg <= 0) throw new HttpErr(422, "body_weight must be positive");
            u.weights.put(d, String.valueOf(kg));
            dayPoints(u, "weighting", d, "Weight " + kg + " kg", 1);
        }
        return o("result", "OK");
    }

    // ---- notices

    private List<Notice> delivered() {
        LocalDateTime now = now();
        return notices.stream().filter(n -> !n.at().isAfter(now)).sorted(Comparator.comparing(Notice::at).reversed()).toList();
    }

    private int unread(User u) {
        return (int) delivered().stream().filter(n -> !u.read.contains(n.id())).count();
    }

    /** Lists notices newest first; the ones listed become read unless read_flag is 0/false. */
    private Object noticeList(User u, Req r) {
        Map<String, Object> res = page(delivered(), r.q("page"), "https://api-gateway.example/senior-pf/v1/front/auth/notice");
        List<Object> data = new ArrayList<>();
        for (Object x : (List<?>) res.get("data")) {
            Notice n = (Notice) x;
            data.add(o("id", n.id(), "title", n.title(), "description", n.desc(), "is_new", !u.read.contains(n.id()),
                    "icon_image_url", null, "delivery_start_date", n.at().format(TS), "deeplink", n.deeplink()));
        }
        String flag = r.q("read_flag");
        if (!"0".equals(flag) && !"false".equals(flag)) for (Object x : (List<?>) res.get("data")) u.read.add(((Notice) x).id());
        res.put("data", data);
        return res;
    }

    // ---- stamp rallies

    private static String timeType(Rally x) {
        LocalDateTime now = now();
        return now.isBefore(x.start()) ? "before" : now.isBefore(x.end()) ? "current" : "after";
    }

    private Map<String, Object> rally(Rally x) {
        return o("id", x.id(), "organizer_id", 1, "name", x.name(), "description", x.desc(),
                "rule_text", "Collect " + x.stamps().size() + " stamps to get " + x.point() + " points.",
                "attention_text", "Stamps are given when you check in.", "rally_type", x.type(), "max_stamp", x.stamps().size(),
                "image_url", IMG + "rally" + x.id() + ".png", "start_date", x.start().format(TS), "end_date", x.end().format(TS),
                "grant_point", x.point(), "organizer", o("id", 1, "organizer_name", "Senior Activity Association", "prefecture", "Tokyo",
                        "city", "Shinjuku", "address1", "Nishi-Shinjuku 1-1-1", "address2", "", "tel", "03-1111-2222",
                        "point_payment_disabled", false, "card_payment_disabled", false, "open_status", "open"));
    }

    private Object rallyList(String category, String time, String pageParam) {
        List<Object> all = rallies.stream().filter(x -> (category.equals("all") || x.type().equals(category)) && timeType(x).equals(time))
                .map(x -> (Object) rally(x)).toList();
        String path = "https://api-gateway.example/senior-pf/v1/front/belvetix/" + category + "/" + time;
        return links(page(all, pageParam, path), path);
    }

    private Object sheet(User u, Rally x) {
        List<Object> stamps = new ArrayList<>();
        int stamped = 0;
        for (Object[] st : x.stamps()) {
            int target = (Integer) st[2];
            boolean got = bookings.stream().anyMatch(b -> b.userId == u.id && b.checkIn.equals("checked_in")
                    && !b.checkedInAt.isBefore(x.start()) && b.checkedInAt.isBefore(x.end())
                    && (x.type().equals("booking") ? scheds.get(b.schedId).eventId() == target
                    : x.type().equals("facility") && scheds.get(b.schedId).fac() == target));
            if (got) stamped++;
            stamps.add(o("id", st[0], "name", st[1], "stamped", got));
        }
        return o("user_stamprallies", stamps, "stamp_meta", o("total", stamps.size(), "stamped", stamped),
                "error", timeType(x).equals("before") ? "not_started" : null);
    }

    // ---- notices by tab

    private Map<String, Object> noticeItem(User u, Notice n) {
        return o("id", num(n.id()), "title", n.title(), "icon_image_url", null, "icon_type", n.type(),
                "delivery_start_date_format", n.at().format(TEXT), "unread_flag", !u.read.contains(n.id()));
    }

    private Object importantNotices(User u) {
        return o("data", delivered().stream().filter(Notice::important).map(n -> {
            Map<String, Object> m = noticeItem(u, n);
            m.remove("unread_flag");
            return (Object) m;
        }).toList());
    }

    /** One page of the notices of notice_type, with the unread counts of both tabs. */
    private Object noticeTab(User u, Req r) {
        String type = r.q("notice_type") == null ? "normal" : r.q("notice_type");
        Map<String, Object> res = page(delivered().stream().filter(n -> n.type().equals(type)).map(n -> (Object) noticeItem(u, n)).toList(),
                r.q("page"), "https://api-gateway.example/senior-pf/v1/front/auth/notice/list");
        res.put("notice_type", type);
        for (String t : List.of("deal", "normal"))
            res.put(t + "_notices_count", delivered().stream().filter(n -> n.type().equals(t) && !u.read.contains(n.id())).count());
        return res;
    }

    /** Opening a notice marks it read; decrease_count_flag says whether the unread count went down. */
    private Object noticeDetail(User u, String id) {
        Notice n = delivered().stream().filter(x -> x.id().equals(id)).findFirst().orElseThrow(() -> new HttpErr(404, "no such notice: " + id));
        return o("id", num(n.id()), "title", n.title(), "description", n.desc(), "icon_type", n.type(),
                "delivery_start_date_format", n.at().format(TEXT), "button_text", n.deeplink() == null ? null : "Open",
                "deeplink", n.deeplink(), "decrease_count_flag", u.read.add(n.id()));
    }

    // ---- walking mission (a card of 7 stamps, one per day with STAMP_STEPS steps) and rankings

    static final int STAMP_STEPS = 3000, CARD = 7, CARD_REWARD = 30;

    private static LocalDate yesterday() {
        return LocalDate.now().minusDays(1);
    }

    private String stampStatus(User u) {
        return u.stamped.contains(yesterday()) ? "stamped" : u.steps.getOrDefault(yesterday(), 0) >= STAMP_STEPS ? "stampable" : "not_achieved";
    }

    private Map<String, Object> card(User u) {
        int run = 0;
        for (LocalDate d = yesterday(); u.stamped.contains(d); d = d.minusDays(1)) run++;
        List<Object> stamps = new ArrayList<>();
        for (int i = 0; i < u.card.size(); i++) stamps.add(o("stamp_date", u.card.get(i).toString(), "reward_stamp_flag", i == CARD - 1));
        return o("until_reward", CARD - u.card.size(), "continuous", run, "other_popup_flag", false, "stamps", stamps);
    }

    private Object walkingStamp(User u) {
        Map<String, Object> m = o("stamp_status", stampStatus(u), "yesterday", yesterday().toString(),
                "yesterday_steps", u.steps.getOrDefault(yesterday(), 0), "ad_display_flag", false);
        m.putAll(card(u));
        return m;
    }

    private Object putStamp(User u) {
        String status = stampStatus(u);
        String result = status.equals("stamped") ? "already_stamped" : status.equals("stampable") ? "success" : "not_achieved";
        if (result.equals("success") && u.card.size() < CARD) {
            u.stamped.add(yesterday());
            u.card.add(yesterday());
        }
        Map<String, Object> m = o("result", result, "ad_display_flag", false, "reward_popup_flag", u.card.size() == CARD);
        m.putAll(card(u));
        return m;
    }

    /** A full card gives CARD_REWARD points and starts a new card. */
    private Object stampReward(User u) {
        boolean full = u.card.size() == CARD;
        if (full) {
            u.ledger.add(new Pt("campaign", null, now(), 0, 0, "Walking mission reward", CARD_REWARD));
            u.card.clear();
        }
        Map<String, Object> m = o("reward_result", full ? "success" : "failed");
        m.putAll(card(u));
        return m;
    }

    /** A user's score over the 7 days up to yesterday, shifted back by weeksAgo weeks: steps, or days with STAMP_STEPS. */
    private static int score(User u, int weeksAgo, boolean days) {
        LocalDate end = yesterday().minusWeeks(weeksAgo);
        return u.steps.entrySet().stream().filter(e -> !e.getKey().isAfter(end) && e.getKey().isAfter(end.minusDays(7)))
                .mapToInt(e -> days ? (e.getValue() >= STAMP_STEPS ? 1 : 0) : e.getValue()).sum();
    }

    private String name(User u) {
        Object n = u.profile.get("name");
        return n != null ? n.toString() : (u.member.get("lastName") + " " + u.member.get("firstName")).trim();
    }

    /** Ranks ids by score, highest first; equal scores share a rank. Returns id -> rank. */
    private static Map<Integer, Integer> rank(Map<Integer, Integer> scores) {
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(scores.entrySet());
        l.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        Map<Integer, Integer> ranks = new LinkedHashMap<>();
        for (int i = 0; i < l.size(); i++)
            ranks.put(l.get(i).getKey(), i > 0 && l.get(i).getValue().equals(l.get(i - 1).getValue()) ? ranks.get(l.get(i - 1).getKey()) : i + 1);
        return ranks;
    }

    private Map<String, Object> ranking(String type, Map<Integer, Integer> scores, int self, String pageParam, String path,
                                        java.util.function.IntFunction<String> names) {
        Map<Integer, Integer> ranks = rank(scores);
        List<Object> items = ranks.entrySet().stream().map(e -> (Object) o("rankable_id", e.getKey(), "rank", e.getValue(),
                "self_flag", e.getKey() == self, "name", names.apply(e.getKey()), "score", String.valueOf(scores.get(e.getKey())))).toList();
        Map<String, Object> res = links(page(items, pageParam, path), path);
        res.putAll(o("average_score", String.valueOf(Math.round(scores.values().stream().mapToInt(i -> i).average().orElse(0))),
                "participation", scores.size(), "rank", ranks.get(self), "rankable_type", type.equals("personal") ? "user" : "team",
                "type", type, "aggregated_at", yesterday().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))));
        return res;
    }

    /** Everyone who walked in the week, or with user=friend the user's friends; the user is always ranked. */
    private Object personalRanking(User u, Req r) {
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (User x : users.values())
            if (x == u || ("friend".equals(r.q("user")) ? u.friends.contains(x.id) : score(x, 0, false) > 0)) scores.put(x.id, score(x, 0, false));
        return ranking("personal", scores, u.id, r.q("page"), "https://api-gateway.example/senior-pf/v1/front/auth/ranking/personal", id -> name(byId(id)));
    }

    /** Families are the teams; a team scores the average of its members. team_id picks the team marked as self. */
    private Object teamRanking(User u, Req r) {
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (Fam f : families) scores.put(f.id, teamScore(f));
        int self = r.q("team_id") != null ? num(r.q("team_id")) : membership(u).filter(m -> m.status.equals("joined")).map(m -> m.famId).orElse(0);
        return ranking("team", scores, self, r.q("page"), "https://api-gateway.example/senior-pf/v1/front/auth/ranking/team", id -> family(id).name);
    }

    private int teamScore(Fam f) {
        return (int) Math.round(members(f).stream().mapToInt(m -> score(byId(m.userId), 0, false)).average().orElse(0));
    }

    /** The user's team, or with friend_code the team of the friend whose invitation code that is. */
    private Object myTeam(User u, Req r) {
        String code = r.q("friend_code");
        User who = code == null ? u : users.values().stream().filter(x -> code(x).equals(code)).findFirst().orElseThrow(() -> new HttpErr(404, "no such code: " + code));
        Fam f = myFamily(who);
        List<Object> rows = members(f).stream().sorted(Comparator.comparingInt((FamUser m) -> score(byId(m.userId), 0, false)).reversed())
                .map(m -> (Object) o("display_name", m.name, "score", String.valueOf(score(byId(m.userId), 0, false)), "self_flag", m.userId == u.id)).toList();
        String path = "https://api-gateway.example/senior-pf/v1/front/auth/ranking/my_team";
        Map<String, Object> res = links(page(rows, r.q("page"), path), path);
        res.putAll(o("id", f.id, "team_name", f.name, "member_count", members(f).size(), "team_score_average", String.valueOf(teamScore(f)),
                "last_update_date", yesterday().toString(), "ranking", o("id", 1, "title", "Weekly steps", "type", "team", "target", "steps",
                        "start_date", yesterday().minusDays(6).toString(), "end_date", yesterday().toString())));
        return res;
    }

    /** The seasonal ranking's campaign banner: the plain picture stubs/server/campaign_banner.jpg. */
    private static Bytes rankingBanner() {
        try {
            return new Bytes("image/jpeg", java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/server/campaign_banner.jpg")));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** category_id "days" ranks days with STAMP_STEPS steps, anything else the steps; ranks lists how many share each rank. */
    private Object moeRanking(User u, String category) {
        boolean days = "days".equals(category);
        Map<Integer, Integer> scores = new LinkedHashMap<>(), last = new LinkedHashMap<>();
        for (User x : users.values()) {
            scores.put(x.id, score(x, 0, days));
            last.put(x.id, score(x, 1, days));
        }
        Map<Integer, Integer> ranks = rank(scores);
        Map<Integer, Object[]> byRank = new TreeMap<>();
        ranks.forEach((id, rk) -> byRank.computeIfAbsent(rk, k -> new Object[] {0, scores.get(id), false})[0] = (Integer) byRank.get(rk)[0] + 1);
        byRank.get(ranks.get(u.id))[2] = true;
        return o("ranking_period", yesterday().minusDays(6) + " - " + yesterday(), "aggregated_date", yesterday().toString(),
                "average_score", (int) Math.round(scores.values().stream().mapToInt(i -> i).average().orElse(0)), "user_rank", ranks.get(u.id),
                "prev_week", rank(last).get(u.id), "outside_campaign_period_flag", false, "ranking_user_flag", "entered".equals(u.groupStatus),
                "ranks", byRank.entrySet().stream().map(e -> (Object) o("rank_number", e.getKey(), "self_flag", e.getValue()[2],
                        "number", e.getValue()[0], "rank_score", e.getValue()[1])).toList());
    }

    private static Map<String, Object> links(Map<String, Object> res, String path) {
        Map<?, ?> meta = (Map<?, ?>) res.get("meta");
        int p = (Integer) meta.get("current_page"), last = (Integer) meta.get("last_page");
        res.put("links", o("first", path + "?page=1", "last", path + "?page=" + last, "prev", p > 1 ? path + "?page=" + (p - 1) : null,
                "next", p < last ? path + "?page=" + (p + 1) : null));
        return res;
    }

    // ---- friends and campaigns

    static final String INVITE_LINE = "Let's walk together! Add me as a friend with the code {code}.";
    static final String INVITE_SUBJECT = "Be my walking friend";
    static final String INVITE_MAIL = "Hello,\n\nAdd me as a friend in the app with the invitation code {code}.\n";

    private static String code(User u) {
        return "FR" + (100000 + u.id);
    }

    private User byId(int id) {
        return users.values().stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new HttpErr(404, "no such user: " + id));
    }

    private Map<String, Object> friend(User f) {
        return o("friend_name", name(f), "friend_id", f.memberNo);
    }

    private User myFriend(User u, String friendId) {
        return users.values().stream().filter(x -> x.memberNo.equals(friendId) && u.friends.contains(x.id)).findFirst()
                .orElseThrow(() -> new HttpErr(404, "no such friend: " + friendId));
    }

    private boolean unfriend(User u, String friendId) {
        User f = users.values().stream().filter(x -> x.memberNo.equals(friendId)).findFirst().orElse(null);
        return f != null && u.friends.remove(f.id) & f.friends.remove(u.id);
    }

    /** result: 0 added, 1 no user has the code, 2 already friends, 3 the user's own code. */
    private Object addFriend(User u, String invitation) {
        if (invitation == null || invitation.isBlank()) throw new HttpErr(422, "invitation_code is required");
        User f = users.values().stream().filter(x -> code(x).equals(invitation.trim())).findFirst().orElse(null);
        int result = f == null ? 1 : f == u ? 3 : u.friends.contains(f.id) ? 2 : 0;
        if (result == 0) {
            u.friends.add(f.id);
            f.friends.add(u.id);
        }
        return o("friend_name", f == null || f == u ? null : name(f), "result", result);
    }

    private User optionalUser(Req r) {
        return r.token().isEmpty() ? null : userFor(r.token());
    }

    private Campaign campaign(int id) {
        return campaigns.stream().filter(c -> c.id() == id).findFirst().orElseThrow(() -> new HttpErr(404, "no such campaign: " + id));
    }

    private static String period(LocalDateTime a, LocalDateTime b) {
        return a.format(TEXT) + " - " + b.format(TEXT);
    }

    private static String status(LocalDateTime a, LocalDateTime b) {
        LocalDateTime now = now();
        return now.isBefore(a) ? "before" : now.isBefore(b) ? "during" : "after";
    }

    private Object campaign(int id, User u) {
        Campaign c = campaign(id);
        return o("id", c.id(), "title", c.title(), "image_url", IMG + "campaign" + c.id() + ".png", "image_description", c.title(),
                "overview", c.overview(), "entry_period", period(c.entryStart(), c.entryEnd()), "campaign_period", period(c.start(), c.end()),
                "condition", "Enter during the entry period.", "target", "All members", "reward", "Points", "caution", "One entry per person.",
                "fee", c.fee(), "is_entry_period", status(c.entryStart(), c.entryEnd()).equals("during"), "entry_period_status", status(c.entryStart(), c.entryEnd()),
                "is_campaign_period", status(c.start(), c.end()).equals("during"), "campaign_period_status", status(c.start(), c.end()),
                "deeplink", "https://senior.portal.example/campaign/" + c.id(), "entry_next_link_text", "See events", "annotation", null,
                "entry_flag", u == null ? null : u.campaigns.contains(c.id()),
                "optional_items", List.of(o("id", 1, "campaign_id", c.id(), "order_num", 1, "title", "How to join", "items",
                        List.of(o("order_num", 1, "heading_num", 1, "heading", "Enter", "description", c.overview(), "image_url", null,
                                "banner_image_url", null, "banner_link_url", null)))),
                "banners", List.of(o("image_url", IMG + "campaign-banner.png", "link_url", "https://senior.portal.example/campaign/")));
    }

    /** Enters the campaign once, in its entry period; a friend's invitation code makes the two friends. */
    private Object campaignEntry(User u, int id, String invitation) {
        Campaign c = campaign(id);
        if (!status(c.entryStart(), c.entryEnd()).equals("during")) return o("result", false, "message", "The entry period is over.");
        if (!u.campaigns.add(c.id())) return o("result", false, "message", "Already entered.");
        if (invitation != null && !invitation.isBlank()) addFriend(u, invitation);
        return o("result", true, "message", null);
    }

    private Object partnerPlan(User u) {
        return u.partner != null ? u.partner : o("id", null, "plan_type", null, "label_name", null, "cancel_policy", null);
    }

    private Object insuranceNumber(User u, String number) {
        Map<String, Object> plan = number == null ? null : insurance.get(number.trim());
        if (plan == null) throw new HttpErr(422, "unknown insurance number");
        u.partner = plan;
        return plan;
    }

    // ---- family page

    static final List<String> ICONS = List.of(IMG + "icon-bear.png", IMG + "icon-cat.png", IMG + "icon-dog.png", IMG + "icon-panda.png");

    private java.util.Optional<FamUser> membership(User u) {
        return famUsers.stream().filter(m -> m.userId == u.id).findFirst();
    }

    private Fam family(int id) {
        return families.stream().filter(f -> f.id == id).findFirst().orElseThrow(() -> new HttpErr(404, "no such family: " + id));
    }

    private Fam myFamily(User u) {
        return family(membership(u).filter(m -> m.status.equals("joined")).orElseThrow(() -> new HttpErr(404, "not in a family")).famId);
    }

    private List<FamUser> members(Fam f) {
        return famUsers.stream().filter(m -> m.famId == f.id && m.status.equals("joined")).toList();
    }

    /** A member or applicant of the user's own family. */
    private FamUser famUser(User u, int id) {
        Fam f = myFamily(u);
        return famUsers.stream().filter(m -> m.id == id && m.famId == f.id).findFirst().orElseThrow(() -> new HttpErr(404, "no such family user: " + id));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonBody(Req r) {
        if (!(r.json() instanceof Map<?, ?> m)) throw new HttpErr(400, "JSON object expected");
        return (Map<String, Object>) m;
    }

    private static List<Integer> ids(Object v) {
        if (!(v instanceof List<?> l)) throw new HttpErr(422, "family_user_ids must be a list");
        return l.stream().map(x -> num(String.valueOf(x))).toList();
    }

    private Object familyStart(User u) {
        FamUser me = membership(u).orElse(null);
        if (me == null) return o("family", null, "role", null, "status", "none", "family_users", List.of(), "family_requests", List.of(), "result", 0);
        Fam f = family(me.famId);
        boolean joined = me.status.equals("joined");
        return o("family", o("id", f.id, "family_name", f.name, "invitation_code", joined ? f.code : null, "member_count", members(f).size()),
                "role", me.role, "status", me.status, "family_users", members(f).stream().map(m -> (Object) o("id", m.id, "name", m.name)).toList(),
                "family_requests", !joined ? List.of() : famUsers.stream().filter(m -> m.famId == f.id && m.status.equals("applied"))
                        .map(m -> (Object) o("id", m.id, "name", m.name)).toList(), "result", 0);
    }

    private FamUser join(User u, Fam f, String name, String icon, String role, String status) {
        FamUser m = new FamUser();
        m.id = ++seq;
        m.famId = f.id;
        m.userId = u.id;
        m.name = name == null || name.isBlank() ? name(u) : name;
        m.icon = icon == null ? ICONS.get(0) : icon;
        m.role = role;
        m.status = status;
        famUsers.add(m);
        return m;
    }

    /** result 1: the user already belongs to (or applied to) a family. */
    private Object newFamily(User u, Map<String, Object> b) {
        String name = (String) b.get("name");
        if (name == null || name.isBlank()) throw new HttpErr(422, "name is required");
        if (membership(u).isPresent()) return o("id", null, "result", 1);
        Fam f = new Fam();
        f.id = ++seq;
        f.name = name;
        f.code = "FAM" + (1000 + f.id);
        families.add(f);
        join(u, f, (String) b.get("user_name"), (String) b.get("icon_image_url"), "parent", "joined");
        return o("id", f.id, "result", 0);
    }

    private Object renameFamily(User u, int id, String name) {
        Fam f = myFamily(u);
        if (f.id != id) throw new HttpErr(404, "no such family: " + id);
        if (name == null || name.isBlank()) throw new HttpErr(422, "name is required");
        f.name = name;
        return o("result", 0);
    }

    private Object applyFamily(User u, Object familyId, String name, String icon) {
        if (familyId == null) throw new HttpErr(422, "family_id is required");
        Fam f = family(num(String.valueOf(familyId)));
        if (membership(u).isPresent()) return o("result", 1);
        join(u, f, name, icon, "member", "applied");
        return o("result", 0);
    }

    /** Approves (or with approve false refuses) applications to the user's family. */
    private Object approveAll(User u, List<Integer> ids, boolean approve) {
        for (int id : ids) {
            FamUser m = famUser(u, id);
            if (!m.status.equals("applied")) throw new HttpErr(409, "family user " + id + " is not applying");
            if (approve) m.status = "joined";
            else famUsers.remove(m);
        }
        return o("result", 0);
    }

    private Object share(User u, Map<String, Object> b) {
        for (int id : ids(b.get("family_user_ids"))) famUser(u, id).shared = !Boolean.FALSE.equals(b.get("request_user_shared_flag"));
        return o("result", 0);
    }

    /** flag is edit_flag (the user may edit: it is them, or they are the parent) or self_flag. */
    private Map<String, Object> member(User u, FamUser m, String flag) {
        boolean self = m.userId == u.id;
        boolean parent = membership(u).map(x -> x.role.equals("parent")).orElse(false);
        return o("id", m.id, "role", m.role, "user_name", m.name, "icon_image_url", m.icon, flag, flag.equals("self_flag") ? self : self || parent,
                "family", o("id", m.famId, "family_name", family(m.famId).name));
    }

    private Object editMember(User u, FamUser m, Map<String, Object> b) {
        if (m.userId != u.id && !membership(u).map(x -> x.role.equals("parent")).orElse(false)) throw new HttpErr(403, "only the parent edits others");
        Object role = b.get("role");
        if (role != null && !List.of("parent", "member", "viewer").contains(role)) throw new HttpErr(422, "unknown role: " + role);
        if (b.get("user_name") != null) m.name = (String) b.get("user_name");
        if (b.get("icon_image_url") != null) m.icon = (String) b.get("icon_image_url");
        if (role != null) m.role = (String) role;
        return o("result", 0);
    }

    /** The family's walking days (last 30) and check-ins, newest first; walking items are ids user*100000+epochDay. */
    private Object timeline(User u, String pageParam) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (FamUser m : members(myFamily(u))) {
            User x = byId(m.userId);
            Map<String, Object> who = o("id", m.id, "user_name", m.name, "icon_image_url", m.icon, "family", o("id", m.famId));
            x.steps.forEach((d, n) -> {
                if (n > 0 && d.isAfter(LocalDate.now().minusDays(31)))
                    items.add(item(u, (long) x.id * 100000 + d.toEpochDay(), "walking", m.name + " walked " + n + " steps", d,
                            o("step_cnt", n), null, who, d.atTime(23, 59, 59)));
            });
            for (Booking b : bookings)
                if (b.userId == x.id && b.checkedInAt != null) {
                    Sched s = scheds.get(b.schedId);
                    items.add(item(u, 9_000_000_000L + b.id, "schedule", m.name + " joined " + s.title(), b.checkedInAt.toLocalDate(), null,
                            o("id", s.id(), "event_start_date", s.start().format(TS), "image_url", IMG + "event" + s.eventId() + ".png", "title", s.title()),
                            who, b.checkedInAt));
                }
        }
        items.sort(Comparator.comparing((Map<String, Object> i) -> (String) i.get("posted_at")).reversed());
        return page(items, pageParam, "https://api-gateway.example/senior-pf/v1/front/auth/family/timeline");
    }

    private Map<String, Object> item(User u, long id, String type, String text, LocalDate day, Object walking, Object schedule,
                                     Object who, LocalDateTime at) {
        Set<Integer> l = likes.getOrDefault(id, Set.of());
        return o("id", id, "timeline_type", type, "timeline_text", text, "timeline_sub_text", null, "target_date", day.toString(),
                "walking", walking, "schedule", schedule, "family_user", who, "timeline_like", o("likes_count", l.size(), "user_names", likers(l)),
                "like_self", l.contains(u.id), "posted_at", at.format(TS));
    }

    private String likers(Set<Integer> l) {
        return String.join(", ", l.stream().map(id -> name(byId(id))).toList());
    }

    /** Likes the item, or takes the like back. */
    private Object like(User u, long id) {
        myFamily(u);
        Set<Integer> l = likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (!l.remove(u.id)) l.add(u.id);
        return o("result", true, "likes_count", l.size(), "user_names", likers(l));
    }

    private Object familyInvitation(User u) {
        Fam f = myFamily(u);
        String text = "Join our family page \"" + f.name + "\": senior://app.example/family_page?familyId=" + f.id;
        return o("line", o("body", text), "mail", o("subject", "Invitation to " + f.name, "body", text + "\n"));
    }

    // ---- health records

    private static LocalDateTime at(Object v, String field) {
        try {
            return LocalDateTime.parse(String.valueOf(v), TS);
        } catch (RuntimeException e) {
            throw new HttpErr(422, field + " must be yyyy-MM-dd HH:mm:ss: " + v);
        }
    }

    private static int posInt(Map<String, Object> b, String k) {
        int v = b.get(k) instanceof Number n ? n.intValue() : -1;
        if (v <= 0) throw new HttpErr(422, k + " must be a positive number");
        return v;
    }

    private Rec rec(User u, String kind, int id) {
        return recs.stream().filter(x -> x.id() == id && x.userId() == u.id && x.kind().equals(kind)).findFirst()
                .orElseThrow(() -> new HttpErr(404, "no such " + kind + ": " + id));
    }

    private static boolean free(User u) {
        return "free".equals(u.plan.get("plan_type"));
    }

    /** Creates, or replaces (keeping its id) the record old; achieved_flag compares with the user's health goal. */
    private Object saveRec(User u, String kind, Rec old, Map<String, Object> b) {
        Map<String, Object> v = new LinkedHashMap<>();
        LocalDateTime at, from = null;
        Boolean achieved = null;
        switch (kind) {
            case "blood_pressure" -> {
                v.put("systolic", posInt(b, "systolic"));
                v.put("diastolic", posInt(b, "diastolic"));
                if ((Integer) v.get("systolic") <= (Integer) v.get("diastolic")) throw new HttpErr(422, "systolic must be above diastolic");
                at = at(b.get("measured_at"), "measured_at");
            }
            case "heart_rate" -> {
                v.put("heart_rate", posInt(b, "heart_rate"));
                at = at(b.get("measured_at"), "measured_at");
            }
            case "sleep_time" -> {
                from = at(b.get("sleep_in_time"), "sleep_in_time");
                at = at(b.get("wake_up_time"), "wake_up_time");
                if (!at.isAfter(from)) throw new HttpErr(422, "wake_up_time must be after sleep_in_time");
                String goal = String.valueOf(u.healthMark.get("sleeping_time"));
                if (goal.matches("\\d+:\\d{2}")) achieved = Duration.between(from, at).toMinutes() >= minutes(goal);
            }
            default -> {
                Double kg = dbl(String.valueOf(b.get("body_weight")));
                if (kg == null || kg <= 0) throw new HttpErr(422, "body_weight must be positive");
                v.put("body_weight", kg);
                at = at(b.get("measured_at"), "measured_at");
                Double goal = u.healthMark.get("weight").toString().isEmpty() ? null : dbl(u.healthMark.get("weight").toString());
                if (goal != null) achieved = kg <= goal;
            }
        }
        Rec r = new Rec(old != null ? old.id() : ++seq, u.id, kind, at, from, v);
        if (old != null) recs.set(recs.indexOf(old), r);
        else recs.add(r);
        Map<String, Object> m = o("id", r.id(), "review_dialog_flag", false, "premium_dialog_flag", free(u));
        if (!kind.equals("blood_pressure") && !kind.equals("heart_rate")) m.put("achieved_flag", achieved);
        return m;
    }

    /** Free plans may edit the last 7 days. */
    private Object recDetail(Rec r) {
        User u = byId(r.userId());
        Map<String, Object> m = o("id", r.id(), "user_id", r.userId());
        m.putAll(r.vals());
        if (r.kind().equals("sleep_time")) m.putAll(o("sleep_in_time", r.from().format(TS), "wake_up_time", r.at().format(TS), "sleeping_time", hm(minutes(r))));
        else m.put("measured_at", r.at().format(TS));
        m.put("editable_flag", !free(u) || r.day().isAfter(LocalDate.now().minusDays(7)));
        return m;
    }

    private static long minutes(Rec r) {
        return Duration.between(r.from(), r.at()).toMinutes();
    }

    private static long minutes(String hm) {
        String[] p = hm.split(":");
        return Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
    }

    private static String hm(double minutes) {
        long m = Math.round(minutes);
        return m / 60 + ":" + String.format("%02d", m % 60);
    }

    private static LocalDate target(String target) {
        return target == null || target.isBlank() ? LocalDate.now() : day(target);
    }

    /**
     * A period ("day", "week" from Monday, "month", "year") around the target date: one row per record
     * (day), per day (week, month) or per month (year), each the average of its records. Free plans see
     * day and week only (available_flag false and no rows otherwise).
     */
    private Object healthList(User u, String kind, String period, String targetParam) {
        LocalDate t = target(targetParam);
        String per = period == null ? "week" : period;
        LocalDate from = switch (per) {
            case "day" -> t;
            case "week" -> t.with(DayOfWeek.MONDAY);
            case "month" -> t.withDayOfMonth(1);
            case "year" -> t.withDayOfYear(1);
            default -> throw new HttpErr(422, "period must be day, week, month or year");
        };
        LocalDate to = switch (per) {
            case "day" -> from.plusDays(1);
            case "week" -> from.plusWeeks(1);
            case "month" -> from.plusMonths(1);
            default -> from.plusYears(1);
        };
        boolean available = !free(u) || per.equals("day") || per.equals("week");
        List<Rec> in = !available ? List.of() : recs.stream().filter(x -> x.userId() == u.id && x.kind().equals(kind)
                && !x.day().isBefore(from) && x.day().isBefore(to)).sorted(Comparator.comparing(Rec::at)).toList();
        Map<String, List<Rec>> buckets = new TreeMap<>();
        for (Rec x : in) buckets.computeIfAbsent(switch (per) {
            case "day" -> x.at().format(TS) + "#" + x.id();
            case "year" -> x.at().format(DateTimeFormatter.ofPattern("yyyy-MM"));
            default -> x.day().toString();
        }, k -> new ArrayList<>()).add(x);
        List<Object> rows = new ArrayList<>();
        buckets.forEach((k, l) -> {
            Map<String, Object> row = o("id", l.size() == 1 ? l.get(0).id() : null, "date", k.replaceAll("#.*", ""),
                    "target", per.equals("day") ? l.get(0).at().format(DateTimeFormatter.ofPattern("HH:mm")) : k);
            row.putAll(averages(kind, l));
            rows.add(row);
        });
        DateTimeFormatter slash = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        Map<String, Object> m = o("target", t.toString(), "display_target", switch (per) {
            case "day" -> t.format(slash);
            case "week" -> from.format(slash) + " - " + to.minusDays(1).format(slash);
            case "month" -> from.format(DateTimeFormatter.ofPattern("yyyy/MM"));
            default -> String.valueOf(from.getYear());
        });
        Map<String, Object> avg = averages(kind, in);
        m.put("average", in.isEmpty() ? null : kind.equals("blood_pressure") ? avg.get("systolic") + "/" + avg.get("diastolic") : avg.values().iterator().next());
        if (kind.equals("blood_pressure")) {
            m.put("systolic_range", range(in, "systolic"));
            m.put("diastolic_range", range(in, "diastolic"));
        }
        m.putAll(o("data", rows, "available_flag", available));
        if (!kind.equals("sleep_time")) m.put("enterable_flag", !from.isAfter(LocalDate.now()));
        m.put("user_plan", List.of(u.plan));
        return m;
    }

    private static Map<String, Object> averages(String kind, List<Rec> l) {
        if (kind.equals("sleep_time")) return o("sleeping_time", l.isEmpty() ? null : hm(l.stream().mapToLong(StubBackend::minutes).average().orElse(0)));
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : kind.equals("blood_pressure") ? List.of("systolic", "diastolic") : List.of("heart_rate"))
            m.put(k, l.isEmpty() ? null : String.valueOf(Math.round(l.stream().mapToInt(x -> (Integer) x.vals().get(k)).average().orElse(0))));
        return m;
    }

    private static String range(List<Rec> l, String k) {
        if (l.isEmpty()) return null;
        java.util.IntSummaryStatistics s = l.stream().mapToInt(x -> (Integer) x.vals().get(k)).summaryStatistics();
        return s.getMin() + "-" + s.getMax();
    }

    /** The night that ended on the target day. */
    private Object sleepDay(User u, String targetParam) {
        LocalDate t = target(targetParam);
        Rec r = recs.stream().filter(x -> x.userId() == u.id && x.kind().equals("sleep_time") && x.day().equals(t)).reduce((a, b) -> b).orElse(null);
        return o("id", r == null ? null : r.id(), "target", t.toString(), "display_target", t.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")),
                "sleep_in_time", r == null ? null : r.from().format(TS), "wake_up_time", r == null ? null : r.at().format(TS),
                "sleeping_time", r == null ? null : hm(minutes(r)), "available_flag", true, "enterable_flag", !t.isAfter(LocalDate.now()),
                "user_plan", List.of(u.plan));
    }

    private Object height(User u, Object cm) {
        Double h = cm instanceof Number n ? n.doubleValue() : null;
        if (h == null || h <= 0) throw new HttpErr(422, "body_height must be positive");
        String t = now().format(TS);
        u.height = o("id", u.height == null ? ++seq : u.height.get("id"), "user_id", u.id, "body_height", h,
                "created_at", u.height == null ? t : u.height.get("created_at"), "updated_at", t);
        return u.height;
    }

    /** Goals: a weight in kg and a sleeping time "H:mm". */
    private Object healthMark(User u, Map<String, Object> b) {
        String w = String.valueOf(b.get("weight")), s = String.valueOf(b.get("sleeping_time"));
        if (!w.isEmpty() && dbl(w) == null || !s.isEmpty() && !s.matches("\\d+:\\d{2}")) throw new HttpErr(422, "weight is kg, sleeping_time H:mm");
        u.healthMark.putAll(o("weight", w, "sleeping_time", s));
        return u.healthMark;
    }
}
