package com.tormeria.card.server.service;

import com.tormeria.card.common.vo.DeletePatientMedicalTagReqVo;
import com.tormeria.card.common.vo.PatientMedicalTagReqVO;
import com.tormeria.card.common.vo.PatientMedicalTagResVO;
import com.tormeria.card.common.vo.SavePatientMedicalTagReqVo;
import com.tormeria.card.server.exception.PatientException;

import java.util.List;

/**
 * @Description: 就诊人管理-病症标签
 */
public interface PatientMedicalTagService {


    /**
     * 病症标签列表
     * @param reqVo 入参
     * @return 病症标签列表
     */
    List<PatientMedicalTagResVO> getPatientMedicalTagList(PatientMedicalTagReqVO reqVo);


    /**
     * 保存就诊人病症标签
     *
     * @param reqVo 入参
     * @throws PatientException 异常
     */
    void savePatientMedicalTag(SavePatientMedicalTagReqVo reqVo) throws PatientException;

    /**
     * 删除就诊人病症标签
     * @param deletePatientMedicalTag 入参
     */
    void deletePatientMedicalTagById(DeletePatientMedicalTagReqVo deletePatientMedicalTag);
}
