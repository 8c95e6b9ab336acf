package stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back-end servers (the handlers behind SeniorStubServer). Everything is
 * kept in memory and answered from what the requests send and what was stored before.
 *
 * It seeds, in seed() below and nowhere else: 3 facilities, 5 events with 6 schedules (dates
 * relative to the day the server starts; one schedule is already past), 2 coupons that every new
 * user is given, 3 notices, 3 stamp rallies, 1 group that every user is invited to, the member
 * profile that member.example reports for a new member token, the static init-contents, GPS
 * agreement and inquiry-mail documents, and an app config with no forced update and no maintenance.
 * Users are keyed by the token in "Authorization: OAuth2 <token>" (an empty token gets 401 on auth/
 * paths). A user's plan is "free" until POST /__admin/plan sets it.
 *
 * Rules it applies: walking gives 1 point per full 1000 steps a day (at most 10, re-uploads replace
 * the day), a weight record gives 1 point a day, an online check-in gives the event's grant_point;
 * a "point" payment spends the member's points; a coupon takes discount_rate percent off the fee;
 * listing notices marks the listed ones read unless read_flag is 0/false.
 *
 * Admin endpoints for tests (any host, JSON bodies): POST /__admin/app-config ({"ios":..,"android":..}
 * or {"isMaintenance":b,"message":s,"forceUpdate":[..],"platform":"android"}), POST /__admin/plan
 * ({"token","plan_type","plan_end_date","mst_user_plan_id","plan_name"}), POST /__admin/member
 * ({"token", UserInfoData fields}), POST /__admin/notice ({"title","description","deeplink"}),
 * POST /__admin/reset (back to the seed).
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

    record Notice(String id, String title, String desc, String deeplink, LocalDateTime at) {}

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
            return sp < 0 ? a : a.substring(sp + 1).trim();
        }
    }

    record Resp(int code, Object body) {}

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
    private final Map<String, Object> memberSeed = new LinkedHashMap<>();
    private Map<String, Object> initContents, appConfig;
    private final Map<String, String[]> devices = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, Object[]> preStores = new LinkedHashMap<>();
    private int seq;

    StubBackend() {
        seed();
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
        notices.add(new Notice("1", "Welcome", "Thank you for using the app.", null, day.minusDays(7).withHour(9)));
        notices.add(new Notice("2", "New events", "New walking events have been added.", "https://senior.portal.example/event_detail/?scheduleId=101", day.minusDays(3).withHour(9)));
        notices.add(new Notice("3", "Maintenance finished", "Scheduled maintenance has finished.", null, day.minusDays(1).withHour(9)));
        rallies.add(new Rally(1, "Spring Event Rally", "booking", "Join three different events.", 50, day.minusDays(10), day.plusDays(20),
                List.of(new Object[] {1, "Morning Walking Club", 1}, new Object[] {2, "Chair Yoga", 2}, new Object[] {3, "Online Brain Training", 3})));
        rallies.add(new Rally(2, "Facility Tour", "facility", "Visit every facility.", 30, day.plusDays(15), day.plusDays(45),
                List.of(new Object[] {4, "Midori Community Center", 1}, new Object[] {5, "Sakura Sports Hall", 2}, new Object[] {6, "Aozora Park Plaza", 3})));
        rallies.add(new Rally(3, "Winter Special", "special", "Winter campaign stamps.", 20, day.minusDays(60), day.minusDays(30),
                List.of(new Object[] {7, "Winter stamp 1", 0}, new Object[] {8, "Winter stamp 2", 0})));
        group.putAll(o("id", 1, "group_name", "Minato Walking Group", "group_type", "moe", "grouping_name", "moe2021"));
        memberSeed.putAll(o("lastName", "Yamada", "firstName", "Hanako", "firstNameKataKana", "ハナコ", "lastNameKataKana", "ヤマダ",
                "sex", 1, "birthDay", "1950/04/01", "zip", "1600023", "prefecture", "Tokyo", "city", "Shinjuku",
                "street", "Nishi-Shinjuku 2-2-2", "fullAddress", "Tokyo Shinjuku Nishi-Shinjuku 2-2-2", "tel", "03-1234-5678",
                "keitai", "090-1234-5678", "emailAddress", "hanako.yamada@mail.example"));
        List<Object> banners = List.of(o("image", IMG + "banner1.png", "link", "https://senior.portal.example/campaign/1"));
        initContents = o(
                "menuView", o("menuCategories", List.of(
                        o("name", "Points", "image", IMG + "menu-points.png", "link", "https://senior.portal.example/point_history/"),
                        o("name", "Coupons", "image", IMG + "menu-coupons.png", "link", "https://senior.portal.example/coupon_list/"),
                        o("name", "Stamp rallies", "image", IMG + "menu-rally.png", "link", "https://senior.portal.example/stamp_rally/"))),
                "eventView", o("eventDetail", List.of(o("noteImage", IMG + "note.png", "noteLink", "https://senior.portal.example/notes/"))),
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
            throw new HttpErr(404, "no such resource: " + r.host() + p);
        } catch (HttpErr e) {
            return new Resp(e.code, o("result", e.result != null ? e.result : "NG", "error", e.getMessage(), "message", e.getMessage()));
        }
    }

    private static Matcher m(Req r, String method, String regex, String path) {
        if (!r.method().equals(method)) return null;
        Matcher x = Pattern.compile(regex).matcher(path);
        return x.matches() ? x : null;
    }

    private Object senior(Req r, String p) {
        Matcher g;
        boolean auth = p.startsWith("v1/front/auth/");
        User u = auth ? user(r) : null;
        if ((g = m(r, "GET", "v1/front/(auth/)?schedule", p)) != null) return eventList(r, u);
        if ((g = m(r, "GET", "v1/front/(auth/)?schedule/(\\d+)", p)) != null) return o("data", event(sched(num(g.group(2))), u, null, null));
        if ((g = m(r, "GET", "v1/front/(auth/)?facility", p)) != null) return facilityList(r);
        if ((g = m(r, "GET", "v1/front/(auth/)?facility/(\\d+)", p)) != null) return facility(fac(num(g.group(2))), null, null, true, u);
        if (m(r, "GET", "v1/front/auth/start/?", p) != null) return start(u);
        if (m(r, "GET", "v1/front/auth/profile", p) != null) return profile(u, r.q("imei"));
        if (m(r, "GET", "v1/front/profile", p) != null) {
            String[] d = devices.get(r.q("imei"));
            return o("senior_id", d == null ? null : d[1]);
        }
        if (m(r, "POST", "v1/front/auth/user", p) != null || m(r, "PUT", "v1/front/auth/user/update", p) != null) return saveUser(u, r);
        if ((g = m(r, "POST", "v1/front/(auth/)?device", p)) != null) return device(r, u);
        if (m(r, "POST", "v1/front/auth/booking_payment_step/pre_store/?", p) != null) return preStore(u, r);
        if (m(r, "POST", "v1/front/auth/booking/?", p) != null) return o("id", book(u, r, false).id);
        if (m(r, "PUT", "v1/front/auth/booking/cancel", p) != null) return o("id", cancel(u, num(r.f("id"))).id);
        if (m(r, "GET", "v1/front/auth/booking", p) != null) return bookingList(u, "upcoming", r.q("page"));
        if ((g = m(r, "GET", "v1/front/auth/booking/(cancelled|attended)", p)) != null) return bookingList(u, g.group(1), r.q("page"));
        if ((g = m(r, "GET", "v1/front/auth/booking/accept_check/(\\d+)", p)) != null) return acceptCheck(u, num(g.group(1)));
        if ((g = m(r, "PUT", "v1/front/auth/checkin/online_schedule/(\\d+)", p)) != null) return checkIn(u, num(g.group(1)));
        if (m(r, "GET", "v1/front/auth/user_action/total_point", p) != null) return totalPoints(u);
        if ((g = m(r, "GET", "v1/front/auth/user_action/(\\d{4})-(\\d{1,2})", p)) != null) return pointHistory(u, num(g.group(1)), num(g.group(2)));
        if (m(r, "GET", "v1/front/auth/user/info_check", p) != null) return infoCheck(u);
        if (m(r, "GET", "v1/front/auth/user/exist", p) != null) return o("id", u.registered ? u.id : null);
        if (m(r, "GET", "v1/front/auth/user_coupon", p) != null) return couponList(u);
        if ((g = m(r, "GET", "v1/front/auth/user_coupon/(\\d+)", p)) != null) return userCoupon(u, ucoupon(u, num(g.group(1))));
        if (m(r, "GET", "v1/front/auth/notice/unread_count", p) != null) return o("unread", unread(u));
        if (m(r, "GET", "v1/front/auth/notice", p) != null) return noticeList(u, r);
        if ((g = m(r, "GET", "v1/front/belvetix/(\\d+)", p)) != null) return rally(rally(num(g.group(1))));
        if ((g = m(r, "GET", "v1/front/belvetix/([^/]+)/([^/]+)", p)) != null) return rallyList(g.group(1), g.group(2), r.q("page"));
        if ((g = m(r, "GET", "v1/front/auth/belvetix/sheet/(\\d+)", p)) != null) return sheet(u, rally(num(g.group(1))));
        if (m(r, "PUT", "v1/front/auth/moe/entry", p) != null) return groupEntry(u, r.f("entry_status"));
        if (m(r, "POST", "v1/front/auth/walking", p) != null) return walking(u, r);
        if (m(r, "POST", "v1/front/auth/weight", p) != null) return weight(u, r);
        throw new HttpErr(404, "no such endpoint: " + r.method() + " " + p);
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
            for (Object c : new Object[] {facs, scheds, devices, users, preStores, group, memberSeed}) ((Map<?, ?>) c).clear();
            couponSeed.clear();
            notices.clear();
            rallies.clear();
            bookings.clear();
            seq = 0;
            seed();
            return o("result", "OK");
        }
        if (!(r.json() instanceof Map<?, ?> b)) throw new HttpErr(400, "JSON object expected");
        Map<String, Object> body = (Map<String, Object>) b;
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
                        String.valueOf(body.getOrDefault("description", "")), (String) body.get("deeplink"), now());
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

    private User userFor(String token) {
        if (token == null || token.isEmpty() || token.equals("null")) throw new HttpErr(400, "token required");
        return users.computeIfAbsent(token, t -> {
            User u = new User();
            u.id = users.size() + 1;
            u.token = t;
            u.memberNo = String.format("M%09d", u.id);
            u.member.putAll(memberSeed);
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
        return fromLat == null || fromLng == null ? null : String.format(Locale.ROOT, "%.1f", km(lat, lng, fromLat, fromLng));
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
                bookingCoupons.add(o("coupon_id", c.id, "coupon_discount", discount, "discount_after_fee", s.fee() - discount));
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
        if (dry) return b;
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

    private int balance(User u) {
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
        Map<String, Object> res = page(all, pageParam, path);
        Map<?, ?> meta = (Map<?, ?>) res.get("meta");
        int p = (Integer) meta.get("current_page"), last = (Integer) meta.get("last_page");
        res.put("links", o("first", path + "?page=1", "last", path + "?page=" + last, "prev", p > 1 ? path + "?page=" + (p - 1) : null,
                "next", p < last ? path + "?page=" + (p + 1) : null));
        return res;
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
}
