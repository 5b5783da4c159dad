/*
 * Parses one step of a small XPath subset from an XPathLexer and keeps it as text. The constructor
 * reads the node test and then an optional bracketed predicate. Each helper moves the lexer past
 * what it consumed, so the next reader starts on the right token. toString rebuilds the step in
 * one canonical form, so a[@b="x"] prints as a[@b='x']. Any unexpected token raises
 * XPathException, naming where parsing stood and what was expected.
 */
package unnamed;

import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * One step of an XPath location path: a node test (".", "*", an element name, "@name", "@*" or
 * "text()") and an optional predicate in brackets ([n], [@name], [@name='v'], [@name!='v'],
 * [text()], [text()='v'], [text()!='v']). It reads its tokens from the lexer, which is on the
 * step's first token, and leaves the lexer on the token after the step.
 */
public class LocationStep {

	private final boolean doubleSlash;
	private final boolean attribute;
	private final String nodeTest;
	private final String predicate;

	public LocationStep(XPathExpression xpath, boolean doubleSlash, XPathLexer lexer) throws XPathException, IOException {
		this.doubleSlash = doubleSlash;
		// attribute is decided from the first token before it is consumed; every other first token
		// gives a non-attribute step.
		attribute = lexer.ttype == '@';
		if (lexer.ttype == '.' || lexer.ttype == '*') {
			nodeTest = String.valueOf((char) lexer.ttype);
			lexer.nextToken();
		} else if (attribute) {
			lexer.nextToken();
			if (lexer.ttype != '*' && lexer.ttype != StreamTokenizer.TT_WORD) {
				throw new XPathException(xpath, "after @", lexer, "attribute name or *");
			}
			// A * after @ is kept as @*, and a word is appended, so @ followed by id gives @id.
			nodeTest = "@" + (lexer.ttype == '*' ? "*" : lexer.sval);
			lexer.nextToken();
		} else if (lexer.ttype == StreamTokenizer.TT_WORD) {
			nodeTest = nameOrText(xpath, lexer);
		} else {
			throw new XPathException(xpath, "at beginning of step", lexer, "'.', '*', name, '@' or text()");
		}
		// Only a [ right after the node test starts a predicate; any other token is left for the
		// caller.
		predicate = lexer.ttype == '[' ? predicate(xpath, lexer) : null;
	}

	/** An element name, or text() when the word text is followed by "()". */
	private static String nameOrText(XPathExpression xpath, XPathLexer lexer) throws XPathException, IOException {
		String name = lexer.sval;
		// The next token is read before the name check, so a plain name returns with the lexer
		// already past it, and text without ( is an ordinary element name.
		if (lexer.nextToken() != '(' || !name.equals("text")) {
			return name;
		}
		// After text( only ) may follow, so text(x) is rejected.
		if (lexer.nextToken() != ')') {
			throw new XPathException(xpath, "in text()", lexer, "')'");
		}
		lexer.nextToken();
		return "text()";
	}

	private static String predicate(XPathExpression xpath, XPathLexer lexer) throws XPathException, IOException {
		String result;
		lexer.nextToken();
		if (lexer.ttype == StreamTokenizer.TT_NUMBER) {
			// nval is a double and the cast drops any fraction, so 2.7 is kept as 2.
			result = String.valueOf((int) lexer.nval);
			lexer.nextToken();
		} else {
			if (lexer.ttype == '@') {
				if (lexer.nextToken() != StreamTokenizer.TT_WORD) {
					throw new XPathException(xpath, "in predicate after @", lexer, "attribute name");
				}
				result = "@" + lexer.sval;
				lexer.nextToken();
			} else if (lexer.ttype == StreamTokenizer.TT_WORD && lexer.sval.equals("text") && nameOrText(xpath, lexer).equals("text()")) {
				result = "text()";
			} else {
				throw new XPathException(xpath, "in predicate", lexer, "number, @name or text()");
			}
			String op = lexer.ttype == '=' ? "=" : lexer.ttype == '!' ? "!=" : null;
			if (op != null) {
				// A length of 2 marks !=, whose = arrives as a separate token after the !.
				if (op.length() == 2 && lexer.nextToken() != '=') {
					throw new XPathException(xpath, "after !", lexer, "'='");
				}
				lexer.nextToken();
				if (lexer.ttype != '\'' && lexer.ttype != '"') {
					throw new XPathException(xpath, "after " + op, lexer, "quoted value");
				}
				// Single quotes wrap the value unless it contains one; then double quotes do, so
				// O'Neil prints as "O'Neil".
				char quote = lexer.sval.indexOf('\'') < 0 ? '\'' : '"';
				result += op + quote + lexer.sval + quote;
				lexer.nextToken();
			}
		}
		// Every predicate form must end in ], and the token after it is left current for the
		// caller.
		if (lexer.ttype != ']') {
			throw new XPathException(xpath, "at end of predicate", lexer, "']'");
		}
		lexer.nextToken();
		return result;
	}

	/** Was this step preceded by "//" (any depth) rather than "/"? */
	public boolean isDoubleSlash() {
		return doubleSlash;
	}

	/** Does this step select an attribute? */
	public boolean isAttribute() {
		return attribute;
	}

	public String toString() {
		return predicate == null ? nodeTest : nodeTest + "[" + predicate + "]";
	}
}
