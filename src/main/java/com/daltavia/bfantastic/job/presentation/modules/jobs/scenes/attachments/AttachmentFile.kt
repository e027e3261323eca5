/*
 * Holds a file path together with an integer source value.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments

data class AttachmentFile(
    val filePath: String,
    val source: Int
)
