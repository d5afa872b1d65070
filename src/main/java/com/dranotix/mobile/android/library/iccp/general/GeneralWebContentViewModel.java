package com.dranotix.mobile.android.library.iccp.general;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dranotix.mobile.android.library.iccp.ActionLiveData;

/**
 * State of the general web content screen: the base URL from the launch intent, the title, the URL
 * the web view shows, and the user actions (delivered once, as events).
 */
public class GeneralWebContentViewModel extends ViewModel {

    private String baseUrl;
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> url = new MutableLiveData<>();
    private final ActionLiveData<GeneralWebContentAction> action = new ActionLiveData<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }

    public LiveData<String> getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url.setValue(url);
    }

    LiveData<GeneralWebContentAction> getAction() {
        return action;
    }

    void sendAction(GeneralWebContentAction action) {
        this.action.setValue(action);
    }
}
