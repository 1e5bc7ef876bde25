/*
 * Tracks one task's goals from creation to reward. init reads the task's config item and sets each
 * goal's starting progress. The game then feeds actions through processAction, and crystals can
 * finish a goal at once through the skip methods. receiveReward pays both awards and hands the
 * task to the task manager to close; it does not check isCompleted itself. Every change to saved
 * state calls markDirty on the client data manager. Most methods read _configItem, so init or
 * buildDataAfterLoad must run first.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.util.FlurryHelper;

/**
 * One active task: the progress of its one or two goals and whether its description and reward
 * views have been shown. Only the fields declared here are saved; the config item is transient
 * and looked up again after a load.
 */
public class Task {

	/**
	 * Key of the config item; the item is looked up by it in init and after a load.
	 */
	private int _configId;

	/**
	 * Progress of the first goal; init, processAction and the skip methods all keep it at or below
	 * actionTargetCount1.
	 */
	private int _targetCount1;

	private int _targetCount2;

	/**
	 * Only ever set to true here, never cleared.
	 */
	private boolean _taskDescShowed;

	private boolean _taskRewardShowed;

	private transient TaskConfig.TaskConfigItem _configItem;

	/**
	 * Guards against granting the reward twice; once it is granted the task is closed and leaves
	 * the saved list, so this never needs saving.
	 */
	private transient boolean _rewardReceived;

	/**
	 * Goals whose action type counts something already owned start from the current count, so
	 * they may be completed at once.
	 */
	public void init(int configId) {
		_configId = configId;
		_configItem = ConfigManager.getInstance().getTaskConfig()
				.getByConfigId(configId);
		// For example, a goal to own 5 of a target starts at 3 when 3 are owned; with 8 owned, min
		// caps it at 5 and the goal is complete at once.
		_targetCount1 = getOwnedCount(_configItem.actionType1,
				_configItem.actionTarget1, _configItem.actionTargetCount1);
		_targetCount2 = getOwnedCount(_configItem.actionType2,
				_configItem.actionTarget2, _configItem.actionTargetCount2);
	}

	private static int getOwnedCount(int actionType, int actionTarget,
			int actionTargetCount) {
		// action type 0 means the task has no such goal
		if (actionType != 0) {
			ActionType type = ActionType.getTaskType(actionType);
			if (type.isOwnedType()) {
				return Math.min(type.calculateCurrentCount(actionTarget),
						actionTargetCount);
			}
		}
		// Missing goals and goals of other types start at 0 and move only through processAction or
		// a skip.
		return 0;
	}

	public int getConfigId() {
		return _configId;
	}

	public TaskConfig.TaskConfigItem getTaskConfigItem() {
		return _configItem;
	}

	/**
	 * A goal moves only while it is unfinished, and only for its own action type and target.
	 * addOrSet true adds the count, false replaces the progress with it; either way the progress
	 * stops at the goal's count. A finished goal, skipped with crystals or not, stays finished.
	 */
	public void processAction(int actionType, int actionTarget,
			int actionTargetCount, boolean addOrSet) {
		// The two goals are checked separately, so one action that matches both advances both.
		if (_configItem.actionType1 == actionType
				&& _configItem.actionTarget1 == actionTarget
				&& !isTargetCompleted1()) {
			// With progress 3 of 5, adding 4 gives min(7, 5) = 5; setting with 2 gives 2, so in
			// set mode an unfinished goal's progress can also go down.
			_targetCount1 = Math.min(addOrSet ? _targetCount1
					+ actionTargetCount : actionTargetCount,
					_configItem.actionTargetCount1);
			ClientDataManager.getInstance().markDirty();
		}
		if (_configItem.actionType2 == actionType
				&& _configItem.actionTarget2 == actionTarget
				&& !isTargetCompleted2()) {
			_targetCount2 = Math.min(addOrSet ? _targetCount2
					+ actionTargetCount : actionTargetCount,
					_configItem.actionTargetCount2);
			ClientDataManager.getInstance().markDirty();
		}
	}

	public int getTargetCount1() {
		return _targetCount1;
	}

	public int getTargetCount2() {
		return _targetCount2;
	}

	public boolean isTargetCompleted1() {
		return _targetCount1 >= _configItem.actionTargetCount1;
	}

	public boolean isTargetCompleted2() {
		return _targetCount2 >= _configItem.actionTargetCount2;
	}

	public boolean isCompleted() {
		// A task whose second action type is 0 has one goal, and only the first is checked.
		return isTargetCompleted1()
				&& (_configItem.actionType2 == 0 || isTargetCompleted2());
	}

	/**
	 * The crystals that finish the goal at once; 0 once the goal is finished.
	 */
	public int skipTargetCost1() {
		return isTargetCompleted1() ? 0 : _configItem.useCrystalInstead1;
	}

	public int skipTargetCost2() {
		return isTargetCompleted2() ? 0 : _configItem.useCrystalInstead2;
	}

	/**
	 * The crystal balance is not checked here; the views check it before calling.
	 */
	public void skipToCompleteTarget1() {
		if (!isTargetCompleted1()) {
			// The cost must be read before the progress is set, since skipTargetCost1 returns 0
			// once the goal is finished.
			int cost = skipTargetCost1();
			ClientDataManager.getInstance().getUserData().addCrystal(-cost);
			_targetCount1 = _configItem.actionTargetCount1;
			// The crystals spent are logged with the task's config id.
			FlurryHelper.logTaskSkipEvent(FlurryHelper.DEST_SKIP_TASK, cost,
					_configId);
			ClientDataManager.getInstance().markDirty();
		}
	}

	public void skipToCompleteTarget2() {
		if (!isTargetCompleted2()) {
			int cost = skipTargetCost2();
			ClientDataManager.getInstance().getUserData().addCrystal(-cost);
			_targetCount2 = _configItem.actionTargetCount2;
			FlurryHelper.logTaskSkipEvent(FlurryHelper.DEST_SKIP_TASK, cost,
					_configId);
			ClientDataManager.getInstance().markDirty();
		}
	}

	/**
	 * index 1 describes the first goal, any other index the second.
	 */
	public String getTaskActionText(int index) {
		if (index == 1) {
			// The text comes from the goal's action type, given its type, target and count.
			return ActionType.getTaskType(_configItem.actionType1).getDesc(
					_configItem.actionType1, _configItem.actionTarget1,
					_configItem.actionTargetCount1);
		}
		return ActionType.getTaskType(_configItem.actionType2).getDesc(
				_configItem.actionType2, _configItem.actionTarget2,
				_configItem.actionTargetCount2);
	}

	/**
	 * Decided by the first goal alone.
	 */
	public boolean isOwnTypeTask() {
		return ActionType.getTaskType(_configItem.actionType1).isOwnedType();
	}

	public boolean isTaskDescShowed() {
		return _taskDescShowed;
	}

	public void setTaskDescShowed() {
		_taskDescShowed = true;
		ClientDataManager.getInstance().markDirty();
	}

	public boolean isTaskRewardShowed() {
		return _taskRewardShowed;
	}

	public void setTaskRewardShowed() {
		_taskRewardShowed = true;
		ClientDataManager.getInstance().markDirty();
	}

	/**
	 * Grants both awards, then closes the task, which also activates the tasks that wait for it.
	 * Later calls do nothing.
	 */
	public void receiveReward() {
		// The flag is set before anything else, so a call made while the awards or closeTask run
		// returns at once.
		if (!_rewardReceived) {
			_rewardReceived = true;
			giveAward(_configItem.awardType1, _configItem.awardTarget1,
					_configItem.awardTargetCount1);
			giveAward(_configItem.awardType2, _configItem.awardTarget2,
					_configItem.awardTargetCount2);
			FlurryHelper.logTaskCompleteEvent(_configId);
			// The awards are paid first, then the task is closed.
			ClientDataManager.getInstance().getTaskManager().closeTask(_configId);
			ClientDataManager.getInstance().markDirty();
		}
	}

	/**
	 * Award type 1 is a resource (target 1 stone, 2 grass, 3 meat), 5 crystals, 6 exp; 0 means no
	 * award.
	 */
	private static void giveAward(int awardType, int awardTarget, int count) {
		UserData userData = ClientDataManager.getInstance().getUserData();
		// Unknown award types, 0 included, give nothing, and so does a type 1 award whose target
		// is not 1, 2 or 3.
		switch (awardType) {
		case 1:
			if (awardTarget == 1) {
				userData.addStone(count);
			} else if (awardTarget == 2) {
				userData.addGrass(count);
			} else if (awardTarget == 3) {
				userData.addMeat(count);
			}
			break;
		case 5:
			userData.addCrystal(count);
			break;
		case 6:
			userData.addExp(count);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs while the archive loads, before the client data manager is ready, so it only restores
	 * the config item.
	 */
	public void buildDataAfterLoad(Archive archive) {
		// _rewardReceived is not restored and starts false again.
		_configItem = ConfigManager.getInstance().getTaskConfig()
				.getByConfigId(_configId);
	}
}
