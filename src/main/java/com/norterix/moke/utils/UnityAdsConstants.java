/*
 * Holds one public static string constant for a webview view type.
 */
package com.norterix.moke.utils;

public class UnityAdsConstants {

	public static String UNITY_ADS_WEBVIEW_VIEWTYPE_NONE = "none";  // 空的
}
