/*
 * Reports whether any running process has exactly the given name by scanning ActivityManager's
 * running-process list; it returns false when that list is null or when no name matches.
 */
package in.co.bralavel.thesilverlining.activity;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Helper {
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
