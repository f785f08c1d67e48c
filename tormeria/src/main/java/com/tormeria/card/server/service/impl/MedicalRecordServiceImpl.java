/*
 * Persists a MedicalRecordSpace document to MongoDB through the injected MongoTemplate and reports
 * success.
 */
package com.tormeria.card.server.service.impl;

import com.tormeria.card.server.pojo.entity.MedicalRecordSpace;
import com.tormeria.card.server.service.MedicalRecordService;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
public class MedicalRecordServiceImpl implements MedicalRecordService {
    @Autowired
    private MongoTemplate mongoTemplate;

    @Override
    public BaseResponse saveMedical(MedicalRecordSpace medicalRecordSpace) {
        // MongoTemplate.save inserts the document when it has no id, and otherwise replaces the
        // stored document with the same id.
        mongoTemplate.save(medicalRecordSpace);
        return BaseResponse.success();
    }
    
}
