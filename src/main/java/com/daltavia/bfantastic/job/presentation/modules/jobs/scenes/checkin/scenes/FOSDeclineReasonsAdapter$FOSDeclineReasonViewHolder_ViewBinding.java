/*
 * Connects a decline-reason row holder to its layout. The constructor finds the required
 * text_view_content view, stores it as the holder's titleTextView and routes its clicks to
 * onTextViewClicked. unbind undoes both, and it can run only once per binding.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSDeclineReasonsAdapter$FOSDeclineReasonViewHolder_ViewBinding implements Unbinder {
    private FOSDeclineReasonsAdapter.FOSDeclineReasonViewHolder target;

    private View view2131297190;

    public FOSDeclineReasonsAdapter$FOSDeclineReasonViewHolder_ViewBinding(final FOSDeclineReasonsAdapter.FOSDeclineReasonViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_view_content, "field 'titleTextView' and method 'onTextViewClicked'");
        target.titleTextView = Utils.castView(view, R.id.text_view_content, "field 'titleTextView'", TextView.class);
        view2131297190 = view;
        // ButterKnife's debouncing listener drops a click that follows another too closely, so one
        // tap cannot fire onTextViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FOSDeclineReasonsAdapter.FOSDeclineReasonViewHolder target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;

        // Detaching the listener lets the view drop the reference to the holder that the anonymous
        // listener captured.
        view2131297190.setOnClickListener(null);
        view2131297190 = null;
    }
}
