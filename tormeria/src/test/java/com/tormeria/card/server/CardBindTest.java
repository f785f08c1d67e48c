/*
 * Exercises the card-binding routes against HostsStandIn: each test builds a request with
 * cardRequest, usually registers a card through hytRegisterCard first, then checks the single
 * candidate card a binding route returns. As the asserts show, the first argument of cardRequest
 * picks the hospital and card: "1" gives zryh with "自费卡", "0" gives htzx with "门诊卡", and "3" gives
 * "医保卡" from hyNewbindListCard. Refusals are checked through msg, and the sex letter passed to
 * idCard shows up as gender 2 for F and 1 for M.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Candidate cards from the front machines: bindListCard (zryh), hytRegisterCard, hybindListCard and hyNewbindListCard (htzx). */
class CardBindTest extends ServiceTestBase {

    private static JSONObject only(JSONObject response) {
        JSONArray cards = response.getJSONArray("data");
        // Exactly one candidate is expected, and the whole response becomes the failure message.
        assertEquals(1, cards.size(), response.toJSONString());
        return cards.getJSONObject(0);
    }

    @Test
    void bindListCardAnswersTheZryhCardsThenTheSavedOnes() {
        JSONObject req = cardRequest("1", idCard("F"), "中日甲");
        // Registering first gives the front machine a card for this credential for bindListCard to
        // find.
        JSONObject registered = post("/card/hytRegisterCard", req).getJSONObject("data");

        JSONObject card = only(post("/card/bindListCard", req));
        assertEquals(registered.getString("cardNo"), card.getString("cardNo"));
        // For zryh, organPmi holds the patient ID the registration returned, whereas htzx fills it
        // with the card number.
        assertEquals(registered.getString("patientId"), card.getString("organPmi"));
        assertEquals("自费卡", card.getString("cardTypeName"));
        assertEquals("zryh", card.getString("registerResource"));
        assertEquals(2, card.getIntValue("gender"));

        // After the candidate is saved, the next call answers with the same cardId, as the stored
        // card.
        post("/card/saveOrUpdate", Collections.singletonList(card));
        assertEquals(card.getString("cardId"), only(post("/card/bindListCard", req)).getString("cardId"));
    }

    @Test
    void bindListCardRefusesACredentialWithoutCards() {
        // No card was registered for this new credential, so the route refuses with code 400.
        JSONObject refused = post("/card/bindListCard", cardRequest("1", idCard("M"), "中日乙"));
        assertEquals(400, refused.getIntValue("code"));
        assertEquals("未查询到患者的就诊卡", refused.getString("msg"));
    }

    @Test
    void hytRegisterCardRegistersAtHtzxAndHybindListCardAnswersIt() {
        String credNo = idCard("M");
        JSONObject req = cardRequest("0", credNo, "航天甲");
        JSONObject registered = post("/card/hytRegisterCard", req).getJSONObject("data");
        // The htzx routes look the card up by number, so the registered number goes into the
        // request.
        req.put("cardNo", registered.getString("cardNo"));

        JSONObject card = only(post("/card/hybindListCard", req));
        assertEquals(registered.getString("cardNo"), card.getString("cardNo"));
        assertEquals(registered.getString("cardNo"), card.getString("organPmi"));
        assertEquals("门诊卡", card.getString("cardTypeName"));
        assertEquals("htzx", card.getString("registerResource"));
        assertEquals(1, card.getIntValue("gender"));
    }

    @Test
    void hyNewbindListCardTakesBirthAndGenderFromTheRequestForAPassport() {
        String passportNo = unique("E");
        JSONObject front = new JSONObject();
        // The passport card is registered straight at the HostsStandIn front-machine URL, outside
        // the service, with ID type "06" and cardType "3".
        front.put("body", JSON.parseObject("{\"idCardType\":\"06\",\"name\":\"WANG FANG\",\"sex\":\"女\",\"birthday\":\"1990-02-03\",\"cardType\":\"3\"}"));
        front.getJSONObject("body").put("idCardNo", passportNo);
        String url = "http://127.0.0.1:" + HOSTS.port() + "/hyt-his/api/v1/card/register";
        String cardNo = JSON.parseObject(rest.postForObject(url, front, String.class)).getJSONObject("body").getString("cardNo");

        JSONObject req = cardRequest("3", passportNo, "WANG FANG");
        req.put("credTypeCode", "06");
        req.put("cardNo", cardNo);
        // For a passport, birth and gender come from birthStr and gender, and the 2 sent is the 2
        // asserted.
        req.put("birthStr", "1990-02-03");
        req.put("gender", 2);
        JSONObject card = only(post("/card/hyNewbindListCard", req));
        assertEquals(cardNo, card.getString("cardNo"));
        assertEquals(cardNo, card.getString("organPmi"));
        assertEquals("医保卡", card.getString("cardTypeName"));
        assertEquals(2, card.getIntValue("gender"));
    }

    @Test
    void htzxBindingRefusesACardThatFailsVerification() {
        JSONObject req = cardRequest("0", idCard("F"), "航天乙");
        req.put("cardNo", post("/card/hytRegisterCard", req).getJSONObject("data").getString("cardNo"));
        // A name that differs from the registered one makes verification fail on both htzx routes,
        // even once birth and gender are supplied.
        req.put("patientName", "航天丙");
        assertEquals("未查询到卡信息或校验失败", post("/card/hybindListCard", req).getString("msg"));
        req.put("birthStr", "1990-02-03");
        req.put("gender", 2);
        assertEquals("未查询到卡信息或校验失败", post("/card/hyNewbindListCard", req).getString("msg"));
    }
}
