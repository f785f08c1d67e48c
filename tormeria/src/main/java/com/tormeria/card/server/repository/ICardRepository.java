/*
 * Spring Data JPA repository for visit card rows (CardEntity, stored in cs_card), combining
 * queries derived from method names with native SQL. In the native queries each ? is bound by
 * position, in the order the arguments are declared. Native queries that return a single
 * CardEntity give null when no row matches, while the Optional methods return empty instead.
 * Specifications and Example probes come from the inherited interfaces.
 */
package com.tormeria.card.server.repository;

import com.tormeria.card.server.pojo.entity.CardEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Example;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * @Description 患者就诊卡信息接口
 */

@Repository
public interface ICardRepository extends JpaRepository<CardEntity,Long>, JpaSpecificationExecutor<CardEntity> {

    /**
     * 根据就诊卡号、机构编码查询就诊卡信息
     * @param cardNo
     * @param organCode
     * @return
     */
    Optional<CardEntity> findOneByCardNoAndOrganCode(String cardNo, String organCode);

    /**
     * 根据就诊卡id获取就诊卡信息
     * @param cardId
     * @return
     */
    Optional<CardEntity> findByCardId(String cardId);

    /**
     * 根据查询条件获取所有的就诊卡信息
     * @param cardEntity
     * @return
     */
    @Override
    List<CardEntity> findAll(Example cardEntity);

    /**
     * 查询his卡，且organ_pmi不为空
     * @param cardNo
     * @return
     */
    @Query(value ="select * from cs_card where  card_no = ? AND card_type_code =  '1702'  AND organ_pmi IS NOT NULL AND organ_pmi <> '' LIMIT 1",nativeQuery = true)
    CardEntity findHisCardDetails(String cardNo);

    /**
     * The second argument is bound to the organ_pmi column, not to patient_id. The result holds
     * every card at that organization carrying this value, and is an empty list when none do.
     */
    @Query(value ="select * from cs_card where organ_code= ? and organ_pmi = ? ",nativeQuery = true)
    List<CardEntity> findByCodeAndOrganPmi(String organCode,String patientId);

    /**
     * 根据就诊卡号、卡类型获取就诊卡信息
     * @param cardNo
     * @param cardType
     * @return
     */
    @Query(value ="select * from cs_card where card_no= ? and card_type_code = ?  limit 1",nativeQuery = true)
    CardEntity findByCardNoAndCardType(String cardNo,String cardType);
    /**
     * 根据证件号、机构编码、卡类型获取就诊卡信息
     * @param cardNo
     * @param organCode
     * @param cardType
     * @return
     */
    @Query(value ="select * from cs_card where cred_no= ?  and organ_code=? and  card_type_code=?  limit 1",nativeQuery = true)
    CardEntity findByCardNoAndCardTypeAndOrganCode(String cardNo,String organCode,String cardType);

    /**
     * A derived query on the entity's patientId property. If more than one card has the same
     * patientId, Spring Data throws IncorrectResultSizeDataAccessException rather than picking
     * one.
     */
    Optional<CardEntity> findByPatientId(String patientId);

    /**
     * Returns all cards at the organization with that credential number, for example several card
     * types for one person, and an empty list when none match.
     */
    @Query(value ="select * from cs_card where organ_code = ? and cred_no = ?",nativeQuery = true)
    List<CardEntity> findByCodeAndCredNo(String organCode,String credNo);

    /**
     * An exact equality match on patient_name with no LIKE, so a partial name or a name with
     * different spacing returns an empty list.
     */
    @Query(value ="select * from cs_card where organ_code = ? and patient_name = ?",nativeQuery = true)
    List<CardEntity> findByCodeAndPatientName(String organCode,String patientName);
}
