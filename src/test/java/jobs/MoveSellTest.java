/*
 * Exercises the map's move mode and a sale through Play. enterMoveMode opens the menu box and
 * picks Move, dragFacility moves the quarry by whole cells, and the edit bar's OK ends the mode.
 * Positions are read back both from the facility and from the map's grid lookup, so a move must
 * update both. The sale goes through the sell button and the common confirm view, and the saved
 * archive is checked for the emptied cell and the stone paid.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.app.ui.sprites.LinearAndAlphaSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the menu's Move mode a quarry dragged four rows down and kept there with OK, a
 * second drag onto the equipment store undone by the same OK; then the quarry selected and sold
 * for a tenth of its stone price.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveSellTest {

	@Test
	public void moveAndSellAFacility() {
		Play play = Play.afterGuide();
		Map map = play.data().getMap();
		Menu menu = play.ui().getMenu();
		MapManager mapManager = GlobalSession.getMapController().getMapManager();
		Facility quarry = play.build(2);
		play.device.pass(60000);
		int row = quarry.getRow();
		int col = quarry.getCol();
		// The store at grid (78, 78) is the obstacle for the second drag; config 9 confirms the
		// lookup found it.
		Facility store = map.getFacilityInGrid(78, 78);
		assertEquals(9, store.getConfigId());

		enterMoveMode(play);
		assertEquals(MapManager.MODE_M_S, mapManager.getMapState());
		play.dragFacility(quarry, 4, 0);
		assertEquals(row + 4, quarry.getRow());
		// The mistake: dropped on the store, where the OK puts it back.
		play.dragFacility(quarry, 0, store.getCol() - col);
		assertEquals(store.getCol(), quarry.getCol());
		assertFalse(map.checkFacilityPostionValid(quarry));
		// Button 1 of the right edit bar is the OK. It leaves move mode and returns the quarry to
		// row + 4 in its first column, the last valid spot, not to where it started.
		play.tap(((AbstractDrawable[]) Play.field(menu, "_editRightButton"))[1]);
		assertEquals(MapManager.MODE_NORMAL, mapManager.getMapState());
		assertEquals(row + 4, quarry.getRow());
		assertEquals(col, quarry.getCol());
		// Both grid lookups matter: the quarry is registered at its new cell, and the store was
		// not displaced by the overlap.
		assertSame(quarry, map.getFacilityInGrid(row + 4, col));
		assertSame(store, map.getFacilityInGrid(78, 78));

		int stone = play.user().getStone();
		enterMoveMode(play);
		play.tapFacility(quarry);
		AbstractDrawable sellBar = (AbstractDrawable) Play.field(menu, "_editLeftbarContainer");
		assertTrue(sellBar._visiable);
		// Selecting a facility in move mode shows the left edit bar, whose button 0 sells it.
		play.tap(((AbstractDrawable[]) Play.field(menu, "_editLeftButton"))[0]);
		DialogContainer confirm = play.ui().getCommonConfirmView();
		assertTrue(UIController.isVisible(confirm));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(confirm, "_rightButton"));
		// The sale pays 10 stone, a tenth of a 100-stone price, and removes the quarry, so no
		// config-2 facility remains.
		assertEquals(stone + 10, play.user().getStone());
		assertFalse(map.getInMapFacilityList().contains(quarry));
		assertEquals(0, map.getFacilityCount(2));
		play.closeDialogs();
		play.tap(((AbstractDrawable[]) Play.field(menu, "_editRightButton"))[1]);

		Archive saved = play.saved();
		// The saved map has no facility at the quarry's last cell and keeps the stone from the
		// sale.
		assertNull(saved.getMap().getFacilityInGrid(row + 4, col));
		assertEquals(stone + 10, saved.getUserData().getStone());
	}

	/**
	 * Opens the menu's slide-out box, unless it is still out, and taps Move.
	 */
	private static void enterMoveMode(Play play) {
		Menu menu = play.ui().getMenu();
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(menu, "_mainMenuItems");
		LinearAndAlphaSprite slide = (LinearAndAlphaSprite) Play.field(menu, "_sprite");
		// The second call, made before the sale, finds the box still out and skips the arrow. When
		// the arrow is tapped, waiting for the slide sprite to stop keeps the Move tap off a
		// moving item.
		if (!(Boolean) Play.field(menu, "_isPushed")) {
			play.tap(items[5]);
			play.until(() -> !slide.isStart());
		}
		// Item 4 is Move; edit mode must be on before any drag.
		play.tap(items[4]);
		assertTrue(menu.isEditMode());
	}
}
