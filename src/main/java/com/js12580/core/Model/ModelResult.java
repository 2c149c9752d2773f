/*
 * Carries one parsed server answer, either a list of BaseVO items or a single object, along with
 * paging counters. Success depends only on whether one of the two payloads was set, so whoever
 * fills this must set list or obj before isSuccess is asked.
 */
package com.js12580.core.Model;

import com.js12580.core.base.BaseVO;

import java.util.List;

/**
 * 网络请求结果: 列表 (type 0/1) 或对象 (type 2), 以及分页信息
 */
public class ModelResult {

	private List<BaseVO> list;

	private Object obj;

	private int count;
	private int nowPage;
	private int pageNum;
	private int totalPage;

	private String error_message;

	// 服务器返回成功时才会产生结果
	public boolean isSuccess() {
		// An empty list still counts as success, because only null is checked.
		return list != null || obj != null;
	}

	// type 0 的结果是列表中的第一个对象
	public Object get() {
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public List<BaseVO> getList() {
		return list;
	}

	public void setList(List<BaseVO> list) {
		this.list = list;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public int getCount() {
		return count;
	}

	public void setCount(Integer count) {
		// The setters take Integer so that a missing server value becomes 0 instead of failing on
		// unboxing.
		this.count = count == null ? 0 : count;
	}

	public void setNowPage(Integer nowPage) {
		this.nowPage = nowPage == null ? 0 : nowPage;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum == null ? 0 : pageNum;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(Integer totalPage) {
		this.totalPage = totalPage == null ? 0 : totalPage;
	}

	public String getError_message() {
		return error_message;
	}
}
