/*
 * Builds and queues user-module requests. Each method creates an HttpReqUmg naming the endpoint,
 * the caller's callback, the VO class that will parse the reply and its BaseVO result type. It
 * then adds a "Seq" code that picks the server operation, plus the stored "user_id" as "Guid", and
 * hands the request to HttpService.addImmediateReq. Only memberReq also writes its seq into
 * MemoryCache, which UserVO reads when parsing. Replies to the other requests parsed by UserVO
 * therefore see whatever seq memberReq stored last.
 */
package com.js12580.core.network.connect;

import android.content.Context;

import com.js12580.core.base.BaseVO;
import com.js12580.core.config.ApplicationConfig;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.HttpConfig;
import com.js12580.core.network.HttpReqUmg;
import com.js12580.core.network.HttpService;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;

public class UserModuleReq {
	/**
	 * memberReq compares seq against ONE_SEQ and TEN_SEQ: "1" adds the stored password, and "10"
	 * adds the old and new passwords.
	 */
	private String ONE_SEQ = "1";
	private String TWO_SEQ = "2";
	private String THREE_SEQ = "3";
	private String TEN_SEQ = "10";
	/**
	 * Read on each call, so Guid, Mobile and Password reflect what is stored when a request is
	 * built, not when this object was created.
	 */
	private SharePersistent share = SharePersistent.getInstance();
	private int seq;

	public void memberReq(Context context, HttpCallback enterCallback, String seq, String OldPassword, String NewPassword) {
		HttpReqUmg param;

		// Stored before queueing so that UserVO.analyseBody can pick the matching fields when the
		// reply is parsed; the single "seq" key holds only the latest value.
		MemoryCache.put("seq", seq);
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, enterCallback, UserVO.class, BaseVO.TYPE_OBJECT);
		param.addParam("Seq", seq);
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("Mobile", share.get(context, "member_phone"));
		// seq must be non-null because equals is called on it. Any seq other than "1" or "10", for
		// example "2", sends only Seq, Guid and Mobile.
		if (seq.equals(ONE_SEQ)) {// 登陆
			param.addParam("Password", share.get(context, "member_password"));
		}
		if (seq.equals(TEN_SEQ)) {
			param.addParam("OldPassword", OldPassword);
			param.addParam("NewPassword", NewPassword);
		}
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "8" sends JobId and "7" sends FavId, and the other id argument is ignored. Any other seq
	 * sends only Seq and Guid. A null seq is allowed here because equals is called on the literal.
	 */
	public void PositionCollectReq(Context context, HttpCallback PositionCollectCallback, String seq, String JobId, String FavId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, PositionCollectCallback, PositionCollectVO.class, BaseVO.TYPE_OBJECT);
		param.addParam("Seq", seq);
		param.addParam("Guid", share.get(context, "user_id"));
		if ("8".equals(seq)) {
			param.addParam("JobId", JobId);
		}
		if ("7".equals(seq)) {
			param.addParam("FavId", FavId);
		}
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Fixed Seq "6" list request; Page and PageNum go out as ints, and the reply is parsed as a
	 * list by CollectLineVO.
	 */
	public void CollectLineReq(Context context, HttpCallback CollectLineCallback, int Page, int PageNum) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, CollectLineCallback, CollectLineVO.class, BaseVO.TYPE_LIST);
		param.addParam("Seq", "6");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("Page", Page);
		param.addParam("PageNum", PageNum);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Sent to HttpConfig.ELSE rather than UMG_URL_USER, like UpdateReq and FeedbackReq; X and Y
	 * are passed through as given.
	 */
	public void CorrectReq(Context context, HttpCallback CorrectCallback, String X, String Y) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.ELSE, CorrectCallback, CorrectVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "1");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("X", X);
		param.addParam("Y", Y);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Same shape as PositionCollectReq: Seq "13" adds ServId, "12" adds FavId, and other seq
	 * values add neither.
	 */
	public void FrameworkReq(Context context, HttpCallback FrameworkCallback, String seq, String ServId, String FavId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, FrameworkCallback, FrameworkVO.class, BaseVO.TYPE_OBJECT);
		param.addParam("Seq", seq);
		param.addParam("Guid", share.get(context, "user_id"));
		if ("13".equals(seq)) {
			param.addParam("ServId", ServId);
		}
		if ("12".equals(seq)) {
			param.addParam("FavId", FavId);
		}
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Fixed Seq "11" paged list, parsed by FrameworkListVO.
	 */
	public void FrameworkListReq(Context context, HttpCallback FrameworkListCallback, int Page, int PageNum) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, FrameworkListCallback, FrameworkListVO.class, BaseVO.TYPE_LIST);
		param.addParam("Seq", "11");
		param.addParam("Guid", share.get(context, "user_id"));

		param.addParam("Page", Page);
		param.addParam("PageNum", PageNum);
		HttpService.getInstance().addImmediateReq(param);
	}

	public void UpdateReq(Context context, HttpCallback UpdateCallback) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.ELSE, UpdateCallback, UpdateVO.class, BaseVO.TYPE_OBJECT);
		param.addParam("Seq", "2");
		param.addParam("Guid", share.get(context, "user_id"));
		// Version is always ApplicationConfig.APK_EDITION, never a caller value.
		param.addParam("Version", ApplicationConfig.APK_EDITION);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "3" on the ELSE endpoint; Content is sent as given, together with the build version.
	 */
	public void FeedbackReq(Context context, HttpCallback FeedbackCallback, String Content) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.ELSE, FeedbackCallback, FeedbackVO.class, BaseVO.TYPE_OBJECT);
		param.addParam("Seq", "3");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("Version", ApplicationConfig.APK_EDITION);
		param.addParam("Content", Content);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "14" and "15" both send ItemId, while other values send only Seq and Guid. The reply is
	 * parsed by UserVO, but this method does not store seq, so UserVO reads Statue only if the
	 * last memberReq used "1" or "2".
	 */
	public void Information(Context context, HttpCallback FrameworkCallback, String seq, String ItemId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, FrameworkCallback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", seq);
		param.addParam("Guid", share.get(context, "user_id"));
		if ("14".equals(seq)) {
			param.addParam("ItemId", ItemId);
		}
		if ("15".equals(seq)) {
			param.addParam("ItemId", ItemId);
		}
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "16" with the chosen ResumeId; the reply is parsed by UserVO, so the same stored-seq
	 * rule as Information applies.
	 */
	public void Setresume(Context context, HttpCallback callback, String ResumeId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "16");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("ResumeId", ResumeId); // 简历id
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "17" pairs a resume id with a job id.
	 */
	public void DeliveryResume(Context context, HttpCallback callback, String ResumeId, String JobId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "17");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("ResumeId", ResumeId); // 简历id
		param.addParam("JobId", JobId); // 职位id
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "18" with no paging arguments; ResumeListVO.analyseHead returns null when the server
	 * reports zero pages.
	 */
	public void GetResumeList(Context context, HttpCallback callback) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, ResumeListVO.class, BaseVO.TYPE_LIST);
		param.addParam("Seq", "18");
		param.addParam("Guid", share.get(context, "user_id"));
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "19" with one ResumeId, parsed by ResumeDataVO.
	 */
	public void GetResumeData(Context context, HttpCallback callback, String ResumeId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, ResumeDataVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "19");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("ResumeId", ResumeId);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "20" forwards all eleven fields as given, with no checks in this method.
	 */
	public void SaveResumeData(Context context, HttpCallback callback, String ResumeId, String Name, String Gender, String BirthYear,
							   String WedLock, String NowAddress, String Edu, String WorkYear, String Major, String Phone, String Email) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "20");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("ResumeId", ResumeId);
		param.addParam("Name", Name);
		param.addParam("Gender", Gender);
		param.addParam("BirthYear", BirthYear);
		param.addParam("WedLock", WedLock);
		param.addParam("NowAddress", NowAddress);
		param.addParam("Edu", Edu);
		param.addParam("WorkYear", WorkYear);
		param.addParam("Major", Major);
		param.addParam("Phone", Phone);
		param.addParam("Email", Email);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Branch order decides the Seq. A Phones value other than "" sends Seq "21" even if Command is
	 * also set. Otherwise a Command other than "" sends "22", and only when both are "" does it
	 * send "24". Null counts as non-empty, so Phones=null sends "21" with a null Phones value.
	 */
	public void Recommend(Context context, HttpCallback callback, String Phones, String Command, int type) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, RecommendVO.class, BaseVO.TYPE_BEAN);
		if (!"".equals(Phones)) {
			param.addParam("Seq", "21");
			param.addParam("Guid", share.get(context, "user_id"));
			param.addParam("Phones", Phones);
		} else if (!"".equals(Command)) {
			param.addParam("Seq", "22");
			param.addParam("Guid", share.get(context, "user_id"));
			param.addParam("Command", Command);
		} else if ("".equals(Command) && "".equals(Phones)) {
			param.addParam("Seq", "24");
			param.addParam("Guid", share.get(context, "user_id"));
			// type picks one of three fixed Command codes; any other type, for example 0, sends
			// Seq "24" with only Guid.
			switch (type) {
				case 43690:
					param.addParam("Command", "ZWSD");
					break;
				case 48059:
					param.addParam("Command", "ZCKX");
					break;
				case 52428:
					param.addParam("Command", "DGZC");
					break;
				default:
					break;
			}
		}
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "23" paged list, parsed by InformationListVO.
	 */
	public void InformationList(Context context, HttpCallback callback, int Page, int PageNum) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, InformationListVO.class, BaseVO.TYPE_LIST);
		param.addParam("Seq", "23");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("Page", Page);
		param.addParam("PageNum", PageNum);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "25"; Mobile is the caller's value, unlike memberReq, which reads member_phone from
	 * storage.
	 */
	public void xiafaInfo(Context context, HttpCallback callback, String JobId, String Mobile) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "25");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("JobId", JobId);
		param.addParam("Mobile", Mobile);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "26" paged list, parsed by JiLuVO.
	 */
	public void TouDiJiLu(Context context, HttpCallback callback, int Page, int PageNum) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, JiLuVO.class, BaseVO.TYPE_LIST);
		param.addParam("Seq", "26");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("Page", Page);
		param.addParam("PageNum", PageNum);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "27", the ServId counterpart of xiafaInfo.
	 */
	public void xiafaSerInfo(Context context, HttpCallback callback, String ServId, String Mobile) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "27");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("ServId", ServId);
		param.addParam("Mobile", Mobile);
		HttpService.getInstance().addImmediateReq(param);
	}

	/**
	 * Seq "28" with ResumeId, parsed by UserVO.
	 */
	public void delResume(Context context, HttpCallback callback, String ResumeId) {
		HttpReqUmg param;
		param = new HttpReqUmg(HttpConfig.UMG_URL_USER, callback, UserVO.class, BaseVO.TYPE_BEAN);
		param.addParam("Seq", "28");
		param.addParam("Guid", share.get(context, "user_id"));
		param.addParam("ResumeId", ResumeId);
		HttpService.getInstance().addImmediateReq(param);
	}
}
