/*
 * Opens the secret store from the equipment view with the random source seeded to 22, so the
 * six-item stock is the same each run. The list from getEquipmentList is live: a bought slot turns
 * null in it and a refresh fills it again. That is why the refreshed stock is copied before the
 * refused refresh is tried. Stone and crystal counts read before each step are the bases for later
 * checks, and the saved archive must agree with them.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentStore;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.EquipmentStoreView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The secret store from the equipment view; buy an item for stone, refresh the stock for
 * crystals, and a second refresh refused for want of crystals.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentStoreTest {

	@Test
	public void buyForStoneAndRefreshForCrystals() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		AbstractDrawable[] menu = (AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems");
		play.tap(menu[8]);
		// The first stock is drawn when the store opens; a fixed seed keeps a stone-priced item.
		GlobalSession.getRandom().setSeed(22);
		play.tap((AbstractDrawable) Play.field(ui.getEquipmentView(), "_secretStorebutton"));
		EquipmentStoreView view = ui.getEquipmentStoreView();
		assertTrue(UIController.isVisible(view));
		EquipmentStore store = play.data().getEquipmentStore();
		ArrayList<Equipment> stock = store.getEquipmentList();
		assertEquals(6, stock.size());

		int slot = 0;
		// Skips slots priced in crystals. The first slot priced in stone is the one bought.
		while (store.requireCrystalInsteadStone(stock.get(slot))) {
			slot++;
		}
		Equipment item = stock.get(slot);
		int price = store.getShopPrice(item);
		int stone = play.user().getStone();
		AbstractDrawable[] tabs = (AbstractDrawable[]) Play.field(view, "_tabs");
		AbstractDrawable[] buttons = (AbstractDrawable[]) Play.field(view, "_button");
		// The tab selects the slot and buttons[1] buys it. Stone drops by getShopPrice, the slot
		// becomes null in the stock, and the item joins the bag.
		play.tap(tabs[slot]);
		play.tap(buttons[1]);
		assertEquals(stone - price, play.user().getStone());
		assertNull(stock.get(slot));
		assertTrue(play.data().getEquipmentManager().getInPackageEquipments().contains(item));

		// A refresh before the four-hourly one costs a crystal per half hour left; the crystal
		// tip asks first.
		int crystals = play.user().getCrystal();
		// The cost is read before the tap because it depends on the time left until the next free
		// refresh.
		int cost = store.costMojo();
		play.tap(buttons[2]);
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		assertEquals(crystals - cost, play.user().getCrystal());
		ArrayList<Equipment> refreshed = new ArrayList<Equipment>(store.getEquipmentList());
		// The refresh fills every slot, including the one emptied by the purchase.
		assertFalse(refreshed.contains(null));
		play.until(() -> !UIController.isVisible(ui.getCommonConfirmView()));

		// Not enough crystals for another: the crystal market opens and the stock stays.
		play.user().addCrystal(store.costMojo() - 1 - play.user().getCrystal());
		crystals = play.user().getCrystal();
		play.tap(buttons[2]);
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		assertEquals(crystals, play.user().getCrystal());
		// The refused refresh leaves the stock equal to the copy taken after the paid one.
		assertEquals(refreshed, store.getEquipmentList());

		Archive saved = play.saved();
		assertEquals(stone - price, saved.getUserData().getStone());
		assertEquals(crystals, saved.getUserData().getCrystal());
		// The saved bag holds only the bought item, and the saved store still has six slots.
		assertEquals(1, saved.getEquipmentManager().getInPackageEquipments().size());
		assertEquals(6, saved.getEquipmentStore().getEquipmentList().size());
		// The live and saved left times may differ by up to 60,000, since the clock moves between
		// the two reads.
		assertEquals(store.getLeftTime(), saved.getEquipmentStore().getLeftTime(), 60_000);
	}
}
