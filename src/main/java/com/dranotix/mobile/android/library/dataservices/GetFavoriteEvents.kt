/*
 * Requests the favorite events list from the data manager, passing the inherited callback and
 * returning the pending result.
 */
package com.dranotix.mobile.android.library.dataservices

import com.obrenor.app.model.PendingResult
import com.obrenor.app.model.ui.EntityList

class GetFavoriteEvents : TmAppDataAction<EntityList>() {

    override fun doRequest(): PendingResult<EntityList> {
        return dataManager.getFavoriteEventList(callback)
    }
}
