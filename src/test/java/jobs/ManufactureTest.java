/*
 * Builds a quarry and lets a minute pass so it stands idle, then taps it to open the purchase
 * view. Once that view's opening animation ends, a tap on the hidden second choice changes
 * nothing. A tap on the first choice starts duration id 1 for 180000 ms without touching stone,
 * grass or meat. It also starts the view's closing animation, and the saved map holds the
 * producing quarry.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * An idle quarry tapped on the map and its first choice, three minutes of stone, started
 * from the purchase view at no cost; the second choice, locked below level 4, does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ManufactureTest {

	@Test
	public void produceInAManufacture() {
		Play play = Play.afterGuide();
		UserData user = play.user();
		Facility quarry = play.build(2);
		play.device.pass(60000);
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		int stone = user.getStone();
		int grass = user.getGrass();
		int meat = user.getMeat();

		play.tapFacility(quarry);
		DialogContainer view = (DialogContainer) Play.field(play.ui(), "_manufacturePurchaseView");
		assertTrue(UIController.isVisible(view));
		// The buttons are tapped only after the opening animation ends.
		play.until(() -> !view.isPlayingStartAnimation());
		AbstractDrawable[] produce = (AbstractDrawable[]) Play.field(view, "_produce_button");

		// The mistake: the second choice is locked at level 1 and its button takes no tap.
		assertFalse(produce[1]._visiable);
		play.tap(produce[1]);
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		assertTrue(UIController.isVisible(view));

		play.tap(produce[0]);
		assertEquals(Facility.STATUS_PRODUCING, quarry.getStatus());
		assertEquals(1, quarry.getDurationId());
		assertEquals(180000, quarry.getDuration());
		// All three resources unchanged: the first choice costs nothing.
		assertEquals(stone, user.getStone());
		assertEquals(grass, user.getGrass());
		assertEquals(meat, user.getMeat());
		assertTrue(view.isPlayingEndAnimation());

		// The saved copy is found by the quarry's grid cell, not by object, since it is a separate
		// archive.
		Facility saved = play.saved().getMap().getFacilityInGrid(quarry.getRow(), quarry.getCol());
		assertEquals(Facility.STATUS_PRODUCING, saved.getStatus());
		assertEquals(180000, saved.getDuration());
	}
}
