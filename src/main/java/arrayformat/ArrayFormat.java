/*
 * Thin static wrappers over Arrays.toString for four primitive array types; a null array gives
 * "null" and an empty one gives "[]".
 */
package arrayformat;

import java.util.Arrays;

/**
 * Public entry points; each call formats its array as java.util.Arrays does.
 */
public final class ArrayFormat {
    
    public static String bytesToString(byte[] bytes) {
        
        return Arrays.toString(bytes);
    }
    
    public static String intsToString(int[] ints) {
        
        return Arrays.toString(ints);
    }
    
    public static String shortsToString(short[] shorts) {
        
        return Arrays.toString(shorts);
    }
    
    public static String longsToString(long[] longs) {
        
        return Arrays.toString(longs);
    }
}
