/*
 * Binds one job comment into a list row: message, sender, date, translation state and a row of
 * coloured tag chips built on the fly. setData fills the inherited views through the setters of
 * FOSBaseCommentViewHolder, then tells an optional bind listener which adapter position now shows
 * which comment. Tag chips are plain text views whose background, stroke and text colour come from
 * each tag's own colour.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTag;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnBindJobCommentListener;

import java.util.ArrayList;
import java.util.List;

public class FOSCommentViewHolder extends FOSBaseCommentViewHolder {

    /**
     * The adapter sets this only after calling setData. So the first bind of a new holder reports
     * nothing, and later binds of a recycled holder report through the listener set on an earlier
     * bind.
     */
    private FOSOnBindJobCommentListener mOnBindJobCommentListener;

    public FOSCommentViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
        this(adapter, itemView, false);
    }

    public FOSCommentViewHolder(FOSBaseRecyclerAdapter adapter, View itemView, boolean showTranslationButton) {
        super(adapter, itemView);
        showTranslationButton(showTranslationButton);
    }

    public void setData(FOSJobComment comment) {
        setData(comment, false);
    }

    /**
     * showTranslation picks both the button label (hide versus show) and whether the translated
     * text view is visible. The translated text is set either way, so toggling needs no new data.
     */
    public void setData(FOSJobComment comment, boolean showTranslation) {
        setMessage(comment.getComment());
        setSender(comment.getSender());
        setDate(comment.getEventTime());

        setTagViews(createTagViews(comment.getTags()));

        setTranslationButtonText(showTranslation ? getContext().getString(R.string.fragment_job_details_comments_hide_translation) : getContext().getString(R.string.fragment_job_details_comments_show_translation));

        showTranslatedTextView(showTranslation);
        setTranslatedText(comment.getTranslatedText());

        // getAdapterPosition() is the holder's current position in the adapter, read at bind time.
        if (mOnBindJobCommentListener != null) {
            mOnBindJobCommentListener.onBindJobComment(getAdapterPosition(), comment);
        }
    }

    void setOnBindJobCommentListener(FOSOnBindJobCommentListener listener) {
        mOnBindJobCommentListener = listener;
    }

    private List<View> createTagViews(List<FOSJobCommentTag> tagList) {
        // A null tag list is passed on as null rather than as an empty list, so setTagViews must
        // handle null.
        if (tagList == null) return null;

        List<View> tagViews = new ArrayList<>();

        for (FOSJobCommentTag entry : tagList) {
            tagViews.add(createTagView(entry));
        }

        return tagViews;
    }

    private View createTagView(FOSJobCommentTag entry) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins, corner radius, stroke width and padding are raw pixel values, not dp, so chips
        // look smaller on denser screens.
        lp.setMargins(3, 3, 3, 3);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(12);

        // Untagged colour case: a white background at 80% alpha with a white stroke.
        String color = FOSColorUtils.addAlphaToColor("#FFFFFF", 0.8);
        int strokeColor = Color.WHITE;
        if (entry.hasColor()) {
            // Any '#' is stripped and written back into the tag object, so exactly one '#' is
            // prefixed below. For example, "#FF0000" and "FF0000" both become "#FF0000".
            // Color.parseColor throws IllegalArgumentException on text it cannot parse.
            entry.setColor(entry.getColor().replace("#", ""));
            color = FOSColorUtils.addAlphaToColor("#" + entry.getColor(), 0.8);
            strokeColor = Color.parseColor("#" + entry.getColor());
        }

        int bgColor = Color.parseColor(color);
        gd.setColor(bgColor);
        gd.setStroke(2, strokeColor);

        FTextView textView = new FTextView(getContext());
        textView.setLayoutParams(lp);
        textView.setText(entry.getName());
        textView.setPadding(7, 7, 7, 7);
        // The text colour is derived from the final background colour, alpha included, by
        // FOSColorUtils.getContrastYIQ.
        textView.setTextColor(FOSColorUtils.getContrastYIQ(bgColor));
        textView.setBackgroundDrawable(gd);

        return textView;
    }

}
