// Stand-in for Umeng push's entity.UMessage: one push message, with its custom payload and the
// image and url it carries.
package com.umeng.message.entity;

public class UMessage {

    public String custom;
    public String img;
    public String url;
}
