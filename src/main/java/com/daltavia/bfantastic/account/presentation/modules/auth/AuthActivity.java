/*
 * Sets up the authentication screen. On a fresh start it places a bridge fragment in the container
 * view. That fragment carries a ReplaceNavigationCommand built with the auth coordinator fragment,
 * the child fragment host and R.id.container.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth;

import android.os.Bundle;

import app.mireria.core.presentation.navigation.command.FragmentManagerHost;
import app.mireria.core.presentation.navigation.command.ReplaceNavigationCommand;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.CoordinatorFactory;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.modules.bridge.FOSBridgeCoordinatorFragment;

public class AuthActivity extends BFBaseActivity {

    public static final String EXTRA_ERROR_CODE = "extra_error_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        // Returning early keeps a second bridge fragment from being built and replaced over the
        // one restored from saved state.
        if (savedInstanceState != null) {
            return;
        }

        FOSBridgeCoordinatorFragment fragment = FOSBridgeCoordinatorFragment.newInstance(
                new ReplaceNavigationCommand(FragmentManagerHost.FragmentChild, R.id.container,
                        CoordinatorFactory.createAuthCoordinatorFragment(), false, 1003, true));

        // Runs only on the first onCreate; after recreation the restored fragment in the
        // container view is kept.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commit();
    }
}
