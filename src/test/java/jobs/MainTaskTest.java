/*
 * Sets the player's level to 4, then works through task 11 and task 44 from the menu. Task 11's Go
 * opens the decor tab on 1013; building it completes the task, and OK pays 100 grass. Task 44
 * opens with a four-tap talk. Its boss goal cannot be skipped with 4 crystals, which opens the
 * crystal market instead, and its rename is skipped for 2. After the boss is reported beaten, a
 * two-tap talk precedes the reward, which is shared for 500 stone and an intent naming the task.
 * The archive keeps both tasks completed and none active.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.TextFileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MarketView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.TalkView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.TaskDescriptionView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.TaskRewardView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.dinosaur.model.client.runtime.task.TaskManager;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.widget.ScrollList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The first task's Go leads to the market, building its decoration completes it and its
 * reward is taken; the next task talks first, one goal is skipped with crystals (refused while
 * they are short), and its reward is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTaskTest {

	@Test
	public void talkGoSkipRewardAndShare() throws Exception {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		TaskManager tasks = play.data().getTaskManager();
		AbstractDrawable[] menu = (AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems");
		// A player at level 4, so that task 44 follows task 11.
		Field level = UserData.class.getDeclaredField("_level");
		level.setAccessible(true);
		level.setInt(play.user(), 4);
		Task first = tasks.getActiveTaskes().get(0);
		assertEquals(11, first.getConfigId());

		// Task 11, build decoration 1013: its Go opens the market's decor tab on that item.
		play.tap(menu[9]);
		TaskDescriptionView description = ui.getTaskDescriptionView();
		assertTrue(UIController.isVisible(description));
		// One entry per goal; in each, _button[0] is Go and _button[1] is skip.
		Object[] goals = (Object[]) Play.field(description, "_contain");
		play.frames(20);
		play.tap(((AbstractDrawable[]) Play.field(goals[0], "_button"))[0]);
		MarketView market = ui.getMarketView();
		assertTrue(UIController.isVisible(market));
		assertEquals(2, Play.field(market, "_tabType"));
		// The list index of 1013 is its position in the decor tab's config list.
		int item = ConfigManager.getInstance().getTabContentDecor().indexOf(1013);
		play.tapItem((ScrollList<?>) Play.field(market, "_list"), item);
		AbstractDrawable[] buildBar = (AbstractDrawable[]) Play.field(ui.getMenu(), "_buildButton");
		// Build-bar [1] then [0] place the decoration; one facility 1013 on the map completes the
		// task.
		play.tap(buildBar[1]);
		play.tap(buildBar[0]);
		assertEquals(1, play.data().getMap().getFacilityCount(1013));
		assertTrue(first.isCompleted());

		// Completed: the reward view comes by itself; OK pays 100 grass and 20 exp.
		TaskRewardView reward = ui.getTaskRewardView();
		play.until(() -> UIController.isVisible(reward));
		int grass = play.user().getGrass();
		// Twenty frames let the view finish opening before OK is tapped.
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(Play.field(reward, "_view"), "_okButton"));
		// Only the grass is checked; the 20 exp are not.
		assertEquals(grass + 100, play.user().getGrass());
		play.until(() -> !UIController.isVisible(reward));

		// Task 44 (level 4): beat the boss of grid 15 (skip 5 crystals), rename (skip 2).
		Task next = tasks.getActiveTaskes().get(0);
		assertEquals(44, next.getConfigId());
		play.tap(menu[9]);
		TalkView talk = ui.getTalkView();
		assertTrue(UIController.isVisible(talk));
		// Four lines: one shown at once, three taps, and a tap that closes it.
		assertEquals(4, talkThrough(play, talk));
		assertTrue(UIController.isVisible(description));
		assertTrue(next.isTaskDescShowed());
		play.frames(20);

		// Skipping the boss with 4 crystals: the crystal market opens instead.
		play.user().addCrystal(4 - play.user().getCrystal());
		play.tap(((AbstractDrawable[]) Play.field(goals[0], "_button"))[1]);
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		assertFalse(next.isTargetCompleted1());
		// A refused skip takes no crystals.
		assertEquals(4, play.user().getCrystal());
		play.device.back();
		play.until(() -> !UIController.isVisible(ui.getMoshiMarketView()));

		// Skipping the rename for 2 crystals, after the crystal tip's question.
		play.tap(((AbstractDrawable[]) Play.field(goals[1], "_button"))[1]);
		play.frames(20);
		// The right button accepts the crystal question; 4 - 2 leaves the 2 checked next.
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		assertTrue(next.isTargetCompleted2());
		assertEquals(2, play.user().getCrystal());
		play.until(() -> !UIController.isVisible(ui.getCommonConfirmView()));
		play.tap((AbstractDrawable) Play.field(description, "_closebutton"));
		play.until(() -> !UIController.isVisible(description));

		// The boss falls: the closing talk, then the reward, shared.
		tasks.defeatCampaignBossAction(15);
		play.until(() -> UIController.isVisible(talk));
		assertEquals(2, talkThrough(play, talk));
		assertTrue(UIController.isVisible(reward));
		int stone = play.user().getStone();
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(Play.field(reward, "_view"), "_shareButton"));
		// Share pays like OK, 500 stone, and drops the task from the active list.
		assertEquals(stone + 500, play.user().getStone());
		assertFalse(tasks.getActiveTaskes().contains(next));
		// Two frames let the share's chooser start.
		play.frames(2);
		Intent chooser = shadowOf(play.device.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String name = TextFileManager.getInstance().getTaskName().getText(44);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(name));

		Archive saved = play.saved();
		assertEquals(2, saved.getUserData().getCrystal());
		assertEquals(stone + 500, saved.getUserData().getStone());
		assertEquals(new HashSet<Integer>(Arrays.asList(11, 44)),
				Play.field(saved.getTaskManager(), "_completedTasks"));
		assertTrue(saved.getTaskManager().getActiveTaskes().isEmpty());
	}

	/**
	 * Taps the talk view's text until the conversation ends, each tap showing the next line;
	 * returns the number of taps.
	 */
	private static int talkThrough(Play play, TalkView talk) {
		// Twenty frames first, so the talk is open before tapping; the cap of 10 stops a talk that
		// never closes, the caller's count then failing.
		play.frames(20);
		int taps = 0;
		while (taps < 10 && UIController.isVisible(talk)) {
			play.tap((AbstractDrawable) Play.field(talk, "_descri"));
			taps++;
		}
		return taps;
	}
}
