/*
 * Checks FreeCashClass against a server on the loopback address, port 8080: the device serial is
 * built from ANDROID_ID, and a boolean task list is loaded and saved per serial and table.
 */
package com.pelrilia.freecashsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreeCashClassTest {
    static final String TABLE = "jamparkingtrafficcargames";
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh serial that rows left
     * by earlier runs cannot match.
     */
    final String serial = "test-" + System.nanoTime();

    @Before
    public void pointAtStandIn() {
        FreeCashClass.BaseUrl = "http://127.0.0.1:8080/TaskingApplicationphp/";
    }

    @Test
    public void deviceSerialNamesTheDevice() {
        // Robolectric's device has no ANDROID_ID, so it is set first; the expected serial is that
        // ID with Build.ID appended.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c01d3e4b678");
        assertEquals("5f2a9c01d3e4b678" + Build.ID, FreeCashClass.DeviceSerial());
    }

    @Test
    public void newDeviceGetsEmptyListAndSavedTasksComeBack() {
        // An unseen serial loads as an empty array, not null.
        assertArrayEquals(new Boolean[0], FreeCashClass.GetInitialData(TABLE, serial));
        FreeCashClass.SaveTasksToDatabase(Arrays.asList(true, false, true), serial, TABLE);
        assertArrayEquals(new Boolean[] {true, false, true}, FreeCashClass.GetInitialData(TABLE, serial));
    }

    @Test
    public void eachDeviceKeepsItsOwnList() {
        String other = serial + "-other";
        // Each serial is loaded before it is saved, in the same order as the test above.
        FreeCashClass.GetInitialData(TABLE, serial);
        FreeCashClass.GetInitialData(TABLE, other);
        FreeCashClass.SaveTasksToDatabase(Arrays.asList(true), serial, TABLE);
        FreeCashClass.SaveTasksToDatabase(Arrays.asList(false, false), other, TABLE);
        assertArrayEquals(new Boolean[] {true}, FreeCashClass.GetInitialData(TABLE, serial));
        assertArrayEquals(new Boolean[] {false, false}, FreeCashClass.GetInitialData(TABLE, other));
    }

    @Test
    public void missingTableGivesNull() {
        // A missing table gives null, which is distinct from the empty array a new device gets.
        assertNull(FreeCashClass.GetInitialData("no_such_table", serial));
    }
}
