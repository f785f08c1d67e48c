/*
 * Serves patient medical records under /medicalRecord: a list used when ordering a service
 * package, a detail lookup by id, and creation of a new record. Each delegates to
 * PatientMedicalRecordService and wraps its result in a successful BaseResponse. The two methods
 * taking a request object use @Valid followed by a BindingResult. Spring then hands validation
 * errors to the method instead of rejecting the request, so each method checks them first and
 * answers with the message of the first field error.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.vo.PatientMedicalRecordDetailVO;
import com.tormeria.card.common.vo.SavePatientMedicalRecordReqVO;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordReqVo;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordResVo;
import com.tormeria.card.server.service.PatientMedicalRecordService;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/medicalRecord")
@Api(description = "病例api")
public class PatientMedicalRecordController {

    @Autowired
    private PatientMedicalRecordService  patientMedicalRecordService;

    @ApiOperation(value = "服务包下单的是时候查询病例列表",notes = "服务包下单的是时候查询病例列表")
    @GetMapping(value = "/getServicePkgPatientMedicalRecordList")
    public BaseResponse<List<ServicePkgPatientMedicalRecordResVo>> getServicePkgPatientMedicalRecordList(@Valid ServicePkgPatientMedicalRecordReqVo servicePkgPatientMedicalRecordReqVo, BindingResult bindingResult){
        // Only field errors are checked; an object-level error recorded in bindingResult would not
        // stop the call.
        if(bindingResult.hasFieldErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        List<ServicePkgPatientMedicalRecordResVo> servicePkgPatientMedicalRecordResVoList=patientMedicalRecordService.getServicePkgPatientMedicalRecordList(servicePkgPatientMedicalRecordReqVo);
        return BaseResponse.success(servicePkgPatientMedicalRecordResVoList);
    }

    @ApiOperation(value = "病例详情",notes = "病例详情")
    @GetMapping(value = "/getPatientMedicalRecordDetailById")
    public BaseResponse<PatientMedicalRecordDetailVO> getPatientMedicalRecordDetailById(@RequestParam("id") Long id){
        // No existence check: an unknown id yields success with the service's result as data, null
        // included.
        PatientMedicalRecordDetailVO patientMedicalRecordDetailVO=patientMedicalRecordService.getPatientMedicalRecordDetailById(id);
        return BaseResponse.success(patientMedicalRecordDetailVO);
    }

    @ApiOperation(value = "新增病例",notes = "新增病例")
    @PostMapping(value = "/savePatientMedicalRecord")
    public BaseResponse<Long> savePatientMedicalRecord(@RequestBody @Valid SavePatientMedicalRecordReqVO patientMedicalRecordReqVO, BindingResult bindingResult){
        // Same pattern as the list endpoint: with several invalid fields, only the first field
        // error's default message is returned.
        if(bindingResult.hasFieldErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The id the service reports for the new record becomes the response data.
        Long  medicalRecordId=patientMedicalRecordService.savePatientMedicalRecord(patientMedicalRecordReqVO);
        return BaseResponse.success(medicalRecordId);
    }

}
