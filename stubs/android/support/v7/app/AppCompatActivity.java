// Stand-in for the support library's AppCompatActivity (its lifecycle dependencies are not
// served): the screens use only what a plain Activity gives.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
