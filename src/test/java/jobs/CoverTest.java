/*
 * Exercises the cover's controls before the game starts. A tap on Play while the cover is still
 * loading does nothing. Once loading is done, the switches write their state to the shared
 * preferences, More and Rate start activities, and the music setting carries into the game that is
 * then started.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.melverio.api.promptclient.more.MoreActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the cover: the sound and music switches, More and Rate, once loading is done, and a
 * game started with music off starts without it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverTest {

	@Test
	public void coverSwitchesMoreAndRate() {
		Device device = Device.start();
		Object cover = Play.field(GlobalSession.getUIController(), "_loadingView");
		device.frames(3);
		// Play while the game still loads: the button is disabled.
		assertFalse((Boolean) Play.field(cover, "_inited"));
		float[] p = Play.screen((AbstractDrawable) Play.field(cover, "_play"));
		device.tap(p[0], p[1]);
		assertFalse(GlobalSession.getGame().isStarted());

		Play play = Play.cover(device);
		Context context = device.activity();
		play.tap((AbstractDrawable) Play.field(cover, "_sound"));
		assertFalse(SettingPreferences.isSoundEnabled());
		// The preference defaults to true, so false shows that the switch's change was stored.
		assertFalse(context.getSharedPreferences("config", 0).getBoolean("sound", true));
		play.tap((AbstractDrawable) Play.field(cover, "_music"));
		assertFalse(SettingPreferences.isMusicEnabled());
		assertFalse(context.getSharedPreferences("config", 0).getBoolean("music", true));
		// Sound is turned back on but music stays off, which is the state the final check relies
		// on.
		play.tap((AbstractDrawable) Play.field(cover, "_sound"));
		assertTrue(SettingPreferences.isSoundEnabled());

		play.tap((AbstractDrawable) Play.field(cover, "_more"));
		// Robolectric records started activities, so each tap's intent is read back from the
		// activity's shadow.
		Intent more = shadowOf(device.activity()).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
		assertTrue(context.getSharedPreferences("recommend", 0).getBoolean("more_visited", false));

		play.tap((AbstractDrawable) Play.field(cover, "_rate"));
		Intent rate = shadowOf(device.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens the store page for this app's own package.
		assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());
		assertFalse(GlobalSession.getGame().isStarted());

		// With music switched off on the cover, the game starts without music.
		play.start();
		// With music switched off, the activity's music field stays null.
		assertNull(Play.field(device.activity(), "_music"));
	}
}
