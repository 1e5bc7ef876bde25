/*
 * Gives the player a hundred dinosaurs of type 3, auto-forms an army and starts the first battle
 * of the first campaign. It waits until a treasure has landed. A tap elsewhere on the battle view
 * leaves it waiting, and a tap on it starts the harvest. When the result view shows, the
 * treasure's count must have gone to the matching resource, live and saved.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war.TreasureActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignBattleView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignMapContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Enemy losses in a battle drop loot on the battlefield; a tap away from it picks
 * nothing up, a tap on it sends it to the player's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LootTest {

	@Test
	public void pickUpTheLootOfABattle() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		// Dinosaurs for auto formation to field.
		play.user().addDinosaurCount(3, 100);
		// Main menu item 7 opens the world map; its first battles button opens the campaign view.
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems"))[7]);
		play.tap(((AbstractDrawable[]) Play.field(Play.field(ui, "_worldMapView"), "_battlesButton"))[0]);
		CampaignView campaign = ui.getCampaignView();
		play.tap((AbstractDrawable) Play.field(campaign, "_autoFormationButton"));
		// Taken after formation and before the battle, so the loot is the only change expected.
		int[] resources = resources(play.user());
		play.tap(((CampaignMapContainer) Play.field(campaign, "_battleContainer"))._gridButtons[1]);

		play.until(() -> UIController.isVisible(ui.getCampaignBattleView()));
		CampaignBattleView battle = ui.getCampaignBattleView();
		List<?> loot = (List<?>) Play.field(battle.getWarLayer().getTreasureLayer(), "_actors");
		// The treasure is tapped only once it is in WAIT_STATE; before that a tap is not tested.
		play.until(() -> !loot.isEmpty()
				&& (Integer) Play.field(loot.get(0), "_state") == TreasureActor.WAIT_STATE);
		TreasureActor treasure = (TreasureActor) loot.get(0);
		// Loot flies from the enemy's side toward the player's and lands on the ground, never up
		// by the player's name in the top left; its box is 70 wide and high, standing on its
		// position.
		play.tap(battle, 100, 440);
		assertEquals(TreasureActor.WAIT_STATE, Play.field(treasure, "_state"));
		// 35 above the position is the middle of the 70-high box.
		play.tap(battle, treasure.position.x, treasure.position.y + 35);
		assertEquals(TreasureActor.HAVEST_STATE, Play.field(treasure, "_state"));

		play.until(() -> UIController.isVisible(ui.getCampaignBattleResultView()));
		// Type counts from 1 in resources() order: type 2, say, adds count to grass at index 1.
		resources[treasure.type - 1] += treasure.count;
		assertTrue(treasure.count > 0);
		assertArrayEquals(resources, resources(play.user()));
		assertArrayEquals(resources, resources(play.saved().getUserData()));
	}

	/**
	 * The order stone, grass, meat must match the treasure types, since type - 1 indexes it.
	 */
	private static int[] resources(UserData user) {
		return new int[] { user.getStone(), user.getGrass(), user.getMeat() };
	}
}
