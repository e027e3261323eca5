/*
 * Maps badges to chip items for display.
 */
package com.daltavia.bfantastic.app.application.db.models.badge.extension

import android.graphics.Color

import app.mireria.core.presentation.controls.chips.item.ChipItem

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.badge.Badge
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils

/**
 * Each badge gives one chip, in list order, and an empty list gives an empty list. The title is
 * the badge name only when showTitle is true, and the value is the preformatted count. A null
 * backgroundColor, or one that FOSColorUtils.parseColor cannot read, falls back to colorWhite.
 */
fun List<Badge>.toChipItems(titleColor: Int = FOSColorUtils.getColor(R.color.colorSecondary),
                            valueColor: Int = Color.parseColor("#2094f3"),
                            showTitle: Boolean = false) : List<ChipItem> {
    // Title and value colors come from the parameters, not from the badge's own iconColor,
    // countColor or textColor.
    return this.map {ent ->
        ChipItem(
                imageURL = ent.iconURL,
                title = if (showTitle) ent.name else null,
                value = ent.countFormatted,
                titleColor = titleColor,
                valueColor = valueColor,
                backgroundColor = ent.backgroundColor?.let { FOSColorUtils.parseColor(it) ?: FOSColorUtils.getColor(
                    R.color.colorWhite
                ) } ?: FOSColorUtils.getColor(
                    R.color.colorWhite
                )
        )
    }
}
