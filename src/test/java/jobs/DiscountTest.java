package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.CrystalDiscountManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Stack;

/**
 * While the game's server (its stand-in, on a fresh folder) offers a crystal discount,
 * Play learns it, fetches its picture, then shows the advert, whose picture opens the crystal
 * market; the advert shows once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

	@Rule
	public Server server = new Server();

	@Test
	public void theAdvertShowsWhileTheServerOffersADiscount() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		server.server.offerDiscount(30, now - 3600, now + 86400);
		CrystalDiscountManager discount = CrystalDiscountManager.getInstance();

		// The first Play asks the server; the answer arrives after the advert's turn.
		Play play = Play.afterGuide();
		play.until(discount::inDiscountTime);
		assertEquals(30, discount.getDiscountRate());
		Object advert = Play.field(play.ui(), "_adAdvertiseView");
		assertTrue(advert == null || !UIController.isVisible((DialogContainer) advert));

		// The next Play fetches the picture, and the one after shows it.
		File picture = new File(Environment.getExternalStorageDirectory(), CrystalDiscountManager.ACTIVITY_PICTURE_PATH);
		replay(play);
		play.until(picture::exists);
		replay(play);
		DialogContainer shown = (DialogContainer) Play.field(play.ui(), "_adAdvertiseView");
		assertTrue(UIController.isVisible(shown));
		assertEquals(0, Play.field(shown, "_status"));
		// The daily egg may open over it.
		Stack<?> stack = (Stack<?>) Play.field(play.ui().getStatck(), "_uiStack");
		while (stack.peek() != shown) {
			play.device.back();
			play.frames(20);
		}
		// A discount ending after 18 July 2012 shows no Buy now button: the picture itself opens
		// the market.
		AbstractDrawable button = (AbstractDrawable) Play.field(shown, "_updateButton");
		assertFalse(button._visiable);
		play.tap(button);
		assertTrue(UIController.isVisible((DialogContainer) Play.field(play.ui(), "_moshimarketView")));

		// Once a day: the next Play shows no advert.
		replay(play);
		assertFalse(UIController.isVisible(shown));
	}

	/**
	 * Back from the map to the cover, and Play again.
	 */
	private static void replay(Play play) {
		play.closeDialogs();
		play.device.back();
		play.until(() -> !GlobalSession.getGame().isStarted());
		play.frames(60);
		play.start();
	}
}
