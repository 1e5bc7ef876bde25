/*
 * Plays the first campaign through its views, asserting on the live model after each step. The
 * fields keep the game and the campaign view, which tapCell and win share. The steps depend on one
 * another in order: an auto formation must exist before any battle, the boss must be beaten before
 * its cooldown can be ended, and the cooldown must be paid before the boss can be fought again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Campaign;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignGrid;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignMapContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu's Battle, the world map and the first campaign's grid. A cell is refused while
 * the formation is empty; then, down and along the grid, random battles, the chest and the boss,
 * whose win passes the campaign and unlocks the next one; the boss's cooldown ended with a
 * crystal; and a battle fled.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	private Play play;
	private CampaignView view;

	@Test
	public void battlesChestBossCooldownAndFlee() {
		play = Play.afterGuide();
		// At level 3 the campaign's experience brings no level-up in the middle of it.
		play.reachLevel(3);
		UIController ui = play.ui();
		CampaignManager campaigns = play.data().getCampaignManager();
		Campaign first = campaigns.getCampaign(1);
		CampaignGrid[] grids = first.getCampaignGrid();
		// Main menu item 7 opens the world map, and its first battles button opens the first
		// campaign.
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems"))[7]);
		play.tap(((AbstractDrawable[]) Play.field(Play.field(ui, "_worldMapView"), "_battlesButton"))[0]);
		view = ui.getCampaignView();
		assertTrue(UIController.isVisible(view));

		// The player's dinosaurs are in no formation yet: a cell asks for troops instead of a
		// battle.
		tapCell(5);
		// The confirmation that appears is of view type 5, and the battle animation stays hidden,
		// so no battle has started.
		assertEquals(5, Play.field(ui.getCommonConfirmView(), "_viewType"));
		assertFalse(((AbstractDrawable) Play.field(view, "_battleAnimation"))._visiable);
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_leftButton"));
		play.frames(20);

		play.user().addDinosaurCount(3, 100);
		play.user().addDinosaurCount(9, 100);
		play.user().addDinosaurCount(15, 100);
		play.tap((AbstractDrawable) Play.field(view, "_autoFormationButton"));
		// The strengths add up to 100 × (160 + 150 + 140) = 45,000, which shows that all three
		// groups of 100 joined the formation.
		assertEquals(100 * (160 + 150 + 140), campaigns.getAttackArmy().getTotalStrength());

		// Cells run five a row: down from the entrance (0), along the bottom row past the chest
		// (11) to the boss (14).
		win(5);
		win(10);
		// The chest holds a piece of equipment.
		int equipment = play.data().getEquipmentManager().getInPackageEquipments().size();
		// The chest is no battle, so it is tapped directly rather than through win.
		tapCell(11);
		assertTrue(grids[11].isPassed());
		assertEquals(equipment + 1, play.data().getEquipmentManager().getInPackageEquipments().size());
		play.tap((AbstractDrawable) Play.field(Play.field(view, "_chestAnimation"), "_okButton"));
		win(12);
		win(13);
		assertFalse(first.isPassed());
		BattleResult boss = win(14);
		assertTrue(boss.elite && boss.boss);
		assertTrue(first.isPassed());
		// Beating the boss both passes the first campaign and unlocks the second.
		assertTrue(campaigns.getCampaign(2).hasUnlocked());
		assertTrue(campaigns.getElitePassed().contains(1));

		// Back to the first campaign through the world map: the boss is in its cooldown, and a
		// tap asks for a crystal to end it instead of fighting.
		play.tap((AbstractDrawable) Play.field(view, "_mapButton"));
		play.tap(((AbstractDrawable[]) Play.field(Play.field(ui, "_worldMapView"), "_battlesButton"))[0]);
		assertTrue(grids[14].getRemainCDTime() > 0);
		int crystal = play.user().getCrystal();
		tapCell(14);
		// View type 17 is the confirmation for paying to end the cooldown, and again no battle
		// starts.
		assertEquals(17, Play.field(ui.getCommonConfirmView(), "_viewType"));
		assertFalse(((AbstractDrawable) Play.field(view, "_battleAnimation"))._visiable);
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		play.frames(20);
		assertEquals(crystal - 1, play.user().getCrystal());
		assertEquals(0, grids[14].getRemainCDTime());
		// A second win against the boss reports it as already passed.
		assertTrue(win(14).eliteHavePassed);

		// Fled: lost with no reward, and the cell stays to be fought.
		int exp = play.user().getExp();
		tapCell(1);
		play.until(() -> UIController.isVisible(ui.getCampaignBattleView()));
		play.tap((AbstractDrawable) Play.field(ui.getCampaignBattleView(), "_fleeButton"));
		// View type 9 is the flee confirmation, and its right button confirms the flight.
		assertEquals(9, Play.field(ui.getCommonConfirmView(), "_viewType"));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		assertTrue(UIController.isVisible(ui.getCampaignBattleResultView()));
		assertFalse(campaigns.getBattleResult().passed);
		assertFalse(grids[1].isPassed());
		// Fleeing leaves the experience unchanged.
		assertEquals(exp, play.user().getExp());

		// The reloaded archive keeps the passed campaign, the unlock and the opened chest, and it
		// keeps the fled cell unpassed.
		Archive saved = play.saved();
		assertTrue(saved.getCampaignManager().getCampaign(1).isPassed());
		assertTrue(saved.getCampaignManager().getCampaign(2).hasUnlocked());
		assertTrue(saved.getCampaignManager().getCampaign(1).getCampaignGrid()[11].isPassed());
		assertFalse(saved.getCampaignManager().getCampaign(1).getCampaignGrid()[1].isPassed());
	}

	private void tapCell(int cell) {
		// Cells are indexed from 0, five to a row.
		play.tap(((CampaignMapContainer) Play.field(view, "_battleContainer"))._gridButtons[cell]);
	}

	/**
	 * Fights a cell to its result, which must be a win that pays its experience, and closes the
	 * result.
	 */
	private BattleResult win(int cell) {
		int exp = play.user().getExp();
		tapCell(cell);
		// The test waits for the result view, because the battle plays out over frames before the
		// result can be read.
		play.until(() -> UIController.isVisible(play.ui().getCampaignBattleResultView()));
		BattleResult result = play.data().getCampaignManager().getBattleResult();
		assertTrue(result.passed);
		assertEquals(exp + result.exp, play.user().getExp());
		// The grid is always read from campaign 1, so this helper works only for the first
		// campaign.
		assertTrue(play.data().getCampaignManager().getCampaign(1).getCampaignGrid()[cell].isPassed());
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(play.ui().getCampaignBattleResultView(), "_okButton"));
		return result;
	}
}
