package com.js12580.job.easyjob.core.update;

import android.net.Proxy;

import java.net.URL;

/**
 * 下载地址的处理: 参数部分, 以及 CMWAP 代理的地址与 X-Online-Host
 */
public class NetHelper {

	// 地址中 "?" 之后的参数, 没有时为 null
	public static String getParam(String url) {
		int idx = url.indexOf("?");
		// "a/b?x=1&y=2" gives "x=1&y=2", and "a/b?" gives "".
		return idx == -1 ? null : url.substring(idx + 1);
	}

	// 经由代理访问的地址: 代理主机加上原地址的路径
	public static String getCMWapHost(String path) throws Exception {
		return "http://" + Proxy.getDefaultHost() + ":" + Proxy.getDefaultPort() + new URL(path).getFile();
	}

	// 原地址的主机与端口
	public static String getCMWapParam(String path) throws Exception {
		return new URL(path).getAuthority();
	}
}
