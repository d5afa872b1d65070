/*
 * Unwraps an API response that carries a category list and hands that list to CategoryMapper, so
 * per-category conversion, order and entry skipping all live in one place.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.CategoryResponse;

import java.util.List;

/**
 * Maps the list of all categories through CategoryMapper.
 */
public class CategoryListMapper extends DataMapper<ApiResponse<List<CategoryResponse>>, List<CategoryData>> {
    @Override
    public List<CategoryData> mapResponse(ApiResponse<List<CategoryResponse>> response) {
        // Only the body is read; the response itself must be non-null.
        return mapperProvider.getDataMapper(CategoryMapper.class).mapResponse(response.getBody());
    }
}
