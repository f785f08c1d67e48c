/*
 * Feign proxy fetching one medical record's details by id from BYH-CARD-SERVICE, wrapped in a
 * BaseResponse.
 */
package com.tormeria.card.client;

import com.tormeria.card.common.vo.PatientMedicalRecordDetailVO;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("BYH-CARD-SERVICE")
public interface PatientMedicalRecordClient {

    /**
     * Sends GET /medicalRecord/getPatientMedicalRecordDetailById?id=<id>; the explicit "id" name
     * binds the query parameter without relying on compiled parameter names.
     */
    @ApiOperation(value = "病例详情", notes = "病例详情")
    @GetMapping("/medicalRecord/getPatientMedicalRecordDetailById")
    BaseResponse<PatientMedicalRecordDetailVO> getPatientMedicalRecordDetailById(@RequestParam("id")Long id);
}
