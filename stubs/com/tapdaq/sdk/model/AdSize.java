// Stand-in for the ad SDK's banner size model: a name plus width and height in dp (negative = fill screen).
package com.tapdaq.sdk.model;

public class AdSize {
    public final String name;
    public final int width;
    public final int height;

    public AdSize(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
