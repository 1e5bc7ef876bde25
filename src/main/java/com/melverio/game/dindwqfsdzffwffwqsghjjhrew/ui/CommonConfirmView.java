/*
 * Runs one modal dialog that serves many game prompts, picked by an int type code. setData must
 * run before the dialog is shown: it fills the title, message, button labels, icon and optional
 * cost rows, lays them out, and keeps the subject (facility, task, equipment, grid, config) in
 * fields. buttonClick reads _viewType and those fields to run the confirm or cancel action. update
 * and OnKeyUp also act on _viewType. For the photo type, a click sets _type, and the next
 * drawComponent reads the screen pixels. A background thread then writes a PNG and clears
 * isLoading, and update closes the dialog after that.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.ResourcePurchaseConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignGrid;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.app.ui.sprites.LoadingRotateSprites;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.MelverioMediaScanner;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.layout.Screen;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements ClickListener so the UITouchChecker built in the constructor can route presses of the
 * two buttons to buttonClick.
 */
public class CommonConfirmView extends DialogContainer implements
		TouchChecker.ClickListener {
	/**
	 * Type codes passed to setData as confirmViewType; each one selects the texts and icon there
	 * and the action taken in buttonClick.
	 */
	public static final int DIALOG_TYPE_OK = 0;
	public static final int DIALOG_TYPE_SELL_CANCEL = 1;
	public static final int DIALOG_TYPE_OK_EXPAND = 2;
	public static final int DIALOG_TYPE_EXIT_CANCEL = 3;// 退出游戏
	public static final int DIALOG_TYPE_OK_NO_TROOP = 5; // 攻打副本时没有兵
	public static final int DIALOG_TYPE_OK_CANCEL_EAUIPMENT = 6; // 装备洗练时会放弃原本的属性提示框
	public static final int DIALOG_TYPE_CRYSTAL_SPEEDUP = 7; // 仙晶加速造恐龙，造建筑
	public static final int DIALOG_TYPE_CRYSTAL_SPEEDUP_TASK = 8; // 仙晶加速任务
	public static final int DIALOG_TYPE_CAMPAIGN_FLEE = 9; // 撤军
	public static final int DIALOG_TYPE_EQUIPMENT_SELL = 10; // 出售装备
	public static final int DIALOG_TYPE_CRYSTAL_REFRESH = 11; // 水晶刷新
	public static final int DIALOG_TYPE_CRYSTAL_BUY_EGG = 12; // 水晶购买恐龙蛋
	public static final int DIALOG_TYPE_TAKE_PHOTO = 13; // 拍照
	public static final int DIALOG_TYPE_EQUIPMARKET_LEVEL_NOTENOUGH = 14; // 装备商店等级不够
	public static final int DIALOG_TYPE_INTO_ARENA = 15; // 进入竞技场
	public static final int DIALOG_TYPE_CRYSTAL_RESOURAGE = 16; // 复活
	public static final int DIALOG_TYPE_CRYSTAL_SPEED_UP_CDTIME = 17; // 加速清理boss的cd时间
	public static final int DIALOG_TYPE_FREE_CRYSTAL_ADDED = 18; // 领取免费仙晶成功
	public static final int DIALOG_TYPE_BAD_DEVICE_TIME = 19; // 坏的手机系统时间
	public static final int DIALOG_TYPE_RES_REDIRECT = 20; // 资源不足，去保留地
	public static final int DIALOG_TYPE_POP_LIMIT_GO_TO_MARKET = 21; // 人口达到上限，提示用户去交易所卖
	public static final int DIALOG_TYPE_CRYSTAL_BUY_RESOURCE = 22; // 米粒购买资源
	public static final int DIALOG_TYPE_CRYSTAL_BUY_EQUIPMENT = 23; // 米粒购买装备
	public static final int DIALOG_TYPE_FACEBOOK_ERROR = 24; // facebook服务器相关错误
	public static final int DIALOG_TYPE_CRYSTAL_UPGRADE_ATTRIBUTE = 25;// 商店升级恐龙属性
	public static final int DIALOG_TYPE_NO_RANDOM_BATTLE = 26; // 无法刷随机对手

	/**
	 * Button ids given to the left (cancel) and right (confirm) buttons; buttonClick dispatches on
	 * button.getId() against these.
	 */
	private static final int NO_BUTTON = 0;
	private static final int YES_BUTTON = 1;
	/**
	 * Colour value shared by every dark text style built in the constructor.
	 */
	private static final int TEXT_COLOR = -12179967;

	/**
	 * Set only by the attribute-upgrade type in setData and passed back to the properties manager
	 * when that dialog is confirmed.
	 */
	int type;
	int dinosaurId;
	boolean useCrystal;

	/**
	 * Starts as DIALOG_TYPE_OK; every later behaviour (click, key, update, hide) branches on the
	 * value set by the last setData.
	 */
	private int _viewType = DIALOG_TYPE_OK;

	/**
	 * Crystal icon and amount placed to the right of the confirm button text for the crystal-cost
	 * types; setData hides both first on every call.
	 */
	private Frame _moshi;
	private PlainText _moshiNum;

	private Frame _bg;
	private Frame _icon;

	/**
	 * Shows either a sell value or a bought resource amount under the message; its texture and
	 * scale are changed by the buy-resource type, so the sell types reset both.
	 */
	private Frame _stone;

	private PlainText _title;
	private PlainText _contentTip;

	private PlainText _stoneNum;

	private PlainText _leftButtonText, _rightButtonText;
	private Button _leftButton, _rightButton;
	/**
	 * Subject fields stored by setData and read later by buttonClick and update; each type only
	 * overwrites its own field, so the others keep values from earlier dialogs.
	 */
	Facility _facility;
	Task _task;
	int _targetNum;
	Equipment _equipment;
	private DrawableContainer _equipmentIcon;

	private Frame _loading;
	private PlainText _waiting;
	private NinePatch _loading_bg;
	ResourcePurchaseConfig.ResourcePurchaseConfigItem _config;
	private UITouchChecker _checker;

	/**
	 * Wrap settings shared with _contentTip, so the wrap width changed in setData applies to the
	 * message text.
	 */
	DrawPrefference pre;
	// for take photo
	private boolean isLoading = false;
	private final int ACTION_NONE = -1;
	private final int ACTION_SAVE = -2;
	private final int ACTION_SHARE = -3;
	/**
	 * Pending capture action for drawComponent; ACTION_NONE means no capture is queued.
	 */
	private int _type = 0;
	private DrawableContainer _loadingContainer;
	/**
	 * Written on the drawing thread by setPicData and read by the save thread started in savePic.
	 */
	private PicData _pic;
	private String _path;
	/**
	 * Both are appended to the external storage directory: sharing always overwrites one file,
	 * saving adds a timestamp to make a new file name.
	 */
	private static final String SAHRE_PHOTO_PATH = "melverio/dinosaur/share.png";
	private static final String PHOTO_PARTIAL_PATH = "melverio/dinosaur/dinosaur_";
	private LoadingRotateSprites _loadingSprites;

	CampaignGrid gird;

	/**
	 * Builds every widget once; each later dialog only changes text, visibility, textures and
	 * positions of these same objects.
	 */
	public CommonConfirmView(AbstractContext context, UIController controller) {
		super(context.getGLTexture(786434));

		_context = context;
		_uiController = controller;
		_priority = 1;

		FontStyle buttonTextFontStyle = new FontStyle("ariblk", 23, true,
				TEXT_COLOR);
		FontStyle tipFontStyle = new FontStyle("arial", 20, true, TEXT_COLOR);
		_loading = new Frame(_context.getGLTexture(196613));
		_loading.setAline(0.5f, 0.5f);
		_moshi = new Frame(_context.getGLTexture(2293796));

		_bg = new Frame(_context.getGLTexture(786434));

		_icon = new Frame(_context.getGLTexture(2293831));

		_stone = new Frame(_context.getGLTexture(2293801));

		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 30, true, TEXT_COLOR));

		_waiting = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, true, 0xFFFFFFFF));

		_waiting.setText(GlobalSession.getApplicationContext().getString(
				R.string.waiting));

		pre = new DrawPrefference();
		pre.setLineWrap(true);
		pre.setWrapedWidth(280f);
		pre.setAline(0f);
		_contentTip = _context.getTextPool().getPlainText(tipFontStyle, pre);
		_contentTip.setAline(0.5f, 0.5f);

		_stoneNum = _context.getTextPool().getPlainText(
				new FontStyle("arial", 22, true, TEXT_COLOR));

		_moshiNum = _context.getTextPool().getPlainText(buttonTextFontStyle);
		_leftButtonText = _context.getTextPool()
				.getPlainText(buttonTextFontStyle);
		_rightButtonText = _context.getTextPool().getPlainText(
				buttonTextFontStyle);

		// both buttons share the same normal and clicked frames
		Frame normal = new Frame(_context.getGLTexture(786433));
		Frame click = new Frame(_context.getGLTexture(786432));
		// The ids passed here are what buttonClick compares against, so swapping them would swap
		// the confirm and cancel actions.
		_leftButton = new Button(normal, click, NO_BUTTON);
		_rightButton = new Button(normal, click, YES_BUTTON);

		// Sized to the same texture as the back frame added in the equipment-sell branch, so the
		// icon layers centre inside it.
		_equipmentIcon = new DrawableContainer(_context.getGLTexture(
				1638404)._width,
				_context.getGLTexture(1638404)._height);

		// Nine-patch stretched to 200 by 64 as the loading box background; the container takes its
		// size from it.
		_loading_bg = NinePatch.create9P(_context
				.getGLTexture(786437));
		_loading_bg.setStretch(2, 2);
		_loading_bg.setSize(200, 64);

		_loadingContainer = new DrawableContainer(_loading_bg);
		_loadingContainer.addChild(_loading_bg);
		_loadingContainer.addChild(_loading);
		_loadingContainer.addChild(_waiting);

		// Spinner centred at 30% of the box width, with the waiting text starting 5 units to its
		// right.
		LayoutUtil.layout(_loading, 0.5f, 0.5f, _loading_bg, 0.3f, 0.5f);
		LayoutUtil.layout(_waiting, 0, 0.5f, _loading, 1, 0.5f, 5, 0);

		// Only these two buttons are hit-tested; touches elsewhere reach no action but are still
		// consumed by onTouch.
		_checker = new UITouchChecker(new Button[] { _leftButton, _rightButton },
				this);
		// Rotates the _loading frame; started by the photo click in buttonClick and advanced in
		// update while running.
		_loadingSprites = new LoadingRotateSprites();
		_loadingSprites = new LoadingRotateSprites();
		_loadingSprites.setObj(_loading);
		_loadingSprites.setOffset(0, -360);
		_loadingSprites.setStep(120);
		_loadingSprites.setDeltaTime(100);
		_isNeedAnimation = true;
		_isFullScreen =false;
		addChildItem();
		layout();
	}

	/**
	 * Children are drawn in the order added (drawComponent loops from index 0), so later items
	 * appear on top; clear() first keeps a repeat call from adding duplicates.
	 */
	private void addChildItem() {
		clear();
		addChild(_bg);
		addChild(_icon);
		addChild(_rightButton);
		addChild(_rightButtonText);
		addChild(_contentTip);
		addChild(_title);
		addChild(_moshi);
		addChild(_moshiNum);
		addChild(_stone);
		addChild(_stoneNum);
		addChild(_equipmentIcon);
		addChild(_loadingContainer);
		addChild(_leftButton);
		addChild(_leftButtonText);
	}

	/**
	 * Positions are anchored to _bg or to a sibling; _stone follows _contentTip, so this must run
	 * again after setData moves the message.
	 */
	private void layout() {

		LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 0.80f);

		LayoutUtil.layout(_icon, 0.5f, 0.5f, _bg, 0.2f, 0.58f);
		LayoutUtil.layout(_equipmentIcon, 0.5f, 0.5f, _bg, 0.2f, 0.58f);
		LayoutUtil.layout(_stone, 0, 1f, _contentTip, 0, 0, 0, -3);

		LayoutUtil.layout(_stoneNum, 0f, 0.5f, _stone, 1, 0.5f, 5, 0);

		LayoutUtil.layout(_loadingContainer, 0.5f, 0.5f, _bg, 0.5f, 0.5f);
		LayoutUtil.layout(_leftButtonText, 0.5f, 0.5f, _leftButton, 0.5f, 0.5f);
	}

	/**
	 * Resource component 12 is loaded on show, while unload releases 12, 25 and 3.
	 */
	@Override
	public void loadComponent() {
		_context.loadComponent(12);

	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(12);
		_context.unloadComponent(25);
		_context.unloadComponent(3);
	}

	/**
	 * args depend on the type: Facility for sell and speed-up, Task plus Integer target for task
	 * speed-up, String for expand and server error, Equipment for equipment sell and buy, Integer
	 * cost for egg and revive, CampaignGrid for cooldown, a purchase config item for resources,
	 * and Integer dinosaur id plus Integer attribute for upgrade. A missing or wrongly typed
	 * argument throws on the cast or index. DIALOG_TYPE_OK sets no text, so it keeps what the
	 * previous call set.
	 */
	public void setData(int confirmViewType, Object... args) {
		_viewType = confirmViewType;
		// Optional rows are hidden before the switch; only the branches that need them turn them
		// back on, while _icon and the buttons are set by setInfo.
		_moshi._visiable = false;
		_moshiNum._visiable = false;
		_stone._visiable = false;
		_stoneNum._visiable = false;
		_equipmentIcon._visiable = false;
		_loadingContainer._visiable = false;

		Context context = GlobalSession.getApplicationContext();

		switch (_viewType) {
		case DIALOG_TYPE_OK:

			break;
		case DIALOG_TYPE_RES_REDIRECT:

			// The int overload resolves each id to a string; a scale of 0.75 shrinks this icon to
			// three quarters of its size.
			setInfo(R.string.res_not_enough_title, R.string.res_not_enough_tips,
					R.string.cancel, R.string.task_go,
					_context.getGLTexture(786436), 0.75f);

			break;
		case DIALOG_TYPE_POP_LIMIT_GO_TO_MARKET:
			setInfo(R.string.population_limit,
					R.string.tips_population_limited, R.string.cancel,
					R.string.task_go, null, 1f);
			break;
		case DIALOG_TYPE_BAD_DEVICE_TIME:
			setInfo(context.getString(R.string.oops), context
					.getString(R.string.bad_device_time_des), context
					.getString(R.string.ok), null, null, 1.0f);
			break;
		case DIALOG_TYPE_FREE_CRYSTAL_ADDED:
			setInfo(context.getString(R.string.hurray), context.getString(
					R.string.add_free_crystals,
					GlobalSession.getActivity().getRewardCrystals()), context
					.getString(R.string.ok), null, null, 1.0f);
			break;
		case DIALOG_TYPE_OK_EXPAND:
			String tip = (String) args[0];
			setInfo(context.getString(R.string.expand), tip, context
					.getString(R.string.ok), null, null, 1f);
			break;
		case DIALOG_TYPE_EXIT_CANCEL:
			setInfo(R.string.exit, R.string.exit_des, R.string.cancel,
					R.string.exit, null, 1.0f);
			break;
		case DIALOG_TYPE_SELL_CANCEL:
			_facility = (Facility) args[0];
			// Message is the sell format string filled with the facility's configured name.
			String des = context.getString(R.string.sell_building,ConfigManager.getInstance().getFacilityNameConfig().getText(_facility.getConfigId()));

			FacilityConfig.FacilityConfigItem config = ConfigManager.getInstance()
					.getFacilityConfig().getByConfigId(_facility.getConfigId());

			// Facility icon texture is chosen from the config's function type and image id.
			Texture icon = _context.getGLTexture(TextureIDUtil
					.getFacilityTextureID(config.functionType,
							config.imageId));
			
			setInfo(context.getString(R.string.sell), des, context
					.getString(R.string.cancel), context
					.getString(R.string.sell), icon, 0.75f);

			// Sell value goes next to the stone icon, whose texture and scale are restored in case
			// a buy-resource dialog changed them.
			_stoneNum.setText(String.valueOf(_facility.getSellValue()));

			_stone._visiable = true;
			_stone.resetTexture(_context.getGLTexture(2293801));
			_stone.setScale(1.0f);
			_stoneNum._visiable = true;

			break;
		case DIALOG_TYPE_OK_NO_TROOP:
			// Picks the message by roster: with zero dinosaurs the no-dinosaur text is shown, with
			// one or more the no-formation text.
			int stringId = R.string.no_troop_no_dinosaur;
			if (ClientDataManager.getInstance().getUserData()
					.getTotalDinosaurCount() > 0) {
				stringId = R.string.no_troop_no_formation;
			}
			setInfo(context.getString(R.string.no_troop),
					context.getString(stringId), context.getString(R.string.ok),
					null, null, 1.0f);
			break;
		case DIALOG_TYPE_OK_CANCEL_EAUIPMENT:

			setInfo(R.string.clearequip, R.string.clearequip_tip,
					R.string.cancel, R.string.ok, null, 1.0f);
			break;
		case DIALOG_TYPE_CRYSTAL_SPEEDUP:

			setInfo(R.string.use_mojo, R.string.use_mojo_des, R.string.cancel,
					R.string.use, _context.getGLTexture(2293831)

					, 1f);
			// Kept for buttonClick, which chooses produce or build speed-up by status, and for
			// update, which closes the dialog at status 4.
			_facility = (Facility) args[0];
			_moshiNum.setText(String.valueOf(_facility.getSpeedUpCrystals()));
			_moshi._visiable = true;
			_moshiNum._visiable = true;

			break;
		case DIALOG_TYPE_CRYSTAL_SPEEDUP_TASK:
			setInfo(R.string.use_mojo, R.string.use_mojo_task, R.string.cancel,
					R.string.use, _context.getGLTexture(2293831), 1f);
			_task = (Task) args[0];
			// Target 1 or 2 picks the matching skip cost; any other value leaves _moshiNum with
			// its earlier text.
			_targetNum = (Integer) args[1];
			if (_targetNum == 1) {
				_moshiNum.setText(String.valueOf(_task.skipTargetCost1()));
			} else if (_targetNum == 2) {
				_moshiNum.setText(String.valueOf(_task.skipTargetCost2()));
			}
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_CAMPAIGN_FLEE:
			setInfo(R.string.flee, R.string.flee_des, R.string.no, R.string.yes,
					null, 1.0f);
			break;
		case DIALOG_TYPE_EQUIPMENT_SELL:
			_equipment = (Equipment) args[0];

			setInfo(context.getString(R.string.sell),
					context.getString(R.string.sell_building,
							_equipment.getName()),
					context.getString(R.string.cancel),
					context.getString(R.string.sell), null, 1.0f);

			// Emptied first so layers from a previous equipment dialog do not stack up.
			_equipmentIcon.clear();

			Frame back = new Frame(
					_context.getGLTexture(1638404));

			// Items with colour level above 1 get an extra overlay layer; the layers are added
			// icon, overlay, back, and the icon and overlay are centred on the back frame.
			if (_equipment.getColorLevel() > 1) {
				Frame fg = new Frame(_context.getGLTexture(TextureIDUtil
						.getFgTextureID(_equipment.getColorLevel())));

				Frame equi = new Frame(_context.getGLTexture(TextureIDUtil
						.getTextureID(_equipment.getType(),
								_equipment.getIconId())));
				_equipmentIcon.addChild(equi);
				_equipmentIcon.addChild(fg);
				_equipmentIcon.addChild(back);

				LayoutUtil.layout(equi, 0.5f, 0.5f, back, 0.5f, 0.5f);
				LayoutUtil.layout(fg, 0.5f, 0.5f, back, 0.5f, 0.5f);
			} else {
				Frame equi = new Frame(_context.getGLTexture(TextureIDUtil
						.getTextureID(_equipment.getType(),
								_equipment.getIconId())));
				_equipmentIcon.addChild(equi);
				_equipmentIcon.addChild(back);

				LayoutUtil.layout(equi, 0.5f, 0.5f, back, 0.5f, 0.5f);
			}
			_equipmentIcon._visiable = true;

			// Sell price comes from the price table keyed by the item's required level and colour
			// level.
			_stoneNum.setText(String.valueOf(ConfigManager.getInstance()
					.getEquipmentPriceConfig()
					.getEquipmentPriceConfigItem(_equipment.getRequiredLevel(),
							_equipment.getColorLevel()).gainStone));

			_stone._visiable = true;
			_stone.resetTexture(_context.getGLTexture(2293801));
			_stone.setScale(1.0f);
			_stoneNum._visiable = true;

			break;
		case DIALOG_TYPE_CRYSTAL_REFRESH:
			setInfo(R.string.use_mojo, R.string.use_mojo_refresh, R.string.cancel,
					R.string.use, _context.getGLTexture(2293831), 1f);
			_moshiNum.setText(String.valueOf(ClientDataManager.getInstance()
					.getEquipmentStore().costMojo()));
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_CRYSTAL_BUY_EGG:
			setInfo(R.string.use_mojo, R.string.buy_egg, R.string.cancel,
					R.string.use, _context.getGLTexture(2293831), 1f);
			_moshiNum.setText(String.valueOf((Integer) args[0]));
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_TAKE_PHOTO:
			// Resets the pending capture so this showing can queue exactly one save or share.
			_type = ACTION_NONE;
			setInfo(R.string.take_photo, R.string.take_photo_des, R.string.save,
					R.string.share, _context.getGLTexture(2293812),
					1.0f);
			break;
		case DIALOG_TYPE_EQUIPMARKET_LEVEL_NOTENOUGH:
			// -1 makes getString return null, so setInfo shows only the single centred OK button.
			setInfo(R.string.Jurassic_shop_title, R.string.equipstore_tips,
					R.string.ok, -1, _context
							.getGLTexture(262156),
					0.6f);
			break;
		case DIALOG_TYPE_INTO_ARENA:
			setInfo(R.string.use_mojo, R.string.arena_in_crystal,
					R.string.cancel, R.string.use,
					_context.getGLTexture(2293831), 1f);
			_moshiNum.setText(String.valueOf(ClientDataManager.getInstance()
					.getArenaManager().costMojo()));
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_CRYSTAL_RESOURAGE:
			setInfo(R.string.use_mojo, R.string.resourage_des, R.string.cancel,
					R.string.use, _context.getGLTexture(2293831), 1f);
			_moshiNum.setText(String.valueOf((Integer) args[0]));
			_moshi._visiable = true;
			_moshiNum._visiable = true;

			break;
		case DIALOG_TYPE_CRYSTAL_SPEED_UP_CDTIME:
			setInfo(R.string.use_mojo, R.string.use_mojo_speedup_boss_cd,
					R.string.cancel, R.string.use,
					_context.getGLTexture(2293831), 1f);
			gird = (CampaignGrid) args[0];
			_moshiNum.setText(String.valueOf(gird.costMojo()));
			_moshi._visiable = true;
			_moshiNum._visiable = true;

			break;
		case DIALOG_TYPE_CRYSTAL_BUY_EQUIPMENT:
			_equipment = (Equipment) args[0];

			setInfo(context.getString(R.string.use_mojo), context.getString(
					R.string.use_mojo_buy_equipment, _equipment.getName()),
					context.getString(R.string.cancel), context
							.getString(R.string.use),
					_context.getGLTexture(2293831), 1f);

			_moshiNum.setText(String.valueOf(ClientDataManager.getInstance()
					.getEquipmentStore().getShopPrice(_equipment)));
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_CRYSTAL_BUY_RESOURCE:
			_config = (ResourcePurchaseConfig.ResourcePurchaseConfigItem) args[0];

			// Texture id is the base id for the resource type plus the icon offset; for type 1 and
			// iconId 1 it is resTextureIds[0] + 0. Scale 0.4 shrinks it to fit beside the amount.
			_stone.resetTexture(_context.getGLTexture(MarketView.resTextureIds[_config.type - 1]+_config.iconId-1));
			_stone.setScale(0.4f);
			_stone._visiable = true;
			// Amount is shown through the plus_number format string.
			_stoneNum.setText(GlobalSession.getApplicationContext().getString(
					R.string.plus_number, _config.amount));
			_stoneNum._visiable = true;
			setInfo(R.string.use_mojo, R.string.use_mojo_buy_resources,
					R.string.cancel, R.string.use,
					_context.getGLTexture(2293831), 1f);

			_moshiNum.setText(String.valueOf(_config.costMojo));
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_FACEBOOK_ERROR:
			String error = (String) args[0];
			setInfo(context.getString(R.string.oops), error, context
					.getString(R.string.ok), null, null, 1.0f);
			break;
		case DIALOG_TYPE_CRYSTAL_UPGRADE_ATTRIBUTE:
			// Both values are kept for the confirm, which upgrades this attribute and refreshes
			// the dinosaur info.
			dinosaurId = (Integer) args[0];
			type = (Integer) args[1];
			// The improvement point is formatted by DinosaurUnlockView.setPrint and paired with
			// the attribute name from getSpecificAttribute.
			float point = DinosaurPropertiesManager.getInstance()
					.getImprovePropertyPoint(dinosaurId, type);
			setInfo(context.getString(R.string.use_mojo), context.getString(R.string.crystal_upgrade_attribute, 
					DinosaurUnlockView.setPrint(point),
					context.getString(getSpecificAttribute(type))), context
					.getString(R.string.cancel), context
					.getString(R.string.use),
					_context.getGLTexture(2293831), 1f);

			_moshiNum.setText(String.valueOf(DinosaurPropertiesManager.getInstance().getNextLevelPropertyCost(
					dinosaurId, type)));
			_moshi._visiable = true;
			_moshiNum._visiable = true;
			break;
		case DIALOG_TYPE_NO_RANDOM_BATTLE:
			setInfo(context.getString(R.string.oops), context
					.getString(R.string.cannot_random_battle), context
					.getString(R.string.ok), null, null, 1.0f);
			break;
		}

		// pre is shared and keeps its last value, so the width is set on every call: 320 for the
		// bad-time message, 280 for all others.
		if (_viewType == DIALOG_TYPE_BAD_DEVICE_TIME) {
			pre.setWrapedWidth(320f);
		} else {
			pre.setWrapedWidth(280f);
		}

		// set content tip
		if (!_icon._visiable && !_equipmentIcon._visiable) {
			LayoutUtil.layout(_contentTip, 0.5f, 1f, _bg, 0.5f, 0.63f, 0,
					28);
		} else {
			LayoutUtil.layout(_contentTip, 0, 1f, _bg, 0.3f, 0.63f, 0,
					25);
		}
		// Run again so _stone, which hangs off _contentTip, follows its new place.
		layout();

		// For crystal-cost types the confirm label moves left to 35% of the button, and the
		// crystal icon and amount are chained to its right with 2-unit gaps.
		if (_viewType == DIALOG_TYPE_CRYSTAL_SPEEDUP
				|| _viewType == DIALOG_TYPE_CRYSTAL_SPEEDUP_TASK
				|| _viewType == DIALOG_TYPE_CRYSTAL_REFRESH
				|| _viewType == DIALOG_TYPE_CRYSTAL_BUY_EGG
				|| _viewType == DIALOG_TYPE_INTO_ARENA
				|| _viewType == DIALOG_TYPE_CRYSTAL_RESOURAGE
				|| _viewType == DIALOG_TYPE_CRYSTAL_SPEED_UP_CDTIME
				|| _viewType == DIALOG_TYPE_CRYSTAL_BUY_EQUIPMENT
				|| _viewType == DIALOG_TYPE_CRYSTAL_BUY_RESOURCE
				|| _viewType == DIALOG_TYPE_CRYSTAL_UPGRADE_ATTRIBUTE) {
			LayoutUtil.layout(_rightButtonText, 0.5f, 0.5f, _rightButton,
					0.35f, 0.5f);
			LayoutUtil.layout(_moshi, 0f, 0.5f, _rightButtonText, 1f, 0.5f, 2,
					0);
			LayoutUtil.layout(_moshiNum, 0f, 0.5f, _moshi, 1f, 0.5f, 2, 0);
		} else {
			LayoutUtil.layout(_rightButtonText, 0.5f, 0.5f, _rightButton, 0.5f,
					0.5f);
		}

	}

	/**
	 * Maps attribute code 1 to HP, 2 to attack and 3 to defence; every other value, including 0,
	 * gives speed.
	 */
	private int getSpecificAttribute(int type) {
		switch (type) {
		case 1:
			return R.string.hp_noun;
		case 2:
			return R.string.attack_noun;
		case 3:
			return R.string.def_noun;
		default:
			return R.string.spd_noun;
		}
	}

	/**
	 * A negative id gives null, which setInfo reads as no right button.
	 */
	private String getString(int id) {
		return id < 0 ? null : GlobalSession.getApplicationContext().getString(
				id);
	}

	private void setInfo(int titleID, int tipID, int leftbuttonText,
			int rightButtonText, Texture icon, float iconScale) {
		setInfo(getString(titleID), getString(tipID),
				getString(leftbuttonText), getString(rightButtonText), icon,
				iconScale);
	}

	/**
	 * A null right label gives one left button centred at 25% height; otherwise the buttons sit at
	 * 30% and 70% width, at 28% height. A null icon hides _icon.
	 */
	private void setInfo(String title, String tip, String lefSting,
			String rightStrin, Texture icon, float iconScale) {
		_title.setText(title);
		_contentTip.setText(tip);
		_leftButtonText.setText(lefSting);

		if (rightStrin == null) {
			LayoutUtil.layout(_leftButton, 0.5f, 0.5f, _bg, 0.5f, 0.25f);
			_rightButtonText._visiable = false;
			_rightButton._visiable = false;
		} else {
			_rightButtonText.setText(rightStrin);
			LayoutUtil.layout(_leftButton, 0.5f, 0.5f, _bg, 0.3f, 0.28f);
			LayoutUtil.layout(_rightButton, 0.5f, 0.5f, _bg, 0.7f, 0.28f);
			_rightButtonText._visiable = true;
			_rightButton._visiable = true;
		}

		if (icon != null) {
			_icon.resetTexture(icon);
			_icon.setScale(iconScale);
			_icon._visiable = true;
		} else {
			_icon._visiable = false;
		}
	}

	/**
	 * Closing the bad-device-time prompt posts message 31 to the global handler; every other type
	 * just closes.
	 */
	@Override
	protected void hide() {
		super.hide();
		if (_viewType == DIALOG_TYPE_BAD_DEVICE_TIME) {
			GlobalSession.getHandler().sendEmptyMessage(31);
		}
	}

	/**
	 * Ignores every press while the loading box is visible, so nothing can run during a photo
	 * capture.
	 */
	@Override
	public void buttonClick(AbstractButton button) {
		if (!_loadingContainer._visiable) {
			if (button.getId() == YES_BUTTON) {
				GameActivity.playSound(Sounds.Btn_Click);
				switch (_viewType) {
				case DIALOG_TYPE_SELL_CANCEL:
					// Most confirms act only when the inherited _status equals 1; in any other
					// status the press only closes the dialog.
					if (_status == 1) {
						GlobalSession.getMapController().getMapManager()
								.confirmSellSelectedElement();
						// After the sale, the map upload is signalled to the social manager.
						SocialManager.getInstance().signUploadMap();
					}
					hide();
					break;
				case DIALOG_TYPE_OK_EXPAND:
					hide();
					break;
				case DIALOG_TYPE_EXIT_CANCEL:
					// A pending placement or edit is ended with false before the activity
					// finishes.
					if (_uiController.getMenu().isBuildMode()) {
						GlobalSession.getMapController().getMapManager()
								.confirmAddElement(false);
					}
					if (_uiController.getMenu().isEditMode()) {
						GlobalSession.getMapController().getMapManager()
								.exitEditMode(false);
					}
					GlobalSession.getActivity().finish();
					break;
				case DIALOG_TYPE_CRYSTAL_SPEEDUP:
					if (_status == 1) {
						// Status 3 speeds up production; statuses 1, 2 and 5 speed up building;
						// any other status does neither, but the dialog still closes.
						if (_facility.getStatus() == 3) {
							_facility.speedUpProduce();
						} else if (_facility.getStatus() == 1
								|| _facility.getStatus() == 5
								|| _facility.getStatus() == 2) {
							_facility.speedUpBuild();
						}
						// Advances the guide when it is on guide 3, step 3, so the tutorial moves
						// on after this speed-up.
						if (_uiController.getGuideView().getGuideID() == 3
								&& _uiController.getGuideView().getStep() == 3) {
							_uiController.getGuideView().addStep();
						}

					}
					hide();
					break;
				case DIALOG_TYPE_CRYSTAL_SPEEDUP_TASK:
					if (_status == 1) {
						// Skips the chosen target and marks the matching description row (index 0
						// or 1) complete; the description view closes once the whole task is done.
						if (_targetNum == 1) {
							_task.skipToCompleteTarget1();
							_uiController.getTaskDescriptionView()._contain[0]
									.targetComplete();
						} else if (_targetNum == 2) {
							_task.skipToCompleteTarget2();
							_uiController.getTaskDescriptionView()._contain[1]
									.targetComplete();
						}
						if (_task.isCompleted()) {
							_uiController.getTaskDescriptionView().hide();
						}
					}
					hide();
					break;
				case DIALOG_TYPE_CAMPAIGN_FLEE:
					// Ends the war with true, then refreshes the campaign view only if it is
					// visible.
					hide();
					_uiController.getCampaignBattleView().getWarLayer()
							.exitWar(true);
					if (UIController
							.isVisible(_uiController.getCampaignView())) {
						_uiController.getCampaignView().setForce();
					}
					break;
				case DIALOG_TYPE_EQUIPMENT_SELL:
					if (_status == 1) {
						ClientDataManager.getInstance()
								.getEquipmentManager().sell(_equipment);
						if (UIController.isVisible(_uiController
								.getEquipmentView())) {
							_uiController.getEquipmentView()
									.setAfterSellEquipment();
						}
					}
					hide();
					break;
				case DIALOG_TYPE_CRYSTAL_REFRESH:
					if (_status == 1) {
						ClientDataManager.getInstance()
								.getEquipmentStore().manualRefresh();
						_uiController.getEquipmentStoreView().setData();
					}
					hide();
					break;
				case DIALOG_TYPE_CRYSTAL_BUY_EGG:
					if (_status == 1) {
						ClientDataManager.getInstance()
								.getLotteryManager().buyEgg();
						_uiController.getDropEggView().setData();
					}
					hide();
					break;
				case DIALOG_TYPE_RES_REDIRECT:
					hide();
					// Opens view 41 and then closes the views that can lead to this prompt.
					_uiController.showView(41, null);
					if (UIController.isVisible(_uiController.getNestInfoView())) {
						_uiController.getNestInfoView().hide();
					}
					if (UIController.isVisible(_uiController.getUpgradeView())) {
						_uiController.getUpgradeView().hide();
					}
					if (UIController.isVisible(_uiController
							.getEquipmentStoreView())) {
						_uiController.getEquipmentStoreView().hide();
					}

					break;
				case DIALOG_TYPE_POP_LIMIT_GO_TO_MARKET:
					hide();
					// Market tab 2 is selected before view 0 is shown.
					_uiController.getMarketView().changeTab(2);
					_uiController.showView(0, null);
					if (UIController.isVisible(_uiController.getNestInfoView())) {
						_uiController.getNestInfoView().hide();
					}
					break;
				case DIALOG_TYPE_OK_NO_TROOP:
					hide();
					break;
				case DIALOG_TYPE_CRYSTAL_BUY_RESOURCE:
					if (_status == 1) {
						ClientDataManager.getInstance().getUserData()
								.buyRresource(_config.configId);
					}
					hide();
					break;
				case DIALOG_TYPE_OK_CANCEL_EAUIPMENT:

					if (UIController.isVisible(_uiController
							.getEquipmentStoreView())) {
						_uiController.getEquipmentStoreView().hide();
					}
					// Confirm closes the store and opens view 24; the cancel branch below discards
					// the additional equipment instead.
					_uiController.showView(24, null);
					hide();
					break;
				case DIALOG_TYPE_CRYSTAL_BUY_EQUIPMENT:

					if (_status == 1) {
						ClientDataManager.getInstance()
								.getEquipmentStore().buyEquipment(_equipment);
						_uiController.getEquipmentStoreView().setData();
					}
					hide();
					break;
				case DIALOG_TYPE_CRYSTAL_UPGRADE_ATTRIBUTE:
					if (_status == 1) {// 米粒强化属性
						DinosaurPropertiesManager.getInstance()
								.upgradeDinosaurPropertiesInfo(dinosaurId, type);
						_uiController.getMainCityView().setDinosaurInfo(
								dinosaurId, ClientDataManager.getInstance()
										.getUserData()
										.isUnlocked(dinosaurId));
					}
					hide();
					break;
				case DIALOG_TYPE_TAKE_PHOTO:
					hide();
					// Queues a share capture for the next drawComponent and shows the spinner;
					// update closes the dialog after the save thread clears isLoading.
					if (_type == ACTION_NONE) {
						_type = ACTION_SHARE;
						_loadingContainer._visiable = true;
						isLoading = true;
						_loadingSprites.start();
					}
					break;
				case DIALOG_TYPE_CRYSTAL_RESOURAGE:
					if (_status == 1) {// 米粒复活
						ClientDataManager.getInstance().getUserData()
								.commitResurge();
					}
					hide();
					break;
				case DIALOG_TYPE_INTO_ARENA:
					hide();
					_uiController.getArenaConfirmView().hide();
					// No _status check here: the arena confirm view is closed and view 19 opened.
					_uiController.showView(19, null);
					break;
				case DIALOG_TYPE_CRYSTAL_SPEED_UP_CDTIME:
					if (_status == 1) {// 米粒加速征服怪物时间
						gird.refresh();
					}
					hide();
					break;
				default:
					break;
				}
			} else if (button.getId() == NO_BUTTON) {
				GameActivity.playSound(Sounds.Btn_Cancel);
				// Cancel closes every type except the photo, where the left button means save and
				// the dialog stays open until saving ends.
				if (_viewType != DIALOG_TYPE_TAKE_PHOTO)
					hide();
				switch (_viewType) {
				case DIALOG_TYPE_CAMPAIGN_FLEE:
					_uiController.getCampaignBattleView().getWarLayer()
							.setState(1);
					break;
				case DIALOG_TYPE_OK_CANCEL_EAUIPMENT:
					ClientDataManager.getInstance()
							.getEquipmentManager().discardAdditionalEquipment();
					break;
				case DIALOG_TYPE_TAKE_PHOTO:
					// Same flow as share, but the capture goes to a timestamped file and nothing
					// is sent to the share handler.
					if (_type == ACTION_NONE) {
						_type = ACTION_SAVE;
						_loadingContainer._visiable = true;
						isLoading = true;
						_loadingSprites.start();
					}

				default:
					break;
				}
			}
		}
	}

	/**
	 * Converts to local coordinates for the checker and always returns true, so touches never pass
	 * to views behind the dialog.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		_checker.onTouch(localx, localy, event);
		return true;
	}

	/**
	 * Called from the save thread; update sees the false value and closes the dialog.
	 */
	public void setLoadingStatus() {
		isLoading = false;

	}

	/**
	 * Back closes any type and returns true for every key; for the flee prompt it first sets war
	 * state 1, the same as pressing cancel.
	 */
	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (_viewType == DIALOG_TYPE_CAMPAIGN_FLEE) {

				_uiController.getCampaignBattleView().getWarLayer()
						.setState(1);
			}
			hide();
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Closes the dialog once its subject no longer needs it: facility status 4, capture finished,
	 * or grid cooldown at or below zero.
	 */
	@Override
	public void update() {
		switch (_viewType) {
		case DIALOG_TYPE_CRYSTAL_SPEEDUP:
			if (_facility.getStatus() == 4) {
				hide();
			}
			break;
		case DIALOG_TYPE_TAKE_PHOTO:
			if (_loadingContainer._visiable) {
				if (!isLoading) {
					hide();
				}
			}
			if (_loadingSprites.isStart()) {
				_loadingSprites.update();
			}
			break;
		case DIALOG_TYPE_CRYSTAL_SPEED_UP_CDTIME:
			if (gird.getRemainCDTime() <= 0) {
				hide();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void drawComponent(GL10 gl) {
		// Copied to a local so the capture and the save below use the same action even though the
		// field is reset in between.
		int type = _type;
		switch (type) {
		case ACTION_SHARE:
			setPicData(gl, true);
			break;
		case ACTION_SAVE:
			setPicData(gl, false);
			break;
		default:
			break;
		}
		// Pixels were read before these children are drawn, so the capture holds what was drawn
		// earlier in the frame, without this dialog.
		for (int i = 0; i < _count; i++) {
			_children[i].drawing(gl);
		}
		switch (type) {
		case ACTION_SHARE:
		case ACTION_SAVE:
			// Reset before saving so the next frame does not capture again.
			_type = ACTION_NONE;
			savePic(type);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the whole screen as RGBA bytes into a new PicData and picks the output path: the fixed
	 * share file, or a new file named with the pattern yyyy_MM_dd_hh_mm_ss.
	 */
	private void setPicData(GL10 gl, boolean share) {
		int width = Screen.CURRENT_SCREEN.getWidth();
		int height = Screen.CURRENT_SCREEN.getHeight();
		PicData pic = new PicData(width, height);
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
				pic.getBuffer());
		_pic = pic;
		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory());
		if (share) {
			sb.append("/").append(SAHRE_PHOTO_PATH);
		} else {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy_MM_dd_hh_mm_ss");
			sb.append("/").append(PHOTO_PARTIAL_PATH)
					.append(format.format(new Date())).append(".png");
		}
		_path = sb.toString();
	}

	/**
	 * Writes the image off the drawing thread. An IOException is only printed, and the loading
	 * flag is cleared and the share message or scan still follows.
	 */
	public void savePic(final int action) {
		new Thread() {
			@Override
			public void run() {
				File f = new File(_path);
				try {
					SnapUtil.saveBitmap(_pic.toBitmap(), f);
				} catch (IOException e) {
					e.printStackTrace();
				}
				setLoadingStatus();
				if (action == ACTION_SHARE) {
					// go to share
					GlobalSession.getHandler().sendMessage(
							GlobalSession.getHandler().obtainMessage(
									2, _path));
				} else if (action == ACTION_SAVE) {
					new MelverioMediaScanner(GlobalSession
							.getApplicationContext(), f);
				}
			}
		}.start();
	}

}
