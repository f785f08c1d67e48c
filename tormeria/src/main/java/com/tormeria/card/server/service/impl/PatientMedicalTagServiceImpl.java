/*
 * Lists, adds and deletes tags on patient medical records. Listing hands the request straight to
 * the mapper. Saving first looks for a tag with the same name, patient id and business code and
 * throws the checked PatientException if one exists; otherwise it copies the request onto a new
 * entity and inserts it. Deleting removes a tag by primary key alone.
 */
package com.tormeria.card.server.service.impl;

import com.tormeria.card.common.vo.DeletePatientMedicalTagReqVo;
import com.tormeria.card.common.vo.PatientMedicalTagReqVO;
import com.tormeria.card.common.vo.PatientMedicalTagResVO;
import com.tormeria.card.common.vo.SavePatientMedicalTagReqVo;
import com.tormeria.card.server.exception.PatientException;
import com.tormeria.card.server.pojo.entity.PatientMedicalTagsEntity;
import com.tormeria.card.server.repository.PatientMedicalTagsMapper;
import com.tormeria.card.server.service.PatientMedicalTagService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 服务包患者病例标签模块 servceImpl
 */
@Service
public class PatientMedicalTagServiceImpl implements PatientMedicalTagService {
    private static final Logger log  = LoggerFactory.getLogger(PatientMedicalTagServiceImpl.class);

    @Autowired
    private PatientMedicalTagsMapper  patientMedicalTagsMapper;

    @Override
    public List<PatientMedicalTagResVO> getPatientMedicalTagList(PatientMedicalTagReqVO patientMedicalTagReqVO) {
        //查询病例标签列表数据
        return patientMedicalTagsMapper.getPatientMedicalTagList(patientMedicalTagReqVO);
    }

    @Override
    public void savePatientMedicalTag(SavePatientMedicalTagReqVo savePatientMedicalTagReqVo) throws PatientException {
        //判断是否已存在，存在返回提示不允许重复添加.否则添加
        PatientMedicalTagsEntity patientMedicalTags = patientMedicalTagsMapper.selectByTagNameAndBuinessCodeAndPatientId(savePatientMedicalTagReqVo.getTagName(), savePatientMedicalTagReqVo.getPatientId(), savePatientMedicalTagReqVo.getBusinessCode());
        // Any existing match blocks the insert, so each name is stored once per patient and
        // business code.
        if (patientMedicalTags != null){
            throw new PatientException("标签已存在, 不能重复添加");
        }
        PatientMedicalTagsEntity patientMedicalTagsEntity = new PatientMedicalTagsEntity();
        // Only request properties whose names match the entity's are copied before the insert.
        BeanUtils.copyProperties(savePatientMedicalTagReqVo,patientMedicalTagsEntity);
        patientMedicalTagsMapper.insertSelective(patientMedicalTagsEntity);
    }

    @Override
    public void deletePatientMedicalTagById(DeletePatientMedicalTagReqVo deletePatientMedicalTagReqVo) {
        // Only the request's id is read; no other field limits what is deleted.
        patientMedicalTagsMapper.deleteByPrimaryKey(deletePatientMedicalTagReqVo.getId());
    }

}
