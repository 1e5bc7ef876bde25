/*
 * Holds two tests on the equipment view opened from main menu item 8, using items made and added
 * through EquipmentManager. The first follows one item through the status values the checks show:
 * 2 in the bag, 1 once worn and placed in the body slot of its type, 2 again when taken off, and 3
 * once sold. The second fills the bag to 36 and checks the view after a sale shrinks it. Bag cells
 * map to the bag list's indices, so bag order decides which cell is tapped.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.EquipmentView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.GridButton;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.ui.AbstractButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The equipment view from the menu; wear an item, refused for one above the player's
 * level, take it off and sell it for stone.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

	@Test
	public void wearUnwearAndSellFromTheEquipmentView() {
		Play play = Play.afterGuide();
		EquipmentManager equipment = play.data().getEquipmentManager();
		int level = play.user().getLevel();
		// Two items in the bag: one the player may wear, one of a higher level.
		Equipment fits = equipment.genFixLevelRamdonEquipment(1, level, 1);
		Equipment high = equipment.genFixLevelRamdonEquipment(1, level, 30);
		equipment.addNewEquipment(fits);
		equipment.addNewEquipment(high);
		assertTrue(fits.getRequiredLevel() <= level);
		assertTrue(high.getRequiredLevel() > level);

		UIController ui = play.ui();
		AbstractDrawable[] menu = (AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems");
		play.tap(menu[8]);
		EquipmentView view = ui.getEquipmentView();
		assertTrue(UIController.isVisible(view));
		AbstractDrawable[] cells = (AbstractDrawable[]) Play.field(view, "_bagItems");
		AbstractButton wear = (AbstractButton) Play.field(view, "_wear");
		ArrayList<Equipment> bag = equipment.getInPackageEquipments();

		// Too high a level: the wear button is disabled and the item stays in the bag.
		play.tap(cells[bag.indexOf(high)]);
		// Since the wear button is disabled, tapping it changes nothing and the high item keeps
		// status 2.
		assertTrue(wear.isDisable());
		play.tap(wear);
		assertEquals(2, high.getStatus());

		play.tap(cells[bag.indexOf(fits)]);
		play.tap(wear);
		assertEquals(1, fits.getStatus());
		// Wearing puts the item, checked by identity, in the body array at the index of its type.
		assertSame(fits, equipment.getOnBodyEquipmentList()[fits.getType()]);

		// The same button now takes the selected item off and empties its body slot.
		play.tap(wear);
		assertEquals(2, fits.getStatus());
		assertNull(equipment.getOnBodyEquipmentList()[fits.getType()]);

		int stone = play.user().getStone();
		// Selling asks first through the common confirm view. Twenty frames pass before its right
		// button is tapped.
		play.tap((AbstractDrawable) Play.field(view, "_sell"));
		assertTrue(UIController.isVisible(ui.getCommonConfirmView()));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		play.until(() -> !UIController.isVisible(ui.getCommonConfirmView()));
		// The expected price comes from the price config, looked up by the item's required level
		// and colour level. Its gainStone is what the sale adds.
		int price = ConfigManager.getInstance().getEquipmentPriceConfig()
				.getEquipmentPriceConfigItem(fits.getRequiredLevel(), fits.getColorLevel()).gainStone;
		assertEquals(stone + price, play.user().getStone());
		assertEquals(3, fits.getStatus());

		play.tap((AbstractDrawable) Play.field(view, "_close"));
		assertFalse(UIController.isVisible(view));
		// Only the high item is left, so the saved bag's single entry is matched to it by required
		// level.
		assertEquals(1, bag.size());
		Archive saved = play.saved();
		assertEquals(1, saved.getEquipmentManager().getInPackageEquipments().size());
		assertEquals(high.getRequiredLevel(),
				saved.getEquipmentManager().getInPackageEquipments().get(0).getRequiredLevel());
		assertEquals(stone + price, saved.getUserData().getStone());
	}

	@Test
	public void openTheLastTabRightAfterSellingFromAFullBag() {
		// With 36 items in the bag the player sells the first and at once opens the third tab and
		// taps its last cell: that cell shows blank, the view goes on, and the bag keeps 35.
		Play play = Play.afterGuide();
		EquipmentManager equipment = play.data().getEquipmentManager();
		int level = play.user().getLevel();
		// Adds items until the bag holds 36, whatever number the guide left.
		while (equipment.getInPackageEquipments().size() < 36) {
			equipment.addNewEquipment(equipment.genFixLevelRamdonEquipment(1, level, 1));
		}
		// Any open dialog is closed before the menu is tapped.
		play.closeDialogs();
		UIController ui = play.ui();
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems"))[8]);
		EquipmentView view = ui.getEquipmentView();
		GridButton[] cells = (GridButton[]) Play.field(view, "_bagItems");
		play.tap(cells[0]);
		play.tap((AbstractDrawable) Play.field(view, "_sell"));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		play.until(() -> !UIController.isVisible(ui.getCommonConfirmView()));
		// Twelve cells a tab is what 36 items over three tabs, with last cell 11, implies. On that
		// count, cell 11 of the third tab is bag index 2 × 12 + 11 = 35. That index held the 36th
		// item before the sale and holds nothing after it.
		play.tap(((AbstractDrawable[]) Play.field(view, "_bagTabs"))[2]);
		play.tap(cells[11]);
		assertTrue(cells[11].isEmpty());
		// Thirty frames run after the tap on the blank cell before the view is closed, which shows
		// that the view keeps going.
		play.frames(30);
		play.tap((AbstractDrawable) Play.field(view, "_close"));
		assertEquals(35, equipment.getInPackageEquipments().size());
	}
}
