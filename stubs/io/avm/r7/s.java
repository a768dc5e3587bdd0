// Stand-in for the update check of an outside library that no registry serves: there is no
// update server here, so it only says so in the log.
package io.avm.r7;

import android.app.Activity;
import android.util.Log;

public final class s {
    public static void g(Activity activity) {
        Log.i("UpdateCheck", "no update server here; " + activity.getClass().getSimpleName() + " stays as it is");
    }
}
