// Stand-in for Umeng share's bean.SHARE_MEDIA: the share platforms. Only the ones the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
