/*
 * Static helpers for copying, reading, writing, measuring, deleting and unzipping files. Most
 * methods report failure through a boolean or null result instead of throwing: IOExceptions are
 * caught and printed or logged, and streams are released through closeStream in finally blocks.
 * The readers and writers form chains: readString goes through readBytes and bytesToString, and
 * saveString goes through saveBytes. The directory-plus-name overloads build a File and hand it to
 * the File versions. unZipFile checks each entry with isInsideDir before writing it.
 */
package app.files;

import android.text.TextUtils;

import app.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Decodes with the platform default charset; the null that readBytes returns for a missing or
     * unreadable file becomes an empty string.
     */
    private static String bytesToString(byte[] bytes) {
        if (bytes == null) return "";
        return new String(bytes);
    }

    /**
     * Closes each non-null argument in its own try, so one failing close is printed and the rest
     * are still closed.
     */
    public static void closeStream(Closeable... closeables) {
        for (Closeable op : closeables) {
            try {
                if (op != null) {
                    op.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拷贝文件输入流到到文件输出流
     */
    public static void copyFile(InputStream input, OutputStream output)
            throws IOException {
        // Copies in 1 KB chunks until read returns -1; neither stream is flushed or closed here,
        // which is left to the caller.
        byte[] buffer = new byte[1024];
        int n = 0;

        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }

    }

    /**
     * A null or missing source gives false without touching toFile; an existing toFile is
     * truncated and overwritten, not appended to.
     */
    public static boolean copyFile(File fromFile, File toFile) {
        if (fromFile == null || !fromFile.exists()) return false;
        FileInputStream is = null;
        FileOutputStream fos = null;
        boolean result = false;
        try {
            if (!toFile.exists()) {
                toFile.createNewFile();
            }
            is = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            int len;
            byte[] buffer = new byte[4096];
            // Stops on any result of 0 or less, which covers the -1 end-of-stream value.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(is, fos);
        }
        return result;
    }

    /**
     * Works depth-first, removing children before their directory, because File.delete cannot
     * remove a non-empty directory; individual delete failures are ignored.
     */
    public static void deleteFolder(File folder) {
        if (folder == null || !folder.exists()) return;
        File[] files = folder.listFiles();
        // listFiles returns null for a plain file or on an I/O error, so a file passed in goes
        // straight to its own delete.
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFolder(f);
                } else {
                    f.delete();
                }
            }
        }
        folder.delete();
    }

    public static File getDir(File file, String dirName) {
        return getDir(file, dirName, true);
    }

    /**
     * With createFile true, the whole chain of missing directories is made; with false, only the
     * path is built.
     */
    public static File getDir(File file, String dirName, boolean createFile) {
        File dir = new File(file, dirName);
        if (createFile) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A plain file gives its length and a directory gives the recursive sum beneath it. For
     * example, a 10-byte file plus a subfolder holding a 5-byte file gives 15. A null or missing
     * file gives 0.
     */
    public static long getFileSize(File file) {
        long result = 0;
        if (file == null || !file.exists()) return result;
        if (file.isFile()) return file.length();
        File[] files = file.listFiles();
        if (files == null) return 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i] == null) continue;
            result += files[i].isDirectory() ? getFileSize(files[i])
                    : files[i].length();
        }
        return result;
    }

    public static byte[] readBytes(File file) {
        Logger.logVerbose(TAG, "ivo----读取文件 "+file.getAbsolutePath()+"  "+file.exists());
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized to the whole file, with its length cast to int, and is filled by a
        // single read call.
        byte[] buffer = new byte[(int) file.length()];
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            bis.read(buffer);
            return buffer;
        } catch (IOException e) {
            Logger.logDebug(TAG, "readBytes failed: " + e.getMessage());
        } finally {
            closeStream(bis);
        }
        return null;
    }

    public static byte[] readBytes(File dir, String fileName) {
        // A null dir yields null before any file is built.
        if (dir == null)
            return null;
        File file = new File(dir, fileName);
        return readBytes(file);
    }

    public static String readString(File file) {
        return bytesToString(readBytes(file));
    }

    public static String readString(File dir, String fileName) {
        return bytesToString(readBytes(dir, fileName));
    }

    public static boolean saveBytes(byte[] data, File dir, String fileName,
                                    boolean append) {
        // Null data, a null dir or an empty name return false before any file is created.
        if (data == null || dir == null
                || TextUtils.isEmpty(fileName)) {
            Logger.logDebug(TAG, "ivo-------saveBytes failed: wrong params");
            return false;
        }
        return saveBytes(data, new File(dir, fileName), append);
    }

    public static boolean saveBytes(byte[] data, File file, boolean append) {
        BufferedOutputStream bos = null;
        boolean result = false;
        try {
            // Missing parent directories are created first so the output stream can be opened.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // With append true, data goes after the existing content; with false, the file is
            // truncated first.
            bos = new BufferedOutputStream(new FileOutputStream(file, append));
            bos.write(data);
            result = true;
            Logger.logVerbose(TAG, "ivo----保存文件 "+file.getAbsolutePath()+"   "+file.exists());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logDebug(TAG, "saveBytes failed: " + e.getMessage());
        } finally {
            closeStream(bos);
        }
        return result;
    }

    public static boolean saveObject(Object o, File file) {
        // A null object with an existing file deletes it and reports true. A null object with no
        // file falls through, and writeObject records a null reference.
        if (o == null && file.exists()) {
            file.delete();
            return true;
        }
        ObjectOutputStream out = null;
        boolean result = false;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(o);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(out);
        }
        return result;
    }

    public static boolean saveString(String data, File file) {
        return saveString(data, file, false);
    }

    public static boolean saveString(String data, File file, boolean append) {
        // Encodes with the platform default charset before delegating.
        return saveBytes(data != null ? data.getBytes() : null, file, append);
    }

    /**
     * Returns true once every entry has been visited, even if some single entries failed and were
     * skipped. It returns false only when opening the archive or advancing through it throws.
     */
    public static boolean unZipFile(File zipFile, String saveZipPath) {

        ZipInputStream zipInput = null;
        boolean isSuccess = false;
        InputStream is = null;
        // The trailing slash makes entry names join as path segments: "out" plus "a/b.ttf" gives
        // "out/a/b.ttf".
        if (!saveZipPath.endsWith("/")) {
            saveZipPath += "/";
        }
        try {
            is = new FileInputStream(zipFile);
            zipInput = new ZipInputStream(
                    new BufferedInputStream(is));
            while (true) {
                ZipEntry entry = zipInput.getNextEntry();
                if (entry == null) {
                    break;
                }
                // a failing entry is skipped and its file closed, the rest are still extracted
                BufferedOutputStream os = null;
                try {
                    byte[] buffer = new byte[4096];
                    String zipName = entry.getName();

                    File file = new File(saveZipPath
                            + zipName);
                    // Entries that resolve outside saveZipPath, such as "../x", are logged and
                    // skipped.
                    if (!isInsideDir(new File(saveZipPath), file)) {
                        Logger.logDebug(TAG, "unZipFile skipped entry: " + zipName);
                        continue;
                    }

                    // Directory entries only need their folder; they carry no data to copy.
                    if (entry.isDirectory()) {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        continue;
                    }
                    // Parents are created because an archive may list a file before its directory
                    // entry, or without one at all.
                    File targetParentPath = new File(file.getParent());
                    if (!targetParentPath.exists()) {
                        targetParentPath.mkdirs();
                    }
                    FileOutputStream fo = new FileOutputStream(file);
                    os = new BufferedOutputStream(
                            fo, 4096);
                    int n = 0;
                    // read returns -1 at the end of the current entry, not of the archive, so the
                    // next getNextEntry carries on from there.
                    while ((n = zipInput.read(buffer, 0, 4096)) != -1) {
                        os.write(buffer, 0, n);
                    }
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeStream(os);
                }
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(zipInput);
        }
        return isSuccess;
    }

    /**
     * Both paths are canonicalized, so ".." and symlinks are resolved before comparing. The
     * directory itself counts as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(dirPath)) {
            return true;
        }
        // The separator is appended before startsWith, so a sibling such as "/data/out2" is not
        // counted as inside "/data/out".
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return filePath.startsWith(dirPath);
    }

}
