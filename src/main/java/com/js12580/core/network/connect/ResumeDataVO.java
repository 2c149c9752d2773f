/*
 * Resume record that pairs an error code and text with personal, education and contact fields, all
 * kept as strings. The class declares no setters or parsing, so outside code can fill these
 * private fields only reflectively, as JsonAPI.jsonToObject does by exact field name. The
 * capitalised names therefore have to match the JSON keys.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

/**
 * 简历详细
 */
public class ResumeDataVO extends BaseVO {

	private String ErrorCode;
	private String Error;
	private String Name;
	private String Gender;
	private String BirthYear;
	private String WedLock;
	private String NowAddress;
	private String Edu;
	private String WorkYear;
	private String Major;
	private String Phone;
	private String Email;

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getError() {
		return Error;
	}

	public String getName() {
		return Name;
	}

	public String getGender() {
		return Gender;
	}

	public String getBirthYear() {
		return BirthYear;
	}

	public String getWedLock() {
		return WedLock;
	}

	public String getNowAddress() {
		return NowAddress;
	}

	public String getEdu() {
		return Edu;
	}

	public String getWorkYear() {
		return WorkYear;
	}

	public String getMajor() {
		return Major;
	}

	public String getPhone() {
		return Phone;
	}

	public String getEmail() {
		return Email;
	}
}
