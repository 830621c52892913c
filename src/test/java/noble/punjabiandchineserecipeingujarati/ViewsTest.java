/*
 * Checks two custom views without an activity. HindiTextView must hold the very Typeface object
 * FontProvider returns, and SqureImageView, measured at exactly 300 by 100, must report a height
 * of 300, matching its width.
 */
package noble.punjabiandchineserecipeingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.FontProvider;
import view.HindiTextView;
import view.SqureImageView;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void hindiTextViewUsesTheAppFontAndSqureImageViewIsSquare() {
        Context context = RuntimeEnvironment.getApplication();
        // assertSame holds because FontProvider creates the font once and returns the same
        // instance on every later call.
        assertSame(FontProvider.getTypeface(context), new HindiTextView(context).getTypeface());

        SqureImageView image = new SqureImageView(context);
        image.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(300, image.getMeasuredHeight());
    }
}
