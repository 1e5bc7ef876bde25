/*
 * Shows a dialog describing one task: its name and description, an NPC portrait, one or two action
 * targets, and one or two rewards. setData reads the task's config item and decides whether a
 * second target and a second reward exist. It then sets the dialog height, fills one Container per
 * target, and calls layout to place every child relative to the background and the first
 * Container. Touches are converted to local coordinates and passed to the close-button checker and
 * to each Container in use. Each Container's START button hides the dialog and opens the screen
 * where the target can be done. Its SKIP button spends crystals to finish the target.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.util.Log;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.TextFileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.task.TaskConfig;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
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

import java.util.List;

public class TaskDescriptionView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * Dialog height when the task has a single target; with two targets setData uses the
	 * background texture's full height instead.
	 */
	private static final int HEIHGT = 275;
	private Task _task;
	/**
	 * Both flags start true and setData recomputes them on every call, so a reused dialog never
	 * keeps the previous task's shape.
	 */
	private boolean isTwoTask = true;
	private boolean isTwoReward = true;
	

	/**
	 * One Container per possible target: index 0 holds target 1 and index 1 holds target 2.
	 */
	private final int COUNT = 2;

	/**
	 * Button id given to the close button and matched in buttonClick.
	 */
	private final int CLOSEBUTTON = 0;

	/**
	 * Offset of the NPC's bottom-centre from the first Container's top-left corner; the x value
	 * also starts the task name's offset.
	 */
	private final float[] _figure_Baseline = { 85, 15};

	/**
	 * Only the y entry is read, as the task name's height above the first Container's top edge.
	 */
	private final float[] _taskName_Baseline = { 227, 115 };

	Texture _bg_T;

	/**
	 * Drawn centred on the four edges of _nbg; the left and right textures are swapped between the
	 * one-target and two-target layouts.
	 */
	private Frame _border_top, _border_bottom, _border_left, _border_right;

	/**
	 * Background drawn as a partial frame so layout can resize it to the current dialog size after
	 * setHeight changes.
	 */
	private PartialFrame _nbg;

	private Frame _npc;

	private Frame _rewardPic_2, _rewardPic_1;

	private PlainText _taskName, _taskDetail, _reward, _rewardNum_2,
			_rewardNum_1;
	private Button _closebutton;
	private Frame _divider;

	public Container[] _contain;
	private UITouchChecker _checker;

	public TaskDescriptionView(AbstractContext context, UIController uiController) {
		// The base class gets the same background texture that is kept in _bg_T below.
		super(context.getGLTexture(917510));

		_priority = 1;
		_context = context;
		_uiController = uiController;

		_bg_T = _context.getGLTexture(917510);
		_border_top = new Frame(_context.getGLTexture(917509));
		_border_bottom = new Frame(_context.getGLTexture(917506));
		_border_left = new Frame(_context.getGLTexture(917507));
		_border_right = new Frame(_context.getGLTexture(917508));
		_divider = new Frame(_context.getGLTexture(720904));
		_nbg = new PartialFrame(_bg_T);
		// Starts at the full texture size; layout resizes it to _width and _height once setData
		// has chosen the height.
		_nbg.resizeRect(0, 0, _bg_T._width, _bg_T._height);

		_npc = new Frame(_context.getGLTexture(2752521));
		_npc.setAline(0.5f, 0);
		// The negative x scale mirrors the portrait; layout changes the magnitude per layout but
		// keeps the sign.
		_npc.setScale(-0.8f, 0.8f);

		_rewardPic_2 = new Frame(_context.getGLTexture(2293796));
		_rewardPic_1 = new Frame(_context.getGLTexture(2293796));

		_taskName = _context.getTextPool().getPlainText(
				new FontStyle("arial", 24, true, 1.0f, false,
						0xFF513701));

		DrawPrefference pre = new DrawPrefference();
		pre.setLineWrap(true);
		// Description lines wrap at 350 units with a line margin of 20.
		pre.setWrapedWidth(350);
		pre.setLineMargin(20);

		_taskDetail = _context.getTextPool().getPlainText(
				new FontStyle("arial", 16, false, 1.0f, false,
						0xFF513701), pre);

		_reward = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, false, 1.0f, false,
						0xFF716047), GlobalSession.getApplicationContext().getString(R.string.rewards));

		_rewardNum_2 = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, true, 1.0f, false,
						0xFF685017), GlobalSession.getApplicationContext().getString(R.string.plus_number,3000));
		_rewardNum_2.setAline(0, 0.5f);
		_rewardNum_1 = _context.getTextPool().getPlainText(
				new FontStyle("arial", 20, true, 1.0f, false,
						0xFF685017), GlobalSession.getApplicationContext().getString(R.string.plus_number,3000));
		
		_rewardNum_1.setAline(0, 0.5f);

		_closebutton = Button.createButton(
				_context.getGLTexture(2162697),
				_context.getGLTexture(2162697), CLOSEBUTTON);
		_closebutton.setTouchPadding(2);

		_contain = new Container[COUNT];
		for (int i = 0; i < COUNT; i++) {
			_contain[i] = new Container(_context, _uiController);
		}
		// This checker handles only the close button; each Container has its own checker for START
		// and SKIP.
		_checker = new UITouchChecker(new Button[] { _closebutton }, this);

		_isNeedAnimation = true;
		_isFullScreen = false;

		_taskName.setAline(0.5f, 0.5f);
		_reward.setAline(0.5f, 0);
		
		addChildItems();

	}

	private void addChildItems() {

		// The child list is cleared first so that rebuilding it cannot add any child twice.
		clear();
		
		addChild(_nbg);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);

		addChild(_closebutton);
		addChild(_npc);
		addChild(_taskName);
		addChild(_taskDetail);
		addChild(_reward);
		addChild(_rewardPic_2);
		addChild(_rewardNum_2);
		addChild(_rewardPic_1);
		addChild(_rewardNum_1);
		addChild(_contain[1]);
		addChild(_contain[0]);
		addChild(_divider);
		
	}

	@Override
	public void loadComponent() {
		_context.loadComponent(42);
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(42);
		_context.unloadComponent(33);
		_context.unloadComponent(14);
	}

	/**
	 * Must be called with a non-null task before the dialog is shown. It refills every text and
	 * visibility flag, sets the height, then lays everything out.
	 */
	public void setData(Task task) {

		_task = task;

		// The task is marked as shown before the text lookups, so it stays marked even if those
		// lookups throw.
		_task.setTaskDescShowed();

		TaskConfig.TaskConfigItem configItem = task.getTaskConfigItem();
		
		// A failed text lookup is only printed; the name and detail then keep whatever text they
		// held before.
		try {
			_taskName.setText(TextFileManager.getInstance().getTaskName()
					.getText(configItem.configId));
			_taskDetail.setText(TextFileManager.getInstance()
					.getTaskDescription().getText(configItem.configId));
		} catch (Exception e) {
			e.printStackTrace();
		} 

		// A zero award type or action type in slot 2 means the task has just one reward or one
		// target.
		if (configItem.awardType2 == 0) {
			isTwoReward = false;
		} else {
			isTwoReward = true;
		}
		if (configItem.actionType2 == 0) {
			isTwoTask = false;
		} else {
			isTwoTask = true;
		}

		// The portrait texture id is the base id plus iconId - 1: iconId 1 gives the base texture,
		// iconId 3 gives base + 2.
		_npc.resetTexture(_context.getGLTexture(2752521 + _task.getTaskConfigItem().iconId - 1));

		// setHeight must run before layout, because layout resizes _nbg to _width and _height. The
		// hidden second Container is also skipped by onTouch.
		if (isTwoTask) {
			_contain[1]._visiable = true;
			setHeight(_bg_T._height);
			_contain[1].setData(task, 2);
		} else {
			_contain[1]._visiable = false;
			setHeight(HEIHGT);
		}

		_contain[0].setData(task, 1);

		// Reward slots run right to left from the first Container's right edge: slot 2 is
		// rightmost and slot 1 sits to its left. With two rewards, slot 1 shows reward 1 and slot
		// 2 shows reward 2.
		if (isTwoReward) {
			_rewardPic_1._visiable = true;
			_rewardNum_1._visiable = true;
			setTexture(_rewardPic_1, configItem.awardType1, configItem.awardTarget1);
			_rewardNum_1.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number,configItem.awardTargetCount1));
			setTexture(_rewardPic_2, configItem.awardType2, configItem.awardTarget2);
			_rewardNum_2.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number,configItem.awardTargetCount2));
		} else {
			_rewardPic_1._visiable = false;
			_rewardNum_1._visiable = false;
			// With a single reward, slot 2 shows reward 1.
			setTexture(_rewardPic_2, configItem.awardType1, configItem.awardTarget1);
			_rewardNum_2.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number,configItem.awardTargetCount1));
		}

		// Layout runs after the texts are set because the reward chain is positioned from the
		// widths of the text and picture elements.
		layout();

		// Called after all texts in this dialog have been changed; Container.setData makes the
		// same call after its own updates.
		_context.getTextPool().resign();
	}

	/**
	 * Picks a reward picture from the award type, and for type 1 also from the target (1 to 3). A
	 * type-1 target outside 1 to 3 leaves the frame's texture unchanged. Type 6 also scales the
	 * frame to 0.5. Any unlisted type logs an error and falls back to a fixed texture.
	 */
	private void setTexture(Frame frame, int type, int target) {
		switch (type) {
		case 5:
			frame.resetTexture(_context.getGLTexture(2293796));
			break;
		case 1:
			switch (target) {
			case 1:
				frame.resetTexture(_context.getGLTexture(2293801));
				break;
			case 2:
				frame.resetTexture(_context.getGLTexture(2293789));
				break;
			case 3:
				frame.resetTexture(_context.getGLTexture(2293794));
			}
			break;
		case 6:
			frame.resetTexture(_context
					.getGLTexture(2818052));
			frame.setScale(0.5f);
			break;
		default:
			Log.e("TaskDescriptionView +setTexture", "Can't find this texture,type:"
					+ type + ",target:" + target);
			frame.resetTexture(_context.getGLTexture(2293801));
			break;
		}
	}

	/**
	 * Both Containers are anchored at their bottom-centre to the bottom-centre of _nbg. With two
	 * targets the first sits 120 up and the second 25 up, so target 1 is drawn above target 2.
	 * With one target, the first sits 25 up.
	 */
	private void layout() {

		if (isTwoTask) {			
			_border_left.resetTexture(_context.getGLTexture(917507));
			_border_right.resetTexture(_context.getGLTexture(917508));
			_nbg.resizeRect(0, 0, _width, _height);
			_npc.setScale(-0.65f, 0.65f);
			LayoutUtil.layout(_contain[0], 0.5f, 0, _nbg, 0.5f, 0, 0, 120);
			LayoutUtil.layout(_contain[1], 0.5f, 0, _nbg, 0.5f, 0, 0, 25);
		} else {	
			_npc.setScale(-0.75f, 0.75f);
			_border_left.resetTexture(_context.getGLTexture(2752518));
			_border_right.resetTexture(_context.getGLTexture(2752519));
			_nbg.resizeRect(0, 0, _width, _height);
			LayoutUtil.layout(_contain[0], 0.5f, 0, _nbg, 0.5f, 0, 0, 25);
		}

		// The divider sits 7 units above the top of the first Container, wherever that Container
		// ended up.
		LayoutUtil.layout(_divider, 0.5f, 0f, _contain[0], 0.5f, 1f, 0f,
				7);

		// The close button's top-right corner is inset 5 units from the background's top-right
		// corner.
		LayoutUtil.layout(_closebutton, 1f, 1f, _nbg, 1f, 1f, -5, -5);

		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _nbg, 0.5f, 1f);
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _nbg, 0.5f, 0f);
		LayoutUtil.layout(_border_left, 0.5f, 0.5f, _nbg, 0f, 0.5f);
		LayoutUtil.layout(_border_right, 0.5f, 0.5f, _nbg, 1f, 0.5f);

		// The NPC is placed from the first Container, so it follows that Container in both
		// layouts.
		LayoutUtil.layout(_npc, 0.5f, 0f, _contain[0], 0f, 1f,
				_figure_Baseline[0], _figure_Baseline[1]);
		// -------------Layout task
		LayoutUtil.layout(_taskName, 0f, 0f, _contain[0], 0f, 1f,
				_figure_Baseline[0] + _npc.getScaley() * _npc.getWidth() * 0.5f,
				_taskName_Baseline[1]);
		// The task name above starts at 85 + scaley * width * 0.5. For example, with scale 0.65
		// and width 200 it starts at 85 + 65 = 150. The detail text then hangs from the name's
		// bottom-left corner.
		LayoutUtil.layout(_taskDetail, 0f, 1f, _taskName, 0f, 0f, 0, -1);
		// ---------------------------------------------------------

		LayoutUtil.layout(_rewardNum_2, 1f, 0.5f, _contain[0], 1f, 1f, -10, 30);
		// Each reward element is attached to the left of the previous one, from number 2 out to
		// the "rewards" label. Moving or resizing one element shifts every element to its left.
		LayoutUtil.layout(_rewardPic_2, 1f, 0.5f, _rewardNum_2, 0f, 0.5f, -10,
				0);
		LayoutUtil.layout(_rewardNum_1, 1f, 0.5f, _rewardPic_2, 0f, 0.5f, -20,
				0);
		LayoutUtil.layout(_rewardPic_1, 1f, 0.5f, _rewardNum_1, 0f, 0.5f, -10,
				0);
		LayoutUtil.layout(_reward, 1f, 0.5f, _rewardPic_1, 0f, 0.5f, -10, 0);

	}

	/**
	 * The close checker runs first, then the first Container, and the second Container only when
	 * it is in use. Returning true consumes every touch, even outside any button.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		float localx = toLocalX(x);
		float localy = toLocalY(y);

		_checker.onTouch(localx, localy, event);

		_contain[0].onTouch(localx, localy, event);

		if (isTwoTask) {
			_contain[1].onTouch(localx, localy, event);
		}
		return true;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case CLOSEBUTTON:
			// A close click during the closing animation is ignored, so the sound and hide run
			// only once.
			if (!isPlayingEndAnimation()) {
				GameActivity.playSound(Sounds.Btn_Close);
				hide();
			}
			break;
		default:
			break;
		}
	}

	// -----------------------------------------------------per Container

	class Container extends DialogContainer implements TouchChecker.ClickListener {

		/**
		 * Copied in setData from the config slot chosen by index; they drive the icon, the
		 * progress text and the START navigation.
		 */
		private int _actionType;
		private int _actionTarget;
		private int _actionTargetCount;
		private int _currentCount;
		private boolean _isComplete;

		private int index;// 1 for the first target, 2 for the second

		private Task _task;

		/**
		 * Market tab content list filled by getTabByID or guideTaskTarget and searched for the
		 * target id.
		 */
		private List<Integer> _data;

		/**
		 * Used both as button ids in buttonClick and as indices into _button.
		 */
		private final int START = 0;
		private final int SKIP = 1;

		/**
		 * When set, clicks on SKIP or START are ignored even if the button is still hit.
		 */
		private boolean _skipDisable = false;
		private boolean _guideDisable = false;

		/**
		 * Action types for which targetUnComplete shows the START button with its arrow and label
		 * instead of the icon.
		 */
		private final int[] _needGruideType = new int[] { 1, 4, 5, 8, 14, 16,
				19, 22, 24, 25, 26 };

		private NinePatch _bg;
		private Frame _icon, _crystal, _arrow, _complete, _reward_bg;
		private int skipNumber;

		private PlainText _skip, _skipNum, _taskContent, _completehDegree,
				_taskGuide;
		private Button[] _button;
		private UITouchChecker _checker;

		private Container(AbstractContext context, UIController uiController) {
			// Fixed 555 x 90 size, matching the nine-patch background set below.
			super(555, 90);

			_context = context;
			_uiController = uiController;

			_bg = NinePatch.create9P(
					_context.getGLTexture(2752530), 0);
			_bg.setStretch(2, 2);
			_bg.setSize(555, 90);
			_icon = new Frame(_context.getGLTexture(2293836));
			_icon.setScale(0.8f);
			_crystal = new Frame(_context.getGLTexture(2752528));
			_arrow = new Frame(_context.getGLTexture(2752529));
			_complete = new Frame(_context.getGLTexture(1572869));
			_reward_bg = new Frame(_context.getGLTexture(2752532));

			_skip = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 18, true, 1.0f, false,
							0xFFFFFFFF), GlobalSession.getApplicationContext().getString(R.string.task_finish));

			_skipNum = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 18, true, 1.0f, false,
							0xFFFFFFFF));
			_skipNum.setAline(1.0f, 0.5f);

			DrawPrefference pre = new DrawPrefference();
			pre.setLineWrap(true);
			pre.setWrapedWidth(300);

			_taskContent = _context.getTextPool().getPlainText(
					new FontStyle("arial", 22, false, 1.0f, false,
							0xFF513701), pre);

			_taskContent.setAline(0.0f, 0.5f);
			_completehDegree = _context.getTextPool().getPlainText(
					new FontStyle("arial", 19, false, 1.0f, false,
							0xFF513701));
			_completehDegree.setAline(1.0f, 0);

			_taskGuide = _context.getTextPool().getPlainText(
					new FontStyle("arlrdbd", 18, true, 1.0f, false,
							0xFFFFFFFF));
			_taskGuide.setAline(0.5f, 0.5f);
			_taskGuide.setText(GlobalSession.getApplicationContext().getString(R.string.task_go));

			// Indexed by START and SKIP; the same array is handed to the checker.
			_button = new Button[2];
			_button[START] = Button.createButton(_context
					.getGLTexture(2752515), _context
					.getGLTexture(2752517), START);
			_button[START].setScale(1.1f, 1);
			_button[SKIP] = Button.createButton(_context
					.getGLTexture(2752512), _context
					.getGLTexture(2752513), SKIP);

			_checker = new UITouchChecker(_button, this);

			addChildItem();
			// Layout runs once here and again at each setData, after the texts have changed size.
			layout();
		}

		private void addChildItem() {
			
			clear();
			
			addChild(_bg);
			addChild(_reward_bg);
			addChild(_button[START]);
			addChild(_arrow);
			addChild(_icon);
			addChild(_taskGuide);
			addChild(_taskContent);
			addChild(_button[SKIP]);
			addChild(_completehDegree);
			addChild(_skip);
			addChild(_skipNum);
			addChild(_complete);
			// The completion mark stays hidden until targetComplete shows it.
			_complete._visiable = false;
			addChild(_crystal);
		}

		private void layout() {

			// The reward background sits 15 units inside the left edge and the icon is centred on
			// it. The START button hangs 5 below the top of the arrow, and the arrow is aligned
			// with the top of the reward background.
			LayoutUtil.layout(_reward_bg, 0, 0.5f, _bg, 0, 0.5f, 15, 0);
			LayoutUtil.layout(_icon, 0.5f, 0.5f, _reward_bg, 0.5f, 0.5f);

			LayoutUtil.layout(_button[SKIP], 1f, 0f, _bg, 1f, 0f, -10, 10);
			LayoutUtil.layout(_arrow, 0.5f, 1f, _reward_bg, 0.5f, 1f);
			LayoutUtil.layout(_button[START], 0.5f, 1f, _arrow, 0.5f, 0f, 0,
					-5);
			LayoutUtil.layout(_taskGuide, 0.5f, 0.5f, _button[START], 0.5f,
					0.5f);
			LayoutUtil.layout(_taskContent, 0, 0.5f, _reward_bg, 1, 0.5f, 15, 0);
			LayoutUtil
					.layout(_complete, 1, 0.5f, _bg, 1, 0.5f, -10,
							0);
			// The skip label starts 15 inside the skip button's left edge. The crystal sits just
			// right of the button's centre, and the cost text follows the crystal.
			LayoutUtil.layout(_skip, 0f, 0.5f, _button[1], 0f, 0.5f, 15, 0);
			LayoutUtil.layout(_crystal, 0f, 0.5f, _button[SKIP], 0.5f, 0.5f, 5,
					0);
			LayoutUtil.layout(_skipNum, 0f, 0.5f, _crystal,1f, 0.5f, 3, 0);

		}

		// -----------------------------------------------------
		@Override
		public boolean onTouch(float x, float y, MotionEvent event) {
			float localx = toLocalX(x);
			float localy = toLocalY(y);
			_checker.onTouch(localx, localy, event);

			return true;
		}

		/**
		 * START cancels any pending placement when the menu is in build mode, hides the whole
		 * dialog, then navigates to the target. It also advances guide 8 when that guide is at
		 * step 2.
		 */
		@Override
		public void buttonClick(AbstractButton button) {

			switch (button.getId()) {
			case START:					
				if (!_guideDisable) {
					if(_uiController.getMenu().isBuildMode()){
						GlobalSession.getMapController().getMapManager().confirmAddElement(false);						
					}
					TaskDescriptionView.this.hide();
					guideTaskTarget();
					if (_uiController.getGuideView().getGuideID() == 8
							&& _uiController.getGuideView().getStep() == 2) {
						_uiController.getGuideView().addStep();
					}
				}
				break;
			// SKIP compares the configured crystal cost for this target with the player's
			// crystals; a cost of 10 with 10 crystals passes. With the tip setting on, a confirm
			// view receives the task and target index. Otherwise the target is skipped at once.
			// With too few crystals, view 37 opens.
			case SKIP:
				if (!_skipDisable) {

					GameActivity.playSound(Sounds.Btn_Click_4);
					if (index == 1) {

						if (_task.getTaskConfigItem().useCrystalInstead1 <= ClientDataManager
								.getInstance().getUserData().getCrystal()) {
							if (SettingPreferences.isCrystalTipEnabled()) {
								_uiController.showConfirmView(
										8, _task,
										1);
							} else {
								_task.skipToCompleteTarget1();
								targetComplete();
								isNeedHide();
							}
						} else {
							_uiController.showView(37,
									null);
						}
					} else if (index == 2) {
						if (_task.getTaskConfigItem().useCrystalInstead2 <= ClientDataManager
								.getInstance().getUserData().getCrystal()) {

							if (SettingPreferences.isCrystalTipEnabled()) {
								_uiController.showConfirmView(
										8, _task,
										2);
							} else {
								_task.skipToCompleteTarget2();
								targetComplete();
								isNeedHide();
							}
						} else {
							_uiController.showView(37,
									null);
						}

					}

				}
			}
		}

		/**
		 * Hides the dialog only when the whole task is complete, so skipping one of two targets
		 * leaves it open.
		 */
		private void isNeedHide() {
			if(_task.isCompleted()){
				TaskDescriptionView.this.hide();
			}			
		}

		/**
		 * Returns the market tab for a facility's function type and, as a side effect, stores that
		 * tab's content in _data. Callers read _data only after this call.
		 */
		private int getTabByID(int id) {
			int tab = -1;

			FacilityConfig.FacilityConfigItem fci = ConfigManager.getInstance()
					.getFacilityConfig().getByConfigId(id);

			int functionType = fci.functionType;

			switch (functionType) {

			case 1:
			case 2:
				tab = 1;
				_data = ConfigManager.getInstance().getTabContentBuilding();
				break;
			case 21:
				tab = 2;
				_data = ConfigManager.getInstance().getTabContentDecor();
				break;
			case 31:
				tab = 0;
				_data = ConfigManager.getInstance().getTabContentNest();
				break;
			default:
				if ((functionType > 10) || (functionType < 17)) {
					tab = 3;
					_data = ConfigManager.getInstance()
							.getTabContentMiracle();
				}
			}
			return tab;
		}

		/**
		 * Opens the screen for this target's action type. The dialog is already hidden by
		 * buttonClick, and any type without a case opens nothing.
		 */
		private void guideTaskTarget() {

			int lastUnlockedCampaignId = ClientDataManager.getInstance()
					.getCampaignManager().getLastUnlockedCampaignId();

			switch (_actionType) {
			case 1:

				// If the target id is not in the tab's list, no scroll happens and the market is
				// not shown.
				int tab = getTabByID(_actionTarget);

				_uiController.getMarketView().changeTab(tab);

				for (int i = 0; i < _data.size(); i++) {
					if (_data.get(i).intValue() == _actionTarget) {
						_uiController.getMarketView().scrollTo(i);
						_uiController.getMarketView().setGuideTab(
								getTabByID(_actionTarget));
						_uiController
								.showView(0, null);
						break;
					}
				}
				break;

			case 4:
				int gridId = _actionTarget;
				// 如果配置的在最新解锁的前面,则直接进该城市
				int campaignId = ConfigManager.getInstance().getCampaignConfig()
						.getCampaignIdByGridId(gridId);
				// A zero last-unlocked id means no cap is applied. Otherwise a later campaign is
				// capped: with last unlocked 3 and target campaign 5, campaign 3 opens.
				if (lastUnlockedCampaignId != 0) {
					if (lastUnlockedCampaignId < campaignId) {
						campaignId = lastUnlockedCampaignId;
					}
				}
				ClientDataManager.getInstance().getCampaignManager()
						.setRecentCampaignId(campaignId);
				_uiController.showView(15, null);

				break;
			case 5:
				_uiController.getMenu().showGuide();
				break;
			case 14:
				_uiController.getMarketView().changeTab(2);
				_data = ConfigManager.getInstance().getTabContentDecor();

				for (int i = 0; i < _data.size(); i++) {
					if (_data.get(i).intValue() == _actionTarget) {
						_uiController.getMarketView().scrollTo(i);
						_uiController.getMarketView().setGuideTab(2);
						_uiController
								.showView(0, null);
						break;
					}
				}
				break;
			case 16:
				int chestId = _actionTarget;
				// 如果配置的在最新解锁的前面,则直接进该城市
				campaignId = ClientDataManager.getInstance()
						.getCampaignManager().getCampaignIdByChestId(chestId);
				if (lastUnlockedCampaignId < campaignId) {
					campaignId = lastUnlockedCampaignId;
				}
				ClientDataManager.getInstance().getCampaignManager()
						.setRecentCampaignId(campaignId);
				_uiController.showView(15, null);

				break;

			case 19:
			case 22:
				// These types always open the last unlocked campaign.
				campaignId = lastUnlockedCampaignId;
				//goto last episode
				ClientDataManager.getInstance().getCampaignManager()
						.setRecentCampaignId(campaignId);
				_uiController.showView(15, null);
				break;
			case 24:
				// Opens market tab 2 scrolled to its first item, without searching for the target.
				_uiController.getMarketView().changeTab(2);
				_uiController.getMarketView().scrollTo(0);
				_uiController.showView(0, null);

				break;

			case 25:
				_uiController.showView(2, null);
				// Both types open view 2; the flag passed to showGuide differs between 25 and 26.
				_uiController.getUserInfoView().showGuide(true);
				break;

			case 26:
				_uiController.showView(2, null);
				_uiController.getUserInfoView().showGuide(false);
				break;
			}

		}

		/**
		 * indx must be 1 or 2; any other value leaves the previous target's fields in place. The
		 * cost from the task is kept in skipNumber and drives the skip widgets below.
		 */
		private void setData(Task task, int indx) {

			_task = task;
			index = indx;

			TaskConfig.TaskConfigItem item = task.getTaskConfigItem();

			if (indx == 1) {
				_actionType = item.actionType1;
				_actionTarget = item.actionTarget1;
				_actionTargetCount = item.actionTargetCount1;
				_currentCount = task.getTargetCount1();
				_isComplete = task.isTargetCompleted1();
				skipNumber = task.skipTargetCost1();
				_skipNum.setText(String.valueOf(task.skipTargetCost1()));
			} else if (index == 2) {
				_actionType = item.actionType2;
				_actionTarget = item.actionTarget2;
				_actionTargetCount = item.actionTargetCount2;
				_currentCount = task.getTargetCount2();
				_isComplete = task.isTargetCompleted2();
				skipNumber = task.skipTargetCost2();
				_skipNum.setText(String.valueOf(task.skipTargetCost2()));
			}

			// Sets the action and completion widgets first; the cost check below then sets the
			// skip widgets from skipNumber.
			if (_isComplete) {
				targetComplete();
			} else {
				targetUnComplete();

			}

			// A cost of zero or less hides the skip button, its label, cost and crystal, and
			// ignores SKIP clicks.
			if (skipNumber <= 0) {
				_skip._visiable = false;
				_skipNum._visiable = false;
				_crystal._visiable = false;
				_skipDisable = true;
				_button[SKIP]._visiable  = false;
			} else {
				_skip._visiable = true;
				_skipNum._visiable = true;
				_crystal._visiable = true;
				_skipDisable = false;
				_button[SKIP]._visiable  = true;
			}

			setIcon();

			_completehDegree.setText(GlobalSession.getApplicationContext().getString(R.string.int_blank_int,_currentCount,_actionTargetCount));

			_taskContent.setText(_task.getTaskActionText(indx));

			_context.getTextPool().resign();

			// Layout runs again before the progress text is placed, because that placement depends
			// on the skip button's position.
			layout();

			// Without a skip button, the progress text goes 40 in and 30 up from the bottom-right
			// corner. Otherwise it sits just above the skip button's top-right corner.
			if (skipNumber == 0 && !_button[1]._visiable ) {
				LayoutUtil.layout(_completehDegree, 1.0f, 0.0f, _bg,
						1.0f, 0.0f, -40,30);
			} else {
				LayoutUtil.layout(_completehDegree, 1.0f, 0.0f, _button[1],

				1.0f, 1.0f, -8, 5);
			}
		}

		/**
		 * Starts from a default texture, which stays in use for any unlisted action type. Facility
		 * types (1 and 14) take their texture from the facility config. Afterwards the icon is
		 * scaled to 60 / getWidth(): a width of 120 gives 0.5.
		 */
		private void setIcon() {

			int textureID = 2293836;
			switch (_actionType) {
			case 1:
			case 14:
				FacilityConfig.FacilityConfigItem fci = ConfigManager
						.getInstance().getFacilityConfig()
						.getByConfigId(_actionTarget);
				textureID = TextureIDUtil.getFacilityTextureID(
						fci.functionType, fci.imageId);
				break;
			case 2:
			case 15:
				if (_actionTarget == 1) {
					textureID = 2293836;
				} else if (_actionTarget == 2) {
					textureID = 2293818;
				} else if (_actionTarget == 3) {
					textureID = 2293826;
				}

				break;
			case 3:
			case 4:
			case 6:
			case 10:
			case 13:
			case 17:
			case 18:
			case 20:
			case 21:
				textureID = 2555907;
				break;
			case 5:
				textureID = 2293785;
				break;
			case 11:
			case 23:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
				textureID = 327683;
				break;

			case 16:
				textureID = 655360;
				break;
			case 19:							
				textureID = 2293775;
				break;
			case 24:
				textureID = 2752520;
				break;
				
			case 25:
				textureID = 2752527;
				break;
				
			case 26:
				textureID = 2752527;
				break;
			case 27:
				textureID = 2752525;
				break;
		
			}
			_icon.resetTexture(_context.getGLTexture(textureID));
			_icon.setScale((60f / _icon.getWidth()));
		}

		/**
		 * A linear search of _needGruideType for the current action type.
		 */
		private boolean needGuideTarget() {

			for (int i = 0; i < _needGruideType.length; i++) {
				if (_actionType == _needGruideType[i]) {
					return true;
				}
			}
			return false;

		}

		/**
		 * Public, so the target can be marked finished without calling setData again. It hides all
		 * action and progress widgets and shows the completion mark next to the icon.
		 */
		public void targetComplete() {

			_button[START]._visiable = false;
			_button[SKIP]._visiable  = false;

			_completehDegree._visiable = false;
			_skipNum._visiable = false;
			_skip._visiable = false;
			_crystal._visiable = false;

			_complete._visiable = true;
			_taskGuide._visiable = false;
			_arrow._visiable = false;

			_icon._visiable = true;
			_reward_bg._visiable = true;

		}

		/**
		 * Guide types show START, its arrow and label in place of the icon. Other types show the
		 * icon and disable START, so its clicks are ignored.
		 */
		private void targetUnComplete() {

			_button[START]._visiable = true;
			_crystal._visiable = true;
			_completehDegree._visiable = true;
			_skipNum._visiable = true;
			_skip._visiable = true;
			_complete._visiable = false;

			if (needGuideTarget()) {
				_button[START]._visiable = true;
				_taskGuide._visiable = true;
				_arrow._visiable = true;
				_guideDisable = false;
				_icon._visiable = false;
				_reward_bg._visiable = false;
			} else {
				_icon._visiable = true;
				_reward_bg._visiable = true;
				_button[START]._visiable = false;
				_taskGuide._visiable = false;
				_arrow._visiable = false;
				_guideDisable = true;
			}
		}

	}

	

}
