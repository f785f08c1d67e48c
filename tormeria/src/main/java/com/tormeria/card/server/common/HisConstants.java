/*
 * Negative numeric-string response codes from the HIS for card and patient checks; the fields are
 * static but not final.
 */
package com.tormeria.card.server.common;

/**
 * HIS响应码
 */
public class HisConstants {
	/**
	 * 无此卡号信息
	 */
	public static String RESP_CODE_CARD_NOT_EXIST = "-101";

	/**
	 * 卡已挂失
	 */
	public static String RESP_CODE_CARD_REPORT_LOSS = "-102";

	/**
	 * 姓名错误
	 */
	public static String RESP_CODE_PATIENT_NAME_WRONG = "-103";

	public static String RESP_CODE_CRED_WRONG = "-104";

}
