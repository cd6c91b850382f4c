package com.pelrilia.freecashsdk;

import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Does the game's part under Robolectric; no test, it asserts nothing. Started as the README says:
// stubs/start.sh && mvn test -Dtest=GameExample -Dtable=jamparkingtrafficcargames -Dtasks=true,false,true
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        FreeCashClass.BaseUrl = "http://127.0.0.1:8080/TaskingApplicationphp/";
        String table = System.getProperty("table", "jamparkingtrafficcargames");
        List<Boolean> tasks = new ArrayList<>();
        // Boolean.parseBoolean reads anything but "true" (in any case) as false, so a mistyped
        // task is saved as false rather than rejected.
        for (String task : System.getProperty("tasks", "true,false").split(",")) {
            tasks.add(Boolean.parseBoolean(task));
        }
        // Robolectric's device has no ANDROID_ID of its own; a real one always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c01d3e4b678");
        // DeviceSerial reads ANDROID_ID, so this call must come after the putString above.
        String serial = FreeCashClass.DeviceSerial();
        System.out.println("serial: " + serial);
        System.out.println("loaded: " + Arrays.toString(FreeCashClass.GetInitialData(table, serial)));
        // Loading before and after the save shows the change on the server.
        FreeCashClass.SaveTasksToDatabase(tasks, serial, table);
        System.out.println("saved " + tasks + ", loaded: " + Arrays.toString(FreeCashClass.GetInitialData(table, serial)));
    }
}
