package arrayformat;

/**
 * Public entry points; each call delegates unchanged to the matching ArrayFormatBase formatter.
 */
public final class ArrayFormat extends ArrayFormatBase {
    
    public static String bytesToString(byte[] bytes) {
        
        return ArrayFormatBase.formatBytes(bytes);
    }
    
    public static String intsToString(int[] ints) {
        
        return ArrayFormatBase.formatInts(ints);
    }
    
    public static String shortsToString(short[] shorts) {
        
        return ArrayFormatBase.formatShorts(shorts);
    }
    
    public static String longsToString(long[] longs) {
        
        return ArrayFormatBase.formatLongs(longs);
    }
}
