/*
 * Binds the five views of one rating row onto a FOSBettrRatingViewHolder and releases them again.
 * Each lookup is by ID within the row view passed as source, so the row layout must contain all
 * five IDs or the constructor throws.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSBettrRatingAdapter$FOSBettrRatingViewHolder_ViewBinding implements Unbinder {
    private FOSBettrRatingAdapter.FOSBettrRatingViewHolder target;

    public FOSBettrRatingAdapter$FOSBettrRatingViewHolder_ViewBinding(FOSBettrRatingAdapter.FOSBettrRatingViewHolder target, View source) {
        this.target = target;

        target.namesTextView = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'namesTextView'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'ratingBar'", RatingBar.class);
        // commentView is looked up without a type cast because the field is a plain View. It is
        // the container whose visibility the adapter toggles when a rating has no comment.
        target.commentView = Utils.findRequiredView(source, R.id.view_comment, "field 'commentView'");
        target.commentTextView = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTextView'", TextView.class);
        target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'createdAtTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        FOSBettrRatingAdapter.FOSBettrRatingViewHolder target = this.target;
        // This guards against a double unbind: the first call sets target to null, so a later call
        // throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the holder no longer refers to the row's views once it is
        // unbound.
        target.namesTextView = null;
        target.ratingBar = null;
        target.commentView = null;
        target.commentTextView = null;
        target.createdAtTextView = null;
    }
}
