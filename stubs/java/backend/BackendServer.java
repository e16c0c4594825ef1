// Stands in for the app's own backend server (app.api.BackendApi, app.api.AuthApi), which cannot be
// had, and on the same port for Fyber's offer feed (/feed/v1/offers.json) and PubNative's ad list
// (/api/v3/native). Protobuf in and out; users, balances, codes and sessions live in memory while it
// runs; texts, codes, options, articles, offers, apps, releases and content shields come from
// stubs/resources/backend/backend.json.
// Also Nimbus's auction (/bid), answering a bid request with an ad built from it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import lanvora.sdk.protobuf.AppMessages;
import lanvora.sdk.protobuf.AppMessagesResponse;
import lanvora.sdk.protobuf.AppUpdateInfo;
import lanvora.sdk.protobuf.CashoutOption;
import lanvora.sdk.protobuf.CashoutOptionsResponse;
import lanvora.sdk.protobuf.CheckPhoneNumberRequest;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.Conf;
import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentMobitechRequest;
import lanvora.sdk.protobuf.ContentMobitechResponse;
import lanvora.sdk.protobuf.ContentOptions;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.protobuf.CreateCodeRequest;
import lanvora.sdk.protobuf.ForgotPasswordRequest;
import lanvora.sdk.protobuf.HP;
import lanvora.sdk.protobuf.HomeScreen;
import lanvora.sdk.protobuf.ImeiSignUpRequest;
import lanvora.sdk.protobuf.ImpressionLog;
import lanvora.sdk.protobuf.ImpressionRequest;
import lanvora.sdk.protobuf.InAppBanner;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.protobuf.InterestRequest;
import lanvora.sdk.protobuf.Log;
import lanvora.sdk.protobuf.LogLifelineSubscriptionStateRequest;
import lanvora.sdk.protobuf.LogRequest;
import lanvora.sdk.protobuf.LogResponse;
import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.Notification;
import lanvora.sdk.protobuf.NotificationsResponse;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.protobuf.StatementItemV2;
import lanvora.sdk.protobuf.StatementResponseV2;
import lanvora.sdk.protobuf.Subscription;
import lanvora.sdk.protobuf.TokenRequest;
import lanvora.sdk.protobuf.TokenResponse;
import lanvora.sdk.protobuf.TopupRequest;
import lanvora.sdk.protobuf.UpdateEmailRequest;
import lanvora.sdk.protobuf.UpdateEmailResponse;
import lanvora.sdk.protobuf.UpdatePasswordRequest;
import lanvora.sdk.protobuf.UserPreferences;
import lanvora.sdk.protobuf.UserRatingRequest;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start: {@code BackendServer.start(0)} (a free port on localhost), {@link #port()}, {@link #stop()};
 * from the command line {@link #main} with the port as argument or -Dbackend.port (default 8080).
 */
public class BackendServer {

    static final String PROTO = "application/x-protobuf", JSON = "application/json";
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final Pattern IMAGE = Pattern.compile("/img/([0-9a-fA-F]{6})/(\\d{1,3})x(\\d{1,3})\\.png");
    // statement item types: 352 is a cash-out (HistoryAdapter shows it apart)
    static final long PROMOTION = 100, INVITE = 101, TOPUP = 352;

    static final class User {
        long id, codeChangedAt;
        String email, password, phone, code, country = "", operator = "", birthDate = "", imei = "";
        boolean emailVerified;
        int rating, appVersion, releaseSeen;
        float balance;
        User invitedBy;
        List<Interest> interests = new ArrayList<>();
        UserPreferences preferences;
        final List<StatementItemV2> statement = new ArrayList<>();
        final List<Notification> inbox = new ArrayList<>();
        final Set<String> claimed = new HashSet<>();
    }

    static final class Session {
        String token, country = "";
        User user;
        long issued;
        boolean subscribed;
        int mobitech;
        List<Interest> interests = new ArrayList<>();
        UserPreferences preferences;
    }

    /** An answer other than 200: a protobuf Response (or, on the JSON paths, a JSON error). */
    static final class Fail extends Exception {
        final int status;
        final byte[] body;
        final String type;

        Fail(int status, String title, String description) {
            this(status, msg(title, description).toByteArray(), PROTO);
        }

        Fail(int status, byte[] body, String type) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    public final JsonObject data;
    /** The last mail "sent" to each address (reset and verification links). */
    public final Map<String, String> outbox = new LinkedHashMap<>();
    final Conf conf;
    final HttpServer http;
    final long started = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> resetTokens = new HashMap<>(), verifyTokens = new HashMap<>();
    final Map<String, int[]> feeds = new HashMap<>();
    final Map<String, Integer> appCursors = new HashMap<>(), appImpressions = new HashMap<>(), bidEvents = new HashMap<>();
    final Set<String> metaTokens = new HashSet<>(), impressions = new HashSet<>();
    final List<Log> logs = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    long nextUserId = 1000, nextObjectId = 1;

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080));
        System.out.println("Backend listening on http://localhost:" + server.port());
        Thread.currentThread().join();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public BackendServer(int port) throws IOException {
        String file = System.getProperty("backend.data", "stubs/resources/backend/backend.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), UTF_8)).getAsJsonObject();
        conf = fill(Conf.newBuilder(), data.getAsJsonObject("conf"), "").build();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), route = x.getRequestMethod() + " " + path;
        Map<String, String> q = query(x.getRequestURI().getRawQuery());
        String base = "http://" + x.getRequestHeaders().getFirst("Host");
        List<String> tokens = x.getRequestHeaders().get("X-Auth");
        int status = 200;
        String type = PROTO;
        byte[] out;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("/img/")) {
                    type = "image/png";
                    out = image(path);
                } else if (path.startsWith("/bid")) {
                    type = JSON;
                    out = bid(route, body, base).toString().getBytes(UTF_8);
                } else if (path.startsWith("/feed/v1/") || path.startsWith("/api/v3/")) {
                    type = JSON;
                    out = (path.startsWith("/feed/") ? fyber(route, q, base) : pubNative(route, q, base)).toString().getBytes(UTF_8);
                } else {
                    out = api(route, q, body, tokens == null ? Collections.emptyList() : tokens, base).toByteArray();
                }
            }
        } catch (Fail f) {
            status = f.status;
            type = f.type;
            out = f.body;
        } catch (InvalidProtocolBufferException e) {
            status = 400;
            out = msg("Bad request", "The request body is not a valid message.").toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain";
            out = String.valueOf(e).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) x.getResponseBody().write(out);
        x.close();
    }

    // ---- the app's own backend ----

    MessageLite api(String route, Map<String, String> q, byte[] b, List<String> tokens, String base) throws Exception {
        if (route.equals("POST /v1/auth/token")) return token(TokenRequest.parseFrom(b));
        if (route.equals("GET /verify-email")) return confirmEmail(q.get("token"));
        for (int i = tokens.size() - 1; i >= 0; i--) {
            // a reset link's token is good for /up only, and once
            if (route.equals("POST /up") && resetTokens.containsKey(tokens.get(i))) return resetPassword(tokens.get(i), UpdatePasswordRequest.parseFrom(b));
        }
        Session s = session(tokens);
        switch (route) {
            case "GET /me": return me(user(s), base);
            case "POST /user-preferences": return preferences(s, UserPreferences.parseFrom(b));
            case "POST /v1/auth/signup/email": return signUp(s, SignUpRequest.parseFrom(b));
            case "POST /v1/auth/signup/iccid": return signUpWithImei(s, ImeiSignUpRequest.parseFrom(b));
            case "POST /v1/auth/signin/email": return signIn(SignUpRequest.parseFrom(b));
            case "POST /fp": return forgotPassword(ForgotPasswordRequest.parseFrom(b));
            case "POST /up": return updatePassword(user(s), UpdatePasswordRequest.parseFrom(b).getNewPassword());
            case "POST /i": return interests(s, InterestRequest.parseFrom(b));
            case "POST /e": return updateEmail(s, UpdateEmailRequest.parseFrom(b));
            case "POST /crc": return createCode(user(s), CreateCodeRequest.parseFrom(b));
            case "POST /clc": return claimCode(user(s), ClaimCodeRequest.parseFrom(b));
            case "POST /cpn": return checkPhoneNumber(user(s), CheckPhoneNumberRequest.parseFrom(b));
            case "POST /n": return notifications(s);
            case "POST /v2/topup": return topup(user(s), TopupRequest.parseFrom(b));
            case "POST /evr": return requestEmailVerification(user(s), base);
            case "GET /cashout-options": return cashoutOptions(s, base);
            case "GET /v4/st": return statement(user(s), q.get("before"), base);
            case "POST /l": return log(s, LogRequest.parseFrom(b));
            case "POST /v2/log/impression": return impressions(ImpressionRequest.parseFrom(b));
            case "POST /v2/log/lifeline": return lifeline(s, LogLifelineSubscriptionStateRequest.parseFrom(b));
            case "POST /ur": return rating(user(s), UserRatingRequest.parseFrom(b));
            case "GET /partners/status": return partnerStatus(s, q.get("partner"));
            case "POST /v2/content": return contents(s, ContentRequest.parseFrom(b), base);
            case "POST /v2/content/mobitech": return mobitech(s, ContentMobitechRequest.parseFrom(b), base);
            case "GET /app_messages": return appMessages(s.user, base);
            case "GET /shields": return shields();
            default:
                if (route.startsWith("GET /update-information/")) return updateInformation(route.substring("GET /update-information/".length()));
                throw new Fail(404, "Not found", "No such endpoint: " + route);
        }
    }

    /** 401 when the X-Auth token is missing, unknown, revoked or older than tokenTtlMinutes. */
    Session session(List<String> tokens) throws Fail {
        for (int i = tokens.size() - 1; i >= 0; i--) {
            Session s = sessions.get(tokens.get(i));
            if (s != null && System.currentTimeMillis() - s.issued <= data.get("tokenTtlMinutes").getAsLong() * 60000) return s;
        }
        throw new Fail(401, "Session expired", "Please try again.");
    }

    static User user(Session s) throws Fail {
        if (s.user == null) throw new Fail(403, "Not signed in", "Sign up or sign in first.");
        return s.user;
    }

    Session open(User user) {
        Session s = new Session();
        s.token = newToken();
        s.user = user;
        s.issued = System.currentTimeMillis();
        sessions.put(s.token, s);
        return s;
    }

    /** A token for the account of the request's email (else phone number), or for the device alone. */
    TokenResponse token(TokenRequest r) {
        User u = r.hasEmail() ? byEmail(r.getEmail()) : r.hasPhoneNumber() ? byPhone(r.getPhoneNumber()) : null;
        Session s = open(u);
        s.country = r.getCountryCode();
        s.interests = new ArrayList<>(r.getInterestsList());
        if (u != null && u.country.isEmpty()) u.country = r.getCountryCode();
        return TokenResponse.newBuilder().setAuthToken(s.token).setConf(conf).addAllInterests(u != null ? u.interests : s.interests)
                .setIsFullUser(u != null).build();
    }

    SignUpResponse signUp(Session s, SignUpRequest r) throws Fail {
        String email = email(r.getEmail());
        password(r.getPassword());
        if (byEmail(email) != null) throw new Fail(409, "Account exists", "An account with " + email + " exists already. Sign in instead.");
        User u = newUser(s, r.getInterestsList());
        u.email = email;
        u.password = r.getPassword();
        u.birthDate = r.getBirthDate();
        return signedIn(u);
    }

    /** The phone number is the account: a known number signs in to it, a new one makes one. */
    SignUpResponse signUpWithImei(Session s, ImeiSignUpRequest r) throws Fail {
        String phone = phone(r.getPhoneNumber());
        User u = byPhone(phone);
        if (u == null) {
            u = newUser(s, r.getInterestsList());
            u.phone = phone;
            u.birthDate = r.getBirthDate();
        }
        u.imei = r.getImei();
        operator(u, r.getSubscriptionsList());
        return signedIn(u);
    }

    SignUpResponse signIn(SignUpRequest r) throws Fail {
        User u = byEmail(r.getEmail());
        if (u == null || !r.getPassword().equals(u.password)) throw new Fail(403, "Wrong email or password", "Check your email and password and try again.");
        return signedIn(u);
    }

    User newUser(Session s, List<Interest> interests) {
        User u = new User();
        u.id = nextUserId++;
        u.code = freeCode();
        u.balance = data.get("startBalance").getAsFloat();
        u.country = s.country;
        u.interests = new ArrayList<>(interests.isEmpty() ? s.interests : interests);
        u.preferences = s.preferences;
        JsonObject w = data.getAsJsonObject("welcome");
        u.inbox.add(fill(Notification.newBuilder(), w, "").setCreatedAt(System.currentTimeMillis()).build());
        users.add(u);
        return u;
    }

    SignUpResponse signedIn(User u) {
        SignUpResponse.Builder b = SignUpResponse.newBuilder().setAuthToken(open(u).token).setId(u.id).addAllInterests(u.interests)
                .setDefaultHomeActivity(HomeScreen.valueOf(data.get("homeScreen").getAsString()));
        if (u.phone != null) b.setPhoneNumber(u.phone);
        return b.build();
    }

    MeResponse me(User u, String base) {
        JsonObject release = latestRelease();
        int code = release.get("versionCode").getAsInt();
        boolean prompt = release.has("prompt") && release.get("prompt").getAsBoolean() && u.appVersion > 0 && u.appVersion < code;
        // what's new in the latest release, once per user
        boolean whatsNew = u.releaseSeen < code;
        u.releaseSeen = code;
        MeResponse.Builder b = MeResponse.newBuilder().setKobo(Math.round(u.balance * 100)).setBalance(u.balance)
                .setEmailVerified(u.emailVerified).setUserRating(u.rating).setIsVerified(u.phone != null)
                .setMobileOperatorName(u.operator).setCode(u.code).setConfig(conf)
                .setReleaseVersion(release.get("version").getAsString()).setReleaseVersionCode(code).setPromptForUpdate(prompt).setWhatsNew(whatsNew)
                .setCurrencyFormat(data.get("currencyFormat").getAsString()).setPublicUserId(Long.toString(u.id * 7919, 36))
                .setCountry(u.country).addAllInterests(u.interests).setAppMessagesUpdatedAt(messagesUpdatedAt(u));
        if (u.phone != null) b.setPhoneNumber(u.phone);
        if (u.preferences != null) b.setUserPreferences(u.preferences);
        if (data.has("inAppBanner")) b.setInAppBanner(fill(InAppBanner.newBuilder(), data.getAsJsonObject("inAppBanner"), base));
        return b.build();
    }

    /** Sets the fields the request carries; answers what is stored. */
    UserPreferences preferences(Session s, UserPreferences r) {
        UserPreferences old = s.user != null ? s.user.preferences : s.preferences;
        UserPreferences merged = old == null ? r : old.toBuilder().mergeFrom(r).build();
        if (s.user != null) s.user.preferences = merged;
        else s.preferences = merged;
        return merged;
    }

    Response forgotPassword(ForgotPasswordRequest r) throws Fail {
        User u = byEmail(r.getEmail());
        if (u == null) throw new Fail(404, "Unknown email", "No account uses " + r.getEmail().trim() + ".");
        resetTokens.values().removeIf(v -> v == u);
        String token = newToken();
        resetTokens.put(token, u);
        mail(u.email, "Reset your password: " + data.get("resetLink").getAsString() + token);
        return msg("Check your email", "We sent a link to reset your password to " + u.email + ".");
    }

    Response resetPassword(String token, UpdatePasswordRequest r) throws Fail {
        Response answer = updatePassword(resetTokens.get(token), r.getNewPassword());
        resetTokens.remove(token);
        return answer;
    }

    Response updatePassword(User u, String password) throws Fail {
        password(password);
        u.password = password;
        return msg("Password changed", "Sign in with your new password.");
    }

    UpdateEmailResponse updateEmail(Session s, UpdateEmailRequest r) throws Fail {
        User u = user(s);
        String email = email(r.getNewEmail());
        User other = byEmail(email);
        if (other != null && other != u) throw new Fail(409, "Email in use", email + " belongs to another account.");
        if (other == null) u.emailVerified = false;
        u.email = email;
        // the old token is revoked; the answer carries the new one
        sessions.remove(s.token);
        return UpdateEmailResponse.newBuilder().setEmail(email).setAuthToken(open(u).token).build();
    }

    Response requestEmailVerification(User u, String base) throws Fail {
        if (u.email == null) throw new Fail(400, "No email", "Add an email address first.");
        if (u.emailVerified) throw new Fail(409, "Already verified", u.email + " is verified already.");
        verifyTokens.values().removeIf(v -> v == u);
        String token = newToken();
        verifyTokens.put(token, u);
        mail(u.email, "Confirm your email: " + base + "/verify-email?token=" + token);
        return msg("Check your email", "We sent a confirmation link to " + u.email + ".");
    }

    /** The target of the confirmation link that /evr mails. */
    Response confirmEmail(String token) throws Fail {
        User u = token == null ? null : verifyTokens.remove(token);
        if (u == null) throw new Fail(404, "Link expired", "Request a new confirmation link in the app.");
        u.emailVerified = true;
        return msg("Email verified", u.email + " is verified.");
    }

    Response checkPhoneNumber(User u, CheckPhoneNumberRequest r) throws Fail {
        String phone = phone(r.getPhoneNumber());
        User other = byPhone(phone);
        if (other != null && other != u) throw new Fail(409, "Number in use", phone + " belongs to another account.");
        u.phone = phone;
        return msg("Number accepted", "We will send a code to " + phone + ".");
    }

    Response rating(User u, UserRatingRequest r) throws Fail {
        if (r.getRating() < 1 || r.getRating() > 5) throw new Fail(400, "Invalid rating", "Rate from 1 to 5 stars.");
        u.rating = r.getRating();
        return msg("Thank you", "You rated us " + u.rating + " of 5.");
    }

    Response interests(Session s, InterestRequest r) throws Fail {
        if (r.getInterestsCount() == 0) throw new Fail(400, "No interests", "Choose at least one interest.");
        for (Interest i : r.getInterestsList()) {
            if (!conf.getAvailableInterestsList().contains(i)) throw new Fail(400, "Unknown interest", i + " is not offered.");
        }
        List<Interest> chosen = new ArrayList<>(new LinkedHashSet<>(r.getInterestsList()));
        if (s.user != null) s.user.interests = chosen;
        else s.interests = chosen;
        return msg("Interests saved", chosen.size() + " interests saved.");
    }

    // ---- balance: codes, cash-out, statement ----

    Response createCode(User u, CreateCodeRequest r) throws Fail {
        String code = r.getCode().trim().toUpperCase();
        if (!code.matches("[A-Z0-9]{4,12}")) throw new Fail(400, "Invalid code", "Use 4 to 12 letters and digits.");
        if (!code.equals(u.code) && (codeOwner(code) != null || data.getAsJsonObject("promoCodes").has(code))) {
            throw new Fail(409, "Code taken", code + " is taken. Try another one.");
        }
        if (!code.equals(u.code)) u.codeChangedAt = System.currentTimeMillis();
        u.code = code;
        return msg("Code saved", "Share " + code + ": a friend who claims it earns "
                + money(data.getAsJsonObject("inviteCredit").get("claimer").getAsFloat()) + ".");
    }

    /** A promotion code or another user's invite code credits the balance once. */
    Response claimCode(User u, ClaimCodeRequest r) throws Fail {
        String code = r.getCode().trim().toUpperCase();
        JsonObject promos = data.getAsJsonObject("promoCodes");
        User owner = codeOwner(code);
        if (code.isEmpty()) throw new Fail(400, "No code", "Enter a code.");
        if (owner == null && !promos.has(code)) throw new Fail(404, "Unknown code", "The code " + code + " does not exist.");
        if (owner == u) throw new Fail(400, "Your own code", "Share your code with friends: they claim it.");
        if (u.claimed.contains(code) || owner != null && u.invitedBy != null) {
            throw new Fail(409, "Already claimed", "You have claimed " + (owner == null ? "this code" : "an invite code") + " already.");
        }
        u.claimed.add(code);
        float amount;
        if (owner == null) {
            amount = promos.get(code).getAsFloat();
            post(u, PROMOTION, amount, "Promotion " + code, "Code claimed");
        } else {
            JsonObject credit = data.getAsJsonObject("inviteCredit");
            amount = credit.get("claimer").getAsFloat();
            u.invitedBy = owner;
            post(u, INVITE, amount, "Invite code " + code, "Invited by a friend");
            post(owner, INVITE, credit.get("inviter").getAsFloat(), "Friend joined", "A friend claimed your code " + code);
        }
        return msg("Code claimed", money(amount) + " added. Your balance is " + money(u.balance) + ".");
    }

    CashoutOptionsResponse cashoutOptions(Session s, String base) {
        String country = s.user != null ? s.user.country : s.country;
        CashoutOptionsResponse.Builder b = CashoutOptionsResponse.newBuilder();
        for (JsonElement e : data.getAsJsonArray("cashoutOptions")) {
            JsonArray countries = e.getAsJsonObject().getAsJsonArray("countries");
            if (countries == null || country.isEmpty() || countries.toString().contains('"' + country + '"')) {
                b.addOptions(fill(CashoutOption.newBuilder(), e.getAsJsonObject(), base));
            }
        }
        return b.build();
    }

    Response topup(User u, TopupRequest r) throws Fail {
        JsonObject option = null;
        for (JsonElement e : data.getAsJsonArray("cashoutOptions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == r.getOption()) option = e.getAsJsonObject();
        }
        if (option == null) throw new Fail(404, "Unknown option", "Cash-out option " + r.getOption() + " does not exist.");
        float cost = option.get("cost").getAsFloat();
        String label = option.get("label").getAsString();
        if (u.balance < cost) {
            throw new Fail(402, "Balance too low", label + " costs " + money(cost) + "; your balance is " + money(u.balance) + ".");
        }
        operator(u, r.getSubscriptionsList());
        String to = r.getSubscriptionsCount() > 0 && !r.getSubscriptions(0).getNumber().isEmpty() ? r.getSubscriptions(0).getNumber()
                : u.phone != null ? u.phone : u.email;
        post(u, TOPUP, -cost, label, "Sent to " + to);
        return msg("Top-up sent", label + " is on its way to " + to + ". Your balance is " + money(u.balance) + ".");
    }

    /** Newest first, statementPageSize a page; next ends in "before=<index>" of the page's oldest item. */
    StatementResponseV2 statement(User u, String before, String base) throws Fail {
        int end = u.statement.size();
        if (before != null && !before.isEmpty()) {
            try {
                end = Integer.parseInt(before);
            } catch (NumberFormatException e) {
                end = -1;
            }
            if (end < 0 || end > u.statement.size()) throw new Fail(400, "Bad page", "No statement page before " + before + ".");
        }
        int start = Math.max(0, end - data.get("statementPageSize").getAsInt());
        StatementResponseV2.Builder b = StatementResponseV2.newBuilder().setNext(start > 0 ? base + "/v4/st?before=" + start : "");
        for (int i = end - 1; i >= start; i--) b.addItems(u.statement.get(i));
        return b.build();
    }

    void post(User u, long type, float amount, String title, String description) {
        u.balance += amount;
        long now = System.currentTimeMillis();
        u.statement.add(StatementItemV2.newBuilder().setCreatedAt(now / 1000).setType(type).setAmount(amount)
                .setRunningTotal(u.balance).setTitle(title).setDescription(description).build());
        u.inbox.add(Notification.newBuilder().setType(1).setTitle(title).setCreatedAt(now)
                .setMessage((amount < 0 ? "" : "+") + money(amount) + " · " + description).build());
    }

    /** Hands out each notification once. */
    NotificationsResponse notifications(Session s) {
        NotificationsResponse.Builder b = NotificationsResponse.newBuilder();
        if (s.user != null) {
            b.addAllNotifications(s.user.inbox);
            s.user.inbox.clear();
        }
        return b.build();
    }

    // ---- texts, partners, logs ----

    AppMessagesResponse appMessages(User u, String base) {
        String text = data.get("appMessages").toString().replace("{code}", u == null ? "" : u.code);
        return AppMessagesResponse.newBuilder().setMessages(fill(AppMessages.newBuilder(), JsonParser.parseString(text).getAsJsonObject(), base))
                .setTimestamp(messagesUpdatedAt(u)).build();
    }

    /** The content shields of the data file, each image as PNG bytes. */
    HP.ContentShieldResponse shields() throws Fail {
        HP.ContentShieldResponse.Builder b = HP.ContentShieldResponse.newBuilder();
        for (JsonElement e : data.getAsJsonArray("shields")) {
            b.addShields(HP.ContentShield.newBuilder().setImage(ByteString.copyFrom(image("/img/" + e.getAsString().substring(4) + ".png"))));
        }
        return b.build();
    }

    /** The messages carry the user's code, so a new code makes them newer. */
    long messagesUpdatedAt(User u) {
        return Math.max(data.get("appMessagesUpdatedAt").getAsLong(), u == null ? 0 : u.codeChangedAt);
    }

    AppUpdateInfo updateInformation(String version) throws Fail {
        for (JsonElement e : data.getAsJsonArray("releases")) {
            if (e.getAsJsonObject().get("version").getAsString().equals(version)) return fill(AppUpdateInfo.newBuilder(), e.getAsJsonObject(), "").build();
        }
        throw new Fail(404, "Unknown version", "No update information for version " + version + ".");
    }

    JsonObject latestRelease() {
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("releases")) {
            if (latest == null || e.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = e.getAsJsonObject();
        }
        return latest;
    }

    Response partnerStatus(Session s, String partner) throws Fail {
        User u = user(s);
        JsonObject p = partner == null ? null : data.getAsJsonObject("partners").getAsJsonObject(partner);
        if (p == null) throw new Fail(404, "Unknown partner", "No partner " + partner + ".");
        JsonArray countries = p.getAsJsonArray("countries");
        if (countries != null && !countries.toString().contains('"' + u.country + '"')) {
            throw new Fail(403, "Not available", partner + " is not available in your country.");
        }
        return msg("Available", partner + " is available.");
    }

    /** Keeps the logs; a SIGN_OUT ends the session that sent it. */
    LogResponse log(Session s, LogRequest r) {
        logs.addAll(r.getLogsList());
        if (s.user != null && r.getVersion() > 0) s.user.appVersion = r.getVersion();
        for (Log l : r.getLogsList()) {
            if (l.getAction() == lanvora.sdk.protobuf.Action.SIGN_OUT) sessions.remove(s.token);
        }
        return LogResponse.getDefaultInstance();
    }

    LogResponse lifeline(Session s, LogLifelineSubscriptionStateRequest r) {
        s.subscribed = r.getSubscriptionStatus();
        if (s.user != null) operator(s.user, r.getSubscriptionsList());
        return LogResponse.getDefaultInstance();
    }

    /** Counts each impression of a meta this server handed out once per action. */
    Response impressions(ImpressionRequest r) throws Fail {
        if (r.getImpressionsCount() == 0) throw new Fail(400, "No impressions", "The request holds no impression.");
        int counted = 0;
        for (ImpressionLog l : r.getImpressionsList()) {
            if (metaTokens.contains(l.getVerificationToken()) && impressions.add(l.getVerificationToken() + "/" + l.getAction())) counted++;
        }
        return msg("Impressions", counted + " of " + r.getImpressionsCount() + " counted.");
    }

    // ---- lock-screen content ----

    /**
     * length metas over the request's placements (BANNER and MPU when none), each taking the
     * next type of content.slots that the request supports; articles follow the user's interests
     * and come with their image, MOBITECH metas are realtime (filled by /v2/content/mobitech). The
     * session carries the position on to the next request.
     */
    Contents contents(Session s, ContentRequest r, String base) throws Fail {
        JsonObject c = data.getAsJsonObject("content");
        int length = Math.min(r.getLength(), c.get("maxLength").getAsInt());
        if (length <= 0) throw new Fail(400, "Bad request", "length must be positive.");
        List<ContentPlacement> placements = r.getPlacementsCount() > 0 ? r.getPlacementsList() : List.of(ContentPlacement.BANNER, ContentPlacement.MPU);
        List<ContentType> types = r.getSupportedTypesCount() > 0 ? r.getSupportedTypesList() : List.of(ContentType.ARTICLE);
        String session = feeds.containsKey(r.getSession()) ? r.getSession() : newToken();
        // the next article, then the next slot of each placement
        int[] cursor = feeds.computeIfAbsent(session, k -> new int[1 + ContentPlacement.values().length]);
        List<Interest> interests = s.user != null ? s.user.interests : s.interests;
        List<Integer> articles = new ArrayList<>();
        JsonArray all = c.getAsJsonArray("articles");
        for (int i = 0; i < all.size(); i++) {
            if (interests.contains(Interest.valueOf(all.get(i).getAsJsonObject().get("interest").getAsString()))) articles.add(i);
        }
        if (articles.isEmpty()) for (int i = 0; i < all.size(); i++) articles.add(i);
        Contents.Builder b = Contents.newBuilder().setSession(session).setOptions(fill(ContentOptions.newBuilder(), c.getAsJsonObject("options"), base));
        Set<Long> sent = new HashSet<>();
        // a placement none of whose slots the request supports gets no meta
        for (int i = 0; b.getMetaCount() < length && i < length * placements.size(); i++) {
            ContentPlacement p = placements.get(i % placements.size());
            JsonArray slots = c.getAsJsonObject("slots").getAsJsonArray(p.name());
            ContentType type = null;
            for (int k = 0; slots != null && k < slots.size() && type == null; k++) {
                ContentType t = ContentType.valueOf(slots.get(cursor[1 + p.ordinal()]++ % slots.size()).getAsString());
                if (types.contains(t)) type = t;
            }
            if (type == null) continue;
            ContentMeta.Builder m = meta(type, p);
            if (type == ContentType.ARTICLE) {
                int a = articles.get(cursor[0]++ % articles.size());
                JsonObject article = all.get(a).getAsJsonObject();
                long id = 1_000_000 + a;
                m.setObjectId(id).setSource(article.get("sourceName").getAsString());
                if (sent.add(id)) b.addItems(item(article, id, 64, 36));
            } else if (type == ContentType.MOBITECH) {
                m.setRealtime(true);
                if (types.contains(ContentType.GOOGLE)) m.setWifiFallback(meta(ContentType.GOOGLE, p));
            }
            b.addMeta(m);
        }
        return b.build();
    }

    ContentMeta.Builder meta(ContentType type, ContentPlacement p) {
        String token = newToken();
        metaTokens.add(token);
        boolean banner = p == ContentPlacement.BANNER;
        String placementId = type == ContentType.NIMBUS ? (banner ? conf.getNimbusBanner() : conf.getNimbusMpu()).getPlacementId()
                : type == ContentType.GOOGLE ? (banner ? conf.getGoogle().getBanner() : conf.getGoogle().getMpu()).getDefaultValue() : "";
        long end = System.currentTimeMillis() / 1000 + data.getAsJsonObject("content").get("ttlMinutes").getAsLong() * 60;
        return ContentMeta.newBuilder().setContentType(type).setPlacement(p).setObjectId(nextObjectId++)
                .setSource(type.name().toLowerCase()).setVerificationToken(token).setEnd((int) end).setPlacementId(placementId);
    }

    /** One Mobitech item for each meta of the request, in its order. */
    ContentMobitechResponse mobitech(Session s, ContentMobitechRequest r, String base) throws Fail {
        if (r.getMetaCount() == 0) throw new Fail(400, "No metas", "The request holds no content meta.");
        JsonArray items = data.getAsJsonObject("content").getAsJsonArray("mobitech");
        ContentMobitechResponse.Builder b = ContentMobitechResponse.newBuilder();
        for (ContentMeta m : r.getMetaList()) {
            int i = s.mobitech++ % items.size();
            long id = 2_000_000 + i;
            b.addMeta(ContentMeta.newBuilder(m).setObjectId(id).setRealtime(false).build());
            b.addItems(item(items.get(i).getAsJsonObject(), id, 60, 50));
        }
        return b.build();
    }

    ContentItem item(JsonObject o, long id, int width, int height) throws Fail {
        String color = o.get("color").getAsString();
        long hash = Long.parseLong(color, 16) << 24 | (long) width << 12 | height;
        return fill(ContentItem.newBuilder(), o, "").setObjectId(id).setTimestamp(started / 1000 - id % 1000 * 900)
                .setImageHash(hash).setImage(ByteString.copyFrom(png(color, width, height))).build();
    }

    // ---- Fyber's offer feed and PubNative's ad list (JSON) ----

    /** Checks appid, uid and hashkey (SHA-1 of the sorted query and "&" + apiKey); pageSize offers a page. */
    JsonObject fyber(String route, Map<String, String> q, String base) throws Fail {
        JsonObject f = data.getAsJsonObject("fyber");
        if (!route.equals("GET /feed/v1/offers.json")) throw fyberError(404, "NOT_FOUND", "No such resource.");
        if (!f.get("appid").getAsString().equals(q.get("appid"))) throw fyberError(400, "ERROR_INVALID_APPID", "An invalid application id (appid) was given.");
        if (q.getOrDefault("uid", "").isEmpty()) throw fyberError(400, "ERROR_INVALID_UID", "An invalid user id (uid) was given.");
        TreeMap<String, String> sorted = new TreeMap<>(q);
        String hashkey = sorted.remove("hashkey");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        if (!sha1(plain + f.get("apiKey").getAsString()).equalsIgnoreCase(hashkey)) {
            throw fyberError(401, "ERROR_INVALID_HASHKEY", "An invalid hashkey for this appid was given.");
        }
        JsonArray all = f.getAsJsonArray("offers");
        int size = f.get("pageSize").getAsInt(), pages = Math.max(1, (all.size() + size - 1) / size), page;
        try {
            page = Integer.parseInt(q.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || page > pages) throw fyberError(400, "ERROR_INVALID_PAGE", "An invalid page was requested.");
        JsonArray offers = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject o = all.get(i).getAsJsonObject().deepCopy();
            String color = o.remove("color").getAsString();
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("lowres", img(base, color, 60, 60));
            thumbnail.addProperty("hires", img(base, color, 180, 180));
            o.add("thumbnail", thumbnail);
            o.addProperty("offer_id", i + 1);
            offers.add(o);
        }
        User u = null;
        for (User x : users) if (String.valueOf(x.id).equals(q.get("uid"))) u = x;
        JsonObject info = new JsonObject();
        info.addProperty("app_name", f.get("appName").getAsString());
        // Fyber's app ids are numbers; a placeholder id is not, and the information then names none
        String appid = f.get("appid").getAsString();
        if (appid.matches("\\d+")) info.addProperty("appid", Integer.parseInt(appid));
        info.addProperty("virtual_currency", f.get("virtualCurrency").getAsString());
        info.addProperty("country", u != null && !u.country.isEmpty() ? u.country : f.get("country").getAsString());
        info.addProperty("language", q.getOrDefault("locale", "en").toUpperCase());
        info.addProperty("support_url", f.get("supportUrl").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("code", "OK");
        out.addProperty("message", "OK");
        out.addProperty("count", offers.size());
        out.addProperty("pages", pages);
        out.add("information", info);
        out.add("offers", offers);
        return out;
    }

    static Fail fyberError(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Fail(status, o.toString().getBytes(UTF_8), JSON);
    }

    /**
     * GET /api/v3/native: adcount apps (default 5) after those this query (without adcount) got
     * before, none when all were shown; GET /api/v3/impression counts an ad's impression beacon.
     */
    JsonObject pubNative(String route, Map<String, String> q, String base) throws Fail {
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        if (route.equals("GET /api/v3/impression")) {
            appImpressions.merge(q.getOrDefault("app", ""), 1, Integer::sum);
            return out;
        }
        if (!route.equals("GET /api/v3/native") || q.getOrDefault("apptoken", "").isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "error");
            error.addProperty("error_message", route.endsWith("/native") ? "apptoken is required" : "no such resource");
            throw new Fail(route.endsWith("/native") ? 400 : 404, error.toString().getBytes(UTF_8), JSON);
        }
        TreeMap<String, String> key = new TreeMap<>(q);
        int count;
        try {
            count = Math.max(1, Integer.parseInt(key.remove("adcount")));
        } catch (NumberFormatException e) {
            count = 5;
        }
        JsonArray apps = data.getAsJsonObject("pubnative").getAsJsonArray("apps"), ads = new JsonArray();
        int from = appCursors.getOrDefault(key.toString(), 0), to = Math.min(apps.size(), from + count);
        appCursors.put(key.toString(), to);
        for (int i = from; i < to; i++) {
            JsonObject app = apps.get(i).getAsJsonObject(), ad = new JsonObject();
            JsonArray assets = new JsonArray(), beacons = new JsonArray();
            assets.add(asset("title", "text", app.get("title")));
            assets.add(asset("description", "text", app.get("description")));
            assets.add(asset("cta", "text", app.get("cta")));
            assets.add(asset("rating", "number", app.get("rating")));
            JsonObject icon = asset("icon", "url", new JsonPrimitive(img(base, app.get("color").getAsString(), 64, 64)));
            icon.getAsJsonObject("data").addProperty("w", 64);
            icon.getAsJsonObject("data").addProperty("h", 64);
            assets.add(icon);
            beacons.add(asset("impression", "url", new JsonPrimitive(base + "/api/v3/impression?app=" + i)));
            ad.add("link", app.get("link"));
            ad.add("assets", assets);
            ad.add("beacons", beacons);
            ads.add(ad);
        }
        out.add("ads", ads);
        return out;
    }

    static JsonObject asset(String type, String key, JsonElement value) {
        JsonObject o = new JsonObject(), d = new JsonObject();
        d.add(key, value);
        o.addProperty("type", type);
        o.add("data", d);
        return o;
    }

    // ---- Nimbus's auction (JSON) ----

    /**
     * POST /bid: an OpenRTB bid request; answers its first impression with a static HTML ad of the
     * banner's size for the request's app and placement (204 without a banner impression).
     * GET /bid/impression and /bid/click count the ad's trackers.
     */
    JsonObject bid(String route, byte[] body, String base) throws Fail {
        if (route.equals("GET /bid/impression") || route.equals("GET /bid/click")) {
            bidEvents.merge(route.substring(9), 1, Integer::sum);
            return new JsonObject();
        }
        if (!route.equals("POST /bid")) throw new Fail(404, "{}".getBytes(UTF_8), JSON);
        JsonObject r;
        try {
            r = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "{\"error\":\"not a bid request\"}".getBytes(UTF_8), JSON);
        }
        JsonObject imp = r.has("imp") && r.getAsJsonArray("imp").size() > 0 ? r.getAsJsonArray("imp").get(0).getAsJsonObject() : null;
        if (imp == null || !imp.has("banner")) throw new Fail(204, new byte[0], JSON);
        JsonObject banner = imp.getAsJsonObject("banner"), app = r.has("app") ? r.getAsJsonObject("app") : new JsonObject();
        int w = banner.has("w") ? banner.get("w").getAsInt() : 320, h = banner.has("h") ? banner.get("h").getAsInt() : 50;
        String placement = imp.has("ext") && imp.getAsJsonObject("ext").has("position") ? imp.getAsJsonObject("ext").get("position").getAsString() : "";
        String name = app.has("name") ? app.get("name").getAsString() : "App", bundle = app.has("bundle") ? app.get("bundle").getAsString() : "";
        String color = String.format("%06x", (placement + bundle).hashCode() & 0x7f7f7f);
        String auction = newToken();
        JsonObject ad = new JsonObject(), trackers = new JsonObject();
        ad.addProperty("type", "static");
        ad.addProperty("network", "backend");
        ad.addProperty("auction_id", auction);
        ad.addProperty("placement_id", placement);
        ad.addProperty("content_type", "text/html");
        ad.addProperty("width", w);
        ad.addProperty("height", h);
        ad.addProperty("is_interstitial", imp.has("instl") ? imp.get("instl").getAsInt() : 0);
        ad.addProperty("is_mraid", 0);
        ad.addProperty("bid_in_cents", 10 + Math.floorMod(auction.hashCode(), 90));
        ad.addProperty("bid_raw", ad.get("bid_in_cents").getAsInt() / 100.0);
        ad.addProperty("markup", "<html><head></head><body style=\"margin:0\"><a href=\"https://play.google.com/store/apps/details?id=" + bundle
                + "\" style=\"display:block;position:relative;width:" + w + "px;height:" + h + "px;color:#fff;font:bold 14px sans-serif\">"
                + "<img src=\"" + img(base, color, w, h) + "\" width=\"" + w + "\" height=\"" + h + "\">"
                + "<span style=\"position:absolute;left:8px;top:8px\">" + name + " \u00b7 " + placement + "</span></a></body></html>");
        JsonArray impressions = new JsonArray(), clicks = new JsonArray();
        impressions.add(base + "/bid/impression?auction=" + auction);
        clicks.add(base + "/bid/click?auction=" + auction);
        trackers.add("impression_trackers", impressions);
        trackers.add("click_trackers", clicks);
        ad.add("trackers", trackers);
        return ad;
    }

    // ---- images ----

    byte[] image(String path) throws Fail {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) throw new Fail(404, "Not found", "No such image.");
        return png(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /** A solid-colour PNG. */
    byte[] png(String color, int width, int height) throws Fail {
        if (width < 1 || height < 1) throw new Fail(400, "Bad image", "Empty image size.");
        return images.computeIfAbsent(color + width + "x" + height, k -> {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(color, 16);
            for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    static String img(String base, String color, int width, int height) {
        return base + "/img/" + color + "/" + width + "x" + height + ".png";
    }

    // ---- helpers ----

    /**
     * Sets each key of o through the builder's setter (or adder, for an array) of the same name;
     * enum values by name, objects as nested messages; "img:RRGGBB/WxH" becomes an image address.
     * Keys without a setter are the data file's own.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <B extends MessageLite.Builder> B fill(B builder, JsonObject o, String base) {
        try {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                String name = Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                boolean repeated = e.getValue().isJsonArray();
                Iterable<JsonElement> values = repeated ? e.getValue().getAsJsonArray() : List.of(e.getValue());
                for (JsonElement v : values) {
                    for (Method m : builder.getClass().getMethods()) {
                        Class<?> t = m.getParameterCount() == 1 ? m.getParameterTypes()[0] : null;
                        if (t == null || !m.getName().equals((repeated ? "add" : "set") + name) || MessageLite.Builder.class.isAssignableFrom(t)) continue;
                        String s = v.isJsonPrimitive() ? v.getAsString() : null;
                        Object arg = t == String.class ? (s.startsWith("img:") ? base + "/img/" + s.substring(4) + ".png" : s)
                                : t == int.class ? v.getAsInt() : t == long.class ? v.getAsLong() : t == float.class ? v.getAsFloat()
                                : t == double.class ? v.getAsDouble() : t == boolean.class ? v.getAsBoolean()
                                : t.isEnum() ? Enum.valueOf((Class) t, s)
                                : fill((MessageLite.Builder) t.getMethod("newBuilder").invoke(null), v.getAsJsonObject(), base).build();
                        m.invoke(builder, arg);
                        break;
                    }
                }
            }
            return builder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Response msg(String title, String description) {
        return Response.newBuilder().setTitle(title).setDescription(description).build();
    }

    String money(float amount) {
        return new DecimalFormat(data.get("currencyFormat").getAsString()).format(amount);
    }

    String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String freeCode() {
        String code;
        do {
            code = "LV" + Integer.toString(36 * 36 * 36 + random.nextInt(35 * 36 * 36 * 36), 36).toUpperCase();
        } while (codeOwner(code) != null || data.getAsJsonObject("promoCodes").has(code));
        return code;
    }

    void mail(String to, String text) {
        outbox.put(to, text);
        System.out.println("backend: mail to " + to + ": " + text);
    }

    void operator(User u, List<Subscription> subscriptions) {
        if (!subscriptions.isEmpty() && !subscriptions.get(0).getCarrierName().isEmpty()) u.operator = subscriptions.get(0).getCarrierName();
    }

    String email(String email) throws Fail {
        email = email.trim();
        if (!EMAIL.matcher(email).matches()) throw new Fail(400, "Invalid email", "Enter a valid email address.");
        return email;
    }

    void password(String password) throws Fail {
        int min = data.get("minPasswordLength").getAsInt();
        if (password.length() < min) throw new Fail(400, "Password too short", "Use at least " + min + " characters.");
    }

    static String phone(String phone) throws Fail {
        String p = phone.replaceAll("[\\s()-]", "");
        if (!p.matches("\\+?\\d{7,15}")) throw new Fail(400, "Invalid phone number", "Enter the number with its country code.");
        return p;
    }

    User byEmail(String email) {
        for (User u : users) if (email.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User byPhone(String phone) {
        String p = phone.replaceAll("[\\s()-]", "");
        for (User u : users) if (p.equals(u.phone)) return u;
        return null;
    }

    User codeOwner(String code) {
        for (User u : users) if (code.equals(u.code)) return u;
        return null;
    }

    static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (!p.isEmpty()) q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        return q;
    }
}
