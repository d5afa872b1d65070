package com.dranotix.android.shared.data.salesforce.dataextension.inbox.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class SubscribeInboxDataExtensionMapper {

    /**
     * One row keyed by device id and subscriber key. The device values are sent as empty strings,
     * as the inbox request has always sent them.
     */
    fun createSubscribeInboxTrackingData(trackerParams: TrackerParams): List<DataExtensionRequest> {
        val keys = DataExtensionKeys(
            deviceId = trackerParams.deviceId ?: "",
            subscriberKey = trackerParams.subscriberKey ?: ""
        )
        val values = DataExtensionValue(
            idfa = "",
            idfv = "",
            user = "",
            deviceName = "",
            safeSmfcId = "",
            note = ""
        )
        return listOf(DataExtensionRequest(keys, values))
    }
}
