package com.lorrovia.sdk.ubform

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpListener
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequestMethod
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpResponse
import com.lorrovia.sdk.ubform.net.http.UbInternalClient
import com.lorrovia.sdk.ubform.net.http.UbRequestAdapter
import com.lorrovia.sdk.ubform.sdk.form.FeedbackFormFragment
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import org.json.JSONObject

/**
 * The feedback SDK's entry point: loads feedback forms by id and hands them to the host as
 * fragments, and takes the events that the host reports.
 */
class Lorrovia private constructor(context: Context) {

    private val httpClient = UbInternalClient(
        UbInternalClient.createRequestQueue(context.applicationContext),
        UbRequestAdapter()
    )

    private var fragmentManager: FragmentManager? = null

    /** The fragment manager where campaign forms are shown. */
    fun updateSupportFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Loads the form with this id; the callback gets a FormClient with its fragment, or
     * formLoadFail when the form cannot be loaded.
     */
    fun loadFeedbackForm(
        formId: String,
        customVariables: Map<String, String>?,
        theme: Any?,
        callback: LorroviaFormCallback
    ) {
        val request = object : LorroviaHttpRequest {
            override val method: String = LorroviaHttpRequestMethod.GET.name
            override val url: String = "$FORMS_URL/$formId"
            override val headers: Map<String, String>? = customVariables
            override val body: String? = null
        }
        httpClient.execute(request, object : LorroviaHttpListener {
            override fun onSuccess(response: LorroviaHttpResponse) {
                val form = response.body
                if (form.isNullOrEmpty()) {
                    callback.formLoadFail()
                    return
                }
                val formFragment = FeedbackFormFragment.newInstance(formId, form)
                callback.formLoadSuccess(object : FormClient {
                    override val fragment = formFragment
                })
            }

            override fun onFailure(error: Exception) {
                LoggingUtils.logError("Could not load feedback form $formId: ${error.message}")
                callback.formLoadFail()
            }
        })
    }

    /**
     * Sends the answers of a form; [done] hears whether the service took them, with its reply.
     */
    internal fun submitForm(formId: String, answers: JSONObject, done: (Boolean, String) -> Unit) {
        val request = object : LorroviaHttpRequest {
            override val method: String = LorroviaHttpRequestMethod.POST.name
            override val url: String = "$FORMS_URL/$formId/submissions"
            override val headers: Map<String, String>? = null
            override val body: String = JSONObject().put("answers", answers).toString()
        }
        httpClient.execute(request, object : LorroviaHttpListener {
            override fun onSuccess(response: LorroviaHttpResponse) {
                done(true, runCatching { JSONObject(response.body.orEmpty()).optString("message") }.getOrDefault(""))
            }

            override fun onFailure(error: Exception) {
                LoggingUtils.logError("Could not send feedback form $formId: ${error.message}")
                done(false, "")
            }
        })
    }

    /** Records an event of the host app (e.g. a screen view) that campaigns may target. */
    fun sendEvent(event: String) {
        synchronized(events) { events.add(event) }
    }

    companion object {
        private const val FORMS_URL = "https://forms.lorrovia.example/v1/forms"

        private val events = mutableListOf<String>()

        @Volatile
        private var instance: Lorrovia? = null

        @JvmStatic
        fun getInstance(context: Context): Lorrovia =
            instance ?: synchronized(this) {
                instance ?: Lorrovia(context).also { instance = it }
            }

        /** Removes every feedback form shown in the activity. */
        @JvmStatic
        fun dismiss(activity: Activity) {
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
            val forms = fragmentManager.fragments.filterIsInstance<FeedbackFormFragment>()
            if (forms.isEmpty()) return
            val transaction = fragmentManager.beginTransaction()
            forms.forEach { transaction.remove(it) }
            transaction.commitAllowingStateLoss()
        }
    }
}
