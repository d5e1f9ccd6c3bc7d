/*
 * Empty subclass of the support-library `FileProvider`; `installApk` uses its static
 * `getUriForFile` to turn the APK file into a content URI.
 */
package com.zensazo.youche.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider{
}
