package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CampaignBattleResultView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.ExpandView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.NewMiracleView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The resurge miracle brings back half of the dinosaurs lost in the last battle for
 * crystals; before any battle it has nothing to bring back. After a lost battle its Resurrect
 * button leads to the miracle, whose OK and confirm bring them back.
 */
@RunWith(RobolectricTestRunner.class)
public class ResurgeTest {

	@Test
	public void resurgeTheDinosaursLostInABattle() {
		Play play = Play.afterGuide();
		UIController ui = play.ui();
		play.reachLevel(15);
		// The resurge miracle, built as the market's item builds it.
		GlobalSession.getMapController().getMapManager().createElement(104, 1, true);
		play.frames(30);
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_buildButton"))[1]);
		Facility miracle = play.data().getMap().getMiracleByFunctionType(12);
		play.device.pass(60_000);
		play.frames(5);
		assertEquals(Facility.STATUS_IDLE, miracle.getStatus());

		// No battle yet: OK is disabled.
		play.tapFacility(miracle);
		NewMiracleView resurge = (NewMiracleView) Play.field(ui, "_newMiracleView");
		assertTrue(UIController.isVisible(resurge));
		play.frames(20);
		int crystal = play.user().getCrystal();
		play.tap((AbstractDrawable) Play.field(resurge, "_ok_button"));
		assertTrue(UIController.isVisible(resurge));
		assertEquals(crystal, play.user().getCrystal());
		play.closeDialogs();

		// The player's 30 of kind 13 against the first map expansion's 1000, through the box's
		// Expand: all are lost.
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(ui.getMenu(), "_mainMenuItems");
		play.tap(items[5]);
		play.frames(30);
		play.tap(items[1]);
		play.tap(((AbstractDrawable[]) Play.field(ui.getMenu(), "_expandButton"))[1]);
		ExpandView expand = ui.getExpandView();
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(expand, "_autoFormationButton"));
		play.tap((AbstractDrawable) Play.field(expand, "_fire_button"));
		play.until(() -> UIController.isVisible(ui.getCampaignBattleResultView()));
		BattleResult result = play.data().getCampaignManager().getBattleResult();
		assertFalse(result.passed);
		assertEquals(30, result.wastage.counts[0]);
		assertEquals(0, play.user().getDinosaurCount(13));

		CampaignBattleResultView lost = ui.getCampaignBattleResultView();
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(lost, "_resurrectButton"));
		assertTrue(UIController.isVisible(resurge));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(resurge, "_ok_button"));
		assertEquals(16, Play.field(ui.getCommonConfirmView(), "_viewType"));
		play.frames(20);
		play.tap((AbstractDrawable) Play.field(ui.getCommonConfirmView(), "_rightButton"));
		assertEquals(15, play.user().getDinosaurCount(13));
		assertEquals(crystal - 2, play.user().getCrystal());
		assertFalse(play.user().needResurge());
		assertEquals(15, play.saved().getUserData().getDinosaurCount(13));
	}
}
