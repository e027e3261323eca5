/*
 * Displays one on-boarding page: the image, title and description from a FOSOnBoardingItem.
 * newInstance stores the item in the arguments and onCreate reads it back. onCreateView inflates
 * the layout with all three views hidden, and onViewCreated reveals only those whose resource id
 * is non-zero.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltavia.bfantastic.R;
import com.squareup.picasso.Picasso;

public class FOSOnBoardingFragment extends Fragment {

    private FOSOnBoardingItem mOnBoardingItem;

    private ImageView mImageView;
    private TextView mTitleTextView;
    private TextView mDescriptionTextView;

    /**
     * Intended way to build the fragment: onCreate reads the item from the arguments Bundle, so a
     * fragment made with the bare constructor has no arguments to read.
     */
    public static FOSOnBoardingFragment newInstance(FOSOnBoardingItem item) {
        FOSOnBoardingFragment fragment = new FOSOnBoardingFragment();
        Bundle args = new Bundle();
        args.putSerializable(FOSOnBoardingItem.KEY, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnBoardingItem = (FOSOnBoardingItem) getArguments().getSerializable(FOSOnBoardingItem.KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        mImageView = view.findViewById(R.id.iv_image);
        mTitleTextView = view.findViewById(R.id.tv_title);
        mDescriptionTextView = view.findViewById(R.id.tv_description);
        // Hidden by default so that an item field left at 0 takes no space in the layout and shows
        // no content.
        mImageView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        mDescriptionTextView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zero is treated as no image; the other values are Android drawable resource ids.
        int imageResId = mOnBoardingItem.getImageResId();
        if (imageResId != 0) {
            Picasso.get().load(imageResId).into(mImageView);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageResource(imageResId);

            // imageScaleType is used as an index into ScaleType's declared constants, so it must
            // lie between 0 and the constant count minus one. An item whose value was never set
            // gets index 0, the first declared constant.
            ImageView.ScaleType scaleType =
                    ImageView.ScaleType.values()[mOnBoardingItem.getImageScaleType()];
            mImageView.setScaleType(scaleType);
        }

        int titleTextResId = mOnBoardingItem.getTitleTextResId();
        if (titleTextResId != 0) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(titleTextResId);
        }

        int descriptionTextResId = mOnBoardingItem.getDescriptionTextResId();
        if (descriptionTextResId != 0) {
            mDescriptionTextView.setVisibility(View.VISIBLE);
            mDescriptionTextView.setText(descriptionTextResId);
        }
    }
}
