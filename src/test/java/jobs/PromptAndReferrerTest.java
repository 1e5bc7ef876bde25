package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melverio.api.promptclient.more.MoreActivity;
import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.RecommendActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's parts that start from outside the game: the promptclient's More screen and
 * recommend dialog, and the install referrer the market broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptAndReferrerTest {

	/**
	 * The More screen as the cover's More starts it, and the recommend dialog with no
	 * recommendation cached: both close at once with nothing shown.
	 */
	@Test
	public void moreScreenAndRecommendDialogCloseWithNothingToShow() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		MoreHelper.showMoreGames(game, null);
		Intent more = shadowOf(game).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(MoreActivity.class, more).setup().get().isFinishing());

		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		assertTrue(recommend.isFinishing());
		assertNull(shadowOf(recommend).getNextStartedActivity());
	}

	@Test
	public void installReferrerIsStoredAsSourceAndMedium() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=ads&utm_medium=cpc&utm_term=dino"));
		ShadowLooper.idleMainLooper();
		assertEquals("ads/cpc", SettingPreferences.getReferrerString());
		assertEquals("ads/cpc", app.getSharedPreferences("data", 0).getString("ref", null));

		// A broadcast without a referrer changes nothing.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
		ShadowLooper.idleMainLooper();
		assertEquals("ads/cpc", SettingPreferences.getReferrerString());
	}
}
