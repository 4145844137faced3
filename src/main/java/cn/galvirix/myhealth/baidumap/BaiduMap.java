/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text, epoch milliseconds and a "/Date(millis+0800)/"
 * wrapper, and produces today's date or time as text in the device's default time zone.
 * getSecodeTime and prase are inverse steps: one wraps the parsed milliseconds, and the other
 * strips the wrapper and formats the number again. Every method assigns a new SimpleDateFormat to
 * the shared static field before using it, so no pattern carries over from an earlier call.
 */
package cn.galvirix.myhealth.baidumap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 转换时间
 * 
 *
 */
public class BaiduMap {
	private static SimpleDateFormat simpleDateFormat;

	public static String getSecodeTime(String time) {
		long secondTime = 0;	//将时间转换为毫秒
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			secondTime = simpleDateFormat.parse(time).getTime(); 
		} catch (ParseException e) {
			// On a parse failure secondTime stays 0, so the result is "/Date(0+0800)/".
			e.printStackTrace();
		}
		String times = String.valueOf(secondTime);	//转换为String
		// The "+0800" suffix is fixed text. The milliseconds come from parsing in the device's
		// default zone, whatever that zone is.
		String endTime = "/Date(" + times.concat("+0800)/");

		return endTime;

	}

	public static String prase(String time) {
		// Both markers are removed as literal text, so "/Date(1000+0800)/" becomes "1000". Any
		// other suffix stays in the string, and Long.valueOf then throws NumberFormatException.
		String longStr = time.replace("/Date(", "").replace("+0800)/", "");
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The number is formatted in the device's default zone; the removed +0800 is not applied
		// to it.
		return simpleDateFormat.format(Long.valueOf(longStr));

	}

	public static String getTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new Date().getTime());
		// The pattern ends with a space, so the result carries a trailing blank after the day.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
		String time = simpleDateFormat.format(c.getTime());
		return time;
		
	}

	/**
	 * Returns true when firstDate is on or before secondDate, at day precision; either string failing
	 * to parse gives false.
	 */
	public static boolean getTime1(String firstDate, String secondDate) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = simpleDateFormat.parse(firstDate);
			Date date2 = simpleDateFormat.parse(secondDate);
			int seconds1 = (int) (date1.getTime() / 1000);
			int seconds2 = (int) (date2.getTime() / 1000);
			if (seconds1 < seconds2 || seconds1 == seconds2) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;

	}


	/**
	 * Returns today's date moved back monthsAgo months as "yyyy-MM-dd"; a negative value moves forward.
	 */
	public static String getTime2(int monthsAgo) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		simpleDateFormat.format(now);
		// Calendar is lenient by default, so an out-of-range month rolls the year: month index 1
		// minus 3 gives -2, which becomes index 10 of the previous year. A day the target month
		// lacks also rolls forward, so the 31st moved back into a 30-day month lands on the 1st of
		// the month after it.
		calendar.set(Calendar.MONTH,
				calendar.get(Calendar.MONTH)
						- monthsAgo);
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
		// HOUR is the 12-hour field, and none of these time fields appear in the "yyyy-MM-dd"
		// output.
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		Date date = calendar.getTime();
		String time2 = simpleDateFormat.format(date);
		return time2;
	}
	
	public static String getTime3(){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(new Date().getTime());
	    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = simpleDateFormat.format(c.getTime());
		return dateStr;
		
	}

	/**
	 * The "HH" pattern is 24-hour, so 14:30 is written as "14:30".
	 */
	public static String getTime4(Long time) throws ParseException{
		// A null time throws NullPointerException when the Long is unboxed here.
		Date date=new Date(time);
		Date parsed;
		String src;
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        // Formatting and then parsing at second precision drops the milliseconds, so the returned
        // text matches formatting time directly with this pattern.
        parsed=simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        src=simpleDateFormat.format(parsed);
		return src;
		
	}

}
