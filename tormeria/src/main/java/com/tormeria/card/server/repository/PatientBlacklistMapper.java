/*
 * MyBatis mapper for patient blacklist entries, whose SQL lives in the XML mapping under each
 * method's name. The int results are affected-row counts. Lookups go by patient card number,
 * optionally narrowed by business code.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.common.vo.PatientBlacklistPageReqVO;
import com.tormeria.card.common.vo.PatientBlacklistRespVO;
import com.tormeria.card.server.pojo.entity.PatientBlacklist;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PatientBlacklistMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PatientBlacklist record);

    int insertSelective(PatientBlacklist record);

    PatientBlacklist selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PatientBlacklist record);

    int updateByPrimaryKey(PatientBlacklist record);

    PatientBlacklist getByPatientCardNoAndBusinessCode(@Param("patientCardNo") String patientCardNo,@Param("businessCode") String businessCode);

    /**
     * The request VO's properties serve as the query parameters, and each matching row comes back
     * as a response VO.
     */
    List<PatientBlacklistRespVO> findPage(PatientBlacklistPageReqVO reqVO);

    /**
     * Returns a single object, so MyBatis throws TooManyResultsException if the statement returns
     * more than one row.
     */
    PatientBlacklist getByPatientCardNo(String patientCardNo);

    List<PatientBlacklist> getRemoveBlacklistList();
}
