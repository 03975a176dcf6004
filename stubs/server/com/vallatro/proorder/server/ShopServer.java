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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ShopServer {
    /** Shops farther than this from the asked point are not listed as "around" it (metres). */
    private static final double SHOPS_AROUND = 10000;

    private final HttpServer http;
    private final JsonObject data;
    private final byte[] png;
    private final Map<String, int[]> cart = new LinkedHashMap<>(); // odsid -> {quantity, selected}
    private final Map<String, String> tokens = new HashMap<>();     // token -> phone
    private final List<JsonObject> users, addresses, orders;
    private JsonObject place; // the place last located: longitude, latitude, address
    private int seq;

    private ShopServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        users = objects(data.getAsJsonArray("users"));
        addresses = objects(data.getAsJsonArray("addresses"));
        orders = objects(data.getAsJsonArray("orders"));
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, x < 24 == y < 24 ? 0xF08A24 : 0x3DA35D);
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

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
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
        String path = ex.getRequestURI().getPath();
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            bytes = png;
            type = "image/png";
        } else if (path.startsWith("/page/")) {
            bytes = ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Req r = new Req();
            r.path = path.substring(1);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) r.body = JsonParser.parseString(body).getAsJsonObject();
            r.phone = tokens.get(ex.getRequestHeaders().getFirst("token"));
            JsonObject answer;
            try {
                answer = answer(r);
            } catch (RuntimeException e) {
                answer = fail(1, "服务器错误: " + e);
            }
            bytes = absolute(answer.deepCopy()).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Paths into the server itself (/img/…, /page/…) become absolute URLs. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/page/")))
            return new JsonPrimitive(url() + e.getAsString().substring(1));
        return e;
    }

    private static JsonObject ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    private static JsonObject ok(Object data) {
        return ok(data, "");
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private JsonObject answer(Req r) {
        if (r.phone == null && Arrays.asList("address/list", "address/save", "order/create", "order/list",
                "order/refund", "user/unregister").contains(r.path)) return fail(2, "请先登录");
        JsonObject group = find("groups", "groupid", r.q("groupid"));
        switch (r.path) {
            case "group/id": return groupId(r);
            case "group/keyinfo": {
                if (group == null) return fail(1, "未知的分组");
                double m = distance(group, num(r.q("longitude")), num(r.q("latitude")));
                JsonObject k = pick(group, "groupid", "gname", "isgpmode");
                k.addProperty("isps", m <= group.get("radius").getAsDouble() ? 1 : 0);
                k.addProperty("distance", String.valueOf(Math.round(m)));
                return ok(k);
            }
            case "home/header": return group == null ? fail(1, "未知的分组") : ok(header(group));
            case "coupons": {
                JsonObject c = data.getAsJsonObject("coupons").getAsJsonObject(r.q("groupid"));
                JsonObject w = new JsonObject();
                w.addProperty("isshow", c == null ? 0 : 1);
                w.addProperty("spctname", c == null ? "" : str(c, "spctname"));
                w.add("dataarray", c == null ? new JsonArray() : c.get("list"));
                return ok(w);
            }
            case "home/recommend": {
                if (group == null) return fail(1, "未知的分组");
                String t = r.q("tjcsid");
                List<JsonObject> l = goodsOf(group, g -> t.equals("0") || g.getAsJsonArray("tjcs").contains(new JsonPrimitive(t)));
                l.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sales").getAsInt()));
                return ok(page(l, r).stream().map(this::goodsInfo).collect(Collectors.toList()));
            }
            case "search": return search(r);
            case "cart": return cart(r.body);
            case "shop/home": {
                JsonObject shop = find("shops", "groupid", r.q("groupid"));
                if (shop == null) return fail(1, "未知的店铺");
                JsonObject h = pick(shop, "dispname");
                h.add("banner", json(filter("banners", b -> str(b, "groupid").equals(str(shop, "groupid")))));
                h.add("classify", json(categories(goodsOfShop(shop, g -> true)).stream()
                        .map(c -> pick(c, "clsid=categoryId", "clsname=categoryName", "imgpath")).collect(Collectors.toList())));
                h.add("quality", json(goodsOfShop(shop, g -> g.get("quality").getAsInt() == 1).stream().map(this::goodsInfo).collect(Collectors.toList())));
                h.add("newlist", json(goodsOfShop(shop, g -> g.get("isnew").getAsInt() == 1).stream().map(this::goodsInfo).collect(Collectors.toList())));
                return ok(h);
            }
            case "shop/goods": {
                JsonObject shop = find("shops", "groupid", r.q("groupid"));
                if (shop == null) return fail(1, "未知的店铺");
                String type = r.q("type"), cls = r.q("clsid"), kw = r.q("keyword");
                List<JsonObject> l = goodsOfShop(shop, g -> (cls.isEmpty() || str(g, "classifyid").equals(cls))
                        && (str(g, "odname").contains(kw) || str(g, "oddes").contains(kw))
                        && (!type.equals("quality") || g.get("quality").getAsInt() == 1) && (!type.equals("new") || g.get("isnew").getAsInt() == 1));
                if (type.equals("like")) l.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sales").getAsInt()));
                return ok(page(l, r).stream().map(this::goodsInfo).collect(Collectors.toList()));
            }
            case "goods/detail": {
                JsonObject g = find("goods", "odsid", r.q("odsid"));
                if (g == null) return fail(1, "商品不存在");
                JsonObject d = pick(g, "odsid", "groupid");
                JsonArray banner = new JsonArray();
                for (int i = 1; i <= g.get("imgs").getAsInt(); i++) {
                    JsonObject b = new JsonObject();
                    b.addProperty("tberimgpath", "/img/" + str(g, "odsid") + "_" + i + ".png");
                    banner.add(b);
                }
                d.add("banner", banner);
                d.add("content", pick(g, "odname", "odprice", "oddes", "netquantity", "bctj", "shelflife"));
                return ok(d);
            }
            case "shops": {
                String kw = r.q("keywords");
                boolean at = !r.q("longitude").isEmpty();
                double lon = at ? num(r.q("longitude")) : 0, lat = at ? num(r.q("latitude")) : 0;
                List<JsonObject> l = filter("shops", s -> (!at || distance(s, lon, lat) <= SHOPS_AROUND)
                        && (str(s, "dispname").contains(kw) || str(s, "address").contains(kw)));
                if (at) l.sort(Comparator.comparingDouble(s -> distance(s, lon, lat)));
                return ok(l.stream().map(s -> shopInfo(s, at ? String.valueOf(Math.round(distance(s, lon, lat))) : "")).collect(Collectors.toList()));
            }
            case "category/list": {
                if (group == null) return fail(1, "未知的分组");
                JsonObject a = pick(group, "isgpmode");
                a.add("dataarray", json(homeCategories(group)));
                return ok(a);
            }
            case "category/shops": {
                if (group == null) return fail(1, "未知的分组");
                String c = r.q("categoryid");
                return ok(shopsOf(group).stream().filter(s -> !goodsOfShop(s, g -> str(g, "classifyid").equals(c)).isEmpty())
                        .map(s -> shopInfo(s, "")).collect(Collectors.toList()));
            }
            case "discount": return discount(r.q("discountsid"));
            case "address/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : addresses) if (r.phone.equals(str(a, "phone"))) l.add(addressItem(a, r.q("groupid")));
                return ok(l);
            }
            case "address/save": return saveAddress(r);
            case "address/range": {
                JsonObject g = group != null ? group : nearest(num(r.q("longitude")), num(r.q("latitude")));
                double m = distance(g, num(r.q("longitude")), num(r.q("latitude")));
                JsonObject o = new JsonObject();
                o.addProperty("inrange", m <= g.get("radius").getAsDouble() ? 1 : 0);
                o.addProperty("groupid", str(g, "groupid"));
                o.addProperty("distance", String.valueOf(Math.round(m)));
                return ok(o);
            }
            case "order/create": return createOrder(r);
            case "order/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : orders) if (r.phone.equals(str(o, "phone"))) l.add(0, orderInfo(o));
                return ok(l);
            }
            case "order/refund": return refund(r);
            case "user/login": return login(r.body);
            case "user/logout":
                tokens.values().removeIf(p -> p.equals(r.phone));
                return ok(null, "已退出登录");
            case "user/unregister":
                users.removeIf(u -> str(u, "phone").equals(r.phone));
                addresses.removeIf(a -> str(a, "phone").equals(r.phone));
                orders.removeIf(o -> str(o, "phone").equals(r.phone));
                tokens.values().removeIf(p -> p.equals(r.phone));
                return ok(null, "账号已注销");
            case "app/version": return ok(data.get("version"));
            default: return fail(1, "未知的请求: " + r.path);
        }
    }

    // ---- answers ----

    /** With coordinates the place is remembered; without them the last place is used (page 7, first use, forgets it). */
    private JsonObject groupId(Req r) {
        JsonObject b = r.body;
        if (b.has("page") && b.get("page").getAsInt() == 7) place = null;
        if (!str(b, "longitude").isEmpty()) {
            place = pick(b, "longitude", "latitude");
            String address = str(b, "chenall").isEmpty() ? str(b, "district") : str(b, "chenall");
            place.addProperty("address", address);
        }
        if (place == null) return fail(1, "需要定位");
        JsonObject g = nearest(num(str(place, "longitude")), num(str(place, "latitude")));
        JsonObject o = pick(place, "address", "longitude", "latitude");
        o.addProperty("groupid", str(g, "groupid"));
        o.add("aassoc", pick(g, "groupid", "gname", "isgpmode"));
        return ok(o);
    }

    private JsonObject header(JsonObject group) {
        JsonObject h = pick(group, "groupid", "isgpmode");
        JsonObject titles = data.getAsJsonObject("titles"), modules = group.getAsJsonObject("modules");
        Set<String> shops = new HashSet<>(shopIds(group));
        List<JsonObject> banners = filter("banners", b -> shops.contains(str(b, "groupid")));
        h.add("bannerList", wrap(0, "banner", banners));
        h.add("categoryList", wrap(0, "category", homeCategories(group)));
        h.add("discountZone", wrap(modules.get("discountZone").getAsInt(), str(titles, "discountZone"),
                filter("discounts", d -> str(d, "groupid").equals(str(group, "groupid"))).stream()
                        .map(d -> pick(d, "discountSid", "imgpath")).collect(Collectors.toList())));
        h.add("recommendShop", wrap(modules.get("recommendShop").getAsInt(), str(titles, "recommendShop"),
                shopsOf(group).stream().map(s -> pick(s, "imgpath", "logopath", "dispname", "tjdes", "groupid")).collect(Collectors.toList())));
        String[] item = {"odsid", "odname", "groupid", "odprice", "oddes", "odimgpath"};
        h.add("betterProduct", wrap(modules.get("betterProduct").getAsInt(), str(titles, "betterProduct"),
                goodsOf(group, g -> g.get("quality").getAsInt() == 1).stream().map(g -> pick(g, item)).collect(Collectors.toList())));
        h.add("newProduct", wrap(modules.get("newProduct").getAsInt(), str(titles, "newProduct"),
                goodsOf(group, g -> g.get("isnew").getAsInt() == 1).stream().map(g -> pick(g, item)).collect(Collectors.toList())));
        h.add("recommendProduct", wrap(9, str(titles, "recommendProduct"), objects(group.getAsJsonArray("paging"))));
        h.addProperty("isksdz", 0);
        h.addProperty("modulesum", 7);
        h.addProperty("isps", 1);
        return h;
    }

    /** orderType 0 as listed, 1 sales (most first), 2 price up, 3 price down; groupid narrows to a group's or a shop's goods. */
    private JsonObject search(Req r) {
        String kw = r.q("keyword"), gid = r.q("groupid");
        JsonObject group = find("groups", "groupid", gid);
        Set<String> shops = gid.isEmpty() ? null : group != null ? new HashSet<>(shopIds(group)) : Collections.singleton(gid);
        List<JsonObject> l = filter("goods", g -> (str(g, "odname").contains(kw) || str(g, "oddes").contains(kw))
                && (shops == null || shops.contains(str(g, "groupid"))));
        Comparator<JsonObject> price = Comparator.comparing(g -> new BigDecimal(str(g, "odprice")));
        switch (r.i("ordertype", 0)) {
            case 1: l.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sales").getAsInt())); break;
            case 2: l.sort(price); break;
            case 3: l.sort(price.reversed()); break;
        }
        return ok(page(l, r).stream().map(g -> {
            JsonObject o = pick(g, "odsid", "odimgpath", "odname", "oddes", "odprice", "groupid");
            o.add("dispname", shop(g).get("dispname"));
            return o;
        }).collect(Collectors.toList()));
    }

    /** Rows whose quantity exceeds the goods' stock are invalid (isflag 1). */
    private JsonObject cart(JsonObject b) {
        String odsid = str(b, "odsid"), msg = "";
        switch (str(b, "action")) {
            case "add":
                if (find("goods", "odsid", odsid) == null) return fail(1, "商品不存在");
                cart.computeIfAbsent(odsid, k -> new int[]{0, 1})[0]++;
                msg = "已加入购物车";
                break;
            case "select":
                if (!cart.containsKey(odsid)) return fail(1, "购物车中没有该商品");
                cart.get(odsid)[1] = b.get("issel").getAsInt();
                break;
            case "selectall":
                for (int[] row : cart.values()) row[1] = b.get("issel").getAsInt();
                break;
        }
        JsonArray list = new JsonArray(), invalid = new JsonArray();
        int count = 0, sel = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, int[]> e : cart.entrySet()) {
            JsonObject g = find("goods", "odsid", e.getKey()), row = pick(g, "odsid", "odname", "odprice", "oddes", "odimgpath");
            int n = e.getValue()[0];
            row.addProperty("odquantity", n);
            count += n;
            if (n > g.get("stock").getAsInt()) {
                row.addProperty("isflag", 1);
                invalid.add(row);
                continue;
            }
            row.addProperty("issel", e.getValue()[1]);
            list.add(row);
            if (e.getValue()[1] == 1) {
                sel += n;
                sum = sum.add(new BigDecimal(str(g, "odprice")).multiply(BigDecimal.valueOf(n)));
            }
        }
        JsonObject c = new JsonObject();
        c.add("list", list);
        c.add("invalid", invalid);
        c.addProperty("count", count);
        c.addProperty("selcount", sel);
        c.addProperty("summoney", sum.setScale(2).toPlainString());
        return ok(c, msg);
    }

    /** One Total per shop of the zone's goods, each with its Items (the last one isFooter). */
    private JsonObject discount(String sid) {
        JsonObject zone = find("discounts", "discountSid", sid);
        if (zone == null) return fail(1, "活动不存在");
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (JsonObject it : objects(zone.getAsJsonArray("items"))) {
            JsonObject g = find("goods", "odsid", str(it, "odsid")), s = shop(g);
            JsonObject t = totals.computeIfAbsent(str(s, "groupid"), k -> {
                JsonObject o = pick(s, "groupid", "dispname", "fremoney", "score=gpscore");
                o.add("dataarray", new JsonArray());
                return o;
            });
            JsonObject item = pick(g, "imgpath=odimgpath", "productId=odsid", "productName=odname", "groupid");
            item.addProperty("odplace", str(s, "address"));
            item.add("price", it.get("price"));
            item.addProperty("isFooter", false);
            t.getAsJsonArray("dataarray").add(item);
        }
        for (JsonObject t : totals.values()) {
            JsonArray items = t.getAsJsonArray("dataarray");
            items.get(items.size() - 1).getAsJsonObject().addProperty("isFooter", true);
        }
        return ok(json(new ArrayList<>(totals.values())));
    }

    private JsonObject saveAddress(Req r) {
        JsonObject b = r.body;
        String[][] required = {{"recname", "收货人"}, {"mono", "手机号"}, {"mapaddress", "收货地址"}, {"housenumber", "门牌号"}};
        for (String[] f : required) if (str(b, f[0]).isEmpty()) return fail(1, "请填写" + f[1]);
        JsonObject a = pick(b, "recname", "mono", "mapaddress", "housenumber", "longitude", "latitude", "oddefault");
        a.addProperty("phone", r.phone);
        String id = str(b, "addsid");
        if (id.isEmpty()) {
            a.addProperty("addsid", "a" + (1000 + ++seq));
            addresses.add(a);
        } else {
            int i = addresses.indexOf(find(addresses, "addsid", id));
            if (i < 0 || !str(addresses.get(i), "phone").equals(r.phone)) return fail(1, "地址不存在");
            a.addProperty("addsid", id);
            addresses.set(i, a);
        }
        if (str(a, "oddefault").equals("1"))
            for (JsonObject o : addresses) if (o != a && str(o, "phone").equals(r.phone)) o.addProperty("oddefault", 0);
        return ok(addressItem(a, ""), "保存成功");
    }

    /** The order takes the cart's selected valid rows, which leave the cart. */
    private JsonObject createOrder(Req r) {
        if (str(r.body, "mapaddress").isEmpty()) return fail(1, "请选择收货地址");
        JsonArray goods = new JsonArray();
        for (Map.Entry<String, int[]> e : cart.entrySet()) {
            int[] row = e.getValue();
            if (row[1] == 1 && row[0] <= find("goods", "odsid", e.getKey()).get("stock").getAsInt()) {
                JsonObject g = new JsonObject();
                g.addProperty("odsid", e.getKey());
                g.addProperty("odquantity", row[0]);
                goods.add(g);
            }
        }
        if (goods.size() == 0) return fail(1, "请选择商品");
        for (JsonElement g : goods) cart.remove(str(g.getAsJsonObject(), "odsid"));
        JsonObject o = new JsonObject();
        o.addProperty("phone", r.phone);
        o.addProperty("sid", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++seq));
        o.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        o.addProperty("address", str(r.body, "mapaddress") + " " + str(r.body, "housenumber"));
        o.addProperty("status", 0);
        o.add("goods", goods);
        orders.add(o);
        return ok(pick(orderInfo(o), "sid", "summoney"));
    }

    /** The refund may not exceed the chosen goods' sum. */
    private JsonObject refund(Req r) {
        JsonObject o = find(orders, "sid", str(r.body, "sid"));
        if (o == null || !str(o, "phone").equals(r.phone)) return fail(1, "订单不存在");
        JsonArray ids = r.body.has("odsids") ? r.body.getAsJsonArray("odsids") : new JsonArray();
        if (ids.size() == 0) return fail(1, "请选择退款商品");
        BigDecimal max = BigDecimal.ZERO, money;
        for (JsonObject g : objects(orderInfo(o).getAsJsonArray("goods")))
            if (ids.contains(g.get("odsid")))
                max = max.add(new BigDecimal(str(g, "odprice")).multiply(new BigDecimal(str(g, "odquantity"))));
        try {
            money = new BigDecimal(str(r.body, "money"));
        } catch (NumberFormatException e) {
            return fail(1, "退款金额无效");
        }
        if (money.signum() <= 0 || money.compareTo(max) > 0) return fail(1, "退款金额应在0到" + max.setScale(2) + "之间");
        o.addProperty("status", 1);
        JsonObject f = new JsonObject();
        f.addProperty("refundno", "RF" + str(o, "sid").substring(2) + String.format("%02d", ++seq % 100));
        f.addProperty("money", money.setScale(2).toPlainString());
        return ok(f, "退款申请已提交");
    }

    /** Any 11-digit phone with code 1234 signs in; a new phone gets an account. */
    private JsonObject login(JsonObject b) {
        String phone = str(b, "phone"), code = str(b, "code");
        if (phone.isEmpty()) return fail(1, "请输入手机号");
        if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        if (code.isEmpty()) return fail(1, "请输入验证码");
        if (!code.equals("1234")) return fail(1, "验证码错误");
        JsonObject u = find(users, "phone", phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("phone", phone);
            u.addProperty("nickname", "用户" + phone.substring(7));
            users.add(u);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject o = pick(u, "phone", "nickname");
        o.addProperty("token", token);
        return ok(o, "登录成功");
    }

    // ---- data helpers ----

    private JsonObject goodsInfo(JsonObject g) {
        JsonObject o = pick(g, "odsid", "odname", "odprice", "oddes", "odimgpath", "classifyid", "groupid");
        JsonObject s = shop(g);
        for (String k : new String[]{"dispname", "logopath", "gpscore", "psfmoney"}) o.add(k, s.get(k));
        o.addProperty("isgpmode", 1);
        return o;
    }

    private JsonObject shopInfo(JsonObject s, String distance) {
        JsonObject o = pick(s, "groupid", "dispname", "logopath", "address", "gpscore", "psfmoney", "longitude", "latitude");
        o.addProperty("distance", distance);
        return o;
    }

    /** inrange: within the group's radius, or any group's when groupid is empty. */
    private JsonObject addressItem(JsonObject a, String groupid) {
        JsonObject o = pick(a, "addsid", "recname", "mono", "mapaddress", "housenumber", "longitude", "latitude", "oddefault");
        o.addProperty("detaddress", str(a, "mapaddress") + str(a, "housenumber"));
        double lon = num(str(a, "longitude")), lat = num(str(a, "latitude"));
        JsonObject g = find("groups", "groupid", groupid);
        boolean in = false;
        for (JsonObject x : g != null ? Collections.singletonList(g) : objects(data.getAsJsonArray("groups")))
            in |= distance(x, lon, lat) <= x.get("radius").getAsDouble();
        o.addProperty("inrange", in ? 1 : 0);
        return o;
    }

    private JsonObject orderInfo(JsonObject o) {
        JsonObject i = pick(o, "sid", "status", "createtime", "address");
        JsonArray goods = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : objects(o.getAsJsonArray("goods"))) {
            JsonObject g = find("goods", "odsid", str(row, "odsid")), c = pick(g, "odsid", "odname", "odprice", "oddes", "odimgpath");
            c.add("odquantity", row.get("odquantity"));
            c.addProperty("issel", 0);
            goods.add(c);
            sum = sum.add(new BigDecimal(str(g, "odprice")).multiply(new BigDecimal(str(row, "odquantity"))));
        }
        i.addProperty("summoney", sum.setScale(2).toPlainString());
        i.add("goods", goods);
        return i;
    }

    /** The categories of a group's goods, each with the group's id and mode. */
    private List<JsonObject> homeCategories(JsonObject group) {
        return categories(goodsOf(group, g -> true)).stream().map(c -> {
            JsonObject o = pick(c, "categoryId", "categoryName", "imgpath");
            o.add("groupid", group.get("groupid"));
            o.add("isgpmode", group.get("isgpmode"));
            return o;
        }).collect(Collectors.toList());
    }

    private List<JsonObject> categories(List<JsonObject> goods) {
        Set<String> ids = goods.stream().map(g -> str(g, "classifyid")).collect(Collectors.toSet());
        return filter("categories", c -> ids.contains(str(c, "categoryId")));
    }

    private JsonObject wrap(int place, String name, List<JsonObject> list) {
        JsonObject w = new JsonObject();
        w.addProperty("placeIndex", place);
        w.addProperty("moduleName", name);
        w.add("dataarray", json(list));
        return w;
    }

    private JsonObject nearest(double lon, double lat) {
        return Collections.min(objects(data.getAsJsonArray("groups")), Comparator.comparingDouble(g -> distance(g, lon, lat)));
    }

    private List<String> shopIds(JsonObject group) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("shops")) l.add(e.getAsString());
        return l;
    }

    private List<JsonObject> shopsOf(JsonObject group) {
        return shopIds(group).stream().map(id -> find("shops", "groupid", id)).collect(Collectors.toList());
    }

    private JsonObject shop(JsonObject goods) {
        return find("shops", "groupid", str(goods, "groupid"));
    }

    private List<JsonObject> goodsOf(JsonObject group, Predicate<JsonObject> p) {
        List<String> shops = shopIds(group);
        return filter("goods", g -> shops.contains(str(g, "groupid")) && p.test(g));
    }

    private List<JsonObject> goodsOfShop(JsonObject shop, Predicate<JsonObject> p) {
        return filter("goods", g -> str(g, "groupid").equals(str(shop, "groupid")) && p.test(g));
    }

    private List<JsonObject> filter(String array, Predicate<JsonObject> p) {
        return objects(data.getAsJsonArray(array)).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String array, String key, String value) {
        return find(objects(data.getAsJsonArray(array)), key, value);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    private static <T> List<T> page(List<T> l, Req r) {
        int limit = r.i("limit", 10), from = (r.i("page", 1) - 1) * limit;
        return from >= l.size() ? Collections.emptyList() : l.subList(from, Math.min(l.size(), from + limit));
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

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray json(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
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
