package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.util.getPathAfterDomain
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityRetailDeeplinkBinding
import com.dranotix.mobile.android.library.deeplink.AppsFlyerDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.util.VerifiedFanIntentUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Shows retail content for the annotated deeplink paths. Closing it returns to bottom navigation
 * when it was deeplink-launched.
 */
@AppsFlyerDeepLink("/7u25/disco{market}?{params}")
@TmWebDeepLink("/search?{params}", "/discover/{params}")
@AndroidEntryPoint
class RetailDeepLinkActivity : Hilt_RetailDeepLinkActivity() {

    private lateinit var binding: ActivityRetailDeeplinkBinding
    private var isLaunchedByDeeplink = false

    override fun isLaunchedByDeeplink(): Boolean = isLaunchedByDeeplink

    override fun setLaunchedByDeeplink(value: Boolean) {
        isLaunchedByDeeplink = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetailDeeplinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var deeplinkBundleData: String? =
            intent.extras?.getString(Constants.DEEPLINK_PARAM, null)
        // A DEEPLINK_URI extra wins; the DEEPLINK_PARAM value is only the fallback when that key
        // is absent.
        val deeplinkUri: String? =
            intent.extras?.getString(Constants.DEEPLINK_URI, deeplinkBundleData)
        var deeplinkLongUrl = deeplinkUri?.getPathAfterDomain()

        // Category/Classification Extraction and Forward Passing logic
        // Extract categoryId and classificationId from the query param, then forward as params
        val (categoryIdFromDeeplink, classificationFromDeeplink) =
            extractCategoryAndClassification(deeplinkLongUrl ?: "")

        // Apply the param addition to both the bundle data and the path
        if (categoryIdFromDeeplink.isNotEmpty() || classificationFromDeeplink.isNotEmpty()) {
            // Bundle data is rewritten only when present, because it is passed to showDeeplink
            // ahead of deeplinkLongUrl.
            if (!deeplinkBundleData.isNullOrEmpty()) {
                deeplinkBundleData = ensureCityWithGenreParams(
                    deeplinkBundleData,
                    categoryIdFromDeeplink,
                    classificationFromDeeplink
                )
            }
            // The path is always rewritten, starting from an empty string when null, so it carries
            // the IDs even without bundle data.
            deeplinkLongUrl = ensureCityWithGenreParams(
                deeplinkLongUrl ?: "",
                categoryIdFromDeeplink,
                classificationFromDeeplink
            )
        }

        // An explicit is_deep_link_flag extra decides; without it, the presence of DEEPLINK_PARAM
        // does.
        isLaunchedByDeeplink = if (intent.extras?.containsKey("is_deep_link_flag") == true) {
            intent.extras?.getBoolean("is_deep_link_flag") ?: false
        } else intent.hasExtra(Constants.DEEPLINK_PARAM)

        // Extract origin/entryPoint parameters from deeplink
        val (originParam, entryPointParam) = VerifiedFanIntentUtils.extractOriginParamFromDeeplinkParam(intent)

        TMRetailManager.getInstance().showDeeplink(
            this,
            this,
            this.classLoader,
            { fragment: Fragment?, fragmentFactory: FragmentFactory ->
                Timber.i("XXX-RetailDeepLinkActivity launch fragment: $fragment")
                launchFragment(fragment, fragmentFactory)
            },
            null,
            deeplinkBundleData ?: deeplinkLongUrl,
            closeScreen = {
                Timber.i("XXX-RetailDeepLinkActivity Hamburger Menu Selected")
                finishActivity()
            },
            onBackPressed = {
                Timber.i("XXX-RetailDeepLinkActivity Back Button Pressed")
                finishActivity()
            },
            originId = originParam,
            originIdParamName = entryPointParam,
            categoryId = categoryIdFromDeeplink,
            classificationId = classificationFromDeeplink
        )
    }

    /**
     * The part after the first '?' (or the whole string when it has none) is parsed as a query. Query values beat intent extras,
     * and a value missing from both becomes "", e.g. "?categoryId=5" with no extras gives ("5",
     * "").
     */
    private fun extractCategoryAndClassification(path: String): Pair<String, String> {
        // Extract query parameters from the deeplink URL
        val uri = Uri.Builder()
            .encodedQuery(path.substringAfter('?'))
            .build()
        // If no categoryId is found in the deeplink, check intent extras
        val categoryId = uri.getQueryParameter("categoryId")
            ?: intent.extras?.getString(Constants.CATEGORY_ID_PARAM)
            ?: ""
        // If no classificationId is found in the deeplink, check intent extras
        val classificationId = uri.getQueryParameter("classificationId")
            ?: intent.extras?.getString(Constants.CLASSIFICATION_ID_PARAM)
            ?: ""
        return categoryId to classificationId
    }

    /**
     * Keeps a non-empty existing value. An absent or empty one gets the value appended, not
     * replaced, and that value may itself be empty.
     */
    private fun Uri.Builder.appendIfMissing(uri: Uri, key: String, value: String): Uri.Builder {
        val current = uri.getQueryParameter(key)
        return if (current.isNullOrEmpty()) appendQueryParameter(key, value) else this
    }

    // Ensures that if category or classification IDs are missing in the deep link,
    // we add defaults or values from the intent to make sure all required parameters are present before launching the fragment.
    private fun ensureCityWithGenreParams(
        path: String,
        categoryId: String,
        classificationId: String
    ): String {
        // Example: "/search?x=1" with ("12", "") becomes
        // "/search?x=1&f_cityWithGenre=true&categoryId=12&classificationId=".
        val uri = path.toUri()
        var builder = uri.buildUpon()
        // Each key is checked against the input uri, not the builder, so only keys already in the
        // path are left alone.
        builder = builder.appendIfMissing(uri, "f_cityWithGenre", "true")
        builder = builder.appendIfMissing(uri, "categoryId", categoryId)
        builder = builder.appendIfMissing(uri, "classificationId", classificationId)
        return builder.build().toString()
    }

    private fun launchFragment(fragment: Fragment?, fragmentFactory: FragmentFactory) {
        // The factory is set before the transaction so the manager can recreate the fragment with
        // it.
        supportFragmentManager.fragmentFactory = fragmentFactory
        // A null fragment only installs the factory; nothing is shown.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, it)
                .commit()
        }
    }

    private fun finishActivity() {
        // SINGLE_TOP with CLEAR_TOP reuses an existing bottom navigation instance and removes
        // activities above it, instead of stacking a new one.
        if (isLaunchedByDeeplink) {
            val intent = Intent(this@RetailDeepLinkActivity, BottomNavigationActivity::class.java)
            intent.flags = (
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            startActivity(intent)
        }
        // Finishes in both cases; a normal launch simply returns to the previous screen.
        finish()
    }

    companion object {
        private const val TRUE = "true"
    }
}
