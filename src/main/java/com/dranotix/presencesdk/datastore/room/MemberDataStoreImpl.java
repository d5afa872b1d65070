/*
 * Persists host and Archtics member records through the Room database singleton. Each read, write
 * and delete is wrapped in a Runnable and handed to PresenceDataStoreFactory.launchTask, and that
 * call's Future is returned to the caller. Reads deliver the full list of stored members to a
 * PresenceDataStoreCallback rather than returning it, so results arrive only through the callback.
 * Every task checks the stored Context when it runs and does nothing when it is null.
 */
package com.dranotix.presencesdk.datastore.room;

import android.content.Context;

import com.dranotix.presencesdk.datastore.MemberDataStore;
import com.dranotix.presencesdk.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo;
import com.dranotix.presencesdk.login.TmxAccountDetailsResponseBody.TmxHostMemberInfo;
import com.dranotix.presencesdk.util.Log;

import java.util.List;
import java.util.concurrent.Future;

public class MemberDataStoreImpl implements MemberDataStore {
    private static final String TAG = MemberDataStoreImpl.class.getSimpleName();
    /**
     * Package-private and read by every task when it runs; a null value turns all six operations
     * into no-ops, and read callbacks are then never invoked.
     */
    Context mContext;

    /**
     * Package-private, so instances are created from within this package; the context is kept as
     * given and passed to PresenceRoomDatabase.getInstance on every operation.
     */
    MemberDataStoreImpl(Context context) {
        mContext = context;
    }

    @Override
    public Future<?> readHostMemberInfo(final PresenceDataStoreCallback<TmxHostMemberInfo> memberInfoCallback) {

        // A null callback ends the read early with a null Future and no task launched, so callers
        // must null-check the result before cancelling or waiting on it.
        if (memberInfoCallback == null) {
            Log.e(TAG, "callback object is null.");
            return null;
        }
        return PresenceDataStoreFactory.launchTask(new Runnable() {
            @Override
            public void run() {

                if (mContext != null) {
                    // Fetches every stored host member, and the callback receives the whole list
                    // in a single call from inside the launched task.
                    List<TmxHostMemberInfo> member = PresenceRoomDatabase.getInstance(mContext)
                            .TmxHostMemberDao().getAllMembers();

                    if (memberInfoCallback != null) {
                        memberInfoCallback.onComplete(member);
                    }
                }
            }
        });
    }

    @Override
    public Future<?> writeHostMemberInfo(final TmxHostMemberInfo memberInfo) {

        return PresenceDataStoreFactory.launchTask(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    PresenceRoomDatabase.getInstance(mContext)
                            .TmxHostMemberDao().insertMember(memberInfo);
                }
            }
        });
    }

    @Override
    public Future<?> deleteAllHostMemberInfo() {
        // Clears only the host member rows through the host DAO; Archtics members are cleared
        // separately by deleteAllArchticsMemberInfo.
        return PresenceDataStoreFactory.launchTask(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    PresenceRoomDatabase.getInstance(mContext)
                            .TmxHostMemberDao().deleteAllMembers();
                }
            }
        });
    }

    @Override
    public Future<?> readArchticsMemberInfo(final PresenceDataStoreCallback<TmxArchticsMemberInfo> memberInfoCallback) {

        // Same rule as the host read: a null callback gives a null Future and nothing is launched.
        if (memberInfoCallback == null) {
            Log.e(TAG, "callback object is null.");
            return null;
        }
        return PresenceDataStoreFactory.launchTask(new Runnable() {
            @Override
            public void run() {

                if (mContext != null) {
                    // Mirrors the host read but uses the Archtics DAO, so host and Archtics
                    // records are read, written and cleared independently of each other.
                    List<TmxArchticsMemberInfo> member = PresenceRoomDatabase.getInstance(mContext)
                            .TmxArchticsMemberDao().getAllMembers();

                    if (memberInfoCallback != null) {
                        memberInfoCallback.onComplete(member);
                    }
                }
            }
        });
    }

    @Override
    public Future<?> writeArchticsMemberInfo(final TmxArchticsMemberInfo memberInfo) {

        return PresenceDataStoreFactory.launchTask(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    PresenceRoomDatabase.getInstance(mContext)
                            .TmxArchticsMemberDao().insertMember(memberInfo);
                }
            }
        });
    }

    @Override
    public Future<?> deleteAllArchticsMemberInfo() {

        return PresenceDataStoreFactory.launchTask(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    PresenceRoomDatabase.getInstance(mContext)
                            .TmxArchticsMemberDao().deleteAllMembers();
                }
            }
        });
    }
}
