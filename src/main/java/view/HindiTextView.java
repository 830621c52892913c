/*
 * A TextView that applies the typeface FontProvider returns for its context in each of its three
 * constructors, so the font is set whether the view is built in code or inflated from layout XML.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import utils.FontProvider;

public class HindiTextView extends TextView{
    public HindiTextView(Context context) {
        super(context);
        setTypeface(FontProvider.getTypeface(context));
    }

    public HindiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Running after super, which reads the XML attributes, lets this call replace any typeface
        // those attributes set.
        setTypeface(FontProvider.getTypeface(context));
    }

    public HindiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontProvider.getTypeface(context));
    }
}
