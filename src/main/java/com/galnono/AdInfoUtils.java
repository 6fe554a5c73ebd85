/*
 * Static holders that AdScreenHelper reads to build its waiting panel.
 */
package com.galnono;

/**
 * A message of the ad module waiting for its panel, and the panel's type.
 */
public class AdInfoUtils {
    public static String sMsg;
    public static int sType;
}
