package com.elmelin.prayerassistant.Entity;

import java.util.List;

/**
 * The service-URL config: urls[] of name (a channel) and url.
 */
public class UrlsEntity {
    private List<UrlEntity> urls;

    public List<UrlEntity> getUrls() {
        return urls;
    }

    public static class UrlEntity {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
