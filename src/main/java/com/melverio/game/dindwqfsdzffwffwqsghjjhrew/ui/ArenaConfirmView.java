/*
 * A non-fullscreen, animated arena-attack confirmation dialog. The constructor builds borders,
 * text, a countdown bar, three troop slots and six buttons, then adds and positions them. setData
 * reads the arena cooldown from ClientDataManager and sets useCrystal and mojo. It switches
 * between a paid mode (progress bar, crystal cost, countdown) and a free mode (fire tip), then
 * places _ok and _des for that mode. update refreshes the countdown each second and re-runs
 * setData when the cooldown reaches zero. buttonClick, reached through _checker from onTouch,
 * routes the six ids, so setData must run before OK is handled.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityOutputConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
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
import com.melverio.game.util.Utils;
import com.melverio.game.widget.ProgressBar;
import com.melverio.game.widget.TouchChecker;

public class ArenaConfirmView extends DialogContainer implements TouchChecker.ClickListener {
	/**
	 * Negative ids shared with buttonClick; _ok_button and _cancel_button receive theirs through
	 * getButton01 rather than a Button constructor.
	 */
	private final int OK_BUTTON = -1;
	private final int CLOSE_BUTTON = -2;
	private final int CANCEL_BUTTON = -3;
	private final int FORMATION = -4;
	private final int AUTOFORMATION = -5;
	private final int EQUIP = -6;
	private Frame _border_top;
	private Frame _border_bottom;
	private Frame _border_left;
	private Frame _border_right;
	private Frame _bg;
	private Frame _icon;
	private Frame _crystal;
	private Frame _currentarmyBg;
	private PlainText _fire_tip;
	private PlainText _currentArmy;
	private PlainText _title;
	private PlainText _des;
	private PlainText _ok;
	private PlainText _cancel;
	private PlainText _crystalNum;

	private ProgressBar _bar;
	/**
	 * Groups the progress bar, the next-arena label and _time so setData can show, hide and
	 * position them together.
	 */
	private DrawableContainer bar;
	private PlainText _time;

	private Button _formationButton;
	private Button _autoFormationButton;
	private Button _equipButton;

	private Button _ok_button;
	private Button _cancel_button;
	private Button _close;
	/**
	 * Exactly three slots, filled from the first three entries of the attack army's arrays in
	 * setForce.
	 */
	private TroopContainer[] _troops;
	private UITouchChecker _checker;

	/**
	 * Last crystal cost shown, cached so update only resets the text when costMojo changes.
	 */
	private int mojo;
	/**
	 * Set by setData when the arena cooldown is positive; buttonClick uses it to require enough
	 * crystal and the crystal confirmation.
	 */
	boolean useCrystal;

	public ArenaConfirmView(AbstractContext context, UIController uiController) {
		super(context.getGLTexture(917510));
		_context = context;
		_uiController = uiController;

		_border_top = new Frame(_context.getGLTexture(917509));
		_border_bottom = new Frame(_context.getGLTexture(917506));
		_border_left = new Frame(_context.getGLTexture(917507));
		_border_right = new Frame(_context.getGLTexture(917508));
		_bg = new Frame(_context.getGLTexture(917510));
		_icon = new Frame(_context.getGLTexture(262158));
		_crystal = new Frame(_context.getGLTexture(2293796));

		_currentarmyBg = new Frame(_context.getGLTexture(720899));

		TextPool textPool = _context.getTextPool();
		DrawPrefference prefference = new DrawPrefference();
		prefference.setLineWrap(true);
		// Fire tip wraps at 370, while _des below uses 350.
		prefference.setWrapedWidth(370);

		_fire_tip = textPool.getPlainText(new FontStyle("arial", 22, true, 0xff5a3d13), prefference);

		_currentArmy = textPool.getPlainText(new FontStyle("arial", 20, true, -1));
		Context appContext = GlobalSession.getApplicationContext();
		_fire_tip.setText(appContext.getString(R.string.arena_fire_tip));
		_currentArmy.setText(appContext.getString(R.string.expand_current_army));

		_title = textPool.getPlainText(new FontStyle("arlrdbd", 35, true, 0xff5a3d13));
		_title.setText(appContext.getString(R.string.arena));

		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(350);
		_des = textPool.getPlainText(new FontStyle("arial", 17, true, 0xff5a3d13), pre);

		_ok = textPool.getPlainText(new FontStyle("arlrdbd", 20, true, -1));
		_ok.setText(appContext.getString(R.string.fire));

		_cancel = textPool.getPlainText(new FontStyle("arlrdbd", 20, true, -1));
		_cancel.setText(appContext.getString(R.string.cancel));

		_crystalNum = textPool.getPlainText(new FontStyle("arlrdbd", 20, true, -1));

		_bar = new ProgressBar(_context.getGLTexture(196609), _context.getGLTexture(196608), 0,
				_context.getGLTexture(196609)._width);
		bar = new DrawableContainer(_bar);
		bar.addChild(_bar);
		PlainText next = textPool.getPlainText(new FontStyle("arial", 18, true, 0xff462601),
				appContext.getString(R.string.next_arena));
		bar.addChild(next);
		_time = textPool.getPlainText(new FontStyle("arial", 18, true, 0xff462601));
		// _time is laid out by its right side against the bar's right edge, while the label sits
		// at the left edge, so the two share one row.
		_time.setAline(1, 0);
		bar.addChild(_time);
		LayoutUtil.layout(next, 0, 0, _bar, 0, 1, 0, 5);
		LayoutUtil.layout(_time, 1, 0, _bar, 1, 1, 0, 5);

		Frame icon_a = new Frame(_context.getGLTexture(393231));
		Frame icon_b = new Frame(_context.getGLTexture(393232));

		Frame formation = new Frame(_context.getGLTexture(393239));
		Frame auto = new Frame(_context.getGLTexture(393224));
		Frame equip = new Frame(_context.getGLTexture(2293784));

		// All three buttons reuse icon_a as the normal background and icon_b as the pressed one,
		// each overlaid with its own symbol frame.
		_formationButton = new Button(combinTwo(icon_a, formation), combinTwo(icon_b, formation), FORMATION);
		_autoFormationButton = new Button(combinTwo(icon_a, auto), combinTwo(icon_b, auto), AUTOFORMATION);
		_equipButton = new Button(combinTwo(icon_a, equip), combinTwo(icon_b, equip), EQUIP);

		_troops = new TroopContainer[3];
		for (int i = 0; i < _troops.length; i++) {
			_troops[i] = new TroopContainer(1376256, _context);
			// Slots scale with the screen width, matching the scaled spacing in layoutTroops.
			_troops[i].troopContainer.setScale(_context.getWidthScale());
		}
		_ok_button = _uiController.getButton01(OK_BUTTON);
		_cancel_button = _uiController.getButton01(CANCEL_BUTTON);
		_close = Button.createButton(_context.getGLTexture(2162697), CLOSE_BUTTON);

		// Touches converted in onTouch are tested against these six buttons, and hits come back
		// through buttonClick.
		_checker = new UITouchChecker(new AbstractButton[] { _cancel_button, _ok_button, _close, _equipButton,
				_formationButton, _autoFormationButton }, this);
		_isFullScreen = false;
		_isNeedAnimation = true;

		addChildItems();
		layout();
	}

	private void addChildItems() {
		// Clearing first keeps a repeated call from adding each child twice.
		clear();
		addChild(_bg);
		addChild(_title);
		addChild(_des);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_ok_button);
		addChild(_ok);
		addChild(_cancel_button);
		addChild(_cancel);
		addChild(_crystalNum);
		addChild(_crystal);
		addChild(_close);
		addChild(bar);
		addChild(_icon);
		addChild(_troops[0].troopContainer);
		addChild(_troops[1].troopContainer);
		addChild(_troops[2].troopContainer);

		addChild(_formationButton);
		addChild(_autoFormationButton);
		addChild(_equipButton);

		addChild(_currentarmyBg);

		addChild(_currentArmy);
		addChild(_fire_tip);
	}

	private void layout() {
		LayoutUtil.layout(_title, 0.5f, 1, _bg, 0.5f, 1, 0, -15);

		LayoutUtil.layout(_close, 1, 1, _bg, 1, 1, -10, -5);

		// _des and _ok are not placed here; setData positions them afterwards, because their spots
		// depend on which mode is showing.
		LayoutUtil.layout(_icon, 0.5f, 0.5f, _bg, 0.19f, 0.8f, 0, -15);

		LayoutUtil.layout(_ok_button, 0.5f, 0, _bg, 0.7f, 0, 0, 25);
		LayoutUtil.layout(_cancel_button, 0.5f, 0, _bg, 0.3f, 0, 0, 25);
		LayoutUtil.layout(_cancel, 0.5f, 0.5f, _cancel_button, 0.5f, 0.5f);

		LayoutUtil.layout(bar, 0, 0.5f, _bg, 0.35f, 0.73f);
		LayoutUtil.layout(_fire_tip, 0, 1, bar, 0, 1, 0, 30);

		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
		// Side borders hang from the top border's corners, inset by one unit, so they follow
		// wherever the top border lands.
		LayoutUtil.layout(_border_left, 0, 1, _border_top, 0, 1, 1, 0);
		LayoutUtil.layout(_border_right, 1, 1, _border_top, 1, 1, -1, 0);

		LayoutUtil.layout(_currentarmyBg, 0, 0.5f, _bg, 0.06f, 0.52f);

		LayoutUtil.layout(_currentArmy, 0, 0.5f, _currentarmyBg, 0, 0.5f, 10, 0);
		LayoutUtil.layout(_equipButton, 0, 1, _currentarmyBg, 1.1f, 0, 8, -10);
		LayoutUtil.layout(_autoFormationButton, 1, 0.5f, _equipButton, 0, 0.5f, -10, 0);
		LayoutUtil.layout(_formationButton, 1, 0.5f, _autoFormationButton, 0, 0.5f, -10, 0);

		layoutTroops();
	}

	public void layoutTroops() {
		// The first slot is offset from the army background's corner, and each next slot sits 80
		// scaled units to the right of the previous one; with width scale 1.5 that gap is 120.
		LayoutUtil.layout(_troops[0].troopContainer, 0.5f, 0.5f, _currentarmyBg, 0, 0, 35, -46);
		LayoutUtil.layout(_troops[1].troopContainer, 0.5f, 0.5f, _troops[0].troopContainer, 0.5f, 0.5f,
				80 * _context.getWidthScale(), 0);
		LayoutUtil.layout(_troops[2].troopContainer, 0.5f, 0.5f, _troops[1].troopContainer, 0.5f, 0.5f,
				80 * _context.getWidthScale(), 0);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// The checker works in the dialog's local coordinates, and returning true consumes every
		// touch even when no button is hit.
		x = toLocalX(x);
		y = toLocalY(y);

		_checker.onTouch(x, y, event);
		return true;
	}

	private String getTips() {
		ClientDataManager clientDataManager = ClientDataManager.getInstance();
		int tipId = 0;
		String tips;
		Context appContext = GlobalSession.getApplicationContext();
		// Three outcomes: protected (green text), miracle of function type 11 missing or at status
		// 1 (red text, no number), or a percentage tip (green text).
		if (clientDataManager.getArenaManager().needProtected()) {
			_des.setColor(0xff334000);
			tipId = R.string.arena_tips_1;
			tips = appContext.getString(tipId);
		} else {
			Facility miracle = clientDataManager.getMap().getMiracleByFunctionType(11);
			if (miracle == null || miracle.getStatus() == 1) {
				_des.setColor(0xffb60104);
				tipId = R.string.arena_tips_2;
				tips = appContext.getString(tipId);
			} else {
				_des.setColor(0xff334000);
				tipId = R.string.arena_tips_3;

				// The percentage comes from the miracle's output config item; at status 5 the item
				// for the previous level is looked up instead.
				FacilityOutputConfig.FacilityOutputConfigItem foci = miracle.getOutputConfigItem();
				if (miracle.getStatus() == 5) {// 升级阶段的输出要用升级前的最大输入
					foci = ConfigManager.getInstance()
							.getFacilityOutputConfig()
							.getConfigItem(foci.itemId, miracle.getLevel() - 1,
									foci.durationId);
				}
				// Integer arithmetic: an outputCount of 800 gives (1000 - 800) / 10 = 20 as the
				// format argument.
				tips = appContext.getString(tipId,
						(1000 - foci.outputCount) / 10);
			}
		}
		return tips;
	}

	@Override
	public void loadComponent() {
		// Only component 3 is loaded here, but six are released on unload, covering components
		// possibly loaded by views opened from this dialog.
		_context.loadComponent(3);
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(3);
		_context.unloadComponent(14);
		_context.unloadComponent(4);
		_context.unloadComponent(6);
		_context.unloadComponent(11);
		_context.unloadComponent(33);
	}

	public void setData() {
		// beefUp runs before setForce reads the attack army for the troop slots.
		ClientDataManager.getInstance().getCampaignManager().beefUp();
		setForce();
		Context context = GlobalSession.getApplicationContext();

		long time = ClientDataManager.getInstance().getArenaManager().getLeftTime();
		// Any positive remaining time puts the dialog in paid mode; zero or negative shows the
		// free fire tip instead.
		useCrystal = time > 0;
		if (useCrystal) {
			_crystalNum._visiable = true;
			_crystal._visiable = true;
			bar._visiable = true;
			_fire_tip._visiable = false;

			_time.setText(Utils.getTime(time));
			// The bar fills as the time drops: 900,000 left gives (3,600,000 - 900,000) /
			// 3,600,000 = 0.75.
			_bar.setPercent((3600 * 1000 - time) / (3600f * 1000f));
			_des.setText(getTips());
			mojo = ClientDataManager.getInstance().getArenaManager().costMojo();
			_crystalNum.setText(String.valueOf(mojo));

			_ok.setText(context.getString(R.string.fighting));
		} else {
			bar._visiable = false;
			_fire_tip._visiable = true;
			_crystalNum._visiable = false;
			_crystal._visiable = false;
			_des.setText(getTips());
			_ok.setText(context.getString(R.string.ok));
		}

		// layout resets the shared positions first, so the mode-specific placements below are
		// applied on top of them.
		layout();
		if (bar._visiable) {
			// In paid mode the label moves left to 0.4 of the button, leaving room for the crystal
			// icon and cost chained to its right.
			LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.4f, 0.5f);

			LayoutUtil.layout(_crystal, 0, 0.5f, _ok, 1, 0.5f, 2, 0);
			LayoutUtil.layout(_crystalNum, 0, 0.5f, _crystal, 1, 0.5f, 2, 0);
			LayoutUtil.layout(_des, 0, 1, bar, 0, 0, 0, -10);
		} else {
			LayoutUtil.layout(_des, 0, 1, _fire_tip, 0, 0, 0, -4);
			LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.5f, 0.5f);
		}

	}

	@Override
	public void update() {
		// When the countdown runs out while the bar is showing, setData switches to free mode; the
		// visibility check keeps this from repeating every frame.
		if (ClientDataManager.getInstance().getArenaManager().getLeftTime() <= 0 && bar._visiable) {
			setData();
		}
		// Text and bar updates are throttled to once per second, but the expiry check above runs
		// on every call.
		if (UIController.isPastOneSecond()) {
			long time = ClientDataManager.getInstance().getArenaManager().getLeftTime();
			_time.setText(Utils.getTime(time));
			_bar.setPercent((3600 * 1000 - time) / (3600f * 1000f));

			// The cost can change while the dialog stays open, so it is re-read each second and
			// redrawn only when it differs.
			if (mojo != ClientDataManager.getInstance().getArenaManager().costMojo()) {
				mojo = ClientDataManager.getInstance().getArenaManager().costMojo();
				_crystalNum.setText(String.valueOf(mojo));
			}
		}

	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case AUTOFORMATION:
			// After rearranging, setForce redraws the three slots so they show the new army right
			// away.
			ClientDataManager.getInstance().getCampaignManager().autoArrangeAttackArmy();
			setForce();
			break;
		case OK_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			// Not enough crystal opens view 37 and breaks out early, skipping the troop check and
			// leaving this dialog open.
			if (useCrystal) {
				if (ClientDataManager.getInstance().getUserData().getCrystal() < ClientDataManager.getInstance()
						.getArenaManager().costMojo()) {
					_uiController.showView(37, null);
					break;
				}
			}
			// An army with zero total strength is stopped with confirm view 5 before any attack
			// view opens.
			if (ClientDataManager.getInstance().getCampaignManager().getAttackArmy().getTotalStrength() <= 0) {// NO TROOP
				_uiController.showConfirmView(5);
			} else {
				// With the crystal tip setting on, a paid attack first goes through confirm view
				// 15; otherwise the dialog hides and view 19 opens directly.
				if (SettingPreferences.isCrystalTipEnabled() && useCrystal) {
					_uiController.showConfirmView(15);
				} else {
					hide();
					_uiController.showView(19, null);
				}
			}
			break;
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		case CANCEL_BUTTON:
			GameActivity.playSound(Sounds.Btn_Cancel);
			hide();
			break;
		case FORMATION:
			// Formation and equipment views open over this dialog without hiding it, and setForce
			// refreshes the slots the next time setData runs.
			_uiController.showView(16, null);
			break;
		case EQUIP:
			_uiController.showView(24, null);
			break;
		}
	}

	public void setForce() {
		Army army = ClientDataManager.getInstance().getCampaignManager().getAttackArmy();
		// configIds and counts must each hold at least three entries, since the loop indexes both
		// by slot.
		int[] configids = army.configIds;
		int[] counts = army.counts;
		for (int i = 0; i < _troops.length; i++) {
			_troops[i].setTextureId(configids[i]);
			_troops[i].setNumber(counts[i]);
			// A zero count hides only the number label; the slot still shows the texture for its
			// config id.
			_troops[i].troopNum._visiable = (counts[i] != 0);
		}
		layoutTroops();

	}
}
