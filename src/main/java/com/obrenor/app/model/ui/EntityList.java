package com.obrenor.app.model.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entity ids (for example the tap ids of the favorite artists).
 */
public class EntityList {

    private final List<String> entityList;

    public EntityList(List<String> entityList) {
        this.entityList = entityList == null ? new ArrayList<String>() : entityList;
    }

    public List<String> getEntityList() {
        return entityList;
    }
}
