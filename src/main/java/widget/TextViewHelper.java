/*
 * Holds the single TextView it was constructed with, fixed for the helper's lifetime.
 */
package widget;

import android.widget.TextView;

/**
 * Helper attached to one text view (TaggedHolder kind 27).
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
