// Stand-in for the support library's android.support.v7.app.AppCompatActivity as the app's build
// maps it (support classes of old libraries such as Mosby MVP 2 are rewritten to their androidx
// counterparts). The support library itself is not served.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    public AppCompatActivity() {
        super();
    }
}
