/*
 * Binds the seven dashboard views from the inflated layout by id, checks each one against its
 * expected type, and sets them all to null on unbind. A missing id or a wrong view type makes the
 * findRequired lookups throw an exception that includes the field description. The target
 * reference is cleared first, so a second unbind throws IllegalStateException instead of running
 * twice.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.ui.template.widget.FOSWidgetView;

public class FOSDashboardFragment_ViewBinding implements Unbinder {
  private FOSDashboardFragment target;

  /**
   * The views are assigned directly to the fragment's fields, so those fields must stay accessible
   * from this class and cannot be private.
   */
  public FOSDashboardFragment_ViewBinding(FOSDashboardFragment target, View source) {
    this.target = target;

    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.btnJob = Utils.findRequiredViewAsType(source, R.id.btnJob, "field 'btnJob'", Button.class);
    target.emergencyWidgetView = Utils.findRequiredViewAsType(source, R.id.emergencyWidgetView, "field 'emergencyWidgetView'", FOSWidgetView.class);
    target.emergencyWidgetDividerView = Utils.findRequiredView(source, R.id.emergencyWidgetDividerView, "field 'emergencyWidgetDividerView'");
    target.notificationsWidgetView = Utils.findRequiredViewAsType(source, R.id.notificationsWidgetView, "field 'notificationsWidgetView'", FOSWidgetView.class);
    target.usefulAppsWidgetView = Utils.findRequiredViewAsType(source, R.id.usefulAppsWidgetView, "field 'usefulAppsWidgetView'", FOSWidgetView.class);
    target.usefulAppsWidgetDividerView = Utils.findRequiredView(source, R.id.usefulAppsWidgetDividerView, "field 'usefulAppsWidgetDividerView'");
  }

  @Override
  public void unbind() {
    FOSDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy, so any
    // code that touches them after unbind sees null.
    target.dateTextView = null;
    target.btnJob = null;
    target.emergencyWidgetView = null;
    target.emergencyWidgetDividerView = null;
    target.notificationsWidgetView = null;
    target.usefulAppsWidgetView = null;
    target.usefulAppsWidgetDividerView = null;
  }
}
