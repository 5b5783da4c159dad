/*
 * Only passes the reader to StreamTokenizer, so StreamTokenizer's default syntax table decides
 * what counts as a word, number or quoted string.
 */
package unnamed;

import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Splits an XPath expression into tokens for XPathExpression and LocationStep: names are words,
 * quoted strings and numbers come whole, every other character is a token of its own.
 */
public class XPathLexer extends StreamTokenizer {

	public XPathLexer(Reader reader) {
		super(reader);
	}
}
