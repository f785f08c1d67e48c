package com.tormeria.card.server.service;

import com.tormeria.card.common.vo.AddBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.PatientBlacklistPageReqVO;
import com.tormeria.card.common.vo.PatientBlacklistRespVO;
import com.tormeria.card.common.vo.RemoveBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.SaveBlacklistReqVO;
import com.tormeria.card.server.pojo.entity.PatientBlacklist;
import com.tormeria.framework.page.PageResult;

/**
 * 患者黑名单表业务接口
 */
public interface PatientBlacklistService {

    /**
     * 保存患者黑名单数据
     *
     * @param patientBlackListReqVO 入参
     */
    void saveBlacklist(SaveBlacklistReqVO patientBlackListReqVO);

    /**
     * 删除患者黑名单数据
     *
     * @param id id
     */
    void removeBlacklist(Long id);

    /**
     * 根据就诊卡号和业务编码，获取黑名单数据
     *
     * @param patientCardNo 就诊卡号
     * @param businessCode  业务编码
     * @return 黑名单数据
     */
    PatientBlacklist getByPatientCardNoAndBusinessCode(String patientCardNo, String businessCode);

    /**
     * 分页查询
     *
     * @param patientBlacklistPageReqVO 分页查询参数
     * @return 分页结果
     */
    PageResult<PatientBlacklistRespVO> findPage(PatientBlacklistPageReqVO patientBlacklistPageReqVO);

    /**
     * 查询患者黑名单数据
     *
     * @param patientCardNo 就诊卡号
     * @return 患者黑名单数据
     */
    PatientBlacklist getByPatientCardNo(String patientCardNo);

    /**
     * 添加黑名单业务
     *
     * @param addBlacklistBusinessReqVO 入参
     */
    void addBlacklistBusiness(AddBlacklistBusinessReqVO addBlacklistBusinessReqVO);

    /**
     * 删除黑名单业务
     *
     * @param removeBlacklistBusinessReqVO 入参
     */
    void removeBlacklistBusiness(RemoveBlacklistBusinessReqVO removeBlacklistBusinessReqVO);
}
