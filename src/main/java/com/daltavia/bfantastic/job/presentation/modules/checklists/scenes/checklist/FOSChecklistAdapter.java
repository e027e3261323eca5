/*
 * Shows a job checklist as one flat RecyclerView list in which each choice is followed by its
 * choice items, and writes user edits straight back into those item objects. setupWithChecklist
 * builds the flat list, getItemViewType maps each entry to a layout by its class and item type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands it to one setter per
 * holder class. The inner holders share the adapter's list, its two listeners and
 * lastFocusedPosition, which lets a text row regain focus when it is bound again. When a value
 * changes, the holders call OnChoiceItemValueChangedListener, and attachment adds and deletes go
 * to the attachment listener.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoice;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.FOSStepperView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.DropdownChecklistItemViewHolder;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.FOSCheckListItemViewHolder;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FOSChecklistAdapter extends FOSBaseRecyclerAdapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * code falls through to the text layout there.
     */
    private static final int ITEM_VIEW_TYPE_TEXT = 0;
    private static final int ITEM_VIEW_TYPE_HEADER = 1;
    private static final int ITEM_VIEW_TYPE_RADIO = 2;
    private static final int ITEM_VIEW_TYPE_STEPPER = 3;
    private static final int ITEM_VIEW_TYPE_CHECKBOX = 4;
    private static final int ITEM_VIEW_TYPE_PHOTO_ATTACHMENT = 5;
    private static final int ITEM_VIEW_DROPDOWN = 6;

    /**
     * May stay null: every call in this class checks for null first, except the dropdown holder,
     * which receives it as it is on each bind.
     */
    private OnChoiceItemValueChangedListener mOnChoiceItemValueChangedListener;
    /**
     * Receives add and delete actions from attachment rows; both call sites check it for null.
     */
    private FOSAttachmentAdapter.OnAttachmentsActionListener mOnAttachmentActionListener;
    /**
     * Adapter position of the text row that last gained focus, or -1 before any has.
     * onFocusChanged sets it and setTextCheckListItemViewHolder reads it; losing focus does not
     * reset it.
     */
    private int lastFocusedPosition = -1;

    public FOSChecklistAdapter(Context context) {
        super(context);
    }

    public void setupWithChecklist(FOSJobChecklist checklist) {
        // Passing an empty id list keeps every choice.
        setupWithChecklist(checklist, Collections.<Integer>emptyList());
    }

    /**
     * Builds the flat list in checklist order: each kept choice, then its items. Example: choices
     * A (items a1, a2) and B (item b1); an empty id list gives [A, a1, a2, B, b1], while a list
     * holding only B's id gives [B, b1].
     */
    public void setupWithChecklist(FOSJobChecklist checklist, List<Integer> checklistChoiceIds) {
        // A null checklist empties the adapter instead of throwing.
        if (checklist == null) {
            clear();
            return;
        }
        ArrayList<Object> list = new ArrayList<>();
        if (checklist.hasChoices()) {
            for (FOSJobChecklistChoice checklistChoice : checklist.getChoices()) {
                // An empty filter keeps every choice; otherwise a choice and all its items are
                // skipped unless the choice id is in the list.
                if (checklistChoiceIds.isEmpty() || checklistChoiceIds.contains(checklistChoice.getId())) {
                    list.add(checklistChoice);
                    if (checklistChoice.hasChoiceItems()) {
                        list.addAll(checklistChoice.getChoiceItems());
                    }
                }
            }
        }
        // Called even when the list is empty, for example when the checklist has no choices or no
        // choice passes the filter.
        clearAndAddAll(list);
    }

    public void setOnChoiceItemValueChangedListener(OnChoiceItemValueChangedListener listener) {
        mOnChoiceItemValueChangedListener = listener;
    }

    public void setOnAttachmentActionListener(FOSAttachmentAdapter.OnAttachmentsActionListener listener) {
        mOnAttachmentActionListener = listener;
    }

    /**
     * Linear scan over the shown entries that skips anything that is not a FOSBaseServerModel;
     * returns the first entry whose getId equals objectId, or null when none matches. With
     * duplicate ids, the entry that comes first in the list wins.
     */
    public Object getObjectById(int objectId) {
        Object object = null;
        for (int index = 0; index < getItemCount(); index++) {
            Object tempObject = getItem(index);
            if (tempObject instanceof FOSBaseServerModel) {
                FOSBaseServerModel serverModel = (FOSBaseServerModel) tempObject;
                if (serverModel.getId() == objectId) {
                    object = serverModel;
                    break;
                }
            }
        }
        return object;
    }

    // Customization

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        // Starts from the base adapter's value, so an entry that matches no case below, including
        // an item whose type enum is null, keeps the base view type.
        int viewType = super.getItemViewType(position);
        // Choices always become header rows; items are split by their type enum.
        if (object instanceof FOSJobChecklistChoice) {
            viewType = ITEM_VIEW_TYPE_HEADER;
        } else if (object instanceof FOSJobChecklistChoiceItem) {
            FOSJobChecklistChoiceItem choiceItem = (FOSJobChecklistChoiceItem) object;
            FOSJobChecklistChoiceItem.Type type = choiceItem.getTypeAsEnum();
            if (type != null) {
                switch (type) {
                    // DecimalText and TextField share one layout; setTextCheckListItemViewHolder
                    // later sets the keyboard input type from the enum.
                    case DecimalText:
                    case TextField:
                        viewType = ITEM_VIEW_TYPE_TEXT;
                        break;
                    case Checkbox:
                        viewType = ITEM_VIEW_TYPE_CHECKBOX;
                        break;
                    case Radio:
                        viewType = ITEM_VIEW_TYPE_RADIO;
                        break;
                    case Stepper:
                        viewType = ITEM_VIEW_TYPE_STEPPER;
                        break;
                    case PhotoAttachment:
                        viewType = ITEM_VIEW_TYPE_PHOTO_ATTACHMENT;
                        break;
                    case Dropdown:
                        viewType = ITEM_VIEW_DROPDOWN;
                        break;
                }
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each view type gets its own layout and holder class, which onBindViewHolder later tells
        // apart with instanceof.
        switch (viewType) {
            case ITEM_VIEW_TYPE_CHECKBOX:
                viewHolder = new FOSCheckboxCheckListItemViewHolder(this, getView(R.layout.item_checklist_item_checkbox, parent));
                break;
            case ITEM_VIEW_TYPE_RADIO:
                viewHolder = new FOSRadioCheckListItemViewHolder(this, getView(R.layout.item_checklist_item_radio, parent));
                break;
            case ITEM_VIEW_TYPE_STEPPER:
                viewHolder = new FOSStepperCheckListItemViewHolder(this, getView(R.layout.item_checklist_item_stepper, parent));
                break;
            case ITEM_VIEW_TYPE_HEADER:
                viewHolder = new FOSCheckListHeaderViewHolder(this, getView(R.layout.item_list_header, parent));
                break;
            case ITEM_VIEW_TYPE_PHOTO_ATTACHMENT:
                viewHolder = new FOSAttachmentCheckListItemViewHolder(this, getView(R.layout.item_checklist_item_attachment, parent));
                break;
            case ITEM_VIEW_DROPDOWN:
                viewHolder = new DropdownChecklistItemViewHolder(this, getView(R.layout.item_checklist_item_dropdown, parent));
                break;
            // Any code not listed, such as ITEM_VIEW_TYPE_TEXT or the base type kept by
            // getItemViewType, gets the text holder.
            default:
                viewHolder = new FOSTextCheckListItemViewHolder(this, getView(R.layout.item_checklist_text, parent));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by the view type, and a holder that matches no branch
        // is left as it is.
        if (holder instanceof FOSCheckListHeaderViewHolder) {
            setCheckListHeaderViewHolder((FOSCheckListHeaderViewHolder) holder, position);
        } else if (holder instanceof FOSTextCheckListItemViewHolder) {
            setTextCheckListItemViewHolder((FOSTextCheckListItemViewHolder) holder, position);
        } else if (holder instanceof FOSCheckboxCheckListItemViewHolder) {
            setCheckboxCheckListItemViewHolder((FOSCheckboxCheckListItemViewHolder) holder, position);
        } else if (holder instanceof FOSRadioCheckListItemViewHolder) {
            setRadioCheckListItemViewHolder((FOSRadioCheckListItemViewHolder) holder, position);
        } else if (holder instanceof FOSStepperCheckListItemViewHolder) {
            setStepperCheckListItemViewHolder((FOSStepperCheckListItemViewHolder) holder, position);
        } else if (holder instanceof FOSAttachmentCheckListItemViewHolder) {
            setAttachmentsViewHolder((FOSAttachmentCheckListItemViewHolder) holder, position);
        } else if (holder instanceof DropdownChecklistItemViewHolder) {
            setDropdownViewHolder((DropdownChecklistItemViewHolder) holder, position);
        }
    }

    // Setup

    private void setCheckListHeaderViewHolder(FOSCheckListHeaderViewHolder holder, int position) {
        // The cast holds because only FOSJobChecklistChoice entries get the header view type.
        FOSJobChecklistChoice item = (FOSJobChecklistChoice) getItem(position);
        holder.titleTextView.setText(item.getTitle());
    }

    /**
     * Fills a text row from its item and then resets the width, gravity, enabled state and input
     * type, so a recycled row keeps nothing from the item it showed before.
     */
    private void setTextCheckListItemViewHolder(FOSTextCheckListItemViewHolder holder, int position) {
        FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(position);
        holder.titleTextView.setText(item.getTitle());
        holder.titleTextView.setVisibility(item.hasTitle() ? View.VISIBLE : View.GONE);
        // setText triggers the bound TextWatcher, which writes the same text back into the item
        // through onInputTextChanged.
        holder.editText.setText(item.getValue());

        // Width
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.editText.getLayoutParams();
        // An item with id -3 gets a content-width, centred box whose enabled state follows
        // item.isEnabled(); any other item fills the width, is left-aligned and is always enabled.
        if (item.getId() == -3) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            holder.editText.setEnabled(item.isEnabled());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            holder.editText.setEnabled(true);
        }
        // setLayoutParams makes the view lay out again so the changed width takes effect.
        holder.editText.setLayoutParams(layoutParams);

        // DecimalText gets a numeric keyboard that allows a decimal point; every other type gets
        // plain text.
        if (item.getTypeAsEnum() == FOSJobChecklistChoiceItem.Type.DecimalText) {
            holder.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            holder.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Restores focus when the row that last held it is bound again, for example after it
        // scrolls back into view.
        if (lastFocusedPosition == position) {
            holder.editText.requestFocus();
        }
    }

    private void setCheckboxCheckListItemViewHolder(FOSCheckboxCheckListItemViewHolder holder, int position) {
        FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(position);
        // Both the state and the title are set on every bind so a recycled checkbox shows only
        // this item.
        holder.checkBox.setChecked(item.isSelected());
        holder.checkBox.setText(item.getTitle());
    }

    private void setRadioCheckListItemViewHolder(FOSRadioCheckListItemViewHolder holder, int position) {
        FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(position);
        // The checked state is reapplied on each bind; this is how sibling radios cleared in
        // onRadioButtonChanged appear unchecked after notifyItemChanged.
        holder.radioButton.setChecked(item.isSelected());
        holder.radioButton.setText(item.getTitle());
    }

    private void setStepperCheckListItemViewHolder(FOSStepperCheckListItemViewHolder holder, int position) {
        FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(position);
        holder.titleTextView.setText(item.getTitle());
        holder.titleTextView.setVisibility(item.hasTitle() ? View.VISIBLE : View.GONE);
        // If the stepper reports this value back, onStepperValueChanged returns early because it
        // equals getValueAsFloat.
        holder.stepperView.setValue(item.getValueAsFloat());
    }

    private void setAttachmentsViewHolder(FOSAttachmentCheckListItemViewHolder holder, int position) {
        FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(position);
        holder.titleTextView.setText(item.getTitle());
        holder.titleTextView.setVisibility(item.hasTitle() ? View.VISIBLE : View.GONE);
        // A new AddPhoto entry goes first on every bind, so the inner list is [add tile,
        // attachment 1, attachment 2, ...] and attachment k (counting from 0) sits at inner
        // position k + 1.
        FOSAttachmentJobEvent addAttachment = new FOSAttachmentJobEvent();
        addAttachment.setType(FOSAttachmentJobEvent.AttachmentType.AddPhoto.ordinal());
        // Clearing first stops a recycled row from showing the previous item's attachments.
        holder.adapter.clear();
        holder.adapter.add(addAttachment);
        holder.adapter.addAll(item.getAttachments());
    }

    private void setDropdownViewHolder(DropdownChecklistItemViewHolder holder, int position) {
        FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(position);
        // The listener is passed again on every bind, so one set after the holder was created
        // still reaches it.
        holder.setOnChoiceItemValueChangedListener(mOnChoiceItemValueChangedListener);
        holder.configure(item);
    }

    // Holders section

    public class FOSCheckListHeaderViewHolder extends FOSBaseRecyclerViewHolder {

        /**
         * Is the whole item view; the cast in the constructor fails if the header layout's root is
         * not a FOSTextView.
         */
        public FOSTextView titleTextView;

        public FOSCheckListHeaderViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
            titleTextView = (FOSTextView) itemView;
        }
    }

    public class FOSTextCheckListItemViewHolder extends FOSCheckListItemViewHolder {

        @BindView(R.id.et_text)
        public EditText editText;

        public FOSTextCheckListItemViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
            // Pressing the keyboard's Next action moves focus to the nearest focusable view below,
            // such as the next text row; returning false for other actions or when nothing is
            // found lets the default handling run.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        View next = v.focusSearch(View.FOCUS_DOWN);
                        if (next != null) {
                            return next.requestFocus(View.FOCUS_DOWN);
                        }
                    }
                    return false;
                }
            });
        }

        @OnTextChanged(R.id.et_text)
        public void onInputTextChanged() {
            // The null check ends the call when the current position maps to no item, and nothing
            // is written.
            FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(getAdapterPosition());
            if (item == null) {
                return;
            }
            // Each keystroke updates the model in place; the value listener is told only when the
            // field loses focus.
            item.setValue(editText.getText().toString());
        }

        @OnFocusChange(R.id.et_text)
        public void onFocusChanged(View view, boolean focused) {
            // Gaining focus only records the row; losing focus is what reports the edit to the
            // listener.
            if (focused) {
                lastFocusedPosition = getAdapterPosition();
                return;
            }
            // The item is looked up only to make sure the row still maps to one before the
            // listener is called.
            FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(getAdapterPosition());
            if (item == null) {
                return;
            }
            if (mOnChoiceItemValueChangedListener != null) {
                mOnChoiceItemValueChangedListener.onChoiceItemValueChanged();
            }
        }
    }

    public class FOSCheckboxCheckListItemViewHolder extends FOSCheckListItemViewHolder {

        @BindView(R.id.chb_item)
        public CheckBox checkBox;

        public FOSCheckboxCheckListItemViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @OnClick(R.id.chb_item)
        public void onCheckboxClicked() {
            // Toggles by value: an item whose value reads as 0 becomes "1" and any other becomes
            // null. Example: "0" becomes "1" and "1" becomes null.
            FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(getAdapterPosition());
            if (item.getValueAsFloat() == 0.0) {
                item.setValue("1");
            } else {
                item.setValue(null);
            }
            // Rebinding the row makes the checkbox show the state read back from the item.
            notifyItemChanged(getIndexOf(item));
            if (mOnChoiceItemValueChangedListener != null) {
                mOnChoiceItemValueChangedListener.onChoiceItemValueChanged();
            }
        }
    }

    public class FOSRadioCheckListItemViewHolder extends FOSCheckListItemViewHolder {

        @BindView(R.id.rb_radio)
        public RadioButton radioButton;

        public FOSRadioCheckListItemViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @OnClick(R.id.rb_radio)
        public void onRadioButtonChanged() {
            // Selecting sets this item to "1" and clears every other item with the same checklist
            // choice id and the same type. Example: radios r1, r2 and r3 of one choice with r2
            // chosen; clicking r3 sets r3 to "1" and r1 and r2 to null, while a checkbox item of
            // the same choice is left alone.
            FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(getAdapterPosition());
            item.setValue("1");
            // The whole list is scanned, not just this choice's rows, because siblings are found
            // by choice id rather than by position.
            for (int position = 0; position < getItemCount(); position++) {
                Object object = getItem(position);
                if (object instanceof FOSJobChecklistChoiceItem) {
                    FOSJobChecklistChoiceItem anotherItem = (FOSJobChecklistChoiceItem) object;
                    if (item.getChecklistChoiceId() == anotherItem.getChecklistChoiceId()
                            && item != anotherItem
                            && item.getType() == anotherItem.getType()) {
                        anotherItem.setValue(null);
                        // Only the cleared rows are rebound; the clicked radio already shows as
                        // checked after the tap.
                        notifyItemChanged(position);
                    }
                }
            }
            if (mOnChoiceItemValueChangedListener != null) {
                mOnChoiceItemValueChangedListener.onChoiceItemValueChanged();
            }
        }
    }

    public class FOSStepperCheckListItemViewHolder extends FOSCheckListItemViewHolder
            implements FOSStepperView.OnStepperValueChangedListener {

        @BindView(R.id.sv_stepper)
        public FOSStepperView stepperView;

        public FOSStepperCheckListItemViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
            // The holder registers itself with its own stepper, so changes come back to
            // onStepperValueChanged.
            stepperView.setOnStepperValueChangedListener(this);
        }

        @Override
        public void onStepperValueChanged(float value) {
            FOSJobChecklistChoiceItem item = (FOSJobChecklistChoiceItem) getItem(getAdapterPosition());
            // A report equal to the stored value is ignored, so nothing is written and the
            // listener is not called.
            if (value == item.getValueAsFloat()) {
                return;
            }
            // The float is stored as text, for example 2.0f becomes "2.0".
            item.setValue(String.valueOf(value));
            if (mOnChoiceItemValueChangedListener != null) {
                mOnChoiceItemValueChangedListener.onChoiceItemValueChanged();
            }
        }
    }

    public class FOSAttachmentCheckListItemViewHolder extends FOSCheckListItemViewHolder
            implements FOSAttachmentAdapter.OnAttachmentsActionListener {

        @BindView(R.id.rv_attachments)
        public RecyclerView recyclerView;

        /**
         * Inner adapter for this row's attachment tiles, separate from the outer checklist
         * adapter; setAttachmentsViewHolder refills it on each bind.
         */
        private FOSAttachmentAdapter adapter;

        public FOSAttachmentCheckListItemViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
            initAdapter();
        }

        private void initAdapter() {
            // Attachments scroll horizontally in their own list, and this holder receives their
            // add and delete actions.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new FOSAttachmentAdapter(getContext());
            adapter.setOnAttachmentActionListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onAddAttachment(int position) {
            if (mOnAttachmentActionListener != null) {
                mOnAttachmentActionListener.onAddAttachment(getAdapterPosition());
            }
        }

        @Override
        public void onDeleteAttachment(int position) {
            // A deletable tile must be a FOSLocalAttachmentJobEvent or this cast throws. The entry
            // is read before it is removed, then taken out of both the inner adapter and the
            // item's attachments, and the outer listener gets the inner position, unlike in
            // onAddAttachment.
            FOSLocalAttachmentJobEvent localAttachmentJobEvent = (FOSLocalAttachmentJobEvent) adapter.getItem(position);
            adapter.removeAnimated(position);
            FOSJobChecklistChoiceItem choiceItem = (FOSJobChecklistChoiceItem) getItem(getAdapterPosition());
            choiceItem.removeAttachment(localAttachmentJobEvent);
            if (mOnAttachmentActionListener != null) {
                mOnAttachmentActionListener.onDeleteAttachment(position);
            }
        }
    }

    /**
     * Signals that some choice item's value changed without naming the item or its position, so a
     * receiver has to read the values from the checklist objects.
     */
    public interface OnChoiceItemValueChangedListener {

        void onChoiceItemValueChanged();
    }

}
