/*
 * A Spring component that holds only a logger and declares no other fields or methods.
 */
package com.tormeria.card.server.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class EhcInit {

    private static final Logger log = LoggerFactory.getLogger(EhcInit.class);
}
