/*
 * Stand-in for the e-health card platform SDK (电子健康卡平台), which no package registry serves.
 * Written from the callers in CardServiceImpl: the platform's registry (id_no -> ehealth_card_id)
 * is kept in memory for the life of the JVM.
 */
package com.ydwy.ehcmssdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EhcmsUtil {

    /** 证件号 -> 电子健康卡ID */
    private static final Map<String, String> CARDS = new ConcurrentHashMap<>();

    private EhcmsUtil() {
    }

    /** appId and termId must be given; their values are not checked. */
    public static String sendMsg(String appId, String termId, String method, String json) {
        if (appId == null || appId.isEmpty() || termId == null || termId.isEmpty()) {
            return error("appId和termId不能为空");
        }
        JSONObject req;
        try {
            req = json == null ? new JSONObject() : JSON.parseObject(json);
        } catch (RuntimeException e) {
            return error("请求参数不是合法的JSON");
        }
        String idNo = req == null ? null : req.getString("id_no");
        if ("ehc.ehealthcard.register".equals(method)) {
            if (idNo == null || idNo.isEmpty()) {
                return error("id_no不能为空");
            }
            String id = CARDS.computeIfAbsent(idNo, k -> UUID.randomUUID().toString().replace("-", "").toUpperCase());
            return answer(id);
        }
        if ("ehc.ehealthcard.query".equals(method)) {
            return answer(idNo == null ? "" : CARDS.getOrDefault(idNo, ""));
        }
        return error("不支持的方法: " + method);
    }

    private static String answer(String ehealthCardId) {
        JSONObject o = new JSONObject();
        o.put("ehealth_card_id", ehealthCardId);
        return o.toJSONString();
    }

    private static String error(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", "-1");
        o.put("msg", msg);
        return o.toJSONString();
    }
}
