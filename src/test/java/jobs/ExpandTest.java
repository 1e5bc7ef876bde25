/*
 * Checks map expansion in two stages. Below level 10, the Expand tap opens the confirm view of
 * type 2 instead of entering expand mode. At level 10, with extra dinosaurs, expand mode starts,
 * and the block is picked by tapping a cell inside it. The expand view's auto formation and Fire
 * then start the battle. The block stays locked after the win until the result view's OK, and the
 * saved map must show it unlocked.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.ExpandView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The box's Expand, refused below the level the next map needs; at that level a block
 * beside the city is chosen on the map, the expand view's Fire fights the block's battle, and
 * closing the won battle's result unlocks the block.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandTest {

	@Test
	public void expandTheMapThroughItsBattle() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		Menu menu = ui.getMenu();
		Map map = play.data().getMap();
		// The arrow (5) slides out the box that holds Expand (1).
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(menu, "_mainMenuItems");
		play.tap(items[5]);
		play.frames(30);

		// The first expansion needs level 10.
		play.tap(items[1]);
		assertFalse(menu.isExpandMode());
		assertTrue(UIController.isVisible(ui.getCommonConfirmView()));
		assertEquals(2, Play.field(ui.getCommonConfirmView(), "_viewType"));
		play.closeDialogs();

		play.reachLevel(10);
		// Dinosaurs as nests give them, enough to win.
		play.user().addDinosaurCount(6, 200);
		play.user().addDinosaurCount(12, 200);
		play.user().addDinosaurCount(18, 200);
		play.tap(items[1]);
		assertTrue(menu.isExpandMode());
		// Block row 1, column 2 of the 6x6 blocks, above the city's middle four; cells are 15 a
		// block with a border of two blocks.
		assertFalse(map.isUnlocked(1, 2));
		// Tapping the middle cell of the block: with the two-block border, row 1 starts at cell (1
		// + 2) × 15 = 45 and column 2 at (2 + 2) × 15 = 60. Adding 7 reaches the centre of each
		// 15, giving cell 52, 67.
		play.tapCell(3 * 15 + 7, 4 * 15 + 7);
		// Index 1 of the expand buttons opens the expand view, as the next check shows.
		play.tap(((AbstractDrawable[]) Play.field(menu, "_expandButton"))[1]);
		ExpandView expand = ui.getExpandView();
		assertTrue(UIController.isVisible(expand));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(expand, "_autoFormationButton"));
		play.tap((AbstractDrawable) Play.field(expand, "_fire_button"));
		// Fire leaves expand mode before the battle's result is shown.
		assertFalse(menu.isExpandMode());

		play.until(() -> UIController.isVisible(ui.getCampaignBattleResultView()));
		BattleResult result = play.data().getCampaignManager().getBattleResult();
		assertEquals(-2, result.gridId);
		assertTrue(result.passed);
		// A passed battle alone unlocks nothing. The block opens at the result view's OK tap, and
		// the expand count becomes 1.
		assertFalse(map.isUnlocked(1, 2));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCampaignBattleResultView(), "_okButton"));
		assertTrue(map.isUnlocked(1, 2));
		assertEquals(1, map.getExpandCount());
		assertTrue(play.saved().getMap().isUnlocked(1, 2));
	}
}
