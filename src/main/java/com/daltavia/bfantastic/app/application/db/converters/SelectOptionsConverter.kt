/*
 * Room converter that writes a list of FOSJobPriceModifierTypeOptionsSelectOption as one JSON
 * string, using the Gson from FOSUtils, and reads that string back into a list. A null list or
 * string maps to null.
 */
package com.daltavia.bfantastic.app.application.db.converters

import androidx.room.TypeConverter
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifierTypeOptionsSelectOption
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList
import com.daltavia.bfantastic.app.application.utils.FOSUtils

class SelectOptionsConverter {

    @TypeConverter
    fun selectOptionsToString(values : List<FOSJobPriceModifierTypeOptionsSelectOption>?) : String? {

        return values?.let { FOSUtils.getGson().toJson(it) }
    }

    @TypeConverter
    fun stringToSelectOptions(value : String?) : List<FOSJobPriceModifierTypeOptionsSelectOption>? {

        return value?.let {

            // FOSJsonArrayList, built from the option class, is what Gson is given as the target
            // type for the parsed list.
            FOSUtils.getGson().fromJson(
                it, FOSJsonArrayList(FOSJobPriceModifierTypeOptionsSelectOption::class.java)
            )
        }
    }
}
