/*
 * Holds four tiers of text styling, each with a typeface, text size, background and text colour,
 * plus an extra accent background. Every value is a public mutable field with a matching getter.
 * The nested Builder creates one StyleConfig when it is constructed, and build() returns that same
 * object. Because Builder sets nothing, a built config has every field at its Java default: null
 * drawables and typefaces, 0f sizes and 0 colours.
 */
package com.pesonal.adsdk.myActivities;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class StyleConfig {

    public Typeface primaryTypeface;
    public float primaryTextSize;
    public ColorDrawable primaryBackground;
    /**
     * Colours are plain ints, so an unset colour reads as 0.
     */
    public int primaryTextColor;

    public Typeface secondaryTypeface;
    public float secondaryTextSize;
    public ColorDrawable secondaryBackground;
    /**
     * The only background with no matching typeface, size or colour.
     */
    public ColorDrawable accentBackground;
    public int secondaryTextColor;

    public Typeface tertiaryTypeface;
    public float tertiaryTextSize;
    public ColorDrawable tertiaryBackground;
    public int tertiaryTextColor;

    public Typeface quaternaryTypeface;
    public float quaternaryTextSize;
    public ColorDrawable quaternaryBackground;
    public int quaternaryTextColor;

    public ColorDrawable getPrimaryBackground() {
        return primaryBackground;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public ColorDrawable getAccentBackground() {
        return accentBackground;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public Typeface getTertiaryTypeface() {
        return tertiaryTypeface;
    }

    public int getTertiaryTextColor() {
        return tertiaryTextColor;
    }

    public ColorDrawable getQuaternaryBackground() {
        return quaternaryBackground;
    }

    public float getQuaternaryTextSize() {
        return quaternaryTextSize;
    }

    public Typeface getQuaternaryTypeface() {
        return quaternaryTypeface;
    }

    public int getQuaternaryTextColor() {
        return quaternaryTextColor;
    }

    /**
     * Repeated build() calls return the same instance, so a change made through one result shows
     * in all of them.
     */
    public static class Builder {
        private final StyleConfig style = new StyleConfig();

        public StyleConfig build() {
            return style;
        }
    }
}
