/*
 * Runtime state of one daily task, holding its config id, progress, goal, reward amount and a
 * received flag. DailyTaskManager creates it with init and counts actions into it, and the UI
 * reads its texts and progress. receiveReward grants the reward once into UserData or the lottery
 * and marks the data dirty so it is saved.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.DailyTaskConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;

/**
 * One of the day's tasks. Its config id is also its action id and the id of its name and action
 * texts. The goal and the reward are fixed when the day's list is made, so a level-up during the
 * day changes neither.
 */
public class DailyTask {

	private int _configId;

	/**
	 * DailyTaskManager stops counting once this reaches _needAmount, so it never exceeds the goal.
	 */
	private int _amount;

	private int _needAmount;

	private int _rewardAmount;

	private boolean _rewardReceived;

	/**
	 * Marked transient and rebuilt from _configId by buildDataAfterLoad, which must run after a
	 * load before the task is counted or rewarded.
	 */
	private transient DailyTaskConfig.DailyTaskConfigItem _configItem;

	/**
	 * Only this package creates tasks. init ends with the config lookup so a new task can be
	 * counted at once.
	 */
	void init(int configId, int needAmount, int rewardAmount) {
		_configId = configId;
		_amount = 0;
		_needAmount = needAmount;
		_rewardAmount = rewardAmount;
		_rewardReceived = false;
		buildDataAfterLoad();
	}

	void buildDataAfterLoad() {
		_configItem = ConfigManager.getInstance().getDailyTaskConfig()
				.getByConfigId(_configId);
	}

	void addAmount() {
		_amount++;
	}

	public DailyTaskConfig.DailyTaskConfigItem getDailyTaskConfigItem() {
		return _configItem;
	}

	public String getDailyTaskTitleText() {
		return ConfigManager.getInstance().getDailyTaskNameTextFormatConfig()
				.getText(_configId);
	}

	public String getDailyTaskText() {
		// The action text is a format string whose one argument is the goal, so a goal of 3 shows
		// as 3.
		return String.format(ConfigManager.getInstance()
				.getDailyTaskActionTextFormatConfig().getText(_configId),
				_needAmount);
	}

	public int getAmount() {
		return _amount;
	}

	public int getNeedAmount() {
		return _needAmount;
	}

	public boolean isCompleted() {
		// A goal of 0 counts as completed from the start.
		return _amount >= _needAmount;
	}

	public boolean rewardReceived() {
		return _rewardReceived;
	}

	public int getRewardAmount() {
		return _rewardAmount;
	}

	/**
	 * Both the OK button and BACK call this, so only the first call grants the reward. An egg
	 * reward only creates the egg; the view then opens the egg dialog.
	 */
	public void receiveReward() {
		if (!_rewardReceived) {
			_rewardReceived = true;
			UserData userData = ClientDataManager.getInstance().getUserData();
			// An unknown reward type still marks the reward as received but grants nothing.
			switch (_configItem.rewardType) {
			case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_STONE:
				userData.addStone(_rewardAmount);
				break;
			case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_GRASS:
				userData.addGrass(_rewardAmount);
				break;
			case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_MEAT:
				userData.addMeat(_rewardAmount);
				break;
			case DailyTaskConfig.DAILY_TASK_REWARD_TYPE_EGG:
				ClientDataManager.getInstance().getLotteryManager()
						.genRewardEgg(true);
				break;
			default:
				break;
			}
			// Marks the data dirty after the change so the received flag and the new resources are
			// saved together.
			ClientDataManager.getInstance().markDirty();
		}
	}
}
