/*
 * A FrameLayout banner that inflates its own layout and shows a chat prompt driven by two LiveData
 * streams from a ChatNowBannerViewModel. setViewModel moves both observers to the new view model.
 * Chat data fills the title, button text and icon. State data switches between an expanded card, a
 * collapsed card or a faded-out banner. Taps on the close button and the button layout go to
 * whichever view model is set at the moment of the tap. The view starts transparent and gone, and
 * it only appears once an Expanded or Collapsed state arrives.
 */
package com.daltavia.bfantastic.app.presentation.views.chatnow

import android.animation.Animator
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.models.chatnow.ChatNow
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges.FOSAnimatorListener
import com.squareup.picasso.Picasso

class ChatNowBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setViewModel is called, so taps before then do nothing.
     */
    private var viewModel: ChatNowBannerViewModel? = null

    /**
     * A null emission is ignored, so the banner keeps the content it already shows.
     */
    private val observerChatNow = object : Observer<ChatNow?> {
        override fun onChanged(chatNow: ChatNow?) {
            chatNow ?: return

            findViewById<FOSTextView>(R.id.titleTextView)
                    .text = chatNow.title
            findViewById<FOSTextView>(R.id.buttonTextView)
                    .text = chatNow.button?.text

            // With no button, the whole button layout is hidden. Otherwise the icon comes from the
            // first source that is set: a remote URL, then a drawable named after the icon, then
            // no image at all.
            if (chatNow.button != null) {
                findViewById<LinearLayoutCompat>(R.id.buttonLayout).visibility = View.VISIBLE
                val iconUrl = chatNow.button?.icon?.url
                val iconName = chatNow.button?.icon?.name
                // Picasso loads the URL asynchronously, so the image appears after the fetch
                // completes.
                if (!iconUrl.isNullOrEmpty()) {
                    Picasso.get()
                            .load(iconUrl)
                            .into(findViewById<AppCompatImageView>(R.id.buttonImageView))
                } else if (!iconName.isNullOrEmpty()) {
                    // The drawable is looked up by the name "ic_" plus the icon name, so the icon
                    // name "chat" looks for ic_chat.
                    val resId = FOSUtils.getResId(String.format("ic_%s", iconName), R.drawable::class.java)
                    if (resId != null) {
                        findViewById<AppCompatImageView>(R.id.buttonImageView)
                                .setImageResource(resId)
                    } else {
                        // The image is cleared here so that an icon from an earlier emission does
                        // not stay on screen when the lookup finds nothing.
                        findViewById<AppCompatImageView>(R.id.buttonImageView)
                                .setImageDrawable(null)
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.buttonImageView)
                            .setImageDrawable(null)
                }
            } else {
                findViewById<LinearLayoutCompat>(R.id.buttonLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Each state sets every child property that the other states change, so a switch between
     * Expanded and Collapsed fully replaces the previous look.
     */
    private val observerState = object : Observer<ChatNowBannerViewModel.State?> {
        override fun onChanged(state: ChatNowBannerViewModel.State?) {
            state ?: return
            when (state) {
                ChatNowBannerViewModel.State.Expanded -> {
                    // The fade starts at once, and the layout changes below are made while it
                    // runs.
                    showOrHideBanner(true)
                    findViewById<FOSTextView>(R.id.titleTextView)
                            .visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.closeButton)
                            .visibility = View.VISIBLE
                    findViewById<FOSTextView>(R.id.buttonTextView)
                            .visibility = View.VISIBLE
                    findViewById<LinearLayoutCompat>(R.id.dataContentView)
                            .setPadding(
                                    resources.getDimension(R.dimen.chat_now_banner_content_expanded_padding_horizontal).toInt(),
                                    resources.getDimension(R.dimen.chat_now_banner_content_expanded_padding_vertical).toInt(),
                                    resources.getDimension(R.dimen.chat_now_banner_content_expanded_padding_horizontal).toInt(),
                                    resources.getDimension(R.dimen.chat_now_banner_content_expanded_padding_vertical).toInt()
                            )
                    findViewById<CardView>(R.id.cardView)
                            .radius = resources.getDimension(R.dimen.chat_now_banner_card_expanded_corner_radius)
                    (findViewById<CardView>(R.id.cardView).layoutParams as? LayoutParams)?.gravity = Gravity.CENTER
                    // Assigning the params back through setLayoutParams requests a layout, so the
                    // card moves to the new gravity.
                    findViewById<CardView>(R.id.cardView).layoutParams = (findViewById<CardView>(R.id.cardView).layoutParams as? LayoutParams)
                }
                ChatNowBannerViewModel.State.Collapsed -> {
                    showOrHideBanner(true)
                    findViewById<FOSTextView>(R.id.titleTextView)
                            .visibility = View.GONE
                    findViewById<FrameLayout>(R.id.closeButton)
                            .visibility = View.GONE
                    findViewById<FOSTextView>(R.id.buttonTextView)
                            .visibility = View.GONE
                    findViewById<LinearLayoutCompat>(R.id.dataContentView)
                            .setPadding(
                                    resources.getDimension(R.dimen.chat_now_banner_content_collapsed_padding_horizontal).toInt(),
                                    resources.getDimension(R.dimen.chat_now_banner_content_collapsed_padding_vertical).toInt(),
                                    resources.getDimension(R.dimen.chat_now_banner_content_collapsed_padding_horizontal).toInt(),
                                    resources.getDimension(R.dimen.chat_now_banner_content_collapsed_padding_vertical).toInt()
                            )
                    findViewById<CardView>(R.id.cardView)
                            .radius = resources.getDimension(R.dimen.chat_now_banner_card_collapsed_corner_radius)
                    (findViewById<CardView>(R.id.cardView).layoutParams as? LayoutParams)?.gravity = Gravity.END
                    findViewById<CardView>(R.id.cardView).layoutParams = (findViewById<CardView>(R.id.cardView).layoutParams as? LayoutParams)
                }
                ChatNowBannerViewModel.State.Closed -> {
                    // The close state only fades the banner out and leaves its content and layout
                    // as they were.
                    showOrHideBanner(false)
                }
            }
        }
    }

    init {
        commonInit()
    }

    private fun commonInit() {
        // The view starts fully transparent, so the first show fades it in from zero.
        alpha = 0f
        visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only when this view comes from XML, so a view built in code never
        // inflates these children. The observers and listeners look these children up, so they
        // depend on this step having run.
        inflate(context, R.layout.view_chat_now_banner, this)

        // layoutTransition is null unless one was set, for example through animateLayoutChanges.
        // When one exists, size changes between expanded and collapsed are animated.
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        findViewById<FrameLayout>(R.id.closeButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel?.onCloseButtonTapped()
            }
        })
        findViewById<LinearLayoutCompat>(R.id.buttonLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel?.onActionButtonTapped()
            }
        })
    }

    //region Public functions
    fun setViewModel(lifecycleOwner: LifecycleOwner, viewModel: ChatNowBannerViewModel) {
        // The observers are removed from the old view model first, so its LiveData stop updating
        // this view after the switch.
        this.viewModel?.chatNowViewData?.removeObserver(observerChatNow)
        this.viewModel?.stateViewData?.removeObserver(observerState)
        this.viewModel = viewModel
        // LiveData delivers its latest value once the owner is active, so the banner catches up
        // with the current chat and state at once.
        this.viewModel?.chatNowViewData?.observe(lifecycleOwner, observerChatNow)
        this.viewModel?.stateViewData?.observe(lifecycleOwner, observerState)
    }
    //endregion

    //region Private functions
    private fun showOrHideBanner(show: Boolean) {
        // Each call replaces the animator listener, so the most recent show or hide decides the
        // final visibility.
        animate().alpha(if (show) 1.0f else 0.0f)
                .setListener(object : FOSAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The view is made visible at the start of the fade, so a fade-in can be
                        // seen.
                        visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The view is set to gone only after a fade-out has finished, so while
                        // hidden it takes no layout space.
                        if (!show) visibility = View.GONE
                    }
                })
                .duration = 300
    }
    //endregion
}
