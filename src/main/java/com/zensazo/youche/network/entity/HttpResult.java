package com.zensazo.youche.network.entity;

import com.google.gson.annotations.SerializedName;
import com.zensazo.youche.network.util.ResultCode;

/**
 * Response envelope built by Gson: the result code under "success", the message under "info" and
 * the payload under "data" (keys from ResultCode). ResultCode.RESULT_OK marks a success.
 */
public class HttpResult<T> {

    @SerializedName(ResultCode.SUCCESS_KEY)
    private int success;

    @SerializedName(ResultCode.INFO_KEY)
    private String info;

    @SerializedName(ResultCode.DATA_KEY)
    private T data;

    /**
     * Top-level id beside data, sent by some endpoints (e.g. the id of a stored valuation).
     */
    private String id;

    public int getSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "HttpResult{success=" + success + ", info='" + info + "', id='" + id + "', data=" + data + "}";
    }
}
