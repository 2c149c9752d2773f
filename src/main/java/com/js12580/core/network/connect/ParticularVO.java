/*
 * Service detail record. analyseBody copies nine keys of the JSON object into same-named fields as
 * text and returns this instance. optString yields "" for a missing key and the text form of a
 * non-string value, so the getters return non-null strings once analyseBody has run.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

import org.json.JSONObject;

/**
 * 职业形象详细
 */
public class ParticularVO extends BaseVO {

	private String ServName;
	private String City;
	private String Area;
	private String Address;
	private String LinkMan;
	private String Telephone;
	private String ServIntro;
	private String X;
	private String Y;

	@Override
	public Object analyseBody(JSONObject result) throws Exception {
		ServName = result.optString("ServName");
		City = result.optString("City");
		Area = result.optString("Area");
		Address = result.optString("Address");
		LinkMan = result.optString("LinkMan");
		Telephone = result.optString("Telephone");
		ServIntro = result.optString("ServIntro");
		// Coordinates stay as received text; for example, a numeric 118.78 is stored as "118.78".
		X = result.optString("X");
		Y = result.optString("Y");
		return this;
	}

	public String getServName() {
		return ServName;
	}

	public String getCity() {
		return City;
	}

	public String getArea() {
		return Area;
	}

	public String getAddress() {
		return Address;
	}

	public String getLinkMan() {
		return LinkMan;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getServIntro() {
		return ServIntro;
	}

	public String getX() {
		return X;
	}

	public String getY() {
		return Y;
	}
}
