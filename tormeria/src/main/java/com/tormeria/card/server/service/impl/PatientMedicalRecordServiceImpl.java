/*
 * Lists, reads and saves patient medical records together with their linked pictures. Listing
 * hands the request straight to the record mapper. The detail read copies the record onto a VO,
 * loads its pictures by record id, groups them by picture type and attaches only the
 * disease-picture group, each picture labelled with that type's display name. Saving fills the
 * patient's ID card number and name from the patient table, inserts the record and then inserts
 * each picture. Each picture takes the record id read from the entity after that insert, so the
 * record must be inserted before its pictures.
 */
package com.tormeria.card.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.card.common.model.PsPatientEntity;
import com.tormeria.card.common.vo.PatientDiseasePictureVo;
import com.tormeria.card.common.vo.PatientMedicalRecordDetailVO;
import com.tormeria.card.common.vo.SavePatientMedicalRecordReqVO;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordReqVo;
import com.tormeria.card.common.vo.ServicePkgPatientMedicalRecordResVo;
import com.tormeria.card.server.common.MedicalPictureTypeEnum;
import com.tormeria.card.server.exception.CardRuntimeException;
import com.tormeria.card.server.pojo.entity.PatientMedicalPictureEntity;
import com.tormeria.card.server.pojo.entity.PatientMedicalRecordEntity;
import com.tormeria.card.server.repository.IPatientInfoMapper;
import com.tormeria.card.server.repository.PatientMedicalPictureMapper;
import com.tormeria.card.server.repository.PatientMedicalRecordMapper;
import com.tormeria.card.server.service.PatientMedicalRecordService;
import com.tormeria.framework.response.IError;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description: 服务包患者病例模块 servceImpl
 */
@Service
public class PatientMedicalRecordServiceImpl implements PatientMedicalRecordService {
    private static final Logger log  = LoggerFactory.getLogger(PatientMedicalRecordServiceImpl.class);

    /**
     * Record mapper that serves the list query, the primary-key lookup and the insert of records.
     */
    @Autowired
    private PatientMedicalRecordMapper patientMedicalRecordMapper;
    /**
     * Picture mapper that loads the pictures of one record and inserts each new picture.
     */
    @Autowired
    private PatientMedicalPictureMapper patientMedicalPictureMapper;
    /**
     * Patient lookup used only by the save path to copy the patient's name and ID card number onto
     * the record.
     */
    @Autowired
    private IPatientInfoMapper patientInfoMapper;

    @Override
    public List<ServicePkgPatientMedicalRecordResVo> getServicePkgPatientMedicalRecordList(ServicePkgPatientMedicalRecordReqVo servicePkgPatientMedicalRecordReqVo) {
        //查询病例列表数据
        return patientMedicalRecordMapper.getServicePkgPatientMedicalRecordList(servicePkgPatientMedicalRecordReqVo);
    }

    @Override
    public PatientMedicalRecordDetailVO getPatientMedicalRecordDetailById(Long id) {
        // A missing id ends the call with DATA_NOT_EXIST before any picture is queried.
        PatientMedicalRecordEntity patientMedicalRecordEntity = patientMedicalRecordMapper.selectByPrimaryKey(id);
        if (patientMedicalRecordEntity == null) {
            throw new CardRuntimeException(IError.DATA_NOT_EXIST);
        }
        PatientMedicalRecordDetailVO patientMedicalRecordDetailVO = new PatientMedicalRecordDetailVO();
        // Only properties whose names and types match are copied, so the picture list is filled
        // separately below.
        BeanUtils.copyProperties(patientMedicalRecordEntity,patientMedicalRecordDetailVO);
        //根据病例Id查询所有病例关联图片
        List<PatientMedicalPictureEntity> patientMedicalPictureEntityList = patientMedicalPictureMapper.getPatientMedicalPictureByMedicalRecordId(id);
        // A record with no pictures returns at once with only the copied record fields set.
        if (CollectionUtils.isEmpty(patientMedicalPictureEntityList)){
            return patientMedicalRecordDetailVO;
        }
        // Pictures of types A, A and B give {A:[p1,p2], B:[p3]}; a picture with a null type makes
        // groupingBy throw a NullPointerException.
        Map<Integer, List<PatientMedicalPictureEntity>> patientMedicalPictureEntityMap = patientMedicalPictureEntityList.stream().collect(Collectors.groupingBy(PatientMedicalPictureEntity::getMedicalPictureType));
        //按照关联图片 medicalPictureType 图片类别进行分类，返回不同数据
        patientMedicalPictureEntityMap.keySet().forEach((medicalPictureType)->{
            // 如果图片类别为病例图片
            if (MedicalPictureTypeEnum.DISEASE_PICTURE_TYPE.getValue().equals(medicalPictureType)){
                // Only the disease-picture group is converted and attached, so pictures of any
                // other type are dropped from the result.
                List<PatientDiseasePictureVo> patientDiseasePictureVoList = getPatientDiseasePictureVoList(patientMedicalPictureEntityMap, medicalPictureType);
                //封装返回数据
                patientMedicalRecordDetailVO.setPatientDiseasePictureVoList(patientDiseasePictureVoList);
            }
        });
        return  patientMedicalRecordDetailVO;
    }

    @Override
    public Long savePatientMedicalRecord(SavePatientMedicalRecordReqVO patientMedicalRecordReqVO) {
        // The whole request is logged as JSON before the patient is checked, so requests that fail
        // are logged too.
        log.info("保存患者病例入参：{}", JSON.toJSONString(patientMedicalRecordReqVO));
        //新增病例记录
        PatientMedicalRecordEntity patientMedicalRecordEntity = new PatientMedicalRecordEntity();
        // Request fields with matching names, including the patient id, are copied onto the new
        // record entity.
        BeanUtils.copyProperties(patientMedicalRecordReqVO,patientMedicalRecordEntity);
        //查询患者信息
        PsPatientEntity psPatientEntity = patientInfoMapper.findByPatientId(patientMedicalRecordReqVO.getPatientId());
        // An unknown patient throws DATA_NOT_EXIST before anything is inserted, so no record or
        // picture is written.
        if (psPatientEntity == null) {
            throw new CardRuntimeException(IError.DATA_NOT_EXIST);
        }
        // 获取身份证号
        patientMedicalRecordEntity.setPatientIdCard(psPatientEntity.getCredNo());
        // 获取患者姓名
        patientMedicalRecordEntity.setPatientName(psPatientEntity.getPatientName());
        // The picture loop below and the return value both read the record id from this entity
        // after this call.
        patientMedicalRecordMapper.insertSelective(patientMedicalRecordEntity);
        //新增病例关联图片
        List<PatientDiseasePictureVo> patientDiseasePictureVoList = patientMedicalRecordReqVO.getPatientDiseasePictureVoList();
        // A null or empty picture list saves the record alone.
        if (!CollectionUtils.isEmpty(patientDiseasePictureVoList)){
            patientDiseasePictureVoList.forEach((patientDiseasePictureVo)->{
                //患者关联图片实体
                PatientMedicalPictureEntity patientMedicalPictureEntity = new PatientMedicalPictureEntity();
                // Each picture's own fields are copied first, and the record id set next ties the
                // picture to the new record.
                BeanUtils.copyProperties(patientDiseasePictureVo, patientMedicalPictureEntity);
                //病例关联Id
                patientMedicalPictureEntity.setMedicalRecordId(patientMedicalRecordEntity.getId());
                // Each picture is a separate insert.
                patientMedicalPictureMapper.insertSelective(patientMedicalPictureEntity);
            });
        }
        // Returns the same record id that was given to the pictures.
        return patientMedicalRecordEntity.getId();
    }

    /**
     * 获取病例图片返回 list
     */
    private List<PatientDiseasePictureVo> getPatientDiseasePictureVoList(Map<Integer, List<PatientMedicalPictureEntity>> patientMedicalPictureEntityMap,Integer medicalPictureType) {
        //取出该图片类别的数据
        List<PatientMedicalPictureEntity> patientDiseasePictureEntityList = patientMedicalPictureEntityMap.get(medicalPictureType);
        //转换为病例图片返回数据
        return patientDiseasePictureEntityList.stream().map((patientMedicalPictureEntity -> {
            // The caller always passes a key taken from the map's key set, so the lookup above
            // finds a list; each picture keeps its copied fields and gets the disease type's
            // display name.
            PatientDiseasePictureVo patientDiseasePictureVo = new PatientDiseasePictureVo();
            BeanUtils.copyProperties(patientMedicalPictureEntity, patientDiseasePictureVo);
            patientDiseasePictureVo.setMedicalPictureTypeName(MedicalPictureTypeEnum.DISEASE_PICTURE_TYPE.getDisplay());
            return patientDiseasePictureVo;
        })).collect(Collectors.toList());
    }
}
