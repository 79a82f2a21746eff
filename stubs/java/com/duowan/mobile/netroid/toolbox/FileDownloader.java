/*
 * Stand-in for the Netroid HTTP library: downloads files through a request queue, at most
 * parallelTaskCount at a time; the others wait their turn in the order they were added.
 */
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;

import java.util.ArrayList;
import java.util.List;

public class FileDownloader {
    private final RequestQueue queue;
    private final int parallelTaskCount;
    private final List<DownloadController> tasks = new ArrayList<DownloadController>();

    public FileDownloader(RequestQueue queue, int parallelTaskCount) {
        this.queue = queue;
        this.parallelTaskCount = parallelTaskCount;
    }

    /** Queues a download of url into storePath; the listener hears it on the main looper. */
    public DownloadController add(String storePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(buildRequest(storePath, url), listener);
        synchronized (this) {
            tasks.add(controller);
        }
        schedule();
        return controller;
    }

    /** Makes the request for one download; subclasses may return their own kind. */
    public FileDownloadRequest buildRequest(String storePath, String url) {
        return new FileDownloadRequest(storePath, url);
    }

    /** Cancels the running downloads and drops the waiting ones. */
    public synchronized void clearAll() {
        for (DownloadController controller : tasks) {
            controller.request.cancel();
        }
        tasks.clear();
    }

    private synchronized void schedule() {
        int running = 0;
        for (DownloadController controller : tasks) {
            if (controller.started) {
                running++;
            }
        }
        for (DownloadController controller : tasks) {
            if (running >= parallelTaskCount) {
                break;
            }
            if (!controller.started) {
                controller.start();
                running++;
            }
        }
    }

    private synchronized void finished(DownloadController controller) {
        tasks.remove(controller);
        schedule();
    }

    /** One queued download. */
    public class DownloadController {
        final FileDownloadRequest request;
        final Listener<Void> listener;
        boolean started;

        DownloadController(FileDownloadRequest request, Listener<Void> listener) {
            this.request = request;
            this.listener = listener;
        }

        void start() {
            started = true;
            request.setListener(new Listener<Void>() {
                @Override
                public void onSuccess(Void response) {
                    listener.onSuccess(response);
                }

                @Override
                public void onError(NetroidError error) {
                    listener.onError(error);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {
                    listener.onProgressChange(fileSize, downloadedSize);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                    finished(DownloadController.this);
                }
            });
            queue.add(request);
        }
    }
}
