package com.tormeria.card.client;

import com.tormeria.card.common.api.PatientBlacklistApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * Blacklist endpoints are inherited from PatientBlacklistApi and sent to BYH-CARD-SERVICE.
 */
@FeignClient(name = "BYH-CARD-SERVICE")
public interface PatientBlacklistClient extends PatientBlacklistApi {
}
