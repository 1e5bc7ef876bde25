/*
 * Shows a production dialog for one facility: its name, level, output reward, experience gain, a
 * progress bar with the remaining time, and buttons to upgrade or to speed up with crystals. The
 * constructor builds every frame and text once and adds them as children. setData then fills them
 * from a Facility and positions them. update refreshes the timer, bar and crystal cost at most
 * once per second. onTouch forwards touches inside the dialog to a UITouchChecker, which calls
 * buttonClick. setData must run before update or buttonClick, since both read _building.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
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

public class ManufactureProduceView extends DialogContainer implements TouchChecker.ClickListener{

	private Frame _bg;
	private Frame _border_left;
	private Frame _border_bottom;
	private Frame _border_right;
	private Frame _border_top;
	private PlainText _level;//level
	private PlainText _name;//building name

	private Frame _reward_pic;
	private Frame _crystal;
	private PlainText _finish;//finished text
	private PlainText _time;//time
	private PlainText _reward_num;//reward numbers
	private PlainText _experience;//experience
	private PlainText _speedup;
	private PlainText _upgrate;
	private PlainText _speedNum;

	private ProgressBar _progressbar;
	private Button[] _button;

	private int _buildingConfigID;
	private Facility _building;

	/**
	 * Speed-up cost last written to _speedNum, so update only resets the text when the cost
	 * changes.
	 */
	private int lastSpeedUpCrystals;

	/**
	 * These indexes are passed to getButton01, and buttonClick matches getId() against the same
	 * values.
	 */
	private final int UPGRATE_BUTTON = 0;
	private final int HURRY_BUTTON = 1;
	
	/**
	 * x and y offsets, in dialog units, for the reward icon, applied relative to the background's
	 * origin in layout.
	 */
	private final float[] _icon_Baseline = {35f, 115f};
	private final float[] _material_Baseline = {120f, 150f};
	
	/**
	 * Quantity from the facility's output config, formatted into the reward text by setData.
	 */
	private int _outputCount = 0;
	

	private UITouchChecker _checker;
	
	public ManufactureProduceView(AbstractContext context, UIController uiController) {
		// The dialog has a fixed 241 by 295 size, and the background is scaled on both axes to
		// fill exactly that area.
		super(241,295);
		_context = context;
		_uiController = uiController;

		_bg = new Frame(_context.getGLTexture(2031616));
		_bg.setScale(_width / _bg.getWidth(), _height / _bg.getHeight());
		_border_left = new Frame(_context.getGLTexture(2031618));
		_border_bottom = new Frame(_context.getGLTexture(2031617));
		_border_right = new Frame(_context.getGLTexture(2031619));
		_border_top = new Frame(_context.getGLTexture(2031620));

		_level = _context.getTextPool().getPlainText(new FontStyle("arial", 15, true, 1, false, Color.BLACK));
		_name = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, true, 1, false, Color.BLACK));
		_reward_pic = new Frame(_context.getGLTexture(2293818));

		_crystal = new Frame(_context.getGLTexture(2752528));
		_finish = _context.getTextPool().getPlainText(new FontStyle("arial", 17, false, 1, false, Color.BLACK));
		_time = _context.getTextPool().getPlainText(new FontStyle("arial", 17, true, 1, false, Color.BLACK));
		_reward_num = _context.getTextPool().getPlainText(new FontStyle("arial", 15, true, 1, false, 0xFF513701));
		_experience = _context.getTextPool().getPlainText(new FontStyle("arial", 15, true, 1, false, 0xFF513701));
		_speedup = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 22, false, 1, false, Color.WHITE));
		_upgrate= _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 23, false, 1, false, Color.WHITE));
		_speedNum = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 22, false, 1, false, Color.WHITE));
		_speedNum.setAline(1, 0.5f);
		// The bar's range runs from 0 to the width of its fill texture, and setPercent later maps
		// the elapsed-time rate into it.
		_progressbar = new ProgressBar(_context.getGLTexture(2031621), _context.getGLTexture(2031622), 0, _context.getGLTexture(2031622)._width);
		_button = new Button[2];
		_button[UPGRATE_BUTTON] = _uiController.getButton01(UPGRATE_BUTTON);
		_button[HURRY_BUTTON] = _uiController.getButton01(HURRY_BUTTON);
		
		_isNeedAnimation = true;
		_isFullScreen = false;
		_checker = new UITouchChecker(_button, this);
		
		 _name.setAline(0.5f,1f);
		 _level.setAline(0.5f,1f);
		 _time.setAline(1,0);
		addChildItems();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(31);
		_context.unloadComponent(42);
	}


	private void addChildItems(){
		// The child list is rebuilt from scratch, with each button followed by the label that sits
		// on it.
		clear();

		addChild(_bg);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_name);
		addChild(_level);

		addChild(_button[UPGRATE_BUTTON]);
		addChild(_upgrate);
		addChild(_reward_pic);
		addChild(_reward_num);
		addChild(_experience);
		addChild(_progressbar);
		addChild(_finish);
		addChild(_time);

		addChild(_button[HURRY_BUTTON]);
		addChild(_speedup);
		addChild(_speedNum);
		addChild(_crystal);
	}


	/**
	 * Each call places items relative to items placed earlier, so this order matters: _level hangs
	 * under _name, the upgrade button under _level, the bar above the hurry button, and _crystal
	 * beside _speedNum. Moving a line above its anchor would use the anchor's stale position.
	 */
	private void layout(){
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0.0f);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1.0f);
		LayoutUtil.layout(_border_left, 0, 0, _border_bottom, 0, 0, 1, 0);
		LayoutUtil.layout(_border_right, 1, 0, _border_bottom, 1, 0, -1, 0);
		
		LayoutUtil.layout(_name, 0.5f, 1f, _bg, 0.5f, 1, 0, -10);
		LayoutUtil.layout(_level, 0.5f, 1f, _name, 0.5f, 0);
		

		LayoutUtil.layout(_button[0], 0.5f, 1, _level, 0.5f, 0, 0, -3);
		LayoutUtil.layout(_upgrate, 0.5f, 0.5f, _button[0], 0.5f, 0.5f);
		

		LayoutUtil.layout(_reward_pic, 0, 0, _bg, 0, 0, _icon_Baseline[0],_icon_Baseline[1]);
		LayoutUtil.layout(_reward_num, 0, 0, _bg, 0, 0, _material_Baseline[0],_material_Baseline[1]);
		LayoutUtil.layout(_experience, 0, 1, _reward_num, 0, 0,0,1);

		LayoutUtil.layout(_button[1], 0.5f, 0, _bg, 0.5f, 0, 0, 20);
		LayoutUtil.layout(_progressbar, 0.5f, 0, _button[1], 0.5f, 1, 0, 10);
		LayoutUtil.layout(_finish, 0, 0, _progressbar, 0, 1, 0, 2);
		LayoutUtil.layout(_time, 1, 0, _progressbar, 1, 1, 0, 2);
		
		LayoutUtil.layout(_speedup, 0.5f, 0.5f, _button[1], 0.5f, 0.5f, -35, 0);
		LayoutUtil.layout(_speedNum, 1f, 0.5f, _button[1], 1f, 0.5f, -15, 0);
		// The crystal icon is anchored to _speedNum rather than the button, so it follows the cost
		// text as its width changes.
		LayoutUtil.layout(_crystal, 1f, 0.5f, _speedNum, 0.0f, 0.5f, -8, 0);

	}

	@Override
	public void buttonClick(AbstractButton button) {

		// Button ids are the UPGRATE_BUTTON and HURRY_BUTTON indexes given to getButton01 in the
		// constructor.
		switch(button.getId()){
		case UPGRATE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			_uiController.showView(5, _building);
			setStatus(3);
			break;
		case HURRY_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click_4);
			// A cost equal to the balance counts as affordable. For example, a cost of 12 with 12
			// crystals goes ahead, while 13 opens view 37.
			if(_building.getSpeedUpCrystals() <= ClientDataManager.getInstance().getUserData().getCrystal()){

				// With the crystal tip enabled, the speed-up is left to the confirm view, and
				// otherwise it is applied at once. The dialog hides in both cases.
				if(SettingPreferences.isCrystalTipEnabled()){
					_uiController.showConfirmView(7, _building);
				} else {
					_building.speedUpProduce();
				}
				hide();
			}else{
				// not enough crystals
				_uiController.showView(37, null);
			}
			break;
		}
	}

	/**
	 * Text and textures are reset from the facility, and layout runs last because several
	 * positions depend on the texts just set.
	 */
	public void setData(Facility building){
		_building = building;
		_buildingConfigID = building.getConfigId();
		_name.setText(ConfigManager.getInstance().getFacilityNameConfig().getText(_buildingConfigID));
		_outputCount = _building.getOutputConfigItem().outputCount;
		// The icon texture is a base id plus durationId minus 1. For example, type 2 with
		// durationId 3 gives 2293818 + 3 - 1 = 2293820. Output types other than 1, 2 or 3 leave
		// the previous icon and reward text in place.
		if (_building.getOutputConfigItem().outputType == 2) {
			_reward_num.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number_grass, _outputCount));
			_reward_pic.resetTexture(_context.getGLTexture(2293818
					+ building.getDurationId() - 1));
		} else if (_building.getOutputConfigItem().outputType == 3) {

			_reward_num.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number_meats, _outputCount));
			_reward_pic
					.resetTexture(_context.getGLTexture(2293826+ building.getDurationId() - 1));
		} else if (_building.getOutputConfigItem().outputType == 1) {

			_reward_num.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number_stone, _outputCount));
			_reward_pic.resetTexture(_context.getGLTexture(2293836 + building.getDurationId() - 1));

		}
		
		_level.setText(GlobalSession.getApplicationContext().getString(R.string.level_for_short, _building.getLevel()));
		_finish.setText(GlobalSession.getApplicationContext().getString(R.string.finish));
		_experience.setText(GlobalSession.getApplicationContext().getString(R.string.experience, _building.getOutputConfigItem().gainExp));
		_speedup.setText(GlobalSession.getApplicationContext().getString(R.string.speed_up));
		_upgrate.setText(GlobalSession.getApplicationContext().getString(R.string.upgrade_Eng));

		lastSpeedUpCrystals = _building.getSpeedUpCrystals();
		_speedNum.setText(String.valueOf(_building.getSpeedUpCrystals()));

		// Upgrading is disabled when the facility has no next-level construct config.
		if(_building.getNextLevelConstructConfigItem()!=null){
			_button[UPGRATE_BUTTON].setDisable(false);
		}else{
			_button[UPGRATE_BUTTON].setDisable(true);
		}

		_time.setText(Utils.getTime(building.getRemainTime()));
		_progressbar.setPercent(building.getPastTimeRate());

		layout();
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {

		// Returns true when the touch falls inside the dialog, so the touch is consumed there.
		boolean ret = false;

		// Converting to local coordinates first lets contains and the checker work in dialog
		// space.
		x = toLocalX(x);
		y = toLocalY(y);

		// During an animation, touches inside are swallowed without reaching the buttons. A touch
		// outside only closes the dialog while the start animation is playing.
		if(isPlayingStartAnimation() || isPlayingEndAnimation()){
			if(contains(x, y)){
				ret = true;
			}else{
				if(isPlayingStartAnimation()){
					hide();
				}
			}
		}else{
			if(contains(x, y)){
				_checker.onTouch(x, y, event);
				ret = true;
			}else{
				// touching outside the dialog closes it
				if(!isPlayingEndAnimation() && (event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_MOVE)){
					hide();
				}
			}
		}
		return ret;
	}

	@Override
	public void update() {
		// Any status other than 3 hides the dialog, but the rest of this frame's refresh still
		// runs.
		if (_building.getStatus() != 3) {
			hide();
		}
		// The bar, time and cost are refreshed only on frames where UIController reports a second
		// has passed.
		if(!UIController.isPastOneSecond()){
			return;
		}

		_progressbar.setPercent(_building.getPastTimeRate());
		_time.setText(Utils.getTime(_building.getRemainTime()));

		// The text is reset only when the cost changes, which avoids rebuilding an unchanged
		// string every second.
		if (lastSpeedUpCrystals != _building.getSpeedUpCrystals()) {
			lastSpeedUpCrystals = _building.getSpeedUpCrystals();
			_speedNum.setText(String.valueOf(lastSpeedUpCrystals));
		}
	}
}
