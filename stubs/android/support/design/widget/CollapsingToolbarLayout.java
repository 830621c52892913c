// Stand-in for the design library's CollapsingToolbarLayout: a frame that shows its title at the
// bottom, with the typeface, gravity and text appearance set on it. It does not collapse, so the
// collapsed and expanded settings go to the same title view.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {

    private final TextView titleView;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCollapsedTitleTextAppearance(int resId) {
        titleView.setTextAppearance(resId);
    }

    public void setCollapsedTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setCollapsedTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    public void setExpandedTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }
}
