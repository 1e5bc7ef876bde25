/*
 * Shows the arena battle result dialog and, on request, a nested panel with either fighter's
 * equipment. setData is the entry point: it reads the BattleResult, the player's account and the
 * opponent report chosen in ArenaManager, then fills names, avatars, title, XP text and up to
 * three lost troop types per side. It then starts the flash animations, lays everything out, and
 * chooses between one wide OK button or a resurrect/OK pair. Touches go to the EquipView while it
 * is visible and to the main button checker otherwise, and buttonClick dispatches by button id.
 * update() must run every frame to advance the sprites and to hide the EquipView once its closing
 * animation ends.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.ArenaManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena.Report;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.OnBodyEquipments;
import com.melverio.game.app.ui.sprites.AlphaSprite;
import com.melverio.game.app.ui.sprites.RotateSprite;
import com.melverio.game.app.ui.sprites.ScaleAndAlphaSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.EquipmentInfoUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.GridButton;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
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

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Call setData before showing this dialog; the constructor only builds and attaches children,
 * while text, visibility and positions are all set in setData.
 */
public class ArenaResultView extends DialogContainer implements TouchChecker.ClickListener{

    /**
     * Horizontal inset of names and avatars from the background edges, added on the player's
     * (left) side and negated on the opponent's (right) side.
     */
    private float margin_X = 30;

    private BattleResult _result;
    private ColorFrame _black_bg;
    private PartialFrame _bg;
    private Frame _border_top;
    private Frame _border_bottom;
    private Frame _border_left;
    private Frame _border_right;

    private Frame _title;
    private Frame _egg;
    private Frame _flash;
    private Frame _xp;
    private PlainText _beginnerDes;
    private PlainText _ok;
    private PlainText _resurrect;
    private Button _okButton;
    private Button _okSmallButton;
    private Button _resurrectButton;
    private Frame _my_avatar;
    private Frame _his_avatar;
    private Button _viewButton;
    private Button _myViewButton;


    private PlainText _xpNum;
    private PlainText _myName;
    private PlainText _hisName;


    private Frame _divider;


    private PlainText _my_defeats;
    private PlainText _his_defeats;

    private TroopContainer[] _my_troops;
    private TroopContainer[] _his_troops;

    private RotateSprite _rotateSprite;
    private AlphaSprite _alphaSprite;

    private EquipView _equipView;
    private ScaleAndAlphaSprite _equipSprite;

    private UITouchChecker _checker;

    /**
     * Copied from ArenaManager in setData; the opponent shown is always reports[_selectedIndex],
     * and VIEW_BUTTON reads equipment from that same entry.
     */
    private Report[] reports;
    private int _selectedIndex;

    /**
     * Set by setTroopsInfo when at least one of the player's wastage slots has a real id and a
     * nonzero count; judgeIsNeedResurrect offers resurrection only when this is true.
     */
    private boolean haveLoss;

    /**
     * Ids compared in buttonClick; both OK buttons share OK_BUTTON, so the wide and small variants
     * behave identically. EquipView's slot ids 0..5 overlap VIEW_BUTTON but are handled by a
     * separate checker and listener.
     */
    private final static int OK_BUTTON = 1;
    private final static int VIEW_BUTTON = 0;
    private final static int MY_VIEW_BUTTON = -2;
    private final static int RESURRECT_BUTTON = -3;

    public ArenaResultView(AbstractContext context, UIController uiController){
        super(context, uiController);

        _priority = 1;

        // Full-size translucent overlay behind the dialog; layout() centres _bg on it, so its size
        // fixes where the dialog sits.
        _black_bg = new ColorFrame(_width, _height, 0x78000000);
        _bg = new PartialFrame(_context.getGLTexture(917510));

        _border_top = new Frame(_context.getGLTexture(917509));
        _border_bottom = new Frame(_context.getGLTexture(917506));
        _border_left = new Frame(_context.getGLTexture(917507));
        _border_right = new Frame(_context.getGLTexture(917508));

        _title = new Frame(_context.getGLTexture(720906));
        _egg = new Frame(_context.getGLTexture(196619));
        _flash = new Frame(_context.getGLTexture(196612));

        _flash.setScale(0.7f);
        _flash.setAline(0.5f, 0.5f);

        _xp = new Frame(_context.getGLTexture(2818052));
        _xp.setScale(0.6f);

        DrawPrefference pre = new DrawPrefference();
        pre.setLineWrap(true);
        pre.setWrapedWidth(300);
        // Wraps at 300 units; whether it shows is decided on each setData call from
        // ArenaManager.needProtected().
        _beginnerDes = _context.getTextPool().getPlainText(new FontStyle("arial",20,0xff334000),pre);
        _beginnerDes.setText(GlobalSession.getApplicationContext().getString(R.string.arena_result_beginners_tips));
        _ok = _context.getTextPool().getPlainText(new FontStyle().font("arlrdbd").size(22).bold(true).color(0xffffffff));

        _ok.setAline(.5f, .5f);

        _resurrect = _context.getTextPool().getPlainText(new FontStyle().font("arlrdbd").size(22).bold(true).color(0xffffffff));
        _resurrect.setAline(.5f, .5f);
        _resurrect.setText(GlobalSession.getApplicationContext().getString(R.string.resourage));

        // The wide OK button is used alone, while the 150-wide OK and resurrect buttons form a
        // pair; setResurrectVisibility shows exactly one of these two layouts.
        _okButton = _uiController.getButton02(OK_BUTTON, 200, 54);

        _okSmallButton = _uiController.getButton02(OK_BUTTON, 150, 54);
        _resurrectButton = _uiController.getButton02(RESURRECT_BUTTON, 150, 54);

        _my_avatar = new Frame(_context.getGLTexture(2883584));
        _his_avatar = new Frame(_context.getGLTexture(2883584));

        _my_avatar.setScale(0.8f);

        _his_avatar.setScale(0.8f);

        _viewButton = Button.createButton(_context.getGLTexture(196614), _context.getGLTexture(196615), VIEW_BUTTON);
        // Touch padding extends the hit region beyond the icon's drawn size; the same values are
        // used for both view buttons.
        _viewButton.setTouchPadding(83, 83, 0, 0);

        _myViewButton = Button.createButton(_context.getGLTexture(196614), _context.getGLTexture(196615), MY_VIEW_BUTTON);
        _myViewButton.setTouchPadding(83, 83, 0, 0);

        _xpNum = _context.getTextPool().getPlainText(new FontStyle().font("ariblk").size(30).bold(false).color(0xff4e3800));
        _xpNum.setAline(0, 0.5f);

        _myName = _context.getTextPool().getPlainText(new FontStyle().font("ariblk").size(26).bold(false).color(0xff35240a));
        _myName.setAline(0, 1.f);

        _hisName = _context.getTextPool().getPlainText(new FontStyle().font("ariblk").size(26).bold(false).color(0xff35240a));
        _hisName.setAline(1, 1);

        _divider = new Frame(_context.getGLTexture(720904));

        _my_defeats = _context.getTextPool().getPlainText(new FontStyle().font("arial").size(20).bold(false).color(0xff614b0f));
        _his_defeats = _context.getTextPool().getPlainText(new FontStyle().font("arial").size(20).bold(false).color(0xff614b0f));
        _my_defeats.setText(GlobalSession.getApplicationContext().getString(R.string.defeated));
        _his_defeats.setText(GlobalSession.getApplicationContext().getString(R.string.defeated));

        // Three containers per side, one for each of the three wastage slots that setTroopsInfo
        // reads.
        _my_troops = new TroopContainer[3];
        _his_troops = new TroopContainer[3];

        for(int i =0; i< 3; i++){
            _my_troops[i] = new TroopContainer(1376256, _context);
            _his_troops[i] = new TroopContainer(1376256, _context);
        }

        // Both sprites animate the same _flash frame, one for rotation and one for alpha; update()
        // chains them so the alpha keeps pulsing while the rotation runs.
        _rotateSprite = new RotateSprite();
        _rotateSprite.setObj(_flash);
        _alphaSprite = new AlphaSprite();
        _alphaSprite.setObj(_flash);

        _equipView = new EquipView();
        // The equipment panel opens and closes through this sprite: show() is called by the view
        // buttons and hide() by EquipView's close button, with a start point of 0.2 over 10 steps.
        _equipSprite = new ScaleAndAlphaSprite();
        _equipSprite.setStartPoint(0.2f);
        _equipSprite.setObj(_equipView);
        _equipSprite.setSteps(10);
        _equipSprite.setTotalTime(10);
        _equipView.setAline(0.5f, 0.5f);
        _equipView.setEquipSprite(_equipSprite);

        _isFullScreen = false;
        _isNeedAnimation = false;

        // Handles only the main dialog's buttons; while the EquipView is visible, onTouch bypasses
        // this checker entirely.
        _checker = new UITouchChecker(new Button[]{_okButton,_viewButton,_myViewButton,_okSmallButton,_resurrectButton}, this);

        addChildItems();
    }

    /**
     * Calls clear() first so that running it again rebuilds the child list instead of appending
     * duplicates. _equipView is attached after every other child.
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
        addChild(_my_defeats);
        addChild(_his_defeats);
        for(int i =0; i< 3; i++){
            addChild(_my_troops[i].troopContainer);
            addChild(_his_troops[i].troopContainer);
        }

        addChild(_flash);
        addChild(_egg);

        addChild(_xp);
        addChild(_xpNum);
        addChild(_viewButton);
        addChild(_myViewButton);
        addChild(_resurrectButton);
        addChild(_resurrect);
        addChild(_okSmallButton);
        addChild(_okButton);
        addChild(_ok);
        addChild(_beginnerDes);
        addChild(_equipView);
    }

    /**
     * Each call places a child relative to a reference already positioned earlier in this method
     * (for example _egg on _flash, _divider and _xp on _my_avatar), so reordering these calls can
     * leave items placed against stale positions. It runs from setData after the avatar scales
     * change, because avatar size drives much of the chain.
     */
    private void layout(){

        LayoutUtil.layout(_bg, .5f, .5f, _black_bg, .5f, .5f, -10, 0);

        LayoutUtil.layout(_title, .5f, .5f, _bg, .5f, 1.f, .0f, -5);

        LayoutUtil.layout(_border_top, .5f, .5f, _bg, .5f,1);
        LayoutUtil.layout(_border_bottom, .5f, .5f, _bg, .5f,0);
        LayoutUtil.layout(_border_left, .5f, .5f, _bg, 0,.5f);
        LayoutUtil.layout(_border_right, .5f, .5f, _bg, 1,.5f);

        LayoutUtil.layout(_okButton, .5f, .0f, _bg, .5f, .0f, 0, 20);
        LayoutUtil.layout(_okSmallButton, .5f, .0f, _bg, .7f, .0f, 0, 20);
        LayoutUtil.layout(_resurrectButton, .5f, .0f, _bg, .3f, .0f, 0, 20);

        LayoutUtil.layout(_resurrect, .5f,.5f,_resurrectButton ,.5f,.5f);

        LayoutUtil.layout(_myName, .0f, 1f, _bg, .0f, 1.f,  margin_X,  -38);
        LayoutUtil.layout(_my_avatar, .0f, 1f, _bg, .0f, 1.f,  margin_X,  -75);

        LayoutUtil.layout(_flash, .5f, .5f, _bg, 0.35f, 0.7f);
        LayoutUtil.layout(_egg, .5f, .5f, _flash, 0.5f, 0.5f);
        LayoutUtil.layout(_divider, .0f, 1f, _my_avatar, .0f, .0f,  0,  -5);
        LayoutUtil.layout(_xp, .0f, .0f, _my_avatar, 1.f, .0f, 10, 0);
        LayoutUtil.layout(_xpNum, .0f, .5f, _xp, .0f, .5f,  50, 0);

        LayoutUtil.layout(_my_defeats, .0f, 1f, _my_avatar, .0f, .0f, 0, -17);
        LayoutUtil.layout(_beginnerDes, .0f, 1f, _my_defeats, .0f, .0f, 0, -5);

        LayoutUtil.layout(_hisName, 1f, 1f, _bg, 1.f, 1.f,  -margin_X,  -38);
        LayoutUtil.layout(_his_avatar, 1f, 1f, _bg, 1.f, 1.f,  -margin_X,  -75);

        LayoutUtil.layout(_viewButton, 1f, 0f, _his_avatar, 1f, .0f);
        LayoutUtil.layout(_myViewButton, 1f, 0f, _my_avatar, 1f, .0f);

        LayoutUtil.layout(_equipView,.5f,.5f,_bg,.5f,.4f);

        LayoutUtil.layout(_his_defeats, 1f, 1f, _his_avatar, 1f, .0f, 0, -17);

        // Player troops step rightward from _my_defeats' left edge at offsets -3, 77, 157.
        // Opponent troops are mirrored: i=0 puts _his_troops[2] at +3 from _his_defeats' right
        // edge, then _his_troops[1] at -77 and _his_troops[0] at -157.
        for(int i =0; i< 3;i ++){
            LayoutUtil.layout(_my_troops[i].troopContainer, .0f, .5f, _my_defeats, .0f, .0f, i * 80 -3, -38);
            LayoutUtil.layout(_his_troops[2-i].troopContainer, 1.f, .5f, _his_defeats, 1f, .0f, 3 - i * 80, -38);
        }
    }

    /**
     * Reads _result.passed, _result.exp and both wastage records, and indexes reports with
     * ArenaManager's selected index, so that report entry must exist. The steps run in this order:
     * texts and visibility, troops, animations, layout(), then the resurrect decision.
     */
    public void setData(BattleResult result){
        _result = result;

        _myName.setText(ClientDataManager.getInstance().getUserAccount().getUserName());
        int myTextureID = TextureIDUtil.getAvatarTextureId(ClientDataManager.getInstance().getUserAccount().getPhotoId());
        _my_avatar.resetTexture(_context.getGLTexture(myTextureID));

        ArenaManager arenaManager = ClientDataManager.getInstance().getArenaManager();
        _selectedIndex = arenaManager.getSelectedIndex();
        reports = arenaManager.getReport();
        if(arenaManager.needProtected()){
            _beginnerDes._visiable =true;
        }else{
            _beginnerDes._visiable =false;
        }

        int hisTextureID = TextureIDUtil.getAvatarTextureId(reports[_selectedIndex].getPhotoId());
        _his_avatar.resetTexture(_context.getGLTexture(hisTextureID));

        // Scales each avatar to 106 units high whatever its texture size; for example, a frame
        // reporting height 212 gets scale 0.5.
        _my_avatar.setScale(106f/_my_avatar.getHeight());
        _his_avatar.setScale(106f/_his_avatar.getHeight());

        _hisName.setText(reports[_selectedIndex].getUserName());

        // A passed result gets one title texture, a visible egg and flash, and the receive label
        // on OK. Any other result gets the other title, hides the egg and flash, and uses the
        // plain OK label. The XP line is filled in both cases.
        if(_result != null && _result.passed){
            _title.resetTexture(_context.getGLTexture(720906));
            _egg._visiable = true;
            _flash._visiable =true;
            _xpNum.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, _result.exp));
            _ok.setText(GlobalSession.getApplicationContext().getString(R.string.arena_receive));
        }else{
            _egg._visiable = false;
            _flash._visiable =false;
            _title.resetTexture(_context.getGLTexture(720905));
            _xpNum.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number, _result.exp));
            _ok.setText(GlobalSession.getApplicationContext().getString(R.string.ok));
        }

        setTroopsInfo();

        // The rotation runs from 0 to 90 in 30 steps and the alpha from 1 to 0.2 in 10 steps, both
        // with a 50 delta. They start on every setData, even when the flash is hidden after a
        // loss.
        _rotateSprite.setStep(30);
        _rotateSprite.setOffset(0, 90);
        _rotateSprite.setDeltaTime(50);
        _rotateSprite.start();

        _alphaSprite.setStep(10);
        _alphaSprite.setOffset(1,0.2f);
        _alphaSprite.setDeltaTime(50);
        _alphaSprite.start();

        // Re-links the sprite and hides the panel so equipment opened during an earlier result
        // does not carry over into this one.
        _equipView.setEquipSprite(_equipSprite);
        _equipView._visiable = false;

        // Must come before judgeIsNeedResurrect, which centres _ok on one of the OK buttons and so
        // needs their final positions.
        layout();

        judgeIsNeedResurrect();
    }

    /**
     * Compacts each side's three wastage slots, skipping slots whose id is -1 or whose count is 0
     * and packing the rest to the front. Example: ids {-1, 7, 9} with counts {0, 4, 2} give {7, 9,
     * -1} and {4, 2, 0}, so the first two containers show -4 and -2 and the third is hidden. With
     * three inputs and three outputs, a free output slot always exists.
     */
    private void setTroopsInfo(){
        int[] myConfigId = new int[3];
        int[] myCounts = new int[3];

        int[] enemyConfigId = new int[3];
        int[] enemyCounts = new int[3];

        Arrays.fill(myConfigId, -1);
        Arrays.fill(myCounts, 0);

        Arrays.fill(enemyConfigId, -1);
        Arrays.fill(enemyCounts,  0);

        // Reset on every call so a previous result's losses cannot enable the resurrect option.
        haveLoss = false;

        for(int i=0; i<3; i++){
            if(_result.wastage.configIds[i] != -1 && _result.wastage.counts[i]!=0){
                if(myConfigId[0] == -1){
                    myConfigId[0] = _result.wastage.configIds[i];
                    myCounts[0] = _result.wastage.counts[i];
                    haveLoss = true;
                }else if(myConfigId[1] == -1){
                    haveLoss = true;
                    myConfigId[1] = _result.wastage.configIds[i];
                    myCounts[1] = _result.wastage.counts[i];
                }else if(myConfigId[2] == -1){
                    haveLoss = true;
                    myConfigId[2] = _result.wastage.configIds[i];
                    myCounts[2] = _result.wastage.counts[i];
                }
            }


            if(_result.enemyWastage.configIds[i] != -1 && _result.enemyWastage.counts[i]!=0){
                if(enemyConfigId[0] == -1){
                    enemyConfigId[0] = _result.enemyWastage.configIds[i];
                    enemyCounts[0] = _result.enemyWastage.counts[i];
                }else if(enemyConfigId[1] == -1){
                    enemyConfigId[1] = _result.enemyWastage.configIds[i];
                    enemyCounts[1] = _result.enemyWastage.counts[i];
                }else if(enemyConfigId[2] == -1){
                    enemyConfigId[2] = _result.enemyWastage.configIds[i];
                    enemyCounts[2] = _result.enemyWastage.counts[i];
                }
            }
        }
        // Counts are shown negated because they are losses. Enemy slot i goes to _his_troops[2-i],
        // so the opponent's losses fill from the right edge inward, mirroring the player's, which
        // fill from the left.
        for(int i = 0; i< _my_troops.length; i++){
            if(myConfigId[i] !=-1 && myCounts[i] != 0){
                _my_troops[i].troopContainer._visiable =true;
                _my_troops[i].setNumber(-myCounts[i]);
                _my_troops[i].setTextureId(myConfigId[i]);
            }else{
                _my_troops[i].troopContainer._visiable =false;
            }

            if(enemyConfigId[i] !=-1 && enemyCounts[i] != 0){
                _his_troops[2-i].troopContainer._visiable =true;
                _his_troops[2-i].setNumber(-enemyCounts[i]);
                _his_troops[2-i].setTextureId(enemyConfigId[i]);

            }else{
                _his_troops[2-i].troopContainer._visiable =false;

            }
        }

    }

    /**
     * Releases four components from the shared context by id when this view is unloaded.
     */
    @Override
    public void unloadComponent(){
        _context.unloadComponent(3);
        _context.unloadComponent(14);
        _context.unloadComponent(44);
        _context.unloadComponent(11);
    }

    /**
     * Shows the resurrect pair only when the player's level is at least satisfyLevel of config
     * item (104, 1), the player had losses, and the facility returned for function type 12 is
     * either absent or has a status other than 1. Example: level 10, satisfyLevel 8, a loss, and
     * that facility at status 1 together give the single wide OK button. In every branch, _ok is
     * re-centred on whichever OK button stays visible.
     */
    private void judgeIsNeedResurrect(){
        FacilityConstructConfig.FacilityConstructConfigItem config = ConfigManager.getInstance().getFacilityConstructConfig().getConfigItem(104, 1);
        if(ClientDataManager.getInstance().getUserData().getLevel() >= config.satisfyLevel && haveLoss){
            setResurrectVisibility(true);
            LayoutUtil.layout(_ok, .5f, .5f, _okSmallButton, .5f, .5f);

            Facility miracle = ClientDataManager.getInstance().getMap().getMiracleByFunctionType(12);
            if(miracle != null && miracle.getStatus() == 1){
                setResurrectVisibility(false);
                LayoutUtil.layout(_ok, .5f, .5f, _okButton, .5f, .5f);
            }
        }else {
            setResurrectVisibility(false);
            LayoutUtil.layout(_ok, .5f, .5f, _okButton, .5f, .5f);
        }
    }

    /**
     * Shows the small OK button with the resurrect button and its label, or only the wide OK
     * button; the caller moves the _ok label separately.
     */
    private void setResurrectVisibility(boolean needResurrect){
        _okSmallButton._visiable = needResurrect;
        _resurrect._visiable = needResurrect;
        _resurrectButton._visiable = needResurrect;
        _okButton._visiable = !needResurrect;
    }

    /**
     * While the equipment panel is visible it captures every touch, converted into its own local
     * space, so the dialog's buttons beneath cannot be pressed. This method always returns true,
     * so touches never pass through the dialog.
     */
    @Override
    public boolean onTouch(float x, float y, MotionEvent event){
        x = toLocalX(x);
        y = toLocalY(y);
        if(_equipView._visiable){
            _equipView.onTouch(_equipView.toLocalX(x), _equipView.toLocalY(y), event);
        }else{
            _checker.onTouch(x, y, event);
        }

        return true;
    }

    /**
     * Also hides the campaign battle view if it is showing, so closing the result leaves that
     * screen as well.
     */
    @Override
    protected void hide(){
        super.hide();

        if(UIController.isVisible(_uiController.getCampaignBattleView())){
            _uiController.getCampaignBattleView().hide();
        }
    }

    /**
     * OK closes the dialog and, on a passed result only, opens view 31. The two view buttons load
     * either the opponent's equipment from the selected report or the player's own, then animate
     * the panel open. Resurrect closes the dialog and either guides the player to the market or
     * opens view 40 for an existing facility.
     */
    @Override
    public void buttonClick(AbstractButton button) {
        if (button.getId() == OK_BUTTON){
            GameActivity.playSound(Sounds.Btn_Click);
            hide();
            if(_result.passed){
                _uiController.showView(31,null);
            }
        } else if(button.getId() == VIEW_BUTTON){
            _equipView.setEuip(reports[_selectedIndex].getOnBodyEquipments());
            _equipView._visiable = true;
            _equipSprite.show();
        }else if(button.getId() == MY_VIEW_BUTTON){
            _equipView.setEuip(ClientDataManager.getInstance().getEquipmentManager().getOnBodyEquipments());
            _equipView._visiable = true;
            _equipSprite.show();
        }else if(button.getId() == RESURRECT_BUTTON){
            hide();
            Facility miracle = ClientDataManager.getInstance().getMap().getMiracleByFunctionType(12);
            // With no such facility, the market is switched to tab 3 and scrolled to the index of
            // entry 104 in the tab's content list. The view is shown only if that entry is found.
            if(miracle == null){
                _uiController.getMarketView().changeTab(3);
                ArrayList<Integer> _data = ConfigManager.getInstance().getTabContentMiracle();
                for (int i = 0; i < _data.size(); i++) {
                    if(_data.get(i) == 104){
                        _uiController.getMarketView().scrollTo(i);
                        _uiController.getMarketView().setGuideTab(3);
                        _uiController.showView(0,null);
                        break;
                    }
                }

            }else if(miracle.getStatus() != 1){
                _uiController.showView(40, miracle);
            }
        }
    }

    public EquipView geteEquipView() {
        return _equipView;
    }

    /**
     * Called every frame. Once the equipment sprite stops in its hidden state, the panel is
     * hidden, which returns touch handling to the main checker.
     */
    @Override
    public void update() {
        if(_equipSprite.isStart()){
            _equipSprite.update();
            if(!_equipSprite.isStart() && !_equipSprite.isShow()){
                _equipView._visiable = false;
            }
        }

        if(_alphaSprite.isStart()){
            _alphaSprite.update();
        }

        // While the flash rotates, each time the alpha sprite finishes it is reversed and
        // restarted, giving a repeating pulse. When the rotation ends, the alpha fades from its
        // current value to 0 and that last run is advanced by the block above.
        if(_rotateSprite.isStart()){
            _rotateSprite.update();
            if(!_rotateSprite.isStart()){
                _alphaSprite.setOffset(_flash._alpha, 0);
                _alphaSprite.start();
            }else if(!_alphaSprite.isStart()){
                _alphaSprite.reverse();
                _alphaSprite.start();
            }
        }
    }

    /**
     * A 465 by 267 panel listing six equipment slots with details for the selected one; it borrows
     * the outer dialog's context and controller.
     */
    class EquipView extends DialogContainer implements TouchChecker.ClickListener {
        /**
         * Slot indices used both as _equips positions and as button ids. The equipment list is
         * offset by one, so slot i always reads _equipments[i+1].
         */
        private final int EQUIPMENT_HELMET = 0;
        private final int EQUIPMENT_ARMOR = 1;
        private final int EQUIPMENT_HAND = 2;
        private final int EQUIPMENT_FOOT = 3;
        private final int EQUIPMENT_WEAPON = 4;
        private final int EQUIPMENT_DECOR = 5;

        private final int CLOSE_BUTTON = -1;

        /**
         * One icon texture per slot, in the same order as the slot constants, drawn over a shared
         * base for the empty-slot image.
         */
        int[] equipmemtTextureIDs = {1638415, 1638411, 1638414, 1638413, 1638416, 1638412};

        Frame _nameBg;
        Frame _border;
        Frame _sign;
        PlainText _itemName;
        NinePatch _bg;
        PlainText _emptyDes;
        PlainText _itemDes;
        PlainText _levelTip;
        PlainText _equipMent;
        Button _close;

        GridButton _equips[];

        UITouchChecker _equipChecker;
        private ScaleAndAlphaSprite _equipViewSprite;
        Equipment[] _equipments;

        public EquipView(){
            super(465,267);
            _context = ArenaResultView.this._context;
            _uiController = ArenaResultView.this._uiController;
            _nameBg = new Frame(_context.getGLTexture(720899));
            _border = new Frame(_context.getGLTexture(1638403));
            _sign = new Frame(_context.getGLTexture(1638413));
            _sign._alpha = 0.6f;
            _itemName = _context.getTextPool().getPlainText(new FontStyle("arial",18,true, 1,false,0xff362a02));
            _bg = NinePatch.create9P(_context.getGLTexture(196620), 0);
            // The nine-patch background is stretched to the panel's full size, and the other
            // children are laid out against it.
            _bg.setStretch(2, 2);
            _bg.setSize(_width, _height);
            _emptyDes = _context.getTextPool().getPlainText(new FontStyle("arial",16,false, 1,false,0xff362a02));
            _emptyDes.setAline(0,1);
            _emptyDes._visiable = false;
            _emptyDes.setText(GlobalSession.getApplicationContext().getString(R.string.empty_equip));
            _itemDes = _context.getTextPool().getPlainText(new FontStyle("arial",16,false, 1,false,0xff362a02));
            _itemDes.setAline(0,1);
            _levelTip = _context.getTextPool().getPlainText(new FontStyle("arial",16,false, 1,false,0xff362a02));
            _levelTip.setAline(0,1);
            _equipMent = _context.getTextPool().getPlainText(new FontStyle("ariblk",24,false, 1,false,0xff362a02));
            _equipMent.setAline(0,1);
            _close = Button.createButton(_context.getGLTexture(2162697), -1);
            _equips = new GridButton[6];
            for(int i = 0;  i< 6; i++){
                _equips[i] = new GridButton(combineTwo(_context.getGLTexture(1638417), _context.getGLTexture(equipmemtTextureIDs[i])),new Frame(_context.getGLTexture(196621)), i);
            }
            _equipMent.setText(GlobalSession.getApplicationContext().getString(R.string.equipment));


            // The close button has id -1 and the slots have ids 0..5, so buttonClick can use a
            // slot's id directly as its index.
            _equipChecker = new UITouchChecker(new AbstractButton[]{_close,_equips[0],_equips[1],_equips[2],_equips[3],_equips[4],_equips[5]},this);

            addChildItems();
        }

        void addChildItems(){
            clear();
            addChild(_bg);
            addChild(_close);
            addChild(_equipMent);
            for(int i =0; i< 6; i++){
                addChild(_equips[i]);
                // Slots sit in a row 3 units apart starting 25 in from the left edge; with a
                // 60-wide button they land at 25, 88, 151 and so on.
                LayoutUtil.layout(_equips[i], .0f, 1f, _bg, .0f, 1f, 25 + i *(_equips[i].getWidth() + 3), -48);
            }
            addChild(_nameBg);
            addChild(_itemName);
            addChild(_itemDes);
            addChild(_levelTip);
            addChild(_border);
            addChild(_emptyDes);
            addChild(_sign);

            LayoutUtil.layout(_close, 1f, 1f, _bg, 1f, 1f, -5, -5);

            LayoutUtil.layout(_equipMent, .0f, 1f, _bg, .0f, 1f, 19, -14);
            LayoutUtil.layout(_nameBg, .0f, 1f, _bg, .0f, .0f,  25,  132);
            LayoutUtil.layout(_itemName, .0f, .5f, _nameBg, .0f, .5f,  10,  0);
            LayoutUtil.layout(_itemDes, .0f, 1f, _itemName, .0f, .0f, 0, -5);
            LayoutUtil.layout(_levelTip, .0f, 1f, _itemDes, .0f, .0f);
            LayoutUtil.layout(_emptyDes, .0f, .5f, _nameBg, .0f, .5f,  10,  0);

            LayoutUtil.layout(_sign, 1, 0, _bg, 1, 0, -20, 20);

        }


        /**
         * Expects an equipment list with at least seven entries and reads indices 1 to 6. A filled
         * slot with colour level 1 shows the bare icon; any other level overlays that level's
         * foreground frame. Afterwards the first filled slot is selected and its details shown. If
         * all six slots are empty, the border and detail texts stay hidden.
         */
        void setEuip(OnBodyEquipments onBodyEquipments){
            int i;
            _border._visiable = false;
            _emptyDes._visiable = false;
            _sign._visiable = false;
            _equipments = onBodyEquipments.getOnBodyEquipmentList();
            for( i =0; i< 6; i++){
                if(_equipments[i+1] != null){
                    Frame equipF = new Frame(_context.getGLTexture(TextureIDUtil.getTextureID(_equipments[i+1].getType(), _equipments[i+1].getIconId())));
                    _emptyDes._visiable = false;
                    if(_equipments[i+1].getColorLevel() == 1){
                        _equips[i].setUnEmptyT(equipF);
                    }else{
                        Texture fg =_context.getGLTexture(TextureIDUtil.getFgTextureID(_equipments[i+1].getColorLevel()));
                        Frame colorF = new Frame(fg);
                        _equips[i].setUnEmptyT(combinTwo(equipF, colorF));
                    }
                    _equips[i].setEmpty(false);
                }else{
                    _equips[i].setEmpty(true);
                }
            }
            _nameBg._visiable = false;
            _itemName._visiable = false;
            _itemDes._visiable = false;
            _levelTip._visiable = false;

            for(i =0; i< 6;i++){
                if(_equipments[i+1] != null){
                    LayoutUtil.layout(_border, .5f, .5f, _equips[i], .5f, .5f);
                    _border._visiable = true;
                    setEquipInfo(_equipments[i+1]);
                    break;
                }
            }
        }

        /**
         * Adds both frames to one container and centres the second on the first, so a colour
         * overlay sits over the item icon.
         */
        @Override
        public DrawableContainer combinTwo(Frame one, Frame two){
            DrawableContainer result = new DrawableContainer(one);
            result.addChild(one);
            result.addChild(two);
            LayoutUtil.layout(two, 0.5f, 0.5f, one, 0.5f, 0.5f);
            return result;
        }

        /**
         * Consumes the touch only while the panel is visible; the outer onTouch already gates
         * calls on the same flag.
         */
        @Override
        public boolean onTouch(float x, float y, MotionEvent event) {
            boolean done =false;
            if(_visiable){
                done =true;
                _equipChecker.onTouch(x, y, event);
            }
            return done;
        }

        /**
         * A null item hides every detail element. Otherwise name, function text and required level
         * are filled in, with the level tip red when it exceeds the player's level (for example,
         * required 20 at level 15) and brown otherwise. The texts are re-laid out because their
         * new contents change their heights.
         */
        void setEquipInfo(Equipment e){
            if(e != null){
                EquipmentInfoUtil.setEquipmentName(e, _itemName);
                EquipmentInfoUtil.setEquipmentFunctionInfo(e, _itemDes);
                _levelTip.setText(GlobalSession.getApplicationContext().getString(R.string.levle_required, e.getRequiredLevel()));
                if(e.getRequiredLevel() > ClientDataManager.getInstance().getUserData().getLevel()){
                    _levelTip.setColor(0xffff0000);
                }else{
                    _levelTip.setColor(0xff895608);
                }
                LayoutUtil.layout(_itemDes, .0f, 1f, _itemName, .0f, .0f, 0, -5);
                LayoutUtil.layout(_levelTip, .0f, 1f, _itemDes, .0f, .0f);
                _uiController.setEquipmentSign(e.getType(), _sign);
                _sign._visiable = true;
                _nameBg._visiable = true;
                _itemName._visiable = true;
                _itemDes._visiable = true;
                _levelTip._visiable = true;
            }else{
                _sign._visiable = false;
                _nameBg._visiable = false;
                _itemName._visiable = false;
                _itemDes._visiable = false;
                _levelTip._visiable = false;
            }
        }

        /**
         * Close only starts the hide animation; the outer update() clears visibility once that
         * finishes. A slot press moves the border to that slot and shows its item. For an empty
         * slot, setEquipInfo(null) hides the details and the slot-specific empty tip appears in
         * their place.
         */
        @Override
        public void buttonClick(AbstractButton button) {
            int id = button.getId();
            if(id == CLOSE_BUTTON){
                GameActivity.playSound(Sounds.Btn_Close);
                _equipViewSprite.hide();
            }else{
                LayoutUtil.layout(_border, .5f, .5f, _equips[id], .5f, .5f);
                _border._visiable = true;
                setEquipInfo(_equipments[id+1]);
                _emptyDes._visiable = false;
                if(_equipments[id+1] == null){
                    setEquipmentTip(id);
                    _emptyDes._visiable = true;
                }
            }
        }

        public void setEquipSprite(ScaleAndAlphaSprite sprite) {
            _equipViewSprite = sprite;
        }
        /**
         * Maps slot indices 0..5 to their empty-slot texts; any other index leaves the tip null.
         * buttonClick only calls this with slot ids.
         */
        private void setEquipmentTip(int i){
            String tip = null;
            Context context = GlobalSession.getApplicationContext();

            switch (i){
                case EQUIPMENT_HELMET:
                    tip = context.getString(R.string.helmet_unequipment);
                    break;
                case EQUIPMENT_ARMOR:
                    tip = context.getString(R.string.armor_unequipment);
                    break;
                case EQUIPMENT_HAND:
                    tip = context.getString(R.string.hand_unequipment);
                    break;
                case EQUIPMENT_FOOT:
                    tip = context.getString(R.string.foot_unequipment);
                    break;
                case EQUIPMENT_WEAPON:
                    tip = context.getString(R.string.weapon_unequipment);
                    break;
                case EQUIPMENT_DECOR:
                    tip = context.getString(R.string.decor_unequipment);
                    break;
            }
            _emptyDes.setText(tip);
        }
    }
}
