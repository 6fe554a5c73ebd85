/* Stand-in for a Kotlin stdlib multifile part: the stdlib inlines contentToString, so nothing of it is exposed; each formatter hands on to java.util.Arrays, which does that work. */
package arrayformat;

import java.util.Arrays;

public class ArrayFormatBase {
    public static String formatBytes(byte[] bytes) {
        return Arrays.toString(bytes);
    }

    public static String formatInts(int[] ints) {
        return Arrays.toString(ints);
    }

    public static String formatShorts(short[] shorts) {
        return Arrays.toString(shorts);
    }

    public static String formatLongs(long[] longs) {
        return Arrays.toString(longs);
    }
}
