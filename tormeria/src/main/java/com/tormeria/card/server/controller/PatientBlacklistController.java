/*
 * Manages the patient blacklist under /patient/blacklist by forwarding to PatientBlacklistService:
 * adding and removing entries, looking one up by card number and business code, paging, and adding
 * or removing blacklist businesses. Only saveBlacklist and the single lookup add logic of their
 * own: a duplicate check and a null-tolerant mapping to PatientBlacklistRespVO. The other
 * endpoints return success once the service call returns, so failures reach the caller only as
 * exceptions.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.api.PatientBlacklistApi;
import com.tormeria.card.common.vo.AddBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.PatientBlacklistPageReqVO;
import com.tormeria.card.common.vo.PatientBlacklistRespVO;
import com.tormeria.card.common.vo.RemoveBlacklistBusinessReqVO;
import com.tormeria.card.common.vo.SaveBlacklistReqVO;
import com.tormeria.card.server.pojo.entity.PatientBlacklist;
import com.tormeria.card.server.service.PatientBlacklistService;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/patient/blacklist")
@Api(description = "患者黑名单")
public class PatientBlacklistController implements PatientBlacklistApi {

    @Autowired
    private PatientBlacklistService patientBlacklistService;

    @Override
    public BaseResponse saveBlacklist(@Validated @RequestBody SaveBlacklistReqVO saveBlacklistReqVO){
        String patientCardNo = saveBlacklistReqVO.getPatientCardNo();
        // The duplicate check is by card number alone, so a card already listed is rejected
        // whatever the request's other fields hold.
        PatientBlacklist patientBlacklist = patientBlacklistService.getByPatientCardNo(patientCardNo);
        if(patientBlacklist != null){
            return BaseResponse.error("添加失败，该患者已经添加黑名单！");
        }
        // Reached only when no entry exists for the card; the service's outcome is not inspected
        // before answering success.
        patientBlacklistService.saveBlacklist(saveBlacklistReqVO);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse removeBlacklist(@RequestParam("patientBlacklistId") Long patientBlacklistId){
        // @RequestParam is required by default, so Spring rejects a request without
        // patientBlacklistId before this runs. An id with no entry still yields success here
        // unless the service throws.
        patientBlacklistService.removeBlacklist(patientBlacklistId);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<PatientBlacklistRespVO> getByPatientCardNoAndBusinessCode(String patientCardNo, String businessCode){
        // Missing arguments get success with null data, not an error, so null data means no match
        // both here and when the lookup finds nothing.
        if(patientCardNo == null || businessCode == null){
            return BaseResponse.success(null);
        }
        PatientBlacklist patientBlacklist = patientBlacklistService.getByPatientCardNoAndBusinessCode(patientCardNo, businessCode);
        if(patientBlacklist == null){
            return BaseResponse.success(null);
        }
        PatientBlacklistRespVO patientBlacklistRespVO = new PatientBlacklistRespVO();
        // Copies same-named, type-compatible properties from the entity; fields present on only
        // one side stay unset in the response.
        BeanUtils.copyProperties(patientBlacklist, patientBlacklistRespVO);
        return BaseResponse.success(patientBlacklistRespVO);
    }

    @Override
    public BaseResponse<PageResult<PatientBlacklistRespVO>> findPage(@Validated @RequestBody PatientBlacklistPageReqVO patientBlacklistPageReqVO){
        // Paging and filtering are left entirely to the service; its result is wrapped unchanged.
        PageResult<PatientBlacklistRespVO> pageResult = patientBlacklistService.findPage(patientBlacklistPageReqVO);
        return BaseResponse.success(pageResult);
    }

    @Override
    public BaseResponse addBlacklistBusiness(@Validated @RequestBody AddBlacklistBusinessReqVO addBlacklistBusinessReqVO){
        // No existence check on the blacklist entry here; whether the entry must exist is up to
        // the service.
        patientBlacklistService.addBlacklistBusiness(addBlacklistBusinessReqVO);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse removeBlacklistBusiness(@Validated @RequestBody RemoveBlacklistBusinessReqVO removeBlacklistBusinessReqVO){
        patientBlacklistService.removeBlacklistBusiness(removeBlacklistBusinessReqVO);
        return BaseResponse.success();
    }

}
