/*
 * Loads drawables and tints those the tint table has a colour list for; colour filters are cached
 * by colour and mode in a small LRU shared by all instances.
 */
package view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import camera.session.SessionState;

/**
 * Loads drawables and gives the built-in ones their tint from the tint table (a SessionState made
 * with type 4).
 */
public final class DrawableProvider {
    /**
     * At most six filters are kept; a seventh distinct key evicts the least recently used one.
     */
    private static final LruCache<Integer, PorterDuffColorFilter> FILTERS = new LruCache<>(6);
    public final SessionState tints;

    public DrawableProvider(SessionState tints) {
        this.tints = tints;
    }

    /** The drawable for id, tinted when the table has a tint list for id. */
    public Drawable getDrawable(Context context, int id) {
        Drawable drawable = context.getDrawable(id);
        if (drawable == null) {
            return null;
        }
        ColorStateList tint = tints.getColorStateList(context, id);
        if (tint != null) {
            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource.
            drawable = drawable.mutate();
            drawable.setTintList(tint);
        }
        return drawable;
    }

    /** One filter per colour and mode, shared while it stays in the cache. */
    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        // A 31-based hash of colour and mode; the int arithmetic wraps on overflow.
        int key = (31 + color) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
