/*
 * Implements the PatientServiceApi contract as a REST controller, taking its HTTP mappings from
 * that interface and passing each request straight to IPatienInfoService. The service builds the
 * BaseResponse itself, and every method here returns it unchanged. Status, messages and data shape
 * are therefore decided entirely in the service layer.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.api.PatientServiceApi;
import com.tormeria.card.common.vo.BasePatientRespVO;
import com.tormeria.card.common.vo.GetPatientInfoByCrednoAndTypeReqVO;
import com.tormeria.card.common.vo.GetPatientInfoByCrednoReqVO;
import com.tormeria.card.common.vo.PatientInfoListReqVO;
import com.tormeria.card.common.vo.PatientInfoListRespVO;
import com.tormeria.card.common.vo.PatientInfoReqVO;
import com.tormeria.card.common.vo.PatientInfoRespVO;
import com.tormeria.card.common.vo.SavePatientInfoReqVo;
import com.tormeria.card.common.vo.UpdatePatientInfoReqVO;
import com.tormeria.card.server.service.IPatienInfoService;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(description = "患者服务操作API")
public class PatientServiceController implements PatientServiceApi {
    private static final Logger log = LoggerFactory.getLogger(PatientServiceController.class);
    @Autowired
    private IPatienInfoService patienInfoService;

    @Override
    public BaseResponse<BasePatientRespVO> updatePatientInfo(@RequestBody @Validated UpdatePatientInfoReqVO updatePatientInfoReqVO) {
        return patienInfoService.updatePatientInfo(updatePatientInfoReqVO);
    }

    @Override
    public BaseResponse<PatientInfoRespVO> getPatientInfo(@RequestBody @Validated PatientInfoReqVO reqVO) {
        return patienInfoService.findPatientInfo(reqVO);

    }


    @Override
    public BaseResponse<List<PatientInfoListRespVO>> listPersonByIds(@RequestBody @Validated PatientInfoListReqVO reqVO) {
        return patienInfoService.listPatientInfo(reqVO);
    }

    @Override
    public BaseResponse<PatientInfoRespVO> getPatientInfoBycredNo(@RequestBody @Validated GetPatientInfoByCrednoReqVO reqVO) {
        return patienInfoService.getPatientInfoBycredNo(reqVO);
    }

    @Override
    public BaseResponse<PatientInfoRespVO> getpatientinfobycrednoAndType(@RequestBody @Validated GetPatientInfoByCrednoAndTypeReqVO reqVO) {

        // This lookup uses the credential number together with the credential type, whereas
        // getPatientInfoBycredNo passes only the number.
        return patienInfoService.getpatientinfobycrednoAndType(reqVO);
    }

    @Override
    public BaseResponse<BasePatientRespVO> savePatientInfo(@RequestBody @Validated SavePatientInfoReqVo reqVO){

        return patienInfoService.savePatientInfo(reqVO);
    }


    @Override
    public BaseResponse<String> getPhoneByPatientId(String patientId) {
        return patienInfoService.getPhoneByPatientId(patientId);

    }
}
