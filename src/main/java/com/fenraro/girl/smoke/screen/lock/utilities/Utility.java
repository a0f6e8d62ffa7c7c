/*
 * Two shared constant int arrays holding the same three values.
 */
package com.fenraro.girl.smoke.screen.lock.utilities;

public class Utility {
    /**
     * Final fixes only the reference; array elements remain writable.
     */
    public static final int[] image_Date_color = {0xFF00FF00, 0xFFFFFFFF, 0xFF000000};
    public static final int[] image_time_color = {0xFF00FF00, 0xFFFFFFFF, 0xFF000000};
}
