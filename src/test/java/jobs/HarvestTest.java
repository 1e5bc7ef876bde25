/*
 * Builds a nest (config 10013) and a quarry (config 2), lets a minute pass so both stand idle, and
 * starts one batch on each. A tap on the still-working nest only opens its progress view and
 * changes nothing. After three more minutes, taps collect ten dinosaurs of type 13 with population
 * unchanged, 25 stone and 7 exp in all. The saved archive holds the new counts.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A nest's finished batch and a quarry's finished stone collected with a tap on each on
 * the map; a tap while the nest still works only shows its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class HarvestTest {

	/**
	 * Config id of the dinosaur the nest's batch yields.
	 */
	private static final int DINOSAUR = 13;

	@Test
	public void harvestFinishedProduction() {
		Play play = Play.afterGuide();
		UserData user = play.user();
		Facility nest = play.build(10013);
		Facility quarry = play.build(2);
		play.device.pass(60000);
		assertEquals(Facility.STATUS_IDLE, nest.getStatus());
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		// A batch of ten dinosaurs and one of stone, as the nest and quarry views start them.
		nest.produce(1);
		quarry.produce(1);
		int dinosaurs = user.getDinosaurCount(DINOSAUR);
		int population = user.getPopulation();
		int stone = user.getStone();
		int exp = user.getExp();

		// The mistake: the batch is not done yet, so the tap shows the nest's progress.
		play.tapFacility(nest);
		assertTrue(UIController.isVisible((DialogContainer) Play.field(play.ui(), "_nestProducingView")));
		assertEquals(Facility.STATUS_PRODUCING, nest.getStatus());
		assertEquals(dinosaurs, user.getDinosaurCount(DINOSAUR));
		play.closeDialogs();

		// Three minutes, the length ManufactureTest reads for the quarry's first choice, finish
		// both batches.
		play.device.pass(180000);
		play.tapFacility(nest);
		assertEquals(Facility.STATUS_IDLE, nest.getStatus());
		assertEquals(dinosaurs + 10, user.getDinosaurCount(DINOSAUR));
		assertEquals(population, user.getPopulation());
		play.tapFacility(quarry);
		assertEquals(Facility.STATUS_IDLE, quarry.getStatus());
		assertEquals(stone + 25, user.getStone());
		// The exp check covers both taps together, so it cannot tell which harvest gave 1 and
		// which gave 6.
		assertEquals(exp + 1 + 6, user.getExp());

		Archive saved = play.saved();
		assertEquals(dinosaurs + 10, saved.getUserData().getDinosaurCount(DINOSAUR));
		assertEquals(stone + 25, saved.getUserData().getStone());
	}
}
