/*
 * Bitmap helpers that re-encode an image as JPEG at falling quality until it fits about 100 KB,
 * read a file's EXIF orientation as degrees, and rotate a bitmap by an angle. The degree reader
 * and the rotator are meant to be chained to turn a photo loaded from a path upright.
 */
package cn.galvirix.myhealth.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */
public class ImageUtil {

    /**
     * 质量压缩图片,压缩到100k以内
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // 大于100k继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The result is a newly decoded bitmap; the input bitmap is not recycled.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 读取图片的旋转角度
     *
     * @param path 图片路径
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag defaults to NORMAL and gives 0; flipped or transposed orientations
            // also fall through to 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable path is logged and reported as 0 degrees.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照角度旋转
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // An angle of 0 returns the same instance, not a copy.
        if (degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = null;
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // When createBitmap runs out of memory, the original bitmap is returned unrotated.
        if (returnBm == null) {
            returnBm = bm;
        }
        // A new bitmap replaces the input, and the input is recycled, so callers must not use bm
        // after a rotation.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }
}
