/*
 * Tests TimeToolKit's formatting, date arithmetic and parsing. Most tests first move the kit to a
 * fixed moment with changeDate, so the expected strings do not depend on the clock. The time-zone
 * check restores the default zone in finally so later tests see the original zone.
 */
package aldenia.basic.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class TimeToolKitTest {

	/** A TimeToolKit moved to a known moment, so that no test depends on today. */
	private TimeToolKit at(String moment) {
		TimeToolKit time = new TimeToolKit();
		// Adding zero seconds to the given moment sets the kit to exactly that moment.
		time.changeDate(moment, Calendar.SECOND, 0);
		return time;
	}

	@Test
	public void givesDateTimeAndWeekAsStrings() {
		TimeToolKit time = at("2024-03-05 07:08:09");
		assertEquals("2024-03-05", time.getDate());
		assertEquals("2024年03月05日", time.getDate("chinese"));
		assertEquals("2024-03-05", time.getDate("english"));
		assertEquals("07:08:09", time.getTime());
		assertEquals("TUESDAY", time.getWeek());
		assertEquals("星期二", time.getWeek("chinese"));
		assertEquals("TUESDAY", time.getWeek("english"));
	}

	@Test
	public void movesAndComparesDates() {
		TimeToolKit time = at("2024-12-31 23:00:00");
		// An empty date string shifts from the kit's current moment, and two hours past 23:00 on
		// the last day of 2024 rolls into 2025.
		time.changeDate("", Calendar.HOUR_OF_DAY, 2);
		assertEquals("2025-01-01 01:00:00", time.getDate() + " " + time.getTime());
		// Whole days from the second argument to the first: 5 March minus 2 March gives 3.
		assertEquals(3, time.diffDate("2024-03-05 12:00:00", "2024-03-02 12:00:00"));
		assertTrue(time.before("2024-03-02 12:00:00", "2024-03-05 12:00:00"));
		assertFalse(time.after("2024-03-02 12:00:00", "2024-03-05 12:00:00"));
		assertTrue(time.after("2024-03-05 12:00:00", "2024-03-02 12:00:00"));
		TimeZone zone = TimeZone.getDefault();
		// The JVM default zone is global, so the finally block restores the earlier zone even when
		// the assertion fails.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			// 07:00 and 09:00 in Shanghai fall on two UTC dates but on one local date.
			assertEquals(0, time.diffDate("2024-03-05 07:00:00", "2024-03-05 09:00:00"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void normalisesDateAndTimeStrings() {
		TimeToolKit time = at("2024-03-05 07:08:09");
		assertEquals("2023-01-02", time.getFormatDate("2023年01月02日"));
		assertEquals("2022-11-02", time.getFormatDate("2022年11月"));
		assertEquals("2021-04-05", time.getFormatDate("2021-04-05"));
		assertEquals("2020-06-07", time.getFormatDate("2020.06.07"));
		// Slashes and single-digit parts are normalised and padded: 2019/8/9 gives 2019-08-09.
		assertEquals("2019-08-09", time.getFormatDate("2019/8/9"));
		assertEquals("13:14:15", time.getFormatTime("13:14:15"));
		assertEquals("16:07:15", time.getFormatTime("16:07"));
		// The leading zero of "07" is dropped, but the inner zero of "10" is kept.
		assertEquals("7", time.getNumberNotZero("07"));
		assertEquals("10", time.getNumberNotZero("10"));
	}

	@Test
	public void convertsToJavaDates() throws Exception {
		TimeToolKit time = at("2024-03-05 07:08:09");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		assertEquals(Timestamp.valueOf("2024-03-05 07:08:09"), time.getJavaSqlTimestamp());
		// getJavaDate is the kit's date at midnight, while getJavaDateTime keeps 07:08:09; both
		// are compared with values parsed in the default zone.
		assertEquals(format.parse("2024-03-05 00:00:00"), time.getJavaDate());
		assertEquals(format.parse("2024-03-05 07:08:09"), time.getJavaDateTime());
	}

	@Test
	public void unknownLanguageAndUnparsableDates() {
		// A kit at the current time is enough here, since none of these results depend on the
		// moment.
		TimeToolKit time = new TimeToolKit();
		assertNull(time.getDate("french"));
		assertNull(time.getWeek("french"));
		// A date with no time part does not parse for these methods: diffDate reports -1, and
		// before and after both report false.
		assertEquals(-1, time.diffDate("2024-03-05", "2024-03-02 12:00:00"));
		assertFalse(time.before("2024-03-02", "2024-03-05 12:00:00"));
		assertFalse(time.after("2024-03-05", "2024-03-02 12:00:00"));
	}
}
