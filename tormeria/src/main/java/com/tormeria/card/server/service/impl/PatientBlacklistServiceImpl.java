/*
 * Manages patient blacklist entries and the business codes each entry blocks, using one MyBatis
 * mapper for the entries and one for the linked business rows. Creating an entry computes its
 * expiry, inserts the entry, then inserts its business rows under the new id, all in one
 * transaction. Removal deletes the business rows before the entry. Paged listing attaches each
 * entry's business rows. Removing an entry's last business row also removes the entry.
 */
package com.tormeria.card.server.service.impl;

import com.tormeria.card.common.vo.AddBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.PatientBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.PatientBlacklistBusinessRespVO;
import com.tormeria.card.common.vo.PatientBlacklistPageReqVO;
import com.tormeria.card.common.vo.PatientBlacklistRespVO;
import com.tormeria.card.common.vo.RemoveBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.SaveBlacklistReqVO;
import com.tormeria.card.server.common.TimeSpanCodeEnum;
import com.tormeria.card.server.pojo.entity.PatientBlacklist;
import com.tormeria.card.server.pojo.entity.PatientBlacklistBusiness;
import com.tormeria.card.server.repository.PatientBlacklistBusinessMapper;
import com.tormeria.card.server.repository.PatientBlacklistMapper;
import com.tormeria.card.server.service.PatientBlacklistService;
import com.tormeria.framework.page.PageResult;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 就诊人黑名单服务实现类
 */
@Service
public class PatientBlacklistServiceImpl implements PatientBlacklistService {

    @Autowired
    private PatientBlacklistMapper patientBlacklistMapper;

    @Autowired
    private PatientBlacklistBusinessMapper patientBlacklistBusinessMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveBlacklist(SaveBlacklistReqVO saveBlacklistReqVO) {
        // 就诊人黑名单
        PatientBlacklist patientBlacklist = new PatientBlacklist();
        // Copies properties whose names and types match from the request; any expireTime copied
        // here is overwritten by the computed value below.
        BeanUtils.copyProperties(saveBlacklistReqVO, patientBlacklist);

        // 计算过期时间
        Integer timeSpanCode = saveBlacklistReqVO.getTimeSpanCode();
        Integer timeSpan = saveBlacklistReqVO.getTimeSpan();
        LocalDateTime localDateTime = LocalDateTime.now();
        // Expiry is now plus timeSpan units of the matched code; e.g. MONTH with timeSpan 1 on 31
        // January gives the last day of February, because java.time clamps to the last valid day.
        // A code that matches none of the three leaves the expiry at the current time.
        if (TimeSpanCodeEnum.DAY.getTimeSpanCode().equals(timeSpanCode)) {
            localDateTime = localDateTime.plusDays(timeSpan);
        } else if (TimeSpanCodeEnum.MONTH.getTimeSpanCode().equals(timeSpanCode)) {
            localDateTime = localDateTime.plusMonths(timeSpan);
        } else if (TimeSpanCodeEnum.YEAR.getTimeSpanCode().equals(timeSpanCode)) {
            localDateTime = localDateTime.plusYears(timeSpan);
        }
        // Converted to java.util.Date through the JVM's default time zone, so the stored instant
        // depends on that zone's offset.
        patientBlacklist.setExpireTime(Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant()));
        patientBlacklistMapper.insertSelective(patientBlacklist);
        // The business rows take their foreign key from this id, so insertSelective must have
        // written the generated key back into patientBlacklist.
        Long patientBlacklistId = patientBlacklist.getId();

        // 黑名单限制的业务
        List<PatientBlacklistBusinessReqVO> patientBlacklistBusinessReqVOList = saveBlacklistReqVO.getPatientBlacklistBusinessReqVOList();
        // The request list must be non-null. An exception anywhere in this loop also rolls back
        // the entry insert, because rollbackFor covers every Exception.
        for (PatientBlacklistBusinessReqVO patientBlacklistBusinessReqVO : patientBlacklistBusinessReqVOList) {
            PatientBlacklistBusiness patientBlacklistBusiness = new PatientBlacklistBusiness();
            patientBlacklistBusiness.setPatientBlacklistId(patientBlacklistId);
            patientBlacklistBusiness.setBusinessCode(patientBlacklistBusinessReqVO.getBusinessCode());
            patientBlacklistBusiness.setBusinessName(patientBlacklistBusinessReqVO.getBusinessName());
            patientBlacklistBusinessMapper.insertSelective(patientBlacklistBusiness);
        }
    }

    /**
     * Business rows are deleted first so none are left pointing at a deleted entry; both deletes
     * commit or roll back together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeBlacklist(Long patientBlacklistId) {
        // 删除就诊人与业务关联信息
        patientBlacklistBusinessMapper.deleteByPatientBlacklistId(patientBlacklistId);
        // 删除就诊人黑名单信息
        patientBlacklistMapper.deleteByPrimaryKey(patientBlacklistId);
    }

    @Override
    public PatientBlacklist getByPatientCardNoAndBusinessCode(String patientCardNo, String businessCode) {
        return patientBlacklistMapper.getByPatientCardNoAndBusinessCode(patientCardNo, businessCode);
    }

    @Override
    public PageResult<PatientBlacklistRespVO> findPage(PatientBlacklistPageReqVO patientBlacklistPageReqVO) {
        Integer pageNo = patientBlacklistPageReqVO.getPageNo();
        Integer pageSize = patientBlacklistPageReqVO.getPageSize();

        // 分页
        PageHelper.startPage(pageNo, pageSize);
        List<PatientBlacklistRespVO> patientBlacklistRespVOList = patientBlacklistMapper.findPage(patientBlacklistPageReqVO);
        // 封装黑名单限制的业务信息
        if (patientBlacklistRespVOList != null) {
            for (int i = 0; i < patientBlacklistRespVOList.size(); i++) {
                PatientBlacklistRespVO patientBlacklistRespVO = patientBlacklistRespVOList.get(i);
                Long patientBlacklistId = patientBlacklistRespVO.getId();
                // Issues one extra query per entry on the page; e.g. a page of 20 entries makes 20
                // business lookups.
                List<PatientBlacklistBusinessRespVO> patientBlacklistBusinessRespVOS = patientBlacklistBusinessMapper.findByPatientBlacklistId(patientBlacklistId);
                patientBlacklistRespVO.setBlacklistBusinessRespVOList(patientBlacklistBusinessRespVOS);
            }
        }
        // PageInfo reads the total and page counts from the list that findPage returned, so that
        // same list object must be passed here.
        PageInfo<PatientBlacklistRespVO> pageInfo = new PageInfo<>(patientBlacklistRespVOList);
        PageResult<PatientBlacklistRespVO> pageResult = new PageResult<>();
        pageResult.setPageNum(pageInfo.getPageNum());
        pageResult.setPageSize(pageInfo.getPageSize());
        pageResult.setTotalPages(pageInfo.getPages());
        // The total is narrowed from long to int, which holds counts only up to Integer.MAX_VALUE.
        pageResult.setTotal(Long.valueOf(pageInfo.getTotal()).intValue());
        pageResult.setContent(pageInfo.getList());
        return pageResult;
    }

    @Override
    public PatientBlacklist getByPatientCardNo(String patientCardNo) {
        return patientBlacklistMapper.getByPatientCardNo(patientCardNo);
    }

    /**
     * Links one more business code to the entry given by patientBlacklistId, without touching the
     * entry's expiry.
     */
    @Override
    public void addBlacklistBusiness(AddBlacklistBusinessReqVO addBlacklistBusinessReqVO) {
        PatientBlacklistBusinessReqVO blacklistBusinessReqVO = addBlacklistBusinessReqVO.getPatientBlacklistBusinessReqVO();
        PatientBlacklistBusiness patientBlacklistBusiness = new PatientBlacklistBusiness();
        patientBlacklistBusiness.setPatientBlacklistId(addBlacklistBusinessReqVO.getPatientBlacklistId());
        patientBlacklistBusiness.setBusinessCode(blacklistBusinessReqVO.getBusinessCode());
        patientBlacklistBusiness.setBusinessName(blacklistBusinessReqVO.getBusinessName());

        patientBlacklistBusinessMapper.insertSelective(patientBlacklistBusiness);
    }

    /**
     * Removes one business row, and deletes the entry as well when that row is its only one. E.g.
     * for an entry with rows A and B, removing A leaves B and the entry; removing B afterwards
     * finds one row and deletes both B and the entry.
     */
    @Override
    public void removeBlacklistBusiness(RemoveBlacklistBusinessReqVO removeBlacklistBusinessReqVO) {
        Long patientBlacklistBusinessId = removeBlacklistBusinessReqVO.getPatientBlacklistBusinessId();
        PatientBlacklistBusiness patientBlacklistBusiness = patientBlacklistBusinessMapper.selectByPrimaryKey(patientBlacklistBusinessId);
        if (patientBlacklistBusiness != null) {
            Long patientBlacklistId = patientBlacklistBusiness.getPatientBlacklistId();
            List<PatientBlacklistBusinessRespVO> blacklistBusinessRespVOS = patientBlacklistBusinessMapper.findByPatientBlacklistId(patientBlacklistId);
            // A size of 1 means the row being removed is the last one left for this entry.
            if (blacklistBusinessRespVOS != null && blacklistBusinessRespVOS.size() == 1) {
                // 最后一条业务，取消所有限制，并删除黑名单
                // 删除就诊人与业务关联信息
                patientBlacklistBusinessMapper.deleteByPrimaryKey(patientBlacklistBusinessId);
                // 删除就诊人黑名单信息
                patientBlacklistMapper.deleteByPrimaryKey(patientBlacklistId);
            }
        }
        // Runs in every case, including for an id that was not found; after the last-row branch
        // the row is already gone.
        patientBlacklistBusinessMapper.deleteByPrimaryKey(patientBlacklistBusinessId);
    }


}
