/*
 * Returns the text for a key from the messages bundle of the default locale; an unknown key throws
 * MissingResourceException.
 */
package com.tormeria.card.server.util;

import java.util.ResourceBundle;

/**
 * 提示信息：从 messages.properties 读取
 */
public class MessageUtils {

    private MessageUtils() {
    }

    public static String get(String key) {
        return ResourceBundle.getBundle("messages").getString(key);
    }
}
