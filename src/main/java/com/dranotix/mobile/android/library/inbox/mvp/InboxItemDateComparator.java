/*
 * Orders inbox items newest first by UTC start date, and puts null items or items with no date
 * ahead of all dated ones.
 */
package com.dranotix.mobile.android.library.inbox.mvp;

import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;

import java.util.Comparator;
import java.util.Date;

public class InboxItemDateComparator implements Comparator<InboxModel.InboxItemModel>
{
    @Override
    public int compare(InboxModel.InboxItemModel inbox1, InboxModel.InboxItemModel inbox2) {
        if (inbox1 == null || inbox1.getUtcStartDate() == null) {
            if (inbox2 == null || inbox2.getUtcStartDate() == null) {
                return 0;
            }
            return -1;
        } else if (inbox2 == null || inbox2.getUtcStartDate() == null) {
            return 1;
        }
        Date date1 = inbox1.getUtcStartDate();
        Date date2 = inbox2.getUtcStartDate();
        // The arguments are reversed to get descending order: if date1 is Jan 2 and date2 is Jan
        // 1, the result is negative, so inbox1 sorts first.
        return date2.compareTo(date1);
    }
}
