/*
 * Keeps the player's equipment: a saved package list capped at PACKAGE_SIZE_LIMIT, one transient
 * overflow item held while the package is full, and a transient worn set rebuilt on load from
 * package items whose status is 1. New items enter through addNewEquipment, which fills the
 * package or the overflow slot and raises the new-item flag. sell marks items with status 3 and
 * moves any overflow item into the sold item's slot, and clearRemovedEquipments later drops every
 * status-3 item. buildDataAfterLoad must run before wear, unwear, sort or the worn-set getters,
 * because it creates the worn set and the comparator.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EquipmentManager implements ISavedData {

	private static final long serialVersionUID = 1L;

	public static final int PACKAGE_SIZE_LIMIT = 36;

	private boolean _hasNewEquipment;

	private transient OnBodyEquipments _onBodyEquipments;

	private transient Equipment _additionalEquipment;

	private ArrayList<Equipment> _inPackageEquipments;

	public ArrayList<Equipment> getInPackageEquipments() {
		return _inPackageEquipments;
	}

	public Equipment getAdditionalEquipment() {
		return _additionalEquipment;
	}

	public OnBodyEquipments getOnBodyEquipments() {
		return _onBodyEquipments;
	}

	/**
	 * Full means exactly PACKAGE_SIZE_LIMIT items; once that is reached, addNewEquipment puts
	 * further items in the overflow slot instead of the list.
	 */
	public boolean isPackageFull() {
		return _inPackageEquipments.size() == PACKAGE_SIZE_LIMIT;
	}

	public void clearRemovedEquipments() {
		// i only advances when nothing is removed, so the item that shifts into slot i after a
		// removal is still checked; with status-3 items at indexes 0 and 1, both go while i stays
		// 0.
		for (int i = 0; i < _inPackageEquipments.size();) {
			Equipment equipment = _inPackageEquipments.get(i);
			// status 3 marks a sold equipment
			if (equipment._status == 3) {
				_inPackageEquipments.remove(equipment);
			} else {
				++i;
			}
		}
		// Any overflow item is dropped here, not moved into the package.
		_additionalEquipment = null;
		updateNewEquipment();
		ClientDataManager.getInstance().markDirty();
	}

	public boolean hasAdditionalEquipment() {
		return _additionalEquipment != null;
	}

	public void discardAdditionalEquipment() {
		_additionalEquipment = null;
		updateNewEquipment();
	}

	public void updateNewEquipment() {
		// The flag is always set while an overflow item waits; otherwise it is set only if some
		// package item reports isNew.
		_hasNewEquipment = false;
		if (_additionalEquipment == null) {
			int total = _inPackageEquipments.size();
			for (int i = 0; i < total; i++) {
				Equipment eq = _inPackageEquipments.get(i);
				if (eq.isNew()) {
					_hasNewEquipment = true;
					break;
				}
			}
		} else {
			_hasNewEquipment = true;
		}
	}

	public void sell(Equipment equipment) {
		if (equipment != null) {
			// The item leaves the worn set before it is marked sold, and its stone value is looked
			// up by required level and color level.
			unwear(equipment);
			equipment._status = 3;
			// gain stone
			int money = ConfigManager.getInstance()
					.getEquipmentPriceConfig()
					.getEquipmentPriceConfigItem(equipment._requiredLevel,
							equipment._colorLevel).gainStone;
			ClientDataManager.getInstance().getUserData().addStone(money);
			// for additional
			if (_additionalEquipment != null) {
				// The overflow item takes the sold item's index, so the package keeps its size;
				// the sold item must be in the package here, because indexOf gives -1 otherwise
				// and set would throw.
				int index = _inPackageEquipments.indexOf(equipment);
				_inPackageEquipments.set(index, _additionalEquipment);
				_additionalEquipment = null;
			}
			updateNewEquipment();
		}
		// Marked dirty even when equipment is null.
		ClientDataManager.getInstance().markDirty();
	}

	public void wear(Equipment equipment) {
		// When ClientDataManager is not ready, the level check is skipped and no upload signal or
		// dirty mark is sent; buildDataAfterLoad re-wears saved items this way.
		if (!ClientDataManager.isReady()
				|| (ClientDataManager.getInstance().getUserData().getLevel() >= equipment
						._requiredLevel)) {
			_onBodyEquipments.wear(equipment);
			if (ClientDataManager.isReady()) {
				SocialManager.getInstance().signUploadArmy();
				ClientDataManager.getInstance().markDirty();
			}
		}
	}

	public void unwear(Equipment equipment) {
		_onBodyEquipments.unwear(equipment);
		if (ClientDataManager.isReady()) {
			SocialManager.getInstance().signUploadArmy();
			ClientDataManager.getInstance().markDirty();
		}
	}

	public Equipment[] getOnBodyEquipmentList() {
		return _onBodyEquipments.getOnBodyEquipmentList();
	}

	public Equipment genEquipment(boolean isElite, int userLevel,
			int campaignLevel) {

		Equipment equipment;
		// The generator's first argument is 6 while the guide runs, else 2 for elite and 1
		// otherwise, and the worn set's buff is passed along.
		if (ClientDataManager.getInstance().getGuideManager().inGuide()) {
			equipment = EquipmentGenerator.genEquipmentNumeric(6, userLevel,
					campaignLevel, getOnBodyEquipments().getEquipmemntBuff());
		} else {
			if (isElite) {
				equipment = EquipmentGenerator.genEquipmentNumeric(2, userLevel,
						campaignLevel, getOnBodyEquipments()
								.getEquipmemntBuff());
			} else {
				equipment = EquipmentGenerator.genEquipmentNumeric(1, userLevel,
						campaignLevel, getOnBodyEquipments()
								.getEquipmemntBuff());
			}
		}

		EquipmentGenerator.genEquipmentName(equipment);
		// Returns null when an equal item is already packed; a non-null result is not added, so
		// the caller must pass it to addNewEquipment.
		if (_inPackageEquipments.contains(equipment)) {
			equipment = null;
		}
		return equipment;
	}

	public Equipment genEquipmentFromChest(int userLevel, int campaignLevel,
			int colorLevel, int suitId) {
		Equipment equment = EquipmentGenerator.genRamdonEquipment(colorLevel,
				userLevel, campaignLevel);

		EquipmentGenerator.genEquipmentName(equment);
		addNewEquipment(equment);
		return equment;
	}

	public Equipment genEquipmentFromEgg(int userLevel, int campaignLevel) {
		Equipment equipment = EquipmentGenerator.genEquipmentNumeric(4,
				userLevel, campaignLevel, 0);

		// Generation repeats until it yields an item, and that item is then added to the package.
		while (equipment == null) {
			equipment = EquipmentGenerator.genEquipmentNumeric(4, userLevel,
					campaignLevel, 0);
		}
		EquipmentGenerator.genEquipmentName(equipment);
		addNewEquipment(equipment);
		return equipment;
	}

	public Equipment genEquipmentFromEggGolden(int userLevel, int campaignLevel) {
		Equipment equipment = EquipmentGenerator.genEquipmentNumeric(5,
				userLevel, campaignLevel, 0);

		while (equipment == null) {
			equipment = EquipmentGenerator.genEquipmentNumeric(5, userLevel,
					campaignLevel, 0);
		}
		EquipmentGenerator.genEquipmentName(equipment);
		addNewEquipment(equipment);
		return equipment;
	}

	public Equipment genFixLevelRamdonEquipment(int colorLevel, int userLevel,
			int quality) {
		Equipment equment = EquipmentGenerator.genFixLevelRamdonEquipment(
				colorLevel, userLevel, quality);
		// Unlike the chest and egg methods, the result is not added to the package.
		EquipmentGenerator.genEquipmentName(equment);
		return equment;
	}

	public void addNewEquipment(Equipment equipment) {
		if (equipment == null) {
			return;
		}
		if (isPackageFull()) {
			// A new item replaces any overflow item already waiting.
			_additionalEquipment = equipment;
		} else {
			_inPackageEquipments.add(equipment);
		}

		_hasNewEquipment = true;

		// The daily task counts each item that is not null, whether it went to the package or the
		// overflow slot.
		ClientDataManager.getInstance().getDailyTaskManager().gainEquipment();
	}

	public boolean hasNewEquipment() {
		return _hasNewEquipment;
	}

	public void sort() {
		Collections.sort(_inPackageEquipments, _equipmentComparator);
	}

	public int getSuitElementCount(int suitId) {
		return _onBodyEquipments.getSuitElementCount(suitId);
	}

	public void unLockEquipment(int requiredLevel) {
		int total = _inPackageEquipments.size();
		for (int i = 0; i < total; i++) {
			Equipment eq = _inPackageEquipments.get(i);
			// Items of the given level that are not yet new are marked new, and the flag is then
			// recomputed.
			if (!eq.isNew() && requiredLevel == eq._requiredLevel) {
				eq._new = true;
			}
		}
		ClientDataManager.getInstance().markDirty();
		updateNewEquipment();
	}

	@Override
	public void initNewGameData() {
		_inPackageEquipments = new ArrayList<Equipment>(3);
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}

	@Override
	public void castToLocalVersion(Archive archive) {
		// Archives older than version 5 get every non-null item's values reset.
		if (archive.getVersionNumber() < 5) {
			for (int i = 0; i < _inPackageEquipments.size(); i++) {
				Equipment e = _inPackageEquipments.get(i);
				if (e != null)
					EquipmentGenerator.resetValue(e);
			}
		}
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		// Transient fields are not restored from the save, so they are rebuilt here.
		_additionalEquipment = null;
		_equipmentComparator = new EquipmentComparator();

		// XXX: re-mapping on body equipments.
		_onBodyEquipments = new OnBodyEquipments(ConfigManager.getInstance()
				.getEquipmentSuitConfig(), ConfigManager.getInstance()
				.getIncreaseValueConfig());
		for (int i = 0; i < _inPackageEquipments.size(); i++) {
			Equipment e = _inPackageEquipments.get(i);
			// status 1 marks an equipment worn on body
			if (e._status == 1) {
				wear(e);
			}
		}

		// Names are regenerated for every package item after load.
		for (int i = 0; i < _inPackageEquipments.size(); i++) {
			Equipment e = _inPackageEquipments.get(i);
			EquipmentGenerator.genEquipmentName(e);
		}
	}

	private transient EquipmentComparator _equipmentComparator;

	class EquipmentComparator implements Comparator<Equipment> {
		@Override
		public int compare(Equipment eq1, Equipment eq2) {
			// Example: color 3, type 2, level 15 gives 30000 + 8000 + 15 = 38015; returning v2 -
			// v1 sorts by descending key, so higher color comes first, then lower type, then
			// higher level.
			int v1 = eq1.getColorLevel() * 10000 + (10 - eq1.getType()) * 1000
					+ eq1._requiredLevel;

			int v2 = eq2.getColorLevel() * 10000 + (10 - eq2.getType()) * 1000
					+ eq2._requiredLevel;
			return v2 - v1;
		}

	}
}
