// Stand-in for the Baidu OCR SDK's sdk.model.AccessToken: the token an OCR init obtains. The
// stand-in OCR service obtains none, so none is made here.
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
