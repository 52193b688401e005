/*
 * Static helpers for downloads: a check whether a service class is running, paths in app-specific
 * and shared storage, a time-of-day stamp for file names, and directory creation.
 */
package id.solroro.android.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadUtil {

    public static boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares class names against running services. Since API 26 getRunningServices reports
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String internalPathFile(Context context,String fileName){
        // The directory and the name are joined with no separator, so fileName must start with
        // "/". For example, "/a.mp4" gives ".../Download/a.mp4".
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + fileName;
    }

    public static String externalPathFile(){
        return Environment.getExternalStorageDirectory().getPath()+"/EnagicDownload/";
    }

    public static String getExtension(String fileName){
        // Returns the last four characters, e.g. ".mp4" from "clip.mp4". A name shorter than four
        // characters throws StringIndexOutOfBoundsException.
        return fileName.substring(fileName.length() - 4);
    }

    public static String changeFormat(Date date){
        // The pattern has no date, so 14:05:09.123 becomes "140509123" and stamps repeat each day.
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");
        return formatter.format(date);
    }

    public static void createDirectory(String path){
        File folder = new File(path);


        if (!folder.exists()) {

            folder.mkdirs();
        }
    }
}
