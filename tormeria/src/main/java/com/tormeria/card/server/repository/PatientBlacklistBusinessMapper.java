/*
 * MyBatis mapper for the business rows attached to a patient blacklist entry. It carries no SQL
 * annotations, so each method runs the statement with its name in the MyBatis XML mapping.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.common.vo.PatientBlacklistBusinessRespVO;
import com.tormeria.card.server.pojo.entity.PatientBlacklistBusiness;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PatientBlacklistBusinessMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PatientBlacklistBusiness record);

    int insertSelective(PatientBlacklistBusiness record);

    PatientBlacklistBusiness selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PatientBlacklistBusiness record);

    int updateByPrimaryKey(PatientBlacklistBusiness record);

    /**
     * Removes every business row that belongs to one blacklist entry.
     */
    void deleteByPatientBlacklistId(Long patientBlacklistId);

    /**
     * Returns those rows mapped to response VOs.
     */
    List<PatientBlacklistBusinessRespVO> findByPatientBlacklistId(Long patientBlacklistId);
}
