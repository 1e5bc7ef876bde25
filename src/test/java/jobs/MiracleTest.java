/*
 * Drives a real game session through Play, from a post-guide start to level 20, then builds a
 * quarry and the miracle with the map manager and the build bar as a player would. The miracle's
 * buff is read both from the live user data and from the save file that Play.saved loads once the
 * autosave settles. Each check therefore compares the running game with what a restart would see.
 * The quarry harvest at the end ties the buff to a real experience gain.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MiracleInfoView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The experience miracle (config 101, +2 %) gives its buff once built; a tap shows its
 * info, whose upgrade is refused for want of grass; then a harvest's experience comes with the
 * buff. A load gives the buff the running game has: none while built, the old level's while upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class MiracleTest {

	@Test
	public void miracleInfoAndItsBuff() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		Map map = play.data().getMap();
		// reachLevel closes every level-up popup on the way, so no dialog is left over the build
		// bar.
		play.reachLevel(20);
		// A stone quarry (config 2) and the miracle, built as the market's items build them; the
		// quarry's build bar then offers another quarry, which is cancelled.
		AbstractDrawable[] buildBar = (AbstractDrawable[]) Play.field(ui.getMenu(), "_buildButton");
		MapManager mapManager = GlobalSession.getMapController().getMapManager();
		mapManager.createElement(2, 1, true);
		play.frames(30);
		// Index 1 of the build bar is the OK that buys the quarry; index 0 then cancels the next
		// copy the bar offers.
		play.tap(buildBar[1]);
		play.frames(30);
		play.tap(buildBar[0]);
		// The quarry is taken as the newest facility in the map's list; the config-id assert below
		// guards that choice.
		Facility quarry = map.getInMapFacilityList().get(map.getInMapFacilityList().size() - 1);
		mapManager.createElement(101, 1, true);
		play.frames(30);
		play.tap(buildBar[1]);
		Facility miracle = map.getMiracleByFunctionType(15);
		assertEquals(2, quarry.getConfigId());
		// Until the miracle's build finishes, the rate stays 1000 in both live and saved data, so
		// a half-built miracle gives no buff.
		assertEquals(1000, play.user().getIncreaseExpBuffRate());
		assertEquals(1000, play.saved().getUserData().getIncreaseExpBuffRate());
		// 3,600,000 ms is an hour of device time, enough for the miracle to finish, as the idle
		// status then shows; only then is the rate 1020, that is 1000 plus 2 %.
		play.device.pass(3_600_000);
		play.frames(5);
		assertEquals(Facility.STATUS_IDLE, miracle.getStatus());
		assertEquals(1020, play.user().getIncreaseExpBuffRate());

		play.tapFacility(miracle);
		MiracleInfoView info = (MiracleInfoView) Play.field(ui, "_miracleInfoView");
		assertTrue(UIController.isVisible(info));
		// The info view holds the tapped miracle, so the upgrade that follows is this miracle's.
		assertSame(miracle, Play.field(info, "_miracle"));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(info, "_upgradeButton"));
		assertTrue(UIController.isVisible(ui.getUpgradeView()));
		play.frames(20);
		// Level 2 needs 1540 grass; the player has 700 left.
		play.tap(((AbstractDrawable[]) Play.field(ui.getUpgradeView(), "_button"))[0]);
		// The refused upgrade opens the common confirm view with view type 20 instead; the level
		// still being 1 shows nothing was spent.
		assertEquals(20, Play.field(ui.getCommonConfirmView(), "_viewType"));
		assertEquals(1, miracle.getLevel());
		play.closeDialogs();
		// While upgraded to level 2 (+4 %), it still gives level 1's buff, after a load too.
		play.user().addGrass(840);
		// 700 + 840 = 1540 grass, exactly the level-2 cost, so upgrade() can pay.
		miracle.upgrade();
		assertEquals(1020, play.user().getIncreaseExpBuffRate());
		assertEquals(1020, play.saved().getUserData().getIncreaseExpBuffRate());

		// The quarry's first product: 25 stone and 6 experience, 6.12 with the buff, rounded up.
		play.tapFacility(quarry);
		play.frames(20);
		play.tap(((AbstractDrawable[]) Play.field(Play.field(ui, "_manufacturePurchaseView"),
				"_produce_button"))[0]);
		assertEquals(Facility.STATUS_PRODUCING, quarry.getStatus());
		play.frames(20);
		// 180,000 ms covers the product's three minutes; the next tap on the quarry harvests it.
		play.device.pass(180_000);
		int exp = play.user().getExp();
		int stone = play.user().getStone();
		play.tapFacility(quarry);
		assertEquals(stone + 25, play.user().getStone());
		// Without the buff the gain would be 6; 6 × 1.02 = 6.12, rounded up to 7, so +7 in live
		// and saved data proves the buff reached the harvest.
		assertEquals(exp + 7, play.user().getExp());
		assertEquals(exp + 7, play.saved().getUserData().getExp());
	}
}
