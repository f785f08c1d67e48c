package com.tormeria.card.server.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * @ClassName WebConfig
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {
}
