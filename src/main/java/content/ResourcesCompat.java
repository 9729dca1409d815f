/*
 * Static helper for reading themed resources through a context.
 */
package content;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Resource lookups that follow the context's theme.
 */
public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    /** The colour list (or plain colour as a one-colour list) of resource id. */
    public static ColorStateList getColorStateList(Context context, int id) {
        // The theme passed here resolves theme attributes inside the colour list; this Resources
        // overload exists from API level 23.
        return context.getResources().getColorStateList(id, context.getTheme());
    }
}
