/*
 * Answers whether the current user's storage is unlocked, treating devices before Android N as
 * always unlocked. A positive answer is cached in a volatile flag so later calls skip the system
 * query, and the UserManager is fetched lazily and shared until that answer turns positive.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;

public class UserUnlockChecker {

    /**
     * Starts true below N, so checkUserUnlocked returns at once there.
     */
    public static volatile boolean userUnlocked =
            !isAndroidNOrLater();

    public static volatile UserManager userManager;

    public static boolean isStorageUnlocked(Context context) {
        return isAndroidNOrLater() == false || checkUserUnlocked(context);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static boolean checkUserUnlocked(Context context) {
        if (userUnlocked) {
            return true;
        }
        boolean unlocked = false;
        int failCount = 0;
        // At most two attempts, with failCount 1 and 2; a NullPointerException clears the cached
        // manager so the second attempt fetches a new one, and two failures give false.
        while (++failCount <= 2) {
            UserManager userManager = getUserManager(context);
            if (userManager == null) {
                userUnlocked = true;
                return true;
            }
            try {
                // A user that is not running also counts as unlocked.
                unlocked =
                        userManager.isUserUnlocked()
                                || !userManager.isUserRunning(Process.myUserHandle());
                userUnlocked = unlocked;
                break;
            } catch (NullPointerException e) {
                // Drop the cached manager and try again with a fresh one
                UserUnlockChecker.userManager = null;
            }
        }

        // Once unlocked, the flag answers later calls, so the manager reference is no longer
        // needed.
        if (unlocked) {
            userManager = null;
        }
        return unlocked;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static UserManager getUserManager(Context context) {
        if (userManager == null) {
            synchronized (UserUnlockChecker.class) {
                if (userManager == null) {
                    userManager = context.getSystemService(UserManager.class);
                }
            }
        }
        return userManager;
    }

    public static boolean isAndroidNOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
