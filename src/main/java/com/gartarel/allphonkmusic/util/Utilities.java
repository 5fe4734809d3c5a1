package com.gartarel.allphonkmusic.util;

import java.util.Locale;

/**
 * Time and progress conversions for the song player, and the pass-through for the strings the
 * code keeps encoded.
 */
public class Utilities {

    public Utilities() {
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour on.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * The played share as a percentage; 0 while the total is unknown.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * The position in milliseconds for a percentage of totalDuration.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) totalDuration * progress / 100);
    }

    /**
     * Returns its argument unchanged: the encoded strings are not decoded.
     */
    public static String encryption(String value) {
        return value;
    }
}
