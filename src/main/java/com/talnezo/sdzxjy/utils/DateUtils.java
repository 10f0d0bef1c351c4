/*
 * Converts between epoch-millisecond values and formatted date strings, and turns a past timestamp
 * into a relative Chinese label. Each method builds its own SimpleDateFormat, so results use the
 * device's default time zone and locale. getmdTime parses a "yyyy-MM-dd HH:mm:ss" string with
 * getLongTime and passes it to getLnow.
 */
package com.talnezo.sdzxjy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	int cc_time;



	public static String getStrTime(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Long.valueOf throws NumberFormatException when the string is null or not a whole number.
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time));
		return re_StrTime;
	}

	public static String getYMDTime(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time));
		return re_StrTime;
	}

	public static String getStrTime() {
		Date d = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(d);
	}

	public static String getHmsTime(Long time) {
		Date d = new Date(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		return dateFormat.format(d);
	}
	/**
	 * The int is read as milliseconds, so Integer.MAX_VALUE reaches only about 24.8 days after the
	 * epoch.
	 */
	public static String getStrTime(int time) {
		Date d = new Date(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(d);
	}

	public static long getLongTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// If parsing fails, the stack trace is printed and 0 is returned, which is the epoch
		// itself.
		long time1 = 0;
		try {
			Date dd = sdf.parse(time);
			time1 = dd.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time1;
	}

	public static long getLongTimeDay(String time) {
		// Expects eight digits (year, month, day) and returns local midnight of that day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		long time1 = 0;
		try {
			Date dd = sdf.parse(time);
			time1 = dd.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time1;
	}

	public static String getStringTime(Long time) {
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}

	public static String getStringTimeDay(Long time) {
		SimpleDateFormat sdf =  new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(new Date(time));
	}


	public static String getLnow(long time) {
		Calendar cal = Calendar.getInstance();
		// A time in the future gives a negative gap, and that falls into the first branch.
		long timel = cal.getTimeInMillis() - time;

		// Each step uses truncating integer division; for example, 5,400,000 ms is 5400 s, which
		// is 90 minutes (not under 60) and 1 hour (under 24), so the result is 1 with the hours
		// suffix.
		if ((timel / 1000) < 60) {
			return "1分钟以内";
		} else if (((timel / 1000) / 60) < 60) {
			return (timel / 1000) / 60 + "分钟前";
		} else if ((((timel / 1000) / 60) / 60) < 24) {
			return (((timel / 1000) / 60) / 60) + "小时前";
		} else if (((((timel / 1000) / 60) / 60) / 24) < 10) {
			return ((((timel / 1000) / 60) / 60) / 24) + "天前";
		} else
			return getNowMonth(time) + "月" + getNowDay(time) + "日";
	}

	public static String getmdTime(String time) {
		// An unparseable string becomes 0, so the label is measured from the epoch.
		long l=DateUtils.getLongTime(time);
		return getLnow(l);
	}

	public static String getNowMonth(Long time) {
		SimpleDateFormat sdf =  new SimpleDateFormat("MM");
		return sdf.format(new Date(time));
	}
	public static String getNowDay(Long time) {
		SimpleDateFormat sdf =  new SimpleDateFormat("dd");
		return sdf.format(new Date(time));
	}

}
