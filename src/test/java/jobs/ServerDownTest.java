/*
 * Plays the arena and the friend map with no server answering, driving the game by taps on fields
 * read by reflection. The arena entry facility opens the arena confirmation, auto formation and OK
 * start the battle view, and the test waits for that view's connection error. Cancel closes it.
 * Next the player signs in from the profile, opens the friend map from the menu's slide-out box,
 * and dismisses the error dialog. The game must still be running on the home map afterwards.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.ui.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arena and the friend map with the game's server down: the arena's loading screen turns into its
 * connection error with Retry and Cancel, the friend map shows the network error, and the
 * player goes on on the home map.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

	@Test
	public void arenaAndFriendsShowTheNetworkErrorAndTheGameGoesOn() {
		Play play = Play.afterGuide();
		// Each facility whose function is the arena entry is tapped.
		for (Facility f : play.data().getMap().getInMapFacilityList()) {
			if (f.getConfigItem().functionType == FacilityConfig.FUNCTION_ENTRY_ARENA) {
				play.tapFacility(f);
			}
		}
		Object confirm = Play.field(play.ui(), "_arenaConfirmView");
		play.tap((AbstractDrawable) Play.field(confirm, "_autoFormationButton"));
		play.tap((AbstractDrawable) Play.field(confirm, "_ok_button"));
		Object battle = Play.field(play.ui(), "_campaignBattleView");
		Frame error = (Frame) Play.field(battle, "_connectionError");
		// The error shows only after the request has failed, so frames run until it does.
		play.until(() -> error._visiable);
		assertTrue(((Button) Play.field(battle, "_retryButton"))._visiable);
		// The arena manager keeps -2 as its error code.
		assertEquals(-2, play.data().getArenaManager().getErrorCode());
		play.tap((AbstractDrawable) Play.field(battle, "_cancelButton"));
		// Cancel leaves the battle view closed rather than retrying.
		assertFalse(UIController.isVisible((DialogContainer) battle));

		// Friends: signed in with Facebook, but the server opens no session.
		Menu menu = play.ui().getMenu();
		play.tap((AbstractDrawable) Play.field(menu, "_userInfoMenuItem"));
		play.tap((AbstractDrawable) Play.field(play.ui().getUserInfoView().getProfile(), "_facebookButton"));
		// Sign-in completes over several frames, so the test waits until an id is known.
		play.until(() -> FacebookUtil.getId() != null);
		// Back closes the user info view before the menu is used.
		play.device.back();
		play.tap(((Button[]) Play.field(menu, "_mainMenuItems"))[5]);
		// Gives the slide-out box time to open before its friend button is tapped.
		play.frames(30);
		play.tap((AbstractDrawable) Play.field(menu, "_friendButton"));
		play.until(() -> UIController.isVisible((DialogContainer) Play.field(play.ui(), "_commonConfirmView")));
		Object dialog = Play.field(play.ui(), "_commonConfirmView");
		assertEquals(24, Play.field(dialog, "_viewType"));
		// A negative session means the server opened none.
		assertTrue(FacebookUtil.getSession() < 0);
		play.tap((AbstractDrawable) Play.field(dialog, "_leftButton"));
		play.device.back();
		play.frames(5);
		// The friend map must be closed and the menu back at home, with the game still started.
		assertFalse(UIController.isVisible(play.ui().getFriednMapView()));
		assertFalse(menu.isFriendHome());
		assertTrue(GlobalSession.getGame().isStarted());
	}
}
