/*
 * Reads checklist state from the adapter's objects list, which mixes choices with choice items.
 * Items are grouped under a choice by matching their checklistChoiceId to the choice's localId.
 * That grouping decides which items count as filled and whether every required choice has one.
 * Report items are instead built from each choice's own choiceItems.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist

import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoice
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem

fun FOSChecklistAdapter.getAllChoices(): List<FOSJobChecklistChoice> {
    return objects.mapNotNull { it as? FOSJobChecklistChoice }
}

fun FOSChecklistAdapter.getChoiceItems(choice: FOSJobChecklistChoice): List<FOSJobChecklistChoiceItem> {
    // Scans every object once per choice, so grouping all choices costs choices times objects.
    return objects.mapNotNull { obj ->
        if (obj is FOSJobChecklistChoiceItem && obj.checklistChoiceId == choice.localId) {
            obj
        } else {
            null
        }
    }
}

/**
 * Stops at the first required choice with no filled item, and returns true when there are no
 * choices.
 */
fun FOSChecklistAdapter.isAllRequiredFilled(): Boolean {
    this.getSelectedChoices().forEach { (choice, selectedItems) ->
        if (choice.isRequired && selectedItems.isEmpty()) {
            return false
        }
    }
    return true
}

fun FOSChecklistAdapter.getSelectedChoices(): Map<FOSJobChecklistChoice, List<FOSJobChecklistChoiceItem>> {
    return this.getAllChoices().associateWith { choice ->
        this.getChoiceItems(choice)
            // filter items that are configured
            .filter { item ->
                when (item.typeAsEnum) {
                    null -> false
                    FOSJobChecklistChoiceItem.Type.PhotoAttachment -> item.hasAttachments()
                    FOSJobChecklistChoiceItem.Type.TextField, FOSJobChecklistChoiceItem.Type.DecimalText -> item.hasValue()
                    else -> item.hasValue() && item.valueAsFloat != 0f
                }
            }
    }
}

fun FOSChecklistAdapter.buildChecklistReportChoiceItems(): List<FOSChecklistReportChoiceItem> {
    return this.getAllChoices().flatMap { choice ->
        choice.choiceItems
            .mapNotNull { choiceItem ->

                if (choiceItem.typeAsEnum == null) {
                    // Items with an unknown type are left out of the report.
                    return@mapNotNull null
                }

                FOSChecklistReportChoiceItem().apply {
                    id         = choiceItem.id
                    when (choiceItem.typeAsEnum) {
                        FOSJobChecklistChoiceItem.Type.PhotoAttachment -> setAttachments(choiceItem.attachments)
                        else -> valueString = choiceItem.value
                    }
                }
            }
    }
}
