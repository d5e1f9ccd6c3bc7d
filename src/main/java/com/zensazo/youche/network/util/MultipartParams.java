/*
 * Builds an insertion-ordered map from part names to OkHttp `RequestBody` values for a multipart
 * form upload; the caller reads the map through `getParts`. For file and image parts, a quote, a
 * semicolon and a `filename=` fragment are spliced into the key, so the key string carries both
 * the field name and the file name. For example, key `"avatar"` with file `"a.png"` gives
 * `avatar"; filename="a.png`.
 */
package com.zensazo.youche.network.util;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description: 构建multipart上传参数
 */

public class MultipartParams {


public static class PartsBuilder {
    /**
     * `LinkedHashMap` keeps parts in the order they were added. Putting the same key twice
     * replaces the earlier body.
     */
    Map<String, RequestBody> parts = new LinkedHashMap<>();

    public  Map<String, RequestBody>getParts(){
        return parts;
    }
    /**
     * 添加文件,后台取的key名称为key
     *
     * @param key
     * @param file
     */

    public PartsBuilder addFile(String key, File file) {
        RequestBody body = RequestBody.create(MultipartBody.FORM, file);
        // The file name comes from `file.getName()`, so two files with the same key and the same
        // name map to one entry, and the last one wins.
        parts.put(key + "\"; filename=\"" + file.getName(), body);
        return this;
    }

    /**
     * 添加字符串参数,后台取的key名称为key
     *
     * @param key
     * @param value
     */

    public PartsBuilder addText(String key, String value) {
        RequestBody body = RequestBody.create(MultipartBody.FORM, value);
        parts.put(key, body);
        return this;
    }

    /**
     * 添加图片,文件名为时间戳 后台取的key名称为key
     *
     * @param key
     * @param byt
     */

    public PartsBuilder addImage(String key, byte[] byt) {
        RequestBody body = RequestBody.create(MultipartBody.FORM, byt);
        // The name is the current time in milliseconds. Two calls with the same key within the
        // same millisecond build the same map key, so the second image replaces the first.
        String filename = "" + System.currentTimeMillis();
        parts.put(key + "\"; filename=\"" + filename + ".jpg", body);
        return this;
    }



    /**
     * 添加图片,文件名为时间戳加序号 后台取的key名称为key
     *
     * @param key
     * @param byt
     * @param index
     */

    public PartsBuilder addIndexedImage(String key, byte[] byt, int index) {
        RequestBody body = RequestBody.create(MultipartBody.FORM, byt);
        String filename = "" + System.currentTimeMillis();
        // The index is appended to the timestamp digits with no separator. For example, time 1234
        // and index 3 give `12343.jpg`, which keeps images added in the same millisecond apart.
        parts.put(key + "\"; filename=\"" + filename + index + ".jpg", body);
        return this;
    }


}

}
