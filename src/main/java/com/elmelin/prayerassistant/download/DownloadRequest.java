/*
 * File download request that sends Accept-Encoding: identity before the base preparation runs,
 * asking the server for an uncompressed body.
 */
package com.elmelin.prayerassistant.download;

import com.duowan.mobile.netroid.request.FileDownloadRequest;

class DownloadRequest extends FileDownloadRequest {

  final AppFileDownloader downloader;

  DownloadRequest(AppFileDownloader downloader, String storePath,
      String url) {
    super(storePath, url);
    this.downloader = downloader;
  }

  public void prepare() {
    addHeader("Accept-Encoding", "identity");
    super.prepare();
  }
}
