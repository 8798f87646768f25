// Stand-in for AndroidX's FragmentActivity: the platform's own Activity, whose fragment manager
// hosts the fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
