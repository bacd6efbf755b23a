/*
 * Uses the system Resources' density. For example, 2 dp at density 2.625 gives Math.round(5.25) =
 * 5 pixels.
 */
package app.util;

import android.content.res.Resources;

public final class DensityUtils {

    /**
     * Converts dp to whole pixels with the display density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
