// Stand-in for Facebook Audience Network's AdView: a plain bar of the banner's height. loadAd
// reports it loaded; a click on it reports it clicked; destroy takes it off the screen.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.heightDp,
                context.getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.rgb(66, 103, 178));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(AdView.this);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports before returning; the real AdView reports later, after loading.
        if (listener != null) listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
