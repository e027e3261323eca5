/*
 * Builds a single-choice list on top of ListView, where each row pairs a text label with an
 * FRadioButton. Callers add rows through addListItem, which stores a RadioListItem and refreshes
 * the adapter. The adapter hands ListView each item's own layout, inflated once on first display.
 * The field lastChecked is shared by all items and keeps at most one checked at a time. A row
 * click checks that item and then informs the OnItemSelectListener with the row's position.
 */
package com.daltavia.bfantastic.app.presentation.views.view.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.daltavia.bfantastic.R;

import java.util.ArrayList;
import java.util.List;

public class FRadioList extends ListView {
	
	private String checkboxText;
	private String textTypeface;
	private List<FRadioList.RadioListItem> items;
	private FRadioList.RadioListAdapter adapter;
	/**
	 * The one item currently checked, or null; RadioListItem.setChecked reads and replaces it to
	 * keep the list single-choice.
	 */
	private FRadioList.RadioListItem lastChecked;
	private FRadioList.OnItemSelectListener selectListener;
	
	public FRadioList(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			this.setup(context, attrs, 0);
		}
		
	}
	
	public FRadioList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!this.isInEditMode()) {
			this.setup(context, attrs, defStyleAttr);
		}
		
	}
	
	/**
	 * Constructors run this only outside edit mode, so items and adapter stay null in the layout
	 * preview.
	 */
	private final void setup(Context c, AttributeSet attrs, int defStyle) {
		this.setSelector(c.getResources().getDrawable(R.drawable.light_pink_bottom_gray));
		this.setCacheColorHint(c.getResources().getColor(R.color.colorSecondaryLight));
		// Index 0 of the FRadioList styleable supplies the radio button text and index 1 its
		// typeface name; both are passed to every row's button when its layout is inflated.
		TypedArray style = c.getTheme().obtainStyledAttributes(attrs, R.styleable.FRadioList, defStyle, 0);
		this.checkboxText = style.getString(0);
		this.textTypeface = style.getString(1);
		this.items = new ArrayList<>();
		this.adapter = new FRadioList.RadioListAdapter();
		this.setAdapter(this.adapter);
		this.setOnItemClickListener(new FRadioList.RadioListOnItemClickListener());
	}
	
	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.selectListener = listener;
	}
	
	/**
	 * Passes -1 as the text size, which inflateLayout treats as "keep the layout's own size"
	 * because only sizes above zero are applied.
	 */
	public void addListItem(String text, int textColor, FRadioList.ItemGravity gravity, boolean isChecked) {
		this.addListItem(text, -1.0F, textColor, gravity, isChecked);
	}
	
	public void addListItem(String text, float txtSize, int textColor, FRadioList.ItemGravity gravity, boolean isChecked) {
		this.items.add(new FRadioList.RadioListItem(text, txtSize, textColor, gravity, isChecked));
		// Needed so ListView asks for the new count and shows the added row.
		this.adapter.notifyDataSetChanged();
	}
	
	public interface OnItemSelectListener {
		void onItemSelected(int position);
	}
	
	public static enum ItemGravity {
		LEFT,
		RIGHT;
		
		private ItemGravity() {
		}
	}
	
	private class RadioListAdapter extends BaseAdapter {
		private RadioListAdapter() {
		}
		
		public int getCount() {
			return FRadioList.this.items.size();
		}
		
		public Object getItem(int position) {
			return FRadioList.this.items.get(position);
		}
		
		public long getItemId(int position) {
			return (long) position;
		}
		
		/**
		 * convertView is ignored, so each row always gets its own cached layout, and that layout
		 * still carries its checked state when it is shown again.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			FRadioList.RadioListItem item = (FRadioList.RadioListItem) FRadioList.this.items.get(position);
			if (!item.hasLayout()) {
				item.inflateLayout(parent);
			}
			
			return item.getLayout();
		}
	}
	
	private class RadioListItem {
		private String text;
		private float textSize;
		private int textColor;
		private FRadioList.ItemGravity gravity;
		private FRadioButton radioButton;
		private View layout;
		private boolean checked;
		
		private RadioListItem(String text, float txtSize, int textColor, FRadioList.ItemGravity gravity, boolean isChecked) {
			this.text = text;
			this.gravity = gravity;
			this.textSize = txtSize;
			this.textColor = textColor;
			this.setChecked(isChecked);
		}
		
		private View getLayout() {
			return this.layout;
		}
		
		private boolean hasLayout() {
			return this.layout != null;
		}
		
		private void inflateLayout(ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) FRadioList.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// LEFT picks the left-aligned row layout; RIGHT, or any other value, picks the
			// right-aligned one.
			this.layout = inflater.inflate(this.gravity == ItemGravity.LEFT ? R.layout.radio_list_left_item : R.layout.radio_list_right_item, parent, false);
			FTextView txt = (FTextView) this.layout.findViewById(R.id.radioListText);
			this.radioButton = (FRadioButton) this.layout.findViewById(R.id.radioListButton);
			this.radioButton.setTextAndTypeface(FRadioList.this.checkboxText, FRadioList.this.textTypeface);
			this.radioButton.setContainer(FRadioList.this);
			// A positive size is applied in raw pixels (unit 0 is TypedValue.COMPLEX_UNIT_PX); for
			// example 42.0 gives 42 px text, while the default -1 leaves the XML size.
			if (this.textSize > 0.0F) {
				txt.setTextSize(0, this.textSize);
			}
			
			txt.setText(this.text);
			txt.setTextColor(this.textColor);
			// Applies a state that may have been set before the layout existed, for example an
			// item added with isChecked true.
			this.radioButton.setChecked(this.checked);
		}
		
		/**
		 * Checking an item first unchecks the previous lastChecked, so adding A checked and then B
		 * checked leaves only B checked. Unchecking does not clear lastChecked. The constructor
		 * also calls this, so an item becomes lastChecked before it is in the list.
		 */
		private final void setChecked(boolean isChecked) {
			if (isChecked) {
				if (FRadioList.this.lastChecked != null) {
					FRadioList.this.lastChecked.setChecked(false);
				}
				
				FRadioList.this.lastChecked = this;
			}
			
			this.checked = isChecked;
			// Before the first inflation there is no radio button yet, so only the flag is stored.
			if (this.hasLayout()) {
				this.radioButton.setChecked(isChecked);
			}
			
		}
		
		private boolean isChecked() {
			return this.checked;
		}
	}
	
	private class RadioListOnItemClickListener implements OnItemClickListener {
		private RadioListOnItemClickListener() {
		}
		
		/**
		 * The item is checked before the listener runs, so the listener already sees the new
		 * selection.
		 */
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			((FRadioList.RadioListItem) FRadioList.this.items.get(position)).setChecked(true);
			if (FRadioList.this.selectListener != null) {
				FRadioList.this.selectListener.onItemSelected(position);
			}
			
		}
	}
}
