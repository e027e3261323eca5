/*
 * A card that shows a profile photo loaded with Picasso, with a progress bar visible while the
 * load runs. The one- and two-argument constructors chain into the three-argument one, which
 * inflates the layout into this card and looks up the image view and the progress view. setValue
 * starts a load for a URL and then hides the progress bar from the load callback.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.daltavia.bfantastic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class FOSEditProfilePhotoView extends CardView {
    private ProgressBar mProgressBar;
    private ImageView mImageView;

    public FOSEditProfilePhotoView(@NonNull Context context) {
        this(context, null);
    }

    public FOSEditProfilePhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSEditProfilePhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this card, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.item_edit_profile_photo, this);

        mImageView = findViewById(R.id.iv_image);
        mProgressBar = findViewById(R.id.pb_loading);
    }

    public void setValue(String value) {
        // Shown before the request starts, so it stays visible until one of the Picasso callbacks
        // hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        // Picasso waits for the image view to be laid out, so the image is resized to its
        // measured size.
        Picasso.get()
                .load(value)
                .placeholder(R.drawable.ic_profile)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_profile)
                .into(mImageView, new Callback() {
                    // Success and error both hide the bar. On error the ic_profile fallback is
                    // already in place.
                    @Override
                    public void onSuccess() {
                        mProgressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                    }
                });
        // Set after the request is issued. A null URL gives Picasso nothing to fetch, so the
        // placeholder icon stays and CENTER_INSIDE keeps it within bounds without scaling it up.
        // Any other URL gets CENTER_CROP, which matches the request's centerCrop.
        mImageView.setScaleType(value == null ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
    }
}
