/*
 * Builds a dialog that previews a job's price changes: the job's current formatted total as the
 * service cost, a removable list of the proposed modifications, an add-more button, and the new
 * total below a separator. All views are created in code in the constructor and handed to the base
 * dialog through getCustomContent, together with a title and two button labels. User actions are
 * only forwarded to one OnPreviewJobPriceModificationsListener: delete taps from the rows, cancel,
 * apply and add-more. The caller has to reflect a removal itself by calling
 * removePriceModification and setNewTotalFormattedPrice, because the dialog computes no prices.
 */
package com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

import java.util.List;

/**
 * The class is both the dialog-button listener, returned from getClickListener, and the click
 * listener of the add-more button; the two onClick overloads tell these apart by their parameter
 * type.
 */
public class FOSPreviewJobPriceModificationsDialog extends BFBaseDialog implements DialogInterface.OnClickListener, View.OnClickListener {

    // Variables
    private String mDialogTitle;
    /**
     * The title and button labels are resolved once in the constructor and returned unchanged by
     * the getters the base dialog calls.
     */
    private String mDialogNegativeButtonTitle;
    private String mDialogPositiveButtonTitle;

    // Views
    private LinearLayoutCompat mContentView;
    private FOSTextView mServiceCostTextView;
    private FOSTextView mTotalTextView;
    private RecyclerView mRecyclerView;
    private FOSButton mAddMoreButton;

    // Listeners
    private FOSPreviewJobPriceModificationsDialog.OnPreviewJobPriceModificationsListener mOnPreviewJobPriceModificationsListener;

    // FOSPreviewJobPriceModificationsAdapter
    private FOSPreviewJobPriceModificationsAdapter mPreviewJobPriceModificationsAdapter;

    /**
     * The total is shown exactly as given and is not derived from the job or the list; the job is
     * only read for its own formatted total, so a null job throws here.
     */
    public FOSPreviewJobPriceModificationsDialog(Context context, FOSJob job, String total, List<FOSJobPriceModification> jobPriceModifications) {
        super(context);

        // Sets the dialog title
        mDialogTitle = FOSStringUtils.getString(R.string.textPriceModifierNewPrice);

        // Sets the dialog buttons
        mDialogNegativeButtonTitle = FOSStringUtils.getString(R.string.textAlertDialogCancel);
        mDialogPositiveButtonTitle = FOSStringUtils.getString(R.string.textAlertDialogApplyChange);

        // Creates the content view
        mContentView = new LinearLayoutCompat(context);
        // The white background and the padding apply to the whole custom content, so the child
        // rows below need no horizontal padding of their own.
        mContentView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorWhite));
        mContentView.setOrientation(LinearLayoutCompat.VERTICAL);

        // Sets the padding of the content view
        int paddingLeft = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_padding_left);
        int paddingTop = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_padding_top);
        int paddingRight = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_padding_right);
        int paddingBottom = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_padding_bottom);
        // Dimensions are truncated to whole pixels by the int casts, so a value of 12.7px is set
        // as 12.
        mContentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Sets the views
        createServiceCostView(job.getTotalFormatted());
        // Creating the adapter here also wires its removal callback, so
        // mPreviewJobPriceModificationsAdapter is non-null before removePriceModification can be
        // called.
        createPriceModificationsView(jobPriceModifications);
        createAddMoreButton();
        // Views stack vertically in the order they are added: service cost, modification list,
        // add-more button, then the separator and the total. Swapping these calls reorders the
        // dialog.
        createTotalTextView(total);
    }

    @Override
    protected String getTitle() {
        return mDialogTitle;
    }

    @Override
    protected View getCustomContent() {
        return mContentView;
    }

    @Override
    protected String getNegativeButtonTitle() {
        return mDialogNegativeButtonTitle;
    }

    @Override
    protected String getPositiveButtonTitle() {
        return mDialogPositiveButtonTitle;
    }

    @Override
    protected DialogInterface.OnClickListener getClickListener() {
        // Returning this routes both dialog buttons to onClick(DialogInterface, int), provided the
        // base dialog uses this listener for them.
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button counts as cancel; every other value of which, including a
        // neutral button if one were shown, is treated as apply.
        if(which == DialogInterface.BUTTON_NEGATIVE) {
            if(mOnPreviewJobPriceModificationsListener != null) {
                mOnPreviewJobPriceModificationsListener.onCancelModifications();
            }
        } else {
            if(mOnPreviewJobPriceModificationsListener != null) {
                mOnPreviewJobPriceModificationsListener.onApplyChanges();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The only view this overload is registered on is the add-more button.
        if(v == mAddMoreButton) {
            // Dismisses the dialog
            this.dismiss();

            // Calls the listener
            if(mOnPreviewJobPriceModificationsListener != null) {
                mOnPreviewJobPriceModificationsListener.onAddMoreModifications();
            }
        }
    }

    /**
     * May be set after construction, because every callback reads the field at click time; clicks
     * made while it is null are dropped.
     */
    public void setOnPreviewJobPriceModificationsListener(FOSPreviewJobPriceModificationsDialog.OnPreviewJobPriceModificationsListener listener) {
        // Sets the listener
        mOnPreviewJobPriceModificationsListener = listener;
    }

    /**
     * Only replaces the displayed text, so the caller supplies the recomputed and formatted total,
     * typically after a removal.
     */
    public void setNewTotalFormattedPrice(String price) {
        // Sets the new total text
        mTotalTextView.setText(price);
    }

    /**
     * The dialog does not call this on its own when a row's delete button is tapped;
     * onModificationRemoved only reports the tap, and the caller decides whether to call this to
     * take the row out of the list.
     */
    public void removePriceModification(FOSJobPriceModification jobPriceModification) {
        // Removes the job price modification from the list
        mPreviewJobPriceModificationsAdapter.removeAnimated(jobPriceModification);
    }

    /**
     * Lays out a horizontal row with the label on the left and the value on the right, and keeps
     * the value view in mServiceCostTextView.
     */
    private void createServiceCostView(String serviceCost) {
        // Creates the linear layout
        LinearLayoutCompat serviceContainer = new LinearLayoutCompat(getContext());
        serviceContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
        int servicePaddingTop = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_service_cost_padding_top);
        int servicePaddingBottom = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_service_cost_padding_bottom);
        // Only vertical padding is set because the content view already pads the sides.
        serviceContainer.setPadding(0, servicePaddingTop, 0, servicePaddingBottom);

        // Creates the text size
        float textSize = getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_service_cost_text_size);

        // Creates the label text view
        LinearLayoutCompat.LayoutParams serviceCostLabelParams = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // A zero width with weight 1 lets the label take all the space the value does not use,
        // which pushes the value to the end of the row.
        serviceCostLabelParams.weight = 1;
        FOSTextView serviceCostLabelTextView = new FOSTextView(getContext());
        serviceCostLabelTextView.setText(FOSStringUtils.getString(R.string.textPriceModifierServiceCost));
        serviceCostLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        serviceCostLabelTextView.setTextColor(FOSColorUtils.getColor(R.color.colorSecondaryDark));
        serviceCostLabelTextView.setGravity(Gravity.START);
        serviceCostLabelTextView.setCustomTypeface(4);
        serviceCostLabelTextView.setLayoutParams(serviceCostLabelParams);
        serviceContainer.addView(serviceCostLabelTextView);

        // Creates the value text view
        LinearLayoutCompat.LayoutParams serviceCostParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        mServiceCostTextView = new FOSTextView(getContext());
        mServiceCostTextView.setText(serviceCost);
        mServiceCostTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mServiceCostTextView.setCustomTypeface(4);
        mServiceCostTextView.setTextColor(FOSColorUtils.getColor(R.color.colorSecondaryDark));
        mServiceCostTextView.setLayoutParams(serviceCostParams);
        serviceContainer.addView(mServiceCostTextView);

        // Adds the view to the content container
        addToContentView(serviceContainer);
    }

    /**
     * The list is loaded into the adapter before it is attached to the RecyclerView, and each
     * row's delete tap is forwarded as onModificationRemoved, unchanged.
     */
    private void createPriceModificationsView(List<FOSJobPriceModification> jobPriceModifications) {
        // Creates the adapter
        mPreviewJobPriceModificationsAdapter = new FOSPreviewJobPriceModificationsAdapter(getContext());
        mPreviewJobPriceModificationsAdapter.addAllAnimated(jobPriceModifications);

        // Sets the adapter listeners
        mPreviewJobPriceModificationsAdapter.setOnJobPriceModificationRemoveListener(new FOSPreviewJobPriceModificationsAdapter.OnJobPriceModificationRemoveListener() {
            @Override
            public void onJobPriceModificationRemoved(FOSJobPriceModification jobPriceModification) {
                // The check runs on each tap, so a listener set after construction still receives
                // removals.
                if(mOnPreviewJobPriceModificationsListener != null) {
                    mOnPreviewJobPriceModificationsListener.onModificationRemoved(jobPriceModification);
                }
            }
        });

        // Creates the layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // Creates the recycler view
        mRecyclerView = new RecyclerView(getContext());
        // A vertical LinearLayoutManager lists the modifications one below the other;
        // addToContentView then gives the list match-parent width and wrap-content height.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPreviewJobPriceModificationsAdapter);

        // Adds the recycler view to the content view
        addToContentView(mRecyclerView);
    }

    /**
     * Builds the separator line and a total row laid out like the service cost row, and keeps the
     * value view in mTotalTextView for setNewTotalFormattedPrice.
     */
    private void createTotalTextView(String total) {
        // Creates the separator
        View separatorView = new View(getContext());
        separatorView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorSecondaryLight));
        int marginTop = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_total_separator_margin_top);
        int marginBottom = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_total_separator_margin_bottom);
        LinearLayoutCompat.LayoutParams separatorParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT
                , (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_total_separator_height));
        separatorParams.setMargins(0, marginTop, 0, marginBottom);
        separatorView.setLayoutParams(separatorParams);
        // The separator is added directly rather than through addToContentView, which would
        // replace these params and lose its fixed height and margins.
        mContentView.addView(separatorView);

        // Creates the linear layout
        LinearLayoutCompat totalContainer = new LinearLayoutCompat(getContext());
        totalContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
        int totalPaddingTop = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_total_padding_top);
        int totalPaddingBottom = (int)getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_total_padding_bottom);
        totalContainer.setPadding(0, totalPaddingTop, 0, totalPaddingBottom);

        // Creates the text size
        float textSize = getContext().getResources().getDimension(R.dimen.dialog_preview_job_price_modifications_total_text_size);

        // Creates the label text view
        LinearLayoutCompat.LayoutParams totalLabelParams = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // Same weighted label trick as the service cost row: the label fills the remaining width
        // and the total value keeps its natural width at the end.
        totalLabelParams.weight = 1;
        FOSTextView totalLabelTextView = new FOSTextView(getContext());
        totalLabelTextView.setText(FOSStringUtils.getString(R.string.textPriceModifierTotal));
        totalLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        totalLabelTextView.setCustomTypeface(0);
        totalLabelTextView.setTextColor(FOSColorUtils.getColor(R.color.colorSecondaryDark));
        totalLabelTextView.setGravity(Gravity.START);
        totalLabelTextView.setLayoutParams(totalLabelParams);
        totalContainer.addView(totalLabelTextView);

        // Creates the value text view
        LinearLayoutCompat.LayoutParams totalParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        mTotalTextView = new FOSTextView(getContext());
        mTotalTextView.setText(total);
        mTotalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTotalTextView.setTextColor(FOSColorUtils.getColor(R.color.colorSecondaryDark));
        mTotalTextView.setCustomTypeface(0);
        mTotalTextView.setLayoutParams(totalParams);
        totalContainer.addView(mTotalTextView);

        // Adds the view to the content container
        addToContentView(totalContainer);
    }

    /**
     * The button is given a transparent background and its text is aligned to the end, so it shows
     * as a text link in the right corner of the content.
     */
    private void createAddMoreButton() {
        // Creates the add more button
        mAddMoreButton = new FOSButton(getContext());
        mAddMoreButton.setText(FOSStringUtils.getString(R.string.textAlertDialogAddMore));
        mAddMoreButton.setTextColor(FOSColorUtils.getColor(R.color.colorButtonText2));
        mAddMoreButton.setBackgroundColor(FOSColorUtils.getColor(R.color.colorTransparent));
        mAddMoreButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mAddMoreButton.setCustomTypeface(3);
        // Clicks go to onClick(View), which dismisses the dialog and then calls
        // onAddMoreModifications.
        mAddMoreButton.setOnClickListener(this);

        // Add more button
        addToContentView(mAddMoreButton);
    }

    /**
     * Every view added through here is set to the full content width and to its own height, which
     * replaces any layout params the view already had.
     */
    private void addToContentView(View view) {
        // Creates the layout params
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT
                , LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        // Adds the view to the content view
        mContentView.addView(view);
    }

    // Listeners
    public interface OnPreviewJobPriceModificationsListener {
        /**
         * Called for a delete tap on a row, with that row's modification; the list is unchanged
         * until removePriceModification is called.
         */
        void onModificationRemoved(FOSJobPriceModification jobPriceModification);
        /**
         * Called when the negative dialog button is pressed.
         */
        void onCancelModifications();
        /**
         * Called for any dialog button other than the negative one.
         */
        void onApplyChanges();
        /**
         * Called after the dialog has been dismissed from the add-more button.
         */
        void onAddMoreModifications();
    }

}
