/*
 * Drives the blacklist endpoints. Each patient card has one entry holding a list of businesses,
 * and each entry gets an expiry from timeSpanCode and timeSpan. The helpers save, look up by card
 * and business, page by card, and remove one business by the id found on the page. Removing the
 * last business drops the whole entry, and BlacklistRemoveTask removes entries whose expiry has
 * passed.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.card.server.task.BlacklistRemoveTask;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Patient blacklist: entries and their businesses, expiry by day, month and year, and the nightly removal. */
class PatientBlacklistTest extends ServiceTestBase {

    private static final String PATH = "/patient/blacklist/";

    @Autowired
    private BlacklistRemoveTask task;

    /**
     * Each business gets a name made of its code plus 业务. spanCode selects days (10), months (20)
     * or years (30), as the expiry test shows.
     */
    private JSONObject save(String card, int spanCode, int span, String... businesses) {
        List<Map<String, String>> list = Arrays.stream(businesses)
                .map(b -> Map.of("businessCode", b, "businessName", b + "业务")).collect(Collectors.toList());
        return post(PATH + "saveBlacklist", Map.of("patientCardNo", card, "timeSpanCode", spanCode, "timeSpan", span,
                "patientBlacklistBusinessReqVOList", list));
    }

    /**
     * Returns the entry holding that business for the card, or null when there is none.
     */
    private JSONObject find(String card, String business) {
        return get(PATH + "getByPatientCardNoAndBusinessCode?patientCardNo=" + card + "&businessCode=" + business).getJSONObject("data");
    }

    private JSONArray page(String card) {
        return post(PATH + "findPage", Map.of("pageNo", 1, "pageSize", 10, "patientCardNo", card)).getJSONObject("data").getJSONArray("content");
    }

    private List<String> businesses(String card) {
        return page(card).getJSONObject(0).getJSONArray("blacklistBusinessRespVOList").stream()
                .map(o -> ((JSONObject) o).getString("businessCode")).collect(Collectors.toList());
    }

    /**
     * Looks up the id of the business row on the first page entry, and fails the test if the card
     * has no such business.
     */
    private JSONObject removeBusiness(String card, String business) {
        JSONArray list = page(card).getJSONObject(0).getJSONArray("blacklistBusinessRespVOList");
        long id = list.stream().map(o -> (JSONObject) o).filter(b -> business.equals(b.getString("businessCode")))
                .findFirst().orElseThrow().getLongValue("id");
        return post(PATH + "removeBlacklistBusiness", Map.of("patientBlacklistBusinessId", id));
    }

    @Test
    void blacklistEntryIsSavedFoundPagedAndRemovedWithItsBusinesses() {
        String card = unique("C");
        assertEquals(200, save(card, 10, 3, "REG", "PAY").getIntValue("code"));
        JSONObject entry = find(card, "REG");
        assertEquals(card, entry.getString("patientCardNo"));
        long id = entry.getLongValue("id");
        assertEquals(1, page(card).size());
        // Businesses come back in the order they were saved.
        assertEquals(List.of("REG", "PAY"), businesses(card));

        post(PATH + "addBlacklistBusiness", Map.of("patientBlacklistId", id,
                "patientBlacklistBusinessReqVO", Map.of("businessCode", "DRUG", "businessName", "取药")));
        // The added business joins the same entry, so looking it up returns the same entry id.
        assertEquals(id, find(card, "DRUG").getLongValue("id"));
        assertEquals(200, removeBusiness(card, "REG").getIntValue("code"));
        assertNull(find(card, "REG"));
        assertEquals(List.of("PAY", "DRUG"), businesses(card));

        // Removing the entry by id removes its remaining businesses too.
        assertEquals(200, get(PATH + "removeBlacklist?patientBlacklistId=" + id).getIntValue("code"));
        assertNull(find(card, "PAY"));
        assertEquals(List.of(), page(card));
    }

    @Test
    void oneEntryPerCardUntilItsLastBusinessIsRemoved() {
        String card = unique("C");
        save(card, 10, 1, "REG");
        JSONObject again = save(card, 20, 1, "PAY");
        assertEquals(400, again.getIntValue("code"));
        assertEquals("添加失败，该患者已经添加黑名单！", again.getString("msg"));
        // The refused save must not have added PAY to the existing entry.
        assertNull(find(card, "PAY"));

        removeBusiness(card, "REG");
        // Removing REG, the only business, deleted the entry, so a new save for the same card is
        // accepted.
        assertEquals(List.of(), page(card));
        assertEquals(200, save(card, 20, 1, "PAY").getIntValue("code"));
    }

    @Test
    void expiryIsNowPlusTheSpanInDaysMonthsOrYears() {
        LocalDateTime now = LocalDateTime.now();
        // Expected times are taken before saving. With span 2, code 10 expects now plus 2 days,
        // code 20 now plus 2 months and code 30 now plus 2 years, each within two minutes of the
        // stored expiry.
        Map.of(10, now.plusDays(2), 20, now.plusMonths(2), 30, now.plusYears(2)).forEach((code, expected) -> {
            String card = unique("C");
            save(card, code, 2, "REG");
            LocalDateTime expiry = LocalDateTime.ofInstant(find(card, "REG").getDate("expireTime").toInstant(), ZoneId.systemDefault());
            assertTrue(Duration.between(expected, expiry).abs().toMinutes() < 2, code + ": " + expiry);
        });
    }

    @Test
    void removeTaskDropsExpiredEntriesOnly() {
        String expired = unique("C");
        String live = unique("C");
        // Span -1 with days gives an expiry of yesterday, so the task removes it, while the +1
        // entry stays.
        save(expired, 10, -1, "REG");
        save(live, 10, 1, "REG");
        task.removeExpiredBlacklist();
        assertNull(find(expired, "REG"));
        assertEquals(List.of(), page(expired));
        assertNotNull(find(live, "REG"));
    }
}
