/*
 * Keeps the list of today's DailyTask objects as part of the saved data. refreshDailyTasks
 * rebuilds the list from the config for the player's level and login streak. The five action
 * methods route game events to the matching task, and the ISavedData hooks set up a new game and
 * relink the config items after a load.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskContentConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;

import java.util.ArrayList;

/**
 * Holds the day's tasks, made again on each new day, and counts the five daily actions into
 * them.
 */
public class DailyTaskManager implements ISavedData {

	private static final long serialVersionUID = 1L;

	private ArrayList<DailyTask> _dailyTaskList;

	public ArrayList<DailyTask> getDailyTaskList() {
		return _dailyTaskList;
	}

	/**
	 * A task with an interval of n days is given on every n-th day of the login streak, the way
	 * the golden daily egg is, so the 5-day task comes on streak days 5, 10 and so on. Progress and
	 * rewards not taken from the day before are dropped.
	 */
	public void refreshDailyTasks() {
		UserData userData = ClientDataManager.getInstance().getUserData();
		int level = userData.getLevel();
		// The login streak selects which interval tasks appear today.
		int days = userData.getContinuouslyLoginDays();
		DailyTaskConfig config = ConfigManager.getInstance()
				.getDailyTaskConfig();
		DailyTaskContentConfig contentConfig = ConfigManager.getInstance()
				.getDailyTaskContentConfig();

		// Clearing first drops yesterday's tasks, including unclaimed rewards.
		_dailyTaskList.clear();
		for (DailyTaskConfig.DailyTaskConfigItem item = config.first(); item != null; item = config
				.next(item)) {
			// For example, with a streak of 10 days, tasks with intervals 1, 2, 5 or 10 are given
			// and a task with interval 3 is not.
			if (days % item.intervalDay == 0) {
				// the config id is the action id
				DailyTaskContentConfig.DailyTaskContentConfigItem content = contentConfig
						.getDailyTaskContentConfigItem(item.configId, level);
				// With no content row for this action at this level, the task is left out today.
				if (content != null) {
					DailyTask task = new DailyTask();
					task.init(item.configId, content.amount,
							getRewardAmount(item.rewardType, level));
					_dailyTaskList.add(task);
				}
			}
		}
		ClientDataManager.getInstance().markDirty();
	}

	/**
	 * The resource amounts are the base of a golden egg's resource prize at this level; an egg is
	 * one egg.
	 */
	private static int getRewardAmount(int rewardType, int level) {
		switch (rewardType) {
		case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_STONE:
			// For example, level 10 gives 10 * 20 * 4 = 800 stone.
			return level * 20 * 4;
		case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_GRASS:
		case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_MEAT:
			// For example, level 10 gives 10 * 5 * 4 = 200 grass or meat.
			return level * 5 * 4;
		default:
			// Egg rewards, and any other type, count as 1.
			return 1;
		}
	}

	public void defeatBoss() {
		addAmount(DailyTaskConfig.ACTION_ID_DEFEAT_BOSS_TIMES);
	}

	public void gainEquipment() {
		addAmount(DailyTaskConfig.ACTION_ID_GAIN_EQUIPMENT_COUNT);
	}

	public void winWar() {
		addAmount(DailyTaskConfig.ACTION_ID_WIN_WAR_TIMES);
	}

	public void defeatArena() {
		addAmount(DailyTaskConfig.ACTION_ID_DEFEAT_ARENA_TIMES);
	}

	public void sharePhoto() {
		addAmount(DailyTaskConfig.ACTION_ID_SHARE_HPOTO);
	}

	/**
	 * Counts one action into today's unfinished task of that action, if there is one.
	 */
	private void addAmount(int actionId) {
		// Checks every task rather than stopping at the first match; since the list holds one task
		// per config item, at most one task matches.
		for (int i = 0; i < _dailyTaskList.size(); i++) {
			DailyTask task = _dailyTaskList.get(i);
			if (task.getDailyTaskConfigItem().configId == actionId
					&& !task.isCompleted()) {
				task.addAmount();
				// Marks the data dirty on each counted action so the progress is saved.
				ClientDataManager.getInstance().markDirty();
			}
		}
	}

	/**
	 * The list starts empty: the day check is skipped during the guide, and the first check after
	 * it makes the first day's tasks.
	 */
	@Override
	public void initNewGameData() {
		_dailyTaskList = new ArrayList<DailyTask>(5);
	}

	@Override
	public boolean verify(Archive archive) {
		// The task data has nothing to check.
		return true;
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		for (int i = 0; i < _dailyTaskList.size(); i++) {
			// Relinks each task's transient config item, which the saved data does not restore.
			_dailyTaskList.get(i).buildDataAfterLoad();
		}
	}

	@Override
	public void castToLocalVersion(Archive archive) {
		// do nothing
	}
}
