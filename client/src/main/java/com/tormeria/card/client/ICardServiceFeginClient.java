/*
 * Feign proxy routing the inherited CardServiceApi methods to BYH-CARD-SERVICE.
 */
package com.tormeria.card.client;

import com.tormeria.card.common.CardServiceApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "BYH-CARD-SERVICE")
public interface ICardServiceFeginClient extends CardServiceApi {
}
