/*
 * Reports game analytics events to Flurry. Each event carries a fresh parameter map from
 * genBaseParams holding the stored referrer string and, for most events, the current user level
 * read from ClientDataManager. Public methods add event-specific keys drawn from the constants,
 * then call FlurryAgent.logEvent. Crystal spending from several sources shares the spend_crystal
 * event and is told apart by its dest value, while the loss-tracking battle methods share one
 * parameter builder. Methods that include the user level need ClientDataManager's user data to be
 * available when they are called.
 */
package com.melverio.game.util;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.global.GlobalSession;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class FlurryHelper {
	public final static String EVENT_INSTALLED = "installed";
	public final static String EVENT_NONE = "none";	
	public final static String DEST_UPGRADE_FACILITY = "upgradeFacility";
	
	public final static String EVENT_TIME_HACK = "timeHack";
	public final static String EVENT_LEVELUP = "levelup";
	public final static String EVENT_SPEND_CRYSTAL = "spend_crystal";
	public final static String EVENT_BUY_CRYSTAL = "buy_crystal";
	public final static String EVENT_VISIT_FRIEND = "visitFriend";
	public final static String EVENT_ARENA_BATTLE = "arena_battle";
	public final static String EVENT_EXPAND_BATTLE = "expand_battle";
	public final static String EVENT_CARD_BATTLE = "cardBattle";
	public final static String EVENT_BOSS_BATTLE = "boss_battle";
	public final static String EVENT_BOSS_BATTLE_REPEAT = "boss_battle_repeat";
	/**
	 * The three battle event names get the battle id appended in logBattleEvent rather than being
	 * logged as they are.
	 */
	public final static String EVENT_BATTLE = "battle";
	public final static String EVENT_FRIEND_BATTLE = "friendBattle";
	public final static String EVENT_TASK_COMPLETE = "task_complete";
	public final static String EVENT_ARENA_CHOOSE = "arenaChoose";
	public final static String EVENT_LOAD_FILE_FAIL = "loadFileFail";
	public final static String EVENT_BATTLE_RESOURCE_DROP = "battleResourceDrop";
	public final static String EVENT_BATTLE_RESOURCE_PICK_UP = "battleResourcePickUp";
	
	/**
	 * Parameter values are always strings, so numeric values are converted with String.valueOf
	 * before being put.
	 */
	public final static String KEY_REFFERER_STRING = "referrerString";
	
	public final static String KEY_WAY = "way";
	public final static String KEY_USER_LEVEL = "userLevel";
	public final static String KEY_TIME_INTERVAL = "timeInterval";
	public final static String KEY_DEST = "dest";
	public final static String KEY_COUNT = "count";
	public final static String KEY_ITEM_ID = "itemId";
	public final static String KEY_FACILITY_ID = "facilityId";
	public final static String KEY_TASK_ID = "taskId";	
	public final static String KEY_RESULT = "result";
	public final static String KEY_DINOSAUR_ID = "dinosaurId";
	
	public final static String KEY_LOSS = "loss";
	public final static String KEY_LEVEL = "level";
	public final static String KEY_PRICE = "price";
	public final static String KEY_ATTR = "attr";
	public final static String KEY_STRENGTH = "strength";
	
	public final static String KEY_EQUIPMENT_COLOR = "equipmentColor";
	public final static String KEY_EQUIPMENT_LEVEL = "equipmentLevel";	
	
	public final static String KEY_LOAD_FILE_FAIL_TYPE = "loadFileFailType";
	public final static String KEY_LOAD_FILE_FAIL_DETAIL = "loadFileFailDetail";
		
	/**
	 * The WAY_ constants are not referenced in this class, and logTimeHackEvent takes its way
	 * string from the caller.
	 */
	public final static String WAY_TIME_ROLLBACK_BOTH = "rollbackBoth";
	public final static String WAY_ROLLBACK_IN_PROCESS = "rollbackInProcess";
	public final static String WAY_ROLLBACK_OUT_PROCESS = "rollbackOutProcess";
	public final static String WAY_FORWARD = "forward";	
	
	/**
	 * Of the DEST_ values, this class puts only DEST_UPGRADE_DINOSAUR under KEY_DEST itself; the
	 * rest arrive as the dest argument of the spend methods.
	 */
	public final static String DEST_BUILD_FACILITY = "buildFacility";
	public final static String DEST_SPEEDUP_BUILDING = "speedUpBuilding";
	public final static String DEST_SPEEDUP_PRODUCING = "speedUpProducing";
	public final static String DEST_SPEEDUP_PRODUCING_DINOSAUR = "speedUpProducingDinosuar";
	public final static String DEST_SPEEDUP_PRODUCING_RESOURCE = "speedUpProducingResource";
	public final static String DEST_SKIP_TASK = "skipTask";		
	public final static String DEST_BUY_RESOURCE = "buyResource";
	public final static String DEST_UPGRADE_DINOSAUR = "upgradeDinosaur";
	public final static String DEST_ARENA_REFRESH = "arenaRefresh";
	public final static String DEST_BOSS_REFRESH = "bossRefresh";
	public final static String DEST_BUY_EGG = "buyEgg";
	public final static String DEST_EQUIPMENT_STORE_REFRESH = "equipmentStoreRefresh";
	public final static String DEST_RESURGE = "resurge";
	
	/**
	 * These are candidates for KEY_RESULT in the battle methods, which take the result string from
	 * their callers.
	 */
	public final static String BATTLE_RESULT_WIN = "win";
	public final static String BATTLE_RESULT_FAIL = "fail";
	public final static String BATTLE_RESULT_ESCAPE = "escape";	
	
	public final static String KEY_BATTLE_ID = "battleId";
	public final static String KEY_GRID_ID = "gridId";
	/**
	 * The key string differs from the constant's name. logBattleEvent sets it to the population
	 * limit divided by 1000.
	 */
	public final static String KEY_POPULATION = "popLimit";

	public final static String KEY_MAP_EXPAND_LEVEL = "mapExpandLevel"; 
	
	public final static String KEY_RIVAL_LEVEL = "rivalLevel";
	public final static String KEY_LEVEL_DIFF = "levelDiff";
	
	public final static String KEY_RESOURCE_TYPE = "resourceType";
	public final static String KEY_RESOURCE_COUNT = "resourceCount";
	
	public final static String BATTLE_RESULT_NO_LOSS_ESCAPE = "noLossEscape";//进入了战斗但是没有损失就逃跑了
	
	public final static String EVENT_GET_REQUEST = "getRequest";
	public final static String EVENT_POST_REQUEST = "postRequest";
	
	public final static String EVENT_NEWBIE_GUIDE = "newbie_guide";
	public final static String EVENT_OFFERWALL_CRYSTAL = "offerwall_crystal";
	
	public final static String EVENT_BUY_EQUIPMENT = "buyEquipment";
	public final static String EVENT_CARD_ICON_CLICK = "cardIconClick";
	public final static String EVENT_HAVEST_CRYSTAL = "havest_crystal";
	public final static String KEY_EQUIPMENTS_COLOR_LEVEL = "equipmentsColorLevel";
	public final static String KEY_EQUIPMENTS_COUNT = "equipmentsCount";
	public final static String KEY_EQUIPMENTS_LEVEL = "equipmentsLevel";

	
	/**
	 * A new mutable map is built on every call, so each event can add its own keys without
	 * affecting others. Passing false skips ClientDataManager entirely, as the install,
	 * arena-choose, resource and load-failure events do.
	 */
	private static Map<String,String> genBaseParams(boolean hasUserLevel){
		Map<String,String> params = new HashMap<String, String>();
		params.put(KEY_REFFERER_STRING, SettingPreferences.getReferrerString());
		if(hasUserLevel){
			params.put(KEY_USER_LEVEL, String.valueOf(ClientDataManager
					.getInstance().getUserData().getLevel()));
		}
		return params;
	}
	
	/**
	 * The user level is omitted here, so this event does not touch ClientDataManager user data.
	 */
	public static void onInstalled(){		
		
		Map<String,String> params = genBaseParams(false);
		
		FlurryAgent.logEvent(EVENT_INSTALLED, params);
	}
	
	public static void logEvent(String event){
		Map<String,String> params = genBaseParams(true);
		FlurryAgent.logEvent(event, params);
	}
	
	/**
	 * A key equal to a base key overwrites it; for example, passing KEY_USER_LEVEL replaces the
	 * stored level.
	 */
	public static void logEvent(String event, String key, String value){
		Map<String,String> params = genBaseParams(true);
		params.put(key, value);
		FlurryAgent.logEvent(event, params);
	}
	
	public static void logTimeHackEvent(String way){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_WAY, way);		
		FlurryAgent.logEvent(EVENT_TIME_HACK, params);
	}
	
	/**
	 * The interval is sent as its decimal string unchanged, e.g. 90000 becomes "90000".
	 */
	public static void logLevelUpEvent(long intervalMillis){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_TIME_INTERVAL, String.valueOf(intervalMillis));		
		FlurryAgent.logEvent(EVENT_LEVELUP, params);
	}
	
	public static void logCrystalSpendEvent(String dest, int count){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_DEST, dest);
		params.put(KEY_COUNT, String.valueOf(count));
		FlurryAgent.logEvent(EVENT_SPEND_CRYSTAL, params);
	}
	
	public static void logCrystalBuyEvent(String itemId, int count){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_ITEM_ID, itemId);
		params.put(KEY_COUNT, String.valueOf(count));
		FlurryAgent.logEvent(EVENT_BUY_CRYSTAL, params);
	}
	
	/**
	 * Guide state is checked first. With no UIController the event is logged as if no guide were
	 * running.
	 */
	public static void logFacilitySpeedUpEvent(String dest, int count, int facilityId){
		
		boolean needGuide =false;
		
		UIController controller = GlobalSession.getUIController();
		if (controller != null && controller.isNeedGuide()) {
			needGuide =true;
		}
		
		if (!needGuide) {//新手引导中的不统计到flurry
			Map<String,String> params = genBaseParams(true);
			params.put(KEY_DEST, dest);
			params.put(KEY_COUNT, String.valueOf(count));
			params.put(KEY_FACILITY_ID, String.valueOf(facilityId));
			FlurryAgent.logEvent(EVENT_SPEND_CRYSTAL, params);
		}
	}
	
	public static void logTaskSkipEvent(String dest, int count, int taskId){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_DEST, dest);
		params.put(KEY_COUNT, String.valueOf(count));
		params.put(KEY_TASK_ID, String.valueOf(taskId));
		FlurryAgent.logEvent(EVENT_SPEND_CRYSTAL, params);
	}
	
	/**
	 * itemId is an int here, unlike logCrystalBuyEvent's string id, but both land under
	 * KEY_ITEM_ID.
	 */
	public static void logResourceBuyEvent(String dest, int count, int itemId){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_DEST, dest);
		params.put(KEY_COUNT, String.valueOf(count));
		params.put(KEY_ITEM_ID, String.valueOf(itemId));
		FlurryAgent.logEvent(EVENT_SPEND_CRYSTAL, params);
	}
	
	/**
	 * Logged as crystal spending with dest fixed to DEST_UPGRADE_DINOSAUR; attr and level are sent
	 * as given.
	 */
	public static void logDinosaurUpgradeEvent(int count, int dinosaurId, int attr,
			int level) {
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_DEST, DEST_UPGRADE_DINOSAUR);
		params.put(KEY_COUNT, String.valueOf(count));
		params.put(KEY_DINOSAUR_ID, String.valueOf(dinosaurId));
		params.put(KEY_ATTR, String.valueOf(attr));
		params.put(KEY_LEVEL, String.valueOf(level));
		FlurryAgent.logEvent(EVENT_SPEND_CRYSTAL, params);
	}	

	public static void logFriendVisitEvent() {
		Map<String,String> params = genBaseParams(true);
		FlurryAgent.logEvent(EVENT_VISIT_FRIEND, params);
	}
	

	
	/**
	 * Shared by the arena, expand and map battle methods. The caller picks the event name and may
	 * add further keys to the returned map.
	 */
	private static Map<String,String> getBattleParams(String result,  int loss, 
			int equipmentsLevel, int equipmentsColorLevel, int strength){
		
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_RESULT, result);
		params.put(KEY_LOSS, String.valueOf(loss));
		params.put(KEY_EQUIPMENTS_LEVEL, String.valueOf(equipmentsLevel));
		params.put(KEY_EQUIPMENTS_COLOR_LEVEL, String.valueOf(equipmentsColorLevel));
		params.put(KEY_STRENGTH, String.valueOf(strength));
		
		return params;
		
	}
	
	public static void logArenaBattleEvent(String result, int loss, 
			int equipmentsLevel, int equipmentsColorLevel, int strength){
		Map<String,String> params = getBattleParams(result, loss, equipmentsLevel,
				equipmentsColorLevel, strength);
		
		FlurryAgent.logEvent(EVENT_ARENA_BATTLE, params);
	}
	
	public static void logExpandBattleEvent(String result, int loss, 
			int equipmentsLevel, int equipmentsColorLevel, int strength, int mapExpand){
		Map<String,String> params = getBattleParams(result, loss, equipmentsLevel,
				equipmentsColorLevel, strength);
		
		params.put(KEY_MAP_EXPAND_LEVEL, String.valueOf(mapExpand));
		
		FlurryAgent.logEvent(EVENT_EXPAND_BATTLE, params);
	}
	
	/**
	 * Card and friend battles send only the result, without the loss, equipment and strength
	 * fields.
	 */
	public static void logCardBattleEvent(String result){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_RESULT, result);
		
		FlurryAgent.logEvent(EVENT_CARD_BATTLE, params);
	}
	
	public static void logFriendBattleEvent(String result){
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_RESULT, result);
		
		FlurryAgent.logEvent(EVENT_FRIEND_BATTLE, params);
	}

	/**
	 * Each battle id becomes its own event name: battle 12 logs "battle12", a boss battle logs
	 * "boss_battle12", and a boss battle with over true logs "boss_battle_repeat12".
	 */
	public static void logBattleEvent(String result, int loss, 
			int equipmentsLevel, int equipmentsColorLevel, int strength, int battleId, 
			int gridId, boolean isBoss, boolean over){
		Map<String,String> params = getBattleParams(result, loss, equipmentsLevel,
				equipmentsColorLevel, strength);
		
		params.put(KEY_BATTLE_ID, String.valueOf(battleId));
		params.put(KEY_GRID_ID, String.valueOf(gridId));
		if(isBoss){
			if (over) {
				FlurryAgent.logEvent(EVENT_BOSS_BATTLE_REPEAT + battleId, params);
			} else {
				// Only the non-repeat boss event carries this field. Integer division truncates,
				// so a limit of 2500 is sent as "2".
				params.put(KEY_POPULATION, String.valueOf(ClientDataManager
						.getInstance().getUserData().getPopulationLimit() / 1000));
				FlurryAgent.logEvent(EVENT_BOSS_BATTLE + battleId, params);
			}
		} else{
			FlurryAgent.logEvent(EVENT_BATTLE + battleId, params);			
		}
	}
	
	public static void logTaskCompleteEvent(int taskId) {
		Map<String,String> params = genBaseParams(true);
		params.put(KEY_TASK_ID, String.valueOf(taskId));
		FlurryAgent.logEvent(EVENT_TASK_COMPLETE, params);
	}

	/**
	 * The given userLevel is used rather than the stored one. The difference is rival minus user,
	 * so user 10 and rival 13 give "3", and a weaker rival gives a negative value.
	 */
	public static void logArenaChooseEvent(int userLevel, int rivalLevel) {
		Map<String,String> params = genBaseParams(false);
		params.put(KEY_USER_LEVEL, String.valueOf(userLevel));
		params.put(KEY_RIVAL_LEVEL, String.valueOf(rivalLevel));
		params.put(KEY_LEVEL_DIFF, String.valueOf(rivalLevel - userLevel));
		FlurryAgent.logEvent(EVENT_ARENA_CHOOSE, params);
	}
	
	/**
	 * Builds the base parameters without the user level and stores resourceId under
	 * KEY_RESOURCE_TYPE.
	 */
	private static Map<String,String> getBattleResourceParams(int resourceId, int resourceCount){
		Map<String,String> params = genBaseParams(false);
		params.put(KEY_RESOURCE_TYPE, String.valueOf(resourceId));
		params.put(KEY_RESOURCE_COUNT, String.valueOf(resourceCount));
		return params;
	}
	
	public static void logBattleResourceDrop(int resourceId, int resourceCount) {
		
		Map<String,String> params = getBattleResourceParams(resourceId, resourceCount);
				
		FlurryAgent.logEvent(EVENT_BATTLE_RESOURCE_DROP, params);
	}	
	
	public static void logBattleResourcePickUp(int resourceId, int resourceCount) {
		
		Map<String,String> params = getBattleResourceParams(resourceId, resourceCount);
				
		FlurryAgent.logEvent(EVENT_BATTLE_RESOURCE_PICK_UP, params);
	}

	/**
	 * Color and level are set in both branches. A crystal purchase goes to spend_crystal with dest
	 * buyEquipment and the price under KEY_COUNT; any other purchase goes to buyEquipment with the
	 * price under KEY_PRICE.
	 */
	public static void logEquipmentBuyEvent(int colorLevel, int level, int price,
			boolean spendCrystal) {
		Map<String,String> params = genBaseParams(true);
		
		params.put(KEY_EQUIPMENT_COLOR, String.valueOf(colorLevel));
		params.put(KEY_EQUIPMENT_LEVEL, String.valueOf(level));
		
		if(spendCrystal){
			params.put(KEY_DEST, EVENT_BUY_EQUIPMENT);
			params.put(KEY_COUNT, String.valueOf(price));
			FlurryAgent.logEvent(EVENT_SPEND_CRYSTAL, params);
		} else{
			params.put(KEY_PRICE, String.valueOf(price));
			FlurryAgent.logEvent(EVENT_BUY_EQUIPMENT, params);
		}
	}

	/**
	 * Captures the full stack trace text and keeps at most its first 200 characters, so a
	 * 350-character trace is cut to 200.
	 */
	public static void logLoadFileFailEvent(String type, Throwable e) {
		
		Map<String,String> params = genBaseParams(false);
		
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(byteStream));
		// Decodes with the platform default charset, the same one the PrintStream used to encode.
		String detail = new String(byteStream.toByteArray());
		if(detail.length() > 200)
			detail = detail.substring(0, 200);
		
		params.put(KEY_LOAD_FILE_FAIL_TYPE, type);
		params.put(KEY_LOAD_FILE_FAIL_DETAIL, detail);
		
		FlurryAgent.logEvent(EVENT_LOAD_FILE_FAIL, params);
		
	}
}
