/*
 * Gives the fixed path, inside the app's private files directory, of the photo that every camera
 * scan writes.
 */
package com.zensazo.youche.ocr;

import android.content.Context;

import java.io.File;

public class OcrFileHelper {

    /**
     * 获取拍照暂存文件
     *
     * @param context 上下文
     */
    public static File getPictureFile(Context context){
        return new File(context.getFilesDir(), "pic.jpg");
    }


}
