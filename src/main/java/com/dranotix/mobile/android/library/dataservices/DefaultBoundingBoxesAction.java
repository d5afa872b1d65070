/*
 * Loads the default bounding boxes for the selected country domain and stores them through the
 * data manager. doRequest parses the domain's bounding-box JSON with Moshi. It then passes the
 * resulting list, or null on any failure, to replaceBoundingBoxes along with the inherited
 * callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.PendingResult;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.mobile.android.library.util.BoundingBoxJsonAdapter;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DefaultBoundingBoxesAction extends TmAppDataAction<List<BoundingBox>> {

    /**
     * Parses the bounding boxes of the selected domain; returns null if they cannot be read.
     */
    private static List<BoundingBox> getBoundingBoxesLocally(Context context) {
        List<BoundingBox> boxes = null;
        try {
            // BoundingBoxJsonAdapter is registered so Moshi can convert each BoundingBox entry
            // inside the lists.
            Moshi moshi = new Moshi.Builder()
                    .add(new BoundingBoxJsonAdapter())
                    .build();
            JsonAdapter<Map> adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(List.class, BoundingBox.class)));
            Map map = adapter.fromJson(CountrySelectionManager.INSTANCE.getDomainBoundingBox(context));
            if (map != null) {
                // Only the "boundingBoxes" key is read. A missing key leaves boxes null.
                boxes = (List<BoundingBox>) map.get("boundingBoxes");
            }
        } catch (Exception e) {
            Timber.i("getBoundingBoxesLocally,could not read res/raw/bounding_boxes.json,exception:" + e.getMessage());
            e.printStackTrace();
        }

        return boxes;

    }

    @Override
    protected PendingResult<List<BoundingBox>> doRequest() throws DataOperationException {
        List<BoundingBox> bboxes = getBoundingBoxesLocally(SharedToolkit.getApplicationContext());
        Timber.i("DefaultBoundingBoxesAction.doRequest() boxes=" + bboxes);

        return getDataManager().replaceBoundingBoxes(bboxes, callback);
    }
}
