/*
 * Runs a shop of six generated items that refreshes every REFRESH_TIME or on demand. refresh rolls
 * the list, forces an item of color 2 when every item rolled color 1, and records the highest
 * color. Items of that color cost crystal instead of stone. A bought item leaves a null slot and
 * goes to EquipmentManager.addNewEquipment. autoRefresh keeps the schedule on its four-hour grid,
 * and manualRefresh charges crystal while the timer is still running.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

import java.util.ArrayList;

public class EquipmentStore implements ISavedData {

	private static final long serialVersionUID = 1L;

	/**
	 * Four hours, 14,400,000 ms.
	 */
	public static final long REFRESH_TIME = 4 * 60 * 60 * 1000;
	private static final int EQUIPMENT_COUNT_LIMIT = 6;
	private ArrayList<Equipment> _equipmentList;
	private long _refreshTime;
	private boolean _new;

	public ArrayList<Equipment> getEquipmentList() {
		// The list is only empty before the first refresh, since bought slots become null rather
		// than being removed.
		if (_equipmentList.isEmpty()) {
			refresh();
		}
		return _equipmentList;
	}

	public void buyEquipment(Equipment equipment) {
		for (int i = 0; i < _equipmentList.size(); i++) {
			// The item is matched by identity, and its slot is nulled so the other offers keep
			// their positions.
			if (equipment == _equipmentList.get(i)) {
				_equipmentList.set(i, null);
				break;
			}
		}

		int price = getShopPrice(equipment);
		boolean requireCrystalInsteadStone = requireCrystalInsteadStone(equipment);
		if (requireCrystalInsteadStone) {
			ClientDataManager.getInstance().getUserData().addCrystal(-price);
		} else {
			ClientDataManager.getInstance().getUserData().addStone(-price);
		}

		ClientDataManager.getInstance().getEquipmentManager()
				.addNewEquipment(equipment);
		FlurryHelper.logEquipmentBuyEvent(equipment._colorLevel,
				equipment._requiredLevel, price, requireCrystalInsteadStone);
	}

	private void refresh() {
		_equipmentList.clear();
		int equipmentLevel = ClientDataManager.getInstance().getUserData()
				.getLevel();
		int campaignLevel = ClientDataManager.getInstance()
				.getCampaignManager().getLastUnlockedCampaignId();
		boolean allWhite = true;
		for (int i = 1; i <= EQUIPMENT_COUNT_LIMIT; i++) {
			Equipment eq = EquipmentGenerator.genEquipmentNumeric(3,
					equipmentLevel, campaignLevel, 0);
			EquipmentGenerator.genEquipmentName(eq);
			_equipmentList.add(eq);
			if (eq._colorLevel != 1) {
				allWhite = false;
			}

		}

		// make sure at least one non-white equipment is offered
		if (allWhite) {
			Equipment link = null;
			int campaignLevel2 = campaignLevel;
			// The campaign level steps down toward 1 on each try, until an item whose required
			// level the user meets is produced.
			while (link == null) {
				link = EquipmentGenerator.genRamdonEquipment(2,
						equipmentLevel, campaignLevel2);
				if (--campaignLevel2 < 1) {
					campaignLevel2 = 1;
				}
				if (equipmentLevel < link._requiredLevel) {
					link = null;
				}
			}
			EquipmentGenerator.genEquipmentName(link);
			_equipmentList.set(GlobalSession.getRandom().nextInt(
					EQUIPMENT_COUNT_LIMIT), link);
		}

		_highestColor = 0;
		for (int i = 0; i < _equipmentList.size(); i++) {
			Equipment eq = _equipmentList.get(i);
			if (eq != null && eq._colorLevel > _highestColor) {
				_highestColor = eq._colorLevel;
			}
		}
		// When the best color is 1, _highestColor becomes 0, so no offer matches it and none
		// requires crystal.
		if (_highestColor == 1) {
			_highestColor = 0;
		}
	}

	private int _highestColor;

	public boolean isNew() {
		return _new;
	}

	public void setNewFlag(boolean value) {
		_new = value;
		ClientDataManager.getInstance().markDirty();
	}

	public void updateNewFlag() {
		// The flag is raised once the timer expires outside the guide, and only a refresh or
		// setNewFlag clears it.
		if (getLeftTime() <= 0
				&& !ClientDataManager.getInstance().getGuideManager()
						.inGuide()) {
			_new = true;
		}
	}

	public void autoRefresh() {
		long leftTime = getLeftTime();
		if (leftTime <= 0) {
			_new = false;
			refresh();
			resetRefreshTime();
			// leftTime is at most 0, so the remainder pulls the start back by the overshoot; one
			// hour or five hours overdue both leave the next refresh three hours away.
			_refreshTime += leftTime % REFRESH_TIME;
			ClientDataManager.getInstance().markDirty();
		}
	}

	public void manualRefresh() {
		// Refreshing is free once the timer has expired.
		if (getLeftTime() > 0) {
			int cost = costMojo();
			ClientDataManager.getInstance().getUserData()
					.addCrystal(-cost);
			FlurryHelper
					.logCrystalSpendEvent("equipmentStoreRefresh", cost);
		}
		_new = false;
		refresh();
		resetRefreshTime();
		ClientDataManager.getInstance().markDirty();
	}

	public long getLeftTime() {
		// With _refreshTime at 0 after a new game, this is negative, so the first autoRefresh
		// fires at once.
		long time = ClientDataManager.getInstance().getTime() - _refreshTime;
		return EquipmentStore.REFRESH_TIME - time;
	}

	public int costMojo() {
		// One crystal for each started half hour left: 1,800,000 ms costs 1, 1,800,001 costs 2,
		// and a full four hours costs 8.
		return (int) ((getLeftTime() - 1) / (30 * 60 * 1000)) + 1;
	}

	public boolean requireCrystalInsteadStone(Equipment equipment) {
		return equipment._colorLevel == _highestColor;
	}

	public int getShopPrice(Equipment equipment) {
		int price = ConfigManager.getInstance()
				.getEquipmentPriceConfig()
				.getEquipmentPriceConfigItem(equipment._requiredLevel,
						equipment._colorLevel).shopPrice;
		if (requireCrystalInsteadStone(equipment)) {
			// Example: a shop price of 1000 becomes 3 crystals, and 200 gives 0.6, which truncates
			// to 0 and is raised to 1.
			price = (int) (price * 1.5 / 500);
			if (price < 1) {
				price = 1;
			}
		}
		return price;
	}

	public boolean hasFixedEquipment(Equipment equipment) {
		// A suit id of -1 never matches; otherwise a non-null offer must share both the suit id
		// and the config id.
		if (equipment._suitId != -1) {
			for (int i = 0; i < _equipmentList.size(); i++) {
				if (_equipmentList.get(i) != null
						&& _equipmentList.get(i)._suitId == equipment._suitId
						&& _equipmentList.get(i)._configId == equipment._configId) {
					return true;
				}
			}
		}
		return false;
	}

	private void resetRefreshTime() {
		_refreshTime = ClientDataManager.getInstance().getTime();
	}

	@Override
	public void initNewGameData() {
		_equipmentList = new ArrayList<Equipment>();
		_refreshTime = 0;
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}

	@Override
	public void castToLocalVersion(Archive archive) {

	}

	@Override
	public void buildDataAfterLoad(Archive archive) {

	}

}
