package stub;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the sign-in and partner servers the login SDK, the member-information client, the
 * point-card SDK and the SMS authentication call (login.example and its staging twin, verify.example,
 * 24x7.app.example / api.example engine APIs, portal.example SDK files), and the analytics SDK's
 * event collector (rat.example, and events.example where the auto-started tracker posts). Part of StubBackend: users
 * are StubBackend's, keyed by the access tokens issued here, so names and points match the other APIs.
 *
 * Seeds: the privacy-notice version (privacy.company.example/date/generic.txt, plain text), one
 * member account ("hanako" / "hanako-pass", Yamada Hanako with her address, phone and e-mail: the
 * data member.example reports for her tokens), the login SDK's client (CLIENT_ID_PLACEHOLDER with its
 * secret), one registered point-card partner app
 * ("senior-app" / the app key placeholder of App), one incompatible device model ("Blocked Phone"), two banners
 * (an image linking to a page, a text whose tap shows its details) and three campaigns for Android (one running, one ended, one not started).
 *
 * Rules: engine/token (password) checks the client, the account and a solved proof-of-work
 * challenge (fetched from verify.example /v1.0/c, parameters from /v1.0/m; the guess must start
 * with the key and its seeded MurmurHash3 must hit the mask; each challenge is used once); the
 * OpenID exchange (engine/token, authorization_code) needs the client's ephemeral EC public key
 * (r10_cepk, X.509, URL-safe Base64), takes a code once (invalid_grant otherwise) and adds an ID
 * token signed HS256 with the client secret under key id ID_TOKEN_KID; a
 * refresh token is used once and retires its access token; token_cancel retires a token; every
 * engine API needs a live access token ("OAuth2 <token>") and the point-partner APIs also the
 * registered app id and key (401 otherwise). A one-time barcode number is new on every request,
 * retires the previous one and renews after 5 minutes. RequestSMSAuthCode issues a 6-digit PIN
 * for a mobile number (070/080/090 and 8 digits); no SMS is sent, POST /__admin/sms-pin {"token"}
 * returns it. Five wrong PINs lock the number for 30 minutes. The collector's GET / sets an rp cookie
 * and a POST / of a JSON array keeps its events.
 *
 * Admin (JSON): account {"username","password", and the account's UserInfoData fields, e.g.
 * "lastName","firstName","emailAddress"}; token {"username"} issues tokens as a login would;
 * auth-code {"username"} issues an authorization code for the OpenID exchange; sms-pin {"token"};
 * limited-points {"token","points","days"} gives limited-time points ending in days days;
 * rat-events {} returns {"events":[..]}, the collector's events in the order received.
 */
final class PartnerBackend {
    static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
    static final String CLIENT_SECRET = Base64.getEncoder().withoutPadding()
            .encodeToString("CLIENT_SECRET_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final DateTimeFormatter ISO_Z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final Pattern ENGINE = Pattern.compile("/engine/api/(\\w+)/(\\w+)(/\\d+)?/?");
    static final String PRIVACY_VERSION = "20240401";
    static final Pattern MOBILE = Pattern.compile("0[789]0\\d{8}");
    static final String ID_TOKEN_KID = "stub-id-token-key-1";

    private final StubBackend db;
    private final Random random = new Random();

    static final class Tok {
        String user, access, refresh, scope;
    }

    /** A proof-of-work challenge: key, mask and seed, for one page, used once. */
    record Challenge(String pageId, String key, String mask, long seed) {}

    static final class Sms {
        String tel, pin;
        int wrong;
        boolean verified;
        LocalDateTime lockedUntil;
    }

    private final Map<String, String> accounts = new LinkedHashMap<>();
    /** The member data of each account, by user name. */
    private final Map<String, Map<String, Object>> people = new LinkedHashMap<>();
    private final Set<String> loggedInBefore = new HashSet<>();
    private final Map<String, Tok> tokens = new LinkedHashMap<>();
    private final Map<String, Tok> refresh = new LinkedHashMap<>();
    private final Map<String, Challenge> challenges = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> apps = new LinkedHashMap<>();
    private final Set<String> blockedModels = new HashSet<>();
    private final Map<String, Sms> sms = new LinkedHashMap<>();
    private final Map<String, Object[]> barcodes = new LinkedHashMap<>();
    private final Map<String, List<Object[]>> limited = new LinkedHashMap<>();
    private final Set<String> regsystem = new HashSet<>();
    private final List<Object> ratEvents = new ArrayList<>();
    private int seq;

    PartnerBackend(StubBackend db) {
        this.db = db;
        seed();
    }

    void reset() {
        for (Map<?, ?> m : List.of(accounts, people, tokens, refresh, challenges, codes, apps, sms, barcodes, limited)) m.clear();
        loggedInBefore.clear();
        blockedModels.clear();
        regsystem.clear();
        ratEvents.clear();
        seq = 0;
        seed();
    }

    private void seed() {
        accounts.put("hanako", "hanako-pass");
        people.put("hanako", StubBackend.o("lastName", "Yamada", "firstName", "Hanako", "firstNameKataKana", "ハナコ", "lastNameKataKana", "ヤマダ",
                "sex", 1, "birthDay", "1950/04/01", "zip", "1600023", "prefecture", "Tokyo", "city", "Shinjuku",
                "street", "Nishi-Shinjuku 2-2-2", "fullAddress", "Tokyo Shinjuku Nishi-Shinjuku 2-2-2", "tel", "03-1234-5678",
                "keitai", "090-1234-5678", "emailAddress", "hanako.yamada@mail.example"));
        apps.put("senior-app", "POINT_CARD_APP_KEY_PLACEHOLDER");
        blockedModels.add("Blocked Phone");
    }

    private static StubBackend.Resp err(int code, String error, String description) {
        return new StubBackend.Resp(code, StubBackend.o("error", error, "error_description", description));
    }

    private static StubBackend.Resp ok(Object body) {
        return new StubBackend.Resp(200, body);
    }

    private static Map<String, Object> value(String v) {
        return StubBackend.o("value", v);
    }

    /** The member data of account user (none for an account made without it). */
    Map<String, Object> person(String user) {
        return people.getOrDefault(user, Map.of());
    }

    /** The answer for a request this stand-in serves, or null when it is not one of its paths. */
    StubBackend.Resp handle(StubBackend.Req r) {
        String h = r.host(), p = r.path();
        if ((h.equals("rat.example") || h.equals("events.example")) && p.equals("/")) return collect(r);
        if (h.endsWith("verify.example") && p.startsWith("/v1.0/")) return verify(r, p.substring(6));
        if (p.equals("/engine/token") || p.equals("/engine/gtoken")) return token(r);
        if (p.equals("/engine/token_cancel")) {
            Tok t = tokens.remove(String.valueOf(r.f("access_token")));
            if (t != null) refresh.remove(t.refresh);
            return ok(StubBackend.o("result", t != null));
        }
        // the login SDK's privacy-notice version: the date of the notice in force
        if (h.equals("privacy.company.example") && p.equals("/date/generic.txt")) return ok(new StubBackend.Text(PRIVACY_VERSION + "\n"));
        if (h.equals("portal.example") && p.equals("/sp/inc/app_sdk/banner/pointpartner_appli_banner.json")) return ok(banners());
        if (h.equals("portal.example") && p.equals("/sp/inc/output/app/pointpartner_appli_new_campaign.json")) return ok(campaigns());
        Matcher m = ENGINE.matcher(p);
        if (!m.matches()) return null;
        Tok t = tokens.get(r.token());
        if (t == null) return err(401, "invalid_token", "access token is invalid or expired");
        StubBackend.User u = db.userFor(t.access);
        String api = m.group(1), method = m.group(2);
        switch (api) {
            case "MemberInformation" -> {
                return switch (method) {
                    case "GetName" -> ok(StubBackend.o("nickName", u.member.get("nickName"), "lastName", u.member.get("lastName"),
                            "firstName", u.member.get("firstName"), "firstNameKataKana", u.member.get("firstNameKataKana"),
                            "lastNameKataKana", u.member.get("lastNameKataKana")));
                    case "GetPoint" -> points(u, t);
                    case "GetLimitedTimePoint" -> limitedPoints(t);
                    default -> err(404, "not_found", "no such API: " + method);
                };
            }
            case "GlobalMemberInformation" -> {
                if (method.equals("GetName")) return ok(StubBackend.o("lastName", u.member.get("lastName"), "firstName", u.member.get("firstName"),
                        "firstNameKana", u.member.get("firstNameKataKana"), "lastNameKana", u.member.get("lastNameKataKana"), "middleName", ""));
                if (method.equals("CreateRegsystem")) {
                    if (r.f("mallId") == null) return err(400, "invalid_request", "mallId is required");
                    return ok(StubBackend.o("result", regsystem.add(t.user + "@" + r.f("mallId"))));
                }
                return err(404, "not_found", "no such API: " + method);
            }
            case "IdInformation" -> {
                if (method.equals("GetEncryptedEasyId")) return ok(StubBackend.o("easyId", sha256("easyid:" + u.memberNo)));
                return err(404, "not_found", "no such API: " + method);
            }
            case "PointPartner" -> {
                String appId = r.f("app_id");
                if (appId == null || !String.valueOf(r.f("app_key")).equals(apps.get(appId)))
                    return err(401, "invalid_client", "app is not registered");
                return ok(partner(r, method, u, t));
            }
            default -> {
                return err(404, "not_found", "no such API: " + api);
            }
        }
    }

    // ---- sign-in

    private StubBackend.Resp token(StubBackend.Req r) {
        String grant = String.valueOf(r.f("grant_type"));
        if (!CLIENT_ID.equals(r.f("client_id")) || (!grant.equals("authorization_code") && !CLIENT_SECRET.equals(r.f("client_secret"))))
            return err(401, "invalid_client", "client has no permission to publish token");
        String scope = r.f("scope") == null ? "" : r.f("scope");
        switch (grant) {
            case "password", "global_id" -> {
                String user = r.f("username");
                if (user == null || r.f("password") == null) return err(400, "invalid_request", "required parameter is wrong");
                if (grant.equals("password")) {
                    String problem = checkChallenge(r.f("challenger_parameters"));
                    if (problem != null) return err(400, "invalid_request", problem);
                }
                if (!r.f("password").equals(accounts.get(user))) return err(400, "invalid_grant", "username or password is wrong");
                boolean first = loggedInBefore.add(user);
                return ok(issue(user, scope, first));
            }
            case "refresh_token" -> {
                Tok old = refresh.remove(String.valueOf(r.f("refresh_token")));
                if (old == null) return err(400, "invalid_grant", "refresh token is invalid");
                tokens.remove(old.access);
                return ok(issue(old.user, scope.isEmpty() ? old.scope : scope, false));
            }
            case "authorization_code" -> {
                if (!isEcKey(r.f("r10_cepk"))) return err(400, "invalid_request", "r10_cepk is not an EC public key");
                String user = codes.remove(String.valueOf(r.f("code")));
                if (user == null) return err(400, "invalid_grant", "authorization code is invalid or used");
                Map<String, Object> out = issue(user, scope.isEmpty() ? "openid" : scope, false);
                out.put("id_token", idToken(user));
                return ok(out);
            }
            default -> {
                return err(400, "unsupported_grant_type", "grant type " + grant + " is not supported");
            }
        }
    }

    private Map<String, Object> issue(String user, String scope, boolean first) {
        Tok t = new Tok();
        t.user = user;
        t.scope = scope;
        t.access = "at-" + user + "-" + (++seq) + "-" + Integer.toHexString(random.nextInt());
        t.refresh = "rt-" + user + "-" + seq + "-" + Integer.toHexString(random.nextInt());
        tokens.put(t.access, t);
        refresh.put(t.refresh, t);
        // the member behind every token of one account is the same StubBackend user
        db.alias(t.access, "member:" + user);
        return StubBackend.o("access_token", t.access, "refresh_token", t.refresh, "token_type", "BEARER",
                "expires_in", 3600, "scope", scope, "is_first_time", first);
    }

    private static boolean isEcKey(String cepk) {
        try {
            KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getUrlDecoder().decode(cepk)));
            return true;
        } catch (NullPointerException | IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }

    /** A compact ID token for user: header with ID_TOKEN_KID, iss/sub/aud/iat/exp claims, HS256 signature. */
    private static String idToken(String user) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        String signed = b64.encodeToString(Json.write(StubBackend.o("alg", "HS256", "typ", "JWT", "kid", ID_TOKEN_KID))
                .getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(Json.write(StubBackend.o("iss", "https://login.example",
                "sub", sha256(user).substring(0, 16), "aud", CLIENT_ID, "iat", now, "exp", now + 3600)).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CLIENT_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubBackend.Resp verify(StubBackend.Req r, String p) {
        if (p.equals("c") && r.method().equals("POST")) {
            Object body = r.json();
            Object pid = body instanceof Map<?, ?> b ? b.get("pid") : null;
            if (pid == null || String.valueOf(pid).isEmpty()) return ok(StubBackend.o("error", "pid is required"));
            String cid = "cid-" + (++seq) + "-" + Integer.toHexString(random.nextInt());
            challenges.put(cid, new Challenge(String.valueOf(pid), "k" + Integer.toHexString(random.nextInt(0x10000)),
                    String.format("%04x", random.nextInt(0x10000)), random.nextInt(Integer.MAX_VALUE)));
            return ok(StubBackend.o("result", StubBackend.o("cid", cid, "ctype", 127)));
        }
        if (p.equals("m") && r.method().equals("GET")) {
            Challenge c = challenges.get(String.valueOf(r.q("cid")));
            if (c == null) return new StubBackend.Resp(404, StubBackend.o("error", "no such challenge"));
            return ok(StubBackend.o("key", c.key(), "mask", c.mask(), "seed", c.seed()));
        }
        return new StubBackend.Resp(404, StubBackend.o("error", "no such resource: " + p));
    }

    /** Null when the sent solved challenge is right; else what is wrong with it. */
    private String checkChallenge(String json) {
        if (json == null) return "challenge is required";
        Object o;
        try {
            o = Json.parse(json);
        } catch (IllegalArgumentException e) {
            return "challenge is malformed";
        }
        if (!(o instanceof Map<?, ?> m)) return "challenge is malformed";
        Challenge c = challenges.remove(String.valueOf(m.get("challengeId")));
        if (c == null) return "challenge is unknown or used";
        if (!c.pageId().equals(m.get("pageIdentifier"))) return "challenge is for another page";
        String guess = String.valueOf(m.get("challengeResult"));
        byte[] b = guess.getBytes(StandardCharsets.US_ASCII);
        if (b.length != 16 || !guess.startsWith(c.key())) return "challenge result is wrong";
        return hash(b, c.seed()) == Long.parseLong(c.mask(), 16) ? null : "challenge result is wrong";
    }

    /** Top 16 bits of the sum of the two halves of the seeded MurmurHash3 x64 128 of one 16-byte block. */
    static long hash(byte[] b, long seed) {
        long k1 = 0, k2 = 0;
        for (int i = 7; i >= 0; i--) {
            k1 = k1 << 8 | (b[i] & 0xFFL);
            k2 = k2 << 8 | (b[i + 8] & 0xFFL);
        }
        long c1 = 0x87c37b91114253d5L, c2 = 0x4cf5ad432745937fL;
        long h1 = seed ^ Long.rotateLeft(k1 * c1, 31) * c2;
        h1 = (Long.rotateLeft(h1, 27) + seed) * 5 + 0x52dce729;
        long h2 = seed ^ Long.rotateLeft(k2 * c2, 33) * c1;
        h2 = (Long.rotateLeft(h2, 31) + h1) * 5 + 0x38495ab5;
        h1 ^= 16;
        h2 ^= 16;
        h1 += h2;
        h2 += h1;
        return (fmix(h1) + fmix(h2)) >>> 48;
    }

    private static long fmix(long k) {
        k = (k ^ k >>> 33) * 0xff51afd7ed558ccdL;
        k = (k ^ k >>> 33) * 0xc4ceb9fe1a85ec53L;
        return k ^ k >>> 33;
    }

    // ---- points, barcode, SMS

    private StubBackend.Resp points(StubBackend.User u, Tok t) {
        int bal = db.balance(u);
        int lim = limitedTotal(t);
        // rank by points held: 0 regular, 1 silver from 200, 2 gold from 1000, 3 platinum from 5000
        int rank = bal >= 5000 ? 3 : bal >= 1000 ? 2 : bal >= 200 ? 1 : 0;
        return ok(StubBackend.o("fixedPoint", bal, "temporaryPoint", 0, "futurePoint", 0, "limitedPoint", lim, "rank", rank, "cash", 0));
    }

    private int limitedTotal(Tok t) {
        LocalDateTime now = StubBackend.now();
        return limited.getOrDefault(t.user, List.of()).stream().filter(x -> ((LocalDateTime) x[1]).isAfter(now)).mapToInt(x -> (int) x[0]).sum();
    }

    private StubBackend.Resp limitedPoints(Tok t) {
        LocalDateTime now = StubBackend.now();
        List<Object> info = new ArrayList<>();
        for (Object[] x : limited.getOrDefault(t.user, List.of()))
            if (((LocalDateTime) x[1]).isAfter(now))
                info.add(StubBackend.o("termPoint", x[0], "termEnd", ((LocalDateTime) x[1]).atZone(ZoneId.systemDefault()).format(ISO)));
        return ok(StubBackend.o("termPointInfo", info, "termPointTotal", limitedTotal(t), "truncated", false));
    }

    private Object partner(StubBackend.Req r, String method, StubBackend.User u, Tok t) {
        switch (method) {
            case "GetOTBNumber" -> {
                LocalDateTime renew = StubBackend.now().plusMinutes(5);
                String number = String.format("9%015d", Math.floorMod(random.nextLong(), 1_000_000_000_000_000L));
                barcodes.put(t.user, new Object[] {number, renew}); // the previous number is no longer valid
                return StubBackend.o("result_status", value("SUCCESS"), "result_detail", value(""), "barcode_number", number,
                        "renew_after", renew.atZone(ZoneId.systemDefault()).format(ISO_Z), "points_usable", db.balance(u) > 0 ? 1 : 0);
            }
            case "CheckDeviceCompatibility" -> {
                String model = r.f("device_model");
                if (model == null) return StubBackend.o("result_status", value("INPUT_ERROR"));
                boolean blocked = blockedModels.contains(model);
                return StubBackend.o("result_status", value("SUCCESS"), "compatibility_status", blocked ? 1 : 0,
                        "compatibility_message", blocked ? "This device cannot show the point card barcode." : "");
            }
            case "GetMemberInfo" -> {
                return StubBackend.o("result_status", value("SUCCESS"), "registration_complete", u.member.get("lastName") != null);
            }
            case "RegisterMailMagazine" -> {
                u.member.put("mailMagazine", true);
                return StubBackend.o("result_status", value("SUCCESS"));
            }
            case "RequestSMSAuthCode", "VerifySMSAuthCode", "CheckSMSAuthStatus" -> {
                return sms(r, method, t);
            }
            default -> throw new StubBackend.HttpErr(404, "no such API: " + method);
        }
    }

    private Map<String, Object> sms(StubBackend.Req r, String method, Tok t) {
        Sms s = sms.computeIfAbsent(t.user, k -> new Sms());
        LocalDateTime now = StubBackend.now();
        if (s.lockedUntil != null && s.lockedUntil.isAfter(now))
            return smsAnswer("LOCKED", "AUTH_LOCK", (int) java.time.Duration.between(now, s.lockedUntil).getSeconds());
        switch (method) {
            case "RequestSMSAuthCode" -> {
                String tel = r.f("tel_no");
                if (tel == null) return StubBackend.o("result_status", value("INPUT_ERROR"));
                if (!MOBILE.matcher(tel).matches()) return smsAnswer("INVALID_PHONE_NUMBER", null, 0);
                s.tel = tel;
                s.pin = String.format("%06d", random.nextInt(1_000_000));
                s.wrong = 0;
                s.verified = false;
                return smsAnswer("NEED_VERIFICATION", null, 0);
            }
            case "VerifySMSAuthCode" -> {
                if (s.pin == null) return smsAnswer("NEED_AUTHENTICATION", null, 0);
                if (!s.pin.equals(r.f("code"))) {
                    if (++s.wrong >= 5) {
                        s.lockedUntil = now.plusMinutes(30);
                        s.pin = null;
                        return smsAnswer("LOCKED", "AUTH_LOCK", 1800);
                    }
                    return smsAnswer("WRONG_CODE", null, 0);
                }
                s.verified = true;
                s.pin = null;
                return smsAnswer("VERIFIED", null, 0);
            }
            default -> {
                return smsAnswer(s.verified ? "AUTHENTICATED" : s.pin != null ? "NEED_VERIFICATION" : "NEED_AUTHENTICATION", null, 0);
            }
        }
    }

    private static Map<String, Object> smsAnswer(String status, String lockType, int countdown) {
        Map<String, Object> m = StubBackend.o("result_status", value("SUCCESS"), "result_detail", value(""), "auth_status", status);
        if (lockType != null) {
            m.put("lock_type", lockType);
            m.put("lock_countdown", countdown);
        }
        return m;
    }

    // ---- SDK files on portal.example

    private static Map<String, Object> banners() {
        return StubBackend.o("data", List.of(
                StubBackend.o("type", 1, "image", StubBackend.IMG + "rpc-banner1.png", "description", "Double points this week",
                        "details", "Earn double points at partner stores.", "url", "https://pointcard.example/campaign/double/"),
                StubBackend.o("type", 3, "image", StubBackend.IMG + "rpc-banner2.png", "description", "Use your points",
                        "details", "Points can pay for events.", "url", "https://pointcard.example/campaign/use/")));
    }

    private static Map<String, Object> campaigns() {
        LocalDateTime day = java.time.LocalDate.now().atStartOfDay();
        List<Object> all = new ArrayList<>();
        Object[][] seeds = {
                {"Point card sign-up bonus", -10, 20, 1}, {"Summer partner campaign", -60, -30, 2}, {"New year campaign", 10, 40, 3}};
        for (Object[] c : seeds) {
            LocalDateTime start = day.plusDays((int) c[1]), end = day.plusDays((int) c[2]);
            // only running campaigns are listed
            if (start.isAfter(StubBackend.now()) || end.isBefore(StubBackend.now())) continue;
            all.add(StubBackend.o("title", c[0], "type", "campaign", "description", c[0] + ": see the terms for details.",
                    "start_datetime_v2", start.atZone(ZoneId.systemDefault()).format(ISO_Z),
                    "end_datetime_v2", end.atZone(ZoneId.systemDefault()).format(ISO_Z),
                    "link", "https://pointcard.example/campaign/" + c[3] + "/", "image", StubBackend.IMG + "rpc-campaign" + c[3] + ".png",
                    "sc_code", "rpc_cp_" + c[3], "device_v2", 2, "browser", 0, "priority", c[3], "tags", "new,point"));
        }
        return StubBackend.o("data", all);
    }

    /** The analytics collector: a GET only hands out the rp cookie the tracker waits for, a POST is a batch of events. */
    private StubBackend.Resp collect(StubBackend.Req r) {
        if (r.method().equals("GET")) {
            return new StubBackend.Resp(200, new StubBackend.Text(""), Map.of("Set-Cookie", "rp=" + Long.toHexString(random.nextLong()) + "; Path=/"));
        }
        if (!r.method().equals("POST")) throw new StubBackend.HttpErr(405, "GET or POST expected");
        if (!(r.json() instanceof List<?> batch)) throw new StubBackend.HttpErr(400, "JSON array expected");
        ratEvents.addAll(batch);
        return ok(new StubBackend.Text(""));
    }

    // ---- admin

    /** Answers an admin path of this stand-in, or null when it is not one. */
    Object admin(String p, Map<String, Object> body) {
        switch (p) {
            case "account" -> {
                accounts.put(String.valueOf(body.get("username")), String.valueOf(body.get("password")));
                Map<String, Object> person = new LinkedHashMap<>(body);
                person.keySet().removeAll(List.of("username", "password"));
                people.put(String.valueOf(body.get("username")), person);
                return StubBackend.o("result", "OK");
            }
            case "token" -> {
                String user = String.valueOf(body.get("username"));
                if (!accounts.containsKey(user)) throw new StubBackend.HttpErr(404, "no such account: " + user);
                return issue(user, String.valueOf(body.getOrDefault("scope", "")), loggedInBefore.add(user));
            }
            case "auth-code" -> {
                String user = String.valueOf(body.get("username"));
                if (!accounts.containsKey(user)) throw new StubBackend.HttpErr(404, "no such account: " + user);
                String code = "code-" + (++seq) + "-" + Integer.toHexString(random.nextInt());
                codes.put(code, user);
                return StubBackend.o("code", code);
            }
            case "sms-pin" -> {
                Tok t = tokens.get(String.valueOf(body.get("token")));
                Sms s = t == null ? null : sms.get(t.user);
                if (s == null || s.pin == null) throw new StubBackend.HttpErr(404, "no PIN issued");
                return StubBackend.o("code", s.pin, "tel_no", s.tel);
            }
            case "rat-events" -> {
                return StubBackend.o("events", new ArrayList<>(ratEvents));
            }
            case "limited-points" -> {
                Tok t = tokens.get(String.valueOf(body.get("token")));
                if (t == null) throw new StubBackend.HttpErr(404, "no such token");
                limited.computeIfAbsent(t.user, k -> new ArrayList<>()).add(new Object[] {
                        ((Number) body.get("points")).intValue(), StubBackend.now().plusDays(((Number) body.getOrDefault("days", 30)).longValue())});
                return StubBackend.o("result", "OK");
            }
            default -> {
                return null;
            }
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
