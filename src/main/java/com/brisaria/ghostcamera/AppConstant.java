/*
 * Holds four public static string constants that other classes read by name.
 */
package com.brisaria.ghostcamera;

public class AppConstant {

	public static final String app_Id = "YOUR_APP_ID";
	public static final String account_Id = "YOUR_ACCOUNT_ID";
	public static final String publisher_Id = "YOUR_PUBLISHER_ID";
	public static final String hash_Code = "YOUR_HASH_CODE";
}
