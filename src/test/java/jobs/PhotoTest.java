/*
 * Drives the menu box's Photo through openPhotoDialog three times: closed with Back, saved with
 * the left button, shared with the right. The picture lands in "melverio/dinosaur" under external
 * storage and is checked by file name and non-zero size. The share is checked through
 * Robolectric's record of started activities, which must hold a chooser wrapping a send of
 * share.png.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.CommonConfirmView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The menu box's Photo takes a picture of the city, saved to the sd card for the
 * gallery, or shared.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void photoIsSavedAndShared() {
		Play play = Play.afterGuide();
		File folder = new File(Environment.getExternalStorageDirectory(), "melverio/dinosaur");
		CommonConfirmView dialog = openPhotoDialog(play);

		// Back on the photo dialog closes it without a picture.
		play.device.back();
		play.frames(30);
		assertFalse(UIController.isVisible(dialog));
		// The folder not existing proves Back saved nothing.
		assertFalse(folder.exists());

		openPhotoDialog(play);
		play.tap((AbstractDrawable) Play.field(dialog, "_leftButton"));
		// Waiting until the dialog closes gives the save its frames before the folder is listed.
		play.until(() -> !UIController.isVisible(dialog));
		// The filter matches saved pictures named dinosaur_ … .png; after one save there is
		// exactly one.
		File[] saved = folder.listFiles((dir, name) -> name.startsWith("dinosaur_") && name.endsWith(".png"));
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);

		openPhotoDialog(play);
		play.tap((AbstractDrawable) Play.field(dialog, "_rightButton"));
		File shared = new File(folder, "share.png");
		// peekNextStartedActivity looks without consuming, so getNextStartedActivity below still
		// returns the chooser.
		play.until(() -> shadowOf(play.device.activity()).peekNextStartedActivity() != null);
		assertTrue(shared.length() > 0);
		Intent chooser = shadowOf(play.device.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The send's stream is the file URI of share.png, and its text extra is set.
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Opens the menu box with its arrow and taps Photo once the box is out.
	 */
	private static CommonConfirmView openPhotoDialog(Play play) {
		AbstractDrawable[] items = (AbstractDrawable[]) Play.field(play.ui().getMenu(), "_mainMenuItems");
		// Item 5 is the box's arrow; 30 frames let the box slide out before item 3, Photo, is
		// tapped.
		play.tap(items[5]);
		play.frames(30);
		play.tap(items[3]);
		play.frames(30);
		CommonConfirmView dialog = play.ui().getCommonConfirmView();
		assertTrue(UIController.isVisible(dialog));
		// The view type tells the take-photo dialog apart from other uses of the common confirm
		// view.
		assertEquals(CommonConfirmView.DIALOG_TYPE_TAKE_PHOTO, Play.field(dialog, "_viewType"));
		return dialog;
	}
}
