/*
 * Builds and shows the app's popup dialogs: a plain offline message, and video dialogs for a
 * received rating or bonus. The rating and bonus methods derive the texts and video path from the
 * model, pick string resources, and chain FOSVideoDialog setters ending in showDialog. The
 * caller's listeners are attached to the two buttons. The shared instance is created lazily in
 * getInstance.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.models.bonuses.FOSBonus;
import com.daltavia.bfantastic.app.application.models.ratings.FOSRating;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSVideoDialog;

import java.util.Locale;

public class FOSDialogManager {
    public static final int DIALOG_CALL_REASONS = 10006;
    public static final int DIALOG_CHOOSE_CALL_CLIENT_CONTACT = 10007;

    public static FOSDialogManager mInstance;

    public static FOSDialogManager getInstance() {
        if (mInstance == null) {
            mInstance = new FOSDialogManager();
        }

        return mInstance;
    }


    public void showOfflineDialog(Context context) {
        BFBaseDialog.showMessage(context, R.string.textAlertDialogLoadHistoryTitle,
                R.string.textAlertDialogUpsellsOffline, R.string.textAlertDialogOk, null);
    }


    public void showRatingDialog(Context context, FOSRating rating, FOSBaseDialog.FOSOnNegativeButtonClickListener onNegativeButtonClickListener, FOSBaseDialog.FOSOnPositiveButtonClickListener onPositiveButtonClickListener) {
        String[] ratings = context.getResources().getStringArray(R.array.array_ratings);

        // Ratings start at 1 while the array starts at 0, so rate 3 picks index 2; a rate of 0
        // gives -1, and that or any rate past the array's end falls back to its last entry.
        int pos = rating.getRate() - 1;

        if (pos < 0 || pos > ratings.length - 1) {
            pos = ratings.length - 1;
        }

        // The video path uses the raw rate, so rate 4 loads videos/rating4.mp4 whether or not the
        // text index was clamped; Locale.US keeps the digit in ASCII.
        String videoPath = String.format(Locale.US, "videos/rating%d.mp4", rating.getRate());
        String topMessage = ratings[pos];
        // The rated-message string receives the client name and then the rate as its format
        // arguments.
        String bottomMessage = String.format(Locale.US, context.getString(R.string.rating_you_rated), rating.getClientName(), rating.getRate());
        String comment = rating.getComment();

        FOSVideoDialog.
                newInstance(context).
                setVideoPath(videoPath).
                setTopMessage(topMessage).
                setBottomMessage(bottomMessage).
                setComment(true, comment).
                setDialogId(R.id.dialog_rating).
                setPositiveButton(context.getString(R.string.rating_show_ratings), onPositiveButtonClickListener).
                setNegativeButton(context.getString(R.string.rating_ok_view_it_later), onNegativeButtonClickListener).
                showDialog();
    }

    public void showBonusDialog(Context context, FOSBonus bonus, FOSBaseDialog.FOSOnNegativeButtonClickListener onNegativeButtonClickListener, FOSBaseDialog.FOSOnPositiveButtonClickListener onPositiveButtonClickListener) {
        String topMessage = String.format(Locale.US, "+ %s", bonus.getBonusFormatted());
        String bottomMessage = context.getString(R.string.bonus_total);
        // The bonus service name fills the earned-bonus string; this one is formatted with the UK
        // locale while the other strings here use US.
        String comment = String.format(Locale.UK, context.getString(R.string.bonus_you_earned_bonus), bonus.getService());
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();

        // A missing user counts as non-Australian, so the symbol falls back to pounds.
        boolean isAusCurrency = (user != null && user.isAus());

        String currency;

        if (isAusCurrency) {
            currency = "$";
        } else {
            currency = "£";
        }

        // The ticker counts from the total before this bonus up to the new total, so a bonus of 5
        // with a total of 20 counts from 15 to 20, shown with the chosen currency symbol.
        FOSVideoDialog.
                newInstance(context).
                setVideoPath("videos/bonus.mp4").
                setTopMessage(topMessage).
                setBottomMessage(bottomMessage).
                setTicker(currency, bonus.getTotalBonus() - bonus.getBonus(), bonus.getTotalBonus()).
                setComment(false, comment).
                setDialogId(R.id.dialog_bonus).
                setPositiveButton(context.getString(R.string.bonus_show_bonuses), onPositiveButtonClickListener).
                setNegativeButton(context.getString(R.string.bonus_ok_view_it_later), onNegativeButtonClickListener).
                showDialog();
    }

}
