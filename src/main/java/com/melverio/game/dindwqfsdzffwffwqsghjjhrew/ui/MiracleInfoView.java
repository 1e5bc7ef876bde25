/*
 * Shows a 325x386 dialog describing a single facility: its title, name, level, image, a bonus
 * description, an upgrade button, a close button and, for one function type, a progress bar with
 * its remaining time. The constructor creates the widgets and adds them in a fixed order.
 * setData() fills them from a Facility, choosing the image and description text by the facility's
 * functionType, and then positions everything through layout(). Touches are converted to local
 * coordinates and sent through a UITouchChecker to buttonClick(). update() refreshes the progress
 * once per second and relies on setData() having set _miracle first.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.Utils;
import com.melverio.game.widget.ProgressBar;
import com.melverio.game.widget.TouchChecker;

public class MiracleInfoView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * These ids are given to the two buttons and are the cases switched on in buttonClick().
	 */
	private final int UPGRADE_BUTTON = 1;
	private final int CLOSE_BUTTON = 0;

	private Frame _bg;
	private Frame _border_left;
	private Frame _border_bottom;
	private Frame _border_right;
	private Frame _border_top;

	private Frame _miracle_img;
	private Button _upgradeButton;

	private PlainText _miracleName;
	private PlainText _miracleText;
	private PlainText _finish;
	private PlainText _remainTime;
	private PlainText _level;
	private PlainText _upgrade;
	private PlainText _profits;
	private Button _closeButton;

	private ProgressBar _progressbar;
	private Facility _miracle;

	private int _nestConfigID;
	private UITouchChecker _checker1;

	public MiracleInfoView(AbstractContext context, UIController uiController) {
		// The dialog has a fixed size, and the background below is scaled on each axis to fill it;
		// a 100-wide background texture gets an x scale of 3.25.
		super(325, 386);
		_context = context;
		_uiController = uiController;

		_bg = new Frame(_context.getGLTexture(2031616));
		_bg.setScale(_width / _bg.getWidth(), _height / _bg.getHeight());
		_border_left = new Frame(_context.getGLTexture(2359297));
		_border_bottom = new Frame(_context.getGLTexture(2359296));
		_border_right = new Frame(_context.getGLTexture(2359298));
		_border_top = new Frame(_context.getGLTexture(2359299));
		_miracle_img = new Frame(_context.getGLTexture(2359300));
		// Anchored at bottom centre, so layout() can place the image above the progress bar or in
		// its place.
		_miracle_img.setAline(0.5f, 0);
		_upgradeButton = _uiController.getButton01(UPGRADE_BUTTON);
		_miracleName = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, true, 1.0f, false, 0xFF5A3C11));
		_miracleText = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 28, true, 1.0f, false, 0xFF2E2401));

		_miracleText.setText(GlobalSession.getApplicationContext().getString(R.string.miracle));

		_finish = _context.getTextPool().getPlainText(new FontStyle("arial", 16, false, 1.0f, false, 0xFF2E2401));
		_finish.setText(GlobalSession.getApplicationContext().getString(R.string.finish));
		_remainTime = _context.getTextPool().getPlainText(new FontStyle("arial", 16, true, 1.0f, false, 0xFF2E2401));
		_level = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, true, 1.0f, false, 0xFF5A3C11));

		_upgrade = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 22, false, 1.0f, false, 0xFFFFFFFF));

		// The description is centred and wraps at 260, which fits inside the 325-wide dialog.
		DrawPrefference prefference = new DrawPrefference();
		prefference.setAline(0.5f);
		prefference.setLineWrap(true);
		prefference.setWrapedWidth(260);
		_profits = _context.getTextPool().getPlainText(new FontStyle("arial", 16, false, 1.0f, false, 0xFF733F01), prefference);

		_upgrade.setAline(0.5f, 0.5f);
		_upgrade.setText(GlobalSession.getApplicationContext().getString(R.string.upgrade));
		_remainTime.setAline(1.0f, 0);
		_closeButton = Button.createButton(_context.getGLTexture(2162697), CLOSE_BUTTON);
		_progressbar = new ProgressBar(_context.getGLTexture(2359306), _context.getGLTexture(2359307), 0,
				_context.getGLTexture(2359307)._width);
		// Both buttons report clicks back to this view's buttonClick().
		_checker1 = new UITouchChecker(new Button[] { _upgradeButton, _closeButton }, this);
		_isNeedAnimation = true;

		_isFullScreen = false;

		_miracleName.setAline(0.5f, 1);
		_miracleText.setAline(0.5f, 1);

		addChildItems();
	}

	private void layout() {
		// Each call positions one widget relative to another that has already been placed: borders
		// relative to the background, titles going down from the top, the button and progress bar
		// going up from the bottom. The order of these calls therefore matters.
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
		LayoutUtil.layout(_border_left, 1, 0, _border_bottom, 0, 0, 1, 0);
		LayoutUtil.layout(_border_right, 0, 0, _border_bottom, 1, 0, -1, 0);
		LayoutUtil.layout(_miracleText, 0.5f, 1, _bg, 0.5f, 1, 0, -15);
		LayoutUtil.layout(_miracleName, 0.5f, 1, _miracleText, 0.5f, 0, 0, -5);
		LayoutUtil.layout(_profits, 0.5f, 1, _miracleName, 0.5f, 0, 0, -5);

		LayoutUtil.layout(_upgradeButton, 0.5f, 0, _bg, 0.5f, 0, 0, 18);
		LayoutUtil.layout(_progressbar, 0.5f, 0, _upgradeButton, 0.5f, 1, 0, 13);
		// When the progress bar is hidden, the image drops to take its place (offset -15 from the
		// bar's bottom); otherwise it sits 8 above the bar's top.
		if (!_progressbar._visiable) {
			LayoutUtil.layout(_miracle_img, 0.5f, 0, _progressbar, 0.5f, 0, 0, -15);
		} else {
			LayoutUtil.layout(_miracle_img, 0.5f, 0, _progressbar, 0.5f, 1, 0, 8);
		}

		LayoutUtil.layout(_level, 1, 1, _miracle_img, 1, 1);
		LayoutUtil.layout(_upgrade, 0.5f, 0.5f, _upgradeButton, 0.5f, 0.5f);
		LayoutUtil.layout(_finish, 0, 0, _progressbar, 0, 1, 0, 2);
		LayoutUtil.layout(_remainTime, 1, 0, _progressbar, 1, 1, 0, 2);
		LayoutUtil.layout(_closeButton, 1, 1, _bg, 1, 1, -10, -10);
	}

	private void addChildItems() {
		clear();
		addChild(_bg);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_miracle_img);
		addChild(_remainTime);
		addChild(_miracleText);
		addChild(_miracleName);
		addChild(_level);
		addChild(_upgradeButton);
		addChild(_finish);
		addChild(_progressbar);
		addChild(_upgrade);
		addChild(_profits);
		addChild(_closeButton);
	}

	@Override
	public void loadComponent() {

	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(36);
		_context.unloadComponent(31);
		_context.unloadComponent(33);
	}

	public void setData(Facility nest) {
		this._miracle = nest;

		_nestConfigID = _miracle.getConfigId();

		_progressbar.setPercent(_miracle.getPastTimeRate());
		_remainTime.setText(Utils.getTime(_miracle.getRemainTime()));

		// The progress widgets are hidden by default; only the functionType 13 branch shows them
		// again.
		_progressbar._visiable = false;
		_finish._visiable = false;
		_remainTime._visiable = false;

		_miracleName.setText(ConfigManager.getInstance().getFacilityNameConfig().getText(_nestConfigID));

		_level.setText(GlobalSession.getApplicationContext().getString(R.string.level_for_short, _miracle.getLevel()));

		// resign() on the text pool follows the name and level text changes.
		_context.getTextPool().resign();
		int imgId = 0;
		FacilityOutputConfig.FacilityOutputConfigItem config = _miracle.getOutputConfigItem();
		// functionType selects both the image and the description. If no branch matches, imgId
		// stays 0 and the shift below is still applied.
		if (_miracle.getConfigItem().functionType == 15) {
			imgId = TextureIDUtil.getFacilityTextureID(15, _miracle.getConfigItem().imageId);
			// outputCount is read in tenths of a percent above 1000: an outputCount of 1150 gives
			// (1150 - 1000) / 10 = 15.0, formatted here to one decimal place.
			_profits.setText(GlobalSession.getApplicationContext().getString(R.string.miracle_increase_exp, String.format("%.1f", (config.outputCount - 1000f) / 10f)));
		} else if (_miracle.getConfigItem().functionType == 14) {
			imgId = TextureIDUtil.getFacilityTextureID(14, _miracle.getConfigItem().imageId);
			// Passes the float itself rather than a preformatted string, so the resource string's
			// format decides how it is printed.
			_profits.setText(GlobalSession.getApplicationContext().getString(R.string.miracle_increase_res, (config.outputCount - 1000f) / 10f));
		} else if (_miracle.getConfigItem().functionType == 13) {
			imgId = TextureIDUtil.getFacilityTextureID(13, _miracle.getConfigItem().imageId);
			_profits.setText(GlobalSession.getApplicationContext().getString(R.string.miracle_produce_crystal, String.valueOf(config.outputCount), Utils.getTime(config.duration)));
			_progressbar._visiable = true;
			_finish._visiable = true;
			_remainTime._visiable = true;

		} else if (_miracle.getConfigItem().functionType == 16) {
			imgId = TextureIDUtil.getFacilityTextureID(16, _miracle.getConfigItem().imageId);
			// Reductions count down from 1000: an outputCount of 850 gives (1000 - 850) / 10 =
			// 15.0.
			_profits.setText(GlobalSession.getApplicationContext().getString(R.string.miracle_reduce_res_cost, String.format("%.1f", (1000f - config.outputCount) / 10f)));
		} else if (_miracle.getConfigItem().functionType == 11) {
			imgId = TextureIDUtil.getFacilityTextureID(11, _miracle.getConfigItem().imageId);
			_profits.setText(GlobalSession.getApplicationContext().getString(R.string.miracle_reduce_arena_loss, (1000f - config.outputCount) / 10f));
		}
		// Shift the facility texture id into the range of the detail images.
		imgId = imgId - 0x40006 + 2359300;
		_miracle_img.resetTexture(_context.getGLTexture(imgId));

		// The upgrade button is disabled when there is no next-level construct config;
		// buttonClick() checks the same condition before acting.
		if (_miracle == null || _miracle.getNextLevelConstructConfigItem() == null)
			_upgradeButton.setDisable(true);
		else
			_upgradeButton.setDisable(false);

		// Layout comes last because the image's position depends on the progress bar visibility
		// set above.
		layout();
	}

	@Override
	public boolean onTouch(float pX, float pY, MotionEvent event) {

		// Converts to local coordinates first, because contains() and the checker both work in
		// this dialog's space.
		pX = toLocalX(pX);
		pY = toLocalY(pY);

		// While an animation plays, touches inside the dialog are consumed. A touch outside it
		// hides the dialog only during the opening animation, and is otherwise passed on.
		if (isPlayingStartAnimation() || isPlayingEndAnimation()) {
			if (contains(pX, pY)) {
				return true;
			} else if (isPlayingStartAnimation()) {
				hide();
			}
			return false;
		}
		// Once the dialog is not animating, every touch is consumed whether or not it hits a
		// button.
		_checker1.onTouch(pX, pY, event);
		return true;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		case UPGRADE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			// Acts only when an upgrade level exists, which matches the button's disabled state
			// from setData().
			if (_miracle != null && _miracle.getNextLevelConstructConfigItem() != null) {
				_uiController.showView(5, _miracle);
				setStatus(3);
			}
			break;
		}
	}

	@Override
	public void update() {
		// Throttled to once per second. _miracle must already be set by setData(), since it is
		// dereferenced here.
		if (UIController.isPastOneSecond()) {
			_progressbar.setPercent(_miracle.getPastTimeRate());
			_remainTime.setText(Utils.getTime(_miracle.getRemainTime()));
		}
	}
}
