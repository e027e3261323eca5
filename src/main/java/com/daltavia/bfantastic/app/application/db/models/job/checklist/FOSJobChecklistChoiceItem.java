/*
 * Models one item inside a checklist choice, such as a checkbox, stepper, text field, dropdown or
 * photo attachment. The item is linked to its choice through the checklist_choice_id parent
 * column. The numeric type code is mapped onto the Type enum for the codes that have constants.
 * The string value comes from a custom Gson adapter and is read either as a float or as a selected
 * flag. The attachments list and enabled flag carry no @Expose and are held on the object only,
 * while source and attachment type fall back to defaults when the server sends none.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptionsSelectOption;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.daltavia.bfantastic.app.application.models.types.adapters.FOSJobChecklistChoiceItemValueDeserializer;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist Choice Item model
 */
public class FOSJobChecklistChoiceItem extends FOSBaseServerModel {

    public static final String TABLE_NAME = "JobChecklistChoiceItems";

    public enum Type {
        Header,
        @SerializedName("checkbox")
        Checkbox,
        @SerializedName("radio")
        Radio,
        @SerializedName("stepper")
        Stepper,
        @SerializedName("text_field")
        TextField,
        @SerializedName("hours")
        Hours,
        @SerializedName("multiselect")
        Multiselect,
        @SerializedName("distance")
        Distance,
        @SerializedName("always_apply")
        AlwaysApply,
        @SerializedName("price_per_hour")
        PricePerHour,

        @SerializedName("decimal_text")
        DecimalText,
        @SerializedName("photo_attachment")
        PhotoAttachment,
        @SerializedName("dropdown")
        Dropdown,
        @SerializedName("address")
        Address
    }

    /**
     * Numeric type codes with constants; only these seven are mapped by getTypeAsEnum, so kinds
     * such as Hours or Address never come back from it.
     */
    public static final int TYPE_CHECKBOX = 1;
    public static final int TYPE_RADIO = 2;
    public static final int TYPE_STEPPER = 3;
    public static final int TYPE_TEXT_FIELD = 4;

    public static final int TYPE_DECIMAL_TEXT = 11;
    public static final int TYPE_PHOTO_ATTACHMENT = 12;
    public static final int TYPE_DROPDOWN = 13;

    public static final String SOURCE_FRONT_CAMERA = "front_camera";
    public static final String SOURCE_REAR_CAMERA = "rear_camera";
    public static final String SOURCE_LOCAL_STORAGE = "local_storage";

    public static final String ATTACHMENT_TYPE_IMAGE = "image";
    public static final String ATTACHMENT_TYPE_VIDEO= "video";

    /**
     * Primitive int, so an item without a type in the JSON holds 0, which maps to no enum.
     */
    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("source")
    private List<String> source;

    @Expose
    @SerializedName("attachment_type")
    private List<String> attachmentType;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The value is read through FOSJobChecklistChoiceItemValueDeserializer and kept as a String
     * whatever its JSON form.
     */
    @Expose
    @JsonAdapter(FOSJobChecklistChoiceItemValueDeserializer.class)
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("select_options")
    private List<FOSJobPriceModifierTypeOptionsSelectOption> selectOptions;

    @ParentId(columnName = "checklist_choice_id", parentClass = FOSJobChecklistChoice.class)
    private long checklistChoiceId;

    /**
     * Starts as an empty list so addAttachment and removeAttachment work without a null check,
     * unless setAttachments(null) is called.
     */
    private ArrayList<FOSLocalAttachmentJobEvent> attachments = new ArrayList<>();

    /**
     * Items start enabled; the flag is not part of the JSON fields.
     */
    private boolean enabled = true;

    public FOSJobChecklistChoiceItem() {
        super();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * For example, type 12 gives PhotoAttachment, while 0 or 5 give null, so callers must handle
     * null.
     */
    public Type getTypeAsEnum(){
        Type result;
        switch (type){
            case TYPE_CHECKBOX:
                result = Type.Checkbox;
                break;
            case TYPE_RADIO:
                result = Type.Radio;
                break;
            case TYPE_STEPPER:
                result = Type.Stepper;
                break;
            case TYPE_TEXT_FIELD:
                result = Type.TextField;
                break;
            case TYPE_DECIMAL_TEXT:
                result = Type.DecimalText;
                break;
            case TYPE_PHOTO_ATTACHMENT:
                result = Type.PhotoAttachment;
                break;
            case TYPE_DROPDOWN:
                result = Type.Dropdown;
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * When nothing was sent, returns a new single-element list holding "image" on each call, so
     * changes to that default list are not kept.
     */
    public List<String> getAttachmentType() {
        if (ListUtils.isEmpty(attachmentType)) {
            return new ArrayList<String>() {{
                add(ATTACHMENT_TYPE_IMAGE);
            }};
        }
        return attachmentType;
    }

    public void setAttachmentType(List<String> attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Defaults to rear camera plus local storage when the server sent no sources; like
     * getAttachmentType, the default is a new list each time.
     */
    public List<String> getSource() {
        if (ListUtils.isEmpty(source)) {
            return new ArrayList<String>() {{
                add(SOURCE_REAR_CAMERA);
                add(SOURCE_LOCAL_STORAGE);
            }};
        }
        return source;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(getTitle());
    }

    public long getChecklistChoiceId() {
        return checklistChoiceId;
    }

    public void setChecklistChoiceId(long checklistChoiceId) {
        this.checklistChoiceId = checklistChoiceId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean hasValue() {
        return !TextUtils.isEmpty(getValue());
    }

    /**
     * For example, "2.5" gives 2.5f. A null or non-numeric value makes parseFloat throw, and the
     * catch returns 0, so a bad value is indistinguishable from "0".
     */
    public float getValueAsFloat(){
        try{
            return Float.parseFloat( getValue() );
        } catch (Exception e){
            return 0;
        }
    }

    public List<FOSJobPriceModifierTypeOptionsSelectOption> getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(List<FOSJobPriceModifierTypeOptionsSelectOption> selectOptions) {
        this.selectOptions = selectOptions;
    }

    public ArrayList<FOSLocalAttachmentJobEvent> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<FOSLocalAttachmentJobEvent> attachments) {
        this.attachments = attachments;
    }

    public boolean hasAttachments(){
        return !ListUtils.isEmpty( getAttachments() );
    }

    /**
     * Inserts at index 0, so the newest attachment is listed first.
     */
    public void addAttachment( FOSLocalAttachmentJobEvent attachment){
        attachments.add( 0, attachment );
    }

    /**
     * Removes the first element equal to the argument; does nothing if it is absent.
     */
    public void removeAttachment( FOSLocalAttachmentJobEvent attachment ){
        attachments.remove( attachment );
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only the exact string "1" counts as selected; "true" or "1.0" do not.
     */
    public boolean isSelected(){
        return hasValue() && getValue().equals("1");
    }
}
