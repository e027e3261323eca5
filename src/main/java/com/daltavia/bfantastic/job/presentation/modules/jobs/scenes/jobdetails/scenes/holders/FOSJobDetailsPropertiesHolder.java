/*
 * Renders one service detail: its name becomes the title and its properties become an HTML body.
 * Each property is a paragraph with an optional large coloured name. After that name comes each
 * option's name and a comma-joined list of the option's named attributes, ending in a line break.
 * The body is rebuilt in full on every call.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetail;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetailProperty;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetailPropertyOption;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetailPropertyOptionAttribute;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsPropertyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

public class FOSJobDetailsPropertiesHolder extends FOSBaseRecyclerViewHolder {

    @BindView(R.id.tv_title)
    public TextView titleTextView;
    @BindView(R.id.tv_attribute)
    public TextView attributeTextView;

    public FOSJobDetailsPropertiesHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    public void setupJobDetailsProperties(FOSJobDetailsPropertyItem propertyItem) {
        FOSJobServiceDetail jobDetail = propertyItem.getJobProperty();

        titleTextView.setText(jobDetail.getName());

        StringBuilder sb = new StringBuilder();
        // A null property list gives an empty body, so the attribute view is cleared rather than
        // keeping a reused row's text.
        if (jobDetail.getProperties() != null) {
            for (FOSJobServiceDetailProperty property : jobDetail.getProperties()) {
                sb.append("<p>");
                if (property.hasName()) {
                    // Only property names are HTML-unescaped, so entities such as &amp; in them
                    // show as characters.
                    sb.append(String.format(Locale.US, "<big><font color=%s>%s</font></big><br/>",
                            FOSColorUtils.getHexColor(R.color.colorSecondary),
                            TextUtils.htmlEncode(StringEscapeUtils.unescapeHtml4(property.getName()))));
                }
                // getOptions is iterated without a null check, so every property must supply a
                // non-null option list.
                for (FOSJobServiceDetailPropertyOption option : property.getOptions()) {
                    if (option.hasName()) {
                        // The trailing space keeps the option name apart from its attribute list
                        // on the same line.
                        sb.append(String.format(Locale.US, "<font color=%s>%s</font> ",
                                FOSColorUtils.getHexColor(R.color.colorSecondary), option.getName()));
                    }
                    if(option.hasAttributes()) {
                        // Attributes without a name are skipped: names "Red", none, "Blue" give
                        // "Red, Blue". If no attribute has a name, only an empty span and a line
                        // break are added.
                        List<String> stringList = new ArrayList<>();
                        for(FOSJobServiceDetailPropertyOptionAttribute attribute : option.getAttributes()) {
                            if (attribute.hasName()) {
                                stringList.add(attribute.getName());
                            }
                        }
                        sb.append(String.format(Locale.US, "<font color=%s>%s</font><br/>",
                                FOSColorUtils.getHexColor(R.color.colorSecondaryDark), TextUtils.join(", ", stringList)));
                    }
                }
                sb.append("</p>");
            }
        }

        attributeTextView.setText(Html.fromHtml(sb.toString()));
    }
}
