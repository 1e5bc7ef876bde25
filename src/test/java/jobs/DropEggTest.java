/*
 * Holds two tests on the egg smashed from main menu item 0, both through smash, which seeds the
 * shared random source just before the tap so the same prize is drawn every run. The first test
 * walks the daily egg, a bought egg and a refused purchase in that order, each step relying on the
 * crystals and egg state the last one left. The second raises the player to level 57 and creates a
 * reward egg through genRewardEgg(true) instead of waiting for a login.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.lottery.LotteryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DropEggView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The next day's egg is smashed for its prize; an egg is bought for crystals
 * and smashed; buying is refused when the crystals are short.
 */
@RunWith(RobolectricTestRunner.class)
public class DropEggTest {

	@Test
	public void smashTheDailyEggAndBuyAnother() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		LotteryManager lottery = play.data().getLotteryManager();
		// The first login of the day brings an egg.
		assertTrue(lottery.hasDailyEgg());
		AbstractDrawable[] menu = (AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems");
		play.tap(menu[0]);
		DropEggView view = ui.getDropEggView();
		assertTrue(UIController.isVisible(view));
		Object eggs = Play.field(view, "_dropEggContainer");

		int stone = play.user().getStone();
		// Stone is read before the smash so that the lottery's reported amount can be checked
		// against the rise.
		smash(play, eggs, 23);
		// The seed draws a stone prize.
		assertEquals(LotteryManager.LOTTERY_TYPE_RES, lottery.getLotteryType());
		assertEquals(1, lottery.getTarget());
		assertEquals(stone + lottery.getAmount(), play.user().getStone());
		assertFalse(lottery.hasEgg());

		// Buy one for 2 crystals; the crystal tip asks first.
		AbstractDrawable buy = (AbstractDrawable) Play.field(eggs, "_buyButton");
		play.tap(buy);
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		// Eight crystals remain after paying 2, so the player held 10 when the guide ended.
		assertEquals(8, play.user().getCrystal());
		assertTrue(lottery.hasEgg());
		// A bought egg does not bring back the daily egg already smashed.
		assertFalse(lottery.hasDailyEgg());
		play.until(() -> !UIController.isVisible(ui.getCommonConfirmView()));
		// The second smash starts only once the confirm view is gone.
		smash(play, eggs, 23);
		assertFalse(lottery.hasEgg());

		// A player down to one crystal: the crystal market opens and no egg is bought.
		play.user().addCrystal(1 - play.user().getCrystal());
		play.tap(buy);
		assertTrue(UIController.isVisible(ui.getMoshiMarketView()));
		assertFalse(lottery.hasEgg());
		assertEquals(1, play.user().getCrystal());

		Archive saved = play.saved();
		assertFalse(saved.getLotteryManager().hasEgg());
		// The saved archive holds no egg and the same stone as the live player.
		assertEquals(play.user().getStone(), saved.getUserData().getStone());
	}

	@Test
	public void anyDecorCanBeWonOnceEveryDecorIsUnlocked() {
		// At level 57, with every decor unlocked, the player smashes a daily task's egg: the seed
		// draws a decor further down the list than the first, and it goes to the warehouse.
		Play play = Play.afterGuide();
		play.reachLevel(57);
		LotteryManager lottery = play.data().getLotteryManager();
		// The egg comes from genRewardEgg(true) rather than a login. Seed 12 is used for its draw.
		lottery.genRewardEgg(true);
		play.tap(((AbstractDrawable[]) Play.field(play.ui().getMenu(), "_mainMenuItems"))[0]);
		smash(play, Play.field(play.ui().getDropEggView(), "_dropEggContainer"), 12);
		assertEquals(LotteryManager.LOTTERY_TYPE_DECOR, lottery.getLotteryType());
		// Target 1023 is the decor drawn by seed 12. The warehouse then holds exactly one of it.
		assertEquals(1023, lottery.getTarget());
		assertEquals(1, play.data().getWarehouse().getInWarehouseFacilityCount(1023));
	}

	/**
	 * Taps the egg, lets the hammer fall and closes the prize view.
	 */
	private static void smash(Play play, Object eggs, long seed) {
		// Seeding here, just before the tap, makes the draw repeatable, given that the prize uses
		// this shared random source.
		GlobalSession.getRandom().setSeed(seed);
		play.tap((AbstractDrawable) Play.field(eggs, "_egg"));
		// The reward view is fetched through its field on every check of the wait, then kept once
		// visible. Twenty frames pass before OK, and the method returns only after the view has
		// closed.
		play.until(() -> UIController.isVisible((DialogContainer) Play.field(play.ui(), "_dropEggRewardView")));
		DialogContainer reward = (DialogContainer) Play.field(play.ui(), "_dropEggRewardView");
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(reward, "_okButton"));
		play.until(() -> !UIController.isVisible(reward));
	}
}
