/*
 * Compound view for a dashboard tile. The constructor inflates view_widget into itself, finds the
 * three child views and fills them from the FOSWidgetView styleable attributes. setText can change
 * the text later and passes it through FOSUtils.getHtml.
 */
package com.daltavia.bfantastic.app.application.ui.template.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

/**
 * Dashboard tile: an icon and a title from the layout attributes, and a text that may hold HTML
 * (bold, font colour).
 */
public class FOSWidgetView extends LinearLayout {

    private ImageView mIconImageView;
    private TextView mTitleTextView;
    private TextView mTextView;

    public FOSWidgetView(Context context) {
        // The shorter constructors chain into the three-argument one, so all setup happens there
        // once.
        this(context, null);
    }

    public FOSWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_widget, this);
        mIconImageView = findViewById(R.id.widgetIconImageView);
        mTitleTextView = findViewById(R.id.widgetTitleTextView);
        mTextView = findViewById(R.id.widgetTextView);

        // The attribute array must be recycled after reading. A missing attribute gives a null
        // icon, title or text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FOSWidgetView);
        mIconImageView.setImageDrawable(a.getDrawable(R.styleable.FOSWidgetView_widgetIcon));
        mTitleTextView.setText(a.getString(R.styleable.FOSWidgetView_widgetTitle));
        setText(a.getString(R.styleable.FOSWidgetView_widgetText));
        a.recycle();
    }

    public void setText(String text) {
        // Null clears the text instead of being passed to getHtml.
        mTextView.setText(text == null ? null : FOSUtils.getHtml(text));
    }
}
