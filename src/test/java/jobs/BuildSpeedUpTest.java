/*
 * Finishes constructions early through the same path a player uses. The player taps the facility,
 * waits for the progress view to finish opening, taps its speed-up, and then confirms. The first
 * test covers a paid speed-up and then an empty wallet, in order, on one game. The second covers a
 * producing facility whose first production timer starts at the speed-up.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A quarry under construction tapped on the map, its build finished at once for a crystal
 * through the progress view's speed-up and the crystal confirmation; with no crystals left a nest's
 * speed-up leads to the crystal shop instead.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildSpeedUpTest {

	@Test
	public void speedUpAConstructionWithCrystals() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		// Config id 2 is the quarry, the same id BuildTest uses.
		Facility quarry = play.build(2);
		assertEquals(Facility.STATUS_UNDER_CONSTRUCTION, quarry.getStatus());
		int crystals = play.user().getCrystal();

		speedUp(play, quarry);
		DialogContainer confirm = ui.getCommonConfirmView();
		assertTrue(UIController.isVisible(confirm));
		// Frames run before the confirmation's right button is tapped, so that button is ready to
		// take the tap.
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(confirm, "_rightButton"));
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		assertEquals(crystals - 1, play.user().getCrystal());
		play.closeDialogs();

		// The mistake: with every crystal spent elsewhere, the speed-up opens the crystal shop.
		play.user().addCrystal(-play.user().getCrystal());
		Facility nest = play.build(10013);
		speedUp(play, nest);
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		assertFalse(UIController.isVisible(confirm));
		// Nothing is spent here: the nest is still under construction and the balance is still 0.
		assertEquals(Facility.STATUS_UNDER_CONSTRUCTION, nest.getStatus());
		assertEquals(0, play.user().getCrystal());
		play.closeDialogs();

		// The quarry's finished status and the empty balance must both survive into the saved
		// archive.
		Archive saved = play.saved();
		assertEquals(Facility.STATUS_IDLE,
				saved.getMap().getFacilityInGrid(quarry.getRow(), quarry.getCol()).getStatus());
		assertEquals(0, saved.getUserData().getCrystal());
	}

	@Test
	public void aCrystalMiracleSpedUpHalfwayProducesFromTheSpeedUp() {
		// The player builds the crystal miracle, half an hour later finishes the build for
		// crystals: its first production then takes its whole time, counted from the speed-up.
		Play play = Play.afterGuide();
		play.reachLevel(25);
		// It costs 3000 stone, 1000 grass and 750 meat; the player is 250 meat short.
		play.user().addMeat(250);
		Facility miracle = play.build(106);
		// 1,800,000 ms is the half hour that passes before the speed-up.
		play.device.pass(1_800_000);
		speedUp(play, miracle);
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(play.ui().getCommonConfirmView(), "_rightButton"));
		assertEquals(Facility.STATUS_PRODUCING, miracle.getStatus());
		// The remaining time must match the whole production duration to within 1000 ms, so the
		// half hour spent building counts for nothing.
		assertEquals(miracle.getOutputConfigItem().duration, miracle.getRemainTime(), 1000);
	}

	private static void speedUp(Play play, Facility facility) {
		play.tapFacility(facility);
		DialogContainer progress = (DialogContainer) Play.field(play.ui(), "_buildingProgressView");
		assertTrue(UIController.isVisible(progress));
		// The test waits for the progress view's start animation to end before it taps the
		// speed-up button.
		play.until(() -> !progress.isPlayingStartAnimation());
		play.tap((AbstractDrawable) Play.field(progress, "_speedupButton"));
	}
}
