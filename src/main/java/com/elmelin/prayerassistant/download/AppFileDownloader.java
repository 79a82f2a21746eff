package com.elmelin.prayerassistant.download;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.FileDownloader;

class AppFileDownloader extends FileDownloader {

  final Downloader downloader;

  AppFileDownloader(Downloader paramDownloader, RequestQueue paramRequestQueue,
      int paramInt) {
    super(paramRequestQueue, paramInt);
    this.downloader = paramDownloader;
  }

  public FileDownloadRequest buildRequest(String paramString1, String paramString2) {
    return new DownloadRequest(this, paramString1, paramString2);
  }
  
}
