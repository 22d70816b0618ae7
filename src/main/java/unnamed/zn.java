package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

// Colour effects of the filter tab; w restores the original colours.
public class zn {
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

    private static void saturation(ImageView v, float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        v.setColorFilter(new ColorMatrixColorFilter(m));
    }

    // Grayscale
    public static void a(ImageView v) {
        gray(v, 1, 0, 1, 1, 1);
    }

    // Sepia
    public static void b(ImageView v) {
        set(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Invert
    public static void c(ImageView v) {
        scale(v, -1, -1, -1, 255);
    }

    // High contrast
    public static void d(ImageView v) {
        scale(v, 1.5f, 1.5f, 1.5f, -64);
    }

    // Brighter
    public static void e(ImageView v) {
        scale(v, 1, 1, 1, 40);
    }

    // Darker
    public static void f(ImageView v) {
        scale(v, .6f, .6f, .6f, 0);
    }

    // Saturated
    public static void g(ImageView v) {
        saturation(v, 1.8f);
    }

    // Desaturated
    public static void h(ImageView v) {
        saturation(v, .4f);
    }

    // Warm
    public static void i(ImageView v) {
        set(v, 1.15f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 0, 0, 0, .85f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Cool
    public static void j(ImageView v) {
        set(v, .85f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.15f, 0, 10, 0, 0, 0, 1, 0);
    }

    // Vintage
    public static void k(ImageView v) {
        set(v, .9f, .5f, .1f, 0, 0, .3f, .8f, .1f, 0, 0, .2f, .3f, .5f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Polaroid
    public static void l(ImageView v) {
        set(v, 1.438f, -.062f, -.062f, 0, -8, -.122f, 1.378f, -.122f, 0, 13, -.016f, -.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0);
    }

    // Red boost
    public static void m(ImageView v) {
        scale(v, 1.4f, 1, 1, 0);
    }

    // Green boost
    public static void n(ImageView v) {
        scale(v, 1, 1.4f, 1, 0);
    }

    // Blue boost
    public static void o(ImageView v) {
        scale(v, 1, 1, 1.4f, 0);
    }

    // Hue shift by 120 degrees (red takes green, green takes blue, blue takes red)
    public static void p(ImageView v) {
        set(v, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Hue shift by 240 degrees
    public static void q(ImageView v) {
        set(v, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Black and white (steep grey around the middle)
    public static void r(ImageView v) {
        gray(v, 4, -384, 1, 1, 1);
    }

    // Faded
    public static void s(ImageView v) {
        scale(v, .8f, .8f, .8f, 40);
    }

    // Cross process
    public static void t(ImageView v) {
        set(v, 1.2f, 0, 0, 0, -20, 0, 1.1f, 0, 0, 10, 0, 0, .8f, 0, 40, 0, 0, 0, 1, 0);
    }

    // Purple tint
    public static void u(ImageView v) {
        set(v, 1.1f, 0, 0, 0, 20, 0, .8f, 0, 0, 0, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0);
    }

    // Cyanotype (blue monochrome)
    public static void v(ImageView v) {
        gray(v, 1, 0, .5f, .8f, 1.2f);
    }

    // Original
    public static void w(ImageView v) {
        v.clearColorFilter();
    }
}
