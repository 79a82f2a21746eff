/*
 * Netroid file downloader that builds its requests as DownloadRequest and keeps a link to the
 * owning Downloader; the parallel task count is passed straight to the base class.
 */
package com.elmelin.prayerassistant.download;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.FileDownloader;

class AppFileDownloader extends FileDownloader {

  final Downloader downloader;

  AppFileDownloader(Downloader owner, RequestQueue queue,
      int parallelTaskCount) {
    super(queue, parallelTaskCount);
    this.downloader = owner;
  }

  public FileDownloadRequest buildRequest(String storePath, String url) {
    return new DownloadRequest(this, storePath, url);
  }
  
}
