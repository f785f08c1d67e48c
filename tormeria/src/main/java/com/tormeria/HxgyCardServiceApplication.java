package com.tormeria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 项目启动类
 *
 */
@EnableScheduling
@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients
@EnableAsync
public class HxgyCardServiceApplication {

  /**
   * Sits in the root package so component and Feign client scanning reach every com.tormeria
   * subpackage; scheduling and async are switched on here.
   */
  public static void main(String[] args) {
    SpringApplication.run(HxgyCardServiceApplication.class, args);
  }

}
