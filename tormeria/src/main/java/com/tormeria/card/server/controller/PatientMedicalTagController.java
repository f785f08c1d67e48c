/*
 * Exposes HTTP endpoints under /medicalTag to list, save and delete patient medical-record tags.
 * Each endpoint validates its request object and then hands it to PatientMedicalTagService. Field
 * validation failures come back as a BaseResponse error rather than as a thrown exception. Only
 * the save path turns a service PatientException into an error response; exceptions from list and
 * delete propagate out of the handler.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.vo.DeletePatientMedicalTagReqVo;
import com.tormeria.card.common.vo.PatientMedicalTagReqVO;
import com.tormeria.card.common.vo.PatientMedicalTagResVO;
import com.tormeria.card.common.vo.SavePatientMedicalTagReqVo;
import com.tormeria.card.server.exception.PatientException;
import com.tormeria.card.server.service.PatientMedicalTagService;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/medicalTag")
@Api(description = "病例标签api")
public class PatientMedicalTagController {

    private static final Logger log = LoggerFactory.getLogger(PatientMedicalTagController.class);


    @Autowired
    private PatientMedicalTagService patientMedicalTagService;


    @ApiOperation(value = "查询病例标签列表", notes = "查询病例标签列表")
    @GetMapping("/getPatientMedicalTagList")
    public BaseResponse<List<PatientMedicalTagResVO>> getPatientMedicalTagList(@Valid PatientMedicalTagReqVO patientMedicalTagReqVO, BindingResult bindingResult){
        if (bindingResult.hasFieldErrors()) {
            // Only the first field error's default message is returned; object-level errors are
            // not covered by hasFieldErrors and let the request through.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        List<PatientMedicalTagResVO> patientMedicalTagResVOList =
                patientMedicalTagService.getPatientMedicalTagList(patientMedicalTagReqVO);
        return BaseResponse.success(patientMedicalTagResVOList);
    }

    @ApiOperation(value = "新增病例标签", notes = "新增病例标签")
    @PostMapping("/savePatientMedicalTag")
    public BaseResponse<String> savePatientMedicalTag(
            @RequestBody @Valid SavePatientMedicalTagReqVo savePatientMedicalTagReqVo ,
            BindingResult bindingResult) {
        if (bindingResult.hasFieldErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        try {
            patientMedicalTagService.savePatientMedicalTag(savePatientMedicalTagReqVo);
        } catch (PatientException e) {
            log.error("savePatientMedicalTag(): " + e.getMessage());
            return BaseResponse.error(e.getMessage());
        }
        return BaseResponse.success();
    }

    @ApiOperation(value = "删除病例标签", notes = "删除病例标签")
    @PostMapping("/deletePatientMedicalTagById")
    public BaseResponse<String> deletePatientMedicalTagById(
            @RequestBody @Valid DeletePatientMedicalTagReqVo deletePatientMedicalTagReqVo ,
            BindingResult bindingResult) {
        if (bindingResult.hasFieldErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Field validation is the only check before the delete, and anything the service throws is
        // not caught by this method.
        patientMedicalTagService.deletePatientMedicalTagById(deletePatientMedicalTagReqVo);
        return BaseResponse.success();
    }

}
