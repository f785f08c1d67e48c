/*
 * Serves hospital (organ) configuration records. It looks them up by organ code, lists all or only
 * active configs in sorted order, and creates or updates them from back-office requests. Every
 * read and write goes through hospitalConfigRepository and the log inherited from BaseService.
 * Each result is mapped to OrganConfigRespVO by the shared private converter and then wrapped in
 * BaseResponse. The listing methods share one ordering: sort descending, then organName ascending.
 * New configs are stored inactive, so they reach the active listings only after an update sets a
 * nonzero status.
 */
package com.tormeria.card.server.service.impl;

import com.tormeria.card.common.vo.BackOrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigRespVO;
import com.tormeria.card.server.pojo.entity.HospitalConfigEntity;
import com.tormeria.card.server.service.BaseService;
import com.tormeria.card.server.service.IHospitalConfigService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.framework.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class HospitalConfigServiceImpl extends BaseService implements IHospitalConfigService {

    /**
     * 获取医院配置
     */
    @Override
    public BaseResponse<OrganConfigRespVO> getOrganConfig(OrganConfigReqVO organConfigReqVO) {
        //根据医院编码获取医院配置信息
        Optional<HospitalConfigEntity> organConfigOp = hospitalConfigRepository.findOneByOrganCode(organConfigReqVO.getOrganCode());
        // A missing config is not treated as an error here: the caller gets a success response
        // with no data, whereas updateOrganConfig answers DATA_NOT_EXIST in the same case.
        if (!organConfigOp.isPresent()) {
            log.warn("未获取到机构配置！organCode={}", organConfigReqVO.getOrganCode());
            return BaseResponse.success();
        }
        HospitalConfigEntity hospitalConfigEntity = organConfigOp.get();
        return BaseResponse.success(buildOrganConfigRespVO(hospitalConfigEntity));
    }

    /**
     * 获取所有机构配置
     */
    @Override
    public BaseResponse<List<OrganConfigRespVO>> getAllOrganConfig() {
        // 定义排序
        List<Sort.Order> orders = new ArrayList<>();
        // Higher sort values come first and ties are broken alphabetically by organName; e.g. rows
        // (sort 1, "B"), (sort 5, "C"), (sort 1, "A") come back as C, A, B.
        orders.add(new Sort.Order(Sort.Direction.DESC, "sort"));
        orders.add(new Sort.Order(Sort.Direction.ASC, "organName"));
        Sort sort = Sort.by(orders);
        List<HospitalConfigEntity> organs = hospitalConfigRepository.findAll(sort);
        List<OrganConfigRespVO> data = new ArrayList<>();
        // isEmpty covers both a null and an empty result, so the response list is never null, only
        // possibly empty.
        if (!CollectionUtils.isEmpty(organs)) {
            for (HospitalConfigEntity organ : organs) {
                data.add(buildOrganConfigRespVO(organ));
            }
        }
        return BaseResponse.success(data);
    }

    /**
     * 获取使用中的机构配置
     */
    @Override
    public BaseResponse<List<OrganConfigRespVO>> getUsingOrganConfig() {
        List<Sort.Order> orders = new ArrayList<>();
        orders.add(new Sort.Order(Sort.Direction.DESC, "sort"));
        orders.add(new Sort.Order(Sort.Direction.ASC, "organName"));
        Sort sort = Sort.by(orders);

        // 查询使用状态下的机构配置 动态组装查询条件
        HospitalConfigEntity usingOrgan = new HospitalConfigEntity();
        usingOrgan.setStatus(Boolean.TRUE);
        // Query by example: Spring Data's default matcher compares only the probe's non-null
        // properties, so the status TRUE set above is what selects active configs, ordered the
        // same way as getAllOrganConfig.
        Example<HospitalConfigEntity> example = Example.of(usingOrgan);
        List<HospitalConfigEntity> organs = hospitalConfigRepository.findAll(example, sort);
        List<OrganConfigRespVO> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(organs)) {
            // This skip is the only difference from getManagerUsingOrganConfig, which returns the
            // same active, sorted set with that organ code included.
            for (HospitalConfigEntity organ : organs) {
                // 机构编码 10000000 不加入列表
                if ("10000000".equals(organ.getOrganCode())) {
                    continue;
                }
                data.add(buildOrganConfigRespVO(organ));
            }
        }

        return BaseResponse.success(data);
    }

    /**
     * 新增机构信息
     */
    @Override
    public BaseResponse<OrganConfigRespVO> addOrganConfig(BackOrganConfigReqVO reqVO) {
        // 添加机构
        HospitalConfigEntity entity = new HospitalConfigEntity();
        // Copies the same fields that updateOrganConfig overwrites, except status, which is not
        // read from the request and is forced to FALSE below, so a new organ stays out of the
        // active listings.
        entity.setOrganCode(reqVO.getOrganCode());
        entity.setOrganName(reqVO.getOrganName());
        entity.setCardReleaseTime(reqVO.getCardReleaseTime());
        entity.setCardSlot(reqVO.getCardSlot());
        entity.setFaceRecognition(reqVO.getFaceRecognition());
        entity.setManualAudit(reqVO.getManualAudit());
        entity.setSlotReleaseTime(reqVO.getSlotReleaseTime());
        entity.setSort(reqVO.getSort());
        entity.setRealName(reqVO.getRealName());
        // 添加默认字段
        entity.setStatus(Boolean.FALSE);
        // 保存机构信息
        hospitalConfigRepository.save(entity);
        log.info("机构信息添加成功,机构信息={}", JsonUtil.convertObject(entity));

        // The response is built from the same entity instance that was passed to save.
        OrganConfigRespVO organConfigRespVO = buildOrganConfigRespVO(entity);

        return BaseResponse.success(organConfigRespVO);
    }


    /**
     * Finds the existing config by organ code, which serves as the lookup key and is never changed
     * here, then overwrites every editable field from the request, including status.
     */
    @Override
    public BaseResponse<OrganConfigRespVO> updateOrganConfig(BackOrganConfigReqVO reqVO) {
        // 查询数据库是否存在该医院，不存在返回没有这家医院
        Optional<HospitalConfigEntity> organConfigOp = hospitalConfigRepository.findOneByOrganCode(reqVO.getOrganCode());
        if (!organConfigOp.isPresent()) {
            log.warn("未查询到该机构配置，机构编码 = {}", reqVO.getOrganCode());
            return BaseResponse.error(IError.DATA_NOT_EXIST, "未查询到该机构配置");
        }

        HospitalConfigEntity hospitalConfigEntity = organConfigOp.get();

        // Status mapping: 0 deactivates and any other value activates; e.g. 1 or 2 both give TRUE
        // and put the organ into the active listings.
        hospitalConfigEntity.setStatus(reqVO.getStatus() == 0 ? Boolean.FALSE : Boolean.TRUE);
        hospitalConfigEntity.setRealName(reqVO.getRealName());
        hospitalConfigEntity.setOrganName(reqVO.getOrganName());
        hospitalConfigEntity.setCardReleaseTime(reqVO.getCardReleaseTime());
        hospitalConfigEntity.setCardSlot(reqVO.getCardSlot());
        hospitalConfigEntity.setManualAudit(reqVO.getManualAudit());
        hospitalConfigEntity.setSlotReleaseTime(reqVO.getSlotReleaseTime());
        hospitalConfigEntity.setFaceRecognition(reqVO.getFaceRecognition());
        hospitalConfigEntity.setSort(reqVO.getSort());


        hospitalConfigRepository.save(hospitalConfigEntity);

        log.info("机构信息修改成功 , 信息更新 ，最新机构信息={}", JsonUtil.convertObject(hospitalConfigEntity));

        OrganConfigRespVO organConfigRespVO = buildOrganConfigRespVO(hospitalConfigEntity);

        return BaseResponse.success(organConfigRespVO);
    }

    // 实体视图转换
    private OrganConfigRespVO buildOrganConfigRespVO(HospitalConfigEntity hospitalConfigEntity) {
        // Shared converter for every public method. sort is not copied, so callers see the
        // ordering only through list position.
        OrganConfigRespVO organConfigRespVO = new OrganConfigRespVO();
        organConfigRespVO.setCardReleaseTime(hospitalConfigEntity.getCardReleaseTime());
        organConfigRespVO.setSlotReleaseTime(hospitalConfigEntity.getSlotReleaseTime());
        organConfigRespVO.setUpdateTime(hospitalConfigEntity.getUpdateTime());
        organConfigRespVO.setCreateTime(hospitalConfigEntity.getCreateTime());
        organConfigRespVO.setCardSlot(hospitalConfigEntity.getCardSlot());
        organConfigRespVO.setId(hospitalConfigEntity.getId());
        organConfigRespVO.setFaceRecognition(hospitalConfigEntity.getFaceRecognition());
        organConfigRespVO.setManualAudit(hospitalConfigEntity.getManualAudit());
        organConfigRespVO.setOrganCode(hospitalConfigEntity.getOrganCode());
        organConfigRespVO.setRealName(hospitalConfigEntity.getRealName());
        // The status line below needs a non-null entity status: FALSE becomes 0 and TRUE becomes
        // 1, mirroring the request mapping in updateOrganConfig.
        organConfigRespVO.setOrganName(hospitalConfigEntity.getOrganName());
        // 判断状态
        organConfigRespVO.setStatus(hospitalConfigEntity.getStatus().equals(Boolean.FALSE) ? 0 : 1);

        return organConfigRespVO;
    }

    /**
     * Returns the same active configs, in the same order as getUsingOrganConfig, but without
     * dropping organ code 10000000.
     */
    @Override
    public BaseResponse<List<OrganConfigRespVO>> getManagerUsingOrganConfig(String appCode) {
        List<Sort.Order> orders = new ArrayList<>();
        orders.add(new Sort.Order(Sort.Direction.DESC, "sort"));
        orders.add(new Sort.Order(Sort.Direction.ASC, "organName"));
        Sort sort = Sort.by(orders);

        // 查询使用状态下的机构配置 动态组装查询条件
        HospitalConfigEntity usingOrgan = new HospitalConfigEntity();
        usingOrgan.setStatus(Boolean.TRUE);
        Example<HospitalConfigEntity> example = Example.of(usingOrgan);
        List<HospitalConfigEntity> organs = hospitalConfigRepository.findAll(example, sort);
        List<OrganConfigRespVO> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(organs)) {
            for (HospitalConfigEntity organ : organs) {
                data.add(buildOrganConfigRespVO(organ));
            }
        }

        return BaseResponse.success(data);

    }
}
