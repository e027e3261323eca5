/*
 * Drives core's navigation from a coordinator fragment, as app flows do. A navigation command adds
 * a scene, and the scene's result and its removal come back to the flow's view model under the
 * request code. A command from the common factory shows a message dialog, whose buttons report
 * status codes. Every test starts from the flow that startFlow puts on the activity's back stack,
 * and reads what the flow's view model recorded in lastResult and removedRequestCode. Each
 * navigation step is followed by idle(), so that fragment transactions, dialogs and result
 * delivery finish before the assertions.
 */
package app.mireria.core.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.mireria.core.presentation.common.command.CommonCommandFactory;
import app.mireria.core.presentation.common.scenes.message.MessageDialogViewModel;
import app.mireria.core.presentation.common.scenes.message.data.Message;
import app.mireria.core.presentation.navigation.command.AddNavigationCommand;
import app.mireria.core.presentation.navigation.command.FragmentManagerHost;
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Navigation commands, results between screens and the message dialog, driven by a flow
 * (BaseCoordinatorFragment) as the app's coordinators drive their scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The controller is kept so that a test can recreate the activity. The activity and the flow
     * come from it.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private TestScreens.FlowFragment flow;

    @Before
    public void startFlow() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        // The flow is added to the activity's content area, with a back stack entry named by its
        // unique key. finishPopsTheFlow expects this to be the only entry.
        flow = new TestScreens.FlowFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, flow).addToBackStack(flow.getUniqueKey()).commit();
        // Commits the transaction, so the flow and its view model exist before any test runs.
        idle();
    }

    @Test
    public void sceneResultAndRemovalReachTheFlowUnderItsRequestCode() {
        TestScreens.SceneFragment scene = new TestScreens.SceneFragment();
        // Request code 11 is the value the flow must later see on both the scene's result and its
        // removal.
        flow.getViewModel().executeNavigationCommand(
                new AddNavigationCommand(FragmentManagerHost.Activity, android.R.id.content, scene, true, 11, false));
        idle();
        assertTrue(scene.isAdded());
        // The command stores the modal flag in the scene's arguments under "IsModalScreen".
        assertTrue(scene.getArguments().getBoolean("IsModalScreen"));

        // The scene sends status 3 with null params, and the flow's onViewModelResult stores the
        // result.
        scene.getViewModel().finishWithStatus(3);
        idle();
        ViewModelResult result = flow.getViewModel().lastResult;
        assertEquals(11, result.getRequestCode());
        assertEquals(3, result.getData().getStatusCode());

        // Dismissing the scene removes its fragment and tells the flow, through onFragmentRemoved,
        // which request code went away.
        scene.getViewModel().onDismiss();
        idle();
        assertFalse(scene.isAdded());
        assertEquals(11, flow.getViewModel().removedRequestCode);
    }

    @Test
    public void messageDialogButtonsAnswerWithTheirResultCodes() {
        // A plain alert with both a positive ("Yes") and a negative ("No") button, and no list
        // items.
        Message message = new Message(Message.MessageType.ALERT_DIALOG, "Title", "Text", "Yes", "No", null, null, Message.ItemListType.NONE);
        // The message command carries request code 5, which the button's result must carry back.
        flow.getViewModel().executeNavigationCommand(CommonCommandFactory.Companion.createMessageCommand(5, message));
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button answers with the negative status code.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        ViewModelResult result = flow.getViewModel().lastResult;
        assertEquals(5, result.getRequestCode());
        assertEquals(MessageDialogViewModel.RESULT_ON_NEGATIVE_BUTTON_CLICKED, result.getData().getStatusCode());
        // A plain alert sends no params, unlike the single-choice list.
        assertNull(result.getData().getParams());
    }

    /** Shows a single-choice dialog of three items and taps the third (index 2). */
    private AlertDialog pickTheThirdOfThreeInASingleChoiceDialog() {
        // A list dialog with one positive button, and its items as a three-entry list in
        // single-choice mode.
        Message message = new Message(Message.MessageType.LIST_OPTIONS_DIALOG, "Pick", null, "OK", null, null,
                new ArrayList<>(Arrays.asList("a", "b", "c")), Message.ItemListType.SINGLE_CHOICE);
        flow.getViewModel().executeNavigationCommand(CommonCommandFactory.Companion.createMessageCommand(6, message));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Simulates a tap on position 2 through the list's adapter view, as a user's tap would.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        return dialog;
    }

    @Test
    public void singleChoiceDialogSendsThePickedIndexWithThePositiveButton() {
        AlertDialog dialog = pickTheThirdOfThreeInASingleChoiceDialog();
        // The picked index is sent only when the positive button is pressed, not on the list tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        ViewModelResult result = flow.getViewModel().lastResult;
        assertEquals(MessageDialogViewModel.RESULT_ON_POSITIVE_BUTTON_CLICKED, result.getData().getStatusCode());
        // The params carry the picked position, 2.
        assertEquals(2, result.getData().getParams().getData());
    }

    @Test
    public void singleChoiceDialogKeepsThePickedIndexWhenTheScreenIsRebuilt() {
        // The returned dialog is not needed, because the rebuilt dialog is fetched after
        // recreation.
        pickTheThirdOfThreeInASingleChoiceDialog();

        // As on a rotation: the dialog is built again and its view model lives on.
        controller.recreate();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        ViewModelResult result = flow.getViewModel().lastResult;
        assertEquals(2, result.getData().getParams().getData());
    }

    @Test
    public void finishPopsTheFlow() {
        // The flow finishes itself rather than being removed by a caller.
        flow.getViewModel().finish();
        idle();
        assertFalse(flow.isAdded());
        // startFlow added exactly one back stack entry, so a count of 0 means finish popped it.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Runs everything queued on the main looper: fragment commits, dialog display and result
     * delivery.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
