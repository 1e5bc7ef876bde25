package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melverio.game.app.ui.sprites.LinearAndAlphaSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.ui.AbstractButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Watch button in the menu's slide-out box turns the production icons over the
 * facilities off, and the setting is kept; a tap while the box still slides out does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

	@Test
	public void watchSwitchesTheProductionIcons() {
		Play play = Play.afterGuide();
		Menu menu = play.ui().getMenu();
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(menu, "_mainMenuItems");
		LinearAndAlphaSprite slide = (LinearAndAlphaSprite) Play.field(menu, "_sprite");
		assertTrue(MapManager.isShowProduceAnimation);

		play.tap(items[5]);
		// The mistake: Watch pressed while the box still slides out (the moving button is
		// pressed through the menu's click handler) is not taken.
		assertTrue(slide.isStart());
		menu.buttonClick((AbstractButton) items[2]);
		assertTrue(MapManager.isShowProduceAnimation);
		assertTrue(SettingPreferences.isShowStatusEnabled());

		play.until(() -> !slide.isStart());
		play.tap(items[2]);
		assertFalse(MapManager.isShowProduceAnimation);
		assertFalse(SettingPreferences.isShowStatusEnabled());
		assertFalse(play.device.activity().getSharedPreferences("config", Context.MODE_PRIVATE)
				.getBoolean("show_status", true));
	}
}
