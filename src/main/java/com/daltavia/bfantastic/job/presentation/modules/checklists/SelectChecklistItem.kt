/*
 * Pairs a drawable icon with a title, and toString yields only the title.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists

import android.graphics.drawable.Drawable

data class SelectChecklistItem(
    val icon: Drawable,
    val title: String
) {
    override fun toString(): String {
        return title
    }
}
