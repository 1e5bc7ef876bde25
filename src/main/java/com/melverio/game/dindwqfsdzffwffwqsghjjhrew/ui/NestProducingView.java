/*
 * A dialog that shows one producing Facility: its name, level, output reward, experience, a
 * progress bar with remaining time, and a crystal cost to speed it up, with upgrade, hurry and
 * info buttons. The constructor creates the frames and texts and adds them as children. setData
 * must then be given a Facility before layout runs and before update, buttonClick or onTouch read
 * _building. Touches inside the dialog go to a UITouchChecker, which calls back into buttonClick
 * with the button id. Once per second, update refreshes progress, time and cost, and it hides the
 * dialog when the facility's status is no longer 3.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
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

public class NestProducingView extends DialogContainer implements TouchChecker.ClickListener {
    /**
     * Each of these ids is both the index into _button and the id that buttonClick switches on, so
     * the two must stay equal.
     */
    private final int UPGRATE_BUTTON = 0;
    private final int HURRY_BUTTON = 1;
    private final int INFO_BUTTON = 2;
    // background
    private Frame _bg;

    private Frame _border_left;
    private Frame _border_bottom;
    private Frame _border_right;
    private Frame _border_top;
    private PlainText _level;

    private PlainText _name;
    private Frame _reward_pic;
    private Frame _type_icon;
    private Frame _crystal;

    /**
     * Index 0 is the x offset and index 1 is the y offset, measured from the background's (0, 0)
     * corner, for the reward picture and the reward text.
     */
    private final float[] _icon_Baseline = new float[] { 25f, 126f };
    private final float[] _material_Baseline = new float[] { 96f, 153f };
    private PlainText _finish;
    private PlainText _time;
    private PlainText _reward_num;
    private PlainText _experience;
    private PlainText _upgrate;
    private PlainText _speedup;
    private PlainText _speedNum;

    private ProgressBar _progressbar;
    
    
    private Button[] _button;
    
    /**
     * Copied from the output config in setData and used only for the reward text.
     */
    private int _outputCount = 0;

    private UITouchChecker _checker;

    private Facility _building;

    private int _buildingConfigID;
    
    public NestProducingView(AbstractContext context,
            UIController baseController) {
        super(241, 295);
        _context = context;
        _uiController = baseController;

        _bg = new Frame(_context.getGLTexture(2031616));
        // The background is stretched to the dialog's _width and _height, so its texture size does
        // not matter.
        _bg.setScale(_width / _bg.getWidth(), _height / _bg.getHeight());

        _border_left = new Frame(_context.getGLTexture(2031618));
        _border_bottom = new Frame(_context.getGLTexture(2031617));
        _border_right = new Frame(_context.getGLTexture(2031619));
        _border_top = new Frame(_context.getGLTexture(2031620));

        
        _level = _context.getTextPool().getPlainText(
                new FontStyle("arial", 15, true, 1, false, Color.BLACK));

        _name = _context.getTextPool().getPlainText(
                new FontStyle("arlrdbd", 20, true, 1, false, Color.BLACK));

        _reward_pic = new Frame(_context.getGLTexture(1376256));
        // The scale is uniform so the picture ends up 55 units wide; for example, a 110-wide
        // texture gets scale 0.5.
        _reward_pic.setScale(55f / _reward_pic.getWidth());
        _type_icon = new Frame(_context.getGLTexture(2162688));
        _type_icon.setScale(55f / _reward_pic.getWidth());
        _crystal = new Frame(_context.getGLTexture(2752528));

        _finish = _context.getTextPool().getPlainText(
                new FontStyle("arial", 17, false, 1, false, Color.BLACK));

        _time = _context.getTextPool().getPlainText(
                new FontStyle("arial", 17, true, 1, false, Color.BLACK));

        _reward_num = _context.getTextPool().getPlainText(
                new FontStyle("arial", 15, true, 1, false, 0xFF513701));

        _experience = _context.getTextPool().getPlainText(
                new FontStyle("arial", 15, true, 1, false, 0xFF513701));

        FontStyle font = new FontStyle("arlrdbd", 22, false, 1, false,
                Color.WHITE);

        _upgrate = _context.getTextPool().getPlainText(
                new FontStyle("arlrdbd", 23, false, 1, false, Color.WHITE));

        _speedup = _context.getTextPool().getPlainText(font);

        _speedNum = _context.getTextPool().getPlainText(font);
        // This alignment matches the (1, 0.5) anchor used in layout. A longer cost therefore grows
        // leftward, and the crystal icon is laid out against its left edge.
        _speedNum.setAline(1, 0.5f);

        _progressbar = new ProgressBar(_context.getGLTexture(2031621),
                _context.getGLTexture(2031622), 0, _context
                        .getGLTexture(2031622)._width);

        _button = new Button[3];
        // Two buttons come from the controller and the info button is built from two textures.
        // Each is stored at its own id's index.
        _button[0] = baseController.getButton01(UPGRATE_BUTTON);
        _button[1] = baseController.getButton01(HURRY_BUTTON);
        _button[2] = Button.createButton(_context.getGLTexture(2162700),
                _context.getGLTexture(2162701), INFO_BUTTON);

        _isNeedAnimation = true;
        _isFullScreen = false;

        // The checker gets all three buttons and this view as listener, so a hit on any of them
        // ends in buttonClick.
        _checker = new UITouchChecker(_button, NestProducingView.this);

        // Top-center alignment matches the (0.5, 1) anchors in layout, so name and level hang down
        // from their reference points.
        _name.setAline(0.5f, 1f);

        _level.setAline(0.5f, 1f);

        // Bottom-right alignment lets the time text sit against the progress bar's right end.
        _time.setAline(1, 0);

        addChildItems();
    }
    @Override
    public void unloadComponent() {
        _context.unloadComponent(33);

        _context.unloadComponent(31);
        
        _context.unloadComponent(42);
        
        _context.unloadComponent(21);
        
        

    }
    private void addChildItems() {
        // clear() runs first so the children are not added twice. The order below is the child
        // order: background and borders first, and each button label right after its button.
        clear();

        this.addChild(_bg);
        this.addChild(_border_left);
        this.addChild(_border_right);
        this.addChild(_border_bottom);
        this.addChild(_border_top);

        this.addChild(_name);
        this.addChild(_level);
        this.addChild(_button[UPGRATE_BUTTON]);
        this.addChild(_upgrate);
        this.addChild(_reward_pic);
        this.addChild(_type_icon);
        this.addChild(_reward_num);
        this.addChild(_experience);
        this.addChild(_progressbar);
        this.addChild(_finish);
        this.addChild(_time);
        this.addChild(_button[HURRY_BUTTON]);
        this.addChild(_speedup);
        this.addChild(_speedNum);
        this.addChild(_crystal);
        this.addChild(_button[INFO_BUTTON]);
    }

    private void layout() {
        // The top and bottom borders are centered on the background's edges. The left and right
        // borders stand on the ends of the bottom border, each pushed 1 unit inward.
        LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
        LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
        LayoutUtil.layout(_border_left, 0, 0, _border_bottom, 0, 0, 1, 0);
        LayoutUtil.layout(_border_right, 1, 0, _border_bottom, 1, 0, -1, 0);

        // This forms a column from the top: the name sits 10 units below the background's top, the
        // level right under it, the upgrade button 3 below that, and its label centered on the
        // button, raised 2.
        LayoutUtil.layout(_name, 0.5f, 1f, _bg, 0.5f, 1f, 0, -10f);
        LayoutUtil.layout(_level, 0.5f, 1f, _name, 0.5f, 0);
        LayoutUtil.layout(_button[UPGRATE_BUTTON], 0.5f, 1f, _level, 0.5f, 0, 0,
                -3f);
        LayoutUtil.layout(_upgrate, 0.5f, 0.5f, _button[UPGRATE_BUTTON], 0.5f,
                0.5f, 0, 2f);

        
        
        LayoutUtil.layout(_reward_pic, 0, 0, _bg, 0, 0, _icon_Baseline[0], _icon_Baseline[1]);
        // The -7.5 offsets place the type icon's corner just outside the reward picture's corner,
        // so the two overlap.
        LayoutUtil.layout(_type_icon, 0, 0, _reward_pic, 0, 0, -7.5f, -7.5f);
        LayoutUtil.layout(_reward_num, 0, 0, _bg, 0, 0, _material_Baseline[0], _material_Baseline[1]);
        // The experience text's top-left sits 1 unit above the reward text's bottom-left, stacking
        // it underneath.
        LayoutUtil.layout(_experience, 0, 1, _reward_num, 0, 0, 0, 1);
        
        
        // This forms a stack from the bottom: the hurry button 18 units above the background's
        // bottom, then the bar 8 above the button. The finish and time texts sit above the bar's
        // left and right ends.
        LayoutUtil.layout(_button[HURRY_BUTTON], 0.5f, 0, _bg, 0.5f, 0, 0, 18f);
        LayoutUtil.layout(_progressbar, 0.5f, 0, _button[HURRY_BUTTON], 0.5f, 1, 0, 8f);

        LayoutUtil.layout(_finish, 0, 0, _progressbar, 0, 1, 0, 2f);
        LayoutUtil.layout(_time, 1, 0, _progressbar, 1, 1, 0, 2f);
        LayoutUtil.layout(_speedup, 0.5f, 0.5f,  _button[HURRY_BUTTON], 0.5f, 0.5f, -30f, 2f);

        LayoutUtil.layout(_speedNum, 1, 0.5f,  _button[HURRY_BUTTON], 1, 0.5f, -20, 0);
        // The crystal icon's right edge is 5 units left of the cost text's left edge.
        LayoutUtil.layout(_crystal, 1, 0.5f, _speedNum, 0, 0.5f, -5f, 0);

        // The info button's top-right corner sits 32 units below the upgrade button's bottom-right
        // corner.
        LayoutUtil.layout(_button[INFO_BUTTON], 1, 1, _button[UPGRATE_BUTTON], 1, 0, 0, -32f);
    }

    @Override
    public void buttonClick(AbstractButton button) {
        switch (button.getId()) {
        case UPGRATE_BUTTON:
            GameActivity.playSound(Sounds.Btn_Click);  
            // Opens view 5 for this building, then sets this dialog's status to 3.
            _uiController.showView(5, _building);
            setStatus(3);
            break;
        case HURRY_BUTTON:
            GameActivity.playSound(Sounds.Btn_Click_4);  
            // Equal amounts are allowed: a cost of 10 with 10 crystals passes this check, while 11
            // goes to view 37.
            if (_building.getSpeedUpCrystals() <= ClientDataManager.getInstance().getUserData().getCrystal()) {
                // With the tip setting on, confirmation view 7 is shown instead of speeding up at
                // once. In both cases this dialog hides.
                if(SettingPreferences.isCrystalTipEnabled()) {
                    _uiController.showConfirmView(7, _building);
                } else {
                    _building.speedUpProduce();
                }
                hide();
            } else {
                // not enough crystals
                _uiController.showView(37, null);
            }
            break;
        case INFO_BUTTON:
            // Opens view 23 with the facility's config id boxed as an Integer.
            _uiController.showView(23, Integer.valueOf(_building.getConfigItem().configId));
            break;
        }
    }

    /**
     * Fills every text from the facility and the ConfigManager tables, then calls layout last,
     * because positions depend on the reference items and on texts that just changed.
     */
    public void setData(Facility building) {
        
        _building = building;
        
        _buildingConfigID = _building.getConfigId();
        
        _name.setText(ConfigManager.getInstance().getFacilityNameConfig()
                .getText(_buildingConfigID));

        _outputCount = _building.getOutputConfigItem().outputCount;
        
        // This can be null, and only the type-icon step checks for that.
        DinosaurConfig.DinosaurConfigItem dinoConfig = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(_building.getConfigItem().dinosaurId);
        
        // Only output type 31 rewrites the reward text and pictures; any other type keeps what was
        // set before. The picture id is 1376256 + dinosaurId - 1, so dinosaurId 1 gives the base
        // id used in the constructor.
        if(_building.getOutputConfigItem().outputType == 31) {
            _reward_num.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number_dinosaur, _outputCount, ConfigManager.getInstance().getDinosaurNameConfig().getText(_building.getConfigItem().dinosaurId)));
            _reward_pic.resetTexture(_context.getGLTexture(1376256 + _building.getConfigItem().dinosaurId - 1));
            if (dinoConfig != null) {
                _type_icon.resetTexture(_context.getGLTexture(DinosaurUnlockView.getDinosaurTypeTextureId(dinoConfig.type)));
            }
        }
        _level.setText(GlobalSession.getApplicationContext().getString(R.string.level_for_short, _building.getLevel()));

        _finish.setText(GlobalSession.getApplicationContext().getString(R.string.finish));

        _experience.setText(GlobalSession.getApplicationContext().getString(R.string.experience, _building.getOutputConfigItem().gainExp));
        
        _speedup.setText(GlobalSession.getApplicationContext().getString(R.string.speed_up));

        _upgrate.setText(GlobalSession.getApplicationContext().getString(R.string.upgrade_Eng));

        // Seeds mojo so that update rewrites the cost text only after the cost changes.
        mojo = _building.getSpeedUpCrystals();
        _speedNum.setText(String.valueOf(_building.getSpeedUpCrystals()));

        // The upgrade button is enabled only when a next-level construct config exists.
        if (_building.getNextLevelConstructConfigItem() != null) {
            _button[UPGRATE_BUTTON].setDisable(false);
        } else {
            _button[UPGRATE_BUTTON].setDisable(true);
        }

        _time.setText(Utils.getTime(_building.getRemainTime()));
        _progressbar.setPercent(_building.getPastTimeRate());
        layout();
    }

    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        boolean isTouched = false;
        // Coordinates are converted to local space first, because contains and the checker both
        // work in local coordinates.
        x = toLocalX(x);
        y = toLocalY(y);
        if (!isPlayingStartAnimation() && !isPlayingEndAnimation()) {
            // When no animation is playing, a down or move outside the dialog hides it and returns
            // false. A touch inside goes to the buttons and is consumed.
            if (!contains(x, y)) {
                if (!isPlayingEndAnimation()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            || event.getAction() == MotionEvent.ACTION_MOVE) {
                        hide();
                    }
                }

            } else {
                _checker.onTouch(x, y, event);
                isTouched = true;
            }
        } else {
            // While an animation plays, the buttons get nothing. An outside touch hides the dialog
            // only during the start animation, and an inside touch is still consumed.
            if (!contains(x, y)) {
                if (isPlayingStartAnimation()) {
                    hide();
                }
            } else {
                isTouched = true;
            }
        }
        return isTouched;
    }
    
    /**
     * Holds the cost last written to _speedNum.
     */
    private int mojo;
    
    @Override
    public void update() {
        // This runs on every update, not just once per second, so a status change hides the dialog
        // straight away.
        if (_building.getStatus() != 3) {
            hide();
        }
        // The bar and time are refreshed at most once per second, as UIController.isPastOneSecond
        // reports.
        if (UIController.isPastOneSecond()) {
            _progressbar.setPercent(_building.getPastTimeRate());
            _time.setText(Utils.getTime(_building.getRemainTime()));
            // The cost text is set again only when the crystal cost differs from the last value
            // shown.
            if (mojo != _building.getSpeedUpCrystals()) {
                mojo = _building.getSpeedUpCrystals();
                _speedNum.setText(String.valueOf(mojo));
            }
        }
    }
}
