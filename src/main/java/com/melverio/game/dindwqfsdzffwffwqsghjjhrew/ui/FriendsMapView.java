/*
 * Shows a full-screen map of twelve village slots for visiting Facebook friends, and the map can
 * be dragged sideways. Slot 0 returns home, slot 1 invites, slot 2 visits a random player, and
 * slots 3 to 11 show one nine-friend page of the list held by SocialManager. setData resets the
 * view and calls searchingFriends, which either asks SocialManager to filter friends or shows a
 * settings button when offline or logged out. Requests run asynchronously: handlers set a pending
 * flag plus loading, and update polls SocialManager each frame, clears the flag, then fills slots
 * or reports a network error. Paging writes the wanted page to temp, and setFriends copies it into
 * TabIndex only after the page loads.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.Friend;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.app.ui.sprites.LoadingRotateSprites;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.UIUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.FlurryHelper;
import com.melverio.game.widget.TouchChecker;

import java.util.ArrayList;

public class FriendsMapView extends DialogContainer implements TouchChecker.ClickListener {
	private final float MAP_WIDTH = 1532;
	private final float MAP_HEIGHT = 480;
	/**
	 * The pager and go buttons use negative ids so they never clash with friend buttons, whose ids
	 * are their slot indices 0 to 11. AlwaysVisiIndex is the last fixed slot, so dataoffset puts
	 * the first friend in slot 3.
	 */
	private final int NEXT_BUTTON = -2, PREV_BUTTON = -3, MyIndex = 0, InviteIndex = 1, RandomIndex = 2, AlwaysVisiIndex = 2;
	private static final int GO_BUTTON = -4;
	/**
	 * Holds x, y pairs on the map background, one pair per slot. Its length fixes the slot count
	 * at 12: three fixed slots and nine per friend page.
	 */
	private float[] pos = { 65, 274, 125, 95, 274, 206, 420, 297, 398, 79, 548, 198, 808, 308, 878, 134, 1058, 252, 1106, 78, 1268, 304, 1324, 112 };
	/**
	 * TabIndex is the page shown, TabCount is the page total from SocialManager, and OneTabCount
	 * is the number of friend slots per page.
	 */
	private int TabIndex = 0, TabCount = 0, OneTabCount = 9;
	private boolean friendsLoaded = false;
	boolean loading = false;
	/**
	 * A value of -1 means no drag is in progress, so a move with no prior press adds no offset.
	 */
	private float lastX = -1;
	private FriendView[] _friends;

	private ColorFrame _blackBg;
	private Texture _head;
	private DrawableContainer _bg;
	private Frame bgFrame;
	private PartialFrame bgEdgeFrame;

	private Frame _leaf_left, _leaf_right;
	private NinePatch _count;
	private Button _next, _prev, _go;
	private UITouchChecker _checker;

	private Frame _friendMask, _facebook_icon;
	private PlainText _goText, _countText;
	private Frame _loadingCycle;
	private LoadingRotateSprites _loadingSprites;
	private PlainText _loadingText, _tip;

	private Button[] _friendBs;
	private UITouchChecker _friendsChecker;

	/**
	 * These pending-request flags are polled by update: isDownloadInfo for the first friend
	 * filter, isLoadFriends for a page load, and isDownloadMap for a friend or random map
	 * download.
	 */
	private boolean isDownloadMap = false, isLoadFriends = false, isDownloadInfo = false;

	/**
	 * Holds the page requested by the pager or reset to 0; setFriends copies it into TabIndex.
	 */
	private int temp = 0;
	private ArrayList<Friend> _friendsLists = new ArrayList<Friend>();
	private final int dataoffset = AlwaysVisiIndex + 1;// 3

	private String _friendId;
	/**
	 * Set by backHome; while it is true, each update closes the view.
	 */
	private boolean inited = false;

	public FriendsMapView(AbstractContext context, UIController uiController) {
		super(context, uiController);
		_blackBg = new ColorFrame(_context.getWidth(), _context.getHeight(), 0x78000000);
		_head = _context.getGLTexture(1703947);
		// 背景树及图片
		_bg = new DrawableContainer(MAP_WIDTH, MAP_HEIGHT);
		bgFrame = new Frame(_context.getGLTexture(1703941));
		bgEdgeFrame = new PartialFrame(_context.getGLTexture(1703942));
		// Crops the two leftmost pixel columns of the edge texture.
		bgEdgeFrame.setRect(2, 0, bgEdgeFrame.getWidth() - 2, bgEdgeFrame.getHeight());

		_leaf_left = new Frame(_context.getGLTexture(2293793));
		_leaf_right = new Frame(_context.getGLTexture(2293793));

		Texture count = _context.getGLTexture(2752514);

		_count = NinePatch.create9P(count);
		_count.setStretch(1, 1);

		_count.setSize(count._width + 20, count._height);
		_next = Button.createButton(_context.getGLTexture(1703951), _context.getGLTexture(1703952), NEXT_BUTTON);
		_next.setTouchPadding(20);
		_prev = Button.createButton(_context.getGLTexture(1703936), _context.getGLTexture(1703937), PREV_BUTTON);
		_prev.setTouchPadding(20);

		_go = getGOButton(GO_BUTTON);

		// The pager and settings buttons are tested in view coordinates before the friend slots;
		// see onTouch.
		_checker = new UITouchChecker(new AbstractButton[] { _next, _prev, _go }, this);

		//底下的Tip信息
		_facebook_icon = new Frame(getGLTexture(1703940));
		_goText = _context.getTextPool().getPlainText(new FontStyle("arial", 20, true, 0xFFFFFFFF));
		_goText.setText(GlobalSession.getApplicationContext().getString(R.string.setting));
		_goText.setAline(0.5f, 0.5f);

		_countText = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 20, 0xFFFFFFFF));
		_countText.setAline(0.5f, 0.5f);

		_loadingCycle = new Frame(_context.getGLTexture(196613));
		_loadingCycle.setAline(0.5f, 0.5f);
		_loadingCycle.setScale(1.2f);
		_loadingCycle._visiable = false;

		_loadingSprites = new LoadingRotateSprites();
		_loadingSprites.setObj(_loadingCycle);
		_loadingSprites.setOffset(0, -360);
		_loadingSprites.setStep(80);
		_loadingSprites.setDeltaTime(50);
		_loadingText = _context.getTextPool().getPlainText(new FontStyle("arial", 21, false, 0xFFFFFFFF));
		_loadingText._visiable = false;

		_tip = _context.getTextPool().getPlainText(new FontStyle("arial", 21, true, 0xFFFFFFFF));
		_friendMask = new Frame(_context.getGLTexture(1703949));
		// Creates one FriendView and one button per position pair, and each button's id is its
		// slot index.
		_friends = new FriendView[pos.length / 2];
		_friendBs = new Button[pos.length / 2];
		for (int i = 0; i < _friends.length; i++) {
			_friends[i] = new FriendView();
			if (i == 0) {
				// Only the home slot gets a different foreground frame.
				_friends[0].avatarFg.resetTexture(_context.getGLTexture(1703948));
			}
			// The pressed state is built by combinTwo from the slot view and the shared mask
			// frame.
			_friendBs[i] = new Button(_friends[i], combinTwo(_friends[i], _friendMask), i);
		}

		_friendsChecker = new UITouchChecker(_friendBs, this);
		_isFullScreen = true;
		_isNeedAnimation = false;
		addChildItems();
	}

	/**
	 * Builds a button 127 pixels wide from two nine-patch textures, one for the normal state and
	 * one for the pressed state, keeping each texture's height.
	 */
	public Button getGOButton(int id) {
		NinePatch normalBg = NinePatch.create9P(_context.getGLTexture(2752514), 0);
		NinePatch pressedBg = NinePatch.create9P(_context.getGLTexture(2752516), 0);
		normalBg.setStretch(2, 2);
		pressedBg.setStretch(2, 2);

		normalBg.setSize(127, normalBg.getHeight());
		pressedBg.setSize(127, pressedBg.getHeight());
		return new Button(normalBg, pressedBg, id);
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(26);
		_context.unloadComponent(42);
		_context.unloadComponent(3);
		_context.unloadComponent(44);
	}

	private void addChildItems() {
		_bg.addChild(bgFrame);
		_bg.addChildRel(bgEdgeFrame, 1, 0, 1, 0);

		for (int i = 0; i < _friends.length; i++) {
			// Friend slots are added to the map container, not the view, so they move with it when
			// it is dragged; each y is shifted by 5.
			_bg.addChild(_friendBs[i], pos[i * 2], pos[i * 2 + 1] + 5);
		}
		addChild(_bg);
		addChild(_next);
		addChild(_prev);
		addChildRel(_count, 1, 0, 1, 0, -50, 15);

		addChild(_countText);
		addChild(_blackBg);
		addChild(_leaf_left);
		addChild(_leaf_right);
		LayoutUtil.layout(_leaf_left, 0.5f, 1, _blackBg, 0, 1);
		LayoutUtil.layout(_leaf_right, 0.9f, 1, _blackBg, 1, 1);
		addChild(_loadingText);
		addChildRel(_loadingCycle, 0.5f, 0.5f, 0.5f, 0.5f);

		addChild(_tip, 10, 10);

		addChild(_go, 7, 7);
		addChild(_facebook_icon);
		LayoutUtil.layout(_facebook_icon, 0, 0.5f, _go, 0, 0.5f, 15, 0);
		addChild(_goText);
		LayoutUtil.layout(_goText, 1, 0.5f, _go, 1, 0.5f, -15, 0);

		// Positions the loading cycle according to whether the loading text is currently visible.
		layoutCycle();

		LayoutUtil.layout(_countText, 0.5f, 0.5f, _count, 0.5f, 0.5f);
		LayoutUtil.layout(_next, 0, 0.5f, _count, 1, 0.5f, 5, 0);
		LayoutUtil.layout(_prev, 1, 0.5f, _count, 0, 0.5f, -5, 0);
	}

	/**
	 * When the loading text shows, the cycle is offset by minus half the text width plus 2, and by
	 * 10 on y, so the icon and the text laid out to its right sit around the overlay centre. A
	 * 200-pixel text gives an offset of -98. Otherwise the cycle is centred on its own.
	 */
	private void layoutCycle() {
		if (_loadingText._visiable) {
			float beginPoint = -_loadingText.getWidth() * 0.5f;
			LayoutUtil.layout(_loadingCycle, 0.5f, 0.5f, _blackBg, 0.5f, 0.5f, (beginPoint + 2), 10);
		} else {
			LayoutUtil.layout(_loadingCycle, 0.5f, 0.5f, _blackBg, 0.5f, 0.5f);
		}
		LayoutUtil.layout(_loadingText, 0, 0.5f, _loadingCycle, 1, 0.5f, 4, 0);
	}

	/** 进来时候初始化数据 */
	public void setData() {
		// Clears every pending flag and loading, so update does not act on a request left over
		// from an earlier visit.
		_loadingCycle._visiable = false;
		_loadingText._visiable = false;
		isDownloadMap = false;
		isLoadFriends = false;
		isDownloadInfo = false;
		loading = false;
		hideTab();
		_blackBg.setColor(0x00000000);
		initLogout();
		ClientDataManager instance = ClientDataManager.getInstance();
		_friends[MyIndex].setMyInfo();
		// For an invite slot, setInfo replaces the name and level labels with the invite text and
		// placeholder.
		_friends[InviteIndex].setInfo(false, true, instance.getUserAccount().getUserName(), instance.getUserData().getLevel(), instance.getUserAccount().getPhotoId(), false);
		_friends[RandomIndex].setRandom();

		inited = false;
		isDownloadMap=false;
		// A loaded friend list is kept only while the menu is in friend-home mode, which lets
		// searchingFriends redraw it without filtering again.
		if (!_uiController.getMenu().isFriendHome()) {
			friendsLoaded = false;
		}

		searchingFriends();
	}

	/** 进来的时候想搜索好友列表 */
	public void searchingFriends() {
		// This needs both a connection and a restored Facebook session; otherwise only the three
		// fixed slots and the settings button remain.
		if (GlobalSession.getActivity().isConnectInternet()
				&& FacebookUtil.restoreFacebookSession(GlobalSession.getApplicationContext())) {// 当前为登录状态
			// 好友列表还没取到
			if (!friendsLoaded && !_uiController.getMenu().isFriendHome()) {// 没连接过facebook
				setTips(false);
				// If the Facebook friend ids are not available yet, handler message 44 is sent
				// instead and no loading flag is set.
				if (FacebookUtil.getFriendIds() != null) {// facebook好友列表已经取到
					loading = true;
					downloadFriends();// 过滤下载服务器上的好友列表
				} else {// facebook好友列表还没取到
					GlobalSession.getHandler().sendEmptyMessage(44);
				}
			} else if (friendsLoaded && _uiController.getMenu().isFriendHome()) {// 连接过facebook,并且好友列表正确。设置好友列表数据
				setFriends();
			}

		} else {
			isDownloadInfo = false;
			initLogout();
			setTips(true);
		}
	}

	/**
	 * 未连接时显示facebook设置按钮，否则显示加载好友提示
	 */
	public void setTips(boolean isUnConnected) {

		if (isUnConnected) {
			_tip._visiable = false;
			_go._visiable = true;
			_facebook_icon._visiable = true;
			_goText._visiable = true;
		} else {
			_tip._visiable = true;
			_tip.setText(GlobalSession.getApplicationContext().getString(R.string.loading_friends_info));
			_facebook_icon._visiable = false;
			_go._visiable = false;
			_goText._visiable = false;
		}
	}

	/** 初始化3个人物 */
	private void initLogout() {
		// Hides every slot, then shows only the three fixed ones, so no friend slot from an
		// earlier page stays visible.
		for (int i = 0; i < _friends.length; i++) {
			_friendBs[i]._visiable = false;
		}

		_friendBs[MyIndex]._visiable = true;
		_friendBs[InviteIndex]._visiable = true;
		_friendBs[RandomIndex]._visiable = true;
	}

	@Override
	public void update() {
		if (_loadingSprites.isStart())
			_loadingSprites.update();

		// inited is not cleared here, so the view keeps closing on every update until setData
		// resets it.
		if (inited) {
			hideProgress();
			_uiController.getMenu().changeVisitFriendMode(false);
			hideView();
		}

		SocialManager socialManager = SocialManager.getInstance();
		// The pending flags are read only while loading is set, and an error code of 0 from
		// SocialManager means the finished request succeeded.
		if (loading) {
			if (!socialManager.isLoadingFriends()) {// 下载好友列表
				if (isDownloadInfo) {
					_tip._visiable = false;
					isDownloadInfo = false;
					if (SocialManager.getInstance().getErrorCode() == 0) {
						// The first successful filter resets paging to page 0 and fills the slots.
						setAfterDownloadFriendsLists();
					} else {
						showSocialMError();
					}
				} else if (isLoadFriends) {// 下载好友列表
					hideProgress();
					isLoadFriends = false;
					if (SocialManager.getInstance().getErrorCode() == 0) {
						updateFriendsData();
						setFriends();
					} else {
						showSocialMError();
					}
				}
			}
			if (!socialManager.isLoadingMapOrArmy()) {// 下载地图战斗报告或者军队。成功开始显示好友地图,失败网络错误提示

				if (isDownloadMap) {
					isDownloadMap = false;
					hideProgress();
					if (SocialManager.getInstance().getErrorCode() == 0) {
						hideView();
						FlurryHelper.logFriendVisitEvent();
					} else {
						this.showSocialMError();
					}
				}

			}
			// hideProgress in the branches above clears loading. This sets it again while any
			// other request is still pending, so a later frame still handles that request's
			// completion.
			if (isDownloadMap || isLoadFriends || isDownloadInfo) {
				loading = true;
			}
		}

		// Refreshes the challenge badge on each visible friend slot every frame. The slot is i - 9
		// * TabIndex and the list entry is i - 3. On page 1, i starts at 12, so slot 3 shows entry
		// 9 and slot 11 shows entry 17.
		for (int i = OneTabCount * TabIndex + dataoffset; 
				(i - OneTabCount * TabIndex) < _friendBs.length && _friendsLists != null; i++) {
			if (i - dataoffset < _friendsLists.size() && _friendBs[i - OneTabCount * TabIndex]._visiable) {
				Friend item = _friendsLists.get(i - dataoffset);
				if (SocialManager.getInstance().allowedBattle(item.facebookId)) {
					_friends[i - OneTabCount * TabIndex].setCanBeChallenge(true);
				} else {
					_friends[i - OneTabCount * TabIndex].setCanBeChallenge(false);
				}
			}
		}
	}

	/**
	 * Replaces the local copy with SocialManager's current friend list, and every slot lookup
	 * indexes into this copy.
	 */
	private void updateFriendsData() {
		_friendsLists.clear();
		_friendsLists.addAll(SocialManager.getInstance().getFriendList());
	}

	private void showSocialMError() {
		showFacebookError(GlobalSession.getApplicationContext().getString(R.string.network_error));
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Touches are ignored while the loading cycle shows. The pager and settings buttons get
		// first chance in view coordinates; only if none takes the touch do the friend slots get
		// map-local coordinates and a drag pans the map. Every touch is reported as handled.
		x = toLocalX(x);
		y = toLocalY(y);
		float tx = _bg.toLocalX(x), ty = _bg.toLocalY(y);
		if (!_loadingCycle._visiable && !_checker.onTouch(x, y, event)) {

			_friendsChecker.onTouch(tx, ty, event);
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = x;
					break;
				case MotionEvent.ACTION_MOVE:
					float ox = 0;
					if (lastX != -1) {
						ox = x - lastX;
						lastX = x;
					}
					// A move is applied only if the map's x stays between the screen width minus
					// the map width and 0. On an 800-wide screen that range is -732 to 0, and a
					// move that would pass either end is dropped whole rather than clamped.
					if (_bg._x + ox >= _context.getWidth() - _bg.getWidth() && _bg._x + ox <= 0) {
						_bg._x += ox;
					}
					break;
				case MotionEvent.ACTION_UP:
					lastX = -1;
					break;
			}
		}

		return true;
	}

	/**
	 * 隐藏进度条显示
	 */
	public void hideProgress() {
		// Clearing loading stops update from polling SocialManager until a caller sets it again.
		loading = false;
		_loadingCycle._visiable = false;
		_loadingText._visiable = false;
		this._blackBg.setColor(0x00000000);
		_loadingSprites.stop();
	}

	/**
	 * 显示进度条显示
	 */
	public void showProgress(int strId) {
		_loadingCycle._visiable = true;
		_loadingText.setText(GlobalSession.getApplicationContext().getString(strId));
		_loadingText._visiable = true;
		// Dims the screen with the same overlay colour used at construction, then lays out the
		// cycle again, because its place depends on the new text width.
		this._blackBg.setColor(0x78000000);
		_loadingSprites.start();
		layoutCycle();
	}

	public void loadingFriends() {
		loading = true;
		showProgress(R.string.loading);
	}

	/**
	 * 显示facebookerror
	 */
	public void showFacebookError(String errorText) {
		// A null text does nothing and leaves the tip visible.
		if (errorText != null) {
			_uiController.showConfirmView(24, errorText);
			_tip._visiable = false;
		}

	}

	@Override
	public void buttonClick(AbstractButton button) {
		int id = button.getId();
		switch (id) {
			case NEXT_BUTTON:
				// Wraps past the last page to page 0; with TabCount 3 and TabIndex 2, temp becomes
				// 0. The page becomes TabIndex only when update sees the load finish and calls
				// setFriends.
				temp = TabIndex + 1;
				if (temp >= TabCount) {
					temp = 0;
				}
				SocialManager.getInstance().loadPage(temp);
				loadingFriends();
				showProgress(R.string.loading);
				isLoadFriends = true;
				break;
			case PREV_BUTTON:
				temp = TabIndex - 1;
				// Wraps from page 0 to the last page, TabCount - 1.
				if (temp <= -1) {
					temp = TabCount - 1;
				}
				loadingFriends();
				showProgress(R.string.loading);
				SocialManager.getInstance().loadPage(temp);
				isLoadFriends = true;
				break;
			case MyIndex:
				showProgress(R.string.loading);
				loading = true;
				// backHome sets inited, and the next update then hides the progress and the view.
				backHome();
				break;
			case RandomIndex:
				loading = true;
				showProgress(R.string.loading);
				// A random visit is tracked like a friend map download, so update closes the view
				// once it finishes without error.
				isDownloadMap=true;
				SocialManager.getInstance().accessRamdonFriend();
				break;
			case InviteIndex:
				loading = true;
				// Sets loading with no pending flag, so update polls but handles no result for
				// this click.
				GlobalSession.getHandler().sendEmptyMessage(45);
				break;
			case GO_BUTTON:
				// This button is shown only by setTips when the player is offline or logged out.
				_uiController.showView(2, null);
				hide();
				break;
			default:
				// Any id not matched above is a friend slot index; the same page offset and offset
				// of 3 map it back to a _friendsLists entry, so this assumes friend buttons keep ids
				// equal to their slot index and that the list still holds that entry.
				_friendId = _friendsLists.get(OneTabCount * TabIndex + id - dataoffset).facebookId;
				int versionFlag = _friendsLists.get(OneTabCount * TabIndex + id - dataoffset).versionFlag;
				// A versionFlag of 0 downloads the friend's map; -1 or any other value shows one
				// of two version messages and loads nothing.
				if (versionFlag == 0) {
					loading = true;
					showProgress(R.string.loading);
					isDownloadMap=true;
					SocialManager.getInstance().setFacebookId(_friendId);
					SocialManager.getInstance().downloadSocialMapReport(_friendId);
				} else {
					if (versionFlag == -1) { // 对方版本低
						_uiController.showConfirmView(24, GlobalSession.getApplicationContext().getString(
								R.string.friend_visit_low_version));
					} else {// 自己版本低
						_uiController.showConfirmView(24, GlobalSession.getApplicationContext().getString(
								R.string.you_visit_low_version));
					}

				}

				break;
		}
	}

	/**
	 * 点击回家按钮，调回自己城池
	 */
	public void backHome() {
		// Only turns off the friend map and sets inited; the next update closes the view.
		GlobalSession.getMapController().getMapManager().setFriendMap(false);
		inited = true;
	}

	/**
	 * 隐藏当前界面
	 */
	private void hideView() {
		_status = 3;
	}

	/** 下载好友列表成功之后设置好友数据 */
	public void setAfterDownloadFriendsLists() {
		// Resets temp as well as TabIndex, because setFriends copies temp into TabIndex.
		// friendsLoaded lets a later return in friend-home mode skip the filter.
		updateFriendsData();
		TabIndex = 0;
		temp = 0;
		TabCount = SocialManager.getInstance().getTotoalPages();
		setFriends();
		friendsLoaded = true;
	}

	/** 设置每页请求9个好友数据 */
	private void setFriends() {

		// Fills slots 3 to 11 with the same index mapping as update. Slots past the end of the
		// list are hidden: with four friends on page 0, slots 3 to 6 show and slots 7 to 11 are
		// hidden.
		TabIndex = temp;

		for (int i = OneTabCount * TabIndex + dataoffset; 
				(i - OneTabCount * TabIndex) < _friendBs.length && _friendsLists != null; i++) {
			if (i - dataoffset < _friendsLists.size()) {
				Friend item = _friendsLists.get(i - dataoffset);
				boolean canBattle = SocialManager.getInstance().allowedBattle(item.facebookId);

				_friends[i - OneTabCount * TabIndex].setInfo(false, false, item.fbName, item.level, item.iconId, canBattle);
				_friendBs[i - OneTabCount * TabIndex]._visiable = true;
			} else {
				_friendBs[i - OneTabCount * TabIndex]._visiable = false;
			}
		}
		setTabCount();
	}

	/** 设置下一页还是上一页 */
	private void setTabCount() {
		// With more than one page, the counter shows TabIndex + 1 out of TabCount, for example 2
		// of 5 on page 1. Each arrow appears only where a neighbouring page exists; with one page
		// or none, the whole pager is hidden.
		if (TabCount > 1) {
			_countText._visiable = true;
			_count._visiable = true;
			_prev._visiable = TabIndex > 0;
			_next._visiable = TabIndex + 1 < TabCount;
			_countText.setText(GlobalSession.getApplicationContext().getString(R.string.int_int, TabIndex + 1, TabCount));
		} else {
			hideTab();
		}
	}

	/** 隐藏tab按钮 */
	private void hideTab() {
		_countText._visiable = false;
		_count._visiable = false;
		_prev._visiable = false;
		_next._visiable = false;
	}

	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// The Back key returns home like the home slot but shows no progress, and every key is
			// reported as handled.
			case KeyEvent.KEYCODE_BACK:
				backHome();
				break;
		}
		return true;
	}

	/**
	 * Draws one slot on the map: avatar, foreground frame, house, name and level labels, plus a
	 * challenge badge. setInfo, setMyInfo and setRandom fill it and run layoutHead again.
	 */
	class FriendView extends DrawableContainer {

		// 朋友头像
		Frame avatarFg;
		// 背景
		Frame house;

		Frame avatar;
		Frame star;
		Frame plus, canBattle;

		PlainText name, challenge, level;
		float headW = 0;

		public FriendView() {
			super(_head._width, _head._height);
			avatarFg = new Frame(_head);

			star = new Frame(_context.getGLTexture(1703953));
			star._visiable = false;

			// 背景塔
			house = new Frame(_context.getGLTexture(1703943));
			house.setAline(0.5f, 0);

			// 可征服
			canBattle = new Frame(_context.getGLTexture(1703939));
			avatar = new Frame(_context.getGLTexture(2883589));
			plus = new Frame(_context.getGLTexture(1703950));

			avatar.setAline(0, 0.5f);

			avatar.setScale(0.41f);

			headW = avatar.getWidth() * 0.41f;

			challenge = _context.getTextPool().getPlainText(new FontStyle("arial", 18, 0xFFFFFFFF));
			challenge.setText(GlobalSession.getApplicationContext().getString(R.string.challenge));
			// 玩家名字
			name = _context.getTextPool().getPlainText(new FontStyle("arial", 18, true, 0xFF462601));
			// 等级
			level = _context.getTextPool().getPlainText(new FontStyle("arial", 16, 0xFF462601));

			addChild(house);
			addChild(avatar);
			addChild(avatarFg);
			addChild(plus);
			addChild(star);
			addChild(name);
			addChild(level);
			addChild(canBattle);
			addChild(challenge);

			layoutHead();
		}

		public void setMyInfo() {
			ClientDataManager instance = ClientDataManager.getInstance();
			setInfo(true, false, GlobalSession.getApplicationContext().getString(R.string.myvillage), instance.getUserData().getLevel(), instance.getUserAccount()
					.getPhotoId(), false);
		}

		public void setRandom() {
			Context cc = GlobalSession.getApplicationContext();
			// Shows the star instead of the plus and hides the house and challenge badge; the
			// avatar texture is left as it was.
			plus._visiable = false;
			star._visiable = true;
			level.setText(cc.getString(R.string.null_print));
			name.setText(cc.getString(R.string.random_tribe));
			canBattle._visiable = false;
			challenge._visiable = false;
			house._visiable = false;
			layoutHead();
		}

		private void layoutHead() {
			LayoutUtil.layout(canBattle, 1f, 1f, avatarFg, 1f, 1f, 0, 3);
			LayoutUtil.layout(challenge, 0.5f, 0.5f, canBattle, 0.5f, 0.5f, 0, 2);
			LayoutUtil.layout(avatar, 0f, 0.5f, avatarFg, 0f, 0.5f, 10, 0);

			LayoutUtil.layout(house, 0.5f, 0f, avatarFg, 0.5f, 0f, 0, 56);

			LayoutUtil.layout(plus, 1f, 0f, avatar, 1f, 0f, 0, 0);

			LayoutUtil.layout(star, 0.5f, 0.5f, avatar, 0.5f, 0.5f);

			LayoutUtil.layout(level, 0, 0, avatarFg, 0, 0, 68, 30);

			LayoutUtil.layout(name, 0, 0, avatarFg, 0, 0, 68, 10);

		}

		private void setCanBeChallenge(
				boolean canBattle) {
			// The parameter hides the field of the same name, so the field is reached through
			// this.
			this.canBattle._visiable = canBattle;
			challenge._visiable = canBattle;
		}

		private void setInfo(boolean isMyInfo, boolean isInvite, String name, int level, int photoId, boolean canBattle) {
			// For the invite slot, the given name is ignored and photoId is forced to 0, so the
			// avatar keeps its current texture.
			if (isInvite) {
				Context cc = GlobalSession.getApplicationContext();
				plus._visiable = true;
				house._visiable = false;
				this.level.setText(cc.getString(R.string.null_print));
				this.name.setText(cc.getString(R.string.invite_friend));

				photoId = 0;
			} else {
				house._visiable = true;
				plus._visiable = false;
				this.name.setText(name);
				UIUtil.limitName(this.name, name, 110);
				this.level.setText(GlobalSession.getApplicationContext().getString(R.string.level_for_short, level));
			}
			// Photo ids start at 1 and map to consecutive textures.
			if (photoId > 0) {
				avatar.resetTexture(_context.getGLTexture(2883584 + photoId - 1));
			}
			this.canBattle._visiable = canBattle;
			challenge._visiable = canBattle;

			// Level is clamped to 1..60 only for choosing the house, after the label was set from
			// the raw value. The house texture steps every 15 levels, giving four tiers: level 37
			// gives (37 - 1) / 15 = 2, the third texture.
			if (level > 60) {
				level = 60;
			}
			if (level < 1) {
				level = 1;
			}
			house.resetTexture(_context.getGLTexture(1703943 + (level - 1) / 15));

			layoutHead();
		}

	}

	public void downloadFriends() {
		// Marks the filter pending before starting it; update handles the result only while
		// loading is set, as searchingFriends ensures.
		isDownloadInfo = true;
		SocialManager.getInstance().filtrateFriends();
	}
}
