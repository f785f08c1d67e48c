/*
 * Drives the card registration endpoints and checks each result against the source that issued the
 * number. Type 1702 is checked against the HIS card query on the test host, type 1801 against the
 * health card platform queried through EhcmsUtil, and type 1703 against the credential or passport
 * number itself. Several cases register twice with the same request and expect the same cardId
 * back, so a repeat call binds to the stored card instead of creating another. Captured log lines
 * show which front machine handled an NCEFY request.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ydwy.ehcmssdk.EhcmsUtil;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/** Registering and binding cards: registerOrBindCard, registerOrBindCardByPassport, registerVirtualCard and ehcRegister. */
@ExtendWith(OutputCaptureExtension.class)
class CardRegisterTest extends ServiceTestBase {

    /**
     * Turns a card request into a passport one: credTypeCode 06 with an explicit birth date and
     * gender, which the tests expect to find on the saved card.
     */
    private static JSONObject passport(String type, String passportNo) {
        JSONObject req = cardRequest(type, passportNo, "LI MING");
        req.put("credTypeCode", "06");
        req.put("birthStr", "1985-04-12");
        req.put("gender", 2);
        return req;
    }

    /**
     * Asks the HIS card query on the test host directly, bypassing the service, for the card it
     * holds under credNo. The data object of the reply carries cardNo and patientId.
     */
    private JSONObject hisCard(String credNo) {
        JSONObject front = new JSONObject();
        front.put("body", Collections.singletonMap("credNo", credNo));
        String url = "http://127.0.0.1:" + HOSTS.port() + "/his/card/queryCardInfo";
        return JSON.parseObject(rest.postForObject(url, front, String.class)).getJSONObject("data");
    }

    /**
     * Queries the health card platform by id_no and returns its ehealth_card_id, the number a type
     * 1801 card is expected to carry.
     */
    private static String platformCard(String credNo) {
        String reply = EhcmsUtil.sendMsg("test", "test", "ehc.ehealthcard.query", JSON.toJSONString(Collections.singletonMap("id_no", credNo)));
        return JSON.parseObject(reply).getString("ehealth_card_id");
    }

    /**
     * True when any captured stdout line holds both the marker text and the key. This ties a log
     * line to this test's own credential or card number.
     */
    private static boolean logged(CapturedOutput output, String marker, String key) {
        return output.getOut().lines().anyMatch(line -> line.contains(marker) && line.contains(key));
    }

    @Test
    void outpatientCardIsRegisteredAtTheHisThenBound() {
        String credNo = idCard("M");
        JSONObject req = cardRequest("1702", credNo, "门诊甲");
        JSONObject first = post("/card/registerOrBindCard", req).getJSONObject("data");
        JSONObject his = hisCard(credNo);
        // Both the card number and the organPmi come from the HIS card, with organPmi matching the
        // HIS patientId.
        assertEquals(his.getString("cardNo"), first.getString("cardNo"));
        assertEquals(his.getString("patientId"), first.getString("organPmi"));
        assertEquals(1, first.getIntValue("gender"));

        req.put("tel", "13800000002");
        // The second call with a new phone returns the same cardId, so it binds the existing card
        // and updates its tel.
        JSONObject second = post("/card/registerOrBindCard", req).getJSONObject("data");
        assertEquals(first.getString("cardId"), second.getString("cardId"));
        assertEquals("13800000002", second.getString("tel"));
    }

    @Test
    void bindingUnderAnotherNameThanTheHisCardsIsRefused() {
        JSONObject req = cardRequest("1702", idCard("F"), "门诊乙");
        assertEquals(200, post("/card/registerOrBindCard", req).getIntValue("code"));
        req.put("patientName", "门诊丙");
        JSONObject refused = post("/card/registerOrBindCard", req);
        // Code 2004 answers a request whose name no longer matches the one already bound to this
        // credential's HIS card.
        assertEquals(2004, refused.getIntValue("code"));
        assertEquals("患者姓名与就诊卡信息不符", refused.getString("msg"));
    }

    @Test
    void ncefyCardsGoToTheNcefyFrontMachine(CapturedOutput output) {
        String credNo = idCard("F");
        JSONObject req = cardRequest("1702", credNo, "南二甲");
        req.put("appCode", "NCEFY");
        JSONObject first = post("/card/registerOrBindCard", req).getJSONObject("data");
        JSONObject second = post("/card/registerOrBindCard", req).getJSONObject("data");
        assertEquals(hisCard(credNo).getString("cardNo"), first.getString("cardNo"));
        assertEquals(first.getString("cardId"), second.getString("cardId"));
        assertTrue(logged(output, "南大二附院注册就诊卡", credNo));
        assertTrue(logged(output, "南大二附院返回的卡信息", first.getString("cardNo")));
        // The generic HIS registration log line must be absent, showing that NCEFY requests take
        // the other route.
        assertFalse(logged(output, "HIS无卡注册", credNo));
    }

    @Test
    void virtualCardIsSavedUnderTheCredentialNumber() {
        String credNo = idCard("M");
        JSONObject saved = post("/card/registerOrBindCard", cardRequest("1703", credNo, "虚拟甲")).getJSONObject("data");
        JSONObject found = post("/card/getCardDetail", Collections.singletonMap("cardId", saved.getString("cardId"))).getJSONObject("data");
        assertEquals(credNo, found.getString("cardNo"));
        assertEquals("1703", found.getString("cardTypeCode"));
        assertNull(found.getString("organPmi"));
        // 卡ID带着配置的 datacenter-id 与 worker-id
        long cardId = saved.getLongValue("cardId");
        // Bits 12 to 16 of the id hold the worker id and bits 17 to 21 the datacenter id. Shifting
        // right and masking with 31 keeps one five-bit field, expected here to be 3 and 7.
        assertEquals(3, cardId >> 17 & 31);
        assertEquals(7, cardId >> 12 & 31);
    }

    @Test
    void ehealthCardIsRegisteredOnThePlatformThenBound() {
        String credNo = idCard("F");
        JSONObject req = cardRequest("1801", credNo, "电子甲");
        JSONObject first = post("/card/registerOrBindCard", req).getJSONObject("data");
        assertEquals(platformCard(credNo), first.getString("cardNo"));
        JSONObject second = post("/card/registerOrBindCard", req).getJSONObject("data");
        assertEquals(first.getString("cardId"), second.getString("cardId"));
    }

    @Test
    void unknownCardTypesAndInvalidIdNumbersAreRefused() {
        assertEquals("就诊卡类型不存在", post("/card/registerOrBindCard", cardRequest("1999", idCard("M"), "类型甲")).getString("msg"));
        assertEquals("就诊卡类型不存在", post("/card/registerOrBindCardByPassport", passport("1999", unique("E"))).getString("msg"));
        String valid = idCard("M");
        // Keeps the first 17 characters and replaces the last with a different digit: a trailing 0
        // becomes 1, and anything else becomes 0. The check digit then no longer matches.
        String invalid = valid.substring(0, 17) + (valid.endsWith("0") ? "1" : "0");
        JSONObject refused = post("/card/registerOrBindCard", cardRequest("1703", invalid, "证件甲"));
        assertEquals(1001, refused.getIntValue("code"));
        assertEquals("您输入的证件号有误，请重新输入", refused.getString("msg"));
    }

    @Test
    void passportOutpatientCardTakesBirthAndGenderFromTheRequest() {
        String passportNo = unique("E");
        JSONObject req = passport("1702", passportNo);
        JSONObject first = post("/card/registerOrBindCardByPassport", req).getJSONObject("data");
        assertEquals(hisCard(passportNo).getString("cardNo"), first.getString("cardNo"));
        assertEquals("1985-04-12", first.getString("birth"));
        assertEquals(2, first.getIntValue("gender"));
        JSONObject second = post("/card/registerOrBindCardByPassport", req).getJSONObject("data");
        assertEquals(first.getString("cardId"), second.getString("cardId"));
    }

    @Test
    void passportOutpatientCardWithoutGenderIsRegistered() {
        String passportNo = unique("E");
        JSONObject req = passport("1702", passportNo);
        // Removing gender checks that the passport route does not require it.
        req.remove("gender");
        JSONObject saved = post("/card/registerOrBindCardByPassport", req);
        assertEquals(200, saved.getIntValue("code"));
        assertEquals(hisCard(passportNo).getString("cardNo"), saved.getJSONObject("data").getString("cardNo"));
    }

    @Test
    void passportVirtualCardIsSavedUnderThePassportNumber() {
        String passportNo = unique("E");
        JSONObject saved = post("/card/registerOrBindCardByPassport", passport("1703", passportNo)).getJSONObject("data");
        // A virtual passport card takes the passport number as its cardNo and keeps the birth date
        // and gender from the request.
        assertEquals(passportNo, saved.getString("cardNo"));
        assertEquals("1985-04-12", saved.getString("birth"));
        assertEquals(2, saved.getIntValue("gender"));
    }

    @Test
    void passportEhealthCardIsRegisteredOnThePlatformThenBound() {
        String passportNo = unique("E");
        JSONObject req = passport("1801", passportNo);
        JSONObject first = post("/card/registerOrBindCardByPassport", req).getJSONObject("data");
        assertEquals(platformCard(passportNo), first.getString("cardNo"));
        JSONObject second = post("/card/registerOrBindCardByPassport", req).getJSONObject("data");
        assertEquals(first.getString("cardId"), second.getString("cardId"));
    }

    @Test
    void ehealthCardThatThePlatformDoesNotRegisterIsRefused() {
        // With a null passport number the platform registers nothing, so the service answers the
        // HIS failure message with no data.
        JSONObject refused = post("/card/registerOrBindCardByPassport", passport("1801", null));
        assertEquals("HIS注册就诊卡失败", refused.getString("msg"));
        assertNull(refused.get("data"));
    }

    @Test
    void consultationVirtualCardIsSavedThenItsPhoneUpdated() {
        // No organCode or cardTypeCode is sent. The answer carries organ 10000000 and the
        // credential number as cardNo.
        JSONObject req = new JSONObject();
        req.put("appCode", "APP");
        req.put("credTypeCode", "01");
        req.put("credNo", idCard("F"));
        req.put("patientName", "会诊甲");
        req.put("tel", "13800000003");
        JSONObject first = post("/card/registerVirtualCard", req).getJSONObject("data");
        assertEquals("10000000", first.getString("organCode"));
        assertEquals(req.getString("credNo"), first.getString("cardNo"));

        req.put("tel", "13800000004");
        JSONObject second = post("/card/registerVirtualCard", req).getJSONObject("data");
        assertEquals(first.getString("cardId"), second.getString("cardId"));
        assertEquals("13800000004", second.getString("tel"));
        // The second call updates the phone on both the card and the patient.
        assertEquals("13800000004", get("/patient/getPhoneByPatientId?patientId=" + first.getString("patientId")).getString("data"));
    }

    @Test
    void ehcRegisterAnswersThePlatformsReply() {
        // ehcRegister passes the platform's reply through as data, so any non-empty
        // ehealth_card_id passes.
        String id = get("/card/ehcRegister").getJSONObject("data").getString("ehealth_card_id");
        assertFalse(id == null || id.isEmpty());
    }
}
