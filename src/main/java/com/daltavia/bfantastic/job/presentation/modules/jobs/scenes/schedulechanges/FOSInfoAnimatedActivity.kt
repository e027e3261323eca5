/*
 * Info screen that shows a title, a description, an animated change view and up to two buttons,
 * then finishes with a result. Callers build the launch intent with getStartingIntent, and
 * onCreate reads its extras back under the same keys. The OK button returns RESULT_OK and the
 * optional CTA button returns RESULT_FIRST_USER, so the caller can tell them apart.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView

class FOSInfoAnimatedActivity : FOSBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_info_animated)
        val title = intent.getStringExtra(EXTRA_TITLE)
        val description = intent.getStringExtra(EXTRA_DESCRIPTION)
        // The type extra must be present, as getStartingIntent always sets it; if it is missing,
        // this non-null cast throws.
        val type = intent.getSerializableExtra(EXTRA_CHANGE_TYPE) as FOSJobChangesAnimatedView.Type
        val ctaText = intent.getStringExtra(EXTRA_CTA_TEXT)

        findViewById<FOSTextView>(R.id.titleTextView).text = title
        findViewById<FOSTextView>(R.id.descriptionTextView).text = description

        // Posting defers building the animated view until after onCreate returns and the layout is
        // attached; the view is centred, at full width and wrapped height.
        findViewById<FrameLayout>(R.id.contentView).post {
            val contentView = FOSJobChangesAnimatedView.createJobChangeView(this, type)
            val contentLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
            contentLayoutParams.gravity = Gravity.CENTER
            findViewById<FrameLayout>(R.id.contentView).addView(contentView, contentLayoutParams)
        }

        // The CTA button shows only for non-empty text: null or "" hides it, while "Retry" shows
        // it.
        findViewById<FOSButton>(R.id.ctaButton).visibility = if (ctaText.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<FOSButton>(R.id.ctaButton).text = ctaText

        findViewById<FOSButton>(R.id.ctaButton).setOnClickListener {
            setResult(RESULT_FIRST_USER)
            finish()
        }

        findViewById<FOSButton>(R.id.okButton).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {

        /**
         * These keys must match the ones read in onCreate; a null title, description or CTA text
         * is stored as a null extra.
         */
        fun getStartingIntent(context: Context, title: String?, description: String?, type: FOSJobChangesAnimatedView.Type, ctaText: String?): Intent {
            val intent = Intent(context, FOSInfoAnimatedActivity::class.java)

            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_DESCRIPTION, description)
            intent.putExtra(EXTRA_CHANGE_TYPE, type)
            intent.putExtra(EXTRA_CTA_TEXT, ctaText)
            return intent
        }

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DESCRIPTION = "description"
        private const val EXTRA_CHANGE_TYPE = "type"
        private const val EXTRA_CTA_TEXT = "ctaText"

    }
}
