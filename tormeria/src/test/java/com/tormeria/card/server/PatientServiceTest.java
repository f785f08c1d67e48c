/*
 * Drives the patient endpoints of the running service over HTTP through the base class's post and
 * get helpers, reading each parsed JSON reply's data or code field. Each test makes fresh
 * credential numbers with idCard and unique, so rows left by other runs never match. Saving is
 * checked to be keyed on credential number plus type, lookups by id, credential and id list to
 * agree, updates to show up, and an unknown patient to answer code 1002.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Patients: saved once per credential, found by id, ids or credential, updated; a missing one is an error. */
class PatientServiceTest extends ServiceTestBase {

    /**
     * Reads the hospital relation table directly, since none of the endpoints called here return
     * those rows.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Always sends appCode "APP" and a fixed mobile; Map.of throws on a null value, so every
     * argument must be non-null.
     */
    private String save(String credNo, String type, String hospital, String name) {
        Map<String, Object> body = Map.of("appCode", "APP", "name", name, "credNo", credNo, "credTypeCode", type,
                "hospitalId", hospital, "contactMobile", "13800000001");
        return post("/patient/savePatientInfo", body).getJSONObject("data").getString("patientId");
    }

    private JSONObject info(String path, Map<String, String> body) {
        return post("/patient/" + path, body).getJSONObject("data");
    }

    @Test
    void patientIsSavedFoundListedAndUpdated() {
        String credNo = idCard("F");
        String id = save(credNo, "01", "H1", "张三");
        JSONObject found = info("getPatientInfo", Map.of("patientId", id));
        assertEquals("张三", found.getString("patientName"));
        assertEquals(credNo, found.getString("credNo"));
        assertEquals(id, info("getPatientInfoBycredNo", Map.of("credNo", credNo)).getString("patientId"));
        assertEquals(id, info("getpatientinfobycrednoAndType", Map.of("credNo", credNo, "credTypeCode", "01")).getString("patientId"));

        String other = save(idCard("M"), "01", "H1", "李四");
        // The ids go as one string, the first bare and the second quoted after a comma and space;
        // both must still come back.
        Set<String> listed = post("/patient/listPersonByIds", Map.of("patientIds", id + ", '" + other + "'"))
                .getJSONArray("data").stream().map(o -> ((JSONObject) o).getString("patientId")).collect(Collectors.toSet());
        assertEquals(Set.of(id, other), listed);

        JSONObject updated = post("/patient/updatePatientInfo", Map.of("patientId", id, "patientName", "张三丰", "tel", "13900000000"));
        assertEquals(id, updated.getJSONObject("data").getString("patientId"));
        assertEquals("13900000000", get("/patient/getPhoneByPatientId?patientId=" + id).getString("data"));
        assertEquals("张三丰", info("getPatientInfo", Map.of("patientId", id)).getString("patientName"));
    }

    @Test
    void savingAgainFindsThePatientByCredentialAndTypeAndRecordsEachHospitalOnce() {
        String credNo = idCard("M");
        String id = save(credNo, "01", "H1", "王五");
        // Same credential and type gives the same id, even when the hospital changes from H1 to
        // H2.
        assertEquals(id, save(credNo, "01", "H1", "王五"));
        assertEquals(id, save(credNo, "01", "H2", "王五"));
        // Type "02" with the same number counts as a different patient.
        String second = save(credNo, "02", "H1", "王五");
        assertNotEquals(id, second);
        // The lookup by number alone still finds the first, type "01" patient.
        assertEquals(id, info("getPatientInfoBycredNo", Map.of("credNo", credNo)).getString("patientId"));
        assertEquals(second, info("getpatientinfobycrednoAndType", Map.of("credNo", credNo, "credTypeCode", "02")).getString("patientId"));
        // H1 appears once despite two saves there; ordering by id keeps insertion order, so H1
        // precedes H2.
        assertEquals(List.of("H1", "H2"), jdbc.queryForList(
                "select hospital_id from ps_patient_hospital_relation where patient_id = ? and app_code = 'APP' order by id", String.class, id));
    }

    @Test
    void missingPatientAnswersAnError() {
        String nobody = unique("P");
        assertEquals(1002, get("/patient/getPhoneByPatientId?patientId=" + nobody).getIntValue("code"));
        assertEquals(1002, post("/patient/getPatientInfo", Map.of("patientId", nobody)).getIntValue("code"));
        assertEquals(1002, post("/patient/updatePatientInfo", Map.of("patientId", nobody)).getIntValue("code"));
    }
}
