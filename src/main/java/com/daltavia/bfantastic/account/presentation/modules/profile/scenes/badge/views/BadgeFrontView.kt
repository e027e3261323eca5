/*
 * Custom frame that inflates the badge front layout into itself and fills its avatar, name, type,
 * rating and two chip groups from the values passed to configure. Every constructor inflates the
 * layout, so the child lookups in configure and in the two listener setters find their views from
 * construction on. The listener properties forward straight to the skills and compliments chip
 * groups.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.mireria.core.presentation.controls.chips.ChipContainerView
import app.mireria.core.presentation.controls.chips.ChipGroupView
import app.mireria.core.presentation.controls.chips.item.ChipItem

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.views.rating.RatingView
import com.daltavia.bfantastic.app.application.utils.transformation.FOSCircleTransform
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView
import com.squareup.picasso.Picasso

class BadgeFrontView : FrameLayout {

    /**
     * Assigning a value forwards the listener to the skills chip group; the null default is not
     * routed through this setter.
     */
    var onSkillClickListener: ChipContainerView.OnChipItemClickListener? = null
        set(value) {
            findViewById<ChipGroupView>(R.id.skillsChipContainerView).setOnChipClickListener(value)
        }

    var onComplimentClickListener: ChipContainerView.OnChipItemClickListener? = null
        set(value) {
            findViewById<ChipGroupView>(R.id.complimentsChipContainerView).setOnChipClickListener(value)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?)
            : this(context, attributes, 0)

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflating with this as the root attaches the layout's children directly to this frame.
        inflate(context, R.layout.view_badge_front, this)
    }

    @Suppress("LongParameterList")
    fun configure(avatarURL: String?,
                  name: String?,
                  type: String?,
                  rating: Double?,
                  skills: List<ChipItem>?,
                  compliments: List<ChipItem>?) {

        val profileImageView: AppCompatImageView = findViewById(R.id.profileImageView)
        // The avatar is clipped to a circle, and ic_profile shows while the image loads or when
        // avatarURL is null.
        Picasso.get()
            .load(avatarURL)
            .placeholder(R.drawable.ic_profile)
            .transform(FOSCircleTransform())
            .into(profileImageView)

        val nameTextView: FOSTextView = findViewById(R.id.nameTextView)
        nameTextView.text = name

        val typeTextView: AppCompatTextView = findViewById(R.id.typeTextView)
        typeTextView.text = type

        // A null rating is drawn as 0.0, which leaves every star empty.
        findViewById<RatingView>(R.id.ratingView).setRating(rating ?: 0.0)

        findViewById<ChipGroupView>(R.id.skillsChipContainerView).setChipItems(skills)

        findViewById<ChipGroupView>(R.id.complimentsChipContainerView).setChipItems(compliments)
    }

}
