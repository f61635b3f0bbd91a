package com.garveto.baitingsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** subscription.expired_at is compared with the network time through timeToMillis. */
public class TimeHelperTest {

    @Test
    public void expiredAtParsesToItsInstantAndAnythingElseToZero() {
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2027, Calendar.JANUARY, 31, 23, 59, 58);
        assertEquals(expected.getTimeInMillis(), TimeHelper.timeToMillis("2027-01-31 23:59:58"));
        assertTrue(TimeHelper.timeToMillis("2027-01-31 23:59:59") > TimeHelper.timeToMillis("2027-01-31 23:59:58"));
        assertEquals(0, TimeHelper.timeToMillis(""));
        assertEquals(0, TimeHelper.timeToMillis(null));
    }
}
