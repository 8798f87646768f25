// Stand-in for AndroidX's Fragment under the short names of the shrunk build: it hands the work to
// the platform's own android.app.Fragment.
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m_2 extends Fragment {
    /** The arguments given to W. */
    public Bundle l;

    /** onCreate. */
    public void A(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume. */
    public void H() {
    }

    /** setArguments. */
    public final void W(Bundle args) {
        setArguments(args);
        l = args;
    }

    /** The hosting activity. */
    public final p_2 g() {
        return (p_2) getActivity();
    }

    /** startActivity. */
    public final void b0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        A(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        H();
    }
}
