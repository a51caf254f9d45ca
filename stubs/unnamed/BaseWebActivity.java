/*
 * Stand-in for the web container library (not served), a base the code names in unnamed:
 * the screen that holds a web fragment. It keeps the intent's extras and lets the subclass build
 * its content in creat().
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cordova.fragment.CDBaseWebFragment;

public class BaseWebActivity extends FragmentActivity {
    public CDBaseWebFragment baseWebFragment;
    public Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creat();
    }

    public void creat() {
        initData();
    }

    public void initData() {
        bundle = getIntent() == null ? null : getIntent().getExtras();
    }
}
