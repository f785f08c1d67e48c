/*
 * Binds uniqueid.workerId and uniqueid.datacenterId from configuration, with both defaulting to 1,
 * and publishes a SnowflakeIdWorker bean built from them.
 */
package com.tormeria.card.server.config;

import com.tormeria.card.server.util.SnowflakeIdWorker;

import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @ClassName UniqueID
 * @Description 唯一ID生成工具
 */
@Configuration
@ConfigurationProperties(prefix = "uniqueid")
@Setter
public class UniqueID {

    private Integer workerId = 1;

    private Integer datacenterId = 1;

    /**
     * On the Spring-managed instance, snowflake() returns the shared bean, so ids come from one
     * worker.
     */
    public long nextId(){
        return snowflake().nextId();
    }

    @Bean
    public SnowflakeIdWorker snowflake(){
        return new SnowflakeIdWorker(workerId,datacenterId);
    }

}
