/*
 * Lists useful apps grouped by category and opens an app's link when it is tapped. onCreate parses
 * the useful_apps raw JSON resource into categories, flattens them into the adapter as each
 * category name followed by its apps, and registers the activity as the item click listener. A tap
 * sends a VIEW intent for the app's link. Leaving through the up arrow or back plays a slide-down
 * transition.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.models.usefulapps.FOSUsefulApp;
import com.daltavia.bfantastic.app.application.models.usefulapps.FOSUsefulAppsCategory;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class UsefulAppsActivity extends FOSBaseActivity implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    // Variables
    private FOSUsefulAppsAdapter m_fosUsefulAppsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_apps);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView usefulRecyclerView = findViewById(R.id.usefulRecyclerView);

        m_fosUsefulAppsAdapter = new FOSUsefulAppsAdapter(this);

        // Order matters: the category name String goes in before its apps, which is how the
        // adapter tells headings from app rows, and a category with no items still gets its
        // heading.
        ArrayList<FOSUsefulAppsCategory> categories = getUsefullApps();
        for (FOSUsefulAppsCategory category : categories) {
            m_fosUsefulAppsAdapter.add(category.getCategory());

            if (category.hasItems()) {
                m_fosUsefulAppsAdapter.addAll(category.getItems());
            }

        }

        m_fosUsefulAppsAdapter.setOnRecyclerItemClickListener(this);

        // Tells RecyclerView that its own size does not depend on the adapter's content, so item
        // changes need not trigger a relayout.
        usefulRecyclerView.setHasFixedSize(true);
        usefulRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        usefulRecyclerView.setAdapter(m_fosUsefulAppsAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow is handled as back, so it gets the same slide-down transition.
                onBackPressed();
                isHandled = true;
                break;
            }
        }

        if (!isHandled) {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Set right after super's finish so this transition replaces the default one for closing.
        overridePendingTransition(R.anim.anim_slide_in_down, R.anim.anim_slide_out_down);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Expects the position to hold an app; a heading String at that position would fail this
        // cast.
        FOSUsefulApp usefulApp = (FOSUsefulApp) m_fosUsefulAppsAdapter.getItem(position);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(usefulApp.getLink()));
        // NEW_TASK lets the app that handles the link open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Init Get Data Methods

    /**
     * Loads the useful apps from the local raw resource.
     *
     * @return all the apps, grouped by category
     */
    private ArrayList<FOSUsefulAppsCategory> getUsefullApps() {
        // A parse failure propagates out to onCreate, but the finally block still closes the
        // resource first.
        InputStream inputStream = getResources().openRawResource(R.raw.useful_apps);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        JsonReader reader = new JsonReader(inputStreamReader);
        try {
            // FOSJsonArrayList is given as the target type so Gson builds a list of
            // FOSUsefulAppsCategory from the JSON array.
            return FOSUtils.getGson().fromJson(reader, new FOSJsonArrayList(FOSUsefulAppsCategory.class));
        } finally {
            // A failure while closing is ignored, so it cannot replace the parsed result or the
            // parse exception.
            try {
                // Closing the JsonReader also closes the underlying reader and stream.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
