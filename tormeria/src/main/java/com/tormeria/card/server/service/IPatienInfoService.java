/*
 * Declares patient-record operations: update, single lookup, listing, saving, lookups by
 * credential number with or without a credential type, and a phone lookup by patient id. Each
 * answers with a BaseResponse wrapper. BaseService injects an implementation into every service
 * that extends it.
 */
package com.tormeria.card.server.service;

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

import java.util.List;

public interface  IPatienInfoService {
    /**
     * Update and save both answer with the lighter BasePatientRespVO, while the single lookups
     * return the fuller PatientInfoRespVO and the listing returns PatientInfoListRespVO items.
     */
    BaseResponse<BasePatientRespVO> updatePatientInfo(UpdatePatientInfoReqVO updatePatientInfoReqVO);

    BaseResponse<PatientInfoRespVO> findPatientInfo(PatientInfoReqVO reqVo);

    BaseResponse<List<PatientInfoListRespVO>> listPatientInfo(PatientInfoListReqVO reqVo);

    BaseResponse<BasePatientRespVO> savePatientInfo(SavePatientInfoReqVo reqVo);

    /**
     * @Description  根据身份证查询基础信息
     */
    BaseResponse<PatientInfoRespVO> getPatientInfoBycredNo(GetPatientInfoByCrednoReqVO reqVO);

    /**
     * @Description  根据证件号码和证件类型查询基础信息
     */
    BaseResponse<PatientInfoRespVO> getpatientinfobycrednoAndType(GetPatientInfoByCrednoAndTypeReqVO reqVO);

    /**
     * 根据患者Id获取手机号码
     * @param patientId 患者id
     * @return 返回手机号码
     */
    BaseResponse<String> getPhoneByPatientId(String patientId);
}
