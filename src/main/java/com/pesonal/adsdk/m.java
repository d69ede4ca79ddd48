package com.pesonal.adsdk;

import com.elvodex.provpnmstr.R;

/**
 * CircleImage's styleable: the attribute array and the index of each attribute in it.
 */
public class m {
    public static final int[] a = R.styleable.CircleImage;
    public static final int b = R.styleable.CircleImage_civ_shadow;
    public static final int c = R.styleable.CircleImage_civ_border_color;
    public static final int d = R.styleable.CircleImage_civ_border_width;
    public static final int e = R.styleable.CircleImage_civ_shadow_color;
    public static final int f = R.styleable.CircleImage_civ_shadow_radius;
}
