/*
 * Activity base class that adds only a getActivity accessor returning the instance itself, plus a
 * static helper that appends a fixed suffix to a string.
 */
package noble.punjabiandchineserecipeingujarati;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static String appendChine(String s){
        return s.concat("chine");
    }

    public Activity getActivity(){
        return this;
    }

}
