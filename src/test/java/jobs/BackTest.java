/*
 * Presses Back once for each layer it unwinds, on a game already past the guide, checking after
 * each press that only that layer went away. The layers are the user-info dialog, the menu's edit
 * mode, the running game and then the cover. The presses must come in this order, because each one
 * depends on the layer above it already being gone.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Back closes the open dialog, then cancels a menu mode, then leaves the game for the
 * cover, and on the cover ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

	@Test
	public void backClosesDialogsLeavesToTheCoverAndExits() {
		Play play = Play.afterGuide();
		Menu menu = play.ui().getMenu();

		play.tap((AbstractDrawable) Play.field(menu, "_userInfoMenuItem"));
		// Frames run between the tap and the check so the dialog has time to open. The same
		// happens after Back so it has time to close.
		play.frames(20);
		assertTrue(UIController.isVisible(play.ui().getUserInfoView()));
		play.device.back();
		play.frames(20);
		assertFalse(UIController.isVisible(play.ui().getUserInfoView()));
		// The stack must also be empty, so that the next Back reaches the edit mode and not
		// another dialog.
		assertEquals(0, play.ui().getStatck().size());
		assertTrue(GlobalSession.getGame().isStarted());

		// Back while moving buildings only cancels the move mode.
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(menu, "_mainMenuItems");
		play.tap(items[5]);
		play.frames(20);
		play.tap(items[4]);
		assertTrue(menu.isEditMode());
		play.device.back();
		assertFalse(menu.isEditMode());
		assertTrue(GlobalSession.getGame().isStarted());

		// With nothing open, Back stops the game and the map drawing but keeps the activity. Only
		// the next Back finishes it.
		play.device.back();
		assertFalse(GlobalSession.getGame().isStarted());
		assertFalse(GlobalSession.getMapController().getMapManager().isDrawMap());
		assertFalse(play.device.activity().isFinishing());

		play.device.back();
		assertTrue(play.device.activity().isFinishing());
	}
}
