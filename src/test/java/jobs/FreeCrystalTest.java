/*
 * Drives the game from the guide's end to the crystal market's Free button and checks that the
 * offer wall only logs under the SponsorPay tag, paying nothing. It then reports 30 coins and
 * restarts twice. The first restart adds the crystals, and after back the menu shows confirm type
 * 18 with a reward of 30. The second restart neither announces nor pays them again, and the saved
 * archive agrees.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The crystal market's Free opens the offer wall, and crystals earned there come
 * with the next Play, once, announced by the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCrystalTest {

	@Test
	public void offerWallCrystalsComeOnceWithTheNextPlay() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		int crystal = play.user().getCrystal();
		// The menu's first resource item opens the crystal market; twenty frames let it finish
		// opening before Free is tapped.
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_resourceViewItems"))[0]);
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getMoshiMarketView(), "_freeButton"));
		play.frames(1);
		assertFalse(ShadowLog.getLogsForTag("SponsorPay").isEmpty());
		assertEquals(crystal, play.user().getCrystal());

		// Coins reported while the game runs are not added at once: the count stayed equal above
		// and rises only after the following start.
		SponsorPayPublisher.reportCoins(30);
		play.closeDialogs();
		play.device.back();
		play.start();
		assertEquals(crystal + 30, play.user().getCrystal());
		// The menu announces them once the day's egg is closed.
		play.device.back();
		play.frames(20);
		assertTrue(UIController.isVisible(ui.getCommonConfirmView()));
		assertEquals(18, Play.field(ui.getCommonConfirmView(), "_viewType"));
		assertEquals(30, play.device.activity().getRewardCrystals());

		// A second round of close, back and start must find nothing pending: no dialog shows and
		// the count stays at crystal + 30.
		play.closeDialogs();
		play.device.back();
		play.start();
		play.device.back();
		play.frames(20);
		assertFalse(UIController.isVisible(ui.getCommonConfirmView()));
		assertEquals(crystal + 30, play.user().getCrystal());
		assertEquals(crystal + 30, play.saved().getUserData().getCrystal());
	}
}
