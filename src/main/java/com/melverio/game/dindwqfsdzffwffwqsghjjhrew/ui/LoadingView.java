/*
 * Runs the title and loading screen shown before a game session: a full-screen cover, play, more
 * and rate buttons, sound and music toggles, and a spinning indicator with a random tip.
 * setInited(false) puts the screen back into its loading state. setInited(true) ends it, and the
 * next update() hides the loading visuals. Each update() then either slides the play button in
 * (the more button follows once play finishes) or, when isCreate is false, calls startGame
 * directly. Touches go through a UITouchChecker to buttonClick, and only while the game has not
 * started.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.util.RateUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.CrystalDiscountManager;
import com.melverio.game.app.ui.sprites.LinearAndAlphaSprite;
import com.melverio.game.app.ui.sprites.LoadingRotateSprites;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.TabButton;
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
import com.melverio.game.util.FlurryHelper;
import com.melverio.game.widget.TouchChecker;

public class LoadingView extends DialogContainer implements TouchChecker.ClickListener {

	/**
	 * Each button is created with one of these ids, and buttonClick compares getId() against them
	 * to dispatch.
	 */
	private final int PLAY_BUTTON = 0, MORE_BUTTON = 1, SOUND_BUTTON = 2,
			MUSIC_BUTTON = 3, RATE_BUTTON = 4;

	private Frame _cover;
	private Button _play, _more, _rate;
	private TabButton _sound, _music;
	private Frame _new, _newBg;
	private UITouchChecker _checker;
	private Frame _loadingCycle;

	private PlainText _loadingText;

	/**
	 * Tip string resources; setInited(false) picks one uniformly at random when it shows the
	 * loading text.
	 */
	private int[] des = { R.string.loading_des_1, R.string.loading_des_2,
			R.string.loading_des_3, R.string.loading_des_4,
			R.string.loading_des_5, R.string.loading_des_6,
			R.string.loading_des_7, R.string.loading_des_8,
			R.string.loading_des_9, R.string.loading_des_10,
			R.string.loading_des_11, R.string.loading_des_12,
			R.string.loading_des_13, R.string.loading_des_14,
			R.string.loading_des_15 };

	private LinearAndAlphaSprite _playSprite, _moreSprite;
	private LoadingRotateSprites _loadingSprites;
	/**
	 * Set to true at the end of the constructor, so the first update() after construction already
	 * ends the loading state.
	 */
	private boolean _inited = false;

	/**
	 * Direction of the "new" badge alpha pulse: +1 while fading in, -1 while fading out.
	 */
	private int flag = 1;
	/**
	 * Time of the last pulse step; setInited(false) also resets it when a tip is shown.
	 */
	private long oldTime = 0;

	public LoadingView(AbstractContext context, UIController uiController) {
		super(context.getWidth(), context.getHeight());

		LayoutUtil.layout(this, 0f, 0f, context, 0f, 0f);

		_context = context;
		_uiController = uiController;

		_cover = new Frame(_context.getGLTexture(1900550));
		_context.fitScreen(_cover);

		_new = new Frame(_context.getGLTexture(1900556));
		_newBg = new Frame(_context.getGLTexture(1900555));
		
		_play = Button.createButton(
				_context.getGLTexture(1900546),
				_context.getGLTexture(1900547),
				PLAY_BUTTON);
		_more = Button.createButton(
				_context.getGLTexture(1900544),
				_context.getGLTexture(1900545),
				MORE_BUTTON);
		
		_rate = Button.createButton(
				_context.getGLTexture(1900548),
				_context.getGLTexture(1900549),
				RATE_BUTTON);
		_rate.setTouchPadding(10);
		
		_sound = new TabButton(
				_context.getGLTexture(1900553),
				_context.getGLTexture(1900554),
				SOUND_BUTTON);
		_sound.setTouchPadding(10f);
		// The toggles stay hidden until update() starts the play slide-in.
		_sound._visiable=false;

		_music = new TabButton(
				_context.getGLTexture(1900551),
				_context.getGLTexture(1900552),
				MUSIC_BUTTON);
		_music.setTouchPadding(10);
		_music._visiable=false;

		// Only these five buttons receive touches, and clicks are reported back to this view.
		_checker = new UITouchChecker(new AbstractButton[] { _play, _more,
				_sound, _music, _rate }, this);

		_playSprite = new LinearAndAlphaSprite(_play);
		_playSprite.setSeperatorPoint(0.6f);
		_playSprite.setSpeed(25f);

		_moreSprite = new LinearAndAlphaSprite(_more);
		_moreSprite.setSeperatorPoint(0.6f);
		_moreSprite.setSpeed(25f);

		_loadingText = _context.getTextPool().getPlainText(
				new FontStyle("arial", 21, false, 0xffffffff));
		_loadingText._visiable = false;
		_loadingCycle = new Frame(_context.getGLTexture(196613));
		_loadingCycle.setAline(0.5f, 0.5f);
		_loadingCycle.setScale(1.2f);
		 // The loading indicator is started at once, so it spins during the initial load.
		 _loadingSprites = new LoadingRotateSprites();
		 _loadingSprites.setObj(_loadingCycle);
		 _loadingSprites.setOffset(0f, -360f);
		 _loadingSprites.setStep(80);
		 _loadingSprites.setDeltaTime(50);
		 _loadingSprites.start();

		_inited = true;

		// Removes any existing children so the container is built from an empty state.
		clear();
		addChild(_cover);
		addChildRel(_play, 1.0f, 1.0f, 1.0f, 0.0f);
		addChildRel(_sound, 1.0f, 1.0f, 1.0f, 1.0f,-10,-10);
		addChild(_music);
		LayoutUtil.layout(_music, 1f,0.5f,_sound,0,0.5f, -20,0);
		addChild(_more);
		addChild(_rate);
		addChild(_newBg);
		addChild(_new);
		addChild(_loadingCycle);
		addChild(_loadingText);

		// Order matters: _more is anchored to _play, _newBg to _more, and _new to _newBg, so each
		// parent must be placed before its dependents.
		LayoutUtil.layout(_play, 1.0f, 1.0f, _cover, 1.0f, 0.0f);
		LayoutUtil.layout(_rate, 0f,1f,_cover,0f,0f);
		layoutDes();
		LayoutUtil.layout(_more, 1f, 1f, _play, 0f, 1.0f, 10f, 0.0f);
		LayoutUtil.layout(_newBg, 0f, 1f, _more, 0.5f, 1f);
		LayoutUtil.layout(_new, 0.5f, 0.5f, _newBg, 0.5f, 0.5f);

	}

	public void unloadComponent() {
		_context.unloadComponent(3);
		_context.unloadComponent(29);
	}

	private void layoutDes() {
		// The indicator is shifted left by half the text width (plus 2), so the indicator and text
		// together sit centred on the cover; for a 200 px tip the offset is -98, and the text then
		// sits 4 px right of the indicator.
		LayoutUtil.layout(_loadingCycle, 0.5f, 0.0f, _cover, 0.5f, 0.0f,
				-_loadingText.getWidth() * 0.5f + 2, 10.0f);
		LayoutUtil.layout(_loadingText, 0.0f, 0.5f, _loadingCycle, 1.0f, 0.5f,
				4.0f, 0.0f);
	}

	/**
	 * Coordinates are converted to local space before hit testing; once the game has started,
	 * touches are left for other handlers by returning false.
	 */
	public boolean onTouch(float x, float y, MotionEvent event) {

		if (!GlobalSession.getGame().isStarted()) {
			x = toLocalX(x);
			y = toLocalY(y);
			_checker.onTouch(x, y, event);
			return true;
		}

		return false;
	}

	public boolean isInited() {
		return _inited;
	}

	public void onResume() {
		// A toggle is selected when its setting is disabled, hence the negation.
		_sound.setSelect(!SettingPreferences.isSoundEnabled());
		_music.setSelect(!SettingPreferences.isMusicEnabled());
		_context.fitScreen(_cover);
	}

	/**
	 * The size refresh and cover reset run on every call, but the state change only happens when
	 * the value differs, so repeated calls with the same value just refresh the layout and the
	 * badge.
	 */
	public void setInited(boolean inited) {
		initSize();
		_cover._x = 0;
		_cover._y = 0;
		if (_inited != inited) {
			_inited = inited;
			_play.setDisable(!_inited);
			_more.setDisable(!_inited);
			_rate.setDisable(!_inited);
			if (!inited) {
				// Offsetting each sprite by its button's height, and clearing its started flag,
				// lets the next update() replay the slide-in.
				_playSprite.setOffset(0, _play.getRectHeight());
				_playSprite.resetStarted();
				_playSprite.stop();

				_moreSprite.setOffset(0, _more.getRectHeight());
				_moreSprite.resetStarted();
				_moreSprite.stop();

				_sound._visiable = false;
				_sound.setSelect(!SettingPreferences.isSoundEnabled());
				_music.setSelect(!SettingPreferences.isMusicEnabled());
				_music._visiable = false;

				_loadingSprites.start();

				int index = GlobalSession.getRandom().nextInt(des.length);
				// A new tip and relayout happen only if no tip is currently shown, so overlapping
				// loading cycles keep the first tip.
				if (!_loadingText._visiable) {
					_loadingText.setText(GlobalSession.getApplicationContext()
							.getString(des[index]));
					LayoutUtil.layout(_play, 1.0f, 1.0f, _cover, 1.0f, 0.0f);
					LayoutUtil.layout(_more, 1f, 1f, _play, 0f, 1.0f, 10f,
							0.0f);
					LayoutUtil.layout(_newBg, 0f, 1f, _more, 0.5f, 1f);
					LayoutUtil
							.layout(_new, 0.5f, 0.5f, _newBg, 0.5f, 0.5f);
					layoutDes();
					_loadingCycle._visiable = true;

					_loadingText._visiable = true;
					_context.getTextPool().resign();
					
					oldTime = System.currentTimeMillis();
				}
			}
		}
		
		// The badge and its background are visible only while the more entry is highlighted.
		_newBg._visiable = MoreHelper
				.isMoreHighlighted(GlobalSession.getApplicationContext());
		_new._visiable = MoreHelper
				.isMoreHighlighted(GlobalSession.getApplicationContext());
		
	}

	public void initSize() {
		_width = _context.getWidth();
		_height = _context.getHeight();

		_context.fitScreen(_cover);
		LayoutUtil.layout(this, 0f, 0f, _context, 0f, 0f);
	}

	/**
	 * Shows confirm view 19 once per detected clock change. It is skipped during the guide or when
	 * the UI stack priority is 1, and the flag is reset only when the view is actually shown.
	 */
	public void isTimeHacked() {
		if (!_uiController.isNeedGuide()) {
			if (ClientDataManager.getInstance().getLocalTime()
					.isTimeRecentlyHacked()) {
				if (_uiController.getUIStackPriority() != 1) {
					_uiController.showConfirmView(19);
					ClientDataManager.getInstance().getLocalTime()
							.resetTimeRecentlyHacked();
				}
			}
		}
	}

	public void buttonClick(AbstractButton button) {
		int id = button.getId();

		// On the first ever play, the install is reported and recorded, so later plays skip it.
		if (id == PLAY_BUTTON) { // play button
			startGame();
			if (!SettingPreferences.isInstalled()) {
				// first play the game
				FlurryHelper.onInstalled();
				SettingPreferences.setInstalled();
			}

		} else if (id == SOUND_BUTTON) {
			// Flips the stored preference first, then syncs the toggle from it so the UI always
			// reflects the saved value.
			SettingPreferences
					.enableSound(!SettingPreferences.isSoundEnabled());
			_sound.setSelect(!SettingPreferences.isSoundEnabled());

			GameActivity.playSound(Sounds.Btn_Click);

		} else if (id == MUSIC_BUTTON) {
			SettingPreferences
					.enableMusic(!SettingPreferences.isMusicEnabled());
			_music.setSelect(!SettingPreferences.isMusicEnabled());

			GameActivity.playSound(Sounds.Btn_Click);
		} else if (id == MORE_BUTTON) { // more button

			// Clears the highlight before posting handler message 5, so the badge stops pulsing on
			// the next update.
			if (MoreHelper.isMoreHighlighted(GlobalSession
					.getApplicationContext()))
				MoreHelper.resetMoreHighlight(GlobalSession
						.getApplicationContext());

			GlobalSession.getHandler().sendMessage(
					GlobalSession.getHandler().obtainMessage(5));

		} else if (id == RATE_BUTTON) { // rate
			RateUtil.Rate(GlobalSession.getActivity());
		}

	}

	/**
	 * Checks the clock first, then marks the game started, which makes onTouch stop consuming
	 * touches. It then logs in the user data and posts message 11, and message 22 only outside the
	 * guide.
	 */
	private void startGame() {
		isTimeHacked();
		GlobalSession.getGame().setStarted(true);
		ClientDataManager.getInstance().getUserData().onLogin();
		GlobalSession.getHandler().sendEmptyMessage(11);
		if (!_uiController.isNeedGuide()) {
			GlobalSession.getHandler().sendEmptyMessage(22);
		}
		// apply discount rate
		CrystalDiscountManager.getInstance().updateDiscountRate();
		
		// After the first start, update() calls startGame directly instead of sliding the buttons
		// in again.
		isCreate = false;

		// Failures while showing promotional views are printed, not thrown, so starting the game
		// is never aborted by them.
		try {
			dealActivity();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * The discount picture takes priority; the activity picture is considered only when no
	 * discount picture is needed. Both require a valid picture, and neither is shown during the
	 * guide or when the UI stack priority is 1.
	 */
	private void dealActivity() {
		if (_uiController.getUIStackPriority() != 1
				&& !_uiController.isNeedGuide()) {
			CrystalDiscountManager manager = CrystalDiscountManager
					.getInstance();

			if (manager.needShowDiscountPic()) {
				if (manager.isActivityPictureValid()) {
					_uiController
							.showView(71, Integer.valueOf(0));
					SettingPreferences.setActShowTime();
				}
			} else {
				if (manager.needShowActivityPic()) {
					if (manager.isActivityPictureValid()) {

						try {
							int myVersionCode = GlobalSession
									.getApplicationContext()
									.getPackageManager()
									.getPackageInfo(
											GlobalSession
													.getApplicationContext()
													.getPackageName(), 0).versionCode;
							// The activity view (argument 1) is shown only when the installed
							// versionCode is older; for example, installed 12 against 15 shows it,
							// while 15 against 15 does not. The version is recorded in both cases.
							if (myVersionCode < manager.getVersionCode()) {
								_uiController.showView(
										71,
										Integer.valueOf(1));
							}
							SettingPreferences.setActShowVersion(manager
									.getVersionCode());
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}

					}
				}
			}
		}
	}

	private boolean isCreate = true;

	/**
	 * Called every frame to advance the animations and to end the loading state once _inited is
	 * set.
	 */
	public void update() {
		if (_loadingSprites.isStart())
			_loadingSprites.update();
		if (_playSprite.isStart()) {
			_playSprite.update();
			// When the play sprite finishes during this update, the more sprite starts, chaining
			// the two slide-ins.
			if (_playSprite.isStart() != true) {
				_moreSprite.start();
			}
		}

		if (_moreSprite.isStart()) {
			_moreSprite.update();
			// The badge is re-anchored each frame while _more moves, so it follows the button.
			LayoutUtil.layout(_newBg, 0f, 1f, _more, 0.5f, 1f);
			LayoutUtil.layout(_new, 0.5f, 0.5f, _newBg, 0.5f, 0.5f);
		}

		if (_inited && _playSprite.isStarted() != true) {
			_loadingCycle._visiable = false;
			_loadingText._visiable = false;
			_loadingSprites.stop();
			if (isCreate) {
				_playSprite.start();
				_sound._visiable = true;
				_music._visiable = _sound._visiable;
				_sound.setSelect(!SettingPreferences.isSoundEnabled());
				_music.setSelect(!SettingPreferences.isMusicEnabled());

				GameActivity.playSound(Sounds.Stone_Push);
			} else {
				startGame();
			}
		}
		
		if (MoreHelper
				.isMoreHighlighted(GlobalSession.getApplicationContext())) {

			// Steps the badge alpha by 0.1 at most once every 50 ms, reversing at the bounds: from
			// 0 it rises 0.1, 0.2, and so on until it reaches 1, then falls back.
			if (System.currentTimeMillis() - oldTime > 50) {
				oldTime = System.currentTimeMillis();
				if (_newBg._alpha<=0)
					flag = 1;
				else if (_newBg._alpha>=1)
					flag = -1;
				_newBg._alpha += 0.1f*flag;
			}
		}
		// Keeps the rate button level with the play button while play slides.
		_rate._y = _play._y;

	}

	/**
	 * Lets callers choose whether the next end of loading shows the buttons (true) or starts the
	 * game directly (false).
	 */
	public void setCreate(boolean isCreate) {
		this.isCreate = isCreate;
	}

}
