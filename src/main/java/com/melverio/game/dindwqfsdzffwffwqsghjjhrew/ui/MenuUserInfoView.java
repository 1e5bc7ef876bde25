/*
 * Shows the player's avatar, name, level, experience bar and population-to-limit count in a menu
 * panel, and can also show a friend's profile. The constructor builds every widget and places it
 * once through layout(). Both setData overloads copy values into the cached fields and then call
 * refreshData(), which pushes those fields into the widgets; the no-argument version uses the
 * player's own data and shows population, and the report version hides it. update() compares the
 * cached fields against live ClientDataManager data and rewrites only the widgets whose values
 * changed, skipping everything while a friend's home is open.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.UserLevelConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserAccount;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocailMapReport;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.UIUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.widget.ProgressBar;

public class MenuUserInfoView extends DialogContainer {
	private UITouchChecker _checker;
	SocailMapReport report;
	/**
	 * Each baseline is an (x, y) offset for addChild/addChildRel; the photo and its icon frame
	 * share ICON_BASELINE so they sit at the same spot.
	 */
	private final float[] ICON_BASELINE = { 19, -8 };
	private final float[] NAME_BASELINE = { 77, 55 };
	private final float[] LV_BASELINE = { 77, 48 };
	private final float[] PROGRESSBAR_BASELINE = { 115, 48 };
	private final float[] POPULATION_BASELINE = { 80, 19 };
	private final float[] POPULATION_VALUE_BASELINE = { 105, 19 };

	private Frame _icon;
	private Frame _bg;
	private Frame _userPhoto;
	private Frame _population;
	private PlainText _name;
	private PlainText _level;
	private PlainText _populationValue;
	private ProgressBar _progressBar;

	private NinePatch _pop_bg;

	/**
	 * The cached values below are what update() compares against live data, so text and textures
	 * are reset only when something changed; both setData overloads fill them.
	 */
	private String _currentName;
	private int _currentLevel;
	private int _currentExp;
	private int _currentPopulation;
	private int _levelExp;
	private int _limitPopulation;
	private int _photo_Id;

	public MenuUserInfoView(AbstractContext context) {
		// The background texture goes to the parent constructor and is also added as the _bg child
		// in layout().
		super(context.getGLTexture(2293802));
		_context = context;
		_uiController = GlobalSession.getUIController();
		_icon = new Frame(_context.getGLTexture(2293803));
		_bg = new Frame(_context.getGLTexture(2293802));
		_userPhoto = new Frame(_context.getGLTexture(2883589));
		_population = new Frame(_context.getGLTexture(2293804));
		_name = _context.getTextPool().getPlainText(new FontStyle("arial", 19, true, 1.0f, false, 0xFF282D18));
		_level = _context.getTextPool().getPlainText(new FontStyle("arial", 14, true, 1.0f, false, 0xFF282D18));
		_populationValue = _context.getTextPool().getPlainText(new FontStyle("arial", 14, true, 1.0f, false, 0xFFFFFFFF));
		// The bar's width comes from the width of its first texture, and it starts at 0.
		_progressBar = new ProgressBar(_context.getGLTexture(2293805), _context.getGLTexture(2293806), 0,
				_context.getGLTexture(2293805)._width);

		// The nine-patch is stretched to a width of 135 at its own height and later placed behind
		// the population icon and value.
		_pop_bg = NinePatch.create9P(_context.getGLTexture(2293813), 2);
		_pop_bg.setStretch(2, 2);
		_pop_bg.setSize(135, _pop_bg.getHeight());

		// Scales the photo so its height matches the icon frame's height, whatever the avatar
		// texture's size; update() repeats this after swapping the photo.
		_userPhoto.setScale(_icon.getHeight() / _userPhoto.getHeight());
		layout();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(44);
	}

	private void layout() {
		// clear() runs first, so calling layout() again would not add the children twice.
		clear();
		addChild(_bg);
		addChildRel(_userPhoto, 0, 1, 0, 1, ICON_BASELINE[0], ICON_BASELINE[1]);
		addChildRel(_icon, 0, 1, 0, 1, ICON_BASELINE[0], ICON_BASELINE[1]);

		addChildRel(_level, 0, 0.5f, 0, 0, LV_BASELINE[0], LV_BASELINE[1]);
		addChild(_name, NAME_BASELINE[0], NAME_BASELINE[1]);
		addChildRel(_progressBar, 0, 0.5f, 0, 0, PROGRESSBAR_BASELINE[0], PROGRESSBAR_BASELINE[1]);
		addChild(_pop_bg);
		addChild(_population, POPULATION_BASELINE[0], POPULATION_BASELINE[1]);

		addChild(_populationValue, POPULATION_VALUE_BASELINE[0], POPULATION_VALUE_BASELINE[1]);

		// This must come after _population is added at its baseline, because the background is
		// positioned from _population with a horizontal offset of -7.
		LayoutUtil.layout(_pop_bg, 0, 0.5f, _population, 0, 0.5f, -7, 0);
	}

	@Override
	public void update() {
		// Returns early while a friend's home is shown, so the friend data set by setData(report)
		// is not overwritten with the player's own values.
		if (GlobalSession.getUIController().getMenu().isFriendHome()) {
			return;
		}
		UserData data = ClientDataManager.getInstance().getUserData();
		UserLevelConfig userLevelConfig = ConfigManager.getInstance().getUserLevelConfig();
		UserLevelConfig.UserLevelConfigItem currentLevelConfig = userLevelConfig.getByConfigId(data.getLevel());
		UserLevelConfig.UserLevelConfigItem nextConfig = userLevelConfig.getByConfigId(data.getLevel() + 1);

		// Also re-runs when the current level's requirement changes, for example after a level-up
		// that leaves exp unchanged; exp 50 against needExp 200 gives a bar at 0.25.
		if (_currentExp != data.getExp() || _levelExp != currentLevelConfig.needExp) {
			_currentExp = data.getExp();

			// No config for the next level means the player is at the top level, so the bar is
			// drawn full.
			if (nextConfig != null) {
				_levelExp = currentLevelConfig.needExp;
				_progressBar.setPercent((float) _currentExp / _levelExp);
			} else {
				_progressBar.setPercent(1.0f);
			}
		}

		Context _applicationContext = GlobalSession.getApplicationContext();
		if (_currentPopulation != data.getPopulation() || _limitPopulation != data.getPopulationLimit()) {
			_currentPopulation = data.getPopulation();
			_limitPopulation = data.getPopulationLimit();
			// Over the limit, for example 12/10, the value is drawn in the red tint; at 10/10 or
			// below it stays white.
			if (_currentPopulation > _limitPopulation) {
				_populationValue.setColor(0xFFFE6565);
			} else {
				_populationValue.setColor(0xFFFFFFFF);
			}
			_populationValue.setText(_applicationContext.getString(R.string.int_int, _currentPopulation, _limitPopulation));

			// resign() on the text pool follows each text change in this method.
			_context.getTextPool().resign();
		}

		if (_currentLevel != data.getLevel()) {
			_currentLevel = data.getLevel();
			_level.setText(_applicationContext.getString(R.string.menu_user_lv, String.valueOf(_currentLevel)));

			_context.getTextPool().resign();

		}

		UserAccount userAccount = ClientDataManager.getInstance().getUserAccount();
		if (_currentName != userAccount.getUserName()) {
			_currentName = userAccount.getUserName();

			// The name is fitted to a width of 140 by UIUtil.limitName rather than set directly.
			UIUtil.limitName(_name, _currentName, 140);

			_context.getTextPool().resign();
		}

		if (_photo_Id != userAccount.getPhotoId()) {
			_photo_Id = userAccount.getPhotoId();
			// A new avatar may have a different height, so the texture swap is followed by a
			// rescale to the icon's height.
			_userPhoto.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(_photo_Id)));
			_userPhoto.setScale(_icon.getHeight() / _userPhoto.getHeight());
		}

	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Without a checker, the touch is not consumed and false is returned.
		return _checker != null && _checker.onTouch(x, y, event);
	}

	/**
	 * Loads the player's own values from ClientDataManager and shows the population widgets.
	 */
	public void setData() {
		_currentName = ClientDataManager.getInstance().getUserAccount().getUserName();
		_photo_Id = ClientDataManager.getInstance().getUserAccount().getPhotoId();
		_currentLevel = ClientDataManager.getInstance().getUserData().getLevel();
		_currentExp = ClientDataManager.getInstance().getUserData().getExp();
		_currentPopulation = ClientDataManager.getInstance().getUserData().getPopulation();
		_limitPopulation = ClientDataManager.getInstance().getUserData().getPopulationLimit();

		refreshData();

		setVisibility(false);
	}

	private void refreshData() {
		_userPhoto.resetTexture(_context.getGLTexture(TextureIDUtil.getAvatarTextureId(_photo_Id)));

		UIUtil.limitName(_name, _currentName, 140);

		_level.setText(GlobalSession.getApplicationContext().getString(R.string.menu_user_lv, String.valueOf(_currentLevel)));

		// The next-level lookup uses the live user level, while the required exp comes from the
		// cached _currentLevel.
		UserLevelConfig.UserLevelConfigItem nextConfig = ConfigManager.getInstance().getUserLevelConfig().getByConfigId(ClientDataManager.getInstance().getUserData().getLevel() + 1);
		if (nextConfig != null) {

			_levelExp = ConfigManager.getInstance().getUserLevelConfig().getByConfigId(_currentLevel).needExp;

			// For example, _currentExp 300 and needExp 400 give 0.75.
			_progressBar.setPercent((float) _currentExp / _levelExp);
		} else {
			_progressBar.setPercent(1.0f);
		}

		// The report overload does not change the population fields, so they keep their previous
		// values, but setVisibility(true) hides them in that case.
		if (_currentPopulation > _limitPopulation) {
			_populationValue.setColor(0xFFFE6565);
		} else {
			_populationValue.setColor(0xFFFFFFFF);
		}
		_populationValue.setText(GlobalSession.getApplicationContext().getString(R.string.int_int, _currentPopulation, _limitPopulation));

	}

	/**
	 * A null report is ignored and leaves the view unchanged. The display name comes from the
	 * random friend when SocialManager reports that access mode; otherwise it is looked up by the
	 * report's Facebook id.
	 */
	public void setData(SocailMapReport report) {
		if (report == null)
			return;
		this.report = report;
		if (SocialManager.getInstance().isRomdonAccess()) {
			_currentName = SocialManager.getInstance().getRamdonFriend().fbName;
		} else {
			_currentName = FacebookUtil.getFacebookFriendName(report.getFacebookId());
		}
		_photo_Id = report.getPhotoId();
		_currentLevel = report.getLevel();
		_currentExp = report.getExp();

		refreshData();

		setVisibility(true);
	}

	// Population info is hidden while viewing a friend's profile.
	private void setVisibility(boolean isFriendView) {
		_pop_bg._visiable = !isFriendView;
		_population._visiable = !isFriendView;
		_populationValue._visiable = !isFriendView;
	}

}
