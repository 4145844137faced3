/*
 * Converts between date strings, epoch milliseconds and a /Date(millis+0800)/ wrapper. It also
 * builds strings for today, now, or a date some months before or some years after now. Every
 * method creates a new SimpleDateFormat, stores it in the shared static field and uses it at once,
 * so no method relies on what another left there. All parsing and formatting use the default time
 * zone; the +0800 text is fixed and is not taken from that zone.
 */
package cn.galvirix.myhealth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static SimpleDateFormat simpleDateFormat;

    /**
     * 转换时间
     */
    public static String getSecodeTime(String time) {
        // Stays 0 when parsing fails, so an unparsable input yields /Date(0+0800)/ rather than an
        // exception.
        long secondTime = 0;
        String endTime;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            secondTime = simpleDateFormat.parse(time).getTime();//如果不能转换返回0
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String times = String.valueOf(secondTime);
        endTime = "/Date(" + times.concat("+0800)/");
        return endTime;
    }

    /**
     * Reverses getSecodeTime: it strips the /Date( prefix and the +0800)/ suffix, reads the rest
     * as epoch millis and formats it as yyyy-MM-dd HH:mm:ss. Only that exact suffix is removed, so
     * an input with another offset leaves non-digits and Long.valueOf throws
     * NumberFormatException. The input /Date(0+0800)/ gives the epoch instant in the default zone.
     */
    public static String prase(String time){
        String longStr=null;
        longStr=time.replace("/Date(", "").replace("+0800)/", "");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(Long.valueOf(longStr));
    }
    public static String getTime() {
        String time = null;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        // The pattern ends with a space, so the result has a trailing space after the day.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        time = simpleDateFormat.format(c.getTime());
        return time;
    }
    /**
     * 比较日期的大小
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static boolean getTime1(String firstDate,String secondDate) {
        // Returns true when firstDate is on or before secondDate. It returns false when firstDate
        // is later or when either string fails to parse. For 2020-03-01 against 2020-03-01 the
        // seconds are equal, so the result is true.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1=simpleDateFormat.parse(firstDate);
            Date date2=simpleDateFormat.parse(secondDate);
            int seconds1=(int)(date1.getTime()/1000);
            int seconds2=(int)(date2.getTime()/1000);
            if(seconds1<seconds2||seconds1==seconds2){
                return true;
            }else {
                return false;
            }
        } catch (ParseException e) {
                e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取几月前的的日期(格式：yyyy-MM-dd)
     * @param monthsAgo
     * @return
     */
    public static String getTime2(int monthsAgo) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();//当前时间
        Date now =  calendar.getTime();
        simpleDateFormat.format(now);
        // The month may go below zero; Calendar is lenient by default and carries the difference
        // into the year. With the current month January (0) and monthsAgo 2, the field becomes -2
        // and the date lands in November of the previous year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - monthsAgo);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);
        Date date = calendar.getTime();
        // Only the date is printed, so the hour, minute and second resets above do not appear in
        // the result.
        String time2 = simpleDateFormat.format(date);
        return time2;
    }
    /**
     * 结束时间（到秒级）
     * @return
     */
    public static String getTime3() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(c.getTime());
        return dateStr ;
    }


    /**
     * 格式化毫秒时间戳(格式：yyyy-MM-dd HH:mm:ss)
     * @param time
     * @return
     */
    public static String getTime4(Long time) throws ParseException {
        // Formats epoch millis in the default zone. The value is formatted, parsed back and
        // formatted again, which is why the method declares ParseException. With time 0 and a UTC
        // default zone the result is 1970-01-01 00:00:00. A null time throws NullPointerException
        // on unboxing.
        Date date=new Date(time);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        Date parsed = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        String src = simpleDateFormat.format(parsed);
        return src;
    }

    /**
     * 获取几年后的的日期(格式：yyyy-MM-dd hh:mm:ss)
     * @param years
     * @return
     */
    public static String getTime5(int years) {
        // hh is the 12-hour field. Once HOUR is set to 0 below, the clock sits at midnight or noon
        // depending on the current AM/PM, and both print as 12, so the time part is always
        // 12:00:00. A leap day plus one year rolls forward to March 1.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Calendar calendar = Calendar.getInstance();//当前时间
        Date now =  calendar.getTime();
        simpleDateFormat.format(now);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR )+years);
        calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);
        Date date = calendar.getTime();
        String time5 = simpleDateFormat.format(date);
        return time5;
    }

}
