/*
 * Shows the end-of-round result dialog for the card game. The constructor loads every frame and
 * text once. setData fills in the title, the two descriptions and the reward tile from a
 * BattleResult, then lays everything out. Touches are mapped to local coordinates and passed to a
 * checker that watches only the OK button. Closing also hides the campaign battle view if it is
 * showing and resets the card manager's ready state, and OK may then open a confirm view when the
 * result carries equipment. setData must run before OK is pressed, because the click reads the
 * stored result.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.card.CardManager;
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

/**
 * Modal dialog that receives clicks from its own touch checker.
 */
public class CardResultView extends DialogContainer implements TouchChecker.ClickListener {
	
	private static final int OK_BUTTON = -1;
	
	private ColorFrame _black_bg;
	private Texture _item_t;

	private Frame _divider;
	private PartialFrame _bg;

	private Frame _border_left;
	private Frame _border_bottom;
	private Frame _border_right;
	private Frame _border_top;

	private Frame _title;
	private Frame _reward_bg;
	private Frame _npc;
	private PlainText _rewardDes_1;
	private PlainText _rewardDes_2;
	private PlainText _reward;

	private PlainText _ok;
	private Button _okButton;

	private UITouchChecker _checker;
	
	private Frame _rewardPic_1;

	DialogContainer reward_1;
	private Frame reward_1_bg;
	private PlainText _rewardNum_1;
	private BattleResult _battleResult;
	/**
	 * Reward icon textures chosen by reward target, where target 1 selects the first entry; the
	 * first entry is also the icon's starting texture.
	 */
	public final static int[] res = {2293836, 2293818, 2293826 };
	
	public CardResultView(AbstractContext context, UIController controller) {
		super(context, controller);
		_context = context;
		_uiController = controller;

		_priority = 1;

		// Translucent backdrop the size of the whole view; the panel is centred on it.
		_black_bg = new ColorFrame(_width, _height, 0x78000000);
		_isFullScreen = false;

		_item_t = _context.getGLTexture(2818050);
		
		_divider = new Frame(_context.getGLTexture(720904));
		
		_bg = new PartialFrame(_context
				.getGLTexture(720898));
		// Crops the panel texture to its full width and a height of 369.
		_bg.resizeRect(0, 0, _bg.getWidth(), 369);
		
		_divider = new Frame(_context.getGLTexture(720904));

		_border_left = new Frame(_context.getGLTexture(720901));
		_border_bottom = new Frame(_context.getGLTexture(720900));
		_border_right = new Frame(_context.getGLTexture(720902));
		_border_top = new Frame(_context.getGLTexture(720903));

		_title = new Frame(_context.getGLTexture(720906));

		_reward_bg = new Frame(_context.getGLTexture(720899));

		_npc = new Frame(_context.getGLTexture(1310740));

		DrawPrefference def = new DrawPrefference();
		def.setLineWrap(true);
		// Both description texts wrap at 430 wide and share this preference.
		def.setWrapedWidth(430);

		_rewardDes_1 = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 28, false,
						0xFF5A3D13), def);

		_rewardDes_2 = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 21, false,
						0xFF5A3D13), def);

		_reward = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, true, 0xFFFFFFFE));
		// Left-anchored and vertically centred, then scaled by the screen's width scale.
		_reward.setAline(0, 0.5f);
		_reward.setScale(_context.getWidthScale());

		_ok = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 22, true, 0xFFFFFFFF));
		_ok.setAline(0.5f, 0.5f);
		
		_ok.setText(GlobalSession.getApplicationContext().getString(R.string.ok));

		// The id OK_BUTTON lets buttonClick recognise this 150 by 53 button.
		_okButton = _uiController.getButton02(OK_BUTTON, 150, 53);

		// Only the OK button is hit-tested.
		_checker = new UITouchChecker(_okButton, this);
		
		_rewardPic_1 = new Frame(_context.getGLTexture(2293836));
		_rewardPic_1.setAline(0.5f, 0.5f);

		// reward_1 groups the tile background, the centred icon and the amount text so they move
		// and hide as one.
		reward_1 = new DialogContainer(_item_t);

		reward_1_bg = new Frame(_item_t);
		reward_1.addChild(reward_1_bg);
		reward_1.addChildRel(_rewardPic_1, 0.5f, 0.5f, 0.5f, 0.5f);

		_rewardNum_1 = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, true,
						0xFF5B4A1C));
		_rewardNum_1.setAline(0.5f, 1f);
		// The amount text hangs from the tile's bottom centre, raised by 5.
		reward_1.addChildRel(_rewardNum_1, 0.5f, 1f, 0.5f, 0f, 0, -5);
		
		_isFullScreen = false;
		_isNeedAnimation = false;
		addChildItems();
	}

	

	@Override
	public void unloadComponent() {
		_context.unloadComponent(11);
		_context.unloadComponent(20);
		_context.unloadComponent(43);
	}

	/**
	 * Starts from clear(), then adds the backdrop first and the NPC last.
	 */
	private void addChildItems() {
		clear();
		addChild(_black_bg);

		addChild(_bg);
		addChild(_reward_bg);
		addChild(_reward);

		addChild(_divider);

		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_title);

		addChild(reward_1);
		addChild(_rewardDes_1);
		addChild(_rewardDes_2);
		addChild(_okButton);
		addChild(_ok);
		addChild(_npc);
	}

	/**
	 * Each call anchors a frame to one placed earlier, so order matters: _bg is centred on the
	 * backdrop first, the reward row and descriptions stack off _reward_bg, and the tile stacks
	 * off the divider, which sits on the OK button. It runs from setData because text sizes change
	 * with the new strings.
	 */
	private void layout() {
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f);

		LayoutUtil.layout(_reward_bg, 0, 1.0f, _bg, 0, 1.0f, 40f, -42);
		LayoutUtil.layout(_reward, 0f, 0.5f, _reward_bg, 0f, 0.5f, 5f, 0f);
		
		LayoutUtil.layout(_npc, 0.6f, 0.1f, _bg, 1f, 0f, -15f, 24f);
		LayoutUtil.layout(_rewardDes_1, 0f, 1f, _reward, 0f, 0f, 0f, -5);
		LayoutUtil.layout(_rewardDes_2, 0f, 1f, _rewardDes_1, 0f, 0f, 0f, -2);
		
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1f, 0f, 2f);
		LayoutUtil.layout(_border_left, 1f, 0f, _border_bottom, 0f, 0f, 1, 0f);
		LayoutUtil.layout(_border_right, 0f, 0f, _border_bottom, 1f, 0f, -1f,
				0f);
		LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 1f, 0, 10f);
		LayoutUtil.layout(_okButton, 0.5f, 0f, _bg, 0.5f, 0f, -40f, 15);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f, 0.5f);
		
		LayoutUtil.layout(_divider, 0.5f, 0f, _okButton, 0.5f, 1f, 40f, 5f);

		LayoutUtil.layout(reward_1, 0.5f, 0f, _divider, 0.5f, 1f, -40, 30);
		LayoutUtil.layout(_rewardPic_1, 0.5f, 0.5f, reward_1_bg, 0.5f, 0.5f);
	
	}

	/**
	 * Fills the dialog from a battle result and lays it out again.
	 */
	public void setData(BattleResult battleResult) {

		_reward.setText(GlobalSession.getApplicationContext().getString(R.string.rewards));

		_battleResult = battleResult;

		CardManager cm = CardManager.getInstance();

		// The icon and amount are refreshed only for the card game grid; any other grid keeps
		// whatever the tile showed before.
		if (_battleResult.gridId == CampaignGridConfig.CARD_GAME_BATTLE) {


			_rewardNum_1.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, CardManager.getInstance().getRewardAmount()));

			// Reward type 2 has one fixed icon. Type 1 picks from res by target, so a target of 3
			// reads res[2], and a target outside 1 to 3 throws. Any other type leaves the previous
			// icon.
			if (cm.getRewardType() == 2) {
				_rewardPic_1.resetTexture(_context.getGLTexture(2293831));
			} else if (cm.getRewardType() == 1) {
				_rewardPic_1.resetTexture(_context.getGLTexture(res[cm.getRewardTarget() - 1]));
			}

			_rewardPic_1.setScale(0.8f);
		}
		
		// A passed result shows the win title and texts with the reward tile; a failed one swaps
		// the title and hides the tile.
		if (_battleResult.passed) {
			_title.resetTexture(_context.getGLTexture(720906));
			_rewardDes_1.setText(GlobalSession.getApplicationContext().getString(R.string.card_game_win_des_1));
			_rewardDes_2.setText(GlobalSession.getApplicationContext().getString(R.string.card_game_win_des_2));
			
			reward_1._visiable = true;
		} else {
			_rewardDes_1.setText(GlobalSession.getApplicationContext().getString(R.string.card_game_fail_des_1));
			_rewardDes_2.setText(GlobalSession.getApplicationContext().getString(R.string.card_game_fail_des_2));
			_title.resetTexture(_context.getGLTexture(720905));
			reward_1._visiable = false;
		}
		layout();

	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent evt) {
		// Touch points arrive in parent coordinates and are converted before hit-testing.
		// Returning true consumes every touch, so nothing behind the dialog reacts.
		float xl = toLocalX(x);
		float yl = toLocalY(y);

		_checker.onTouch(xl, yl, evt);

		return true;
	}

	@Override
	public void hide() {
		// Also hides the battle view underneath if it is showing, then calls resetGameReady on the
		// card manager.
		super.hide();
		if (UIController.isVisible(_uiController.getCampaignBattleView())) {
			_uiController.getCampaignBattleView().hide();
		}

		CardManager.getInstance().resetGameReady();
	}
	
	@Override
	public void buttonClick(AbstractButton b) {
		switch (b.getId()) {
		case OK_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			// Hides first, so the confirm view opens after this dialog and the battle view are
			// gone.
			this.hide();
			boolean hasEquipment = ClientDataManager.getInstance().getEquipmentManager().hasAdditionalEquipment();
			// The confirm view opens only when the equipment manager reports additional equipment
			// and this result carries equipment. _battleResult must have been set by setData, or
			// this line dereferences null.
			if (hasEquipment && _battleResult.equipment != null) {
				_uiController.showConfirmView(6);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void update() {

	}
	
	/**
	 * Null until setData has run.
	 */
	public BattleResult getBattleResult(){
		return this._battleResult;
	}

}
