/*
 * Lets the player pick one of four avatars and saves the choice to the user account. The
 * constructor builds and lays out all frames once. setData reads the stored photo id and moves the
 * highlight frame onto that avatar, and each avatar tap moves it again. Avatar buttons use ids 0
 * to 3 while photo ids start at 1, so the code adds or subtracts one between them. OK writes the
 * choice and hides the dialog; close hides it without writing.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class ChangeAvatarView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * Negative ids keep the OK and close buttons apart from the avatar ids 0 to 3.
	 */
	private final int OK_BUTTON = -2;
	private final int CLOSE_BUTTON = -1;

	private ColorFrame _blackBg;
	private PartialFrame _bg;

	private Frame _border_left;
	private Frame _border_right;
	private Frame _border_bottom;
	private Frame _border_top;
	private Frame _selected;

	private PlainText _title;
	private PlainText _des;
	private PlainText _ok;

	private Button _ok_button;
	private Button _close;

	private Button[] _avatars;

	private UITouchChecker _checker;

	/**
	 * Photo id of the highlighted avatar, counted from 1.
	 */
	private int selected_index = 0;

	public ChangeAvatarView(AbstractContext context, UIController controller) {
		super(context, controller);
		_context = context;
		_uiController = controller;

		// Translucent backdrop covering the whole screen; the panel is centred on it.
		_blackBg = new ColorFrame(_context.getWidth(), _context.getHeight(), 0xA6000000);

		_bg = new PartialFrame(_context.getGLTexture(917510));
		_bg.resizeRect(0, 0, 591, 330);

		_border_left = new Frame(_context.getGLTexture(2097154));
		_border_right = new Frame(_context.getGLTexture(2097155));
		_border_bottom = new Frame(_context.getGLTexture(917506));
		_border_top = new Frame(_context.getGLTexture(917509));

		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 35, 0xFF5A3D13));
		_title.setText(GlobalSession.getApplicationContext().getString(R.string.avatar));

		_des = _context.getTextPool().getPlainText(
				new FontStyle("arial", 16, 0xFF5A3D13));
		_des.setText(GlobalSession.getApplicationContext().getString(R.string.avatar_des));

		_ok = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 20, 0xFFFFFFFF));
		_ok.setText(GlobalSession.getApplicationContext().getString(R.string.ok));

		_ok_button = _uiController.getButton01(OK_BUTTON);

		_close = Button.createButton(_context.getGLTexture(2162697), CLOSE_BUTTON);

		_avatars = new Button[4];

		// avatar textures are consecutive, the button id is the avatar index
		for (int i = 0; i < _avatars.length; i++) {
			// Avatar i uses the texture id 2883584 + i, and its button id is i.
			_avatars[i] = Button.createButton(_context.getGLTexture(2883584 + i), i);
		}

		// All six buttons share one checker, which reports their clicks to buttonClick.
		_checker = new UITouchChecker(new AbstractButton[] { _avatars[0], _avatars[1], _avatars[2], _avatars[3], _close, _ok_button}, this);

		// Highlight frame, moved onto the chosen avatar by setData and buttonClick.
		_selected = new Frame(_context.getGLTexture(2883588));

		_isFullScreen = false;
		_isNeedAnimation = false;

		addChildItems();
		layout();
	}

	private void addChildItems() {
		clear();
		
		addChild(_blackBg);
		addChild(_bg);
		
		addChild(_title);
		addChild(_des);
		

		addChild(_border_left);
		addChild(_border_right);

		addChild(_border_bottom);
		addChild(_border_top);
		
		
		addChild(_ok_button);
		addChild(_ok);
		
		addChild(_close);
		for (int i = 0; i < _avatars.length; i++) {
			addChild(_avatars[i]);
		}
		
		
		addChild(_selected);
	}

	private void layout() {
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _blackBg, 0.5f, 0.5f);
		LayoutUtil.layout(_title, 0.5f, 1f, _bg, 0.5f, 1f, 0f, -15f);
		
		LayoutUtil.layout(_close, 1, 1, _bg, 1, 1, -10, -5);

		LayoutUtil.layout(_ok_button, 0.5f, 0.0f, _bg, 0.5f, 0.0f, 0f, 25);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.5f, 0.5f);
		
		LayoutUtil.layout(_des, 0.5f, 0f, _ok_button, 0.5f, 1f, 0, 10);

		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f);
		// The side borders hang from the top border's corners, pulled 1 inward.
		LayoutUtil.layout(_border_left, 0, 1f, _border_top, 0f, 1f, 1f, 0f);
		LayoutUtil.layout(_border_right, 1f, 1f, _border_top, 1f, 1f, -1f, 0f);

		// Avatars sit in a row offset 124 vertically from the panel's 0,0 anchor, each one its
		// width plus 10 further along. With a 100-wide button, the one at i = 2 starts at 25 + 2 *
		// 110 = 245.
		for (int i = 0; i < _avatars.length; i++) {
			LayoutUtil.layout(_avatars[i], 0, 0, _bg, 0, 0, 25f + i
					* (_avatars[i].getWidth() + 10), 124);
		}

	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(44);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent evt) {

		// Converts the point to local coordinates before hit-testing and always returns true, so
		// the dialog takes every touch.
		float localx = toLocalX(x);
		float localy = toLocalY(y);

		_checker.onTouch(localx, localy, evt);

		return true;
	}

	/**
	 * Call this before showing the dialog. It reads the saved photo id, treats 0 as the first
	 * avatar, and centres the highlight on that avatar. A photo id above 4 would index past the
	 * four buttons.
	 */
	public void setData() {
		selected_index = ClientDataManager.getInstance().getUserAccount().getPhotoId();

		if (selected_index == 0) {
			selected_index = 1;
		}

		LayoutUtil.layout(_selected, 0.5f, 0.5f,
				_avatars[selected_index - 1], 0.5f, 0.5f);

	}

	@Override
	public void buttonClick(AbstractButton b) {
		switch (b.getId()) {
		case OK_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			hide();
			// Saves the highlighted choice; the close button skips this line and leaves the
			// account unchanged.
			ClientDataManager.getInstance().getUserAccount().setPhotoId(selected_index);
			break;
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		default:
			// Any other id is an avatar index. The highlight moves only when a different avatar is
			// tapped; for example, tapping id 2 sets selected_index to 3 and centres the highlight
			// on _avatars[2].
			if (selected_index != b.getId() + 1) {
				selected_index = b.getId() + 1;
	
				LayoutUtil.layout(_selected, 0.5f, 0.5f,
						_avatars[selected_index - 1], 0.5f, 0.5f);
			}

			break;
		}
	}
}
