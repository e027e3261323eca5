/*
 * Holds the task for the details screen across configuration changes and sends new notes for it
 * through the shared service manager.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.preview

import androidx.lifecycle.ViewModel
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskNote
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager

class FOSTaskDetailsViewModel(val task: FOSTask) : ViewModel() {

    /**
     * Sends the note under the task's id and passes the listener, which may be null, through
     * unchanged.
     */
    fun sendNote(text: String, onDataReceivedListener: FOSServiceManager.OnDataReceivedListener<FOSTaskNote>?) {
        FOSCacheManager.getInstance().serviceManager.sendNoteToTask(task.id, text, onDataReceivedListener)
    }

}
