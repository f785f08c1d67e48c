/*
 * Feign proxy sending the inherited HosptialConfigServiceApi calls to the BYH-CARD-SERVICE
 * service.
 */
package com.tormeria.card.client;

import com.tormeria.card.common.HosptialConfigServiceApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "BYH-CARD-SERVICE")
public interface ICardHospitalFeignClient extends HosptialConfigServiceApi {
}
