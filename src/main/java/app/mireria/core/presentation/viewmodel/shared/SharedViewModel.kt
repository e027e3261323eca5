/*
 * Holds two queues shared between fragments: results addressed to a fragment key, and notices that
 * the fragment with a given key and request code was removed. Senders append entries through the
 * send methods. Receivers observe the LiveData lists and then remove each handled entry through
 * the matching consume method, so an entry stays in the list until it is consumed. Each change
 * copies the current list, edits the copy and sets the copy as the new value, so observers are
 * always handed a fresh list.
 */
package app.mireria.core.presentation.viewmodel.shared

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult

class SharedViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    private val _fragmentResults: MutableLiveData<List<FragmentResultsData>> = MutableLiveData()
    val fragmentResults: LiveData<List<FragmentResultsData>>
        get() = _fragmentResults
    private val _fragmentRemoved: MutableLiveData<List<FragmentRemovedData>> = MutableLiveData()
    val fragmentRemoved: LiveData<List<FragmentRemovedData>>
        get() = _fragmentRemoved

    /**
     * Seeds both lists with empty values. Without this, the values start as null, every safe call
     * below yields null, and every send would be silently dropped.
     */
    init {
        val tempFragmentResults: MutableList<FragmentResultsData> = mutableListOf()
        _fragmentResults.value = tempFragmentResults

        val tempFragmentRemoved: MutableList<FragmentRemovedData> = mutableListOf()
        _fragmentRemoved.value = tempFragmentRemoved
    }


    /**
     * Queues a result for the fragment identified by [fragmentKey]; observers of [fragmentResults]
     * receive it and remove it again through [consumeFragmentResult].
     */
    fun sendResultToFragment(fragmentKey: String, result: ViewModelResult) {
        val fragmentResultsData = FragmentResultsData(fragmentKey, result)
        // Copying the list rather than editing it in place gives observers a distinct list on each
        // change. Setting the value must happen on the main thread.
        val oldList: MutableList<FragmentResultsData>? = _fragmentResults.value?.toMutableList()
        oldList?.add(fragmentResultsData)
        _fragmentResults.value = oldList
    }

    fun sendFragmentRemovedToDelegate(fragmentKey: String, requestCode: Int) {
        val fragmentRemovedData = FragmentRemovedData(fragmentKey, requestCode)
        val oldList: MutableList<FragmentRemovedData>? = _fragmentRemoved.value?.toMutableList()
        oldList?.add(fragmentRemovedData)
        _fragmentRemoved.value = oldList
    }

    fun consumeFragmentResult(element: FragmentResultsData?) {
        val oldList: MutableList<FragmentResultsData>? = _fragmentResults.value?.toMutableList()
        // FragmentResultsData is a plain class, so remove matches by reference. Only the same
        // instance observed from fragmentResults is removed; a new instance with equal fields
        // leaves the list unchanged.
        oldList?.remove(element)
        _fragmentResults.value = oldList

    }

    fun consumeFragmentRemoved(element: FragmentRemovedData?) {
        val oldList: MutableList<FragmentRemovedData>? = _fragmentRemoved.value?.toMutableList()
        oldList?.remove(element)
        _fragmentRemoved.value = oldList
    }

    class FragmentResultsData(val fragmentKey: String, val result: ViewModelResult?)
    class FragmentRemovedData(val fragmentKey: String, val requestCode: Int)

}
