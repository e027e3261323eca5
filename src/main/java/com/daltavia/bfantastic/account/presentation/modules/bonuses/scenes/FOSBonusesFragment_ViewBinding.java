/*
 * Connects an already inflated bonuses view to a FOSBonusesFragment. The constructor looks up four
 * views by id and stores them in the fragment's fields, and unbind later sets those fields back to
 * null; unbind may run once only.
 */
package com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSBonusesFragment_ViewBinding implements Unbinder {
  private FOSBonusesFragment target;

  public FOSBonusesFragment_ViewBinding(FOSBonusesFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the
    // requested class, so a renamed or retyped layout view shows up here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_upsells, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_upsells, "field 'mEmptyTextView'", TextView.class);
    target.mBonusTextView = Utils.findRequiredViewAsType(source, R.id.bonus_to_get, "field 'mBonusTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_bonuses, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FOSBonusesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyTextView = null;
    target.mBonusTextView = null;
    target.mSwipeRefreshLayout = null;
  }
}
