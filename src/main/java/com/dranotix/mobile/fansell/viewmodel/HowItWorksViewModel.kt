/*
 * Builds the list of step cards for a how-it-works screen, choosing one of three fixed layouts
 * from the country stored in user preferences. Each numbered step's label is the localized step
 * string followed by its number. Some steps also carry a button text and a click action that
 * forwards to the listener passed in. The listener is nullable and is reached through safe calls,
 * so with null the actions do nothing. A new list is built on every call.
 */
package com.dranotix.mobile.fansell.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.StepModel
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment
import javax.inject.Inject

class HowItWorksViewModel @Inject constructor () : ViewModel() {

    /**
     * The when compares exact strings, so only "nz" and "au" get their own sets. Any other value,
     * including "NZ", falls to the default set.
     */
    fun getStepsDataSet(context: Context, howItWorksListener: HowItWorksFragment.HowItWorksListener?): List<StepModel> {
        val country = UserPreference.getGlobalCountry(context)
        return when (country) {
            "nz" -> {
                getStepsDataSetNz(context, howItWorksListener)
            }
            "au" -> {
                getStepsDataSetAu(context, howItWorksListener)
            }
            else -> {
                getStepsDataSetNa(context, howItWorksListener)
            }
        }
    }

    /**
     * Produces three numbered steps and then an unnumbered info card. Steps 1 and the final card
     * call onClickFAQ, and step 3 calls onClickTC. The button texts are literal strings, not
     * resources.
     */
    private fun getStepsDataSetNz(context: Context, howItWorksListener: HowItWorksFragment.HowItWorksListener?): List<StepModel> {
        val dataSet = ArrayList<StepModel>()
        // Each lambda captures the listener given to this call, so later clicks go to that
        // listener.
        dataSet.add(StepModel("${context.getString(R.string.step)} 1", context.getString(R.string.select_your_tickets_title),
            context.getString(R.string.select_your_tickets_body), "FAQs", { howItWorksListener?.onClickFAQ() }))
        dataSet.add(
            StepModel("${context.getString(R.string.step)} 2", context.getString(R.string.set_your_price_title),
                context.getString(R.string.set_your_price_body_nz)))
        dataSet.add(StepModel("${context.getString(R.string.step)} 3", context.getString(R.string.get_paid_title),
            context.getString(R.string.get_paid_body_nz), "Resale Terms and Conditions", { howItWorksListener?.onClickTC() }))
        // Passes null for label and title, so this card carries only a body and an FAQ action.
        dataSet.add(StepModel(null, null, context.getString(R.string.get_more_info_body),
            "FAQ", { howItWorksListener?.onClickFAQ() }))
        return dataSet
    }

    /**
     * Same shape and actions as the NZ set. Only the step 2 and step 3 bodies differ, using the
     * _au strings.
     */
    private fun getStepsDataSetAu(context: Context, howItWorksListener: HowItWorksFragment.HowItWorksListener?): List<StepModel> {
        val dataSet = ArrayList<StepModel>()
        dataSet.add(StepModel("${context.getString(R.string.step)} 1", context.getString(R.string.select_your_tickets_title),
            context.getString(R.string.select_your_tickets_body), "FAQs", { howItWorksListener?.onClickFAQ() }))
        dataSet.add(
            StepModel("${context.getString(R.string.step)} 2", context.getString(R.string.set_your_price_title),
                context.getString(R.string.set_your_price_body_au)))
        dataSet.add(StepModel("${context.getString(R.string.step)} 3", context.getString(R.string.get_paid_title),
            context.getString(R.string.get_paid_body_au), "Resale Terms and Conditions", { howItWorksListener?.onClickTC() }))
        dataSet.add(StepModel(null, null, context.getString(R.string.get_more_info_body),
            "FAQ", { howItWorksListener?.onClickFAQ() }))
        return dataSet
    }

    /**
     * Produces five numbered steps and no trailing info card. Step 1 calls
     * onClickSellYourTicketsButton, step 5 calls onClickFAQ, and steps 2 to 4 have no action.
     */
    private fun getStepsDataSetNa(context: Context, howItWorksListener: HowItWorksFragment.HowItWorksListener?): List<StepModel> {
        val dataSet = ArrayList<StepModel>()
        dataSet.add(StepModel("${context.getString(R.string.step)} 1", context.getString(R.string.find_your_event_title),
            context.getString(R.string.find_your_event_body), "Get Started", { howItWorksListener?.onClickSellYourTicketsButton() }))
        // Uses the plain set_your_price_body rather than a country-suffixed variant.
        dataSet.add(StepModel("${context.getString(R.string.step)} 2", context.getString(R.string.set_your_price_title),
            context.getString(R.string.set_your_price_body)))
        dataSet.add(StepModel("${context.getString(R.string.step)} 3", context.getString(R.string.list_your_ticket_title),
            context.getString(R.string.list_your_ticket_body)))
        dataSet.add(StepModel("${context.getString(R.string.step)} 4", context.getString(R.string.get_paid_title),
            context.getString(R.string.get_paid_body_na)))
        dataSet.add(StepModel("${context.getString(R.string.step)} 5", context.getString(R.string.verify_seller_title),
            context.getString(R.string.verify_seller_body), "FAQ", { howItWorksListener?.onClickFAQ() }))
        return dataSet
    }
}
