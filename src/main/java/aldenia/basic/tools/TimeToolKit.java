package aldenia.basic.tools;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every getter reads the one Calendar created with this object, so "current" means the moment of
 * construction. changeDate, getFormatDate and getFormatTime move that calendar, and later getters
 * follow it. Each getter also overwrites the public string fields.
 */
public class TimeToolKit {
	private Calendar cal = Calendar.getInstance();
	// 年月日
	public String year;
	public String month;
	public String date;
	// 时分秒
	public String hour;
	public String minute;
	public String second;
	// 星期
	public String week;

	/**
	 * 获取当前日期
	 * 
	 * @return yyyy-mm-dd
	 */
	public String getDate() {
		int y = cal.get(Calendar.YEAR);
		year = String.valueOf(y);
		// Calendar.MONTH is zero-based, so January 0 becomes "01" and December 11 becomes "12".
		int m = cal.get(Calendar.MONTH) + 1;
		if (m < 10) {
			month = "0" + String.valueOf(m);
		} else {
			month = String.valueOf(m);
		}
		int d = cal.get(Calendar.DAY_OF_MONTH);
		if (d < 10) {
			date = "0" + String.valueOf(d);
		} else {
			date = String.valueOf(d);
		}

		return year + "-" + month + "-" + date;
	}

	/**
	 * 获取当前日期
	 * 
	 * @param language 日期格式：chinese english
	 * @return yyyy-mm-dd
	 */
	public String getDate(String language) {
		int y = cal.get(Calendar.YEAR);
		year = String.valueOf(y);
		int m = cal.get(Calendar.MONTH) + 1;
		if (m < 10) {
			month = "0" + String.valueOf(m);
		} else {
			month = String.valueOf(m);
		}
		int d = cal.get(Calendar.DAY_OF_MONTH);
		if (d < 10) {
			date = "0" + String.valueOf(d);
		} else {
			date = String.valueOf(d);
		}

		// Any language other than "chinese" or "english" returns null, and a null language throws
		// NullPointerException.
		if (language.equals("chinese")) {
			return year + "年" + month + "月" + date + "日";
		} else if (language.equals("english")) {
			return year + "-" + month + "-" + date;
		}
		return null;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return hh:mm:ss
	 */
	public String getTime() {
		int h = cal.get(Calendar.HOUR_OF_DAY);
		if (h < 10) {
			hour = "0" + String.valueOf(h);
		} else {
			hour = String.valueOf(h);
		}
		int m = cal.get(Calendar.MINUTE);
		if (m < 10) {
			minute = "0" + String.valueOf(m);
		} else {
			minute = String.valueOf(m);
		}
		int s = cal.get(Calendar.SECOND);
		if (s < 10) {
			second = "0" + String.valueOf(s);
		} else {
			second = String.valueOf(s);
		}

		return hour + ":" + minute + ":" + second;
	}

	/**
	 * 获取当前星期
	 * 
	 * @return english for week
	 */
	public String getWeek() {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		int w = cal.get(Calendar.DAY_OF_WEEK);
		switch (w) {
		case 1:
			week = "SUNDAY";
			break;
		case 2:
			week = "MONDAY";
			break;
		case 3:
			week = "TUESDAY";
			break;
		case 4:
			week = "WEDNESDAY";
			break;
		case 5:
			week = "THURSDAY";
			break;
		case 6:
			week = "FRIDAY";
			break;
		case 7:
			week = "SATURDAY";
			break;
		}
		return week;
	}

	/**
	 * 获取当前星期
	 * 
	 * @param language chinese english
	 * @return chinese for week
	 */
	public String getWeek(String language) {
		int w = cal.get(Calendar.DAY_OF_WEEK);
		switch (w) {
		case 1:
			week = "星期日";
			break;
		case 2:
			week = "星期一";
			break;
		case 3:
			week = "星期二";
			break;
		case 4:
			week = "星期三";
			break;
		case 5:
			week = "星期四";
			break;
		case 6:
			week = "星期五";
			break;
		case 7:
			week = "星期六";
			break;
		}
		// For "english" the Chinese name set above is replaced, because getWeek() overwrites week.
		if (language.equals("chinese")) {
			return week;
		} else if (language.equals("english")) {
			return getWeek();
		}
		return null;
	}

	/**
	 * 改变指定日期
	 * 
	 * @param date          日期格式为：yyyy-MM-dd HH:mm:ss 如果为空串即为当前日期
	 * @param field         改变的日期字段 例如：Calendar.DAY_OF_MONTH
	 * @param amount        改变的数量
	 */
	public void changeDate(String date, int field, int amount) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// An empty string takes the calendar's own present value, not the clock. If parsing
			// fails the trace is printed and the calendar is left unchanged.
			if (date.equals("")) {
				date = getDate() + " " + getTime();
			}
			Date d = format.parse(date);
			cal.setTime(d);
			cal.add(field, amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算日期差值
	 * 
	 * @param date1	日期格式为：yyyy-MM-dd HH:mm:ss
	 * @param date2	日期格式为：yyyy-MM-dd HH:mm:ss
	 * @return	返回相隔的天数
	 */
	public int diffDate(String date1, String date2) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = format.parse(date1);
			Date d2 = format.parse(date2);
			// Each time is shifted by its zone offset, so the cut below falls at local midnight.
			long d1_long = d1.getTime() + format.getTimeZone().getOffset(d1.getTime());
			long d2_long = d2.getTime() + format.getTimeZone().getOffset(d2.getTime());
			// Both local times are cut to whole days (86,400,000 ms each) before subtracting, so
			// the time of day is dropped: two times 1 ms apart across midnight give 1, and two
			// times on one date give 0. A parse failure returns -1.
			int diff = (int)((d1_long / (24 * 60 * 60 * 1000)) - (d2_long / (24 * 60 * 60 * 1000)));
			diff = Math.abs(diff);
			return diff;
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return -1;
	}

	/**
	 * 比较两个日期先后
	 * 
	 * @param date1	日期格式为：yyyy-MM-dd HH:mm:ss
	 * @param date2	日期格式为：yyyy-MM-dd HH:mm:ss
	 * @return	true date1 在 date2 之前 false date1 在 date2 之后
	 */
	public boolean before(String date1, String date2) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = format.parse(date1);
			Date d2 = format.parse(date2);
			// Equal times and unparsable input both return false.
			return d1.before(d2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 比较两个日期先后
	 * 
	 * @param date1	日期格式为：yyyy-MM-dd HH:mm:ss
	 * @param date2	日期格式为：yyyy-MM-dd HH:mm:ss
	 * @return	true date1 在 date2 之后 false date1 在 date2 之前
	 */
	public boolean after(String date1, String date2) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = format.parse(date1);
			Date d2 = format.parse(date2);
			return d1.after(d2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取标准格式日期
	 * 
	 * @param date	日期格式为：yyyy年MM月dd日、yyyy年MM月、yyyy-MM-dd、yyyy.MM.dd 或 yyyy/MM/dd
	 * @return	日期格式为：yyyy-MM-dd
	 */
	public String getFormatDate(String date) {
		String y = "";
		String m = "";
		String d = "";
		// Only the fields found are set. The 年月 form keeps the calendar's day of month, and input
		// matching no pattern leaves the calendar as it was. The split forms need at least three
		// parts.
		if (date.contains("年") && date.contains("月") && date.contains("日")) {
			y = date.substring(0, date.indexOf("年"));
			m = date.substring(date.indexOf("年") + 1, date.indexOf("月"));
			d = date.substring(date.indexOf("月") + 1, date.indexOf("日"));
			cal.set(Calendar.YEAR, Integer.parseInt(getNumberNotZero(y)));
			cal.set(Calendar.MONTH, Integer.parseInt(getNumberNotZero(m)) - 1);
			cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(getNumberNotZero(d)));
		} else if (date.contains("年") && date.contains("月")) {
			y = date.substring(0, date.indexOf("年"));
			m = date.substring(date.indexOf("年") + 1, date.indexOf("月"));
			cal.set(Calendar.YEAR, Integer.parseInt(getNumberNotZero(y)));
			cal.set(Calendar.MONTH, Integer.parseInt(getNumberNotZero(m)) - 1);
		} else if (date.contains("-")) {
			String [] split = date.split("-");
			y = split[0];
			m = split[1];
			d = split[2];
			cal.set(Calendar.YEAR, Integer.parseInt(getNumberNotZero(y)));
			cal.set(Calendar.MONTH, Integer.parseInt(getNumberNotZero(m)) - 1);
			cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(getNumberNotZero(d)));
		} else if (date.contains(".")) {
			String [] split = date.split("\\.");
			y = split[0];
			m = split[1];
			d = split[2];
			cal.set(Calendar.YEAR, Integer.parseInt(getNumberNotZero(y)));
			cal.set(Calendar.MONTH, Integer.parseInt(getNumberNotZero(m)) - 1);
			cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(getNumberNotZero(d)));
		} else if (date.contains("/")) {
			String [] split = date.split("/");
			y = split[0];
			m = split[1];
			d = split[2];
			cal.set(Calendar.YEAR, Integer.parseInt(getNumberNotZero(y)));
			cal.set(Calendar.MONTH, Integer.parseInt(getNumberNotZero(m)) - 1);
			cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(getNumberNotZero(d)));
		}
		return getDate("english");
	}

	/**
	 * 获取标准格式时间
	 * 
	 * @param time	时间格式为：hh:mm:ss 或 hh:mm
	 * @return	时间格式为：hh:mm:ss
	 */
	public String getFormatTime(String time) {
		String [] split = time.split(":");
		// With two parts the existing seconds are kept. Any other part count leaves the time
		// unchanged.
		if (split.length == 3) {
			String h = split[0];
			String m = split[1];
			String s = split[2];
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getNumberNotZero(h)));
			cal.set(Calendar.MINUTE, Integer.parseInt(getNumberNotZero(m)));
			cal.set(Calendar.SECOND, Integer.parseInt(getNumberNotZero(s)));
		} else if (split.length == 2) {
			String h = split[0];
			String m = split[1];
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(getNumberNotZero(h)));
			cal.set(Calendar.MINUTE, Integer.parseInt(getNumberNotZero(m)));
		}
		return getTime();
	}

	/**
	 * 已经过期：java.util.Date 精确到天
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public Date getJavaUtilDate() {
		try {
			// Only the leading yyyy-MM-dd is parsed, so the time of day is dropped. On failure null
			// is returned.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			return df.parse(getDate() + " " + getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * java.sql.Timestamp 精确到秒
	 * @return
	 */
	public Timestamp getJavaSqlTimestamp() {
		// Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss, which getDate and getTime produce, so the
		// fraction is always zero.
		return Timestamp.valueOf(getDate() + " " + getTime());
	}

	/**
	 * java.util.Date 精确到天
	 * @return
	 */
	public Date getJavaDate() {
		return getJavaUtilDate();
	}

	/**
	 * java.util.DateTime 带时分秒 不建议使用 精确到秒
	 * @return
	 */
	public Date getJavaDateTime() {
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return df.parse(getDate() + " " + getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取无前导零的数字（单位数）
	 * 
	 * @param number 正整数
	 * @return	返回无前导0的数字
	 */
	public String getNumberNotZero(String number) {
		// Only a two-character string starting with '0' is shortened: "07" gives "7", while "10"
		// and "007" are returned as is.
		if (number.length() == 2) {
			if (number.charAt(0) == '0') {
				return String.valueOf(number.charAt(1));
			}
			return number;
		}
		return number;
	}

}
