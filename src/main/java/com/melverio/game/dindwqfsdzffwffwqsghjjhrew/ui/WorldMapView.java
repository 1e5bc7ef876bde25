/*
 * Shows a full-screen campaign map with up to eighteen battle buttons at fixed points on the
 * background, joined by lines, with completion icons and a marker on the most recent battle. The
 * constructor builds the icons, markers and lines hidden. setData then reads the campaign list,
 * picks each button's textures, reveals buttons and lines up to the first locked campaign, and
 * calls layout to position everything against the background. Touches go through two checkers that
 * report to buttonClick. There a battle click records the recent campaign, opens or refreshes the
 * campaign view, then hides the map.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Campaign;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.FrameButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.LineFrame;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

public class WorldMapView extends DialogContainer implements TouchChecker.ClickListener {

    /**
     * Id 0 keeps the close button apart from battle ids 1–18 in buttonClick.
     */
    private static final int CLOST_BUTTON = 0;
    private static final int MAX_BATTLE_NUMBER = 18;

    private final int BATTLE_ONE = 1;
    private final int BATTLE_TWO = 2;
    private final int BATTLE_THREE = 3;
    private final int BATTLE_FOUR = 4;
    private final int BATTLE_FIVE = 5;
    private final int BATTLE_SIX = 6;
    private final int BATTLE_SEVEN = 7;
    private final int BATTLE_EIGHT = 8;
    private final int BATTLE_NINE = 9;
    private final int BATTLE_TEN = 10;
    private final int BATTLE_ELEVEN = 11;
    private final int BATTLE_TWELVE = 12;
    private final int BATTLE_THIRTEEN = 13;
    private final int BATTLE_FOURTEEN = 14;
    private final int BATTLE_FIFTENN = 15;
    private final int BATTLE_SIXTEEN = 16;
    private final int BATTLE_SEVENTEEN = 17;
    private final int BATTLE_EIGHTEEN = 18;

    /**
     * Battle ids are 1-based: id minus one indexes the campaign list and every per-battle array.
     */
    private final int[] BATTLE_BUTTON = new int[]{
            BATTLE_ONE,
            BATTLE_TWO,
            BATTLE_THREE,
            BATTLE_FOUR,
            BATTLE_FIVE,
            BATTLE_SIX,
            BATTLE_SEVEN,
            BATTLE_EIGHT,
            BATTLE_NINE,
            BATTLE_TEN,
            BATTLE_ELEVEN,
            BATTLE_TWELVE,
            BATTLE_THIRTEEN,
            BATTLE_FOURTEEN,
            BATTLE_FIFTENN,
            BATTLE_SIXTEEN,
            BATTLE_SEVENTEEN,
            BATTLE_EIGHTEEN
    };


    /**
     * Count of clickable battles. It starts as the campaign count and drops to the index of the
     * first locked campaign; buttonClick ignores ids above it.
     */
    private int unLockNum;
    /**
     * Filled by setData; entry i belongs to button i.
     */
    ArrayList<Campaign> _campainsList;

    private Frame _bg;
    private Frame _closeIcon;
    private Frame _right_leef;
    private Frame _left_leef;//向着右边的叶子
    private Frame _left_leef2;//向着上面的叶子
    private Button _closeButton;

    private Frame[] _complete_icons;

    private FrameButton[] _battlesButton;

    /**
     * One marker per battle; setData shows only the most recent campaign's.
     */
    private Frame[] _lastBattle;


    private LineFrame[] _lines;


    private UITouchChecker _closeChecker;
    private UITouchChecker _battleChecker;

    /**
     * Relative points on the background passed to LayoutUtil.layout, matched by index with
     * _battlePointYs and the buttons; each array holds 18 entries, one per slot.
     */
    private float[] _battlePointXs = new float[]{
            0.134f, 0.223f, 0.306f, 0.261f, 0.209f, 0.250f, 0.297f, 0.365f, 0.304f, 0.351f,//10
            0.450f, 0.393f, 0.489f, 0.582f, 0.669f, 0.778f, 0.856f, 0.778f//8
    };
    private float[] _battlePointYs = new float[]{
            0.750f, 0.789f, 0.734f, 0.600f, 0.474f, 0.344f, 0.190f, 0.300f, 0.406f, 0.530f, //10
            0.538f, 0.671f, 0.712f, 0.754f, 0.713f, 0.792f, 0.706f, 0.642f//8
    };

    public WorldMapView(AbstractContext context, UIController controller) {
        super(context, controller);
        _bg = new Frame(_context.getGLTexture(3014659));
        _context.fitScreen(_bg);
        _closeIcon = new Frame(_context.getGLTexture(2162697));
        _right_leef = new Frame(_context.getGLTexture(2293793));
        _left_leef = new Frame(_context.getGLTexture(2293793));
        // A negative x scale mirrors the shared leaf texture for the left side.
        _left_leef.setScale(-1, 1);

        _left_leef2 = new Frame(_context.getGLTexture(2293792));

        _closeButton = Button.createButton(_context.getGLTexture(393217), _context.getGLTexture(393218), CLOST_BUTTON);
        _complete_icons = new Frame[MAX_BATTLE_NUMBER];
        _lastBattle = new Frame[MAX_BATTLE_NUMBER];
        _lines = new LineFrame[MAX_BATTLE_NUMBER];
        _battlesButton = new FrameButton[MAX_BATTLE_NUMBER];
        for (int i = 0; i < _battlesButton.length; i++) {
            Frame battleIcon = new Frame(_context.getGLTexture(3014661));
            // A grayscale copy of the same icon serves as the locked look.
            Frame battleIConLock = new Frame(_context.getGrayGLTexture(3014661));
            Frame clicked = new Frame(_context.getGLTexture(3014657));
            _battlesButton[i] = new FrameButton(battleIcon, clicked, battleIConLock, BATTLE_BUTTON[i]);
            _battlesButton[i].setPosition(0.5f, 0, 0.5f, 0, 0, -5);

            _complete_icons[i] = new Frame(_context.getGLTexture(3014660));
            // Completion icons, markers and lines start hidden; setData decides which to show.
            _complete_icons[i]._visiable = false;
            _lastBattle[i] = new Frame(_context.getGLTexture(3014656));
            _lastBattle[i]._visiable = false;
            _lines[i] = new LineFrame(_context.getGLTexture(3014658));
            _lines[i]._visiable = false;
            //set up is from tool left to right
            _lines[i].setAline(0, 0.5f);
        }

        // Both checkers report clicks to this view's buttonClick.
        _closeChecker = new UITouchChecker(new Button[]{_closeButton}, this);
        _battleChecker = new UITouchChecker(_battlesButton, this);

        _isFullScreen = true;
        _isNeedAnimation = false;

        addChildItems();
    }

    private void addChildItems() {
        // clear() empties the child list first; all eighteen lines are added ahead of every icon,
        // marker and button.
        clear();
        addChild(_bg);
        addChild(_closeButton);
        addChild(_closeIcon);
        addChild(_right_leef);
        addChild(_left_leef);
        addChild(_left_leef2);

        for (int i = 0; i < _battlesButton.length; i++) {
            addChild(_lines[i]);
        }

        for (int i = 0; i < _battlesButton.length; i++) {
            addChild(_complete_icons[i]);
            addChild(_lastBattle[i]);
            addChild(_battlesButton[i]);
        }
    }

    private void layout() {
        // The chrome is chained: the close icon and right leaf are placed relative to the close
        // button, the second left leaf relative to the first.
        LayoutUtil.layout(_closeButton, 1.0f, 1.0f, _bg, 1.0f, 1.0f);
        LayoutUtil.layout(_closeIcon, 0.5f, 0.5f, _closeButton, 0.5f, 0.5f, 3, 5);
        LayoutUtil.layout(_right_leef, 1.0f, 1.0f, _closeButton, 0.30f, 1.0f);
        LayoutUtil.layout(_left_leef, 1, 1, _bg, 0f, 1.0f, -5, 0.0f);
        LayoutUtil.layout(_left_leef2, 0, 1, _left_leef, 0.0f, 1.0f, +5, 0.0f);

        for (int i = 0; i < _battlesButton.length; i++) {
            // Button i goes to its map point; its completion icon and marker are pinned to the
            // button's same relative spot.
            LayoutUtil.layout(_battlesButton[i], 0.5f, 0.5f, _bg, _battlePointXs[i], _battlePointYs[i]);
            LayoutUtil.layout(_complete_icons[i], 0.5f, 0.5f, _battlesButton[i], 0.5f, 0.5f);
            LayoutUtil.layout(_lastBattle[i], 0.5f, 0.5f, _battlesButton[i], 0.5f, 0.5f);
            // Line endpoints read the world-space centres of icons i-1 and i, so both must already
            // be placed: i-1 in the previous pass, i just above.
            if (i > 0) {

                _lines[i].setStartPoint(_complete_icons[i - 1].getWorldRelX_p(0.5f) + _complete_icons[i - 1]._x, _complete_icons[i - 1].getWorldRelY_p(0.5f) + _complete_icons[i - 1]._y);
                _lines[i].setEndPoint(_complete_icons[i].getWorldRelX_p(0.5f) + _complete_icons[i]._x, _complete_icons[i].getWorldRelY_p(0.5f) + _complete_icons[i]._y);
            }
        }
    }

    public void setData() {


        // Clears all markers so only the current recent campaign keeps one.
        for (int i = 0; i < _lastBattle.length; i++) {
            _lastBattle[i]._visiable = false;
        }
        _campainsList = ClientDataManager.getInstance().getCampaignManager().getCampaignList();

        // Config ids are used as 1-based slots and must lie in 1–18: a recent config id of 3
        // lights marker 2.
        int lastBatte = ClientDataManager.getInstance().getCampaignManager().getRecentCampaign().getConfigId() - 1;
        _lastBattle[lastBatte]._visiable = true;

        unLockNum = _campainsList.size();//得到解锁的关卡数量。

        int size = _campainsList.size();
        // Only the first eighteen campaigns have a slot on the map.
        if (size > MAX_BATTLE_NUMBER) {
            size = MAX_BATTLE_NUMBER;
        }

        for (int i = 0; i < size; i++) {
            //这里是分水关
            if (ConfigManager.getInstance().getCampaignConfig().getByConfigId(_campainsList.get(i).getConfigId()).iconId == 1) {

                _battlesButton[i].resetNomalTexture(_context.getGLTexture(3014661));
                _battlesButton[i].resetDisableTexture(_context.getGrayGLTexture(3014661));
                //这里是菜店关
            } else {
                _battlesButton[i].resetNomalTexture(_context.getGLTexture(3014662));
                _battlesButton[i].resetDisableTexture(_context.getGrayGLTexture(3014662));
            }
            //关卡解锁了并且通过所有的网格;
            if (_campainsList.get(i).allGridPassed()) {
                _complete_icons[i]._visiable = true;
                setBattleVisiable(i);
                _battlesButton[i].setDisable(false);
            } else {
                //如果当前关卡已经解锁了但是没有通过所有网格；
                if (_campainsList.get(i).hasUnlocked()) {
                    _battlesButton[i].setDisable(false);
                    _complete_icons[i]._visiable = false;
                    setBattleVisiable(i);
                } else {
                    //当前关卡未解锁，隐藏通关图标
                    _complete_icons[i]._visiable = false;
                    setBattleVisiable(i);
                    // Example: with five campaigns and index 3 locked, unLockNum becomes 3,
                    // buttons 0–2 are active, 3 is greyed and 4 is hidden.
                    unLockNum = i;
                    _battlesButton[i].setDisable(true);
                    for (int j = i + 1; j < size; j++) {
                        _battlesButton[j]._visiable = false;
                        if (j > 0) {
                            _lines[j]._visiable = false;
                        }
                    }
                    break;
                }
            }
        }
        // Layout runs last, so line endpoints come from the icon positions set in this call.
        layout();
    }

    @Override
    public void unloadComponent() {
        // Releases three context components by id.
        _context.unloadComponent(46);
        _context.unloadComponent(6);
        _context.unloadComponent(33);
    }

    private void setBattleVisiable(int i) {
        _battlesButton[i]._visiable = true;
        if (i > 0) {
            _lines[i]._visiable = true;
        }
    }


    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        // The checkers compare against positions local to this view.
        x = toLocalX(x);
        y = toLocalY(y);
        _closeChecker.onTouch(x, y, event);
        _battleChecker.onTouch(x, y, event);
        // Always returns true, even when neither checker was hit.
        return true;
    }

    @Override
    protected void hide() {
        super.hide();
    }

    @Override
    public void buttonClick(AbstractButton button) {

        if (button.getId() == CLOST_BUTTON) {
            GameActivity.playSound(Sounds.Btn_Close);
            this.hide();
        } else {
            // Only ids up to unLockNum act: with unLockNum 3, ids 1–3 open battles and the greyed
            // id 4 does nothing.
            if (button.getId() - 1 < unLockNum) {
                ClientDataManager.getInstance().getCampaignManager().setRecentCampaignId(_campainsList.get(button.getId() - 1).getConfigId());
                // If the campaign view is not showing, view 15 is opened, and the tutorial
                // advances when guide 5 is at step 2 or guide 6 is at step 0. Otherwise the open
                // view is refreshed for the new recent campaign.
                if (!UIController.isVisible(_uiController.getCampaignView())) {
                    _uiController.showView(15, null);
                    if (_uiController.getGuideView().getGuideID() == 5 && _uiController.getGuideView().getStep() == 2) {
                        _uiController.getGuideView().addStep();
                    }

                    if (_uiController.getGuideView().getGuideID() == 6 && _uiController.getGuideView().getStep() == 0) {
                        _uiController.getGuideView().addStep();
                    }
                } else {
                    _uiController.getCampaignView().setData();
                }
                // Either path closes the map.
                this.hide();
            }
        }
    }
}
