package solmenia.app.photovault.utils;

import android.util.Log;

/** No analytics service is here: events go to the log under the tag "Analytics". */
public class AnalyticsUtils {
    public static void logEvent(String name) {
        Log.i("Analytics", name);
    }
}
