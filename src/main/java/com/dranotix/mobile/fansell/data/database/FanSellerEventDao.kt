/*
 * Room queries over event_table. Reads return one email's events either at once or as LiveData
 * that Room refreshes when the table changes, and can be limited to a set of posting statuses.
 */
package com.dranotix.mobile.fansell.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent

@Dao
interface FanSellerEventDao {
    /**
     * Stores the events; a row with the same (orderId, postingId) is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun bulkInsert(events: List<FanSellerEvent>)

    @Query("Select * from event_table where email = :email")
    fun getAllEvents(email: String?): List<FanSellerEvent>

    @Query("Select * from event_table where email = :email")
    fun getAllEventsLiveData(email: String?): LiveData<List<FanSellerEvent>>

    /**
     * The list expands into the IN clause; an empty list matches no row, and a null email matches
     * none since SQL comparison with NULL is never true.
     */
    @Query("Select * from event_table where email = :email and postingStatus in (:postingstatus)")
    fun getEvents(email: String?, postingstatus: List<String>): List<FanSellerEvent>

    @Query("Select * from event_table where email = :email and postingStatus in (:postingstatus)")
    fun getEventsLiveData(email: String?, postingstatus: List<String>): LiveData<List<FanSellerEvent>>

    /**
     * Removes the rows of every email, not just one user's.
     */
    @Query("DELETE FROM event_table")
    fun deleteAll()
}
