/*
 * Covers patient medical records and tags through their HTTP endpoints, and the MongoDB save
 * through savemedical. A record is saved for a patient created by savePatientInfo, then read back
 * by id with the patient's name and credential joined in. The list for one patient leaves out
 * other patients' records. Tags are kept per patient and business code, with duplicates refused
 * only inside one business. The last test also runs the bean validator on an empty
 * MedicalRecordSpace to collect its required-field messages.
 */
package com.tormeria.card.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.card.server.pojo.entity.MedicalRecordSpace;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/** Patient medical records with pictures, their tags, and the MongoDB record save. */
class MedicalRecordTest extends ServiceTestBase {

    @Autowired
    private MongoTemplate mongo;

    @Autowired
    private Validator validator;

    /**
     * Creates a patient through the API and returns the generated patientId that records are saved
     * under.
     */
    private String patient(String credNo) {
        return post("/patient/savePatientInfo", Map.of("appCode", "APP", "name", "王五", "credNo", credNo,
                "credTypeCode", "01", "hospitalId", "H1")).getJSONObject("data").getString("patientId");
    }

    /**
     * Saves one record with its picture list and returns the new record id from data.
     */
    private long record(String patientId, String description, List<Map<String, Object>> pictures) {
        return post("/medicalRecord/savePatientMedicalRecord", Map.of("patientId", patientId,
                "diseaseDescription", description, "patientDiseasePictureVoList", pictures)).getLongValue("data");
    }

    private JSONObject tag(String patientId, String business, String name) {
        return post("/medicalTag/savePatientMedicalTag", Map.of("patientId", patientId, "businessCode", business, "tagName", name));
    }

    private JSONArray tags(String query) {
        return get("/medicalTag/getPatientMedicalTagList?" + query).getJSONArray("data");
    }

    /**
     * Pulls one key from each row in order, so whole lists can be compared.
     */
    private static List<Object> values(JSONArray rows, String key) {
        return rows.stream().map(o -> ((JSONObject) o).get(key)).collect(Collectors.toList());
    }

    @Test
    void medicalRecordIsSavedThenShownWithItsPicturesAndListed() {
        String credNo = idCard("F");
        String patientId = patient(credNo);
        long first = record(patientId, "头痛", List.of(Map.of("medicalPictureType", 2, "pictureUrl", "http://img/1.png")));
        long second = record(patientId, "发热", List.of());
        // A record belonging to another patient, which the list below must not include.
        record(patient(idCard("M")), "咳嗽", List.of());

        JSONObject detail = get("/medicalRecord/getPatientMedicalRecordDetailById?id=" + first).getJSONObject("data");
        assertEquals("王五", detail.getString("patientName"));
        assertEquals(credNo, detail.getString("patientIdCard"));
        assertEquals("头痛", detail.getString("diseaseDescription"));
        JSONObject picture = detail.getJSONArray("patientDiseasePictureVoList").getJSONObject(0);
        assertEquals("http://img/1.png", picture.getString("pictureUrl"));
        // Picture type 2 is returned with its display name filled in.
        assertEquals("病历图片", picture.getString("medicalPictureTypeName"));

        JSONArray list = get("/medicalRecord/getServicePkgPatientMedicalRecordList?patientId=" + patientId).getJSONArray("data");
        // Records are listed newest first, so second comes before first. Ids may come back as
        // Integer or Long, so each is turned into a long before comparing.
        assertEquals(List.of(second, first), values(list, "id").stream().map(o -> ((Number) o).longValue()).collect(Collectors.toList()));
    }

    @Test
    void medicalTagsAreSavedListedByBusinessAndDeleted() {
        String patientId = unique("P");
        tag(patientId, "B1", "高血压");
        tag(patientId, "B1", "糖尿病");
        tag(patientId, "B2", "哮喘");
        JSONArray b1 = tags("patientId=" + patientId + "&businessCode=B1");
        // Tags within one business come back in the order they were saved.
        assertEquals(List.of("高血压", "糖尿病"), values(b1, "tagName"));
        assertEquals(3, tags("patientId=" + patientId).size());

        // Deletes the first B1 tag by its id. The list that follows shows only that tag went.
        post("/medicalTag/deletePatientMedicalTagById", Map.of("id", b1.getJSONObject(0).getLong("id")));
        assertEquals(List.of("糖尿病"), values(tags("patientId=" + patientId + "&businessCode=B1"), "tagName"));
    }

    @Test
    void duplicateTagRefusedWithinItsBusinessOnly() {
        String patientId = unique("P");
        assertEquals(200, tag(patientId, "B1", "高血压").getIntValue("code"));
        JSONObject again = tag(patientId, "B1", "高血压");
        assertEquals(400, again.getIntValue("code"));
        assertEquals("标签已存在, 不能重复添加", again.getString("msg"));
        // The same name under B2 is accepted, and B1 still holds a single copy.
        assertEquals(200, tag(patientId, "B2", "高血压").getIntValue("code"));
        assertEquals(1, tags("patientId=" + patientId + "&businessCode=B1").size());
    }

    @Test
    void saveMedicalStoresTheRecordInMongo() {
        String patientId = unique("P");
        Map<String, Object> body = Map.of("patientId", patientId, "patientName", "赵六", "credTypeCode", "01",
                "credNo", idCard("M"), "serviceCode", "PKG", "medicalRecord", Map.of("diagnosis", "感冒"));
        assertEquals(200, post("/medical/savemedical", body).getIntValue("code"));
        // Reads the document straight from the medical_record collection by patientId, which this
        // test made unique.
        MedicalRecordSpace saved = mongo.findOne(Query.query(Criteria.where("patientId").is(patientId)),
                MedicalRecordSpace.class, "medical_record");
        assertEquals("PKG", saved.getServiceCode());
        // medicalRecord comes back as a Map, so the diagnosis is read by key.
        assertEquals("感冒", ((Map<?, ?>) saved.getMedicalRecord()).get("diagnosis"));
    }

    @Test
    void incompleteRequestsAnswerTheirMessage() {
        JSONObject noPatient = get("/medicalRecord/getServicePkgPatientMedicalRecordList");
        assertEquals(400, noPatient.getIntValue("code"));
        assertEquals("patientId不能为空", noPatient.getString("msg"));
        // The same body as a valid save but without medicalRecord answers 400 with the
        // incomplete-fields message.
        JSONObject noRecord = post("/medical/savemedical", Map.of("patientId", unique("P"), "patientName", "赵六",
                "credTypeCode", "01", "credNo", idCard("M"), "serviceCode", "PKG"));
        assertEquals(400, noRecord.getIntValue("code"));
        assertEquals("部分字段不全", noRecord.getString("msg"));

        // An empty entity yields exactly these six constraint messages, one for each required
        // field.
        Set<String> violations = validator.validate(new MedicalRecordSpace()).stream()
                .map(ConstraintViolation::getMessage).collect(Collectors.toSet());
        assertEquals(Set.of("patientId不能为空", "patientName不能为空", "credTypeCode不能为空", "credNo不能为空",
                "serviceCode不能为空", "medicalRecord不能为空"), violations);
    }
}
