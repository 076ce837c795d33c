package com.velbelix.util;

import java.util.regex.Pattern;

/**
 * Regular expression helpers.
 */
public class RegexHelper {

	private RegexHelper() {
	}

	/**
	 * @param wildcard '*' stands for any run of characters, '?' for exactly one, every other
	 *            character for itself
	 * @return a regular expression that matches a whole string as the wildcard does
	 */
	public static String getRegexFromWildcardString(String wildcard) {
		StringBuilder regex = new StringBuilder();
		// split before and after each wildcard character, so each part is "*", "?" or literal text
		for (String part : wildcard.split("(?=[*?])|(?<=[*?])")) {
			regex.append(part.equals("*") ? ".*" : part.equals("?") ? "." : Pattern.quote(part));
		}
		return regex.toString();
	}
}
