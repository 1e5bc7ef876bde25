/*
 * Shows the result of a friend arena battle as a modal panel with both players' names and avatars,
 * a win or loss title, the reward picture and amount, and an OK button. setData fills the panel
 * from the BattleResult, the user account and SocialManager, and runs layoutFriendArena then
 * layout only for a friend battle grid. Touches go to the shared equipment view while it is
 * visible, and otherwise to a checker over the three buttons, which calls buttonClick. The two
 * view buttons load equipment into that view and start its sprite, which update advances each
 * frame until the view hides again.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocailMapReport;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.app.ui.sprites.ScaleAndAlphaSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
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
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class FriendArenaResultView extends DialogContainer implements TouchChecker.ClickListener{


	/**
	 * Button ids that the touch checker passes back to buttonClick; they must stay distinct so its
	 * three branches can tell the buttons apart.
	 */
	private static final int OK_BUTTON = 1;
	private static final int VIEW_BUTTON = 0;
	private static final int MY_VIEW_BUTTON = -2;
	/**
	 * Horizontal inset of both names and avatars from the panel's side edges; the opponent's side
	 * uses the negative of this value.
	 */
	private float margin_X = 30;
	private final int friend_margin_y = 20;
	private BattleResult _result;
	
	
	private ColorFrame _black_bg;
	
	private PartialFrame _bg;
	
	private Frame _border_top;
	private Frame _border_bottom;
	private Frame _border_left;
	private Frame _border_right;
	
	private Frame _title;
	private PlainText _ok;
	private Button _okButton;

	
	private Frame _my_avatar;
	private Frame _his_avatar;
	private Button _viewButton;
	private Button _myViewButton;
	private PlainText _myName;
	private PlainText _hisName;
	private Frame _divider;
	
	private UITouchChecker _checker; 
	private Frame _result_bg;
	private PlainText _resultsText;
	private Frame _rewardPic;
	private PlainText _rewardNum;
	private PlainText _tip;
	private Texture _item_t;
	/**
	 * Small panel sized by the item texture that holds the reward picture at its centre and the
	 * amount text near its bottom, so both are laid out as one unit.
	 */
	DialogContainer reward;
	private Frame reward_bg;
	
	
	/**
	 * Fetched from the arena result view through the controller, so this dialog and that view
	 * share one equipment view instance.
	 */
	ArenaResultView.EquipView _equipView;
	private ScaleAndAlphaSprite _equipSprite;
	
	
	/**
	 * Builds every frame, text and button once; the real names, avatars, title and reward are
	 * filled in later by setData.
	 */
	public FriendArenaResultView(AbstractContext context,UIController uiController){
		super(context,uiController);
		
		_priority = 1;
		
		_black_bg = new ColorFrame(_width, _height, 0x78000000);
		
		_bg = new PartialFrame(_context.getGLTexture(917510));
		
		_border_top = new Frame(_context.getGLTexture(917509));

		_border_bottom = new Frame(_context.getGLTexture(917506));

		_border_left = new Frame(_context.getGLTexture(917507));

		_border_right = new Frame(_context.getGLTexture(917508));
		
		_title = new Frame(_context.getGLTexture(720906));

		_ok = _context.getTextPool().getPlainText(
				new FontStyle().font("arlrdbd").size(22).bold(true).color(0xFFFFFFFF));
		_ok.setAline(0.5f, 0.5f);
		
		_okButton = _uiController.getButton02(OK_BUTTON,200,54);
		
		// Both avatars start with the same texture; setData swaps in the player's and the
		// opponent's own.
		_my_avatar = new Frame(_context.getGLTexture(2883584));
		_his_avatar = new Frame(_context.getGLTexture(2883584));
		_my_avatar.setScale(0.8f);
		_his_avatar.setScale(0.8f);
		
		_viewButton = Button.createButton(_context.getGLTexture(196614),
				_context.getGLTexture(196615), VIEW_BUTTON);
		// Touch padding makes the hit area of the small view buttons larger than their drawn size.
		_viewButton.setTouchPadding(83, 83, 0, 0);

		_myViewButton = Button.createButton(_context.getGLTexture(196614),
				_context.getGLTexture(196615), MY_VIEW_BUTTON);
		_myViewButton.setTouchPadding(83, 83, 0, 0);
		
		_myName = _context.getTextPool().getPlainText(
				new FontStyle().font("ariblk").size(26).bold(false).color(0xff35240a));
		_myName.setAline(0f, 1f);
		
		_hisName = _context.getTextPool().getPlainText(
				new FontStyle().font("ariblk").size(26).bold(false).color(0xff35240a));
		_hisName.setAline(1f, 1f);
		
		_divider = new Frame(_context.getGLTexture(720904));
		
		_equipView = _uiController.getaArenaResultView().geteEquipView();
		_equipSprite = new ScaleAndAlphaSprite();
		_equipSprite.setStartPoint(0.2f);
		// The start point, steps and total time set on this sprite control the equipment view's
		// show animation.
		_equipSprite.setObj(_equipView);
		_equipSprite.setSteps(10);
		_equipSprite.setTotalTime(10);
		_equipView.setAline(0.5f, 0.5f);
		_equipView.setEquipSprite(_equipSprite);
		
		_isFullScreen = false;
		_isNeedAnimation = false;
		
		// Only these three buttons take touches through the checker; the equipment view gets its
		// touches directly in onTouch.
		_checker = new UITouchChecker(new Button[]{_okButton,_viewButton,_myViewButton}, this);
		// initialFriendArena must run before addChildItems, because addChildItems adds the reward
		// panel, result frame and texts that it creates, which would otherwise still be null.
		initialFriendArena();
		addChildItems();
		
	}
	
	@Override
	public void unloadComponent() {
		_context.unloadComponent(3);	
		_context.unloadComponent(14);	
		_context.unloadComponent(11);
		_context.unloadComponent(44);
		_context.unloadComponent(43);
	}
	
	
	
	private void initialFriendArena()
	{
		_result_bg = new Frame(_context.getGLTexture(720899));
		_resultsText = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, false, -2));
		_resultsText.setText(GlobalSession.getApplicationContext().
				getString(R.string.results));
		_tip = _context.getTextPool().getPlainText(
				new FontStyle("arial", 25, true, 0xff513701));
		_tip.setText(GlobalSession.getApplicationContext().
				getString(R.string.friend_arena_subtitle));
		_item_t = _context.getGLTexture(2818050);
		_rewardPic = new Frame(_context.getGLTexture(2293836));
		_rewardPic.setAline(0.5f, 0.5f);
		// The same item texture sizes the reward panel and serves as its background frame, so the
		// picture and the amount are positioned inside that area.
		reward = new DialogContainer(_item_t);
		reward_bg = new Frame(_item_t);
		reward.addChild(reward_bg);
		reward.addChildRel(_rewardPic, 0.5f, 0.5f, 0.5f, 0.5f);
		
		_rewardNum = _context.getTextPool().getPlainText(
				new FontStyle("arial", 18, true, 0xff5b4a1c));
		_rewardNum.setAline(0.5f, 1);
		reward.addChildRel(_rewardNum, 0.5f, 1, 0.5f, 0, 0, -5);
		
	}
	private void addChildFriendArena()
	{
		addChild(reward);
		addChild(_result_bg);
		addChild(_resultsText);
		addChild(_tip);
		
	}
	
	/**
	 * clear() runs first so a second call rebuilds the child list instead of adding everything
	 * twice; the equipment view is added after all the other children.
	 */
	private void addChildItems(){
		clear();
		
		addChild(_black_bg);
		
		addChild(_bg);
		
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		
		addChild(_title);
		addChild(_myName);
		addChild(_my_avatar);
		addChild(_hisName);
		addChild(_his_avatar);
		addChild(_divider);
		addChild(_viewButton);
		addChild(_myViewButton);
		addChild(_okButton);
		addChild(_ok);
		
		addChildFriendArena();
		
		
		addChild(_equipView);
	}
	
	/**
	 * Must run before layout(), which places the view buttons on the avatars positioned here. _bg
	 * is centred on the dimmed backdrop and shifted 10 left; the names sit margin_X in from the
	 * panel's sides and 58 down, and the avatars 95 down. The divider's top left is 80 below my
	 * avatar's bottom left, and the tip is offset 10 and 10 from the divider's top left.
	 */
	private void layoutFriendArena(){
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f, -10, 0);
		LayoutUtil.layout(_myName, 0f, 1f, _bg, 0f, 1f, margin_X, -58);
		LayoutUtil.layout(_my_avatar, 0f, 1f, _bg, 0f, 1f, margin_X, -95);
		LayoutUtil.layout(_hisName, 1f, 1f, _bg, 1f, 1f, -margin_X, -58);
		LayoutUtil.layout(_his_avatar, 1f, 1f, _bg, 1f, 1f, -margin_X, -95);
		LayoutUtil.layout(_divider, 0f, 1f, _my_avatar, 0f, 0, 0, -80);
		LayoutUtil.layout(_tip, 0f, 0f, _divider, 0f, 1, 10, 10);
		
		
		
	}

	/**
	 * Places the title, borders, result frame and buttons relative to _bg, so _bg must already be
	 * placed by layoutFriendArena. Each view button's bottom right corner is pinned to the
	 * matching avatar's bottom right corner, and the equipment view is centred at 40% of the
	 * panel's height.
	 */
	private void layout(){
		LayoutUtil.layout(_result_bg, 0.0f, 0.0f, _bg, 0.0f, 1.0f, 30f ,-60);
		LayoutUtil.layout(_resultsText, 0.0f, 0.5f,_result_bg, 0.0f, 0.5f, 10f ,0);
		LayoutUtil.layout(reward, 0.5f, 0.5f, _bg, 0.5f, 0.6f);
		LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 1.0f, 0, -5);
		
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1.0f);
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0.0f);
		
		LayoutUtil.layout(_border_left, 0.5f, 0.5f, _bg, 0.0f, 0.5f);
		LayoutUtil.layout(_border_right, 0.5f, 0.5f, _bg, 1.0f, 0.5f);
		
		LayoutUtil.layout(_okButton, 0.5f, 0f, _bg, 0.5f, 0f, 0, 20);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f, 0.5f);
		
		
		LayoutUtil.layout(_viewButton, 1.0f, 0.0f, _his_avatar, 1.0f,0.0f);
		LayoutUtil.layout(_myViewButton, 1.0f, 0.0f, _my_avatar, 1.0f,0.0f);
		LayoutUtil.layout(_equipView, 0.5f, 0.5f, _bg, 0.5f, 0.4f);
		
		
		}
	
	/**
	 * Stores the result and fills in my name and avatar for any grid, but the opponent data, the
	 * visibility flags and both layout passes apply only to friend battles.
	 */
	public void setData(BattleResult result){

		_result = result;
		_myName.setText(ClientDataManager.getInstance().getUserAccount().getUserName());
		int myTextureID = TextureIDUtil
				.getAvatarTextureId(ClientDataManager.getInstance().getUserAccount().getPhotoId());
		_my_avatar.resetTexture(_context.getGLTexture(myTextureID));
		
		// The scale is 106 divided by the frame's current height, read after the texture swap so
		// it reflects the new avatar texture.
		_my_avatar.setScale( 106 / _my_avatar.getHeight());
		// grid id -4 marks a friend arena battle
		if(_result.gridId == CampaignGridConfig.FRIEND_BATTLE){
		setFriendsArenaData();
		// Hides the equipment view and shows OK, so a new result opens on the summary and not on
		// equipment left open before.
		_equipView._visiable = false;
		_okButton._visiable = true;
		layoutFriendArena();
		layout();
		}
		// Attaches this dialog's sprite to the shared equipment view again before that view can be
		// shown.
		_equipView.setEquipSprite(_equipSprite);
		
		
		
	}
	
	/**
	 * Fills the opponent side from SocialManager. The name comes from the random friend when
	 * random access is on, and otherwise from the Facebook friend name for the report's Facebook
	 * id.
	 */
	private void setFriendsArenaData(){
		SocialManager mager = SocialManager.getInstance();
		SocailMapReport report = mager.getSocailMapReport();
		if(SocialManager.getInstance().isRomdonAccess())
		{
			_hisName.setText(SocialManager.getInstance().getRamdonFriend().fbName);
		}
		else
		{
			_hisName.setText(FacebookUtil.getFacebookFriendName(report.getFacebookId()));
		}
		_his_avatar.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(report.getPhotoId())));
		_his_avatar.setScale( 106 / _his_avatar.getHeight());
		// getRewardTarget is one-based, so target 1 selects res[0]; the value must lie between 1
		// and res.length.
		_rewardPic.resetTexture(_context.getGLTexture(CardResultView.res[mager.getRewardTarget() - 1]));
		_rewardPic.setScale(0.8f);
		_rewardNum.setText(GlobalSession.getApplicationContext().
				getString(R.string.plus_number, mager.getRewardAmount()));
		
		// The title texture depends on whether the battle was passed, and it replaces the texture
		// set in the constructor.
		if(_result.passed){
			_title.resetTexture(_context.getGLTexture(720906));
		}else{
			_title.resetTexture(_context.getGLTexture(720905));
		}
		
		_ok.setText(GlobalSession.getApplicationContext().getString(R.string.ok));
		
	}
	
	
	/**
	 * Converts to local coordinates, and further to the equipment view's own coordinates while
	 * that view is open. While it is visible the buttons get no touches, and the method always
	 * returns true.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		x = toLocalX(x);
		y = toLocalY(y);
		if(_equipView._visiable)
		{
			_equipView.onTouch(_equipView.toLocalX(x),_equipView.toLocalY(y), event);
		}
		else
		{
			_checker.onTouch(x, y, event);
		}
		return true;
	
	}
	
	/**
	 * Closing this dialog also hides the campaign battle view if it is still visible, so the two
	 * close together.
	 */
	protected void hide(){
		super.hide();
		if(UIController.isVisible(_uiController.getCampaignBattleView())){
			_uiController.getCampaignBattleView().hide();
		}
	}

	@Override
	public void buttonClick(AbstractButton button) {
		if(button.getId() == OK_BUTTON){
			GameActivity.playSound(Sounds.Btn_Click);
			hide();
		}else if(button.getId() == VIEW_BUTTON){
			_equipView.setEuip(SocialManager.getInstance().getSocialArmyReport().getOnBodyEquipments());
			_equipView._visiable = true;
			_equipSprite.show();
		}else if(button.getId() == MY_VIEW_BUTTON){
			_equipView.setEuip(ClientDataManager.getInstance().getEquipmentManager().getOnBodyEquipments());
			_equipView._visiable = true;
			_equipSprite.show();
		}
	}
	/**
	 * Advances the equipment sprite only while it is running. Once it has stopped and does not
	 * report itself as shown, the equipment view is hidden, so touches go back to the buttons.
	 */
	@Override
	public void update(){
		if(_equipSprite.isStart()){
			_equipSprite.update();
			if(!_equipSprite.isStart() && !_equipSprite.isShow())
				_equipView._visiable = false;
		}
	}
}
