/*
 * Plays the card game against the computer through its views, on the game's shared Random. The
 * test takes turns with the computer, picking three troop cards and then three equipment cards. On
 * each turn it waits until it is the player's turn and the dealt card has settled, then taps the
 * first card the manager still marks as free. A win must leave every owned count unchanged except
 * for the single prize.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.app.ui.sprites.CardSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.card.CardManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CardSelectView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu's card icon, shut for the first five minutes; then the card game: troops and
 * equipment picked in turn with the computer, and a battle won with no losses, for a crystal or
 * resources.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

	private Play play;

	@Test
	public void playTheCardGame() {
		play = Play.afterGuide();
		UIController ui = play.ui();
		// The card icon is checked once level 5 is reached.
		play.reachLevel(5);
		AbstractDrawable icon = (AbstractDrawable) Play.field(ui.getMenu(), "_cardGame");
		assertTrue(icon._visiable);
		play.tap(icon);
		// Inside the first five minutes the icon's tap opens no invitation.
		assertFalse(UIController.isVisible((DialogContainer) Play.field(ui, "_goToCardGameView")));

		play.device.pass(300_000);
		// 300,000 ms is five minutes. A few frames run so the game picks up the elapsed time
		// before the icon is tapped again.
		play.frames(5);
		play.tap(icon);
		DialogContainer invitation = (DialogContainer) Play.field(ui, "_goToCardGameView");
		assertTrue(UIController.isVisible(invitation));
		play.frames(20);
		// The deal, the computer's picks and the battle's rolls come from the game's Random; with
		// this seed the player wins.
		GlobalSession.getRandom().setSeed(3);
		play.tap((AbstractDrawable) Play.field(invitation, "_ok_button"));
		CardSelectView cards = (CardSelectView) Play.field(ui, "_randomBattleView");
		assertTrue(UIController.isVisible(cards));

		// Three troops, then three pieces of equipment, each the first card left on the player's
		// turn.
		CardManager manager = CardManager.getInstance();
		pick(cards, (AbstractDrawable[]) Play.field(cards, "_cardsTouchArea"),
				(boolean[]) Play.field(manager, "_dinosaurIdFlags"));
		// Equipment picking starts only once the view leaves troop selection.
		play.until(() -> !(Boolean) Play.field(cards, "isChooseTroop"));
		pick(cards, (AbstractDrawable[]) Play.field(cards, "_choose_button"),
				(boolean[]) Play.field(manager, "_equipmentFlags"));
		play.until(() -> (Boolean) Play.field(cards, "isSelctedEnd"));
		// Every slot of the player's army holds a card; none are left at -1.
		for (int id : manager.getMyArmy().configIds) {
			assertTrue(id != -1);
		}

		UserData user = play.user();
		int[] before = owned(user);
		play.frames(60);
		play.tap((AbstractDrawable) Play.field(cards, "_attackButton"));
		play.until(() -> UIController.isVisible((DialogContainer) Play.field(ui, "_cardrResultView")));
		BattleResult result = play.data().getCampaignManager().getBattleResult();
		// The card battle reports grid id -3.
		assertEquals(-3, result.gridId);
		assertTrue(result.passed);
		// Nothing lost and no experience; the prize is a crystal or a resource.
		int[] expected = before.clone();
		if (manager.getRewardType() == CardManager.REWARD_TYPE_CRYSTAL) {
			expected[3] += manager.getRewardAmount();
		} else {
			// Any prize other than crystals goes to a resource, and the reward target minus one is
			// taken as its index among the first slots of owned.
			expected[manager.getRewardTarget() - 1] += manager.getRewardAmount();
		}
		assertTrue(manager.getRewardAmount() > 0);
		assertArrayEquals(expected, owned(user));
		// After the win the game cannot be opened again.
		assertFalse(manager.canOpenBattle());
		assertArrayEquals(expected, owned(play.saved().getUserData()));
	}

	/**
	 * Three picks of the first card left, each on the player's turn once the last card has flown
	 * to its place and the card shows.
	 */
	private void pick(CardSelectView cards, AbstractDrawable[] buttons, boolean[] taken) {
		for (int n = 0; n < 3; n++) {
			play.until(() -> (Boolean) Play.field(cards, "isMyturn")
					&& !((CardSprite) Play.field(cards, "_cardSprite")).isStart());
			int i = 0;
			// The flags array holds true for cards already taken, and the loop finds the first one
			// left. It assumes a free card exists, which holds for three picks.
			while (taken[i]) {
				i++;
			}
			AbstractDrawable button = buttons[i];
			play.until(() -> button._visiable);
			play.frames(40);
			play.tap(button);
			// The tap must have marked this card as taken.
			assertTrue(taken[i]);
		}
	}

	/**
	 * Stone, grass, meat, crystals, experience and dinosaurs of the kind the player starts with.
	 */
	private static int[] owned(UserData user) {
		// The order fixes the indexes the reward check uses: 0 to 2 for resources, 3 for crystals.
		return new int[] { user.getStone(), user.getGrass(), user.getMeat(), user.getCrystal(),
				user.getExp(), user.getDinosaurCount(13) };
	}
}
