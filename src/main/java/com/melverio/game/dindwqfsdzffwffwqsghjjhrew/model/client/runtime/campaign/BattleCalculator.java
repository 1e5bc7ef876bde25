/*
 * Simulates a battle between two armies of up to three troop slots each, and fills a BattleResult
 * with a replay, per-slot losses, a pass flag and experience. In each round, every live slot gains
 * time from its speed until some slot reaches TIME_THRESHOLD. The readiest slot then attacks a
 * live slot on the other side, and calcDamage turns the damage into killed units; damage comes
 * from the attack type, the type matchup, a tier multiplier and the attack-to-defence gap. calc
 * applies equipment and campaign buffs, a random roll and a troop-count discount, while calcGuide
 * runs the same loop with a fixed normal hit and no equipment buffs. All working state is static,
 * so init must run before either entry point, and each entry point resets the per-slot arrays
 * before fighting.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignEquipmentEffectConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig.DinosaurConfigItem;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.OnBodyEquipments;

import java.util.Arrays;
import java.util.Random;

public class BattleCalculator {
	
	/**
	 * Attack type codes stored in BattleReplayItem.type: calcBase gives a MISS zero base damage, a
	 * NORMAL a roll-dependent base and a CS a fixed larger base.
	 */
	public static final int ATTACK_TYPE_MISS = 1;
	public static final int ATTACK_TYPE_NORMAL = 2;
	public static final int ATTACK_TYPE_CS = 3;
	
	/**
	 * Time a slot must reach before it can act; acting then costs this amount plus three times its
	 * speed, so speed 50 spends 350.
	 */
	private static final int TIME_THRESHOLD = 200;
	/**
	 * Scale for cs and eva buffs read as a percent of 10 points: a buff of 50 adds 10*50/100 = 5
	 * to the crit or evade range.
	 */
	private static final float CS_EVA_BASE_VALUE = 10;
	private static final float ARENA_DISCOUNT = 0.00f;
	
	/**
	 * Per-point slopes for calcCad in calc: each point of attack above defence adds 0.045, and
	 * each point below removes 0.015.
	 */
	private static final float ATTACK_RATE = 0.045f;
	private static final float DEFEND_RATE = 0.015f;
	/**
	 * Scale for discount: the count is divided by it before the curve and multiplied back after.
	 */
	public static final double NUMBER_DISCOUNT_ADJUST_COEFFICIENT = 300;
	public static final int KE_RATE = 15;
	
	/**
	 * Base damage chosen by getOvermaster: SAME for 0, KE for 1 and BEI_KE for -1; the CS_ values
	 * are the fixed crit bases for the same three cases.
	 */
	private static final int DAMAGE_SAME = 105;
	private static final int DAMAGE_KE = 120;
	private static final int DAMAGE_BEI_KE = 90;
	private static final int DAMAGE_CS_SAME = 220;
	private static final int DAMAGE_CS_KE = 270;
	private static final int DAMAGE_CS_BEI_KE = 170;
	public static final double BASE_DAMAGE_RATE = 1.1;
	/**
	 * Tier multipliers, indexed by the lower of the two dinosaurs' (configId-1)%6.
	 */
	private static final float[] DAMAGE_RATE = new float[]{1, 1.4f,1.9f,2.5f,3.2f,4.0f};
	
	/**
	 * An arena win's bonus exp is halved when the player outlevels the enemy and scaled by 1.5
	 * when the player is outleveled.
	 */
	public static final double ARENA_LEVEL_DIFF_EXP_RATE = 0.5;
	
	private static ConfigManager _configManager;
	private static DinosaurConfig _dinosaurConfig;
	private static FacilityConfig _facilityConfig;
	private static FacilityOutputConfig _facilityOutputConfig;
	private static CampaignEquipmentEffectConfig _campaignEquipmentEffectConfig;
	private static Random _random;
	
	/**
	 * Caches the config tables and the random source in static fields; calc and calcGuide
	 * dereference them, so this must run first.
	 */
	public static void init(ConfigManager configManager, Random random) {
		_configManager = configManager;
		_dinosaurConfig = _configManager.getDinosaurConfig();
		_facilityConfig = _configManager.getFacilityConfig();
		_facilityOutputConfig = _configManager.getFacilityOutputConfig();
		_campaignEquipmentEffectConfig = _configManager.getCampaignEquipmentEffectConfig();
		_random = random;
	}
	
	/**
	 * Per-slot action time for the player (a) and enemy (d) armies, indexed by slot 0..2.
	 */
	private static float[] aTimes = new float[3];
	private static float[] dTimes = new float[3];
	
	/**
	 * Damage per slot that was not enough to kill a whole unit; calcDamage adds it to the next hit
	 * on that slot.
	 */
	private static int[] aRemainedDamage = new int[3];
	private static int[] dRemainedDamage = new int[3];
	
	private static void clearTimes() {
		Arrays.fill(aTimes, 0);
		Arrays.fill(dTimes, 0);
	}
	
	private static void clearHp(){
		Arrays.fill(aRemainedDamage, 0);
		Arrays.fill(dRemainedDamage, 0);
	}
	
	/**
	 * Deterministic guide battle: every hit is NORMAL with a fixed roll, no equipment buffs apply
	 * and troop counts are not discounted.
	 */
	public static void calcGuide(Army attackArmy, Army defendArmy, BattleResult result, 
			DinosaurPropertiesManager myPropertiesManager,DinosaurPropertiesManager enemyPropertiesManager){
		
		// Resets the static arrays so a previous battle's times and leftover damage do not carry
		// into this one.
		clearTimes();
		clearHp();
		
		result.clear();
		result.init(attackArmy, defendArmy);
		
		calcHps(result, 0, 0,myPropertiesManager,enemyPropertiesManager);
		
		//start battle
		while(!armyDead(result.replay.aArmy) && !armyDead(result.replay.dArmy)) {
			int aMaxIndex;
			int dMaxIndex;
			// Repeats until some slot reaches the threshold; when neither side has a ready slot,
			// every live slot on both sides gains its speed once and selection is retried.
			while(true) {
				aMaxIndex = getMaxTimeTroopIndex(result.replay.aArmy, aTimes);
				dMaxIndex = getMaxTimeTroopIndex(result.replay.dArmy, dTimes);
				
				if (aMaxIndex == -1 && dMaxIndex == -1) {
					updateTroopTime(result.replay.aArmy, aTimes, _dinosaurConfig, 0,myPropertiesManager);
					updateTroopTime(result.replay.dArmy, dTimes, _dinosaurConfig, 0,enemyPropertiesManager);
				} else {
					break;
				}
			}
			
			float aMaxTime = 0;
			float dMaxTime = 0;
			
			if (aMaxIndex >= 0) {
				aMaxTime = aTimes[aMaxIndex];
			}
			if (dMaxIndex >= 0) {
				dMaxTime = dTimes[dMaxIndex];
			}
			BattleReplayItem battleItem = result.replay.getEmptyItem();
			
			// On equal times the player side acts; when only one side has a ready slot, the other
			// side's time stays 0, so the ready side wins.
			if (aMaxTime >= dMaxTime) {
				//player attack
				battleItem.playerAttack = true;
				battleItem.aIndex = aMaxIndex;
				// The target starts at the same slot index on the other side and wraps to the next
				// live slot.
				battleItem.dIndex = getDefendTroopIndex(result.replay.dArmy, aMaxIndex);
			}
			else {
				//enemy attack
				battleItem.playerAttack = false;
				battleItem.aIndex = dMaxIndex;
				battleItem.dIndex = getDefendTroopIndex(result.replay.aArmy, dMaxIndex);
			}
			
			DinosaurConfigItem aDinosaur ;
			DinosaurConfigItem dDinosaur;
			int aN;
			if (battleItem.playerAttack) {
				aN = result.replay.aArmy.counts[battleItem.aIndex];
				aDinosaur = _dinosaurConfig.getByConfigId(result.replay.aArmy.configIds[battleItem.aIndex]);
				dDinosaur = _dinosaurConfig.getByConfigId(result.replay.dArmy.configIds[battleItem.dIndex]);
			}
			else {
				aN =  result.replay.dArmy.counts[battleItem.aIndex];
				aDinosaur = _dinosaurConfig.getByConfigId(result.replay.dArmy.configIds[battleItem.aIndex]);
				dDinosaur = _dinosaurConfig.getByConfigId(result.replay.aArmy.configIds[battleItem.dIndex]);
			}
			
			int dEVA = dDinosaur.eva;
			float aBaseAtk = aDinosaur.atk;
			float dBaseDef = dDinosaur.def;
			float dBaseHp = dDinosaur.hp;

			float aATK;
			float dDEF;
			float dHP;
			
			if (battleItem.playerAttack) {
				
				aATK = myPropertiesManager.getAtk(aDinosaur.configId);;
				dDEF = enemyPropertiesManager.getDef(dDinosaur.configId);
				dHP = enemyPropertiesManager.getHp(dDinosaur.configId);
				
			}
			else {
				aATK = enemyPropertiesManager.getAtk(aDinosaur.configId);
				dDEF = myPropertiesManager.getDef(dDinosaur.configId);
				dHP = myPropertiesManager.getHp(dDinosaur.configId);
			}
			
			// Fixed roll: r - dEVA is always 51, so calcBase adds 51*10/100 = 5.1, and an even
			// matchup gives 105 + 5.1, truncated to 110.
			int r = 1+50 + dEVA;
			
			battleItem.type = ATTACK_TYPE_NORMAL;
			
			int dBase = calcBase(battleItem,aDinosaur,dDinosaur,dEVA,r);
			// Guide slopes are steeper than those in calc, and the factor is clamped to 0.1..10;
			// the raw troop count aN multiplies the damage with no discount.
			float cad = calcCad(aATK,  dDEF,  0.05f,0.025f,0.1f,10);
			float dFact = dBase*cad*aN;
			
			calcDamage(result,battleItem,dHP,(int)dFact);			
			if(battleItem.playerAttack) {
				// The action cost uses speed alone, matching the zero speed buff passed to
				// updateTroopTime here.
				aTimes[battleItem.aIndex] -= TIME_THRESHOLD + 3*myPropertiesManager.getSpd(result.replay.aArmy.configIds[battleItem.aIndex]);
			}else{
				dTimes[battleItem.aIndex] -= TIME_THRESHOLD + 3*enemyPropertiesManager.getSpd(result.replay.dArmy.configIds[battleItem.aIndex]);
			}
			result.replay.items.add(battleItem);
		}
		calcWastage(result);
		
		if (armyDead(result.replay.dArmy)) {
			result.passed = true;
		}
		
		// A null equipment argument selects the campaign branch of calcExp, with no excess-level
		// decay.
		calcExp(defendArmy, result,null,0,0,0);
	}
	
	/**
	 * A non-null enemyOnBodyEquipments marks an arena fight, and a positive campaignId adds
	 * campaign enemy buffs; myOnBodyEquipments must be non-null because its getters are called
	 * unconditionally.
	 */
	public static void calc(Army attackArmy, Army defendArmy, BattleResult result, 
			OnBodyEquipments myOnBodyEquipments,OnBodyEquipments enemyOnBodyEquipments,boolean needProtected,float reduceArenaLossBuff,
			int excessLevels,final int campaignId,final int myLevel,final int enemyLevel,
			DinosaurPropertiesManager myPropertiesManager,DinosaurPropertiesManager enemyPropertiesManager) {

		clearTimes();
		clearHp();
		
		result.clear();
		result.init(attackArmy, defendArmy);
		
		int my_csBuff = myOnBodyEquipments.getCsBuff();
		int my_atkBuff = myOnBodyEquipments.getAtkBuff();
		
		int my_evaBuff = myOnBodyEquipments.getEvaBuff();
		int my_defBuff = myOnBodyEquipments.getDefBuff();
		int my_hpBuff = myOnBodyEquipments.getHpBuff();
		
		int my_spdBuff = myOnBodyEquipments.getSpdBuff();
		
		int enemy_csBuff = 0;
		int enemy_atkBuff = 0;
		int enemy_evaBuff = 0;
		int enemy_defBuff = 0;
		int enemy_hpBuff = 0;
		int enemy_spdBuff = 0;
		// Enemy buffs come from the campaign table first; a non-null enemy equipment set then
		// overwrites all six.
		if(campaignId > 0) {
			CampaignEquipmentEffectConfig.CampaignEquipmentEffectConfigItem ceec = _campaignEquipmentEffectConfig.getByConfigId(campaignId);
			if(ceec != null) {
				enemy_csBuff = ceec.cs;
				enemy_atkBuff = ceec.atk;
				enemy_evaBuff = ceec.eva;
				enemy_defBuff = ceec.def;
				enemy_hpBuff = ceec.hp;
				enemy_spdBuff = ceec.spd;
			}
		}
		if(enemyOnBodyEquipments != null) {
			enemy_csBuff = enemyOnBodyEquipments.getCsBuff();
			enemy_atkBuff = enemyOnBodyEquipments.getAtkBuff();
			enemy_evaBuff = enemyOnBodyEquipments.getEvaBuff();
			enemy_defBuff = enemyOnBodyEquipments.getDefBuff();
			enemy_hpBuff = enemyOnBodyEquipments.getHpBuff();
			enemy_spdBuff = enemyOnBodyEquipments.getSpdBuff();
		}
		
		// The HP buff is per mille, so 100 gives ×1.1 per unit.
		calcHps(result, my_hpBuff, enemy_hpBuff,myPropertiesManager,enemyPropertiesManager);
		
		//start battle
		while(!armyDead(result.replay.aArmy) && !armyDead(result.replay.dArmy)) {
			int aMaxIndex;
			int dMaxIndex;
			while(true) {
				aMaxIndex = getMaxTimeTroopIndex(result.replay.aArmy, aTimes);
				dMaxIndex = getMaxTimeTroopIndex(result.replay.dArmy, dTimes);
				
				if (aMaxIndex == -1 && dMaxIndex == -1) {
					updateTroopTime(result.replay.aArmy, aTimes, _dinosaurConfig, my_spdBuff,myPropertiesManager);
					updateTroopTime(result.replay.dArmy, dTimes, _dinosaurConfig, enemy_spdBuff,enemyPropertiesManager);
				} else {
					break;
				}
			}
			
			float aMaxTime = 0;
			float dMaxTime = 0;
			
			if (aMaxIndex >= 0) {
				aMaxTime = aTimes[aMaxIndex];
			}
			if (dMaxIndex >= 0) {
				dMaxTime = dTimes[dMaxIndex];
			}
			BattleReplayItem battleItem = result.replay.getEmptyItem();
			
			if (aMaxTime >= dMaxTime) {
				//player attack
				battleItem.playerAttack = true;
				battleItem.aIndex = aMaxIndex;
				battleItem.dIndex = getDefendTroopIndex(result.replay.dArmy, aMaxIndex);
			}
			else {
				//enemy attack
				battleItem.playerAttack = false;
				battleItem.aIndex = dMaxIndex;
				battleItem.dIndex = getDefendTroopIndex(result.replay.aArmy, dMaxIndex);
			}
			
			DinosaurConfigItem aDinosaur ;
			DinosaurConfigItem dDinosaur;
			int aN;
			if (battleItem.playerAttack) {
				aN = result.replay.aArmy.counts[battleItem.aIndex];
				aDinosaur = _dinosaurConfig.getByConfigId(result.replay.aArmy.configIds[battleItem.aIndex]);
				dDinosaur = _dinosaurConfig.getByConfigId(result.replay.dArmy.configIds[battleItem.dIndex]);
			}
			else {
				aN =  result.replay.dArmy.counts[battleItem.aIndex];
				aDinosaur = _dinosaurConfig.getByConfigId(result.replay.dArmy.configIds[battleItem.aIndex]);
				dDinosaur = _dinosaurConfig.getByConfigId(result.replay.aArmy.configIds[battleItem.dIndex]);
			}
			
			int aCS = aDinosaur.cs;
			int dEVA = dDinosaur.eva;
			float aBaseAtk = aDinosaur.atk;
			float dBaseDef = dDinosaur.def;
			float dBaseHp = dDinosaur.hp;

			float aATK;
			float dDEF;
			float dHP;
			
			if (battleItem.playerAttack) {
				
				aATK = myPropertiesManager.getAtk(aDinosaur.configId);;
				dDEF = enemyPropertiesManager.getDef(dDinosaur.configId);
				dHP = enemyPropertiesManager.getHp(dDinosaur.configId);
				
				// With the player attacking, the crit range grows by CS_EVA_BASE_VALUE*buff/100
				// and attack by the buff percent before a flat per-dinosaur bonus; atk 80 with
				// buff 25 gives 100 before the bonus.
				aCS = (int)((aCS + (CS_EVA_BASE_VALUE * my_csBuff / 100.0f)));
				aATK = aATK*(1+(1.00f*my_atkBuff)/100);
				aATK += myOnBodyEquipments.getTargetAtkBuff(aDinosaur.configId);
				// Defender buffs for the enemy: each block applies when its own condition holds,
				// with HP scaled per mille and defence per cent.
				if(campaignId > 0) {
					dEVA = (int) (dEVA + (CS_EVA_BASE_VALUE * enemy_evaBuff / 100.0f));
					dDEF = dDEF * (1 + ((1.00f * enemy_defBuff)/ 100));
					dHP = dHP * (1 + ((1.00f * enemy_hpBuff) / 1000));
				}
				if(enemyOnBodyEquipments != null) {
					dEVA = (int) (dEVA + (CS_EVA_BASE_VALUE * enemy_evaBuff / 100.0f));
					dDEF = dDEF * (1 + ((1.00f * enemy_defBuff)/ 100));
					dDEF += enemyOnBodyEquipments.getTargetDefBuff(dDinosaur.configId);
					dHP = dHP * (1 + ((1.00f * enemy_hpBuff) / 1000));
				}
				
			}
			else {
				// With the enemy attacking, attacker buffs come from the campaign table or enemy
				// equipment, and defender buffs always come from the player's equipment.
				aATK = enemyPropertiesManager.getAtk(aDinosaur.configId);
				dDEF = myPropertiesManager.getDef(dDinosaur.configId);
				dHP = myPropertiesManager.getHp(dDinosaur.configId);
				if(campaignId > 0) {
					aCS = (int) (aCS + (CS_EVA_BASE_VALUE * enemy_csBuff / 100.0f));
					aATK = aATK * (1 + ((1.00f * enemy_atkBuff)/ 100));
				}
				if(enemyOnBodyEquipments != null) {
					aCS = (int) (aCS + (CS_EVA_BASE_VALUE * enemy_csBuff / 100.0f));
					aATK = aATK * (1 + (1.00f * enemy_atkBuff)/ 100);
					aATK = aATK + enemyOnBodyEquipments.getTargetAtkBuff(aDinosaur.configId);
				}
				dEVA = (int) (dEVA + (CS_EVA_BASE_VALUE * my_evaBuff / 100.0f));
				dDEF = dDEF * (1 + ((1.00f * my_defBuff)/ 100));
				dDEF = dDEF + myOnBodyEquipments.getTargetDefBuff(dDinosaur.configId);
				dHP = dHP * (1 + ((1.00f * my_hpBuff) / 1000));
			}

			// The roll splits 1..rMax into dEVA miss values, 100 normal values and aCS crit
			// values; dEVA 10 and aCS 20 give rMax 130, with 1–10 a miss, 11–110 normal and
			// 111–130 a crit. rMax must be positive for nextInt.
			int rMax = aCS+100 + dEVA;
			int r = _random.nextInt(rMax)+1;
			
			if(r>=1 && r<=dEVA){
				battleItem.type = ATTACK_TYPE_MISS;
			}else if(r>=dEVA+1 && r<=dEVA+100){
				battleItem.type = ATTACK_TYPE_NORMAL;
			}else if(r>=dEVA+101 && r<=rMax){
				battleItem.type = ATTACK_TYPE_CS;
			}
			
			// For a normal hit, r's position within the 100 normal values adds 0.1 to 10 to the
			// base.
			int dBase = calcBase(battleItem,aDinosaur,dDinosaur,dEVA,r);
			
			// atk 100 against def 60 gives 1 + 40*0.045 = 2.8, and atk 40 against def 100 gives 1
			// - 60*0.015 = 0.1; the result is clamped to 0.05..20.
			float cad = calcCad(aATK,  dDEF,  ATTACK_RATE,DEFEND_RATE,0.05f,20);
			
			// Larger stacks deal less than proportional damage; see discount.
			int n = discount(aN);
			float dFact = dBase*cad*n;
			
			//TYPE_BUFF
			if(battleItem.playerAttack) {
				// The type buff is the attacker's increase against the target's type minus the
				// defender's decrease against the attacker's type, as a percent; the factor is
				// floored at 0.05, so -120 gives 0.05 rather than -0.2.
				int demageBuff = myOnBodyEquipments.getTypeDemageIncreaseBuff(dDinosaur.type);
				if(enemyOnBodyEquipments != null) {
					demageBuff = demageBuff - enemyOnBodyEquipments.getTypeDemageDecreaseBuff(aDinosaur.type);
				}
				float right = 1 + (demageBuff / 100.0f);
				if(right < 0.05f) {
					right = 0.05f;
				}
				dFact = dFact * right;
				
				// The crit damage buff applies only to crits and multiplies after the type factor.
				if(battleItem.type == ATTACK_TYPE_CS) {
					//CS_DAMAGE_BUFF
					int csBaseDamageBuff = myOnBodyEquipments.getCsDamageBuff();
					right = 1 + (csBaseDamageBuff / 100.0f);
					dFact = dFact * right;
				}
			} else {
				//TYPE_BUFF
				int demageBuff = 0;
				if(enemyOnBodyEquipments != null) {
					demageBuff = enemyOnBodyEquipments.getTypeDemageIncreaseBuff(dDinosaur.type);
				}
				demageBuff = demageBuff - myOnBodyEquipments.getTypeDemageDecreaseBuff(aDinosaur.type);
				float right = 1 + (demageBuff / 100.0f);
				if(right < 0.05f) {
					right = 0.05f;
				}
				dFact = dFact * right;
				
				//CS_DAMAGE_BUFF
				if(enemyOnBodyEquipments != null && battleItem.type == ATTACK_TYPE_CS) {
					int csBaseDamageBuff = enemyOnBodyEquipments.getCsDamageBuff();
					right = 1 + (csBaseDamageBuff / 100.0f);
					dFact = dFact * right;
				}
			}
		
			// Here the float damage is passed and calcDamage truncates it.
			calcDamage(result,battleItem,dHP,dFact);			

			if(battleItem.playerAttack) {
				// The action cost is the threshold plus three times speed, where speed includes
				// the speed buff divided by 10, the same rate updateTroopTime adds.
				aTimes[battleItem.aIndex] -= TIME_THRESHOLD + 3*(myPropertiesManager.getSpd(result.replay.aArmy.configIds[battleItem.aIndex]) + my_spdBuff / 10.0f);
			}else{
				dTimes[battleItem.aIndex] -= TIME_THRESHOLD + 3*(enemyPropertiesManager.getSpd(result.replay.dArmy.configIds[battleItem.aIndex]) + enemy_spdBuff / 10.0f);
			}
			
			result.replay.items.add(battleItem);
		}
		// Wastage is tallied from the replay after the loop, once every item's loss is final.
		calcWastage(result);
		
		// passed means the enemy army has no live slot left.
		if (armyDead(result.replay.dArmy)) {
			result.passed = true;
		}
		
		// Arena only: unprotected losses are scaled by reduceArenaLossBuff before calcExp, so exp
		// follows the reduced counts; protected losses are zeroed after calcExp, so exp still
		// counts them.
		if(enemyOnBodyEquipments != null && !needProtected) {
		calcDiscountWastage(result, reduceArenaLossBuff);
		}
		
		calcExp(defendArmy, result,enemyOnBodyEquipments,excessLevels,myLevel,enemyLevel);
		
		if(enemyOnBodyEquipments != null && needProtected) {
			calcDiscountWastage(result, 0);
		}
	}
	
	/**
	 * Multiplies each occupied slot of the player's wastage by the factor and truncates: 10 losses
	 * with 0.3 become 3, and a factor of 0 clears them.
	 */
	private static void calcDiscountWastage(BattleResult result, float reduceArenaLossBuff) {
		for (int i = 0; i < result.wastage.configIds.length; i++){
			if(result.wastage.configIds[i] != -1) {
				result.wastage.counts[i] = (int)(result.wastage.counts[i] * reduceArenaLossBuff);
			}
		}
	}

	/**
	 * Exp is built from the player's losses plus a win bonus, then reduced for excess levels, with
	 * a floor of 1.
	 */
	private static void calcExp(Army defendArmy, BattleResult result,
			OnBodyEquipments enemyOnBodyEquipments,int excessLevels,final int myLevel,final int enemyLevel) {
		result.exp = 0;		
		for(int i = 0; i < result.wastage.configIds.length; i++){
			if(result.wastage.configIds[i] != -1) {
				// Each lost unit earns its facility's level-1 gainExp divided by 30, with integer
				// division per slot: 45 units at gainExp 2 give 90/30 = 3.
				int itemId = _facilityConfig.getFacilityConfigId(result.wastage.configIds[i]);
				int gainExp = _facilityOutputConfig.getConfigItem(itemId,1,1).gainExp;
				result.exp +=result.wastage.counts[i]*gainExp/30;
			}
		}
		
		if(enemyOnBodyEquipments != null) {
			//Arena
			if(result.passed) {
				// The arena win bonus is myLevel² + 5·myLevel: level 10 gives 150, which becomes
				// 75 against a lower-level enemy and 225 against a higher one.
				double pow = Math.pow(myLevel, 2);
				int addexp = (int)(pow + (myLevel * 5));
				if(myLevel > enemyLevel) {
				addexp = (int) (addexp * ARENA_LEVEL_DIFF_EXP_RATE);
				} else if (myLevel < enemyLevel) {
					addexp = (int) (addexp * (1+ARENA_LEVEL_DIFF_EXP_RATE));
				}
					if(addexp<0){
						addexp = 0;
					}
					result.exp += addexp;
			}
		} else {
			//Campaign
			if(result.passed){
				// A campaign win adds the defending army's exp and sets sp to its total strength
				// divided by 60 with integer division.
				result.exp += defendArmy.exp;
				result.sp = defendArmy.totalStrength / 60;
			}
		}
		
		if(excessLevels > 0) {
			// Each excess level multiplies exp by 0.9, truncated once: 2 levels give ×0.81, so 100
			// becomes 81.
			result.exp = (int) (result.exp * Math.pow(0.9, excessLevels));
		}
		
		// A zero result is raised to 1.
		if(result.exp == 0){
			result.exp = 1;
		}
	}

	/**
	 * Adds each replay item's loss to the side that was hit, at the target slot: player attacks go
	 * to enemyWastage and enemy attacks to wastage.
	 */
	private static void calcWastage(BattleResult result) {
		for(int i = 0; i < result.replay.items.size(); i ++){
			BattleReplayItem battleItem = result.replay.items.get(i);
			if (battleItem.loss > 0) {
				 if (battleItem.playerAttack) {
					 result.enemyWastage.counts[battleItem.dIndex] += battleItem.loss;
					 
				 }
				 else {
					 result.wastage.counts[battleItem.dIndex] += battleItem.loss;
				 }
			}
		}
	}

	/**
	 * Converts damage into whole units killed, using the target slot's carried remainder: per-unit
	 * HP 250, a remainder of 100 and damage 680 give 780/250 = 3 killed, with 30 carried.
	 */
	private static void calcDamage(BattleResult result,BattleReplayItem battleItem,float dHP,float dFact) {
		battleItem.damage = (int)dFact;
			int remain;
			int dLive;
			if (battleItem.playerAttack) {
				// (int)dHP must be at least 1, or the integer division throws ArithmeticException.
				remain = ((int)dFact + dRemainedDamage[battleItem.dIndex]) / (int)dHP;
				dRemainedDamage[battleItem.dIndex] = ((int)dFact + dRemainedDamage[battleItem.dIndex]) % ((int)dHP);
				dLive = result.replay.dArmy.counts[battleItem.dIndex];
				// Kills are capped at the units alive, but the remainder is kept.
				if (remain > dLive){
					remain = dLive;
				}
				result.replay.dArmy.counts[battleItem.dIndex] -= remain;
				
				if(result.replay.dArmy.counts[battleItem.dIndex] == 0) {
					// -1 marks the slot empty, and armyDead, target selection and time selection
					// all skip such slots.
					result.replay.dArmy.configIds[battleItem.dIndex] = -1;
				}
			}
			else {
				remain = ((int)dFact + aRemainedDamage[battleItem.dIndex]) / (int) dHP;
				aRemainedDamage[battleItem.dIndex] = ((int)dFact + aRemainedDamage[battleItem.dIndex]) % ((int)dHP);

				dLive = result.replay.aArmy.counts[battleItem.dIndex];
				if (remain > dLive) {
					remain = dLive;
				}

				result.replay.aArmy.counts[battleItem.dIndex] -= remain;

				if(result.replay.aArmy.counts[battleItem.dIndex] == 0) {
					result.replay.aArmy.configIds[battleItem.dIndex] = -1;
				}
				
			}
			// loss records the units actually killed after the cap, and calcWastage sums it.
			battleItem.loss = remain;
	}
	
	
	/**
	 * Returns a linear factor around 1 based on the attack-defence gap, clamped to [lower_cad,
	 * upper_cad].
	 */
	private static float calcCad(float aATK, float dDEF,float attack_rate,float defende_rate,float lower_cad,float upper_cad){
		
		float cad;
		if (aATK >= dDEF){
			cad = 1.00f + (aATK - dDEF)*attack_rate;
			if(cad>upper_cad){
				cad = upper_cad;
			}
			
		}else{
			cad = 1.00f - (dDEF - aATK)*defende_rate;
			if(cad<lower_cad){
				cad = lower_cad;
			}
		}
		return cad;
	}
	
	/**
	 * Computes base damage from the attack type and matchup, then scales it by the tier
	 * multiplier.
	 */
	private static int calcBase(BattleReplayItem battleItem,DinosaurConfigItem aDinosaur,DinosaurConfigItem dDinosaur,int dEVA,int r){
		
		int dBase = 0;
		if (battleItem.type == ATTACK_TYPE_MISS) {
			dBase = 0;
		}
		else if (battleItem.type == ATTACK_TYPE_NORMAL) {
			
			int val = getOvermaster(aDinosaur.type, dDinosaur.type);
			if (val == 1) {
				dBase = (int)(DAMAGE_KE + ((r-dEVA)*10)/100.00f);
			}
			else if (val == -1){
				dBase = (int)(DAMAGE_BEI_KE + ((r - dEVA)*10)/100.00f);
			}
			else{
				dBase = (int)(DAMAGE_SAME + ((r - dEVA)*10)/100.00f);
			}
			
		}
		else if (battleItem.type == ATTACK_TYPE_CS) {
			
			int val = getOvermaster(aDinosaur.type, dDinosaur.type);
			if (val == 1) {
				dBase = DAMAGE_CS_KE;
			}
			else if (val == -1){
				dBase = DAMAGE_CS_BEI_KE;
			}
			else {
				dBase = DAMAGE_CS_SAME;
			}
			
		}
		// The tier cycles every six config ids: ids 10 and 4 both give 3, so the factor is ×2.5
		// and a 220 crit base becomes 550.
		int a = (aDinosaur.configId-1)%6;
		int d = (dDinosaur.configId-1)%6;
		int i = a<d?a:d;
		
		dBase = (int)(dBase*(DAMAGE_RATE[i]));
		
		return dBase;
	}
	
	/**
	 * Computes each slot's initial total HP for the replay: per-unit HP scaled by the per-mille
	 * buff, truncated, then times the initial count; empty slots are left untouched.
	 */
	private static void calcHps(BattleResult result, int my_hpBuff, int enemy_hpBuff,
			DinosaurPropertiesManager myPropertiesManager,DinosaurPropertiesManager enemyPropertiesManager){
		
		for (int i = 0; i < result.replay.aHps.length; i ++) {
			int dinosaurId = result.replay.aInitArmy.configIds[i];
			if(dinosaurId != -1){
				result.replay.aHps[i] = ((int)(myPropertiesManager.getHp(dinosaurId) * (my_hpBuff * 1.00f / 1000.00f + 1))) * result.replay.aInitArmy.counts[i];

			}
		}
		for (int i = 0; i < result.replay.dHps.length; i++) {
			int dinosaurId = result.replay.dInitArmy.configIds[i];
			if(dinosaurId != -1){
				result.replay.dHps[i] =  ((int)(enemyPropertiesManager.getHp(dinosaurId) * (enemy_hpBuff * 1.00f / 1000.00f + 1))) * result.replay.dInitArmy.counts[i];
			
			}
		}
	}

	/**
	 * 	按参与者数量计算折算后的数量。在n>0时，若结果为0，强制设为1，以防止为0以至没有损失的问题
	 * 	@param n			参与者数量
	 * 	@return
	 */
	private static int discount(int n) {
		// For n = 300, x = 1 and sqrt(atan 2 · 1 · ln 2) ≈ 0.876, which ×300 truncates to 262; n =
		// 3 gives 2.
		double x = n/NUMBER_DISCOUNT_ADJUST_COEFFICIENT;
		int restult = (int) (Math.sqrt(Math.atan(x+1.00) * x * Math.log(1 + x))*NUMBER_DISCOUNT_ADJUST_COEFFICIENT);
		if(n > 0 && restult == 0){
			restult = 1;
		}
		return restult;
	}
	
	/**
	 * Scans the three slots cyclically from the attacker's index, so aIndex 2 checks 2, 0, 1; it
	 * returns 0 if none of them is live.
	 */
	private static int getDefendTroopIndex(Army dArmy, int aIndex){
		int dIndex;
		for (int i = aIndex; i < aIndex + 3; i ++) {
			dIndex = i % 3;
			if (dArmy.configIds[dIndex] != -1 && dArmy.counts[dIndex] > 0) {
				return dIndex;
			}
		}
		return 0;
	}
	
	/**
	 * Picks the live slot with the largest positive time, with the lowest index winning ties
	 * because of the strict >, and returns -1 when that time is below the threshold.
	 */
	private static int getMaxTimeTroopIndex(Army army, float[] times) {
		int result = -1;
		float max = 0;
		for (int i = 0; i < army.configIds.length; i ++) {
			if (army.configIds[i] != -1 && army.counts[i] > 0 && times[i] > max) {
				result = i;
				max = times[i];
			}
		}
		if (max < TIME_THRESHOLD) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Each live slot gains its speed plus spdBuff/10 per pass, so speed 40 with buff 50 adds 45.
	 */
	private static void updateTroopTime(Army army, float[] times, DinosaurConfig dinosaurConfig, int spdBuff,DinosaurPropertiesManager propertiesManager) {
		for (int i = 0; i < army.configIds.length; i++) {
			if (army.configIds[i] != -1 && army.counts[i] > 0) {
				times[i] += propertiesManager.getSpd(army.configIds[i]) + spdBuff / 10.0f;
			}
		}
	}
	
	/**
	 * A slot is live when its configId is not -1 and its count is positive.
	 */
	private static boolean armyDead(Army army) {
		for (int i = 0; i < army.configIds.length; i ++) {
			if (army.configIds[i] != -1 && army.counts[i] > 0){
				return false;
			}
		}
		return true;
	}
	
	
	/**
	* 返回1为攻方恐龙对守方恐龙克制,返回-1为攻方恐龙被守方恐龙克制,返回0为攻方恐龙与守方恐龙中立
	* @param attackType
	* @param defendType
	* @return
	*/
	private static int getOvermaster(int attackType, int defendType){
	// 3 beats 1, 1 beats 2 and 2 beats 3; any other unequal pair, including types outside 1..3,
	// yields -1.
	int master = 0;
	if(attackType == defendType){
	master = 0;
	}else
	if((attackType == 3 && defendType == 1)||(attackType == 1 && defendType == 2)||(attackType == 2 && defendType == 3)){
	master = 1;
	}else{
	master = -1;
	}
	
	
	return master;
	}
}
