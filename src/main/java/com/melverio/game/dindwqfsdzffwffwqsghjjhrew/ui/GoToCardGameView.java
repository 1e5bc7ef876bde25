/*
 * Shows a modal invitation to the card game: a title, a wrapped description and tip beside an
 * icon, a label on a name bar, and accept, later and close buttons. The constructor builds and
 * lays out everything at once, and nothing in the dialog changes afterwards. Touches go through a
 * checker over the three buttons to buttonClick. Accept asks the controller for view 64 and then
 * hides the dialog; later and close only hide it, each with its own sound.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class GoToCardGameView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * Button ids passed back to buttonClick. They are final ints with constant initializers, so
	 * they can be used as switch case labels.
	 */
	private final int OK_BUTTON = -1;
	private final int CLOSE_BUTTON = -2;
	private final int CANCEL_BUTTON = -3;
	
	private Frame _border_top;
	private Frame _border_bottom;
	private Frame _border_left;
	private Frame _border_right;

	private Frame _bg;
	private Frame _nameBg;
	private Frame _icon;
	private PlainText _name;
	private PlainText _tip;
	
	private PlainText _title;
	private PlainText _des;
	private PlainText _accept;
	private PlainText _later;
	private Button _ok_button;
	private Button _cancel_button;
	private Button _close;
	private UITouchChecker _checker;
	
	public GoToCardGameView(AbstractContext context,
			UIController uiController) {
		// This super constructor takes only the background texture, so the context and UI
		// controller are assigned here before any texture lookup that uses them.
		super( context.getGLTexture(917510) );
		_context = context;
		_uiController = uiController;
		
		_border_top = new Frame(_context.getGLTexture(917509));
		_border_bottom = new Frame(_context.getGLTexture(917506));
		_border_left = new Frame(_context.getGLTexture(917507));
		_border_right = new Frame(_context.getGLTexture(917508));
		
		_bg = new Frame(_context.getGLTexture(917510));
		_icon = new Frame(_context.getGLTexture(1310725));
		_nameBg = new Frame(_context.getGLTexture(720899));
		TextPool textPool = _context.getTextPool();
		
		// Text drawn with this preference wraps at a width of 280; the description gets its own
		// preference with the same width.
		DrawPrefference prefference = new DrawPrefference();
		prefference.setLineWrap(true);
		prefference.setWrapedWidth(280);
		
		_tip = textPool.getPlainText(new FontStyle("arial", 17, true, 0xff206001),prefference);
		_tip.setAline(0.0f, 1.0f);
		_tip.setText(GlobalSession.getApplicationContext().getString(R.string.card_game_tip));
		
		_name = textPool.getPlainText(
				new FontStyle("arial", 20, true, 0xFFFFFFFF));
		_name.setAline(0.0f, 0.5f);
		Context context_ = GlobalSession.getApplicationContext();
		_name.setText(context_.getString(R.string.to_win_crystal));
		
		_title = textPool.getPlainText(
				new FontStyle("arlrdbd", 35, true, 0xff5a3d13));
		_title.setText(context_.getString(R.string.go_to_card_game));
		_title.setAline(0.5f, 1.0f);
		
		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(280);
		
		_des = textPool.getPlainText(
				new FontStyle("arial", 22, true, 0xff5a3d13),pre);
		_des.setAline(0f, 1.0f);
		_des.setText(GlobalSession.getApplicationContext().getString(R.string.card_game_des));
		
		_accept = textPool.getPlainText(
				new FontStyle("arlrdbd", 20, true,0xFFFFFFFF));
		_accept.setText(context_.getString(R.string.accept));
		
		_later = textPool.getPlainText(
				new FontStyle("arlrdbd", 20, true,0xFFFFFFFF));
		_later.setText(context_.getString(R.string.later));
		
		// Both buttons come from the same factory and differ only by id; the accept and later
		// labels are laid over them separately.
		_ok_button = _uiController.getButton01(OK_BUTTON);
		
		_cancel_button = _uiController.getButton01(CANCEL_BUTTON);
		
		_close = Button.createButton(_context.getGLTexture(2162697), CLOSE_BUTTON);
		
		// Only these three buttons respond to touches.
		_checker = new UITouchChecker(
				new AbstractButton[] {_cancel_button, _ok_button,_close }, this);
		
		_isFullScreen = false;

		_isNeedAnimation = true;
		
		addChildItems();
		layout();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(11);
		_context.unloadComponent(20);
		_context.unloadComponent(14);
		_context.unloadComponent(33);
	}



	/**
	 * clear() runs first so a second call does not add the children twice.
	 */
	private void addChildItems() {
		clear();
		
		addChild(_bg);
		addChild(_title);
		addChild(_des);
		
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_ok_button);
		addChild(_accept);
		addChild(_cancel_button);
		addChild(_later);
		addChild(_close);
		addChild(_icon);
		addChild(_nameBg);
		addChild(_name);
		addChild(_tip);
	}

	/**
	 * Most items are placed relative to earlier ones, so the order matters. The name bar sits 300
	 * above the panel's bottom at 6% of its width, and the name and the icon hang off the bar. The
	 * description's top left is 15 right of the icon's top right and 15 lower, and the tip is 20
	 * below the description.
	 */
	private void layout() {
		LayoutUtil.layout(_title, 0.5f, 1.f, _bg, 0.5f, 1f, 0, -15);
		
		LayoutUtil.layout(_close, 1.0f, 1.0f, _bg, 1.0f,1.0f,-10,-5);
		
		// Accept is centred at 70% and later at 30% of the panel width, both 30 above the panel's
		// bottom edge.
		LayoutUtil.layout(_ok_button, 0.5f, 0f, _bg, 0.7f, 0f, 0, 30);
		LayoutUtil.layout(_cancel_button, 0.5f, 0f, _bg, 0.3f, 0f, 0, 30);
		
		LayoutUtil.layout(_later, 0.5f, 0.5f, _cancel_button, 0.5f, 0.5f);
		
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f);
		
		// The side borders hang from the top border's corners, so the top border must be placed
		// first.
		LayoutUtil.layout(_border_left, 0f, 1f, _border_top,
				0f, 1f, 1f, 0f);
		LayoutUtil.layout(_border_right, 1f, 1f, _border_top,
				1f, 1f, -1f, 0f);
		
		LayoutUtil.layout(_nameBg, 0.0f, 0.5f, _bg, 0.06f, 0.0f,0f, 300f);
		LayoutUtil.layout(_name, 0.0f, 0.5f,_nameBg, 0.0f, 0.5f, 10f, 0.0f);
		
		LayoutUtil.layout(_icon, 0.0f, 1.0f,_nameBg, 0.0f, 0.f, 15f ,-10f);
		
		LayoutUtil.layout(_des, 0.0f, 1f,_icon, 1.0f, 1.0f, 15f ,-15f);
	
		LayoutUtil.layout(_tip, 0.0f, 1f,_des, 0.0f, 0f, 0.0f ,-20f);
		
		LayoutUtil.layout(_accept, 0.5f, 0.5f, _ok_button, 0.5f, 0.5f);
	}

	/**
	 * Converts to local coordinates for the checker and always returns true, whatever was hit.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);
		_checker.onTouch(x, y, event);
		return true;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case OK_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			// Requests view 64 from the controller with no argument, then hides this dialog.
			_uiController.showView(64, null);
			hide();
			break;
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		case CANCEL_BUTTON:
			GameActivity.playSound(Sounds.Btn_Cancel);
			hide();
			break;
		}
		
	}

}
