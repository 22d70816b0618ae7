/*
 * Applies fixed colour effects to an ImageView by setting a ColorMatrixColorFilter built from 20
 * numbers, or by clearing the filter. Each call replaces the view's current filter, so effects
 * never stack: picking one after another leaves only the last, and original removes it. The
 * private helpers build the common shapes: a grey mix, a per-channel scale with a shared offset,
 * and a saturation matrix.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

// Colour effects of the filter tab; original restores the original colours.
public class ColorEffects {
    /**
     * The 20 values form four rows, for red, green, blue and alpha. Each row holds four input
     * weights and one offset on the 0 to 255 scale, and results are clamped to that range.
     */
    private static void set(ImageView v, float... m) {
        v.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(m)));
    }

    // Grey of luminance weights scaled by k, shifted by t, tinted by channel factors.
    private static void gray(ImageView v, float k, float t, float r, float g, float b) {
        set(v, .299f * k * r, .587f * k * r, .114f * k * r, 0, t * r,
                .299f * k * g, .587f * k * g, .114f * k * g, 0, t * g,
                .299f * k * b, .587f * k * b, .114f * k * b, 0, t * b,
                0, 0, 0, 1, 0);
    }

    // Per channel scale and offset.
    private static void scale(ImageView v, float r, float g, float b, float t) {
        set(v, r, 0, 0, 0, t, 0, g, 0, 0, t, 0, 0, b, 0, t, 0, 0, 0, 1, 0);
    }

    /**
     * A saturation of 0 gives grey, 1 leaves colours as they are, and values above 1 push colours
     * further from grey.
     */
    private static void saturation(ImageView v, float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        v.setColorFilter(new ColorMatrixColorFilter(m));
    }

    public static void grayscale(ImageView v) {
        // Plain luminance: a pure red pixel of 255 becomes a grey of about 76 on all three
        // channels.
        gray(v, 1, 0, 1, 1, 1);
    }

    /**
     * The red row sums to 1.351, so a white pixel clips to 255 in red, while blue, whose row sums
     * to .937, ends near 239.
     */
    public static void sepia(ImageView v) {
        set(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
    }

    public static void invert(ImageView v) {
        // Each channel becomes 255 minus itself, so 55 turns into 200.
        scale(v, -1, -1, -1, 255);
    }

    public static void highContrast(ImageView v) {
        // Stretches around 128, which stays fixed: 200 becomes 236 and 50 becomes 11.
        scale(v, 1.5f, 1.5f, 1.5f, -64);
    }

    public static void brighter(ImageView v) {
        // Adds 40 to each channel, so any value from 215 up clips to 255.
        scale(v, 1, 1, 1, 40);
    }

    public static void darker(ImageView v) {
        // Scales down with no offset, so 200 becomes 120 and black stays black.
        scale(v, .6f, .6f, .6f, 0);
    }

    public static void saturated(ImageView v) {
        saturation(v, 1.8f);
    }

    public static void desaturated(ImageView v) {
        saturation(v, .4f);
    }

    public static void warm(ImageView v) {
        set(v, 1.15f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 0, 0, 0, .85f, 0, 0, 0, 0, 0, 1, 0);
    }

    public static void cool(ImageView v) {
        set(v, .85f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.15f, 0, 10, 0, 0, 0, 1, 0);
    }

    public static void vintage(ImageView v) {
        set(v, .9f, .5f, .1f, 0, 0, .3f, .8f, .1f, 0, 0, .2f, .3f, .5f, 0, 0, 0, 0, 0, 1, 0);
    }

    public static void polaroid(ImageView v) {
        set(v, 1.438f, -.062f, -.062f, 0, -8, -.122f, 1.378f, -.122f, 0, 13, -.016f, -.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0);
    }

    /**
     * Green and blue pass through unchanged; a red of 200 would be 280 and clips to 255.
     */
    public static void redBoost(ImageView v) {
        scale(v, 1.4f, 1, 1, 0);
    }

    public static void greenBoost(ImageView v) {
        scale(v, 1, 1.4f, 1, 0);
    }

    public static void blueBoost(ImageView v) {
        scale(v, 1, 1, 1.4f, 0);
    }

    // Hue shift by 120 degrees (red takes green, green takes blue, blue takes red)
    public static void hueShift120(ImageView v) {
        set(v, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Hue shift by 240 degrees
    public static void hueShift240(ImageView v) {
        set(v, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Black and white (steep grey around the middle)
    public static void blackAndWhite(ImageView v) {
        // The output is 4 times the luminance minus 384. Luminance 96 or below turns black, 159.75
        // or above turns white, and 128 stays 128.
        gray(v, 4, -384, 1, 1, 1);
    }

    public static void faded(ImageView v) {
        // Lifts black to 40 and lowers white to 244; 200 is the one value that stays unchanged.
        scale(v, .8f, .8f, .8f, 40);
    }

    public static void crossProcess(ImageView v) {
        set(v, 1.2f, 0, 0, 0, -20, 0, 1.1f, 0, 0, 10, 0, 0, .8f, 0, 40, 0, 0, 0, 1, 0);
    }

    public static void purpleTint(ImageView v) {
        set(v, 1.1f, 0, 0, 0, 20, 0, .8f, 0, 0, 0, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0);
    }

    // Cyanotype (blue monochrome)
    public static void cyanotype(ImageView v) {
        // The grey level is weighted per channel, so luminance 200 gives red 100, green 160 and
        // blue 240.
        gray(v, 1, 0, .5f, .8f, 1.2f);
    }

    public static void original(ImageView v) {
        // Removes the filter entirely rather than setting an identity matrix, so the view is left
        // with no filter at all.
        v.clearColorFilter();
    }
}
