// Stand-in for the support library's android.support.v4.app.FragmentActivity as the app's build
// maps it (support classes of old libraries such as Mosby MVP 2 are rewritten to their androidx
// counterparts). The support library's own classes, which are served, would not be androidx's, so the
// app's activities and fragments could not host them.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
    public FragmentActivity() {
        super();
    }
}
