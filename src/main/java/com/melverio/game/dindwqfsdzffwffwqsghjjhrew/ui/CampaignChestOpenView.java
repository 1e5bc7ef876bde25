/*
 * A modal dialog that shows the reward from a campaign battle chest. The constructor builds every
 * frame, text and the OK button, then adds them to the dialog. setData must run before the dialog
 * is shown: it fills the text and the reward picture according to the result's rewardType, and it
 * is the only caller of layout(). Touches are converted to local coordinates and passed to a
 * UITouchChecker, which calls back buttonClick. The OK button closes the dialog, clears the map's
 * click state and can open a follow-up confirm view.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class CampaignChestOpenView extends DialogContainer implements
		TouchChecker.ClickListener {

	private BattleResult _battleResult;
	private PartialFrame _bg;

	private Frame _divider;
	private Frame _border_left;
	private Frame _border_bottom;
	private Frame _border_right;
	private Frame _border_top;
	private Frame _title;
	private Frame _border;
	private Frame _color_border;
	private Frame _chest;
	private Frame _reward_bg;
	private PlainText _rewardDes;
	private PlainText _rewardTip;
	private PlainText _reward;
	private PlainText _ok;
	private Button _okButton;
	private UITouchChecker _checker;
	private Frame _rewardPic_1;
	private ColorFrame _black_bg;

	DialogContainer reward_1;

	private Frame reward_1_bg;
	private PlainText _rewardNum_1;
	private Texture _item_t;
	private CampaignMapContainer _map;
	/**
	 * Id given to the OK button when it is created and checked again in buttonClick; the two must
	 * match.
	 */
	private int OK_BUTTON = -1;

	public CampaignChestOpenView(AbstractContext context, UIController uiController) {
		// Sized to the full context so the semi-transparent _black_bg can cover everything behind
		// the panel.
		super(context.getWidth(), context.getHeight());
		_context = context;
		_uiController = uiController;

		_priority = 1;

		_black_bg = new ColorFrame(_width, _height, 0x78000000);
		_isFullScreen = false;

		_item_t = _context.getGLTexture(2818050);
		_divider = new Frame(_context.getGLTexture(720904));

		_bg = new PartialFrame(_context.getGLTexture(720898));
		// Keeps the texture's full width but sets the background rect to a height of 315.
		_bg.resizeRect(0, 0, _bg.getWidth(), 315);

		_border_left = new Frame(_context.getGLTexture(2818048));
		_border_bottom = new Frame(_context.getGLTexture(720900));
		_border_right = new Frame(_context.getGLTexture(2818049));
		_border_top = new Frame(_context.getGLTexture(720903));

		_title = new Frame(_context.getGLTexture(655361));
		_border = new Frame(_context.getGLTexture(2293767));
		_border.setAline(0.5f, 0.5f);
		_color_border = new Frame(_context.getGLTexture(2293767));
		_color_border.setAline(0.5f, 0.5f);
		_chest = new Frame(_context.getGLTexture(655360));
		_chest.setAline(0, 1);
		_reward_bg = new Frame(_context.getGLTexture(720899));

		DrawPrefference prefference = new DrawPrefference();
		prefference.setLineWrap(true);
		prefference.setWrapedWidth(430);
		_rewardDes = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 16, false, 0xff856202), prefference);
		_rewardTip = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 16, false, 0xff856202));
		_reward = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, true, 0xfffffffe));
		_reward.setAline(0, 0.5f);
		_reward.setScale(_context.getWidthScale());
		_ok = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, true, 0xffffffff));
		_ok.setAline(0.5f, 0.5f);
		_ok.setText(GlobalSession.getApplicationContext().getString(R.string.ok));

		_okButton = _uiController.getButton02(OK_BUTTON, 150, 53);
		// The checker watches only _okButton and reports clicks to this view's buttonClick.
		_checker = new UITouchChecker(_okButton, this);

		_rewardPic_1 = new Frame(_context.getGLTexture(2293836));
		_rewardPic_1.setAline(0.5f, 0.5f);
		// reward_1 is a nested container sized from _item_t. The picture, the color border, the
		// border and the count text are all centered in it, and the count hangs from the bottom
		// edge, 5 units lower.
		reward_1 = new DialogContainer(_item_t);

		reward_1_bg = new Frame(_item_t);
		reward_1.addChild(reward_1_bg);

		reward_1.addChildRel(_rewardPic_1, 0.5f, 0.5f, 0.5f, 0.5f);
		reward_1.addChildRel(_color_border, 0.5f, 0.5f, 0.5f, 0.5f);
		reward_1.addChildRel(_border, 0.5f, 0.5f, 0.5f, 0.5f);

		_rewardNum_1 = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, true, 0xff5b4a1c));

		_rewardNum_1.setAline(0.5f, 1);
		reward_1.addChildRel(_rewardNum_1, 0.5f, 1f, 0.5f, 0, 0, -5);

		addChildItems();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(10);
		_context.unloadComponent(11);
		_context.unloadComponent(43);
	}

	private void addChildItems() {
		// Clearing first means a repeated call rebuilds the child list without adding the same
		// children twice.
		clear();

		addChild(_black_bg);
		
		addChild(_bg);
		addChild(_reward_bg);
		addChild(_chest);
		addChild(_reward);
		addChild(_divider);

		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_title);

		addChild(reward_1);

		addChild(_rewardDes);
		addChild(_rewardTip);

		addChild(_okButton);
		addChild(_ok);

	}

	private void layout() {
		// Each element is placed against one placed earlier: background, chest, reward text,
		// description, then tip. Moving a line above the thing it anchors to would place it
		// against a stale position.
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f);
		LayoutUtil.layout(_chest, 0f, 1f, _bg, 0f, 1f, 40f, -17f);
		LayoutUtil.layout(_reward_bg, 0f, 0.5f, _chest, 0f, 0.5f);
		LayoutUtil.layout(_reward, 0f, .5f, _chest, 1f, 0.5f, 5, 0f);
		LayoutUtil.layout(_rewardDes, 0f, 1f, _reward, 0f, 0f, 0f, -5f);
		LayoutUtil.layout(_rewardTip, 0f, 1f, _rewardDes, 0f, 0f, 0f, -1f);

		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f, 0, 2);
		LayoutUtil.layout(_border_left, 1f, 0f, _border_bottom, 0f, 0f, 1f, 0f);
		LayoutUtil.layout(_border_right, 0f, 0f, _border_bottom, 1f, 0f, -1f, 0f);

		LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 1f, 0, 10f);

		// The bottom block stacks upward: the button sits 15 above the panel bottom, the divider 5
		// above the button, and reward_1 28 above the divider.
		LayoutUtil.layout(_okButton, 0.5f, 0f, _bg, 0.5f, 0f, 0, 15);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f, 0.5f);
		LayoutUtil.layout(_divider, 0.5f, 0f, _okButton, 0.5f, 1f, 0, 5);

		LayoutUtil.layout(reward_1, 0.5f, 0f, _divider, 0.5f, 1f, 0f, 28f);
		// Re-centers the picture inside its slot after setData has changed its texture and scale.
		LayoutUtil.layout(_rewardPic_1, 0.5f, 0.5f, reward_1_bg, 0.5f, 0.5f);
	}

	public void setData(BattleResult battleResult, CampaignMapContainer map) {

		_reward.setText(GlobalSession.getApplicationContext().getString(R.string.campaign_chest_reward));
		_battleResult = battleResult;
		_map = map;
		
		// Borders and tip are hidden on every call, so an equipment reward shown earlier leaves no
		// border behind. Only case 3 shows the borders again.
		_border._visiable = false;
		_color_border._visiable = false;
		_rewardTip._visiable = false;
		_rewardDes.setText(GlobalSession.getApplicationContext().getString(R.string.campaign_chest_des));
		
		// Type 1 takes its texture and format string from rewardId and fills the amount into that
		// string. Type 2 looks up a facility config and name. Type 3 uses the equipment object.
		// Any other type leaves the picture and count from the previous call.
		switch (_battleResult.rewardType) {
		case 1:
			_rewardTip._visiable = false;
			_rewardPic_1.resetTexture(_context
					.getGLTexture(getResTextureId(_battleResult.rewardId)));
			_rewardNum_1.setText(GlobalSession.getApplicationContext().getString(
					getResString(_battleResult.rewardId),
					_battleResult.amount));
			break;
		case 2:
			_rewardTip._visiable = true;
			_rewardTip.setText(GlobalSession.getApplicationContext().getString(R.string.decoration_reward_tip));
			FacilityConfig.FacilityConfigItem facilityConfig = ConfigManager
					.getInstance().getFacilityConfig()
					.getByConfigId(_battleResult.rewardId);
			_rewardPic_1.resetTexture(_context.getGLTexture(TextureIDUtil
					.getFacilityTextureID(21, facilityConfig.imageId)));
			_rewardNum_1.setText(ConfigManager.getInstance()
					.getFacilityNameConfig().getText(_battleResult.rewardId));
			break;
		case 3:
			// border show
			_rewardTip._visiable = true;
			_rewardTip.setText(GlobalSession.getApplicationContext().getString(R.string.equipment_reward_tip));
			setEquipTextureId();
			_rewardNum_1.setText(_battleResult.equipment.getName());
			_border._visiable = true;
			// The borders use the picture's scale factor, not their own width. This runs after
			// setEquipTextureId has swapped the texture, so it uses the new picture width.
			_border.setScale(60f / _rewardPic_1.getWidth());
			_color_border._visiable = true;
			_color_border.setScale(60f / _rewardPic_1.getWidth());
			break;
		default:
			break;
		}
		// Scales the picture to a 60-unit display width. For a 120-wide texture the factor is
		// 60/120 = 0.5.
		_rewardPic_1.setScale(60f / _rewardPic_1.getWidth());
		// Layout runs last so positions use the new text and the scaled sizes.
		layout();
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localX = toLocalX(x);
		float localY = toLocalY(y);
		// Always returns true, even when the touch is outside the button.
		_checker.onTouch(localX, localY, event);
		return true;
	}

	@Override
	protected void hide() {
		// Uses the map passed to setData, so it depends on setData having run first.
		_map.resetClicked();
		_visiable = false;
	}

	@Override
	public void update() {
	}


	// 装备..
	private void setEquipTextureId() {
		_rewardPic_1.resetTexture(_context.getGLTexture(TextureIDUtil
				.getTextureID(_battleResult.equipment.getType(),
						_battleResult.equipment.getIconId())));
		_color_border.resetTexture(_context.getGLTexture(TextureIDUtil
				.getFgTextureID(_battleResult.equipment.getColorLevel())));
	}

	private int getResTextureId(int id) {
		// Ids other than 2 and 3 get the same texture as case 1.
		int returnid = 2293836;
		switch (id) {
		case 1:
			returnid = 2293836;
			break;
		case 2:
			returnid = 2293818;
			break;
		case 3:
			returnid = 2293826;
			break;
		default:
			break;
		}
		return returnid;
	}

	private int getResString(int id) {
		// Ids other than 1 to 3 fall back to R.string.plus_number, which is still formatted with
		// the amount.
		int returnid = R.string.plus_number;
		switch (id) {
		case 1:
			returnid = R.string.plus_number_stone;
			break;
		case 2:
			returnid = R.string.plus_number_grass;
			break;
		case 3:
			returnid = R.string.plus_number_meats;
			break;
		default:
			break;
		}
		return returnid;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		// The sound plays and the dialog hides first. Confirm view 6 opens only when the equipment
		// manager reports additional equipment and this battle result carries equipment.
		if (button.getId() == OK_BUTTON) {
			GameActivity.playSound(Sounds.Btn_Click);
			hide();
			if (ClientDataManager.getInstance().getEquipmentManager().hasAdditionalEquipment() && _battleResult.equipment != null) {
				_uiController.showConfirmView(6);
			}
		}
	}

	public BattleResult getBattleResult() {
		return _battleResult;
	}
}
