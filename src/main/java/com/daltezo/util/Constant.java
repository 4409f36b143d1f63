/*
 * Holds two public static string constants that name ad unit ids.
 */
package com.daltezo.util;

public class Constant {
    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    public static final String AD_UNIT_ID_INT = "YOUR_AD_UNIT_ID_INT";
}
