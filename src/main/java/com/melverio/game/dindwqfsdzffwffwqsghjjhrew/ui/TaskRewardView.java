/*
 * Shows the reward dialog for a finished task: a full-screen translucent backdrop with a centered
 * inner panel that shows the task's name, description, one or two reward items and OK and Share
 * buttons. setData marks the task as shown, fills the panel from the task's config and sets the
 * panel's status to 1. Each update then copies the panel's status up to the outer dialog. Touches
 * pass from the outer dialog to the panel and then to a checker over the two buttons, whose clicks
 * hide the panel and claim the reward.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.TextFileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConfig;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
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

public class TaskRewardView extends DialogContainer{
	
	/**
	 * Ids given to getButton02 and compared in buttonClick to tell the two buttons apart.
	 */
	private final int OKBUTTON = 0;
	
	private final int SHAREBUTTON = 1;
	
	private ColorFrame _blackBg;
	private TaskCompleteCoreView _view;
	
	public TaskRewardView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		
		_priority = 1;
		
		// Sized to the whole context so it lies behind the centered panel.
		_blackBg = new ColorFrame(_context.getWidth() , _context.getHeight(), 0xA6000000);
		
		_view = new TaskCompleteCoreView(_context, _uiController);
		
		_isNeedAnimation = false;
		_isFullScreen = false;
		
		layout();		
	}

	/**
	 * clear() runs first so a repeated call re-adds the backdrop and panel without duplicating
	 * them.
	 */
	public void layout(){
		clear();	
		addChild(_blackBg);
		addChildRel(_view, 0.5f, 0.5f, 0.5f, 0.5f);
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(43);
	}
	
	@Override
	public void unloadComponent() {
		_context.unloadComponent(43);
		_context.unloadComponent(11);
	}
	
	/**
	 * Converts the touch to local coordinates, forwards it to the panel and reports it as handled,
	 * including touches outside the panel.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {		
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		
		_view.onTouch(localx, localy, event);
		return true;
	}
	/**
	 * Marks the task's reward as shown, fills the panel from the task, then sets the panel's
	 * status to 1, which update later copies here.
	 */
	public void setData(Task task){
		task.setTaskRewardShowed();
		_view.setData(task);
		_view.setStatus(1);
	}

	@Override
	protected void hide() {
		super.hide();
		_view.hide();
	}
	
	@Override
	public void update() {
		_status = _view.getStatus();
	}
	
	/**
	 * Inner panel that owns three reward slots, a pair and a single, and shows only one
	 * arrangement at a time.
	 */
	private class TaskCompleteCoreView extends DialogContainer implements TouchChecker.ClickListener{
		
		/**
		 * Set by setData from the second award type and read by layout to choose between the
		 * paired slots and the single slot.
		 */
		private boolean isTwoReward = false;
		
		private final float REWAED_PICTURE_SCALE = 0.55f;
		
		private PartialFrame _bg;		
		private Frame _border_left;
		private Frame _border_bottom;
		private Frame _border_right;
		private Frame _border_top;
		private Frame _npc;
		private Frame _title;
		private Frame _rewardPic_1;
		private Frame _rewardPic_2;
		private Frame _rewardPic;
		private Frame _line;
		private Frame _name_bg;
		private Texture _item_t;
		
		
		private PlainText _taskName;
	    private PlainText _rewardNum_1;
	    private PlainText _rewardNum_2;
	    private PlainText _ok;
	    private PlainText _share;
	    private PlainText _rewardNum;
	    private String _taskName_String;
	    private DrawableContainer reward_1;
	    private DrawableContainer reward_2;
	    private DrawableContainer reward;
		private PlainText _taskDetail;
		private Button _okButton;
		private Button _shareButton;
		private UITouchChecker _checker;
		
		private Task _task;
		
		private TaskCompleteCoreView(AbstractContext context, UIController uiController) {
			// Width is the background texture's width plus 35% of the NPC texture's width plus 50,
			// and height is 360; for a 400-wide background and a 200-wide NPC that gives 400 + 70
			// + 50 = 520.
			super(context.getGLTexture(0xB0002) ._width + context.getGLTexture(0x2A000A)._width * 0.35f + 50.0f,360);
			
			_context = context;
			_uiController = uiController;
			
			_bg = new PartialFrame(_context.getGLTexture(0xB0002));
			// Crops the background to 315 high while keeping its full width, 45 less than the
			// panel's 360.
			_bg.resizeRect(0, 0, _bg.getWidth(), 315);

			_border_left = new Frame(_context.getGLTexture(0x2B0000));
			_border_bottom = new Frame(_context.getGLTexture(0xB0004));
			_border_right = new Frame(_context.getGLTexture(0x2B0001));
			_border_top = new Frame(_context.getGLTexture(0xB0007));
			_npc = new Frame(_context.getGLTexture(0x2A000A));
			_npc.setAline(0.5f, 0);
			// An x scale of -1 mirrors the NPC horizontally.
			_npc.setScale(-1, 1);
			_title = new Frame(_context.getGLTexture(0x2B0003));
			_rewardPic_1 = new Frame(_context.getGLTexture(0x23004C));
			_rewardPic_2 = new Frame(_context.getGLTexture(0x23004C));
			_rewardPic = new Frame(_context.getGLTexture(0x23004C));
			_line = new Frame(_context.getGLTexture(0xB0008));
			_name_bg = new Frame(_context.getGLTexture(0xB0003));
		
			_item_t = _context.getGLTexture(0x2B0002);
			 
		    _taskName = _context.getTextPool().getPlainText(new FontStyle("arial", 22, true, 1, false, 0xFFFFFFFE));
		    _taskName.setAline(0,0.5f);
		    // The count labels start at 3000 until setData sets the task's counts.
		    _rewardNum_1 = _context.getTextPool().getPlainText(new FontStyle("arial", 18, true, 1, false, 0xFF5B4A1C), GlobalSession.getApplicationContext().getString(R.string.plus_number, 3000));
		    _rewardNum_2 = _context.getTextPool().getPlainText(new FontStyle("arial", 18, true, 1, false, 0xFF5B4A1C), GlobalSession.getApplicationContext().getString(R.string.plus_number, 3000));
		    _ok = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, true, 1, false, 0xFFFFFFFF), GlobalSession.getApplicationContext().getString(R.string.ok));
		    _share = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, true, 1, false, 0xFFFFFFFF), GlobalSession.getApplicationContext().getString(R.string.share));
		    _rewardNum = _context.getTextPool().getPlainText(new FontStyle("arial", 15, true, 1, false, 0xFF733F01), GlobalSession.getApplicationContext().getString(R.string.plus_number, 3000));
		    
		    // Each slot is a container sized to the item texture, with the reward picture centered
		    // and the count label placed against the picture's bottom with a -5 offset.
		    reward_1 = createRewardItem(_item_t);
		    reward_1.addChildRel(_rewardPic_1, 0.5f, 0.5f, 0.5f, 0.65f);
		    _rewardNum_1.setAline(0.5f, 1);
		    LayoutUtil.layout(_rewardNum_1, 0.5f, 1, _rewardPic_1, 0.5f, 0, 0, -5);
		    reward_1.addChild(_rewardNum_1);
		    
		    reward_2 = createRewardItem(_item_t);
		    reward_2.addChildRel(_rewardPic_2, 0.5f, 0.5f, 0.5f, 0.65f);
		    _rewardNum_2.setAline(0.5f, 1);
		    LayoutUtil.layout(_rewardNum_2, 0.5f, 1, _rewardPic_2, 0.5f, 0, 0, -5);
		    reward_2.addChild(_rewardNum_2);
		    
		    reward = createRewardItem(_item_t);
		    reward.addChildRel(_rewardPic, 0.5f, 0.5f, 0.5f, 0.65f);
		    LayoutUtil.layout(_rewardNum, 0.5f, 1, _rewardPic, 0.5f, 0, 0, -5);
		    reward.addChild(_rewardNum);
		   
		    // The description wraps at 360 units wide.
		    DrawPrefference pre = new DrawPrefference();
		    pre.setLineWrap(true);
		    pre.setWrapedWidth(360);		    
		    _taskDetail = _context.getTextPool().getPlainText(new FontStyle("arial", 16, false, 1, false, 0xFF856202), pre);
			
			
			// Both buttons are 120 by 50; their labels are separate text children positioned over
			// them in layout.
			_okButton = _uiController.getButton02(OKBUTTON, 120, 50);			
			_shareButton = _uiController.getButton02(SHAREBUTTON, 120, 50);
			
			// Hit-tests both buttons and reports clicks to buttonClick on this panel.
			_checker = new UITouchChecker(new Button[]{_okButton, _shareButton},  this);
			
			addChildItems();
			layout();	
		}
		
		/**
		 * Builds a reward slot whose first child is a frame of the given texture, so later
		 * children are added on top of it.
		 */
		private DrawableContainer createRewardItem(Texture t){
			DrawableContainer result = new DrawableContainer(t._width , t._height);
			result.addChild(new Frame(t));
			return result;
		}
		@Override
		public boolean onTouch(float x, float y, MotionEvent event) {
			float localx = toLocalX(x);
			float localy = toLocalY(y);
			
			_checker.onTouch(localx, localy, event);
			return true;
		}
		
		/**
		 * setData must have run first, since both branches use _task. Only the OK branch checks
		 * isPlayingEndAnimation before hiding and claiming.
		 */
		@Override
		public void buttonClick(AbstractButton button) {
			GameActivity.playSound(Sounds.Btn_Click);			
			if(button.getId() == OKBUTTON){
				if(!isPlayingEndAnimation()){
					hide();	
					_task.receiveReward();
					// Advances the guide only when guide 9 is at step 1.
					if ((_uiController.getGuideView().getGuideID() == 9) && (_uiController.getGuideView().getStep() == 1)) {
						_uiController.getGuideView().addStep();
					}
				}
			}else if(button.getId() == SHAREBUTTON){
				hide();	
				_task.receiveReward();
				// Posts a message with what 3 and the task name as its object to the global
				// handler, after the reward has been claimed.
				GlobalSession.getHandler().sendMessage(GlobalSession.getHandler()
						.obtainMessage(3,_taskName_String));
			}
		}
		
		/**
		 * clear() first so a repeated call does not add any child twice.
		 */
		private void addChildItems() {
			clear();			
			addChild(_bg);
			addChild(_border_left);
			addChild(_border_right);
			addChild(_border_bottom);
			addChild(_border_top);			
			addChild(_title);
			addChild(_line);
			
			addChild(_name_bg);
			addChild(_taskName);
			addChild(_taskDetail);
			
			addChildRel(_npc, 1.0f, 0.0f, 0.0f, 0.0f);
			addChild(reward_2);
			addChild(reward_1);
			addChild(reward);
			addChild(_okButton);
			addChild(_shareButton);
			
			addChild(_ok);
			addChild(_share);
			
		}
		
		/**
		 * Positions each part relative to one placed before it. The background hangs off the NPC;
		 * the borders, title, line and name plate hang off the background; the task name hangs off
		 * the plate and the description off the name. Reordering these calls can leave a dependent
		 * placed against a stale position.
		 */
		private void layout() {
		    LayoutUtil.layout(_bg, 0, 0, _npc, 0.65f, 0, 10,8);					
			
			LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
			LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1.0f);
			LayoutUtil.layout(_border_left, 1.0f, 0, _border_bottom, 0, 0, 1+0, 0);		
			LayoutUtil.layout(_border_right, 0, 0, _border_bottom, 1.0f, 0, -1, 0);

			LayoutUtil.layout(_title, 0.5f, 0.35f, _bg, 0.5f, 1.0f);
			
			LayoutUtil.layout(_line, 0.5f, 0, _bg, 0.5f, 0,0,80);
			
			LayoutUtil.layout(_name_bg,0,0,_bg,0.32f,0.85f,-10,0);
		    LayoutUtil.layout(_taskName, 0,0.5f,_name_bg,0,0.5f,20,0);
		    LayoutUtil.layout(_taskDetail, 0,1,_taskName,0,0,0,-5);
			
			// With two rewards, reward_2 follows reward_1 with a 30 gap and OK hangs from
			// reward_1's right edge. With one, the single slot sits at 0.53 of the background's
			// width instead of 0.4, and OK hangs from its center.
			if(isTwoReward){
				LayoutUtil.layout(reward_1, 0,0,_bg,0.4f,0.29f,-10,0);
				LayoutUtil.layout(reward_2, 0,0, reward_1, 1, 0, 30, 0);
				LayoutUtil.layout(_okButton, 0,1,reward_1,1,0,25,-20);
				
			}else{
				LayoutUtil.layout(reward, 0,0,_bg,0.53f,0.29f,-10,0);
				LayoutUtil.layout(_okButton, 0,1,reward,0.5f,0,10,-20);
			}
			// Share is always placed relative to OK, so it follows whichever position the branch
			// above gave OK.
			LayoutUtil.layout(_shareButton, 1,0.5f,_okButton,0,0.5f,-20,0);
			
			// Labels are centered on the buttons only after the buttons are placed.
			LayoutUtil.layout(_ok, 0.5f,0.5f,_okButton,0.5f,0.5f);
			LayoutUtil.layout(_share, 0.5f,0.5f,_shareButton,0.5f,0.5f);
		}
		
		private void setData(Task task) {
			_task = task;
			TaskConfig.TaskConfigItem configItem = task.getTaskConfigItem();
			// The name and description are looked up by config id. A failing lookup is printed and
			// skipped, leaving the earlier text, and the rest of setData still runs.
			try {
				_taskName_String = TextFileManager.getInstance().getTaskName().getText(configItem.configId);
				_taskName.setText(_taskName_String);
				_taskDetail.setText(TextFileManager.getInstance().getTaskDescription().getText(configItem.configId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A second award type of 0 means one reward; any other value shows both.
			if (configItem.awardType2 == 0) {
				isTwoReward = false;
			}else {
				isTwoReward = true;
			}
			// Only the slots of the chosen arrangement are made visible and have their labels and
			// pictures updated.
			if (isTwoReward){
				reward_1._visiable = true;
				reward_2._visiable = true;
				_rewardNum_1.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, configItem.awardTargetCount1));
				_rewardNum_2.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, configItem.awardTargetCount2));
				setTextture(_rewardPic_1, configItem.awardType1, configItem.awardTarget1);
				setTextture(_rewardPic_2, configItem.awardType2, configItem.awardTarget2);
				reward._visiable = false;
			}else {
				reward._visiable = true;
				_rewardNum.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, configItem.awardTargetCount1));
				setTextture(_rewardPic, configItem.awardType1, configItem.awardTarget1);
				reward_1._visiable = false;
				reward_2._visiable = false;
			}
			// Picks the NPC texture by icon id: icon 1 uses 0x2A0009, icon 2 uses 0x2A000A, and so
			// on.
			_npc.resetTexture(_context.getGLTexture(0x2A0009 + _task.getTaskConfigItem().iconId - 1));
			// Layout runs last because slot positions depend on the isTwoReward value just set.
			layout();
		}
		
		/**
		 * Maps an award type and target to a picture and scale. Type 5 uses scale 0.55, and any
		 * type other than 1, 5 or 6 falls back to the texture each slot starts with.
		 */
		private void setTextture(Frame frame, int type, int target){
			// Resets the offset first so a frame that earlier showed a type-1 reward does not keep
			// its -5 offset.
			frame.setOffsety(0.0f);
			switch(type){
				case 1:
					switch(target){
						case 1:
							frame.resetTexture(_context.getGLTexture(0x23004C));
							frame.setScale(1);
							break;
						case 2:
							frame.resetTexture(_context.getGLTexture(0x23003A));
							frame.setScale(1);
							break;
						case 3:
							frame.resetTexture(_context.getGLTexture(0x230042));
							frame.setScale(1);
							break;
						// An unlisted target under type 1 keeps the frame's current texture and
						// scale but still gets the -5 offset.
						default:
							break;
					}
					frame.setOffsety(-5.0f);
					break;
				case 5:
					frame.resetTexture(_context.getGLTexture(0xC0003));
					frame.setScale(0.55f);
					break;	
				case 6:
					frame.resetTexture(_context.getGLTexture(0x2B0004));
					frame.setScale(1);
					break;
				default:
					frame.resetTexture(_context.getGLTexture(0x23004C));
					frame.setScale(1);
			}
		}
		
	}
}
