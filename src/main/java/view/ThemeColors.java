/*
 * Reads the colour or colour list of a theme attribute from a context and derives a disabled
 * colour from them; it also provides the state arrays used to look up colours in a ColorStateList.
 */
package view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Reads colours from the context's theme, and the state sets tint lists are built from.
 */
public final class ThemeColors {
    /**
     * A negative state id matches when that state is absent, so this set means not enabled.
     */
    public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    private ThemeColors() {
    }

    /** The theme's colour for attr, or 0 when the theme does not set it. */
    public static int getThemeAttrColor(Context context, int attr) {
        // With no AttributeSet, the attribute resolves against the theme only; recycle runs in
        // finally, so the array is returned even if reading throws.
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The theme's colour list for attr, or null when the theme does not set it. */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * The disabled colour for attr: the list's own disabled colour when the theme gives a stateful
     * list, else the plain colour faded by the theme's disabledAlpha.
     */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList list = getThemeAttrColorStateList(context, attr);
        if (list != null && list.isStateful()) {
            // A stateful list answers for the not-enabled state directly and falls back to its
            // default colour when no entry matches.
            return list.getColorForState(DISABLED_STATE_SET, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        // 0.5 is used when the theme does not resolve disabledAlpha.
        float disabledAlpha = 0.5f;
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true)) {
            disabledAlpha = value.getFloat();
        }
        int color = getThemeAttrColor(context, attr);
        // Keeps the RGB bits and scales the alpha: 0xFF336699 with 0.5 gives round(127.5) = 128,
        // so the result is 0x80336699.
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * disabledAlpha) << 24);
    }
}
