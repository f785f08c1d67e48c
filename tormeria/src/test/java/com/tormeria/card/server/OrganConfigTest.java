/*
 * Checks organ configuration through its endpoints. A new organ starts with status 0 and is
 * returned by getOrganConfig and the full list. It joins the using, health and manager lists only
 * after an update sets status 1. Each list is filtered by this test's code prefix, so organs
 * created elsewhere do not affect the assertions.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Organ configuration: add, update, lookup, and the lists with their status filter and order. */
class OrganConfigTest extends ServiceTestBase {

    private static final String USING = "/organConfig/getUsingOrganConfig";
    private static final String HEALTH = "/organConfig/checkHealth";
    private static final String MANAGER = "/organConfig/getManagerUsingOrganConfig?appCode=APP";
    private static final String ALL = "/organConfig/getAllOrganConfig";

    /**
     * status may be null. When the add is sent null, it answers status 0.
     */
    private JSONObject organ(String path, String code, String name, int sort, Integer status) {
        Map<String, Object> body = new HashMap<>();
        body.put("organCode", code);
        body.put("organName", name);
        body.put("sort", sort);
        body.put("status", status);
        return post("/organConfig/" + path, body);
    }

    /**
     * Adds and then updates, because the update is what sets the status.
     */
    private JSONObject enabled(String code, String name, int sort, int status) {
        organ("addOrganConfig", code, name, sort, null);
        return organ("updateOrganConfig", code, name, sort, status);
    }

    private JSONObject config(String code) {
        return post("/organConfig/getOrganConfig", Map.of("organCode", code));
    }

    /**
     * Keeps the organCode of each listed row that starts with prefix, in list order, so the
     * assertions see only this test's organs.
     */
    private List<String> codes(String path, String prefix) {
        return get(path).getJSONArray("data").stream().map(o -> ((JSONObject) o).getString("organCode"))
                .filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    void organStartsDisabledUntilUpdated() {
        String code = unique("O");
        assertEquals(0, organ("addOrganConfig", code, "新医院", 1, null).getJSONObject("data").getIntValue("status"));
        assertEquals("新医院", config(code).getJSONObject("data").getString("organName"));
        assertEquals(List.of(code), codes(ALL, code));
        assertEquals(List.of(), codes(USING, code));
        assertEquals(List.of(), codes(MANAGER, code));

        assertEquals(1, organ("updateOrganConfig", code, "改名医院", 1, 1).getJSONObject("data").getIntValue("status"));
        JSONObject found = config(code).getJSONObject("data");
        assertEquals("改名医院", found.getString("organName"));
        assertEquals(1, found.getIntValue("status"));
        for (String path : List.of(USING, HEALTH, MANAGER)) {
            assertEquals(List.of(code), codes(path, code), path);
        }
    }

    @Test
    void listsOrderBySortDescThenNameAndSkipThePlatformOrgan() {
        String tag = unique("O");
        enabled(tag + "1", "B" + tag, 5, 1);
        enabled(tag + "2", "A" + tag, 5, 1);
        enabled(tag + "3", "Z" + tag, 9, 1);
        enabled(tag + "4", "C" + tag, 9, 0);
        // Rows are ordered by sort descending, then name ascending. Sort 9 gives 4 (C) then 3 (Z),
        // and sort 5 gives 2 (A) then 1 (B). ALL keeps the disabled 4, while the other lists drop
        // it.
        assertEquals(List.of(tag + "4", tag + "3", tag + "2", tag + "1"), codes(ALL, tag));
        for (String path : List.of(USING, HEALTH, MANAGER)) {
            assertEquals(List.of(tag + "3", tag + "2", tag + "1"), codes(path, tag), path);
        }

        // Organ 10000000 is enabled, yet only the manager list includes it.
        enabled("10000000", "综合管理平台", 0, 1);
        assertEquals(List.of(), codes(USING, "10000000"));
        assertEquals(List.of(), codes(HEALTH, "10000000"));
        assertEquals(List.of("10000000"), codes(MANAGER, "10000000"));
    }

    @Test
    void missingOrUnknownOrganCode() {
        JSONObject invalid = post("/organConfig/getOrganConfig", Map.of());
        assertEquals(1001, invalid.getIntValue("code"));
        assertEquals("organCode不能为空", invalid.getString("msg"));

        String unknown = unique("O");
        JSONObject none = config(unknown);
        // An unknown code is not an error: it answers code 200 with null data, while updating it
        // answers 1002.
        assertEquals(200, none.getIntValue("code"));
        assertNull(none.get("data"));
        assertEquals(1002, organ("updateOrganConfig", unknown, "无", 1, 1).getIntValue("code"));
    }
}
