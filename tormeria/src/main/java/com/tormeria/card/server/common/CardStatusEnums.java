/*
 * Card statuses, each with a Chinese display label returned by getDesc; the enum offers no code or
 * lookup method.
 */
package com.tormeria.card.server.common;

/**
 * @ClassName CardStatusEnums
 */
public enum  CardStatusEnums {
	/**
	 *
	 * 	卡状态：正常、挂失、注销、作废、禁用
	 */

	NORMAL("正常"),REPORT_LOSS("挂失"),CANCEL("注销"),INVALID("作废"),FORBIT("禁用");
	private String desc;

	CardStatusEnums(String desc) {
		this.desc=desc;
	}
	public String getDesc() {
		return desc;
	}
}
