/*
 * Runs the game past its guide and taps each menu button in turn through open. It then scans the
 * log Robolectric captured for lines about missing files. The result is compared with an empty
 * list, so a failure prints the offending lines. Buttons in the box only work while the box is
 * pushed open, so it is opened again whenever an earlier open or Back closed it.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.Menu;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, the map's load (castle, decor, free dinosaurs) and each view the menu
 * opens find their files: nothing reports a missing file to the log (the app's own log lines
 * and the errors it reports to analytics) and nothing throws.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Test
	public void startMapAndMenuViewsFindTheirFiles() {
		Play play = Play.afterGuide();
		// More than one facility on the map shows the load went past a single building.
		assertTrue(play.data().getMap().getInMapFacilityList().size() > 1);
		Menu menu = play.ui().getMenu();
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(menu, "_mainMenuItems");
		AbstractDrawable[] resources = (AbstractDrawable[]) Play.field(menu, "_resourceViewItems");
		// Lotto, Build, Battle, Equipment, the first task, the crystal counter, the profile.
		for (AbstractDrawable button : new AbstractDrawable[] { items[0], items[6], items[7], items[8],
				items[9], resources[0], (AbstractDrawable) Play.field(menu, "_userInfoMenuItem") }) {
			open(play, button);
		}
		// The box: Friends, Watch, Expand, Move and Photo.
		for (AbstractDrawable button : new AbstractDrawable[] { (AbstractDrawable) Play.field(menu, "_friendButton"),
				items[2], items[1], items[4], items[3] }) {
			// Opens the box again if the previous step left it closed, and runs 30 frames before
			// the next tap.
			if (!menu.isPushed()) {
				play.tap(items[5]);
				play.frames(30);
			}
			open(play, button);
		}
		assertTrue(GlobalSession.getGame().isStarted());
		assertEquals(new ArrayList<String>(), missingFiles());
	}

	/**
	 * Taps a button and lets what it opens draw, then leaves the view or menu mode with Back.
	 */
	private static void open(Play play, AbstractDrawable button) {
		play.tap(button);
		play.frames(40);
		Menu menu = play.ui().getMenu();
		// Something opened if a view is on the stack or the menu is in edit or expand mode. Back
		// is pressed only then, so it never reaches the bare map.
		boolean opened = play.ui().getStatck().size() > 0 || menu.isEditMode() || menu.isExpandMode();
		if (opened) {
			play.device.back();
			play.frames(20);
		}
		// The game must still be running after each view.
		assertTrue(GlobalSession.getGame().isStarted());
	}

	private static List<String> missingFiles() {
		List<String> found = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			String msg = String.valueOf(item.msg);
			// Every analytics line counts whatever its text, along with any line about a file not
			// found or a missing key.
			if (item.tag.equals("FlurryAgent") || msg.contains("not found") || msg.contains("No file")
					|| msg.contains("NO key")) {
				found.add(item.tag + ": " + msg);
			}
		}
		return found;
	}
}
