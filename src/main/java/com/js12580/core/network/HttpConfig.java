/*
 * Host, port and path constants for the servers the request classes use: the Google location
 * endpoint and the UMG server with its per-area paths.
 */
package com.js12580.core.network;

public class HttpConfig {
    public static final String ELSE = "/www/if/emapmisc/";

    public static final String GOOGLE_SERVER_NAME = "www.google.com";
    public static final int GOOGLE_SERVER_PORT = 80;
    public static final String GOOGLE_URL_LBS = "/loc/json";

    public static final String UMG_SERVER_NAME = "203.0.113.10";
    
    public static final int UMG_SERVER_PORT = 80;

    public static final String UMG_URL_USER     = "/www/if/emapuser/"; // 用户操作
    /**
     * Empty path, so GIS requests post to the server root.
     */
    public static final String UMG_URL_GIS      = ""; // GIS 操作
    public static final String NEWS             = "/www/if/emapnews/"; // NEWS
    public static final String UMG_INITIALIZE   = "/www/if/emapinit/"; // 程序起动参数
    public static final String UMG_BUSINESS     = "/www/if/emapjob/";  // 程序业务参数

}
