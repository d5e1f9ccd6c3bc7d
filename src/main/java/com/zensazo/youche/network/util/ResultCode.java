/*
 * Holds shared constants for network handling: key names for the success, info and data fields,
 * integer result codes, string status codes, a timeout value, a cache age, a fallback error
 * message, and numbered codes whose meaning is not given here.
 */
package com.zensazo.youche.network.util;

/**
 * Description: 网络请求相关常量
 */
public class ResultCode {

    public static final String SUCCESS_KEY = "success";
    public static final String INFO_KEY = "info";
    public static final String DATA_KEY = "data";
    /**
     * These result codes are ints, compared with `==`.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAIL = 2;

    public static final int DEFAULT_TIMEOUT = 1000;


    public static final String ERROR_MESSAGE = "网络错误";

    public static final int MAX_AGE_SECONDS = 120;


    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;

    /**
     * These status codes are strings and must be compared with `equals`, unlike the int result
     * codes above.
     */
    public static final String STATUS_NORMAL_CODE = "0";
    public static final String STATUS_ERROR_CODE = "1";

    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_101 = 101;
    public static final int CODE_100 = 100;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_123 = 123;
}
