/*
 * A multi-select list of strings, shown as cards with checkboxes in a RecyclerView. Callers pass
 * the strings with setList and then call create, which builds the adapter and an empty selection
 * list and adds the inflated RecyclerView layout as a child. Tapping a card toggles its checkbox
 * and adds or removes the card's text in the selection list. If a listener is set, the tap also
 * reports the whole selection as one English phrase, in the order the items were tapped.
 */
package com.daltavia.bfantastic.app.presentation.views.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;

import java.util.ArrayList;
import java.util.List;

public class CheckboxList extends FrameLayout {

    OnItemSelectListener mOnItemSelectListener;

    CheckboxAdapter mAdapter;

    /**
     * Texts of the selected items in the order they were tapped; create makes it empty, and only
     * card taps change it.
     */
    List<String> mSelectedTitle;

    /**
     * Backing strings for the adapter, which reads them for the item count and for binding, so
     * they must be set before the list is laid out.
     */
    List<String> mAllStrings;


    public interface OnItemSelectListener {
        void onItemSelected(String itemSelected);
    }

    public void setOnItemSelectListener(OnItemSelectListener mOnItemSelectListener) {
        this.mOnItemSelectListener = mOnItemSelectListener;
    }

    public CheckboxList(@NonNull Context context) {
        super(context);
    }

    public CheckboxList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the list reference as given and returns this, so the call can chain straight into
     * create.
     */
    public CheckboxList setList(List<String> elements) {
        this.mAllStrings = elements;
        return this;
    }

    public void create() {
        @SuppressLint("InflateParams")
        View rootLayout = inflate(this.getContext(), R.layout.custom_recyclerview, null);
        RecyclerView recyclerView = rootLayout.findViewById(R.id.recycler_view_custom);

        // Create new adapter
        mAdapter = new CheckboxList.CheckboxAdapter();

        // Set selected titles arraylist
        mSelectedTitle = new ArrayList<>();

        // Setup Recycler View
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(mAdapter);

        this.addView(rootLayout);
    }

    public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxList.CheckboxAdapter.CheckboxViewHolder> {
        public class CheckboxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            CardView cardView;
            TextView title;
            CheckBox checkBox;

            public CheckboxViewHolder(View itemView) {
                super(itemView);

                // Get views
                cardView = (CardView) itemView.findViewById(R.id.grp_card_view_container);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                title = (TextView) itemView.findViewById(R.id.text_view);

                // The checkbox does not react to its own taps, so the card's click listener is the
                // only path, and it changes the checked state and the selection list together.
                checkBox.setClickable(false);

                // Set Listener
                cardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Dispatch touch action handling
                onTouchAction(checkBox.isChecked());
            }

            private void onTouchAction(boolean value) {

                // value is the state before the tap: checked means this tap deselects the item.
                if (value) {
                    // Remove it from arraylist and uncheck checkbox
                    mSelectedTitle.remove(title.getText().toString());
                    checkBox.setChecked(false);

                } else {
                    // Add it to arraylist selected and check checkbox
                    mSelectedTitle.add(title.getText().toString());
                    checkBox.setChecked(true);
                }

                if (mOnItemSelectListener != null) {
                    // Joins the selection with commas and puts "and" before the last entry: [A, B,
                    // C] gives "A, B and C", [A, B] gives "A and B", [A] gives "A", and an empty
                    // selection sends an empty string.
                    String itemsSelected = "";
                    for (int i = 0; i < mSelectedTitle.size(); i++) {
                        if (i > 0) {
                            if (i == (mSelectedTitle.size() - 1)) {
                                itemsSelected += " and ";
                            } else {
                                itemsSelected += ", ";
                            }
                        }

                        itemsSelected += mSelectedTitle.get(i);
                    }
                    mOnItemSelectListener.onItemSelected(itemsSelected);
                }
            }
        }

        @NonNull
        @Override
        public CheckboxList.CheckboxAdapter.CheckboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_card_view_for_checkbox_list, parent, false);
            return new CheckboxList.CheckboxAdapter.CheckboxViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckboxList.CheckboxAdapter.CheckboxViewHolder holder, int position) {
            String item = mAllStrings.get(position);
            holder.title.setText(item);
            // The checked state comes from the selection list, not from the recycled holder, so a
            // reused card shows the correct state; items are matched by text, so equal strings
            // share one state.
            holder.checkBox.setChecked(mSelectedTitle.contains(item));
        }

        @Override
        public int getItemCount() {
            return mAllStrings.size();
        }
    }
}
