package com.velbelix.util;

/**
 * String replacement helpers.
 */
public class XString {

	private XString() {
	}

	/**
	 * @return source with every occurrence of search replaced by replacement
	 */
	public static String replace(String source, String search, String replacement) {
		return source.replace(search, replacement);
	}

	/**
	 * @return source with each leading c replaced by replacement, the rest untouched
	 */
	public static String replaceLeading(String source, char c, String replacement) {
		int count = 0;
		while (count < source.length() && source.charAt(count) == c) {
			count++;
		}
		return replacement.repeat(count) + source.substring(count);
	}
}
