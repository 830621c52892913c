// Stand-in for Firebase Remote Config, under the names the app calls. Values come from the
// defaults XML (a defaultsMap of key/value entries); no config server is reachable here, so a
// fetch fails and there is never anything to activate.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.f.h;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static a_2 instance;

    private final Map<String, String> defaults = new HashMap<>();
    private g settings = new g.a_2().a();

    public static synchronized a_2 a() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    public void a(g settings) {
        this.settings = settings;
    }

    /** Loads the defaults from an XML resource of the running application. */
    public void a(int xmlResId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId);
        try {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("RemoteConfig", "defaults not read", e);
        } finally {
            parser.close();
        }
    }

    /** Fetch: no server is reachable, so the returned task has failed. */
    public h<Void> a(long cacheExpirationSeconds) {
        return new h<>(false);
    }

    /** Activate: nothing was fetched, so the active values stay the defaults. */
    public void b() {
        Log.i("RemoteConfig", "nothing fetched to activate");
    }

    public Info c() {
        return new Info();
    }

    public String a(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean b(String key) {
        return Boolean.parseBoolean(a(key));
    }

    public long c(String key) {
        try {
            return Long.parseLong(a(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public class Info {
        public g a() {
            return settings;
        }
    }
}
