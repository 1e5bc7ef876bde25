/*
 * The player spends crystals on the market's resources tab. The seventh main menu item opens the
 * market, its resources tab fills the scroll list, and the list's first item asks for the crystal
 * confirmation, whose right button pays. The second item costs more crystals than are left, so it
 * opens the crystal shop and charges nothing. The read-back save must hold the same totals as the
 * live game.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MarketView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.widget.ScrollList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 1500 stone bought for 5 crystals on the market's resources tab through the crystal
 * confirmation, kept in the save; the 8000 stone pack, 25 crystals, leads to the crystal shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceBuyTest {

	@Test
	public void buyResourcesWithCrystals() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		UserData user = play.user();
		// Amounts are read once the guide is over, so every check below is relative to what the
		// player had then.
		int stone = user.getStone();
		int crystals = user.getCrystal();

		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems"))[6]);
		MarketView market = ui.getMarketView();
		play.tap(((AbstractDrawable[]) Play.field(market, "_tabs"))[MarketView.RES_TAB]);
		ScrollList<?> list = (ScrollList<?>) Play.field(market, "_list");
		play.tapItem(list, 0);
		DialogContainer confirm = ui.getCommonConfirmView();
		assertTrue(UIController.isVisible(confirm));
		// Lets the confirmation finish opening before its right button is tapped.
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(confirm, "_rightButton"));
		assertEquals(stone + 1500, user.getStone());
		assertEquals(crystals - 5, user.getCrystal());
		// The dialog must be gone before the next list item is tapped.
		play.until(() -> !UIController.isVisible(confirm));

		// The mistake: 25 crystals for the next pack, with 5 left.
		play.tapItem(list, 1);
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		// Unchanged since the purchase above: the refused pack takes no crystals and gives no
		// stone.
		assertEquals(stone + 1500, user.getStone());
		assertEquals(crystals - 5, user.getCrystal());
		play.closeDialogs();

		// The save is read back, so the purchase must have been written to it, not only kept in
		// memory.
		Archive saved = play.saved();
		assertEquals(stone + 1500, saved.getUserData().getStone());
		assertEquals(crystals - 5, saved.getUserData().getCrystal());
	}
}
