/*
 * Shows a full-screen dialog with two tabs, one for the player's profile and one for options, plus
 * a loading overlay that the profile panel shares. The constructor builds backgrounds, the close
 * button, the tabs, the inner Profile and Options panels and the overlay, then lays them out. A
 * tab click only records the requested tab. On the next frame, update selects the tab, swaps panel
 * visibility, reloads options from stored settings, and checks the account for a new name or
 * avatar. An optional guide arrow from showGuide points at the profile's rename or change button.
 * Close, a tab switch, or pressing the targeted button dismisses it.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.app.ui.sprites.LoadingRotateSprites;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.UIUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.ProgressBar;
import com.melverio.game.widget.TouchChecker;

/**
 * Listens only to its own close button and the two tabs. The Profile and Options panels register
 * themselves for their own buttons, so their ids never reach buttonClick here.
 */
public class UserInfoView extends DialogContainer implements TouchChecker.ClickListener {

    /**
     * Tab ids double as indexes into _tabs: the constructor selects _tabs[_tabType] and update
     * compares each index to _tabType, so these values must stay 0 and 1.
     */
    public static final int PROFILE_TABBUTTON = 0;
    public static final int OPTION_TABBUTTON = 1;

    /**
     * Each listener switches on these ids, so a new button needs an id not already used by the
     * other buttons that report to the same listener.
     */
    private static final int CLOSE_BUTTON = 2;
    private static final int MUSIC_BUTTON = 3;
    private static final int SOUND_BUTTON = 6;
    private static final int CRYSTAL_TIP_BUTTON = 7;
    private static final int CHANGE_BUTTON = 5;
    private static final int RENAME_BUTTON = 8;
    private static final int FACE_BOOK = 9;

    /**
     * Tab the view should show; update compares against it to select tabs and toggle panels.
     */
    private int _tabType = PROFILE_TABBUTTON; // 0: profile, 1:option

    /**
     * Set by changeTab and consumed by update, which applies the switch on the next frame and then
     * clears it.
     */
    private boolean _isTypeChanged = false;

    private Frame _bg;
    private Frame _bg_2;
    private PlainText _loadingText;
    private Button _closeButton;
    private TabButton[] _tabs;
    private UITouchChecker _checkerButton;
    private UITouchChecker _checkerTab;
    private Profile profile;
    private Options options;
    private ColorFrame _blackBg;
    private Frame _loadingCycle;
    private LoadingRotateSprites _loadingSprites;

    /**
     * True while the arrow from showGuide is up; every path that hides the arrow also clears this,
     * so the arrow is hidden only once.
     */
    private boolean _needTaskGuide = false;
    /**
     * Chooses the profile button the guide targets: true for rename, false for change.
     * Profile.buttonClick dismisses the guide only when the pressed button matches.
     */
    private boolean _guideRename;

    public UserInfoView(AbstractContext context, UIController uiController) {
        super(context, uiController);

        // _bg is fitted to the whole screen and is the anchor for _bg_2, the close button and the
        // tabs in layout.
        _bg = new Frame(getGLTexture(1638408));

        _context.fitScreen(_bg);

        _bg_2 = new Frame(getGLTexture(2949120));
        _bg_2.setScale(_context.getWidthScale());

        Frame _closeButtomBg_a = new Frame(getGLTexture(2162695));
        Frame _closeButtonBg_b = new Frame(getGLTexture(2162696));
        Frame _closeButtonIcon = new Frame(getGLTexture(2162697));
        // Normal and pressed states each put the same icon, centered, on a different background
        // through combinTwo.
        _closeButton = new Button(combinTwo(_closeButtomBg_a, _closeButtonIcon), combinTwo(_closeButtonBg_b, _closeButtonIcon),
                CLOSE_BUTTON);

        NinePatch tab_a = NinePatch.create9P(getGLTexture(2162710));
        NinePatch tab_b = NinePatch.create9P(getGLTexture(2162711));
        Frame profileFrame = new Frame(getGLTexture(2949141));
        Frame optionFrame = new Frame(getGLTexture(2949140));
        _tabs = new TabButton[2];
        _tabs[0] = new TabButton(combinTwo(tab_a, profileFrame), combinTwo(tab_b, profileFrame), PROFILE_TABBUTTON);
        _tabs[1] = new TabButton(combinTwo(tab_a, optionFrame), combinTwo(tab_b, optionFrame), OPTION_TABBUTTON);
        // Marks the initial tab; later selection changes happen only in update.
        _tabs[_tabType].setSelect(true);

        // Both panels are sized from _bg_2 and scaled by the same width scale, so they match it
        // when layout centers them on it.
        profile = new Profile(_bg_2.getWidth(), _bg_2.getHeight());
        profile.setScale(_context.getWidthScale());

        options = new Options(_bg_2.getWidth(), _bg_2.getHeight());
        options.setScale(_context.getWidthScale());
        options.alineCenter();
        options.setPosition(0, 0);
        // Options starts hidden because the first tab is the profile; update shows it when the
        // options tab is chosen.
        options._visiable = false;

        // Separate checkers for the close button and for the tabs; both report to buttonClick.
        _checkerButton = new UITouchChecker(new Button[]{_closeButton}, this);
        _checkerTab = new UITouchChecker(_tabs, this);

        _isFullScreen = true;
        _isNeedAnimation = false;

        // Overlay pieces driven by Profile's showProgress and hideProgress: the backdrop starts
        // with color 0, and the spinner and its label start hidden.
        _blackBg = new ColorFrame(_context.getWidth(), _context.getHeight(), 0x78000000);
        _blackBg.setColor(0);
        _blackBg._visiable = false;
        _loadingText = _context.getTextPool().getPlainText(new FontStyle("arial", 21, false, 0xFFFFFFFF));
        _loadingText._visiable = false;

        _loadingCycle = new Frame(_context.getGLTexture(196613));
        _loadingCycle.setAline(0.5f, 0.5f);
        _loadingCycle.setScale(1.2f);
        _loadingCycle._visiable = false;

        // Rotation animation for the spinner; Profile.update advances it each frame while it is
        // started, and showProgress and hideProgress start and stop it.
        _loadingSprites = new LoadingRotateSprites();
        _loadingSprites.setObj(_loadingCycle);
        _loadingSprites.setOffset(0, -360);
        _loadingSprites.setStep(80);
        _loadingSprites.setDeltaTime(50);

        addChildItem();
        layout();
    }

    /**
     * Merges two drawables into one by putting both in a container and centering the second on the
     * first. For example, the close button's icon sits in the middle of either background frame.
     */
    private DrawableContainer combinTwo(AbstractDrawable one, AbstractDrawable two) {
        DrawableContainer drawableContainer = new DrawableContainer(one);
        drawableContainer.addChild(one);
        drawableContainer.addChild(two);

        LayoutUtil.layout(two, 0.5f, 0.5f, one, 0.5f, 0.5f);

        return drawableContainer;
    }

    /**
     * Clears existing children first, so repeated calls add no duplicates. The backdrop, spinner
     * and label are added after the panels and tabs.
     */
    private void addChildItem() {
        clear();

        addChild(_bg);
        addChild(_bg_2);
        addChild(_closeButton);
        addChild(profile);
        addChild(options);
        addChild(_tabs[0]);
        addChild(_tabs[1]);
        addChild(_blackBg);
        addChild(_loadingCycle);
        addChild(_loadingText);
    }

    /**
     * Each call anchors a fractional point of the first drawable to a fractional point of the
     * reference, plus an offset. For example, _tabs[1] uses (0,1) against _tabs[0]'s (1,1) with
     * offset 10, so it starts 10 units past the first tab's right edge on the same line.
     */
    private void layout() {
        LayoutUtil.layout(_bg_2, 0.5f, 0.0f, _bg, 0.5f, 0.0f, 0, 48);
        LayoutUtil.layout(_closeButton, 1, 1, _bg, 1, 1, -30 * _context.getWidthScale(), -20);
        LayoutUtil.layout(profile, 0.5f, 0.5f, _bg_2, 0.5f, 0.5f);
        LayoutUtil.layout(options, 0.5f, 0.5f, _bg_2, 0.5f, 0.5f);
        LayoutUtil.layout(_tabs[0], 0, 1, _bg, 0, 1, 60, -35);
        LayoutUtil.layout(_tabs[1], 0, 1, _tabs[0], 1, 1, 10, 0);
    }

    @Override
    protected void hide() {
        super.hide();
    }

    @Override
    public boolean OnKeyUp(int keyCode, KeyEvent event){
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(_loadingCycle._visiable){
                    profile.hideProgress();
                } else {
                    hide();
                }
                break;
        }
        return true;
    }

    @Override
    public void buttonClick(AbstractButton button) {
        int id = button.getId();
        switch (id) {
            case CLOSE_BUTTON:
                GameActivity.playSound(Sounds.Btn_Close);
                if (_needTaskGuide) {
                    _uiController.getArrowView().hide();
                    _needTaskGuide = false;
                }
                hide();
                break;
            default:
                changeTab(id);
                // _isTypeChanged is true when a different tab has just been recorded (or one
                // recorded earlier is still pending), so clicking the selected tab leaves the
                // arrow up.
                if (_needTaskGuide && _isTypeChanged) {
                    _uiController.getArrowView().hide();
                    _needTaskGuide = false;
                }
                break;
        }
    }

    /**
     * Records the requested tab without touching visuals; update applies it on the next frame.
     * Requesting the current tab changes nothing, so only a real change raises the flag.
     */
    public void changeTab(int tabType) {
        if (_tabType != tabType) {
            _tabType = tabType;
            _isTypeChanged = true;
        }
    }

    @Override
    public void update() {
        profile.update();
        if (_isTypeChanged) {
            for (int i = 0; i < _tabs.length; i++) {
                _tabs[i].setSelect(i == _tabType);
            }
            // Switching to options reloads toggles and version text from stored settings each
            // time, so they reflect changes made while the panel was hidden.
            switch (_tabType) {
                case PROFILE_TABBUTTON:
                    options._visiable = false;
                    profile._visiable = true;
                    break;
                case OPTION_TABBUTTON:
                    options._visiable = true;
                    options.setOptionData();
                    profile._visiable = false;
                    break;
            }
            _context.getTextPool().resign();
            _isTypeChanged = false;
        }

        if(profile._visiable){
            // Polls the account every frame; the avatar texture is swapped only when the id
            // differs from the cached one, so it is not reloaded each frame.
            if(profile._photo_Id != ClientDataManager.getInstance().getUserAccount().getPhotoId()){
                profile._photo_Id = ClientDataManager.getInstance().getUserAccount().getPhotoId();
                profile._user_photo.resetTexture(getGLTexture(TextureIDUtil.getAvatarTextureId(profile._photo_Id)));
            }
        }    
    }

    /**
     * Requests the profile tab and fills the profile panel from current account data; the tab
     * switch itself takes effect on the next update.
     */
    public void setData() {
        changeTab(PROFILE_TABBUTTON);
        profile.setData();
    }

    @Override
    public void loadComponent() {
        _context.loadComponent(45);
    }

    @Override
    public void unloadComponent() {
        _context.unloadComponent(45);
        _context.unloadComponent(33);
        _context.unloadComponent(3);
        _context.unloadComponent(44);
        _context.unloadComponent(25);
        _context.unloadComponent(32);
    }

    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        float localx = toLocalX(x);
        float localy = toLocalY(y);
        if (!_loadingCycle._visiable) {
            options.onTouch(localx, localy, event);
            profile.onTouch(localx, localy, event);
            _checkerButton.onTouch(localx, localy, event);
            _checkerTab.onTouch(localx, localy, event);
        }
        return true;
    }

    /**
     * Centers the arrow on the chosen profile button: the button's center is converted to world
     * coordinates, made relative to the screen center, and shifted by 50 in y. For example, on a
     * 1280x720 screen with a button center at world (800, 400), the arrow is laid out at (160, 90)
     * before view 21 is shown.
     */
    public void showGuide(boolean guideRename) {
        _needTaskGuide = true;
        _guideRename = guideRename;
        if (guideRename) {
            _uiController.getArrowView().layoutTo(0.5f, 0,
                    profile.toWorldX(profile._renameButton._x + profile._renameButton.getRectWidth() * 0.5f) - _context.getWidth() * 0.5f,
                    profile.toWorldY(profile._renameButton._y + profile._renameButton.getRectHeight() * 0.5f) - _context.getHeight() * 0.5f + 50);
        } else {
            _uiController.getArrowView().layoutTo(0.5f, 0,
                    profile.toWorldX(profile._changeButton._x + profile._changeButton.getRectWidth() * 0.5f) - _context.getWidth() * 0.5f,
                    profile.toWorldY(profile._changeButton._y + profile._changeButton.getRectHeight() * 0.5f) - _context.getHeight() * 0.5f + 50);
        }
        _uiController.showView(21, null);
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Profile panel. It reads level, experience, population, name and avatar in setData, tracks
     * name changes in update, and drives the enclosing view's loading overlay through showProgress
     * and hideProgress.
     */
    public class Profile extends DialogContainer implements TouchChecker.ClickListener {

        private Frame _divider, _user_photo, _icon_bg, _ropes, _facebook_icon;
        private NinePatch _info_bg_2;
        private NinePatch _info_bg;
        private PlainText _change, _rename, _name, _level, _expNum, _population,
                _populationValue, _logText, _faceTxet;
        private ProgressBar _progressbar;
        private Button _changeButton, _renameButton, _facebookButton;
        private UITouchChecker _checker;

        /**
         * Set when a Facebook button action starts and cleared by hideProgress.
         */
        boolean loading = false;

        public Profile(float width, float height) {
            super(width, height);
            // Takes the enclosing view's context and controller, since this panel uses the
            // size-only constructor.
            _context = UserInfoView.this._context;
            _uiController = UserInfoView.this._uiController;

            _divider = new Frame(_context.getGLTexture(720904));
            _divider.setScale(0.83f, 1);
            _user_photo = new Frame(getGLTexture(2883589));
            _icon_bg = new Frame(getGLTexture(2949121));
            _ropes = new Frame(getGLTexture(2949135));
            _facebook_icon = new Frame(getGLTexture(1703940));

            // Box behind the Facebook row, fixed at 200 units tall; _info_bg keeps its texture
            // height but is stretched to 495 wide.
            _info_bg_2 = NinePatch.create9P(getGLTexture(2949137));
            _info_bg_2.setStretch(1, 1);
            _info_bg_2.setSize(_info_bg_2.getWidth(), 200);
            _info_bg = NinePatch.create9P(getGLTexture(2949121));
            _info_bg.setStretch(5, 5);
            _info_bg.setSize(495, _info_bg.getHeight());

            Context context = GlobalSession.getApplicationContext();
            TextPool textPool = _context.getTextPool();
            _change = textPool.getPlainText(new FontStyle("arial", 20, true, 0xffffffff),
                    context.getString(R.string.change));
            // Placeholder of one half until setData sets the real experience fraction.
            _progressbar = new ProgressBar(getGLTexture(2949138), getGLTexture(2949139), 0,
                    getGLTexture(2949138)._width);
            _progressbar.setPercent(0.5f);
            _name = textPool.getPlainText(new FontStyle("arlrdbd", 27, true, -12308465));
            _name.setAline(0, 0.5f);
            _level = textPool.getPlainText(new FontStyle("arial", 22, true, -13689339));
            _expNum = textPool.getPlainText(new FontStyle("arial", 20, false, 0xffffffff));
            _expNum.setAline(0.5f, 0.5f);
            _population = textPool.getPlainText(new FontStyle("arial", 22, true, -13689339),
                    context.getString(R.string.troop));
            _populationValue = textPool.getPlainText(new FontStyle("arial", 20, true, -13689339));
            _rename = textPool.getPlainText(new FontStyle("arial", 20, true, 0xffffffff),
                    context.getString(R.string.rename));

            _faceTxet = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, 0xffffffff));
            _faceTxet.setText(GlobalSession.getApplicationContext().getString(R.string.login));
            _faceTxet.setAline(0, 0.5f);
            _logText = _context.getTextPool().getPlainText(new FontStyle("arial", 21, false, -13689339));
            _logText._visiable = false;
            _logText.setAline(0, 0.5f);

            // Change and rename share the same textures and are told apart only by id in
            // buttonClick.
            _changeButton = Button.createButton(getGLTexture(2097152), getGLTexture(2097153), CHANGE_BUTTON);
            _renameButton = Button.createButton(getGLTexture(2097152), getGLTexture(2097153),
                    RENAME_BUTTON);
            // The Facebook button comes from the controller with id FACE_BOOK; its label and icon
            // are separate children laid over it.
            _facebookButton = _uiController.getButton02(FACE_BOOK, 140);


            // One checker routes all three profile buttons to this panel's buttonClick.
            _checker = new UITouchChecker(new Button[]{_changeButton, _renameButton, _facebookButton}, this);

            addProfileItems();
            profileLayout();
        }

        private void addProfileItems() {
            clear();
            addChild(_icon_bg, 10, 9);
            addChild(_info_bg);
            addChild(_info_bg_2);
            addChild(_user_photo);
            addChild(_changeButton);
            addChild(_change);
            addChild(_name);
            addChild(_level);
            addChild(_progressbar);
            addChild(_expNum);
            addChild(_population);
            addChild(_populationValue);
            addChild(_ropes);
            addChild(_renameButton);
            addChild(_rename);
            addChild(_facebookButton);
            addChild(_faceTxet);
            addChild(_facebook_icon);
            addChild(_logText);

            addChild(_divider);
        }

        /**
         * Calls are ordered so each reference drawable is placed before the ones anchored to it.
         * For example, _info_bg comes before _info_bg_2 and _name, and _level before _progressbar
         * and _population.
         */
        private void profileLayout() {
            LayoutUtil.layout(_user_photo, 0.5f, 0, _icon_bg, 0.5f, 0, 0, 150);
            LayoutUtil.layout(_info_bg, 0, 0.5f, _icon_bg, 1, 0.5f, 10, 0);
            LayoutUtil.layout(_info_bg_2, 0, 0, _info_bg, 0, 0, 33 * _context.getWidthScale(), 24);
            LayoutUtil.layout(_divider, 0, 0, _info_bg_2, 0, 1, 0, 10);
            LayoutUtil.layout(_name, 0, 0.5f, _info_bg, 0, 0, 50 * _context.getWidthScale(),
                    275);

            LayoutUtil.layout(_renameButton, 0, 0.5f, _name, 1, 0.5f, 240 * _context.getWidthScale(), 0);
            LayoutUtil.layout(_rename, 0.5f, 0.5f, _renameButton, 0.5f, 0.5f);
            LayoutUtil.layout(_ropes, 0.6f, 0.5f, _icon_bg, 1, 0.5f, 10, 0);
            LayoutUtil.layout(_changeButton, 0.5f, 1, _user_photo, 0.5f, 0, 0, -55);
            LayoutUtil.layout(_change, 0.5f, 0.5f, _changeButton, 0.5f, 0.5f);
            LayoutUtil.layout(_level, 0, 0, _info_bg, 0, 0, 50, 180);
            // The bar starts 120 units from the level label's left edge, and the experience text
            // is centered on it, 5 units to the left.
            LayoutUtil.layout(_progressbar, 0, 0.5f, _level, 0, 0.5f, 120, 0);
            LayoutUtil.layout(_expNum, 0.5f, 0.5f, _progressbar, 0.5f, 0.5f, -5, 0);
            LayoutUtil.layout(_population, 0, 1, _level, 0, 0, 0, -20);
            LayoutUtil.layout(_populationValue, 0, 0.5f, _population, 0, 0.5f, 120 * _context.getWidthScale(),
                    0);

            LayoutUtil.layout(_facebookButton, 1f, 0, _info_bg_2, 1, 0, -10 * _context.getWidthScale(), 10);
            LayoutUtil.layout(_logText, 0, 0, _info_bg_2, 0, 0, 10 * _context.getWidthScale(), 10);
            LayoutUtil.layout(_faceTxet, 1, 0.5f, _facebookButton, 1, 0.5f, -30, 0);
            LayoutUtil.layout(_facebook_icon, 0.5f, 0.5f, _facebookButton, 0, 0.5f, 30, 0);
        }

        /**
         * Shows the logged-in state only when there is a connection and a stored Facebook session
         * can be restored; otherwise the label offers login and the status text is hidden. It
         * reads applicationContext, so setData must have set it first, as setData does before
         * calling this.
         */
        public void initButton() {
            if (GlobalSession.getActivity().isConnectInternet() && FacebookUtil.restoreFacebookSession(applicationContext)) {
                _faceTxet.setText(applicationContext.getString(R.string.logout));
                _logText._visiable = true;
                String name = FacebookUtil.getName();
                // A missing Facebook name becomes an empty string so the formatted status text can
                // still be built.
                if(name == null){
                    name = "";
                }
                // The status text is limited to 280 units wide by UIUtil.limitName.
                UIUtil.limitName(_logText, applicationContext.getString(R.string.loggedas,name), 280);
            } else {
                _logText._visiable = false;
                _faceTxet.setText(applicationContext.getString(R.string.login));
            }
         }

        /**
         * Undoes showProgress on the overlay owned by the enclosing view: it hides the spinner and
         * label, returns the backdrop color to 0 and stops the rotation. The outer view's Back key
         * calls this while the spinner is visible.
         */
        public void hideProgress(){
            loading = false;
            _loadingCycle._visiable = false;
            _loadingText._visiable = false;
            _blackBg.setColor(0);
            _loadingSprites.stop();
        }

        /**
         * Shows the spinner labeled with the given string resource, sets the backdrop color to
         * 0x78000000 and starts the rotation. Layout is redone because the label's width depends
         * on its text.
         */
        public void showProgress(int stringId){
            _loadingCycle._visiable = true;
            final Context context = GlobalSession.getApplicationContext();
            _loadingText.setText(context.getString(stringId));
            _loadingText._visiable = true;
            _blackBg.setColor(0x78000000);
            _loadingSprites.start();
            layoutCycle();
        }

        /**
         * With a label, shifts the spinner left by half the label width so spinner and label sit
         * together near the backdrop center. For example, a label 200 wide moves the spinner by
         * -98 horizontally and 10 vertically. The label is then placed 4 units right of the
         * spinner.
         */
        private void layoutCycle() {
            if (_loadingText._visiable) {
                LayoutUtil.layout(_loadingCycle, 0.5f, 0.5f, _blackBg, 0.5f, 0.5f, -_loadingText.getWidth() * 0.5f +2, 10);
            } else {
                LayoutUtil.layout(_loadingCycle, 0.5f, 0.5f, _blackBg, 0.5f, 0.5f);
            }
            LayoutUtil.layout(_loadingText, 0, 0.5f, _loadingCycle, 1, 0.5f, 4, 0);
        }

        @Override
        public boolean onTouch(float x, float y, MotionEvent event) {
            if (!_visiable) return false;
            float localx = toLocalX(x);
            float localy = toLocalY(y);
            return _checker.onTouch(localx, localy, event);
        }

        @Override
        public void buttonClick(AbstractButton button) {
            if (button.getId() == CHANGE_BUTTON) {
                if (!_guideRename) {
                    if (_needTaskGuide) {
                        _uiController.getArrowView().hide();
                        _needTaskGuide = false;
                    }
                }
                // Opens view 30 whatever the guide state.
                _uiController.showView(30, null);
            } else if (button.getId() == RENAME_BUTTON) {
                if (_guideRename) {
                    if (_needTaskGuide) {
                        _uiController.getArrowView().hide();
                        _needTaskGuide = false;
                    }
                }
                // Rename is handled elsewhere: message 1 is posted to the global handler.
                GlobalSession.getHandler().sendEmptyMessage(1);
            } else if (button.getId() == FACE_BOOK) {
                // A restorable session means the player is logged in, so the button logs out,
                // shows the spinner with the connecting text and notifies SocialManager. Otherwise
                // message 43 is posted and only the loading flag is set, with no spinner.
                if (FacebookUtil.restoreFacebookSession(applicationContext)) {
                    GlobalSession.getActivity().logoutFacebook();
                    showProgress(R.string.connecting);
                    loading = true;
                    SocialManager.getInstance().onLogout();
                } else {
                    GlobalSession.getHandler().sendEmptyMessage(43);
                    loading = true;
                }
            }
        }

        /**
         * Set in setData; initButton and the Facebook branch of buttonClick read it, so they need
         * setData to have run first.
         */
        Context applicationContext;

        /**
         * Avatar id currently shown; the outer update compares it with the account's id to detect
         * a change.
         */
        private int _photo_Id;

        /**
         * Experience is shown against the current level's needExp only when a config exists for
         * the next level. For example, exp 150 and needExp 300 give the xp_int_int text and a bar
         * at 0.5. Without a next-level config, the max-level text and a full bar are shown.
         */
        private void setData() {
            applicationContext = GlobalSession.getApplicationContext();
            _level.setText(GlobalSession.getApplicationContext().getString(R.string.level, ClientDataManager
                    .getInstance().getUserData().getLevel()));
            int exp = ClientDataManager.getInstance().getUserData().getExp();
            if (ConfigManager.getInstance().getUserLevelConfig().getByConfigId(
                    ClientDataManager.getInstance().getUserData().getLevel() + 1) != null) {
                int needExp = ConfigManager.getInstance().getUserLevelConfig()
                        .getByConfigId(ClientDataManager.getInstance().getUserData().getLevel())
                        .needExp;
                _expNum.setText(GlobalSession.getApplicationContext().getString(
                        R.string.xp_int_int, exp, needExp));
                _progressbar.setPercent((float) exp / needExp);
            } else {
                // user is at max level
                _expNum.setText(
                        GlobalSession.getApplicationContext().getString(R.string.max_level));
                _progressbar.setPercent(1);
            }

            name = ClientDataManager.getInstance().getUserAccount().getUserName();
            _name.setText(name);
            final int _currentPopulation = ClientDataManager.getInstance().getUserData()
                    .getPopulation();

            _photo_Id = ClientDataManager.getInstance().getUserAccount().getPhotoId();
            // Scales the avatar to 128 units tall; for example, a texture 256 high gets scale 0.5.
            _user_photo.resetTexture(getGLTexture(TextureIDUtil.getAvatarTextureId(_photo_Id)));
            _user_photo.setScale(128f / _user_photo.getHeight());

            final int _limitPopulation = ClientDataManager.getInstance().getUserData().getPopulationLimit();
            // Population is shown as current and limit through the int_int format.
            _populationValue.setText(
                    GlobalSession.getApplicationContext().getString(R.string.int_int, _currentPopulation, _limitPopulation));
            initButton();
            _context.getTextPool().resign();
        }

        /**
         * Last name shown; update compares the account name to it. It is null until setData runs,
         * so update's first check differs and sets the label.
         */
        String name;

        /**
         * Null messages are ignored; otherwise the message is shown in confirm view 24.
         */
        public void showFacebookError(String errorMsg) {
            if (errorMsg != null) {
                _uiController.showConfirmView(24, errorMsg);
            }
        }

        @Override
        public void update() {
            if(!ClientDataManager.getInstance().getUserAccount().getUserName().equals(name)){
                name = ClientDataManager.getInstance().getUserAccount().getUserName();
                _name.setText(ClientDataManager.getInstance().getUserAccount().getUserName());
                _context.getTextPool().resign();
            }
            if(_loadingSprites.isStart()){
                _loadingSprites.update();
            }
        }
    }

    /**
     * Options panel with three rows: music, sound and crystal tip. Each row has an icon, a label,
     * an on/off text and a green and a blue button that share the row's id, of which the change
     * methods show only one at a time.
     */
    private class Options extends DialogContainer implements TouchChecker.ClickListener {

        private Options(float width, float height) {
            super(width, height);
            _context = UserInfoView.this._context;

            // Arrays are indexed by the *_ITEM constants, so textureIds and buttonIds must list
            // entries in the same row order.
            _item_icon = new Frame[ITEMS_COUNT];
            _option_Item_bg = new NinePatch[_item_icon.length];
            _buttonGreen = new Button[_item_icon.length];
            _buttonBlue = new Button[_item_icon.length];
            int[] textureIds = new int[]{2949134,
                    2949132, 2949130};
            int[] buttonIds = new int[]{MUSIC_BUTTON, SOUND_BUTTON,
                    CRYSTAL_TIP_BUTTON};
            for (int i = 0; i < _item_icon.length; i++) {
                _item_icon[i] = new Frame(getGLTexture(textureIds[i]));
                _option_Item_bg[i] = NinePatch.create9P(getGLTexture(2949136));
                _option_Item_bg[i].setStretch(2, 2);
                _option_Item_bg[i].setSize(660, 60);
                _buttonGreen[i] = Button.createButton(getGLTexture(2949124),
                        getGLTexture(2949125), buttonIds[i]);
                _buttonBlue[i] = Button.createButton(getGLTexture(2949122),
                        getGLTexture(2949123), buttonIds[i]);
                // Blue buttons start hidden; the change methods swap which button of each row is
                // visible.
                _buttonBlue[i]._visiable = false;
            }
            _option_bg = NinePatch.create9P(getGLTexture(2949121));
            _option_bg.setStretch(5, 5);
            _option_bg.setSize(705, _option_bg.getHeight());

            _music = _context.getTextPool().getPlainText(new FontStyle("arial", 24,
                            true, 1.0f,
                            false, -10931966),
                    GlobalSession.getApplicationContext().getString(R.string.music));
            _musicTip = _context.getTextPool().getPlainText(new FontStyle("arial", 28,
                            true, 1.0f,
                            false, 0xFFFFFFFF),
                    GlobalSession.getApplicationContext().getString(R.string.on));
            _sound = _context.getTextPool().getPlainText(new FontStyle("arial", 24,
                            true, 1.0f,
                            false, -10931966),
                    GlobalSession.getApplicationContext().getString(R.string.sound_effect));
            _soundTip = _context.getTextPool().getPlainText(new FontStyle("arial", 28,
                            true, 1.0f,
                            false, 0xFFFFFFFF),
                    GlobalSession.getApplicationContext().getString(R.string.on));
            _crystal = _context.getTextPool().getPlainText(new FontStyle("arial", 24,
                            true, 1.0f,
                            false, -10931966),
                    GlobalSession.getApplicationContext().getString(R.string.mojo_effect));
            _crystalTip = _context.getTextPool().getPlainText(new FontStyle("arial", 28,
                            true, 1.0f,
                            false, 0xFFFFFFFF),
                    GlobalSession.getApplicationContext().getString(R.string.on));
            // Only the on/off texts are centered, since optionLayout centers them on the green
            // buttons.
            _crystalTip.setAline(0.5f, 0.5f);
            _soundTip.setAline(0.5f, 0.5f);
            _musicTip.setAline(0.5f, 0.5f);

            _version = _context.getTextPool().getPlainText(new FontStyle("arial", 20,
                            true, 1.0f,
                            false, -10140392),
                    GlobalSession.getApplicationContext().getString(R.string.version));

            // Items are added and laid out before the checkers are created; one checker covers the
            // green array and the other the blue array.
            addOPtionItems();
            optionLayout();
            _checkerGreen = new TouchChecker(_buttonGreen, this);
            _checkerBlue = new TouchChecker(_buttonBlue, this);
        }

        /**
         * Defaults until setOptionData reads the stored preferences.
         */
        private boolean _musicEnabled = true;

        private boolean _soundEnabled = true;

        private boolean _crystalTipEnabled = true;

        private static final int ITEMS_COUNT = 3;

        private static final int MUSIC_ITEM = 0;

        private static final int SOUND_ITEM = 1;

        private static final int CRYSTAL_TIP_ITEM = 2;

        private Frame[] _item_icon;
        private NinePatch[] _option_Item_bg;
        private Button[] _buttonGreen;
        private Button[] _buttonBlue;

        private NinePatch _option_bg;
        private PlainText _music, _musicTip, _sound, _soundTip, _crystal, _crystalTip,
                _version;

        private TouchChecker _checkerGreen;
        private TouchChecker _checkerBlue;

        @Override
        public void buttonClick(AbstractButton button) {
            int id = button.getId();
            switch (id) {
                case MUSIC_BUTTON:
                    _musicEnabled = !_musicEnabled;
                    SettingPreferences.enableMusic(_musicEnabled);
                    changeMusicButton();
                    if (_musicEnabled) {
                        GlobalSession.getHandler().sendEmptyMessage(11);
                    } else {
                        GlobalSession.getHandler().sendEmptyMessage(12);
                    }
                    break;
                case SOUND_BUTTON:
                    _soundEnabled = !_soundEnabled;
                    SettingPreferences.enableSound(_soundEnabled);
                    changeSoundButton();
                    break;
                case CRYSTAL_TIP_BUTTON:
                    _crystalTipEnabled = !_crystalTipEnabled;
                    SettingPreferences.enableCrystalTip(_crystalTipEnabled);
                    changeCrystalTipButton();
                    break;
            }
        }

        @Override
        public boolean onTouch(float x, float y, MotionEvent event) {
            if (!_visiable) return false;
            float localx = toLocalX(x);
            float localy = toLocalY(y);
            _checkerGreen.onTouch(localx, localy, event);
            _checkerBlue.onTouch(localx, localy, event);

            return true;
        }

        /**
         * Syncs row 0 with _musicEnabled: icon texture, on/off text and which button is visible,
         * green for enabled and blue for disabled.
         */
        private void changeMusicButton() {
            if (_musicEnabled) {
                _item_icon[0].resetTexture(getGLTexture(2949132));
                _musicTip.setText(GlobalSession.getApplicationContext().getString(R.string.on));
                _buttonBlue[0]._visiable = false;
                _buttonGreen[0]._visiable = true;
            } else {
                _item_icon[0].resetTexture(getGLTexture(2949131));
                _musicTip.setText(GlobalSession.getApplicationContext().getString(R.string.off));
                _buttonBlue[0]._visiable = true;
                _buttonGreen[0]._visiable = false;
            }
            _context.getTextPool().resign();
        }

        /**
         * Same pattern as changeMusicButton, applied to row 1 and _soundEnabled.
         */
        private void changeSoundButton() {
            if (_soundEnabled) {
                _item_icon[SOUND_ITEM].resetTexture(getGLTexture(2949134));
                _soundTip.setText(GlobalSession.getApplicationContext().getString(R.string.on));
                _buttonBlue[1]._visiable = false;
                _buttonGreen[1]._visiable = true;
            } else {
                _item_icon[1].resetTexture(getGLTexture(2949133));
                _soundTip.setText(GlobalSession.getApplicationContext().getString(R.string.off));
                _buttonBlue[1]._visiable = true;
                _buttonGreen[1]._visiable = false;
            }
            _context.getTextPool().resign();
        }

        /**
         * Same pattern again, for row 2 and _crystalTipEnabled.
         */
        private void changeCrystalTipButton() {
            if (_crystalTipEnabled) {
                _item_icon[CRYSTAL_TIP_ITEM].resetTexture(getGLTexture(2949130));
                _crystalTip.setText(GlobalSession.getApplicationContext().getString(R.string.on));
                _buttonBlue[CRYSTAL_TIP_ITEM]._visiable = false;
                _buttonGreen[CRYSTAL_TIP_ITEM]._visiable = true;
            } else {
                _item_icon[CRYSTAL_TIP_ITEM].resetTexture(getGLTexture(2949129));
                _crystalTip.setText(GlobalSession.getApplicationContext().getString(R.string.off));
                _buttonBlue[CRYSTAL_TIP_ITEM]._visiable = true;
                _buttonGreen[CRYSTAL_TIP_ITEM]._visiable = false;
            }
            _context.getTextPool().resign();
        }

        /**
         * Rows are stacked from row 2: it is anchored at a quarter of _option_bg's height, row 1
         * is placed 18 units past row 2, and row 0 18 units past row 1. Each row's icon sits at a
         * tenth of its width, the green button 23 units in from the far end, and the blue button
         * centered on the green one.
         */
        private void optionLayout() {
            LayoutUtil.layout(_version, 0.5f, 0.5f, _option_bg, 0.5f, 0, 0, 42);
            LayoutUtil.layout(_option_Item_bg[2], 0.5f, 0, _option_bg, 0.5f, 0.25f);
            LayoutUtil.layout(_option_Item_bg[1], 0.5f, 0, _option_Item_bg[2], 0.5f, 1, 0, 18);
            LayoutUtil.layout(_option_Item_bg[0], 0.5f, 0, _option_Item_bg[1], 0.5f, 1, 0, 18);
            for (int i = 0; i < _item_icon.length; i++) {
                LayoutUtil.layout(_item_icon[i], 0.5f, 0.5f, _option_Item_bg[i], 0.1f, 0.5f);
                LayoutUtil.layout(_buttonGreen[i], 1, 0.5f, _option_Item_bg[i], 1, 0.5f, -23, 0);
                LayoutUtil.layout(_buttonBlue[i], 0.5f, 0.5f, _buttonGreen[i], 0.5f, 0.5f);
            }
            // The on/off texts are centered on the green buttons, which share their position with
            // the blue ones.
            LayoutUtil.layout(_musicTip, 0.5f, 0.5f, _buttonGreen[0], 0.5f, 0.5f);
            LayoutUtil.layout(_soundTip, 0.5f, 0.5f, _buttonGreen[1], 0.5f, 0.5f);
            LayoutUtil.layout(_crystalTip, 0.5f, 0.5f, _buttonGreen[2], 0.5f, 0.5f);

            // Each label starts 10 units after its icon.
            LayoutUtil.layout(_music, 0f, 0.5f, _item_icon[0], 1, 0.5f, 10, 0);
            LayoutUtil.layout(_sound, 0f, 0.5f, _item_icon[1], 1, 0.5f, 10, 0);
            LayoutUtil.layout(_crystal, 0f, 0.5f, _item_icon[2], 1, 0.5f, 10, 0);
        }

        /**
         * The background is added relative to the panel center; then, for each row, its
         * background, icon and two buttons follow.
         */
        private void addOPtionItems() {
            clear();
            addChildRel(_option_bg, 0.5f, 0.5f, 0.5f, 0.5f);
            for (int i = 0; i < _item_icon.length; i++) {
                addChild(_option_Item_bg[i]);
                addChild(_item_icon[i]);
                addChild(_buttonGreen[i]);
                addChild(_buttonBlue[i]);
            }
            addChild(_version);
            addChild(_music);
            addChild(_musicTip);
            addChild(_sound);
            addChild(_soundTip);
            addChild(_crystal);
            addChild(_crystalTip);
        }

        /**
         * Reloads the three flags from SettingPreferences and refreshes every row. The panel
         * becomes visible only through update's options branch, which calls this first, so the
         * constructor's initial icons and texts are replaced before the panel is seen.
         */
        private void setOptionData() {
            _musicEnabled = SettingPreferences.isMusicEnabled();
            _soundEnabled = SettingPreferences.isSoundEnabled();
            _crystalTipEnabled = SettingPreferences.isCrystalTipEnabled();
            changeMusicButton();
            changeSoundButton();
            changeCrystalTipButton();

            // Fills the version text from the installed package's versionName; if the lookup
            // throws, the stack trace is printed and the previous text stays.
            try {
                String verisionName = GlobalSession.getApplicationContext().getPackageManager().getPackageInfo(
                        GlobalSession.getApplicationContext().getPackageName(), 0).versionName;
                _version.setText(GlobalSession.getApplicationContext().getString(R.string.version,
                        verisionName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }
}
