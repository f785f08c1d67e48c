package com.tormeria.card.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.stubs.HostsStandIn;
import com.tormeria.stubs.MongoStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Runs the service on a free port against MariaDB, with the outside hosts and MongoDB played by the
 * stand-ins, started here in-process on free ports. Every test makes its own keys, so runs do not
 * see each other's rows.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
public abstract class ServiceTestBase {

    static final HostsStandIn HOSTS = HostsStandIn.start(0);
    static final MongoStandIn MONGO = MongoStandIn.start(0);
    static final int PORT = freePort();

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        registry.add("server.port", () -> PORT);
        registry.add("hosts.url", () -> "http://127.0.0.1:" + HOSTS.port());
        registry.add("spring.data.mongodb.uri", () -> "mongodb://127.0.0.1:" + MONGO.port() + "/card");
        registry.add("uniqueid.worker-id", () -> 7);
        registry.add("uniqueid.datacenter-id", () -> 3);
    }

    @Autowired
    protected TestRestTemplate rest;

    protected JSONObject post(String path, Object body) {
        return JSON.parseObject(rest.postForObject(path, body, String.class));
    }

    protected JSONObject get(String pathAndQuery) {
        return JSON.parseObject(rest.getForObject(pathAndQuery, String.class));
    }

    /** A key no earlier run has used. */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** A card request of one holder at a new organ, with a resident-ID credential unless changed. */
    protected static JSONObject cardRequest(String cardTypeCode, String credNo, String name) {
        JSONObject req = new JSONObject();
        req.put("appCode", "APP");
        req.put("organCode", unique("O"));
        req.put("cardTypeCode", cardTypeCode);
        req.put("credTypeCode", "01");
        req.put("credNo", credNo);
        req.put("patientName", name);
        req.put("tel", "13800000001");
        return req;
    }

    /** A random valid 18-digit resident ID number of the given sex ("M" or "F"). */
    protected static String idCard(String sex) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        LocalDate birth = LocalDate.of(1950, 1, 1).plusDays(random.nextInt(20000));
        int order = random.nextInt(500) * 2 + ("M".equals(sex) ? 1 : 0);
        String body = String.format("110101%s%03d", birth.toString().replace("-", ""), order);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
