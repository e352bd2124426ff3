/*
 * Checks PrefUtil round trips for each stored type, the key each PrefUtil.Type writes under, and
 * what reads give for unsupported or mismatched values.
 */
package com.zalvivik.renyong.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedTypesRoundTrip() {
        // Each row pairs a stored value with a default of the same type, covering boolean, int,
        // long, float and String.
        Object[][] values = {{true, false}, {7, 0}, {7L, 0L}, {1.5f, 0f}, {"text", ""}};
        for (Object[] value : values) {
            PrefUtil.saveValue(context, "key", value[0]);
            assertEquals(value[0], PrefUtil.getValue(context, "key", value[1]));
        }
    }

    @Test
    public void typesKeepValuesUnderTheirKeys() {
        new PrefUtil(context, "once", PrefUtil.Type.Once).lSaveValue(1);
        new PrefUtil(context, "day", PrefUtil.Type.Daily).lSaveValue(2);
        PrefUtil monthly = new PrefUtil(context, "month", PrefUtil.Type.Monthly);
        monthly.lSaveValue(3);
        assertEquals(1, (int) PrefUtil.getValue(context, "once", 0));
        // Daily and Monthly prefix the key with today's or this month's date, so a read needs
        // keyOfToday or keyOfThisMonth; Once uses the bare key.
        assertEquals(2, (int) PrefUtil.getValue(context, PrefUtil.keyOfToday("day"), 0));
        assertEquals(3, (int) PrefUtil.getValue(context, PrefUtil.keyOfThisMonth("month"), 0));
        assertEquals(3, (int) monthly.lGetValue(0));
        // The prefix is year, month and day joined by underscores, and the month form stops at the
        // month.
        assertTrue(PrefUtil.keyOfToday("day").matches("\\d{4}_\\d{2}_\\d{2}day"));
        assertTrue(PrefUtil.keyOfThisMonth("month").matches("\\d{4}_\\d{2}month"));
    }

    @Test
    public void unsupportedOrMismatchedValuesGiveNothing() {
        PrefUtil.saveValue(context, "double", 1.5d);
        PrefUtil.saveValue(context, "null", null);
        // A double or null saved under a key reads back as the default.
        assertEquals("none", PrefUtil.getValue(context, "double", "none"));
        assertEquals("none", PrefUtil.getValue(context, "null", "none"));
        PrefUtil.saveValue(context, "text", "value");
        // A stored String read with an int default gives null, not the default.
        assertNull(PrefUtil.getValue(context, "text", 1));
    }
}
