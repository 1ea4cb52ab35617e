/*
 * Holds a URL and a timeout for one page request. fetch() hands both to jsoup, which performs the
 * GET and parses the response into a Document, throwing IOException on failure or timeout.
 */
package http;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;

/**
 * A page request (jsoup's Connection): fetch() gets and parses the page.
 */
public final class PageConnection {

    public final Request request;

    public PageConnection(String url) {
        request = new Request(url);
    }

    /**
     * Each call builds a new jsoup connection and reads request.timeout at that moment, so a
     * timeout changed before fetch() takes effect.
     */
    public Document fetch() throws IOException {
        return Jsoup.connect(request.url).timeout(request.timeout).get();
    }

    public static final class Request {
        public final String url;
        /** Milliseconds. */
        public int timeout = 30000;

        Request(String url) {
            this.url = url;
        }
    }
}
