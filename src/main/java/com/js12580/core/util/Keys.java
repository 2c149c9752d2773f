/*
 * Defines shared string constants named for database tables and columns, cached values and
 * preference keys. Callers that write and read a value both use these constants, so they agree on
 * one spelling.
 */
package com.js12580.core.util;

/**
 * 
 *	缓存所需要使用的key
 *
 */
public class Keys {

	/*数据属性*/
	public static final String DATABASE_NAME = "umclient";
	/**
	 * The string values are what get stored, not the constant names, so changing a value here
	 * points every user at a different table, column or key.
	 */
	public static final String DATABASE_FAVORITE_TABLE = "myfavorite";
	public static final String DATABASE_FAVORITE_TYPE = "type"; //如：宝贝
	public static final String DATABASE_FAVORITE_BUSINAME = "busiName"; //收藏的对象
	public static final String DATABASE_FAVORITE_BUSIID = "busiId"; //收藏的对象
	public static final String WEATHER_CITY = "weather_city";//需要显示的城市名称
	public static final String WEATHER_TOADY = "weather_today";//某日天气
	public static final String WEATHER_SECOND_DAY = "weather_second_day";//某日天气
	public static final String WEATHER_THIRD_DAY = "weather_third_day";//某日天气
	public static final String CACHE_KEY_WEATHER = "last_cache_weather";
	public static final String DATABASE_CITYLIST_TABLE = "citylist";
	public static final String LOCATION_KEYWORD = "user_location_keyword";
	public static final String LAST_LOCATION = "last_location";
	/**
	 * Same text as SharePersistent.USER_DISTINGUISH_ID, so both name one entry when used in the
	 * same store.
	 */
	public static final String USER_ID = "user_id";
	public static final String USER_PHONE = "user_phone";
	/**
	 * This and CITY_NAME match SharePersistent.KEY_CITY_ID and KEY_CITY_NAME.
	 */
	public static final String CITY_ID = "city_id";
	public static final String CITY_NAME = "city_name";
	public static final String USER_FAVORITE_KEYWORD = "user_favorite_keyword";//用户收藏关键字
	public static final String ALLOW_RUN_APP = "allow_run_app";//是否允许程序后台运行
	public static final String ALLOW_UPLOAD_TO_SINA = "allow_upload_to_sina";//是否允许分享到新浪微博
	public static final String LAST_COMMENT_CONTENT = "last_comment_content";//最后评论的内容
	public static final String COUPON_ID = "coupon_id";//优惠券ID
	public static final String USER_NICK = "user_nick";//用户昵称
	public static final String UP_PHONE = "upphone";//联系电话
	public static final String SEARCH_HISTORY = "search_history";//搜索历史
	public static final String CHANGE_CITY_ACTION = "change_city_action";
	/**
	 * Matches the file and key name that SharePersistent.synchrodata reads the app id from.
	 */
	public static final String APP_ID = "app_id";
	public static final String SHOP_DETAIL = "shop_detail"; //待提交评价的商家详情
	public static final String BACK_WORD = "back_word"; //将要返回的语句
	public static final String NETWORK_FAILED_KEY = "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd";
	public static final String NETWORK_FAILED_VALUE = "\ufffd\ufffd\ufffd\ufffd\u05bb\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\u05b1\ufffd\u04f6\ufffd\ufffd\u0177\ufffd\ufffd\ufffdH\ufffd\ufffd10658181,\u0368\ufffd\ufffd\ufffd\ufffd\u017d\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\uda8a\uddb4\ufffd12580\ufffd\ufffd\ufffd\ufffd\ufffd\u02f9\ufffd\ufffd\ufffd\ufffd\ufffd";
	public static final String MEMBER = "member";
	public static final String FORCE_UPDATE_WEATHER = "force_update_weather";
	public static final String SHARE_PERSISTENT_LOCATION_SERVICE = "location_test";
	public static final String SHARE_PERSISTENT_FIRST_USE_DB = "first_use_db"; //是否第一次使用DB
	public static final String REFRESH_COMMENT = "refresh_comment";
	public static final String REFRESH_FAVORITE = "refresh_favorite";
	/*控件显示*/
	public static final String CHECK_CITY_NAME = "check_city_name";
	
}
