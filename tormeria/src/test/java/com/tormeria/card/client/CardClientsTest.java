/*
 * Runs one chain of calls through the five Feign clients against the running service, each step
 * using the previous step's result: an organ config, then a virtual card whose patient ID fetches
 * the phone, whose card number is blacklisted and found again, and whose patient gets a medical
 * record read back by ID. Because the asserts run in order, a failure points at the first client
 * whose route or decoding broke.
 */
package com.tormeria.card.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.card.common.vo.BackOrganConfigReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.card.common.vo.PatientBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.PatientBlacklistRespVO;
import com.tormeria.card.common.vo.RegisterVirtualCardReqVO;
import com.tormeria.card.common.vo.SaveBlacklistReqVO;
import com.tormeria.card.common.vo.SavePatientMedicalRecordReqVO;
import com.tormeria.card.server.ServiceTestBase;
import com.tormeria.framework.response.BaseResponse;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The client library's five Feign clients, found by the name BYH-CARD-SERVICE through simple
 * discovery, reach the running service's routes and decode its answers.
 */
class CardClientsTest extends ServiceTestBase {

    @Autowired
    private ICardHospitalFeignClient hospitalClient;
    @Autowired
    private ICardServiceFeginClient cardClient;
    @Autowired
    private PatientServiceClient patientClient;
    @Autowired
    private PatientBlacklistClient blacklistClient;
    @Autowired
    private PatientMedicalRecordClient medicalRecordClient;

    @Test
    void eachClientReachesItsRoute() {
        BackOrganConfigReqVO organ = new BackOrganConfigReqVO();
        organ.setOrganCode(unique("C"));
        organ.setOrganName("客户端医院");
        // The echoed organ code shows that the body reached the route and that the answer decoded.
        assertEquals(organ.getOrganCode(), hospitalClient.addOrganConfig(organ).getData().getOrganCode());

        RegisterVirtualCardReqVO card = new RegisterVirtualCardReqVO();
        card.setCredNo(idCard("F"));
        card.setCredTypeCode("01");
        card.setPatientName("客户端患者");
        card.setTel("13700000000");
        card.setAppCode("APP");
        CardDetailsInfoRespVO saved = cardClient.registerVirtualCard(card).getData();
        // The virtual card is numbered with the credential number itself.
        assertEquals(card.getCredNo(), saved.getCardNo());
        // The phone given at card registration comes back through the patient client, so
        // registration stored a patient under the returned ID.
        assertEquals("13700000000", patientClient.getPhoneByPatientId(saved.getPatientId()).getData());

        PatientBlacklistBusinessReqVO business = new PatientBlacklistBusinessReqVO();
        business.setBusinessCode("REG");
        SaveBlacklistReqVO blacklist = new SaveBlacklistReqVO();
        blacklist.setPatientCardNo(saved.getCardNo());
        // Per PatientBlacklist, time span code 10 means days, so the card is blacklisted for one
        // day on business REG.
        blacklist.setTimeSpanCode(10);
        blacklist.setTimeSpan(1);
        blacklist.setPatientBlacklistBusinessReqVOList(Collections.singletonList(business));
        assertTrue(blacklistClient.saveBlacklist(blacklist).isSuccess());
        // The lookup uses the same card number and business code as the save.
        BaseResponse<PatientBlacklistRespVO> found = blacklistClient.getByPatientCardNoAndBusinessCode(saved.getCardNo(), "REG");
        assertEquals(saved.getCardNo(), found.getData().getPatientCardNo());

        SavePatientMedicalRecordReqVO record = new SavePatientMedicalRecordReqVO();
        record.setPatientId(saved.getPatientId());
        record.setDiseaseDescription("头痛");
        // The record is saved with a plain post and only read back through the client; the request
        // carries no name, so the asserted name must come from the patient registered above.
        Long recordId = post("/medicalRecord/savePatientMedicalRecord", record).getLong("data");
        assertEquals("客户端患者", medicalRecordClient.getPatientMedicalRecordDetailById(recordId).getData().getPatientName());
    }
}
