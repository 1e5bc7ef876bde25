/*
 * Shows a dialog for a queue of facility config ids, displaying the dinosaur built by the first
 * one. The constructor creates every frame, text, progress bar and the touch checker once and adds
 * them as children. setData fills the queue, reads the first id's facility and dinosaur config,
 * sets textures, texts, population and bar values, then positions everything through layout(). A
 * touch goes through the UITouchChecker to buttonClick and then hide(), which drops the shown id
 * and either shows view 22 with the remaining ids or closes the dialog.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.CheckUtils;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frames.NumberFrames;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.ProgressBar;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

/**
 * Dialog showing an unlocked dinosaur with its stats.
 */
public class DinosaurUnlockView extends DialogContainer implements
		TouchChecker.ClickListener {

	/**
	 * Id given to the OK button; buttonClick does not compare it, so any click the checker reports
	 * closes the dialog.
	 */
	private final int OK_BUTTON = -1;

	private static final int LayoutType_A = 1;
	private static final int LayoutType_B = 2;
	private static final int LayoutType_C = 3;
	/**
	 * Indexed by dinosaur type; slot 0 is never returned because getDinosaurTypeTextureId rejects
	 * types below 1.
	 */
	private static final int[] dinosaurTypeIcons = { -1, 2162689,
			2162690, 2162688 };
	/**
	 * Chosen by setLayoutType from the icon texture id and read by layout(); it keeps its previous
	 * value when the texture id matches no case.
	 */
	private int _layoutType = LayoutType_A;
	/**
	 * Vertical gap layout() leaves between each pair of stacked stat bars.
	 */
	private float progress_margin = 9;

	/**
	 * Last icon texture from TextureIDUtil; setData passes it to setLayoutType.
	 */
	private int _textureID = 1376256;

	private Frame _borderTop, _borderBottom, _borderLeft, _borderRight, _bg,
			_pop_icon, _facility, _icon;
	private Button _ok;
	private PlainText _okText, _dinosaourName, _dinosaourDes, _dinosaourNum,
			_title;
	private Frame _type_icon;

	private ProgressBar _hp_pb;
	private ProgressBar _attack_pb;
	private ProgressBar _def_pb;
	private ProgressBar _speed_pb;

	private NumberFrames _pop;

	private UITouchChecker _checker;

	/**
	 * Queue of facility config ids; index 0 is the one shown, and hide() removes it.
	 */
	private ArrayList<Integer> _unlocked;

	public DinosaurUnlockView(AbstractContext context, UIController uiController) {
		super(context.getGLTexture(917510));

		_priority = 1;
		_context = context;
		_uiController = uiController;

		_borderTop = new Frame(_context.getGLTexture(917509));
		_borderBottom = new Frame(
				_context.getGLTexture(917506));
		_borderLeft = new Frame(_context.getGLTexture(917507));
		_borderRight = new Frame(
				_context.getGLTexture(917508));
		_bg = new Frame(_context.getGLTexture(917510));
		_pop_icon = new Frame(_context.getGLTexture(2555906));
		_facility = new Frame(_context.getGLTexture(2162712));
		_icon = new Frame(_context.getGLTexture(1441792));
		_ok = _uiController.getButton02(OK_BUTTON, 150, 54);

		_okText = _context.getTextPool().getPlainText(
				new FontStyle("arial", 23, true, Color.WHITE));
		_okText.setAline(0.5f, 0.5f);
		_okText.setText(GlobalSession.getApplicationContext().getString(
				R.string.ok));

		// Left
		_dinosaourName = _context.getTextPool().getPlainText(
				new FontStyle("arial", 23, true, Color.BLACK));
		// pre (alignment 0) goes to _dinosaourNum and pre2 (alignment 1) to _dinosaourDes; both
		// wrap at 300, and setData sets these alignments again on every call.
		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(300f);
		pre.setAline(0f);
		DrawPrefference pre2 = new DrawPrefference();
		pre2.setLineWrap(true);
		pre2.setWrapedWidth(300f);
		pre2.setAline(1f);
		FontStyle fontStyle = new FontStyle("arial", 18, false, Color.BLACK);
		_dinosaourDes = _context.getTextPool().getPlainText(fontStyle, pre2);
		_dinosaourDes.setAline(1 / 1f, 1 / 1f);
		_dinosaourNum = _context.getTextPool().getPlainText(fontStyle, pre);
		_dinosaourNum.setAline(0, 1 / 1f);


		// Top
		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 30, true, Color.BLACK));
		_title.setAline(0.5f, 1);

		_type_icon = new Frame(_context.getGLTexture(2162689));

		// All four bars share the same two textures, with the second texture's width passed as the
		// last argument.
		_hp_pb = new ProgressBar(
				_context.getGLTexture(917504),
				_context.getGLTexture(917505), 0, _context
						.getGLTexture(917505)._width);
		_attack_pb = new ProgressBar(
				_context.getGLTexture(917504),
				_context.getGLTexture(917505), 0, _context
						.getGLTexture(917505)._width);
		_def_pb = new ProgressBar(
				_context.getGLTexture(917504),
				_context.getGLTexture(917505), 0, _context
						.getGLTexture(917505)._width);
		_speed_pb = new ProgressBar(
				_context.getGLTexture(917504),
				_context.getGLTexture(917505), 0, _context
						.getGLTexture(917505)._width);

		_pop = new NumberFrames(
				_context.getGLTexture(917512), -1, 5);

		// Only _ok is registered, so no other element reacts to touches.
		_checker = new UITouchChecker(_ok, this);

		_isNeedAnimation = true;
		_isFullScreen = false;

		_unlocked = new ArrayList<Integer>();

		// Children are added once here; setData only swaps textures, text and values, so it never
		// adds them again.
		addChildItems();
	}

	/**
	 * Each element is placed against one placed earlier in this method (the bars against the bar
	 * below, the number text against the hp bar), so the order of calls follows those
	 * dependencies.
	 */
	private void layout() {
		LayoutUtil.layout(_title, 0.5f, 1, _bg, 0.5f, 1, 0, -15);
		LayoutUtil.layout(_ok, 1, 0, _bg, 1, 0, -25, 30);
		LayoutUtil.layout(_okText, 0.5f, 0.5f, _ok, 0.5f, 0.5f);

		LayoutUtil.layout(_borderTop, 0.5f, 0.5f, _bg, 0.5f, 1);
		LayoutUtil.layout(_borderBottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		LayoutUtil.layout(_borderLeft, 0.5f, 0.5f, _bg, 0, 0.5f);
		LayoutUtil.layout(_borderRight, 0.5f, 0.5f, _bg, 1, 0.5f);

		// Layouts A and C stack the bars upward from just above _ok; B anchors the speed bar at
		// (120, 25) from the background's lower-left corner. The three cases also differ in where
		// _icon and _facility go.
		switch (_layoutType) {
		case LayoutType_A:
			LayoutUtil.layout(_icon, 0, 0, _bg, 0, 0);
			LayoutUtil.layout(_speed_pb, 1, 0, _ok, 1, 1, 0, 10);
			LayoutUtil.layout(_def_pb, 0, 0, _speed_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_attack_pb, 0, 0, _def_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_hp_pb, 0, 0, _attack_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_dinosaourNum, 1, 1, _hp_pb, 0,1, -5, 1);
			LayoutUtil.layout(_pop, 1, 0, _hp_pb, 1, 1, 0, 5);
			LayoutUtil.layout(_facility, 1, 0, _pop, 1, 1, 0, 15);
			break;

		case LayoutType_B:
			LayoutUtil.layout(_icon, 0.5f, 1, _bg, 0.5f, 1);
			LayoutUtil.layout(_speed_pb, 0, 0, _bg, 0, 0, 120, 25);
			LayoutUtil.layout(_def_pb, 0, 0, _speed_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_attack_pb, 0, 0, _def_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_hp_pb, 0, 0, _attack_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_dinosaourNum, 1, 1,_hp_pb, 0, 1, -5, 1);
			LayoutUtil.layout(_pop, 1, 0, _hp_pb, 1, 1, 0, 5);
			LayoutUtil.layout(_facility, 0, 0, _speed_pb, 1, 0, 10, 0);
			break;

		case LayoutType_C:
			LayoutUtil.layout(_icon, 0.5f, 1, _bg, 0.5f, 1);
			LayoutUtil.layout(_speed_pb, 1, 0, _ok, 1, 1, 0, 10);
			LayoutUtil.layout(_def_pb, 0, 0, _speed_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_attack_pb, 0, 0, _def_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_hp_pb, 0, 0, _attack_pb, 0, 1, 0, progress_margin);
			LayoutUtil.layout(_dinosaourNum, 1, 1,_hp_pb, 0, 1, -5, 1);
			LayoutUtil.layout(_pop, 1, 0, _hp_pb, 1, 1, 0, 5);
			LayoutUtil.layout(_facility, 0, 1, _bg, 0, 1, 17, -15);
			break;
		}

		// Left
		LayoutUtil.layout(_pop_icon, 1, 0, _pop, 0, 0);
		LayoutUtil.layout(_dinosaourName, 1, 0.5f, _pop_icon, 0, 0.5f, -8, 0);
		LayoutUtil.layout(_dinosaourDes, 1, 1, _dinosaourNum, 0, 1, -2, 0);
		LayoutUtil.layout(_type_icon, 1, 0, _facility, 1, 0);
	}

	/**
	 * clear() runs first so that calling this again leaves no duplicate children.
	 */
	private void addChildItems() {
		clear();
		addChild(_bg);

		addChild(_icon);

		addChild(_facility);
		addChild(_type_icon);
		
		addChild(_title);

		// Left
		addChild(_dinosaourName);
		addChild(_dinosaourDes);
		addChild(_dinosaourNum);

		// Bottom
		addChild(_ok);
		addChild(_okText);

		// Border
		addChild(_borderTop);
		addChild(_borderBottom);
		addChild(_borderLeft);
		addChild(_borderRight);

		addChild(_hp_pb);
		addChild(_attack_pb);
		addChild(_def_pb);
		addChild(_speed_pb);

		addChild(_pop_icon);
		addChild(_pop);
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(14);
		_context.unloadComponent(15);
		_context.unloadComponent(16);
		_context.unloadComponent(17);
		_context.unloadComponent(18);
		_context.unloadComponent(19);
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(14);
	}

	@SuppressWarnings("unchecked")
	public void setData(Object obj, boolean isUnlockView) {
		_unlocked.clear();
		if (isUnlockView) {
			ArrayList<Integer> temp = (ArrayList<Integer>) obj;
			_unlocked.addAll(temp);
		} else {
			_unlocked.add((Integer) obj);
		}

		FacilityConfig.FacilityConfigItem fci = ConfigManager.getInstance()
				.getFacilityConfig().getByConfigId(_unlocked.get(0));
		int dinosaurId = fci.dinosaurId;

		// Dinosaur Icon & Layout
		_textureID = TextureIDUtil.getUnlockDinosaurTextureID(dinosaurId);
		_icon.resetTexture(_context.getGLTexture(_textureID) );
		
		// Runs before layout() at the end of this method, which reads the type it sets.
		setLayoutType(_textureID);

		_dinosaourName.setAline(1f, 0);
		_dinosaourDes.setAline(1f, 1f);
		_dinosaourDes.getDrawPreffer().setAline(1f);
		_dinosaourNum.setAline(0f, 1f);
		_dinosaourNum.getDrawPreffer().setAline(0f);

		// Lock & Top

		_facility.resetTexture(_context.getGLTexture(
				TextureIDUtil.getFacilityTextureID(
						31,
						fci.imageId)));

		if (isUnlockView) {
			_title.setText(GlobalSession.getApplicationContext().getString(
					R.string.dinosaour_unlock));
		} else {
			// In the info view, when the player's level is below the first construct level's
			// satisfyLevel and the market view is visible, the facility image is replaced by the
			// same texture the constructor starts with.
			if (!CheckUtils.isLevelEnough(ConfigManager.getInstance()
					.getFacilityConstructConfig().getConfigItem(
							fci.configId, 1).satisfyLevel)) {
				// Level too low to build it: show the lock while the market is open
				if (UIController
						.isVisible(_uiController
								.getMarketView())) {
					_facility.resetTexture(_context
							.getGLTexture(2162712) );
				}
			}
			_title.setText(GlobalSession.getApplicationContext().getString(
					R.string.dinosaour_info));
		}

		// Left
		_dinosaourName.setText(ConfigManager.getInstance()
				.getDinosaurNameConfig().getText(dinosaurId));
		_dinosaourDes.setText(GlobalSession.getApplicationContext().getString(
				R.string.dinosaour_des));
		// The string resource receives hp, attack, defense and speed already formatted by
		// setPrint.
		_dinosaourNum
				.setText(GlobalSession.getApplicationContext().getString(
						R.string.dinosaour_num,
						setPrint(DinosaurPropertiesManager.getInstance().getHp(
								dinosaurId)),
						setPrint(DinosaurPropertiesManager.getInstance()
								.getAtk(dinosaurId)),
						setPrint(DinosaurPropertiesManager.getInstance()
								.getDef(dinosaurId)),
						setPrint(DinosaurPropertiesManager.getInstance()
								.getSpd(dinosaurId))));

		DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance()
				.getDinosaurConfig().getByConfigId(dinosaurId);
		// Top
		_type_icon.resetTexture(_context
				.getGLTexture(getDinosaurTypeTextureId(dci.type)));

		_pop.setNumber(dci.population);

		// Progress: (value - min) / (max - min)
		_hp_pb.setPercent((DinosaurPropertiesManager.getInstance()
				.getHp(dinosaurId) - 0f)
				/ 2271f);
		_def_pb.setPercent((DinosaurPropertiesManager.getInstance()
				.getDef(dinosaurId) - -10f)
				/ 114f);
		_attack_pb.setPercent((DinosaurPropertiesManager.getInstance()
				.getAtk(dinosaurId) - -10f)
				/ 142f);
		_speed_pb.setPercent((DinosaurPropertiesManager.getInstance()
				.getSpd(dinosaurId) - 4f)
				/ 28f);

		layout();
	}

	/**
	 * Values within 0.0001 of their integer part print without decimals (12.0 gives "12", -3.0
	 * gives "-3"), and all others print with one decimal (-3.5 gives "-3.5"); String.format uses
	 * the default locale, so the decimal separator can vary.
	 */
	static public String setPrint(float num) {
		return (Math.abs(num - (int) num) < 0.0001) ? String.valueOf((int) num)
				: String.format("%.1f", num);
	}

	/**
	 * Out-of-range types return 0 rather than throwing, so the caller then asks for texture 0.
	 */
	static int getDinosaurTypeTextureId(int type) {
		if (type < 1 || type >= dinosaurTypeIcons.length)
			return 0;
		return dinosaurTypeIcons[type];
	}

	/**
	 * Texture ids matching no case leave both _layoutType and the _pop alignment unchanged; only
	 * layout C aligns _pop at x = 1.
	 */
	private void setLayoutType(int TextureID) {

		switch (TextureID) { // A / B / C

		case 983040: // A
		case 983041:
		case 983043:
		case 983044:
		case 1048576:
		case 1048577:
		case 1048578:
		case 1114112:
		case 1114113:
		case 1114114:
		case 1179648:
		case 1245185:
		case 1441794:
			_pop.setAline(0f, 0);
			_layoutType = LayoutType_A;
			break;
		case 983042: // B
		case 1245184:
		case 1441792:
		case 1441793:
			_pop.setAline(0f, 0);
			_layoutType = LayoutType_B;
			break;
		case 1179649: // C
			_pop.setAline(1f, 0);
			_layoutType = LayoutType_C;
			break;
		}
	}

	@Override
	public boolean onTouch(final float x, final float y, final MotionEvent event) {
		// Touches are converted to dialog-local coordinates and ignored while the opening
		// animation plays; returning true means no touch passes to views underneath.
		float localx = toLocalX(x);
		float localy = toLocalY(y);

		if (!isPlayingStartAnimation()) {
			_checker.onTouch(localx, localy, event);
		}
		return true;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		GameActivity.playSound(Sounds.Btn_Close);
		hide();
	}

	@Override
	protected void hide() {
		// remove(0) drops the id just shown; setData always leaves at least one id, so the list is
		// not empty here after one setData call.
		_unlocked.remove(0);
		if (_unlocked.size() != 0) {
			// A copy is passed because setData clears _unlocked before copying from its argument;
			// if it received this same list it would copy an emptied list.
			_uiController.showView(22,
					_unlocked.clone());
		} else {
			// Runs only after the last queued id has been shown, before the dialog closes.
			ClientDataManager.getInstance().getUserData().checkMoreUpgrade();
			super.hide();
		}
	}
}
