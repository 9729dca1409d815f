/*
 * A value wrapping the window's list of display features. Equality and the hash code both delegate
 * to that list, so two infos holding equal lists in the same order are equal; a null list makes
 * both methods throw.
 */
package app.window.layout;

import java.util.List;

/**
 * A window's layout: its display features, such as folds and hinges.
 */
public final class LayoutInfo {
    public final List displayFeatures;

    public LayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutInfo && displayFeatures.equals(((LayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
