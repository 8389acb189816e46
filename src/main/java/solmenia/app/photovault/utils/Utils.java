/*
 * Converts dp to pixels: 10dp at density 2.0 gives 20f.
 */
package solmenia.app.photovault.utils;

import android.content.Context;

public class Utils {
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
