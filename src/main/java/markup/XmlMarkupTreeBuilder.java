package markup;

import org.jsoup.parser.Parser;

/**
 * Builds the tree as XML: tags as written, none implied (jsoup's XmlTreeBuilder).
 */
public final class XmlMarkupTreeBuilder extends MarkupTreeBuilder {

    @Override
    public Parser newParser() {
        return Parser.xmlParser();
    }
}
