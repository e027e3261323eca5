/*
 * Shows a progress dialog with no title bar and no dimming, inflated from dialog_progress, with an
 * optional title, message and percentage line. The child views are looked up once in the
 * constructor. The LOADING style hides the percentage. The PROGRESS style shows it and resets it
 * to 0%. Every public setter returns the dialog, so calls can be chained before showDialog.
 */
package app.mireria.core.legacy.views.progress;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mireria.core.R;

import java.util.Locale;

public class FOSProgressDialog extends Dialog {

    private final TextView m_titleTextView;
    private final TextView m_messageTextView;
    private final TextView m_progressTextView;
    private final LinearLayout m_contentView;

    /**
     * LOADING is the default, so the percentage starts hidden.
     */
    private FOSProgressCircleViewStyle mStyle = FOSProgressCircleViewStyle.LOADING;

    public enum FOSProgressCircleViewStyle
    {
        LOADING, PROGRESS
    }

    public FOSProgressDialog(Context context)
    {
        super(context);

        // This must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null)
        {
            dialogWindow.setWindowAnimations(R.style.DialogAnimation);
            // A dim amount of 0 leaves the screen behind the dialog at full brightness.
            dialogWindow.setDimAmount(0);
        }

        setContentView(R.layout.dialog_progress);
        m_contentView = findViewById(R.id.content);
        m_titleTextView = findViewById(R.id.tv_title);
        m_progressTextView = findViewById(R.id.tv_progress);
        m_messageTextView = findViewById(R.id.tv_message);

        setupStyle();
    }

    public static FOSProgressDialog newInstance(Context context)
    {
        return new FOSProgressDialog(context);
    }

    /**
     * Visibility is changed only on a real change. Switching to PROGRESS resets the text to 0%
     * only when it was hidden, so asking for PROGRESS again keeps the current percentage.
     */
    private void setupStyle()
    {
        switch (mStyle)
        {
            case LOADING:
            {
                if (m_progressTextView.getVisibility() == View.VISIBLE)
                    m_progressTextView.setVisibility(View.GONE);
                break;
            }
            case PROGRESS:
            {
                if (m_progressTextView.getVisibility() == View.GONE) {
                    m_progressTextView.setVisibility(View.VISIBLE);
                    setDialogProgress(0);
                }
                break;
            }
        }
    }

    public FOSProgressDialog setDialogStyle(FOSProgressCircleViewStyle style)
    {
        mStyle = style;
        setupStyle();
        return this;
    }

    public FOSProgressDialog setDialogTitle(CharSequence title)
    {
        // Null or empty text hides the title, so no blank line takes up space.
        if (TextUtils.isEmpty(title))
            m_titleTextView.setVisibility(View.GONE);
        else
            m_titleTextView.setVisibility(View.VISIBLE);

        m_titleTextView.setText(title);

        return this;
    }

    public FOSProgressDialog setDialogMessage(CharSequence message)
    {

        // The message follows the same rule as the title: null or empty text hides it.
        boolean hasMessage = !TextUtils.isEmpty(message);

        if (hasMessage)
            m_messageTextView.setVisibility(View.VISIBLE);
        else
            m_messageTextView.setVisibility(View.GONE);

        m_messageTextView.setText(message);

        return this;
    }

    public FOSProgressDialog showDialog()
    {
        // Any exception from show() is printed and swallowed, so the caller gets the dialog back
        // either way.
        try
        {
            show();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        return this;
    }

    public FOSProgressDialog setDialogProgress(int progress)
    {
        // The value is clamped to 0–100 before formatting: -5 shows "0%", 150 shows "100%" and 42
        // shows "42%". Locale.US keeps the digits ASCII.
        progress = Math.min(Math.max(0, progress), 100);
        m_progressTextView.setText(String.format(Locale.US, "%d%%", progress));

        return this;
    }

    public FOSProgressDialog setDialogCancelable(boolean cancelable)
    {
        // One flag controls both the back key and a touch outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        return this;
    }

    public FOSProgressDialog setMaxWidth()
    {
        setWidth(getMaxWidth());
        return this;
    }

    private void setWidth(int width)
    {
        // The content view's existing layout params are changed and set again, so the new width
        // takes effect on the next layout.
        ViewGroup.LayoutParams layout = m_contentView.getLayoutParams();
        layout.width = width;

        m_contentView.setLayoutParams(layout);
    }

    private int getMaxWidth()
    {
        // The division happens before the multiplication, so 1080px gives 810 and 1081px also
        // gives 810.
        return (getContext().getResources().getDisplayMetrics().widthPixels / 4) * 3;
    }

}
