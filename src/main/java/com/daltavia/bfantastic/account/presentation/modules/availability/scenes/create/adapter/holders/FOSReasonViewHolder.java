/*
 * Shows the day-off reason row in the availability request form and lets the user choose a reason
 * from a list dialog. The bound FOSReasonItem stores only a day-off type id. reloadData resolves
 * that id to a name through the cached data manager. When the row is editable, a tap lists the
 * names of the cached day-off types. Picking one stores its id in the item, redraws the row and
 * reports the id to the listener.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDayOffReasonTypeChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSReasonItem;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FOSReasonViewHolder extends FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter>
        implements View.OnClickListener {

    private FOSDisclosureDetailsView mDisclosureDetailsView;
    private FOSReasonItem mReasonItem;
    private FOSOnDayOffReasonTypeChangeListener mOnDayOffReasonTypeChangedListener;

    /**
     * False by default, so taps are ignored until setEditable(true) is called.
     */
    private boolean mEditable;

    public FOSReasonViewHolder(FOSCreateAvailabilityRequestAdapter adapter,
                               View itemView) {
        super(adapter, itemView);
        mDisclosureDetailsView = (FOSDisclosureDetailsView) itemView;
        mDisclosureDetailsView.setOnClickListener(this);
    }

    // View.OnClickListener
    @Override
    public void onClick(View v) {
        if (!mEditable) {
            return;
        }
        if (v == mDisclosureDetailsView) {
            onReasonItemClicked();
        }
    }

    public void setData(FOSReasonItem reasonItem) {
        mReasonItem = reasonItem;
        reloadData();
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setOnDayOffReasonTypeChangedListener(FOSOnDayOffReasonTypeChangeListener onDayOffReasonTypeChangedListener) {
        mOnDayOffReasonTypeChangedListener = onDayOffReasonTypeChangedListener;
    }

    // Private
    private void reloadData() {
        String title = getContext().getString(R.string.activity_create_shift_change_reason);

        Integer id = mReasonItem.getDayOffTypeId();
        // The item keeps only the id, so the displayed name is looked up in the cache on every
        // redraw. When no cached type matches, the row shows no value, only the hint.
        FOSDayOffType dayOffType = FOSCacheManager.getInstance().getDataManager().getDayOffType(id);
        String value = dayOffType == null ? null : dayOffType.getName();

        String hint = getContext().getString(R.string.activity_create_shift_change_reason_placeholder);
        mDisclosureDetailsView.setData(title, value, hint, false);
    }

    private void onReasonItemClicked() {
        // This list is final so the click callback can map the chosen index back to the same list
        // that produced the names.
        final List<FOSDayOffType> dayOffTypes = FOSCacheManager.getInstance().getDataManager().getDayOffTypes();

        // Names are added in list order, so dialog index N corresponds to dayOffTypes.get(N). For
        // example, tapping the third name selects the third cached type.
        List<String> reasons = new ArrayList<>();
        for (FOSDayOffType dayOffType : dayOffTypes) {
            String dayOffTypeName = dayOffType.getName();
            reasons.add(dayOffTypeName);
        }

        // Uses the platform's one-line list item layout for each name.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, reasons);
        BFBaseDialog.showList(getContext(),
                R.string.activity_create_shift_change_reason,
                adapter,
                R.string.bfbase_dialog_question_button_neutral,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral button closes the dialog without a choice. Its constant is
                        // negative, so it cannot collide with a list index.
                        if (which == DialogInterface.BUTTON_NEUTRAL) {
                            return;
                        }
                        FOSDayOffType dayOffType = dayOffTypes.get(which);
                        int dayOffTypeId = dayOffType.getId();
                        // Only the id is stored, and reloadData then resolves it again to show the
                        // name.
                        mReasonItem.setDayOffTypeId(dayOffTypeId);
                        reloadData();

                        // The listener receives the new id, not the type object.
                        if (mOnDayOffReasonTypeChangedListener != null) {
                            mOnDayOffReasonTypeChangedListener.onDayOffReasonTypeChanged(dayOffTypeId);
                        }
                    }
                });
    }
}
