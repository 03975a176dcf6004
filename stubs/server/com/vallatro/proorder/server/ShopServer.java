// Stand-in for the shop's backend (the real one is not available): a small HTTP server on 127.0.0.1 that answers
// the app's API (data/net/ShopApi.kt) from its data file stubs/server/data.json, keeping cart, address, order and
// sign-in state in memory. Every answer is {"code":0|1|2,"msg":...,"data":...}; 2 = not signed in.
package com.vallatro.proorder.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {
    private static final Gson GSON = new Gson();
    private static final Comparator<JsonObject> SALES = Comparator.comparingInt(g -> -g.get("sales").getAsInt());
    private static final String[] ROW = {"odsid", "odname", "odprice", "oddes", "odimgpath"};

    private final HttpServer http;
    private final JsonObject data;
    private final byte[] png;
    private final Map<String, int[]> cart = new LinkedHashMap<>(); // odsid -> {quantity, selected}
    private final Map<String, String> tokens = new HashMap<>();     // token -> phone
    private final List<JsonObject> addresses, orders;
    private JsonObject place; // the place last located: longitude, latitude, address
    private int seq;

    private ShopServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8)).getAsJsonObject();
        // Each array of the file is a table (a row of keys, then rows of values): it becomes an array of objects.
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            JsonArray t = e.getValue().getAsJsonArray(), keys = t.get(0).getAsJsonArray(), rows = new JsonArray();
            for (int i = 1; i < t.size(); i++) {
                JsonObject o = new JsonObject();
                for (int k = 0; k < keys.size(); k++) o.add(keys.get(k).getAsString(), t.get(i).getAsJsonArray().get(k));
                rows.add(o);
            }
            e.setValue(rows);
        }
        addresses = objects("addresses");
        orders = objects("orders");
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, 0xF08A24);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 = any free one). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP ----

    private static final class Req {
        String path, phone;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();

        String q(String k) {
            return q.getOrDefault(k, "");
        }

        int i(String k, int def) {
            return q(k).isEmpty() ? def : Integer.parseInt(q(k));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), type = "application/json; charset=utf-8";
        byte[] bytes;
        if (path.startsWith("img/")) {
            bytes = png;
            type = "image/png";
        } else if (path.startsWith("page/")) {
            bytes = ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Req r = new Req();
            r.path = path;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (body.startsWith("{")) r.body = JsonParser.parseString(body).getAsJsonObject();
            r.phone = tokens.get(ex.getRequestHeaders().getFirst("token"));
            JsonObject answer;
            try {
                answer = answer(r);
            } catch (RuntimeException e) {
                answer = fail(1, "服务器错误: " + e);
            }
            // Paths into the server itself (/img/…, /page/…) become absolute URLs.
            bytes = answer.toString().replace("\"/img/", "\"" + url() + "img/").replace("\"/page/", "\"" + url() + "page/").getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject ok(Object data, String msg) {
        return obj("code", 0, "msg", msg, "data", data);
    }

    private static JsonObject ok(Object data) {
        return ok(data, "");
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private JsonObject answer(Req r) {
        if (r.phone == null && r.path.matches("address/(list|save)|order/.*|user/unregister")) return fail(2, "请先登录");
        JsonObject group = find("groups", "groupid", r.q("groupid")), shop = find("shops", "groupid", r.q("groupid"));
        if (group == null && r.path.matches("group/keyinfo|home/.*|category/.*")) return fail(1, "未知的分组");
        if (shop == null && r.path.startsWith("shop/")) return fail(1, "未知的店铺");
        double lon = num(r.q("longitude")), lat = num(r.q("latitude"));
        switch (r.path) {
            case "group/id": return groupId(r.body);
            case "group/keyinfo": return ok(put(pick(group, "groupid", "isgpmode"), "isps", in(group, lon, lat) ? 1 : 0));
            case "home/header": return ok(header(group));
            case "coupons": {
                JsonObject c = data.getAsJsonObject("coupons").getAsJsonObject(r.q("groupid"));
                return ok(put(c == null ? obj("spctname", "", "dataarray", List.of()) : c.deepCopy(), "isshow", c == null ? 0 : 1));
            }
            case "home/recommend": {
                String t = r.q("tjcsid");
                return ok(goodsPage(goodsOf(group, g -> t.equals("0") || g.getAsJsonArray("tjcs").contains(new JsonPrimitive(t))), true, r));
            }
            case "search": return search(r);
            case "cart": return cart(r.body);
            case "shop/home":
                return ok(obj("banner", filter("banners", b -> str(b, "groupid").equals(str(shop, "groupid"))),
                        "classify", map(categories(goodsOf(shop, g -> true)), c -> pick(c, "clsid=categoryId", "clsname=categoryName", "imgpath")),
                        "quality", map(goodsOf(shop, g -> is(g, "quality")), this::goodsInfo),
                        "newlist", map(goodsOf(shop, g -> is(g, "isnew")), this::goodsInfo)));
            case "shop/goods": {
                String type = r.q("type"), cls = r.q("clsid"), kw = r.q("keyword");
                return ok(goodsPage(goodsOf(shop, g -> (cls.isEmpty() || str(g, "classifyid").equals(cls)) && has(g, kw)
                        && (type.equals("quality") ? is(g, "quality") : !type.equals("new") || is(g, "isnew"))), type.equals("like"), r));
            }
            case "goods/detail": {
                JsonObject g = find("goods", "odsid", r.q("odsid"));
                if (g == null) return fail(1, "商品不存在");
                List<JsonObject> banner = new ArrayList<>();
                for (int i = 1; i <= g.get("imgs").getAsInt(); i++) banner.add(obj("tberimgpath", "/img/" + str(g, "odsid") + "_" + i + ".png"));
                return ok(obj("banner", banner, "content", pick(g, "odname", "odprice", "oddes", "netquantity", "bctj", "shelflife")));
            }
            case "shops": {
                // the shops within 10 km of the point, nearest first
                String kw = r.q("keywords");
                List<JsonObject> l = filter("shops", s -> distance(s, lon, lat) <= 10000 && (str(s, "dispname").contains(kw) || str(s, "address").contains(kw)));
                l.sort(Comparator.comparingDouble(s -> distance(s, lon, lat)));
                return ok(map(l, s -> shopInfo(s, String.valueOf(Math.round(distance(s, lon, lat))))));
            }
            case "category/list": return ok(obj("isgpmode", group.get("isgpmode"), "dataarray", homeCategories(group)));
            case "category/shops": {
                String c = r.q("categoryid");
                return ok(map(shopsOf(group, s -> !goodsOf(s, g -> str(g, "classifyid").equals(c)).isEmpty()), s -> shopInfo(s, "")));
            }
            case "discount": return discount(r.q("discountsid"));
            case "address/list": return ok(map(mine(addresses, r.phone), a -> addressItem(a, r.q("groupid"))));
            case "address/save": return saveAddress(r);
            case "address/range": return ok(obj("inrange", inAny(lon, lat) ? 1 : 0));
            case "order/create": return createOrder(r);
            case "order/list": {
                List<JsonObject> l = map(mine(orders, r.phone), this::orderInfo);
                Collections.reverse(l);
                return ok(l);
            }
            case "order/refund": return refund(r);
            case "user/login": return login(r.body);
            case "user/unregister":
                addresses.removeIf(a -> str(a, "phone").equals(r.phone));
                orders.removeIf(o -> str(o, "phone").equals(r.phone));
            case "user/logout": // and unregister
                tokens.values().removeIf(p -> p.equals(r.phone));
                return ok(null, r.path.equals("user/logout") ? "已退出登录" : "账号已注销");
            case "app/version": return ok(data.get("version"));
            default: return fail(1, "未知的请求: " + r.path);
        }
    }

    // ---- answers ----

    /** With coordinates the place is remembered; without them the last place is used (page 7, first use, forgets it). */
    private JsonObject groupId(JsonObject b) {
        if (str(b, "page").equals("7")) place = null;
        if (!str(b, "longitude").isEmpty())
            place = put(pick(b, "longitude", "latitude"), "address", str(b, str(b, "chenall").isEmpty() ? "district" : "chenall"));
        if (place == null) return fail(1, "需要定位");
        JsonObject g = nearest(num(str(place, "longitude")), num(str(place, "latitude")));
        return ok(put(place.deepCopy(), "groupid", g.get("groupid"), "aassoc", pick(g, "gname")));
    }

    private JsonObject header(JsonObject group) {
        String[] item = {"odsid", "odname", "groupid", "odprice", "oddes", "odimgpath"};
        return put(pick(group, "groupid", "isgpmode"),
                "bannerList", wrap(group, "banner", filter("banners", b -> shopIds(group).contains(str(b, "groupid")))),
                "categoryList", wrap(group, "category", homeCategories(group)),
                "discountZone", wrap(group, "discountZone", map(filter("discounts", d -> str(d, "groupid").equals(str(group, "groupid"))), d -> pick(d, "discountSid", "imgpath"))),
                "recommendShop", wrap(group, "recommendShop", map(shopsOf(group, s -> true), s -> pick(s, "imgpath", "logopath", "dispname", "tjdes", "groupid"))),
                "betterProduct", wrap(group, "betterProduct", map(goodsOf(group, g -> is(g, "quality")), g -> pick(g, item))),
                "newProduct", wrap(group, "newProduct", map(goodsOf(group, g -> is(g, "isnew")), g -> pick(g, item))),
                "recommendProduct", wrap(group, "recommendProduct", group.get("paging")));
    }

    /** A home section: its place among the group's modules, its title and its items. */
    private JsonObject wrap(JsonObject group, String module, Object items) {
        JsonElement place = group.getAsJsonObject("modules").get(module);
        return obj("placeIndex", place == null ? 0 : place, "moduleName", str(data.getAsJsonObject("titles"), module), "dataarray", items);
    }

    /** orderType 0 as listed, 1 sales (most first), 2 price up, 3 price down (every shop's goods: the app's groupid is ""). */
    private JsonObject search(Req r) {
        String kw = r.q("keyword");
        List<JsonObject> l = filter("goods", g -> has(g, kw));
        Comparator<JsonObject> price = Comparator.comparing(g -> new BigDecimal(str(g, "odprice")));
        int t = r.i("ordertype", 0);
        if (t > 0) l.sort(t == 1 ? SALES : t == 2 ? price : price.reversed());
        return ok(map(page(l, r), g -> put(pick(g, "odsid", "odimgpath", "odname", "oddes", "odprice", "groupid"), "dispname", shop(g).get("dispname"))));
    }

    /** Rows whose quantity exceeds the goods' stock are invalid (isflag 1). */
    private JsonObject cart(JsonObject b) {
        String odsid = str(b, "odsid"), action = str(b, "action");
        if (action.equals("add")) {
            if (find("goods", "odsid", odsid) == null) return fail(1, "商品不存在");
            cart.computeIfAbsent(odsid, k -> new int[]{0, 1})[0]++;
        } else if (action.equals("select")) cart.get(odsid)[1] = b.get("issel").getAsInt();
        else if (action.equals("selectall")) for (int[] row : cart.values()) row[1] = b.get("issel").getAsInt();
        List<JsonObject> list = new ArrayList<>(), invalid = new ArrayList<>();
        int count = 0, sel = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, int[]> e : cart.entrySet()) {
            int n = e.getValue()[0], on = e.getValue()[1];
            JsonObject g = find("goods", "odsid", e.getKey()), row = put(pick(g, ROW), "odquantity", n);
            count += n;
            if (n > g.get("stock").getAsInt()) invalid.add(put(row, "isflag", 1));
            else {
                list.add(put(row, "issel", on));
                if (on == 1) {
                    sel += n;
                    sum = sum.add(money(g, n));
                }
            }
        }
        return ok(obj("list", list, "invalid", invalid, "count", count, "selcount", sel, "summoney", sum.setScale(2).toPlainString()),
                action.equals("add") ? "已加入购物车" : "");
    }

    /** One Total per shop of the zone's goods, each with its Items (the last one isFooter). */
    private JsonObject discount(String sid) {
        JsonObject zone = find("discounts", "discountSid", sid);
        if (zone == null) return fail(1, "活动不存在");
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> it : zone.getAsJsonObject("items").entrySet()) {
            JsonObject g = find("goods", "odsid", it.getKey()), s = shop(g);
            totals.computeIfAbsent(str(s, "groupid"), k -> put(pick(s, "groupid", "dispname", "fremoney", "score=gpscore"), "dataarray", List.of()))
                    .getAsJsonArray("dataarray").add(put(pick(g, "imgpath=odimgpath", "productId=odsid", "productName=odname", "groupid"),
                            "odplace", str(s, "address"), "price", it.getValue(), "isFooter", false));
        }
        for (JsonObject t : totals.values()) {
            JsonArray items = t.getAsJsonArray("dataarray");
            items.get(items.size() - 1).getAsJsonObject().addProperty("isFooter", true);
        }
        return ok(new ArrayList<>(totals.values()));
    }

    private JsonObject saveAddress(Req r) {
        JsonObject b = r.body;
        String[][] required = {{"recname", "收货人"}, {"mono", "手机号"}, {"mapaddress", "收货地址"}, {"housenumber", "门牌号"}};
        for (String[] f : required) if (str(b, f[0]).isEmpty()) return fail(1, "请填写" + f[1]);
        String id = str(b, "addsid");
        JsonObject old = find(mine(addresses, r.phone), "addsid", id);
        if (!id.isEmpty() && old == null) return fail(1, "地址不存在");
        JsonObject a = put(pick(b, "recname", "mono", "mapaddress", "housenumber", "longitude", "latitude", "oddefault"),
                "phone", r.phone, "addsid", id.isEmpty() ? "a" + (1000 + ++seq) : id);
        if (old == null) addresses.add(a);
        else addresses.set(addresses.indexOf(old), a);
        if (str(a, "oddefault").equals("1")) for (JsonObject o : mine(addresses, r.phone)) if (o != a) o.addProperty("oddefault", 0);
        return ok(addressItem(a, ""), "保存成功");
    }

    /** The order takes the cart's selected valid rows, which leave the cart. */
    private JsonObject createOrder(Req r) {
        if (str(r.body, "mapaddress").isEmpty()) return fail(1, "请选择收货地址");
        JsonObject goods = new JsonObject();
        cart.forEach((id, row) -> {
            if (row[1] == 1 && row[0] <= find("goods", "odsid", id).get("stock").getAsInt()) goods.addProperty(id, row[0]);
        });
        if (goods.size() == 0) return fail(1, "请选择商品");
        cart.keySet().removeAll(goods.keySet());
        Date now = new Date();
        JsonObject o = obj("phone", r.phone, "sid", "SO" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", ++seq),
                "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now), "status", 0, "goods", goods);
        orders.add(o);
        return ok(pick(orderInfo(o), "sid", "summoney"));
    }

    /** The refund may not exceed the chosen goods' sum. */
    private JsonObject refund(Req r) {
        JsonObject o = find(mine(orders, r.phone), "sid", str(r.body, "sid"));
        if (o == null) return fail(1, "订单不存在");
        JsonArray ids = r.body.getAsJsonArray("odsids");
        BigDecimal max = BigDecimal.ZERO, money = new BigDecimal(str(r.body, "money"));
        for (JsonObject g : objects(orderInfo(o).getAsJsonArray("goods")))
            if (ids.contains(g.get("odsid"))) max = max.add(money(g, g.get("odquantity").getAsInt()));
        if (money.signum() <= 0 || money.compareTo(max) > 0) return fail(1, "退款金额应在0到" + max.setScale(2) + "之间");
        o.addProperty("status", 1);
        return ok(obj("refundno", "RF" + str(o, "sid").substring(2) + String.format("%02d", ++seq % 100)), "退款申请已提交");
    }

    /** Any phone with code 1234 signs in. */
    private JsonObject login(JsonObject b) {
        String phone = str(b, "phone"), code = str(b, "code"), token = UUID.randomUUID().toString();
        if (phone.isEmpty()) return fail(1, "请输入手机号");
        if (code.isEmpty()) return fail(1, "请输入验证码");
        if (!code.equals("1234")) return fail(1, "验证码错误");
        tokens.put(token, phone);
        return ok(obj("token", token), "登录成功");
    }

    // ---- data helpers ----

    private JsonObject goodsInfo(JsonObject g) {
        JsonObject s = shop(g);
        return put(pick(g, "odsid", "odname", "odprice", "oddes", "odimgpath", "classifyid", "groupid"), "dispname", s.get("dispname"),
                "logopath", s.get("logopath"), "gpscore", s.get("gpscore"), "psfmoney", s.get("psfmoney"), "isgpmode", 1);
    }

    private List<JsonObject> goodsPage(List<JsonObject> l, boolean bySales, Req r) {
        if (bySales) l.sort(SALES);
        return map(page(l, r), this::goodsInfo);
    }

    private static JsonObject shopInfo(JsonObject s, String distance) {
        return put(pick(s, "groupid", "dispname", "logopath", "address"), "distance", distance);
    }

    /** inrange: within the group's radius, or any group's when groupid is empty. */
    private JsonObject addressItem(JsonObject a, String groupid) {
        double lon = num(str(a, "longitude")), lat = num(str(a, "latitude"));
        JsonObject g = find("groups", "groupid", groupid);
        boolean in = g != null ? in(g, lon, lat) : inAny(lon, lat);
        return put(pick(a, "addsid", "recname", "mono", "mapaddress", "housenumber", "longitude", "latitude", "oddefault"),
                "detaddress", str(a, "mapaddress") + str(a, "housenumber"), "inrange", in ? 1 : 0);
    }

    private JsonObject orderInfo(JsonObject o) {
        List<JsonObject> goods = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("goods").entrySet()) {
            JsonObject g = find("goods", "odsid", e.getKey());
            goods.add(put(pick(g, ROW), "odquantity", e.getValue(), "issel", 0));
            sum = sum.add(money(g, e.getValue().getAsInt()));
        }
        return put(pick(o, "sid", "status", "createtime"), "summoney", sum.setScale(2).toPlainString(), "goods", goods);
    }

    /** The categories of a group's goods, each with the group's id and mode. */
    private List<JsonObject> homeCategories(JsonObject group) {
        return map(categories(goodsOf(group, g -> true)), c -> put(c.deepCopy(), "groupid", group.get("groupid"), "isgpmode", group.get("isgpmode")));
    }

    private List<JsonObject> categories(List<JsonObject> goods) {
        Set<String> ids = goods.stream().map(g -> str(g, "classifyid")).collect(Collectors.toSet());
        return filter("categories", c -> ids.contains(str(c, "categoryId")));
    }

    private JsonObject nearest(double lon, double lat) {
        return Collections.min(objects("groups"), Comparator.comparingDouble(g -> distance(g, lon, lat)));
    }

    /** A group's shops, or the shop itself. */
    private static List<String> shopIds(JsonObject x) {
        if (!x.has("shops")) return List.of(str(x, "groupid"));
        List<String> l = new ArrayList<>();
        x.getAsJsonArray("shops").forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private List<JsonObject> shopsOf(JsonObject group, Predicate<JsonObject> p) {
        return filter("shops", s -> shopIds(group).contains(str(s, "groupid")) && p.test(s));
    }

    private JsonObject shop(JsonObject goods) {
        return find("shops", "groupid", str(goods, "groupid"));
    }

    /** The goods of a group's shops or of one shop. */
    private List<JsonObject> goodsOf(JsonObject x, Predicate<JsonObject> p) {
        List<String> shops = shopIds(x);
        return filter("goods", g -> shops.contains(str(g, "groupid")) && p.test(g));
    }

    private static boolean is(JsonObject g, String flag) {
        return g.get(flag).getAsInt() == 1;
    }

    private static boolean has(JsonObject g, String kw) {
        return str(g, "odname").contains(kw) || str(g, "oddes").contains(kw);
    }

    private static BigDecimal money(JsonObject g, int n) {
        return new BigDecimal(str(g, "odprice")).multiply(BigDecimal.valueOf(n));
    }

    private static boolean in(JsonObject group, double lon, double lat) {
        return distance(group, lon, lat) <= group.get("radius").getAsDouble();
    }

    private boolean inAny(double lon, double lat) {
        return objects("groups").stream().anyMatch(g -> in(g, lon, lat));
    }

    private static List<JsonObject> mine(List<JsonObject> l, String phone) {
        return l.stream().filter(o -> str(o, "phone").equals(phone)).collect(Collectors.toList());
    }

    private List<JsonObject> filter(String array, Predicate<JsonObject> p) {
        return objects(array).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String array, String key, String value) {
        return find(objects(array), key, value);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    private static <T> List<T> page(List<T> l, Req r) {
        int limit = r.i("limit", 10), from = (r.i("page", 1) - 1) * limit;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + limit));
    }

    private static <T> List<JsonObject> map(List<T> l, Function<T, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    /** A copy of the named fields; "to=from" renames one. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String[] kv = k.split("=");
            JsonElement v = src.get(kv[kv.length - 1]);
            o.add(kv[0], v == null ? null : v.deepCopy());
        }
        return o;
    }

    /** Adds the key/value pairs (any value Gson writes) to o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    private List<JsonObject> objects(String array) {
        return objects(data.getAsJsonArray(array));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(String s) {
        return s.isEmpty() ? Double.NaN : Double.parseDouble(s);
    }

    /** Haversine distance in metres from the object's longitude/latitude. */
    private static double distance(JsonObject o, double lon, double lat) {
        double lat1 = Math.toRadians(o.get("latitude").getAsDouble()), lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1, dLon = Math.toRadians(lon - o.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
