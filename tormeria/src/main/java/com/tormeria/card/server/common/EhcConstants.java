/*
 * Operation type codes for the electronic health card register, modify and query calls and for the
 * health code apply call; the fields are static but not final.
 */
package com.tormeria.card.server.common;

/**
 * 注册卡信息操作类型代码
 * 1、ehc.ehealthcard.register
 * 2、ehc.ehealthcard.modify
 * 3、ehc.ehealthcard.query
 * 大集中pdp码信息操作类型代码
 * 4、ehc.ehealthcode.apply
 *
 */
public class EhcConstants {


	public static String EHC_EHEALTHCARD_REGISTER="ehc.ehealthcard.register";
	public static String EHC_EHEALTHCARD_MODIFY="ehc.ehealthcard.modify";


	public static String EHC_EHEALTHCARD_QUERY="ehc.ehealthcard.query";

	public static String EHC_EHEALTHCODE_APPLY="ehc.ehealthcode.apply";



}
