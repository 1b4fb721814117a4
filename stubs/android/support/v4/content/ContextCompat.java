// Stand-in for the Android support library's ContextCompat (not served): hands on to the platform's own call.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    /**
     * Calls the platform directly. The library also works before API 23.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
