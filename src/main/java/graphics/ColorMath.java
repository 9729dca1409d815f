/*
 * Integer ARGB colour blending helpers.
 */
package graphics;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public final class ColorMath {
    private ColorMath() {
    }

    /** fg drawn over bg with source-over alpha blending. */
    public static int compositeColors(int fg, int bg) {
        int fa = Color.alpha(fg);
        int ba = Color.alpha(bg);
        // Result alpha is one minus the product of the two transparencies. When both colours are
        // fully transparent it is 0, which returns early and avoids dividing by zero in blend.
        int a = 255 - (255 - ba) * (255 - fa) / 255;
        if (a == 0) {
            return 0;
        }
        int r = blend(Color.red(fg), fa, Color.red(bg), ba, a);
        int g = blend(Color.green(fg), fa, Color.green(bg), ba, a);
        int b = blend(Color.blue(fg), fa, Color.blue(bg), ba, a);
        return Color.argb(a, r, g, b);
    }

    private static int blend(int fc, int fa, int bc, int ba, int a) {
        // Half-transparent red (alpha 128) over opaque blue gives alpha 255, red 128 and blue 127,
        // with integer division truncating.
        return (fc * fa * 255 + bc * ba * (255 - fa)) / (a * 255);
    }
}
