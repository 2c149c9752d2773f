/*
 * Keeps one lazily created instance holding the display metrics and telephony service, and reports
 * the active network. The first context given to getInstance supplies both cached values, and
 * later contexts are ignored.
 */
package com.js12580.job.easyjob.core.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Device {

	protected static Device instance;
	/**
	 * 显示对象参数
	 */
	protected DisplayMetrics dm;

	protected TelephonyManager telephonyManager;

	protected Device(Context context) {

		this.dm = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static Device getInstance(Context context) {

		if (instance == null)
			instance = new Device(context);

		return instance;
	}
	/**
	 * 获得显示信息（分辨率等）
	 */
	public DisplayMetrics getDisplayMetrics() {
		return dm;
	}
	public TelephonyManager getTelephonyManager() {
		return telephonyManager;
	}
	
	/**
	 * Returns the type name for available Wi-Fi and the extra info (usually the APN name, which
	 * the download compares to "cmwap") for available mobile data. It returns null for any other
	 * type, for no active network, or when a lookup throws.
	 */
	public String getNetType(Context context)
	{
		String result = null;
		try {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();  
			if(netInfo != null)
			{
				String type = netInfo.getTypeName(); 
			
				if("wifi".equalsIgnoreCase(type) && netInfo.isAvailable())
				{
					result = type;
				}else if("mobile".equalsIgnoreCase(type) && netInfo.isAvailable())
				{
					result = netInfo.getExtraInfo();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
