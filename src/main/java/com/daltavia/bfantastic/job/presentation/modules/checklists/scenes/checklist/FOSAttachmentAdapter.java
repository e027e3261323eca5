/*
 * Adapts a list of attachment job events to a RecyclerView of image tiles. Each item is either a
 * real attachment or an add-photo tile, chosen by the item's type. Upload state is kept outside
 * the items: the position now uploading, plus lists of events whose upload succeeded or failed.
 * onAttachmentBeginUploading and onAttachmentEndUploading update that state and then rebind every
 * row. setAttachmentViewHolder reads the state to show a spinner, a check, a delete mark or a
 * dimmed image, then loads the picture with Glide from a local path or a URL. Taps on the add tile
 * and on the delete button are passed out through OnAttachmentsActionListener.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FOSAttachmentAdapter extends FOSBaseRecyclerAdapter
{
    /**
     * Starts at 0, so position 0 is drawn as uploading until another position is set or its upload ends.
     */
    private int mCurrentSendingImagePosition = 0;
    /**
     * Entries are only ever added in this class and are matched with contains (equals). If an
     * event is in both lists, the check mark wins because success is tested first.
     */
    private final ArrayList<FOSAttachmentJobEvent> mSuccessAttachments = new ArrayList<>();
    private final ArrayList<FOSAttachmentJobEvent> mFailedAttachments = new ArrayList<>();
    private OnAttachmentsActionListener mOnAttachmentActionListener;

    public void setOnAttachmentActionListener(OnAttachmentsActionListener listener)
    {
        mOnAttachmentActionListener = listener;
    }

    public interface OnAttachmentsActionListener
    {
        void onAddAttachment(int position);

        void onDeleteAttachment(int position);
    }

    public void onAttachmentBeginUploading(int position)
    {
        mCurrentSendingImagePosition = position;
        // Every row is rebound, so the tile that was uploading before loses its spinner and the
        // new one gains it.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void onAttachmentEndUploading(int position, boolean isSuccess)
    {
        // A position at or past the item count is not recorded in either list, but it still clears
        // the uploading marker below when it matches.
        if(position < getItemCount())
        {
            FOSAttachmentJobEvent jobEvent = (FOSAttachmentJobEvent) getItem(position);

            if(isSuccess)
                mSuccessAttachments.add(jobEvent);
            else
                mFailedAttachments.add(jobEvent);
        }

        if(position == mCurrentSendingImagePosition)
            mCurrentSendingImagePosition = -1;

        notifyItemRangeChanged(0, getItemCount());
    }

    public FOSAttachmentAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The event's type value is used directly as the view type, and onCreateViewHolder
        // compares it with the AttachmentType ordinal, so the two must line up.
        return ((FOSAttachmentJobEvent)getItem(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both holder kinds inflate the same item_attachment layout and differ only in the setup
        // their constructors apply. Any view type other than the Attachment ordinal becomes the
        // add tile.
        if (viewType == FOSAttachmentJobEvent.AttachmentType.Attachment.ordinal())
        {
            return new FOSAttachmentViewHolder(this, getView(R.layout.item_attachment, parent));
        }
        else
        {
            return new FOSAttachViewHolder(this, getView(R.layout.item_attachment, parent));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof FOSAttachViewHolder)
        {
            setAttachViewHolder((FOSAttachViewHolder) holder, position);
        }
        else if (holder instanceof FOSAttachmentViewHolder)
        {
            setAttachmentViewHolder((FOSAttachmentViewHolder) holder, position);
        }
    }

    private void setAttachViewHolder(FOSAttachViewHolder holder, int position)
    {
        // The position is not used: the add tile always shows the camera icon.
        holder.imageView.setImageResource(R.drawable.icon_camera_blue);
    }

    private void setAttachmentViewHolder(FOSAttachmentViewHolder holder, int position)
    {
        FOSAttachmentJobEvent item = (FOSAttachmentJobEvent)getItem(position);
        // Alpha is reset because a recycled holder may have been dimmed to 0.5 on an earlier bind.
        holder.imageView.setAlpha(1.0f);

        if (mCurrentSendingImagePosition == position)
        {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.overlayImageView.setVisibility(View.VISIBLE);
            holder.overlayImageView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorNoNameWhiteOpacity50));
            holder.statusImageView.setVisibility(View.GONE);
        }
        else
        {
            holder.progressBar.setVisibility(View.GONE);
            holder.overlayImageView.setVisibility(View.VISIBLE);
            holder.overlayImageView.setBackgroundColor(FOSColorUtils.getColor(R.color.colorNoNameWhiteOpacity50));
            holder.statusImageView.setVisibility(View.VISIBLE);

            // hasAppToken or a recorded success shows the check, and a recorded failure shows the
            // delete icon. Otherwise there is no known result, so the tile is dimmed and has no
            // overlay or icon.
            if (item.hasAppToken() || mSuccessAttachments.contains(item))
            {
                holder.statusImageView.setImageResource(R.drawable.check);
            }
            else if (mFailedAttachments.contains(item))
            {
                holder.statusImageView.setImageResource(R.drawable.delete);
            }
            else
            {
                holder.statusImageView.setVisibility(View.GONE);
                holder.overlayImageView.setVisibility(View.GONE);
                holder.imageView.setAlpha(0.5f);
            }
        }

        // On an attachment tile, the delete button shows only while the list still contains an
        // add-photo tile.
        holder.deleteButton.setVisibility(hasContainsAddAttachment() ? View.VISIBLE : View.GONE);

        String imageUrl = null;

        // The local path is used whenever the item has one; otherwise the URL is loaded.
        if(item.hasLocalPath())
        {
            imageUrl = item.getLocalPath();
        }
        else
        {
            imageUrl = item.getUrl();
        }

        // 5 dp converted to pixels, for example 10 px at density 2.0. A margin of 0 rounds the
        // image's own edges.
        int cornerRadius = (int)(5 * getContext().getResources().getDisplayMetrics().density);
        int margin = 0;
        // The placeholder shows while the image loads, and the cross-fade then replaces it with
        // the loaded picture.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.progress_dark);

        requestOptions = requestOptions.transform(new RoundedCornersTransformation(cornerRadius, margin, RoundedCornersTransformation.CornerType.ALL));

        Glide.with(getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(holder.imageView);
    }

    /**
     * Holder for a real attachment tile. The spinner and delete button start visible here, and
     * each bind sets their actual state.
     */
    public class FOSAttachmentViewHolder extends FOSBaseAttachmentViewHolder
    {
        public FOSAttachmentViewHolder(FOSBaseRecyclerAdapter adapter, View view)
        {
            super(adapter, view);

            setupViewHolder();
        }

        private void setupViewHolder()
        {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);

            // A 15 dp radius with a white fill gives the delete button a rounded white background,
            // for example 30 px at density 2.0.
            float cornerRadius = 15 * getContext().getResources().getDisplayMetrics().density;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(FOSColorUtils.getColor(R.color.colorWhite));

            deleteButton.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Holder for the add-photo tile: no spinner and no delete button, only an outlined image.
     */
    public class FOSAttachViewHolder extends FOSBaseAttachmentViewHolder
    {
        public FOSAttachViewHolder(FOSBaseRecyclerAdapter adapter, View view)
        {
            super(adapter, view);

            setupViewHolder();
        }

        private void setupViewHolder()
        {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);

            float cornerRadius = 5 * getContext().getResources().getDisplayMetrics().density;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            // The cast truncates: 0.5 dp gives a 1 px stroke at density 3.0 and 0 px at density
            // 1.0.
            gradientDrawable.setStroke((int)(0.5 * getContext().getResources().getDisplayMetrics().density),
                    FOSColorUtils.getColor(R.color.colorNoNameBlue));

            imageView.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Subclass constructors use these fields right after super returns, so the base holder
     * constructor must have bound them by then. They are null again after unbind.
     */
    public class FOSBaseAttachmentViewHolder extends FOSBaseRecyclerViewHolder
    {
        @BindView(R.id.iv_image)
        public ImageView imageView;

        @BindView(R.id.iv_overlay)
        public ImageView overlayImageView;

        @BindView(R.id.pb_loading)
        public ProgressBar progressBar;

        @BindView(R.id.iv_status)
        public ImageView statusImageView;

        @BindView(R.id.btn_delete)
        public ImageButton deleteButton;

        public FOSBaseAttachmentViewHolder(FOSBaseRecyclerAdapter adapter, View view)
        {
            super(adapter, view);
        }

        @OnClick(R.id.iv_image)
        public void onImageClick()
        {
            // Both tile kinds send image taps here, but only the add-photo tile reports them;
            // tapping an attachment image does nothing.
            if (getItemViewType() == FOSAttachmentJobEvent.AttachmentType.AddPhoto.ordinal())
            {
                if(mOnAttachmentActionListener == null) return;

                mOnAttachmentActionListener.onAddAttachment(getAdapterPosition());
            }
        }

        @OnClick(R.id.btn_delete)
        public void onDeleteClick()
        {
            // A delete is reported only for attachment tiles, with the holder's adapter position
            // at the moment of the tap.
            if (getItemViewType() == FOSAttachmentJobEvent.AttachmentType.Attachment.ordinal())
            {
                if(mOnAttachmentActionListener == null) return;

                mOnAttachmentActionListener.onDeleteAttachment(getAdapterPosition());
            }
        }
    }

    public boolean hasContainsAddAttachment()
    {
        // Returns true as soon as any item's view type equals AddPhoto.getType(); an empty list
        // gives false.
        for (int i = 0; i < getItemCount(); i++)
        {
            if (getItemViewType(i) == FOSAttachmentJobEvent.AttachmentType.AddPhoto.getType())
            {
                return true;
            }
        }

        return false;
    }
}
