/*
 * Builds readable messages for XPath failures. One form quotes the expression, the problem, the
 * token the lexer currently holds and what was expected; the other wraps a cause.
 */
package unnamed;

import java.io.StreamTokenizer;

/**
 * A malformed XPath expression, or one that could not be read.
 */
public class XPathException extends Exception {

	public XPathException(XPathExpression xpath, String msg, XPathLexer lexer, String expected) {
		super("XPath \"" + xpath + "\": " + msg + ", got " + token(lexer) + " instead of " + expected);
	}

	public XPathException(XPathExpression xpath, Exception cause) {
		super("XPath \"" + xpath + "\": " + cause, cause);
	}

	private static String token(XPathLexer lexer) {
		switch (lexer.ttype) {
			case StreamTokenizer.TT_EOF :
				return "end of expression";
			case StreamTokenizer.TT_WORD :
				return lexer.sval;
			case StreamTokenizer.TT_NUMBER :
				// The number is cut to an int, so 2.5 prints as 2.
				return String.valueOf((int) lexer.nval);
			case '\'' :
			case '"' :
				return "'" + lexer.sval + "'";
			default :
				return "'" + (char) lexer.ttype + "'";
		}
	}
}
