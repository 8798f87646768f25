// Stand-in for the support library's Fragment, empty: Glide 3.7.0 names it, and no screen here uses it.
package android.support.v4.app;

public class Fragment {
}
