/*
 * Keeps a per-device list of task-completion flags in a remote table by posting SQL text to server
 * scripts. DeviceSerial builds the device key from the Android ID followed by the build ID.
 * GetInitialData downloads every row, finds the key among the device serials and returns that
 * row's flags, or inserts a new row with an empty list when the key is absent. SaveTasksToDatabase
 * replaces the stored JSON for a key. Every call does blocking network I/O on the calling thread.
 */
package com.pelrilia.freecashsdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FreeCashClass {
    public static String BaseUrl = "https://tasks-backend.example/TaskingApplicationphp/";
    public static String DeviceSerial()
    {
        try {
            // Reflection gets the application Context without a parameter; any reflective failure
            // becomes an unchecked IllegalStateException.
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.ID;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    /**
     * A failed download is only printed, which leaves both lists empty, so the method goes on to
     * insert a new row; it returns null only when that second block fails.
     */
    public static Boolean[] GetInitialData(String gameTableName,String deviceSerial){
        List<UserData> allUsers = new ArrayList<>();
        List<String> deviceSerials = new ArrayList<>();
        try {

            // "WHERE 1" selects every row, so matching by device happens client-side below.
            String query = "SELECT * FROM `"+gameTableName+"` WHERE 1";
            String encodeQuery = URLEncoder.encode(query, "UTF-8");

            URL url = new URL(BaseUrl + "GetDataFromSdk.php");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);

            String postData = "query=" + encodeQuery;
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(postData.getBytes("UTF-8"));
            outputStream.close();

            // Read the response
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            StringBuilder ans = new StringBuilder();
            String line;
            // readLine drops line breaks, so the section markers are searched in the joined text.
            while ((line = reader.readLine()) != null) {
                ans.append(line);
            }

            reader.close();

            // Response: user JSON entries joined by "?user", then "?p", then device serials joined by "?device"
            String[] sections = ans.toString().split("\\?p");
            String[] userDataJsons = sections[0].split("\\?user");
            String[] device= sections[1].split("\\?device");
            for (int i = 0; i <device.length ; i++) {
                deviceSerials.add(device[i]);
            }

            for (String userDataJson : userDataJsons) {
                System.out.println(userDataJson);
                UserData userData = new Gson().fromJson(userDataJson, UserData.class);
                allUsers.add(userData);
            }

            httpURLConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            for (int i = 0; i < deviceSerials.size(); i++) {
                if(deviceSerials.get(i).equals(deviceSerial)){
                    // Position i in deviceSerials is used to index allUsers, so the server must
                    // list users and devices in the same order; a shorter user list throws here
                    // and the method returns null.
                    return allUsers.get(i).tasks.toArray(new Boolean[0]);
                }
            }
            // A new UserData has an empty tasks list, so a device seen for the first time gets a
            // zero-length array.
            UserData d = new UserData();
            String query = "INSERT INTO `"+gameTableName+"`(userData,deviceSerials) VALUES ('" + new Gson().toJson(d) + "','"+deviceSerial+"');";
            String encodeQuery = URLEncoder.encode(query, "UTF-8");
            URL url = new URL(BaseUrl + "PostData.php");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            String postData = "query=" + encodeQuery;
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(postData.getBytes("UTF-8"));
            outputStream.close();
            // Reading the input stream waits for the server's reply, whose body is discarded.
            httpURLConnection.getInputStream().close();
            httpURLConnection.disconnect();
            return d.tasks.toArray(new Boolean[0]);
        }catch (Exception e){
            return null;
        }
    }
    public static void SaveTasksToDatabase(List<Boolean> list,String serial,String gameTableName){
        try {
            UserData data = new UserData();
            data.tasks = list;
            // The device key is double-quoted here but single-quoted in the insert; failures are
            // only printed, so callers get no sign that a save did not happen.
            String query = "UPDATE "+gameTableName+" SET userData = '"+new Gson().toJson(data)+"' WHERE deviceSerials = "+"\""+serial+"\""+";";
            String encodeQuery = URLEncoder.encode(query, "UTF-8");
            URL url = new URL(BaseUrl + "PostData.php");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            String postData = "query=" + encodeQuery;
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(postData.getBytes("UTF-8"));
            outputStream.close();
            httpURLConnection.getInputStream().close();
            httpURLConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
