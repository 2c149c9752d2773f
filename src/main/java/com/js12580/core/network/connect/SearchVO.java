/*
 * Job search list entry holding job and company ids and names, address, start date and X/Y
 * coordinates as text. As a PageVO subclass it inherits the paging parse, and without setters its
 * fields are filled reflectively by name.
 */
package com.js12580.core.network.connect;

/**
 * 职位检索列表
 */
public class SearchVO extends PageVO {

	private String JobId;
	private String CorpId;
	private String JobName;
	private String CorpName;
	private String Address;
	private String StartDate;
	private String X;
	private String Y;

	public String getJobId() {
		return JobId;
	}

	public String getCorpId() {
		return CorpId;
	}

	public String getJobName() {
		return JobName;
	}

	public String getCorpName() {
		return CorpName;
	}

	public String getAddress() {
		return Address;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getX() {
		return X;
	}

	public String getY() {
		return Y;
	}
}
