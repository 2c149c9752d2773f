/*
 * Sends the two information requests to the NEWS endpoint. It uses the same HttpReqUmg pattern as
 * ConnectReq: Seq picks the operation, Guid comes from the stored "user_id", and HttpService
 * queues the request at once. GetInfoData asks for one item and GetInfoList asks for a page of
 * items in a category and city.
 */
package com.js12580.core.network.connect;

import android.content.Context;

import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.HttpConfig;
import com.js12580.core.network.HttpReqUmg;
import com.js12580.core.network.HttpService;
import com.js12580.core.persistent.SharePersistent;

/**
 * 信息网络请求
 */

public class InfoReq {

    private SharePersistent share=SharePersistent.getInstance();

    /**
     * 信息详细
     *
     * @param context
     * @param ItemId
     */
    public void GetInfoData(Context context, HttpCallback callback, String ItemId) {
        // Seq "1" on NEWS fetches a single item. The reply is read as TYPE_BEAN by InfoDataVO.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.NEWS, callback, InfoDataVO.class, BaseVO.TYPE_BEAN);
        paramList.addParam("Seq", "1"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        paramList.addParam("ItemId", ItemId);
        HttpService.getInstance().addImmediateReq(paramList);
    }

    /**
     * 信息列表
     *
     * @param context
     * @param CatId
     * @param CityName
     */
    public void GetInfoList(Context context, HttpCallback callback, String CatId, String CityName, int Page, int PageNum) {
        // Seq "2" on NEWS returns a list parsed by InfoListVO. CatId and CityName are sent as
        // given, even when empty, and Page and PageNum go as ints.
        HttpReqUmg paramList = new HttpReqUmg(HttpConfig.NEWS, callback, InfoListVO.class, BaseVO.TYPE_LIST);
        paramList.addParam("Seq", "2"); //服务流水号
        String guid = share.get(context, "user_id");
        paramList.addParam("Guid", guid);
        paramList.addParam("CatId", CatId);
        paramList.addParam("CityName", CityName);
        paramList.addParam("Page", Page);
        paramList.addParam("PageNum", PageNum);
        HttpService.getInstance().addImmediateReq(paramList);
    }
}
