// Stand-in for the app's server (the backend no one can have): one loopback HTTP server answering the
// API of notes/api.md from StandInState, plus the Qiniu upload host and the image host.
package com.garvinex.zuiworld.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.garvinex.zuiworld.server.StandInState.Fail;
import static com.garvinex.zuiworld.server.StandInState.obj;
import static com.garvinex.zuiworld.server.StandInState.page;

public final class StandInServer {
    private final HttpServer http;
    private final StandInState state;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state = new StandInState("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8000).baseUrl());
    }

    /** "http://127.0.0.1:PORT/", the value for the app's api_base_url setting. */
    public String baseUrl() {
        return state.base;
    }

    public void stop() {
        http.stop(0);
    }

    // ---------- what tests read and do ----------

    /** The code last sent to this phone (valid 5 minutes, once), or null. */
    public String lastVerifyCode(String phone) {
        synchronized (state) {
            String[] c = state.codes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** Logs a user in as the login calls do: the token for "Authorization: Token <token>". */
    public String login(int userId) {
        synchronized (state) {
            return state.session(userId, false, null).get("token").getAsString();
        }
    }

    /** Any API read as the app makes it (GET, path with query, userId 0 = anonymous): the whole envelope. */
    public JsonObject get(String pathAndQuery, int userId) {
        String[] pq = pathAndQuery.split("\\?", 2);
        Map<String, String> params = new HashMap<>();
        if (pq.length > 1) parseForm(pq[1], params);
        synchronized (state) {
            return api(pq[0].replaceAll("^/+|/+$", ""), params, userId, null);
        }
    }

    public JsonObject cart(int userId) {
        synchronized (state) {
            return state.cartView(userId).getAsJsonObject("shopping_cart");
        }
    }

    public JsonArray orders(int userId) {
        synchronized (state) {
            return StandInState.json(state.ordersOf(userId)).getAsJsonArray();
        }
    }

    public JsonArray addresses(int userId) {
        synchronized (state) {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : state.addressesOf(userId)) views.add(StandInState.addressView(a));
            return StandInState.json(views).getAsJsonArray();
        }
    }

    /** The payment provider's and the shop's side of an order: step "pay" (init to paid) or "deliver" (paid to delivered). */
    public JsonObject advanceOrder(String orderNo, String step) {
        synchronized (state) {
            return state.advanceOrder(orderNo, step);
        }
    }

    /** Whether the user has reported the comment. */
    public boolean reported(int userId, int commentId) {
        synchronized (state) {
            return state.commentReports.has(userId, commentId);
        }
    }

    /** The bytes stored under a key by an upload, or null. */
    public byte[] upload(String key) {
        synchronized (state) {
            return state.uploads.get(key);
        }
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = StandInState.readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), params);
        if (type.startsWith("multipart/form-data")) parseMultipart(body, type, params, files);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Token ") ? auth.substring(6).trim() : null;
        int code = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        synchronized (state) {
            if (ex.getRequestMethod().equals("POST") && path.isEmpty()) {
                // The Qiniu SDK's form upload (multipart token, key, file) when its zone points here.
                if (!state.uploadTokens.contains(params.get("token"))) {
                    code = 401;
                    out = "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8);
                } else if (!files.containsKey("file")) {
                    code = 400;
                    out = "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    String hash = hash(files.get("file"));
                    String key = params.getOrDefault("key", hash);
                    state.uploads.put(key, files.get("file"));
                    out = obj("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().add("X-Reqid", hash);
                }
            } else if (path.startsWith("img/")) {
                out = placeholder(path);
                contentType = "image/png";
            } else if (path.startsWith("web/")) {
                out = ("<html><body><h2>zuiworld</h2><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else {
                Integer me = token == null ? null : state.sessions.get(token);
                out = api(path, params, me == null ? 0 : me, token).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The envelope: always answered with HTTP 200. */
    private JsonObject api(String path, Map<String, String> params, int me, String token) {
        try {
            JsonObject data = route(new Req(path, params, me, token));
            JsonObject env = obj("result", 1, "data", data, "status", obj("code", 200, "message", "ok"));
            if (path.equals("promotion/v2")) env.add("apps", data.get("apps"));
            return env;
        } catch (Fail f) {
            return failure(f.code, f.getMessage());
        } catch (NumberFormatException | JsonParseException e) {
            return failure(400, "参数错误");
        } catch (RuntimeException e) {
            return failure(500, String.valueOf(e));
        }
    }

    private static JsonObject failure(int code, String message) {
        return obj("result", 0, "data", obj("reason", message, "error_code", code),
                "status", obj("code", code, "message", message), "meta", obj("code", code, "message", message));
    }

    private static final class Req {
        final String[] seg;
        final Map<String, String> p;
        final int me;
        final String token;
        final List<String> args = new ArrayList<>();

        Req(String path, Map<String, String> p, int me, String token) {
            this.seg = path.split("/");
            this.p = p;
            this.me = me;
            this.token = token;
        }

        /** Matches the path against a pattern whose "*" parts are collected as arguments. */
        boolean is(String pattern) {
            String[] parts = pattern.split("/");
            if (parts.length != seg.length) return false;
            args.clear();
            for (int n = 0; n < parts.length; n++) {
                if (parts[n].equals("*")) args.add(seg[n]);
                else if (!parts[n].equals(seg[n])) return false;
            }
            return true;
        }

        int id(int n) {
            return Integer.parseInt(args.get(n));
        }

        String s(String k) {
            return p.get(k);
        }

        int i(String k) {
            return Integer.parseInt(p.get(k));
        }

        int page() {
            return p.containsKey("page") ? i("page") : 1;
        }

        int size() {
            return p.containsKey("page_size") ? i("page_size") : 30;
        }

        int user() {
            if (me == 0) throw new Fail(401, "请先登录");
            return me;
        }
    }

    /** One route per ApiService method (paths compared without their leading and trailing slashes). */
    private JsonObject route(Req r) {
        StandInState s = state;
        int me = r.me;
        // products and discover
        if (r.is("api/v1/products/daily")) return s.dailyProducts(Long.parseLong(r.s("timestamp")), "true".equals(r.s("is_refresh")), me);
        if (r.is("api/v1/products/category/*")) return page("products", s.categoryProducts(r.id(0), me), r.page(), r.size());
        if (r.is("api/v1/products/followdesigner")) return page("products", s.followedDesignerProducts(r.user()), r.page(), r.size());
        if (r.is("api/v1/products/likeuser/*")) return page("products", s.productsOf(s.productLikes.of(r.id(0)), me), r.page(), r.size());
        if (r.is("api/v1/products/markuser/*")) return page("products", s.productsOf(s.marks.of(r.id(0)), me), r.page(), r.size());
        if (r.is("api/v1/products/designer/*")) return page("products", s.designerProducts(r.id(0), me), r.page(), r.size());
        if (r.is("api/v1/product/categories")) return obj("categories", s.seed.get("product_categories"));
        if (r.is("api/v1/product/mark/muilti")) return s.markProducts(r.user(), r.s("products"));
        if (r.is("api/v1/product/wantbuy/*")) return s.wantBuy(me, r.id(0), r.s("phone_num"));
        if (r.is("api/v1/product/*")) return s.productDetail(r.id(0), me, "1".equals(r.s("is_group_booking")));
        if (r.is("api/v1/product/*/like")) return s.likeProduct(r.user(), r.id(0), true);
        if (r.is("api/v1/product/*/unlike")) return s.likeProduct(r.user(), r.id(0), false);
        if (r.is("api/v1/product/*/mark")) return s.markProduct(r.user(), r.id(0), true);
        if (r.is("api/v1/product/*/mark/cancel")) return s.markProduct(r.user(), r.id(0), false);
        if (r.is("api/v1/ad/product/daily")) return s.dailyProductAds(me);
        // designers
        if (r.is("api/v1/designer/categories")) return obj("categories", s.seed.get("designer_categories"));
        if (r.is("api/v1/designer/*")) return s.designerView(r.id(0), me);
        if (r.is("api/v1/designer/*/follow")) return s.follow(r.user(), r.id(0), true);
        if (r.is("api/v1/designer/*/follow/cancel")) return s.follow(r.user(), r.id(0), false);
        if (r.is("api/v1/shops/designer/*")) return s.shopInfo(r.id(0));
        if (r.is("api/v1/designers/category/*")) return page("designers", s.categoryDesigners(r.id(0), me), r.page(), r.size());
        if (r.is("api/v1/designers/recommend")) {
            JsonObject data = page("designers", s.recommendedDesigners(me), r.page(), r.size());
            data.add("categories", s.seed.get("designer_categories"));
            return data;
        }
        if (r.is("api/v1/designers/mostfavor")) return page("designers", s.mostFavoredDesigners(me), r.page(), r.size());
        if (r.is("api/v1/designers/followuser/*")) return page("designers", s.followedDesigners(r.id(0), me), r.page(), r.size());
        // articles
        if (r.is("api/v2/articles/daily/simple")) return page("articles", s.articlesWhere(a -> true, me), r.page(), r.size());
        if (r.is("api/v1/articles/designer/*")) return page("articles", s.designerArticles(r.id(0), me), r.page(), r.size());
        if (r.is("api/v1/articles/likeuser/*")) return page("articles", s.articlesOf(s.articleLikes.of(r.id(0)), me), r.page(), r.size());
        if (r.is("api/v1/articles/favoruser/*")) return page("articles", s.articlesOf(s.favors.of(r.id(0)), me), r.page(), r.size());
        if (r.is("api/v1/article/*")) return s.articleView(r.id(0), me, true);
        if (r.is("api/v1/article/*/like")) return s.likeArticle(r.user(), r.id(0), s.articleLikes, true);
        if (r.is("api/v1/article/*/like/cancel")) return s.likeArticle(r.user(), r.id(0), s.articleLikes, false);
        if (r.is("api/v1/article/*/favor")) return s.likeArticle(r.user(), r.id(0), s.favors, true);
        if (r.is("api/v1/article/*/favor/cancel")) return s.likeArticle(r.user(), r.id(0), s.favors, false);
        // comments
        if (r.is("api/v1/comment/add")) return s.addComment(r.user(), r.p);
        if (r.is("api/v1/comment/*/delete")) return s.deleteComment(r.user(), r.id(0));
        if (r.is("api/v1/comment/*/report")) return s.reportComment(r.user(), r.id(0));
        if (r.is("api/v2/comments/product/*/all") || r.is("api/v1/comments/product/*")) return comments(r, "product_id", null);
        if (r.is("api/v2/comments/product/*/evaluation")) return comments(r, "product_id", true);
        if (r.is("api/v1/comments/article/*") || r.is("api/v2/comments/article/*")) return comments(r, "article_id", null);
        if (r.is("api/v2/comment/*/bottom")) {
            StandInState.found(s.comments.get(r.id(0)), "评论");
            return page("comments", s.views(s.replies(r.id(0)), me, Integer.MAX_VALUE), r.page(), r.size());
        }
        // orders
        if (r.is("api/v2/ecommerce/order/confirminfo")) return s.confirmInfo(r.user(), r.s("shop_data"));
        if (r.is("api/v2/ecommerce/order/add"))
            return s.addOrder(r.user(), r.s("address_id"), r.s("pay_method"), Double.parseDouble(r.s("all_coast")), r.s("shop_data"));
        if (r.is("api/v1/ecommerce/orders")) return page("orders", s.ordersOf(r.user()), r.page(), r.size());
        if (r.is("api/v1/ecommerce/order/*")) return s.orderView(s.order(r.user(), r.args.get(0)), me);
        if (r.is("api/v1/ecommerce/order/*/logistics")) return s.logisticsOf(r.user(), r.args.get(0));
        for (String[] step : new String[][]{{"receiveconfirm", "confirm"}, {"cancel", "cancel"}, {"delete", "delete"}})
            if (r.is("api/v1/ecommerce/order/*/" + step[0])) return s.advanceOrder(s.order(r.user(), r.args.get(0)).get("order_no").getAsString(), step[1]);
        // cart
        if (r.is("api/v1/ecommerce/shopping/cart/*")) {
            StandInState.owner(r.user(), Long.parseLong(r.args.get(0)));
            return s.cartView(me);
        }
        if (r.is("api/v1/ecommerce/shopping/cart/*/add")) return s.addToCart(r.user(), Long.parseLong(r.args.get(0)), r.i("sku_id"), r.i("sku_count"));
        if (r.is("api/v1/ecommerce/shopping/cart/*/edit")) return s.editCart(r.user(), Long.parseLong(r.args.get(0)), r.s("sku_data"));
        // addresses
        if (r.is("api/v1/ecommerce/addresses")) {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : s.addressesOf(r.user())) views.add(StandInState.addressView(a));
            return obj("addresses", views);
        }
        if (r.is("api/v1/ecommerce/address/add")) return s.saveAddress(r.user(), null, r.p);
        if (r.is("api/v1/ecommerce/address/*/edit")) return s.saveAddress(r.user(), r.args.get(0), r.p);
        if (r.is("api/v1/ecommerce/address/*/delete")) return s.deleteAddress(r.user(), r.args.get(0));
        if (r.is("api/v1/ecommerce/address/*/default")) return s.setDefaultAddress(r.user(), r.args.get(0));
        // users
        if (r.is("api/v1/user/phone/verifycode/send")) return s.sendCode(me, r.s("phone"));
        if (r.is("api/v1/user/phone/verifycode/check")) return s.checkCode(r.s("phone"), r.s("verify_code"));
        if (r.is("api/v1/user/phone/bind")) return s.bindPhone(r.user(), r.s("phone"), r.s("verify_code"), r.token);
        if (r.is("api/v1/user/phone/check/bind")) return s.checkBind(r.user(), r.s("phone"));
        if (r.is("api/v1/user/signin/*")) return s.signIn(r.args.get(0), r.s("uid"), r.s("access_token"));
        if (r.is("api/v1/user/syn")) return s.session(r.user(), false, r.token);
        if (r.is("api/v1/user/*")) return s.userView(r.id(0));
        if (r.is("api/v1/user/*/edit")) return s.editProfile(r.user(), r.id(0), r.p);
        // messages
        if (r.is("api/v1/messages")) return s.messages(r.user(), r.page(), r.size());
        if (r.is("api/v1/messages/unread/count")) return s.unreadCount(r.user());
        // sales and group buying
        if (r.is("api/v1/sale/activity/tabs")) return s.saleTabs();
        if (r.is("api/v1/sale/activity/tab/*")) return s.saleTab(r.id(0), me);
        if (r.is("api/v1/sale/activity/*")) return s.saleView(StandInState.found(s.sales.get(r.id(0)), "活动"), me, true);
        if (r.is("api/v1/sale/activitys/last")) return s.lastSale(me);
        if (r.is("api/v1/sale/activitys")) return page("activitys", s.pastSales(me), r.page(), r.size());
        if (r.is("api/v1/sale/bookings")) return page("bookings", s.bookingsList(me), r.page(), r.size());
        // common
        if (r.is("api/v1/common/qiniu/upload/token")) {
            r.user();
            return s.uploadToken();
        }
        if (r.is("promotion/v2")) return s.promotion(r.s("position"), r.s("channel"));
        if (r.is("api/v1/hotfix")) return s.hotfix(r.s("version_code"));
        if (r.is("api/v1/common/keyvalue")) return s.keyValue(r.s("key"));
        throw new Fail(404, "接口不存在");
    }

    private JsonObject comments(Req r, String key, Boolean evaluation) {
        return page("comments", state.views(state.commentsOn(key, r.id(0), evaluation, true), r.me, Integer.MAX_VALUE), r.page(), r.size());
    }

    // ---------- request bodies, images ----------

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (int at = all.indexOf(boundary), next; at >= 0 && !all.startsWith("--", at + boundary.length()); at = next) {
            next = all.indexOf(boundary, at + boundary.length());
            if (next < 0) return;
            String part = all.substring(at + boundary.length() + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(part.substring(0, Math.max(split, 0)));
            if (split < 0 || !m.find()) continue;
            byte[] value = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) files.put(m.group(1), value);
            else fields.put(m.group(1), new String(value, StandardCharsets.UTF_8));
        }
    }

    private static String hash(byte[] data) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain PNG in one colour of the name, sized by the name's _WxH (halved until it is small). */
    static byte[] placeholder(String name) throws IOException {
        int w = 64, h = 64;
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.").matcher(name);
        while (m.find()) {
            w = Math.max(1, Integer.parseInt(m.group(1)));
            h = Math.max(1, Integer.parseInt(m.group(2)));
        }
        while (w > 800 || h > 800) {
            w = Math.max(1, w / 2);
            h = Math.max(1, h / 2);
        }
        int rgb = name.hashCode() | 0x808080;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.ISO_8859_1));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
