/*
 * Resolves where the app keeps files and copies bundled assets out to disk. Public folders sit
 * under external storage, and cache-directory files are named by MD5 digests of URLs or font ids.
 * Most directory getters create the folder before returning it. The font archive and the installed
 * font share one fonts folder and one digest name, so getFontLocalPath builds on
 * getFontDownloadTempPath.
 */
package app.files;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import app.util.DigestUtils;

import com.brarara.pictalk.core.CoreApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppStorage {

    /**
     * Returns true only when the whole asset was copied; an empty name or null target gives false
     * at once, and any IOException is printed and also yields false.
     */
    public static boolean copyAssets(Context context, String fileName, File outFile) {
        if (TextUtils.isEmpty(fileName) || outFile == null) {
            return false;
        }

        boolean success = false;
        AssetManager am = context.getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = am.open(fileName);
            fos = new FileOutputStream(outFile);
            FileUtils.copyFile(is, fos);
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public static File getAppRootDir() {
        File f = new File(Environment.getExternalStorageDirectory(), "OnePic/");
        // The mkdirs result is ignored; it does nothing when the folder already exists.
        f.mkdirs();
        return f;
    }

    public static File getImageGalleryDir() {
        File f = new File(Environment.getExternalStorageDirectory(), "OnePic/");
        f.mkdirs();
        return f;
    }

    public static File getTempDir() {
        // Delegates with createFile true, so the temp folder is created on demand.
        return FileUtils.getDir(Environment.getExternalStorageDirectory(), "OnePic/temp/");
    }

    public static File getCacheFile(String url) {
        String imageName = DigestUtils.md5(url);
        // An empty digest falls back to the raw URL as the file name.
        if (TextUtils.isEmpty(imageName)) imageName = url;
        return new File(getInternalStorePath(), imageName);
    }

    public static File getInternalStorePath() {
        Context context = CoreApp.getInstance().getApplicationContext();
        // Null when no application context is available; new File(null, name) then treats the name
        // as a plain relative path.
        if (context != null) return context.getCacheDir();
        return null;
    }

    public static boolean isSDCardExist() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is reported as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * 获取字体下载的默认目录
     */
    public static File getFontDownloadTempPath(String fontId) {
        File fontPath = new File(getInternalStorePath(), "fonts");
        fontPath.mkdirs();
        // The id's hash names the file, so the same font always maps to the same archive.
        return new File(fontPath, DigestUtils.md5(fontId) + ".zip");
    }

    /**
     * 获取字待安装的体地址
     */
    public static File getFontLocalPath(String fontId) {
        File tempPath = getFontDownloadTempPath(fontId);
        // The parent is the fonts folder that getFontDownloadTempPath has already created, so the
        // .ttf lands beside the .zip under the same digest.
        File file = tempPath.getParentFile();
        return new File(file, DigestUtils.md5(fontId) + ".ttf");
    }

}
