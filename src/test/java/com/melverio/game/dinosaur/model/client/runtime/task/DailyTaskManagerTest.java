/*
 * Moves the game's clock with play.device.pass and then calls checkForNewDay, which is the step
 * that rolls the streak and renews the goals. The test keeps the one list from getDailyTaskList
 * across days, so the manager must refill that same list rather than hand out a new one. Goals are
 * looked up by config id, so nothing depends on their order in the list.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.lottery.LotteryManager;

import jobs.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The day's goals: made anew on each new day of the login streak, counted up to their goal,
 * paid once in stone or an egg, and the every-fifth-day goal on the fifth day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskManagerTest {

	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void dailyTasksRefreshOnANewDayAndPayOnce() {
		Play play = Play.afterGuide();
		UserData user = play.user();
		DailyTaskManager daily = play.data().getDailyTaskManager();
		LotteryManager lottery = play.data().getLotteryManager();
		nextDay(play, 1);
		assertEquals(2, user.getContinuouslyLoginDays());
		ArrayList<DailyTask> goals = daily.getDailyTaskList();
		assertEquals(4, goals.size());

		// Goal 1: defeat 12 bosses, paid 80 stone at level 1; a 13th counts no further.
		DailyTask boss = goal(daily, 1);
		for (int i = 0; i < 13; i++) {
			daily.defeatBoss();
		}
		// The count stops at the goal of 12.
		assertEquals(12, boss.getAmount());
		assertTrue(boss.isCompleted());
		int stone = user.getStone();
		boss.receiveReward();
		boss.receiveReward();
		// The second claim pays nothing, so the total is 80.
		assertEquals(stone + 80, user.getStone());

		// Goal 4: win 5 arena battles, paid a normal egg, once.
		DailyTask arena = goal(daily, 4);
		for (int i = 0; i < 5; i++) {
			daily.defeatArena();
		}
		// bomb is called before each claim. After the second claim no egg is there, so the egg
		// reward was paid only once.
		lottery.bomb();
		arena.receiveReward();
		assertEquals(LotteryManager.EGG_TYPE_NORMAL, lottery.getEggType());
		lottery.bomb();
		arena.receiveReward();
		assertFalse(lottery.hasEgg());

		// Later the same day nothing is made anew.
		user.checkForNewDay();
		// Still marked as paid, so the same-day check kept today's goals.
		assertTrue(goal(daily, 1).rewardReceived());

		// The next day's goals start over; the fifth day of the streak adds the photo goal.
		nextDay(play, 1);
		assertEquals(3, user.getContinuouslyLoginDays());
		// The same list object now holds the new day's goals.
		assertEquals(4, goals.size());
		for (DailyTask goal : goals) {
			assertEquals(0, goal.getAmount());
			assertFalse(goal.rewardReceived());
		}
		nextDay(play, 1);
		nextDay(play, 1);
		assertEquals(5, user.getContinuouslyLoginDays());
		// The fifth day of the streak adds a fifth goal, which taking a photo completes at once.
		assertEquals(5, goals.size());
		play.data().getUserAccount().takePhoto();
		assertTrue(goal(daily, 5).isCompleted());

		// A day missed ends the streak.
		nextDay(play, 2);
		// Two days passing at once breaks the streak, which goes back to day 1 with four goals.
		assertEquals(1, user.getContinuouslyLoginDays());
		assertEquals(4, goals.size());
	}

	/**
	 * The player comes back after the given number of days.
	 */
	private static void nextDay(Play play, int days) {
		// Moves the device clock forward. The game only sees the new day when checkForNewDay runs.
		play.device.pass(days * DAY);
		play.user().checkForNewDay();
	}

	private static DailyTask goal(DailyTaskManager daily, int configId) {
		for (DailyTask goal : daily.getDailyTaskList()) {
			if (goal.getDailyTaskConfigItem().configId == configId) {
				return goal;
			}
		}
		// Fails the test here instead of returning null and failing later.
		throw new AssertionError("no goal " + configId);
	}
}
