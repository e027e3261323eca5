/*
 * Turns one FOSJob into the ordered rows of a job details RecyclerView. Each public entry point
 * picks an ordered list of sections, one for full job details and one for job offers, and passes
 * it to setWithJob. setWithJob clears the adapter and appends zero or more items per section,
 * skipping any section whose data is missing. Each item carries a FOSJobDetailsType whose ordinal
 * is used as the view type. onCreateViewHolder maps that ordinal back to a holder and layout, and
 * onBindViewHolder picks a binder by holder class. Detail-row clicks and comment translate taps
 * come back to this adapter, which forwards them to the listeners set by its owner.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetail;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIcon;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.adapter.ExpandableAdapter;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSJobDetailHolder;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSJobDetailsContentTitleHolder;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSJobDetailsHeaderHolder;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSJobDetailsPropertiesHolder;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSBaseJobDetailsItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsCommentItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsContentTitleItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsHeaderItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsPropertyItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.FOSCommentViewHolder;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnTranslateButtonClickListener;

import java.util.ArrayList;
import java.util.List;

public class FOSJobDetailsAdapter extends ExpandableAdapter
        implements FOSOnDetailsClickListener, FOSOnTranslateButtonClickListener
{
    /**
     * Receives row clicks relayed by onDetailsClick. It may stay null, and then those clicks are
     * dropped.
     */
    private FOSOnDetailsClickListener mOnDetailsClickListener;
    /**
     * Receives translate taps relayed by onTranslateButtonClicked. While it is null those taps are
     * ignored.
     */
    private FOSOnTranslateButtonClickListener mOnTranslateButtonClickListener;

    public FOSJobDetailsAdapter(@NonNull Context context) {
        super(context);
    }

    //region Public Methods

    public void setOnDetailsClickListener(FOSOnDetailsClickListener onDetailsClickListener) {
        mOnDetailsClickListener = onDetailsClickListener;
    }

    public void setOnTranslateButtonClickListener(FOSOnTranslateButtonClickListener onTranslateButtonClickListener) {
        mOnTranslateButtonClickListener = onTranslateButtonClickListener;
    }

    /**
     * The order of this list is the display order, because setWithJob walks the sections in
     * sequence. The Flat and Station entries add no rows themselves, since setWithJob has no
     * branch for them. Flat and station rows are produced inside the Address section instead.
     */
    public void setJobByJobDetails(FOSJob job) {
        setWithJob(job, new ArrayList<FOSJobDetailsType>() {{
            add(FOSJobDetailsType.Header);
            add(FOSJobDetailsType.Client);

            if (FOSAppConfiguration.shouldShowClientPhoneInJobDetails()) {
                add(FOSJobDetailsType.Phones);
            }

            add(FOSJobDetailsType.Address);
            add(FOSJobDetailsType.Flat);
            add(FOSJobDetailsType.Station);
            add(FOSJobDetailsType.ClientConfirmed);
            add(FOSJobDetailsType.Time);
            add(FOSJobDetailsType.Total);
            add(FOSJobDetailsType.BaseTotal);
            add(FOSJobDetailsType.Payment);
            add(FOSJobDetailsType.PaymentStatus);
            add(FOSJobDetailsType.Flexible);
            add(FOSJobDetailsType.JobStatus);
            add(FOSJobDetailsType.CompanyName);
            add(FOSJobDetailsType.Icon);
            add(FOSJobDetailsType.ReferenceNumber);
            add(FOSJobDetailsType.PurchaseOrderNumber);
            add(FOSJobDetailsType.Properties);
            add(FOSJobDetailsType.Comment);
        }});
    }

    /**
     * A shorter section list that begins with OfferHeader and Start. Whether the per-address flat,
     * parking, station and note rows appear depends on FOSJobHelper.isOfferJob(job), not on which
     * entry point was used.
     */
    public void setJobByJobOffers(FOSJob job) {
        setWithJob(job, new ArrayList<FOSJobDetailsType>() {{
            add(FOSJobDetailsType.OfferHeader);
            add(FOSJobDetailsType.Address);
            add(FOSJobDetailsType.Start);
            add(FOSJobDetailsType.Time);
            add(FOSJobDetailsType.Flexible);
            add(FOSJobDetailsType.Payment);
            add(FOSJobDetailsType.JobStatus);
            add(FOSJobDetailsType.ClientConfirmed);
            add(FOSJobDetailsType.Properties);
            add(FOSJobDetailsType.Comment);
        }});
    }

    //endregion

    //region Private Methods

    private void setWithJob(FOSJob job, ArrayList<FOSJobDetailsType> sections) {
        // The list is cleared before the null check, so a null job leaves an empty list rather
        // than the previous job's rows.
        clearAnimated();

        if (null == job) {
            return;
        }

        // Each branch below is an independent if that tests the current section, and items are
        // appended in section order. Total and BaseTotal share one branch, and several sections
        // can add more than one row.
        for (FOSJobDetailsType section : sections)
        {
            if (section == FOSJobDetailsType.Header) {
                addAnimated(FOSJobDetailsHeaderItem.newInstance(FOSJobDetailsType.Header, job));
            }
            if (section == FOSJobDetailsType.OfferHeader) {
                addAnimated(FOSJobDetailsHeaderItem.newInstance(FOSJobDetailsType.OfferHeader, job));
            }
            // The client row needs both a client object and a name on it; otherwise the section
            // adds nothing.
            if ((section == FOSJobDetailsType.Client) && job.hasClient() && job.getClient().hasName()) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Client)
                        .setIconResId(R.drawable.clientname)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_client_name))
                        .setValue(job.getClient().getName())
                        .setPrimaryAccessoryDrawableResId(R.drawable.accessorysms)
                        .setSecondaryAccessoryIconResId(R.drawable.clientnameaccessory)
                );

            }

            if (section == FOSJobDetailsType.Phones) {
                List<String> phones = job.getPhones();

                // A null phone list adds no rows.
                if (null != phones) {
                    for (int phoneIndex = 0 ; phoneIndex < phones.size(); phoneIndex++) {

                        String phone = phones.get(phoneIndex);
                        // A lone phone gets no number suffix. With three phones the titles end in
                        // " 1", " 2" and " 3", built from the zero-based index plus one.
                        String phoneNumber = (phones.size() == 1) ? "" : String.format(" %s", phoneIndex + 1);

                        addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Phones)
                                .setIconResId(R.drawable.ic_toolbar_telephone)
                                .setTitle(getContext().getString(R.string.fragment_job_details_info_phone) + phoneNumber)
                                .setValue(phone)
                                .setPrimaryAccessoryDrawableResId(R.drawable.clientnameaccessory)
                        );
                    }
                }
            }

            if (section == FOSJobDetailsType.Start) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Start)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_start))
                        .setValue(DateAndTimeUtils.getInstance().getDateAppTime(job))
                );
            }

            if ((section == FOSJobDetailsType.Address) && job.hasAddresses()) {
                List<FOSJobAddress> addresses = job.getAddresses();

                for (int addressIndex = 0; addressIndex < addresses.size(); addressIndex++) {
                    FOSJobAddress jobAddress = addresses.get(addressIndex);
                    // The suffix works like the phone numbering: a single address gets none, and
                    // with two addresses the second title ends in " 2". The suffix is also reused
                    // in the titles of that address's flat, parking, station and note rows.
                    String addressIndexString = (addresses.size() == 1) ? "" : String.format(" %s", addresses.indexOf(jobAddress) + 1);

                    addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Address)
                            .setIconResId(R.drawable.address)
                            .setTitle(getContext().getString(R.string.fragment_job_details_info_client_address) + addressIndexString)
                            .setValue(FOSJobAddressesHelper.getFormattedAddress(job, jobAddress))
                            .setPrimaryAccessoryDrawableResId(R.drawable.addressaccessory)
                            .setDetailsText(((addressIndex == 0) && FOSJobHelper.needsConfirmation(job)) ?
                                    FOSStringUtils.getQuantityString(R.plurals.fragment_job_details_info_confirm_to_see_full_address, addresses.size()) :
                                    null
                            )
                    );

                    // Non-offer jobs get an extra row for each present flat, parking, station and
                    // note value. Parking, station and note rows reuse the Address type, and all
                    // of these rows fall to the generic detail holder in onCreateViewHolder.
                    if (!FOSJobHelper.isOfferJob(job)) {
                        if (jobAddress.hasFlat()) {
                            addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Flat)
                                    .setIconResId(R.drawable.flat)
                                    .setTitle(String.format("%s%s", "Flat", addressIndexString))
                                    .setValue(jobAddress.getFlat())
                            );
                        }
                        if (jobAddress.hasParking()) {
                            addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Address)
                                    .setIconResId(R.drawable.parking)
                                    .setTitle(String.format("%s%s", "Parking", addressIndexString))
                                    .setValue(jobAddress.getParking())
                            );
                        }
                        if (jobAddress.hasStation()) {
                            addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Address)
                                    .setIconResId(R.drawable.station_details)
                                    .setTitle(String.format("%s%s", "Station", addressIndexString))
                                    .setValue(jobAddress.getStation())
                            );
                        }
                        if (jobAddress.hasAddressNote()) {
                            addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Address)
                                    .setIconResId(R.drawable.flat)
                                    .setTitle(String.format("%s%s", "AddressNote", addressIndexString))
                                    .setValue(jobAddress.getAddressNote())
                            );
                        }
                    }
                }
            }

            // This branch is entered only when isClientConfirmedJob() is true, so stringResId
            // always resolves to the _yes resource here.
            if ((section == FOSJobDetailsType.ClientConfirmed) && job.isClientConfirmedJob()) {
                FOSJobDetailsItem detailsItem = FOSJobDetailsItem.newInstance(FOSJobDetailsType.ClientConfirmed)
                        .setIconResId(R.drawable.clientconfirmedjob)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_client_confirmed));

                int stringResId = job.isClientConfirmedJob() ?
                        R.string.fragment_job_details_info_client_confirmed_yes :
                        R.string.fragment_job_details_info_client_confirmed_no;

                addAnimated(
                        detailsItem.setValue(getContext().getString(stringResId))
                );
            }

            // Jobs without work time add no row. The duration text comes from
            // FOSJobHelper.getDuration with its flag set to true.
            if ((section == FOSJobDetailsType.Time) && job.hasWorkTime()) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Time)
                        .setIconResId(R.drawable.durationstring)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_time))
                        .setValue(FOSJobHelper.getDuration(job, true))
                );
            }

            if ((section == FOSJobDetailsType.Total) || (section == FOSJobDetailsType.BaseTotal)) {

                String title = null;
                String value = null;

                // Only the two cases can reach this switch because of the enclosing condition. The
                // title and value therefore always come from one of them.
                switch (section) {
                    case BaseTotal:
                        title = getContext().getString(R.string.fragment_job_details_info_base_price);
                        value = job.getBaseTotalFormatted();

                        break;
                    case Total:
                        title = getContext().getString(R.string.fragment_job_details_info_price);
                        value = job.getTotalFormatted();

                        break;
                }

                // A null or empty formatted price drops the row entirely, even when price notes
                // exist.
                if ((null != value) && (!value.isEmpty())) {
                    // The row value is built as HTML. The price is HTML-encoded, and if there are
                    // notes an asterisk follows it, then a small italic block in which each
                    // encoded note starts a new line with an asterisk. For example, "50.00" with
                    // one note "incl VAT" becomes "50.00*<small><i><br/>*incl VAT</i></small>".
                    StringBuilder priceBuilder = new StringBuilder();
                    priceBuilder.append(TextUtils.htmlEncode(value));

                    if (job.hasPriceNotes()) {
                        priceBuilder.append("*").append("<small>").append("<i>");

                        List<String> priceNotes = job.getPriceNotes();
                        for (String priceNote : priceNotes) {
                            priceBuilder.append("<br/>")
                                    .append("*").append(TextUtils.htmlEncode(priceNote));

                        }
                        priceBuilder.append("</i>")
                                .append("</small>");
                    }

                    // When editing the price is not allowed, null is passed for both the accessory
                    // label and the icon, so the row shows no edit option.
                    boolean canEditPrice = FOSJobPermissionsHelper.canEditBookingPrice(job)
                            .getShouldShowOption();

                    // The row's type is the current section, so Total and BaseTotal rows stay
                    // distinguishable by type although they share this code.
                    addAnimated(FOSJobDetailsItem.newInstance(section)
                            .setIconResId(R.drawable.total)
                            .setTitle(title)
                            .setValue(priceBuilder.toString())
                            .setPrimaryAccessoryStringResId(canEditPrice ? R.string.fragment_job_details_edit : null)
                            .setPrimaryAccessoryDrawableResId(canEditPrice ? R.drawable.edit : null)

                    );
                }
            }

            if ((section == FOSJobDetailsType.Payment) && job.hasPaymentMethod()) {

                // Same pattern as the price rows: the permission decides whether the edit label
                // and icon are set or left null.
                boolean canEditPaymentMethod = FOSJobPermissionsHelper.canChangePaymentMethod(job)
                        .getShouldShowOption();

                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Payment)
                        .setIconResId(R.drawable.paymentmethod)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_payment_method))
                        .setValue(job.getPaymentMethod().getName())
                        .setPrimaryAccessoryStringResId(canEditPaymentMethod ? R.string.fragment_job_details_edit : null)
                        .setPrimaryAccessoryDrawableResId(canEditPaymentMethod ? R.drawable.edit : null)
                );
            }

            if (section == FOSJobDetailsType.PaymentStatus) {
                // The paid flag has three states. A null value adds no row, while true or false
                // picks both the value text and its colour.
                Boolean paid = job.getPaid();

                if (null != paid) {
                    // The colour is passed as a hex string through setValueColor rather than as a
                    // resource id.
                    String colorHex = FOSColorUtils.getHexColor((paid) ?
                            R.color.colorJobStatusPaid :
                            R.color.colorJobStatusNotPaid
                    );

                    String paymentStatusString = getContext().getString(
                            (paid) ? R.string.fragment_job_details_info_status_paid : R.string.fragment_job_details_info_status_not_paid
                    );

                    // Permission here controls both the edit icon and the edit text resource.
                    JobPermissionStatus canEditPaymentStatus = FOSJobPermissionsHelper.canChargeClient(job);

                    addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.PaymentStatus)
                            .setIconResId(R.drawable.paymentstatus)
                            .setTitle(getContext().getString(R.string.fragment_job_details_info_payment_status))
                            .setValue(paymentStatusString)
                            .setValueColor(colorHex)
                            .setPrimaryAccessoryStringResId(canEditPaymentStatus.getShouldShowOption() ? R.string.fragment_job_details_edit : null)
                            .setPrimaryAccessoryDrawableResId(
                                    canEditPaymentStatus.getShouldShowOption() ? R.drawable.edit: null
                            )
                    );
                }
            }

            // The flexible row appears only when the job is flexible, and its text comes from
            // FOSJobHelper.
            if ((section == FOSJobDetailsType.Flexible) && job.isFlexible()) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Flexible)
                        .setIconResId(R.drawable.flexibleorder)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_flexible))
                        .setValue(FOSJobHelper.getFlefixble(job))
                );
            }
            if ((section == FOSJobDetailsType.JobStatus) && job.hasStatus()) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.JobStatus)
                        .setIconResId(R.drawable.jobstatus)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_status))
                        .setValue(job.getStatus())
                );
            }
            if ((section == FOSJobDetailsType.CompanyName) && job.hasCompanyName()) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.CompanyName)
                        .setIconResId(R.drawable.company)
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_brand))
                        .setValue(job.getCompanyName())
                );
            }
            if (section == FOSJobDetailsType.Icon) {
                // An icon that has neither a note nor a name is skipped. One without its own image
                // falls back to the jobstatus drawable.
                for (FOSJobIcon icon : job.getIcons()) {
                    if (icon.hasNote() || icon.hasName()) {
                        addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.Icon)
                                .setIconResId(icon.hasImageResId() ? icon.getImageResId() : R.drawable.jobstatus)
                                .setTitle(icon.getName())
                                .setValue(icon.getNote())
                        );
                    }
                }
            }
            if (section == FOSJobDetailsType.Properties) {
                // Each service detail becomes its own property item, with no filtering here.
                for (FOSJobServiceDetail serviceDetail : job.getServiceDetails()) {
                    addAnimated(FOSJobDetailsPropertyItem.newInstance(serviceDetail));
                }
            }
            if ((section == FOSJobDetailsType.Comment) && job.hasComments()) {
                // A content-title row heads the comments and is added only when the job has
                // comments, so an empty comment section shows no heading.
                addAnimated(FOSJobDetailsContentTitleItem.newInstance()
                        .setTitle(getContext().getString(R.string.fragment_job_details_info_brand_comments))
                );
                for (FOSJobComment comment : job.getComments()) {
                    addAnimated(FOSJobDetailsCommentItem.newInstance(comment));
                }
            }

            // The title is a literal string rather than a string resource.
            if ((section == FOSJobDetailsType.ReferenceNumber) && job.hasReferenceNumber()) {
                addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.ReferenceNumber)
                        .setIconResId(R.mipmap.ic_ref_number)
                        .setTitle("Ref. No")
                        .setValue(job.getReferenceNumber())
                );
            }

            if (section == FOSJobDetailsType.PurchaseOrderNumber) {
                String purchaseOrderNumber = job.getPurchaseOrderNumber();
                // Both null and empty purchase order numbers are treated as missing.
                if (null != purchaseOrderNumber && !purchaseOrderNumber.isEmpty()) {
                    addAnimated(FOSJobDetailsItem.newInstance(FOSJobDetailsType.PurchaseOrderNumber)
                            .setIconResId(R.drawable.ic_purchase_order_number)
                            .setTitle(getContext().getString(R.string.fragment_job_details_info_purchase_order_number))
                            .setValue(purchaseOrderNumber)
                    );
                }
            }
        }

    }

    /**
     * Each binder below casts getItem(index) to the item class that matches the holder. This works
     * only while the view type created for an item leads to a holder expecting that item class.
     */
    private void setJobDetailsHeaderViewHolder(FOSJobDetailsHeaderHolder jobDetailsHeaderHolder, int index) {
        FOSJobDetailsHeaderItem jobDetailsHeaderItem = (FOSJobDetailsHeaderItem)getItem(index);
        jobDetailsHeaderHolder.setupJobDetailsHeader(jobDetailsHeaderItem);
    }

    private void setJobDetailsContentTitleViewHolder(FOSJobDetailsContentTitleHolder jobDetailsContentTitleHolder, int index) {
        FOSJobDetailsContentTitleItem jobDetailsContentTitleItem = (FOSJobDetailsContentTitleItem)getItem(index);
        jobDetailsContentTitleHolder.setData(jobDetailsContentTitleItem);
    }

    private void setJobDetailViewHolder(FOSJobDetailHolder jobDetailHolder, int index) {
        jobDetailHolder.setData((FOSJobDetailsItem)getItem(index));
        // The adapter registers itself as the click target, so clicks reach the owner only through
        // onDetailsClick.
        jobDetailHolder.setOnDetailsClickListener(this);
    }

    private void setJobDetailsPropertiesViewHolder(FOSJobDetailsPropertiesHolder jobDetailsPropertiesHolder, int index) {
        FOSJobDetailsPropertyItem jobDetailsProperyItem = (FOSJobDetailsPropertyItem)getItem(index);
        jobDetailsPropertiesHolder.setupJobDetailsProperties(jobDetailsProperyItem);
    }

    private void setCommentViewHolder(FOSCommentViewHolder commentViewHolder, int index) {
        // The adapter registers itself here as well, so translate taps pass through
        // onTranslateButtonClicked before reaching the owner.
        commentViewHolder.setOnTranslateButtonClickListener(this);

        // The expanded state comes from ExpandableAdapter for this index, which lets a comment
        // show expanded or collapsed on rebind.
        commentViewHolder.setData(((FOSJobDetailsCommentItem)getItem(index)).getJobComment(), isIndexExpanded(index));
    }

    //endregion

    //region Overridden Methods

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the item's FOSJobDetailsType. onCreateViewHolder
        // reverses it with values()[viewType], so both sides depend on the same enum order. Every
        // item in the list must be a FOSJobDetailsItem subclass of FOSBaseJobDetailsItem.
        return ((FOSBaseJobDetailsItem)getItem(position)).getJobDetailsType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        FOSJobDetailsType jobDetailsType = FOSJobDetailsType.values()[viewType];
        switch (jobDetailsType) {
            case Header: {
                // Header and OfferHeader share one holder class but use different layouts.
                holder = new FOSJobDetailsHeaderHolder(this, getView(R.layout.item_job_details_header, parent));
                break;
            }
            case OfferHeader: {
                holder = new FOSJobDetailsHeaderHolder(this, getView(R.layout.template_job_offer_header, parent));
                break;
            }
            case ContentTitle: {
                holder = new FOSJobDetailsContentTitleHolder(this, getView(R.layout.item_job_details_content_title, parent));
                break;
            }
            case Properties: {
                holder = new FOSJobDetailsPropertiesHolder(this, getView(R.layout.template_job_info_property, parent));
                break;
            }
            case Comment: {
                // The translation setting is read when a holder is created. Holders already made
                // keep the flag they were given until they are created again.
                boolean isTranslateEnabled = FOSCacheManager.getInstance().getDataManager().shouldShowCommentTranslation();
                holder = new FOSCommentViewHolder(this, getView(R.layout.item_list_comment, parent), isTranslateEnabled);
                break;
            }
            // Every other type, such as Client, Phones, Address, Flat, Time, Total and
            // PaymentStatus, shares one generic holder and layout.
            default: {
                holder = new FOSJobDetailHolder(this, getView(R.layout.item_job_details_info, parent));
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which binder runs. A holder that matches none of these
        // classes is left unbound apart from the background colour below.
        if (holder instanceof FOSJobDetailsHeaderHolder) {
            setJobDetailsHeaderViewHolder((FOSJobDetailsHeaderHolder)holder, position);
        }
        else if (holder instanceof FOSJobDetailsContentTitleHolder) {
            setJobDetailsContentTitleViewHolder((FOSJobDetailsContentTitleHolder)holder, position);
        }
        else if (holder instanceof FOSJobDetailHolder) {
            setJobDetailViewHolder((FOSJobDetailHolder)holder, position);
        }
        else if (holder instanceof FOSJobDetailsPropertiesHolder) {
            setJobDetailsPropertiesViewHolder((FOSJobDetailsPropertiesHolder)holder, position);
        }
        else if (holder instanceof FOSCommentViewHolder) {
            setCommentViewHolder((FOSCommentViewHolder)holder, position);
        }

        // Backgrounds alternate by adapter position. Positions 0, 2 and 4 get white and odd
        // positions get the row colour, so the striping follows the position in the list, not the
        // section.
        holder.itemView.setBackgroundColor(getContext().getResources().getColor(
                (position % 2) == 0 ? R.color.colorWhite : R.color.colorJobEvenRowBackground
        ));
    }

    @Override
    public void onDetailsClick(int position) {
        // With no listener set, the click is ignored.
        if (null != mOnDetailsClickListener) {
            mOnDetailsClickListener.onDetailsClick(position);
        }
    }

    @Override
    public void onTranslateButtonClicked(int position) {
        // With no listener set, the tap is ignored.
        if (null != mOnTranslateButtonClickListener) {
            mOnTranslateButtonClickListener.onTranslateButtonClicked(position);
        }
    }

    //endregion
}
