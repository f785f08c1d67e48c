package com.tormeria.card.server.service.impl;

import com.tormeria.card.server.service.PatientBlacklistBusinessService;

import org.springframework.stereotype.Service;

/**
 * 黑名单业务限制服务实现类
 */
@Service
public class PatientBlacklistBusinessServiceImpl implements PatientBlacklistBusinessService {
}
