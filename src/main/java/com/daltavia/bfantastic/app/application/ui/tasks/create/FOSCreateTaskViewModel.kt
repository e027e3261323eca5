/*
 * Holds the task being built on the create-task screen in a LiveData, along with the task types
 * fetched from the service. Each setter changes the current FOSTask in place and then re-assigns
 * it, so observers see the change. sendTask passes the finished task to the service manager.
 * getTaskTypes empties taskTypesData, refills it from the service result and then relays that
 * result to the caller's listener.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.task.FOSTaskType
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager.OnDataReceivedListener

class FOSCreateTaskViewModel : ViewModel() {
    val taskLiveData = MutableLiveData<FOSTask>()
    var taskTypesData = ArrayList<FOSTaskType>()

    /**
     * The screen starts with an empty FOSTask, so the setters always have an object to change and
     * sendTask normally gets past its null check.
     */
    init {
        taskLiveData.value = FOSTask()
    }

    fun setTaskSubject(subject: String?) {
        taskLiveData.value?.subject = subject
        // Re-assigning the same object is what notifies observers, here and in the other setters;
        // changing the field alone would not.
        taskLiveData.value = taskLiveData.value
    }

    fun setTaskDescription(description: String?) {
        taskLiveData.value?.description = description
        taskLiveData.value = taskLiveData.value
    }

    fun setTaskType(type: FOSTaskType) {
        // Only the type's id is stored on the task, not the FOSTaskType object itself.
        taskLiveData.value?.typeId = type.id
        taskLiveData.value = taskLiveData.value
    }

    fun setTaskJob(job: FOSJob?) {
        taskLiveData.value?.job = job
        taskLiveData.value = taskLiveData.value
    }

    fun sendTask(onDataReceivedListener: OnDataReceivedListener<Void?>) {
        val task = taskLiveData.value
        // A null task is reported through the listener's onError, and the service call is skipped.
        if (task == null) {
            onDataReceivedListener.onError(-140, "Task is null...")
            return
        }
        FOSCacheManager.getInstance()
            .serviceManager.createTask(task, onDataReceivedListener)
    }

    fun getTaskTypes(onDataReceivedListener: OnDataReceivedListener<List<FOSTaskType>?>?) {
        // The list is cleared before the request, so after an error or a null result it stays
        // empty.
        taskTypesData.clear()

        FOSCacheManager.getInstance()
            .serviceManager.getTaskTypes(object : OnDataReceivedListener<List<FOSTaskType>?> {
                override fun onSuccess(data: List<FOSTaskType>?) {
                    if (data != null) {
                        taskTypesData.addAll(data)
                    }

                    onDataReceivedListener?.onSuccess(data)
                }

                override fun onError(code: Int, message: String?) {
                    onDataReceivedListener?.onError(code, message)
                }
            })
    }
}
