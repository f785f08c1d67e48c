/*
 * Stand-in for the outside card hosts: the HIS gateway (/his/card/...) and the front machines of
 * three hospitals (zryh /zryh-his/..., htzx /hyt-his/..., ncefy /card/...). One small HTTP server on
 * localhost answers every route from one in-memory card registry; register routes add cards,
 * query and check routes answer only from what was registered.
 */
package com.tormeria.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Each route parses the request JSON and passes its body object to a handler, using an empty
 * object when the body is missing or unparsable. The handler's result is wrapped in an envelope:
 * null gives the route's fail code and message, and anything else gives code "1". Paths under
 * /his/ answer with msg and data, while the rest use message and body. Registration returns the
 * existing card with the same credNo and name; otherwise one counter numbers a new card, so the
 * first is card 9000000001, patient HIS00000001. An "is" match needs the field to be non-blank and
 * equal, and a "given" match also passes when the field is blank.
 */
public final class HostsStandIn {

    /** One card of the registry. */
    static final class Card {
        String cardNo, patientId, credNo, credType, name, sex, birthday, address, phone, cardType;
    }

    private final HttpServer server;
    private final List<Card> cards = new ArrayList<>();
    private long seq;

    private HostsStandIn(HttpServer server) {
        this.server = server;
    }

    public static HostsStandIn start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HostsStandIn h = new HostsStandIn(server);
        // HIS gateway
        h.route("/his/card/queryCardInfo", "-101", "无此卡号信息",
                b -> info(h.first(c -> is(b, "credNo", c.credNo) && given(b, "cardNo", c.cardNo))));
        h.route("/his/card/registerCardInfo", "-1", "建档失败：证件号和姓名不能为空",
                b -> ids(h.register(b.getString("credNo"), b.getString("name"), c -> fromRegistered(c, b))));
        // zryh front machine
        h.route("/zryh-his/api/v1/patient/getPatientNum", "0", "未查询到患者的就诊卡", b -> {
            List<Map<String, Object>> list = h.all(c -> is(b, "idCardNo", c.credNo) && is(b, "patName", c.name)).stream()
                    .map(c -> map("patCardType", c.cardType, "patCardNo", c.cardNo)).collect(Collectors.toList());
            return list.isEmpty() ? null : list;
        });
        h.route("/zryh-his/api/v1/patient/patientCardNoCheck", "0", "就诊卡校验失败", b -> {
            Card c = h.first(x -> is(b, "patCardNo", x.cardNo) && is(b, "idCardNo", x.credNo) && is(b, "patName", x.name));
            return c == null ? null : c.patientId;
        });
        // htzx front machine
        h.route("/hyt-his/api/v1/card/cardVerification", "0", "就诊卡校验失败", b -> {
            Card c = h.first(x -> is(b, "idCard", x.credNo) && is(b, "markNO", x.cardNo) && is(b, "name", x.name));
            return c == null ? null : map("result", "1", "fundType", c.cardType);
        });
        h.route("/hyt-his/api/v1/card/getCardInfo", "0", "未查询到就诊卡信息", b -> {
            Card c = h.first(x -> is(b, "idCard", x.credNo) && is(b, "markNO", x.cardNo));
            return c == null ? null : map("cardNO", c.cardNo, "idNO", c.credNo, "name", c.name, "address", c.address);
        });
        h.route("/hyt-his/api/v1/card/register", "0", "建档失败：证件号和姓名不能为空",
                b -> ids(h.register(b.getString("idCardNo"), b.getString("name"), c -> {
                    c.credType = b.getString("idCardType");
                    c.sex = b.getString("sex");
                    c.birthday = b.getString("birthday");
                    c.address = b.getString("adress");
                    c.phone = b.getString("phone");
                    c.cardType = b.getString("cardType");
                })));
        // ncefy front machine
        h.route("/card/query", "0", "未查询到就诊卡信息",
                b -> info(h.first(c -> is(b, "credNo", c.credNo) && given(b, "cardNo", c.cardNo))));
        h.route("/card/register", "0", "建档失败：证件号和姓名不能为空",
                b -> info(h.register(b.getString("credNo"), b.getString("name"), c -> fromRegistered(c, b))));
        server.start();
        return h;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers a route: handler result null = failure (failCode, failMsg, no body). */
    private void route(String path, String failCode, String failMsg, Function<JSONObject, Object> handler) {
        boolean gateway = path.startsWith("/his/");
        server.createContext(path, ex -> {
            JSONObject req = parse(ex);
            JSONObject body = req.getJSONObject("body");
            Object result = handler.apply(body == null ? new JSONObject() : body);
            JSONObject resp = new JSONObject(true);
            resp.put("code", result == null ? failCode : "1");
            resp.put(gateway ? "msg" : "message", result == null ? failMsg : "成功");
            resp.put("errCode", null);
            resp.put("transactionId", req.getString("transactionId"));
            resp.put(gateway ? "data" : "body", result);
            reply(ex, JSON.toJSONString(resp, SerializerFeature.WriteMapNullValue));
        });
    }

    private static JSONObject parse(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JSONObject o = JSON.parseObject(text);
            return o == null ? new JSONObject() : o;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A new card (new card number, new HIS patient id) unless one with that credNo and name exists. */
    private synchronized Card register(String credNo, String name, Consumer<Card> fill) {
        if (blank(credNo) || blank(name)) {
            return null;
        }
        Card old = first(c -> credNo.equals(c.credNo) && name.equals(c.name));
        if (old != null) {
            return old;
        }
        Card c = new Card();
        seq++;
        c.cardNo = String.format("9%09d", seq);
        c.patientId = String.format("HIS%08d", seq);
        c.credNo = credNo;
        c.name = name;
        fill.accept(c);
        cards.add(c);
        return c;
    }

    private synchronized List<Card> all(Predicate<Card> p) {
        return cards.stream().filter(p).collect(Collectors.toList());
    }

    private synchronized Card first(Predicate<Card> p) {
        return cards.stream().filter(p).findFirst().orElse(null);
    }

    private static void fromRegistered(Card c, JSONObject b) {
        c.credType = b.getString("credType");
        c.sex = b.getString("sex");
        c.birthday = b.getString("dob");
        c.address = b.getString("address");
        c.phone = b.getString("telephone");
        c.cardType = b.getString("cardType");
    }

    private static Object ids(Card c) {
        return c == null ? null : map("cardNo", c.cardNo, "patientId", c.patientId);
    }

    private static Object info(Card c) {
        return c == null ? null : map("cardNo", c.cardNo, "patientId", c.patientId, "name", c.name, "address", c.address);
    }

    /** The request field is present and equals the card's value. */
    private static boolean is(JSONObject b, String key, String have) {
        String want = b.getString(key);
        return !blank(want) && want.equals(have);
    }

    /** The request field is absent, or equals the card's value. */
    private static boolean given(JSONObject b, String key, String have) {
        return blank(b.getString(key)) || is(b, key, have);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> map(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
