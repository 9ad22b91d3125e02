/*
 * Checks a national ID number by form only. validateCard tests the length and digits, the
 * 18-character check character and the province prefix, then hands the birth-date digits to
 * isBirthDate. It cannot tell whether the number was ever issued.
 */
package cn.gov.telnebex.util;

import java.util.Calendar;

/**
 * 身份证号码校验 (GB 11643)
 */
public class IDCardVerifyUtil {

	/**
	 * Weights of the first 17 digits for the check character.
	 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/**
	 * The check character for each weighted sum mod 11 (ISO 7064 MOD 11-2).
	 */
	private static final String CHECKS = "10X98765432";
	/**
	 * The province codes the first two digits may take.
	 */
	private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

	/**
	 * True for an 18-character number (17 digits and a check character, x taken as X) or an old
	 * 15-digit one (birth year 19yy, no check character), with a known province and a real birth
	 * date not after today. False, never an exception, for anything else.
	 */
	public static boolean validateCard(String card) {
		if (card == null) {
			return false;
		}
		String birth;
		if (card.length() == 18) {
			String body = card.substring(0, 17);
			if (!body.matches("\\d{17}")) {
				return false;
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * WEIGHTS[i];
			}
			// For example, a weighted sum of 189 leaves 189 % 11 = 2, so the last character must
			// be X. A lower-case x also passes, because it is upper-cased before the comparison.
			if (Character.toUpperCase(card.charAt(17)) != CHECKS.charAt(sum % 11)) {
				return false;
			}
			// Characters 7 to 14 are yyyyMMdd. The 15-digit form holds only yyMMdd, so its branch
			// puts 19 in front.
			birth = card.substring(6, 14);
		} else if (card.length() == 15) {
			if (!card.matches("\\d{15}")) {
				return false;
			}
			birth = "19" + card.substring(6, 12);
		} else {
			return false;
		}
		// The commas make a code match only a whole entry: "11" matches ",11," and never straddles
		// two neighbouring codes.
		return PROVINCES.contains("," + card.substring(0, 2) + ",") && isBirthDate(birth);
	}

	/**
	 * Whether yyyyMMdd is a real date from 1900 to today.
	 */
	private static boolean isBirthDate(String birth) {
		int year = Integer.parseInt(birth.substring(0, 4));
		int month = Integer.parseInt(birth.substring(4, 6));
		int day = Integer.parseInt(birth.substring(6, 8));
		// The lower bounds are checked first; the day's upper bound comes from the month itself
		// below.
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(year, month - 1, 1);
		// getActualMaximum gives the real last day of that month in that year, so 29 February
		// passes only in a leap year.
		if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		date.set(Calendar.DAY_OF_MONTH, day);
		// The date is set at midnight, so today passes and anything later than now is rejected.
		return !date.after(Calendar.getInstance());
	}
}
