/*
 * Holds the FeedBack string that analyseBody reads from the reply and returns this object itself.
 * getString throws if the key is missing.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

import org.json.JSONObject;

public class FeedbackVO extends BaseVO {

	
	private String FeedBack;
	
	
	
	@Override
  public Object analyseBody(JSONObject result) throws Exception {
		FeedBack=result.getString("FeedBack");
		return this;
  }

	public String getFeedBack() {
		return FeedBack;
	}

	public void setFeedBack(String feedBack) {
		FeedBack = feedBack;
	}	
}
