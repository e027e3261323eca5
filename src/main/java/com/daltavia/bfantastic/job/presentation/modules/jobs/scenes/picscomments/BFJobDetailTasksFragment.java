/*
 * Shows a job's comments and its counts of media and PDF attachments, opens attachment previews,
 * and translates single comments on request. onCreateView builds the comments adapter, registers
 * this fragment as its bind and translate listener, and then starts loading. reloadData reads the
 * job from getJob() when the fragment resumes while visible or is marked visible to the user, and
 * refills the adapter, the section visibility and the count texts. The adapter reports each bound
 * comment to onBindJobComment for analytics and each translate tap to onTranslateButtonClicked.
 * That method collapses an open row, expands a stored translation, or fetches one and stores it on
 * the comment before expanding.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.google.FOSGoogleTranslateUtils;
import com.daltavia.bfantastic.app.application.net.refactoring.google.FOSOnGoogleTranslateResponseListener;
import com.daltavia.bfantastic.app.application.net.refactoring.google.models.FOSGoogleTextTranslation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.common.FOSBaseJobFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.FOSCommentsAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnBindJobCommentListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnTranslateButtonClickListener;

import java.util.ArrayList;

import kotlin.Pair;

public class BFJobDetailTasksFragment extends FOSBaseJobFragment implements FOSOnBindJobCommentListener, FOSOnTranslateButtonClickListener {

    /**
     * Returned both as the analytics view name and as the fragment tag.
     */
    public static final String FRAGMENT_TAG = "BFJobDetailTasksFragment";

    /**
     * These public fields are filled by BFJobDetailTasksFragment_ViewBinding and set back to null
     * by its unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.attachmentsTextView) public TextView mAttachmentsTextView;
    @BindView(R.id.pdfsLinearLayout) public LinearLayoutCompat mPDFsLinearLayout;
    @BindView(R.id.pdfsTextView) public TextView mPDFsTextView;
    @BindView(R.id.commentsTitleTextView) public TextView mCommentsTitleTextView;
    @BindView(R.id.emptyCommentsState) public TextView emptyCommentsStateTextView;
    @BindView(R.id.recycler_view_comments) public RecyclerView mCommentsRecyclerView;
    /**
     * Created only in setupRecyclerView; reloadData and the listener callbacks use it, so they
     * rely on onCreateView having run first.
     */
    private FOSCommentsAdapter mAdapter;

    /**
     * The id goes into the arguments bundle under "jobId", and Android keeps those arguments when
     * the fragment is recreated.
     */
    public static BFJobDetailTasksFragment newInstance(int jobId) {

        BFJobDetailTasksFragment fragment = new BFJobDetailTasksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("jobId", jobId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_jobdetail_tasks;
    }

    /**
     * The adapter is set up before loading starts, so any later reload has an adapter to fill.
     */
    @Override
    public void onCreateView() {
        setupRecyclerView();
        startLoadingData();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(final BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
    }

    @Override
    public void refreshViewOnReceiveFromService() {
        super.refreshViewOnReceiveFromService();
        // Data pushed from the service triggers another load after the base class has handled it.
        startLoadingData();
    }

    @Override
    public void runOnUiThread() {
        // Marking the fragment visible goes through setUserVisibleHint below, which reloads the
        // data if the fragment is attached.
        setUserVisibleHint(true);
    }

    @Override
    public void runOnBackgroundThread() {

    }

    private void setupRecyclerView() {
        // The flag is read once here and passed to the adapter's constructor.
        boolean shouldShowCommentTranslation =
                FOSCacheManager.getInstance().getDataManager().shouldShowCommentTranslation();
        mAdapter =
                new FOSCommentsAdapter(
                        getContext(),
                        shouldShowCommentTranslation);
        mAdapter.setOnBindJobCommentListener(this);
        mAdapter.setOnTranslateButtonClickListener(this);
        // Declares that the RecyclerView's own size does not depend on its item contents.
        mCommentsRecyclerView.setHasFixedSize(true);
        mCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContextFromBase()));
        mCommentsRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens the preview screen for this job, limited to image and video attachments; it does
     * nothing while no job is loaded.
     */
    @OnClick(R.id.attachmentsTextView) public void onOpenMediaAttachments() {
        FOSJob job = getJob();
        if (job == null) {
            return;
        }

        String attachmentsTitle =
                this.getString(
                        R.string.textJobServiceTaskAttachments);
        String noAttachmentsMessage = this.getString(R.string.textNoAttachments);
        ArrayList<FOSAttachmentJobEvent.AttachmentMediaType> attachmentsMediaTypeArrayList
                = new ArrayList<FOSAttachmentJobEvent.AttachmentMediaType>() {
            {
                add(FOSAttachmentJobEvent.AttachmentMediaType.Image);
                add(FOSAttachmentJobEvent.AttachmentMediaType.Video);
            }
        };

        FOSCacheManager.getInstance()
            .getScreenManager()
            .showPreviewJobAttachmentsActivity(
                job.getId(),
                attachmentsTitle,
                noAttachmentsMessage,
                attachmentsMediaTypeArrayList);
    }

    /**
     * Same flow as the media preview, but limited to PDFs and using the PDF title and empty
     * message.
     */
    @OnClick(R.id.pdfsTextView) public void onOpenPDFAttachments() {
        FOSJob job = getJob();
        if (job == null) {
            return;
        }

        String attachmentsTitle = this.getString(R.string.textJobServiceTaskPDFs);
        String noAttachmentsMessage = this.getString(R.string.textNoPDFs);
        ArrayList<FOSAttachmentJobEvent.AttachmentMediaType> attachmentsMediaTypeArrayList =
                new ArrayList<FOSAttachmentJobEvent.AttachmentMediaType>() {
                    {
                        add(FOSAttachmentJobEvent.AttachmentMediaType.PDF);
                    }
                };
        FOSCacheManager.getInstance()
            .getScreenManager()
            .showPreviewJobAttachmentsActivity(
                job.getId(),
                attachmentsTitle,
                noAttachmentsMessage,
                attachmentsMediaTypeArrayList);
    }

    @Override public void onResume() {
        super.onResume();
        // Skipping the reload while hidden leaves the views as they are until
        // setUserVisibleHint(true) arrives.
        if (isVisible() && isAttached()) {
            reloadData();
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both this and onResume can trigger a reload for the same appearance, so reloadData must
        // stay repeatable; it does this by replacing the adapter contents rather than adding to
        // them.
        if (isVisibleToUser && isAttached()) {
            reloadData();
        }
    }

    // region FOSOnBindJobCommentListener
    @Override public void onBindJobComment(int position, FOSJobComment job) {
        // The adapter calls this for each bound comment. It sends "A comment seen" when the bound
        // position is the first important comment and "All comments seen" when it is the last.
        // Example: with important comments at indexes 1 and 3, binding 1 sends the first event and
        // binding 3 sends the second. With a single important comment, both events fire on the
        // same bind. A row that is bound again sends its event again.
        if (mAdapter == null) {
            return;
        }
        // -1 means none found yet, so it never matches a bound position.
        int importantCommentPosition = -1;
        int lastItemPosition = -1;
        // Non-important comments return here, so the full scan below runs only when an important
        // comment is bound.
        if (!job.containsTagImportantForRegular()) {
            return;
        }
        // Only FOSJobComment entries are checked, but getIndexOf returns their index in the
        // adapter's full object list, which is the index compared with position.
        for (Object obj : mAdapter.getObjects()) {
            if (obj instanceof FOSJobComment) {
                FOSJobComment thisJob = (FOSJobComment) obj;
                if (importantCommentPosition == -1
                        && thisJob.containsTagImportantForRegular()) {
                    importantCommentPosition = mAdapter.getIndexOf(obj);
                }
                if (thisJob.containsTagImportantForRegular()) {
                    lastItemPosition = mAdapter.getIndexOf(obj);
                }
            }
        }
        if (position == importantCommentPosition) {
            FOSCacheManager.getInstance().getGoogleAnalyticsManager()
                    .sendEventToAnalytics(
                            "Job proirity comments usage",
                            "A comment seen",
                            String.valueOf(job.getJobId()));
        }
        if (position == lastItemPosition) {
            FOSCacheManager.getInstance().getGoogleAnalyticsManager()
                    .sendEventToAnalytics(
                            "Job proirity comments usage",
                            "All comments seen",
                            String.valueOf(job.getJobId()));
        }
    }
    // endregion FOSOnBindJobCommentListener

    private void reloadData() {
        // With no job, the adapter is cleared, the comments title and empty state are shown, and
        // both counts show zero.
        FOSJob job = getJob();
        if (job == null) {
            mAdapter.clear();
            if (FOSAppConfiguration.shouldShowCommentInJob()) {
                mCommentsTitleTextView.setVisibility(View.VISIBLE);
                emptyCommentsStateTextView.setVisibility(View.VISIBLE);
                mCommentsRecyclerView.setVisibility(View.GONE);
            } else {
                mCommentsTitleTextView.setVisibility(View.VISIBLE);
                emptyCommentsStateTextView.setVisibility(View.VISIBLE);
                mCommentsRecyclerView.setVisibility(View.GONE);
            }
            mAttachmentsTextView.setText(getString(R.string.text_photos, 0));
            mPDFsTextView.setText(FOSStringUtils.getQuantityString(R.plurals.text_pdfs, 0, 0));
        } else {
            // clearAndAddAll replaces the list, so repeated reloads do not duplicate comments.
            mAdapter.clearAndAddAll(job.getComments());

            // When configuration turns comments off, the title, empty state and list are all
            // hidden. Otherwise the title is shown along with either the empty state or the list,
            // depending on whether the job has comments.
            if (FOSAppConfiguration.shouldShowCommentInJob()) {
                mCommentsTitleTextView.setVisibility(View.VISIBLE);
                if (!ListUtils.isEmpty(job.getComments())) {
                    emptyCommentsStateTextView.setVisibility(View.GONE);
                    mCommentsRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyCommentsStateTextView.setVisibility(View.VISIBLE);
                    mCommentsRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mCommentsTitleTextView.setVisibility(View.GONE);
                emptyCommentsStateTextView.setVisibility(View.GONE);
                mCommentsRecyclerView.setVisibility(View.GONE);
            }

            // The attachments are scanned twice, once for isMedia and once for isPdf, and only the
            // resulting sizes are used. Example: 3 images, 1 video and 2 PDFs give 4 and 2.
            ArrayList<FOSAttachmentJobEvent> mediaAttachments = new ArrayList<>();
            for (FOSAttachmentJobEvent attachment : job.getAttachments()) {
                if (attachment.isMedia()) {
                    mediaAttachments.add(attachment);
                }
            }

            // The media count is passed as a format argument to a plain string resource, not to a
            // plural resource.
            String mediaCountText = getString(R.string.text_photos, mediaAttachments.size());

            mAttachmentsTextView.setText(mediaCountText);

            ArrayList<FOSAttachmentJobEvent> pdfAttachments = new ArrayList<>();
            for (FOSAttachmentJobEvent attachment : job.getAttachments()) {
                if (attachment.isPdf()) {
                    pdfAttachments.add(attachment);
                }
            }

            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            String pdfCountText =
                    FOSStringUtils.getQuantityString(
                            R.plurals.text_pdfs, pdfAttachments.size(), pdfAttachments.size());

            mPDFsTextView.setText(pdfCountText);
        }
    }

    /**
     * An expanded row is simply collapsed, with no analytics. Otherwise the event is logged, then
     * the row expands at once if the comment already holds a translation; if not, a loading
     * indicator is shown and a request is sent. A later expand reuses the stored text instead of
     * requesting again.
     */
    @Override
    public void onTranslateButtonClicked(int commentIndex) {
        // The cast expects the item at commentIndex to be an FOSJobComment.
        final FOSJobComment commentObj = (FOSJobComment) mAdapter.getItem(commentIndex);
        if (mAdapter.isIndexExpanded(commentIndex)) {
            mAdapter.toggleExpandIndex(commentIndex);
            return;
        }

        String originalCommentText = commentObj.getComment();

        // Both the source and the target language codes are derived from the comment text itself.
        final String fromLanguageCode =
                FOSGoogleTranslateUtils.getSourceLanguageCode(originalCommentText);
        final String toLanguageCode =
                FOSGoogleTranslateUtils.getTargetLanguageCode(originalCommentText);

        // With no job loaded, the service parameter in the analytics event is sent as null.
        final String originalServiceName;
        if (getJob() != null) {
            originalServiceName = getJob().getServiceNamesAsString();
        } else {
            originalServiceName = null;
        }

        // analytics event parameters
        final ArrayList<Pair<String, Object>> params = new ArrayList<Pair<String, Object>>() {
            {
                add(new Pair<String, Object>("commentTranslatedFromLanguageCode", fromLanguageCode));
                add(new Pair<String, Object>("commentTranslatedtoLanguageCode", toLanguageCode));
                add(new Pair<String, Object>("commentTranslatedForService", originalServiceName));
            }
        };

        // Logged on every expand, including ones that reuse a stored translation.
        FOSCacheManager.getInstance().getGoogleTagManager().logEvent("commentTranslated", params);

        if (commentObj.getTranslatedText() != null) {
            mAdapter.toggleExpandIndex(commentIndex);
        } else {
            // The "translateComment" key pairs this showLoading with the hideLoading in both
            // callbacks, so all three must use the same key.
            FOSCacheManager.getInstance()
                           .getScreenManager()
                           .showLoading("translateComment", this.getString(R.string.textLoading));

            FOSCacheManager.getInstance()
                           .getServiceManager()
                           .translateText(
                                   fromLanguageCode,
                                   toLanguageCode,
                                   originalCommentText, new FOSOnGoogleTranslateResponseListener() {
                                       @Override
                                       public void onSuccess(final FOSGoogleTextTranslation textTranslation) {
                                           FOSCacheManager.getInstance()
                                                          .getScreenManager()
                                                          .hideLoading("translateComment");
                                           // The text is stored on the comment before the row is
                                           // expanded, so the adapter has it when the expanded row
                                           // is drawn.
                                           commentObj.setTranslatedText(textTranslation.getTranslatedText());
                                           mAdapter.toggleExpandIndex(commentIndex);
                                       }

                                       @Override
                                       public void onError(final String message) {
                                           // Loading is hidden before the isAdded check, so the
                                           // indicator is removed even when the fragment is
                                           // already gone.
                                           FOSCacheManager.getInstance().getScreenManager().hideLoading("translateComment");
                                           // No dialog is shown if the screen is gone by the time
                                           // the error arrives.
                                           if (!isAdded()) {
                                               return;
                                           }
                                           BFBaseDialog.showError(requireContext(), message, null);
                                       }
                                   });
        }
    }
}
