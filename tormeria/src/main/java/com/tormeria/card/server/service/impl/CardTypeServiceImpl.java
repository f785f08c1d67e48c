/*
 * Manages each organization's card-adding methods, stored through the card type repository
 * inherited from BaseService. The read path loads only an organization's entries whose status is
 * TRUE and maps each one to a client-facing view. The add path stores a new entry with status
 * FALSE, so the read path does not return it while that status holds. The update path finds an
 * entry by organization code plus card type code, overwrites its display fields and status, and
 * saves it. Both write paths send the saved entity back through the same mapper.
 */
package com.tormeria.card.server.service.impl;

import com.tormeria.card.common.vo.BackOrganCardTypeReqVO;
import com.tormeria.card.common.vo.BackOrganCardTypeRespVO;
import com.tormeria.card.common.vo.OrganAddCardTypeReqVO;
import com.tormeria.card.common.vo.OrganAddCardTypeRespVO;
import com.tormeria.card.server.pojo.entity.HospitalAddCardTypeEntity;
import com.tormeria.card.server.service.BaseService;
import com.tormeria.card.server.service.ICardTypeService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.framework.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 机构添加卡方式
 * </p>
 */
@Service
public class CardTypeServiceImpl extends BaseService implements ICardTypeService {



    /**
     * 获取机构添加卡方式
     *
     * @param organAddCardTypeReqVO 请求参数
     * @return 机构添加卡方式
     */
    @Override
    public  BaseResponse<List<OrganAddCardTypeRespVO>> getOrganAddCardType(OrganAddCardTypeReqVO organAddCardTypeReqVO){

        List<OrganAddCardTypeRespVO> organCardLists = new ArrayList<>();

        //根据机构编码, 找到对应的机构添加卡方式
        List<HospitalAddCardTypeEntity> cardTypeList = cardTypeRepository.findListByOrganCodeAndStatus(organAddCardTypeReqVO.getOrganCode(), Boolean.TRUE);

        // A null or empty query result both count as no methods, so the caller gets a success with
        // an empty list, not an error. Such a response looks the same for an unknown organization
        // and for one with no enabled methods.
        if (CollectionUtils.isEmpty(cardTypeList)) {
            log.warn("未获取到机构支持添加卡方式，organCode = {}", organAddCardTypeReqVO.getOrganCode());
            return BaseResponse.success(new ArrayList<>());
        }
        //填定数据
        for (HospitalAddCardTypeEntity cardTypeEntity : cardTypeList) {

            // Copies seven display fields per entity and keeps the query's order. Status is not
            // copied because every entry here was selected with status TRUE.
            OrganAddCardTypeRespVO organCardListRespVO = new OrganAddCardTypeRespVO();
            organCardListRespVO.setCardDesc(cardTypeEntity.getCardDesc());
            organCardListRespVO.setCardIcon(cardTypeEntity.getCardIcon());
            organCardListRespVO.setCardTypeCode(cardTypeEntity.getCardTypeCode());
            organCardListRespVO.setCardTypeName(cardTypeEntity.getCardTypeName());
            organCardListRespVO.setNotice(cardTypeEntity.getNotice());
            organCardListRespVO.setOrganCode(cardTypeEntity.getOrganCode());
            organCardListRespVO.setCardMethodName(cardTypeEntity.getCardMethodName());

            organCardLists.add(organCardListRespVO);
        }

        return BaseResponse.success(organCardLists);
    }

    /**
     *添加机构绑卡方式
     * @param backOrganCardTypeReqVO 请求参数
     * @return 机构添加卡方式信息
     */
    @Override
    public BaseResponse<BackOrganCardTypeRespVO> addOrganCardType( BackOrganCardTypeReqVO backOrganCardTypeReqVO) {
        HospitalAddCardTypeEntity entity = new HospitalAddCardTypeEntity();
        entity.setOrganCode(backOrganCardTypeReqVO.getOrganCode());
        entity.setCardDesc(backOrganCardTypeReqVO.getCardDesc());
        entity.setCardIcon(backOrganCardTypeReqVO.getCardIcon());
        entity.setCardMethodName(backOrganCardTypeReqVO.getCardMethodName());
        entity.setCardTypeName(backOrganCardTypeReqVO.getCardTypeName());
        entity.setCardTypeCode(backOrganCardTypeReqVO.getCardTypeCode());
        entity.setNotice(backOrganCardTypeReqVO.getNotice());
        // New entries always start disabled whatever the request holds; in this class the
        // request's status is read only by the update path.
        entity.setStatus(Boolean.FALSE);

        // No check for an existing entry with the same organization code and card type code is
        // made before this save.
        this.cardTypeRepository.save(entity);
        log.info("机构绑卡方式添加成功,机构方式信息={}", JsonUtil.convertObject(entity));

        BackOrganCardTypeRespVO organAddCardTypeRespVO = buildOrganAddCardTypeRespVO(entity);

        return BaseResponse.success(organAddCardTypeRespVO);
    }




    /**
     * 修改机构绑卡方式
     * @param reqVO 请求参数
     * @return 机构添加卡方式信息
     */
    @Override
    public BaseResponse<BackOrganCardTypeRespVO> updateOrganCardType(BackOrganCardTypeReqVO reqVO) {
        // The lookup key is the pair of organization code and card type code. Neither field is
        // changed below, so after the save the key still finds the same entry.
        Optional<HospitalAddCardTypeEntity> entityOp =  this.cardTypeRepository.findByOrganCodeAndCardTypeCode(reqVO.getOrganCode(),reqVO.getCardTypeCode());

        if (!entityOp.isPresent()) {
            log.warn("未查询到该机构绑卡配置，机构编码 = {}，卡类型编码 = {}", reqVO.getOrganCode(), reqVO.getCardTypeCode());
            // A missing entry gives a DATA_NOT_EXIST error response instead of an exception, and
            // nothing is saved.
            return BaseResponse.error(IError.DATA_NOT_EXIST, "未查询到该机构该卡方式配置");
        }
        //修改机构绑卡配置
        HospitalAddCardTypeEntity hospitalAddCardTypeEntity = entityOp.get();
        hospitalAddCardTypeEntity.setNotice(reqVO.getNotice());
        hospitalAddCardTypeEntity.setCardDesc(reqVO.getCardDesc());
        hospitalAddCardTypeEntity.setCardIcon(reqVO.getCardIcon());
        hospitalAddCardTypeEntity.setCardTypeName(reqVO.getCardTypeName());
        hospitalAddCardTypeEntity.setCardMethodName(reqVO.getCardMethodName());

        // Maps the numeric status: 0 gives FALSE, which hides the entry from getOrganAddCardType,
        // and any other value, such as 1, gives TRUE.
        hospitalAddCardTypeEntity.setStatus(reqVO.getStatus() == 0 ? Boolean.FALSE : Boolean.TRUE);
        this.cardTypeRepository.save(hospitalAddCardTypeEntity);

        log.info("机构绑卡方式修改成功 , 信息更新 ，最新机构方式信息={}", JsonUtil.convertObject(hospitalAddCardTypeEntity));
        BackOrganCardTypeRespVO organAddCardTypeRespVO = buildOrganAddCardTypeRespVO(hospitalAddCardTypeEntity);
        return  BaseResponse.success(organAddCardTypeRespVO);
    }





    /**
     * Maps entities to back-office views in input order, status included; an empty input list
     * gives an empty result.
     */
    private List<BackOrganCardTypeRespVO> buildRespContent(List<HospitalAddCardTypeEntity> entityList) {
        List<BackOrganCardTypeRespVO> respVOList = new ArrayList<>();
        for (HospitalAddCardTypeEntity entity : entityList) {
            BackOrganCardTypeRespVO backOrganCardTypeRespVO = new BackOrganCardTypeRespVO();
            backOrganCardTypeRespVO.setStatus(entity.getStatus());
            backOrganCardTypeRespVO.setCardIcon(entity.getCardIcon());
            backOrganCardTypeRespVO.setCardDesc(entity.getCardDesc());
            backOrganCardTypeRespVO.setCardMethodName(entity.getCardMethodName());
            backOrganCardTypeRespVO.setCardTypeCode(entity.getCardTypeCode());
            backOrganCardTypeRespVO.setCardTypeName(entity.getCardTypeName());
            backOrganCardTypeRespVO.setNotice(entity.getNotice());
            backOrganCardTypeRespVO.setOrganCode(entity.getOrganCode());
            respVOList.add(backOrganCardTypeRespVO);

        }
        return  respVOList;
    }


    /**
     * Builds the view that add and update return from the saved entity, copying all eight fields
     * including status, so callers see the stored state rather than the raw request.
     */
    private BackOrganCardTypeRespVO buildOrganAddCardTypeRespVO(HospitalAddCardTypeEntity entity) {
        BackOrganCardTypeRespVO respVO = new BackOrganCardTypeRespVO();
        respVO.setCardTypeCode(entity.getCardTypeCode());
        respVO.setCardDesc(entity.getCardDesc());
        respVO.setCardIcon(entity.getCardIcon());
        respVO.setCardMethodName(entity.getCardMethodName());
        respVO.setCardTypeName(entity.getCardTypeName());
        respVO.setNotice(entity.getNotice());
        respVO.setOrganCode(entity.getOrganCode());
        respVO.setStatus(entity.getStatus());
        return respVO;
    }

}
