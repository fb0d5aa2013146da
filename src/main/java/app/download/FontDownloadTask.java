/*
 * Downloads a font archive from the font's url into a temporary path and, once the download
 * succeeds, installs it. Installing means unpacking the first .ttf entry into the archive's folder
 * and renaming the result to the font's local path. The overridden markFinished runs this
 * installation before handing over to the base class's finish handling, so extraction happens on
 * the download thread right after the copy completes. extractTtf is static and only depends on its
 * arguments. installFont ties it to this font's temporary and final paths.
 */
package app.download;

import app.files.AppStorage;
import app.files.FileUtils;
import app.util.Logger;

import com.brarara.pictalk.model.Font;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FontDownloadTask extends DownloadTask {

    private final Font font;

    public FontDownloadTask(String id, Font font) {
        super(id);
        // Rejected up front because getTargetFile, getUrl and installFont all dereference font.
        if (font == null) {
            throw new NullPointerException("Font can not be null");
        }
        this.font = font;
    }

    @Override
    protected File getTargetFile() {
        return AppStorage.getFontDownloadTempPath(font.id);
    }

    @Override
    protected String getUrl() {
        return font.url;
    }

    /**
     * 解压字体文件
     *
     * @param zipFile zip文件路径
     * @param descDir 输出路径
     * @return 解压出的字体文件，失败时为 null
     */
    private static File extractTtf(File zipFile, String descDir) {
        // Ensures descDir ends with a separator, so "dir" plus "a.ttf" becomes "dir/a.ttf" rather
        // than "dira.ttf".
        if (!descDir.endsWith("/")) {
            descDir += "/";
        }

        ZipInputStream inStream = null;
        try {
            inStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry zipEntry;
            // Advances through the entries until the first one whose name ends in ".ttf" in any
            // letter case, or until getNextEntry reports the end with null.
            while (true) {
                zipEntry = inStream.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                if (zipEntry.getName().toLowerCase().endsWith(".ttf")) {
                    break;
                }
            }


            BufferedOutputStream bufStream = null;
            try {
                byte[] buf = new byte[4096];
                int read;
                String fileName = zipEntry.getName();
                File ttfFile = new File(descDir + fileName);

                // 确保解压路径不会跳出目标目录
                if (!ttfFile.getCanonicalPath().startsWith(new File(descDir).getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside target dir: " + fileName);
                }

                //新建目录
                File parent = new File(ttfFile.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                bufStream = new BufferedOutputStream(new FileOutputStream(ttfFile), 4096);
                // After getNextEntry, read returns only the current entry's bytes and gives -1 at
                // that entry's end, not at the end of the archive.
                while ((read = inStream.read(buf, 0, buf.length)) != -1) {
                    bufStream.write(buf, 0, read);
                }
                bufStream.flush();
                return ttfFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                FileUtils.closeStream(bufStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeStream(inStream);
        }

        return null;
    }

    /**
     * 解压并安装字体
     */
    private void installFont() {
        long start = System.currentTimeMillis();
        File source = getTargetFile();
        // Extracts into the same folder as the downloaded archive, then moves the result to the
        // font's local path.
        File unzipFile = extractTtf(source, source.getParentFile().getAbsolutePath());
        File ttfFile = AppStorage.getFontLocalPath(font.getId());
        unzipFile.renameTo(ttfFile);
        // Logs the elapsed milliseconds together with the three paths involved.
        Logger.logVerbose("DownloadFontTask", "解压文件耗时 " + (System.currentTimeMillis() - start)
                + "  source=" + source.getAbsolutePath()
                + "\nunzipFile=" + unzipFile.getAbsolutePath()
                + "\nttfFile=" + ttfFile.getAbsolutePath());
    }

    @Override
    protected void markFinished() {
        // Installation runs before super.markFinished, so the font file is in place before the
        // base class handles completion.
        installFont();
        super.markFinished();
    }

}
