/*
 * Accepts a medical record for a service under /medical/savemedical. It checks that the required
 * patient, credential and service fields are present, and only then hands the entity to
 * MedicalRecordService, whose response is returned.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.server.pojo.entity.MedicalRecordSpace;
import com.tormeria.card.server.service.MedicalRecordService;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/medical")
@Api(description = "业务病例")
public class MedicalRecordController {
    @Autowired
    private MedicalRecordService  medicalRecordService;



    @ApiOperation(value = "保存病例",notes = "保存病例")
    @PostMapping(value = "/savemedical")
    public BaseResponse saveMedical(@RequestBody MedicalRecordSpace medicalRecordSpace){
        // StringUtils.isEmpty is true only for null or "", so a name of " " passes. Any single
        // missing field, for example an empty credNo, returns the error without calling the
        // service. medicalRecord is only checked for null.
        if(StringUtils.isEmpty(medicalRecordSpace.getPatientId()) || StringUtils.isEmpty(medicalRecordSpace.getPatientName())
        || StringUtils.isEmpty( medicalRecordSpace.getCredTypeCode() )|| StringUtils.isEmpty(medicalRecordSpace.getCredNo())
                || StringUtils.isEmpty(medicalRecordSpace.getServiceCode())|| null==medicalRecordSpace.getMedicalRecord() ){
            // The message reads "some fields incomplete" and does not say which field failed.
            return BaseResponse.error("部分字段不全");
        }
        return  medicalRecordService.saveMedical(medicalRecordSpace);
    }


}
