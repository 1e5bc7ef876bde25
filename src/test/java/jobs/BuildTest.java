/*
 * Builds through the market and the build bar, checking the costs, the rewards and the map mode
 * after each step. A bought quarry goes into adding mode and is paid for when placed. A second
 * quarry at the count limit changes nothing, and a warehouse decoration goes into taking mode and
 * costs nothing. The checks share one game and depend on their order, since the second purchase
 * has to find the first quarry already placed. At the end the saved archive must match the live
 * state.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Warehouse;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MarketView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.widget.ScrollList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stone quarry bought in the market and placed with the build bar's OK, refused a
 * second time at its count limit; then a decoration a chest put in the warehouse placed from
 * the market for free; both kept in the save.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

	/**
	 * Config ids of the quarry and the flowers decoration.
	 */
	private static final int QUARRY = 2;
	private static final int FLOWERS = 1013;

	@Test
	public void buildFromTheMarketAndPlaceFromTheWarehouse() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		MapManager mapManager = GlobalSession.getMapController().getMapManager();
		Map map = play.data().getMap();
		int stone = play.user().getStone();
		int exp = play.user().getExp();
		int facilities = map.getInMapFacilityList().size();

		MarketView market = openMarketTab(play, MarketView.BUILDING_TAB);
		play.tapItem((ScrollList<?>) Play.field(market, "_list"), 0);
		assertFalse(UIController.isVisible(market));
		assertEquals(MapManager.MODE_ADD_ELEMENT, mapManager.getMapState());
		// The new facility is appended to the map's list, so it sits at the old size.
		Facility quarry = map.getInMapFacilityList().get(facilities);
		assertEquals(QUARRY, quarry.getConfigId());
		assertEquals(Facility.STATUS_CREATING, quarry.getStatus());

		// The build bar's second button is the OK that places the facility.
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_buildButton"))[1]);
		assertEquals(Facility.STATUS_UNDER_CONSTRUCTION, quarry.getStatus());
		// Placing the quarry costs 100 stone and gives 5 experience.
		assertEquals(stone - 100, play.user().getStone());
		assertEquals(exp + 5, play.user().getExp());
		// One quarry is all level 1 allows, so no second copy waits to be placed.
		assertEquals(MapManager.MODE_NORMAL, mapManager.getMapState());
		assertFalse(ui.getMenu().isBuildMode());

		// The mistake: a second quarry at the count limit only shows the limit's tip.
		market = openMarketTab(play, MarketView.BUILDING_TAB);
		play.tapItem((ScrollList<?>) Play.field(market, "_list"), 0);
		assertTrue(UIController.isVisible((DialogContainer) Play.field(ui, "_tipsView")));
		assertEquals(MapManager.MODE_NORMAL, mapManager.getMapState());
		// The facility count and the stone are unchanged, which shows that the refused purchase
		// added nothing and charged nothing.
		assertEquals(facilities + 1, map.getInMapFacilityList().size());
		assertEquals(stone - 100, play.user().getStone());
		play.closeDialogs();

		// A decoration won from a chest waits in the warehouse and is placed at no cost.
		Warehouse warehouse = play.data().getWarehouse();
		// Creating a facility and adding it straight to the warehouse stands in place of a chest's
		// prize.
		warehouse.add(map.createFacility(FLOWERS));
		int grass = play.user().getGrass();
		int populationLimit = play.user().getPopulationLimit();
		market = openMarketTab(play, MarketView.DECOR_TAB);
		play.tapItem((ScrollList<?>) Play.field(market, "_list"), 0);
		// A warehouse item goes into taking mode instead of the adding mode a purchase uses.
		assertEquals(MapManager.MODE_TAKE_ELEMENT, mapManager.getMapState());
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_buildButton"))[1]);
		Facility flowers = map.getInMapFacilityList().get(facilities + 1);
		assertEquals(FLOWERS, flowers.getConfigId());
		assertEquals(Facility.STATUS_IDLE, flowers.getStatus());
		assertEquals(0, warehouse.getInWarehouseFacilityCount(FLOWERS));
		assertEquals(grass, play.user().getGrass());
		// The grass is unchanged, so placing it was free, yet the decoration still raises the
		// population limit by 4.
		assertEquals(populationLimit + 4, play.user().getPopulationLimit());
		assertEquals(MapManager.MODE_NORMAL, mapManager.getMapState());

		Archive saved = play.saved();
		Facility savedQuarry = saved.getMap().getFacilityInGrid(quarry.getRow(), quarry.getCol());
		assertNotNull(savedQuarry);
		assertEquals(QUARRY, savedQuarry.getConfigId());
		assertEquals(Facility.STATUS_UNDER_CONSTRUCTION, savedQuarry.getStatus());
		// Each saved facility is looked up by the grid cell of its live copy.
		assertEquals(FLOWERS, saved.getMap().getFacilityInGrid(flowers.getRow(), flowers.getCol()).getConfigId());
		assertEquals(0, saved.getWarehouse().getInWarehouseFacilityCount(FLOWERS));
		assertEquals(stone - 100, saved.getUserData().getStone());
	}

	private static MarketView openMarketTab(Play play, int tab) {
		// Main menu item 6 opens the market; the requested tab is tapped after checking the market
		// is visible.
		play.tap(((AbstractDrawable[]) Play.field(play.ui().getMenu(), "_mainMenuItems"))[6]);
		MarketView market = play.ui().getMarketView();
		assertTrue(UIController.isVisible(market));
		play.tap(((AbstractDrawable[]) Play.field(market, "_tabs"))[tab]);
		return market;
	}
}
