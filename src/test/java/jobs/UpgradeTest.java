package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A quarry upgraded twice from its view's Upgrade and the upgrade view, each level paid
 * and built over time; the third level, dearer than the stone left, is refused with the
 * resources dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	@Test
	public void upgradeAFacility() {
		Play play = Play.afterGuide();
		UserData user = play.user();
		Facility quarry = play.build(2);
		play.device.pass(60000);
		int stone = user.getStone();
		int grass = user.getGrass();
		int meat = user.getMeat();
		int exp = user.getExp();

		upgrade(play, quarry);
		assertEquals(2, quarry.getLevel());
		assertEquals(Facility.STATUS_UPGRADING, quarry.getStatus());
		assertEquals(180000, quarry.getDuration());
		assertEquals(stone - 260, user.getStone());
		assertEquals(grass - 120, user.getGrass());
		assertEquals(exp + 10, user.getExp());
		play.device.pass(180000);
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());

		upgrade(play, quarry);
		assertEquals(3, quarry.getLevel());
		assertEquals(stone - 260 - 520, user.getStone());
		assertEquals(meat - 200, user.getMeat());
		play.device.pass(300000);
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());

		// The mistake: level 4 asks 1800 stone, more than the 1120 left.
		upgrade(play, quarry);
		DialogContainer confirm = play.ui().getCommonConfirmView();
		assertTrue(UIController.isVisible(confirm));
		assertEquals(20, Play.field(confirm, "_viewType"));
		assertEquals(3, quarry.getLevel());
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		assertEquals(stone - 260 - 520, user.getStone());
		play.closeDialogs();

		assertEquals(3, play.saved().getMap().getFacilityInGrid(quarry.getRow(), quarry.getCol()).getLevel());
	}

	/**
	 * Taps the idle quarry, its view's Upgrade, and the upgrade view's Upgrade.
	 */
	private static void upgrade(Play play, Facility quarry) {
		play.tapFacility(quarry);
		DialogContainer purchase = (DialogContainer) Play.field(play.ui(), "_manufacturePurchaseView");
		play.until(() -> UIController.isVisible(purchase) && !purchase.isPlayingStartAnimation());
		play.tap((AbstractDrawable) Play.field(purchase, "_upgrade_button"));
		DialogContainer upgrade = play.ui().getUpgradeView();
		play.until(() -> UIController.isVisible(upgrade) && !upgrade.isPlayingStartAnimation());
		play.tap(((AbstractDrawable[]) Play.field(upgrade, "_button"))[0]);
	}
}
