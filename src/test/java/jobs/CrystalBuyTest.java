/*
 * Drives one session from the finished guide through the crystal market. A tap on resource item 0
 * opens the market, and a tap on its first pack shows the no-billing dialog, whose negative button
 * starts the help link. Purchases are then reported straight to BillingService.reportPurchase,
 * with no tap in the UI. The crystal count read first is the base for every later check, so the
 * dialog path must leave it unchanged before order-1 adds its 50.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.mobilehkcn.billingtest.impl.Consts;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The crystal counter opens the crystal market; a pack tapped without billing says so
 * and adds nothing, and a purchase the market reports adds the pack's crystals once per order.
 */
@RunWith(RobolectricTestRunner.class)
public class CrystalBuyTest {

	@Test
	public void buyCrystalsCreditsEachOrderOnce() {
		Play play = Play.afterGuide();
		int crystal = play.user().getCrystal();
		play.tap(((AbstractDrawable[]) Play.field(play.ui().getMenu(), "_resourceViewItems"))[0]);
		// Twenty frames let the market finish opening before its visibility is checked.
		play.frames(20);
		assertTrue(UIController.isVisible(play.ui().getMoshiMarketView()));

		// No billing on this device: a dialog says so, and no crystals come.
		play.tap(((AbstractDrawable[]) Play.field(play.ui().getMoshiMarketView(), "_item_buttons"))[0]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(play.device.activity().getString(R.string.billing_not_supported_title),
				shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		play.frames(1);
		// After the negative click and one frame, the activity's next started intent must carry
		// the help_url string as its data.
		Intent help = shadowOf(play.device.activity()).getNextStartedActivity();
		assertEquals(play.device.activity().getString(R.string.help_url), help.getDataString());
		assertEquals(crystal, play.user().getCrystal());

		BillingService.reportPurchase(new VerifiedPurchase(Consts.PurchaseState.PURCHASED, "order-1", "dino1"));
		assertEquals(crystal + 50, play.user().getCrystal());
		// Order-1 reported again adds nothing, so the total stays at base + 50. A CANCELED order-2
		// for another pack adds nothing either.
		BillingService.reportPurchase(new VerifiedPurchase(Consts.PurchaseState.PURCHASED, "order-1", "dino1"));
		assertEquals(crystal + 50, play.user().getCrystal());
		BillingService.reportPurchase(new VerifiedPurchase(Consts.PurchaseState.CANCELED, "order-2", "dino3"));
		assertEquals(crystal + 50, play.user().getCrystal());
		// The saved archive holds the same base + 50, not only the live player.
		assertEquals(crystal + 50, play.saved().getUserData().getCrystal());
	}
}
