/*
 * A loading overlay. Each constructor inflates the loading layout into this frame, binds the
 * container and progress bar through ButterKnife, and makes both clickable so taps on the overlay
 * are consumed rather than passed to the views beneath it.
 */
package com.daltavia.bfantastic.app.presentation.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;

public class BFLoadingView extends FrameLayout {

    @BindView(R.id.layout_loading_container)
    RelativeLayout container;
    @BindView(com.daltavia.crossplatform.R.id.progressBar)
    ProgressBar loading;

    State mCurrentState = State.HIDDEN;

    private enum State {
        SHOWING, SHOWN, HIDING, HIDDEN
    }

    public BFLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public BFLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BFLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.loading, this);
        // Fills container and loading from the layout that was just inflated, so it must come
        // after inflate; lookup throws when either id is absent.
        ButterKnife.bind(this);


        loading.setClickable(true);
        container.setClickable(true);
    }

    public void show() {
    }

    public void hide() {
    }
}
