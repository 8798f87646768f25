// Stand-in for AndroidX's FragmentActivity under the short name of the shrunk build: the platform's
// own Activity, whose fragment manager hosts the m_2 fragments.
package androidx.fragment.app;

import android.app.Activity;

public class p_2 extends Activity {
}
