// Stand-in for PictureSelector's com.luck.picture.lib.PictureSelector (support-library version not served):
// opens the system picker through PictureSelectionModel.forResult and turns its result Intent into the
// chosen files (copied into the app's cache; compressed there when compression was asked for).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The options of the last picker opened; read when its result comes back. */
    static PictureSelectionModel lastRequest;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /** The files chosen in the picker: the earlier selection (selectionMedia) followed by the new ones. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // In this stub the list is rebuilt from the Intent's ClipData or data Uri and the static
        // lastRequest, with each content file copied into the cache; PictureSelector reads the
        // chosen list from an extra of the Intent.
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = lastRequest;
        if (request == null || data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        if (request.selectionMode == PictureConfig.MULTIPLE && request.selectionMedia != null) {
            result.addAll(request.selectionMedia);
        }
        Context context = request.context;
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        for (Uri uri : uris) {
            if (result.size() >= request.maxSelectNum) {
                break;
            }
            try {
                String type = context.getContentResolver().getType(uri);
                if (type == null) {
                    type = "image/jpeg";
                }
                File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                        : copy(context, uri, new File(dir, "IMG_" + System.nanoTime()));
                LocalMedia media = new LocalMedia(file.getAbsolutePath(), type, PictureMimeType.isPictureType(type));
                if (request.compress) {
                    media.setCompressPath(compress(file, dir, request.minimumCompressSize));
                    media.setCompressed(true);
                }
                result.add(media);
            } catch (Exception e) {
                // a file that cannot be read is left out
            }
        }
        return result;
    }

    private static File copy(Context context, Uri uri, File target) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }

    /** A JPEG copy at most 1280 px on its longer side; files under minimumSizeKb are kept as they are. */
    private static String compress(File file, File dir, int minimumSizeKb) throws Exception {
        // Compression in this stub is a JPEG re-encode at quality 80 with power-of-two
        // downsampling, unlike the Luban compression that PictureSelector uses.
        if (file.length() <= minimumSizeKb * 1024L) {
            return file.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        File target = new File(dir, "CMP_" + System.nanoTime() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target.getAbsolutePath();
    }
}
