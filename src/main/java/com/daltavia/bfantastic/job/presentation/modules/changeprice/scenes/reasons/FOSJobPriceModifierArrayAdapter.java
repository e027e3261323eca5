/*
 * Renders each price modifier as a row with its name and a value text. The value first comes from
 * the existing price modifications, matched by id, and uses that modification's preview text. If
 * none matches, it falls back to the modifier's own type options: the chosen option's name for
 * type 13, otherwise a string or a formatted number. The modification list is kept by reference
 * and searched in order each time a row is bound.
 */
package com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.reasons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifier;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptions;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptionsSelectOption;

import java.text.DecimalFormat;
import java.util.List;

public class FOSJobPriceModifierArrayAdapter extends ArrayAdapter<FOSJobPriceModifier>
{
    private final LayoutInflater m_layoutInflater;
    /**
     * This list is iterated on every bind, so it must not be null; a null list throws inside
     * readValue.
     */
    final List<FOSJobPriceModification>mJobPriceModifications;

    public FOSJobPriceModifierArrayAdapter(@NonNull Context context, List<FOSJobPriceModifier> objects, List<FOSJobPriceModification>jobPriceModifications)
    {
        super(context, R.layout.item_price_modifier_reason, objects);

        m_layoutInflater = LayoutInflater.from(context);
        mJobPriceModifications = jobPriceModifications;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent)
    {
        // A recycled row is reused when one is given. A new row is inflated with attachToRoot
        // false, because the list adds the row to the parent itself.
        if(view == null)
        {
            view = m_layoutInflater.inflate(R.layout.item_price_modifier_reason, parent, false);
        }

        TextView titleTextView = view.findViewById(com.daltavia.loader.R.id.titleTextView);
        TextView valueTextView = view.findViewById(R.id.valueTextView);
        String title= null;
        String value= null;

        // If there is no item, both texts are set to null, which clears any text left over from a
        // recycled row.
        FOSJobPriceModifier item = getItem(position);
        if(item!=null){
            title = item.getName();
            value = readValue(item);
        }

        titleTextView.setText(title);
        valueTextView.setText(value);

        return view;
    }

    private String readValue(FOSJobPriceModifier item)
    {
        if(item==null){
            return null;
        }

        for (FOSJobPriceModification jobPriceModification :mJobPriceModifications){
            // The first modification whose int id equals the modifier's id wins; for example,
            // modifier 7 with modification 7 shows that preview even if its own options hold a
            // value. A null modifier id throws when it is unboxed.
            if(jobPriceModification.getId()==item.getId().intValue()){
                return jobPriceModification.getPreviewValue();
            }
        }

        FOSJobPriceModifierTypeOptions typeOptions = item.getTypeOptions();
        if(typeOptions != null)
        {
            Object value = typeOptions.getValue();

            // type 13 is a select modifier: show the name of the chosen option
            if(item.getType() == 13 && typeOptions.getSelectOptions() != null)
            {
                List<FOSJobPriceModifierTypeOptionsSelectOption> selectOptions = typeOptions.getSelectOptions();

                for (FOSJobPriceModifierTypeOptionsSelectOption selectOption : selectOptions)
                {
                    // The ids are compared as doubles, so a stored value of 3.0 matches option id
                    // 3. If no option matches, the method returns null without trying the string
                    // or number branch.
                    if (selectOption.getId() != null && typeOptions.getDoubleValue() != null
                            && selectOption.getId().doubleValue() == typeOptions.getDoubleValue().doubleValue())
                        return (selectOption.getName());
                }
            }
            else if (value != null)
            {
                // A non-null string value is preferred over the numeric one.
                String demensionsText = typeOptions.getStringValue();
                if(demensionsText!=null){
                    return demensionsText;
                }

                Double dimensions = typeOptions.getDoubleValue();
                // A numeric value of zero counts as no value and yields null instead of "0".
                if (dimensions!=null && dimensions !=0)
                {
                    // The pattern "#.##" keeps up to two decimals and drops trailing zeros: 2.5
                    // becomes "2.5", 3.14159 becomes "3.14" and 4.0 becomes "4". The raw value
                    // object is formatted, so it must be a Number.
                    DecimalFormat formatter = new DecimalFormat("#.##");
                    return ( formatter.format(value));
                }
            }
        }

        // Returning null leaves the value text empty.
        return null;
    }
}
