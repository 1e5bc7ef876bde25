package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dinosaur.model.client.runtime.task.ActionTypePopulationLimit;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTask;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.global.GlobalSession;

import jobs.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The save file: a played game comes back whole from it, an enum field keeps its constant, and a
 * save that cannot be read starts a new game instead of failing.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveUtilTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void aPlayedGameSurvivesDumpAndLoad() {
		Play play = Play.afterGuide();
		ClientDataManager data = play.data();
		// The next day: a daily egg and the day's goals, one of them begun.
		play.device.pass(DAY);
		data.getUserData().checkForNewDay();
		data.getEquipmentManager().addNewEquipment(
				data.getEquipmentManager().genFixLevelRamdonEquipment(1, 1, 1));
		// A decoration built, which completes task 11, paid; level 4 opens task 44, half done.
		MapManager map = GlobalSession.getMapController().getMapManager();
		map.createElement(1013, 1, true);
		map.confirmAddElement(true);
		map.confirmAddElement(false);
		data.getTaskManager().getActiveTaskes().get(0).receiveReward();
		data.getUserData().addExp(500);
		data.getTaskManager().defeatCampaignBossAction(15);
		data.getTaskManager().getActiveTaskes().get(0).setTaskDescShowed();
		data.getUserData().addCrystal(-3);

		Archive archive = data.getArchive();
		List<String> played = describe(archive);
		assertTrue(played.contains("task 44 1/0 shown true"));
		assertTrue(played.contains("completed [11]"));
		assertTrue(played.contains("daily 2 1/8 reward 20"));
		assertTrue(ArchiveUtil.getInstance().tryDump(archive));
		assertEquals(played, describe(ArchiveUtil.getInstance().load()));
	}

	@Test
	public void aDamagedOrNewerSaveStartsANewGame() throws Exception {
		Play play = Play.cover();
		ArchiveUtil util = ArchiveUtil.getInstance();
		File file = new File(play.device.activity().getFilesDir(), "archive");
		file.delete();
		List<String> fresh = describe(util.load());
		play.user().addStone(1234);
		assertTrue(util.tryDump(play.data().getArchive()));
		assertNotEquals(fresh, describe(util.load()));

		// Written by a newer version of the game: the fourth to eighth bytes hold the version.
		RandomAccessFile newer = new RandomAccessFile(file, "rw");
		newer.seek(4);
		newer.writeInt(Archive.VERSION_NUMBER + 1);
		newer.close();
		assertEquals(fresh, describe(util.load()));

		// Cut short in the middle of the packed data.
		assertTrue(util.tryDump(play.data().getArchive()));
		byte[] whole = Files.readAllBytes(file.toPath());
		Files.write(file.toPath(), Arrays.copyOf(whole, whole.length / 2));
		assertEquals(fresh, describe(util.load()));

		// Not a save at all.
		Files.write(file.toPath(), "hello".getBytes("UTF-8"));
		assertEquals(fresh, describe(util.load()));
	}

	@Test
	public void anEnumFieldSurvivesSaveAndParse() throws Exception {
		Holder holder = new Holder();
		holder.type = ActionTypePopulationLimit.InnerType.Increace;
		Holder parsed = (Holder) MelverioJavaObjectNotation.toObject(null,
				MelverioJavaObjectNotation.toString(null, holder));
		assertEquals(ActionTypePopulationLimit.InnerType.Increace, parsed.type);
	}

	static class Holder {
		ActionTypePopulationLimit.InnerType type;
	}

	/**
	 * What the player would see of a game: resources, facilities, tasks and daily tasks.
	 */
	private static List<String> describe(Archive archive) {
		List<String> parts = new ArrayList<String>();
		UserData user = archive.getUserData();
		parts.add("level " + user.getLevel() + " exp " + user.getExp() + " stone " + user.getStone()
				+ " grass " + user.getGrass() + " meat " + user.getMeat() + " crystal "
				+ user.getCrystal() + " streak " + user.getContinuouslyLoginDays());
		for (Facility f : archive.getMap().getInMapFacilityList()) {
			parts.add("facility " + f.getConfigId() + " at " + f.getRow() + "," + f.getCol()
					+ " level " + f.getLevel() + " status " + f.getStatus());
		}
		for (Task t : archive.getTaskManager().getActiveTaskes()) {
			parts.add("task " + t.getConfigId() + " " + t.getTargetCount1() + "/"
					+ t.getTargetCount2() + " shown " + t.isTaskDescShowed());
		}
		parts.add("completed " + Play.field(archive.getTaskManager(), "_completedTasks"));
		for (DailyTask d : archive.getDailyTaskManager().getDailyTaskList()) {
			parts.add("daily " + d.getDailyTaskConfigItem().configId + " " + d.getAmount() + "/"
					+ d.getNeedAmount() + " reward " + d.getRewardAmount());
		}
		parts.add("equipment " + archive.getEquipmentManager().getInPackageEquipments().size()
				+ " egg " + archive.getLotteryManager().getEggType());
		return parts;
	}
}
