/*
 * Shows one added-value voucher by pushing its fields into a TmxVoucherView that onCreateView
 * builds in code. The voucher reaches the fragment as a parcelable in its arguments through
 * newInstance and is read lazily the first time onViewCreated touches it. Each optional field is
 * applied only when present, so a voucher without a label, barcode or description leaves that part
 * of the view untouched.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R

class TmxVoucherFragment : Fragment() {

    companion object {
        private const val ARG_VOUCHER = "arg_voucher"

        fun newInstance(voucher: TmxEventTicketsResponseBody.EventTicket.AddedValue): TmxVoucherFragment {
            val fragment = TmxVoucherFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_VOUCHER, voucher)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Throws if the arguments hold no voucher, so the fragment must be created through
     * newInstance.
     */
    private val voucher: TmxEventTicketsResponseBody.EventTicket.AddedValue by lazy {
        requireArguments().getParcelable(ARG_VOUCHER)
            ?: throw IllegalStateException("Voucher is required")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TmxVoucherView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast holds because onCreateView always returns a TmxVoucherView.
        view as TmxVoucherView

        voucher.label?.let {
            view.setTitle(it)
        }

        voucher.barcode?.let { barcode ->
            view.setBarcode(
                childFragmentManager,
                barcode,
                getString(R.string.tickets_scan_to_redeem)
            )
        }

        voucher.description?.let {
            view.addDescriptionOrGone(it)
        }

        // The amount line needs both symbol and amount to be non-empty, so a voucher with a symbol
        // but an empty amount gets no amount line.
        if (!voucher.symbol.isNullOrEmpty() && !voucher.amount.isNullOrEmpty()) {
            view.addAmountOrGone(getString(R.string.tickets_vouchers_added_value, voucher.symbol, voucher.amount))
        }
    }
}
