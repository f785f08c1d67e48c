/*
 * Feign proxy forwarding the inherited PatientServiceApi methods to BYH-CARD-SERVICE, with no path
 * prefix.
 */
package com.tormeria.card.client;

import com.tormeria.card.common.api.PatientServiceApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient("BYH-CARD-SERVICE")
public interface PatientServiceClient extends PatientServiceApi {
}
