/*
 * Downloads one URL over HTTP into a local file and tracks how many bytes have been copied, so
 * that getProgress can report a percentage. Subclasses supply the target file and the URL. execute
 * opens the connection and requires a 200 response. It stores the content length in totalBytes,
 * then streams the body into the file through copyStream, which counts into downloadedBytes. The
 * result ends in markFinished or markError. The two counters are the only state that execute,
 * copyStream and getProgress share.
 */
package app.download;

import app.files.FileUtils;
import app.task.base.Task;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class DownloadTask extends Task {

    private File outputFile;
    /**
     * Content length reported by the server. It stays 0 until execute reads it and can be -1 when
     * the length is unknown.
     */
    private long totalBytes = 0;
    private long downloadedBytes = 0;

    public DownloadTask(String id) {
        super(id);
    }

    /**
     * 从文件流中拷贝文件，并计算进度
     *
     * @param inputStream  输入流
     * @param outputStream 输出流
     */
    private boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        int bufSize = 1024 * 4;
        byte[] temp = new byte[bufSize];
        int downloadedSize = 0;
        // Reset before every copy so that a second run of the same task counts from zero instead
        // of adding to the previous total.
        downloadedBytes = 0;
        try {
            // read returns -1 only at end of stream. Each chunk is counted before it is written,
            // so progress can run one buffer (4096 bytes) ahead of what is on disk.
            while ((downloadedSize = inputStream.read(temp)) != -1) {
                downloadedBytes += downloadedSize;
                outputStream.write(temp, 0, downloadedSize);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here on success and on failure, so execute never closes them
            // itself.
            FileUtils.closeStream(inputStream, outputStream);
        }
    }

    protected abstract File getTargetFile();

    protected abstract String getUrl();

    @Override
    protected int getProgress() {
        // Guards against dividing by 0 before the length is known and against a negative
        // percentage when getContentLength returned -1.
        if (totalBytes <= 0) {
            return 0;
        }
        // Multiplying by 100F first keeps precision. For example, 512000 of 2048000 bytes gives
        // 51200000 / 2048000 = 25.
        return (int) (downloadedBytes * 100F / totalBytes);
    }

    @Override
    protected long getInterval() {
        return 1000L;
    }

    @Override
    protected void execute() {
        outputFile = getTargetFile();
        String url = getUrl();
        HttpURLConnection conn = null;
        try {
            // createNewFile only runs when the file is missing; an existing file is overwritten
            // later by FileOutputStream.
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();

            int status = conn.getResponseCode();
            // Any other code, including other 2xx codes, is turned into an exception so that the
            // catch below marks the task as errored.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("下载状态码错误 status=" + status + " url=" + url);
            }

            // getContentLength returns an int and gives -1 when the length is unknown or larger
            // than Integer.MAX_VALUE, which getProgress then treats as 0 %.
            totalBytes = conn.getContentLength();

            //获取网络流
            InputStream input = new BufferedInputStream(conn.getInputStream());

            //写出流
            OutputStream output = new FileOutputStream(outputFile);
            boolean finished = copyStream(input, output);
            if (finished) {
                markFinished();
            } else {
                markError();
            }
        } catch (Throwable ee) {
            ee.printStackTrace();
            markError();
        } finally {
            // conn stays null if the URL failed before openConnection, so disconnect only runs for
            // an opened connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
