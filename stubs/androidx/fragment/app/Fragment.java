// Stand-in for AndroidX's Fragment: the platform's own android.app.Fragment, which does the work.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    /** The hosting activity. */
    public final FragmentActivity requireActivity() {
        return (FragmentActivity) getActivity();
    }
}
