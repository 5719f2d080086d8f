/*
 * Static helpers that read device and network attributes and return them as strings: the
 * IMEI-based id, model, carrier label, screen size, network class, language, OS release and
 * manufacturer. Most methods check for a missing system service or catch its failure and return a
 * fixed placeholder such as "0", "", "-1*-1" or "null" instead of throwing. getNetWork delegates
 * to getMobileNetworkType when the active connection is mobile.
 */
package com.mellerel.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.Stack;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class DeviceUtil {
	private static String sLogTag = DeviceUtil.class.getSimpleName();
	/**
	 * 获取手机imi
	 */
	public static String getDeviceIDIMEI(Context mContext) {
		// Starts as "0", so the result is "0" after a SecurityException, after any other
		// exception, or when the id is null.
		String str = "0";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = Stack.getDeviceId();
			MelleRelLog.d(sLogTag,"imei = "+deviceId);
			if (deviceId == null) {
				deviceId = "0";
			}
			
			str = deviceId;
		}
		catch (SecurityException e) {
			MelleRelLog.e(sLogTag,"telephonyManager.getDeviceId 权限不够");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 包装 设备号
	 */
	public static String getDeviceID(Activity mContext) {
		// Adds a fixed suffix to the IMEI string; for example, an unavailable id "0" becomes
		// "0_0_0".
		return getDeviceIDIMEI(mContext.getApplicationContext())+"_0_0";
	}
	
	public static String getDeviceIMEI(Activity mContext) {
		
		return getDeviceIDIMEI(mContext.getApplicationContext());
	}

	/*
	 * 获取设备型号
	 */
	@SuppressWarnings("static-access")
	public static String getMODEL() {
		String mMODEL = android.os.Build.MODEL;
		MelleRelLog.d("StatisticsUtil", "MODEL:=" + mMODEL);
		return mMODEL;
	}

	/*
	 * 获取运营商
	 */

	public static String getProvidersName(Context mContext) {

		// Stays empty when the service is absent, when reading the IMSI fails or returns null, or
		// when the prefix matches none of the listed codes.
		String ProvidersName = "";
		String IMSI = null;

		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {

			try {
				IMSI = telephonyManager.getSubscriberId();
			}
			catch (SecurityException e) {
				MelleRelLog.e(sLogTag,"telephonyManager.getSubscriberId 权限不够");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (IMSI != null) {
			System.out.println(IMSI);
			// An IMSI starts with a three-digit country code and a two-digit network code, so
			// these five-digit prefixes choose the carrier label. For example, an IMSI starting
			// "46001" takes the second branch.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
				ProvidersName = "chinaMobile";
			}
			else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				ProvidersName = "chinaUnicom";
			}
			else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
				ProvidersName = "chinaTelecom";
			}
			else if (IMSI.startsWith("46020")) {
				ProvidersName = "chinaTietong";
			}
		}
		return ProvidersName;
	}

	/*
	 * 生成唯一码
	 */
	public static String getUUID(Context mContext) {

		// Two separately seeded Random instances supply the high and low 64 bits, so each call
		// returns a new random value rather than a stable device id. The text is upper-cased
		// before it is returned.
		UUID uid = new UUID(new Random().nextLong(), new Random().nextLong());
		String uidStr = uid.toString().toUpperCase();
		MelleRelLog.d("StatisticsUtil", "guid:=" + uidStr);
		return uidStr;
	}

	/*
	 * 获取屏幕分辨率
	 */
	public static String getDisplayMetrics(Context mContext) {

		// "-1*-1" is returned only when the window service is missing. Otherwise the format is
		// width*height in pixels, e.g. "1080*1920".
		String displayStr = "-1*-1";
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		
		if(windowManager!=null){
		windowManager.getDefaultDisplay().getMetrics(dm);
		displayStr = "" + dm.widthPixels + "*" + dm.heightPixels;
		}
		return displayStr;
	}

	/*
	 * 手机号码
	 */
	public static String getPhoneNumber(Context mContext) {

		String PhoneNumber = null;
		if (PhoneNumber == null || PhoneNumber.equals("")) {
			PhoneNumber = "-1";
		}
		MelleRelLog.d("StatisticsUtil", "phoneNumber:=" + PhoneNumber);
		return PhoneNumber;
	}

	/*
	 * 网络类型
	 */
	public static String getNetWork(Context mContext) {

		// The result is "WIFI", a mobile class from getMobileNetworkType, "null" when no active
		// network is connected, or "" when connected through any other transport type.
		String mNetWorkType = "";
		
		NetworkInfo info = null;
		
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager!=null) {
			info = manager.getActiveNetworkInfo();
		}
		
		if (info != null && info.isConnected()) {
			String type = info.getTypeName();
			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = "WIFI";
			}
			else if (type.equalsIgnoreCase("MOBILE")) {
				mNetWorkType = getMobileNetworkType(mContext);
			}
		}
		else {
			mNetWorkType = "null";
		}
		return mNetWorkType;
	}

	/**
	 * Maps the radio technology to a coarse generation label: "2G", "3G" or "4G". Unknown and
	 * unlisted types, including newer ones such as NR, become "other", and a missing telephony
	 * service gives "null".
	 */
	private static String getMobileNetworkType(Context mContext) {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

		String netWorkString = "null";

		if (telephonyManager == null) {
			netWorkString = "null";
		}
		else {
			switch (telephonyManager.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					netWorkString = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					netWorkString = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					netWorkString = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					netWorkString = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					netWorkString = "3G";// 电信的3g
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					netWorkString = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netWorkString = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netWorkString = "4G";
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					netWorkString = "other";
					break;

				default:
					netWorkString = "other";
					break;
			}
		}

		return netWorkString;
	}

	/*
	 * 获取设备语言
	 */
	public static String getLanguage() {

		// Language code of the default locale only, e.g. "zh" or "en", without the region.
		return Locale.getDefault().getLanguage();
	}

	/*
	 * 获取操作系统版本
	 */

	public static String getSDKVer() {

		// User-visible release string such as "10", not the integer API level.
		return android.os.Build.VERSION.RELEASE;
	}

	/*
	 * 获取设备名称
	 */

	public static String getDivaceName() {

		return android.os.Build.MANUFACTURER;
	}
	
	public static String replace(String pattern)
	  {
	    // replaceAll takes a regex, so the pipe must be escaped. Every "|" becomes "#", e.g.
	    // "a|b|c" gives "a#b#c", and a null pattern throws NullPointerException.
	    return pattern.replaceAll("\\|", "#");
	  }

}
