/*
 * Opens the market from main menu item 6, reads its nest ids from _data, and taps the info icon of
 * chosen nests through tapInfoIcon. The number of facilities on the map is read first and compared
 * after each tap, which shows that neither tap placed a nest. The second tap, on a nest still
 * locked at level 1, also leaves build mode off.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MarketView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The info icon of a nest in the market shows its dinosaur, without buying the nest.
 */
@RunWith(RobolectricTestRunner.class)
public class DinosaurInfoTest {

	@Test
	public void nestInfoIconShowsTheDinosaur() {
		Play play = Play.afterGuide();
		int facilities = play.data().getMap().getInMapFacilityList().size();
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(play.ui().getMenu(), "_mainMenuItems");
		play.tap(items[6]);
		play.frames(20);
		MarketView market = play.ui().getMarketView();
		assertTrue(UIController.isVisible(market));
		@SuppressWarnings("unchecked")
		List<Integer> nests = (List<Integer>) Play.field(market, "_data");

		// The list's touch hands the tap to onItemClick in the item's own coordinates.
		tapInfoIcon(market, nests.indexOf(10013));
		play.frames(20);
		DialogContainer info = play.ui().getDinosaourUnlockView();
		assertTrue(UIController.isVisible(info));
		// The info view's _unlocked list holds just the tapped nest, 10013.
		assertEquals(Arrays.asList(10013), Play.field(info, "_unlocked"));
		play.tap((AbstractDrawable) Play.field(info, "_ok"));
		play.frames(20);
		assertFalse(UIController.isVisible(info));
		// Closing the info view leaves the market open beneath it.
		assertTrue(UIController.isVisible(market));
		assertEquals(facilities, play.data().getMap().getInMapFacilityList().size());

		// The nest of level 4 is still locked at level 1: its icon shows nothing.
		tapInfoIcon(market, nests.indexOf(10007));
		play.frames(20);
		assertFalse(UIController.isVisible(info));
		assertFalse(play.ui().getMenu().isBuildMode());
		assertEquals(facilities, play.data().getMap().getInMapFacilityList().size());
	}

	/**
	 * Finds the list item at index and its _icon, then calls onItemClick with the icon's centre.
	 * That centre is 0.5 along each axis, turned into world coordinates by toWorldX_p and
	 * toWorldY_p, so the click lands on the icon and not elsewhere in the item.
	 */
	private static void tapInfoIcon(MarketView market, int index) {
		AbstractDrawable item = market.getElement(index);
		AbstractDrawable icon = (AbstractDrawable) Play.field(item, "_icon");
		market.onItemClick(market.getElement(index), icon.toWorldX_p(0.5f), icon.toWorldY_p(0.5f), index);
	}
}
