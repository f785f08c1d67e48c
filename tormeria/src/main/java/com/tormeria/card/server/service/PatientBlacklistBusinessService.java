package com.tormeria.card.server.service;

/**
 * 患者业务黑名单表业务层
 *
 */
public interface PatientBlacklistBusinessService {
}
