/*
 * Finds a row's five child views once and keeps them: title and subtitle from the platform
 * text1/text2 ids, left and right icons from icon1/icon2, and an action icon from an app resource.
 */
package view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public final ImageView actionIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * findViewById returns null for an id absent from the layout, so any field may be null.
     */
    public ViewHolder(View view) {
        this.title = view.findViewById(android.R.id.text1);
        this.subtitle = view.findViewById(android.R.id.text2);
        this.leftIcon = view.findViewById(android.R.id.icon1);
        this.rightIcon = view.findViewById(android.R.id.icon2);
        this.actionIcon = view.findViewById(R.id.action_icon);
    }
}
