// Stand-in for the image loader, under the names the app calls: a(activity).a(resId) starts a
// request; d() crops to the centre, a(strategy) sets the disk cache (nothing is cached here),
// a(placeholder) sets the placeholder, a(imageView) sets the drawable resource on the view, or the
// placeholder where the id is 0.
package com.c.a;

import android.app.Activity;
import android.widget.ImageView;

import com.c.a.d.b.b_2;

public class e_2 {

    public static e_2 a(Activity activity) {
        return new e_2();
    }

    public Request a(Integer resId) {
        return new Request(resId);
    }

    public static class Request {
        private final int resId;
        private int placeholderId;
        private boolean centerCrop;

        Request(int resId) {
            this.resId = resId;
        }

        public Request d() {
            centerCrop = true;
            return this;
        }

        public Request a(b_2 diskCacheStrategy) {
            return this;
        }

        public Request a(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        public void a(ImageView view) {
            if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(resId != 0 ? resId : placeholderId);
        }
    }
}
