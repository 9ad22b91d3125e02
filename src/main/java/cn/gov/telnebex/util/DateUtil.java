/*
 * Date helpers. getCurrentTime formats the clock as of now. getDateFromDatePicker shows a picker
 * and reports the chosen date to the listener twice, first as numbers and then as text.
 */
package cn.gov.telnebex.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * Receives the date picked in getDateFromDatePicker, both as numbers (month 1 to 12) and as
	 * zero-padded yyyy-MM-dd text.
	 */
	public interface GetDateFromPickerListener {
		void onGetDate(int year, int month, int date);

		void onGetDate(String date);
	}

	/**
	 * Now, as yyyy-MM-dd HH:mm:ss.
	 */
	public static String getCurrentTime() {
		// A new formatter per call; SimpleDateFormat is not thread-safe, so no instance is shared.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * Shows a date picker opened at today. Nothing is reported when it is cancelled.
	 */
	public static void getDateFromDatePicker(Context context,
			final GetDateFromPickerListener listener) {
		Calendar calendar = Calendar.getInstance();
		// The dialog opens on today. Calendar.MONTH also counts from 0, so it goes to the picker
		// unchanged.
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// The picker counts months from 0.
				listener.onGetDate(year, monthOfYear + 1, dayOfMonth);
				// %04d and %02d pad with zeros: year 7, month index 0, day 3 gives "0007-01-03".
				listener.onGetDate(String.format(Locale.CHINA, "%04d-%02d-%02d", year,
						monthOfYear + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
