/*
 * Shows a dialog that confirms a friend-arena battle, with a title, a description, three troop
 * slots for the current attack army, formation, auto-formation and equip buttons, and an OK
 * button. Touches go through a UITouchChecker, which calls buttonClick with the pressed button. OK
 * starts a social army download behind a dim overlay and spinner. update() then polls
 * SocialManager each frame until loading ends, and either opens view 28 with the battle from
 * openBattle() or shows a network-error confirm. setData refreshes the troops and hides the
 * overlay before the dialog is used.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.app.ui.sprites.LoadingRotateSprites;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class FriendArenaConfirmView extends DialogContainer implements
        TouchChecker.ClickListener {

    boolean useCrystal;

    /**
     * Button ids are negative constants, and buttonClick switches on them to tell the five buttons
     * apart.
     */
    private final int OK_BUTTON = -1, CLOSE_BUTTON = -2, FORMATION = -3,
            AUTOFORMATION = -4, EQUIP = -5;

    /**
     * Holds the five clickable buttons and routes touches on them back to buttonClick on this
     * view.
     */
    private UITouchChecker _checker;

    /**
     * Covers the whole context size and dims the dialog while a request is running; hideProgress
     * and showProgress change only its colour.
     */
    private ColorFrame _blackBg;

    private Frame _border_top;
    private Frame _border_bottom;
    private Frame _border_left;
    private Frame _border_right;
    private Frame _bg;
    private Frame _subtitleBg;

    private PlainText _loadText;
    private PlainText _fire_tip;
    private PlainText _subtitle;
    private PlainText _title;
    private PlainText _ok;

    private Button _formationButton;
    private Button _autoFormationButton;
    private Button _equipButton;

    /**
     * Exactly three slots, filled by setForce from the first three entries of the attack army.
     */
    private TroopContainer[] _troops;
    private Button _ok_button;
    private Button _close;

    private Frame _loadingCycle;

    private LoadingRotateSprites _loadingSprites;

    public FriendArenaConfirmView(AbstractContext context,
            UIController uiController) {
        // The dialog container uses the same texture as _bg.
        super(context.getGLTexture(917510));
        _context = context;
        _uiController = uiController;
        _blackBg = new ColorFrame(_context.getWidth(), _context.getHeight(),
                0x78000000);

        _border_top = new Frame(
                _context.getGLTexture(917509));
        _border_bottom = new Frame(
                _context.getGLTexture(917506));
        _border_left = new Frame(
                _context.getGLTexture(917507));
        _border_right = new Frame(
                _context.getGLTexture(917508));
        _bg = new Frame(_context.getGLTexture(917510));
        _subtitleBg = new Frame(_context
                .getGLTexture(720899));

        TextPool textPool = _context.getTextPool();
        // Line wrapping at width 500 is passed only to _fire_tip, so only the long description
        // wraps.
        DrawPrefference prefference = new DrawPrefference();
        prefference.setLineWrap(true);
        prefference.setWrapedWidth(500);

        _loadText = _context.getTextPool().getPlainText(
                new FontStyle("arial", 21, false, -1));
        // Loading text starts hidden and is shown only by showProgress.
        _loadText._visiable = false;
        _loadText.setText(GlobalSession.getApplicationContext().getString(
                R.string.loading));

        _fire_tip = textPool.getPlainText(
                new FontStyle("arial", 22, true, 0xff5a3d13), prefference);

        _subtitle = textPool.getPlainText(new FontStyle("arial", 20, true,
                -1));
        Context applicationContext = GlobalSession.getApplicationContext();
        _fire_tip.setText(applicationContext
                .getString(R.string.friend_arena_des));
        _subtitle.setText(applicationContext
                .getString(R.string.friend_arena_subtitle));

        _title = textPool
                .getPlainText(new FontStyle("arlrdbd", 35, true, 0xff5a3d13));
        _title.setText(applicationContext.getString(R.string.friend_arena_title));

        _ok = textPool.getPlainText(new FontStyle("arlrdbd", 20, true,
                -1));
        _ok.setText(applicationContext.getString(R.string.fire));

        Frame icon_a = new Frame(
                _context.getGLTexture(393231));
        Frame icon_b = new Frame(
                _context.getGLTexture(393232));
        Frame formation = new Frame(
                _context.getGLTexture(393239));
        Frame autoFormation = new Frame(
                _context.getGLTexture(393224));
        Frame equip = new Frame(
                _context.getGLTexture(2293784));

        _formationButton = new Button(combinTwo(icon_a, formation),
                combinTwo(icon_b, formation), FORMATION);
        _autoFormationButton = new Button(combinTwo(icon_a, autoFormation),
                combinTwo(icon_b, autoFormation), AUTOFORMATION);
        _equipButton = new Button(combinTwo(icon_a, equip),
                combinTwo(icon_b, equip), EQUIP);

        _troops = new TroopContainer[3];
        for (int i = 0; i < _troops.length; i++) {
            _troops[i] = new TroopContainer(
                    1376256, _context);
            // Each troop slot is scaled by the context width scale, so its size follows the screen
            // width.
            _troops[i].troopContainer.setScale(_context.getWidthScale());
        }
        _ok_button = _uiController.getButton01(OK_BUTTON);

        _loadingCycle = new Frame(
                _context.getGLTexture(196613));
        _loadingCycle.setAline(0.5f, 0.5f);
        _loadingCycle.setScale(1.2f);

        _loadingSprites = new LoadingRotateSprites();
        _loadingSprites.setObj(_loadingCycle);
        _loadingSprites.setOffset(0, -360);
        _loadingSprites.setStep(80);
        _loadingSprites.setDeltaTime(50);

        _close = Button.createButton(
                _context.getGLTexture(2162697), CLOSE_BUTTON);
        // Only these five buttons respond to touch; every other child is display only.
        _checker = new UITouchChecker(new AbstractButton[] { _ok_button,
                _close, _equipButton, _formationButton, _autoFormationButton },
                this);

        _isFullScreen = false;
        _isNeedAnimation = true;

        addChildItems();
        layout();
    }

    private void addChildItems() {
        // Empties the child list first, so running this again does not add the children twice.
        clear();

        addChild(_bg);
        addChild(_title);
        addChild(_border_left);
        addChild(_border_right);
        addChild(_border_bottom);
        addChild(_border_top);
        addChild(_ok_button);
        addChild(_ok);
        addChild(_close);
        addChild(_troops[0].troopContainer);
        addChild(_troops[1].troopContainer);
        addChild(_troops[2].troopContainer);
        addChild(_formationButton);
        addChild(_autoFormationButton);
        addChild(_equipButton);
        addChild(_subtitleBg);
        addChild(_subtitle);
        addChild(_fire_tip);
        // The dim background, spinner and loading text come last in the child list, after every
        // control they cover.
        addChild(_blackBg);
        addChild(_loadingCycle);
        addChild(_loadText);
    }

    private void layout() {
        // The overlay and spinner are centred on _bg, with the loading text placed to the right of
        // the spinner.
        LayoutUtil.layout(_blackBg, 0.5f, 0.5f, _bg, 0.5f, 0.5f);
        LayoutUtil.layout(_loadingCycle, 0.5f, 0.5f, _bg, 0.5f, 0.5f, -25, 0);
        LayoutUtil.layout(_loadText, 0.0f, 0.5f, _loadingCycle, 1f, 0.5f, 4, 0);

        LayoutUtil.layout(_title, 0.5f, 1.0f, _bg, 0.5f, 1.0f, 0, -15);

        LayoutUtil.layout(_close, 1.0f, 1.0f, _bg, 1.0f, 1.0f, -10, -5);
        LayoutUtil.layout(_ok_button, 0.5f, 0.0f, _bg, 0.5f, 0.0f, 0, 25);

        LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.5f, 0.5f);

        LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0.f);
        LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1.0f);
        LayoutUtil.layout(_border_left, 0, 1, _border_top, 0, 1, 1, 0);

        LayoutUtil.layout(_border_right, 1, 1, _border_top, 1, 1, -1, 0);

        LayoutUtil.layout(_subtitleBg, 0.0f, 0.5f, _bg, 0.06f, 0.80f);
        LayoutUtil.layout(_subtitle, 0.0f, 0.5f, _subtitleBg, 0.0f, 0.5f, 10,
                0);
        LayoutUtil.layout(_fire_tip, 0.0f, 1.0f, _subtitle, 0.f, 0.f, 0, -10);

        // The equip button is placed from _subtitleBg, and auto-formation and formation chain
        // leftward from it, each 10 units apart.
        LayoutUtil.layout(_equipButton, 0f, 1f, _subtitleBg, 1.1f, 0f, 8, -100);
        LayoutUtil.layout(_autoFormationButton, 1f, 0.5f, _equipButton, 0f,
                0.5f, -10, 0);
        LayoutUtil.layout(_formationButton, 1f, 0.5f, _autoFormationButton, 0f,
                0.5f, -10, 0);

        // Troop positions depend on _subtitleBg, so they are laid out after it.
        layoutTroops();
    }

    /**
     * Slot 0 is placed from _subtitleBg, and each next slot is centred 80 times the width scale to
     * the right of the one before. For example, a width scale of 1.5 gives centres 120 units
     * apart.
     */
    public void layoutTroops() {
        LayoutUtil.layout(_troops[0].troopContainer, 0.5f, 0.5f, _subtitleBg,
                0f, 0f, 35, -136);
        LayoutUtil.layout(_troops[1].troopContainer, 0.5f, 0.5f,
                _troops[0].troopContainer, 0.5f, 0.5f,
                80 * _context.getWidthScale(), 0);
        LayoutUtil.layout(_troops[2].troopContainer, 0.5f, 0.5f,
                _troops[1].troopContainer, 0.5f, 0.5f,
                80 * _context.getWidthScale(), 0);
    }

    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        // touches are ignored while the loading indicator is shown
        if (!_loadingCycle._visiable) {
            // The checker expects coordinates local to this dialog, so screen coordinates are
            // converted first.
            x = toLocalX(x);
            y = toLocalY(y);
            _checker.onTouch(x, y, event);
        }
        // Returns true even while loading, so the touch is consumed and does not pass through the
        // dialog.
        return true;
    }

    @Override
    public void loadComponent() {
        _context.loadComponent(3);
    }

    @Override
    public void unloadComponent() {
        // Releases component 3, which loadComponent loads, along with several other component ids.
        _context.unloadComponent(3);
        _context.unloadComponent(14);
        _context.unloadComponent(4);
        _context.unloadComponent(6);
        _context.unloadComponent(11);
        _context.unloadComponent(33);
    }

    public void hideProgress() {
        _loadingCycle._visiable = false;
        _loadText._visiable = false;
        // Setting colour 0 on the dim background removes the overlay without removing the child.
        _blackBg.setColor(0);
        _loadingSprites.stop();
    }

    public void showProgress() {
        _loadingCycle._visiable = true;
        _loadText._visiable = true;
        // Restores the same colour the constructor gave the dim background.
        _blackBg.setColor(0x78000000);
        _loadingSprites.start();
    }

    /**
     * Hides any leftover overlay, lets the campaign manager run beefUp, reloads the troop slots
     * from the attack army, then re-runs the full layout.
     */
    public void setData() {
        hideProgress();
        ClientDataManager.getInstance().getCampaignManager().beefUp();
        setForce();
        layout();
    }

    @Override
    public void update() {
        // The spinner animation advances only between start and stop.
        if (_loadingSprites.isStart()) {
            _loadingSprites.update();
        }

        // A visible spinner means a request is pending. hideProgress clears it below, so each
        // request's result is handled once.
        if (_loadingCycle._visiable) {
            if (!SocialManager.getInstance().isLoadingMapOrArmy()) {
                hideProgress();
                parseResult();
                // Checked again after parseResult, so a nonzero error code shows the network error
                // in place of opening the battle.
                if (SocialManager.getInstance().getErrorCode() != 0) {
                    _uiController.showConfirmView(
                            24, GlobalSession.getApplicationContext().getString(
                            R.string.network_error));
                }
            }
        }
    }

    /**
     * On error code 0 the dialog hides itself and hands the result of openBattle to view 28.
     */
    private void parseResult() {
        if (SocialManager.getInstance().getErrorCode() == 0) {
            hide();
            _uiController.showView(28,
                    SocialManager.getInstance().openBattle());
        }
    }

    @Override
    public void buttonClick(AbstractButton button) {
        switch (button.getId()) {
        // Refuses to start a battle when the attack army's total strength is zero or below and
        // shows confirm view 5 instead.
        case OK_BUTTON:
            GameActivity.playSound(Sounds.Btn_Click);
            if (ClientDataManager.getInstance().getCampaignManager()
                    .getAttackArmy().getTotalStrength() <= 0) {
                _uiController.showConfirmView(5);
            } else {
                // The progress overlay is shown before the download starts. Its visible spinner
                // both blocks further touches and makes update poll for the result.
                showProgress();
                SocialManager.getInstance().downloadSocialArmyReport();
            }
            break;
        case FORMATION:
            _uiController.showView(16, null);
            break;
        case AUTOFORMATION:
            // After the automatic rearrangement, setForce redraws the slots so they match the new
            // army.
            ClientDataManager.getInstance().getCampaignManager()
                    .autoArrangeAttackArmy();
            setForce();
            break;
        case EQUIP:
            _uiController.showView(24, null);
            break;
        // Ids that match no case are ignored.
        case CLOSE_BUTTON:
            GameActivity.playSound(Sounds.Btn_Close);
            hide();
            break;
        }
    }

    /**
     * Copies the config id and count of army positions 0 to 2 into the three slots, so both arrays
     * need at least three entries. A count of 0 hides that slot's number, and the slots are laid
     * out again afterwards.
     */
    public void setForce() {
        Army army = ClientDataManager.getInstance().getCampaignManager()
                .getAttackArmy();
        int[] configIds = army.configIds;
        int[] counts = army.counts;
        for (int i = 0; i < _troops.length; i++) {
            _troops[i].setTextureId(configIds[i]);
            _troops[i].setNumber(counts[i]);
            _troops[i].troopNum._visiable = counts[i] != 0;
        }
        layoutTroops();
    }
}
