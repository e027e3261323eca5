/*
 * Wraps one FragmentTransaction, opened in the constructor from the given FragmentManager, in a
 * fluent builder. Each method forwards to that transaction and returns the same builder, so calls
 * chain and end in a commit method. Custom animations apply only to operations added after them,
 * so animation calls must come before add or replace. An IllegalStateException from a commit is
 * printed and swallowed instead of reaching the caller.
 */
package app.mireria.core.utils.legacy;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mireria.core.R;

public class FOSTransactionBuilder {

    private FragmentTransaction mTransaction;

    public static FOSTransactionBuilder newInstance(FragmentManager fragmentManager) {
        return new FOSTransactionBuilder(fragmentManager);
    }

    public FOSTransactionBuilder(FragmentManager fragmentManager) {
        mTransaction = fragmentManager.beginTransaction();
        // Lets the FragmentManager reorder and merge this transaction's operations when it
        // executes them.
        mTransaction.setAllowOptimization(true);
    }

    public FOSTransactionBuilder setAlphaAnimation() {
        mTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out);
        return this;
    }

    public FOSTransactionBuilder setRightSlideAnimation() {
        // The pieces enter from the right and exit to the left going forward. The pop pair
        // reverses the direction, so going back slides the other way.
        mTransaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right);
        return this;
    }

    public FOSTransactionBuilder setLeftSlideAnimation() {
        mTransaction.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left);
        return this;
    }

    public FOSTransactionBuilder setBottomSlideAnimation() {
        mTransaction.setCustomAnimations(
                R.anim.anim_enter,
                R.anim.anim_exit,
                R.anim.anim_pop_enter,
                R.anim.anim_pop_exit);
        return this;
    }

    /**
     * The two-argument form sets no pop animations, so popping the back stack plays none for this
     * transaction.
     */
    public FOSTransactionBuilder setCustomAnimation(int enter, int exit) {
        mTransaction.setCustomAnimations(enter, exit);
        return this;
    }

    public FOSTransactionBuilder setCustomAnimation(int enter, int exit, int popEnter, int popExit) {
        mTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public FOSTransactionBuilder addSharedElement(View sharedElement, String name) {
        // A null view or name is skipped silently, and the transaction goes on without that shared
        // element.
        if (sharedElement != null && name != null) {
            mTransaction.addSharedElement(sharedElement, name);
        }
        return this;
    }

    public FOSTransactionBuilder addFragment(int viewId, Fragment fragment) {
        mTransaction.add(viewId, fragment);
        return this;
    }

    public FOSTransactionBuilder addFragment(int viewId, Fragment fragment, String tag) {
        mTransaction.add(viewId, fragment, tag);
        return this;
    }

    public FOSTransactionBuilder replaceFragment(int viewId, Fragment fragment) {
        mTransaction.replace(viewId, fragment);
        return this;
    }

    public FOSTransactionBuilder replaceFragment(int viewId, Fragment fragment, String tag) {
        mTransaction.replace(viewId, fragment, tag);
        return this;
    }

    public FOSTransactionBuilder showFragment(Fragment fragment) {
        mTransaction.show(fragment);
        return this;
    }

    public FOSTransactionBuilder hideFragment(Fragment fragment) {
        if (fragment != null) {
            mTransaction.hide(fragment);
        }
        return this;
    }

    public FOSTransactionBuilder addToBackStack(String name) {
        mTransaction.addToBackStack(name);
        return this;
    }

    public FOSTransactionBuilder commit() {
        // The transaction throws when committed after the host saved its state or when committed a
        // second time. The exception is printed and swallowed, so the caller continues and the
        // changes are not applied.
        try {
            mTransaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Commits even after state was saved, so the changes can be lost on restore. The catch still
     * covers a second commit of the same transaction.
     */
    public FOSTransactionBuilder commitAllowingStateLoss() {
        try {
            mTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return this;
    }
}
