/*
 * Feign client timeouts and retry policy registered as beans.
 */
package com.tormeria.card.server.config;

import feign.Request;
import feign.Retryer;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @ClassName FeignNewConfig
 * @Description cloud.openfeign功能配置
 */
@Configuration
public class FeignNewConfig {

    @Bean
    public Request.Options feginOption(){
        // Connect timeout of 3000 ms and read timeout of 5000 ms.
        return new Request.Options(3000,5000);
    }


    @Bean
    public Retryer feginRetryer(){
        // Retries start 100 ms apart, back off to at most 500 ms, and stop after 3 attempts in
        // total, counting the first.
        return new Retryer.Default(100L,500L,3);
    }
}
