// Stand-in for the support library's FragmentActivity, empty: Glide 3.7.0 names it, and no screen
// here uses it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
