/*
 * Holds two mutable static boolean switches, both off by default.
 */
package com.elvodex.provpnmstr;

public class FeatureFlags {
    public static boolean adsEnabled = false;
    public static boolean debugEnabled = false;
}
