/*
 * Checks a nest's batch against the population limit. User data is raised to a population of 42,
 * then train taps the nest and its first train button. With 42 + 10 over the limit of 50, the
 * confirm view of type 21 opens and nothing is paid. After a flower bed lifts the limit to 54, the
 * same taps start production, and the saved map is read to check that the producing state
 * persists.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.NestInfoView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An idle nest tapped on the map and its first batch of ten dinosaurs started from the
 * nest view, paid in stone and grass; refused while the batch would pass the population limit,
 * started once a decoration raised the limit.
 */
@RunWith(RobolectricTestRunner.class)
public class NestTest {

	private static final int NEST = 10013;
	private static final int DINOSAUR = 13;

	@Test
	public void produceDinosaursInANest() {
		Play play = Play.afterGuide();
		UserData user = play.user();
		Facility nest = play.build(NEST);
		play.device.pass(15000);
		assertEquals(Facility.STATUS_IDLE, nest.getStatus());
		// Twelve dinosaurs from an egg: 42 of the level's 50, too many for a batch of ten.
		user.addDinosaurCount(DINOSAUR, 12);
		// Population is recomputed here so the asserts below see the twelve added dinosaurs.
		user.calcPopulation();
		assertEquals(42, user.getPopulation());
		assertEquals(50, user.getPopulationLimit());
		int stone = user.getStone();
		int grass = user.getGrass();

		train(play, nest);
		DialogContainer confirm = play.ui().getCommonConfirmView();
		assertTrue(UIController.isVisible(confirm));
		assertEquals(21, Play.field(confirm, "_viewType"));
		assertEquals(Facility.STATUS_IDLE, nest.getStatus());
		// Stone unchanged confirms the refused batch charged nothing.
		assertEquals(stone, user.getStone());
		play.closeDialogs();

		// A flower bed adds four places: 52 of 54.
		play.build(1013);
		// Grass is re-read after the flower bed's build, which Play.build pays for, so only the
		// batch's cost is measured. Stone is not re-read, and its check below also shows the bed
		// took no stone.
		grass = user.getGrass();
		NestInfoView view = train(play, nest);
		// 52 ≤ 54, so the batch now starts; population counts the ten at once, 42 + 10 = 52.
		assertEquals(Facility.STATUS_PRODUCING, nest.getStatus());
		assertTrue(view.isPlayingEndAnimation());
		assertEquals(60000, nest.getDuration());
		assertEquals(stone - 10, user.getStone());
		assertEquals(grass - 3, user.getGrass());
		assertEquals(52, user.getPopulation());
		assertEquals(12 + 30, user.getDinosaurCount(DINOSAUR));

		Facility saved = play.saved().getMap().getFacilityInGrid(nest.getRow(), nest.getCol());
		assertEquals(Facility.STATUS_PRODUCING, saved.getStatus());
		// Duration id 1 is the first batch, the one button 0 starts.
		assertEquals(1, saved.getDurationId());
	}

	/**
	 * Taps the nest and, in the nest view, the first batch's train button.
	 */
	private static NestInfoView train(Play play, Facility nest) {
		play.tapFacility(nest);
		NestInfoView view = play.ui().getNestInfoView();
		assertTrue(UIController.isVisible(view));
		// Waiting out the start animation puts the train button in its final place before it is
		// tapped.
		play.until(() -> !view.isPlayingStartAnimation());
		play.tap(((AbstractDrawable[]) Play.field(view, "_training_button"))[0]);
		return view;
	}
}
