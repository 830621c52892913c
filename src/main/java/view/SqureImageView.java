/*
 * An ImageView that always measures itself square, using its measured width as its height; the
 * constructors only pass through to ImageView.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqureImageView extends ImageView {
    public SqureImageView(Context context) {
        super(context);
    }

    public SqureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SqureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first because getMeasuredWidth reads the width it sets; a 300x200 result
        // becomes 300x300, ignoring the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width so the view stays square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}
