/*
 * Tests of DateUtils. getLnow turns epoch milliseconds into relative Chinese text, and getYMDTime
 * and getStrTime format epoch-millisecond text in the local zone. ago(x) passes now minus x, so a
 * negative x is a time in the future.
 */
package com.talnezo.sdzxjy.utils;

import static org.junit.Assert.assertEquals;

import com.talnezo.sdzxjy.AppTestCase;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest extends AppTestCase {

    private static final long S = 1000, M = 60 * S, H = 60 * M, D = 24 * H;

    private static String ago(long millis) {
        return DateUtils.getLnow(Calendar.getInstance().getTimeInMillis() - millis);
    }

    @Test
    public void relativeTimeSwitchesUnitAtEachThreshold() {
        // A time an hour ahead still reads as under a minute. Each threshold then rounds down: 61
        // seconds gives 1 minute, 59:59 gives 59 minutes, and 10 days less one second gives 9
        // days. A date years back gives its month and day only, as "03月05日".
        assertEquals("1分钟以内", ago(-H));
        assertEquals("1分钟以内", ago(59 * S));
        assertEquals("1分钟前", ago(61 * S));
        assertEquals("59分钟前", ago(H - S));
        assertEquals("1小时前", ago(H + S));
        assertEquals("23小时前", ago(D - S));
        assertEquals("1天前", ago(D + S));
        assertEquals("9天前", ago(10 * D - S));
        Calendar longAgo = Calendar.getInstance();
        longAgo.set(2020, Calendar.MARCH, 5, 12, 0);
        assertEquals("03月05日", DateUtils.getLnow(longAgo.getTimeInMillis()));
    }

    @Test
    public void epochMillisTextBecomesTheLocalDate() {
        Calendar time = Calendar.getInstance();
        time.set(2019, Calendar.DECEMBER, 31, 23, 30, 0);
        String millis = String.valueOf(time.getTimeInMillis());
        assertEquals("2019-12-31", DateUtils.getYMDTime(millis));
        assertEquals("2019-12-31 23:30:00", DateUtils.getStrTime(millis));
    }
}
