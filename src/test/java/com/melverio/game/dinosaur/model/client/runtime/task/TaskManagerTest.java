/*
 * Feeds actions straight into TaskManager and checks the Task objects that getActiveTaskes hands
 * out: their counts, completion, paid rewards, and whether they are still listed. The next task
 * only opens at level 4, so the test adds exactly the experience needed to get there, worked out
 * from the level table.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;

import jobs.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Main tasks move only on their own action and target, complete when every goal is met, pay
 * their reward once, and open the next task once its level is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

	@Test
	public void aTaskCompletesFromActionsAndPaysOnce() {
		Play play = Play.afterGuide();
		TaskManager tasks = play.data().getTaskManager();
		UserData user = play.user();

		// Task 11: build decoration 1013.
		Task build = tasks.getActiveTaskes().get(0);
		// A different decoration and a harvest of 1013 do not count towards building 1013.
		tasks.buildFacilityAction(1012);
		tasks.harvestAction(1, 1013, 5);
		assertEquals(0, build.getTargetCount1());
		tasks.buildFacilityAction(1013);
		assertTrue(build.isCompleted());
		int grass = user.getGrass();
		int exp = user.getExp();
		build.receiveReward();
		// The second claim pays nothing, so the totals are 100 grass and 20 exp.
		build.receiveReward();
		assertEquals(grass + 100, user.getGrass());
		assertEquals(exp + 20, user.getExp());
		// Task 44 follows task 11 but waits for level 4.
		assertTrue(tasks.getActiveTaskes().isEmpty());

		// Adds needExp for levels 1 to 3 and subtracts what the player already has, which is just
		// enough to reach level 4.
		int toLevel4 = -user.getExp();
		for (int level = 1; level < 4; level++) {
			toLevel4 += ConfigManager.getInstance().getUserLevelConfig().getByConfigId(level).needExp;
		}
		user.addExp(toLevel4);
		assertEquals(4, user.getLevel());
		Task boss = tasks.getActiveTaskes().get(0);
		assertEquals(44, boss.getConfigId());

		// Two goals: the boss of grid 15 (or 5 crystals), and a new name (or 2 crystals).
		tasks.defeatCampaignBossAction(14);
		// A boss on grid 14 does not count.
		assertFalse(boss.isTargetCompleted1());
		tasks.defeatCampaignBossAction(15);
		tasks.defeatCampaignBossAction(15);
		// Two wins on grid 15 count only once, because the goal is one boss.
		assertEquals(1, boss.getTargetCount1());
		// A goal already met costs nothing to skip, while the name goal still costs 2.
		assertEquals(0, boss.skipTargetCost1());
		assertEquals(2, boss.skipTargetCost2());
		assertFalse(boss.isCompleted());
		play.data().getUserAccount().setUserName("Rex");
		// Setting the name meets the second goal with no task action at all.
		assertTrue(boss.isCompleted());
		int stone = user.getStone();
		boss.receiveReward();
		boss.receiveReward();
		assertEquals(stone + 500, user.getStone());
		// Once paid, the task leaves the active list.
		assertFalse(tasks.getActiveTaskes().contains(boss));
	}
}
