/*
 * Processes bitmaps in memory through byte-array streams. One helper lowers JPEG quality until the
 * encoded size is about 100 KB, one decodes a file with subsampling toward a requested size, and
 * one writes a half-size JPEG copy to a file.
 */
package com.zensazo.youche.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Description: Bitmap处理
 */

public class BitmapUtils {

    /**
     * 根据限定的大小（KB）获取bitmap对象，bitmap大小可以压缩到100kb
     *
     * @param bitmap
     * @return 压缩后的位图
     */
    public static Bitmap compressToLimit(Bitmap bitmap) {
        //在内存中接收压缩后的bitmap
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //压缩 质量0~100 作用baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass lowers JPEG quality by 10. The loop ends once length/1024 is 100 or less, that
        // is below 103424 bytes, or once quality 0 has been tried.
        int options = 100;
        //循环  判断压缩是否后重置内存存储 并将内存数据持续写入baos
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            // Because `options` is lowered only after compressing, quality 100 is encoded twice
            // before 90 is tried. The bitmap decoded at the end keeps the original width and
            // height; only the JPEG artifacts change, not its pixel memory.
            baos.reset();
            //二次递减质量压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //压缩10
            options -= 10;
        }
        //根据流的baos创建一个  然后转换位图
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        //返回并且转换成位图
        return BitmapFactory.decodeStream(bais, null, null);
    }

    /**
     * A first pass decodes bounds only, then the second pass decodes pixels with `inSampleSize`.
     * The scale is based on the longer side: width for landscape and square images, height for
     * portrait. For example, 4000x3000 with `reqWidth` 1000 gives scale 4. The decoder rounds a
     * non-power-of-two scale down, so 3 acts as 2. If the file cannot be decoded, the bounds are
     * -1, the scale stays 1 and the result is null.
     */
    public static Bitmap decodeSampledFile(String pathName,
                                           float reqWidth, float reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        int scale = 1;
        if (width >= height && width > reqWidth) {
            scale = (int) (options.outWidth / reqWidth);
        } else if (width < height && height > reqHeight) {
            scale = (int) (options.outHeight / reqHeight);
        }
        // Catches a zero or negative scale, which a negative requested size would produce.
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(pathName, options);
    }


    public static void saveScaledJpeg(Bitmap src, File file) {
        // Integer division halves each side, so 101x101 becomes 50x50. A source narrower or
        // shorter than 2 pixels yields a 0 dimension, and `createBitmap` rejects it.
        Bitmap target = Bitmap.createBitmap(src.getWidth() / 2, src.getHeight() / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(src, null, new Rect(0, 0, src.getWidth() / 2, src.getHeight() / 2),
                null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas do not keep their transparency in the
        // saved file.
        target.compress(Bitmap.CompressFormat.JPEG, 100, stream);// 将图片压缩到流中

        // Try-with-resources closes the file. Write failures are printed and swallowed, so the
        // caller gets no signal that the save failed.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buff = stream.toByteArray();
            outputStream.write(buff);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
