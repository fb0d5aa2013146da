/*
 * Bitmap helpers for gallery scanning, watermarking, thumbnails, downscaling, EXIF rotation and
 * saving, all as static methods with no shared state beyond the log tag. The two file-based
 * decoders first read only the bounds with inJustDecodeBounds to pick a sample size, then decode
 * for real. optimizeImageSize ends by calling rotateImage, which calls getExifRotation, so its
 * result is already upright. Several methods recycle the bitmap they were given or an intermediate
 * one, so callers must use only the returned bitmap afterwards.
 */
package app.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.util.Logger;

import com.brarara.pictalk.core.CoreApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final String tag = ImageUtils.class.getSimpleName();

    /**
     * Returns true once the media scanner broadcast is sent; it does not check that the file
     * exists or was scanned.
     */
    public static boolean addImageToGallery(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        CoreApp.getInstance().getApplicationContext().sendBroadcast(intent);
        return true;
    }

    /**
     * 给图片添加水印
     *
     * @param src  原图
     * @param text 水印文字
     * @return 带水印的图
     */
    public static Bitmap addWaterMark(Bitmap src, String text) {
        // Draws in place on src, so src must be a mutable bitmap; on any drawing exception the
        // stack trace is printed and src is returned unchanged or partly drawn.
        if (TextUtils.isEmpty(text)) {
            return src;
        }
        try {
            Canvas canvas = new Canvas(src);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(20);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textHeight = bounds.height();
            int x = 10;
            // The baseline sits one text height above the bottom edge, so the text stays inside
            // the image.
            int y = src.getHeight() - textHeight;
            // A grey copy is drawn first and the white copy 2 pixels up and left over it, leaving
            // a grey shadow at the lower right.
            paint.setColor(0xff777777);
            canvas.drawText(text, x, y, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, x - 2, y - 2, paint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return src;
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        // From KitKat on this is the allocation size, which can exceed what the visible pixels
        // need when the bitmap reuses a larger buffer; earlier it is row bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static int getExifRotation(File imageFile) {
        if (imageFile == null)
            return 0;
        try {
            int orientation = new ExifInterface(imageFile.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three plain rotations are mapped; undefined, normal and the flipped or
            // transposed orientations all give 0, as does a read failure.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
            return 0;
        } catch (IOException e) {
            Logger.logDebug(tag, "Error getting Exif data");
            return 0;
        }
    }

    public static Bitmap getImageThumb(String imagePath, int defaultWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888 for a
        // thumbnail.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // An image no larger than the thumbnail on both sides is decoded whole and returned
        // without cropping.
        if (defaultWidth >= width && defaultWidth >= height) {
            return BitmapFactory.decodeFile(imagePath, options);
        }
        // The sample size comes from the shorter side: a 4000x3000 image with defaultWidth 300
        // gives 3000 / 300 = 10, so inSampleSize is 10; ratios of 2 or less keep full resolution.
        float minWeight = (float) (width > height ? height : width) / (float) defaultWidth;
        if (minWeight > 2) {
            options.inSampleSize = (int) minWeight;
        }

        Bitmap temp = BitmapFactory.decodeFile(imagePath, options);
        width = temp.getWidth();
        height = temp.getHeight();

        // A centre crop of defaultWidth by defaultWidth; a shorter side is kept whole, from 0.
        int x = (width - defaultWidth) / 2;
        int y = (height - defaultWidth) / 2;

        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }

        Bitmap bm = Bitmap.createBitmap(temp, x, y, Math.min(defaultWidth, width), Math.min(defaultWidth, height));
        // createBitmap can return temp itself when the crop covers it exactly, so temp is recycled
        // only when a new bitmap was made.
        if (bm != temp) temp.recycle();
        Logger.logVerbose(tag, "dev-------创建缩略图，原图尺寸是 " + width + ":" + height + "    缩略图尺寸是 " + defaultWidth + "    解析位置是 " + x + ":" + y + "    最终图片尺寸是 " + bm.getWidth() + ":" + bm.getHeight());
        return bm;
    }

    public static boolean isGif(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The match is case-sensitive, so a name ending in ".GIF" gives false.
        return filePath.endsWith(".gif");
    }

    public static boolean needOptimizeImageSize(File imageFile, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        Logger.logInfo(tag, "dev-------needOptimizeImageSize SIZE " + options.outWidth + ":" + options.outHeight + "    " + maxWidth + "  " + maxHeight);
        // Each side of the stored image is checked against both limits, so either side above the
        // smaller of maxWidth and maxHeight returns true.
        if ((options.outHeight > maxWidth || options.outHeight > maxHeight) ||
                (options.outWidth > maxWidth || options.outWidth > maxHeight)) {
            return true;
        }
        return false;
    }

    /**
     * 优化图片大小
     */
    public static Bitmap optimizeImageSize(File imageFile, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int resultHeight;
        int resultWidth;
        {
            // 长边作为高，短边作为宽
            int w = options.outHeight;
            int h = options.outWidth;
            if (w > h) {
                resultHeight = w;
                resultWidth = h;
            } else {
                resultHeight = h;
                resultWidth = w;
            }
        }
        StringBuffer debugInfo;
        {
            debugInfo = new StringBuffer();
            debugInfo.append("原图分辨率是 " + options.outWidth + ":" + options.outHeight + '\n'
                    + "源文件大小是 " + imageFile.length() + "   路径是 " + imageFile.getAbsolutePath() + "  ");
        }

        float needBeScale = 1.0f;

        debugInfo.append("\n图片比例是 其他比例");
        // Example with 4000x3000 and limits 1280x1280: the longer side 4000 is at least 1280, so
        // the scale is 3.125 and the target is 1280x960. A longer side equal to maxHeight gives a
        // scale of 1 and no resize.
        if (resultHeight >= maxHeight) {
            needBeScale = resultHeight / (float) maxHeight;
        } else if (resultWidth > maxWidth) {
            needBeScale = resultWidth / (float) maxWidth;
        }

        int resultImageWidth = (int) (options.outWidth / needBeScale);
        int resultImageHeight = (int) (options.outHeight / needBeScale);

        debugInfo.append("\n最终计算出来的缩放比是" + (needBeScale) + "\n最终理想分辨率是 " + resultImageWidth + ":" + resultImageHeight);

        /**
         * do scale bitmap
         */
        Bitmap bm;
        // The integer sample size only cuts decode memory, here 3 for 3.125; createScaledBitmap
        // below then reaches the exact target size.
        if (needBeScale > 2) {
            options = new BitmapFactory.Options();
            options.inSampleSize = (int) needBeScale;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } else {
            bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }
        Bitmap saveBitmap = Bitmap.createScaledBitmap(bm, resultImageWidth, resultImageHeight, true);

        if (!bm.equals(saveBitmap) && !bm.isRecycled()) {
            bm.recycle();
        }
        // If no scaled bitmap is left, the full image is decoded again so a bitmap is still
        // returned.
        if (saveBitmap == null || saveBitmap.isRecycled()) {
            saveBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }

        Logger.logInfo(tag, "dev-----图片缩放调试信息 " + debugInfo.toString());

        return rotateImage(saveBitmap, imageFile);
    }

    /**
     * 获取一个指定大小的bitmap
     */
    public static Bitmap resizeBitmap(Bitmap source, int maxWidth, int maxHeight) {
        // A null or recycled source returns null; a source already within both limits is returned
        // as the same instance, and the source is otherwise left for the caller to recycle.
        if (source != null && !source.isRecycled()) {
            int width = source.getWidth();
            int height = source.getHeight();
            if (width <= maxWidth && height <= maxHeight) {
                return source;
            }
            float rate;
            // The side furthest over its limit is scaled to it: 2000x1000 with a max of 800 gives
            // rate 0.4 and 800x400, so the other side stays within its limit too.
            if ((float) width / maxWidth >= (float) height / maxHeight) {
                rate = (float) maxWidth / (float) width;
                height = (int) (rate * height);
                width = maxWidth;
            } else {
                rate = (float) maxHeight / (float) height;
                width = (int) (rate * width);
                height = maxHeight;
            }
            Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
            Logger.logVerbose(tag, "dev----缩放图片，原尺寸是 " + source.getWidth() + ":" + source.getHeight() + "   缩放后的尺寸是 " + width + ":" + height + "  缩放比例是 " + rate);
            return result;
        }
        return null;
    }

    /**
     * When a rotation is applied the input bitmap is recycled, so only the returned bitmap may be
     * used afterwards; a null image file gives rotation 0 and the input back.
     */
    public static Bitmap rotateImage(Bitmap bitmap, File imageFile) {
        if (bitmap == null)
            return null;

        int rotation = getExifRotation(imageFile);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    /**
     * 保存图片
     */
    public static boolean saveImage(Bitmap bitmap, File file, boolean isHighDefinition) {
        Logger.logVerbose(tag, "dev-----saveImage " + file.getAbsolutePath() + "   is-high " + isHighDefinition + "   FORMAT " + (isHighDefinition ? "PNG" : "JPEG"));
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value; JPEG is written at quality 80 and
            // loses any alpha.
            if (isHighDefinition) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logDebug(tag, "----saveImage failed 1 " + e.getMessage());
            // Reaching this check with fos set means compression failed after the stream opened;
            // saved is then still false.
            if (fos == null) {
                return false;
            }
        } finally {
            // The stream is flushed and closed on every path; a failure there returns false even
            // if compression reported success.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    Logger.logDebug(tag, "----saveImage failed 2" + e.getMessage());
                    return false;
                }
            }
        }
        // The result is whatever compress reported, which is false when the write did not happen.
        return saved;
    }

}
