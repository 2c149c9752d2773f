/*
 * Job or company detail record parsed from one JSON object. Job-only and company-only fields share
 * this one class. analyseBody copies each named key into the same-named field and returns this
 * same instance. Any key a response lacks becomes "", because optString returns "" for missing
 * keys, and non-string values are stored as their text form.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

import org.json.JSONObject;

/**
 * 工作详细 (Seq 1) 与公司详细 (Seq 2)
 */
public class DetailsVO extends BaseVO {

	private String JobName;
	private String CorpName;
	private String JobType;
	private String StartDate;
	private String Num;
	private String Edu;
	private String Salary;
	private String WorkPlace;
	private String WorkExperience;
	private String JobIntro;
	private String IndustryName;
	private String CorpType;
	private String CorpScale;
	private String CorpIntro;
	private String Address;
	private String LinkMan;
	private String PostCode;
	private String Telephone;
	private String Email;
	private String X;
	private String Y;

	/**
	 * Every field is assigned on each call, so parsing a second response into the same instance
	 * replaces all earlier values, with "" for any key that response lacks. X and Y stay as
	 * received text; nothing is converted to numbers here.
	 */
	@Override
	public Object analyseBody(JSONObject result) throws Exception {
		JobName = result.optString("JobName");
		CorpName = result.optString("CorpName");
		JobType = result.optString("JobType");
		StartDate = result.optString("StartDate");
		Num = result.optString("Num");
		Edu = result.optString("Edu");
		Salary = result.optString("Salary");
		WorkPlace = result.optString("WorkPlace");
		WorkExperience = result.optString("WorkExperience");
		JobIntro = result.optString("JobIntro");
		IndustryName = result.optString("IndustryName");
		CorpType = result.optString("CorpType");
		CorpScale = result.optString("CorpScale");
		CorpIntro = result.optString("CorpIntro");
		Address = result.optString("Address");
		LinkMan = result.optString("LinkMan");
		PostCode = result.optString("PostCode");
		Telephone = result.optString("Telephone");
		Email = result.optString("Email");
		X = result.optString("X");
		Y = result.optString("Y");
		return this;
	}

	public String getJobName() {
		return JobName;
	}

	public String getCorpName() {
		return CorpName;
	}

	public String getJobType() {
		return JobType;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getNum() {
		return Num;
	}

	public String getEdu() {
		return Edu;
	}

	public String getSalary() {
		return Salary;
	}

	public String getWorkPlace() {
		return WorkPlace;
	}

	public String getWorkExperience() {
		return WorkExperience;
	}

	public String getJobIntro() {
		return JobIntro;
	}

	public String getIndustryName() {
		return IndustryName;
	}

	public String getCorpType() {
		return CorpType;
	}

	public String getCorpScale() {
		return CorpScale;
	}

	public String getCorpIntro() {
		return CorpIntro;
	}

	public String getAddress() {
		return Address;
	}

	public String getLinkMan() {
		return LinkMan;
	}

	public String getPostCode() {
		return PostCode;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getEmail() {
		return Email;
	}

	public String getX() {
		return X;
	}

	public String getY() {
		return Y;
	}
}
