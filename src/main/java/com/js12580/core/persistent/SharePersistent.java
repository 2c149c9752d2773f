/*
 * Reads and writes string settings in one private SharedPreferences file through a lazily created
 * single instance, and defines the key names stored there. Each call fetches the preferences from
 * the given Context. Writes use commit, so the return value reports whether they reached storage.
 */
package com.js12580.core.persistent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharePersistent {

	private static final String FILE_NAME = "UMESSAGE_APP";

	private static SharePersistent instance;

	private SharePersistent() {
	}

	public static SharePersistent getInstance() {
		if (instance == null) {
			instance = new SharePersistent();
		}
		return instance;
	}

	public boolean put(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME,
				Activity.MODE_PRIVATE);
		Editor edit = settings.edit();
		edit.putString(key, value);
		// commit blocks until written and returns false if the write failed.
		return edit.commit();
	}

	public String get(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME,
				Activity.MODE_PRIVATE);
		// A missing key yields an empty string.
		return settings.getString(key, "");
	}

	public boolean clear(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME,
				Activity.MODE_PRIVATE);
		// Removes every entry in the file and commits.
		return settings.edit().clear().commit();
	}

	public void synchrodata(Context context) {
		// Copies the app_id value from the separate app_id preferences file into this file under
		// user_id; if it is absent, an empty string is stored.
		String userid = context.getSharedPreferences("app_id",
				Activity.MODE_PRIVATE).getString("app_id", "");
		put(context, USER_DISTINGUISH_ID, userid);
	}

	public static final String USER_STATUE = "STATUE";

	public static final String USER_STATUE_ID = "Statue";

	public static final String KEY_MEMBER_PHONE = "member_phone";

	public static final String KEY_MEMBER_PASSWORD = "member_password";

	public static final String KEY_INIT = "init";

	public static final String LOCATION_X = "location_x";

	public static final String LOCATION_Y = "location_y";

	public static final String KEY_VERSION = "version";

	public static final String KEY_IF_MATCH_BY_REBATE = "if_rebate_match";

	public static final String KEY_IF_MATCH_BY_PERISEARCH = "if_persearch_match";

	public static final String KEY_CITY_ID = "city_id";
	
	public static final String KEY_CITY_NAME = "city_name";

	public static final String KEY_CITY_X = "x";

	public static final String KEY_CITY_Y = "y";
	
	//存放关键字搜索的
	public static final String KEY_KEYWORDS_QUERY_TEMP = "key_words_query_temp";
	
	/** 用户唯一标示 */
	public static final String USER_DISTINGUISH_ID = "user_id";

}
