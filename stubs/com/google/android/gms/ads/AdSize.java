// Stand-in for Google Mobile Ads: an ad size in dp, or FLUID (as wide as its container).
package com.google.android.gms.ads;

public final class AdSize {

    private static final int FLUID_WIDTH = -1;
    /** FLUID has no fixed height; the placeholder shows it this high (dp). */
    private static final int FLUID_HEIGHT = 250;

    public static final AdSize FLUID = new AdSize(FLUID_WIDTH, FLUID_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The width in dp, or -1 for FLUID. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFluid() {
        return width == FLUID_WIDTH;
    }
}
