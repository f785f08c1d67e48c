package com.tormeria.card.server.repository;

import com.tormeria.card.server.pojo.entity.HospitalConfigEntity;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * 机构表repository
 */
@Repository
public interface IHospitalConfigRepository extends JpaRepository<HospitalConfigEntity, Long>, JpaSpecificationExecutor<HospitalConfigEntity> {
    /**
     * 根据机构编码查询机构
     * @param organCode
     * @return
     */
    Optional<HospitalConfigEntity> findOneByOrganCode(String organCode);
}
