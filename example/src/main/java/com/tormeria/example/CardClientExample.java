/*
 * Boots a Spring application that builds Feign proxies for the interfaces in
 * com.tormeria.card.client. Once at startup it calls one method on each of the five injected
 * clients, one after another. Each result is printed as JSON.
 */
package com.tormeria.example;

import com.tormeria.card.client.ICardHospitalFeignClient;
import com.tormeria.card.client.ICardServiceFeginClient;
import com.tormeria.card.client.PatientBlacklistClient;
import com.tormeria.card.client.PatientMedicalRecordClient;
import com.tormeria.card.client.PatientServiceClient;
import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.framework.utils.JsonUtil;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;

/**
 * 示例：调用方服务通过客户端库调用就诊卡服务 BYH-CARD-SERVICE，每个客户端调用一次并打印结果
 */
@SpringBootApplication
@EnableFeignClients(basePackages = "com.tormeria.card.client")
public class CardClientExample {

    public static void main(String[] args) {
        SpringApplication.run(CardClientExample.class, args);
    }

    /**
     * Spring runs this runner after the context has started, so the Feign proxies already exist.
     * An exception from any remote call escapes the runner and makes startup fail, and later calls
     * are skipped.
     */
    @Bean
    CommandLineRunner callCardService(ICardHospitalFeignClient hospitalClient, ICardServiceFeginClient cardClient,
                                      PatientBlacklistClient blacklistClient, PatientMedicalRecordClient medicalRecordClient,
                                      PatientServiceClient patientClient) {
        return args -> {
            CardDetailsInfoReqVO cardReq = new CardDetailsInfoReqVO();
            cardReq.setOrganCode("10000000");
            cardReq.setOrganPmi("0");
            // JsonUtil.convertObject returns null for a null result, so the line then prints the
            // text null.
            System.out.println("启用的机构配置: " + JsonUtil.convertObject(hospitalClient.getUsingOrganConfig()));
            System.out.println("按pmi查询就诊卡: " + JsonUtil.convertObject(cardClient.getCardDetailByPmi(cardReq)));
            System.out.println("查询黑名单: " + JsonUtil.convertObject(blacklistClient.getByPatientCardNoAndBusinessCode("0", "0")));
            System.out.println("病例详情: " + JsonUtil.convertObject(medicalRecordClient.getPatientMedicalRecordDetailById(0L)));
            System.out.println("患者手机号: " + JsonUtil.convertObject(patientClient.getPhoneByPatientId("0")));
        };
    }
}
