/*
 * Declares one operation that saves a MedicalRecordSpace entity and returns an untyped
 * BaseResponse.
 */
package com.tormeria.card.server.service;

import com.tormeria.card.server.pojo.entity.MedicalRecordSpace;
import com.tormeria.framework.response.BaseResponse;

public interface MedicalRecordService {
    /**
     * @Description  保存个人及健康信息
     */
    BaseResponse saveMedical(MedicalRecordSpace medicalRecordSpace);
}
