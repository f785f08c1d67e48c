/*
 * Registers, binds, looks up and edits patient visit cards, keeping card rows in a repository and
 * creating the matching patient record through a patient service. Bind requests are dispatched by
 * card type code. A helper either finishes the request itself with a response built from an
 * existing stored card, or returns null after filling in the card number and hospital patient id;
 * in that case saveCard or saveCardNew registers the patient and stores a new row. Hospital
 * systems are reached through a gateway Feign client, through front-end HTTP endpoints built from
 * the configured base URLs, or through EhcmsUtil for electronic health cards, and the app code
 * decides the route. Card rows are matched by card number plus organ code, and several paths also
 * copy the request phone number onto the patient record.
 */
package com.tormeria.card.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.card.common.enums.AppCodeEnum;
import com.tormeria.card.common.enums.CardErrorEnum;
import com.tormeria.card.common.model.PsPatientEntity;
import com.tormeria.card.common.vo.BasePatientRespVO;
import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.card.common.vo.HYCardInfoReqVo;
import com.tormeria.card.common.vo.HYCardInfoResVo;
import com.tormeria.card.common.vo.HYCardVerificationRequest;
import com.tormeria.card.common.vo.HYCardVerificationResponse;
import com.tormeria.card.common.vo.HytRegisterCardReqVO;
import com.tormeria.card.common.vo.HytRegisterResVO;
import com.tormeria.card.common.vo.NCEFYCardInfoResVo;
import com.tormeria.card.common.vo.PatientCardNoCheckReqVo;
import com.tormeria.card.common.vo.PatientNumQueryPatRes;
import com.tormeria.card.common.vo.PatientNumQueryReq;
import com.tormeria.card.common.vo.PersonInfoVO;
import com.tormeria.card.common.vo.QueryCardReqVo;
import com.tormeria.card.common.vo.RegisterCardReqVO;
import com.tormeria.card.common.vo.RegisterCardReqVONew;
import com.tormeria.card.common.vo.RegisterVirtualCardReqVO;
import com.tormeria.card.common.vo.SavePatientInfoReqVo;
import com.tormeria.card.common.vo.UpdateCardInfoReqVO;
import com.tormeria.card.common.vo.ehc.EhcFindCardVO;
import com.tormeria.card.common.vo.ehc.EhcRegisterCardVO;
import com.tormeria.card.server.common.CardStatusEnums;
import com.tormeria.card.server.common.CommonEnums;
import com.tormeria.card.server.common.EhcConstants;
import com.tormeria.card.server.common.SexEnum;
import com.tormeria.card.server.exception.CardRuntimeException;
import com.tormeria.card.server.pojo.entity.CardEntity;
import com.tormeria.card.server.repository.IPatientInfoMapper;
import com.tormeria.card.server.service.BaseService;
import com.tormeria.card.server.service.ICardService;
import com.tormeria.card.server.util.DateUtils;
import com.tormeria.card.server.util.MessageUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.framework.utils.IdCardUtil;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.his.pojo.vo.base.GatewayRequest;
import com.tormeria.his.pojo.vo.base.GatewayResponse;
import com.tormeria.his.pojo.vo.card.QueryCardInfoReqVO;
import com.tormeria.his.pojo.vo.card.QueryCardInfoResVO;
import com.tormeria.his.pojo.vo.card.RegisteredCardReqVO;
import com.tormeria.his.pojo.vo.card.RegisteredCardResVO;
import com.ydwy.ehcmssdk.EhcmsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class CardServiceImpl extends BaseService implements ICardService {

    /**
     * Credential type code that marks an 18-digit resident ID. Requests carrying it are checked
     * with IdCardUtil.validateIdCard18, and it is sent as id_type on every electronic health card
     * query and registration, whatever the request's own credential type.
     */
    private static String ID_CARD_CODE = "01";

    // 航医通接口参数
    private static String HYTCHANNEL = "byh-card";              //渠道

    /**
     * Channel name sent with the HYT online registration request, paired with HYTCHANNEL.
     */
    private static String HYTCHANNELNAME = "中卫佰医";         //渠道名称

    /**
     * Front response code that hytRegisterCard treats as a failed registration; any other code is
     * parsed as success.
     */
    private static String HYTFAILCODE = "0";                    //失败状态码


    /**
     * App codes, compared case-insensitively in hisRegisterCard and hisRegisterCardNew, for which
     * the HIS card number is generated from the clock instead of being taken from the credential
     * number.
     */
    private static String MZJH = "MZJH";

    private static String YYHT = "YYHT";

    /**
     * Application and terminal ids passed to every EhcmsUtil.sendMsg call, for queries and
     * registrations alike.
     */
    @Value("${ehcAppId}")
    private String appId;

    @Value("${ehcTermId}")
    private String termID;

    /**
     * Base URL of the front endpoints used by bindListCard; htzxBaseCloudUrl serves the hyt-his
     * verification, card info and registration endpoints, and ncefyBaseCloudUrl serves the NCEFY
     * card query and register endpoints.
     */
    @Value("${baseCloudUrl}")
    protected String baseCloudUrl;

    @Value("${htzxBaseCloudUrl}")
    protected String htzxBaseCloudUrl;

    @Value("${ncefyBaseCloudUrl}")
    private String ncefyBaseCloudUrl;

    /**
     * Patient DAO used only to look up a patient by id and write back a changed phone number after
     * a card edit or bind.
     */
    @Resource
    private IPatientInfoMapper iPatientInfoDao;

    /**
     * Loads the card by card id, overwrites its editable fields and saves it through the private
     * overload, then copies the new phone number onto the linked patient when one exists. A
     * missing card yields an error response with the localized CARD_NOT_EXIST message, and nothing
     * is written. The response is built from the entity as just saved, so the birth date sent in
     * the request replaces any ID-derived birth date in buildCardDetailsInfo.
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> updateCardInfo(UpdateCardInfoReqVO reqVO) {
        log.info("更新卡入参：{}", JsonUtil.convertObject(reqVO));
        Optional<CardEntity> cardOp = cardRepository.findByCardId(reqVO.getCardId());
        if (!cardOp.isPresent()) {
            log.warn("就诊卡不存在,就诊卡ID={}", reqVO.getCardId());
            String msg = MessageUtils.get(CardErrorEnum.CARD_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        CardEntity card = cardOp.get();
        log.info("修改就诊卡资料请求参数={},原卡信息={}", JsonUtil.convertObject(reqVO), JsonUtil.convertObject(card));
        updateCardInfo(reqVO, card);
        log.info("修改就诊卡资料成功,新卡信息={}", JsonUtil.convertObject(card));
        //修改用户手机号
        PsPatientEntity patientEntity = iPatientInfoDao.findByPatientId(card.getPatientId());
        // A card whose patient id has no patient row is still updated; only the phone sync is
        // skipped.
        if (Objects.nonNull(patientEntity)) {
            patientEntity.setTel(reqVO.getTel());
            iPatientInfoDao.update(patientEntity);
        }
        CardDetailsInfoRespVO data = buildCardDetailsInfo(card);
        return BaseResponse.success(data);
    }

    /**
     * Read-only lookup by card id; unlike the bind paths it writes nothing, and it returns
     * CARD_NOT_EXIST when the id is unknown.
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> getCardDetail(CardDetailsInfoReqVO reqVO) {
        log.info("获取卡详情入参：{}", JsonUtil.convertObject(reqVO));
        Optional<CardEntity> cardOp = cardRepository.findByCardId(reqVO.getCardId());
        if (!cardOp.isPresent()) {
            log.warn("就诊卡不存在,就诊卡ID={}", reqVO.getCardId());
            String msg = MessageUtils.get(CardErrorEnum.CARD_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        CardEntity card = cardOp.get();
        CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(card);
        return BaseResponse.success(cardDetailsInfoRespVO);
    }

    /**
     * 根据就诊人ID查询就诊卡信息
     *
     * @param patientId 就诊人ID
     * @return CardDetailsInfoRespVO 就诊卡信息
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> findByPatientId(String patientId) {
        // Resolves a single card for the patient through an Optional lookup and maps it with
        // buildCardDetailsInfo; an absent card gives the CARD_NOT_EXIST error.
        Optional<CardEntity> cardOp = cardRepository.findByPatientId(patientId);
        if (!cardOp.isPresent()) {
            log.warn("就诊卡不存在,patientId={}", patientId);
            String msg = MessageUtils.get(CardErrorEnum.CARD_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        CardEntity card = cardOp.get();
        CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(card);
        return BaseResponse.success(cardDetailsInfoRespVO);
    }

    /**
     * Looks the card up by card number rather than card id, and treats a null entity, not an empty
     * Optional, as not found.
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> getHisCardDetails(CardDetailsInfoReqVO reqVO) {
        log.info("获取卡详情入参：{}", JsonUtil.convertObject(reqVO));
        CardEntity cardEntity = cardRepository.findHisCardDetails(reqVO.getCardNo());
        if (Objects.isNull(cardEntity)) {
            log.warn("实体就诊卡不存在,就诊卡ID={}", reqVO.getCardId());
            String msg = MessageUtils.get(CardErrorEnum.CARD_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(cardEntity);
        return BaseResponse.success(cardDetailsInfoRespVO);
    }

    /**
     * Validates the credential only when its type is ID_CARD_CODE, throwing PARAM_CHECK_FAILD for
     * a bad 18-digit number, then copies same-named request properties into a new NORMAL card.
     * Each card-type branch returns its helper's response when that response is non-null, meaning
     * an existing stored card was found or an error occurred. A null means the helper filled in
     * the card number, and for HIS cards the hospital patient id, so the method falls through to
     * saveCard to create the patient and the row. An unknown type code returns CARD_TYPE_NOT_EXIST
     * before anything is called.
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> registerOrBindCard(RegisterCardReqVO reqVO) {
        log.info("注册或绑定卡入参：{}", JsonUtil.convertObject(reqVO));
        if (ID_CARD_CODE.equals(reqVO.getCredTypeCode()) && !IdCardUtil.validateIdCard18(reqVO.getCredNo())) {
            log.warn("身份证验证失败[{}],卡信息[{}]", JsonUtil.convertObject(reqVO), reqVO.getCredNo());
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        CardEntity card = new CardEntity();
        BeanUtils.copyProperties(reqVO, card);
        card.setStatus(CardStatusEnums.NORMAL);

        if ("1702".equals(reqVO.getCardTypeCode())) {  //门诊卡
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getAttendanceCardDetailsInfo(reqVO, card);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else if ("1703".equals(reqVO.getCardTypeCode())) {   //虚拟就诊卡
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getVirtualCardDetail(reqVO, card);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else if ("1801".equals(reqVO.getCardTypeCode())) {   //电子就诊卡
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getEhcCardDetailsInfo(reqVO, card);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else {
            String msg = MessageUtils.get(CardErrorEnum.CARD_TYPE_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        log.info("开始保存患者信息：==============================");
        return saveCard(card, reqVO.getAppCode(), reqVO.getChannelCode());
    }

    /**
     * Queries the HIS by credential with a null card number. When the HIS returns card data, the
     * name check and existing-card lookup run in getAttendanceCardDetailsInfoRespVO. Otherwise the
     * card is registered in the HIS, and an unsuccessful result or empty data becomes
     * HIS_REGISTER_CARD_WRONG. Returns null whenever the card should be stored as new, with cardNo
     * and organPmi taken from whichever HIS reply was used.
     */
    private BaseResponse<CardDetailsInfoRespVO> getAttendanceCardDetailsInfo(RegisterCardReqVO reqVO, CardEntity card) {
        //查询当前就诊卡是否在his注册过
        GatewayResponse<QueryCardInfoResVO> hisCardInfoResp = queryHisCardInfo(reqVO.getAppCode(), reqVO.getOrganCode(), null, reqVO.getCredNo(), reqVO.getCardTypeCode(), reqVO.getCredTypeCode(), reqVO.getPatientName());
        // A failed query and a successful one without data are handled the same way: both lead to
        // registration in the HIS.
        if (hisCardInfoResp.isSuccess() && hisCardInfoResp.getData() != null) {  //his卡查询成功
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getAttendanceCardDetailsInfoRespVO(reqVO, card, hisCardInfoResp);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else { //his卡查询失败，就诊卡未注册过
            GatewayResponse<RegisteredCardResVO> hisRegisterResp = hisRegisterCard(reqVO);
            log.info("就诊卡注册返回信息：{}", JSON.toJSONString(hisRegisterResp));
            if (!hisRegisterResp.isSuccess() || null == hisRegisterResp.getData()) {
                String msg = MessageUtils.get(CardErrorEnum.HIS_REGISTER_CARD_WRONG.name());
                return BaseResponse.error(msg);
            }
            card.setCardNo(hisRegisterResp.getData().getCardNo());
            card.setOrganPmi(hisRegisterResp.getData().getPatientId());
        }
        return null;
    }

    /**
     * Throws BIND_CARD_PATIENT_NAME_WRONG before any field is set if the HIS name differs, so a
     * mismatching bind stores nothing. The HIS card number, patient id and address are copied onto
     * the card so that getCardDetails can match a stored row by card number and organ code, or
     * leave them in place for saveCard.
     */
    private BaseResponse<CardDetailsInfoRespVO> getAttendanceCardDetailsInfoRespVO(RegisterCardReqVO reqVO
            , CardEntity card, GatewayResponse<QueryCardInfoResVO> hisCardInfoResp) {
        checkHisCardInfoAndBindCardInfo(hisCardInfoResp.getData(), reqVO);   //核对卡信息
        card.setCardNo(hisCardInfoResp.getData().getCardNo());
        card.setOrganPmi(hisCardInfoResp.getData().getPatientId());
        card.setHisAddress(hisCardInfoResp.getData().getAddress());
        return getCardDetails(card);
    }

    /**
     * 添加虚拟就诊卡，his做无卡操作 不传
     *
     * @param reqVO
     * @param card
     * @return
     */
    private BaseResponse<CardDetailsInfoRespVO> getVirtualCardDetail(RegisterCardReqVO reqVO, CardEntity card) {
        // A virtual card uses the credential number as its card number and has no hospital patient
        // id. Rebinding the same credential in the same organ therefore finds the earlier row in
        // getCardDetails instead of creating a second one.
        card.setCardNo(reqVO.getCredNo());
        card.setOrganPmi(null);
        card.setTel(reqVO.getTel());
        return getCardDetails(card);  //返回虚拟卡详情
    }

    /**
     * Matches a stored card by card number and organ code. When one is found, it refreshes nation
     * and phone from the request card, saves, and updates the stored card's patient with the new
     * phone; otherwise it returns null so the caller creates a new row. The address fields are
     * replaced as a group only when a city code is supplied, so a request without a city keeps the
     * stored province, city, district and detail address even if some of those were sent.
     */
    private BaseResponse<CardDetailsInfoRespVO> getCardDetails(CardEntity card) {
        Optional<CardEntity> cardOp = cardRepository.findOneByCardNoAndOrganCode(card.getCardNo(), card.getOrganCode());
        if (cardOp.isPresent()) {
            CardEntity cardEntity = cardOp.get();
            cardEntity.setNationCode(card.getNationCode());
            cardEntity.setNationName(card.getNationName());
            cardEntity.setTel(card.getTel());
            if(!StringUtils.isEmpty(card.getCityCode())){
                cardEntity.setProvinceCode(card.getProvinceCode());
                cardEntity.setProvinceName(card.getProvinceName());
                cardEntity.setCityCode(card.getCityCode());
                cardEntity.setCityName(card.getCityName());
                cardEntity.setCityAreaCode(card.getCityAreaCode());
                cardEntity.setCityAreaName(card.getCityAreaName());
                cardEntity.setDetailAddress(card.getDetailAddress());
            }
            cardRepository.save(cardEntity);
            //绑卡更新用户手机号
            PsPatientEntity patientEntity = iPatientInfoDao.findByPatientId(cardEntity.getPatientId());
            log.info("绑卡更新手机号1：" + JsonUtil.convertObject(patientEntity));
            if(Objects.nonNull(patientEntity)){
                patientEntity.setTel(card.getTel());
                log.info("绑卡更新手机号2：" + JsonUtil.convertObject(patientEntity));
                iPatientInfoDao.update(patientEntity);
            }
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(cardEntity);
            return BaseResponse.success(cardDetailsInfoRespVO);
        }
        return null;
    }

    /**
     * Read-only variant of getCardDetails: returns the stored card matching card number and organ
     * code without changing it, or null. The multi-card bind paths use it, and when it finds a row
     * they report that row instead of the entity they built.
     */
    private BaseResponse<CardDetailsInfoRespVO> getZrCardDetails(CardEntity card) {
        Optional<CardEntity> cardOp = cardRepository.findOneByCardNoAndOrganCode(card.getCardNo(), card.getOrganCode());
        log.info("查询卡信息入参：{}", JSON.toJSONString(card));
        if (cardOp.isPresent()) {
            CardEntity cardEntity = cardOp.get();
            log.info("获取的卡信息：{}", JSON.toJSONString(cardEntity));
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(cardEntity);
            return BaseResponse.success(cardDetailsInfoRespVO);
        }
        return null;
    }

    /**
     * 根据pmi查询就诊卡详情列表
     *
     * @param reqVO CardDetailsInfoReqVO(organPmi,organCode)
     * @return CardDetailsInfoRespVO List
     */
    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByPmi(CardDetailsInfoReqVO reqVO) {
        // Only a null list is reported as CARD_NOT_EXIST; an empty list passes and produces a
        // success response with no entries.
        log.info("根据pmi获取就诊卡详情列表入参：{}", JsonUtil.convertObject(reqVO));
        List<CardEntity> byCodeAndOrganPmi = cardRepository.findByCodeAndOrganPmi(reqVO.getOrganCode(), reqVO.getOrganPmi());
        if (byCodeAndOrganPmi == null) {
            log.warn("就诊卡不存在,就诊卡ID={}", reqVO.getCardId());
            String msg = MessageUtils.get(CardErrorEnum.CARD_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        List<CardDetailsInfoRespVO> list = new ArrayList<>();
        byCodeAndOrganPmi.stream().forEach(e -> {
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(e);
            list.add(cardDetailsInfoRespVO);
        });
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByCredNo(CardDetailsInfoReqVO reqVO) {
        log.info("根据身份证号获取就诊卡详情列表入参：{}", JsonUtil.convertObject(reqVO));
        // Here an empty or null list gives CARD_NOT_EXIST, whereas getCardDetailByPatientName
        // answers an empty match with success and an empty list.
        List<CardEntity> byCodeAndCredNo = cardRepository.findByCodeAndCredNo(reqVO.getOrganCode(), reqVO.getCredNo());
        if (CollectionUtils.isEmpty(byCodeAndCredNo)) {
            log.warn("就诊卡不存在,就诊卡ID={}", reqVO.getCardId());
            String msg = MessageUtils.get(CardErrorEnum.CARD_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        List<CardDetailsInfoRespVO> list = new ArrayList<>();
        byCodeAndCredNo.stream().forEach(e -> {
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(e);
            list.add(cardDetailsInfoRespVO);
        });
        return BaseResponse.success(list);
    }

    /**
     * 会诊使用注册虚拟卡
     *
     * @param reqVO
     * @return
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> registerVirtualCard(RegisterVirtualCardReqVO reqVO) {
        // Builds a 1703 card whose card number is the credential number and whose organ and
        // occupation are fixed values, then looks for an existing card by card number and card
        // type only, without the organ code. An existing card just gets the new phone number,
        // saved on both the card and its patient; otherwise saveCard creates the patient and
        // stores the built card. As in registerOrBindCard, the 18-digit check applies only to
        // ID_CARD_CODE credentials.
        log.info("会诊使用注册虚拟卡入参：{}", JsonUtil.convertObject(reqVO));
        if (ID_CARD_CODE.equals(reqVO.getCredTypeCode()) && !IdCardUtil.validateIdCard18(reqVO.getCredNo())) {
            log.warn("身份证验证失败[{}],卡信息[{}]", JsonUtil.convertObject(reqVO), reqVO.getCredNo());
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        CardEntity card = new CardEntity();
        card.setCardNo(reqVO.getCredNo());
        card.setCardTypeCode("1703");
        card.setCardTypeName("虚拟就诊卡");
        card.setCredNo(reqVO.getCredNo());
        card.setRegisterResource("会诊创建");
        card.setCredTypeCode(reqVO.getCredTypeCode());
        card.setCredTypeName(reqVO.getCredTypeName());
        card.setPatientName(reqVO.getPatientName());
        card.setOrganCode("10000000");
        card.setOrganName("佰医平台");
        card.setOccupationCode("09");
        card.setOccupationName("其他");
        card.setTel(reqVO.getTel());
        card.setStatus(CardStatusEnums.NORMAL);
        CardEntity byCardNoAndCardType = cardRepository.findByCardNoAndCardType(card.getCardNo(), card.getCardTypeCode());
        if (null != byCardNoAndCardType) {
            byCardNoAndCardType.setTel(card.getTel());
            cardRepository.save(byCardNoAndCardType);
            //修改用户手机号
            PsPatientEntity patientEntity = iPatientInfoDao.findByPatientId(byCardNoAndCardType.getPatientId());
            if (Objects.nonNull(patientEntity)) {
                patientEntity.setTel(reqVO.getTel());
                iPatientInfoDao.update(patientEntity);
            }
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(byCardNoAndCardType);
            return BaseResponse.success(cardDetailsInfoRespVO);
        } else {
            return saveCard(card, reqVO.getAppCode(), reqVO.getChannelCode());
        }
    }

    /**
     * 根据身份证号码判断是否注册过，或者为注册新卡
     *
     * @param reqVO
     * @return
     */
    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>> bindListCard(RegisterCardReqVO reqVO) {
        // Sets the request gender from the credential number (M, F, or unknown for anything else),
        // asks the front end for every hospital card held under the credential, and creates the
        // platform patient once through getPatientId, which throws on failure. Each returned card
        // is then checked with the HIS to obtain its hospital patient id before an entry is added.
        // A front response with code 0 at either step returns its message as an error and drops
        // the entries collected so far, although the patient was already created by then.
        log.info("中日友好卡服务入参：{}", JsonUtil.convertObject(reqVO));
        String genderByIdCard = IdCardUtil.getGenderByIdCard(reqVO.getCredNo());
        if ("M".equals(genderByIdCard)) {
            reqVO.setGender(CommonEnums.GenderTypeEnum.MALE.getValue().shortValue());
        } else if ("F".equals(genderByIdCard)) {
            reqVO.setGender(CommonEnums.GenderTypeEnum.FEMALE.getValue().shortValue());
        } else {
            reqVO.setGender(CommonEnums.GenderTypeEnum.UNKNOWNGENDER.getValue().shortValue());
        }
        List<CardDetailsInfoRespVO> list = new ArrayList<>();
        FrontResponse patientNumQueryPatListRes = getPatientNumQueryPatListRes(reqVO);
        if ("0".equals(patientNumQueryPatListRes.getCode())) {
            return BaseResponse.error(patientNumQueryPatListRes.getMessage());
        }
        // The body arrives as an untyped object, so it is serialized back to JSON and parsed as a
        // list of PatientNumQueryPatRes; each element supplies one hospital card type and number.
        String result = JsonUtil.convertObject(patientNumQueryPatListRes.getBody());
        List<PatientNumQueryPatRes> body = JSONArray.parseArray(result, PatientNumQueryPatRes.class);
        CardEntity card = new CardEntity();
        BeanUtils.copyProperties(reqVO, card);
        String patientId = getPatientId(reqVO, card);
        for (PatientNumQueryPatRes patientNumQueryPatRes : body) {
            CardEntity temp = new CardEntity();
            String patCardType = patientNumQueryPatRes.getPatCardType();
            String patCardNo = patientNumQueryPatRes.getPatCardNo();
            FrontResponse frontResponse = getHisPatientId(reqVO, patCardType, patCardNo);
            if ("0".equals(frontResponse.getCode())) {
                return BaseResponse.error(frontResponse.getMessage());
            }
            // The HIS patient id is the response body itself turned into a string, and it is
            // stored as organPmi for this card only.
            String hisPatientId = frontResponse.getBody().toString();
            BeanUtils.copyProperties(reqVO, temp);
            temp.setOrganPmi(hisPatientId);
            initAndSaveCard(reqVO, list, temp, patientId, patientNumQueryPatRes);
        }
        return BaseResponse.success(list);
    }

    /**
     * Fills the card from the request and the hospital record: card number and type come from the
     * record; credential, organ, phone and gender come from the request. All cards of one call
     * share the same patient id, and each gets a fresh card id. Types 1 and 2 get their names, and
     * other types keep whatever name the request copy left. The card is not written here:
     * getZrCardDetails supplies the stored row for the same card number and organ code if there is
     * one; otherwise the built entity's details, with its new card id, are added to the list.
     */
    private void initAndSaveCard(RegisterCardReqVO reqVO, List<CardDetailsInfoRespVO> list, CardEntity card, String patientId, PatientNumQueryPatRes patientNumQueryPatRes) {
        String patCardType = patientNumQueryPatRes.getPatCardType();
        String patCardNo = patientNumQueryPatRes.getPatCardNo();
        card.setCardNo(patCardNo);
        card.setGender(reqVO.getGender());
        card.setCardTypeCode(patCardType);
        card.setCredNo(reqVO.getCredNo());
        card.setCredTypeCode(reqVO.getCredTypeCode());
        card.setCredTypeName(reqVO.getCredTypeName());
        card.setOrganCode(reqVO.getOrganCode());
        card.setOrganName(reqVO.getOrganName());
        card.setRegisterResource("zryh");
        card.setStatus(CardStatusEnums.NORMAL);
        card.setTel(reqVO.getTel());
        if ("1".equals(patCardType)) {
            card.setCardTypeName("自费卡");
        } else if ("2".equals(patCardType)) {
            card.setCardTypeName("社保卡");
        }
        card.setPatientId(patientId);
        card.setCardId(String.valueOf(uniqueID.nextId()));
        BaseResponse<CardDetailsInfoRespVO> cardDetails = getZrCardDetails(card);
        if (cardDetails == null) {
            log.info("card info =" + JSONObject.toJSONString(card));
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(card);
            list.add(cardDetailsInfoRespVO);
        } else {
            list.add(cardDetails.getData());
        }
    }

    /**
     * Creates or fetches the platform patient for the card's identity through the patient service
     * and returns its id. A failed call throws CardRuntimeException with FEIGN_FAIL and the
     * service's message instead of returning an error response. getSavePatientInfoReqVo also sets
     * the card's gender as a side effect.
     */
    private String getPatientId(RegisterCardReqVO reqVO, CardEntity card) {
        SavePatientInfoReqVo savePatientReq = getSavePatientInfoReqVo(card, reqVO.getAppCode(), reqVO.getChannelCode());
        BaseResponse<BasePatientRespVO> savePatientResp = iPatienInfoService.savePatientInfo(savePatientReq);
        log.info("请求患者服务获取患者信息,请求={},响应={}", JsonUtil.convertObject(savePatientReq), JsonUtil.convertObject(savePatientResp));
        if (!savePatientResp.isSuccess()) {
            throw new CardRuntimeException(IError.FEIGN_FAIL, savePatientResp.getMsg());
        }
        return savePatientResp.getData().getPatientId();
    }

    /**
     * Posts the credential type, number and patient name to the zryh-his getPatientNum endpoint
     * using a new RestTemplate. HTTP error statuses surface as exceptions from the default error
     * handler, and the parsed body is returned as it is.
     */
    private FrontResponse getPatientNumQueryPatListRes(RegisterCardReqVO reqVO) {
        PatientNumQueryReq patientNumQueryReq = new PatientNumQueryReq();
        patientNumQueryReq.setIdCardType(reqVO.getCredTypeCode());
        patientNumQueryReq.setIdCardNo(reqVO.getCredNo());
        patientNumQueryReq.setPatName(reqVO.getPatientName());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(patientNumQueryReq);
        String reqUrl = baseCloudUrl.concat("/zryh-his/api/v1/patient/getPatientNum");
        log.info("中日调用前置机获取卡信息入参：{}", JsonUtil.convertObject(frontRequest));
        RestTemplate restTemplate = new RestTemplate();
        ResponseEntity<FrontResponse> response = restTemplate.postForEntity(reqUrl, frontRequest, FrontResponse.class);
        log.info("中日调用前置机获取卡信息返参：{}", JsonUtil.convertObject(response.getBody()));
        return response.getBody();
    }

    /**
     * Posts one hospital card, with the patient's identity and phone, to the patientCardNoCheck
     * endpoint; the caller reads the HIS patient id from the body when the code is not 0.
     */
    private FrontResponse getHisPatientId(RegisterCardReqVO reqVO, String patCardType, String patCardNo) {
        FrontRequest frontRequest = initGetHisPatientIdParam(reqVO, patCardType, patCardNo);
        String reqUrl = baseCloudUrl.concat("/zryh-his/api/v1/patient/patientCardNoCheck");
        log.info("中日调用前置机获取患者ID入参：{}", JsonUtil.convertObject(frontRequest));
        RestTemplate restTemplate = new RestTemplate();
        ResponseEntity<FrontResponse> response = restTemplate.postForEntity(reqUrl, frontRequest, FrontResponse.class);
        log.info("中日调用前置机获取患者ID返参：{}", JsonUtil.convertObject(response.getBody()));
        return response.getBody();
    }

    /**
     * Unlike getPatientNumQueryPatListRes, this request carries the caller's channel, channel name
     * and organ code, plus a transaction id made from the current epoch milliseconds.
     */
    private FrontRequest initGetHisPatientIdParam(RegisterCardReqVO reqVO, String patCardType, String patCardNo) {
        PatientCardNoCheckReqVo patientCardNoCheckReqVo = new PatientCardNoCheckReqVo();
        patientCardNoCheckReqVo.setPatCardNo(patCardNo);
        patientCardNoCheckReqVo.setIdCardType(reqVO.getCredTypeCode());
        patientCardNoCheckReqVo.setIdCardNo(reqVO.getCredNo());
        patientCardNoCheckReqVo.setPatCardType(patCardType);
        patientCardNoCheckReqVo.setPatName(reqVO.getPatientName());
        patientCardNoCheckReqVo.setPhoneNo(reqVO.getTel());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setChannel(reqVO.getChannelCode());
        frontRequest.setBody(patientCardNoCheckReqVo);
        frontRequest.setChannelName(reqVO.getChannelName());
        frontRequest.setOrganCode(reqVO.getOrganCode());
        frontRequest.setTransactionId(String.valueOf(Instant.now().toEpochMilli()));
        return frontRequest;
    }

    /**
     * Overwrites address, occupation, phone and nation with the request values, nulls included, so
     * a request that omits a field clears it. Gender is derived again from the stored credential
     * number: M gives male, any other non-empty result gives female, and an empty result leaves
     * the gender unchanged. Birth is taken from the request's birthStr, and then the card is
     * saved.
     */
    private void updateCardInfo(UpdateCardInfoReqVO reqVO, CardEntity card) {
        card.setCityAreaCode(reqVO.getCityAreaCode());
        card.setCityAreaName(reqVO.getCityAreaName());
        card.setCityCode(reqVO.getCityCode());
        card.setCityName(reqVO.getCityName());
        card.setDetailAddress(reqVO.getDetailAddress());
        card.setOccupationCode(reqVO.getOccupationCode());
        card.setOccupationName(reqVO.getOccupationName());
        card.setProvinceCode(reqVO.getProvinceCode());
        card.setProvinceName(reqVO.getProvinceName());
        card.setTel(reqVO.getTel());
        card.setNationCode(reqVO.getNationCode());
        card.setNationName(reqVO.getNationName());
        String genderStr = IdCardUtil.getGenderByIdCard(card.getCredNo());
        if (!StringUtils.isEmpty(genderStr)) {
            if ("M".equals(genderStr)) {
                card.setGender(CommonEnums.GenderTypeEnum.MALE.getValue().shortValue());
            } else {
                card.setGender(CommonEnums.GenderTypeEnum.FEMALE.getValue().shortValue());
            }
        }
        card.setBirth(reqVO.getBirthStr());
        cardRepository.save(card);
    }

    /**
     * Copies same-named properties, then maps the status to its enum ordinal as a short plus its
     * description, so reordering CardStatusEnums changes the codes clients receive. For a valid
     * 18-digit credential, birth and age are derived from it; a non-empty stored birth then
     * overrides the derived birth while the derived age stays. For example, a valid ID plus stored
     * birth X returns birth X with the ID-based age.
     */
    private CardDetailsInfoRespVO buildCardDetailsInfo(CardEntity card) {
        CardDetailsInfoRespVO cardDetailsInfoRespVO = new CardDetailsInfoRespVO();
        BeanUtils.copyProperties(card, cardDetailsInfoRespVO);
        cardDetailsInfoRespVO.setTel(card.getTel());
        cardDetailsInfoRespVO.setCardStatus((short) card.getStatus().ordinal());
        cardDetailsInfoRespVO.setCardStatusDesc(card.getStatus().getDesc());
        if (IdCardUtil.validateIdCard18(card.getCredNo())) {
            cardDetailsInfoRespVO.setBirth(IdCardUtil.getBirthByIdCard2(card.getCredNo()));
            cardDetailsInfoRespVO.setAge(String.valueOf(IdCardUtil.getAgeByIdCard(card.getCredNo())));
        }
        String birth = card.getBirth();
        if (birth != null && !"".equals(birth)) {
            cardDetailsInfoRespVO.setBirth(birth);
        }
        return cardDetailsInfoRespVO;
    }

    /**
     * Creates the patient first, and only on success assigns the returned patient id and a fresh
     * card id and saves the card. A failed patient call therefore leaves nothing stored and
     * returns FEIGN_FAIL with the service's message. The gender that getSavePatientInfoReqVo sets
     * on the card becomes part of the saved row.
     */
    private BaseResponse<CardDetailsInfoRespVO> saveCard(CardEntity card, String appCode, String channelCode) {
        SavePatientInfoReqVo savePatientReq = getSavePatientInfoReqVo(card, appCode, channelCode);
        BaseResponse<BasePatientRespVO> savePatientResp = iPatienInfoService.savePatientInfo(savePatientReq);
        log.info("请求患者服务获取患者信息,请求={},响应={}", JsonUtil.convertObject(savePatientReq), JsonUtil.convertObject(savePatientResp));
        if (savePatientResp.isSuccess()) {
            BasePatientRespVO patientInfo = savePatientResp.getData();
            card.setPatientId(patientInfo.getPatientId());
            card.setCardId(String.valueOf(uniqueID.nextId()));
            cardRepository.save(card);
            log.info("就诊卡保存成功,,就诊卡信息={}", JsonUtil.convertObject(card));
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(card);
            return BaseResponse.success(cardDetailsInfoRespVO);
        } else {
            return BaseResponse.error(IError.FEIGN_FAIL, savePatientResp.getMsg());
        }
    }

    /**
     * Builds the patient request from the card's name, credential, phone, region codes and organ
     * code, which is sent as the hospital id. Birth date comes from the credential number; if it
     * cannot be parsed, the failure is only logged and the birth date is left unset. Gender is
     * sent only when the credential yields one, with M meaning male and any other value female,
     * and it is written onto the card as well.
     */
    private SavePatientInfoReqVo getSavePatientInfoReqVo(CardEntity card, String appCode, String channelCode) {
        SavePatientInfoReqVo savePatientReq = new SavePatientInfoReqVo();
        savePatientReq.setAppCode(appCode);
        savePatientReq.setChannelCode(channelCode);
        savePatientReq.setName(card.getPatientName());
        savePatientReq.setCredNo(card.getCredNo());
        savePatientReq.setCredTypeCode(card.getCredTypeCode());
        savePatientReq.setContactMobile(card.getTel());
        savePatientReq.setProvinceCode(card.getProvinceCode());
        savePatientReq.setCityCode(card.getCityCode());
        savePatientReq.setCityAreaCode(card.getCityAreaCode());
        savePatientReq.setHospitalId(card.getOrganCode());
        String birthStr = IdCardUtil.getBirthByIdCard2(card.getCredNo());
        if (birthStr != null) {
            try {
                Date dob = DateUtils.formatDate(birthStr);
                savePatientReq.setBirthdate(dob);
            } catch (ParseException e) {
                log.warn("证件号解析出生日期失败,e={}", e);
            }
        }
        String genderStr = IdCardUtil.getGenderByIdCard(card.getCredNo());
        if (!StringUtils.isEmpty(genderStr)) {
            if ("M".equals(genderStr)) {
                card.setGender(CommonEnums.GenderTypeEnum.MALE.getValue().shortValue());
            } else {
                card.setGender(CommonEnums.GenderTypeEnum.FEMALE.getValue().shortValue());
            }
            savePatientReq.setGender(card.getGender());
        }
        return savePatientReq;
    }

    /**
     * Compares the HIS name with the requested name by exact string equality, so any difference in
     * spacing or characters rejects the bind. The method returns true whenever no exception is
     * thrown.
     */
    private Boolean checkHisCardInfoAndBindCardInfo(QueryCardInfoResVO hisCardInfo, RegisterCardReqVO bindCardInfo) {
        if (!hisCardInfo.getName().equals(bindCardInfo.getPatientName())) {
            throw new CardRuntimeException(CardErrorEnum.BIND_CARD_PATIENT_NAME_WRONG);
        }
        return true;
    }

    /**
     * Asks the HIS for a card, using the NCEFY front endpoint when the app code matches
     * AppCodeEnum.NCEFYENUM and the gateway Feign client otherwise. The NCEFY reply is serialized
     * and re-parsed into NCEFYCardInfoResVo, then copied by property name into QueryCardInfoResVO,
     * so only fields with matching names carry over. An NCEFY reply with no body returns a fresh
     * GatewayResponse with no data, which the callers treat as card not found.
     */
    private GatewayResponse<QueryCardInfoResVO> queryHisCardInfo(String appCode, String organCode,
                                                                 String cardNo, String credNo, String cardType, String credType, String name) {
        QueryCardInfoReqVO cardQueryBody = new QueryCardInfoReqVO();
        cardQueryBody.setCardNo(cardNo);
        cardQueryBody.setCardType(cardType);
        cardQueryBody.setName(name);
        cardQueryBody.setCredType(credType);
        cardQueryBody.setCredNo(credNo);

        GatewayRequest<QueryCardInfoReqVO> cardQueryReq = new GatewayRequest<>();
        cardQueryReq.setChannel("byh-card");
        cardQueryReq.setChannelName("中卫佰医");
        cardQueryReq.setBody(cardQueryBody);
        cardQueryReq.setOrganCode(organCode);
        cardQueryReq.setTransactionId(UUID.randomUUID().toString());

        GatewayResponse<QueryCardInfoResVO> hisReturn = new GatewayResponse<>();
        if (AppCodeEnum.NCEFYENUM.getCode().equals(appCode)) {
            //调用南大二附院接口
            FrontRequest<QueryCardReqVo> frontRequest = new FrontRequest<>();
            QueryCardReqVo queryCardReqVo = new QueryCardReqVo();
            BeanUtils.copyProperties(cardQueryBody, queryCardReqVo);
            frontRequest.setBody(queryCardReqVo);
            frontRequest.setOrganCode(organCode);
            frontRequest.setChannel("byh-card");
            frontRequest.setChannelName("中卫佰医");
            frontRequest.setTransactionId(UUID.randomUUID().toString());
            ResponseEntity<FrontResponse> responseEntity = NCEFYGetCardInfo(frontRequest);
            if (null == responseEntity.getBody().getBody()) {
                return hisReturn;
            }
            String result = JsonUtil.convertObject(responseEntity.getBody().getBody());
            NCEFYCardInfoResVo ncefyCardInfoResVo = JsonUtil.convertObject(result, NCEFYCardInfoResVo.class);
            QueryCardInfoResVO queryCardInfoResVO = new QueryCardInfoResVO();
            BeanUtils.copyProperties(ncefyCardInfoResVo, queryCardInfoResVO);
            GatewayResponse<QueryCardInfoResVO> response = new GatewayResponse<>();
            response.setData(queryCardInfoResVO);
            response.setCode(responseEntity.getBody().getCode());
            response.setTransactionId(responseEntity.getBody().getTransactionId());
            response.setErrCode(responseEntity.getBody().getErrCode());
            response.setMsg(responseEntity.getBody().getMessage());
            hisReturn = response;
        } else {
            hisReturn = hisServiceFeginClient.queryCardInfo(cardQueryReq);
            log.info("HIS查询就诊卡，请求参数={},响应={}", JsonUtil.convertObject(cardQueryReq), JsonUtil.convertObject(hisReturn));
        }

        log.info("HIS查询就诊卡，请求参数={},响应={}", JsonUtil.convertObject(cardQueryReq), JsonUtil.convertObject(hisReturn));
        return hisReturn;
    }

    /**
     * Registers a card in the HIS. The credential must be a valid 18-digit ID whatever its
     * credential type, and the birth date and M/F sex are derived from it; any of these failures
     * throws PARAM_CHECK_FAILD. The address is the province, city, district and detail joined with
     * no separator, skipping blank parts: province A, blank city, district C and detail D give
     * ACD.
     */
    private GatewayResponse<RegisteredCardResVO> hisRegisterCard(RegisterCardReqVO reqVO) {

        if (!IdCardUtil.validateIdCard18(reqVO.getCredNo())) {
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        RegisteredCardReqVO registeredCardBody = new RegisteredCardReqVO();
        String birthStr = IdCardUtil.getBirthByIdCard2(reqVO.getCredNo());
        if (StringUtils.isEmpty(birthStr)) {
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }

        String genderStr = IdCardUtil.getGenderByIdCard(reqVO.getCredNo());
        if (StringUtils.isEmpty(genderStr)) {
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }

        String address = "";
        if(org.apache.commons.lang3.StringUtils.isNotBlank(reqVO.getProvinceName())){
            address = address + reqVO.getProvinceName();
        }
        if(org.apache.commons.lang3.StringUtils.isNotBlank(reqVO.getCityName())){
            address = address + reqVO.getCityName();
        }
        if(org.apache.commons.lang3.StringUtils.isNotBlank(reqVO.getCityAreaName())){
            address = address + reqVO.getCityAreaName();
        }
        if(org.apache.commons.lang3.StringUtils.isNotBlank(reqVO.getDetailAddress())){
            address = address + reqVO.getDetailAddress();
        }
        registeredCardBody.setAddress(address);
        // For MZJH and YYHT the card number is the current epoch milliseconds with the first two
        // digits dropped, so 1234567890123 becomes 34567890123. Other apps reuse the credential
        // number.
        if(MZJH.equalsIgnoreCase(reqVO.getAppCode()) || YYHT.equalsIgnoreCase(reqVO.getAppCode())){
            registeredCardBody.setCardNo(String.valueOf(System.currentTimeMillis()).substring(2));
        }else {
            registeredCardBody.setCardNo(reqVO.getCredNo());
        }
        registeredCardBody.setCardType(reqVO.getCardTypeCode());
        registeredCardBody.setCredNo(reqVO.getCredNo());
        registeredCardBody.setCredType(reqVO.getCredTypeCode());
        registeredCardBody.setDob(birthStr);
        registeredCardBody.setName(reqVO.getPatientName());
        registeredCardBody.setNation(reqVO.getNationCode());
        registeredCardBody.setOccupation(reqVO.getOccupationCode());
        registeredCardBody.setRegisterType(reqVO.getCredTypeCode());
        registeredCardBody.setSex(genderStr);
        registeredCardBody.setTelephone(reqVO.getTel());

        GatewayResponse<RegisteredCardResVO> hisReturn = new GatewayResponse<>();
        if (AppCodeEnum.NCEFYENUM.getCode().equals(reqVO.getAppCode())) {
            //调用南大二附院
            FrontRequest<RegisteredCardReqVO> frontRequest = new FrontRequest<>();
            frontRequest.setBody(registeredCardBody);
            frontRequest.setOrganCode(reqVO.getOrganCode());
            frontRequest.setChannel("byh-card");
            frontRequest.setChannelName("中卫佰医");
            frontRequest.setTransactionId(UUID.randomUUID().toString());
            ResponseEntity<FrontResponse> responseEntity = NCEFYRegisterCarInfo(frontRequest);
            //返回错误信息
            if (responseEntity.getBody().getCode().equals("0")) {
                // Only the message is copied and data stays null, which
                // getAttendanceCardDetailsInfo reports as HIS_REGISTER_CARD_WRONG.
                hisReturn.setMsg(responseEntity.getBody().getMessage());
                log.info("hisrReturn = {}", JSON.toJSONString(hisReturn));
                return hisReturn;
            }
            // A successful NCEFY body goes through the same JSON round trip as in queryHisCardInfo
            // and is copied by property name into RegisteredCardResVO, from which the caller reads
            // cardNo and patientId.
            String result = JsonUtil.convertObject(responseEntity.getBody().getBody());
            NCEFYCardInfoResVo ncefyCardInfoResVo = JsonUtil.convertObject(result, NCEFYCardInfoResVo.class);
            GatewayResponse<RegisteredCardResVO> response = new GatewayResponse<>();
            RegisteredCardResVO registeredCardResVO = new RegisteredCardResVO();
            BeanUtils.copyProperties(ncefyCardInfoResVo, registeredCardResVO);
            response.setData(registeredCardResVO);
            response.setCode(responseEntity.getBody().getCode());
            response.setTransactionId(responseEntity.getBody().getTransactionId());
            response.setErrCode(responseEntity.getBody().getErrCode());
            response.setMsg(responseEntity.getBody().getMessage());
            hisReturn = response;
            log.info("南大二附院注册就诊卡，请求参数={},响应={}", JsonUtil.convertObject(frontRequest), JsonUtil.convertObject(hisReturn));
        } else {
            GatewayRequest<RegisteredCardReqVO> registerCardReq = new GatewayRequest<>();
            registerCardReq.setOrganCode(reqVO.getOrganCode());
            registerCardReq.setBody(registeredCardBody);
            registerCardReq.setChannel("byh-card");
            registerCardReq.setChannelName("中卫佰医");
            registerCardReq.setTransactionId(UUID.randomUUID().toString());
            hisReturn = hisServiceFeginClient.registerCardInfo(registerCardReq);
            log.info("HIS无卡注册，请求参数={},响应={}", JsonUtil.convertObject(registerCardReq), JsonUtil.convertObject(hisReturn));
        }
        return hisReturn;
    }

    /**
     * 航医通注册就诊卡
     *
     * @param reqVO
     */
    @Override
    public BaseResponse<HytRegisterResVO> hytRegisterCard(RegisterCardReqVO reqVO) {
        // Registers a patient online with the HYT front end. Birth date and gender come from
        // getBirthdayAndGender, which throws PARAM_CHECK_FAILD unless the credential is a valid
        // 18-digit ID, and the credential number doubles as the card number. A reply whose code
        // equals HYTFAILCODE returns its message as an error; any other reply has its body
        // re-parsed into HytRegisterResVO and returned as success. Nothing is stored locally.
        log.info("航天注册就诊卡入参：{}", JSON.toJSONString(reqVO));
        HytRegisterCardReqVO hytRegisterCardReqVO = new HytRegisterCardReqVO();
        //获取出生日期和性别
        PersonInfoVO personInfoVO = getBirthdayAndGender(reqVO);
        hytRegisterCardReqVO.setBirthday(personInfoVO.getBirth());

        hytRegisterCardReqVO.setSex(SexEnum.getcodeEnumByValue(personInfoVO.getGender()));
        hytRegisterCardReqVO.setAdress(reqVO.getDetailAddress());
        hytRegisterCardReqVO.setCardNo(reqVO.getCredNo());
        hytRegisterCardReqVO.setIdCardNo(reqVO.getCredNo());
        hytRegisterCardReqVO.setName(reqVO.getPatientName());
        hytRegisterCardReqVO.setPhone(reqVO.getTel());
        hytRegisterCardReqVO.setIdCardType(reqVO.getCredTypeCode());
        hytRegisterCardReqVO.setCardType(reqVO.getCardTypeCode());
        FrontRequest<HytRegisterCardReqVO> frontRequest = new FrontRequest<>();

        frontRequest.setBody(hytRegisterCardReqVO);
        frontRequest.setTransactionId(UUID.randomUUID().toString());
        frontRequest.setChannel(HYTCHANNEL);
        frontRequest.setChannelName(HYTCHANNELNAME);
        frontRequest.setOrganCode(reqVO.getOrganCode());

        log.info("航医通在线建档入参：{}", JSON.toJSONString(frontRequest));
        ResponseEntity<FrontResponse> responseEntity = HytRegisterCardOnLine(frontRequest);
        log.info("航医通在线建档结果返回：{}", JSON.toJSONString(responseEntity));
        //如果返回为0，注册失败
        FrontResponse frontResponse = responseEntity.getBody();
        if (frontResponse.getCode().equals(HYTFAILCODE)) {
            return BaseResponse.error(frontResponse.getMessage());
        }
        String result = JsonUtil.convertObject(frontResponse.getBody());
        HytRegisterResVO hytRegisterResVO = JsonUtil.convertObject(result, HytRegisterResVO.class);
        log.info("建档返回实体：{}", JSON.toJSONString(hytRegisterResVO));
        return BaseResponse.success(hytRegisterResVO);
    }

    /**
     * Uses the same card-type dispatch as registerOrBindCard, but without a credential check and
     * with gender and birth date taken from the request instead of the credential number, so
     * non-ID credentials can bind. The New helpers touch less: an existing stored card gets only
     * its phone updated, and responses come from buildCardDetailsInfoNew, which derives no birth
     * or age.
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> registerOrBindCardByPassport(RegisterCardReqVONew registerCardReqVO) {
        CardEntity card = new CardEntity();
        BeanUtils.copyProperties(registerCardReqVO, card);
        card.setStatus(CardStatusEnums.NORMAL);

        if ("1702".equals(registerCardReqVO.getCardTypeCode())) {  //门诊卡
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getAttendanceCardDetailsInfoNew(registerCardReqVO, card);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else if ("1703".equals(registerCardReqVO.getCardTypeCode())) {   //虚拟就诊卡
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getVirtualCardDetailNew(registerCardReqVO, card);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else if ("1801".equals(registerCardReqVO.getCardTypeCode())) {   //电子就诊卡
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getEhcCardDetailsInfoNew(registerCardReqVO, card);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else {
            String msg = MessageUtils.get(CardErrorEnum.CARD_TYPE_NOT_EXIST.name());
            return BaseResponse.error(msg);
        }
        log.info("开始保存患者信息：==============================");
        return saveCardNew(card, registerCardReqVO.getAppCode(), registerCardReqVO.getChannelCode(), registerCardReqVO);
    }

    /**
     * An empty match is a success with an empty list here, not CARD_NOT_EXIST as in
     * getCardDetailByCredNo.
     */
    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByPatientName(CardDetailsInfoReqVO reqVO) {
        log.info("根据姓名获取就诊卡详情列表入参：{}", JsonUtil.convertObject(reqVO));
        List<CardEntity> cardEntityList = cardRepository.findByCodeAndPatientName(reqVO.getOrganCode(), reqVO.getPatientName());
        if (CollectionUtils.isEmpty(cardEntityList)) {
            return BaseResponse.success(new ArrayList<>());
        }
        List<CardDetailsInfoRespVO> list = new ArrayList<>();
        cardEntityList.stream().forEach(e -> {
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(e);
            list.add(cardDetailsInfoRespVO);
        });
        return BaseResponse.success(list);
    }

    /**
     * As in saveCard, the patient is created first and the card is saved only on success, but
     * gender and birth come from the request and the birth string is also stored on the card. A
     * birth string that DateUtils cannot parse throws from getSavePatientInfoReqVoNew before the
     * patient service is called.
     */
    private BaseResponse<CardDetailsInfoRespVO> saveCardNew(CardEntity card, String appCode
            , String channelCode, RegisterCardReqVONew registerCardReqVO) {
        SavePatientInfoReqVo savePatientReq = getSavePatientInfoReqVoNew(card, appCode, channelCode, registerCardReqVO.getGender(), registerCardReqVO.getBirthStr());
        BaseResponse<BasePatientRespVO> savePatientResp = iPatienInfoService.savePatientInfo(savePatientReq);
        log.info("请求患者服务获取患者信息,请求={},响应={}", JsonUtil.convertObject(savePatientReq), JsonUtil.convertObject(savePatientResp));
        if (savePatientResp.isSuccess()) {
            BasePatientRespVO patientInfo = savePatientResp.getData();
            card.setPatientId(patientInfo.getPatientId());
            card.setCardId(String.valueOf(uniqueID.nextId()));
            card.setBirth(registerCardReqVO.getBirthStr());
            cardRepository.save(card);
            log.info("就诊卡保存成功,,就诊卡信息={}", JsonUtil.convertObject(card));
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfoNew(card);
            return BaseResponse.success(cardDetailsInfoRespVO);
        } else {
            return BaseResponse.error(IError.FEIGN_FAIL, savePatientResp.getMsg());
        }
    }

    /**
     * Unlike getSavePatientInfoReqVo, a parse failure is not swallowed: it is logged and rethrown
     * as a plain RuntimeException. The gender passed in is set on the card only, not on the
     * patient request.
     */
    private SavePatientInfoReqVo getSavePatientInfoReqVoNew(CardEntity card, String appCode
            , String channelCode, Short gender, String birthStr) {
        SavePatientInfoReqVo savePatientReq = new SavePatientInfoReqVo();
        savePatientReq.setAppCode(appCode);
        savePatientReq.setChannelCode(channelCode);
        savePatientReq.setName(card.getPatientName());
        savePatientReq.setCredNo(card.getCredNo());
        savePatientReq.setCredTypeCode(card.getCredTypeCode());
        savePatientReq.setContactMobile(card.getTel());
        savePatientReq.setProvinceCode(card.getProvinceCode());
        savePatientReq.setCityCode(card.getCityCode());
        savePatientReq.setCityAreaCode(card.getCityAreaCode());
        savePatientReq.setHospitalId(card.getOrganCode());
        Date dob = null;
        try {
            dob = DateUtils.formatDate(birthStr);
        } catch (ParseException e) {
            log.error("患者出生日期解析异常", e);
            throw new RuntimeException("患者出生日期解析异常");
        }
        savePatientReq.setBirthdate(dob);
        card.setGender(gender);
        return savePatientReq;
    }

    /**
     * Looks up the electronic health card by credential number and reads ehealth_card_id from the
     * reply map; a missing key gives an empty string. A known id becomes the card number and is
     * matched against stored cards; if none matches, null is returned so the caller saves a new
     * card with that id. An unknown credential is registered first, and a reply without an id
     * returns HIS_REGISTER_CARD_WRONG.
     */
    private BaseResponse<CardDetailsInfoRespVO> getEhcCardDetailsInfoNew(RegisterCardReqVONew registerCardReqVO, CardEntity card) {
        Map<String, Object> ehcQueryResult = ehcQueryCard(registerCardReqVO.getCredNo());
        String ehealthCardId = Objects.toString(ehcQueryResult.get("ehealth_card_id"), "");
        if (!StringUtils.isEmpty(ehealthCardId)) {
            card.setCardNo(ehealthCardId);
            BaseResponse<CardDetailsInfoRespVO> cardDetails = getCardDetailsNew(card);
            if (cardDetails != null) {
                return cardDetails;
            }
        } else {                    //注册
            Map<String, Object> ehcRegisterResult = ehcRegisterCardNew(registerCardReqVO.getCredNo(), registerCardReqVO.getPatientName(), registerCardReqVO.getNationCode(), registerCardReqVO.getTel());
            String newEhealthCardId = Objects.toString(ehcRegisterResult.get("ehealth_card_id"), "");
            if (StringUtils.isEmpty(newEhealthCardId)) {
                return BaseResponse.error(CardErrorEnum.HIS_REGISTER_CARD_WRONG.getMsg());
            }
            card.setCardNo(newEhealthCardId);
        }
        return null;
    }

    /**
     * Builds a registration with a 32-character register number, a random UUID with its hyphens
     * removed, and the current local time as yyyyMMddHHmmss. It always declares id type
     * ID_CARD_CODE. Gender is derived from the credential number even on this path and left out
     * when none can be derived. The reply string is parsed into a fastjson JSONObject, which is a
     * Map.
     */
    private Map<String, Object> ehcRegisterCardNew(String credNo, String patientName, String nationCode, String tel) {
        EhcRegisterCardVO ehcRegisterCardVO = new EhcRegisterCardVO();
        ehcRegisterCardVO.setRegister_no(UUID.randomUUID().toString().replace("-", ""));
        String registerTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        ehcRegisterCardVO.setRegister_time(registerTime);
        ehcRegisterCardVO.setApply_type(CommonEnums.ApplyTypeEnum.app.getValue() + "");
        ehcRegisterCardVO.setId_type(ID_CARD_CODE);
        ehcRegisterCardVO.setId_no(credNo);
        ehcRegisterCardVO.setName(patientName);
        String genderStr = IdCardUtil.getGenderByIdCard(credNo);
        if (!StringUtils.isEmpty(genderStr)) {
            if ("M".equals(genderStr)) {
                ehcRegisterCardVO.setGender(CommonEnums.GenderTypeEnum.MALE.getValue() + "");
            } else {
                ehcRegisterCardVO.setGender(CommonEnums.GenderTypeEnum.FEMALE.getValue() + "");
            }
        }
        ehcRegisterCardVO.setQrcode_type(CommonEnums.QrcodeTypeEnum.DYNAMIC.getValue() + "");
        ehcRegisterCardVO.setNation(nationCode);
        ehcRegisterCardVO.setCellphone(tel);
        String ehcRequest = JSONObject.toJSONString(ehcRegisterCardVO);
        log.info("电子健康卡注册，请求入参：{}", ehcRequest);
        String ehcReturn = EhcmsUtil.sendMsg(appId, termID, EhcConstants.EHC_EHEALTHCARD_REGISTER, ehcRequest);
        log.info("电子健康卡注册，请求响应：{}", ehcReturn);
        return JSONObject.parseObject(ehcReturn);
    }

    /**
     * Same as getVirtualCardDetail except that the phone is not copied explicitly; it reaches the
     * card only through the earlier property copy from the request.
     */
    private BaseResponse<CardDetailsInfoRespVO> getVirtualCardDetailNew(RegisterCardReqVONew registerCardReqVO, CardEntity card) {
        card.setCardNo(registerCardReqVO.getCredNo());
        card.setOrganPmi(null);
        return getCardDetailsNew(card);
    }

    /**
     * Mirrors getAttendanceCardDetailsInfo with the New helpers: a card the HIS knows and whose
     * name matches is looked up locally, and an unknown one is registered through
     * hisRegisterCardNew. A null result tells the caller to save a new card.
     */
    private BaseResponse<CardDetailsInfoRespVO> getAttendanceCardDetailsInfoNew(RegisterCardReqVONew registerCardReqVO, CardEntity card) {
        //查询当前就诊卡是否在his注册过
        GatewayResponse<QueryCardInfoResVO> hisCardInfoResp = queryHisCardInfo(registerCardReqVO.getAppCode(), registerCardReqVO.getOrganCode(), null, registerCardReqVO.getCredNo(), registerCardReqVO.getCardTypeCode(), registerCardReqVO.getCredTypeCode(), registerCardReqVO.getPatientName());
        if (hisCardInfoResp.isSuccess() && hisCardInfoResp.getData() != null) {  //his卡查询成功
            BaseResponse<CardDetailsInfoRespVO> cardDetailsInfoRespVO = getAttendanceCardDetailsInfoRespVONew(registerCardReqVO, card, hisCardInfoResp);
            if (cardDetailsInfoRespVO != null) {
                return cardDetailsInfoRespVO;
            }
        } else { //his卡查询失败，就诊卡未注册过
            GatewayResponse<RegisteredCardResVO> hisRegisterResp = hisRegisterCardNew(registerCardReqVO);
            log.info("就诊卡注册返回信息：{}", JSON.toJSONString(hisRegisterResp));
            if (!hisRegisterResp.isSuccess() || null == hisRegisterResp.getData()) {
                String msg = MessageUtils.get(CardErrorEnum.HIS_REGISTER_CARD_WRONG.name());
                return BaseResponse.error(msg);
            }
            card.setCardNo(hisRegisterResp.getData().getCardNo());
            card.setOrganPmi(hisRegisterResp.getData().getPatientId());
        }
        return null;
    }

    /**
     * Differs from hisRegisterCard by taking birth date and gender from the request: the male
     * value sends M, the female value sends F, and anything else sends no sex. There is no
     * credential validation. Address parts are joined with nulls turned into empty strings, so
     * blank but non-null parts are kept, whereas hisRegisterCard skips them with isNotBlank.
     */
    private GatewayResponse<RegisteredCardResVO> hisRegisterCardNew(RegisterCardReqVONew registerCardReqVO) {

        RegisteredCardReqVO registeredCardBody = new RegisteredCardReqVO();
        registeredCardBody.setAddress(Objects.toString(registerCardReqVO.getProvinceName(), "")
                + Objects.toString(registerCardReqVO.getCityName(), "") + Objects.toString(registerCardReqVO.getCityAreaName(), "") + Objects.toString(registerCardReqVO.getDetailAddress(), ""));
        if (MZJH.equalsIgnoreCase(registerCardReqVO.getAppCode()) || YYHT.equalsIgnoreCase(registerCardReqVO.getAppCode())) {
            registeredCardBody.setCardNo(String.valueOf(System.currentTimeMillis()).substring(2));
        } else {
            registeredCardBody.setCardNo(registerCardReqVO.getCredNo());
        }
        registeredCardBody.setCardType(registerCardReqVO.getCardTypeCode());
        registeredCardBody.setCredNo(registerCardReqVO.getCredNo());
        registeredCardBody.setCredType(registerCardReqVO.getCredTypeCode());
        String birthStr = registerCardReqVO.getBirthStr();
        registeredCardBody.setDob(birthStr);
        registeredCardBody.setName(registerCardReqVO.getPatientName());
        registeredCardBody.setNation(registerCardReqVO.getNationCode());
        registeredCardBody.setOccupation(registerCardReqVO.getOccupationCode());
        registeredCardBody.setRegisterType(registerCardReqVO.getCredTypeCode());
        Short gender = registerCardReqVO.getGender();
        if (Objects.equals(gender, CommonEnums.GenderTypeEnum.MALE.getValue().shortValue())) {
            registeredCardBody.setSex("M");
        } else if (Objects.equals(gender, CommonEnums.GenderTypeEnum.FEMALE.getValue().shortValue())) {
            registeredCardBody.setSex("F");
        }
        registeredCardBody.setTelephone(registerCardReqVO.getTel());

        GatewayResponse<RegisteredCardResVO> hisReturn = new GatewayResponse<>();
        if (AppCodeEnum.NCEFYENUM.getCode().equals(registerCardReqVO.getAppCode())) {
            //调用南大二附院
            FrontRequest<RegisteredCardReqVO> frontRequest = new FrontRequest<>();
            frontRequest.setBody(registeredCardBody);
            frontRequest.setOrganCode(registerCardReqVO.getOrganCode());
            frontRequest.setChannel("byh-card");
            frontRequest.setChannelName("中卫佰医");
            frontRequest.setTransactionId(UUID.randomUUID().toString());
            ResponseEntity<FrontResponse> responseEntity = NCEFYRegisterCarInfo(frontRequest);
            //返回错误信息
            if (responseEntity.getBody().getCode().equals("0")) {
                // Only the message is copied and data stays null, which the caller turns into
                // HIS_REGISTER_CARD_WRONG.
                hisReturn.setMsg(responseEntity.getBody().getMessage());
                log.info("hisrReturn = {}", JSON.toJSONString(hisReturn));
                return hisReturn;
            }
            String result = JsonUtil.convertObject(responseEntity.getBody().getBody());
            NCEFYCardInfoResVo ncefyCardInfoResVo = JsonUtil.convertObject(result, NCEFYCardInfoResVo.class);
            GatewayResponse<RegisteredCardResVO> response = new GatewayResponse<>();
            RegisteredCardResVO registeredCardResVO = new RegisteredCardResVO();
            BeanUtils.copyProperties(ncefyCardInfoResVo, registeredCardResVO);
            response.setData(registeredCardResVO);
            response.setCode(responseEntity.getBody().getCode());
            response.setTransactionId(responseEntity.getBody().getTransactionId());
            response.setErrCode(responseEntity.getBody().getErrCode());
            response.setMsg(responseEntity.getBody().getMessage());
            hisReturn = response;
            log.info("南大二附院注册就诊卡，请求参数={},响应={}", JsonUtil.convertObject(frontRequest), JsonUtil.convertObject(hisReturn));
        } else {
            GatewayRequest<RegisteredCardReqVO> registerCardReq = new GatewayRequest<>();
            registerCardReq.setOrganCode(registerCardReqVO.getOrganCode());
            registerCardReq.setBody(registeredCardBody);
            registerCardReq.setChannel("byh-card");
            registerCardReq.setChannelName("中卫佰医");
            registerCardReq.setTransactionId(UUID.randomUUID().toString());
            hisReturn = hisServiceFeginClient.registerCardInfo(registerCardReq);
            log.info("HIS无卡注册，请求参数={},响应={}", JsonUtil.convertObject(registerCardReq), JsonUtil.convertObject(hisReturn));
        }
        return hisReturn;
    }

    /**
     * Runs the name check first, then copies the HIS card number, patient id and address before
     * matching a stored card.
     */
    private BaseResponse<CardDetailsInfoRespVO> getAttendanceCardDetailsInfoRespVONew(RegisterCardReqVONew registerCardReqVO
            , CardEntity card, GatewayResponse<QueryCardInfoResVO> hisCardInfoResp) {
        checkHisCardInfoAndBindCardInfoNew(hisCardInfoResp.getData(), registerCardReqVO);   // 核对卡信息
        card.setCardNo(hisCardInfoResp.getData().getCardNo());
        card.setOrganPmi(hisCardInfoResp.getData().getPatientId());
        card.setHisAddress(hisCardInfoResp.getData().getAddress());
        return getCardDetailsNew(card);
    }

    private Boolean checkHisCardInfoAndBindCardInfoNew(QueryCardInfoResVO hisCardInfo, RegisterCardReqVONew bindCardInfo) {
        if (!hisCardInfo.getName().equals(bindCardInfo.getPatientName())) {
            throw new CardRuntimeException(CardErrorEnum.BIND_CARD_PATIENT_NAME_WRONG);
        }
        return true;
    }

    /**
     * Matches a stored card by card number and organ code and, when found, updates only its phone
     * before saving. Unlike getCardDetails, it leaves nation, address and the patient record as
     * they were.
     */
    private BaseResponse<CardDetailsInfoRespVO> getCardDetailsNew(CardEntity card) {
        Optional<CardEntity> cardOp = cardRepository.findOneByCardNoAndOrganCode(card.getCardNo(), card.getOrganCode());
        if (cardOp.isPresent()) {
            CardEntity cardEntity = cardOp.get();
            cardEntity.setTel(card.getTel());
            cardRepository.save(cardEntity);
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfoNew(cardEntity);
            return BaseResponse.success(cardDetailsInfoRespVO);
        }
        return null;
    }

    /**
     * Copies properties and status only; no birth or age is derived from the credential, so the
     * response carries whatever birth the entity holds.
     */
    private CardDetailsInfoRespVO buildCardDetailsInfoNew(CardEntity card) {
        CardDetailsInfoRespVO cardDetailsInfoRespVO = new CardDetailsInfoRespVO();
        BeanUtils.copyProperties(card, cardDetailsInfoRespVO);
        cardDetailsInfoRespVO.setCardStatus((short) card.getStatus().ordinal());
        cardDetailsInfoRespVO.setCardStatusDesc(card.getStatus().getDesc());
        return cardDetailsInfoRespVO;
    }

    //获取出生日期以及性别
    private PersonInfoVO getBirthdayAndGender(RegisterCardReqVO registeredCardReqVO) {
        // Each of the three checks (validity, birth and gender) throws PARAM_CHECK_FAILD with the
        // same message, so the caller cannot tell which one failed. The gender kept is the raw M/F
        // string from IdCardUtil.
        log.info("获取出生日期和性别入参：{}", JSON.toJSONString(registeredCardReqVO));
        PersonInfoVO personInfoVO = new PersonInfoVO();
        if (!IdCardUtil.validateIdCard18(registeredCardReqVO.getCredNo())) {
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        String birthStr = IdCardUtil.getBirthByIdCard2(registeredCardReqVO.getCredNo());
        if (StringUtils.isEmpty(birthStr)) {
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        personInfoVO.setBirth(birthStr);
        String genderStr = IdCardUtil.getGenderByIdCard(registeredCardReqVO.getCredNo());
        if (StringUtils.isEmpty(genderStr)) {
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        personInfoVO.setGender(genderStr);
        log.info("航天获取出生日期和性别出参：{}", JSON.toJSONString(personInfoVO));
        return personInfoVO;
    }

    /**
     * Same query-then-register flow as getEhcCardDetailsInfoNew, but an existing stored card is
     * refreshed through getCardDetails, which also updates nation, address and the patient's
     * phone.
     */
    private BaseResponse<CardDetailsInfoRespVO> getEhcCardDetailsInfo(RegisterCardReqVO reqVO, CardEntity card) {
        Map<String, Object> ehcQueryResult = ehcQueryCard(reqVO.getCredNo());
        String ehealthCardId = Objects.toString(ehcQueryResult.get("ehealth_card_id"), "");
        if (!StringUtils.isEmpty(ehealthCardId)) {
            card.setCardNo(ehealthCardId);
            BaseResponse<CardDetailsInfoRespVO> cardDetails = getCardDetails(card);
            if (cardDetails != null) {
                return cardDetails;
            }
        } else {                    //注册
            Map<String, Object> ehcRegisterResult = ehcRegisterCard(reqVO.getCredNo(), reqVO.getPatientName(), reqVO.getNationCode(), reqVO.getTel());
            String newEhealthCardId = Objects.toString(ehcRegisterResult.get("ehealth_card_id"), "");
            if (StringUtils.isEmpty(newEhealthCardId)) {
                return BaseResponse.error(CardErrorEnum.HIS_REGISTER_CARD_WRONG.getMsg());
            }
            card.setCardNo(newEhealthCardId);
        }
        return null;
    }

    /**
     * Builds the same registration body as ehcRegisterCardNew and sends it as
     * EHC_EHEALTHCARD_REGISTER with the configured app and terminal ids.
     */
    private Map<String, Object> ehcRegisterCard(String credNo, String name, String nation, String cellPhone) {
        EhcRegisterCardVO ehcRegisterCardVO = new EhcRegisterCardVO();
        ehcRegisterCardVO.setRegister_no(UUID.randomUUID().toString().replace("-", ""));
        String registerTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        ehcRegisterCardVO.setRegister_time(registerTime);
        ehcRegisterCardVO.setApply_type(CommonEnums.ApplyTypeEnum.app.getValue() + "");
        ehcRegisterCardVO.setId_type(ID_CARD_CODE);
        ehcRegisterCardVO.setId_no(credNo);
        ehcRegisterCardVO.setName(name);
        String genderStr = IdCardUtil.getGenderByIdCard(credNo);
        if (!StringUtils.isEmpty(genderStr)) {
            if ("M".equals(genderStr)) {
                ehcRegisterCardVO.setGender(CommonEnums.GenderTypeEnum.MALE.getValue() + "");
            } else {
                ehcRegisterCardVO.setGender(CommonEnums.GenderTypeEnum.FEMALE.getValue() + "");
            }
        }
        ehcRegisterCardVO.setQrcode_type(CommonEnums.QrcodeTypeEnum.DYNAMIC.getValue() + "");
        ehcRegisterCardVO.setNation(nation);
        ehcRegisterCardVO.setCellphone(cellPhone);
        String ehcRequest = JSONObject.toJSONString(ehcRegisterCardVO);
        log.info("电子健康卡注册，请求入参：{}", ehcRequest);
        String ehcReturn = EhcmsUtil.sendMsg(appId, termID, EhcConstants.EHC_EHEALTHCARD_REGISTER, ehcRequest);
        log.info("电子健康卡注册，请求响应：{}", ehcReturn);
        return JSONObject.parseObject(ehcReturn);
    }

    /**
     * Queries by credential number with the id type fixed to ID_CARD_CODE. Callers read
     * ehealth_card_id from the returned map and treat an absent or null value as no card.
     */
    private Map<String, Object> ehcQueryCard(String credNo) {
        EhcFindCardVO ehcFindCard = new EhcFindCardVO();
        ehcFindCard.setId_no(credNo);
        ehcFindCard.setId_type(ID_CARD_CODE);
        String ehcRequest = JSONObject.toJSONString(ehcFindCard);
        log.info("电子健康卡查询，请求入参：{}", ehcRequest);
        String ehcReturn = EhcmsUtil.sendMsg(appId, termID, EhcConstants.EHC_EHEALTHCARD_QUERY, ehcRequest);
        log.info("电子健康卡查询，请求响应：{}", ehcReturn);
        return JSONObject.parseObject(ehcReturn);
    }

    @Override
    public BaseResponse<?> ehcRegister() {
        // Sends one registration with fixed identity values, prints the request and the reply to
        // standard output, and returns the parsed reply as success whatever it contains.
        EhcRegisterCardVO ehcRegisterCardVO = new EhcRegisterCardVO();
        ehcRegisterCardVO.setRegister_no(UUID.randomUUID().toString().replace("-", ""));
        String registerTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        ehcRegisterCardVO.setRegister_time(registerTime);
        ehcRegisterCardVO.setApply_type(CommonEnums.ApplyTypeEnum.app.getValue() + "");
        ehcRegisterCardVO.setId_type(ID_CARD_CODE);
        ehcRegisterCardVO.setId_no("110101199001010000");
        ehcRegisterCardVO.setName("测试用户");
        ehcRegisterCardVO.setGender(CommonEnums.GenderTypeEnum.MALE.getValue() + "");
        ehcRegisterCardVO.setQrcode_type(CommonEnums.QrcodeTypeEnum.DYNAMIC.getValue() + "");
        ehcRegisterCardVO.setNation("01");
        ehcRegisterCardVO.setCellphone("13800000000");
        String ehcRequest = JSONObject.toJSONString(ehcRegisterCardVO);
        System.out.println(ehcRequest);
        String ehcReturn = EhcmsUtil.sendMsg(appId, termID, EhcConstants.EHC_EHEALTHCARD_REGISTER, ehcRequest);
        System.out.println(ehcReturn);

        return BaseResponse.success(JSONObject.parseObject(ehcReturn));
    }

    @Override
    public BaseResponse<?> saveOrEdit(List<CardDetailsInfoRespVO> reqVO) {

        // For each entry, a stored card with the same card number and organ code only has its
        // phone replaced. Otherwise a new NORMAL card is saved from the entry's same-named
        // properties, keeping any ids the entry carries under matching property names. Entries are
        // saved one at a time in list order, and an empty list does nothing and returns success.
        for (CardDetailsInfoRespVO cardDetailsInfoRespVO : reqVO) {
            Optional<CardEntity> cardOp = cardRepository.findOneByCardNoAndOrganCode(cardDetailsInfoRespVO.getCardNo(), cardDetailsInfoRespVO.getOrganCode());
            if (cardOp.isPresent()) {
                CardEntity cardEntityOld = cardOp.get();
                cardEntityOld.setTel(cardDetailsInfoRespVO.getTel());
                log.info("update cardInfo=" + JSONObject.toJSONString(cardEntityOld));
                cardRepository.save(cardEntityOld);
            } else {
                CardEntity cardEntity = new CardEntity();
                BeanUtils.copyProperties(cardDetailsInfoRespVO, cardEntity);
                cardEntity.setStatus(CardStatusEnums.NORMAL);
                log.info("save cardInfo =" + JSONObject.toJSONString(cardEntity));
                cardRepository.save(cardEntity);
            }
        }
        return BaseResponse.success();
    }

    /**
     * 航天中心医院卡服务
     */
    @Override
    @Transactional
    public BaseResponse<List<CardDetailsInfoRespVO>> hybindListCard(RegisterCardReqVO reqVO) {
        // Requires a valid 18-digit ID and derives the birth date and gender from it. The gender
        // goes to the hospital as a Chinese label for male or female and is set on the request as
        // its numeric value; a gender that cannot be derived leaves the label empty and sets the
        // unknown value. Because the method is @Transactional, a runtime exception thrown later,
        // such as a failed card check, marks the Spring transaction for rollback.
        log.info("航天中心医院卡服务入参：{}", JsonUtil.convertObject(reqVO));
        if (!IdCardUtil.validateIdCard18(reqVO.getCredNo())) {
            log.warn("身份证验证失败[{}],卡信息[{}]", JsonUtil.convertObject(reqVO), reqVO.getCredNo());
            throw new CardRuntimeException(CardErrorEnum.PARAM_CHECK_FAILD, "您输入的证件号有误，请重新输入");
        }
        String genderStr = "";
        String birthStr = IdCardUtil.getBirthByIdCard2(reqVO.getCredNo());
        String genderByIdCard = IdCardUtil.getGenderByIdCard(reqVO.getCredNo());
        if ("M".equals(genderByIdCard)) {
            genderStr = "男";
            reqVO.setGender(CommonEnums.GenderTypeEnum.MALE.getValue().shortValue());
        } else if ("F".equals(genderByIdCard)) {
            genderStr = "女";
            reqVO.setGender(CommonEnums.GenderTypeEnum.FEMALE.getValue().shortValue());
        } else {
            reqVO.setGender(CommonEnums.GenderTypeEnum.UNKNOWNGENDER.getValue().shortValue());
        }
        return hyBindCard(reqVO, birthStr, genderStr);
    }

    /**
     * 航天中心医院卡服务（带证件字段）：出生日期与性别取自请求，非身份证证件也可绑卡
     */
    @Override
    @Transactional
    public BaseResponse<List<CardDetailsInfoRespVO>> hyNewbindListCard(RegisterCardReqVO reqVO) {
        // Takes the birth date and numeric gender from the request, without a credential check, so
        // non-ID credentials can bind. Only the male and female values map to labels; anything
        // else sends an empty sex.
        log.info("航天中心医院卡服务（带证件字段）入参：{}", JsonUtil.convertObject(reqVO));
        String genderStr = "";
        if (Objects.equals(reqVO.getGender(), CommonEnums.GenderTypeEnum.MALE.getValue().shortValue())) {
            genderStr = "男";
        } else if (Objects.equals(reqVO.getGender(), CommonEnums.GenderTypeEnum.FEMALE.getValue().shortValue())) {
            genderStr = "女";
        }
        return hyBindCard(reqVO, reqVO.getBirthStr(), genderStr);
    }

    /**
     * Runs verification first, then fetches the card record with the fund type returned by
     * verification, creates the platform patient once, and adds one entry per record after
     * checking its credential number and name. A null verification, a result other than the
     * accepted ones, or an empty card list all return the same error message, so callers cannot
     * tell them apart.
     */
    private BaseResponse<List<CardDetailsInfoRespVO>> hyBindCard(RegisterCardReqVO reqVO, String birthStr, String genderStr) {
        // 先校验用户输入的就诊卡、身份证、姓名，校验通过后才获取就诊卡信息
        HYCardVerificationResponse hyCardVerificationResponse = hyCheckCard(birthStr, reqVO.getCredNo(), reqVO.getCardNo(), reqVO.getCardTypeCode(), reqVO.getPatientName(), genderStr);
        //只有result为1或-2时视为校验通过
        if (null == hyCardVerificationResponse || (!"1".equals(hyCardVerificationResponse.getResult()) && !"-2".equals(hyCardVerificationResponse.getResult()))) {
            return BaseResponse.error("未查询到卡信息或校验失败");
        }
        //验证通过后获取卡信息
        List<CardDetailsInfoRespVO> list = new ArrayList<>();
        List<HYCardInfoResVo> hyCardInfoResVos = hyGetCardMsg(reqVO, birthStr, genderStr, hyCardVerificationResponse.getFundType());
        if (null != hyCardInfoResVos && hyCardInfoResVos.size() > 0) {
            CardEntity card = new CardEntity();
            BeanUtils.copyProperties(reqVO, card);
            String patientId = getPatientId(reqVO, card);
            for (HYCardInfoResVo hyCardInfoResVo : hyCardInfoResVos) {
                // Throws on a mismatching credential or name, which ends the whole bind even
                // though the patient was created just before.
                checkHyCardMsg(hyCardInfoResVo, reqVO);
                String cardNO = hyCardInfoResVo.getCardNO();
                String address = hyCardInfoResVo.getAddress();
                String cardTypeCode = reqVO.getCardTypeCode();

                hyInitCard(reqVO, list, patientId, cardNO, cardTypeCode, address);
            }
            return BaseResponse.success(list);
        }
        return BaseResponse.error("未查询到卡信息或校验失败");
    }

    /**
     * Compares the request credential and name exactly against the hospital record. The credential
     * is checked first, so a record wrong in both reports BIND_CARD_CRED_WRONG.
     */
    private Boolean checkHyCardMsg(HYCardInfoResVo hyCardInfoResVo, RegisterCardReqVO reqVO) {
        if (!reqVO.getCredNo().equals(hyCardInfoResVo.getIdNO())) {
            throw new CardRuntimeException(CardErrorEnum.BIND_CARD_CRED_WRONG);
        }
        if (!reqVO.getPatientName().equals(hyCardInfoResVo.getName())) {
            throw new CardRuntimeException(CardErrorEnum.BIND_CARD_PATIENT_NAME_WRONG);
        }
        return true;
    }

    /**
     * Posts the identity, card number and type, and fund type to getCardInfo with hospFlag 0, and
     * parses the reply body as a single HYCardInfoResVo. The list therefore holds at most one
     * record, and none when parsing yields null.
     */
    private List<HYCardInfoResVo> hyGetCardMsg(RegisterCardReqVO reqVO, String birthStr, String genderStr, String fundType) {
        HYCardInfoReqVo hyCardInfoReqVo = new HYCardInfoReqVo();
        hyCardInfoReqVo.setBirthDay(birthStr);
        hyCardInfoReqVo.setHospFlag("0");
        hyCardInfoReqVo.setIdCard(reqVO.getCredNo());
        hyCardInfoReqVo.setMarkNO(reqVO.getCardNo());
        hyCardInfoReqVo.setMarkType(reqVO.getCardTypeCode());
        hyCardInfoReqVo.setFundType(fundType);
        hyCardInfoReqVo.setName(reqVO.getPatientName());
        hyCardInfoReqVo.setSex(genderStr);

        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(hyCardInfoReqVo);
        String reqUrl = htzxBaseCloudUrl.concat("/hyt-his/api/v1/card/getCardInfo");
        log.info("航天中心医院调用前置机获取卡信息url:{},入参：{}", reqUrl, JsonUtil.convertObject(frontRequest));
        RestTemplate restTemplate = new RestTemplate();
        ResponseEntity<FrontResponse> response = restTemplate.postForEntity(reqUrl, frontRequest, FrontResponse.class);
        log.info("航天中心医院调用前置机获取卡信息返参：{}", JsonUtil.convertObject(response.getBody()));
        String result = JsonUtil.convertObject(response.getBody().getBody());
        HYCardInfoResVo hyCardInfoResVo = JsonUtil.convertObject(result, HYCardInfoResVo.class);
        List<HYCardInfoResVo> list = new ArrayList<>();
        if (null != hyCardInfoResVo) {
            list.add(hyCardInfoResVo);
        }

        return list;

    }

    //验证卡
    private HYCardVerificationResponse hyCheckCard(String birthday, String idCard, String MarkNo, String MarkType, String name, String sex) {
        // Posts the identity and the entered card number and type to cardVerification with
        // hospFlag 0, and parses the reply body as the verification result, whose result code and
        // fund type hyBindCard reads.
        HYCardVerificationRequest hyCardVerificationRequest = new HYCardVerificationRequest();
        hyCardVerificationRequest.setBirthday(birthday);
        hyCardVerificationRequest.setHospFlag("0");
        hyCardVerificationRequest.setIdCard(idCard);
        hyCardVerificationRequest.setMarkNO(MarkNo);
        hyCardVerificationRequest.setMarkType(MarkType);
        hyCardVerificationRequest.setName(name);
        hyCardVerificationRequest.setSex(sex);
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(hyCardVerificationRequest);
        String reqUrl = htzxBaseCloudUrl.concat("/hyt-his/api/v1/card/cardVerification");
        log.info("航天中心医院调用前置机校验卡信息url:{},入参：{}", reqUrl, JsonUtil.convertObject(frontRequest));
        RestTemplate restTemplate = new RestTemplate();
        ResponseEntity<FrontResponse> response = restTemplate.postForEntity(reqUrl, frontRequest, FrontResponse.class);
        log.info("航天中心医院调用前置机校验卡信息返参：{}", JsonUtil.convertObject(response.getBody()));
        String result = JsonUtil.convertObject(response.getBody().getBody());
        return JsonUtil.convertObject(result, HYCardVerificationResponse.class);
    }

    /**
     * Builds one card from the request. Type 0 stores the hospital card number as both card number
     * and organPmi; type 3 keeps the entered card number and stores the hospital number as
     * organPmi; any other type keeps both values, and the name, as copied from the request. The
     * card is not saved here; when a stored row with the same card number and organ code exists,
     * that row is returned instead.
     */
    private void hyInitCard(RegisterCardReqVO reqVO, List<CardDetailsInfoRespVO> list, String patientId, String cardNO, String cardTypeCode, String address) {
        CardEntity card = new CardEntity();
        BeanUtils.copyProperties(reqVO, card);
        card.setDetailAddress(address);
        card.setCardTypeCode(cardTypeCode);
        card.setRegisterResource("htzx");
        card.setGender(reqVO.getGender());
        card.setStatus(CardStatusEnums.NORMAL);
        if ("0".equals(cardTypeCode)) {
            card.setCardTypeName("门诊卡");
            //用平台卡id（门诊卡）存储卡信息
            card.setCardNo(cardNO);
            //用organPmi存储医院卡id
            card.setOrganPmi(cardNO);
        } else if ("3".equals(cardTypeCode)) {
            card.setCardTypeName("医保卡");
            //用用户输入的卡号存储卡信息
            card.setCardNo(reqVO.getCardNo());
            //用organPmi存储医院卡id
            card.setOrganPmi(cardNO);
        }
        card.setPatientId(patientId);
        card.setCardId(String.valueOf(uniqueID.nextId()));
        BaseResponse<CardDetailsInfoRespVO> cardDetails = getZrCardDetails(card);
        if (null == cardDetails) {
            CardDetailsInfoRespVO cardDetailsInfoRespVO = buildCardDetailsInfo(card);
            list.add(cardDetailsInfoRespVO);
        } else {
            list.add(cardDetails.getData());
        }
        log.info("card info ={}", JSONObject.toJSONString(list));
    }

    //南大二附院获取卡信息
    private ResponseEntity<FrontResponse> NCEFYGetCardInfo(FrontRequest<QueryCardReqVo> queryCardReqVo) {
        // Posts to the NCEFY card query endpoint with a new RestTemplate per call. HTTP error
        // statuses throw from postForEntity, and the caller reads the FrontResponse body.
        RestTemplate template = new RestTemplate();
        String url = ncefyBaseCloudUrl + "/card/query";
        ResponseEntity<FrontResponse> responseEntity = template.postForEntity(url, queryCardReqVo, FrontResponse.class);
        log.info("南大二附院返回的卡信息：{}", JSON.toJSONString(responseEntity));
        return responseEntity;
    }

    //南大二附院注册就诊卡
    private ResponseEntity<FrontResponse> NCEFYRegisterCarInfo(FrontRequest<RegisteredCardReqVO> registeredCardReqVO) {
        // Posts a registration to the NCEFY register endpoint. Callers treat a body code of 0 as
        // failure and otherwise parse the inner body as NCEFYCardInfoResVo.
        RestTemplate template = new RestTemplate();
        String url = ncefyBaseCloudUrl + "/card/register";
        ResponseEntity<FrontResponse> responseEntity = template.postForEntity(url, registeredCardReqVO, FrontResponse.class);
        log.info("南大二附院注册就诊卡返回信息：{}", JSON.toJSONString(responseEntity));
        return responseEntity;
    }

    //航天在线建档
    private ResponseEntity<FrontResponse> HytRegisterCardOnLine(FrontRequest<HytRegisterCardReqVO> hytRegisterCardReq) {
        // Posts the online registration to the hyt-his register endpoint under htzxBaseCloudUrl;
        // hytRegisterCard checks the reply code against HYTFAILCODE.
        RestTemplate template = new RestTemplate();
        String url = htzxBaseCloudUrl + "/hyt-his/api/v1/card/register";
        log.info("航天注册就诊卡URL：{},入参:{}", url, JSON.toJSON(hytRegisterCardReq));
        ResponseEntity<FrontResponse> responseEntity = template.postForEntity(url, hytRegisterCardReq, FrontResponse.class);
        log.info("航天注册就诊卡返回信息：{}", JSON.toJSONString(responseEntity));
        return responseEntity;
    }

}
