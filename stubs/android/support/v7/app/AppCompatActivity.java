// Stand-in for the support library's android.support.v7.app.AppCompatActivity as the app's build
// maps it (support classes of old libraries such as Mosby MVP 2 are rewritten to their androidx
// counterparts). The support library's own classes, which are served, would not be androidx's, so the
// app's activities and fragments could not host them.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    public AppCompatActivity() {
        super();
    }
}
