// Stand-in for the support library's android.support.v4.app.FragmentActivity as the app's build
// maps it (support classes of old libraries such as Mosby MVP 2 are rewritten to their androidx
// counterparts). The support library itself is not served.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
    public FragmentActivity() {
        super();
    }
}
