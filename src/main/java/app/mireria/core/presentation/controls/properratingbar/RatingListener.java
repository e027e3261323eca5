/*
 * Callback that receives the ProperRatingBar on which a rating was picked.
 */
package app.mireria.core.presentation.controls.properratingbar;

public interface RatingListener {
   void onRatePicked(ProperRatingBar ratingBar);
}
