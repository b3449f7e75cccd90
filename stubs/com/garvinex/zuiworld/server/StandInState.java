// Stand-in for the app's server (the backend no one can have): its in-memory state, filled from
// seed.json, and every read and write of the API computed from it. Spec: notes/api.md.
package com.garvinex.zuiworld.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInState {
    static final long DAY = 86_400_000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> PAID = Arrays.asList("group_booking", "pay_success", "delivered", "confirmed");

    /** A failed call: answered as result 0 with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A user-to-thing relation (like, mark, follow...), each pair stamped with a rising number. */
    final class Rel {
        final Map<String, Long> pairs = new HashMap<>();

        boolean has(int user, int thing) {
            return pairs.containsKey(user + ":" + thing);
        }

        void set(int user, int thing, boolean on) {
            if (!on) pairs.remove(user + ":" + thing);
            else if (!has(user, thing)) pairs.put(user + ":" + thing, ++seq);
        }

        int count(int thing) {
            int n = 0;
            for (String k : pairs.keySet()) if (k.endsWith(":" + thing)) n++;
            return n;
        }

        int countOf(int user) {
            return of(user).size();
        }

        /** The things of a user, newest first. */
        List<Integer> of(int user) {
            List<Map.Entry<String, Long>> mine = new ArrayList<>();
            for (Map.Entry<String, Long> e : pairs.entrySet()) if (e.getKey().startsWith(user + ":")) mine.add(e);
            mine.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Integer> things = new ArrayList<>();
            for (Map.Entry<String, Long> e : mine) things.add(Integer.parseInt(e.getKey().substring(e.getKey().indexOf(':') + 1)));
            return things;
        }
    }

    final String base;
    final JsonObject seed;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>(), suppliers = new HashMap<>(), designers = new LinkedHashMap<>(),
            products = new LinkedHashMap<>(), skus = new LinkedHashMap<>(), articles = new LinkedHashMap<>(),
            comments = new LinkedHashMap<>(), bookings = new LinkedHashMap<>(), sales = new LinkedHashMap<>(),
            productCategories = new HashMap<>(), designerCategories = new HashMap<>();
    final List<JsonObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), messages = new ArrayList<>(), wantBuys = new ArrayList<>();
    final Map<Integer, List<int[]>> carts = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    long seq;
    final Rel productLikes = new Rel(), productUnlikes = new Rel(), marks = new Rel(), articleLikes = new Rel(),
            favors = new Rel(), follows = new Rel(), commentReports = new Rel();

    StandInState(String base) {
        this.base = base;
        try (InputStream in = StandInState.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("users")) put(users, e, "id");
        for (JsonElement e : seed.getAsJsonArray("suppliers")) put(suppliers, e, "id");
        for (JsonElement e : seed.getAsJsonArray("designers")) put(designers, e, "id");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = put(products, e, "id");
            p.addProperty("publish_at", Math.min(dayStart(now - DAY * i(p, "publish_days_ago")) + 3_600_000L, now));
            p.remove("publish_days_ago");
            for (JsonElement s : p.getAsJsonArray("skus")) put(skus, s, "sku_id").addProperty("product_id", i(p, "id"));
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = put(articles, e, "id");
            a.addProperty("publish_at", Math.min(dayStart(now - DAY * i(a, "publish_days_ago")) + 3_600_000L, now));
            a.remove("publish_days_ago");
        }
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            JsonObject b = put(bookings, e, "id");
            b.addProperty("finish_at", dayStart(now + DAY * i(b, "finish_in_days")));
            b.remove("finish_in_days");
        }
        for (JsonElement e : seed.getAsJsonArray("sale_activities")) {
            JsonObject s = put(sales, e, "id");
            s.addProperty("start_at", dayStart(now - DAY * i(s, "start_days_ago")));
            s.addProperty("end_at", dayStart(now - DAY * i(s, "end_days_ago")));
            s.remove("start_days_ago");
            s.remove("end_days_ago");
        }
        indexCategories(seed.getAsJsonArray("product_categories"), productCategories, 0);
        indexCategories(seed.getAsJsonArray("designer_categories"), designerCategories, 0);
        // The rest of the seed goes through the same writes the API makes.
        JsonObject rel = seed.getAsJsonObject("relations");
        for (JsonElement e : rel.getAsJsonArray("follows")) follows.set(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt(), true);
        for (JsonElement e : rel.getAsJsonArray("product_likes")) likeProduct(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt(), true);
        for (JsonElement e : rel.getAsJsonArray("product_marks")) marks.set(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt(), true);
        for (JsonElement e : rel.getAsJsonArray("article_likes")) articleLikes.set(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt(), true);
        for (JsonElement e : rel.getAsJsonArray("article_favors")) favors.set(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt(), true);
        for (JsonElement e : seed.getAsJsonArray("addresses")) saveAddress(i(e.getAsJsonObject(), "user"), null, form(e));
        for (JsonElement e : seed.getAsJsonArray("comments")) addComment(i(e.getAsJsonObject(), "user"), form(e));
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            message(i(m, "user"), "system", i(m, "source_user"), 0, s(m, "content"), s(m, "link_url"));
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int user = i(o, "user");
            String shopData = "[{\"skus\":" + o.get("skus") + "}]";
            JsonObject order = addOrder(user, s(o, "address_id"), "alipay", d(confirmInfo(user, shopData), "all_coast"), shopData);
            for (JsonElement step : o.getAsJsonArray("steps")) advanceOrder(s(order, "order_no"), step.getAsString());
        }
    }

    // ---------- small JSON helpers ----------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A shallow copy without the given keys: views add to the copy, never to the state. */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        for (String k : drop) c.remove(k);
        return c;
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> list = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) list.add(e.getAsInt());
        return list;
    }

    static int b(boolean v) {
        return v ? 1 : 0;
    }

    static JsonObject page(String key, List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size), to = Math.min(all.size(), from + size);
        return obj(key, all.subList(from, to), "has_next", b(to < all.size()));
    }

    static JsonArray parseArray(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private static JsonObject put(Map<Integer, JsonObject> map, JsonElement e, String key) {
        map.put(i(e.getAsJsonObject(), key), e.getAsJsonObject());
        return e.getAsJsonObject();
    }

    private static Map<String, String> form(JsonElement e) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().getAsJsonObject("form").entrySet()) form.put(f.getKey(), f.getValue().getAsString());
        return form;
    }

    private void indexCategories(JsonArray list, Map<Integer, JsonObject> index, int parent) {
        for (JsonElement e : list) {
            index.put(i(e.getAsJsonObject(), "id"), obj("name", s(e.getAsJsonObject(), "name"), "parent", parent));
            if (e.getAsJsonObject().has("sub_categories")) indexCategories(e.getAsJsonObject().getAsJsonArray("sub_categories"), index, i(e.getAsJsonObject(), "id"));
        }
    }

    /** The category and its sub-categories: a parent id stands for the whole of it. */
    private static Set<Integer> categoryAndSubs(Map<Integer, JsonObject> index, int id) {
        Set<Integer> set = new LinkedHashSet<>();
        set.add(id);
        for (Map.Entry<Integer, JsonObject> e : index.entrySet()) if (i(e.getValue(), "parent") == id) set.add(e.getKey());
        return set;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long dayStart(long t) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(t).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private int id(String kind) {
        return ids.merge(kind, 1, Integer::sum);
    }

    static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static JsonObject found(JsonObject o, String what) {
        if (o == null) throw new Fail(404, what + "不存在");
        return o;
    }

    // ---------- users, login, phone ----------

    JsonObject userView(int id) {
        JsonObject u = found(users.get(id), "用户");
        JsonObject v = copy(u, "platforms");
        v.addProperty("is_reg", 1);
        v.addProperty("favor_article_num", favors.countOf(id));
        v.addProperty("like_article_num", articleLikes.countOf(id));
        v.addProperty("follow_designer_num", follows.countOf(id));
        v.addProperty("mark_product_num", marks.countOf(id));
        v.addProperty("shopping_count", cartCount(id));
        return v;
    }

    /** The user with a token: a fresh one unless the caller's own is given. */
    JsonObject session(int id, boolean created, String token) {
        if (token == null) {
            token = newToken();
            sessions.put(token, id);
        }
        JsonObject v = userView(id);
        v.addProperty("token", token);
        v.addProperty("is_reg", b(!created));
        return v;
    }

    private int userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(s(u, "phone"))) return i(u, "id");
        return 0;
    }

    private int newUser(String name, String phone) {
        int id = users.keySet().stream().max(Comparator.naturalOrder()).orElse(0) + 1;
        users.put(id, obj("id", id, "username", name, "avatar_url", base + "img/avatar" + id + "_200x200.jpg", "sign", "",
                "gender", "N", "phone", phone, "birthday", 0, "email", "", "constellation", null, "simple_age", null,
                "is_admin", 0, "created_at", now(), "platforms", new JsonObject()));
        return id;
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
    }

    private int boundToOther(int me, String phone) {
        int owner = userByPhone(phone);
        return b(me != 0 && owner != 0 && owner != me);
    }

    JsonObject sendCode(int me, String phone) {
        checkPhone(phone);
        codes.put(phone, new String[]{String.format("%06d", RANDOM.nextInt(1_000_000)), String.valueOf(now() + 5 * 60_000)});
        return obj("is_bind_other_user", boundToOther(me, phone));
    }

    JsonObject checkBind(int me, String phone) {
        checkPhone(phone);
        return obj("is_bind_other_user", boundToOther(me, phone));
    }

    private void useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) throw new Fail(413, "验证码错误或已过期");
        c[1] = "0";
    }

    /** Log in (or register) by phone; also the "rebind" of the bind flow: log in as the phone's owner. */
    JsonObject checkCode(String phone, String code) {
        checkPhone(phone);
        useCode(phone, code);
        int id = userByPhone(phone);
        boolean created = id == 0;
        if (created) id = newUser("用户" + phone.substring(7), phone);
        return session(id, created, null);
    }

    JsonObject bindPhone(int me, String phone, String code, String token) {
        checkPhone(phone);
        if (boundToOther(me, phone) == 1) throw new Fail(414, "手机号已绑定其他账号");
        useCode(phone, code);
        users.get(me).addProperty("phone", phone);
        return session(me, false, token);
    }

    JsonObject signIn(String platform, String uid, String accessToken) {
        if (uid == null || uid.isEmpty() || accessToken == null || accessToken.isEmpty()) throw new Fail(400, "登录信息无效");
        for (JsonObject u : users.values()) if (uid.equals(s(u.getAsJsonObject("platforms"), platform))) return session(i(u, "id"), false, null);
        int id = newUser(platform + "用户" + (users.size() + 1), "");
        users.get(id).getAsJsonObject("platforms").addProperty(platform, uid);
        return session(id, true, null);
    }

    JsonObject editProfile(int me, int id, Map<String, String> form) {
        if (id != me) throw new Fail(403, "无权修改");
        JsonObject u = users.get(me);
        for (String k : Arrays.asList("avatar_url", "username", "gender", "phone", "email", "constellation", "simple_age"))
            if (form.containsKey(k)) u.addProperty(k, form.get(k));
        return userView(me);
    }

    // ---------- designers ----------

    JsonObject designerView(int id, int me) {
        JsonObject d = found(designers.get(id), "设计师");
        JsonObject v = copy(d, "category_ids", "shops", "online_shops", "shop_image", "online_shop_image", "recommended");
        v.addProperty("follow_num", follows.count(id));
        v.addProperty("is_followed", b(follows.has(me, id)));
        int articleNum = 0, productNum = 0;
        for (JsonObject a : articles.values()) if (l(a, "publish_at") <= now() && ints(a, "designer_ids").contains(id)) articleNum++;
        for (JsonObject p : products.values()) if (i(p, "designer_id") == id) productNum++;
        v.addProperty("article_num", articleNum);
        v.addProperty("product_num", productNum);
        List<JsonObject> categories = new ArrayList<>();
        for (int c : ints(d, "category_ids")) categories.add(obj("id", c, "name", s(designerCategories.get(c), "name")));
        v.add("categories", json(categories));
        return v;
    }

    JsonObject shopInfo(int id) {
        JsonObject d = found(designers.get(id), "设计师");
        return obj("shop_image", d.get("shop_image"), "shops", d.get("shops"), "online_shop_image", d.get("online_shop_image"), "online_shops", d.get("online_shops"));
    }

    List<JsonObject> designersWhere(java.util.function.Predicate<JsonObject> test, int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : designers.values()) if (test.test(d)) list.add(designerView(i(d, "id"), me));
        return list;
    }

    List<JsonObject> categoryDesigners(int category, int me) {
        Set<Integer> ids = categoryAndSubs(designerCategories, category);
        return designersWhere(d -> ints(d, "category_ids").stream().anyMatch(ids::contains), me);
    }

    List<JsonObject> recommendedDesigners(int me) {
        return designersWhere(d -> d.has("recommended") && d.get("recommended").getAsBoolean(), me);
    }

    List<JsonObject> mostFavoredDesigners(int me) {
        List<JsonObject> list = designersWhere(d -> true, me);
        list.sort((a, c) -> i(c, "follow_num") - i(a, "follow_num"));
        return list;
    }

    List<JsonObject> followedDesigners(int user, int me) {
        List<JsonObject> list = new ArrayList<>();
        for (int d : follows.of(user)) list.add(designerView(d, me));
        return list;
    }

    JsonObject follow(int me, int designer, boolean on) {
        found(designers.get(designer), "设计师");
        follows.set(me, designer, on);
        return designerView(designer, me);
    }

    // ---------- products ----------

    private List<JsonObject> skusOf(int product) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : skus.values()) if (i(s, "product_id") == product) list.add(s);
        return list;
    }

    private String saleState(JsonObject p) {
        if (p.has("withdrawn") && p.get("withdrawn").getAsBoolean()) return "xia_jia";
        int stock = 0;
        for (JsonObject s : skusOf(i(p, "id"))) stock += i(s, "stock_num");
        return i(p, "is_on_sale") == 1 && stock == 0 ? "shou_qing" : "on_sale";
    }

    private int bought(int me, int product) {
        int n = 0;
        for (JsonObject o : orders)
            if (i(o, "user_id") == me && !Arrays.asList("cancel", "close").contains(s(o, "status")))
                for (JsonElement os : o.getAsJsonArray("order_skus"))
                    if (i(skus.get(i(os.getAsJsonObject(), "sku_id")), "product_id") == product) n += i(os.getAsJsonObject(), "sku_count");
        return n;
    }

    JsonObject skuView(JsonObject sku, int me, boolean withProduct) {
        JsonObject p = products.get(i(sku, "product_id"));
        JsonObject v = copy(sku);
        v.add("parameter_names", p.get("parameter_names"));
        v.add("supplier", suppliers.get(i(p, "supplier_id")));
        if (withProduct) v.add("product", productView(i(p, "id"), me));
        return v;
    }

    JsonObject productView(int id, int me) {
        JsonObject p = found(products.get(id), "商品");
        JsonObject v = copy(p, "designer_id", "supplier_id", "category_ids", "skus", "refer_product_ids", "refer_article_ids", "withdrawn");
        v.add("designer", designerView(i(p, "designer_id"), me));
        v.add("supplier", suppliers.get(i(p, "supplier_id")));
        v.addProperty("like_type", productLikes.has(me, id) ? 1 : productUnlikes.has(me, id) ? 0 : -1);
        v.addProperty("like_user_num", productLikes.count(id));
        v.addProperty("unlike_user_num", productUnlikes.count(id));
        v.addProperty("is_marked", b(marks.has(me, id)));
        v.addProperty("mark_user_num", marks.count(id));
        v.addProperty("comment_num", commentsOn("product_id", id, null, false).size());
        v.addProperty("has_evaluation", b(!commentsOn("product_id", id, true, true).isEmpty()));
        List<JsonObject> own = skusOf(id);
        int stock = 0;
        for (JsonObject s : own) stock += i(s, "stock_num");
        v.addProperty("stock_num", stock);
        v.addProperty("sale_state", saleState(p));
        v.add("default_sku", own.isEmpty() ? null : skuView(own.get(0), me, false));
        String wantPhone = null;
        int wantCount = 0;
        for (JsonObject w : wantBuys)
            if (i(w, "product_id") == id) {
                wantCount++;
                if (me != 0 && i(w, "user_id") == me) wantPhone = s(w, "phone_num");
            }
        v.addProperty("has_want_buy", b(wantPhone != null));
        v.addProperty("want_buy_phone_number", wantPhone);
        v.addProperty("want_buy_count", wantCount);
        if (i(p, "is_limit_sell") == 1) v.addProperty("limit_remaining_num", Math.max(0, i(p, "limit_num") - bought(me, id)));
        return v;
    }

    JsonObject productDetail(int id, int me, boolean groupBooking) {
        JsonObject p = found(products.get(id), "商品");
        JsonObject v = productView(id, me);
        List<JsonObject> own = new ArrayList<>();
        Map<String, Set<String>> params = new LinkedHashMap<>();
        for (String k : Arrays.asList("colors", "sizes", "styles")) params.put(k, new LinkedHashSet<>());
        for (JsonObject s : skusOf(id)) {
            own.add(skuView(s, me, false));
            for (String k : Arrays.asList("color", "size", "style"))
                if (s(s, k) != null && !s(s, k).isEmpty()) params.get(k + "s").add(s(s, k));
        }
        v.add("skus", json(own));
        v.add("parameters", obj("colors", params.get("colors"), "sizes", params.get("sizes"), "styles", params.get("styles")));
        List<JsonObject> refer = new ArrayList<>();
        for (int r : ints(p, "refer_product_ids")) refer.add(productView(r, me));
        v.add("refer_products", json(refer));
        List<JsonObject> referArticles = new ArrayList<>();
        for (int a : ints(p, "refer_article_ids")) referArticles.add(articleView(a, me, false));
        v.add("refer_articles", json(referArticles));
        v.add("comments", json(views(commentsOn("product_id", id, null, true), me, 3)));
        v.add("new_comments", json(views(commentsOn("product_id", id, false, true), me, 3)));
        v.add("recommend_comments", json(views(commentsOn("product_id", id, true, true), me, 3)));
        v.addProperty("shopping_cart_count", cartCount(me));
        if (groupBooking) {
            List<JsonObject> running = new ArrayList<>();
            for (JsonObject bk : bookings.values())
                if (i(bk, "product_id") == id && bookingStatus(bk).equals("normal")) running.add(bookingView(bk, me));
            v.add("booking", json(running));
        }
        return v;
    }

    List<JsonObject> productsWhere(java.util.function.Predicate<JsonObject> test, int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) if (test.test(p)) list.add(productView(i(p, "id"), me));
        list.sort((a, c) -> Long.compare(l(c, "publish_at"), l(a, "publish_at")));
        return list;
    }

    List<JsonObject> productsOf(List<Integer> ids, int me) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) list.add(productView(id, me));
        return list;
    }

    List<JsonObject> categoryProducts(int category, int me) {
        Set<Integer> ids = categoryAndSubs(productCategories, category);
        return productsWhere(p -> ints(p, "category_ids").stream().anyMatch(ids::contains), me);
    }

    List<JsonObject> designerProducts(int designer, int me) {
        return productsWhere(p -> i(p, "designer_id") == designer, me);
    }

    List<JsonObject> followedDesignerProducts(int me) {
        return productsWhere(p -> follows.has(me, i(p, "designer_id")), me);
    }

    /** The feed of one day (the day of timestamp); on refresh an empty day falls back to the latest day with products. */
    JsonObject dailyProducts(long timestamp, boolean refresh, int me) {
        long day = dayStart(timestamp);
        List<JsonObject> list = productsWhere(p -> dayStart(l(p, "publish_at")) == day, me);
        long shown = day;
        if (list.isEmpty() && refresh) {
            long latest = products.values().stream().mapToLong(p -> dayStart(l(p, "publish_at"))).max().orElse(day);
            shown = latest;
            list = productsWhere(p -> dayStart(l(p, "publish_at")) == latest, me);
        }
        boolean earlier = false;
        for (JsonObject p : products.values()) earlier |= l(p, "publish_at") < shown;
        JsonObject data = obj("products", list, "has_next", b(earlier));
        for (JsonElement t : seed.getAsJsonArray("daily_topics"))
            if (dayStart(now() - DAY * i(t.getAsJsonObject(), "days_ago")) == shown) data.add("topic", copy(t.getAsJsonObject(), "days_ago"));
        if (refresh) {
            JsonObject activity = seed.getAsJsonObject("daily_activity");
            data.add("activity", obj("image", activity.get("image"), "products", productsOf(ints(activity, "product_ids"), me)));
        }
        return data;
    }

    JsonObject likeProduct(int me, int id, boolean like) {
        found(products.get(id), "商品");
        productLikes.set(me, id, like);
        productUnlikes.set(me, id, !like);
        return productView(id, me);
    }

    JsonObject markProduct(int me, int id, boolean on) {
        found(products.get(id), "商品");
        marks.set(me, id, on);
        return productView(id, me);
    }

    JsonObject markProducts(int me, String list) {
        JsonArray ids = parseArray(list);
        for (JsonElement e : ids) markProduct(me, e.getAsInt(), true);
        return obj("count", ids.size());
    }

    JsonObject wantBuy(int me, int product, String phone) {
        found(products.get(product), "商品");
        if (phone == null || phone.trim().isEmpty()) throw new Fail(400, "请填写微信号");
        wantBuys.add(obj("product_id", product, "user_id", me, "phone_num", phone.trim(), "created_at", now()));
        return productView(product, me);
    }

    JsonObject dailyProductAds(int me) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("product_ads")) {
            JsonObject ad = copy(e.getAsJsonObject(), "product_id");
            // PromoInfo reads "product" as a string: the product's id.
            if (i(e.getAsJsonObject(), "product_id") > 0) ad.addProperty("product", String.valueOf(i(e.getAsJsonObject(), "product_id")));
            ads.add(ad);
        }
        return obj("ad", ads);
    }

    // ---------- articles ----------

    JsonObject articleView(int id, int me, boolean detail) {
        JsonObject a = found(articles.get(id), "文章");
        JsonObject v = copy(a, "author_id", "designer_ids", "product_ids", "refer_article_ids");
        if (!detail) v.remove("content");
        v.add("author", userView(i(a, "author_id")));
        v.addProperty("is_liked", b(articleLikes.has(me, id)));
        v.addProperty("is_favored", b(favors.has(me, id)));
        v.addProperty("like_user_num", articleLikes.count(id));
        v.addProperty("favor_user_num", favors.count(id));
        v.addProperty("comment_num", commentsOn("article_id", id, null, false).size());
        List<JsonObject> ds = new ArrayList<>();
        for (int d : ints(a, "designer_ids")) ds.add(designerView(d, me));
        v.add("designers", json(ds));
        if (detail) {
            v.add("products", json(productsOf(ints(a, "product_ids"), me)));
            v.add("refer_products", v.get("products"));
            List<JsonObject> refer = new ArrayList<>();
            for (int r : ints(a, "refer_article_ids")) refer.add(articleView(r, me, false));
            v.add("refer_articles", json(refer));
            v.add("comments", json(views(commentsOn("article_id", id, null, true), me, 3)));
        }
        return v;
    }

    List<JsonObject> articlesWhere(java.util.function.Predicate<JsonObject> test, int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) if (l(a, "publish_at") <= now() && test.test(a)) list.add(articleView(i(a, "id"), me, false));
        list.sort((a, c) -> Long.compare(l(c, "publish_at"), l(a, "publish_at")));
        return list;
    }

    List<JsonObject> designerArticles(int designer, int me) {
        return articlesWhere(a -> ints(a, "designer_ids").contains(designer), me);
    }

    List<JsonObject> articlesOf(List<Integer> ids, int me) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) list.add(articleView(id, me, false));
        return list;
    }

    JsonObject likeArticle(int me, int id, Rel rel, boolean on) {
        found(articles.get(id), "文章");
        rel.set(me, id, on);
        return articleView(id, me, false);
    }

    // ---------- comments and messages ----------

    /** Comments on an article or product, newest first: top-level only if asked, evaluations only / none / both. */
    List<JsonObject> commentsOn(String key, int target, Boolean evaluation, boolean topLevel) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values())
            if (i(c, key) == target && (!topLevel || i(c, "parent_id") == 0) && (evaluation == null || evaluation == (i(c, "is_evaluation") == 1)))
                list.add(0, c);
        return list;
    }

    List<JsonObject> replies(int root) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) if (i(c, "root_id") == root) list.add(c);
        return list;
    }

    List<JsonObject> views(List<JsonObject> list, int me, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) if (out.size() < max) out.add(commentView(c, me, true));
        return out;
    }

    JsonObject commentView(JsonObject c, int me, boolean nested) {
        int id = i(c, "id");
        JsonObject v = copy(c, "author_id", "parent_id", "root_id", "sku_id", "order_sku_id");
        v.add("author", userView(i(c, "author_id")));
        if (i(c, "sku_id") > 0) v.add("sku", skuView(skus.get(i(c, "sku_id")), me, true));
        if (nested) {
            JsonObject parent = comments.get(i(c, "parent_id"));
            v.add("parent_comment", parent == null ? null : commentView(parent, me, false));
            List<JsonObject> replies = replies(id);
            v.addProperty("bottom_comment_count", replies.size());
            List<JsonObject> bottom = new ArrayList<>();
            for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) bottom.add(commentView(r, me, false));
            v.add("bottom_comments", json(bottom));
        }
        return v;
    }

    JsonObject addComment(int me, Map<String, String> form) {
        String content = form.getOrDefault("content", "").trim();
        JsonArray images = form.containsKey("images") ? parseArray(form.get("images")) : new JsonArray();
        if (content.isEmpty() && images.size() == 0) throw new Fail(400, "评论内容不能为空");
        JsonObject c = obj("id", id("comment"), "content", content, "created_at", now(), "author_id", me, "parent_id", 0, "root_id", 0,
                "article_id", 0, "product_id", 0, "is_evaluation", 0, "images", images, "sku_id", 0);
        long parentId = form.containsKey("parent_comment_id") ? Long.parseLong(form.get("parent_comment_id")) : 0;
        if (form.containsKey("order_sku_id")) {
            JsonObject order = order(me, form.get("order_no"));
            if (!s(order, "status").equals("confirmed")) throw new Fail(400, "确认收货后才能评价");
            JsonObject line = null;
            for (JsonElement e : order.getAsJsonArray("order_skus"))
                if (i(e.getAsJsonObject(), "id") == Integer.parseInt(form.get("order_sku_id"))) line = e.getAsJsonObject();
            found(line, "订单商品");
            if (comments.containsKey(i(line, "comment_id"))) throw new Fail(400, "已经评价过了");
            c.addProperty("is_evaluation", 1);
            c.addProperty("sku_id", i(line, "sku_id"));
            c.addProperty("product_id", i(skus.get(i(line, "sku_id")), "product_id"));
            c.addProperty("order_no", s(order, "order_no"));
            c.addProperty("order_sku_id", i(line, "id"));
            line.addProperty("comment_id", i(c, "id"));
        } else if (parentId > 0) {
            JsonObject parent = found(comments.get((int) parentId), "评论");
            c.addProperty("parent_id", i(parent, "id"));
            c.addProperty("root_id", i(parent, "root_id") > 0 ? i(parent, "root_id") : i(parent, "id"));
            c.addProperty("article_id", i(parent, "article_id"));
            c.addProperty("product_id", i(parent, "product_id"));
            if (i(parent, "author_id") != me) message(i(parent, "author_id"), "reply_comment", me, i(c, "id"), content, "");
        } else if (form.containsKey("article_id")) {
            c.addProperty("article_id", i(found(articles.get(Integer.parseInt(form.get("article_id"))), "文章"), "id"));
        } else {
            c.addProperty("product_id", i(found(products.get(Integer.parseInt(form.get("product_id"))), "商品"), "id"));
        }
        comments.put(i(c, "id"), c);
        return commentView(c, me, true);
    }

    /** Deletes the caller's comment with every reply below it. */
    JsonObject deleteComment(int me, int id) {
        JsonObject c = found(comments.get(id), "评论");
        if (i(c, "author_id") != me) throw new Fail(403, "只能删除自己的评论");
        Set<Integer> gone = new LinkedHashSet<>();
        gone.add(id);
        for (int size = 0; size != gone.size(); ) {
            size = gone.size();
            for (JsonObject x : comments.values()) if (gone.contains(i(x, "parent_id"))) gone.add(i(x, "id"));
        }
        comments.keySet().removeAll(gone);
        messages.removeIf(m -> gone.contains(i(m, "comment_id")));
        return new JsonObject();
    }

    JsonObject reportComment(int me, int id) {
        found(comments.get(id), "评论");
        commentReports.set(me, id, true);
        return new JsonObject();
    }

    private void message(int user, String type, int source, int comment, String content, String link) {
        messages.add(obj("id", id("message"), "user_id", user, "type", type, "source_user_id", source, "comment_id", comment,
                "link_url", link, "content", content, "publish_at", now(), "is_read", 0));
    }

    /** The caller's messages, newest first; the page read is marked read. */
    JsonObject messages(int me, int page, int size) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) if (i(m, "user_id") == me) mine.add(0, m);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject m : mine) {
            JsonObject v = copy(m, "user_id", "source_user_id", "comment_id");
            v.add("source_user", users.containsKey(i(m, "source_user_id")) ? userView(i(m, "source_user_id")) : null);
            v.add("comment", comments.containsKey(i(m, "comment_id")) ? commentView(comments.get(i(m, "comment_id")), me, true) : null);
            views.add(v);
        }
        JsonObject data = page("messages", views, page, size);
        int from = Math.min(mine.size(), (Math.max(page, 1) - 1) * size);
        for (JsonObject m : mine.subList(from, Math.min(mine.size(), from + size))) m.addProperty("is_read", 1);
        return data;
    }

    JsonObject unreadCount(int me) {
        int n = 0;
        for (JsonObject m : messages) if (i(m, "user_id") == me && i(m, "is_read") == 0) n++;
        return obj("count", n);
    }

    // ---------- cart ----------

    List<int[]> cart(int user) {
        return carts.computeIfAbsent(user, k -> new ArrayList<>());
    }

    int cartCount(int user) {
        int n = 0;
        for (int[] line : cart(user)) n += line[1];
        return n;
    }

    static void owner(int me, long user) {
        if (user != me) throw new Fail(403, "无权操作");
    }

    private JsonObject sku(int id) {
        return found(skus.get(id), "商品规格");
    }

    private void checkBuyable(JsonObject sku, int count) {
        JsonObject p = products.get(i(sku, "product_id"));
        if (i(p, "is_on_sale") != 1 || saleState(p).equals("xia_jia")) throw new Fail(400, "商品已下架");
        if (count > i(sku, "stock_num")) throw new Fail(400, "库存不足");
    }

    JsonObject addToCart(int me, long user, int skuId, int count) {
        owner(me, user);
        JsonObject sku = sku(skuId);
        int[] line = null;
        for (int[] l : cart(me)) if (l[0] == skuId) line = l;
        int total = (line == null ? 0 : line[1]) + count;
        checkBuyable(sku, total);
        cart(me).remove(line);
        cart(me).add(0, new int[]{skuId, total});
        return cartView(me);
    }

    /** Replaces the cart with the lines given (sku_id or id, count or sku_count). */
    JsonObject editCart(int me, long user, String skuData) {
        owner(me, user);
        List<int[]> lines = new ArrayList<>();
        for (JsonElement e : parseArray(skuData)) {
            JsonObject o = e.getAsJsonObject();
            int id = o.has("sku_id") ? i(o, "sku_id") : i(o, "id"), n = o.has("count") ? i(o, "count") : i(o, "sku_count");
            if (skus.containsKey(id) && n > 0) lines.add(new int[]{id, n});
        }
        carts.put(me, lines);
        return cartView(me);
    }

    JsonObject cartView(int me) {
        List<JsonObject> items = new ArrayList<>();
        for (int[] line : cart(me)) {
            JsonObject sku = skus.get(line[0]);
            items.add(obj("sku", skuView(sku, me, true), "count", line[1], "supplier", suppliers.get(i(products.get(i(sku, "product_id")), "supplier_id"))));
        }
        return obj("shopping_cart", obj("shopping_cart_skus", items), "count", cartCount(me));
    }

    // ---------- addresses ----------

    List<JsonObject> addressesOf(int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : addresses) if (i(a, "user_id") == me) list.add(0, a);
        list.sort((a, c) -> i(c, "is_default") - i(a, "is_default"));
        return list;
    }

    JsonObject addressOf(int me, String id) {
        for (JsonObject a : addresses) if (i(a, "user_id") == me && String.valueOf(i(a, "id")).equals(id)) return a;
        throw new Fail(404, "地址不存在");
    }

    static JsonObject addressView(JsonObject a) {
        return copy(a, "user_id");
    }

    /** Adds (id null) or edits an address; the first address of a user is the default. */
    JsonObject saveAddress(int me, String id, Map<String, String> form) {
        JsonObject a;
        if (id == null) {
            a = obj("id", id("address"), "user_id", me, "is_default", b(addressesOf(me).isEmpty()), "id_card", null);
            addresses.add(a);
        } else {
            a = addressOf(me, id);
        }
        for (String k : Arrays.asList("username", "phone", "province", "city", "region", "detail", "id_card"))
            if (form.containsKey(k)) a.addProperty(k, form.get(k).trim());
        return obj("address", addressView(a));
    }

    JsonObject deleteAddress(int me, String id) {
        JsonObject a = addressOf(me, id);
        addresses.remove(a);
        List<JsonObject> rest = addressesOf(me);
        if (i(a, "is_default") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
        return new JsonObject();
    }

    JsonObject setDefaultAddress(int me, String id) {
        JsonObject a = addressOf(me, id);
        for (JsonObject x : addressesOf(me)) x.addProperty("is_default", 0);
        a.addProperty("is_default", 1);
        return obj("address", addressView(a));
    }

    // ---------- orders ----------

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Prices shop_data afresh, one group per supplier, checking stock, sale state, booking and purchase limit. */
    JsonArray priceGroups(int me, String shopData) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        Map<Integer, Integer> perProduct = new HashMap<>();
        for (JsonElement g : parseArray(shopData))
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("skus")) {
                JsonObject line = e.getAsJsonObject(), sku = sku(i(line, "sku_id"));
                int count = i(line, "sku_count"), bookingId = i(line, "booking_id"), pid = i(sku, "product_id");
                JsonObject p = products.get(pid);
                checkBuyable(sku, count);
                double price = i(sku, "is_discount") == 1 ? d(sku, "discount_price") : d(sku, "price");
                if (bookingId > 0) {
                    JsonObject bk = bookings.get(bookingId);
                    if (bk == null || i(bk, "product_id") != pid || !bookingStatus(bk).equals("normal")) throw new Fail(400, "拼团已结束");
                    price = d(sku, "booking_price");
                }
                int total = perProduct.merge(pid, count, Integer::sum);
                if (i(p, "is_limit_sell") == 1 && bought(me, pid) + total > i(p, "limit_num"))
                    throw new Fail(400, s(p, "limit_end_tips") != null ? s(p, "limit_end_tips") : "超出限购数量");
                int supplier = i(p, "supplier_id");
                JsonObject group = groups.computeIfAbsent(supplier, k -> obj("supplier_id", supplier, "tip", "", "discount_num", 0,
                        "discount_price", 0.0, "ship_cost", 0.0, "coast", 0.0, "product_cost", 0.0, "tax", 0.0, "skus", new JsonArray(), "supplier", suppliers.get(supplier)));
                group.getAsJsonArray("skus").add(obj("id", 0, "sku_id", i(sku, "sku_id"), "booking_id", bookingId, "sku_count", count,
                        "sku_price", price, "product_cost", round(price * count), "discount_price", 0.0, "discount_num", 0,
                        "sku", skuView(sku, me, true), "is_commented", 0));
                group.addProperty("product_cost", round(d(group, "product_cost") + price * count));
                group.addProperty("tax", round(d(group, "tax") + d(sku, "tax") * count));
                group.addProperty("ship_cost", Math.max(d(group, "ship_cost"), d(sku, "ship_cost")));
            }
        if (groups.isEmpty()) throw new Fail(400, "请选择商品");
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            g.addProperty("coast", round(d(g, "product_cost") + d(g, "ship_cost") + d(g, "tax")));
            out.add(g);
        }
        return out;
    }

    private static double total(JsonArray groups, String key) {
        double sum = 0;
        for (JsonElement g : groups) sum += d(g.getAsJsonObject(), key);
        return round(sum);
    }

    JsonObject confirmInfo(int me, String shopData) {
        JsonArray groups = priceGroups(me, shopData);
        JsonObject def = null;
        for (JsonObject a : addressesOf(me)) if (i(a, "is_default") == 1) def = addressView(a);
        return obj("default_address", def, "all_coast", total(groups, "coast"), "shop_data", groups);
    }

    /** Places the order: prices checked against all_coast, stock taken, the ordered SKUs leave the cart. */
    JsonObject addOrder(int me, String addressId, String payMethod, double allCoast, String shopData) {
        JsonObject address = addressOf(me, addressId);
        JsonArray groups = priceGroups(me, shopData);
        double cost = total(groups, "coast");
        if (Math.abs(cost - allCoast) > 0.005) throw new Fail(400, "订单金额有变化，请重新确认");
        String no = String.format("%d%04d", now() / 1000, id("order"));
        JsonArray lines = new JsonArray();
        for (JsonElement g : groups)
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("skus")) {
                JsonObject line = copy(e.getAsJsonObject(), "is_commented");
                line.addProperty("id", id("order_sku"));
                line.addProperty("comment_id", 0);
                lines.add(line);
                JsonObject sku = skus.get(i(line, "sku_id"));
                sku.addProperty("stock_num", i(sku, "stock_num") - i(line, "sku_count"));
                cart(me).removeIf(c -> c[0] == i(line, "sku_id"));
            }
        int bookingId = i(lines.get(0).getAsJsonObject(), "booking_id");
        JsonObject order = obj("order_no", no, "user_id", me, "status", "init", "pay_method", payMethod, "created_at", now(),
                "address", addressView(address), "cost", cost, "product_cost", total(groups, "product_cost"),
                "ship_cost", total(groups, "ship_cost"), "tax", total(groups, "tax"), "sku_price", total(groups, "product_cost"),
                "tip", "", "discount_price", 0.0, "discount_num", 0, "discount_title", "", "booking_id", bookingId, "order_skus", lines,
                "pay_order_info", payMethod.equals("alipay") ? "out_trade_no=\"" + no + "\"&subject=\"zuiworld\"&total_fee=\"" + cost + "\"" : "",
                "logistics", obj("state", "待发货", "supplier", "", "no", "", "infos", new JsonArray()), "deleted", false);
        orders.add(order);
        logistics(order, "订单已提交");
        return orderView(order, me);
    }

    private void logistics(JsonObject order, String desc) {
        order.getAsJsonObject("logistics").getAsJsonArray("infos").add(obj("date", now(), "desc", desc));
    }

    private void restock(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("order_skus")) {
            JsonObject sku = skus.get(i(e.getAsJsonObject(), "sku_id"));
            sku.addProperty("stock_num", i(sku, "stock_num") + i(e.getAsJsonObject(), "sku_count"));
        }
    }

    /** Time-driven changes made on read: unpaid orders close after 2 h, finished group buyings settle. */
    private void refresh(JsonObject o) {
        if (s(o, "status").equals("init") && now() - l(o, "created_at") > 7_200_000L) {
            o.addProperty("status", "close");
            restock(o);
        }
        JsonObject bk = bookings.get(i(o, "booking_id"));
        if (bk != null && s(o, "status").equals("group_booking") && !bookingStatus(bk).equals("normal"))
            o.addProperty("status", bookingStatus(bk).equals("success") ? "pay_success" : "group_booking_fail");
    }

    JsonObject order(int me, String no) {
        for (JsonObject o : orders)
            if (o.get("order_no").getAsString().equals(no) && i(o, "user_id") == me && !o.get("deleted").getAsBoolean()) {
                refresh(o);
                return o;
            }
        throw new Fail(404, "订单不存在");
    }

    JsonObject orderView(JsonObject o, int me) {
        refresh(o);
        JsonObject v = copy(o, "user_id", "logistics", "deleted", "booking_id");
        JsonArray lines = new JsonArray();
        boolean all = true;
        int count = 0;
        JsonObject comment = null;
        for (JsonElement e : o.getAsJsonArray("order_skus")) {
            JsonObject line = copy(e.getAsJsonObject(), "comment_id"), c = comments.get(i(e.getAsJsonObject(), "comment_id"));
            line.addProperty("is_commented", b(c != null));
            line.add("comment", c == null ? null : commentView(c, me, false));
            if (comment == null && c != null) comment = commentView(c, me, false);
            all &= c != null;
            count += i(line, "sku_count");
            lines.add(line);
        }
        v.add("order_skus", lines);
        v.addProperty("is_commented", b(all));
        v.add("comment", comment);
        v.addProperty("sku_count", count);
        v.add("sku", lines.get(0).getAsJsonObject().get("sku"));
        JsonArray infos = o.getAsJsonObject("logistics").getAsJsonArray("infos");
        v.add("current_logistics_info", infos.get(infos.size() - 1));
        v.add("booking", bookings.containsKey(i(o, "booking_id")) ? bookingView(bookings.get(i(o, "booking_id")), me) : null);
        return v;
    }

    List<JsonObject> ordersOf(int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) if (i(o, "user_id") == me && !o.get("deleted").getAsBoolean()) list.add(0, orderView(o, me));
        return list;
    }

    JsonObject logisticsOf(int me, String no) {
        JsonObject lg = order(me, no).getAsJsonObject("logistics");
        List<JsonElement> infos = new ArrayList<>();
        for (JsonElement e : lg.getAsJsonArray("infos")) infos.add(0, e);
        return obj("logistics_state", lg.get("state"), "logistics_supplier", lg.get("supplier"), "logistics_no", lg.get("no"), "logistics_infos", infos);
    }

    /** Moves an order on: cancel, confirm (receipt), delete by the user; pay and deliver by the server's side only. */
    JsonObject advanceOrder(String no, String step) {
        JsonObject o = null;
        for (JsonObject x : orders) if (x.get("order_no").getAsString().equals(no)) o = x;
        found(o, "订单");
        refresh(o);
        String status = s(o, "status");
        JsonObject lg = o.getAsJsonObject("logistics");
        switch (step) {
            case "pay":
                if (!status.equals("init")) throw new Fail(400, "订单无法支付");
                o.addProperty("status", bookings.containsKey(i(o, "booking_id")) ? "group_booking" : "pay_success");
                logistics(o, "订单已支付");
                break;
            case "deliver":
                if (!status.equals("pay_success")) throw new Fail(400, "订单无法发货");
                o.addProperty("status", "delivered");
                lg.addProperty("state", "运输中");
                lg.addProperty("supplier", "顺丰速运");
                lg.addProperty("no", "SF" + no);
                logistics(o, "商品已发货");
                break;
            case "confirm":
                if (!status.equals("delivered")) throw new Fail(400, "订单无法确认收货");
                o.addProperty("status", "confirmed");
                lg.addProperty("state", "已签收");
                logistics(o, "已确认收货");
                break;
            case "cancel":
                if (!status.equals("init") && !status.equals("group_booking")) throw new Fail(400, "订单无法取消");
                o.addProperty("status", "cancel");
                restock(o);
                logistics(o, "订单已取消");
                break;
            case "delete":
                if (!Arrays.asList("cancel", "confirmed", "close", "group_booking_fail").contains(status)) throw new Fail(400, "订单无法删除");
                o.addProperty("deleted", true);
                break;
        }
        return orderView(o, i(o, "user_id"));
    }

    // ---------- group buying, sales, config ----------

    private int volume(JsonObject booking) {
        int n = 0;
        for (JsonObject o : orders)
            if (i(o, "booking_id") == i(booking, "id") && PAID.contains(s(o, "status")))
                for (JsonElement e : o.getAsJsonArray("order_skus")) n += i(e.getAsJsonObject(), "sku_count");
        return n;
    }

    String bookingStatus(JsonObject booking) {
        if (now() < l(booking, "finish_at")) return "normal";
        return volume(booking) >= i(booking, "target_vol") ? "success" : "fail";
    }

    JsonObject bookingView(JsonObject bk, int me) {
        JsonObject product = productView(i(bk, "product_id"), me);
        return obj("id", i(bk, "id"), "product", product, "status", bookingStatus(bk), "target_vol", i(bk, "target_vol"),
                "current_vol", volume(bk), "finish_at", l(bk, "finish_at"));
    }

    List<JsonObject> bookingsList(int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject bk : bookings.values()) list.add(0, bookingView(bk, me));
        return list;
    }

    JsonObject saleView(JsonObject sale, int me, boolean detail) {
        JsonObject v = copy(sale, "product_ids");
        if (detail) v.add("products", json(productsOf(ints(sale, "product_ids"), me)));
        return v;
    }

    List<JsonObject> pastSales(int me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : sales.values()) if (l(s, "end_at") <= now()) list.add(saleView(s, me, false));
        list.sort((a, c) -> Long.compare(l(c, "start_at"), l(a, "start_at")));
        return list;
    }

    /** The running sale, else the one that started last. */
    JsonObject lastSale(int me) {
        Comparator<JsonObject> order = Comparator.comparing((JsonObject s) -> now() < l(s, "end_at")).thenComparing(s -> l(s, "start_at"));
        return saleView(found(sales.values().stream().filter(s -> l(s, "start_at") <= now()).max(order).orElse(null), "活动"), me, true);
    }

    JsonObject saleTabs() {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("sale_tabs")) {
            List<JsonObject> subs = new ArrayList<>();
            for (JsonElement sub : t.getAsJsonObject().getAsJsonArray("tabs")) subs.add(copy(sub.getAsJsonObject(), "product_ids"));
            tabs.add(obj("id", i(t.getAsJsonObject(), "id"), "name", s(t.getAsJsonObject(), "name"), "tabs", subs));
        }
        return obj("tabs", tabs);
    }

    JsonObject saleTab(int id, int me) {
        for (JsonElement t : seed.getAsJsonArray("sale_tabs")) {
            List<JsonElement> all = new ArrayList<>();
            all.add(t);
            t.getAsJsonObject().getAsJsonArray("tabs").forEach(all::add);
            for (JsonElement x : all)
                if (i(x.getAsJsonObject(), "id") == id)
                    return obj("id", id, "name", s(x.getAsJsonObject(), "name"), "products", productsOf(ints(x.getAsJsonObject(), "product_ids"), me));
        }
        throw new Fail(404, "活动不存在");
    }

    JsonObject promotion(String position, String channel) {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            if ((position == null || position.equals(s(a, "position"))) && (channel == null || channel.equals(s(a, "channel")))) apps.add(a);
        }
        return obj("apps", apps);
    }

    JsonObject hotfix(String versionCode) {
        JsonElement patch = seed.getAsJsonObject("hotfix").get(String.valueOf(versionCode));
        return patch == null ? new JsonObject() : patch.getAsJsonObject();
    }

    JsonObject keyValue(String key) {
        JsonElement v = key == null ? null : seed.getAsJsonObject("config").get(key);
        return obj("key", key, "value", v == null ? "" : v.getAsString());
    }

    // ---------- Qiniu upload token ----------

    /** A token in Qiniu's form access_key:sign:policy; an upload must bring one that was handed out. */
    JsonObject uploadToken() {
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"zuiworld\",\"deadline\":" + (now() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        // Unlike a real Qiniu upload token, whose middle part is the URL-safe Base64 of an
        // HMAC-SHA1 of the encoded policy under the account's secret key, the middle part here is
        // 32 random hex characters and the access key is the fixed word standin, so nothing is
        // signed; the token means something only because it is recorded in uploadTokens.
        String token = "standin:" + newToken() + ":" + policy;
        uploadTokens.add(token);
        return obj("upload_token", token);
    }
}
