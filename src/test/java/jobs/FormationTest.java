/*
 * Reaches the campaign view through main menu item 7 and the world map's first battle button, then
 * arranges the troops in the view its Formation button opens. That view keeps three slots in
 * _troops, with -1 marking an empty one, and hands them to the campaign's attack army on close.
 * The army read after that close is the same object Auto fills later, so its arrays are checked
 * again without fetching it anew. tapListCell works out from the first cached row where a column's
 * cell lies in the list.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MainCityView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.widget.ScrollList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The campaign's Formation opens the fighting troops; tapping owned dinosaurs fills the
 * slots, one slot a kind at most, tapping a slot empties it, and closing keeps the formation;
 * Auto then puts the strongest stacks in, saved as the campaign closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FormationTest {

	/**
	 * Kept as a field so that tapListCell taps through the same Play.
	 */
	private Play play;

	@Test
	public void arrangeAndAutoArrangeTheTroops() {
		play = Play.afterGuide();
		UIController ui = play.ui();
		CampaignManager campaigns = play.data().getCampaignManager();
		// The player owns 30 of kind 13; 20 of kind 1 and 25 of kind 7 come as from a nest. The
		// formation list shows owned kinds in unlock order: 13, 7, 1.
		play.user().addDinosaurCount(1, 20);
		play.user().addDinosaurCount(7, 25);
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems"))[7]);
		play.tap(((AbstractDrawable[]) Play.field(Play.field(ui, "_worldMapView"), "_battlesButton"))[0]);
		CampaignView campaign = ui.getCampaignView();
		play.tap((AbstractDrawable) Play.field(campaign, "_formationButton"));
		MainCityView troops = ui.getMainCityView();
		assertTrue(UIController.isVisible(troops));
		play.frames(20);

		tapListCell(troops, 0);
		// Tapping column 0, kind 13, a second time still leaves it in the first slot only.
		tapListCell(troops, 0);
		assertArrayEquals(new int[] { 13, -1, -1 }, (int[]) Play.field(troops, "_troops"));
		tapListCell(troops, 2);
		// Column 2 is kind 1, which takes the second slot. Frame button 0 then empties the first
		// slot, leaving {-1, 1, -1}.
		play.tap(((AbstractDrawable[]) Play.field(troops, "_frame_buttons"))[0]);
		play.tap((AbstractDrawable) Play.field(troops, "_close"));
		assertFalse(UIController.isVisible(troops));
		Army army = campaigns.getAttackArmy();
		assertArrayEquals(new int[] { -1, 1, -1 }, army.configIds);
		// Counts follow the slots: the empty ones count 0, and kind 1's slot carries all 20 owned.
		assertArrayEquals(new int[] { 0, 20, 0 }, army.counts);
		assertArrayEquals(army.counts, play.saved().getCampaignManager().getAttackArmy().counts);
		Object[] shown = (Object[]) Play.field(campaign, "_troops");
		// In the campaign view, the troop number is hidden for the empty first slot and shown for
		// the filled second one.
		assertFalse(((AbstractDrawable) Play.field(shown[0], "troopNum"))._visiable);
		assertTrue(((AbstractDrawable) Play.field(shown[1], "troopNum"))._visiable);

		play.frames(20);
		play.tap((AbstractDrawable) Play.field(campaign, "_autoFormationButton"));
		assertArrayEquals(new int[] { 13, 7, 1 }, army.configIds);
		// Auto ranks by stack size, 30, 25, 20, which here gives kinds 13, 7, 1. Closing the
		// campaign then saves them.
		assertArrayEquals(new int[] { 30, 25, 20 }, army.counts);
		play.tap((AbstractDrawable) Play.field(campaign, "_closeButton"));
		Army saved = play.saved().getCampaignManager().getAttackArmy();
		assertArrayEquals(new int[] { 13, 7, 1 }, saved.configIds);
		assertArrayEquals(new int[] { 30, 25, 20 }, saved.counts);
	}

	/**
	 * Taps a kind in the first row of the fighting troops' list, four kinds a row.
	 */
	private void tapListCell(MainCityView troops, int column) {
		ScrollList<?> list = (ScrollList<?>) Play.field(troops, "_list");
		Object row = ((Object[]) Play.field(troops, "_caches"))[0];
		Object cell = ((Object[]) Play.field(row, "items"))[0];
		float width = ((AbstractDrawable) Play.field(cell, "troopContainer")).getWidth();
		// x is the padding plus column × (cell width + 17) plus half a width. For example, padding
		// 10 and width 100 put column 2 at 10 + 2 × 117 + 50 = 294.
		float x = (Float) Play.field(list, "_padding") + column * (width + 17) + width / 2;
		// y is the list's height less _begin less half of _eleRangeY, which aims the tap at the
		// first row as the list counts it.
		float y = list.getHeight() - (Float) Play.field(list, "_begin")
				- (Float) Play.field(list, "_eleRangeY") / 2;
		play.tap(list, x, y);
	}
}
