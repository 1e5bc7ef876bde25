/*
 * The Server rule answers report uploads and downloads. The rival's report is put up first with
 * FileUploadRequest. Then the arena building is tapped, and the flow runs through the game's own
 * views, whose private fields are read with Play.field. Play.until keeps running frames until a
 * download or the battle brings up the next view. At the end the test asks for the report list as
 * the rival and downloads the entry to check that it is the player's own report.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.ArenaManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.lottery.LotteryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.net.DHWebRequest;
import com.melverio.game.net.FileUploadRequest;
import com.melverio.game.ui.Button;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * An arena battle against a report another player uploaded to the game's server (its
 * stand-in, on a fresh folder); the win pays an arena egg, and the player's own report goes up.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {

	/**
	 * As a JUnit rule, the server is started before each test and stopped after it.
	 */
	@Rule
	public Server server = new Server();

	@Test
	public void aWinAgainstAnotherPlayersReportPaysAnEgg() throws Exception {
		Play play = Play.afterGuide();
		ArenaManager arena = play.data().getArenaManager();
		// The first kind in the dinosaur table, so the rival's army uses a kind the config has.
		int dinosaur = ConfigManager.getInstance().getDinosaurConfig().first().configId;
		uploadRivalReport(arena, dinosaur);

		LotteryManager lottery = play.data().getLotteryManager();
		// Any egg held before the battle is not from the arena, so the check after the win shows
		// where the new egg came from.
		assertNotEquals(LotteryManager.EGG_SOURCE_ARENA, Play.field(lottery, "_eggSource"));
		Facility building = null;
		// Finds the arena entry building by its function type; if several matched, the last one
		// would be used.
		for (Facility f : play.data().getMap().getInMapFacilityList()) {
			if (f.getConfigItem().functionType == FacilityConfig.FUNCTION_ENTRY_ARENA) {
				building = f;
			}
		}
		play.tapFacility(building);
		Object confirm = Play.field(play.ui(), "_arenaConfirmView");
		// No troops yet: the game refuses with its no-troop dialog.
		play.tap((AbstractDrawable) Play.field(confirm, "_ok_button"));
		Object dialog = Play.field(play.ui(), "_commonConfirmView");
		assertEquals(5, Play.field(dialog, "_viewType"));
		// The left button closes the dialog and leaves the confirm view open again.
		play.tap((AbstractDrawable) Play.field(dialog, "_leftButton"));

		// Auto formation fills the attack army, so the second OK can start the battle.
		play.tap((AbstractDrawable) Play.field(confirm, "_autoFormationButton"));
		play.tap((AbstractDrawable) Play.field(confirm, "_ok_button"));
		// Waits until the reports are downloaded and the select view is showing.
		play.until(() -> UIController.isVisible((DialogContainer) Play.field(play.ui(), "_arenaselectView")));
		// Only the rival's report is offered.
		assertEquals(1, arena.getReportCount());
		assertEquals("Rival", arena.getNames()[0]);
		Object select = Play.field(play.ui(), "_arenaselectView");
		play.tap(((Button[]) Play.field(select, "_attack"))[0]);
		play.until(() -> UIController.isVisible((DialogContainer) Play.field(play.ui(), "_arenaresultView")));

		// The battle result is a win.
		assertTrue(play.data().getCampaignManager().getBattleResult().passed);
		// The win counts once towards the day's battle goal (action 3).
		assertEquals(1, play.data().getDailyTaskManager().getDailyTaskList().stream()
				.filter(g -> g.getDailyTaskConfigItem().configId == 3).findFirst().get().getAmount());
		assertTrue(lottery.hasEgg());
		assertEquals(LotteryManager.EGG_SOURCE_ARENA, Play.field(lottery, "_eggSource"));
		play.tap((AbstractDrawable) Play.field(Play.field(play.ui(), "_arenaresultView"), "_okButton"));
		assertTrue(UIController.isVisible(play.ui().getDropEggView()));
		// The saved archive also holds the egg, so the win was written to storage.
		assertTrue(play.saved().getLotteryManager().hasEgg());

		// The player's own report went up after the download: the rival is offered it now.
		Map<String, String> params = new HashMap<String, String>();
		// Function 1 asks for the list of reports, as the rival, while function 2 below uploads
		// one.
		params.put("function", "1");
		params.put("uuid", "rival");
		params.put("version", "4");
		params.put("level", "1");
		// The first reportInfos entry gives the id used to download the report.
		JSONObject answer = new JSONObject(DHWebRequest.sendRequest(ArenaManager.REPORT_URL, params));
		String id = answer.getJSONArray("reportInfos").getJSONObject(0).getString("reportId");
		// The download address with the id appended returns the report's JSON as UTF-8 text.
		try (InputStream in = new URL(ArenaManager.DOWNLOAD_REPORT_URL + id).openStream()) {
			JSONObject report = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			assertEquals(play.user().getUUID(), report.getString("uuid"));
			// The uploaded army's first kind matches the army the player fought with.
			assertEquals(play.data().getCampaignManager().getAttackArmy().configIds[0],
					report.getJSONObject("armys").getJSONArray("troopIds").getInt(0));
		}
	}

	/**
	 * Another player's arena report, built by the game's own serializer with a single dinosaur
	 * of the given kind, as that player's game uploads it.
	 */
	private static void uploadRivalReport(ArenaManager arena, int dinosaur) throws Exception {
		Army army = new Army(3);
		army.configIds[0] = dinosaur;
		army.counts[0] = 1;
		// The player's own first report serves as the serializer. Its uuid and user name are then
		// rewritten so it reads as the rival's.
		JSONObject report = arena.getReport()[0].toJSONObject(army, 4);
		report.put("uuid", "rival");
		report.getJSONObject("userInfos").put("userName", "Rival");
		Map<String, String> params = new HashMap<String, String>();
		params.put("function", "2");
		params.put("uuid", "rival");
		params.put("version", "4");
		params.put("level", "1");
		// The report goes up as UTF-8 bytes with the same fields as the query above, but with
		// function 2.
		new FileUploadRequest(ArenaManager.REPORT_URL, report.toString().getBytes("UTF-8"), params).sendRequest();
	}
}
