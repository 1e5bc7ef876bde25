/*
 * Opens the main city by tapping the first facility on the map. It then taps the first cell of the
 * dinosaur list at a point worked out from the list's private layout fields, and presses the hit
 * point upgrade, confirming each time. The results are checked both in the live game and in the
 * saved archive, so an upgrade must be stored as well as applied.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesInfo;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MainCityView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.widget.ScrollList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The main city lists the dinosaurs; the chosen kind's hit points are raised a level at a
 * time for crystals, each after a confirm, until the next level costs more crystals than the
 * player has and the crystal market opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributeTest {

	@Test
	public void upgradeHitPointsWithCrystals() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		// The first facility in the map's list is the one that opens the main city.
		play.tapFacility(play.data().getMap().getInMapFacilityList().get(0));
		MainCityView city = ui.getMainCityView();
		assertTrue(UIController.isVisible(city));
		play.frames(20);
		// The first kind listed, 13, the one the player starts with.
		ScrollList<?> list = (ScrollList<?>) Play.field(city, "_list");
		// The width of the first cached cell's troop container, used to aim at the middle of the
		// cell.
		Object cell = ((Object[]) Play.field(((Object[]) Play.field(city, "_caches"))[0], "items"))[0];
		float width = ((AbstractDrawable) Play.field(cell, "troopContainer")).getWidth();
		// x is the list's padding plus half a cell. y is measured from the list's bottom, less the
		// start offset and half a row.
		play.tap(list, (Float) Play.field(list, "_padding") + width / 2, list.getHeight()
				- (Float) Play.field(list, "_begin") - (Float) Play.field(list, "_eleRangeY") / 2);
		assertEquals(13, Play.field(city, "_dinosaurId"));
		DinosaurPropertiesManager properties = DinosaurPropertiesManager.getInstance();
		float hp = properties.getHp(13);
		AbstractDrawable hpButton = ((AbstractDrawable[]) Play.field(city, "_upgrade"))[0];

		// 10 crystals: level 2 costs 2, level 3 costs 4, level 4 would cost 6.
		assertEquals(10, play.user().getCrystal());
		// Two rounds costing 2 and then 4, 6 crystals in all, which leaves 4 of the 10.
		for (int cost = 2; cost <= 4; cost += 2) {
			play.tap(hpButton);
			// Each tap first opens the confirm view, and nothing is paid before the right button.
			assertEquals(25, Play.field(ui.getCommonConfirmView(), "_viewType"));
			play.frames(20);
			play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
			play.frames(20);
		}
		assertEquals(4, play.user().getCrystal());
		assertEquals(3, properties.getDinosaurPropertiesInfo(13).hpLevel);
		// Two levels, each adding the level 1 improvement point. The tolerance of 0 asks for an
		// exact float match.
		assertEquals(hp + 2 * properties.getImprovePropertyPoint(13, 1), properties.getHp(13), 0);

		// The next level costs 6 and the player holds 4, so the market opens and nothing is
		// confirmed or paid.
		play.tap(hpButton);
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		assertFalse(UIController.isVisible(ui.getCommonConfirmView()));
		assertEquals(4, play.user().getCrystal());
		assertEquals(3, properties.getDinosaurPropertiesInfo(13).hpLevel);

		Archive saved = play.saved();
		assertEquals(4, saved.getUserData().getCrystal());
		ArrayList<?> levels = (ArrayList<?>) Play.field(saved.getDinosaurPropertiesData(),
				"_dinosaurPropertiesInfoList");
		// Only kind 13 has a properties entry in the save.
		assertEquals(1, levels.size());
		assertEquals(3, ((DinosaurPropertiesInfo) levels.get(0)).hpLevel);
	}
}
