/*
 * Wires the game to Android. onCreate sets up the session, asset manager, main-thread handler,
 * sound, game, GL view and billing in that order, and the lifecycle callbacks pause and resume
 * game, view and sound together. The game reaches Android in two ways: through integer message
 * codes on the handler, which onGameMessage turns into dialogs, share intents, music changes and
 * offer-wall or Facebook calls, and through public methods such as buyItem and logoutFacebook,
 * which hop to the UI thread. Touch and key events are only queued to dispatchers. Offer-wall
 * crystals are kept in a reward count and flag behind getRewardCrystals, getRewardFlag and
 * setRewardFlag.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.CrystalDiscountManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.InputNameDialog;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MoshiMarketView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.events.KeyDispatcher;
import com.melverio.game.events.TouchDispatcher;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.sound.MockSoundManager;
import com.melverio.game.sound.SoundFactory;
import com.melverio.game.sound.SoundManager;
import com.melverio.game.sound.SoundType;
import com.melverio.game.util.FlurryHelper;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

import java.io.File;

/**
 * Creates the game and its GL view, and does on the main thread the Android work the game asks
 * for through the handler.
 */
public class GameActivity extends Activity {

	/**
	 * Background tracks, played in turn: each start of the normal music takes the next one.
	 */
	private static final SoundType[] BACKGROUNDS = { Sounds.Background_1, Sounds.Background_2,
			Sounds.Background_3, Sounds.Background_4, Sounds.Background_5 };

	/**
	 * Static so that the static playSound can reach it. It is null until onCreate runs, and a
	 * failing factory falls back to MockSoundManager.
	 */
	private static SoundManager _sound;

	private DinosaurGame _game;
	private BaseGraphics _graphics;
	private Handler _handler;
	private BillingService _billingService;

	/**
	 * Stays false until setSupportPurchaseFlag is called, so buyItem shows the not-supported
	 * dialog while billing support is unknown.
	 */
	private boolean _supportPurchase;
	/**
	 * Volatile because it is set on the main thread while the public accessors may be called from
	 * another thread.
	 */
	private volatile boolean _rewardFlag;
	/**
	 * Written before _rewardFlag, so a reader that sees the volatile flag set also sees this
	 * amount.
	 */
	private int _rewardCrystals;

	/**
	 * Starts at -1 so that the first start of normal music takes index 0: (-1 + 1) % 5 = 0, then 1
	 * to 4, then back to 0.
	 */
	private int _backgroundIndex = -1;
	/**
	 * The track playing now, or null once music was stopped; it goes on again on resume.
	 */
	private SoundType _music;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		GlobalSession.init(this);
		FileManager.getInstance().setAssetManager(getAssets());

		// Bound to the main looper, so messages posted from the game thread are handled on the UI
		// thread.
		_handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				onGameMessage(msg);
			}
		};
		// Registered in the session before the game is created.
		GlobalSession.setHandler(_handler);

		// Any Throwable from the sound factory, errors included, is caught and replaced by a
		// MockSoundManager, so the game still starts.
		try {
			_sound = SoundFactory.getInstance(getApplicationContext(), Sounds.ALL_SOUNDS);
		} catch (Throwable t) {
			t.printStackTrace();
			_sound = new MockSoundManager();
		}

		_game = new DinosaurGame();
		GlobalSession.setGame(_game);

		_graphics = new BaseGraphics(this, _game);
		setContentView(_graphics.getView());

		// The billing observer is given this activity and the handler. Support is asked for once
		// at creation.
		_billingService = new BillingService(new DinoPurchaseObserver(this, _handler));
		_billingService.checkBillingSupported();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_game.resume();
		_graphics.resume();
		// Music restarts only if a track was playing when the activity paused and music is still
		// on. A track cleared by messages 12 or 41 stays off.
		if (_music != null && SettingPreferences.isMusicEnabled()) {
			_sound.playSound(_music);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		_game.pause();
		_graphics.pause();
		// stopAll leaves _music set, so onResume can restart the same track.
		_sound.stopAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		_sound.stopAll();
		_billingService.unbind();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are queued, not handled here. Returning true claims every touch.
		TouchDispatcher.getInstance().queueMotionEvent(event);
		return true;
	}

	/**
	 * Back and Menu are left to the game's key handlers, so they never close the activity here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, Back and Menu included, is queued before deciding whether the system also
		// gets it.
		KeyDispatcher.getInstance().queueKeyEvent(event);
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		KeyDispatcher.getInstance().queueKeyEvent(event);
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Called from the GL thread; plays nothing while sound is off in the settings.
	 */
	public static void playSound(SoundType type) {
		// _sound is null before the first onCreate, and this check keeps early calls from failing.
		if (_sound != null && SettingPreferences.isSoundEnabled()) {
			_sound.playSound(type);
		}
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Runs on the main thread for every message the game sends; unknown ones are ignored.
	 */
	private void onGameMessage(Message msg) {
		switch (msg.what) {
			case 1:
				showRenameDialog();
				break;
			case 2:
				// The shared photo counts for the photo tasks.
				ClientDataManager.getInstance().takePhoto();
				Intent photo = new Intent(Intent.ACTION_SEND);
				photo.setType("image/png");
				// msg.obj must be the path of a saved image, which is shared as a file URI.
				photo.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File((String) msg.obj)));
				photo.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_mcity));
				share(photo);
				break;
			case 3:
				// msg.obj must be a String. It fills the placeholder of share_content.
				shareText(getString(R.string.share_content, (String) msg.obj));
				break;
			case 4:
				shareText(getString(R.string.share_content_level,
						ClientDataManager.getInstance().getUserData().getLevel()));
				break;
			case 5:
				MoreHelper.showMoreGames(this, null);
				break;
			case 11:
				// Cycles the five tracks in order: after index 4, (4 + 1) % 5 = 0.
				_backgroundIndex = (_backgroundIndex + 1) % BACKGROUNDS.length;
				playMusic(BACKGROUNDS[_backgroundIndex]);
				break;
			case 12:
				_sound.stopAll();
				// Clearing _music keeps onResume from restarting anything.
				_music = null;
				break;
			case 13:
			// Codes 13 and 42 both start the battle track.
			case 42:
				playMusic(Sounds.Battle_Background);
				break;
			case 21:
				SponsorPayPublisher.showOfferWall(this);
				break;
			case 22:
				// Crystals earned on the offer wall since the last ask; the menu announces them.
				int crystals = SponsorPayPublisher.requestNewCoins(this);
				// Zero or less means nothing new, and the previous reward count and flag stay
				// untouched.
				if (crystals > 0) {
					ClientDataManager.getInstance().getUserData().addCrystal(crystals);
					// The amount is set before the flag, so whoever sees the flag reads this
					// count.
					_rewardCrystals = crystals;
					_rewardFlag = true;
				}
				break;
			case 31:
				DinosaurApplication.remarkTimeLater();
				break;
			case 41:
				// Only the battle track is stopped. _music is cleared anyway, so nothing restarts
				// on resume.
				_sound.stopBackground(Sounds.Battle_Background);
				_music = null;
				break;
			case 43:
				FacebookUtil.facebookLogin(this);
				break;
			case 44:
				FacebookUtil.requestUserFriends();
				break;
			case 45:
				FacebookUtil.inviteFacebookFriends(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Stops whatever plays, then starts the track if music is on in the settings.
	 */
	private void playMusic(SoundType type) {
		// _music is cleared first and set only after playing, so with music off in the settings
		// nothing restarts on resume.
		_sound.stopAll();
		_music = null;
		if (SettingPreferences.isMusicEnabled()) {
			_sound.playSound(type);
			_music = type;
		}
	}

	private void showRenameDialog() {
		final InputNameDialog dialog = new InputNameDialog(this);
		dialog.setOnOkBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read when OK is clicked, not when the dialog is built.
				EditText edit = (EditText) dialog.findViewById(R.id.username_edit);
				String name = edit.getText().toString();
				// An empty name is ignored, and the dialog closes either way.
				if (!isEmpty(name)) {
					ClientDataManager.getInstance().changeName(name);
				}
				dialog.dismiss();
			}
		});
		dialog.setOnCancelBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		share(intent);
	}

	private void share(Intent intent) {
		// The chooser asks for the target app every time, titled with the share string.
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	/**
	 * Called from the GL thread. Without billing, a dialog says so and offers the help page.
	 */
	public void buyItem(final String productId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The short-circuit skips requestPurchase when billing is unsupported. A request
				// returning false also ends in the dialog.
				if (!_supportPurchase || !_billingService.requestPurchase(productId)) {
					showBillingNotSupported();
				}
			}
		});
	}

	private void showBillingNotSupported() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.billing_not_supported_title)
				.setMessage(R.string.billing_not_supported_message)
				.setCancelable(true)
				.setPositiveButton(R.string.ok, null)
				.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(getString(R.string.help_url))));
					}
				}).show();
	}

	/**
	 * Credits the crystals of a purchase the billing observer verified; a product bought during
	 * a discount also brings the bonus the market showed for it.
	 */
	public void onBuy(String productId) {
		// Both id lists are searched together. The first index whose id matches credits crystals
		// and returns, so an unknown id credits nothing.
		for (int i = 0; i < MoshiMarketView.ITEMS_COUNT; i++) {
			int count = 0;
			if (MoshiMarketView.item_ids[i].equals(productId)) {
				count = MoshiMarketView.crystals[i];
			} else if (MoshiMarketView.new_item_ids[i].equals(productId)) {
				// Integer math, multiplied before dividing: 100 crystals at a 20 rate give 100 +
				// 2000 / 100 = 120, and 10 crystals at 15 give 10 + 150 / 100 = 11.
				count = MoshiMarketView.crystals[i] + MoshiMarketView.crystals[i]
						* CrystalDiscountManager.getInstance().getDiscountRate() / 100;
			}
			// count stays 0 when neither id matches at this index, and the loop goes on.
			if (count > 0) {
				ClientDataManager.getInstance().getUserData().addCrystal(count);
				FlurryHelper.logCrystalBuyEvent(productId, count);
				return;
			}
		}
	}

	public void setSupportPurchaseFlag(boolean supported) {
		_supportPurchase = supported;
	}

	/**
	 * Safe on any thread.
	 */
	public boolean isConnectInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network counts as offline, as does one that is not connected.
		return info != null && info.isConnected();
	}

	public void logoutFacebook() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FacebookUtil.facebookLogout(GameActivity.this);
			}
		});
	}

	public int getRewardCrystals() {
		return _rewardCrystals;
	}

	public boolean getRewardFlag() {
		return _rewardFlag;
	}

	public void setRewardFlag(boolean flag) {
		_rewardFlag = flag;
	}
}
