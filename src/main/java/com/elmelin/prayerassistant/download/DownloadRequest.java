package com.elmelin.prayerassistant.download;

import com.duowan.mobile.netroid.request.FileDownloadRequest;

class DownloadRequest extends FileDownloadRequest {

  final AppFileDownloader downloader;

  DownloadRequest(AppFileDownloader paramAppFileDownloader, String paramString1,
      String paramString2) {
    super(paramString1, paramString2);
    this.downloader = paramAppFileDownloader;
  }

  public void prepare() {
    addHeader("Accept-Encoding", "identity");
    super.prepare();
  }
}
