/*
 * A tab that lists an artist's videos below a header with the artist's name, both read from the
 * tab arguments in setupViews. The list and its adapter are created lazily and shared through
 * their getters. Tapping a row opens that video's URL in whichever app handles it.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.mobile.android.library.ui.views.HeaderViewFactory;
import com.obrenor.app.model.Video;
import com.dranotix.mobile.android.library.ui.adapter.VideoAdapter;

public class VideoFragment extends AbstractTabFragment implements AdapterView.OnItemClickListener {
    private String artistName;
    private ListView listView;
    private VideoAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        setTabTitle(getString(ResourceIds.Strings.videos_title));
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layouts.video_tab;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        artistName = getTabArguments().getString("ARTIST_NAME");
        List<Video> videoList = (List<Video>) getTabArguments().getSerializable("ARTIST_VIDEO_LIST");
        View header = HeaderViewFactory.createHeader(getTabContext(), artistName);
        // Added before setAdapter, which older ListView versions require; the false flag keeps the
        // header from being selected.
        getListView().addHeaderView(header, null, false);
        getListView().setAdapter(getVideoAdapter());
        setVideos(videoList);
    }

    public ListView getListView() {
        if (listView == null) {
            // The click listener is registered once, when the list is first looked up.
            listView = (ListView) findView(ResourceIds.ActionBarIds.video_list);
            listView.setOnItemClickListener(this);
        }
        return listView;
    }

    public void setVideos(List<Video> videos) {
        // A null list leaves the adapter's current contents unchanged.
        if (videos != null) {
            getVideoAdapter().setVideos(videos);
            getVideoAdapter().notifyDataSetChanged();
        }
    }

    public VideoAdapter getVideoAdapter() {
        if (adapter == null) {
            adapter = new VideoAdapter(getTabContext());
        }
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = null;
        if (getListView() == parent) {
            // the list has a header row, so positions are shifted by one
            object = getVideoAdapter().getVideo(position - 1);
        }
        if (object != null) {
            if (object instanceof Video) {
                Video video = (Video) object;
                String url = video.getVideoUrl();
                // ACTION_VIEW lets the system choose the app that opens the video URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        }
    }

}
