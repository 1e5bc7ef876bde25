package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * From the launcher through the logo and the loading cover to the map and menu after
 * Play, with the new game saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void playFromTheLauncherReachesTheMapAndSaves() {
		Play play = Play.cover();
		assertFalse(GlobalSession.getGame().isStarted());

		play.start();

		MapManager map = GlobalSession.getMapController().getMapManager();
		assertTrue(map.isDrawMap());
		assertTrue(play.ui().getMenu()._visiable);
		Facility castle = play.data().getMap().getInMapFacilityList().get(0);
		assertEquals(8, castle.getConfigId());
		play.until(() -> new File(play.device.activity().getFilesDir(), "archive").exists());
	}
}
