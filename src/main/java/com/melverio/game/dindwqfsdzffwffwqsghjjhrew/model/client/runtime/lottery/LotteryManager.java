/*
 * Runs the egg lottery. An egg is granted daily, by a task, by an arena reward or by spending
 * crystal, and bomb opens it, draws a prize and credits it to the player. bomb calls
 * genLotteryType, genTarget, genAmount and acceptReward in that order, and each step reads what
 * the earlier ones wrote to the transient prize fields; those fields stay readable through the
 * getters until the next draw. Egg type and source are saved, and a golden egg changes the decor
 * pool, equipment generation and amounts. Draws use GlobalSession's shared Random, and state
 * changes call markDirty on ClientDataManager.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.lottery;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class LotteryManager implements ISavedData {

    private static final long serialVersionUID = 1L;

    /**
     * Multiplier on the egg price and on normal-egg resource and dinosaur amounts; at 1.0 it
     * changes nothing.
     */
    private static final float DISCOUNT = 1.0f;

    public static final int EGG_TYPE_NONE = 0;

    public static final int EGG_TYPE_NORMAL = 1;

    public static final int EGG_TYPE_GOLDEN = 2;

    public static final int EGG_SOURCE_DAILY = 1;
    public static final int EGG_SOURCE_BUY = 2;
    public static final int EGG_SOURCE_ARENA = 3;
    public static final int EGG_SOURCE_TASK = 4;

    /**
     * A daily egg is golden when the number of continuous login days is a multiple of this value.
     */
    public static final int GEN_GOLDEN_EGG_DAYS = 5;

    public static final int LOTTERY_TYPE_RES = 1;

    public static final int LOTTERY_TYPE_DECOR = 2;

    public static final int LOTTERY_TYPE_EQUIPMENT = 3;

    public static final int LOTTERY_TYPE_DINOSAUR = 4;

    /**
     * Prize-category weights out of a total of 100: resources 40, decor 30, dinosaur 20, equipment
     * 10.
     */
    public static final int VALUE_RES = 40;

    public static final int VALUE_DECOR = 30;

    public static final int VALUE_EQUIPMENT = 10;

    public static final int VALUE_DINOSAUR = 20;

    /**
     * Weights for which resource a resource prize gives, out of a total of 60.
     */
    public static final int VALUE_GRASS = 20;

    public static final int VALUE_MEAT = 10;

    public static final int VALUE_STONE = 30;

    /**
     * Base odds for bought and arena eggs: 95 normal to 5 golden.
     */
    public static final int VALUE_BUY_NORMAL = 95;

    public static final int VALUE_BUY_GOLDEN = 5;

    /**
     * Results of the last draw, excluded from serialization. Depending on _lotteryType, _target
     * holds a resource code 1 to 3, a decor facility id or a dinosaur config id.
     */
    private transient int _lotteryType;

    private transient int _target;

    private transient int _amount;

    private transient Equipment _equipment;

    private int _eggType;

    private int _eggSource;

    /*
     * 是否取得过金蛋；取得过之后，金蛋概率恢复为默认值。
     */
    private boolean _gotBuyGolden;

    /**
     * Plays the same role as _gotBuyGolden, but for arena reward eggs.
     */
    private boolean _gotArenaGolden;

    public int getEggType() {
        return _eggType;
    }

    public int getLotteryType() {
        return _lotteryType;
    }

    public int getTarget() {
        return _target;
    }

    public int getAmount() {
        return _amount;
    }

    public Equipment getEquipment() {
        return _equipment;
    }

    public boolean hasEgg() {
        return _eggType != EGG_TYPE_NONE;
    }

    /**
     * True only for an unopened egg from genEgg; task, arena and bought eggs do not count.
     */
    public boolean hasDailyEgg() {
        return _eggType != EGG_TYPE_NONE && _eggSource == EGG_SOURCE_DAILY;
    }

    /**
     * Overwrites any unopened egg. Example: 10 login days gives 10 % 5 = 0 and a golden egg, while
     * 7 days gives 2 and a normal one.
     */
    public void genEgg() {
        int days = ClientDataManager.getInstance().getUserData().getContinuouslyLoginDays();
        int d = days % GEN_GOLDEN_EGG_DAYS;
        if (d == 0) {
            _eggType = EGG_TYPE_GOLDEN;
        } else {
            _eggType = EGG_TYPE_NORMAL;
        }
        _eggSource = EGG_SOURCE_DAILY;
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Task eggs are always normal; any other reward egg is drawn with arena odds.
     */
    public void genRewardEgg(boolean isDailyTask) {
        if (isDailyTask) {
            _eggType = EGG_TYPE_NORMAL;
            _eggSource = EGG_SOURCE_TASK;
        } else {
            genRandomEgg(EGG_SOURCE_ARENA);
        }
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Deducts the price before the egg is drawn, and any egg still unopened is replaced.
     */
    public void buyEgg() {
        int shopPrice = shopPrice();
        ClientDataManager.getInstance().getUserData().addCrystal(-shopPrice);
        genRandomEgg(EGG_SOURCE_BUY);
        ClientDataManager.getInstance().markDirty();
        FlurryHelper.logCrystalSpendEvent("buyEgg", shopPrice);
    }

    /**
     * Odds start at 95:5 and are boosted until the first golden egg from that source: bought eggs
     * use 70:30 and arena eggs 80:20. Example for a first purchase: x is drawn from 0..99, and x
     * >= 70 gives a golden egg and sets _gotBuyGolden, so later purchases fall back to 95:5. Any
     * other source keeps 95:5.
     */
    private void genRandomEgg(int eggSource) {
        int nr = LotteryManager.VALUE_BUY_NORMAL;
        int ng = LotteryManager.VALUE_BUY_GOLDEN;
        if (eggSource == EGG_SOURCE_BUY) {
            if (!_gotBuyGolden) {
                nr = nr - 25;
                ng = ng + 25;
            }
        } else if (eggSource == EGG_SOURCE_ARENA) {
            if (!_gotArenaGolden) {
                nr = nr - 15;
                ng = ng + 15;
            }
        }

        Random random = GlobalSession.getRandom();
        int x = random.nextInt(nr + ng);

        if (x < nr) {
            _eggType = EGG_TYPE_NORMAL;
        } else {
            _eggType = EGG_TYPE_GOLDEN;
            if (eggSource == EGG_SOURCE_BUY) {
                _gotBuyGolden = true;
            } else if (eggSource == EGG_SOURCE_ARENA) {
                _gotArenaGolden = true;
            }
        }
        _eggSource = eggSource;

    }

    public int shopPrice() {
        // 2 crystal times DISCOUNT, truncated to an int.
        return (int) (2 * DISCOUNT);
    }

    /**
     * Does nothing without an egg. The egg type must still be set while the prize is generated,
     * because the target and amount depend on it, so it is cleared only after the reward is paid.
     */
    public void bomb() {
        if (hasEgg()) {
            // 可以开奖。
            // 计算奖品
            genLotteryType();
            genTarget();
            genAmount();
            // 发奖
            acceptReward();
            _eggType = EGG_TYPE_NONE;
            ClientDataManager.getInstance().markDirty();
        }
    }

    /**
     * x lies in 0..99: 40..69 gives decor, 70..79 equipment, 80..99 dinosaur, and the else branch
     * takes 0..39 as resources.
     */
    private void genLotteryType() {
        // 按概率选择大奖的类型
        Random random = GlobalSession.getRandom();
        int x = random.nextInt(VALUE_RES + VALUE_DECOR + VALUE_EQUIPMENT
                + VALUE_DINOSAUR);
        if (x >= VALUE_RES && x < VALUE_RES + VALUE_DECOR) {
            _lotteryType = LOTTERY_TYPE_DECOR;
        } else if (x >= VALUE_RES + VALUE_DECOR
                && x < VALUE_RES + VALUE_DECOR + VALUE_EQUIPMENT) {
            _lotteryType = LOTTERY_TYPE_EQUIPMENT;
        } else if (x >= VALUE_RES + VALUE_DECOR + VALUE_EQUIPMENT
                && x < VALUE_RES + VALUE_DECOR + VALUE_EQUIPMENT + VALUE_DINOSAUR) {
            _lotteryType = LOTTERY_TYPE_DINOSAUR;
        } else {
            _lotteryType = LOTTERY_TYPE_RES;
        }
    }

    private void genTarget() {
        if (_lotteryType == LOTTERY_TYPE_RES) {
            // 奖品是资源的，按资源的比值得到是哪一种资源
            genRes();
        } else if (_lotteryType == LOTTERY_TYPE_DECOR) {
            genDecor();
        } else if (_lotteryType == LOTTERY_TYPE_EQUIPMENT) {
            genEquipment();
        } else {
            genDinosaur();
        }
    }

    /**
     * Example for a normal egg at level 10 with target 1: 200 plus a draw from 0..299, so 200 to
     * 499. A golden egg computes the same without DISCOUNT and multiplies it by 4. Targets 2 and 3
     * use level*5 plus a draw below level*5 + (level/10 + 1)*30. Dinosaur counts are level*4 for
     * normal eggs and level*12 for golden ones.
     */
    private void genAmount() {
        UserData userData = ClientDataManager.getInstance().getUserData();
        int userLevel = userData.getLevel();
        Random random = GlobalSession.getRandom();

        if (_lotteryType == LOTTERY_TYPE_RES) {
            // 若是资源，则按照一个一定的算法得到资源的数量
            if (_eggType == EGG_TYPE_NORMAL) {
                if (_target == 1) {
                    int x = userLevel * 20;
                    float y = random.nextInt(userLevel * 10 + (userLevel / 10 + 1) * 100);
                    if (_eggSource == EGG_SOURCE_ARENA) {

                    }
                    _amount = x + (int) (y * DISCOUNT);
                } else if (_target == 2 ||
                        _target == 3) {
                    int x = userLevel * 5;
                    float y = random.nextInt(userLevel * 5 + (userLevel / 10 + 1) * 30);
                    if (_eggSource == EGG_SOURCE_ARENA) {

                    }
                    _amount = x + (int) (y * DISCOUNT);
                }
            } else {
                if (_target == 1) {
                    _amount = (userLevel * 20 + random.nextInt(userLevel * 10
                            + (userLevel / 10 + 1) * 100)) * 4;
                } else if (_target == 2 ||
                        _target == 3) {
                    _amount = (userLevel * 5 + random.nextInt(userLevel * 5
                            + (userLevel / 10 + 1) * 30)) * 4;
                }
            }

        } else if (_lotteryType == LOTTERY_TYPE_DECOR) {
            // 若是装饰物，则数量必为1，种类的调整根据等级做概率调整
            _amount = 1;
        } else if (_lotteryType == LOTTERY_TYPE_EQUIPMENT) {
            // 若是装备，则数量必为1
            _amount = 1;
        } else {
            // 若是恐龙，则数量按玩家等级计算
            int x = 0;
            if (_eggType == EGG_TYPE_NORMAL) {
                x = userLevel * 4;
                if (_eggSource == EGG_SOURCE_ARENA) {

                }
                _amount = (int) (x * DISCOUNT);
            } else {
                x = userLevel * 12;
                _amount = x;
            }
        }
    }

    /**
     * x lies in 0..59: 30..49 gives 2, 50..59 gives 3 and 0..29 gives 1. acceptReward maps 1, 2
     * and 3 to stone, grass and meat.
     */
    private void genRes() {
        Random random = GlobalSession.getRandom();
        int x = random.nextInt(VALUE_GRASS + VALUE_STONE + VALUE_MEAT);
        if (x >= VALUE_STONE && x < VALUE_STONE + VALUE_GRASS) {
            _target = 2;
        } else if (x >= VALUE_STONE + VALUE_GRASS
                && x < VALUE_STONE + VALUE_GRASS + VALUE_MEAT) {
            _target = 3;
        } else {
            _target = 1;
        }
    }

    /**
     * genDecor stops at the first id whose level-1 satisfyLevel exceeds the player's level, so ids
     * after the first locked one are never offered.
     */
    private static final int normalDecorIds[] = {
            1013, 1002, 1006, 1005,
            1004, 1011, 1001, 1031,
            1012, 1015, 1016, 1032,
            1022, 1021, 1023, 1024,
            1030, 1025, 1033
    };

    private static final int goldenDecorIds[] = {
            1007, 1008, 1009, 1017,
            1019, 1020, 1027, 1028
    };

    /**
     * Example: if the sixth id is the first locked one, lastDecorPos is 4 and nextInt(4) picks a
     * position in 0..3. When lastDecorPos is 0, the first id is returned without a draw.
     */
    private void genDecor() {
        Random random = GlobalSession.getRandom();
        int[] decorIds = normalDecorIds;
        if (_eggType == EGG_TYPE_GOLDEN) {
            decorIds = goldenDecorIds;
        }

        int lastDecorPos = decorIds.length - 1;
        FacilityConstructConfig facilityConstructConfig = ConfigManager.getInstance()
                .getFacilityConstructConfig();
        int userLevel = ClientDataManager.getInstance().getUserData().getLevel();
        for (int i = 0; i < decorIds.length; i++) {
            int decorId = decorIds[i];
            FacilityConstructConfig.FacilityConstructConfigItem configItem = facilityConstructConfig.getConfigItem(
                    decorId,
                    1);
            if (configItem.satisfyLevel > userLevel) {
                lastDecorPos = i - 1;
                break;
            }
        }

        // If every decor is unlocked, the loop never breaks and lastDecorPos stays at the last
        // index. If the first id is already locked, i - 1 is -1 and is clamped to 0.
        if (lastDecorPos < 0) {
            lastDecorPos = 0;
        }

        int targetPos = lastDecorPos;
        if (lastDecorPos > 0) {
            targetPos = random.nextInt(lastDecorPos);
        }
        _target = decorIds[targetPos];
    }

    /**
     * Generation is delegated to the equipment manager, which receives the player level and the
     * last unlocked campaign id; golden eggs use the golden variant.
     */
    private void genEquipment() {
        ClientDataManager clientDataManager = ClientDataManager.getInstance();
        int userLevel = clientDataManager.getUserData().getLevel();

        int campaignLevel = clientDataManager.getCampaignManager().getLastUnlockedCampaignId();

        if (_eggType == EGG_TYPE_NORMAL) {
            _equipment = clientDataManager.getEquipmentManager().genEquipmentFromEgg(
                    userLevel, campaignLevel);
        } else {
            _equipment = clientDataManager.getEquipmentManager().genEquipmentFromEggGolden(
                    userLevel, campaignLevel);
        }
    }

    private transient ArrayList<DinosaurConfig.DinosaurConfigItem> _unlockedDinosaurConfigItems = null;

    private transient DinosaurComparator _dinosaurComparator = null;

    /**
     * Collects the unlocked dinosaur configs, sorts them strongest first and picks uniformly among
     * the top three, or among fewer if fewer are unlocked. At least one dinosaur must be unlocked,
     * since nextInt(0) throws IllegalArgumentException. The list and comparator are reused across
     * calls, and the list is cleared each time.
     */
    private void genDinosaur() {
        if (_unlockedDinosaurConfigItems == null) {
            _unlockedDinosaurConfigItems = new ArrayList<DinosaurConfig.DinosaurConfigItem>(18);
        }

        _unlockedDinosaurConfigItems.clear();

        int size = ConfigManager.getInstance().getDinosaurConfig().size();
        for (int i = 0; i < size; i++) {
            DinosaurConfig.DinosaurConfigItem item = ConfigManager.getInstance().getDinosaurConfig()
                    .getBySequentialIndex(i);

            if (ClientDataManager.getInstance().getUserData().isUnlocked(item.configId)) {
                _unlockedDinosaurConfigItems.add(item);
            }
        }

        if (_dinosaurComparator == null) {
            _dinosaurComparator = new DinosaurComparator();
        }

        Collections.sort(_unlockedDinosaurConfigItems, _dinosaurComparator);

        int maxIndex = _unlockedDinosaurConfigItems.size();
        if (maxIndex > 3) {
            maxIndex = 3;
        }

        int targetPos = GlobalSession.getRandom().nextInt(maxIndex);
        _target = _unlockedDinosaurConfigItems.get(targetPos).configId;
    }

    /**
     * Resource prizes go straight to the user's stock, decor prizes become a new facility in the
     * warehouse, and dinosaur prizes raise the count and recompute population. Equipment prizes
     * change no user data here; the piece stays in _equipment for getEquipment.
     */
    private void acceptReward() {
        UserData userData = ClientDataManager.getInstance().getUserData();

        if (_lotteryType == LOTTERY_TYPE_RES) {
            // 若是资源，则直接加相应的资源
            if (_target == 1) {
                userData.addStone(_amount);
            } else if (_target == 2) {
                userData.addGrass(_amount);
            } else {
                userData.addMeat(_amount);
            }
        } else if (_lotteryType == LOTTERY_TYPE_DECOR) {
            // 若是装饰物，则加到仓库
            Facility facility = ClientDataManager.getInstance().getMap()
                    .createFacility(_target);
            ClientDataManager.getInstance().getWarehouse().add(facility);
        } else if (_lotteryType == LOTTERY_TYPE_DINOSAUR) {
            userData.addDinosaurCount(_target, _amount);
            ClientDataManager.getInstance().getUserData().calcPopulation();
        }
        ClientDataManager.getInstance().markDirty();
    }

    /**
     * Sorts by strength in descending order.
     */
    class DinosaurComparator implements Comparator<DinosaurConfig.DinosaurConfigItem> {
        public int compare(DinosaurConfig.DinosaurConfigItem lhs, DinosaurConfig.DinosaurConfigItem rhs) {
            return rhs.strength - lhs.strength;
        }
    }

    /**
     * Starts with no egg and no pending equipment prize.
     */
    public void initNewGameData() {
        _eggType = EGG_TYPE_NONE;
        _equipment = null;
        _eggSource = 0;
    }

    public void buildDataAfterLoad(Archive archive) {
    }

    public boolean verify(Archive archive) {
        return true;
    }

    public void castToLocalVersion(Archive archive) {
        // nothing
    }
}
