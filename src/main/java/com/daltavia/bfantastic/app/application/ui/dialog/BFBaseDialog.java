/*
 * Builds and shows themed AppCompat AlertDialogs in two ways: a subclass overrides the nullable
 * hook methods and calls show(), or a caller uses the static helpers for messages, errors,
 * questions, lists, single or multi choice, text input and video link content. Every path creates
 * an AlertDialog.Builder with a dialog style, makes the dialog non-cancelable, shows it, logs a
 * dialog event through FOSLoggingManager, and then calls setupButtonsLayout to remove the
 * button-bar spacer and stretch the buttons to full width. Resource-id overloads resolve their
 * strings and delegate to String overloads, and most of them first check isValidContext. An
 * instance keeps its builder and the dialog from its last show(), which hide, dismiss and the
 * positive-button setters act on.
 */
package com.daltavia.bfantastic.app.application.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.presentation.views.linkpreview.FOSVideoLinkView;
import com.daltavia.bfantastic.app.presentation.views.linkpreview.OnVideoPreviewClickListener;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

public abstract class BFBaseDialog {

    /**
     * Sentinel that the int showQuestion overloads pass as neutralTextId. The private overload
     * turns it, or any id that is not positive, into a null neutral label, so no neutral button is
     * added.
     */
    private static final int NO_NEUTRAL_BUTTON = -1;
    /**
     * Context that show() uses to build the FrameLayout; the constructor gives the same context to
     * the builder.
     */
    private final Context m_context;

    /**
     * Created once in the constructor with the chosen style. Each call to show() configures this
     * same builder again and shows a new dialog from it.
     */
    private final AlertDialog.Builder m_dialogBuilder;
    /**
     * Null until show() runs. hide, dismiss, setButtonEnabled and setButtonText do nothing while
     * it is null. It is protected so subclasses can reach the shown dialog.
     */
    protected AlertDialog m_alertDialog;

    /**
     * Hook for show(): a non-null title makes it add a custom title view, and null leaves the
     * title out entirely.
     */
    @Nullable protected String getTitle() {
        return null;
    }

    /**
     * Lets a subclass build its own title view. Returning null makes show() fall back to the
     * static inflated FOSTextView title.
     */
    @Nullable protected View setupTitleLayout(final String title) {
        return null;
    }

    /**
     * Button label hooks. show() hands each label to the builder together with getClickListener(),
     * so a single listener handles all three buttons and tells them apart by the which argument.
     */
    @Nullable protected String getPositiveButtonTitle() {
        return null;
    }

    @Nullable protected String getNegativeButtonTitle() {
        return null;
    }

    @Nullable protected String getNeutralButtonTitle() {
        return null;
    }

    /**
     * A subclass that calls show() must return a non-null view here. show() gives it MATCH_PARENT
     * layout params and wraps it in the FrameLayout that becomes the dialog body.
     */
    @Nullable protected View getCustomContent() {
        return null;
    }

    /**
     * show() calls this three times, once for each button. A subclass that returns a new instance
     * on each call therefore gives every button its own listener.
     */
    @Nullable protected DialogInterface.OnClickListener getClickListener() {
        return null;
    }

    /**
     * Passed unchanged to the builder; null means no dismiss callback.
     */
    @Nullable protected DialogInterface.OnDismissListener getDismissListener() {
        return null;
    }

    /**
     * The order of steps matters. The builder is configured first, and builder.show() creates the
     * dialog and stores it. The button panel and buttons exist only after that, so
     * setupButtonsLayout and the window flag changes have to come afterwards.
     */
    public void show() {
        if (getTitle() != null) {
            View titleView = setupTitleLayout(getTitle());
            // No subclass title view was given, so the shared inflated title layout is used with
            // the same title text.
            if (titleView == null) {
                titleView = setupTitleLayout(m_context, getTitle());
            }
            m_dialogBuilder.setCustomTitle(titleView);
        }

        // The content goes into a full-width, wrap-height FrameLayout, and the content itself is
        // asked to match that frame.
        FrameLayout frameLayout = new FrameLayout(m_context);
        LinearLayout.LayoutParams frameLayoutLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(frameLayoutLP);

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View customContent = getCustomContent();
        customContent.setLayoutParams(layoutParams);
        frameLayout.addView(customContent);

        m_dialogBuilder.setView(frameLayout);
        m_dialogBuilder.setPositiveButton(getPositiveButtonTitle(), getClickListener());
        m_dialogBuilder.setNegativeButton(getNegativeButtonTitle(), getClickListener());
        m_dialogBuilder.setNeutralButton(getNeutralButtonTitle(), getClickListener());
        m_dialogBuilder.setOnDismissListener(getDismissListener());
        // With cancelable false, the back key and touches outside do not close the dialog; only a
        // button or dismiss() does.
        m_dialogBuilder.setCancelable(false);
        // Keeping the result lets hide, dismiss and the button setters reach this dialog later.
        m_alertDialog = m_dialogBuilder.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        setupButtonsLayout(m_alertDialog);

        Window window = m_alertDialog.getWindow();
        if (window != null) {
            // Clearing both flags lets the dialog window take focus and show the soft keyboard, so
            // editable views in the custom content can accept input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Dialog.hide keeps the dialog so it can be shown again, while dismiss below removes it.
     */
    public void hide() {
        if (m_alertDialog != null) {
            m_alertDialog.hide();
        }
    }

    public void dismiss() {
        if (m_alertDialog != null) {
            m_alertDialog.dismiss();
        }
    }

    protected Context getContext() {
        return m_context;
    }

    /**
     * Uses the app's default dialog style AppBaseTheme_Dialog.
     */
    public BFBaseDialog(final Context context) {
        this(context, R.style.AppBaseTheme_Dialog);
    }

    /**
     * The style is fixed here because the builder is built once, so every show() of this instance
     * uses styleRes.
     */
    public BFBaseDialog(final Context context, final int styleRes) {
        m_context = context;
        m_dialogBuilder = new AlertDialog.Builder(m_context, styleRes);
    }


    /**
     * Resolves the title, message and button label resources, then delegates to the String
     * overload, whose returned dialog is discarded here.
     */
    public static void showMessage(@NonNull final Context context,
                                    int titleId,
                                    int messageId,
                                    int okTextId,
                                   @Nullable final DialogInterface.OnClickListener okClickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showMessage(context, context.getString(titleId), context.getString(messageId), context.getString(okTextId), okClickListener);
    }

    /**
     * Uses the shared positive label resource and routes through the int overload above, which
     * checks the context again.
     */
    public static void showMessage(@NonNull final Context context,
                                   int titleId,
                                   int messageId,
                                   @Nullable final DialogInterface.OnClickListener okClickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showMessage(context, titleId, messageId, R.string.bfbase_dialog_dialog_button_positive, okClickListener);
    }

    /**
     * Returns the shown dialog, or null when the context is null or an Activity that is finishing.
     * Here okTextId is the button's label text, not a resource id.
     */
    public static AlertDialog showMessage(@NonNull final Context context,
                                          final String title,
                                          final String okMessage,
                                          final String okTextId,
                                          @Nullable final DialogInterface.OnClickListener okClickListener) {
        if (!isValidContext(context)) {
            return null;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        View titleLayout = setupTitleLayout(context, title);
        dialogBuilder.setCustomTitle(titleLayout);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(okMessage);
        dialogBuilder.setPositiveButton(okTextId, okClickListener);
        dialogBuilder.setCancelable(false);
        // create() and show() are separate calls so the dialog reference exists.
        // setupButtonsLayout must run after show() because the buttons are only laid out then.
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        setupButtonsLayout(dialog);
        return dialog;
    }

    /**
     * Same as the four-string overload, with the shared positive label resolved from resources.
     */
    public static void showMessage(@NonNull final Context context,
                                   final String title,
                                   final String okMessage,
                                   @Nullable final DialogInterface.OnClickListener okClickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showMessage(context, title, okMessage, context.getString(R.string.bfbase_dialog_dialog_button_positive), okClickListener);
    }

    /**
     * Inflates view_video_link as a FOSVideoLinkView and gives it the URL, the message text and
     * the preview click listener. That view becomes the dialog body, under a custom title and
     * above a single positive button. Returns the dialog, or null for an invalid context.
     */
    public static AlertDialog showVideoLinkDialog(@NonNull final Context context,
                                                  final String title,
                                                  final String videoUrl,
                                                  final String okMessage,
                                                  final OnVideoPreviewClickListener previewClickListener,
                                                  @Nullable final DialogInterface.OnClickListener okClickListener) {
        if (!isValidContext(context)) {
            return null;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        View titleLayout = setupTitleLayout(context, title);
        dialogBuilder.setCustomTitle(titleLayout);
        dialogBuilder.setTitle(title);


        // The cast requires the root of view_video_link to be a FOSVideoLinkView.
        final FOSVideoLinkView videoLinkView = (FOSVideoLinkView) LayoutInflater.from(context).inflate(R.layout.view_video_link, null, false);
        videoLinkView.setUrl(videoUrl);
        videoLinkView.setMessage(okMessage);
        videoLinkView.setOnVideoPreviewClickListener(previewClickListener);
        dialogBuilder.setView(videoLinkView);
        dialogBuilder.setPositiveButton(context.getString(R.string.bfbase_dialog_dialog_button_positive), okClickListener);

        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        setupButtonsLayout(dialog);

        return dialog;
    }

    /**
     * Resolves the message resource to a String and delegates to the String overload.
     */
    public static void showError(@NonNull final Context context,
                                 int resourceMessageId,
                                 @Nullable final DialogInterface.OnClickListener okClickListener) {
        CharSequence mesage = context.getResources().getString(resourceMessageId);
        showError(context, mesage.toString(), okClickListener);
    }

    /**
     * Shows the message under the error title resource with the shared positive label, through the
     * returning showMessage overload, whose result is dropped.
     */
    public static void showError(@NonNull final Context context,
                                 final String message,
                                 @Nullable final DialogInterface.OnClickListener okClickListener) {
        showMessage(
                context,
                context.getResources().getString(R.string.bfbase_dialog_dialog_title_error),
                message,
                context.getResources().getString(R.string.bfbase_dialog_dialog_button_positive),
                okClickListener);
    }

    /**
     * Yes/no question with the question-specific positive and negative labels and no neutral
     * button.
     */
    public static void showQuestion(@NonNull final Context context,
                                    int titleId,
                                    int messageId,
                                    @Nullable final DialogInterface.OnClickListener clickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showQuestion(
                context,
                titleId,
                messageId,
                R.string.bfbase_dialog_question_button_positive,
                R.string.bfbase_dialog_question_button_negative,
                NO_NEUTRAL_BUTTON,
                clickListener);
    }

    /**
     * Lets the caller choose both button labels and still passes NO_NEUTRAL_BUTTON.
     */
    public static void showQuestion(@NonNull final Context context,
                                    int titleId,
                                    int messageId,
                                    int okTextId,
                                    int cancelTextId,
                                    @Nullable final DialogInterface.OnClickListener clickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showQuestion(
                context,
                titleId,
                messageId,
                okTextId,
                cancelTextId,
                NO_NEUTRAL_BUTTON,
                clickListener);
    }

    /**
     * Passes null as the neutral label, so the final String overload adds no neutral button.
     */
    public static void showQuestion(@NonNull final Context context,
                                    final String title,
                                    final String message,
                                    @Nullable final DialogInterface.OnClickListener clickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showQuestion(
                context,
                        title,
                        message,
                context.getString(R.string.bfbase_dialog_question_button_positive),
                context.getString(R.string.bfbase_dialog_question_button_negative),
                null,
                clickListener);
    }

    /**
     * Resolves all resources. The neutral label becomes null unless the id is positive and not the
     * sentinel: -1 gives null, 0 gives null, and a real string id gives its text.
     */
    private static void showQuestion(@NonNull final Context context,
                                    int titleId,
                                    int messageId,
                                    int okTextId,
                                    int cancelTextId,
                                    int neutralTextId,
                                    @Nullable final DialogInterface.OnClickListener clickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showQuestion(context, context.getString(titleId),
                context.getString(messageId),
                context.getString(okTextId),
                context.getString(cancelTextId),
                neutralTextId != NO_NEUTRAL_BUTTON && neutralTextId > 0 ? context.getString(neutralTextId) : null,
                clickListener);
    }

    /**
     * Title and message are optional: a null title skips the custom title, and a null message
     * leaves the body empty. One listener serves every button. The neutral button is added only
     * for a non-null, non-empty label, so "" gives no neutral button.
     */
    public static void showQuestion(@NonNull final Context context,
                                     final String title,
                                     final String message,
                                     final String okTextId,
                                     final String cancelTextId,
                                     final String neutralTextId,
                                     @Nullable final DialogInterface.OnClickListener okClickListener) {
        if (!isValidContext(context)) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        if (title != null) {
            dialogBuilder.setCustomTitle(setupTitleLayout(context, title));
        }
        if (message != null) {
            dialogBuilder.setMessage(message);
        }

        dialogBuilder.setPositiveButton(okTextId, okClickListener);
        dialogBuilder.setNegativeButton(cancelTextId, okClickListener);

        if ((neutralTextId != null && !neutralTextId.isEmpty())) {
            dialogBuilder.setNeutralButton(neutralTextId, okClickListener);
        }

        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        setupButtonsLayout(dialog);
    }

    /**
     * Resolves the title, the string-array items and the cancel label, then delegates to the
     * private String[] overload.
     */
    public static void showList(@NonNull final Context context,
                                int titleId,
                                int valuesId,
                                final int cancelId,
                                @Nullable final DialogInterface.OnClickListener onClickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showList(context, context.getString(titleId),
                context.getResources().getStringArray(valuesId),
                context.getString(cancelId),
                onClickListener);
    }

    /**
     * The same listener gets item taps and the cancel button. With setItems, an item tap reports
     * its position (0 and up) as which, and cancel reports the negative constant BUTTON_NEUTRAL,
     * so the listener can tell them apart.
     */
    private static void showList(@NonNull final Context context,
                                 final String title,
                                 final String[] values,
                                 final String cancelId,
                                 @Nullable final DialogInterface.OnClickListener onClickListener) {
        if (!isValidContext(context)) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        dialogBuilder.setCustomTitle(setupTitleLayout(context, title));
        dialogBuilder.setItems(values, onClickListener);
        dialogBuilder.setNeutralButton(cancelId, onClickListener);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        // The list view is styled after show(), with a 1-pixel divider in colorSecondaryVeryLight.
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.colorSecondaryVeryLight))); // set color
        listView.setDividerHeight(1);

        setupButtonsLayout(dialog);
    }

    /**
     * Adapter list with only a neutral cancel button; the positive and negative labels are passed
     * as null.
     */
    public static void showList(@NonNull final Context context,
                                int titleId,
                                final ArrayAdapter adapter,
                                final int cancelId,
                                @Nullable final DialogInterface.OnClickListener onClickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showList(context, context.getString(titleId),
                adapter,
                null,
                null,
                context.getString(cancelId),
                onClickListener);
    }

    /**
     * Only a null context or a null adapter stops this method; it does not check whether an
     * Activity is finishing. Each button is added only when its label is non-null. Afterwards it
     * clears the same window focus flags that show() clears.
     */
    public static void showList(@NonNull final Context context,
                                 final String title,
                                 @NonNull final ArrayAdapter adapter,
                                 @Nullable final String positiveButton,
                                 @Nullable final String negativeButton,
                                 @Nullable final String neutralButton,
                                 @Nullable final DialogInterface.OnClickListener onClickListener) {
        if (context == null || adapter == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        dialogBuilder.setCustomTitle(setupTitleLayout(context, title));
        dialogBuilder.setAdapter(adapter, onClickListener);
        if (positiveButton != null) {
            dialogBuilder.setPositiveButton(positiveButton, onClickListener);
        }
        if (negativeButton != null) {
            dialogBuilder.setNegativeButton(negativeButton, onClickListener);
        }
        if (neutralButton != null) {
            dialogBuilder.setNeutralButton(neutralButton, onClickListener);
        }
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.colorSecondaryVeryLight))); // set color
        listView.setDividerHeight(1);

        setupButtonsLayout(dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }


    /**
     * Resolves the title, the item array and both button labels, then delegates to the String[]
     * overload.
     */
    public static void showSingleChoiceDialog(@NonNull final Context context,
                                              int titleId,
                                              int arrayId,
                                              int selectedItemPosition,
                                              int okId,
                                              int cancelId,
                                              DialogInterface.OnClickListener onClickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showSingleChoiceDialog(context, context.getResources().getString(titleId),
                context.getResources().getStringArray(arrayId),
                selectedItemPosition,
                context.getResources().getString(okId),
                context.getResources().getString(cancelId),
                onClickListener);
    }

    /**
     * A null or empty items array shows nothing. selectedItemPosition is preselected.
     * onClickListener gets item taps as their position and OK or cancel as BUTTON_POSITIVE or
     * BUTTON_NEGATIVE.
     */
    public static void showSingleChoiceDialog(@NonNull final Context context,
                                              final String title,
                                              final String[] items,
                                              int selectedItemPosition,
                                              final String okId,
                                              final String cancelId,
                                              DialogInterface.OnClickListener onClickListener) {
        if (context == null || items == null || items.length <= 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        builder.setCustomTitle(setupTitleLayout(context, title));

        builder.setSingleChoiceItems(items, selectedItemPosition, onClickListener);

        builder.setPositiveButton(okId, onClickListener);

        builder.setNegativeButton(cancelId, onClickListener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        final ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.colorSecondaryVeryLight))); // set color
        listView.setDividerHeight(1);

        setupButtonsLayout(dialog);
    }

    /**
     * Adapter version of the single-choice dialog. An adapter with a count of zero or less shows
     * nothing. Unlike the array version, it also calls removeTitleSpace after showing.
     */
    public static void showSingleChoiceDialog(@NonNull final Context context,
                                              final String title,
                                              final ListAdapter adapter,
                                              int selectedItemPosition,
                                              final String okId,
                                              final String cancelId,
                                              DialogInterface.OnClickListener onClickListener) {
        if (context == null || adapter == null || adapter.getCount() <= 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        builder.setCustomTitle(setupTitleLayout(context, title));
        builder.setSingleChoiceItems(adapter, selectedItemPosition, onClickListener);

        builder.setPositiveButton(okId, onClickListener);

        builder.setNegativeButton(cancelId, onClickListener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        final ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.colorSecondaryVeryLight))); // set color
        listView.setDividerHeight(1);

        setupButtonsLayout(dialog);
        // Runs after show() because the titleDividerNoCustom view exists only once the dialog is
        // laid out.
        removeTitleSpace(dialog);
    }

    /**
     * Item toggles go to onMultiChoiceClickListener with the item position and its new checked
     * state. OK and cancel go to onButtonsClickListener instead, so the two kinds of click never
     * share a callback.
     */
    public static void showMultiChoiceDialog(@NonNull final Context context,
                                              final String title,
                                              final String[] items,
                                              final boolean[] checkedItems,
                                              final String okId,
                                              final String cancelId,
                                              DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener,
                                             DialogInterface.OnClickListener onButtonsClickListener) {
        if (context == null || items == null || items.length <= 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        builder.setCustomTitle(setupTitleLayout(context, title));

        builder.setMultiChoiceItems(items, checkedItems, onMultiChoiceClickListener);

        builder.setPositiveButton(okId, onButtonsClickListener);

        builder.setNegativeButton(cancelId, onButtonsClickListener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        final ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.colorSecondaryVeryLight))); // set color
        listView.setDividerHeight(1);

        setupButtonsLayout(dialog);
    }

    /**
     * Resolves the title and button label resources and passes null as the neutral label.
     */
    public static void showEditTextInput(final Context context, final int title, final int okId, final int cancelId, final int inputType, final String text, final String hint, final OnEditTextDialogClick clickListener) {
        if (!isValidContext(context)) {
            return;
        }
        showEditTextInput(context, context.getString(title), context.getString(okId), context.getString(cancelId), null, inputType, text, hint, clickListener);
    }

    /**
     * Shows one themed AppCompatEditText in a full-width frame. The input type is always applied,
     * the hint is set, and the initial text is set only when it is non-empty.
     */
    public static void showEditTextInput(final Context context, final String title, final String okId, final String cancelId, final String neutralTextId, final int inputType, final String text, final String hint, final OnEditTextDialogClick clickListener) {
        if (!isValidContext(context)) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        View titleLayout = setupTitleLayout(context, title);
        dialogBuilder.setCustomTitle(titleLayout);

        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams frameLayoutLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(frameLayoutLP);

        final AppCompatEditText appCompatEditText = new AppCompatEditText(new ContextThemeWrapper(context, R.style.AppBaseTheme_Dialog_EditText), null, 0);
        appCompatEditText.setInputType(inputType);
        if (text != null && !text.isEmpty()) {
            appCompatEditText.setText(text);
        }
        appCompatEditText.setHint(hint);
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Reads the theme's dialogPreferredPadding, with 0 if it is unset, and recycles the
        // TypedArray right after reading it. With 24px, the margins become left 24, top 24, right
        // 24 and bottom 0.
        final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{R.attr.dialogPreferredPadding});
        final int dialogPreferredPadding = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
        layoutParams.setMargins(dialogPreferredPadding, dialogPreferredPadding, dialogPreferredPadding, 0);
        appCompatEditText.setLayoutParams(layoutParams);
        frameLayout.addView(appCompatEditText);

        dialogBuilder.setView(frameLayout);
        dialogBuilder.setCancelable(false);

        // Reads the EditText when a button is clicked, so the callback gets the text as it is at
        // that moment, plus the which constant of the button. With a null clickListener, the click
        // only closes the dialog.
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                final String inputValue = appCompatEditText.getText().toString();
                if (clickListener != null) {
                    clickListener.onClick(dialog, which, inputValue);
                }
            }
        };

        dialogBuilder.setPositiveButton(okId, onClickListener);
        dialogBuilder.setNegativeButton(cancelId, onClickListener);
        dialogBuilder.setNeutralButton(neutralTextId, onClickListener);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        setupButtonsLayout(dialog);
    }

    /**
     * Although this is an instance method, it builds its own local builder and does not set
     * m_alertDialog. hide, dismiss and the positive-button setters therefore do not reach the
     * dialog it shows. A null context or contentView shows nothing.
     */
    public void showCustomContent(final Context context, final String title, final View contentView, final String okId, final String cancelId, final String neutralTextId, final DialogInterface.OnClickListener clickListener) {
        if (context == null || contentView == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppBaseTheme_Dialog);
        View titleLayout = setupTitleLayout(context, title);
        dialogBuilder.setCustomTitle(titleLayout);

        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout.LayoutParams frameLayoutLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(frameLayoutLP);

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{R.attr.dialogPreferredPadding});
        styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
        contentView.setLayoutParams(layoutParams);
        frameLayout.addView(contentView);

        dialogBuilder.setView(frameLayout);

        dialogBuilder.setPositiveButton(okId, clickListener);
        dialogBuilder.setNegativeButton(cancelId, clickListener);
        dialogBuilder.setNeutralButton(neutralTextId, clickListener);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();

        dialog.show();
        FOSLoggingManager.getInstance().logDialogEvent();

        setupButtonsLayout(dialog);
    }

    /**
     * Inflates a new title view on every call with no parent, so each dialog gets its own view.
     * The cast requires the layout root to be a FOSTextView.
     */
    private static View setupTitleLayout(@NonNull Context context, String title) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final FOSTextView textView = (FOSTextView) layoutInflater.inflate(R.layout.bf_base_dialog_title_layout, null);
        textView.setText(title);

        return textView;
    }

    /**
     * Call only after the dialog is shown. It removes the spacer view from the first child of the
     * buttonPanel, then sets the width of the positive, negative and neutral buttons to
     * MATCH_PARENT.
     */
    private static void setupButtonsLayout(AlertDialog dialog) {
        ViewGroup buttonPanel = dialog.findViewById(R.id.buttonPanel);

        if ( buttonPanel != null ) {
            // Assumes that the first child of the button panel is a ViewGroup containing the
            // spacer.
            ViewGroup topPanel = (ViewGroup) buttonPanel.getChildAt( 0 );
            if ( topPanel != null ) {
                View space = topPanel.findViewById( R.id.spacer );
                topPanel.removeView( space );
            }
        }

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams);

        button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        layoutParams = button.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams);

        button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        layoutParams = button.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams);
    }

    private static void removeTitleSpace(final AlertDialog dialog) {
        // Sets the height of the built-in title divider Space to 0 through its LinearLayout
        // params, which removes the gap under the custom title.
        Space titleDivider = dialog.findViewById(R.id.titleDividerNoCustom);
        if ( titleDivider != null ) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleDivider.getLayoutParams();
            params.height = 0;
        }
    }

    /**
     * Rejects a null context and an Activity that is finishing. Any other context, including
     * non-Activity ones, counts as valid.
     */
    private static boolean isValidContext(Context context) {
        if (context == null)
            return false;
        if (context instanceof Activity && ((Activity)context).isFinishing())
            return false;
        return true;
    }

    /**
     * Does nothing before show() or when the dialog has no button for whichButton. Otherwise it
     * enables or disables that button in place.
     */
    private void setButtonEnabled( int whichButton, boolean value ) {
        if ( m_alertDialog == null ) return ;
        Button getBut = m_alertDialog.getButton( whichButton );
        if ( getBut == null ) return ;
        getBut.setEnabled( value );
    }

    /**
     * Changes the button label in place, with the same no-op cases as setButtonEnabled.
     */
    private void setButtonText( int whichButton, String buttonText ) {
        if ( m_alertDialog == null ) return ;
        Button getBut = m_alertDialog.getButton( whichButton );
        if ( getBut == null ) return ;
        getBut.setText(buttonText);
    }

    /**
     * Acts on the dialog from this instance's most recent show().
     */
    public void setPositiveButtonEnabled(boolean value) {
        setButtonEnabled(AlertDialog.BUTTON_POSITIVE, value);
    }

    public void setPositiveButtonText(String buttonText) {
        setButtonText(AlertDialog.BUTTON_POSITIVE, buttonText);
    }

    public void showDialog() {}

    /**
     * Callback for showEditTextInput: which is the clicked button's constant, and inputText is the
     * field's text read at click time.
     */
    public interface OnEditTextDialogClick {

        void onClick(final DialogInterface dialog, final int which, final String inputText);
    }

};
