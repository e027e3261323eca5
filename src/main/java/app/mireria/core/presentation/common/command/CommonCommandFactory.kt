/*
 * Builds a ShowDialogNavigationCommand that shows a MessageDialogFragment through the activity's
 * fragment manager host, with an optional requestCode. The Message travels to the fragment as a
 * Parcelable argument under ARGS_MESSAGE, which MessageDialogFragment reads back in onCreate.
 */
package app.mireria.core.presentation.common.command

import android.os.Bundle

import app.mireria.core.presentation.common.scenes.message.MessageDialogFragment
import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.navigation.command.FragmentManagerHost
import app.mireria.core.presentation.navigation.command.ShowDialogNavigationCommand

class CommonCommandFactory {
    companion object {
        fun createMessageCommand(
            requestCode: Int? = null, message: Message
        ): ShowDialogNavigationCommand {
            val fragment = createMessageDialogFragment(message)
            return ShowDialogNavigationCommand(
                FragmentManagerHost.Activity, fragment, requestCode
            )
        }

        private fun createMessageDialogFragment(
            message: Message
        ) = MessageDialogFragment().apply {
            // Fragment arguments are kept when the fragment is recreated, so the dialog gets its
            // message back without extra saved state.
            this.arguments = Bundle().apply { putParcelable(MessageDialogFragment.ARGS_MESSAGE, message) }
        }
    }
}
