/*
 * Process-wide static state plus two helpers: one posts a system notification, and one appends
 * timestamped lines to a log file on external storage. The static fields carry session values such
 * as email, registration code, license ids, coordinates, and rack and location codes between
 * screens and calls. Every reader sees the last write, and each value stays until it is reassigned
 * or the process ends.
 */
package com.jaltatec.smartstores.POJO_CLASS;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.jaltatec.smartstores.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public  class GlobalClass {

    public static String Email = "";
    public static String RegCode = "";
    public static String isuse = "1";
    public static String isuse_logout = "0";
    public static String itemCode = "";
    public static String lic_customer_license_id = "";
    public static String lic_customerid = "";
    public static String master_product_id = "668";
    public static String productlist = "";
    public static String sys_code2 = "4";
    /**
     * One shared JSONObject instance; code that adds to it changes what every other holder of this
     * reference sees.
     */
    public static JSONObject jsonArray_background = new JSONObject();
    public static String latitude = "0.00";
    public static String longitude = "0.00";
    public static String locationddress = "";
    public static String Status = "";
    public static String expirydate = "";
    public static String rack_no = "";
    public static String location_code = "";
    public static boolean isdirect = false;
    public static String userID = "";
    public static int CurrentCount = 0;


    /**
     * Builds the notification from the activity's resources, creates its channel on Android O and
     * later (where a notification without a registered channel is not shown), then posts it. The
     * fixed id 0 makes each new notification replace the previous one instead of stacking.
     */
    public static void notificationMaker(Activity activity, String title, String message) {
        Uri to_alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String CHANNEL_ID = "mychannel";
        NotificationCompat.Builder notification = new NotificationCompat.Builder(activity.getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.idcc)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.idcc))
                .setColor(activity.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(to_alarmSound);

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Oreo
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, notification.build());
    }

    /**
     * Appends a blank line, the current time and the trimmed text to the log. Every exception is
     * caught and printed, so callers never see a failure; a null exUp throws inside the try and
     * writes nothing.
     */
    public static void AppLogWrite(String exUp) {
        try {

            File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.jaltatec.smartstores/" + "Log.txt");
            String new_line = "\n" + getCurrentDateTime() + "\n" + exUp.trim();
            if (!file.exists()) {
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // start a fresh log once it grows beyond 10 MB
            if (file.exists()) {
                // 10485760 bytes is 10 × 1024 × 1024. The size is checked before writing, so the
                // file can pass the limit by one entry and is then reset on the next call.
                if (file.length() > 10485760) {
                    file.delete();
                    file.createNewFile();
                }
            }
            try {
                BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
                buf.append(new_line);
                buf.newLine();
                buf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String getCurrentDateTime() {
        // HH is the 24-hour clock. MMM uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        return sdf.format(new Date());
    }

}
