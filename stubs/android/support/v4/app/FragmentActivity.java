// Stand-in for the support library's FragmentActivity. The app never uses it; it is here only
// because the image loader's with() overloads name it, so a call to any of them needs it to compile.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
