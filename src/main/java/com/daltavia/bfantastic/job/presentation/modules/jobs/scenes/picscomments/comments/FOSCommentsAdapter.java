/*
 * RecyclerView adapter over a mixed list of job comments and notifications. Both use the same row
 * layout but are bound by different holders. It picks the holder by the item's class and passes
 * each index's expanded state as the translation-shown flag. It registers itself as the listener
 * on every holder and forwards sender taps, translate taps and comment-bind events to the
 * listeners set by its owner. Each forward is dropped when no outside listener is set.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.ui.adapter.ExpandableAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnBindJobCommentListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnMessageActionListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnTranslateButtonClickListener;

public class FOSCommentsAdapter  extends ExpandableAdapter implements FOSOnMessageActionListener, FOSOnBindJobCommentListener, FOSOnTranslateButtonClickListener {

    /**
     * View types: only FOSJobComment items get TYPE_COMMENT; everything else is treated as a
     * notification.
     */
    private final static int TYPE_COMMENT = 0;
    private final static int TYPE_NOTIFICATION = 1;

    private FOSOnMessageActionListener mOnMessageActionListener;
    private FOSOnBindJobCommentListener mOnBindJobCommentListener;
    private FOSOnTranslateButtonClickListener mOnTranslateButtonClickListener;

    private boolean mShowTranslationButton;

    public FOSCommentsAdapter(Context context) {
        this(context, false);
    }

    public FOSCommentsAdapter(Context context, boolean showTranslationButton) {
        super(context);
        mShowTranslationButton = showTranslationButton;
    }

    public void setOnMessageActionListener(FOSOnMessageActionListener listener) {
        mOnMessageActionListener = listener;
    }

    public void setOnBindJobCommentListener(FOSOnBindJobCommentListener listener) {
        mOnBindJobCommentListener = listener;
    }

    public void setOnTranslateButtonClickListener(FOSOnTranslateButtonClickListener listener) {
        this.mOnTranslateButtonClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a FOSJobComment, null included, gets the notification type. It is
        // later cast to FOSNotification in setNotificationViewHolder.
        if (getItem(position) instanceof FOSJobComment)
            return TYPE_COMMENT;
        return TYPE_NOTIFICATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate item_list_comment; the view type only decides which holder class
        // wraps it.
        View view = getView(R.layout.item_list_comment, parent);
        if (viewType == TYPE_COMMENT)
            return new FOSCommentViewHolder(this, view, mShowTranslationButton);
        else
            return new FOSNotificationViewHolder(this, view, mShowTranslationButton);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FOSCommentViewHolder)
            setCommentViewHolder((FOSCommentViewHolder) holder, position);
        else if (holder instanceof FOSNotificationViewHolder)
            setNotificationViewHolder((FOSNotificationViewHolder) holder, position);
    }

    private void setCommentViewHolder(FOSCommentViewHolder holder, int position) {
        // The ExpandableAdapter expanded state of this index doubles as the translation-shown
        // flag, so expanding or collapsing an index switches between original and translated text.
        holder.setData((FOSJobComment) getItem(position), isIndexExpanded(position));

        // Listeners are reattached on every bind, after setData, so recycled holders always point
        // back at this adapter.
        holder.setOnMessageActionListener(this);
        holder.setOnBindJobCommentListener(this);
        holder.setOnTranslateButtonClickListener(this);
    }

    private void setNotificationViewHolder(FOSNotificationViewHolder holder, int position) {
        holder.setData((FOSNotification) getItem(position), isIndexExpanded(position));

        // Notification holders get no bind listener, so onBindJobComment fires only for comment
        // rows.
        holder.setOnMessageActionListener(this);
        holder.setOnTranslateButtonClickListener(this);
    }

    // FOSOnBindJobCommentListener
    @Override
    public void onBindJobComment(int position, FOSJobComment comment) {
        if (mOnBindJobCommentListener != null)
            mOnBindJobCommentListener.onBindJobComment(position, comment);
    }

    // FOSOnMessageActionListener
    @Override
    public void onSenderClickListener(int position) {
        if (mOnMessageActionListener != null) {
            mOnMessageActionListener.onSenderClickListener(position);
        }
    }

    @Override
    public void onTranslateButtonClicked(int position) {
        if (mOnTranslateButtonClickListener != null)
            mOnTranslateButtonClickListener.onTranslateButtonClicked(position);
    }

}
