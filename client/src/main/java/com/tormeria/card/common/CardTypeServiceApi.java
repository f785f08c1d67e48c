/*
 * Declares the HTTP contract for an organisation's card-adding methods: one list query and two
 * admin writes, all POST with a JSON body and a BaseResponse reply.
 */
package com.tormeria.card.common;

import com.tormeria.card.common.vo.BackOrganCardTypeReqVO;
import com.tormeria.card.common.vo.BackOrganCardTypeRespVO;
import com.tormeria.card.common.vo.OrganAddCardTypeReqVO;
import com.tormeria.card.common.vo.OrganAddCardTypeRespVO;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 机构添加卡方式接口：CardTypeController 实现
 */
public interface CardTypeServiceApi {

    @ApiOperation(value = "机构就诊卡添加方式列表查询")
    @PostMapping("/cardType/getOrganAddCardType")
    BaseResponse<List<OrganAddCardTypeRespVO>> getOrganAddCardType(@RequestBody OrganAddCardTypeReqVO reqVO);

    /**
     * Add and update share BackOrganCardTypeReqVO and both reply with BackOrganCardTypeRespVO,
     * whose status is a Boolean while the request carries it as an Integer.
     */
    @ApiOperation(value = "机构添加就诊卡方式配置")
    @PostMapping("/cardType/addOrganCardType")
    BaseResponse<BackOrganCardTypeRespVO> addOrganCardType(@RequestBody BackOrganCardTypeReqVO reqVO);

    @ApiOperation(value = "机构添加就诊卡方式修改")
    @PostMapping("/cardType/updateOrganCardType")
    BaseResponse<BackOrganCardTypeRespVO> updateOrganCardType(@RequestBody BackOrganCardTypeReqVO reqVO);
}
