/*
 * Builds a modal dialog that announces a completed daily task and lets the player collect its
 * reward. The constructor creates every frame and text once and adds them in draw order. setData
 * fills the description, amount and icon from a DailyTask and then runs layout. It must be called
 * before the dialog is shown or touched, because the OK button and the back key both call
 * receiveReward on the stored task. Touches go to a UITouchChecker in local coordinates, and the
 * checker calls buttonClick.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTask;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

/**
 * daily task reward dialog！
 */
public class DailyTaskRewardView extends DialogContainer implements
		TouchChecker.ClickListener {

	// IDs
	private int OK_BUTTON = -1;

	// UI elements
	private ColorFrame _black_bg;

	private PartialFrame _bg;
	private Frame _divider, _border_left, _border_bottom, _border_right,
			_border_top, _title;
	private PlainText _rewardDes, _ok;

	private Button _okButton;

	private UITouchChecker _checker;
	private DailyTask _task;
	/**
	 * Reward box sized to the item texture, holding a background frame, the reward icon centred on
	 * it and the amount text hanging below it.
	 */
	DialogContainer reward_1;
	private PlainText _rewardNum_1;
	private Frame reward_1_bg;
	private Frame _rewardPic_1;

	private Texture _item_t;

	public DailyTaskRewardView(AbstractContext context,
			UIController uiController) {
		super(context, uiController);

		_priority = 1;

		_context = context;
		_uiController = uiController;

		_black_bg = new ColorFrame(_width, _height, 0x78000000);

		_isFullScreen = false;

		_item_t = _context.getGLTexture(2818050);

		_divider = new Frame(_context
				.getGLTexture(720904));
		_bg = new PartialFrame(_context.getGLTexture(720898));
		// Keeps the background 315 units high whatever the texture height; the borders, title and
		// button all hang off this rectangle in layout.
		_bg.resizeRect(0, 0, _bg.getWidth(), 315);

		_border_left = new Frame(_context
				.getGLTexture(2818048));
		_border_bottom = new Frame(_context
				.getGLTexture(720900));
		_border_right = new Frame(_context
				.getGLTexture(2818049));
		_border_top = new Frame(_context
				.getGLTexture(720903));
		_title = new Frame(_context.getGLTexture(655361));

		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		// The description wraps at 480 units and is centred, so a long task title breaks into
		// several centred lines.
		pre.setWrapedWidth(480);
		pre.setAline(0.5f);
		_rewardDes = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, false, 0xff856202), pre);
		_rewardDes.setAline(.5f, .5f);

		_ok = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, true, 0xffffffff));
		_ok.setAline(.5f, .5f);
		_ok.setText(GlobalSession.getApplicationContext().getString(
				R.string.arena_receive));

		_okButton = _uiController.getButton02(OK_BUTTON, 150, 53);

		// The checker knows only the OK button and reports clicks on it back to this view's
		// buttonClick.
		_checker = new UITouchChecker(_okButton, this);

		_rewardPic_1 = new Frame(_context
				.getGLTexture(1572865));
		_rewardPic_1.setAline(0.5f, 0.5f);
		_rewardPic_1.setScale(1.2f);

		reward_1 = new DialogContainer(_item_t);
		reward_1_bg = new Frame(_item_t);
		reward_1.addChild(reward_1_bg);
		reward_1.addChildRel(_rewardPic_1, 0.5f, 0.5f, 0.5f, 0.5f);

		_rewardNum_1 = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, true, 0xFF5B4A1C));
		_rewardNum_1.setAline(0.5f, 1.0f);
		// Anchors the top centre of the amount text 5 units below the bottom centre of the reward
		// box.
		reward_1.addChildRel(_rewardNum_1, 0.5f, 1.0f, 0.5f, 0.0f, 0, -5);

		_isFullScreen = false;

		addChildItems();

	}

	/**
	 * add all launched Children
	 */
	private void addChildItems() {
		// Children are drawn in the order they are added, so the OK label is added after its
		// button to stay on top of it.
		clear();
		addChild(_black_bg);
		addChild(_bg);
		addChild(_divider);

		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_title);

		addChild(reward_1);
		addChild(_rewardDes);

		addChild(_okButton);
		addChild(_ok);

	}

	/**
	 * layout elements
	 */
	private void layout() {
		// Positions form a chain. The background is centred on the full-screen backdrop, the
		// borders and title hang off its edges, and the button, divider and reward box stack from
		// its bottom with gaps of 18, 10 and 30 units. Moving one anchor moves everything stacked
		// on it.
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f);
		LayoutUtil.layout(_rewardDes, 0.5f, 0, _bg, 0.5f, 0.75f);
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1.0f, 0, 2);
		// The side borders sit just outside the ends of the bottom border and overlap it by one
		// unit each.
		LayoutUtil.layout(_border_left, 1.0f, 0, _border_bottom, 0, 0, 1, 0);
		LayoutUtil.layout(_border_right, 0, 0, _border_bottom, 1.0f, 0, -1, 0);
		LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 1.0f, 0, 10);

		LayoutUtil.layout(_okButton, 0.5f, 0, _bg, 0.5f, 0f, 0, 18);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f, 0.5f);
		LayoutUtil.layout(_divider, 0.5f, 0, _okButton, 0.5f, 1.0f, 0, 10);
		LayoutUtil.layout(reward_1, 0.5f, 0, _divider, 0.5f, 1.0f, 0, 30);
		LayoutUtil.layout(_rewardPic_1, 0.5f, 0.5f, reward_1_bg, 0.5f, 0.5f);
	}

	/**
	 * Releases context components 43, 11 and 10 by id; loadComponent loads nothing.
	 */
	public void unloadComponent() {

		_context.unloadComponent(43);
		_context.unloadComponent(11);
		_context.unloadComponent(10);
	}

	public void loadComponent() {

	}

	/**
	 * set data for the dialog according to the daily Task
	 * 
	 * @param data
	 */
	public void setData(DailyTask data) {

		// The task is kept for the receiveReward calls in buttonClick and OnKeyUp. The text is set
		// before layout() because the positions depend on the new text sizes.
		_task = data;
		_rewardDes.setText(GlobalSession.getApplicationContext().getString(
				R.string.daily_goal_complete, _task.getDailyTaskTitleText()));

		_rewardNum_1.setText(GlobalSession.getApplicationContext().getString(
				R.string.plus_number, _task.getRewardAmount()));

		setRewardIcon(_task.getDailyTaskConfigItem().rewardType);
		layout();

	}

	/**
	 * according to different reward type get different icons
	 */
	private void setRewardIcon(int type) {

		// Types 1 to 4 each swap in their own icon texture. Any other type keeps the icon from the
		// previous call, or the constructor's texture on the first call.
		switch (type) {
		case 1:
			_rewardPic_1
					.resetTexture(getGLTexture(2293836));

			break;
		case 2:
			_rewardPic_1.resetTexture(getGLTexture(2293818));

			break;
		case 3:
			_rewardPic_1.resetTexture(getGLTexture(2293826));

			break;
		case 4:
			_rewardPic_1
					.resetTexture(getGLTexture(1572865));

			break;
		default:
			break;

		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localX = this.toLocalX(x);
		float localY = this.toLocalY(y);
		_checker.onTouch(localX, localY, event);
		// Returns true even when the touch misses the button, so every touch is reported as
		// handled.
		return true;
	}

	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back collects the reward and closes the dialog like OK does, but it never opens view
			// 31 for reward type 4.
			_task.receiveReward();
			this.hide();
			break;
		}
		return true;
	}

	/**
	 * Button click callback function
	 * 
	 * @param button
	 */
	@Override
	public void buttonClick(AbstractButton button) {

		if (button.getId() == OK_BUTTON) {
			_task.receiveReward();
			hide();
			// Only reward type 4 also opens view 31, after the dialog has been hidden.
			if (_task.getDailyTaskConfigItem().rewardType == 4) {
				_uiController.showView(31, null);
			}
		}
	}

}
