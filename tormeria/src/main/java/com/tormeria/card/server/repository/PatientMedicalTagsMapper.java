/*
 * MyBatis mapper for patient medical tags: single-row operations by primary key, a list query
 * driven by a request VO, and a lookup by tag, patient and business.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.common.vo.PatientMedicalTagReqVO;
import com.tormeria.card.common.vo.PatientMedicalTagResVO;
import com.tormeria.card.server.pojo.entity.PatientMedicalTagsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PatientMedicalTagsMapper {
    int updateByPrimaryKeySelective(PatientMedicalTagsEntity record);

    int insertSelective(PatientMedicalTagsEntity record);

    PatientMedicalTagsEntity selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);

    List<PatientMedicalTagResVO> getPatientMedicalTagList(PatientMedicalTagReqVO patientMedicalTagReqVO);

    PatientMedicalTagsEntity selectByTagNameAndBuinessCodeAndPatientId(@Param("tagName") String tagName, @Param("patientId") String patientId, @Param("businessCode") String businessCode);
}
