// Local stand-in for the app's API server and its card-payment gateway (replaces the remote API host that
// RetroClass points at, and the gateway named by InitPaymentResponse.url). Plain JDK HttpServer + Gson on a free
// loopback port; data lives in memory, loaded from stubs/seed.json, and every answer is computed from it and the
// request. Billing answers UNPAID: only code in this JVM can change the static `paid` flag (tests do so).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** Payment state of the billing stand-in. Never set from a request, a setting or the seed: only code may set it. */
    public static volatile boolean paid = false;

    static final String VERSION_ANDROID = "2.8";
    /** USSDActivity ends its web flow on a URL holding this prefix and "&offre_id=". */
    static final String OPERATOR_RETURN = "https://streaming.example/operators";

    private static String baseUrl;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, String> phoneRequests = new HashMap<>();
    private final Map<String, Boolean> operatorCodes = new HashMap<>();
    private final Map<String, Boolean> operatorTokens = new HashMap<>();
    private final Map<String, JsonObject> operatorOtps = new HashMap<>();
    private final Map<String, JsonObject> operatorSubscribers = new HashMap<>();
    private int nextOrderId = 1;
    private String base;

    /** One account; field names are the seed's keys. */
    static final class Account {
        int customer_id;
        String customer_firstname = "", customer_email = "", customer_password = "", customer_phone = "",
                customer_address = "", customer_device_token = "", sso_id = "", subscriber_id = "",
                subscription_date_start = "", subscription_date_end = "", id_subscription = "";
        int has_package;
        boolean is_completed;
    }

    private ApiServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) accounts.add(gson.fromJson(e, Account.class));
    }

    /** Starts the server once per JVM on a free loopback port, sets "galvato.api.url" and returns the base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl != null) return baseUrl;
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        ApiServer api = new ApiServer(seed);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", api::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = api.base;
        System.setProperty("galvato.api.url", baseUrl);
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    // ------------------------------------------------------------------ dispatch

    private static final class Reply {
        final int status;
        final String body;
        final String type;

        Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(ex);
            }
        } catch (RuntimeException e) {
            reply = json(500, envelope(false, "Server error", null));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> query = decodeForm(ex.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(method) ? readBody(ex) : new JsonObject();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Account user = userOf(auth);
        String[] parts = path.split("/");

        if (parts.length >= 2 && parts[0].equals("gateway")) return gateway(parts);
        if (parts.length == 5 && path.startsWith("api/v1/payments/") && parts[4].equals("check") && method.equals("GET"))
            return paymentCheck(parts[3], auth);
        if (path.equals("ekliktic/landing") && method.equals("GET")) return operatorLanding();
        if (parts[0].equals("operator") && method.equals("POST")) return operatorApi(path.substring(9), body, auth);

        String key = method + " " + path;
        switch (key) {
            case "POST api/register": return register(body);
            case "POST api/login": return login(body);
            case "POST api/forgot_password": return forgotPassword(body);
            case "POST api/password/reset": return resetPassword(body);
            case "GET api/v2/ekliktic/generate-oauth-url":
                return ok(obj("redirectUrl", base + "ekliktic/landing"));
            case "POST api/v2/ekliktic/callback": return operatorCallback(body);
            case "POST api/v2/init-ekliktic-request": return initPhone(body);
            case "POST api/v2/validate-ekliktic-request": return validatePhone(body, user);
            default: break;
        }
        if (!known(key)) return json(404, envelope(false, "Not found", null));
        if (user == null) return json(401, envelope(false, "Unauthenticated", null));
        switch (key) {
            case "GET api/customer-profil": return profile(user, auth);
            case "POST api/update_profile": return updateProfile(body, user, auth);
            case "GET api/articles": return articles(query);
            case "POST api/show-article": return showArticle(body);
            case "GET api/home-videos": return homeVideos(query);
            case "POST api/videos": return videos(body);
            case "GET api/galleries": return galleries(query);
            case "GET api/calendar": return calendar(query);
            case "GET api/prodcasts": return podcasts(query);
            case "GET api/v2/subscriptions": return subscriptions(query);
            case "GET api/v2/operators": return operators();
            case "POST api/init-recharge": return initRecharge(body, user);
            case "POST api/validate-order": return validateOrder(body, user);
            default: return rechargeByCard(body, user); // POST api/recharge-by-card
        }
    }

    private static boolean known(String key) {
        switch (key) {
            case "GET api/customer-profil": case "POST api/update_profile": case "GET api/articles":
            case "POST api/show-article": case "GET api/home-videos": case "POST api/videos":
            case "GET api/galleries": case "GET api/calendar": case "GET api/prodcasts":
            case "GET api/v2/subscriptions": case "GET api/v2/operators": case "POST api/init-recharge":
            case "POST api/validate-order": case "POST api/recharge-by-card":
                return true;
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ accounts

    private Reply register(JsonObject b) {
        String email = str(b, "customer_email"), pass = str(b, "customer_password");
        if (email.isEmpty() || pass.isEmpty()) return loginAnswer(false, "E-mail et mot de passe obligatoires", null);
        if (byEmail(email) != null) return loginAnswer(false, "Cette adresse e-mail est déjà utilisée", null);
        Account a = newAccount(b);
        a.customer_password = pass;
        return loginAnswer(true, "", a);
    }

    private Reply login(JsonObject b) {
        String email = str(b, "customer_email"), pass = str(b, "customer_password");
        if (str(b, "socialite").equals("true")) {
            if (pass.isEmpty()) return loginAnswer(false, "Identifiant social manquant", null);
            for (Account a : accounts) if (a.sso_id.equals(pass)) return loginAnswer(true, "", a);
            if (!email.isEmpty() && byEmail(email) != null)
                return loginAnswer(false, "Cette adresse e-mail est déjà utilisée", null);
            Account a = newAccount(b);
            a.sso_id = pass;
            return loginAnswer(true, "", a);
        }
        Account a = byEmail(email);
        if (a == null || a.customer_password.isEmpty() || !a.customer_password.equals(pass))
            return loginAnswer(false, "E-mail ou mot de passe incorrect", null);
        if (b.has("customer_device_token")) a.customer_device_token = str(b, "customer_device_token");
        return loginAnswer(true, "", a);
    }

    private Account newAccount(JsonObject b) {
        Account a = new Account();
        a.customer_id = 1;
        for (Account o : accounts) a.customer_id = Math.max(a.customer_id, o.customer_id + 1);
        a.customer_firstname = str(b, "customer_firstname");
        a.customer_email = str(b, "customer_email");
        a.customer_phone = str(b, "customer_phone");
        a.customer_address = str(b, "customer_address");
        a.customer_device_token = str(b, "customer_device_token");
        a.subscriber_id = str(b, "subscriber_id");
        a.is_completed = !a.customer_firstname.isEmpty() && !a.customer_email.isEmpty() && !a.customer_phone.isEmpty();
        accounts.add(a);
        return a;
    }

    private Reply loginAnswer(boolean success, String message, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error_message", message);
        o.add("user", a == null ? null : userJson(a, newToken(a)));
        return json(200, o);
    }

    private String newToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.customer_id);
        return t;
    }

    private JsonObject userJson(Account a, String token) {
        JsonObject d = new JsonObject();
        d.addProperty("customer_id", a.customer_id);
        d.addProperty("customer_firstname", a.customer_firstname);
        d.addProperty("customer_phone", a.customer_phone);
        d.addProperty("customer_email", a.customer_email);
        d.addProperty("customer_qr_code", String.format(Locale.ROOT, "QR%08d", a.customer_id));
        d.addProperty("customer_address", a.customer_address);
        d.addProperty("subscription_date_start", a.subscription_date_start);
        d.addProperty("subscription_date_end", a.subscription_date_end);
        d.addProperty("id_subscription", a.id_subscription);
        JsonObject u = new JsonObject();
        u.addProperty("access_token", token);
        u.addProperty("token_type", "Bearer");
        u.add("customer", d);
        u.addProperty("has_package", a.has_package);
        u.addProperty("subscription_date_start", a.subscription_date_start);
        u.addProperty("subscription_date_end", a.subscription_date_end);
        u.addProperty("customer_id", a.customer_id);
        u.addProperty("is_completed", a.is_completed);
        return u;
    }

    private Account userOf(String auth) {
        if (auth == null || auth.trim().isEmpty()) return null;
        Integer id = tokens.get(tokenOf(auth));
        if (id == null) return null;
        for (Account a : accounts) if (a.customer_id == id) return a;
        return null;
    }

    private static String tokenOf(String auth) {
        String t = auth.trim();
        return t.substring(t.lastIndexOf(' ') + 1);
    }

    private Account byEmail(String email) {
        if (email.isEmpty()) return null;
        for (Account a : accounts) if (a.customer_email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private Reply profile(Account a, String auth) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error_message", "");
        o.addProperty("current_version_android", VERSION_ANDROID);
        o.addProperty("updateIsRequired", false);
        o.add("data", userJson(a, tokenOf(auth)));
        return json(200, o);
    }

    private Reply updateProfile(JsonObject b, Account a, String auth) {
        String email = str(b, "customer_email");
        Account other = byEmail(email);
        if (other != null && other != a) return loginAnswer(false, "Cette adresse e-mail est déjà utilisée", null);
        if (!str(b, "customer_firstname").isEmpty()) a.customer_firstname = str(b, "customer_firstname");
        if (!email.isEmpty()) a.customer_email = email;
        if (!str(b, "customer_address").isEmpty()) a.customer_address = str(b, "customer_address");
        a.is_completed = true;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error_message", "");
        o.add("user", userJson(a, tokenOf(auth)));
        return json(200, o);
    }

    private Reply forgotPassword(JsonObject b) {
        Account a = byEmail(str(b, "customer_email"));
        if (a == null) return ok(false, "Adresse e-mail introuvable", null);
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        resetCodes.put(a.customer_email.toLowerCase(), code);
        return ok(obj("code", code));
    }

    private Reply resetPassword(JsonObject b) {
        String email = str(b, "customer_email").toLowerCase(), code = str(b, "code");
        String pass = str(b, "customer_password");
        if (email.isEmpty())
            for (Map.Entry<String, String> e : resetCodes.entrySet()) if (e.getValue().equals(code)) email = e.getKey();
        if (code.isEmpty() || !code.equals(resetCodes.get(email))) return ok(false, "Code incorrect", null);
        if (pass.isEmpty()) return ok(false, "Mot de passe obligatoire", null);
        if (b.has("customer_password_confirmation") && !pass.equals(str(b, "customer_password_confirmation")))
            return ok(false, "Les mots de passe ne correspondent pas", null);
        byEmail(email).customer_password = pass;
        resetCodes.remove(email);
        return ok(true, "", null);
    }

    // ------------------------------------------------------------------ content

    private Reply articles(Map<String, String> q) {
        List<JsonObject> list = filtered("articles", q);
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "created_at")).reversed());
        int page = intOf(q.get("page"), 1), size = pageSize("articles");
        JsonObject d = page("articles", list, page, size);
        if (page == 1) {
            List<JsonObject> next = upcoming(filtered("matches", q));
            d.add("nextMatch", next.isEmpty() ? null : next.get(0));
        }
        return ok(d);
    }

    private Reply showArticle(JsonObject b) {
        int id = intOf(b.get("article_id"), -1);
        JsonObject article = null;
        for (JsonObject o : all("articles")) if (intOf(o.get("article_id"), 0) == id) article = o;
        if (article == null) return ok(false, "Article introuvable", null);
        List<JsonObject> linked = new ArrayList<>();
        for (JsonObject o : all("articles"))
            if (o != article && str(o, "id_competition_type").equals(str(article, "id_competition_type"))) linked.add(o);
        linked.sort(Comparator.comparing((JsonObject o) -> str(o, "created_at")).reversed());
        JsonObject d = new JsonObject();
        d.add("articles", article);
        d.add("linkedArticles", slice(linked, 1, 4));
        return ok(d);
    }

    private Reply homeVideos(Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        int perRow = seed.getAsJsonObject("page_size").get("row_videos").getAsInt();
        for (JsonObject c : all("video_categories")) {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement v : c.getAsJsonArray("videos")) if (matches(v.getAsJsonObject(), q)) videos.add(v.getAsJsonObject());
            if (videos.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.add("category_id", c.get("category_id"));
            row.add("category_label", c.get("category_label"));
            row.add("videos", slice(videos, 1, perRow));
            rows.add(row);
        }
        int size = pageSize("categories");
        return ok(page("categories", rows, intOf(q.get("page"), 1), size));
    }

    private Reply videos(JsonObject b) {
        int id = intOf(b.get("category_id"), -1), size = pageSize("videos");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject c : all("video_categories"))
            if (intOf(c.get("category_id"), 0) == id) for (JsonElement v : c.getAsJsonArray("videos")) videos.add(v.getAsJsonObject());
        if (videos.isEmpty()) return json(404, envelope(false, "Aucune vidéo dans cette catégorie", null));
        return ok(page("videos", videos, intOf(b.get("page"), 1), size));
    }

    private Reply galleries(Map<String, String> q) {
        List<JsonObject> list = filtered("galleries", q);
        int size = pageSize("galleries");
        return ok(page("galleries", list, intOf(q.get("page"), 1), size));
    }

    /** One page of [list] under [key], with the page count the app pages by. */
    private JsonObject page(String key, List<JsonObject> list, int page, int size) {
        JsonObject d = new JsonObject();
        d.addProperty("totalPages", pages(list.size(), size));
        d.add(key, slice(list, page, size));
        return d;
    }

    /** Page 1, 2 ... walk forward through upcoming matches; page -1, -2 ... walk back through played ones, newest first. */
    private Reply calendar(Map<String, String> q) {
        List<JsonObject> list = filtered("matches", q);
        List<JsonObject> ahead = upcoming(list);
        List<JsonObject> past = new ArrayList<>(list);
        past.removeAll(ahead);
        past.sort(Comparator.comparing(ApiServer::kickOff).reversed());
        int page = intOf(q.get("page"), 1), size = pageSize("calendar");
        JsonArray calendars = page < 0 ? slice(past, -page, size) : slice(ahead, page, size);
        JsonObject d = new JsonObject();
        d.addProperty("totalPages", Math.max(pages(ahead.size(), size), pages(past.size(), size)));
        d.add("calendars", calendars);
        return ok(d);
    }

    private Reply podcasts(Map<String, String> q) {
        List<JsonObject> list = filtered("podcasts", q);
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "prodcast_publish_date")).reversed());
        int size = pageSize("podcasts");
        JsonObject d = page("prodcasts", list, intOf(q.get("page"), 1), size);
        d.add("articles", new JsonArray());
        return ok(d);
    }

    private Reply subscriptions(Map<String, String> q) {
        List<JsonObject> list = all("subscriptions");
        int size = pageSize("subscriptions");
        return ok(page("subscriptions", list, intOf(q.get("page"), 1), size));
    }

    private Reply operators() {
        JsonArray list = new JsonArray();
        for (JsonObject op : all("operators")) {
            JsonObject o = op.deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonObject s : all("subscriptions"))
                for (JsonElement id : s.getAsJsonArray("available_operator"))
                    if (id.getAsInt() == op.get("operator_id").getAsInt()) subs.add(s);
            o.add("subscriptions", subs);
            list.add(o);
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ billing (stand-in, UNPAID unless code sets `paid`)

    private Reply initRecharge(JsonObject b, Account a) {
        JsonObject sub = subscription(intOf(b.get("subscription_id"), -1));
        if (sub == null) return ok(false, "Abonnement introuvable", null);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", nextOrderId++);
        order.addProperty("id_customer", a.customer_id);
        order.add("id_subscription", sub.get("subscription_id"));
        order.addProperty("order_status", "pending");
        order.addProperty("order_duration", str(sub, "subscription_duration"));
        order.add("order_amount", sub.get("subscription_price"));
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("url", base.substring(0, base.length() - 1));
        d.addProperty("headers", "Bearer " + UUID.randomUUID().toString().replace("-", ""));
        d.add("order", order);
        d.addProperty("transaction_id", 1000 + order.get("order_id").getAsInt());
        orders.put(token, d);
        JsonObject out = d.deepCopy();
        out.remove("transaction_id");
        return ok(out);
    }

    private Reply gateway(String[] parts) {
        JsonObject d = parts.length >= 2 ? orders.get(parts[1]) : null;
        if (d == null || parts.length > 3 || (parts.length == 3 && !parts[2].equals("loader")))
            return new Reply(404, "<html><body>Not found</body></html>", "text/html; charset=utf-8");
        if (parts.length == 3)
            return new Reply(200, "<html><body><p>Vérification du paiement…</p></body></html>", "text/html; charset=utf-8");
        JsonObject order = d.getAsJsonObject("order");
        String loader = base + "gateway/" + parts[1] + "/loader";
        return new Reply(200, "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>Commande n° " + order.get("order_id").getAsInt() + "</h3>"
                + "<p>Montant : " + order.get("order_amount").getAsDouble() + "</p>"
                + "<a id=\"pay\" href=\"" + loader + "\">Payer</a>"
                + "<script>window.location.href='" + loader + "';</script></body></html>", "text/html; charset=utf-8");
    }

    private Reply paymentCheck(String token, String auth) {
        JsonObject d = orders.get(token);
        if (d == null) return json(404, checkAnswer(404, "Not found", null));
        if (auth == null || !auth.equals(str(d, "headers"))) return json(401, checkAnswer(401, "Unauthorized", null));
        JsonObject order = d.getAsJsonObject("order");
        JsonObject data = new JsonObject();
        data.add("transaction_id", d.get("transaction_id"));
        data.add("amount", order.get("order_amount"));
        data.addProperty("payment_status", paid);
        data.addProperty("received_amount", paid ? order.get("order_amount").getAsDouble() : 0.0);
        data.add("buyer_id", order.get("id_customer"));
        data.addProperty("token", token);
        return json(200, checkAnswer(200, "ok", data));
    }

    private static JsonObject checkAnswer(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code == 200);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private Reply validateOrder(JsonObject b, Account a) {
        int orderId = intOf(b.get("order_id"), -1), transaction = intOf(b.get("transaction_id"), -1);
        for (JsonObject d : orders.values()) {
            JsonObject order = d.getAsJsonObject("order");
            if (order.get("order_id").getAsInt() != orderId || order.get("id_customer").getAsInt() != a.customer_id) continue;
            if (!paid || d.get("transaction_id").getAsInt() != transaction) return ok(false, "Paiement non confirmé", null);
            order.addProperty("order_status", "paid");
            return ok(activate(a, subscription(order.get("id_subscription").getAsInt())));
        }
        return ok(false, "Commande introuvable", null);
    }

    private Reply rechargeByCard(JsonObject b, Account a) {
        JsonObject sub = subscription(intOf(b.get("subscription_id"), -1));
        if (!paid || sub == null || str(b, "code").isEmpty()) return ok(false, "Code de recharge invalide", null);
        return ok(activate(a, sub));
    }

    private Reply initPhone(JsonObject b) {
        String phone = str(b, "phone");
        if (!phone.matches("\\d{8}")) return ok(false, "Numéro de téléphone invalide", null);
        if (subscription(intOf(b.get("subscription_id"), -1)) == null) return ok(false, "Abonnement introuvable", null);
        phoneRequests.put(phone, str(b, "subscription_id"));
        return ok(true, "", null);
    }

    private Reply validatePhone(JsonObject b, Account a) {
        String phone = str(b, "phone");
        if (!paid || !str(b, "subscription_id").equals(phoneRequests.get(phone)) || !str(b, "pin").matches("\\d{4}"))
            return ok(false, "Paiement non confirmé par l'opérateur", null);
        phoneRequests.remove(phone);
        if (a != null) activate(a, subscription(intOf(b.get("subscription_id"), -1)));
        return ok(true, "", null);
    }

    /** A page of this server that stands for the operator's landing page: one link per operator offer. */
    private Reply operatorLanding() {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        operatorCodes.put(code, true);
        StringBuilder html = new StringBuilder("<html><body><h3>Offres opérateur</h3>");
        for (JsonObject s : all("subscriptions"))
            if (s.getAsJsonArray("available_operator").size() > 0)
                html.append("<p><a href=\"").append(OPERATOR_RETURN).append("?code=").append(code)
                        .append("&offre_id=").append(str(s, "subscription_id")).append("\">")
                        .append(str(s, "subscription_title")).append("</a></p>");
        return new Reply(200, html.append("</body></html>").toString(), "text/html; charset=utf-8");
    }

    private Reply operatorCallback(JsonObject b) {
        String code = str(b, "code");
        JsonObject sub = subscription(intOf(b.get("offer_id"), -1));
        if (operatorCodes.remove(code) == null || sub == null || sub.getAsJsonArray("available_operator").size() == 0)
            return loginAnswer(false, "Code opérateur invalide", null);
        JsonObject fields = new JsonObject();
        fields.addProperty("customer_device_token", str(b, "customer_device_token"));
        fields.addProperty("subscriber_id", code);
        Account a = newAccount(fields);
        if (paid) activate(a, sub);
        return loginAnswer(true, "", a);
    }

    // ------------------------------------------------------------------ operator billing API (prefix "operator/", UNPAID unless code sets `paid`)

    private Reply operatorApi(String route, JsonObject b, String auth) {
        if (route.equals("oauth/token")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            operatorTokens.put(token, true);
            JsonObject o = obj("access_token", token);
            o.addProperty("id_token", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("token_type", "Bearer");
            o.addProperty("expires_in", 3600);
            return json(200, o);
        }
        String msisdn = str(b, "msisdn");
        if (route.equals("subscribers/check")) {
            if (!msisdn.matches("\\d{8,}")) return ok(false, "Numéro de téléphone invalide", null);
            for (JsonObject s : operatorSubscribers.values())
                if (str(s, "msisdn").equals(msisdn)) return ok(false, "Numéro déjà abonné", null);
            return ok(true, "", null);
        }
        if (route.equals("orders")) {
            JsonObject s = operatorSubscribers.get(str(b, "subscriber_id"));
            JsonObject sub = subscription(intOf(b.get("subscription_id"), -1));
            if (s == null || sub == null || !str(sub, "subscription_ref").equals(str(s, "offre_id"))
                    || !sub.getAsJsonArray("available_operator").contains(b.get("operator_id")))
                return ok(false, "Abonnement opérateur introuvable", null);
            return ok(obj("subscriber_id", str(s, "id")));
        }
        if (!route.equals("subscriptions/otp") && !route.equals("subscriptions/confirm"))
            return json(404, envelope(false, "Not found", null));
        if (auth == null || !operatorTokens.containsKey(tokenOf(auth))) return json(401, envelope(false, "Unauthorized", null));
        String offre = str(b, "offreid");
        if (route.equals("subscriptions/otp")) {
            JsonObject o = new JsonObject();
            o.add("code", null);
            o.add("expire", null);
            for (JsonObject s : all("subscriptions"))
                if (str(s, "subscription_ref").equals(offre) && s.getAsJsonArray("available_operator").size() > 0
                        && msisdn.matches("\\d{8,}")) {
                    String code = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
                    JsonObject request = obj("msisdn", msisdn);
                    request.addProperty("offreid", offre);
                    operatorOtps.put(code, request);
                    o.addProperty("code", code);
                    o.addProperty("expire", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                            .format(new Date(System.currentTimeMillis() + 300_000)));
                }
            return json(o.get("code").isJsonNull() ? 400 : 200, o);
        }
        JsonObject otp = operatorOtps.get(str(b, "code"));
        JsonObject o = obj("confirm", "KO");
        o.add("user", null);
        if (!paid || otp == null || !str(otp, "msisdn").equals(msisdn) || !str(otp, "offreid").equals(offre)
                || !str(b, "pin").matches("\\d{4}"))
            return json(200, o);
        operatorOtps.remove(str(b, "code"));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        JsonObject user = obj("id", "SUB" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        user.addProperty("msisdn", msisdn);
        user.addProperty("offre_id", offre);
        user.addProperty("subscription_date", day);
        user.addProperty("status", 1);
        operatorSubscribers.put(str(user, "id"), user);
        o.addProperty("confirm", "OK");
        o.add("user", user);
        return json(200, o);
    }

    private JsonObject activate(Account a, JsonObject sub) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        a.subscription_date_start = day.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, sub.get("subscription_duration").getAsInt());
        a.subscription_date_end = day.format(c.getTime());
        a.id_subscription = str(sub, "subscription_id");
        a.has_package = 1;
        JsonObject d = new JsonObject();
        d.addProperty("has_package", a.has_package);
        d.addProperty("subscription_date_end", a.subscription_date_end);
        return d;
    }

    private JsonObject subscription(int id) {
        for (JsonObject s : all("subscriptions")) if (s.get("subscription_id").getAsInt() == id) return s;
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> all(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> filtered(String name, Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(name)) if (matches(o, q)) list.add(o);
        return list;
    }

    private static boolean matches(JsonObject o, Map<String, String> q) {
        String type = q.getOrDefault("competition_type_id", "");
        return type.isEmpty() || type.equals(str(o, "id_competition_type"));
    }

    private static String kickOff(JsonObject m) {
        return str(m, "competition_date") + " " + str(m, "competition_time");
    }

    private static List<JsonObject> upcoming(List<JsonObject> matches) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches) if (kickOff(m).compareTo(now) >= 0) list.add(m);
        list.sort(Comparator.comparing(ApiServer::kickOff));
        return list;
    }

    private int pageSize(String name) {
        return seed.getAsJsonObject("page_size").get(name).getAsInt();
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static JsonArray slice(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; page >= 1 && i < Math.min(list.size(), page * size); i++) out.add(list.get(i));
        return out;
    }

    private Reply ok(JsonElement data) {
        return json(200, envelope(true, "", data));
    }

    private Reply ok(boolean success, String message, JsonElement data) {
        return json(200, envelope(success, message, data));
    }

    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error_message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private Reply json(int status, JsonObject o) {
        return new Reply(status, gson.toJson(o), "application/json; charset=utf-8");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(Object v, int fallback) {
        try {
            if (v instanceof JsonElement) return ((JsonElement) v).getAsInt();
            if (v != null) return Integer.parseInt(v.toString().trim());
        } catch (RuntimeException e) {
            // fall through
        }
        return fallback;
    }

    /** A POST body: JSON (Retrofit @Body) or a form (x-www-form-urlencoded). */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            decodeForm(text).forEach(o::addProperty);
            return o;
        }
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        return new JsonObject();
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
