/*
 * Builds task requests for the V2 service and puts them on a queue: task types, a page of tasks by
 * source, a job's tasks, creating a task, and adding a note to a task. Each companion function
 * wraps one or two FOSV2ServiceRequest objects in a FOSBatchRequestOperation, attaches a response
 * listener and hands the operation to the requests queue manager held by FOSCacheManager. Results
 * reach the caller only through the listener it passes in, and a null listener means the result is
 * dropped. On success, response JSON is parsed with the shared Gson instance. On failure, the
 * caller gets only the code and localized text of the first service message. No state is kept
 * between calls.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.task.FOSTaskType
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskNote
import com.daltavia.bfantastic.app.application.models.tasks.FOSTaskSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.google.gson.JsonObject

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils

class FOSTaskRequests {

    /**
     * Callback for task lists. In getTasks, total is the server's paging total, while in
     * getTasksForJob it is the size of the merged list.
     */
    interface OnTasksReceivedListener {
        fun onError(code: Int, message: String?)
        fun onTasksReceived(data: List<FOSTask>, total: Int)
    }

    companion object {
        /**
         * Fetches every task type in one GET with no params or body, and hands the caller the list
         * sorted ascending by its sort field.
         */
        fun getTaskTypes(onDataReceivedListener: FOSServiceManager.OnDataReceivedListener<List<FOSTaskType>>?) {
            val operation = FOSBatchRequestOperation("getTaskTypes")
            val request = FOSV2ServiceRequest(
                FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSTaskType::class.java),
                null,
                null
            )
            operation.addRequest(request, "getTaskTypes", object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                override fun onSuccess(response: FOSV2ServiceResponse?) {
                    val data = response?.data
                    // A missing data payload is passed into this listener's own onErrors with code
                    // -100, so the caller sees it the same way as a server error.
                    if (data == null) {
                        onErrors(listOf<FOSV2ServiceMessage>(FOSV2ServiceMessage(-100, "Invalid response")))
                        return
                    }

                    val taskTypes = FOSUtils.getGson().fromJson<List<FOSTaskType>>(
                        data,
                        FOSJsonArrayList(FOSTaskType::class.java)
                    )

                    // sortedBy is stable and returns a new list, so task types with equal sort
                    // values keep the order the server sent them in.
                    val sortedTaskTypes=taskTypes.sortedBy { it.sort }

                    onDataReceivedListener?.onSuccess(sortedTaskTypes)
                }

                override fun onErrors(serviceMessages: List<FOSV2ServiceMessage>) {
                    val message = FOSMessageUtils.firstMessage(serviceMessages)
                    onDataReceivedListener?.onError(message.getCode(), message.getLocalizedMessage())
                }
            })
            FOSCacheManager.getInstance().requestsQueueManager.addOperation(operation)
        }

        /**
         * Requests one page of tasks whose source matches the given string. The offset and limit
         * become paging params, and the filter travels as a JSON object.
         */
        fun getTasks(
            offset: Int,
            limit: Int,
            source: String,
            onTasksReceivedListener: OnTasksReceivedListener?
        ) {
            val filter = JsonObject()
            filter.addProperty("source", source)

            val params = FOSV2ServiceParams()
            params.setFilter(filter)
            params.setPaging(offset, limit)

            val request = FOSV2ServiceRequest(
                FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSTask::class.java),
                params,
                null
            )

            // The operation name carries the source, so for a source value S both the operation
            // and the request are labeled "getTasks_S".
            val operationName = "getTasks_$source"
            val operation = FOSBatchRequestOperation(operationName)
            operation.addRequest(request, operationName, object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                override fun onSuccess(response: FOSV2ServiceResponse) {
                    val tasks = FOSUtils.getGson().fromJson<List<FOSTask>>(
                        response.data,
                        FOSJsonArrayList(FOSTask::class.java)
                    )
                    // When the response has no paging block, the reported total is 0, even if the
                    // page holds tasks.
                    val total = if (response.paging == null) 0 else response.paging.total
                    onTasksReceivedListener?.onTasksReceived(tasks, total)
                }

                override fun onErrors(serviceMessages: List<FOSV2ServiceMessage>) {
                    val message = FOSMessageUtils.firstMessage(serviceMessages)
                    onTasksReceivedListener?.onError(message.getCode(), message.getLocalizedMessage())
                }
            })
            FOSCacheManager.getInstance().requestsQueueManager.addOperation(operation)
        }

        // Tasks created by me and tasks assigned to me are fetched in one batch and merged.
        fun getTasksForJob(job: FOSJob, onTasksReceivedListener: OnTasksReceivedListener?) {
            // The path is the job's objectPath, a slash, then the task resource name; for an
            // objectPath A and a resource name B the result is "A/B".
            val pathToJobTasks = String.format("%s/%s", job.objectPath, FOSV2ServiceUtils.getResourceName(FOSTask::class.java))

            val fromMeFilter = JsonObject()
            fromMeFilter.addProperty("source", FOSTaskSource.FROM_ME.rawValue)

            val fromMeParams = FOSV2ServiceParams()
            fromMeParams.setFilter(fromMeFilter)

            // Both requests use the same path and differ only in the source filter. Neither sets
            // paging.
            val fromMeRequest = FOSV2ServiceRequest(FOSV2ServiceMethod.GET, pathToJobTasks, fromMeParams, null)

            val forMeFilter = JsonObject()
            forMeFilter.addProperty("source", FOSTaskSource.FOR_ME.rawValue)

            val forMeParams = FOSV2ServiceParams()
            forMeParams.setFilter(forMeFilter)

            val forMeRequest = FOSV2ServiceRequest(FOSV2ServiceMethod.GET, pathToJobTasks, forMeParams, null)

            val operation = FOSBatchRequestOperation("getTasksForJob")

            // These requests carry no listener of their own, so both results come back together
            // through the global listener set below.
            operation.addRequest(fromMeRequest, "getTasksForJob(FromMe)", null)
            operation.addRequest(forMeRequest, "getTasksForJob(ForMe)", null)
            operation.setGlobalResponseListener(object : FOSV2ServiceResponseListener<FOSV2ServiceResponses> {
                override fun onSuccess(success: FOSV2ServiceResponses?) {
                    val tasks = ArrayList<FOSTask>()

                    // A null responses object becomes an empty list, so the caller receives an
                    // empty list with a total of 0.
                    val responses = success?.responses ?: emptyList<FOSV2ServiceResponse>()
                    // Each response's data is parsed and appended in turn. Nothing removes
                    // duplicates, so a task returned under both sources appears twice.
                    for (response in  responses) {
                        tasks.addAll(FOSUtils.getGson().fromJson<List<FOSTask>>(
                            response.data,
                            FOSJsonArrayList(FOSTask::class.java)
                        ))
                    }

                    // The total passed on is the merged count, because neither request asked the
                    // server for paging.
                    onTasksReceivedListener?.onTasksReceived(tasks, tasks.size)
                }

                // However many errors the batch reports, the caller receives only the first one.
                override fun onErrors(errors: List<FOSV2ServiceMessage>) {
                    val message = FOSMessageUtils.firstMessage(errors)
                    onTasksReceivedListener?.onError(message.getCode(), message.getLocalizedMessage())
                }
            })

            FOSCacheManager.getInstance().requestsQueueManager.addOperation(operation)
        }

        /**
         * Posts the task's serialized form to the task's own path, with a "return" param set to
         * "object". On success the listener gets null, so any response body is ignored.
         */
        fun createTask(task: FOSTask, onDataReceivedListener: FOSServiceManager.OnDataReceivedListener<Void?>?) {
            val params = FOSV2ServiceParams()
            params.addParam("return", "object")

            val data = task.serializedResource
            val job = task.job
            // When the task has a job, the job's id is written into the payload as a "job"
            // property. asJsonObject requires the payload to be a JSON object and throws
            // otherwise.
            if (job != null) {
                data.asJsonObject.addProperty("job", job.id)
            }

            val request = FOSV2ServiceRequest(FOSV2ServiceMethod.POST, task.path, params, data)

            // The operation and its request are labeled "createTaskNote", the same label that
            // sendNoteToTask uses.
            val operation = FOSBatchRequestOperation("createTaskNote")
            operation.addRequest(request, "createTaskNote", object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                override fun onSuccess(success: FOSV2ServiceResponse) {
                    onDataReceivedListener?.onSuccess(null)
                }

                override fun onErrors(serviceMessages: List<FOSV2ServiceMessage>) {
                    val message = FOSMessageUtils.firstMessage(serviceMessages)
                    onDataReceivedListener?.onError(message.getCode(), message.getLocalizedMessage())
                }
            })

            FOSCacheManager.getInstance().requestsQueueManager.addOperation(operation)
        }


        /**
         * Posts a note holding only the given text under the task's notes path. For taskId 12, the
         * path is the task resource name, "/12/", then the note resource name.
         */
        fun sendNoteToTask(taskId: Int, text: String, onDataReceivedListener: FOSServiceManager.OnDataReceivedListener<FOSTaskNote?>?) {
            val taskNote = FOSTaskNote()
            taskNote.text = text

            // %d formats taskId as a decimal integer with no padding.
            val request = FOSV2ServiceRequest(
                FOSV2ServiceMethod.POST,
                String.format(
                    "%s/%d/%s",
                    FOSV2ServiceUtils.getResourceName(FOSTask::class.java),
                    taskId,
                    FOSV2ServiceUtils.getResourceName(FOSTaskNote::class.java)
                ),
                null,
                taskNote.serializedResource
            )

            val operation = FOSBatchRequestOperation("createTaskNote")
            operation.addRequest(request, "createTaskNote", object : FOSV2ServiceResponseListener<FOSV2ServiceResponse> {
                override fun onSuccess(success: FOSV2ServiceResponse) {
                    // On success the caller gets back the locally built note, which holds just its
                    // text. Nothing is parsed from the response.
                    onDataReceivedListener?.onSuccess(taskNote)
                }

                override fun onErrors(serviceMessages: List<FOSV2ServiceMessage>) {
                    val message = FOSMessageUtils.firstMessage(serviceMessages)
                    onDataReceivedListener?.onError(message.getCode(), message.getLocalizedMessage())
                }
            })

            FOSCacheManager.getInstance().requestsQueueManager.addOperation(operation)
        }
    }
}
