/*
 * Parses a slash-separated path into a stack of LocationStep objects, one per step, and records
 * whether the path starts with '/'. compile is the only public entry point; it caches instances by
 * their exact source string, holding a lock on the shared table. The steps can be walked in order,
 * the last one checked for being an attribute, the whole copied with clone, and turned back into
 * text with toString, which keeps the source string or rebuilds one lazily.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Represents an XPath expression in precompiled form. Use <code>compile</code>
 * to create and XPathExpression instance. XPathExpressions are
 * cached, so you should have no concern that repeated calls to 
 * <code>compile</code> for the same pattern are expensive.
 */

public class XPathExpression {
	// cache of compiled XPathExpressions
	private static Hashtable cache = new Hashtable();

	// steps appearing in expression
	private Stack steps = new Stack();

	// does the expression start with '/'?
	private boolean absolute;

	// textual representation
	private String text;

	/**
	 * Compile a String representation of an XPath expression. Will throw an
	 * XPathException if there is an error during parsing.
	 */
	private XPathExpression(String expr) throws XPathException {
		// The string is encoded with the platform default charset and read back through a reader
		// that uses the same default.
		this(expr, new InputStreamReader(new ByteArrayInputStream(expr.getBytes())));
	}

	/**
	 * Compile an XPathExpression from a Reader. This is mainly intended as a
	 * helper function for the method taking a String.
	 */
	private XPathExpression(String textual, Reader reader) throws XPathException {
		try {
			text = textual;
			XPathLexer lexer = new XPathLexer(reader);

			// Making '/' and '.' ordinary characters returns them as single-character tokens; ':'
			// and '_' become word characters, so a name like a:b_c stays one token.
			lexer.ordinaryChar('/');
			lexer.ordinaryChar('.');
			lexer.wordChars(':', ':');
			lexer.wordChars('_', '_');

			boolean nextIsSlashSlash = false;
			// A leading '/' makes the path absolute, and a second one marks the first step as '//'
			// and is consumed, so the step starts at its own token: //a/b gives absolute true with
			// a double-slash first step.
			if (lexer.nextToken() == '/') {
				absolute = true;
				if (lexer.nextToken() == '/') {
					nextIsSlashSlash = true;
					lexer.nextToken();
				}
			} else {
				absolute = false;
			}

			steps.push(new LocationStep(this, nextIsSlashSlash, lexer));

			// Each LocationStep reads its tokens and leaves ttype on whatever follows, so a '/'
			// there means another step: a/b//c yields three steps, the last of them double-slash.
			while (lexer.ttype == '/') {
				nextIsSlashSlash = false;
				if (lexer.nextToken() == '/') {
					nextIsSlashSlash = true;
					lexer.nextToken();
				}
				steps.push(new LocationStep(this, nextIsSlashSlash, lexer));
			}
			// Anything other than end of input after the last step is rejected, so the constructor
			// fails rather than return a partial path.
			if (lexer.ttype != StreamTokenizer.TT_EOF) {
				throw new XPathException(this, "at end of XPATH expression", lexer, "end of expression");
			}
		} catch (IOException e) {
			throw new XPathException(this, e);
		}
	}

	/**
	 * Constructor used internally while cloning expressions.
	 *
	 */
	private XPathExpression(boolean absPath, LocationStep[] isteps) {
		for (int i = 0; i < isteps.length; i++) {
			steps.addElement(isteps[i]);
		}
		absolute = absPath;
		text = null;
	}

	/**
	 * Compile a String to an XPathExpression. This method caches
	 * XPathExpressions internally and will return the same instance
	 * if the same String is provided multiple times.
	 *
	 * @param expr the XPath expression to be compiled.
	 * @return the compiled XPathExpression
	 */
	public static XPathExpression compile(String expr) throws XPathException {
		synchronized (cache) {
			XPathExpression xpathExpression = (XPathExpression) cache.get(expr);
			if (xpathExpression == null) {
				// A failing constructor throws before put, so bad expressions aren't cached and
				// are parsed again on each call; entries are never removed.
				xpathExpression = new XPathExpression(expr);
				cache.put(expr, xpathExpression);
			}
			return xpathExpression;
		}
	}

	/**
	 * Produce a string representation of the expression. The result is
	 * cached by <code>toString</code>.
	 */
	private String buildText() {
		StringBuffer buf = new StringBuffer();
		boolean first = true;
		for (Enumeration e = steps.elements(); e.hasMoreElements();) {
			LocationStep step = (LocationStep) e.nextElement();
			// The first step of a relative path gets no leading slash, while an absolute one gets
			// '/' or '//', so //a/b rebuilds as //a/b and a/b as a/b.
			if (!first || absolute) {
				buf.append('/');
				if (step.isDoubleSlash()) {
					buf.append('/');
				}
			}
			first = false;
			buf.append(step.toString());
		}
		return buf.toString();
	}

	/**
	 * Does the expression start with '/'?
	 */
	public boolean isAbsolute() {
		return absolute;
	}

	/**
	 * Does this expression end with an attribute reference?
	 */
	public boolean endsWithAttribute() {
		return ((LocationStep) (steps.peek())).isAttribute();
	}

	/**
	 * Return an Enumeration of the LocationSteps that comprise this
	 * XPathExpression.
	 *
	 * @return an Enumeration of LocationStep
	 */
	public Enumeration getSteps() {
		return steps.elements();
	}

	/**
	 * Return a clone of the XPathExpression.
	 */
	public Object clone() {
		LocationStep[] newSteps = new LocationStep[steps.size()];
		Enumeration en = steps.elements();
		for (int i = 0; i < newSteps.length; i++) {
			newSteps[i] = (LocationStep) en.nextElement();
		}

		// The copy shares the same LocationStep objects and has no text, so its toString rebuilds
		// the text from the steps.
		return new XPathExpression(absolute, newSteps);
	}

	/**
	 * Get the standard textual representation of the XPathExpression.
	 *
	 * @return a String containing the XPath expression.
	 */
	public String toString() {
		if (text == null) {
			text = buildText();
		}
		return text;
	}

}
