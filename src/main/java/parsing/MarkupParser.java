package parsing;

import org.jsoup.parser.Parser;

import markup.MarkupTreeBuilder;

/**
 * A parser over a tree builder (jsoup's Parser).
 */
public final class MarkupParser {

    public final Parser parser;

    public MarkupParser(MarkupTreeBuilder builder) {
        parser = builder.newParser();
    }
}
