package com.tormeria.card.client;

import com.tormeria.card.common.api.PatientBlacklistApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * Blacklist endpoints are inherited from PatientBlacklistApi and sent to BYH-CARD-SERVICE under
 * /patient/blacklist, where PatientBlacklistController serves them.
 */
@FeignClient(name = "BYH-CARD-SERVICE", path = "/patient/blacklist")
public interface PatientBlacklistClient extends PatientBlacklistApi {
}
