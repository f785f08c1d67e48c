/*
 * Exercises the saved-card endpoints over HTTP. A card is stored with saveOrUpdate, which takes a
 * list. It is then read back three ways: by cardId through getCardDetail, by cardNo through
 * getHisCardDetails, and by organCode with organPmi through getCardDetailByPmi. The tests also
 * check which fields a second save of a known card overwrites, and that updateCardInfo reaches the
 * patient's phone as well as the card. Unknown ids, and cards without an organPmi, answer the
 * not-found message.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Saved cards: saveOrUpdate, getCardDetail, getHisCardDetails, getCardDetailByPmi and updateCardInfo. */
class CardQueryTest extends ServiceTestBase {

    /**
     * Builds one card body for saveOrUpdate. The caller passes organPmi so that one test can store
     * a card with a null organPmi, which getHisCardDetails then refuses. The other identifiers
     * come from unique, so each call yields a distinct card.
     */
    private static JSONObject hisCard(String organPmi) {
        JSONObject card = new JSONObject();
        card.put("cardId", unique("Q"));
        card.put("cardNo", unique("N"));
        card.put("cardTypeCode", "1702");
        card.put("organCode", unique("Q"));
        card.put("organPmi", organPmi);
        card.put("patientName", "查询甲");
        card.put("credTypeCode", "01");
        card.put("credNo", idCard("F"));
        card.put("tel", "13900000001");
        return card;
    }

    /**
     * Posts getCardDetail for one cardId. Callers read data on success, or msg when the card is
     * unknown.
     */
    private JSONObject detail(String cardId) {
        return post("/card/getCardDetail", Collections.singletonMap("cardId", cardId));
    }

    @Test
    void savedHisCardIsFoundByIdByNumberAndByPmi() {
        JSONObject card = hisCard(unique("P"));
        assertEquals(200, post("/card/saveOrUpdate", Collections.singletonList(card)).getIntValue("code"));
        String cardId = card.getString("cardId");

        JSONObject byId = detail(cardId).getJSONObject("data");
        assertEquals(card.getString("cardNo"), byId.getString("cardNo"));
        assertEquals("正常", byId.getString("cardStatusDesc"));
        JSONObject byNo = post("/card/getHisCardDetails", Collections.singletonMap("cardNo", card.getString("cardNo"))).getJSONObject("data");
        assertEquals(cardId, byNo.getString("cardId"));
        JSONObject pmiQuery = new JSONObject();
        pmiQuery.put("organCode", card.getString("organCode"));
        pmiQuery.put("organPmi", card.getString("organPmi"));
        // Queried by organ code plus organPmi, the answer is an array. Exactly one row shows the
        // pmi belongs to this card alone.
        JSONArray byPmi = post("/card/getCardDetailByPmi", pmiQuery).getJSONArray("data");
        assertEquals(1, byPmi.size());
        assertEquals(cardId, byPmi.getJSONObject(0).getString("cardId"));
    }

    @Test
    void saveOrUpdateOfAKnownCardChangesOnlyItsPhone() {
        JSONObject card = hisCard(unique("P"));
        post("/card/saveOrUpdate", Collections.singletonList(card));
        // The clone keeps cardNo, organCode, organPmi and the credential, and changes only cardId,
        // name and phone. The assertions below show the second save is matched to the first card
        // through those kept fields, not through cardId.
        JSONObject again = (JSONObject) card.clone();
        again.put("cardId", unique("Q"));
        again.put("patientName", "查询乙");
        again.put("tel", "13900000002");
        post("/card/saveOrUpdate", Collections.singletonList(again));

        JSONObject saved = detail(card.getString("cardId")).getJSONObject("data");
        assertEquals("13900000002", saved.getString("tel"));
        assertEquals("查询甲", saved.getString("patientName"));
        // The new cardId sent in the second save was never stored, so looking it up answers the
        // not-found message.
        assertEquals("就诊卡不存在", detail(again.getString("cardId")).getString("msg"));
    }

    @Test
    void updateCardInfoChangesTheCardAndThePatientsPhone() {
        JSONObject req = new JSONObject();
        req.put("appCode", "APP");
        req.put("organCode", unique("Q"));
        req.put("cardTypeCode", "1703");
        req.put("credTypeCode", "01");
        req.put("credNo", idCard("M"));
        req.put("patientName", "修改甲");
        req.put("tel", "13900000003");
        // Type 1703 is registered through registerOrBindCard to get a card that has both a cardId
        // and a patientId to update.
        JSONObject saved = post("/card/registerOrBindCard", req).getJSONObject("data");

        JSONObject update = new JSONObject();
        update.put("cardId", saved.getString("cardId"));
        update.put("tel", "13900000004");
        update.put("provinceName", "北京市");
        update.put("detailAddress", "东城区一号");
        update.put("occupationCode", "01");
        assertEquals("13900000004", post("/card/updateCardInfo", update).getJSONObject("data").getString("tel"));

        JSONObject found = detail(saved.getString("cardId")).getJSONObject("data");
        assertEquals("东城区一号", found.getString("detailAddress"));
        assertEquals("01", found.getString("occupationCode"));
        // The phone is also read back through the patient endpoint, showing that updateCardInfo
        // writes it to the patient as well as to the card.
        assertEquals("13900000004", get("/patient/getPhoneByPatientId?patientId=" + saved.getString("patientId")).getString("data"));
    }

    @Test
    void unknownCardsAndCardsWithoutHisPatientAreNotFound() {
        String missing = unique("Q");
        assertEquals("就诊卡不存在", detail(missing).getString("msg"));
        JSONObject update = new JSONObject();
        update.put("cardId", missing);
        update.put("tel", "13900000005");
        assertEquals("就诊卡不存在", post("/card/updateCardInfo", update).getString("msg"));

        // Saved with a null organPmi, the card is stored, yet looking it up by cardNo through
        // getHisCardDetails answers the not-found message.
        JSONObject local = hisCard(null);
        post("/card/saveOrUpdate", Collections.singletonList(local));
        assertEquals("就诊卡不存在", post("/card/getHisCardDetails", Collections.singletonMap("cardNo", local.getString("cardNo"))).getString("msg"));
    }
}
