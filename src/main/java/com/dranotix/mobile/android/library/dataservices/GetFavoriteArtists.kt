/*
 * Requests the favorite artists list from the data manager, passing the inherited callback and
 * returning the pending result.
 */
package com.dranotix.mobile.android.library.dataservices

import com.obrenor.app.model.PendingResult
import com.obrenor.app.model.ui.EntityList

class GetFavoriteArtists : TmAppDataAction<EntityList>() {

    override fun doRequest(): PendingResult<EntityList> {
        return dataManager.getFavoriteArtists(callback)
    }
}
