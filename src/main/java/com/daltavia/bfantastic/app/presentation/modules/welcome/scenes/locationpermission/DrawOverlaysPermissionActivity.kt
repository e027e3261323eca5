/*
 * Reuses the runtime permissions layout as a screen asking for the permission to draw over other
 * apps. It hides the unused views, fills the title and description with overlay-permission text,
 * and has the button start the screen manager's overlay settings flow. The activity closes only
 * when that flow reports true; a false result leaves it open so the user can try again. newIntent
 * builds the explicit intent used to launch it.
 */
package com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView

class DrawOverlaysPermissionActivity : FOSBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below, which look up views from this layout.
        setContentView(R.layout.activity_permissions)
        // The layout also holds the runtime permissions screen's list and button, which this screen does not use.
        findViewById<View>(R.id.tv_permissions_description).visibility = View.GONE
        findViewById<View>(R.id.btn_enable_location_services).visibility = View.GONE
        findViewById<FOSTextView>(R.id.permissionsTextView).setText(R.string.permission_system_alert)
        findViewById<FOSTextView>(R.id.descriptionTextView).setText(R.string.permission_system_alert_description)
        findViewById<FOSButton>(R.id.ctaButton).setOnClickListener {
            FOSCacheManager.getInstance().screenManager.showManageOverlayPermissionSettings(object : FOSOnProcessCompletedListener<Boolean> {
                override fun onProcessCompleted(result: Boolean, err: String?) {
                    // The error string is ignored; only the boolean decides whether the screen
                    // closes.
                    if (result) {
                        finish()
                    }
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, DrawOverlaysPermissionActivity::class.java)
    }
}
