package com.tormeria.card.server.service;

import com.tormeria.card.server.config.UniqueID;
import com.tormeria.card.server.repository.ICardRepository;
import com.tormeria.card.server.repository.ICardTypeRepository;
import com.tormeria.card.server.repository.IHospitalConfigRepository;
import com.tormeria.his.api.MedicalCardApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * Service 基类
 * </p>
 */
public abstract class BaseService {

    /**
     * slf4j
     */
    protected final static Logger log = LoggerFactory.getLogger(BaseService.class);

    /**
     * cardRepository
     */
    @Autowired
    protected ICardRepository cardRepository;

    /**
     * cardTypeRepository
     */
    @Autowired
    protected ICardTypeRepository cardTypeRepository;

    /**
     * hospitalConfigRepository
     */
    @Autowired
    protected IHospitalConfigRepository hospitalConfigRepository;
    /**
     * ID生成器
     */
    @Autowired
    protected UniqueID uniqueID;

    /**
     * hisServiceFeginClient
     */
    @Autowired
    protected MedicalCardApi hisServiceFeginClient;

    /**
     * iPatienInfoService
     */
    @Autowired
    protected IPatienInfoService iPatienInfoService;
}
