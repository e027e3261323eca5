/*
 * Shows a checklist in a dialog whose content is a RecyclerView filling the dialog's height, with
 * a send button and an optional negative button. The base dialog gets its title, content view,
 * button titles and click listener through the overridden getters. The RecyclerView is created
 * once in the constructor, so an adapter set at any time appears in it, and the scroll helpers act
 * on its LinearLayoutManager.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

public class FOSChecklistDialog extends BFBaseDialog
{
    private final String m_dialogTitle;
    private final String m_dialogPositiveButton;
    private DialogInterface.OnClickListener m_dialogClickListener;
    private String m_dialogNegativeButton;

    /**
     * This field is public so callers can reach the list directly. Its layout manager is always
     * the LinearLayoutManager set below, which the casts in this class rely on.
     */
    public final RecyclerView m_recyclerView;

    public FOSChecklistDialog(Context context, String dialogTitle)
    {
        super(context, com.daltavia.bfantastic.R.style.AppBaseTheme_Dialog_Checklist);

        m_dialogTitle = dialogTitle;
        m_dialogPositiveButton = context.getString(R.string.checklists_send);

        m_recyclerView = new RecyclerView(context);
        m_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        m_recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setChecklistAdapter(FOSChecklistAdapter checklistAdapter)
    {
        m_recyclerView.setAdapter(checklistAdapter);
    }

    public void scrollToPosition(int position)
    {
        m_recyclerView.scrollToPosition(position);
    }

    public void scrollToPositionAndOffset(int position, int offset)
    {
        ((LinearLayoutManager) m_recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                position,
                offset);
    }

    public LinearLayoutManager getLayoutManager()
    {
        return (LinearLayoutManager) m_recyclerView.getLayoutManager();
    }

    public void setDialogClickListener(DialogInterface.OnClickListener dialogClickListener)
    {
        m_dialogClickListener = dialogClickListener;
    }

    public void setNegativeButton(String m_dialogNegativeButton)
    {
        // Stays null unless this is called, and then getNegativeButtonTitle returns null.
        this.m_dialogNegativeButton = m_dialogNegativeButton;
    }

    @Override
    protected View setupTitleLayout(String title)
    {
        // The title layout's root must be an FOSTextView for this cast to work. Because it is
        // inflated without a parent, the root's layout attributes are not applied here.
        FOSTextView dialogTitleTextView = (FOSTextView) LayoutInflater.from(getContext()).inflate(R.layout.bf_base_dialog_title_layout_checklist, null);
        dialogTitleTextView.setText(title);
        return dialogTitleTextView;
    }

    @Override
    public void show()
    {
        super.show();

        // parentPanel is looked up only after super.show, once the alert dialog's views exist.
        // Setting its height to MATCH_PARENT makes the dialog take the full window height; the
        // cast requires its layout params to be FrameLayout params.
        View parentPanel = m_alertDialog.findViewById(R.id.parentPanel);

        if (parentPanel != null)
        {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentPanel.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            parentPanel.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hide()
    {
        super.hide();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    @Override
    protected String getTitle()
    {
        return m_dialogTitle;
    }

    @Override
    protected View getCustomContent()
    {
        return m_recyclerView;
    }

    @Override
    protected String getPositiveButtonTitle()
    {
        return m_dialogPositiveButton;
    }

    @Override
    protected String getNegativeButtonTitle()
    {
        return m_dialogNegativeButton;
    }

    @Override
    protected DialogInterface.OnClickListener getClickListener()
    {
        // Null until setDialogClickListener is called.
        return m_dialogClickListener;
    }
}
