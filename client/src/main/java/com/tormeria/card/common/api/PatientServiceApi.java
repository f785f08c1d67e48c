/*
 * Declares the HTTP contract for patient records: saving and updating return only the patient ID
 * in BasePatientRespVO, while lookups by request object, by credential number, or by credential
 * number and type return the full PatientInfoRespVO. Every method but getPhoneByPatientId is a
 * POST with a JSON body, and all replies are wrapped in BaseResponse.
 */
package com.tormeria.card.common.api;

import com.tormeria.card.common.vo.BasePatientRespVO;
import com.tormeria.card.common.vo.GetPatientInfoByCrednoAndTypeReqVO;
import com.tormeria.card.common.vo.GetPatientInfoByCrednoReqVO;
import com.tormeria.card.common.vo.PatientInfoListReqVO;
import com.tormeria.card.common.vo.PatientInfoListRespVO;
import com.tormeria.card.common.vo.PatientInfoReqVO;
import com.tormeria.card.common.vo.PatientInfoRespVO;
import com.tormeria.card.common.vo.SavePatientInfoReqVo;
import com.tormeria.card.common.vo.UpdatePatientInfoReqVO;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 患者服务接口：PatientServiceController 实现，PatientServiceClient 调用
 */
public interface PatientServiceApi {

    @ApiOperation(value = "修改患者信息")
    @PostMapping("/patient/updatePatientInfo")
    BaseResponse<BasePatientRespVO> updatePatientInfo(@RequestBody UpdatePatientInfoReqVO updatePatientInfoReqVO);

    @ApiOperation(value = "获取患者信息")
    @PostMapping("/patient/getPatientInfo")
    BaseResponse<PatientInfoRespVO> getPatientInfo(@RequestBody PatientInfoReqVO reqVO);

    /**
     * Batch lookup with its own list element type, PatientInfoListRespVO, rather than
     * PatientInfoRespVO.
     */
    @ApiOperation(value = "根据患者id批量获取患者信息")
    @PostMapping("/patient/listPersonByIds")
    BaseResponse<List<PatientInfoListRespVO>> listPersonByIds(@RequestBody PatientInfoListReqVO reqVO);

    @ApiOperation(value = "根据身份证号获取患者信息")
    @PostMapping("/patient/getPatientInfoBycredNo")
    BaseResponse<PatientInfoRespVO> getPatientInfoBycredNo(@RequestBody GetPatientInfoByCrednoReqVO reqVO);

    /**
     * Needs both credNo and credTypeCode, as the request's NotBlank checks declare, whereas
     * getPatientInfoBycredNo takes the number alone.
     */
    @ApiOperation(value = "根据证件号码和证件类型获取患者信息")
    @PostMapping("/patient/getpatientinfobycrednoAndType")
    BaseResponse<PatientInfoRespVO> getpatientinfobycrednoAndType(@RequestBody GetPatientInfoByCrednoAndTypeReqVO reqVO);

    @ApiOperation(value = "保存患者信息")
    @PostMapping("/patient/savePatientInfo")
    BaseResponse<BasePatientRespVO> savePatientInfo(@RequestBody SavePatientInfoReqVo reqVO);

    /**
     * The one GET here: patientId is a required query parameter, and the phone number comes back
     * as a bare string inside BaseResponse.
     */
    @ApiOperation(value = "根据患者id获取手机号码")
    @GetMapping("/patient/getPhoneByPatientId")
    BaseResponse<String> getPhoneByPatientId(@RequestParam("patientId") String patientId);
}
