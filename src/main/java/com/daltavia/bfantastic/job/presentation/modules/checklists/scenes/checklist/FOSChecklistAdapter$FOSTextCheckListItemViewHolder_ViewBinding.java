/*
 * Binds the text holder's et_text field to two callbacks: focus changes go to onFocusChanged with
 * the view and the focus flag, and each text change goes to onInputTextChanged. Both listeners are
 * kept in fields so unbind can detach them from the same view before the parent binding clears the
 * shared fields.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.FOSCheckListItemViewHolder_ViewBinding;

public class FOSChecklistAdapter$FOSTextCheckListItemViewHolder_ViewBinding extends FOSCheckListItemViewHolder_ViewBinding {
  private FOSChecklistAdapter.FOSTextCheckListItemViewHolder target;

  /**
   * The bound view, stored so unbind can remove both listeners from it.
   */
  private View view7f090176;

  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view7f090176TextWatcher;

  public FOSChecklistAdapter$FOSTextCheckListItemViewHolder_ViewBinding(
      final FOSChecklistAdapter.FOSTextCheckListItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup is shared by the field and both handlers; the description lists all three in the
    // error raised if et_text is missing.
    view = Utils.findRequiredView(source, R.id.et_text, "field 'editText', method 'onFocusChanged', and method 'onInputTextChanged'");
    target.editText = Utils.castView(view, R.id.et_text, "field 'editText'", EditText.class);
    view7f090176 = view;
    // Focus gain and loss are both forwarded; the holder decides what each means.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view7f090176TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged();
      }

      // Only onTextChanged is used; the other two callbacks are left empty.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090176TextWatcher);
  }

  @Override
  public void unbind() {
    FOSChecklistAdapter.FOSTextCheckListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    // Both listeners come off the view before it is forgotten; otherwise the view would keep
    // calling into the holder after unbind.
    view7f090176.setOnFocusChangeListener(null);
    ((TextView) view7f090176).removeTextChangedListener(view7f090176TextWatcher);
    view7f090176TextWatcher = null;
    view7f090176 = null;

    super.unbind();
  }
}
