/*
 * Declares the blacklist HTTP contract: an entry is looked up by patient card number and carries
 * the businesses it restricts, which are added or removed separately by entry id. Writes return an
 * untyped BaseResponse; reads return PatientBlacklistRespVO singly or paged.
 */
package com.tormeria.card.common.api;

import com.tormeria.card.common.vo.AddBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.PatientBlacklistPageReqVO;
import com.tormeria.card.common.vo.PatientBlacklistRespVO;
import com.tormeria.card.common.vo.RemoveBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.SaveBlacklistReqVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 患者黑名单接口，路径相对于 /patient/blacklist：PatientBlacklistController 实现，PatientBlacklistClient 调用
 */
public interface PatientBlacklistApi {

    @ApiOperation(value = "添加患者黑名单")
    @PostMapping("/saveBlacklist")
    BaseResponse saveBlacklist(@RequestBody SaveBlacklistReqVO saveBlacklistReqVO);

    /**
     * Removal is a GET with the id as a required query parameter, unlike the POST used for every
     * other write here.
     */
    @ApiOperation(value = "删除患者黑名单")
    @GetMapping("/removeBlacklist")
    BaseResponse removeBlacklist(@RequestParam("patientBlacklistId") Long patientBlacklistId);

    /**
     * Both parameters are optional, so a call may omit either; how a missing value narrows the
     * lookup is left to the implementation.
     */
    @ApiOperation(value = "根据就诊卡号和业务编码获取黑名单")
    @GetMapping("/getByPatientCardNoAndBusinessCode")
    BaseResponse<PatientBlacklistRespVO> getByPatientCardNoAndBusinessCode(@RequestParam(value = "patientCardNo", required = false) String patientCardNo,
                                                                          @RequestParam(value = "businessCode", required = false) String businessCode);

    /**
     * pageNo and pageSize are declared NotNull in the request, while patientCardNo is an optional
     * filter.
     */
    @ApiOperation(value = "分页查询患者黑名单")
    @PostMapping("/findPage")
    BaseResponse<PageResult<PatientBlacklistRespVO>> findPage(@RequestBody PatientBlacklistPageReqVO patientBlacklistPageReqVO);

    @ApiOperation(value = "添加黑名单业务")
    @PostMapping("/addBlacklistBusiness")
    BaseResponse addBlacklistBusiness(@RequestBody AddBlacklistBusinessReqVO addBlacklistBusinessReqVO);

    @ApiOperation(value = "删除黑名单业务")
    @PostMapping("/removeBlacklistBusiness")
    BaseResponse removeBlacklistBusiness(@RequestBody RemoveBlacklistBusinessReqVO removeBlacklistBusinessReqVO);
}
