/*
 * MyBatis mapper for patient visit records, with single-row operations by primary key and one list
 * query. The SQL comes from the XML mapping under each method's name.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordReqVo;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordResVo;
import com.tormeria.card.server.pojo.entity.PatientMedicalRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 患者就诊数据表
 **/
@Mapper
public interface PatientMedicalRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(PatientMedicalRecordEntity record);

    PatientMedicalRecordEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PatientMedicalRecordEntity record);

    /**
     * The request VO's properties supply the filter values, and each result row is mapped to a
     * response VO.
     */
    List<ServicePkgPatientMedicalRecordResVo> getServicePkgPatientMedicalRecordList(ServicePkgPatientMedicalRecordReqVo servicePkgPatientMedicalRecordDto);
}
