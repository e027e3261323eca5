/*
 * Lets the user pick gallery media items from a three-column grid, up to a limit, and returns
 * their paths to the caller. A background fetch task loads the items into the adapter. Each tap
 * goes through onRecyclerItemClick, which toggles the path in mSelectedPaths, refreshes the title
 * counter and the menu, and hands that same list to the adapter so rows draw their checked state.
 * The save menu item appears only once something is selected, and choosing it finishes the screen
 * with the paths under RESULT_PARAM_IMAGE_PATHS.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.customui.SpacesItemDecoration;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.FOSGalleryAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSGalleryItem;

import java.util.ArrayList;

public class FOSGalleryActivity extends FOSBaseActivity implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Limit used when the starting intent carries no EXTRA_MAX_IMAGES_COUNT.
     */
    private static final int DEFAULT_MAX_IMAGES_COUNT = 100;

    // 120 MB
    private static final int MAX_VIDEO_SIZE_MB = 120*1024*1024;

    public static final String EXTRA_MAX_IMAGES_COUNT = "max_images_count";

    public static final String RESULT_PARAM_IMAGE_PATHS = "imagePaths";

    @BindView(R.id.rv_recycler)
    public RecyclerView mRecyclerView;

    private FOSGalleryAdapter mAdapter;

    private int mMaxImagesCount = DEFAULT_MAX_IMAGES_COUNT;

    /**
     * Selected paths in tap order; this one list object is shared with the adapter and returned as
     * the result.
     */
    private ArrayList<String> mSelectedPaths = new ArrayList<>();

    /**
     * Builds the intent that carries the selection limit, for callers starting this screen for a
     * result.
     */
    public static Intent getStartingIntent(final Context context, int maxImagesCount) {
        Intent intent = new Intent(context, FOSGalleryActivity.class);
        intent.putExtra(EXTRA_MAX_IMAGES_COUNT, maxImagesCount);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        // Binding must come after setContentView and before setupRecyclerView, which uses
        // mRecyclerView.
        ButterKnife.bind(this);

        initExtras();
        showBackButton();
        setupRecyclerView();
        // The adapter must already exist, because the fetch task's listener fills it.
        loadGalleryImages();
        updateSelectedImagesCounter();
    }

    private void initExtras() {
        Intent intent = getIntent();

        // A passed count of 0 blocks every selection, because adding needs the current size to be
        // below the limit.
        if (intent.hasExtra(EXTRA_MAX_IMAGES_COUNT)) {
            mMaxImagesCount = intent.getIntExtra(EXTRA_MAX_IMAGES_COUNT, DEFAULT_MAX_IMAGES_COUNT);
        }
    }

    private void showBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        mAdapter = new FOSGalleryAdapter(this);
        mAdapter.setOnRecyclerItemClickListener(this);

        // Three cells per row.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);

        final RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(20);
        mRecyclerView.addItemDecoration(itemDecoration);

		mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadGalleryImages() {
        FOSFetchGalleryDataTask task = new FOSFetchGalleryDataTask(this);
        // Each delivered result replaces the adapter's whole item list.
        task.setFetchGalleryDataListener(galleryItems -> mAdapter.clearAndAddAll(galleryItems));
        task.execute();
    }

    private void updateSelectedImagesCounter() {
        final int selectedImagesCount = mSelectedPaths.size();
        // With no selection the plain title shows; otherwise the formatted title receives the
        // count and the limit, for example 3 and 100.
        String message = selectedImagesCount == 0
                ?
                FOSStringUtils.getString(R.string.activity_gallery_title)
                :
                FOSStringUtils.getString(R.string.activity_gallery_photos, selectedImagesCount, mMaxImagesCount)
                ;
        setTitle(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item exists only while something is selected; invalidateOptionsMenu after each
        // tap runs this method again.
        if (!mSelectedPaths.isEmpty()) {
            getMenuInflater().inflate(R.menu.menu_gallery, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation closes the screen without setting a result.
            case android.R.id.home:
                finish();
                return true;
            case R.id.item_save:
                Intent intent = new Intent();
                intent.putStringArrayListExtra(RESULT_PARAM_IMAGE_PATHS, mSelectedPaths);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // A selected path is removed. An unselected one is added only while under the limit and
        // not over the size cap. At the limit, for example 100 of 100, the tap changes nothing and
        // shows no message.
        FOSGalleryItem galleryJobItem = (FOSGalleryItem) mAdapter.getItem(position);
        final String path = galleryJobItem.getPath().toString();
        final Integer size = galleryJobItem.getSize();
        if (mSelectedPaths.contains(path)) {
            mSelectedPaths.remove(path);
        } else {
            if (mSelectedPaths.size() < mMaxImagesCount) {
                if (size != null && size > MAX_VIDEO_SIZE_MB) {
                    BFBaseDialog.showMessage(
                            this,
                            R.string.activity_gallery_dialog_max_size_title,
                            R.string.activity_gallery_dialog_max_size_message,
                            null
                    );
                } else {
                    mSelectedPaths.add(path);
                }
            }
        }

        // Menu, title and adapter list are refreshed after every tap, even when the selection did
        // not change.
        invalidateOptionsMenu();
        updateSelectedImagesCounter();
        mAdapter.setSelectedPaths(mSelectedPaths);
    }
}
