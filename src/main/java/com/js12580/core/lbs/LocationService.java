/*
 * Builds the JSON request body for a location lookup from the device's radio surroundings.
 * getParam adds up to three wifi access points, strongest first after an in-place quicksort, plus
 * the current GSM cell with its country and network codes. Any error in the cell part drops only
 * that part, while an error elsewhere makes the result null.
 */
package com.js12580.core.lbs;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LocationService
 */
public class LocationService {

	private final int MAX_WIFI = 3;

	private static LocationService service = new LocationService();

	public LocationService() {
	}

	public static LocationService getInstance() {
		return service;
	}

	/**
	 * 生成定位请求的 JSON 参数，包含信号最强的几个 wifi 热点（wifi_towers）
	 * 和当前 GSM 基站（cell_towers）信息。
	 * 
	 * @param context
	 * @return JSON 字符串，出错时为 null
	 */
	public String getParam(Context context) {

		String param = null;

		try {

			JSONObject obj = new JSONObject();

			obj.put("version", "1.1.0");
			obj.put("host", "maps.google.com");
			obj.put("address_language", "zh_CN");
			obj.put("request_address", true);

			JSONArray wifiArr = new JSONArray();

			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wm != null && wm.isWifiEnabled()) {
				// startScan only requests a new scan; getScanResults returns the results already
				// held, which may predate it.
				wm.startScan();
				List<ScanResult> wifis = wm.getScanResults();

				if (wifis != null && !wifis.isEmpty()) {

					sortScanResult(wifis, 0, wifis.size() - 1);

					int len = wifis.size();
					
					// Caps the entries at MAX_WIFI: with 7 networks found, only the 3 strongest
					// are sent.
					if (len > MAX_WIFI) {
						len = MAX_WIFI;
					}
					
					for (int i = 0; i < len; i++) {

						JSONObject wifi = new JSONObject();

						wifi.put("mac_address", wifis.get(i).BSSID);
						wifi.put("signal_strength", wifis.get(i).level);
						wifi.put("age", 0);

						wifiArr.put(wifi);
					}

					obj.put("wifi_towers", wifiArr);
				}
			}
			
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				
                // The cast fails on a non-GSM phone and the location may be null; either exception
                // skips the whole cell_towers entry while the wifi part is kept.
                GsmCellLocation gcl = (GsmCellLocation) tm.getCellLocation();
                
        		int cid    = gcl.getCid();
        		int lac    = gcl.getLac();
        		
        		JSONArray cellArr = new JSONArray();
        		JSONObject cell = new JSONObject();
        		cell.put("cell_id", cid);
        		cell.put("location_area_code", lac);
        		
                // 返回值MCC + MNC
                String operator = tm.getNetworkOperator();
                if (operator != null && !"".equals(operator)) 
                {
                	// The operator string is MCC followed by MNC, so "12345" gives country "123"
                	// and network "45"; a non-empty string shorter than five characters throws and
                	// drops the cell entry.
                	cell.put("mobile_country_code", operator.substring(0, 3));
                	cell.put("mobile_network_code", operator.substring(3, 5));
                }
                
                cellArr.put(cell);
                obj.put("cell_towers", cellArr);
        			 
            }  catch (Exception e) {
			}
				  
			param = obj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return param;
	}
	
	// 按信号强度从强到弱快速排序
	private void sortScanResult(List<ScanResult> wifis, int left, int right) {
		
		// Quicksort in descending level order: low skips entries stronger than the pivot, high
		// skips weaker ones, and misplaced pairs swap until the indices cross. E.g. levels
		// [-70,-40,-90] with pivot -40: low stops at 0, high at 1, and the swap gives
		// [-40,-70,-90].
		int low = left, high = right;
		
		ScanResult mem = wifis.get((left + right) / 2);
		
		while(true) {
			
			// The bound checks stop each scan at the subrange edge when every entry beats, or
			// loses to, the pivot.
			while (wifis.get(low).level > mem.level && low < right) {
				low++;
			}
			
			while(wifis.get(high).level < mem.level && high > left) {
				high--;
			}
			
			if(low <= high) {
				
				ScanResult temp = wifis.get(low);
				wifis.set(low, wifis.get(high));
				wifis.set(high, temp);
				
				low++; 
				high--;
			}
			
			if (low > high) {
				break; 
			}
		}
		
		// Recurses on the left part up to high and the right part from low; single-element parts
		// end the recursion.
		if(left < high)	sortScanResult(wifis, left, high);
		if(low < right) sortScanResult(wifis, low, right);
	}
}
