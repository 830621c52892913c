// Stand-in for Facebook Audience Network's banner view, under the name the app calls: a plain
// bar of the banner's height. a() loads it and reports it loaded; a click on it reports b(ad);
// b() destroys it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class f extends View implements a_2 {

    private c_2 listener;

    public f(Context context, String placementId, e size) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.heightDp,
                context.getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.rgb(66, 103, 178));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.b(f.this);
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) listener.a(this);
    }

    public void b() {
        listener = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
