/*
 * Generates equipment items for several drop sources and fills in their attributes, names and
 * required levels from loaded config tables. init must run first, because every generator reads
 * the static config references and the shared Random that it stores. genEquipmentNumeric rolls a
 * color with weighted odds for each source. It then builds either a fixed orange item from a
 * config row or a random item whose attribute levels scatter around a level derived from user and
 * campaign progress. Values are looked up per level in the increase-value table, and the required
 * level is the clamped average of the attribute levels; genEquipmentName and resetValue work on
 * items already built.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentFixedConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameFixedConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameQualityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentNameSpecialConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.EquipmentRandomConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.equipment.IncreaseValueConfig;

import java.util.Random;

public class EquipmentGenerator {
	/**
	 * Multiplies the population-based rate that turns a table value into the value of a
	 * dinosaur-targeted special attribute; see fillSpecialTargetValue.
	 */
	private static final float DISCOUNT_RATE = 0.7F;

	/**
	 * Cap on equipmentBuff before it shrinks the empty weight, so the empty weight never falls
	 * below about a third of its base.
	 */
	private static final int EQUIPMENT_BUFF_MAX = 90;

	/**
	 * Source codes passed as method to genEquipmentNumeric; any other code leaves the color at 0,
	 * so no item is produced.
	 */
	public static final int METHOD_EGG = 4;

	public static final int METHOD_EGG_GOLDEN = 5;

	public static final int METHOD_ELITE = 2;

	public static final int METHOD_GUIDE = 6;

	public static final int METHOD_NORMAL = 1;

	public static final int METHOD_STORE = 3;

	/**
	 * Below this user level an orange roll is turned into a white random item instead of a fixed
	 * one.
	 */
	private static final int ORANGE_DROP_LEVEL = 50;

	/**
	 * Base weights of the empty (no item) outcome for elite and normal drops, before they are
	 * scaled by the buff factor k.
	 */
	private static final int VALUE_BASE_ELITE = 356;

	private static final int VALUE_BASE_NORMAL = 753;

	/**
	 * Weights per color and source fed into genColorLevel; a zero weight makes that color
	 * impossible for the source, so plain eggs only roll white or green, and with every orange
	 * weight at 0 no source ever rolls 5.
	 */
	private static final int VALUE_BLUE = 9;

	private static final int VALUE_BLUE_EGG = 0;

	private static final int VALUE_BLUE_EGG_GOLDEN = 299;

	private static final int VALUE_BLUE_IN_STORE = 9;

	private static final int VALUE_GREEN = 49;

	private static final int VALUE_GREEN_EGG = 49;

	private static final int VALUE_GREEN_EGG_GOLDEN = 399;

	private static final int VALUE_GREEN_IN_STORE = 49;

	private static final int VALUE_ORANGE = 0;

	private static final int VALUE_ORANGE_EGG = 0;

	private static final int VALUE_ORANGE_EGG_GOLDEN = 0;

	private static final int VALUE_ORANGE_IN_STORE = 0;

	private static final int VALUE_PURPLE = 3;

	private static final int VALUE_PURPLE_EGG = 0;

	private static final int VALUE_PURPLE_EGG_GOLDEN = 199;

	private static final int VALUE_PURPLE_IN_STORE = 3;

	private static final int VALUE_WHITE = 99;

	private static final int VALUE_WHITE_EGG = 499;

	private static final int VALUE_WHITE_EGG_GOLDEN = 3;

	private static final int VALUE_WHITE_IN_STORE = 299;

	/**
	 * Set only by init; the generators dereference these statics, so calling them before init
	 * throws a NullPointerException.
	 */
	private static ConfigManager _configManager = null;

	private static EquipmentFixedConfig _fixedConfig = null;

	private static ATextConfig<?>[] _nameBasicConfigs = null;

	private static Random _random = null;

	private static EquipmentRandomConfig _randomConfig = null;

	private static IncreaseValueConfig _valueConfig = null;

	public static void init(ConfigManager config, Random random) {
		_configManager = config;
		_randomConfig = _configManager.getEquipmentRandomConfig();
		_fixedConfig = _configManager.getEquipmentFixedConfig();
		_valueConfig = _configManager.getIncreaseValueConfig();

		// indexed by equipment type (1..6), slot 0 is unused
		ATextConfig<?>[] configs = new ATextConfig<?>[7];
		configs[1] = ConfigManager.getInstance().getEquipmentNameBasicHelmConfig();
		configs[2] = ConfigManager.getInstance().getEquipmentNameBasicArmorConfig();
		configs[3] = ConfigManager.getInstance().getEquipmentNameBasicGlovesConfig();
		configs[4] = ConfigManager.getInstance().getEquipmentNameBasicBootsConfig();
		configs[5] = ConfigManager.getInstance().getEquipmentNameBasicWeaponConfig();
		configs[6] = ConfigManager.getInstance().getEquipmentNameBasicAccessoriesConfig();
		_nameBasicConfigs = configs;

		_random = random;
	}

	/**
	 * Rolls one color: 0 empty, 1 white, 2 green, 3 blue, 4 purple or 5 orange, each with chance
	 * weight divided by total. For store and elite rolls, the green, blue and purple weights grow
	 * per level past each color's dropLevel by 3, 0.8 and 0.1 (truncated). Twenty levels past the
	 * unlock add 60, 16 and 2, and a color whose weight is 0 gets no boost.
	 */
	private static int genColorLevel(int method, int userLevel, int empty, int white, int green, int blue, int purple,
			int orange) {
		// increase probability
		if (method == METHOD_STORE || method == METHOD_ELITE) {
			int unlockLevel = _randomConfig.getByConfigId(2).dropLevel;
			if (green > 0 && userLevel > unlockLevel) {
				green += (userLevel - unlockLevel) * 3;
			}
			unlockLevel = _randomConfig.getByConfigId(3).dropLevel;
			if (blue > 0 && userLevel > unlockLevel) {
				blue += (int) ((userLevel - unlockLevel) * 0.8f);
			}
			unlockLevel = _randomConfig.getByConfigId(4).dropLevel;
			if (purple > 0 && userLevel > unlockLevel) {
				purple += (int) ((userLevel - unlockLevel) * 0.1f);
			}
		}

		// The weights are laid end to end on [0, maxV), and maxV must be positive since nextInt
		// rejects 0. A normal drop with no buff gives 753, 99, 49, 9, 3 and 0, total 913, so v
		// below 753 is empty, 753 to 851 white, 852 to 900 green, 901 to 909 blue and 910 to 912
		// purple.
		int maxV = empty + white + green + blue + purple + orange;

		int startEmpty = 0;
		int endEmpty = empty;

		int startWhite = endEmpty;
		int endWhite = startWhite + white;

		int startGreen = endWhite;
		int endGreen = startGreen + green;

		int startBlue = endGreen;
		int endBlue = startBlue + blue;

		int startPurple = endBlue;
		int endPurple = startPurple + purple;

		int startOrange = endPurple;

		int v = _random.nextInt(maxV);
		if (v >= startEmpty && v < endEmpty) {
			return 0;
		}
		if (v >= startWhite && v < endWhite) {
			return 1;
		}
		if (v >= startGreen && v < endGreen) {
			return 2;
		}
		if (v >= startBlue && v < endBlue) {
			return 3;
		}
		if (v >= startPurple && v < endPurple) {
			return 4;
		}
		// v is always below maxV, which equals startOrange when the orange weight is 0, so this
		// branch needs a positive orange weight.
		if (v >= startOrange) {
			return 5;
		}

		return 0;
	}

	/**
	 * Returns one item, or null when the roll lands on empty or method is not a known code. The
	 * guide source always yields the same starter item. Other sources roll a color and fall back
	 * to white when orange or the rolled color is not yet available at userLevel.
	 */
	public static Equipment genEquipmentNumeric(int method, int userLevel, int campaignLevel, int equipmentBuff) {
		Equipment equipment = null;
		if (method == METHOD_GUIDE) {

			equipment = new Equipment();
			equipment._new = true;
			equipment._status = 2;
			equipment._colorLevel = 1;
			equipment._type = 5;
			equipment._suitId = -1;
			equipment._configId = 1;

			// One base slot and no special slot; the starter keeps value 1 in base type 2 at level
			// 1.
			equipment.init(1, 0);
			equipment._baseTypes[0] = 2;
			equipment._baseLevels[0] = 1;
			equipment._baseValues[0] = 1;
			equipment._requiredLevel = 1;

		} else {
			if (equipmentBuff > EQUIPMENT_BUFF_MAX) {
				equipmentBuff = EQUIPMENT_BUFF_MAX;
			}

			// k = sqrt(1 - 0.9 * sin(u * 90 degrees)) falls from 1 at buff 0 to about 0.60 at 50
			// and 0.33 at the cap of 90. It only shrinks the empty weight of normal and elite
			// drops, which raises the share of every color.
			double u = equipmentBuff / 100.0;
			double k = Math.sqrt(1 - 0.9 * (Math.sin(90 * u / 180 * Math.PI)));
			int baseValue_orange = 0;

			int colorLevel = 0;
			if (method == METHOD_NORMAL) {
				baseValue_orange = (int) (VALUE_BASE_NORMAL * k);
				colorLevel = genColorLevel(method, userLevel, baseValue_orange, VALUE_WHITE, VALUE_GREEN, VALUE_BLUE, VALUE_PURPLE,
						VALUE_ORANGE);

			} else if (method == METHOD_ELITE) {
				baseValue_orange = (int) (VALUE_BASE_ELITE * k);

				colorLevel = genColorLevel(method, userLevel, baseValue_orange, VALUE_WHITE, VALUE_GREEN, VALUE_BLUE, VALUE_PURPLE,
						VALUE_ORANGE);

			} else if (method == METHOD_STORE) {
				baseValue_orange = 0;

				colorLevel = genColorLevel(method, userLevel, baseValue_orange, VALUE_WHITE_IN_STORE, VALUE_GREEN_IN_STORE,
						VALUE_BLUE_IN_STORE, VALUE_PURPLE_IN_STORE, VALUE_ORANGE_IN_STORE);

			} else if (method == METHOD_EGG) {
				baseValue_orange = 0;

				colorLevel = genColorLevel(method, userLevel, baseValue_orange, VALUE_WHITE_EGG, VALUE_GREEN_EGG, VALUE_BLUE_EGG,
						VALUE_PURPLE_EGG, VALUE_ORANGE_EGG);

			} else if (method == METHOD_EGG_GOLDEN) {
				baseValue_orange = 0;

				colorLevel = genColorLevel(method, userLevel, baseValue_orange, VALUE_WHITE_EGG_GOLDEN, VALUE_GREEN_EGG_GOLDEN,
						VALUE_BLUE_EGG_GOLDEN, VALUE_PURPLE_EGG_GOLDEN, VALUE_ORANGE_EGG_GOLDEN);

			}

			Equipment tmp = null;
			if (colorLevel == 0) {
				tmp = null;

			} else {
				if (colorLevel == 5) {
					// orange
					if (userLevel >= ORANGE_DROP_LEVEL) {
						// Fixed orange items skip the random attribute path and keep the required
						// level from their config row.
						return genFixedEquipment(userLevel);
					}
					colorLevel = 1;
				}

				// white, green, blue, purple
				int unlockLevel = _randomConfig.getByConfigId(colorLevel).dropLevel;
				if (userLevel < unlockLevel) {
					colorLevel = 1;
				}

				tmp = genRamdonEquipment(colorLevel, userLevel, campaignLevel);
				// Store items must be usable at once, so the item is rerolled until its required
				// level is at most userLevel. The first retry keeps campaignLevel, and each later
				// one lowers it by one down to a floor of 1, which lowers the standard level and
				// with it the attribute levels.
				if (method == METHOD_STORE) {
					int randomCampaignLevel = campaignLevel;
					while (tmp._requiredLevel > userLevel) {
						tmp = genRamdonEquipment(colorLevel, userLevel, randomCampaignLevel);
						if (--randomCampaignLevel < 1) {
							randomCampaignLevel = 1;
						}
					}
				}
			}
			equipment = tmp;
		}

		return equipment;
	}

	/**
	 * Picks base types from 1 to 4: one uniform type, or one of six distinct pairs with equal
	 * chance, stored in ascending order; arrays of any other length are left unchanged.
	 */
	private static void fillBaseTypes(int[] types, Random random) {
		int tmp = 0;
		if (types.length == 1) {
			types[0] = random.nextInt(4) + 1;

		} else if (types.length == 2) {
			tmp = random.nextInt(6) + 1;
			if (tmp == 1) {
				types[0] = 1;
				types[1] = 2;

			} else if (tmp == 2) {
				types[0] = 1;
				types[1] = 3;

			} else if (tmp == 3) {
				types[0] = 1;
				types[1] = 4;

			} else if (tmp == 4) {
				types[0] = 2;
				types[1] = 3;

			} else if (tmp == 5) {
				types[0] = 2;
				types[1] = 4;

			} else if (tmp == 6) {
				types[0] = 3;
				types[1] = 4;
			}
		}
	}

	/**
	 * Only purple draws special types from 1 to 8 here, while other colors draw 1 to 6; a second
	 * slot is redrawn until it differs from the first, so a pair is always distinct.
	 */
	private static void fillSpecialTypes(int colorLevel, int[] types, Random random) {
		int maxSpecialType = 0;
		if (colorLevel == 4) {
			maxSpecialType = 8;

		} else {
			maxSpecialType = 6;
		}
		if (types.length == 1) {
			types[0] = random.nextInt(maxSpecialType) + 1;

		} else if (types.length == 2) {
			types[0] = random.nextInt(maxSpecialType) + 1;

			int temp = random.nextInt(maxSpecialType) + 1;
			while (temp == types[0]) {
				temp = random.nextInt(maxSpecialType) + 1;
			}
			types[1] = temp;
		}
	}

	public static Equipment genRamdonEquipment(int colorLevel, int userLevel, int unlockedCampaignLevel) {
		int type = _random.nextInt(6) + 1;
		return genRamdonEquipment(type, colorLevel, userLevel, unlockedCampaignLevel);
	}

	/**
	 * The config row of the color gives the number of base and special slots and the spread
	 * increaseMin to increaseMax around the standard level.
	 */
	public static Equipment genRamdonEquipment(int type, int colorLevel, int userLevel, int unlockedCampaignLevel) {
		Equipment equipment = new Equipment();
		equipment._new = true;
		equipment._status = 2;
		equipment._colorLevel = colorLevel;
		equipment._type = type;
		equipment._suitId = -1;
		equipment._configId = colorLevel;

		EquipmentRandomConfig.EquipmentRandomConfigItem configItem = _randomConfig.getByConfigId(colorLevel);
		equipment.init(configItem.basicTypeCount, configItem.specialTypeCount);

		// (campaign * 10 + user) / 4 - 5 with integer division: campaign 3 and user 20 give 50 / 4
		// = 12, minus 5 = 7. Attribute levels then land on 7 + increaseMin to 7 + increaseMax,
		// clamped to 1..60.
		int standardRequiredLevel = (unlockedCampaignLevel * 10 + userLevel) / 4;
		standardRequiredLevel -= 5;

		// base
		fillBaseTypes(equipment._baseTypes, _random);
		int level = 0;
		for (int i = 0; i < equipment._baseTypes.length; i++) {
			level = calcRandomLevel(standardRequiredLevel, configItem.increaseMin, configItem.increaseMax, _random);
			equipment._baseLevels[i] = level;

			equipment._baseValues[i] = genBaseValue(_valueConfig, equipment._baseTypes[i], equipment._baseLevels[i]);
		}

		// special
		fillSpecialTypes(colorLevel, equipment._specialTypes, _random);
		for (int i = 0; i < equipment._specialTypes.length; i++) {
			level = calcRandomLevel(standardRequiredLevel, configItem.increaseMin, configItem.increaseMax, _random);
			equipment._specialLevels[i] = level;

			// fillSpecialValue replaces the level just drawn with the level that matches the value
			// it writes.
			fillSpecialValue(colorLevel, userLevel, _valueConfig, equipment, i, _random);
		}

		// Must run after every value is set, because base levels are re-derived from the values.
		calcRequiredLevel(equipment);

		return equipment;
	}

	/**
	 * Averages the levels of all attributes with integer division, clamped to 1..60. Base levels
	 * are re-derived from their values through the table, while special levels are used as stored;
	 * levels 10, 12 and 15 give 37 / 3 = 12.
	 */
	private static void calcRequiredLevel(Equipment equipment) {
		int requiredLevel = 0;
		int size = 0;
		for (int i = 0; i < equipment._baseTypes.length; i++) {
			requiredLevel += calcRealLevelFromBaseValue(_valueConfig, equipment._baseTypes[i], equipment._baseValues[i]);
			size++;
		}
		for (int i = 0; i < equipment._specialTypes.length; i++) {
			requiredLevel += equipment._specialLevels[i];
			size++;
		}
		requiredLevel = requiredLevel / size;
		if (requiredLevel < 1) {
			requiredLevel = 1;
		}
		if (requiredLevel > 60) {
			requiredLevel = 60;
		}
		equipment._requiredLevel = requiredLevel;
	}

	/**
	 * Like genRamdonEquipment, but every attribute starts at equipmentLevel instead of a random
	 * spread around a standard level. equipmentLevel must have a row in the increase-value table,
	 * or genBaseValue throws.
	 */
	static Equipment genFixLevelRamdonEquipment(int equipmentColor, int userLevel, int equipmentLevel) {
		Equipment equipment = new Equipment();
		equipment._new = true;
		equipment._status = 2;
		equipment._colorLevel = equipmentColor;
		equipment._type = _random.nextInt(6) + 1;
		equipment._suitId = -1;
		equipment._configId = equipmentColor;

		EquipmentRandomConfig.EquipmentRandomConfigItem configItem = _randomConfig.getByConfigId(equipmentColor);
		equipment.init(configItem.basicTypeCount, configItem.specialTypeCount);

		// base
		fillBaseTypes(equipment._baseTypes, _random);
		for (int i = 0; i < equipment._baseTypes.length; i++) {
			equipment._baseLevels[i] = equipmentLevel;
			equipment._baseValues[i] = genBaseValue(_valueConfig, equipment._baseTypes[i], equipment._baseLevels[i]);
		}

		// special
		fillSpecialTypes(equipmentColor, equipment._specialTypes, _random);
		for (int i = 0; i < equipment._specialTypes.length; i++) {
			equipment._specialLevels[i] = equipmentLevel;
			fillSpecialValue(equipmentColor, userLevel, _valueConfig, equipment, i, _random);
		}

		calcRequiredLevel(equipment);

		return equipment;
	}

	/**
	 * Walks the table from its first row and returns the configId of the first row whose column
	 * for baseType (2 atk, 3 def, 1 hp, 4 spd) reaches value, or 0 if none does. An unknown type
	 * compares against 0, so it matches the first row only for values at most 0.
	 */
	private static int calcRealLevelFromBaseValue(IncreaseValueConfig config, int baseType, int value) {
		int tableValue = 0;
		IncreaseValueConfig.IncreaseValueConfigItem item = config.first();
		while (item != null) {
			tableValue = 0;
			if (baseType == 2) {
				tableValue = item.atk;

			} else if (baseType == 3) {
				tableValue = item.def;

			} else if (baseType == 1) {
				tableValue = item.hp;

			} else if (baseType == 4) {
				tableValue = item.spd;
			}

			if (tableValue >= value) {
				return item.configId;
			}

			item = config.next(item);
		}

		return 0;
	}

	/**
	 * The same first-row-that-reaches-value lookup, over the columns of special types 1 to 8.
	 */
	private static int calcRealLevelFromSpecialValue(IncreaseValueConfig config, int specialType, int value) {
		int tableValue = 0;
		IncreaseValueConfig.IncreaseValueConfigItem item = config.first();
		while (item != null) {
			tableValue = 0;
			if (specialType == 1) {
				tableValue = item.cs;

			} else if (specialType == 2) {
				tableValue = item.eva;

			} else if (specialType == 3) {
				tableValue = item.csDamage;

			} else if (specialType == 4) {
				tableValue = item.equipment;

			} else if (specialType == 5) {
				tableValue = item.targetAtk;

			} else if (specialType == 6) {
				tableValue = item.targetDef;

			} else if (specialType == 7) {
				tableValue = item.typeDemageIncrease;

			} else if (specialType == 8) {
				tableValue = item.typeDemageDecrease;
			}

			if (tableValue >= value) {
				return item.configId;
			}

			item = config.next(item);
		}

		return 0;
	}

	/**
	 * Level = standard + min + a uniform draw from 0 to max - min, clamped to 1..60; max below min
	 * makes nextInt throw. Standard 7 with min -2 and max 3 gives 5 to 10.
	 */
	private static int calcRandomLevel(int standardRequiredLevel, int min, int max, Random random) {
		int randomLevel = random.nextInt(max - min + 1);
		randomLevel = standardRequiredLevel + min + randomLevel;
		if (randomLevel > 60) {
			randomLevel = 60;
		}
		if (randomLevel < 1) {
			randomLevel = 1;
		}
		return randomLevel;
	}

	/**
	 * A level with no table row surfaces as a NullPointerException, which is rethrown with the
	 * level in the message; an unknown base type yields 0.
	 */
	private static int genBaseValue(IncreaseValueConfig config, int baseType, int baseLevel) {
		try {
			IncreaseValueConfig.IncreaseValueConfigItem item = config.getByConfigId(baseLevel);
			return baseType == 2 ? item.atk : baseType == 3 ? item.def
					: baseType == 1 ? item.hp : baseType == 4 ? item.spd : 0;
		} catch (NullPointerException e) {
			throw new RuntimeException("cannot find config from baseLevel: " + baseLevel, e);
		}
	}

	/**
	 * Writes one special slot's value from the table row of its current level, then replaces the
	 * level with the real level found from that raw value. Types 5 and 6 pick a dinosaur target
	 * with the shared Random, while 7 and 8 draw target 1 to 3 from the passed random. So random
	 * may be null only for types 1 to 4, which resetValue relies on.
	 */
	private static void fillSpecialValue(int equipmentColor, int userLevel, IncreaseValueConfig config, Equipment equipment,
			int index, Random random) {
		int specialType = equipment._specialTypes[index];
		IncreaseValueConfig.IncreaseValueConfigItem item = config.getByConfigId(equipment._specialLevels[index]);
		int value = 0;
		if (specialType == 1) {
			value = item.cs;
			equipment._specialValues[index] = value;

		} else if (specialType == 2) {
			value = item.eva;
			equipment._specialValues[index] = value;

		} else if (specialType == 3) {
			value = item.csDamage;
			equipment._specialValues[index] = value;

		} else if (specialType == 4) {
			value = item.equipment;
			equipment._specialValues[index] = value;

		} else if (specialType == 5) {
			value = item.targetAtk;
			fillSpecialTargetValue(equipmentColor, equipment, userLevel, index, value);

		} else if (specialType == 6) {
			value = item.targetDef;
			fillSpecialTargetValue(equipmentColor, equipment, userLevel, index, value);

		} else if (specialType == 7) {
			equipment._specialTargets[index] = random.nextInt(3) + 1;
			value = item.typeDemageIncrease;
			equipment._specialValues[index] = value;

		} else if (specialType == 8) {
			equipment._specialTargets[index] = random.nextInt(3) + 1;
			value = item.typeDemageDecrease;
			equipment._specialValues[index] = value;
		}

		// For types 5 and 6 this lookup uses the unscaled table value, not the scaled value that
		// was stored.
		equipment._specialLevels[index] = calcRealLevelFromSpecialValue(_valueConfig, equipment._specialTypes[index], value);
	}

	/**
	 * Purple starts the target window 3 indexes before the next locked dinosaur, and other colors
	 * start it 6 before. The value is scaled by 0.7 * population^0.8, rounded up, with a minimum
	 * of 1: population 32 gives 32^0.8 = 16 and rate 11.2, so table value 5 becomes 56.
	 */
	private static void fillSpecialTargetValue(int equipmentColor, Equipment equipment, int userLevel, int index, int value) {
		int offset = 0;
		if (equipmentColor == 4) {
			offset = -3;

		} else {
			offset = -6;
		}

		int dinosaurId = getRandomUnlockedDinosaurId(userLevel, _random, offset, 3);
		equipment._specialTargets[index] = dinosaurId;

		DinosaurConfig.DinosaurConfigItem dinosaurItem = _configManager.getDinosaurConfig()
				.getByConfigId(dinosaurId);
		double rate = DISCOUNT_RATE * Math.pow(dinosaurItem.population, 0.8);
		int specialValue = (int) Math.ceil(value * rate);
		if (specialValue < 1) {
			specialValue = 1;
		}
		equipment._specialValues[index] = specialValue;
	}

	/**
	 * Expects at least 18 sorted ids and finds the highest index unlocked at userLevel, or 0 if
	 * none is. It draws uniformly from [last + 1 + offsetMin, last + 1 + offsetMax), clamped to
	 * 0..18: last index 5 with offsets -3 and 3 gives indexes 3 to 8, and last index 17 gives 15
	 * to 17.
	 */
	private static int getRandomUnlockedDinosaurId(int userLevel, Random random, int offsetMin, int offsetMax) {
		int[] dinosaurIds = ConfigManager.getInstance().getSortedDinosaurIds();
		int lastUnlockedIndex = 0;
		for (int i = 0; i < 18; i++) {
			if (ConfigManager.getInstance().isDinosaurUnlocked(userLevel, dinosaurIds[i])) {
				lastUnlockedIndex = i;
			}
		}
		int max = lastUnlockedIndex + 1 + offsetMax;
		if (max > 18) {
			max = 18;
		}
		int min = lastUnlockedIndex + 1 + offsetMin;
		if (min < 0) {
			min = 0;
		}
		int index = random.nextInt(max - min);
		return dinosaurIds[min + index];
	}

	/**
	 * Takes a random fixed config row for types and levels and computes values from the table; the
	 * required level comes from the row, not from calcRequiredLevel. fillSpecialValue still
	 * replaces the special levels with the levels found from their values.
	 */
	private static Equipment genFixedEquipment(int userLevel) {
		EquipmentFixedConfig.EquipmentFixedConfigItem item = _fixedConfig.getRandomItem(_random);

		Equipment equipment = new Equipment();
		equipment._new = true;
		equipment._status = 2;
		equipment._colorLevel = 5;
		equipment._type = item.type;
		equipment._suitId = item.suitId;
		equipment._configId = item.configId;

		// basic
		equipment.init(2, 2);

		equipment._baseTypes[0] = item.basicType1;
		equipment._baseLevels[0] = item.basicLevel1;
		equipment._baseValues[0] = genBaseValue(_valueConfig, equipment._baseTypes[0], equipment._baseLevels[0]);

		equipment._baseTypes[1] = item.basicType2;
		equipment._baseLevels[1] = item.basicLevel2;
		equipment._baseValues[1] = genBaseValue(_valueConfig, equipment._baseTypes[1], equipment._baseLevels[1]);

		// special
		equipment._specialTypes[0] = item.specialType1;
		equipment._specialLevels[0] = item.specialLevel1;
		fillSpecialValue(5, userLevel, _valueConfig, equipment, 0, _random);

		equipment._specialTypes[1] = item.specialType2;
		equipment._specialLevels[1] = item.specialLevel2;
		fillSpecialValue(5, userLevel, _valueConfig, equipment, 1, _random);

		equipment._requiredLevel = item.requiredLevel;
		return equipment;
	}

	/**
	 * A null item is ignored. Orange items take name and icon from the fixed name config by
	 * configId, while others get an icon from their base types and a name built from quality text,
	 * special text and basic name.
	 */
	public static void genEquipmentName(Equipment equipment) {
		EquipmentNameQualityConfig nameQualityConfig = ConfigManager.getInstance().getEquipmentNameQualityConfig();
		EquipmentNameSpecialConfig nameSpecialConfig = ConfigManager.getInstance().getEquipmentNameSpecialConfig();
		EquipmentNameFixedConfig nameFixedConfig = ConfigManager.getInstance().getEquipmentNameFixedConfig();

		if (equipment != null) {
			if (equipment._colorLevel == 5) {
				// fixed equipment
				equipment._name = nameFixedConfig.getText(equipment._configId);
				equipment._iconId = (nameFixedConfig.getByConfigId(equipment._configId)).iconId;

			} else {
				// icon id
				if (equipment._baseTypes.length == 1) {
					equipment._iconId = equipment._baseTypes[0];

				} else if (equipment._baseTypes.length == 2) {
					int b1 = equipment._baseTypes[0];
					int b2 = equipment._baseTypes[1];
					if (b1 > b2) {
						int tmp = b1;
						b1 = b2;
						b2 = tmp;
					}

					if (b1 == 1 && b2 == 2) {
						equipment._iconId = 5;

					} else if (b1 == 1 && b2 == 3) {
						equipment._iconId = 6;

					} else if (b1 == 1 && b2 == 4) {
						equipment._iconId = 7;

					} else if (b1 == 2 && b2 == 3) {
						equipment._iconId = 8;

					} else if (b1 == 2 && b2 == 4) {
						equipment._iconId = 9;

					} else if (b1 == 3 && b2 == 4) {
						equipment._iconId = 10;
					}

				} else {
					equipment._iconId = 1;
				}

				// name
				StringBuilder sb = new StringBuilder();
				// qualityName
				sb.append(nameQualityConfig.getText(equipment._colorLevel));
				// specialName
				int s1 = 0;
				// The special-name key is one type from 1 to 4 as is, or 0 above 4, and two types
				// from 1 to 4 map to 5 to 10 like icons. A pair such as 2 and 7 keeps the smaller
				// number 2, both above 4 gives 0, and no special slot gives 0.
				if (equipment._specialTypes.length == 1) {
					s1 = equipment._specialTypes[0];
					if (s1 > 4) {
						s1 = 0;
					}

				} else if (equipment._specialTypes.length == 2) {
					int s2 = 0;
					int t;
					s1 = equipment._specialTypes[0];
					s2 = equipment._specialTypes[1];
					if (s1 > s2) {
						t = s1;
						s1 = s2;
						s2 = t;
					}

					if (s1 == 1 && s2 == 2) {
						s1 = 5;

					} else if (s1 == 1 && s2 == 3) {
						s1 = 6;

					} else if (s1 == 1 && s2 == 4) {
						s1 = 7;

					} else if (s1 == 2 && s2 == 3) {
						s1 = 8;

					} else if (s1 == 2 && s2 == 4) {
						s1 = 9;

					} else if (s1 == 3 && s2 == 4) {
						s1 = 10;

					} else if (s1 > 4) {
						s1 = 0;
					}
				}

				// A missing special text adds nothing to the name.
				String specialName = nameSpecialConfig.getText(s1);
				if (specialName == null) {
					specialName = "";
				}
				sb.append(specialName);

				// basicName
				try {
					// The type indexes the basic-name tables; a null slot, such as type 0, raises
					// a NullPointerException that is rethrown with the type and icon.
					sb.append(_nameBasicConfigs[equipment._type].getText(equipment._iconId));
				} catch (NullPointerException e) {
					throw new RuntimeException("type: " + equipment._type + ", iconId: " + equipment._iconId, e);
				}

				equipment._name = sb.toString();
			}
		}
	}

	/**
	 * Recomputes values from the stored levels, keeping types and dinosaur targets, then
	 * recomputes the required level. Types 5 and 6 rescale against the stored dinosaur. Types 1 to
	 * 4 go through fillSpecialValue with userLevel 0 and a null Random, neither of which that path
	 * uses for them.
	 */
	public static void resetValue(Equipment equipment) {
		// base
		for (int i = 0; i < equipment._baseTypes.length; i++) {
			equipment._baseValues[i] = genBaseValue(_valueConfig, equipment._baseTypes[i], equipment._baseLevels[i]);
		}

		// special; type damage increase/decrease values are left as they are
		for (int i = 0; i < equipment._specialTypes.length; i++) {
			int specialType = equipment._specialTypes[i];
			if (specialType == 5 || specialType == 6) {
				resetSpecialTargetValue(equipment, i);

			} else if (specialType != 7 && specialType != 8) {
				// This also re-derives the special level from the value it writes.
				fillSpecialValue(equipment._colorLevel, 0, _valueConfig, equipment, i, null);
			}
		}

		calcRequiredLevel(equipment);
	}

	/**
	 * Uses the same scaling as fillSpecialTargetValue but keeps the existing target. When the
	 * table value is not positive the old value stays, and the level is not re-derived here.
	 */
	private static void resetSpecialTargetValue(Equipment equipment, int index) {
		IncreaseValueConfig.IncreaseValueConfigItem item = _valueConfig.getByConfigId(equipment._specialLevels[index]);
		int specialType = equipment._specialTypes[index];
		int value = -1;
		if (specialType == 5) {
			value = item.targetAtk;

		} else if (specialType == 6) {
			value = item.targetDef;
		}

		if (value > 0) {
			int dinosaurId = equipment._specialTargets[index];
			DinosaurConfig.DinosaurConfigItem dinosaurItem = _configManager
					.getDinosaurConfig().getByConfigId(dinosaurId);
			double rate = DISCOUNT_RATE * Math.pow(dinosaurItem.population, 0.8);
			int specialValue = (int) Math.ceil(value * rate);
			if (specialValue < 1) {
				specialValue = 1;
			}
			equipment._specialValues[index] = specialValue;
		}
	}
}
