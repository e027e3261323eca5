/*
 * Holds one job as sent by the server and kept in the local database. Gson fills the @Expose
 * fields from JSON. Related records are read on demand from child rows through the base model's
 * getChildObject and getChildObjects, then cached in their fields; most list getters load again
 * whenever the cached list is null or empty. Several has* checks call those getters, so they can
 * run database reads, and getSummary can also write a row. addEvent and addComment save a new
 * child record and then add it to the cached list.
 */
package com.daltavia.bfantastic.app.application.db.models.job;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrame;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContact;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetail;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadius;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIcon;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplate;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethod;
import com.daltavia.bfantastic.app.application.db.models.job.permissions.FOSJobPermissions;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummary;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FOSJob extends FOSBaseServerModel {

    public static final String TAG = "FOSJob";

    public static final String TABLE_NAME = "Jobs";

    @Expose
    @SerializedName("currency_code")
    private String currencyCode;

    @Expose
    @SerializedName("app_time")
    private long appTime;

    /**
     * A primitive field, so a value missing from the JSON stays 0, which hasFlexibleFrom treats as
     * not set; flexibleTo below works the same way.
     */
    @Expose
    @SerializedName("flexible_from")
    private long flexibleFrom;

    @Expose
    @SerializedName("flexible_to")
    private long flexibleTo;

    @Expose
    @SerializedName("insufficient_travel_time_warning_time")
    private long insufficientTravelTimeWarningTime;

    @Expose
    @SerializedName("total_formatted")
    private String totalFormatted;

    @Expose
    @SerializedName("base_total_formatted")
    private String baseTotalFormatted;

    /**
     * A primitive int; getRequireSummary and setRequireSummary box and unbox it through Integer.
     */
    @Expose
    @SerializedName("require_summary")
    private int requireSummary;

    @Expose
    @SerializedName("work_time")
    private int workTime;

    @Expose
    @SerializedName("service_details")
    private List<FOSJobServiceDetail> serviceDetails;

    @Expose
    @SerializedName("can_cross_sell")
    private boolean canCrossSell;

    /**
     * A primitive int exposed through Integer accessors, like requireSummary.
     */
    @Expose
    @SerializedName("performed")
    private int performed;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Boxed so the job can hold three states: true, false, or null when the server sent no value.
     */
    @Expose
    @SerializedName("paid")
    private Boolean paid;

    @Expose
    @SerializedName("company_name")
    private String companyName;

    @Expose
    @SerializedName("company_phone")
    private String companyPhone;

    @Expose
    @SerializedName("brand")
    private String brand;

    /**
     * Boxed, so it stays null when the JSON has no value; FOSJobDao.updateValidTo changes the
     * stored column for a job id.
     */
    @Expose
    @SerializedName("valid_to")
    private Long validTo;

    @Expose
    @SerializedName("reference_number")
    private String referenceNumber;

    @Expose
    @SerializedName("purchase_order_number")
    private String purchaseOrderNumber;

    @Expose
    @SerializedName("client_confirmed_job")
    private boolean clientConfirmedJob;

    @Expose
    @SerializedName("price_notes")
    private List<String> priceNotes;

    @Expose
    @SerializedName("arrival_timeframes")
    private List<FOSJobArrivalTimeFrame> arrivalTimeFrames;

    @Expose
    @SerializedName("phones")
    private List<String> phones;

    @Expose
    @SerializedName("payment_method")
    private FOSJobPaymentMethod paymentMethod;

    @Expose
    @SerializedName("summary")
    private FOSJobSummary summary;

    @Expose
    @SerializedName("client")
    private FOSJobClient client;

    @Expose
    @SerializedName("contacts")
    private List<FOSJobContact> contacts;

    @Expose
    @SerializedName("icons")
    private List<FOSJobIcon> icons;

    @Expose
    @SerializedName("message_templates")
    private List<FOSJobMessageTemplate> messageTemplates;

    @Expose
    @SerializedName("checklists")
    private List<FOSJobChecklist> checklists;

    @Expose
    @SerializedName("checklist_reports")
    private List<FOSChecklistReportJobEvent> checklistReports;

    /**
     * Read from the JSON key "attachments" and kept apart from localAttachments; getAttachments
     * merges the two lists.
     */
    @Expose
    @SerializedName("attachments")
    private List<FOSAttachmentJobEvent> serverAttachments;

    @Expose
    @SerializedName("geofence_radiuses")
    private List<FOSJobGeofenceRadius> geofenceRadiuses;

    @Expose
    @SerializedName("events")
    private List<FOSJobEvent> events;

    @Expose
    @SerializedName("addresses")
    private List<FOSJobAddress> addresses;

    @Expose
    @SerializedName("comments")
    private List<FOSJobComment> comments;

    @Expose
    @SerializedName("permissions")
    private FOSJobPermissions permissions;

    private String rawData;

    /**
     * Has no JSON annotations; getLocalAttachments fills it from child rows.
     */
    private List<FOSLocalAttachmentJobEvent> localAttachments;

    public FOSJob() {
        super();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getFlexibleFrom() {
        return flexibleFrom;
    }

    /**
     * The argument must not be null, because it is unboxed into the primitive field.
     */
    public void setFlexibleFrom(Long flexibleFrom) {
        this.flexibleFrom = flexibleFrom;
    }

    /**
     * Only a positive timestamp counts as set, so the default 0 reads as absent.
     */
    public boolean hasFlexibleFrom() {
        return getFlexibleFrom() != null && getFlexibleFrom() > 0;
    }

    public Long getFlexibleTo() {
        return flexibleTo;
    }

    /**
     * Like setFlexibleFrom, this unboxes its argument, so null must not be passed.
     */
    public void setFlexibleTo(Long flexibleTo) {
        this.flexibleTo = flexibleTo;
    }

    public boolean hasFlexibleTo() {
        return getFlexibleTo() != null && getFlexibleTo() > 0;
    }

    /**
     * Both bounds must be positive. For example, from = 1000 and to = 0 gives false.
     */
    public boolean isFlexible() {
        return hasFlexibleFrom() && hasFlexibleTo();
    }

    public long getInsufficientTravelTimeWarningTime() {
        return insufficientTravelTimeWarningTime;
    }

    public void setInsufficientTravelTimeWarningTime(long insufficientTravelTimeWarningTime) {
        this.insufficientTravelTimeWarningTime = insufficientTravelTimeWarningTime;
    }

    public String getTotalFormatted() {
        return totalFormatted;
    }

    public void setTotalFormatted(String totalFormatted) {
        this.totalFormatted = totalFormatted;
    }

    public boolean hasTotalFormatted() {
        return !TextUtils.isEmpty(getTotalFormatted());
    }

    public String getBaseTotalFormatted() {
        return baseTotalFormatted;
    }

    public void setBaseTotalFormatted(String baseTotalFormatted) {
        this.baseTotalFormatted = baseTotalFormatted;
    }

    public boolean hasBaseTotalFormatted() {
        return !TextUtils.isEmpty(getBaseTotalFormatted());
    }

    public Integer getRequireSummary() {
        return requireSummary;
    }

    /**
     * Unboxes into the primitive field, so null must not be passed.
     */
    public void setRequireSummary(Integer requireSummary) {
        this.requireSummary = requireSummary;
    }

    public FOSJobSummaryStatus getRequireSummaryAsSummaryStatus() {
        return FOSJobSummaryStatus.fromType(getRequireSummary());
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    /**
     * Reads the field directly, so a work time of 0 or a negative value counts as no work time.
     */
    public boolean hasWorkTime() {
        return workTime > 0;
    }

    public boolean isCanCrossSell() {
        return canCrossSell;
    }

    public void setCanCrossSell(boolean canCrossSell) {
        this.canCrossSell = canCrossSell;
    }

    public Integer getPerformed() {
        return performed;
    }

    /**
     * Unboxes into the primitive field, so null must not be passed.
     */
    public void setPerformed(Integer performed) {
        this.performed = performed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean hasStatus() {
        return !TextUtils.isEmpty(status);
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean hasCompanyName() {
        return !TextUtils.isEmpty(getCompanyName());
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public boolean isClientConfirmedJob() {
        return clientConfirmedJob;
    }

    public void setClientConfirmedJob(boolean clientConfirmedJob) {
        this.clientConfirmedJob = clientConfirmedJob;
    }

    public Long getValidTo() {
        return validTo;
    }

    public void setValidTo(Long validTo) {
        this.validTo = validTo;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public boolean hasReferenceNumber() {
        return !TextUtils.isEmpty(referenceNumber);
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    /**
     * When the field is null, loads the payment method from its child row and caches it. If no row
     * exists it stays null and the lookup runs again on the next call.
     */
    public FOSJobPaymentMethod getPaymentMethod() {
        if (paymentMethod == null)
            paymentMethod = getChildObject(FOSJobPaymentMethod.class);
        return paymentMethod;
    }

    public void setPaymentMethod(FOSJobPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Calls getPaymentMethod, so it can trigger a database read.
     */
    public boolean hasPaymentMethod() {
        return getPaymentMethod() != null;
    }

    /**
     * Loads the summary from its child row on first use. If none exists, it creates one linked to
     * this job and saves it at once, so the result is never null.
     */
    public FOSJobSummary getSummary() {
        if (summary == null)
            summary = getChildObject(FOSJobSummary.class);
        // This branch writes a new summary row. Calling getSummary or hasSummary on a job with no
        // stored summary therefore persists one.
        if (summary == null) {
            summary = new FOSJobSummary(this);
            summary.save();
        }
        return summary;
    }

    public void setSummary(FOSJobSummary summary) {
        this.summary = summary;
    }

    /**
     * Always true, because getSummary creates a summary when none exists. It can still have the
     * side effect of saving a new summary row.
     */
    public boolean hasSummary() {
        return getSummary() != null;
    }

    /**
     * Lazily loaded and cached like the payment method; stays null when no client row exists.
     */
    public FOSJobClient getClient() {
        if (client == null)
            client = getChildObject(FOSJobClient.class);
        return client;
    }

    public void setClient(FOSJobClient client) {
        this.client = client;
    }

    public boolean hasClient() {
        return getClient() != null;
    }

    /**
     * Reloads when the cached list is null or empty. An empty list from JSON or the setter is
     * therefore replaced by the stored child rows, and a job with no contacts queries again on
     * every call.
     */
    public List<FOSJobContact> getContacts() {
        if (contacts == null || contacts.isEmpty())
            contacts = getChildObjects(FOSJobContact.class);
        return contacts;
    }

    public void setContacts(List<FOSJobContact> contacts) {
        this.contacts = contacts;
    }

    /**
     * Has no database fallback. The value comes only from the JSON or the setter.
     */
    public List<FOSJobMessageTemplate> getMessageTemplates() {
        return messageTemplates;
    }

    public void setMessageTemplates(List<FOSJobMessageTemplate> messageTemplates) {
        this.messageTemplates = messageTemplates;
    }

    public boolean hasMessageTemplates() {
        return !ListUtils.isEmpty(getMessageTemplates());
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSJobIcon> getIcons() {
        if (icons == null || icons.isEmpty())
            icons = getChildObjects(FOSJobIcon.class);
        return icons;
    }

    public void setIcons(List<FOSJobIcon> icons) {
        this.icons = icons;
    }

    /**
     * Has no database fallback, so it holds only what the JSON or the setter supplied.
     */
    public List<FOSJobServiceDetail> getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(List<FOSJobServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public boolean hasServiceDetails() {
        return getServiceDetails() != null && !getServiceDetails().isEmpty();
    }

    /**
     * Builds a new list on every call, with one name per service detail in detail order. The list
     * is empty when there are no details.
     */
    public List<String> getServiceNames() {
        List<String> serviceNames = new ArrayList<>();
        if (hasServiceDetails())
            for (FOSJobServiceDetail fosJobServiceDetail : getServiceDetails())
                serviceNames.add(fosJobServiceDetail.getName());
        return serviceNames;
    }

    /**
     * Builds the whole name list just to test whether it has entries.
     */
    public boolean hasServiceNames() {
        return !ListUtils.isEmpty(getServiceNames());
    }

    /**
     * Joins the names with a comma and a space. For example, ["Cleaning", "Ironing"] becomes
     * "Cleaning, Ironing", and no details give an empty string.
     */
    public String getServiceNamesAsString() {
        return TextUtils.join(", ", getServiceNames());
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSJobChecklist> getChecklists() {
        if (checklists == null || checklists.isEmpty())
            checklists = getChildObjects(FOSJobChecklist.class);
        return checklists;
    }

    public void setChecklists(List<FOSJobChecklist> checklists) {
        this.checklists = checklists;
    }

    public boolean hasChecklists() {
        return !ListUtils.isEmpty(getChecklists());
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSChecklistReportJobEvent> getChecklistReports() {
        if (checklistReports == null || checklistReports.isEmpty())
            checklistReports = getChildObjects(FOSChecklistReportJobEvent.class);
        return checklistReports;
    }

    public void setChecklistReports(List<FOSChecklistReportJobEvent> checklistReports) {
        this.checklistReports = checklistReports;
    }

    /**
     * Has no database fallback; the list comes from the JSON or the setter.
     */
    public List<FOSAttachmentJobEvent> getServerAttachments() {
        return serverAttachments;
    }

    public void setServerAttachments(List<FOSAttachmentJobEvent> serverAttachments) {
        this.serverAttachments = serverAttachments;
    }

    /**
     * Tests only for null, so an empty server list still counts as present.
     */
    public boolean hasServerAttachments() {
        return serverAttachments != null;
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSLocalAttachmentJobEvent> getLocalAttachments() {
        if (localAttachments == null || localAttachments.isEmpty())
            localAttachments = getChildObjects(FOSLocalAttachmentJobEvent.class);
        return localAttachments;
    }

    public void setLocalAttachments(List<FOSLocalAttachmentJobEvent> localAttachments) {
        this.localAttachments = localAttachments;
    }

    public boolean hasLocalAttachments() {
        return !ListUtils.isEmpty(getLocalAttachments());
    }

    /**
     * Returns a new list with server attachments first, then local ones. Adding to or removing
     * from the result does not change the job's own lists. Local attachments fit because
     * FOSLocalAttachmentJobEvent is a subtype of FOSAttachmentJobEvent. Building the list can
     * trigger a database read of local attachments.
     */
    public List<FOSAttachmentJobEvent> getAttachments() {
        List<FOSAttachmentJobEvent> attachments = new ArrayList<>();
        if (hasServerAttachments())
            attachments.addAll(getServerAttachments());
        if (hasLocalAttachments())
            attachments.addAll(getLocalAttachments());
        return attachments;
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSJobGeofenceRadius> getGeofenceRadiuses() {
        if (geofenceRadiuses == null || geofenceRadiuses.isEmpty())
            geofenceRadiuses = getChildObjects(FOSJobGeofenceRadius.class);
        return geofenceRadiuses;
    }

    public void setGeofenceRadiuses(List<FOSJobGeofenceRadius> geofenceRadiuses) {
        this.geofenceRadiuses = geofenceRadiuses;
    }

    public boolean hasGeofenceRadiuses() {
        return !ListUtils.isEmpty(getGeofenceRadiuses());
    }

    /**
     * When nothing is cached, loads events of every concrete class named by FOSJobEvent.Type. Each
     * class is queried once, so rows of a class shared by several types are not loaded twice.
     */
    public List<FOSJobEvent> getEvents() {
        if (events == null || events.isEmpty()) {
            // Collects each distinct event class in the order it first appears among the Type
            // values. That order becomes the order of the loaded events.
            List<Class<? extends FOSJobEvent>> typesClassesList = new ArrayList<>();
            for (FOSJobEvent.Type type : FOSJobEvent.Type.values())
                if (!typesClassesList.contains(type.getTypeClass()))
                    typesClassesList.add(type.getTypeClass());
            // Starts from a fresh list, so a cached empty list is replaced. If no rows are found,
            // the list stays empty and the load repeats on the next call.
            events = new ArrayList<>();
            for (Class<? extends FOSJobEvent> typeClass : typesClassesList)
                events.addAll(getChildObjects(typeClass));
        }
        return events;
    }

    public void setEvents(List<FOSJobEvent> events) {
        this.events = events;
    }

    /**
     * Saves the event and appends it to the cached list.
     */
    public void addEvent(FOSJobEvent event) {
        // The events must be loaded before the save. If the cache were empty and the load ran
        // after the save, the new row would be read from the database and then added a second
        // time.
        List<FOSJobEvent> loadedEvents = getEvents();
        event.save();
        loadedEvents.add(event);
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSJobAddress> getAddresses() {
        if (addresses == null || addresses.isEmpty())
            addresses = getChildObjects(FOSJobAddress.class);
        return addresses;
    }

    public void setAddresses(List<FOSJobAddress> addresses) {
        this.addresses = addresses;
    }

    public boolean hasAddresses() {
        return !ListUtils.isEmpty(getAddresses());
    }

    /**
     * Uses the same reload-on-null-or-empty rule as getContacts.
     */
    public List<FOSJobComment> getComments() {
        if (comments == null || comments.isEmpty())
            comments = getChildObjects(FOSJobComment.class);
        return comments;
    }

    public void setComments(List<FOSJobComment> comments) {
        this.comments = comments;
    }

    public boolean hasComments() {
        return !ListUtils.isEmpty(getComments());
    }

    /**
     * Stamps a new comment with the current server time, marks it as not yet sent, saves it, and
     * appends it to the cached comments.
     */
    public void addComment(FOSJobComment comment) {
        // Both values are set before the save, so the stored row already carries the time and the
        // unsent flag.
        comment.setEventTime(FOSDateTimeUtils.getServerTime());
        comment.setSend(false);
        // Loaded before the save for the same reason as in addEvent, so the new comment does not
        // appear twice.
        List<FOSJobComment> loadedComments = getComments();
        comment.save();
        loadedComments.add(comment);
    }

    public List<String> getPriceNotes() {
        return priceNotes;
    }

    public void setPriceNotes(List<String> priceNotes) {
        this.priceNotes = priceNotes;
    }

    /**
     * Reads the field directly, so it never loads anything from the database.
     */
    public boolean hasPriceNotes() {
        return !ListUtils.isEmpty(priceNotes);
    }

    /**
     * Reloads only when the list is null. Unlike the other child lists, an empty list stays cached
     * and causes no further queries.
     */
    public List<FOSJobArrivalTimeFrame> getArrivalTimeFrames() {
        if (arrivalTimeFrames == null)
            arrivalTimeFrames = getChildObjects(FOSJobArrivalTimeFrame.class);
        return arrivalTimeFrames;
    }

    public void setArrivalTimeFrames(List<FOSJobArrivalTimeFrame> arrivalTimeFrames) {
        this.arrivalTimeFrames = arrivalTimeFrames;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    /**
     * Has no database fallback; permissions exist only when the JSON or the setter supplied them.
     */
    public FOSJobPermissions getPermissions() {
        return permissions;
    }

    public void setPermissions(FOSJobPermissions permissions) {
        this.permissions = permissions;
    }

    public boolean hasPermissions() {
        return permissions != null;
    }

    /**
     * Path segment shared by all jobs; getObjectPath adds the id to it.
     */
    @Override
    public String getPath() {
        return "jobs";
    }

    /**
     * Adds this job's id to the shared path. For example, id 42 gives "jobs/42".
     */
    @Override
    public String getObjectPath() {
        return getPath() + "/" + getId();
    }
}
