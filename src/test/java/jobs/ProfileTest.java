/*
 * Opens the profile from the menu's user info item and drives its rename and avatar buttons. The
 * rename dialog is an Android InputNameDialog, found with Robolectric's ShadowDialog and clicked
 * through its views rather than through Play's taps. The avatar picker is a game view tapped as
 * usual. Both changes are checked in the live account and in the saved archive.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.DialogContainer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.InputNameDialog;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UserInfoView;
import com.melverio.game.drawable.AbstractDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile's rename (the name dialog) and avatar change.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void renameAndChangeAvatar() {
		Play play = Play.afterGuide();
		play.tap((AbstractDrawable) Play.field(play.ui().getMenu(), "_userInfoMenuItem"));
		play.frames(20);
		UserInfoView.Profile profile = play.ui().getUserInfoView().getProfile();
		String oldName = play.data().getUserAccount().getUserName();

		// OK with no name typed keeps the old name.
		play.tap((AbstractDrawable) Play.field(profile, "_renameButton"));
		// getLatestDialog returns the dialog the rename button has just shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof InputNameDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.ok).performClick();
		// A few frames pass after the click, so the game has handled the OK before the name is
		// checked.
		play.frames(3);
		assertFalse(dialog.isShowing());
		assertEquals(oldName, play.data().getUserAccount().getUserName());

		play.tap((AbstractDrawable) Play.field(profile, "_renameButton"));
		Dialog rename = ShadowDialog.getLatestDialog();
		// Each rename opens a new dialog rather than reusing the closed one.
		assertNotEquals(dialog, rename);
		((EditText) rename.findViewById(R.id.username_edit)).setText("Rex");
		rename.findViewById(R.id.ok).performClick();
		play.frames(3);
		assertFalse(rename.isShowing());
		assertEquals("Rex", play.data().getUserAccount().getUserName());

		play.tap((AbstractDrawable) Play.field(profile, "_changeButton"));
		play.frames(20);
		DialogContainer avatars = (DialogContainer) Play.field(play.ui(), "_changeAvatarView");
		assertTrue(UIController.isVisible(avatars));
		play.tap(((AbstractDrawable[]) Play.field(avatars, "_avatars"))[2]);
		play.tap((AbstractDrawable) Play.field(avatars, "_ok_button"));
		// Avatar index 2 gives photo id 3, one more than the index.
		assertEquals(3, play.data().getUserAccount().getPhotoId());

		// saved() waits for the autosave, so both changes must reach the save file, not only
		// memory.
		Archive saved = play.saved();
		assertEquals("Rex", saved.getUserAccount().getUserName());
		assertEquals(3, saved.getUserAccount().getPhotoId());
	}
}
