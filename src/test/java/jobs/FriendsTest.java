/*
 * Exercises the social path against the Server rule. A rival with a fixed id signs in and uploads
 * a map and a one-dinosaur army through the game's own requests. The played game then signs in
 * from its profile, opens the friend map, draws the rival as a random tribe, attacks and wins,
 * pays the reward and returns home. Last, a request in the rival's session fetches the player's
 * map report, and the downloaded gzipped JSON must carry the player's id and facility count,
 * showing sign-in uploaded it.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.net.DHWebRequest;
import com.melverio.game.net.FileUploadRequest;
import com.melverio.game.ui.Button;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Signed in, the player visits a random player's map and attacks its army, both
 * uploaded to the game's server (its stand-in, on a fresh folder); invite is cancelled by the
 * Facebook stand-in; and the player's own map went up for others.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * Id under which the rival's map and army are stored; the battle checks and the saved
	 * battle-time map are keyed by it.
	 */
	private static final String RIVAL = "200000000000002";

	/**
	 * Being a JUnit rule, it wraps the test method, so the server is there for every request
	 * below.
	 */
	@Rule
	public Server server = new Server();

	@Test
	public void visitAndAttackARandomPlayer() throws Exception {
		Play play = Play.afterGuide();
		// Any configured dinosaur will do for the rival's army; the first config entry is taken.
		int dinosaur = ConfigManager.getInstance().getDinosaurConfig().first().configId;
		// Done before the player signs in and asks for a random tribe; the returned session is
		// kept for the final query.
		String rivalSession = uploadRival(dinosaur);

		// Sign in from the profile: the server opens a session and keeps the player's map.
		Menu menu = play.ui().getMenu();
		play.tap((AbstractDrawable) Play.field(menu, "_userInfoMenuItem"));
		play.tap((AbstractDrawable) Play.field(play.ui().getUserInfoView().getProfile(), "_facebookButton"));
		// Sign-in completes over frames; a positive session id marks it done.
		play.until(() -> FacebookUtil.getSession() > 0);
		play.device.back();

		// The friend map from the menu's box; invite only shows the (cancelled) feed dialog.
		play.tap(((Button[]) Play.field(menu, "_mainMenuItems"))[5]);
		play.frames(30);
		play.tap((AbstractDrawable) Play.field(menu, "_friendButton"));
		Object friends = play.ui().getFriednMapView();
		// The slots are read only once friendsLoaded turns true.
		play.until(() -> (Boolean) Play.field(friends, "friendsLoaded"));
		Button[] slots = (Button[]) Play.field(friends, "_friendBs");
		play.tap(slots[1]);
		assertTrue(UIController.isVisible((DialogContainer) friends));

		// A random tribe: the server hands out the rival, whose map the game shows.
		play.tap(slots[2]);
		// Both must hold: the menu is in friend-home mode and the friend view has closed, so the
		// rival's map is showing.
		play.until(() -> menu.isFriendHome() && !UIController.isVisible((DialogContainer) friends));
		SocialManager social = SocialManager.getInstance();
		assertEquals(RIVAL, social.getSocailMapReport().getFacebookId());
		assertEquals("Rex", social.getSocailMapReport().getUserName());
		assertTrue(GlobalSession.getMapController().getMapManager().isFriendMap());

		// Attack: refused without troops, then won against the rival's army.
		Button attack = ((Button[]) Play.field(menu, "_friendItems"))[0];
		play.tap(attack);
		Object confirm = Play.field(play.ui(), "_frieArenaConfirmView");
		play.tap((AbstractDrawable) Play.field(confirm, "_ok_button"));
		Object dialog = Play.field(play.ui(), "_commonConfirmView");
		// Without troops, OK raises the common confirm of view type 5; its left button dismisses
		// it before auto formation fills the army.
		assertEquals(5, Play.field(dialog, "_viewType"));
		play.tap((AbstractDrawable) Play.field(dialog, "_leftButton"));
		play.tap((AbstractDrawable) Play.field(confirm, "_autoFormationButton"));
		// Resources before the battle, to measure what the reward changes.
		int stone = play.user().getStone();
		int grass = play.user().getGrass();
		int meat = play.user().getMeat();
		play.tap((AbstractDrawable) Play.field(confirm, "_ok_button"));
		play.until(() -> UIController.isVisible((DialogContainer) Play.field(play.ui(), "_friendArenaResultView")));
		assertTrue(play.data().getCampaignManager().getBattleResult().passed);
		// Paid in one resource, a level-scaled amount halved for a stranger.
		int[] paid = { play.user().getStone() - stone, play.user().getGrass() - grass, play.user().getMeat() - meat };
		assertEquals(social.getRewardAmount(), paid[0] + paid[1] + paid[2]);
		assertEquals(social.getRewardAmount(), paid[social.getRewardTarget() - 1]);
		// After one battle the same rival is refused, the random visit counter is 1 and the saved
		// battle-time map holds RIVAL.
		assertFalse(social.allowedBattle(RIVAL));
		assertEquals(1, Play.field(play.data().getSocialData(), "_ramdonAccessTimes"));
		assertTrue(((Map<?, ?>) Play.field(play.saved().getSocialData(), "_battleTimeMap")).containsKey(RIVAL));
		play.tap((AbstractDrawable) Play.field(Play.field(play.ui(), "_friendArenaResultView"), "_okButton"));

		// Home again through the friend map's own village.
		play.tap(((Button[]) Play.field(menu, "_friendItems"))[1]);
		play.tap(slots[0]);
		play.until(() -> !menu.isFriendHome() && !UIController.isVisible((DialogContainer) friends));
		assertFalse(GlobalSession.getMapController().getMapManager().isFriendMap());

		// The player's map went up at sign-in, for others to visit.
		Map<String, String> params = rivalParams("6", rivalSession);
		params.put("friendId", FacebookUtil.getId());
		String id = new JSONObject(DHWebRequest.sendRequest(SocialManager.REPORT_URL, params)).getString("mapFileid");
		try (InputStream in = new GZIPInputStream(new URL(SocialManager.DOWNLOAD_REPORT_URL + id).openStream())) {
			JSONObject map = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			assertEquals(FacebookUtil.getId(), map.getString("facebookId"));
			assertEquals(play.data().getMap().getInMapFacilityList().size(), map.getJSONArray("inMapFacilityList").length());
		}
	}

	/**
	 * Another player signs in and uploads its map and an army of one dinosaur, built by the
	 * game's own serializers as that player's game does; gives its session.
	 */
	private static String uploadRival(int dinosaur) throws Exception {
		// With an access token and no session, the server answers with a numeric sessionid that
		// the later requests carry.
		Map<String, String> params = rivalParams("12", null);
		params.put("accessToken", "rival-token");
		String session = String.valueOf(new JSONObject(DHWebRequest.sendRequest(SocialManager.REPORT_URL, params))
				.getInt("sessionid"));

		// Starting from the game's own map report JSON keeps every field the reader expects; only
		// the id and the user name become the rival's.
		JSONObject map = SocialManager.getInstance().getSocailMapReport().toJSONObject();
		map.put("facebookId", RIVAL);
		map.getJSONObject("userInfos").put("userName", "Rex");
		params = rivalParams("3", session);
		params.put("version", "3");
		params.put("name", "Rex");
		params.put("icon", "1");
		params.put("level", "1");
		new FileUploadRequest(SocialManager.REPORT_URL, gzip(map), params).sendRequest();

		// Three slots, only the first filled, with one dinosaur.
		Army army = new Army(3);
		army.configIds[0] = dinosaur;
		army.counts[0] = 1;
		JSONObject report = SocialManager.getInstance().getSocialArmyReport().toJSONObject(army, 3);
		report.put("facebookId", RIVAL);
		report.put("uuid", "rival");
		params = rivalParams("4", session);
		params.put("version", "3");
		new FileUploadRequest(SocialManager.REPORT_URL, gzip(report), params).sendRequest();
		return session;
	}

	/**
	 * Every request carries the function code and the rival's uuid and id; sessionid is added only
	 * when given, so the sign-in request goes without it.
	 */
	private static Map<String, String> rivalParams(String function, String session) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("function", function);
		params.put("uuid", "rival");
		params.put("facebookId", RIVAL);
		if (session != null) {
			params.put("sessionid", session);
		}
		return params;
	}

	/**
	 * Compresses the JSON's UTF-8 text; try-with-resources closes the stream, writing the gzip
	 * trailer, before the bytes are taken.
	 */
	private static byte[] gzip(JSONObject json) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(json.toString().getBytes("UTF-8"));
		}
		return bytes.toByteArray();
	}
}
