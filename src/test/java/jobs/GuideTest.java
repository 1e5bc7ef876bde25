/*
 * Starts a fresh game at guide 1, step 0, and checks that OK and a tap advance it to step 1. It
 * also checks that a tap off the pointed target opens nothing. It then plays the guide out,
 * tapping what it shows every 30 frames, at most 200 times. At the end the guide is gone, the
 * player owns dinosaurs and wears at least one equipment, and the saved guide and step ids are
 * both -1.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.GuideView;
import com.melverio.game.drawable.AbstractDrawable;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new game's guide played to its end, the player tapping what the guide points at
 * through all nine guides (build a nest, produce, speed up, harvest, formation, first battle,
 * equipment, task, task reward).
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void theGuidePlayedToItsEnd() {
		Play play = Play.cover().start();
		GuideView guide = play.ui().getGuideView();
		assertEquals(1, guide.getGuideID());
		assertEquals(0, guide.getStep());
		play.tap((AbstractDrawable) Play.field(guide, "_ok"));
		// A tap anywhere ends the opening line and moves the guide to step 1.
		play.device.tap(400, 240);
		assertEquals(1, guide.getStep());

		// A tap beside what the guide points at (Battle instead of Build) is refused.
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(play.ui().getMenu(), "_mainMenuItems");
		play.tap(items[7]);
		play.frames(30);
		// An empty dialog stack and unchanged ids show that the refused tap opened nothing.
		assertEquals(0, play.ui().getStatck().size());
		assertEquals(1, guide.getGuideID());
		assertEquals(1, guide.getStep());

		// The cap of 200 ends a stuck guide; the assertion after the loop then fails instead of
		// the test hanging.
		for (int i = 0; i < 200 && play.ui().isNeedGuide(); i++) {
			tapWhatTheGuideShows(play, guide);
			play.frames(30);
		}

		assertFalse(play.ui().isNeedGuide());
		assertNotNull(play.ui().getMenu());
		assertTrue(play.user().getTotalDinosaurCount() > 0);
		boolean worn = false;
		for (Equipment e : play.data().getEquipmentManager().getOnBodyEquipmentList()) {
			worn |= e != null;
		}
		assertTrue(worn);
		Archive saved = play.saved();
		assertEquals(-1, saved.getGuideManager().getGuideId());
		assertEquals(-1, saved.getGuideManager().getStepId());
	}

	/**
	 * A talk line or a tap-anywhere step takes a tap anywhere; otherwise the tap goes where the
	 * guide's arrow points, just beyond its tip.
	 */
	private static void tapWhatTheGuideShows(Play play, GuideView guide) {
		int g = guide.getGuideID();
		int s = guide.getStep();
		Object line = Play.field(guide, "guideConversationItem");
		// A line counts as talk while another line follows it (nextId not 0) or while its step has
		// not started.
		boolean talking = line != null && ((Integer) Play.field(line, "nextId") != 0
				|| !(Boolean) Play.field(guide, "startStep"));
		if (talking || (g == 4 && s == 2) || (g == 9 && s == 2)) {
			play.device.tap(Device.WIDTH / 2f, Device.HEIGHT / 2f);
			return;
		}
		Object sprite = Play.field(guide, "_arrowSprite");
		float x0 = (Float) Play.field(sprite, "_startX");
		float x1 = (Float) Play.field(sprite, "_endX");
		float y0 = (Float) Play.field(sprite, "_startY");
		float y1 = (Float) Play.field(sprite, "_endY");
		float degree = ((AbstractDrawable) Play.field(guide, "_arrow"))._degree;
		// By default the tap goes at the start x, 10 under the smaller y end. At -90 degrees it
		// goes 10 left of the leftmost x, and at 90 degrees 10 right of the rightmost x, both at
		// the start y.
		float x = x0;
		float y = Math.min(y0, y1) - 10;
		if (degree == -90) {
			x = Math.min(x0, x1) - 10;
			y = y0;
		} else if (degree == 90) {
			x = Math.max(x0, x1) + 10;
			y = y0;
		}
		// Guide coordinates become world ones, then screen ones centred on the screen with y
		// downward: world (0, 0) lands at (WIDTH/2, HEIGHT/2), and a larger world y lands higher.
		play.device.tap(guide.toWorldX(x) + Device.WIDTH / 2f, Device.HEIGHT / 2f - guide.toWorldY(y));
	}
}
