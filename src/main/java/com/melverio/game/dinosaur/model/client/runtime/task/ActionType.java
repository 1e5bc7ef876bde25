/*
 * Base for task action types, where each subclass counts the player's progress toward a target and
 * names that target. getTaskType turns a numeric id into one cached instance that every task with
 * that id shares, so subclasses keep only settings passed to their constructors. Subclasses built
 * with isOwnedType false return 0 from calculateCurrentCount. Those built with true read the value
 * from current game data.
 */
package com.melverio.game.dinosaur.model.client.runtime.task;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskActionTextFormatConfig;
import com.melverio.game.global.GlobalSession;

public abstract class ActionType {

	/**
	 * The cache is indexed directly by id, so getTaskType accepts only ids 0 to 39; any other id
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final int MAX_ACTION_TYPE_COUNT = 40;

	private static ActionType[] actionTypeCache = new ActionType[MAX_ACTION_TYPE_COUNT];

	private boolean _isOwnedType;

	public ActionType(boolean isOwnedType) {
		_isOwnedType = isOwnedType;
	}
	
	public boolean isOwnedType(){
		return _isOwnedType;
	}

	public abstract int calculateCurrentCount(int actionTarget);
	
	/**
	 * If the text config has no entry for actionType, returns the null_print string resource.
	 * Otherwise the text is formatted with the count first and the name second. The name is plural
	 * when targetCount is above 1, so 3 gives the plural and 1 the singular.
	 */
	public String getDesc(int actionType, int targetObj, int targetCount) {
		String ret;
		TaskActionTextFormatConfig config = ConfigManager.getInstance().getTaskActionTextFormatConfig();
		TaskActionTextFormatConfig.TaskActionTextFormatConfigItem configItem  = config.getByConfigId(actionType);
		if (configItem == null) {
			ret = GlobalSession.getApplicationContext().getString(R.string.null_print);
		} else {
			String targetName = getTargetName(targetObj, targetCount > 1);
			ret = String.format(config.getText(configItem.configId), targetCount,targetName );
		}
		return ret;
	}

	protected abstract String getTargetName(int targetObj,boolean plural);
	
	/**
	 * Ids 22 and 19 share the battle class, with the flag true and false. Ids 21 and 24 share the
	 * population-limit class. Ids 1, 23 and 28 to 35 share the facility class, with any level,
	 * level 2 and levels 3 to 10. An id with no case returns null and is checked again on the next
	 * call.
	 */
	public static ActionType getTaskType(int actionType) {
		if (actionTypeCache[actionType] == null) {
			switch (actionType) {
			case 1:
				actionTypeCache[actionType] = new ActionTypeOwnFacility();
				break;
			case 2:
				actionTypeCache[actionType] = new ActionTypeHarvestResource();
				break;
			case 3:
				actionTypeCache[actionType] = new ActionTypeHarvestDinosaur();
				break;
			case 4:
				actionTypeCache[actionType] = new ActionTypeDefeatElite();
				break;
			case 5:
				actionTypeCache[actionType] = new ActionTypeExtendMap();
				break;
			case 10:
				actionTypeCache[actionType] = new ActionTypeReachPopulation();
				break;

			case 14:
				actionTypeCache[actionType] = new ActionTypeBuildDecor();
				break;
			case 22:
				actionTypeCache[actionType] = new ActionTypeBattle(true);
				break;
				
			case 19:
				actionTypeCache[actionType] = new ActionTypeBattle(false);
				break;
			case 21:
				actionTypeCache[actionType] = new ActionTypePopulationLimit(ActionTypePopulationLimit.InnerType.Reach);
				break;
				
			case 25:
				actionTypeCache[actionType] = new ActionTypeChangeName();
				break;
			case 26:
				actionTypeCache[actionType] = new ActionTypeChangePhoto();
				break;
			case 23:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(2);
				break;
			case 28:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(3);
				break;
			case 29:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(4);
				break;
			case 30:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(5);
				break;
				
			case 31:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(6);
				break;
				
			case 32:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(7);
				break;
				
			case 33:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(8);
				break;
				
			case 34:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(9);
				break;
				
			case 35:
				actionTypeCache[actionType] = new ActionTypeOwnFacility(10);
				break;
				
			case 24:
				actionTypeCache[actionType] = new ActionTypePopulationLimit(ActionTypePopulationLimit.InnerType.Increace);
				break;
				

			default:
				break;
			}
		}

		return actionTypeCache[actionType];
	}
}
