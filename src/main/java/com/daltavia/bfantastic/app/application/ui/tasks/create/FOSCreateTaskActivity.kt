/*
 * Lets the user fill in a new task (subject, description, type and an optional linked job), submit
 * it, and return a created flag to the caller. The view model holds the draft in taskLiveData and
 * the loaded types in taskTypesData. Each row opens a dialog or screen whose result goes back
 * through a view model setter, and displayTaskInfo redraws every row from the draft. onCreate
 * reads the job extra before setupUI so the job row can be disabled, then fetches types and draws
 * the rows inside the callback given to the screen manager's trackOnResume. The LiveData observer
 * is attached only between onResume and onPause.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.create

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper
import com.daltavia.bfantastic.app.application.db.models.task.FOSTaskType
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity

import kotlinx.android.synthetic.main.activity_task_create.*

class FOSCreateTaskActivity : FOSBaseActivity(), View.OnClickListener {

    companion object {

        const val EXTRA_JOB_ID = "Job"
        const val EXTRA_TASK_CREATED = "TaskCreated"

        /**
         * A null jobId leaves the extra out entirely, which initExtras treats the same way as an
         * id of zero.
         */
        fun getStartingIntent(context: Context, jobId: Int?): Intent {
            val intent = Intent(context, FOSCreateTaskActivity::class.java)
            jobId?.let {
                intent.putExtra(EXTRA_JOB_ID, it)
            }
            return intent
        }

        /**
         * Fallback for getInt when the extra is absent, so an id of 0 is never looked up as a job.
         */
        private const val DEFAULT_MISSING_JOB_ID_VALUE = 0
    }

    private lateinit var viewModel: FOSCreateTaskViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_task_create)
        supportActionBar?.apply {
            title = getString(R.string.activity_create_task_title)
            setDisplayHomeAsUpEnabled(true)
        }

        // initExtras must run after the view model exists and before setupUI, because setupUI
        // reads whether a job is already set to decide if the job row is enabled.
        viewModel = ViewModelProviders.of(this).get(FOSCreateTaskViewModel::class.java)
        initExtras()
        setupUI()

        FOSCacheManager
                .getInstance()
                .screenManager.trackOnResume(uniqueIdentifier) {
                    getTaskTypes()
                    displayTaskInfo()
                }
    }

    override fun onResume() {
        super.onResume()

        // A newly attached LiveData observer receives the current value once it is active, so each
        // resume redraws the rows if the draft has a value. The pairing with onPause stops redraws
        // while the screen is in the background.
        viewModel.taskLiveData.observe(this, Observer { displayTaskInfo() })
    }

    override fun onPause() {
        super.onPause()

        viewModel.taskLiveData.removeObservers(this)
    }

    override fun onClick(view: View?) {
        // Compares the clicked view against each synthetic view reference; clicks from any other
        // view fall through and do nothing.
        when (view) {
            subjectView -> onEditSubjectClicked()
            descriptionView -> onEditDescriptionClicked()
            selectTypeView -> onEditTaskTypeClicked()
            selectJobView -> onEditSelectedJobClicked()
            createButton -> onCreateButtonClicked()
        }
    }

    private fun initExtras() {
        // Missing extras give null and a missing key gives 0; both cases return without setting a
        // job.
        val jobId = intent.extras?.getInt(EXTRA_JOB_ID, DEFAULT_MISSING_JOB_ID_VALUE)
        if (jobId == null || jobId == DEFAULT_MISSING_JOB_ID_VALUE) {
            return
        }

        // The job is written straight into the current draft object without setting the LiveData
        // value, so no observer fires; the row shows it when displayTaskInfo next runs. If the
        // draft is null, the found job is dropped.
        FOSCacheManager.getInstance().dataManager.getJobById(jobId)?.let {
            viewModel.taskLiveData.value?.job = it
        }
    }

    private fun setupUI() {
        val xmlAttrs = intArrayOf(
                android.R.attr.listDivider
        )

        val styledAttributes = obtainStyledAttributes(xmlAttrs)
        // Reads the theme's listDivider drawable at index 0 of the requested attributes; the
        // TypedArray is recycled right after because it must not be used once recycled.
        val listDivider = styledAttributes.getDrawable(0)
        styledAttributes.recycle()

        // View.background maps to setBackground, which needs API 16, so older versions use
        // setBackgroundDrawable. All four separators share the same drawable instance.
        if (Build.VERSION.SDK_INT >= 16) {
            viewSeparator1.background = listDivider
            viewSeparator2.background = listDivider
            viewSeparator3.background = listDivider
            viewSeparator4.background = listDivider
        } else {
            viewSeparator1.setBackgroundDrawable(listDivider)
            viewSeparator2.setBackgroundDrawable(listDivider)
            viewSeparator3.setBackgroundDrawable(listDivider)
            viewSeparator4.setBackgroundDrawable(listDivider)
        }

        // A job passed in through the extras cannot be changed
        selectJobView.apply {
            // Evaluated once here, so a job chosen later through the link screen leaves the row
            // enabled.
            isEnabled = viewModel.taskLiveData.value?.job == null
        }
        subjectView.apply {
            setOnClickListener(this@FOSCreateTaskActivity)
        }
        descriptionView.apply {
            setOnClickListener(this@FOSCreateTaskActivity)
        }
        selectTypeView.apply {
            setOnClickListener(this@FOSCreateTaskActivity)
        }
        selectJobView.apply {
            setOnClickListener(this@FOSCreateTaskActivity)
        }
        createButton.apply {
            setOnClickListener(this@FOSCreateTaskActivity)
        }
    }

    private fun onEditSubjectClicked() {
        showEditTextDialog(R.string.activity_create_task_subject, viewModel.taskLiveData.value?.subject, getString(R.string.activity_create_task_subject_hint),
                object : BFBaseDialog.OnEditTextDialogClick {
                    override fun onClick(dialogInterface: DialogInterface, whichButton: Int, text: String?) {

                        // Only the positive button saves; any other button leaves the subject
                        // unchanged, and a null text is passed on as is.
                        if (whichButton != DialogInterface.BUTTON_POSITIVE) {
                            return
                        }

                        viewModel.setTaskSubject(text)
                    }

                })
    }

    private fun onEditDescriptionClicked() {
        showEditTextDialog(R.string.activity_create_task_description, viewModel.taskLiveData.value?.description, getString(R.string.activity_create_task_description_hint),
                object : BFBaseDialog.OnEditTextDialogClick {
                    override fun onClick(dialogInterface: DialogInterface, whichButton: Int, text: String?) {

                        if (whichButton != DialogInterface.BUTTON_POSITIVE) {
                            return
                        }

                        // Same rule as the subject: only a positive click reaches the setter.
                        viewModel.setTaskDescription(text)
                    }

                })
    }

    private fun onEditTaskTypeClicked() {
        // Unnamed types are removed before the titles are built, so both lists have the same
        // length and order. For types [A, unnamed, B], jobTypes is [A, B], the titles are ["A",
        // "B"], and tapping row 1 selects B.
        val jobTypes = viewModel.taskTypesData.filter { it.name != null }
        val jobTypesTitles = jobTypes.mapNotNull { it.name }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, jobTypesTitles)

        BFBaseDialog.showList(this, R.string.activity_create_task_type,
                adapter, R.string.bfbase_dialog_question_button_neutral,
                DialogInterface.OnClickListener { _, itemIndex ->

                    if (itemIndex == DialogInterface.BUTTON_NEUTRAL) {
                        return@OnClickListener
                    }

                    // Reached only for list rows, because the neutral button reports a negative
                    // constant that returned above and would otherwise be out of range as an
                    // index.
                    jobTypes[itemIndex].apply {
                        viewModel.setTaskType(this)
                    }
                })
    }

    private fun onEditSelectedJobClicked() {
        // Only the selected job from the callback is used; its second argument is ignored.
        FOSCacheManager.getInstance().screenManager.showLinkJobToTaskActivity { job, _ ->
            viewModel.setTaskJob(job)
        }
    }

    private fun onCreateButtonClicked() {
        // The "createTask" key must match the hideLoading calls in both callbacks, or the loading
        // indicator stays visible.
        FOSCacheManager.getInstance().screenManager.showLoading("createTask", getString(R.string.textLoading))

        viewModel.sendTask(object : FOSServiceManager.OnDataReceivedListener<Void?> {
            override fun onSuccess(data: Void?) {
                FOSCacheManager.getInstance().screenManager.hideLoading("createTask")

                val returnIntent = Intent()
                returnIntent.putExtra(EXTRA_TASK_CREATED, true)
                // The caller gets RESULT_OK with EXTRA_TASK_CREATED set to true. On error the
                // activity stays open with the draft intact and shows an error dialog.
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            override fun onError(code: Int, message: String?) {
                FOSCacheManager.getInstance().screenManager.hideLoading("createTask")
                BFBaseDialog.showError(this@FOSCreateTaskActivity, message, null)
            }

        })
    }

    private fun showEditTextDialog(title: Int, text: String?, hint: String, onEditTextDialogClick: BFBaseDialog.OnEditTextDialogClick) {

        // Prefills the single-line text input with the current value and uses the shared positive
        // and negative button labels.
        BFBaseDialog.showEditTextInput(this, title, R.string.bfbase_dialog_dialog_button_positive,
                R.string.bfbase_dialog_question_button_negative, InputType.TYPE_CLASS_TEXT,
                text, hint, onEditTextDialogClick)
    }

    private fun displayTaskInfo() {
        subjectView.setData(getString(R.string.activity_create_task_subject), viewModel.taskLiveData.value?.subject,
                getString(R.string.activity_create_task_subject_hint), false)

        descriptionView.setData(getString(R.string.activity_create_task_description),
                viewModel.taskLiveData.value?.description, getString(R.string.activity_create_task_description_hint), false)

        // Finds the type whose id matches the draft's typeId. If none matches or no types are
        // loaded yet, the result is null and the row gets a null name.
        viewModel.taskTypesData.firstOrNull { it.id == viewModel.taskLiveData.value?.typeId }.apply {
            selectTypeView.setData(getString(R.string.activity_create_task_type), this?.name,
                    getString(R.string.activity_create_task_type_hint), true)
        }

        // Stays null when no job is linked, so the row gets no value. Otherwise it holds the first
        // postcode, the client name and the appointment date as DDMMYYYY, separated by <br/> tags.
        var jobInfo: String? = null
        viewModel.taskLiveData.value?.job?.let {
            val jobDate = FOSDateTimeUtils.getDateFromTimestamp(it.appTime)
            jobInfo = "${getString(R.string.fragment_job_details_info_client_address)}: ${FOSJobAddressesHelper.getFirstPostCode(it)}<br/>" +
                    "${getString(R.string.fragment_job_details_info_client_name)}: ${it.getClient()?.name}<br/>" +
                    FOSDateTimeUtils.getStringDDMMYYYY(jobDate)
        }
        selectJobView.setData(getString(R.string.activity_create_task_link_a_job), jobInfo,
                getString(R.string.activity_create_task_link_a_job_hint), true)

    }

    // In onCreate, displayTaskInfo runs right after this call without waiting for the request, and
    // success here only hides the loading indicator and triggers no redraw of the type row.
    private fun getTaskTypes() {
        FOSCacheManager.getInstance().screenManager.showLoading("getTaskTypes", getString(R.string.textLoading))

        viewModel.getTaskTypes(object : FOSServiceManager.OnDataReceivedListener<List<FOSTaskType>?> {
            override fun onSuccess(data: List<FOSTaskType>?) {
                FOSCacheManager.getInstance().screenManager.hideLoading("getTaskTypes")
            }

            override fun onError(code: Int, message: String?) {
                FOSCacheManager.getInstance().screenManager.hideLoading("getTaskTypes")
                BFBaseDialog.showError(this@FOSCreateTaskActivity, message, null)
            }

        })
    }
}
