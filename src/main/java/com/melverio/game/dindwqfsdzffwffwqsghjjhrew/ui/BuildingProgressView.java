/*
 * Shows a dialog for a facility whose build or upgrade is in progress, with its name, a progress
 * bar, the remaining time, the crystal cost to speed up and a speed-up button. setData must run
 * before update, onTouch or buttonClick, because all of them read the facility it stores. setData
 * fills the texts, picks the title and status icon by facility level, then positions and attaches
 * the child items. After that, update refreshes the figures about once per second and hides the
 * dialog when the facility leaves the in-progress states. Touches inside the dialog go to a touch
 * checker, which reports button presses back to buttonClick.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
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

public class BuildingProgressView extends DialogContainer implements
        TouchChecker.ClickListener {

    /**
     * Fixed dialog size passed to the parent constructor; the background frame is stretched to
     * exactly this width and height.
     */
    private static final float WIDTH = 242;
    private static final float HEIGHT = 195;
    private UITouchChecker _touchChecker;

    private Facility _facility;

    private Frame _bg;
    private Frame _border_left;
    private Frame _border_bottom;
    private Frame _border_right;
    private Frame _border_top;
    private Frame _icon;
    private Frame _crystal;
    private Button _speedupButton;
    private Button _iconButton;
    /**
     * Button ids that buttonClick switches on to tell the two buttons apart.
     */
    private final int SPEEDUP_BUTTON = 1;
    private final int ICON_BUTTON = 2;
    private Frame _status_icon;
    private PlainText _name;
    private PlainText _title;
    private PlainText _mojo;
    private PlainText _percent;
    private PlainText _remainTime;
    private PlainText _finish;
    private PlainText _speedup;
    private ProgressBar _progressbar;

    /**
     * Last crystal cost written into _mojo, kept so update only resets that text when the cost
     * actually changes.
     */
    private int mojo;

    public BuildingProgressView(AbstractContext context, UIController uiController) {
        super(WIDTH, HEIGHT);
        _context = context;
        _uiController = uiController;

        _bg = new Frame(_context.getGLTexture(2031616));
        // Per-axis scale that stretches the background texture to fill the dialog, e.g. a texture
        // 121 wide gets an x scale of 242 / 121 = 2.
        _bg.setScale(_width / _bg.getWidth(), _height / _bg.getHeight());

        _border_left = new Frame(_context.getGLTexture(327680));
        _border_bottom = new Frame(_context.getGLTexture(2031617));
        _border_right = new Frame(_context.getGLTexture(327681));
        _border_top = new Frame(_context.getGLTexture(2031620));
        _icon = new Frame(_context.getGLTexture(2162700));
        _crystal = new Frame(_context.getGLTexture(2752528));
        _speedupButton = _uiController.getButton01(SPEEDUP_BUTTON);
        _iconButton = new Button(_icon, _icon, ICON_BUTTON);
        _status_icon = new Frame(_context.getGLTexture(327682));

        _name = _context.getTextPool().getPlainText(new FontStyle("arial", 18, true, 0xFF733F01));
        _name.setAline(0.0f, 0.5f);
        _title = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 19, true, 0xFF302505));
        _title.setAline(1.0f, 0.0f);
        _mojo = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 19, true, 0xFFffffff));
        _mojo.setAline(1.0f, 0.5f);
        _percent = _context.getTextPool().getPlainText(new FontStyle("arial", 19, false, 0xFF733F01));
        _remainTime = _context.getTextPool().getPlainText(new FontStyle("arial", 16, true, 0xFF000000));
        _remainTime.setAline(1.0f, 0.0f);
        _finish = _context.getTextPool().getPlainText(new FontStyle("arial", 16, false, 0xFF000000));
        _finish.setText(GlobalSession.getApplicationContext().getString(R.string.finish));
        _speedup = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, false, 0xFFFFFFFF));
        _speedup.setText(GlobalSession.getApplicationContext().getString(R.string.speed_up));
        _progressbar = new ProgressBar(_context.getGLTexture(2031621), _context.getGLTexture(2031622), 0, _context.getGLTexture(2031622)._width);
        // Only these two buttons are hit-tested; a click on either comes back through this view's
        // buttonClick.
        _touchChecker = new UITouchChecker(new Button[] {
                _speedupButton, _iconButton
        }, this);

        // Opens and closes with animation and covers only part of the screen.
        _isNeedAnimation = true;
        _isFullScreen = false;
    }

    @Override
    public void unloadComponent() {
        // Releases the four context components by id when the dialog's components are unloaded.
        _context.unloadComponent(31);
        _context.unloadComponent(5);
        _context.unloadComponent(42);
        _context.unloadComponent(33);
    }

    /**
     * Each call places one item against a reference item, so a reference must be placed before
     * anything laid out against it. For example, _crystal sits to the left of _mojo, which sits
     * against _speedupButton, which is placed against _bg.
     */
    private void layout() {
        LayoutUtil.layout(_status_icon, 0, 1, _bg, 0, 1, 10, -15);
        LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
        LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
        LayoutUtil.layout(_border_left, 0, 0, _border_bottom, 0, 0);
        LayoutUtil.layout(_border_right, 1, 0, _border_bottom, 1, 0);
        LayoutUtil.layout(_iconButton, 1, 1, _bg, 1, 1, -13, -15);
        LayoutUtil.layout(_title, 0, 1, _status_icon, 1, 1, 4, 0);
        LayoutUtil.layout(_name, 0, 1, _title, 0, 0, 0, -5);
        LayoutUtil.layout(_speedupButton, 0.5f, 0, _bg, 0.5f, 0, 0, 18);
        LayoutUtil.layout(_progressbar, 0.5f, 0, _speedupButton, 0.5f, 1, 0, 7);
        LayoutUtil.layout(_finish, 0, 0, _progressbar, 0, 1, 2, 0);
        LayoutUtil.layout(_remainTime, 1, 0, _progressbar, 1, 1, -2, 0);
        LayoutUtil.layout(_speedup, 0, 0.5f, _speedupButton, 0, 0.5f, 20, 0);
        LayoutUtil.layout(_mojo, 1, 0.5f, _speedupButton, 1, 0.5f, -15, 0);
        LayoutUtil.layout(_crystal, 1, 0.5f, _mojo, 0, 0.5f, -5, 0);
    }

    private void addChildItems() {
        // Clearing first keeps repeated setData calls from attaching the same children twice.
        clear();
        addChild(_bg);
        addChild(_border_left);
        addChild(_border_right);
        addChild(_border_bottom);
        addChild(_border_top);
        addChild(_status_icon);
        addChild(_iconButton);
        addChild(_name);
        addChild(_title);
        addChild(_progressbar);
        addChild(_finish);
        addChild(_remainTime);
        addChild(_speedupButton);
        addChild(_speedup);
        addChild(_mojo);
        addChild(_crystal);
    }

    @Override
    public void update() {
        // Bar, remaining time and cost are refreshed only on ticks where a second has passed, not
        // every frame.
        if (UIController.isPastOneSecond()) {
            _progressbar.setPercent(_facility.getPastTimeRate());
            _remainTime.setText(Utils.getTime(_facility.getRemainTime()));
            // Setting text only on change avoids rewriting an unchanged label each second.
            if (mojo != _facility.getSpeedUpCrystals()) {
                mojo = _facility.getSpeedUpCrystals();
                _mojo.setText(String.valueOf(mojo));
            }
        }

        // close once the facility is no longer building (1) or upgrading (5)
        if (!(_facility.getStatus() == 1 || _facility
                .getStatus() == 5)) {
            this.hide();
        }
    }

    /**
     * Binds the dialog to a facility and rebuilds its contents; call it again to show a different
     * facility.
     */
    public void setData(Facility facility) {
        _facility = facility;
        _name.setText(ConfigManager.getInstance().getFacilityNameConfig().getText(_facility.getConfigId()));
        _remainTime.setText(Utils.getTime(_facility.getRemainTime()));

        Context applicationContext = GlobalSession.getApplicationContext();
        // The elapsed rate is turned into a whole percent by truncation, e.g. a rate of 0.456
        // gives 45.
        _percent.setText(applicationContext.getString(R.string.percent, (int) (_facility.getPastTimeRate() * 100)));

        // Level 1 shows the building title and icon; any other level shows the upgrading pair.
        if (_facility.getLevel() == 1) {
            _title.setText(applicationContext.getString(R.string.building));
            _status_icon.resetTexture(_context.getGLTexture(327682));
        } else {
            _status_icon.resetTexture(_context.getGLTexture(327683));
            _title.setText(applicationContext.getString(R.string.upgrading));
        }

        // The icon button is shown only for facilities whose configured functionType is 31.
        if (_facility.getConfigItem().functionType == 31) {
            _iconButton._visiable = true;
        } else {
            _iconButton._visiable = false;
        }

        _progressbar.setPercent(_facility.getPastTimeRate());
        mojo = _facility.getSpeedUpCrystals();
        _mojo.setText(String.valueOf(mojo));
        // Called after all text for this facility has been set and before layout, which depends on
        // the finished text items.
        _context.getTextPool().resign();

        // Layout runs before children are attached so every item already has its position.
        layout();
        addChildItems();
    }

    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        boolean rt = false;
        // Touch points are converted to local coordinates before any containment test.
        x = toLocalX(x);
        y = toLocalY(y);
        // While an open or close animation plays, touches inside are consumed but not passed to
        // the buttons. A touch outside closes the dialog only during the opening animation.
        if (isPlayingStartAnimation() || isPlayingEndAnimation()) {
            if (contains(x, y)) {
                rt = true;
            } else if (isPlayingStartAnimation()) {
                this.hide();
            }
        } else {
            if (contains(x, y)) {
                rt = true;
                _touchChecker.onTouch(x, y, event);
            } else if (!(isPlayingEndAnimation()) && ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE))) {
                this.hide();
            }

        }
        return rt;
    }

    @Override
    public void buttonClick(AbstractButton button) {
        switch (button.getId()) {
            case ICON_BUTTON:
                // Opening the linked view depends on the output config's outputType, which is a
                // separate check from the functionType that decides whether the icon is visible.
                if (_facility.getOutputConfigItem().outputType == 31) {
                    GameActivity.playSound(Sounds.Btn_Click_3);
                    _uiController.showView(23, _facility.getConfigItem().configId);
                }
                break;
            case SPEEDUP_BUTTON:
                GameActivity.playSound(Sounds.Btn_Click_4);
                // If the cost is more than the user's crystals, view 37 opens instead. Otherwise
                // the speed-up either waits for a confirm dialog or runs at once, depending on the
                // crystal-tip setting.
                if (_facility.getSpeedUpCrystals() > ClientDataManager.getInstance().getUserData().getCrystal()) {
                    _uiController.showView(37, null);
                } else {
                    if (SettingPreferences.isCrystalTipEnabled()){
                        _uiController.showConfirmView(7, _facility);
                    } else {
                        _facility.speedUpBuild();
                    }
                }
                // This dialog hides on every speed-up press, whichever of the three branches ran.
                hide();
                break;
        }
    }

}
