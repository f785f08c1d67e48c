package com.tormeria.card.server.repository;

import com.tormeria.card.server.pojo.entity.HospitalAddCardTypeEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * @Description 就诊卡类型表接口
 */
@Repository
public interface ICardTypeRepository extends JpaRepository<HospitalAddCardTypeEntity, Long>, JpaSpecificationExecutor<HospitalAddCardTypeEntity> {


    /**
     * 根据机构编码、状态 查询可读卡类型
     * @param organCode
     * @param status
     * @return
     */
    List<HospitalAddCardTypeEntity>findListByOrganCodeAndStatus(String organCode, Boolean status);

    /**
     * 根据机构编码、卡类型编码查询可读卡类型
     * @param organCode
     * @param readCardTypeCode
     * @return
     */
    Optional<HospitalAddCardTypeEntity> findByOrganCodeAndCardTypeCode(String organCode, String readCardTypeCode);
}
