/*
 * Shows a centred title followed by one button per language from PickLanguageViewModel, and passes
 * taps back to that view model. The view model is built by a factory from the application, this
 * fragment's uniqueKey, a SavedStateHandle and the system repository. Each emission of
 * pickLanguageLiveData rebuilds the adapter from scratch, title first and then the buttons. Tapped
 * adapter positions are converted to language indices before they reach the view model.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mireria.core.extensions.application
import app.mireria.core.presentation.adapter.BaseRecyclerAdapter
import app.mireria.core.presentation.adapter.items.ButtonItem
import app.mireria.core.presentation.adapter.items.ItemMargin
import app.mireria.core.presentation.adapter.items.TextItem
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider

class PickLanguageFragment : BaseFragment<PickLanguageViewModel>(),
    BaseRecyclerAdapter.ItemClickListener {

    companion object {
        fun newInstance(): PickLanguageFragment {
            return PickLanguageFragment()
        }
    }

    override fun provideViewModelClass(): Class<PickLanguageViewModel> {
        return PickLanguageViewModel::class.java
    }

    override fun provideViewModelFactory(): ViewModelFactory<PickLanguageViewModel> {
        // The lambda's argument becomes the view model's savedStateHandle. The view model's init
        // checks isRestored() on it to avoid loading twice.
        return ViewModelFactory(this) {
            PickLanguageViewModel(
                application = application(),
                fragmentKey = uniqueKey,
                savedStateHandle = it,
                systemRepository = RepositoryProvider.provideSystemRepository()
            )
        }
    }

    /**
     * A new adapter is assigned in every onViewCreated, so a recreated view never reuses items
     * from an earlier one.
     */
    private lateinit var adapter: BaseRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pick_language, container, false)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.adapter = BaseRecyclerAdapter(requireContext())
        // This fragment receives item taps itself through onItemClick.
        this.adapter.setItemClickListener(this)

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = this.adapter

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime. Clearing the
        // adapter at the start of each emission stops items from piling up when the data is
        // emitted again.
        viewModel.pickLanguageLiveData.observe(viewLifecycleOwner, { viewData ->
            adapter.clear()

            // The title is always item 0. It has only a bottom margin, taken from a dimension
            // resource.
            adapter.addItem(TextItem(
                ItemMargin(
                    0,
                    0,
                    0,
                    resources.getDimension(R.dimen.activity_login_language_button_margin_bottom).toInt()
                ),
                null
            ).apply {
                text = viewData.title
                textGravity = Gravity.CENTER
                textAppearanceStyleRes = R.style.AppThemeV2_Title
            })

            // When languages is null, return@observe exits early and only the title remains. With
            // three languages the adapter holds four items: the title at 0 and buttons at 1 to 3.
            adapter.addItems(viewData.languages?.map { languageViewData ->
                ButtonItem(
                    requireContext(),
                    R.style.LanguageActionButton,
                    ItemMargin(
                        resources.getDimension(R.dimen.activity_login_language_button_margin_horizontal).toInt(),
                        resources.getDimension(R.dimen.activity_login_language_button_margin_top).toInt(),
                        resources.getDimension(R.dimen.activity_login_language_button_margin_horizontal).toInt(),
                        0
                    ),
                    null
                ).apply {
                    text = languageViewData.title
                    gravity = Gravity.CENTER
                }
            } ?: return@observe)
        })
    }

    /**
     * For example, tapping position 2 sends index 1, the second language. Tapping the title sends
     * -1, which onLanguageSelected ignores through getOrNull.
     */
    override fun onItemClick(itemPosition: Int) {
        // The first adapter item is the title, so language indices are shifted by one
        viewModel.onLanguageSelected(itemPosition - 1)
    }
}
