package com.dranotix.prepurchase.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State of the discovery deep link page: its toolbar menu (through [MenuDelegate]) and the
 * category page to load.
 */
class DeepLinkViewModel(
    menuDelegate: MenuDelegate = MenuDelegateImpl(MenuVisibilityMapper())
) : ViewModel(), MenuDelegate by menuDelegate {

    private val categoryPageMutableLiveData = MutableLiveData<SingleLiveDataValue<String>>()
    val categoryPageLiveData: LiveData<SingleLiveDataValue<String>>
        get() = categoryPageMutableLiveData

    /**
     * Posts the category page: the page url with the category and classification ids as query
     * parameters (an empty id is left out).
     */
    suspend fun getCategoryPage(url: String, categoryId: String, classificationId: String) {
        val pageUrl = withContext(Dispatchers.Default) {
            Uri.parse(url).buildUpon().apply {
                if (categoryId.isNotEmpty()) appendQueryParameter(CATEGORY_ID, categoryId)
                if (classificationId.isNotEmpty()) appendQueryParameter(CLASSIFICATION_ID, classificationId)
            }.build().toString()
        }
        categoryPageMutableLiveData.postValue(SingleLiveDataValue(pageUrl))
    }

    private companion object {
        const val CATEGORY_ID = "categoryId"
        const val CLASSIFICATION_ID = "classificationId"
    }
}
