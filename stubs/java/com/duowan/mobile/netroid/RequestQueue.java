/*
 * Stand-in for the Netroid HTTP library: runs the requests added to it on its own pool of
 * threads, once started, and hands each result to the request's listener on the main looper.
 */
package com.duowan.mobile.netroid;

import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final BasicNetwork network;
    private final int threadPoolSize;
    private ExecutorService executor;

    /** The disk cache is accepted but not used. */
    public RequestQueue(BasicNetwork network, int threadPoolSize, DiskCache cache) {
        this.network = network;
        this.threadPoolSize = threadPoolSize;
    }

    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "netroid");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    /** Queues the request; call start() first. */
    public <T> Request<T> add(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    request.deliver(null, null);
                    return;
                }
                try {
                    request.prepare();
                    request.deliver(network.performRequest(request), null);
                } catch (NetroidError error) {
                    request.deliver(null, error);
                } catch (RuntimeException e) {
                    request.deliver(null, new NetroidError(e));
                }
            }
        });
        return request;
    }
}
