/*
 * Starts production on a quarry and a nest directly with produce(1), then drives the hurry button
 * through hurry(), which taps the facility, waits out the production view's opening and taps
 * button 1. With crystals, the confirm view's right button pays one crystal and finishes the
 * quarry. With none, the hurry leaves the nest producing and shows the crystal shop instead. The
 * saved map then confirms the finished state persists.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A quarry's stone finished at once for a crystal from its production view and the
 * crystal confirmation, ready to collect; with no crystals left a nest's batch cannot be hurried
 * and the crystal shop opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionSpeedUpTest {

	@Test
	public void speedUpProductionWithCrystals() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		Facility quarry = play.build(2);
		Facility nest = play.build(10013);
		// 60,000 ms lets both builds finish, so both are idle before production starts.
		play.device.pass(60000);
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		assertEquals(Facility.STATUS_IDLE, nest.getStatus());
		// Three minutes of stone and a batch of dinosaurs, as the quarry and nest views start them.
		quarry.produce(1);
		nest.produce(1);
		int crystals = play.user().getCrystal();

		hurry(play, quarry, "_manufactureProduceView");
		DialogContainer confirm = ui.getCommonConfirmView();
		assertTrue(UIController.isVisible(confirm));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(confirm, "_rightButton"));
		assertEquals(Facility.STATUS_FINISHED, quarry.getStatus());
		assertTrue(quarry.canHarvest());
		// The hurry here costs exactly one crystal.
		assertEquals(crystals - 1, play.user().getCrystal());
		play.closeDialogs();

		// The mistake: with every crystal spent elsewhere, the hurry opens the crystal shop.
		play.user().addCrystal(-play.user().getCrystal());
		hurry(play, nest, "_nestProducingView");
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		// The confirm view stays hidden, so no crystal payment was offered.
		assertFalse(UIController.isVisible(confirm));
		assertEquals(Facility.STATUS_PRODUCING, nest.getStatus());
		play.closeDialogs();

		Facility saved = play.saved().getMap().getFacilityInGrid(quarry.getRow(), quarry.getCol());
		assertEquals(Facility.STATUS_FINISHED, saved.getStatus());
	}

	/**
	 * Taps the facility and, in its production view, the hurry button.
	 */
	private static void hurry(Play play, Facility facility, String viewField) {
		play.tapFacility(facility);
		// The production view is looked up by field name because the quarry and the nest use
		// different views.
		DialogContainer view = (DialogContainer) Play.field(play.ui(), viewField);
		assertTrue(UIController.isVisible(view));
		// Waiting out the start animation puts the button in place before it is tapped.
		play.until(() -> !view.isPlayingStartAnimation());
		play.tap(((AbstractDrawable[]) Play.field(view, "_button"))[1]);
	}
}
