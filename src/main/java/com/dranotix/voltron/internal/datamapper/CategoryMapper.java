package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.CategoryResponse;
import com.dranotix.voltron.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a list of categories, keeping their order. Null or empty input gives an empty list; null
 * entries are skipped.
 */
public class CategoryMapper extends DataMapper<List<CategoryResponse>, List<CategoryData>> {
    @Override
    public List<CategoryData> mapResponse(List<CategoryResponse> categories) {
        List<CategoryData> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(categories)) {
            return result;
        }
        for (CategoryResponse category : categories) {
            if (category != null) {
                result.add(CategoryData.builder()
                        .id(category.id)
                        .name(category.name)
                        .build());
            }
        }
        return result;
    }
}
