package permissions.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for PermissionsDispatcher's PermissionUtils (not served by any registry): real checks
 * through ContextCompat and ActivityCompat.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True if every permission is granted. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Every permission goes to checkSelfPermission as given; PermissionsDispatcher's own skips
        // permissions that the device's API level does not define and counts them as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True if the system advises a rationale for any of the permissions. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** True if there are results and all of them are granted. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
