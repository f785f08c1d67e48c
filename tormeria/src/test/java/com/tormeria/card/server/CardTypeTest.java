/*
 * Checks that a card type added for an organ starts disabled, and that getOrganAddCardType lists
 * only enabled types. Types are enabled and disabled through updateOrganCardType. Each test uses a
 * fresh organ code, so its list starts empty.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Ways to add a card per organ: added disabled, listed for the organ once an update enables them. */
class CardTypeTest extends ServiceTestBase {

    /**
     * Every call uses cardTypeCode 01, so an update matches the type added earlier for the same
     * organ. status may be null, and an add sent with null answers false.
     */
    private JSONObject cardType(String path, String organ, String name, Integer status) {
        Map<String, Object> body = new HashMap<>();
        body.put("organCode", organ);
        body.put("cardTypeCode", "01");
        body.put("cardTypeName", name);
        body.put("status", status);
        return post("/cardType/" + path, body);
    }

    private JSONArray listed(String organ) {
        return post("/cardType/getOrganAddCardType", Map.of("organCode", organ)).getJSONArray("data");
    }

    @Test
    void cardTypeStartsDisabledUntilUpdated() {
        String organ = unique("O");
        assertFalse(cardType("addOrganCardType", organ, "身份证", null).getJSONObject("data").getBoolean("status"));
        assertEquals(List.of(), listed(organ));

        // The update also renames the type, and status 1 comes back as true.
        assertTrue(cardType("updateOrganCardType", organ, "电子健康卡", 1).getJSONObject("data").getBoolean("status"));
        JSONArray shown = listed(organ);
        assertEquals(1, shown.size());
        assertEquals("01", shown.getJSONObject(0).getString("cardTypeCode"));
        assertEquals("电子健康卡", shown.getJSONObject(0).getString("cardTypeName"));

        cardType("updateOrganCardType", organ, "电子健康卡", 0);
        assertEquals(List.of(), listed(organ));
    }

    @Test
    void updatingAnUnknownCardTypeAnswersNotFound() {
        // Code 1002 answers an update for a type never added to the organ.
        assertEquals(1002, cardType("updateOrganCardType", unique("O"), "无", 1).getIntValue("code"));
    }
}
