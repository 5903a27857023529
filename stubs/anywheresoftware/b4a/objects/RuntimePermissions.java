// Stand-in for the B4A runtime's permissions helper (the runtime is not available here): a granted
// permission answers at once; another is requested from the system, whose answer reaches the
// activity's onRequestPermissionsResult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        BA act = ba.getActivityBA();
        if (act == null) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, false);
            return;
        }
        act.activity.requestPermissions(new String[]{permission}, 1);
    }
}
