package web;

import http.PageConnection;

/**
 * Starts a page request (jsoup's Jsoup.connect).
 */
public final class PageLoader {

    public static PageConnection connect(String url) {
        return new PageConnection(url);
    }
}
