/*
 * Gson model of a task with subject, description, status, source, author, an optional linked job
 * and notes. getNotes builds a timeline by turning the task's own description into an extra note
 * and merging it with the stored notes by creation time. getSubjectOrDescription supplies a
 * display title that falls back to a shortened description. The job field is named as excluded
 * from serialization.
 */
package com.daltavia.bfantastic.app.application.models.tasks

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSTask: FOSBaseResourceModel() {

    @SerializedName("type_id")
    @Expose
    var typeId: Int? = null

    @SerializedName("author")
    @Expose
    var author: String? = null

    @SerializedName("subject")
    @Expose
    var subject: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("status")
    @Expose
    var status: FOSTaskStatus? = null

    @SerializedName("source")
    @Expose
    var source: FOSTaskSource? = null

    @SerializedName("job")
    @Expose
    var job: FOSJob? = null

    @SerializedName("notes")
    @Expose
    private var notes: List<FOSTaskNote>? = null

    fun setNotes(notes: List<FOSTaskNote>?) {
        this.notes = notes
    }

    // The task's own description is returned as the first note, followed by the received notes.
    fun getNotes(): List<FOSTaskNote>? {
        val notes = mutableListOf<FOSTaskNote>()
        // The extra note copies author, source and creation time from the task, so sorting orders
        // it by when the task was created.
        val firstNote = FOSTaskNote().apply {
            this.text = description
            this.author = this@FOSTask.author
            this.source = this@FOSTask.source
            this.createdAt = this@FOSTask.createdAt
        }
        notes.add(firstNote)

        this.notes?.let { notes.addAll(it) }

        // With only the description note there is nothing to order, so sorting is skipped. The
        // returned list is never null or empty despite its nullable type.
        if (notes.size > 1) {
            notes.sortBy { it.createdAt }
        }

        return notes
    }

    fun getSubjectOrDescription(): String? {
        if (!subject.isNullOrEmpty()) {
            return subject
        }

        // Example: with an empty subject and a 45-character description, the result is the first
        // 30 characters plus "…". A null description returns the subject itself, whether null or
        // empty.
        val shortDescription =
            if (description != null && description!!.length > MAX_CHARS_FOR_SUBJECT) {
                description?.substring(0, MAX_CHARS_FOR_SUBJECT) + "…"
            } else {
                description ?: subject
            }
        return shortDescription
    }

    override fun getPath(): String {
        return API_PATH
    }

    override fun excludeFieldsFromSerialization(): Array<String> {
        return arrayOf("job")
    }

    companion object {
        const val API_PATH = "tasks"
        const val MAX_CHARS_FOR_SUBJECT = 30
    }

}
