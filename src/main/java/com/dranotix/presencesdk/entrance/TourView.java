/*
 * Shows one tour page, an image and a description, taken from a TourData stored in the fragment
 * arguments under the DATA key.
 */
package com.dranotix.presencesdk.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;

final public class TourView extends Fragment {
    public static final String DATA = "Data";
    private AppCompatImageView imageView;
    private AppCompatTextView descriptionView;

    /**
     * Sets the arguments only for a non-null bundle. The bundle must hold a TourData under DATA
     * for the page to show anything.
     */
    static public TourView getInstance(Bundle bundle) {
        final TourView view = new TourView();
        if (bundle != null) {
            view.setArguments(bundle);
        }
        return view;
    }

    public TourView() {
        super();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.presence_sdk_fragment_tour, container, false);
        imageView = view.findViewById(R.id.presence_sdk_iv_tour);
        descriptionView = view.findViewById(R.id.presence_sdk_tv_description);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing TourData leave both views unchanged. A resource id of
            // 0, or any id that does not exist, makes getDrawable throw
            // Resources.NotFoundException.
            final TourData data = bundle.getParcelable(DATA);
            if (data != null) {
                imageView.setImageDrawable(getResources().getDrawable(data.imageResId));
                descriptionView.setText(data.description);
            }
        }
    }
}
