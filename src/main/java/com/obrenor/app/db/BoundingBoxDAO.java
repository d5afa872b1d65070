package com.obrenor.app.db;

import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.MarketId;

import java.sql.SQLException;
import java.util.List;

/**
 * Local store of the market bounding boxes, used to find the market of a location.
 */
public interface BoundingBoxDAO {

    boolean insertBoundingBox(BoundingBox boundingBox) throws SQLException;

    List<BoundingBox> replaceBoundingBoxes(List<BoundingBox> boundingBoxList) throws SQLException;

    MarketId getBoundingBoxMarketId(double latitude, double longitude) throws SQLException;

    void deleteAll() throws SQLException;

    void close() throws SQLException;
}
