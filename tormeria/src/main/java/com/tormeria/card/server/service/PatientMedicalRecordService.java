package com.tormeria.card.server.service;

import com.tormeria.card.common.vo.PatientMedicalRecordDetailVO;
import com.tormeria.card.common.vo.SavePatientMedicalRecordReqVO;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordReqVo;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordResVo;

import java.util.List;

/**
 * 就诊人管理-病历
 */
public interface PatientMedicalRecordService {


    /**
     * 查看就诊人病历列表
     * @param reqVo 入参
     * @return 病历列表
     */
    List<ServicePkgPatientMedicalRecordResVo> getServicePkgPatientMedicalRecordList(ServicePkgPatientMedicalRecordReqVo reqVo);


    /**
     * 查看就诊人病历详情
     * @param id 病历id
     * @return 病历详情
     */
    PatientMedicalRecordDetailVO  getPatientMedicalRecordDetailById(Long id);
    /**
     * 添加或编辑就诊人病历
     *
     * @param reqVo 入参
     */
    Long savePatientMedicalRecord(SavePatientMedicalRecordReqVO reqVo);

}
