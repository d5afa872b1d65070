// Stand-in for the support library's android.support.v4.app.Fragment as the app's build maps it
// (support classes of old libraries such as Mosby MVP 2 are rewritten to their androidx
// counterparts). The support library's own classes, which are served, would not be androidx's, so the
// app's activities and fragments could not host them.
package android.support.v4.app

open class Fragment : androidx.fragment.app.Fragment() {

    /**
     * The host as the support library's FragmentActivity, which Mosby's bytecode asks for (its
     * getActivity) to tell a configuration change. The app's hosts are androidx activities, never
     * that one: null, so Mosby retains no presenter over a configuration change. Hidden from the
     * app's sources, which get androidx's getActivity.
     */
    @JvmSynthetic
    @JvmName("getActivity")
    fun supportActivity(): FragmentActivity? = activity as? FragmentActivity
}
