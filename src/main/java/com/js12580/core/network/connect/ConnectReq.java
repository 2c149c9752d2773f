/*
 * Builds the job-service requests and queues them at once on the HttpService singleton. Each
 * method creates an HttpReqUmg with an endpoint constant, the caller's callback and the VO class
 * that parses the reply, marked as an object or a list. It then adds a fixed or caller-given Seq
 * that picks the operation, plus the "Guid" read from SharePersistent's "user_id". Some optional
 * filters are sent only when they differ from the empty string. Results come back only through the
 * callback.
 */
package com.js12580.core.network.connect;

import android.content.Context;

import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.HttpConfig;
import com.js12580.core.network.HttpReqUmg;
import com.js12580.core.network.HttpService;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;

/**
 * 网络请求类
 */

public class ConnectReq {
    //工作详细 一
    private String ONE_SEQ = "1";
    /**
     * Compared against the seq passed to DetailsReq, together with ONE_SEQ, to choose the id
     * parameter.
     */
    private String TWO_SEQ = "2";
    /**
     * Singleton store holding the "user_id" that every request sends as Guid.
     */
    private SharePersistent share = SharePersistent.getInstance();

    /**
     * 初始化
     *
     * @param mCallback
     * @param context
     */
    public void InitializeReq(HttpCallback mCallback, Context context) {
        // Initialization goes to the UMG_INITIALIZE endpoint, not UMG_BUSINESS, and InitializeVO
        // parses the reply as a single object.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_INITIALIZE, mCallback, InitializeVO.class, BaseVO.TYPE_OBJECT);
        paramList.addParam("Seq", "1"); //服务流水号Seq 初始化为"1"
        // The same user_id fills both TerminalId and Guid. Both are left out when it equals the
        // empty string.
        String user_id = share.get(context, "user_id");
        if (!"".equals(user_id)){
            paramList.addParam("TerminalId", user_id);
        }
        if (!"".equals(user_id)){
            paramList.addParam("Guid", user_id);
        }
        // Queued immediately. The reply reaches mCallback, which gets the values InitializeVO
        // parsed.
        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 工作详细
     *
     * @param context
     * @param seq       1 根据工作Id查询 2 根据公司Id查询
     * @param jobid     工作Id
     * @param corpid    公司Id
     */
    public void DetailsReq(Context context, HttpCallback enterCallback, String seq, String jobid, String corpid) {
        // Stores the chosen seq in the process-wide MemoryCache before sending, so code handling
        // the reply can read which kind of lookup was made.
        MemoryCache.put("seq", seq); //服务流水号区分
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, enterCallback, DetailsVO.class, BaseVO.TYPE_OBJECT);
        paramList.addParam("Seq", seq); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        // With seq "1" only JobId is sent, and with "2" only CorpId. Any other value sends neither
        // id. A null seq throws NullPointerException here, after the cache write.
        if (seq.equals(ONE_SEQ)) {
            paramList.addParam("JobId", jobid);
        }
        if (seq.equals(TWO_SEQ)) {
            paramList.addParam("CorpId", corpid);
        }
        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 工作持有
     *
     * @param context
     * @param seq     服务流水号
     * @param corpid  公司Id
     * @param page    当前页
     * @param pageNum 每页显示条数
     */
    public void PossessReq(Context context, HttpCallback enterCallback, String seq, String corpid, String page, String pageNum) {
        // Every parameter is sent as given, with no empty-string checks. Page and pageNum are
        // Strings here, whereas the search methods take ints.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, enterCallback, PossessVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", seq); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        paramList.addParam("CorpId", corpid);
        paramList.addParam("Page", page);
        paramList.addParam("PageNum", pageNum);

        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 工作检索
     *
     * @param context
     * @param KeyWord      关键字
     * @param KeyType      查询类型
     * @param IndustryCode 行业代码，可为空
     * @param AreaCode     区域代码
     * @param TitleCode    职位分类代码
     * @param Dates        发布时间
     * @param Page         当前页
     * @param PageNum      每页显示条数
     * @param x            经度
     * @param y            纬度
     */
    public void SearchReq(Context context, HttpCallback searchCallback, String KeyWord, String KeyType, String IndustryCode, String AreaCode, String TitleCode, String Dates, int Page, int PageNum, String x, String y) {
        // Seq "7" is fixed. The reply is a list parsed by SearchVO.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, searchCallback, SearchVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", "7"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        // A filter is left out only when it equals "". KeyType below is always sent.
        if (!"".equals(KeyWord)) {
            paramList.addParam("KeyWord", KeyWord);
        }
        paramList.addParam("KeyType", KeyType);
        if (!"".equals(IndustryCode)) {
            paramList.addParam("IndustryCode", IndustryCode);
        }
        if (!"".equals(AreaCode)) {
            paramList.addParam("AreaCode", AreaCode);
        }
        if (!"".equals(TitleCode)) {
            paramList.addParam("TitleCode", TitleCode);
        }
        if (!"".equals(Dates)) {
            paramList.addParam("Dates", Dates);
        }
        // 有坐标时按周边范围检索
        if (!"".equals(x) && !"".equals(y) && x != null && y != null) {
            paramList.addParam("X", x);
            paramList.addParam("Y", y);
            paramList.addParam("Range", "3000");
        }
        // Paging is passed as int values, unlike PossessReq.
        paramList.addParam("Page", Page);
        paramList.addParam("PageNum", PageNum);
        HttpService.getInstance().addImmediateReq(paramList);
    }

    //    职位分类
    // Seq 5
    public void PositionSortReq(Context context, HttpCallback PositionSortCallback, String TitleCode) {
        // Seq "5". TitleCode is sent as given, even when empty.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, PositionSortCallback, PositionSortVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", "5"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        paramList.addParam("TitleCode", TitleCode);
        HttpService.getInstance().addImmediateReq(paramList);
    }


    /**
     * 机构检索
     *
     * @param context
     * @param KeyWord  关键字
     * @param KeyType  查询类型
     * @param AreaCode 城市代码
     * @param Page     当前页
     * @param PageNum  每页条数
     * @param x        经度
     * @param y        纬度
     */
    //        机构检索
    // Seq 8
    public void OrganizationReq(Context context, HttpCallback OrganizationCallback, String KeyWord, String KeyType, String AreaCode, int Page, int PageNum, String x, String y) {
        // Seq "8" follows the same pattern as SearchReq. It has only the keyword, area and
        // location filters, and OrganizationVO parses the reply.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, OrganizationCallback, OrganizationVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", "8"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        if (!"".equals(KeyWord)) {
            paramList.addParam("KeyWord", KeyWord);
        }
        paramList.addParam("KeyType", KeyType);
        if (!"".equals(AreaCode)) {
            paramList.addParam("AreaCode", AreaCode);
        }
        // Same coordinate rule as SearchReq: both values must be present and non-empty before X, Y
        // and the fixed Range of "3000" are added.
        if (!"".equals(x) && !"".equals(y) && x != null && y != null) {
            paramList.addParam("X", x);
            paramList.addParam("Y", y);
            paramList.addParam("Range", "3000");
        }
        paramList.addParam("Page", Page);
        paramList.addParam("PageNum", PageNum);
        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 职业形象详细
     *
     * @param context
     * @param ParticularCallback
     * @param ServId
     */
//    职业形象详细
    // Seq 9
    public void ParticularReq(Context context, HttpCallback ParticularCallback, String ServId) {
        // Seq "9" returns a single object, TYPE_OBJECT, for the given ServId.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, ParticularCallback, ParticularVO.class, BaseVO.TYPE_OBJECT);
        paramList.addParam("Seq", "9"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        paramList.addParam("ServId", ServId);
        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 行业
     *
     * @param context
     * @param IndustryCallback
     */
//    行业
    // Seq 6
    public void IndustryReq(Context context, HttpCallback IndustryCallback) {
        // Seq "6" needs only the Guid and returns a list parsed by IndustryVO.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, IndustryCallback, IndustryVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", "6"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 城市
     *
     * @param context
     * @param CityCallback
     */
//    城市
    // Seq 4
    public void CityReq(Context context, HttpCallback CityCallback) {
        // Seq "4" always sends AreaCode "0". Callers cannot choose another area.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.UMG_BUSINESS, CityCallback, CityVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", "4"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        paramList.addParam("AreaCode", "0");
        HttpService.getInstance().addImmediateReq(paramList);
    }
}
