/*
 * Stand-in for the Netroid HTTP library: downloads a URL into the file at storePath, reporting
 * progress as (file size, bytes so far). The body goes to storePath + ".tmp" first and takes the
 * final name only when complete, so a file at storePath is always a whole one.
 */
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class FileDownloadRequest extends Request<Void> {
    private final String storePath;

    public FileDownloadRequest(String storePath, String url) {
        super(url, null);
        this.storePath = storePath;
    }

    @Override
    public Void readResponse(HttpURLConnection connection, String charset) throws IOException {
        long fileSize = connection.getContentLengthLong();
        File target = new File(storePath);
        File temp = new File(storePath + ".tmp");
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(temp);
        long downloaded = 0;
        long reportedPercent = -1;
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (isCanceled()) {
                    break;
                }
                out.write(buffer, 0, count);
                downloaded += count;
                // A known size is reported at each whole percent; an unknown one at every read.
                long percent = fileSize > 0 ? downloaded * 100 / fileSize : downloaded;
                if (percent != reportedPercent) {
                    reportedPercent = percent;
                    postProgress(fileSize, downloaded);
                }
            }
        } catch (IOException e) {
            out.close();
            temp.delete();
            throw e;
        } finally {
            out.close();
            in.close();
        }
        if (isCanceled()) {
            temp.delete();
            return null;
        }
        target.delete();
        if (!temp.renameTo(target)) {
            throw new IOException("cannot write " + storePath);
        }
        return null;
    }
}
