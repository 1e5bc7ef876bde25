/*
 * Adds, in one call, the exp for levels 1 to 4 while the egg view is open, and checks that level
 * and crystals change at once. The level-up popup waits until back closes that view. The popups
 * then show levels 2, 3 and 4 in order, the last shared through an intent whose text names level
 * 4. The dinosaur unlock popup follows with 10007 and closes on OK. The saved level is 4.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.UserLevelConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exp enough for three levels at once (given through UserData.addExp, as a harvest or a
 * battle gives it) pays each level's rewards, then the level-up popup shows each new level in
 * turn and the dinosaur unlock popup the nest level 4 unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpTest {

	@Test
	public void levelUpPopupsAndDinosaurUnlock() {
		Play play = Play.afterGuide();
		assertEquals(1, play.user().getLevel());
		UserLevelConfig levels = ConfigManager.getInstance().getUserLevelConfig();
		int exp = 0;
		int crystal = play.user().getCrystal();
		// Exp sums needExp of levels 1, 2 and 3, and crystals add the crystal of levels 2, 3 and
		// 4: reaching a level pays that level's config, leaving a level takes its needExp.
		for (int level = 1; level < 4; level++) {
			exp += levels.getByConfigId(level).needExp;
			crystal += levels.getByConfigId(level + 1).crystal;
		}

		// A level-up while the egg view is open waits until the player closes it.
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(play.ui().getMenu(), "_mainMenuItems");
		// Main menu item 0 opens the egg view, which holds the popup back.
		play.tap(items[0]);
		play.frames(20);
		play.user().addExp(exp);
		assertEquals(4, play.user().getLevel());
		assertEquals(crystal, play.user().getCrystal());
		play.frames(20);
		// Twenty frames after the level-up the popup is still hidden, because the egg view is
		// open.
		assertFalse(UIController.isVisible((DialogContainer) Play.field(play.ui(), "_levelUpgrade")));
		play.device.back();
		play.frames(20);
		DialogContainer popup = (DialogContainer) Play.field(play.ui(), "_levelUpgrade");

		List<Integer> shown = new ArrayList<>();
		while (UIController.isVisible(popup)) {
			shown.add((Integer) Play.field(popup, "levelnum"));
			// The last one is shared, which closes it too.
			play.tap((AbstractDrawable) Play.field(popup, shown.size() < 3 ? "_closeButton" : "_shareButton"));
			play.frames(20);
		}
		assertEquals(Arrays.asList(2, 3, 4), shown);
		// The share goes out as a started activity whose EXTRA_INTENT carries the text.
		Intent share = shadowOf(play.device.activity()).getNextStartedActivity();
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("level 4"));
		DialogContainer unlock = play.ui().getDinosaourUnlockView();
		assertTrue(UIController.isVisible(unlock));
		assertEquals(Arrays.asList(10007), Play.field(unlock, "_unlocked"));
		play.tap((AbstractDrawable) Play.field(unlock, "_ok"));
		play.frames(20);
		assertFalse(UIController.isVisible(unlock));
		// Nothing is left pending once all popups are closed.
		assertFalse(play.user().needUpgrade());
		assertEquals(4, play.saved().getUserData().getLevel());
	}
}
