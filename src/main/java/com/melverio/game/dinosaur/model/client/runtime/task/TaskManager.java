/*
 * Tracks the player's active and completed tasks and feeds game events to them as numbered
 * actions. Most event methods map to an action type and call processAction, which forwards it to
 * each uncompleted active task once ClientDataManager reports ready. closeTask records a finished
 * task and calls activateNewTasks, which scans the task config for tasks whose prerequisites are
 * done and whose level requirement is met. initNewGameData must run first because it creates the
 * lists. enableTaskManager seeds the first task and turns activation on.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConfig;

import java.util.ArrayList;
import java.util.HashSet;

public class TaskManager implements ISavedData {

	private static final long serialVersionUID = 1L;

	/**
	 * Tasks in this list are in the order they were activated, and each config id appears at most
	 * once.
	 */
	private ArrayList<Task> _activeTaskList;
	private HashSet<Integer> _completedTasks;

	/**
	 * Stays false until enableTaskManager, and activateNewTasks does nothing while it is false.
	 */
	private boolean _enable;

	public void harvestAction(int fun, int resid, int count) {
		// fun 31 sends action 3 with the harvested count, then refreshes the owned-troop and
		// total-power totals. fun 1 or 2 sends action 2 with the count and action 15 once per
		// harvest. Other values do nothing.
		if (fun == 31) {
			processAction(3, resid,
					count, true);

			updateOwnedTroop(resid);
			updateTotalPower();
		} else if (fun == 1
				|| fun == 2) {
			processAction(2, resid,
					count, true);
			processAction(15, resid, 1, true);
		}
	}

	public void defeatCampaignBossAction(int gridId) {
		processAction(4, gridId, 1, true);
	}

	public void defeatTroopAction(int troopId, int count) {
		processAction(6, troopId,
				count, true);
	}

	public void unlockMapAction(int unluckCount) {
		// Running totals such as this one go with the false flag, while single events like
		// produceTroopAction pass true.
		processAction(5, 0, unluckCount, false);
	}

	public void researchTechAction(int techId, int level) {
		processAction(8, techId, level, false);
	}

	public void reachLevelAction(int level) {
		processAction(9, 0, level, false);
	}

	public void reachPopulationAction(int population) {
		processAction(10, 0, population, false);
	}

	public void reachPopulationLimitAction(int populationLimit) {
		processAction(21, 0, populationLimit, false);
	}
	
	public void upgradeFacilityAction(int facilityId, int level) {
		processAction(11, facilityId, level, false);

		updateOwnedSpecifedLevelFacility(facilityId, level);
	}

	public void produceTroopAction(int troopId) {
		processAction(13, troopId, 1, true);
	}

	public void buildFacilityAction(int facilityId) {
		processAction(14, facilityId, 1, true);

		updateOwnedFacility(facilityId);
	}

	public void openChestAction(int chestId) {
		processAction(16, chestId, 1, true);
	}

	/**
	 * Calls task.processAction directly, so the ClientDataManager readiness check in processAction
	 * does not apply here.
	 */
	public void updateOwnedFacility(int facilityId) {

		int size = _activeTaskList.size();
		Task task = null;
		TaskConfig.TaskConfigItem tci = null;

		for (int i = 0; i < size; i++) {
			task = _activeTaskList.get(i);

			tci = task.getTaskConfigItem();

			// action type 1: own a number of facilities, counted on the map and in the warehouse
			if (!task.isCompleted()
					&& (tci.actionType1 == 1 || tci.actionType2 == 1)) {
				// The owned count adds facilities placed on the map to those stored in the
				// warehouse.
				int facilityCount = ClientDataManager.getInstance().getMap()
						.getFacilityCount(facilityId);
				facilityCount += ClientDataManager.getInstance().getWarehouse()
						.getInWarehouseFacilityCount(facilityId);

				task.processAction(1, facilityId,
						facilityCount, false);
			}
		}

	}

	public void updateOwnedSpecifedLevelFacility(int facilityId, int level) {

		int size = _activeTaskList.size();
		Task task = null;
		TaskConfig.TaskConfigItem tci = null;

		for (int i = 0; i < size; i++) {
			task = _activeTaskList.get(i);

			tci = task.getTaskConfigItem();
			
			// A result above 0 means the action type asks for facilities at a given level. If both
			// action types ask for one, only actionType1 is updated.
			int specifiedLevel1 = TaskConfig.getSpecifiedLevel(tci.actionType1);
			int specifiedLevel2 = TaskConfig.getSpecifiedLevel(tci.actionType2);


			if (!task.isCompleted()
					&& (specifiedLevel1 > 0  || specifiedLevel2 > 0)) {
				
				
				if(specifiedLevel1 > 0)
				{
					int facilityCount = ClientDataManager.getInstance().getMap()
							.getSpecifedLevelFacilityCount(facilityId, specifiedLevel1);
					facilityCount += ClientDataManager.getInstance()
							.getWarehouse()
							.getInWarehouseSpecifedLevelFacilityCount(facilityId , specifiedLevel1);
					
					// The task's own action type is passed, not a fixed number, so it matches
					// whichever level-specific action the task expects.
					task.processAction(tci.actionType1, facilityId,
							facilityCount, false);
				}else{
					
					int facilityCount = ClientDataManager.getInstance().getMap()
							.getSpecifedLevelFacilityCount(facilityId, specifiedLevel2);
					facilityCount += ClientDataManager.getInstance()
							.getWarehouse()
							.getInWarehouseSpecifedLevelFacilityCount(facilityId , specifiedLevel2);
					task.processAction(tci.actionType2, facilityId,
							facilityCount, false);
				}
			}
		}

	}

	public void increasePopulationLimit(int count) {
		processAction(24, 0, count, true);
	}

	public void changePhotoAction() {
		processAction(26, 0, 1, false);
	}

	public void changeNameAction() {
		processAction(25, 0, 1, false);
	}

	public void takePhotoAction() {
		processAction(27, 0, 1, true);
	}

	public void updateOwnedTroop(int troopId) {
		int troopCount = ClientDataManager.getInstance().getUserData()
				.getDinosaurCount(troopId);
		processAction(17, troopId, troopCount,
				false);
	}

	public void updateTotalPower() {
		int totalPower = ClientDataManager.getInstance().getUserData()
				.getTotalStrength();
		processAction(18, 0, totalPower,
				false);
	}

	public void updateBattleTimes() {
		processAction(19, 0, 1, true);
	}

	public void produceDinosaurAction(int dinosaurId, int count) {
		processAction(20, dinosaurId, count, true);
	}

	public void winBattleAction() {
		processAction(22, 0, 1, true);
	}

	private void processAction(int actionType, int actionTarget,
			int actionTargetCount, boolean addOrSet) {
		// Events that arrive before the data manager is ready are dropped, not queued.
		if (ClientDataManager.isReady()) {
			Task task;
			int size = _activeTaskList.size();
			for (int i = 0; i < size; i++) {
				task = _activeTaskList.get(i);

				if (!task.isCompleted()) {
					task.processAction(actionType, actionTarget,
							actionTargetCount, addOrSet);
				}
			}

		}
	}

	public ArrayList<Task> getActiveTaskes() {
		return _activeTaskList;
	}

	protected void closeTask(int taskId) {
		// The id is recorded first, so activateNewTasks sees it as completed and the tasks that
		// follow it become eligible.
		_completedTasks.add(taskId);

		int size = _activeTaskList.size();
		for (int i = 0; i < size; i++) {
			Task task = _activeTaskList.get(i);
			if (task.getConfigId() == taskId) {
				// The break stops the loop right after removal, so the stale size and shifted
				// indices are never used.
				_activeTaskList.remove(task);
				break;
			}
		}

		activateNewTasks();
	}

	public void activateNewTasks() {
		if(!_enable)
			return;

		TaskConfig config = ConfigManager.getInstance().getTaskConfig();

		TaskConfig.TaskConfigItem configItem = config.first();

		while (configItem != null) {
			// A task is added only if it is neither completed nor active, both prerequisites are
			// done, and the player's level is at least needLevel.
			if (!isTaskCompleted(configItem.configId)
					&& !isTaskActived(configItem.configId)
					&& isTaskCompleted(configItem.preTaskId1)
					&& isTaskCompleted(configItem.preTaskId2)
					&& ClientDataManager.getInstance().getUserData().getLevel() >= configItem.needLevel) {
				Task newTask = new Task();
				newTask.init(configItem.configId);
				_activeTaskList.add(newTask);
			}

			configItem = config.next(configItem);
		}

	}

	/**
	 * An id of 0 counts as done, so a config item with both prerequisite ids at 0 is eligible as
	 * soon as the level allows.
	 */
	private boolean isTaskCompleted(int taskId) {
		// id 0 means no prerequisite task
		if (taskId == 0) {
			return true;
		}

		return _completedTasks.contains(taskId);
	}

	private boolean isTaskActived(int taskId) {
		boolean find = false;
		int size = _activeTaskList.size();
		for (int i = 0; i < size; i++) {
			Task task = _activeTaskList.get(i);
			if (task.getConfigId() == taskId) {
				find = true;
				break;
			}
		}

		return find;
	}

	public void enableTaskManager() {
		// Seeds config id 11 once, and a second call has no effect. It does not call
		// activateNewTasks, so further tasks appear only after a task closes.
		if(!_enable){
			Task task = new Task();
			task.init(11);
			_activeTaskList.add(task);
			_enable = true;
		}
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		// Each active task rebuilds its own state from the archive.
		for (int i = 0 ; i < _activeTaskList.size(); i++) {
			Task task = _activeTaskList.get(i);
			task.buildDataAfterLoad(archive);
		}
	}

	@Override
	public void initNewGameData() {
		// Initial capacity 3. The completed set starts empty, so no task is active until
		// enableTaskManager runs.
		_activeTaskList = new ArrayList<Task>(3);
		_enable = false;
		
		_completedTasks = new HashSet<Integer>();
	}

	@Override
	public void castToLocalVersion(Archive archive) {
		
		// Walks backwards so a removal does not shift tasks that are still to be checked. Tasks
		// whose config id no longer exists in the current task config are dropped.
		for(int i = _activeTaskList.size() - 1; i >= 0; i--){
			Task task = _activeTaskList.get(i);
			
			TaskConfig.TaskConfigItem item = ConfigManager.getInstance().getTaskConfig().getByConfigId(task.getConfigId());
			
			if(item == null){
				_activeTaskList.remove(task);
			}
		}
		
		
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}
}
