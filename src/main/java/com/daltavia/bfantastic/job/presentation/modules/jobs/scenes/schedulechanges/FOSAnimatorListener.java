package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges;

import android.animation.Animator;

/**
 * An Animator listener that does nothing; subclasses override only the callbacks they need.
 */
public class FOSAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
