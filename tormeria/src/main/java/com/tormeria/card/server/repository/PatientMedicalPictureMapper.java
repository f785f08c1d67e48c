/*
 * MyBatis mapper for pictures attached to a patient medical record, with basic single-row
 * operations whose SQL comes from the XML mapping.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.server.pojo.entity.PatientMedicalPictureEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PatientMedicalPictureMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(PatientMedicalPictureEntity record);

    PatientMedicalPictureEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PatientMedicalPictureEntity record);

    /**
     * Returns every picture whose record id matches.
     */
    List<PatientMedicalPictureEntity> getPatientMedicalPictureByMedicalRecordId(Long patientMedicalRecordId);
}
