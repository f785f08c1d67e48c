/*
 * Reads, creates and updates patient records through IPatientInfoMapper and links patients to a
 * hospital and app through IPatientHospitalRelationMapper, wrapping each answer in BaseResponse.
 * findPatientInfo and both credential lookups go through patientInfo, which turns a missing row
 * into a DATA_NOT_EXIST error and otherwise copies matching properties onto the response VO.
 * savePatientInfo runs in one transaction: it reuses a patient found by credential number and
 * type, or creates one with an ID from UniqueID, then adds the hospital relation only when none
 * exists. Both write methods answer with just the patient ID through basePatient.
 */
package com.tormeria.card.server.service.impl;

import com.tormeria.card.common.model.PsPatientEntity;
import com.tormeria.card.common.model.PsPatientHospitalRelationEntity;
import com.tormeria.card.common.vo.BasePatientRespVO;
import com.tormeria.card.common.vo.GetPatientInfoByCrednoAndTypeReqVO;
import com.tormeria.card.common.vo.GetPatientInfoByCrednoReqVO;
import com.tormeria.card.common.vo.PatientInfoListReqVO;
import com.tormeria.card.common.vo.PatientInfoListRespVO;
import com.tormeria.card.common.vo.PatientInfoReqVO;
import com.tormeria.card.common.vo.PatientInfoRespVO;
import com.tormeria.card.common.vo.SavePatientInfoReqVo;
import com.tormeria.card.common.vo.UpdatePatientInfoReqVO;
import com.tormeria.card.server.common.CommonEnums;
import com.tormeria.card.server.config.UniqueID;
import com.tormeria.card.server.repository.IPatientHospitalRelationMapper;
import com.tormeria.card.server.repository.IPatientInfoMapper;
import com.tormeria.card.server.service.IPatienInfoService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 患者基础信息服务：ps_patient 与 ps_patient_hospital_relation
 */
@Service
public class PatientInfoServiceImpl implements IPatienInfoService {

    private static final Logger log = LoggerFactory.getLogger(PatientInfoServiceImpl.class);

    @Autowired
    private IPatientInfoMapper patientInfoMapper;

    @Autowired
    private IPatientHospitalRelationMapper patientHospitalRelationMapper;

    @Autowired
    private UniqueID uniqueID;

    @Override
    public BaseResponse<BasePatientRespVO> updatePatientInfo(UpdatePatientInfoReqVO reqVO) {
        // Loads first, so an unknown patientId ends in a DATA_NOT_EXIST error before anything is
        // written.
        PsPatientEntity patient = patientInfoMapper.findByPatientId(reqVO.getPatientId());
        if (patient == null) {
            log.warn("患者不存在,patientId={}", reqVO.getPatientId());
            return BaseResponse.error(IError.DATA_NOT_EXIST, "患者不存在");
        }
        // Spring's copy takes every same-named, type-compatible property from the request, nulls
        // included, so a field left null in the request clears that value on the loaded entity
        // before update.
        BeanUtils.copyProperties(reqVO, patient);
        patientInfoMapper.update(patient);
        return BaseResponse.success(basePatient(patient));
    }

    @Override
    public BaseResponse<PatientInfoRespVO> findPatientInfo(PatientInfoReqVO reqVo) {
        return patientInfo(patientInfoMapper.findByPatientId(reqVo.getPatientId()));
    }

    @Override
    public BaseResponse<List<PatientInfoListRespVO>> listPatientInfo(PatientInfoListReqVO reqVo) {
        // Each entity returned for the given IDs becomes a new list VO by property copying; the
        // list's size and order are whatever findByIds returns.
        List<PatientInfoListRespVO> list = patientInfoMapper.findByIds(reqVo.getPatientIds()).stream().map(patient -> {
            PatientInfoListRespVO respVO = new PatientInfoListRespVO();
            BeanUtils.copyProperties(patient, respVO);
            return respVO;
        }).collect(Collectors.toList());
        return BaseResponse.success(list);
    }

    /**
     * 按证件号与证件类型查找患者，没有则新建；并记录患者与该医院、应用的关系
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<BasePatientRespVO> savePatientInfo(SavePatientInfoReqVo reqVo) {
        // Credential number and type together identify a patient, so the same number under another
        // type is not found and leads to a new patient. With rollbackFor Exception, a failing
        // relation save also undoes a patient created here.
        PsPatientEntity patient = patientInfoMapper.findByCredNoAndCredTypeCode(reqVo.getCredNo(), reqVo.getCredTypeCode());
        if (patient == null) {
            patient = new PsPatientEntity();
            // Only a new patient takes request data, with the UniqueID value as a string; an
            // existing patient keeps its stored fields even when the request differs.
            patient.setPatientId(String.valueOf(uniqueID.nextId()));
            patient.setPatientName(reqVo.getName());
            patient.setCredNo(reqVo.getCredNo());
            patient.setCredTypeCode(reqVo.getCredTypeCode());
            patient.setSexCode(reqVo.getGender());
            patient.setDob(reqVo.getBirthdate());
            patient.setProvinceCode(reqVo.getProvinceCode());
            patient.setCityCode(reqVo.getCityCode());
            patient.setCityAreaCode(reqVo.getCityAreaCode());
            patient.setTel(reqVo.getContactMobile());
            patient.setRegisterSource(reqVo.getChannelCode());
            patientInfoMapper.save(patient);
            log.info("新建患者,patientId={}", patient.getPatientId());
        }
        // The relation is keyed by patient, hospital and app: a repeat call with the same three
        // adds no second relation, while a new hospital or app for a known patient adds one.
        if (patientHospitalRelationMapper.findByPatientId(patient.getPatientId(), reqVo.getHospitalId(), reqVo.getAppCode()) == null) {
            PsPatientHospitalRelationEntity relation = new PsPatientHospitalRelationEntity();
            relation.setPatientId(patient.getPatientId());
            relation.setHospitalId(reqVo.getHospitalId());
            relation.setAppCode(reqVo.getAppCode());
            patientHospitalRelationMapper.save(relation);
        }
        return BaseResponse.success(basePatient(patient));
    }

    @Override
    public BaseResponse<PatientInfoRespVO> getPatientInfoBycredNo(GetPatientInfoByCrednoReqVO reqVO) {
        // The credential type is fixed to the resident identity card, so a number stored under
        // another type is not found here; getpatientinfobycrednoAndType takes the type from the
        // request instead.
        return patientInfo(patientInfoMapper.findByCredNoAndCredTypeCode(reqVO.getCredNo(),
                CommonEnums.IdCardTypeEnum.RESIDENTIDENTITYCARD.getValue()));
    }

    @Override
    public BaseResponse<PatientInfoRespVO> getpatientinfobycrednoAndType(GetPatientInfoByCrednoAndTypeReqVO reqVO) {
        return patientInfo(patientInfoMapper.findByCredNoAndCredTypeCode(reqVO.getCredNo(), reqVO.getCredTypeCode()));
    }

    @Override
    public BaseResponse<String> getPhoneByPatientId(String patientId) {
        PsPatientEntity patient = patientInfoMapper.findByPatientId(patientId);
        if (patient == null) {
            return BaseResponse.error(IError.DATA_NOT_EXIST, "患者不存在");
        }
        // The stored tel is passed as it is, so a patient without a phone still gets a success
        // response.
        return BaseResponse.success(patient.getTel());
    }

    /**
     * A null patient means not found; otherwise same-named properties are copied onto a fresh VO.
     */
    private BaseResponse<PatientInfoRespVO> patientInfo(PsPatientEntity patient) {
        if (patient == null) {
            return BaseResponse.error(IError.DATA_NOT_EXIST, "患者不存在");
        }
        PatientInfoRespVO respVO = new PatientInfoRespVO();
        BeanUtils.copyProperties(patient, respVO);
        return BaseResponse.success(respVO);
    }

    private BasePatientRespVO basePatient(PsPatientEntity patient) {
        BasePatientRespVO respVO = new BasePatientRespVO();
        respVO.setPatientId(patient.getPatientId());
        return respVO;
    }
}
