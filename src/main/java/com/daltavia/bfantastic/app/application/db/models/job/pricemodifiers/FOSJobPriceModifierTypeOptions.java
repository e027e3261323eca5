package com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Limits and current value of a price modifier. The value is a number or a text, depending on the
 * modifier type.
 */
public class FOSJobPriceModifierTypeOptions extends FOSBaseSerializableModel {

    @SerializedName("min")
    @Expose
    private double min;

    @SerializedName("max")
    @Expose
    private double max;

    @SerializedName("step")
    @Expose
    private double step;

    @SerializedName("value")
    @Expose
    private Object value;

    @SerializedName("select_options")
    @Expose
    private List<FOSJobPriceModifierTypeOptionsSelectOption> selectOptions;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getStep() {
        return step;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The value as a number; a numeric text is parsed, anything else gives null.
     */
    public Double getDoubleValue() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public String getStringValue() {
        return value != null ? String.valueOf(value) : null;
    }

    public List<FOSJobPriceModifierTypeOptionsSelectOption> getSelectOptions() {
        return selectOptions;
    }
}
