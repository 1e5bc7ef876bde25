/*
 * Every test reads the user, the map and the clock from the game kept by ClientDataManager's
 * singleton. They build facilities with Facility.create from raw fields (id, config, level,
 * status, start time, and the times and places that follow), each test using ids of its own. Tests
 * that add miracle buffs reload the user from the saved archive in a finally block, so the buffs
 * do not reach the tests that follow. The expected numbers are worked from the config tables the
 * game loads.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig.FacilityConstructConfigItem;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.CheckUtils;

import jobs.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules under building, producing, harvesting and selling: speed-up prices, buffed harvests,
 * the crystal miracle's endless production, sell values and what may be sold, a build dropped on
 * an occupied spot, the warehouse's counts and the build check. The game is started once for
 * the class; each test works on facilities of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FacilityRulesTest {

	/**
	 * Thirty minutes in milliseconds, the unit of the build and production times given to create.
	 */
	private static final long HALF_HOUR = 1800000L;

	private ClientDataManager data;
	private UserData user;
	private long now;

	@Before
	public void startedGame() {
		// Starts the game only the first time. Later tests reuse the running singleton, so the
		// stone, crystals and map changes one test leaves behind carry into the next.
		if (!ClientDataManager.isReady()) {
			Play.afterGuide();
		}
		data = ClientDataManager.getInstance();
		user = data.getUserData();
		// One clock reading serves the whole test, so remaining times worked out against it are
		// exact.
		now = data.getTime();
	}

	@Test
	public void aSpeedUpCostsOneCrystalForEachStartedHalfHour() {
		// Adds crystals so the speed-up can be paid whatever earlier tests have spent.
		user.addCrystal(10);
		int crystals = user.getCrystal();
		// A build of exactly 30 minutes starting now is one started half hour, so it costs 1
		// crystal.
		Facility quarry = Facility.create(900, 2, 1, Facility.STATUS_UNDER_CONSTRUCTION, now, 1, HALF_HOUR, 80, 80);
		assertEquals(1, quarry.getSpeedUpCrystals());
		// One millisecond more starts a second half hour and makes 2 crystals, so the count rounds
		// up.
		quarry.setBuildTimeFields(now, 1, HALF_HOUR + 1);
		assertEquals(2, quarry.getSpeedUpCrystals());

		quarry.speedUpBuild();
		// The speed-up takes the price worked out just before, 2, and ends the build.
		assertEquals(crystals - 2, user.getCrystal());
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		// Nothing left to wait for still costs one.
		assertEquals(1, quarry.getSpeedUpCrystals());
	}

	@Test
	public void harvestsGetTheResourceAndExpBuffsButCrystalsAndDinosaursDoNot() {
		// A level 5 resource miracle (+5%) and a level 1 exp miracle (+2%).
		user.addMiracleBuffRate(Facility.create(901, 103, 5, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		user.addMiracleBuffRate(Facility.create(902, 101, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		// The finally below reloads the user from the archive, which drops both buffs even when an
		// assertion fails.
		try {
			// Half an hour of stone: 160 and 32 exp.
			Facility quarry = Facility.create(903, 2, 1, Facility.STATUS_PRODUCING, now - HALF_HOUR, 2, HALF_HOUR, 0, 0);
			int stone = user.getStone();
			int exp = user.getExp();
			quarry.harvest();
			// 160 stone raised by 5% is 168. 32 exp raised by 2% is 32.64, which is rounded up to
			// 33.
			assertEquals(stone + 168, user.getStone());
			assertEquals(exp + 33, user.getExp());
			assertEquals(168, quarry.getHarvestResult().stone);

			// A nest of kind 13, one minute into a one-minute batch, so it is ready to harvest
			// now.
			Facility nest = Facility.create(904, 10013, 1, Facility.STATUS_PRODUCING, now - 60000, 1, 60000, 0, 0);
			int dinosaurs = user.getDinosaurCount(13);
			exp = user.getExp();
			nest.harvest();
			// Still exactly 10 more with the resource buff active, so dinosaurs are not raised by
			// it.
			assertEquals(dinosaurs + 10, user.getDinosaurCount(13));
			// 1 exp raised by 2% is rounded up.
			assertEquals(exp + 2, user.getExp());

			// 129600000 ms is 36 hours, the crystal miracle's production time, and all of it has
			// passed.
			Facility crystalMiracle = Facility.create(905, 106, 1, Facility.STATUS_PRODUCING, now - 129600000L, 1, 129600000L, 0, 0);
			int crystals = user.getCrystal();
			crystalMiracle.harvest();
			// One crystal, not one raised by 5%, so crystals skip the buff.
			assertEquals(crystals + 1, user.getCrystal());
		} finally {
			// Puts back the user's state from the saved archive, removing the buffs added above.
			user.buildDataAfterLoad(data.getArchive());
		}
	}

	@Test
	public void aBatchOfDinosaursCostsLessWithTheCostMiracle() {
		// A level 10 cost miracle: 10% off the 10 stone of a batch.
		user.addMiracleBuffRate(Facility.create(918, 102, 10, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		try {
			Facility nest = Facility.create(919, 10013, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0);
			int stone = user.getStone();
			nest.produce(1);
			assertEquals(Facility.STATUS_PRODUCING, nest.getStatus());
			// A batch costs 10 stone, and 10% off leaves 9.
			assertEquals(stone - 9, user.getStone());
		} finally {
			user.buildDataAfterLoad(data.getArchive());
		}
	}

	@Test
	public void theCrystalMiracleProducesFromTheEndOfItsBuildAndAgainAfterEachHarvest() {
		long build = 3600000L;
		long production = 129600000L;
		// Started one second past a one-hour build, so create already finds it finished and
		// producing.
		Facility miracle = Facility.create(906, 106, 1, Facility.STATUS_UNDER_CONSTRUCTION, now - build - 1000, 1, build, 0, 0);
		assertEquals(Facility.STATUS_PRODUCING, miracle.getStatus());
		// The second past the build's end already counts towards the first crystal.
		assertEquals(production - 1000, miracle.getRemainTime());

		// Moves the production start back one full 36-hour cycle, so the crystal is ready.
		miracle.setBuildTimeFields(now - production, 1, production);
		assertTrue(miracle.canHarvest());
		miracle.harvest();
		assertEquals(Facility.STATUS_PRODUCING, miracle.getStatus());
		// Harvesting starts a new cycle from now, so the full 36 hours remain.
		assertEquals(production, miracle.getRemainTime());
	}

	@Test
	public void sellingPaysStoneFromTheFirstLevelsCostsAndTakesBackADecorationsPlaces() {
		Map map = data.getMap();
		// 48 grass at a fifth, 200 stone at a tenth and 96 meat at two fifths, 6 crystals at 100.
		assertEquals(9, Facility.create(907, 1013, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0).getSellValue());
		assertEquals(58, Facility.create(908, 1001, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0).getSellValue());
		assertEquals(600, Facility.create(909, 1020, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0).getSellValue());
		// A level 3 quarry is still priced from the first level's cost.
		assertEquals(10, Facility.create(910, 2, 3, Facility.STATUS_IDLE, 0, 1, 0, 0, 0).getSellValue());
		// The castle, store and arena, and miracles, stay.
		assertFalse(map.getFacilityInGrid(72, 69).canSell());
		assertFalse(map.getFacilityInGrid(78, 78).canSell());
		assertFalse(map.getFacilityInGrid(69, 78).canSell());
		assertFalse(Facility.create(911, 101, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0).canSell());

		// createFacility only places a pending facility, and commitCreateFacility puts it on the
		// map. Selling it takes 4 off the population limit.
		Facility flowers = map.createFacility(1013, 60, 60);
		map.commitCreateFacility(flowers);
		int limit = user.getPopulationLimit();
		int stone = user.getStone();
		assertTrue(flowers.canSell());
		flowers.sell();
		assertEquals(stone + 9, user.getStone());
		assertEquals(limit - 4, user.getPopulationLimit());
		// The cell it stood on is empty after the sale.
		assertNull(map.getFacilityInGrid(flowers.getRow(), flowers.getCol()));
	}

	@Test
	public void aNewFacilityLeftOnAnOccupiedSpotIsNeitherBuiltNorPaid() {
		Map map = data.getMap();
		Facility castle = map.getFacilityInGrid(72, 69);
		int stone = user.getStone();
		int quarries = map.getFacilityCount(2);
		Facility quarry = map.createFacility(2, 60, 60);
		// Moving the pending quarry onto the castle's cell makes it overlap. The commit must then
		// drop it without taking stone or adding a quarry.
		map.moveFacilityTo(quarry, 72, 69);
		map.commitCreateFacility(quarry);
		assertFalse(map.getInMapFacilityList().contains(quarry));
		assertEquals(stone, user.getStone());
		assertEquals(quarries, map.getFacilityCount(2));
		// The castle still owns its cell, so the refused commit wrote nothing into the grid.
		assertSame(castle, map.getFacilityInGrid(72, 69));
	}

	@Test
	public void theWarehouseCountsItsFacilitiesByConfigAndLevel() {
		// A new warehouse kept apart from the game's own one. It takes the game's setup order,
		// with null for the archive since there is nothing to load.
		Warehouse warehouse = new Warehouse();
		warehouse.initNewGameData();
		warehouse.buildDataAfterLoad(null);
		Facility flowers = Facility.create(912, 1013, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0);
		// Three of decoration 1013 (two at level 1, one at level 2), one decoration 1002, one nest
		// 10013 and one building 2. The content lists sort them into groups.
		warehouse.add(flowers);
		warehouse.add(Facility.create(913, 1013, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		warehouse.add(Facility.create(914, 1013, 2, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		warehouse.add(Facility.create(915, 1002, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		warehouse.add(Facility.create(916, 10013, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));
		warehouse.add(Facility.create(917, 2, 1, Facility.STATUS_IDLE, 0, 1, 0, 0, 0));

		// Decorations by config, the higher level first.
		List<Warehouse.WarehouseItem> decor = warehouse.getInWarehouseDecorContent();
		// Entries are kept per config and level, so the three 1013s make two entries.
		assertEquals(3, decor.size());
		assertEquals(1002, decor.get(0).configId);
		assertEquals(2, decor.get(1).level);
		assertEquals(1, decor.get(2).level);
		// The two level 1 flowers share one entry with a count of 2.
		assertEquals(2, decor.get(2).getCount());
		assertEquals(1, warehouse.getInWarehouseNestContent().size());
		assertEquals(1, warehouse.getInWarehouseBuildingContent().size());
		assertEquals(3, warehouse.getInWarehouseFacilityCount(1013));
		assertEquals(2, warehouse.getInWarehouseFacilityCount(1013, 1));

		warehouse.remove(flowers);
		// remove updates the list already fetched, in place.
		assertEquals(1, decor.get(2).getCount());
		warehouse.remove(warehouse.findFacility(1013, 1));
		// Removing the last facility of an entry drops the entry itself.
		assertEquals(2, decor.size());
		assertNull(warehouse.findFacility(1013, 1));
	}

	@Test
	public void aBuildNeedsTheLevelAndEveryCost() {
		int level = user.getLevel();
		int stone = user.getStone();
		int grass = user.getGrass();
		int meat = user.getMeat();
		int crystals = user.getCrystal();
		// A cost exactly equal to what the player holds passes. Raising any single field by one
		// fails, so every check allows equal and none needs more.
		assertTrue(CheckUtils.canBuilding(cost(level, stone, grass, meat, crystals)));
		assertFalse(CheckUtils.canBuilding(cost(level + 1, stone, grass, meat, crystals)));
		assertFalse(CheckUtils.canBuilding(cost(level, stone + 1, grass, meat, crystals)));
		assertFalse(CheckUtils.canBuilding(cost(level, stone, grass + 1, meat, crystals)));
		assertFalse(CheckUtils.canBuilding(cost(level, stone, grass, meat + 1, crystals)));
		assertFalse(CheckUtils.canBuilding(cost(level, stone, grass, meat, crystals + 1)));
		// A missing cost item is refused instead of throwing.
		assertFalse(CheckUtils.canBuilding(null));
	}

	private static FacilityConstructConfigItem cost(int level, int stone, int grass, int meat, int crystals) {
		// Only the level and the four costs vary; the other constructor fields stay fixed.
		return new FacilityConstructConfigItem(101, 1, 1, level, stone, grass, meat, 0, 0, crystals);
	}
}
