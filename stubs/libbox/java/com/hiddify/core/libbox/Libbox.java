// Stand-in for the VPN core library's Java face (a native library that can't be had here):
// only the call the app makes.
package com.hiddify.core.libbox;

public final class Libbox {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    // A byte count in the largest 1024-based unit that keeps it at 1 or more, e.g. 2048 -> "2 KB".
    public static String formatBytes(long bytes) {
        double value = bytes;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 || value == Math.floor(value) ? String.valueOf((long) value) : String.format(java.util.Locale.ROOT, "%.2f", value);
        return number + " " + UNITS[unit];
    }
}
