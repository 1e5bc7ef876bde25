/*
 * Moves the device clock on one day so a fresh set of daily goals is dealt, then checks that the
 * egg view's task tab lists them. It completes the equipment goal by adding items through
 * EquipmentManager, with no tap in the UI. The goal list read at the start holds the live goal
 * objects, so their amount and reward flag are read from it after each step. The saved copy is
 * matched by position, since goals.indexOf(gain) gives the same index in both lists.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DailyTaskRewardView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DropEggView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTask;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The day's goals in the egg view's task tab; eight items gained complete the equipment
 * goal, whose reward pops up and is paid once.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void aCompletedDailyGoalPaysOnce() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		play.device.pass(DAY);
		// One frame runs after the jump before the goal list is read.
		play.frames(1);
		ArrayList<DailyTask> goals = play.data().getDailyTaskManager().getDailyTaskList();
		// Goals 1 to 4 come every day; goal 5 only every fifth day of the login streak.
		assertEquals(4, goals.size());

		AbstractDrawable[] menu = (AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems");
		play.tap(menu[0]);
		DropEggView eggs = ui.getDropEggView();
		// Tab 1 of the egg view is the task tab. Its view must be visible and hold all four goals,
		// as _currentSize shows.
		play.tap(((AbstractDrawable[]) Play.field(eggs, "_tabs"))[1]);
		assertTrue(((AbstractDrawable) Play.field(eggs, "_dailyTaskView"))._visiable);
		assertEquals(4, Play.field(Play.field(eggs, "_dailyTaskView"), "_currentSize"));
		play.tap((AbstractDrawable) Play.field(eggs, "_closeButton"));
		play.until(() -> !UIController.isVisible(eggs));

		// Goal 2: gain 8 items, as battles, chests and the store give them; reward 20 grass.
		DailyTask gain = goals.stream().filter(g -> g.getDailyTaskConfigItem().configId == 2).findFirst().get();
		assertEquals(8, gain.getNeedAmount());
		EquipmentManager equipment = play.data().getEquipmentManager();
		for (int i = 0; i < 8; i++) {
			// Each call makes an item with arguments 1, 1, 1 and adds it to the bag. Eight calls
			// meet getNeedAmount exactly.
			equipment.addNewEquipment(equipment.genFixLevelRamdonEquipment(1, 1, 1));
		}
		assertTrue(gain.isCompleted());
		DailyTaskRewardView reward = ui.getEggRewardView();
		play.until(() -> UIController.isVisible(reward));
		// The reward view holds the very goal object that was completed, checked by identity.
		assertSame(gain, Play.field(reward, "_task"));
		int grass = play.user().getGrass();
		// Twenty frames pass before the OK tap. Grass is read first so that only the reward's 20
		// is counted.
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(reward, "_okButton"));
		play.until(() -> !UIController.isVisible(reward));
		assertEquals(grass + 20, play.user().getGrass());
		assertTrue(gain.rewardReceived());

		// A ninth item counts no further and the reward is not offered again.
		equipment.addNewEquipment(equipment.genFixLevelRamdonEquipment(1, 1, 1));
		play.frames(30);
		// After the ninth item the amount stays at the need of 8. The 30 frames give time for a
		// second reward view to appear, and none does.
		assertEquals(8, gain.getAmount());
		assertFalse(UIController.isVisible(reward));
		assertEquals(grass + 20, play.user().getGrass());

		Archive saved = play.saved();
		// The saved goal is found at the same list index as the live one.
		DailyTask savedGain = saved.getDailyTaskManager().getDailyTaskList().get(goals.indexOf(gain));
		assertEquals(8, savedGain.getAmount());
		assertTrue(savedGain.rewardReceived());
		assertEquals(grass + 20, saved.getUserData().getGrass());
	}
}
