package com.pelrilia.freecashsdk;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeCashClassTest {
    @Test
    public void deviceSerialNamesTheDevice() {
        assertEquals(Settings.Secure.ANDROID_ID + Build.ID, FreeCashClass.DeviceSerial());
    }
}
