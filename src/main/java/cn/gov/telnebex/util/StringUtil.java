/*
 * Format checks for email addresses and mobile numbers, plus a plain-text way to pull one tag's
 * contents out of an XML string without a parser. Null input gives false or "" instead of
 * throwing.
 */
package cn.gov.telnebex.util;

import java.util.regex.Pattern;

public class StringUtil {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	/**
	 * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	/**
	 * The raw text between the first &lt;tab&gt; and the &lt;/tab&gt; after it, CDATA markers and
	 * spaces kept. "" when either tag is missing, never null.
	 */
	public static String getStrFromXmlByTab(String xml, String tab) {
		if (xml == null) {
			return "";
		}
		String start = "<" + tab + ">";
		int begin = xml.indexOf(start);
		if (begin < 0) {
			return "";
		}
		begin += start.length();
		// The close tag is searched only after the open tag, so for <a>x</a><a>y</a> the result is
		// x.
		int end = xml.indexOf("</" + tab + ">", begin);
		if (end < 0) {
			return "";
		}
		return xml.substring(begin, end);
	}
}
