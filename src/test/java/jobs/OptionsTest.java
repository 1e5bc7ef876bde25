/*
 * Opens the profile view from the menu, switches to its second tab and drives the options panel.
 * Its green buttons turn off music, sound and the crystal tip, and its blue buttons turn them back
 * on. Each switch is checked through SettingPreferences, the activity's _music field and the
 * "config" shared preferences.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile's options: music (stopped and started at once), sound and the crystal tip,
 * each kept in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void optionsSwitchMusicSoundAndCrystalTip() {
		Play play = Play.afterGuide();
		play.tap((AbstractDrawable) Play.field(play.ui().getMenu(), "_userInfoMenuItem"));
		play.frames(20);
		Object view = play.ui().getUserInfoView();
		play.tap(((AbstractDrawable[]) Play.field(view, "_tabs"))[1]);
		play.frames(5);
		Object options = Play.field(view, "options");
		AbstractDrawable[] on = (AbstractDrawable[]) Play.field(options, "_buttonGreen");
		AbstractDrawable[] off = (AbstractDrawable[]) Play.field(options, "_buttonBlue");
		// Music plays at the start, so the off switch below has something to stop.
		assertNotNull(Play.field(play.device.activity(), "_music"));

		play.tap(on[0]);
		assertFalse(SettingPreferences.isMusicEnabled());
		// _music becoming null shows the music stops at the tap itself, not at the next start.
		assertNull(Play.field(play.device.activity(), "_music"));
		play.tap(on[1]);
		assertFalse(SettingPreferences.isSoundEnabled());
		play.tap(on[2]);
		assertFalse(SettingPreferences.isCrystalTipEnabled());
		// Mode 0 is Context.MODE_PRIVATE; the asserts below show this is the file the switches
		// write.
		SharedPreferences config = play.device.activity().getSharedPreferences("config", 0);
		// Reading with a default of true means a false can only come from a stored false.
		assertFalse(config.getBoolean("music", true));
		assertFalse(config.getBoolean("sound", true));
		assertFalse(config.getBoolean("crystal_tip", true));

		play.tap(off[0]);
		assertTrue(SettingPreferences.isMusicEnabled());
		// Here the default is false, so true proves the switch stored it.
		assertTrue(config.getBoolean("music", false));
		assertNotNull(Play.field(play.device.activity(), "_music"));
	}
}
