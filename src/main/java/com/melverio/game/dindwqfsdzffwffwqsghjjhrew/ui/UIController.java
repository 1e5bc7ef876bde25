/*
 * Runs the game's OpenGL user interface: it builds the shared component manager, text pool, camera
 * and drawing context, registers the touch and key handlers, and keeps a ViewStack of dialog
 * views. Most views are created on first use by showView, filled through their setData methods and
 * pushed through pushStack; menu, nest info, market and main city views are instead built once by
 * init. Before the game starts, the loop drives updateCover and drawLoading; afterwards it drives
 * update and draw, which handle the menu, then the stack, then the tutorial guide while a guide is
 * needed. pause and resume reset menu modes, battle state and the text pool, and several calls
 * advance the guide when a particular guide ID and step coincide with a view being opened.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.D;
import com.melverio.game.Camera;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTask;
import com.melverio.game.dinosaur.model.client.runtime.task.Task;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.GrayComponent;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.events.KeyDispatcher;
import com.melverio.game.events.KeyHandler;
import com.melverio.game.events.TouchDispatcher;
import com.melverio.game.events.TouchHandler;
import com.melverio.game.font.TextPool;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.ui.Button;

import javax.microedition.khronos.opengles.GL10;

public class UIController {

    /**
     * View IDs that showView switches on. They must stay distinct, because duplicate case labels
     * do not compile, and the numbering is not sequential: MANUFACTURE_PRODUCE_VIEW is 1,
     * CHANGE_AVATAR_VIEW is 30, and the friend views jump to 68 through 71.
     */
    public static final int UPGRADE_VIEW = 5;
    public static final int WAREHOUSE_VIEW = 3;
    public static final int MARKET_VIEW = 0;
    public static final int USER_INFO_VIEW = 2;
    public static final int NEST_INFO_VIEW = 4;
    public static final int CHANGE_AVATAR_VIEW = 30;

    public static final int BUILDING_PROGRESS_VIEW = 6;
    public static final int MANUFACTURE_PURCHASE_VIEW = 7;
    public static final int PRODUCING_INFO_VIEW = 8;

    public static final int TIPS_VIEW = 9;

    public static final int TASK_DESCRIPTION_VIEW = 10;
    public static final int NEST_PRODUCING_VIEW = 11;

    public static final int TASK_REWARD_VIEW = 12;
    public static final int MIRACLE_INFO_VIEW = 13;
    public static final int TECH_INFO_VIEW = 14;
    public static final int CAMPAIGN_VIEW = 15;
    public static final int FIGHTING_TROOPS_CONTAINER = 16;
    public static final int CAMPAIGN_RESULT_VIEW = 17;
    public static final int WORLF_MAP_VIEW = 18;
    public static final int CAMPAIGN_BATTLE_VIEW = 19;
    public static final int LEVEL_UPGRADE = 20;
    public static final int ARROW_VIEW = 21;
    public static final int DINOSAOUR_UNLOCK_VIEW = 22;
    public static final int DINOSAOUR_INFO_VIEW = 23;
    public static final int EQUIPMENT_VIEW = 24;
    public static final int TALK_VIEW = 25;
    public static final int TOTAL_DINOSAUR_VIEW = 26;
    public static final int EXPAND_VIEW = 27;
    public static final int CAMPAIGN_BATTLE_ANIMATION_VIEW = 28;
    public static final int EQUIPMENT_STORE_VIEW = 29;
    public static final int MANUFACTURE_PRODUCE_VIEW = 1;
    public static final int DROP_EGG_VIEW = 31;
    public static final int DROP_EGG_REWARD_VIEW = 32;

    public static final int ATTRIBUTE_CHART_VIEW = 33;
    public static final int ARENA_CONFIRM_VIEW = 34;
    public static final int ARENA_RESULT_VIEW = 35;
    public static final int WHITE_COVER_VIEW = 36;

    public static final int MOSHI_MARKET_VIEW = 37;
    public static final int ARENA_SELECT_VIEW = 38;
    public static final int EGG_REWARD_VIEW = 39;

    public static final int New_Miracle_VIEW = 40;
    public static final int RESOURCE_BUY_VIEW = 41;


    public static final int FRIENDS_MAP_VIEW = 68;
    public static final int FRIEND_ARENA_CONFIRM_VIEW = 69;
    public static final int FRIEND_ARENA_RESULT_VIEW = 70;
    public static final int ADVERTISE_VIEW = 71;

    /**
     * The value -1 is also the "no view chosen" marker inside onFacilityClicked, and showView has
     * no case for this ID, so passing it does nothing.
     */
    public static final int TEST_CLOCK_VIEW = -1;

    /**
     * Priority passed to TouchDispatcher and KeyDispatcher for UITouchHandler and UIKeyHandler in
     * the constructor. The loading handlers use 0 and the menu touch handler uses 2, so this value
     * sits between them.
     */
    public final static int BlockAutoPriority = 1;

    public final static int RANDOM_BATTLE_VIEW = 64;
    public final static int GOTO_CARD_GAME_VIEW = 66;
    public final static int CARD_RESULT_VIEW = 67;

    /**
     * Set only through setInited and forwarded to the loading view. It is separate from the field
     * inited further down, which is the one that gates init and update.
     */
    private boolean _inited = false;
    /**
     * While true, draw and update include the guide view, touches reach the guide before the
     * stack, back-key handling rolls the guide back, and TOTAL_DINOSAUR_VIEW is not opened.
     */
    private boolean _needGuide = false;

    private MarketView _marketView;
    private ManufactureProduceView _manufactureProduceView;
    private UserInfoView _userInfoView;
    private NestInfoView _nestInfoView;
    private CampaignBattleResultView _campaignBattleResultView;

    /**
     * Created in the constructor and shared with AbstractContext, so every view built from
     * _context loads textures through this one manager.
     */
    private ComponentManager _compMgr;
    private TextPool _pool;

    private Menu _menu;
    private UpgradeView _upgradeView;
    private TaskRewardView _taskRewardView;
    private DailyTaskRewardView _eggRewardView;
    private ManufacturePurchaseView _manufacturePurchaseView;
    private BuildingProgressView _buildingProgressView;
    private DinosaurUnlockView _dinosaurUnlockView;
    private MainCityView _totalDinosaurView;
    private TalkView _talkView;
    private TaskDescriptionView _taskView;
    private NestProducingView _nestProducingView;
    private ChangeAvatarView _changeAvatarView;
    private MiracleInfoView _miracleInfoView;
    private CampaignView _campaignView;
    private CampaignBattleView _campaignBattleView;
    private WorldMapView _worldMapView;
    private LevelUpgrade _levelUpgrade;
    private ArrowView _arrowView;
    private TipsView _tipsView;
    private ExpandView _expandView;
    private CommonConfirmView _commonConfirmView;
    private EquipmentStoreView _equipmentStoreView;
    private AttributeChartView _attributeChartView;
    private EquipmentView _equipmentView;

    /**
     * Set by showMenu and hideMenu and consumed by the next draw call, which unloads every loaded
     * component, reloads components 0 and 35, and then clears the flag.
     */
    private boolean isNeedClear = false;
    // 是否绘制menu ui
    private boolean drawMenu = true;

    /**
     * Holds the open dialog views. It is initialised here and not reassigned anywhere in this
     * class, so pushStack, clear and the touch and key routing all act on this single instance.
     */
    private ViewStack _viewStack = new ViewStack();
    private AbstractContext _context;
    private Camera _camera;
    /**
     * Static, so it is shared by all UIController instances. update resets it to the current time
     * at most once per second, and isPastOneSecond compares against it.
     */
    private static long _oldTime = 0;
    private LoadingView _loadingView;
    private GuideView _guideView;
    private GrayComponent _grayCom;

    private CampaignBattlerAnimationView _campaignBattleAnimationView;
    private DropEggRewardView _dropEggRewardView;
    private DropEggView _dropEggView;
    private FriendsMapView _friendMapView;
    private ArenaConfirmView _arenaConfirmView;
    private ArenaResultView _arenaresultView;
    private FriendArenaConfirmView _frieArenaConfirmView;
    private FriendArenaResultView _friendArenaResultView;
    private ArenaSelectView _arenaselectView;
    private NewMiracleView _newMiracleView;

    private MoshiMarketView _moshimarketView;

    private CardSelectView _randomBattleView;
    private GoToCardGameView _goToCardGameView;
    private CardResultView _cardrResultView;

    private AdvertiseView _adAdvertiseView;

    /**
     * The order of the steps matters. Component 0 must be loaded before the TextPool reads GL
     * texture 0 from the manager. The gray component must be added before its generated ID is
     * loaded. The context must exist before the loading and guide views are built from it.
     */
    public UIController() {
        _compMgr = D.createCompMgr(GlobalSession.getResources());

        _compMgr.loadComponent(0);

        // The gray component gets an ID from D.genComponentId(0) and is registered with the
        // manager. The following loadComponent call uses the same ID, so it loads this just-added
        // component.
        _grayCom = new GrayComponent(GlobalSession.getResources(), _compMgr, D.genComponentId(0), null, null);
        _compMgr.addComponent(_grayCom);

        _compMgr.loadComponent(D.genComponentId(0));

        _pool = new TextPool(_compMgr.getGLTexture(0));
        // Fonts are registered under short keys that views can look up. Typeface.createFromAsset
        // throws a RuntimeException when an asset path is missing, which would abort construction
        // here.
        _pool.addFont("ariblk", Typeface.createFromAsset(GlobalSession.getAssetMgr(), "fonts/ariblk.ttf"));
        _pool.addFont("arial", Typeface.createFromAsset(GlobalSession.getAssetMgr(), "fonts/arial.ttf"));
        _pool.addFont("arlrdbd", Typeface.createFromAsset(GlobalSession.getAssetMgr(), "fonts/ARLRDBD.TTF"));


        _camera = new Camera();
        _context = new AbstractContext(_camera, _compMgr, _pool);
        // The loading and guide views are created eagerly, not in init, because drawLoading,
        // pause, the back key and the guide-step checks in showView use them before init has run.
        _loadingView = new LoadingView(_context, this);
        _guideView = new GuideView(_context, this);

        // Three touch handlers are registered with priorities 0, 1 and 2. Each checks a different
        // target: the loading screen, the guide and view stack, and the menu. Which one sees a
        // touch first is decided by TouchDispatcher's ordering of these priorities.
        TouchDispatcher.getInstance().addHandler(new LoadingTouchHandler(0));
        TouchDispatcher.getInstance().addHandler(new UITouchHandler(UIController.BlockAutoPriority));
        TouchDispatcher.getInstance().addHandler(new MenuTouchHandler(2));


        KeyDispatcher.getInstance().addHandler(new LoadingKeyHandler(0));
        KeyDispatcher.getInstance().addHandler(new UIKeyHandler(BlockAutoPriority));

        // Marks the loading view as being in its create state, so the cover screen is what the
        // first drawLoading and updateCover calls handle.
        _loadingView.setCreate(true);

    }

    /**
     * Stores the flag and passes it straight to the loading view. It does not trigger init, which
     * has its own guard.
     */
    public void setInited(boolean b) {
        _inited = b;
        _loadingView.setInited(_inited);

    }

    public void setNeedGuide(boolean b) {
        _needGuide = b;
    }

    public boolean isNeedGuide() {
        return _needGuide;
    }

    /**
     * Guards init so it builds its views only once, and gates the menu, stack and guide updates in
     * update. update still refreshes the one-second timer while this is false.
     */
    private boolean inited = false;

    /**
     * Handles touches for the guide and the view stack. When a guide is needed, the guide gets the
     * first chance; if it consumes the touch, the stack never sees it.
     */
    class UITouchHandler extends TouchHandler {
        public UITouchHandler(int priority) {
            super(priority);
        }

        public boolean onTouch(MotionEvent e) {
            // Raw screen coordinates are mapped into UI space through the shared context before
            // any view hit-testing.
            float x = _context.mapTouchX(e.getX());
            float y = _context.mapTouchY(e.getY());
            if (_needGuide && _guideView != null && _guideView.onTouch(x, y, e)) {
                return true;
            }
            // A touch consumed by neither the guide nor the stack is reported as not handled,
            // leaving it for the other registered handlers.
            if (_viewStack != null && _viewStack.onTouch(x, y, e)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sends touches to the menu only. Before init creates _menu the null check makes it report
     * every touch as unhandled.
     */
    class MenuTouchHandler extends TouchHandler {
        public MenuTouchHandler(int priority) {
            super(priority);
        }

        public boolean onTouch(MotionEvent e) {
            float x = _context.mapTouchX(e.getX());
            float y = _context.mapTouchY(e.getY());

            if (_menu != null && _menu.onTouch(x, y, e)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Handles touches while the cover screen is up. Before the game has started, the view stack
     * gets the first chance. Otherwise, or when the stack declines, the result is whatever the
     * loading view's onTouch returns, even after the game has started.
     */
    class LoadingTouchHandler extends TouchHandler {

        public LoadingTouchHandler(int priority) {
            super(priority);
        }

        public boolean onTouch(MotionEvent e) {
            float x = _context.mapTouchX(e.getX());
            float y = _context.mapTouchY(e.getY());
            if (_viewStack != null && !GlobalSession.getGame().isStarted() && _viewStack.onTouch(x, y, e)) {
                return true;
            } else
                return _loadingView.onTouch(x, y, e);
        }

    }

    // UI Controller will block the KeyEvent of UIKeyHandler.
    class UIKeyHandler extends KeyHandler {
        public UIKeyHandler(int priority) {
            super(priority);
        }

        /**
         * Reports every key-down as handled, whatever the key code.
         */
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return true;
        }

        /**
         * Only the back key gets special handling here; every other key-up is reported as not
         * handled.
         */
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // During a guide, back is ignored while the campaign VS animation plays or the
                    // battle view is visible. Otherwise the stack is cleared and, unless the menu
                    // is in build or edit mode, the guide is rolled back one step and the game
                    // returns to the cover, like backToCover.
                    if (_needGuide) {
                        if (getCampaignView() != null && getCampaignView().isPlayCampaignAnimation() || isVisible(getCampaignBattleView())) {
                            return true;
                        }
                        // The stack is cleared before the build/edit-mode check, so back in those
                        // modes still closes open dialogs but keeps the guide and the game
                        // running.
                        _viewStack.clear();
                        if ((getMenu() != null && getMenu().isBuildMode()) || (getMenu() != null && getMenu().isEditMode())) {
                            return true;
                        }
                        _guideView.rollBackStep();
                        _loadingView.setCreate(true);
                        _loadingView.onResume();
                        GlobalSession.getGame().setStarted(false);
                        GlobalSession.getHandler().sendEmptyMessage(12);
                        return true;
                    } else {
                        // Outside a guide, the top of the view stack handles back first. Then the
                        // menu's build, edit and expand modes are each cancelled without
                        // confirming, and a friend's home goes back to the friends map. Only when
                        // none of these applies does the game return to the cover.
                        if (_viewStack != null && _viewStack.onKeyUp(keyCode, event)) {
                            return true;
                        }
                        if (_menu != null) {
                            if (_menu.isBuildMode()) {
                                GlobalSession.getMapController().getMapManager().confirmAddElement(false);
                                getMenu().setBuildMode(false);
                                return true;
                            } else if (_menu.isEditMode()) {
                                GlobalSession.getMapController().getMapManager().exitEditMode(false);
                                getMenu().setEditMode(false);
                                return true;
                            } else if (_menu.isExpandMode()) {
                                GlobalSession.getMapController().getMapManager().exitUnlockMode();
                                getMenu().setExpandMode(false);
                                return true;
                            } else if (_menu.isFriendHome()) {
                                showView(FRIENDS_MAP_VIEW, null);
                                return true;
                            }
                        }
                        // After returning to the cover this path falls through and reports the
                        // back key as not handled.
                        backToCover();
                    }
                    return false;
            }
            return false;
        }

    }

    /**
     * Until the game has started, back finishes the activity. Once started, this handler reports
     * the key as not handled.
     */
    class LoadingKeyHandler extends KeyHandler {

        public LoadingKeyHandler(int priority) {
            super(priority);
        }

        public boolean onKeyUp(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (!GlobalSession.getGame().isStarted()) {
                        GlobalSession.getActivity().finish();
                        return true;
                    }
            }
            return false;
        }

    }

    /**
     * Builds a button 200 units wide from three nine-patches: texture 0x200000 for the pressed
     * look, 0x200001 for normal, and a grayed copy of 0x200001 at 0.8 for disabled. Each patch
     * keeps its texture's own height.
     */
    public Button getButton01(int backgroundResId) {
        NinePatch _over = NinePatch.create9P(_context.getGLTexture(0x200000), 0);
        NinePatch _normal = NinePatch.create9P(_context.getGLTexture(0x200001), 0);
        NinePatch _disabled = NinePatch.create9P(_context.getGrayGLTexture(0x200001, 0.8f), 0);
        // Stretch (2, 2) is applied to all three states so they resize alike when the width is
        // changed below.
        _over.setStretch(2, 2);
        _normal.setStretch(2, 2);
        _disabled.setStretch(2, 2);
        _over.setSize(200, _over.getHeight());
        _normal.setSize(200, _normal.getHeight());
        _disabled.setSize(200, _disabled.getHeight());
        return new Button(_over, _normal, _disabled, backgroundResId);
    }

    /**
     * Same construction as getButton01 but with a caller-chosen width. For example, width 120
     * gives all three patches width 120 at their native heights.
     */
    public Button getButton02(int backgroundResId, float width) {
        NinePatch _over = NinePatch.create9P(_context.getGLTexture(0x200000), 0);
        NinePatch _normal = NinePatch.create9P(_context.getGLTexture(0x200001), 0);
        NinePatch _disabled = NinePatch.create9P(_context.getGrayGLTexture(0x200001, 0.8f), 0);
        _over.setStretch(2, 2);
        _normal.setStretch(2, 2);
        _disabled.setStretch(2, 2);
        _over.setSize(width, _over.getHeight());
        _normal.setSize(width, _normal.getHeight());
        _disabled.setSize(width, _disabled.getHeight());
        return new Button(_over, _normal, _disabled, backgroundResId);
    }

    // pick the sign texture for the equipment type
    void setEquipmentSign(int quality, Frame quality_sign) {
        // Qualities 1 to 6 each select their own texture. Any other value leaves the frame's
        // current texture unchanged, but the alpha below is still set.
        switch (quality) {
            case 1:
                quality_sign.resetTexture(_context.getGLTexture(0x19000F));
                break;
            case 2:
                quality_sign.resetTexture(_context.getGLTexture(0x19000B));
                break;
            case 3:
                quality_sign.resetTexture(_context.getGLTexture(0x19000E));
                break;
            case 4:
                quality_sign.resetTexture(_context.getGLTexture(0x19000D));
                break;
            case 5:
                quality_sign.resetTexture(_context.getGLTexture(0x190010));
                break;
            case 6:
                quality_sign.resetTexture(_context.getGLTexture(0x19000C));
                break;
        }
        // The 0.6 alpha is applied whether or not a texture was switched.
        quality_sign._alpha = 0.6f;
    }

    /**
     * Differs from the width-only overload in two ways: every state gets the exact width and
     * height given, and the disabled patch is a grayed copy of the pressed texture 0x200000 at 0.6
     * rather than of the normal texture.
     */
    public Button getButton02(int backgroundResId, int Width, int Height) {
        NinePatch _over = NinePatch.create9P(_context.getGLTexture(0x200000), 0);
        NinePatch _normal = NinePatch.create9P(_context.getGLTexture(0x200001), 0);
        NinePatch _disabled = NinePatch.create9P(_context.getGrayGLTexture(0x200000, 0.6f), 0);
        _over.setStretch(2, 2);
        _normal.setStretch(2, 2);
        _disabled.setStretch(2, 2);
        _over.setSize(Width, Height);
        _normal.setSize(Width, Height);
        _disabled.setSize(Width, Height);
        return new Button(_over, _normal, _disabled, backgroundResId);
    }

    /**
     * Returns to the cover screen: the loading view goes back to its create state and resumes, the
     * game is marked as not started, and message 12 is posted to the global handler. The guided
     * back-key path repeats these same steps after rolling the guide back.
     */
    public void backToCover() {
        _loadingView.setCreate(true);
        _loadingView.onResume();
        GlobalSession.getGame().setStarted(false);
        GlobalSession.getHandler().sendEmptyMessage(12);
    }

    /**
     * Builds the views needed once the game is loaded. The menu must exist before draw, update or
     * the menu delegates are used, because those dereference _menu without a null check.
     */
    public void init() {
        if (!inited) {
            _menu = new Menu(_context, this);
            _nestInfoView = new NestInfoView(_context, this);
            _marketView = new MarketView(_context, this);

            _totalDinosaurView = new MainCityView(_context, this);

            _marketView.init();
            // The main city view gets its data here and again each time it is shown, because
            // showView calls setData before every push.
            _totalDinosaurView.setData();

            // Facebook user data and friends are requested only when the activity reports an
            // internet connection and a saved session can be restored.
            if (GlobalSession.getActivity().isConnectInternet()) {
                Context context = GlobalSession.getApplicationContext();
                if (FacebookUtil.restoreFacebookSession(context)) {
                    FacebookUtil.requestUserDataAndFriends();
                }
            }
            inited = true;
        }
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    /**
     * Called each frame once the game is running. It runs the deferred component reload, uploads
     * pending textures with _compMgr.load(gl), and sets up the camera. It then draws the menu when
     * drawMenu is true, then the view stack, then the guide when one is needed.
     */
    public void draw(GL10 gl) {
        // The reload is deferred to this method because it needs the GL thread. showMenu and
        // hideMenu only set the flag.
        if (isNeedClear) {
            _compMgr.unloadAllloadedComponetns();
            _compMgr.loadComponent(0);
            _compMgr.loadComponent(35);
            isNeedClear = false;
        }
        _compMgr.load(gl);

        _camera.setup(gl);
        if (_viewStack != null) {
            if (drawMenu) {
                _menu.drawing(gl);
            }
            _viewStack.draw(gl);
        }
        if (_needGuide) {
            _guideView.drawing(gl);
        }
    }

    /**
     * Draw path for the cover screen. It loads pending components and sets up the camera like
     * draw, but renders only the loading view, so menu, stack and guide never appear here.
     */
    public void drawLoading(GL10 gl){
        _compMgr.load(gl);
        _camera.setup(gl);
        _loadingView.drawing(gl);
    }

    /**
     * Once init has run, this advances the menu and stack, the guide when needed, and
     * re-initialises the gray component on every call. The one-second timer below runs regardless
     * of init.
     */
    public void update() {
        if (inited) {
            if (_viewStack != null) {
                _menu.update();
                _viewStack.update();
            }
            if (_needGuide) {
                _guideView.update();
            }
            _grayCom.init();
        }
        // Worked example: with _oldTime at 5000 ms, a call at 5999 changes nothing; a call at 6000
        // resets it to 6000. Between those two moments isPastOneSecond returns true, and right
        // after the reset it returns false again.
        if (System.currentTimeMillis() - _oldTime >= 1000) {
            _oldTime = System.currentTimeMillis();
        }
    }

    /**
     * Updates the loading view only while its visibility flag is set.
     */
    public void updateCover() {
        if (_loadingView._visiable) {
            _loadingView.update();
        }
    }

    /**
     * Chooses a view from the facility's configured function type and its current status, shows
     * it, and returns true. It returns false when the pair is not mapped. Incoming coordinates are
     * mapped to UI space first, so the pushed view can animate out from the tapped point.
     */
    public boolean onFacilityClicked(Facility facility, float x, float y, float distance) {
        int viewId = -1;
        x = _context.mapTouchX(x);
        y = _context.mapTouchY(y);
        // function types and status codes come from the facility configuration
        switch (facility.getConfigItem().functionType) {
            // Example: function type 1 with status 1 or 5 gives BUILDING_PROGRESS_VIEW, status 3
            // gives PRODUCING_INFO_VIEW, and status 2 is unmapped, so viewId stays -1 and the
            // method returns false.
            case 1:
                if (facility.getStatus() == 1) {
                    viewId = BUILDING_PROGRESS_VIEW;
                } else if (facility.getStatus() == 3) {
                    viewId = PRODUCING_INFO_VIEW;
                } else if (facility.getStatus() == 5) {
                    viewId = BUILDING_PROGRESS_VIEW;
                }
                break;

            case 2:
                if (facility.getStatus() == 2) {
                    viewId = MANUFACTURE_PURCHASE_VIEW;
                } else if (facility.getStatus() == 1) {
                    viewId = BUILDING_PROGRESS_VIEW;
                } else if (facility.getStatus() == 5) {
                    viewId = BUILDING_PROGRESS_VIEW;
                } else if (facility.getStatus() == 3) {
                    viewId = MANUFACTURE_PRODUCE_VIEW;
                }
                break;

            // Function types 11 and 13 to 16 share one mapping, in which statuses 2 and 3 both
            // open the miracle info view. Type 12 differs only in opening New_Miracle_VIEW for
            // status 2 and having no mapping for status 3.
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
                if (facility.getStatus() == 2
                        || facility.getStatus() == 3) {
                    viewId = MIRACLE_INFO_VIEW;
                } else if (facility.getStatus() == 1) {
                    viewId = BUILDING_PROGRESS_VIEW;
                } else if (facility.getStatus() == 5) {
                    viewId = BUILDING_PROGRESS_VIEW;
                }
                break;

            case 12:
                if (facility.getStatus() == 2) {
                    viewId = New_Miracle_VIEW;
                } else if (facility.getStatus() == 1) {
                    viewId = BUILDING_PROGRESS_VIEW;
                } else if (facility.getStatus() == 5) {
                    viewId = BUILDING_PROGRESS_VIEW;
                }
                break;
            case 31:
                if (facility.getStatus() == 1) {
                    viewId = BUILDING_PROGRESS_VIEW;
                } else if (facility.getStatus() == 2) {
                    viewId = NEST_INFO_VIEW;
                } else if (facility.getStatus() == 3) {
                    viewId = NEST_PRODUCING_VIEW;
                } else if (facility.getStatus() == 5) {
                    viewId = BUILDING_PROGRESS_VIEW;
                }
                break;
            // Function types 41, 42 and 43 open their view whatever the facility's status.
            case 41:
                viewId = TOTAL_DINOSAUR_VIEW;
                break;
            case 42:
                viewId = EQUIPMENT_STORE_VIEW;
                break;
            case 43:
                viewId = ARENA_CONFIRM_VIEW;
                break;
                
        }

        if (viewId != -1) {
            // The arena confirm view is shown through the two-argument overload, so the tap
            // coordinates and distance are dropped and it gets zeros.
            if (viewId == ARENA_CONFIRM_VIEW) {
                showView(viewId, facility);
            } else {
                showView(viewId, facility, x, y, distance);
            }

            return true;
        }
        return false;
    }

    /**
     * Shows a view with no origin point: x, y and distance are all passed as 0.
     */
    public void showView(int viewID, Object obj) {
        showView(viewID, obj, 0, 0, 0);
    }

    /**
     * Shows a view with an origin point but zero distance. enterExpand uses this overload to hand
     * over map cell coordinates.
     */
    public void showView(int viewID, float x, float y, Object obj) {
        showView(viewID, obj, x, y, 0);
    }

    /**
     * Reuses a single CommonConfirmView for every confirm type. Each call overwrites its data with
     * the given type and arguments before pushing it.
     */
    public void showConfirmView(int type, Object... obj) {
        if (_commonConfirmView == null) {
            _commonConfirmView = new CommonConfirmView(_context, this);
        }
        // Opening a manufacture-purchase confirm during guide 3, step 2 moves that guide to its
        // next step before the dialog is shown.
        if (type == MANUFACTURE_PURCHASE_VIEW && _guideView.getGuideID() == 3 && _guideView.getStep() == 2) {
            _guideView.addStep();
        }
        _commonConfirmView.setData(type, obj);
        pushStack(_commonConfirmView);
    }

    /**
     * Set when the campaign battle view is shown and by resume while a battle view is up; cleared
     * by pause; also settable through setIsInBattle.
     */
    private boolean _isInBattle = false;

    /**
     * Central dispatcher for views. For a known ID it creates the view on first use, fills it from
     * obj or from global data, and pushes it. Unknown IDs do nothing. obj is cast to whatever each
     * case expects, so a mismatched type throws ClassCastException.
     */
    public void showView(int viewID, Object obj, float x, float y, float distance) {
        if (_viewStack != null) {
            switch (viewID) {
                case ARENA_SELECT_VIEW:
                    if (_arenaselectView == null) {
                        _arenaselectView = new ArenaSelectView(_context, this);
                    }
                    _arenaselectView.setData();
                    pushStack(_arenaselectView);
                    break;
                case USER_INFO_VIEW:
                    if (_userInfoView == null) {
                        _userInfoView = new UserInfoView(_context, this);
                    }
                    _userInfoView.setData();
                    pushStack(_userInfoView);
                    break;
                // MARKET_VIEW and RESOURCE_BUY_VIEW share one MarketView. The resource variant
                // re-initialises it and then switches to tab 4.
                case MARKET_VIEW:
                    if (_marketView == null) {
                        _marketView = new MarketView(_context, this);
                    }
                    _marketView.init();
                    pushStack(_marketView);
                    break;
                case RESOURCE_BUY_VIEW:
                    if (_marketView == null) {
                        _marketView = new MarketView(_context, this);
                    }
                    _marketView.init();
                    _marketView.changeTab(4);
                    pushStack(_marketView);
                    break;
                case MOSHI_MARKET_VIEW:
                    if (_moshimarketView == null) {
                        _moshimarketView = new MoshiMarketView(_context, this);
                    }
                    _moshimarketView.setData();
                    pushStack(_moshimarketView);
                    break;
                case UPGRADE_VIEW:
                    if (_upgradeView == null) {
                        _upgradeView = new UpgradeView(_context, this);
                    }
                    // The upgrade, purchase, miracle and new-miracle cases cast obj to Facility,
                    // so callers must pass the facility that was tapped.
                    _upgradeView.setData((Facility) obj);
                    pushStack(_upgradeView);
                    break;
                case BUILDING_PROGRESS_VIEW:
                    if (_buildingProgressView == null) {
                        _buildingProgressView = new BuildingProgressView(_context, this);
                    }
                    _buildingProgressView.setData((Facility) obj);
                    // Building progress and manufacture produce views are pushed with the tap
                    // origin, so a view that animates can start from the tapped facility.
                    pushStack(_buildingProgressView, x, y, distance);
                    break;
                case MANUFACTURE_PURCHASE_VIEW:
                    if (_manufacturePurchaseView == null) {
                        _manufacturePurchaseView = new ManufacturePurchaseView(_context, this);
                    }
                    _manufacturePurchaseView.setData((Facility) obj);
                    pushStack(_manufacturePurchaseView);
                    break;
                case MANUFACTURE_PRODUCE_VIEW:
                    if (_manufactureProduceView == null) {
                        _manufactureProduceView = new ManufactureProduceView(_context, this);
                    }
                    _manufactureProduceView.setData((Facility) obj);
                    pushStack(_manufactureProduceView, x, y, distance);
                    break;

                case NEST_INFO_VIEW:
                    if (_nestInfoView == null) {
                        _nestInfoView = new NestInfoView(_context, this);
                    }

                    _nestInfoView.setData((Facility) obj);
                    pushStack(_nestInfoView);
                    // Opening nest info during guide 2, step 1 advances the guide after the view
                    // is pushed.
                    if (_guideView.getGuideID() == 2 && _guideView.getStep() == 1) {
                        _guideView.addStep();
                    }
                    break;

                case TIPS_VIEW:
                    if (_tipsView == null) {
                        _tipsView = new TipsView(_context, this);
                    }
                    _tipsView.setText((String) obj);
                    pushStack(_tipsView);
                    break;
                case TASK_DESCRIPTION_VIEW:
                    GameActivity.playSound(Sounds.Task_Open);
                    if (_taskView == null) {
                        _taskView = new TaskDescriptionView(_context, this);
                    }
                    _taskView.setData((Task) obj);
                    pushStack(_taskView);
                    break;
                case EGG_REWARD_VIEW:
                    if (_eggRewardView == null) {
                        _eggRewardView = new DailyTaskRewardView(_context, this);
                    }
                    _eggRewardView.setData((DailyTask) obj);
                    pushStack(_eggRewardView);
                    break;
                case TASK_REWARD_VIEW:
                    GameActivity.playSound(Sounds.Task_Complete);
                    if (_taskRewardView == null) {
                        _taskRewardView = new TaskRewardView(_context, this);
                    }
                    _taskRewardView.setData((Task) obj);
                    pushStack(_taskRewardView);
                    break;
                case NEST_PRODUCING_VIEW:
                    if (_nestProducingView == null) {
                        _nestProducingView = new NestProducingView(_context, this);
                    }
                    _nestProducingView.setData((Facility) obj);
                    // While a guide is needed, the nest producing view is pushed without the tap
                    // origin, so it is centred at 0,0. Opening it during guide 3, step 1 advances
                    // the guide.
                    if (_needGuide) {
                        pushStack(_nestProducingView);
                    } else {
                        pushStack(_nestProducingView, x, y, distance);
                    }
                    if (_guideView.getGuideID() == 3 && _guideView.getStep() == 1) {
                        _guideView.addStep();
                    }
                    break;
                case MIRACLE_INFO_VIEW:
                    if (_miracleInfoView == null) {
                        _miracleInfoView = new MiracleInfoView(_context, this);
                    }
                    _miracleInfoView.setData((Facility) obj);
                    pushStack(_miracleInfoView);
                    break;
                case CAMPAIGN_VIEW:
                    if (_campaignView == null) {
                        _campaignView = new CampaignView(_context, this);
                    }
                    _campaignView.setData();
                    pushStack(_campaignView);
                    break;
                case FIGHTING_TROOPS_CONTAINER:
                    // FIGHTING_TROOPS_CONTAINER and TOTAL_DINOSAUR_VIEW share the same
                    // MainCityView. This case also switches it to tab -12 after refreshing its
                    // data.
                    if (_totalDinosaurView == null) {
                        _totalDinosaurView = new MainCityView(_context, this);
                    }
                    _totalDinosaurView.setData();
                    _totalDinosaurView.changeTab(-12);
                    pushStack(_totalDinosaurView);
                    break;
                case CAMPAIGN_BATTLE_VIEW:
                    // Entering the battle view marks the controller as in battle and posts message
                    // 12 to the global handler. A null obj makes the view show loading data until
                    // a BattleResult is available.
                    _isInBattle = true;
                    GlobalSession.getHandler().sendEmptyMessage(12);
                    if (_campaignBattleView == null) {
                        _campaignBattleView = new CampaignBattleView(_context, this);
                    }
                    if (obj != null) {
                        _campaignBattleView.setData((BattleResult) obj);
                    } else {
                        _campaignBattleView.setLoadingData();
                    }
                    pushStack(_campaignBattleView);
                    break;
                case CAMPAIGN_RESULT_VIEW:
                    if (_campaignBattleResultView == null) {
                        _campaignBattleResultView = new CampaignBattleResultView(_context, this);
                    }
                    // The guide advances at guide 6, step 2 before the result view is pushed, and
                    // the win or fail sound is chosen from BattleResult.passed after it is pushed.
                    if (getGuideView().getGuideID() == 6 && getGuideView().getStep() == 2) {
                        _guideView.addStep();
                    }
                    BattleResult battleResult = (BattleResult) obj;
                    _campaignBattleResultView.setData(battleResult);
                    pushStack(_campaignBattleResultView);
                    if (battleResult.passed) {
                        GameActivity.playSound(Sounds.Win);
                    } else {
                        GameActivity.playSound(Sounds.Fail);
                    }
                    break;
                case CARD_RESULT_VIEW:
                    if (_cardrResultView == null) {
                        _cardrResultView = new CardResultView(_context, this);
                    }
                    // Card, arena and friend-arena results follow the same pattern: cast obj to
                    // BattleResult, push the view, then play Win when passed is true and Fail
                    // otherwise.
                    BattleResult card_battleResult = (BattleResult) obj;
                    _cardrResultView.setData(card_battleResult);
                    pushStack(_cardrResultView);
                    if (card_battleResult.passed) {
                        GameActivity.playSound(Sounds.Win);
                    } else {
                        GameActivity.playSound(Sounds.Fail);
                    }
                    break;
                case ARENA_CONFIRM_VIEW:
                    if (_arenaConfirmView == null) {
                        _arenaConfirmView = new ArenaConfirmView(_context, this);
                    }
                    _arenaConfirmView.setData();
                    pushStack(_arenaConfirmView);
                    break;
                case ARENA_RESULT_VIEW:
                    if (_arenaresultView == null) {
                        _arenaresultView = new ArenaResultView(_context, this);
                    }
                    BattleResult ar = (BattleResult) obj;
                    _arenaresultView.setData(ar);
                    pushStack(_arenaresultView);
                    if (ar.passed) {
                        GameActivity.playSound(Sounds.Win);
                    } else {
                        GameActivity.playSound(Sounds.Fail);
                    }

                    break;
                case FRIEND_ARENA_CONFIRM_VIEW:
                    if (_frieArenaConfirmView == null) {
                        _frieArenaConfirmView = new FriendArenaConfirmView(_context, this);
                    }
                    _frieArenaConfirmView.setData();
                    pushStack(_frieArenaConfirmView);
                    break;
                case FRIEND_ARENA_RESULT_VIEW:
                    if (_friendArenaResultView == null) {
                        _friendArenaResultView = new FriendArenaResultView(_context, this);
                    }
                    BattleResult br = (BattleResult) obj;
                    _friendArenaResultView.setData(br);
                    pushStack(_friendArenaResultView);
                    if (br.passed) {
                        GameActivity.playSound(Sounds.Win);
                    } else {
                        GameActivity.playSound(Sounds.Fail);
                    }
                    break;
                case WORLF_MAP_VIEW:
                    if (_worldMapView == null) {
                        _worldMapView = new WorldMapView(_context, this);
                    }
                    _worldMapView.setData();
                    pushStack(_worldMapView);
                    break;
                case CHANGE_AVATAR_VIEW:
                    if (_changeAvatarView == null) {
                        _changeAvatarView = new ChangeAvatarView(_context, this);
                    }
                    _changeAvatarView.setData();
                    pushStack(_changeAvatarView);
                    break;
                case LEVEL_UPGRADE:
                    GameActivity.playSound(Sounds.Levelup);
                    if (_levelUpgrade == null) {
                        _levelUpgrade = new LevelUpgrade(_context, this);
                    }
                    _levelUpgrade.setData();
                    pushStack(_levelUpgrade);
                    break;
                case ARROW_VIEW:
                    if (_arrowView == null) {
                        _arrowView = new ArrowView(_context, this);
                    }
                    pushStack(_arrowView);
                    break;
                case DINOSAOUR_INFO_VIEW:
                    // DINOSAOUR_INFO_VIEW and DINOSAOUR_UNLOCK_VIEW share one DinosaurUnlockView
                    // instance and differ only in the boolean passed to setData: false for info,
                    // true for unlock.
                    if (_dinosaurUnlockView == null) {
                        _dinosaurUnlockView = new DinosaurUnlockView(_context, this);
                    }
                    _dinosaurUnlockView.setData(obj, false);
                    pushStack(_dinosaurUnlockView);
                    break;
                case EQUIPMENT_VIEW:
                    if (_equipmentView == null) {
                        _equipmentView = new EquipmentView(_context, this);
                    }
                    _equipmentView.setData();
                    pushStack(_equipmentView);
                    // Opening the equipment view during guide 7, step 1 advances that guide after
                    // the push.
                    if (getGuideView().getGuideID() == 7 && getGuideView().getStep() == 1) {
                        getGuideView().addStep();
                    }
                    break;
                case TALK_VIEW:
                    if (_talkView == null) {
                        _talkView = new TalkView(_context, this);
                    }
                    _talkView.setData(obj);
                    pushStack(_talkView);
                    break;
                case DINOSAOUR_UNLOCK_VIEW:
                    if (_dinosaurUnlockView == null) {
                        _dinosaurUnlockView = new DinosaurUnlockView(_context, this);
                    }
                    _dinosaurUnlockView.setData(obj, true);
                    pushStack(_dinosaurUnlockView);
                    break;
                case TOTAL_DINOSAUR_VIEW:
                    // While a guide is needed this case does nothing, so the main city view cannot
                    // be opened over the tutorial.
                    if (!isNeedGuide()) {
                        if (_totalDinosaurView == null) {
                            _totalDinosaurView = new MainCityView(_context, this);
                        }
                        _totalDinosaurView.setData();
                        pushStack(_totalDinosaurView);
                    }
                    break;
                case EXPAND_VIEW:
                    if (_expandView == null) {
                        _expandView = new ExpandView(_context, this);
                    }
                    // The expand view receives x and y truncated to int. enterExpand passes
                    // integer map cells through the float overload, and ints up to 2^24 survive
                    // that round trip exactly.
                    _expandView.setData((int) x, (int) y);
                    pushStack(_expandView);
                    break;
                case CAMPAIGN_BATTLE_ANIMATION_VIEW:
                    if (_campaignBattleAnimationView == null) {
                        _campaignBattleAnimationView = new CampaignBattlerAnimationView(_context, this);
                    }
                    // The animation view always gets null as its second data argument here.
                    _campaignBattleAnimationView.setData((BattleResult) obj, null);
                    pushStack(_campaignBattleAnimationView);
                    break;
                case EQUIPMENT_STORE_VIEW:
                    if (_equipmentStoreView == null) {
                        _equipmentStoreView = new EquipmentStoreView(_context, this);
                    }
                    _equipmentStoreView.setData();
                    pushStack(_equipmentStoreView);
                    break;
                case DROP_EGG_VIEW:
                    if (_dropEggView == null) {
                        _dropEggView = new DropEggView(_context, this);
                    }
                    _dropEggView.setData();
                    pushStack(_dropEggView);
                    break;
                case DROP_EGG_REWARD_VIEW:
                    if (_dropEggRewardView == null) {
                        _dropEggRewardView = new DropEggRewardView(_context, this);
                    }
                    _dropEggRewardView.setData();
                    pushStack(_dropEggRewardView);
                    break;
                case ATTRIBUTE_CHART_VIEW:
                    if (_attributeChartView == null) {
                        _attributeChartView = new AttributeChartView(_context, this);
                    }
                    pushStack(_attributeChartView);
                    break;
                case FRIENDS_MAP_VIEW:
                    if (_friendMapView == null) {
                        _friendMapView = new FriendsMapView(_context, this);
                    }
                    _friendMapView.setData();
                    pushStack(_friendMapView);
                    break;
                case New_Miracle_VIEW:
                    if (_newMiracleView == null) {
                        _newMiracleView = new NewMiracleView(_context, this);
                    }
                    _newMiracleView.setData((Facility) obj);
                    pushStack(_newMiracleView);
                    break;
                case RANDOM_BATTLE_VIEW:
                    if (_randomBattleView == null) {
                        _randomBattleView = new CardSelectView(_context, this);
                    }
                    _randomBattleView.setData();
                    pushStack(_randomBattleView);
                    break;
                case GOTO_CARD_GAME_VIEW:
                    if (_goToCardGameView == null) {
                        _goToCardGameView = new GoToCardGameView(_context, this);
                    }
                    pushStack(_goToCardGameView);
                    break;
                case ADVERTISE_VIEW:
                    if (_adAdvertiseView == null)
                        _adAdvertiseView = new AdvertiseView(_context, this);
                    // obj must be an Integer. Unboxing a null obj throws NullPointerException, and
                    // any other type throws ClassCastException.
                    int adID = (Integer) obj;
                    _adAdvertiseView.setData(adID);
                    pushStack(_adAdvertiseView);
                    break;
            }
        }

    }

    /**
     * Delegates to the view stack, whose priority value depends on what it currently holds.
     */
    public int getUIStackPriority() {
        return _viewStack.getViewStackPriority();
    }

    /**
     * View instances are cached and pushed again, so scale is reset to 1 on every push. Animated
     * views are centred on their own anchor at 0,0. loadComponent runs before the push so the
     * view's textures are queued for the next draw's load(gl).
     */
    private void pushStack(DialogContainer e) {
        e.setScale(1);
        if (e.isNeedAnimationView()) {
            e.setAline(0.5f, 0.5f);
            e.setPosition(0, 0);
        }
        e.loadComponent();
        _viewStack.push(e);
    }

    /**
     * Same as the other pushStack, except that animated views take their start position from the
     * tap point and distance through initPosition, not from 0,0.
     */
    private void pushStack(DialogContainer e, float x, float y, float distance) {
        e.setScale(1);
        if (e.isNeedAnimationView()) {
            e.setAline(0.5f, 0.5f);
            e.initPosition(x, y, distance);
        }
        e.loadComponent();
        _viewStack.push(e);
    }

    /**
     * After a surface size change the camera is reset and the text pool re-signs its glyphs so
     * text is redrawn at the new size.
     */
    public void resize() {
        _camera.reset();
        _pool.resign();
    }

    /**
     * Replaces everything loaded with component 0x1D0006 alone. The calls run in order: unload,
     * queue, refresh, then upload on the given GL thread.
     */
    public void loadTestGLResource(GL10 gl) {
        _compMgr.unloadAllComponents();
        _compMgr.loadComponent(0x1D0006);
        _compMgr.refresh();
        _compMgr.load(gl);
    }


    /**
     * Restores the UI after the app returns. If a battle-related view is up, only its animations
     * are dropped and the battle is paused; otherwise every dialog is closed and friend-visit
     * state is reset. Either way the text pool is re-signed, since glyph textures must be rebuilt.
     */
    public void resume() {
        // The battle branch is taken when the campaign view is visible and playing its animation,
        // or when the battle view or the battle animation view is visible.
        if ((isVisible(_campaignView) && _campaignView.isPlayCampaignAnimation()) || isVisible(_campaignBattleView) || isVisible(_campaignBattleAnimationView)) {
            if (isVisible(_campaignView) && _campaignView.isPlayCampaignAnimation()) {
                _campaignView.hideVS();
            } else if (isVisible(_campaignBattleAnimationView)) {
                _campaignBattleAnimationView.hide();
            }


            // The battle view is paused and stack sprites stopped only when neither the battle
            // result view nor a confirm view is showing over it.
            if (!isVisible(_campaignBattleResultView) && !isVisible(_commonConfirmView)) {
                _campaignBattleView.pause();
                _viewStack.stopSprite();
            }
            _isInBattle = true;
        } else {
            // Outside battle the stack is cleared, the menu leaves friend-visit mode, and the map
            // manager's friend-map flag is reset, so the player returns to their own map.
            _viewStack.clear();
            if (_menu != null && _menu.isFriendHome()) {
                _menu.changeVisitFriendMode(false);
            }
            if (GlobalSession.getMapController().getMapManager().isFriendMap()) {
                GlobalSession.getMapController().getMapManager().setFriendMap(false);
            }
        }
        _pool.resign();
    }

    /**
     * Prepares the UI for the app going to the background. It cancels the menu's build, edit and
     * expand modes, pulls back a pushed-out menu, and hides the battle view unless its battle
     * animation is showing. It also rolls the guide back one step, re-signs the text pool and
     * clears the in-battle flag.
     */
    public void pause() {
        if (_menu != null && _menu.isBuildMode()) {
            _menu.setBuildMode(false);
        }
        if (_menu != null && _menu.isEditMode()) {
            _menu.setEditMode(false);
        }
        if (_menu != null && _menu.isExpandMode()) {
            _menu.setExpandMode(false);
        }
        if (_menu != null) {
            if (_menu.isPushed()) {
                _menu.pullBack();
            }
        }
        if (isVisible(_campaignBattleView)) {
            if (!_campaignBattleView.isShowBattleAnimation()) {
                _campaignBattleView.hide();
            }
            // The arena select view is hidden only inside this branch, so it stays open when the
            // battle view is not visible.
            if (isVisible(getArenaSelectView())) {
                getArenaSelectView().hide();
            }
        }
        // The guide is rolled back on every pause, whether or not a guide is needed.
        _guideView.rollBackStep();
        _pool.resign();
        _isInBattle = false;
    }

    /**
     * This method and the three below call _menu directly. _menu is created only in init, so
     * calling any of them earlier throws NullPointerException.
     */
    public void setBuildBarPosition(float x, float y, boolean effective) {
        _menu.setBuildBarPosition(x, y, effective);
    }

    public void setEditLittleBarPosition(float x, float y) {
        _menu.setEditLittleBarPosition(x, y);
    }

    public void EnterPlaceMode() {
        _menu.setBuildMode(true);
    }

    public void ExitPlaceMode() {
        _menu.setBuildMode(false);
    }

    /**
     * Returns the cached market view, creating it on first use so callers never receive null. The
     * user info, task reward, drop egg, egg reward, arena result, arrow, confirm, equipment and
     * equipment store getters follow the same pattern.
     */
    public MarketView getMarketView() {
        if (_marketView == null) {
            _marketView = new MarketView(_context, this);
        }
        return _marketView;
    }

    /**
     * Returns the view built in init, or the one created by showView. It is null before either has
     * run.
     */
    public MainCityView getMainCityView() {
        return _totalDinosaurView;
    }

    public EquipmentView getEquipmentView() {
        if (_equipmentView == null) {
            _equipmentView = new EquipmentView(_context, this);
        }
        return _equipmentView;
    }

    public Menu getMenu() {
        return _menu;
    }

    /**
     * Checks whether the map can be unlocked. A result of 2 shows a confirm of type 2 with the
     * expand_level_not_enough string; any other result opens the expand view for the given map
     * cell.
     */
    public void enterExpand(int mapX, int mapY) {
        int check = ClientDataManager.getInstance().getMap().unlockable();
        if (check != 2) {
            showView(EXPAND_VIEW, mapX, mapY, null);
        } else {
            showConfirmView(2, R.string.expand_level_not_enough);
        }
    }

    public UserInfoView getUserInfoView() {
        if (_userInfoView == null) {
            _userInfoView = new UserInfoView(_context, this);
        }
        return _userInfoView;
    }

    /**
     * Unlike the lazy getters, this and the getters below return null until init or the matching
     * showView case has created the view.
     */
    public NestInfoView getNestInfoView() {
        return _nestInfoView;
    }

    public UpgradeView getUpgradeView() {
        return _upgradeView;
    }

    public TaskRewardView getTaskRewardView() {
        if (_taskRewardView == null) {
            _taskRewardView = new TaskRewardView(_context, this);
        }
        return _taskRewardView;
    }

    public DropEggView getDropEggView() {
        if (_dropEggView == null) {
            _dropEggView = new DropEggView(_context, this);
        }
        return _dropEggView;
    }

    public DailyTaskRewardView getEggRewardView() {
        if (_eggRewardView == null) {
            _eggRewardView = new DailyTaskRewardView(_context, this);
        }
        return _eggRewardView;
    }

    public CampaignBattleView getCampaignBattleView() {
        return _campaignBattleView;
    }

    public ArenaConfirmView getArenaConfirmView() {
        return _arenaConfirmView;
    }

    public ArenaResultView getaArenaResultView() {
        if (_arenaresultView == null) {
            _arenaresultView = new ArenaResultView(_context, this);
        }
        return _arenaresultView;
    }

    public FriendArenaConfirmView getFriendArenaConfirmView() {
        return _frieArenaConfirmView;
    }

    public TaskDescriptionView getTaskDescriptionView() {
        return _taskView;
    }

    public CampaignView getCampaignView() {
        return _campaignView;
    }

    public ExpandView getExpandView() {
        return _expandView;
    }

    public CampaignBattlerAnimationView getCampaignBattleAnimationView() {
        return _campaignBattleAnimationView;
    }

    public MoshiMarketView getMoshiMarketView() {
        return _moshimarketView;
    }

    public CampaignBattleResultView getCampaignBattleResultView() {
        return _campaignBattleResultView;
    }

    /**
     * Passes the dialog to the view stack's sprite display.
     */
    public void showSprite(DialogContainer obj) {
        _viewStack.showSprite(obj);
    }

    public ArrowView getArrowView() {
        if (_arrowView == null) {
            _arrowView = new ArrowView(_context, this);
        }
        return _arrowView;
    }

    public CommonConfirmView getCommonConfirmView() {
        if (_commonConfirmView == null) {
            _commonConfirmView = new CommonConfirmView(_context, this);
        }
        return _commonConfirmView;
    }

    public EquipmentStoreView getEquipmentStoreView() {
        if (_equipmentStoreView == null) {
            _equipmentStoreView = new EquipmentStoreView(_context, this);
        }
        return _equipmentStoreView;
    }

    public TalkView getTalkView() {
        return _talkView;
    }

    public DinosaurUnlockView getDinosaourUnlockView() {
        return _dinosaurUnlockView;
    }

    /**
     * Null-safe visibility test. A view that has never been created counts as not visible, which
     * lets resume and pause check cached views without null checks.
     */
    public static boolean isVisible(DialogContainer dialog) {
        boolean visible = false;
        if (dialog != null) {
            visible = dialog.isDialogVisible();
        }
        return visible;
    }

    public boolean isInBattle() {
        return _isInBattle;
    }

    public void setIsInBattle(boolean b) {
        _isInBattle = b;
    }

    /**
     * Re-initialises the gray component on demand; update does the same on every tick once init
     * has run.
     */
    public void initGrayComponent() {
        _grayCom.init();
    }

    public GuideView getGuideView() {
        return _guideView;
    }

    /**
     * Starts the guide's first sequence. The guide is drawn and updated only while
     * setNeedGuide(true) is in effect.
     */
    public void startGuide() {
        _guideView.initGuide();
    }

    /**
     * Menu visibility changes also force the component reload on the next draw, through
     * isNeedClear.
     */
    public void showMenu() {
        drawMenu = true;
        isNeedClear = true;
    }

    public void hideMenu() {
        drawMenu = false;
        isNeedClear = true;
    }

    /**
     * True once 1000 ms or more have passed since update last reset _oldTime. Because update
     * resets it as soon as that threshold is reached, a true result is seen only by calls made
     * before the next update.
     */
    public static boolean isPastOneSecond() {
        long newTime = System.currentTimeMillis();
        return newTime - _oldTime >= 1000;
    }

    public FriendsMapView getFriednMapView() {
        return _friendMapView;
    }

    public ComponentManager getComponentManager() {
        return _compMgr;
    }

    public ArenaSelectView getArenaSelectView() {
        return _arenaselectView;
    }

    /**
     * Recomputes the cover screen's layout through the loading view's initSize.
     */
    public void iniCoverLayout() {
        _loadingView.initSize();
    }

    /**
     * Exposes the live view stack, so callers can push, clear or query it outside pushStack's
     * scale and position setup.
     */
    public ViewStack getStatck() {
        return _viewStack;
    }
}
