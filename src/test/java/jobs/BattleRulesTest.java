/*
 * Checks the battle arithmetic on the model directly, with no taps. BattleCalculator fills a
 * BattleResult from two armies, and CampaignManager then commits that result, or retreats from it,
 * into the army, the player's counts and the save. Every calculation runs on a Random seeded with
 * the same value, so the losses and experience the asserts depend on repeat on every run. The
 * checks share state and must stay in order: the army left by the committed win feeds the cooldown
 * check, and the manager's one result object is reused for the retreat.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleCalculator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleReplayItem;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignGrid;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.TroopGenerator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.OnBodyEquipments;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/**
 * The battle rules of campaign, expansion and arena battles, on the running game's model: what a
 * calculated battle reports (losses, experience, the level handicap, the arena's protection and
 * loss rate), what a committed battle takes from the army and the player, what a retreat gives
 * back, and what ending an elite's cooldown costs.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {

	/**
	 * One shared config, from which the armies, both equipment sets and the calculator are all
	 * built.
	 */
	private static final ConfigManager CONFIG = ConfigManager.getInstance();

	@Test
	public void resultsLossesRetreatAndCooldown() {
		Play play = Play.afterGuide();
		UserData user = play.user();
		CampaignManager campaigns = play.data().getCampaignManager();
		OnBodyEquipments mine = play.data().getEquipmentManager().getOnBodyEquipments();
		// A fresh equipment set for the enemy side. Passing it instead of null is how the checks
		// below fight the arena version of the same battle.
		OnBodyEquipments bare = new OnBodyEquipments(CONFIG.getEquipmentSuitConfig(),
				CONFIG.getIncreaseValueConfig());
		// The first boss: 55 hadrosaurs and 77 tylosteus, worth 40 experience.
		Army boss = TroopGenerator.genEliteArmy(15, 1, CONFIG.getEliteBattleConfig(),
				CONFIG.getDinosaurConfig(), CONFIG.getDinosaurNameConfig());

		// Overwhelming troops lose nothing: the boss's experience and a sixtieth of its strength
		// as points, 10 % less experience a level above the boss's.
		Army strong = army(6, 300, 12, 300, 18, 300);
		// A null enemy set, no protection, a loss rate of 1 and no excess levels make this a plain
		// campaign battle.
		BattleResult won = fight(strong, boss, mine, null, false, 1, 0);
		assertTrue(won.passed);
		assertArrayEquals(new int[] { 0, 0, 0 }, won.wastage.counts);
		assertEquals(40, won.exp);
		// The points use integer division, so any remainder of the boss's strength over a multiple
		// of 60 is dropped.
		assertEquals(boss.totalStrength / 60, won.sp);
		// Two excess levels apply the 10 % cut twice: 40 × 0.9 × 0.9 = 32.4, which the cast
		// truncates to 32.
		assertEquals((int) (40 * 0.9 * 0.9), fight(strong, boss, mine, null, false, 1, 2).exp);

		// The player's 30 of kind 13 are all lost; the losses are those the replay shows.
		Army weak = army(13, 30, -1, 0, -1, 0);
		BattleResult lost = fight(weak, boss, mine, null, false, 1, 0);
		assertFalse(lost.passed);
		assertEquals(30, lost.wastage.counts[0]);
		int shown = 0;
		for (BattleReplayItem item : lost.replay.items) {
			// Only the boss's attacks cost the player troops, so the player's own attack items add
			// nothing to the sum.
			shown += item.playerAttack ? 0 : item.loss;
		}
		assertEquals(30, shown);
		// In the arena the same battle's losses follow the loss rate, and a protected player
		// loses nothing, though earning the experience of the full losses.
		BattleResult full = fight(weak, boss, mine, bare, false, 1, 0);
		assertEquals(30, full.wastage.counts[0]);
		// The loss rate scales the full losses: 30 × 0.5 = 15.
		assertEquals(15, fight(weak, boss, mine, bare, false, 0.5f, 0).wastage.counts[0]);
		BattleResult protectedLoss = fight(weak, boss, mine, bare, true, 1, 0);
		assertEquals(0, protectedLoss.wastage.counts[0]);
		assertEquals(full.exp, protectedLoss.exp);

		// Committed, a won battle takes its losses from the army, a slot lost whole becomes empty,
		// from the player's dinosaurs, and leaves half of them, rounded up, to resurge.
		user.addDinosaurCount(7, 1);
		user.addDinosaurCount(3, 100);
		campaigns.setAttackArmy(0, 7, 1);
		campaigns.setAttackArmy(1, 3, 100);
		campaigns.setAttackArmy(2, -1, 0);
		BattleResult result = campaigns.getBattleResult();
		// The calculation writes into the manager's own result, because that is the object
		// commitBattleResult applies. Setting gridId afterwards marks it as an expansion battle.
		calc(campaigns.getAttackArmy(), boss, result, mine, null, false, 1, 0);
		result.gridId = CampaignGridConfig.MAP_EXPAND_BATTLE;
		// The losses are copied before the commit, so the later asserts compare against the
		// numbers the calculation produced.
		int[] losses = result.wastage.counts.clone();
		assertTrue(result.passed);
		assertEquals(1, losses[0]);
		assertTrue(losses[1] > 0 && losses[1] < 100);
		campaigns.commitBattleResult();
		Army army = campaigns.getAttackArmy();
		assertArrayEquals(new int[] { -1, 3, -1 }, army.configIds);
		assertArrayEquals(new int[] { 0, 100 - losses[1], 0 }, army.counts);
		assertEquals(0, user.getDinosaurCount(7));
		assertEquals(100 - losses[1], user.getDinosaurCount(3));
		// Half the losses, rounded up, wait to resurge: 7 lost would leave (7 + 1) / 2 = 4.
		assertEquals((losses[1] + 1) / 2, user.getResurge().counts[1]);

		// A retreat gives back the losses from its step on, and wins nothing; the army saved is
		// the owned one.
		int owned = user.getDinosaurCount(13);
		// Slot 2 is still empty from the commit above, so the whole army is every owned dinosaur
		// of kind 13.
		campaigns.setAttackArmy(0, 13, owned);
		campaigns.setAttackArmy(1, -1, 0);
		calc(campaigns.getAttackArmy(), boss, result, mine, null, false, 1, 0);
		// The retreat falls halfway through the replay. before adds up only the boss's hits that
		// land ahead of that step.
		int step = result.replay.items.size() / 2;
		int before = 0;
		for (int i = 0; i < step; i++) {
			BattleReplayItem item = result.replay.items.get(i);
			before += item.playerAttack ? 0 : item.loss;
		}
		// This guard makes sure the retreat really has losses to hand back; otherwise the next
		// asserts would prove nothing.
		assertTrue(before < result.wastage.counts[0]);
		int exp = user.getExp();
		// The retreat must come before the commit, which then applies the shortened result.
		campaigns.retreatAt(step);
		campaigns.commitBattleResult();
		assertFalse(result.passed);
		assertEquals(before, result.wastage.counts[0]);
		assertEquals(owned - before, user.getDinosaurCount(13));
		// The saved archive holds the reduced army too, not only the live manager.
		assertEquals(owned - before, play.saved().getCampaignManager().getAttackArmy().counts[0]);
		assertEquals(exp, user.getExp());

		// The ninth campaign's boss (elite 21) cools down for an hour after a win; ending it costs
		// a crystal for each half hour begun.
		CampaignGrid grid = campaigns.getCampaign(9).getCampaignGrid()[31];
		grid.setPassed();
		BattleResult win = new BattleResult();
		win.passed = true;
		grid.commitResult(win, army);
		// The cooldown is 3,600,000 ms, which is two half hours begun, so it costs 2.
		assertEquals(3_600_000, grid.getRemainCDTime());
		assertEquals(2, grid.costMojo());
		play.device.pass(1_799_999);
		// At 1,799,999 ms elapsed, 1,800,001 ms remain, which still reaches into a second half
		// hour, so the cost stays 2. One more millisecond brings it to exactly 1,800,000 and a
		// cost of 1.
		assertEquals(2, grid.costMojo());
		play.device.pass(1);
		assertEquals(1_800_000, grid.getRemainCDTime());
		assertEquals(1, grid.costMojo());
		int crystal = user.getCrystal();
		grid.refresh();
		assertEquals(crystal - 1, user.getCrystal());
		assertEquals(0, grid.getRemainCDTime());
		// With no cooldown left, a second refresh takes nothing.
		grid.refresh();
		assertEquals(crystal - 1, user.getCrystal());
	}

	/**
	 * Builds a three-slot army from id and count pairs, in slot order.
	 */
	private static Army army(int id0, int count0, int id1, int count1, int id2, int count2) {
		Army army = new Army(3);
		army.configIds = new int[] { id0, id1, id2 };
		army.counts = new int[] { count0, count1, count2 };
		return army;
	}

	private static BattleResult fight(Army attack, Army defend, OnBodyEquipments mine,
			OnBodyEquipments enemy, boolean protect, float lossRate, int excessLevels) {
		BattleResult result = new BattleResult();
		calc(attack, defend, result, mine, enemy, protect, lossRate, excessLevels);
		return result;
	}

	/**
	 * A battle with the same rolls every time.
	 */
	private static void calc(Army attack, Army defend, BattleResult result, OnBodyEquipments mine,
			OnBodyEquipments enemy, boolean protect, float lossRate, int excessLevels) {
		// The seed of 7 fixes every roll of this battle. The session's Random is put back
		// afterwards so the rest of the game stops using the fixed rolls.
		BattleCalculator.init(CONFIG, new Random(7));
		BattleCalculator.calc(attack, defend, result, mine, enemy, protect, lossRate, excessLevels,
				0, 10, 10, DinosaurPropertiesManager.getInstance(),
				DinosaurPropertiesManager.getNullInstance());
		BattleCalculator.init(CONFIG, GlobalSession.getRandom());
	}
}
