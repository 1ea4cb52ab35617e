package strings;

import org.jsoup.internal.StringUtil;

/**
 * Reused string builders (jsoup's StringUtil).
 */
public final class StringBuilderPool {

    public static StringBuilder borrow() {
        return StringUtil.borrowBuilder();
    }

    /** Gives the builder back and returns its text. */
    public static String release(StringBuilder builder) {
        return StringUtil.releaseBuilder(builder);
    }
}
