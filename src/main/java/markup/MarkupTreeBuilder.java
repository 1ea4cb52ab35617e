package markup;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

import java.io.Reader;

import parsing.MarkupParser;

/**
 * Builds a document tree from markup (jsoup's TreeBuilder).
 */
public abstract class MarkupTreeBuilder {

    /** A jsoup parser that builds this kind of tree. */
    public abstract Parser newParser();

    public Document parse(Reader input, String baseUri, MarkupParser parser) {
        return parser.parser.parseInput(input, baseUri);
    }
}
