/*
 * Decides whether a crystal discount or an activity notice is live and whether its picture should
 * be shown, using the CrystalDiscountData that ClientDataManager holds. updateDiscountRate and
 * loadActivityPicture queue requests on one single-thread executor. There, NetworkService either
 * fetches the discount JSON and writes its fields into that shared data, or downloads the notice
 * picture to external storage and records its URL in SettingPreferences. isActivityPictureValid
 * reads back that saved URL and file: until a download has finished it returns false and queues
 * one, so callers only see the picture on a later call.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

import android.os.Environment;
import android.text.format.Time;

import com.melverio.api.promptclient.util.IOUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.global.Constants;
import com.melverio.game.net.DHWebRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class CrystalDiscountManager {
	
	/**
	 * One worker thread, so discount and picture requests run one at a time in the order they were
	 * queued, off the caller's thread.
	 */
	private final transient ExecutorService pool;
	
	/**
	 * Shared by needShowDiscountPic to split millisecond timestamps into year and day of year; it
	 * is created on first use and then reused.
	 */
	private static Time _time = null;
	
	/**
	 * Relative to the external storage root, which each use prepends; the download writes to this
	 * path plus ".temp" first.
	 */
	public static final String ACTIVITY_PICTURE_PATH = Constants.SD_DIR + "activity.jpg";
	
	public static final String REPORT_URL = "http://game-server.example/game/Sub.php";
	public static final int METHOD_DISCOUNT_SELL = 15;
	
	//network service type
	public static final int TYPE_DISCOUNT_SELL = 1;
	public static final int TYPE_LOAD_PICTURE = 2;
	
	
	public CrystalDiscountManager() {
		pool = Executors.newSingleThreadExecutor();
	}

	/**
	 * The holder's static field is built when getInstance first touches the holder class, and JVM
	 * class initialization makes that happen once.
	 */
	private static class CrystalDiscountManagerHolder{
		public static final CrystalDiscountManager INSTANCE = new CrystalDiscountManager();
	}
	
	public static CrystalDiscountManager getInstance() {
		return CrystalDiscountManagerHolder.INSTANCE;
	}
	
	public int getVersionCode() {
		return ClientDataManager.getInstance().getCrystalDiscountData()._versionCode;
	}
	
	/**
	 * The local clock is shifted by _spanTime onto the server clock before the check, and both
	 * bounds are exclusive. Example: server sent 1,000 s while local time was 990,000 ms, so
	 * _spanTime is 10,000; a later local time of 995,000 ms is compared as 1,005,000 ms. A rate of
	 * 0 turns the discount off whatever the window.
	 */
	public boolean inDiscountTime() {
		CrystalDiscountData data = ClientDataManager.getInstance().getCrystalDiscountData();
		if (data._rate != 0) {
			long now = ClientDataManager.getInstance().getTime();
			if (now + data._spanTime > data._begin && now + data._spanTime < data._end) {
				return true;
			}
		}
		return false;
	}
	
	public int getDiscountRate() {
		return ClientDataManager.getInstance().getCrystalDiscountData()._rate;
	}
	
	/**
	 * Needs a nonzero version code and a non-empty notice URL as well as the server-shifted time
	 * lying strictly between _actStart and _actEnd.
	 */
	private boolean inActivityTime() {
		CrystalDiscountData data = ClientDataManager.getInstance().getCrystalDiscountData();
		if (data._versionCode != 0 && data._url != null && !data._url.equals("")) {
			long now = ClientDataManager.getInstance().getTime();
			if (now + data._spanTime > data._actStart && now + data._spanTime < data._actEnd) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Once per calendar day: true when no show time is stored (0), or when the stored time falls
	 * on a different year or day of year than now. This uses the device clock and time zone, not
	 * the server-shifted time, and it only reads the stored time, never writes it.
	 */
	public boolean needShowDiscountPic() {
		boolean ret = false;
		if (inDiscountTime()) {
			long lastSubActiveShow20130614Time = SettingPreferences.getActShowTime();
			if (lastSubActiveShow20130614Time == 0) {
				ret = true;
			} else {
				if (null == _time) {
					_time = new Time();
				}
				_time.set(System.currentTimeMillis());
				int yearNow = _time.year;
				int yearDay = _time.yearDay;
				_time.set(lastSubActiveShow20130614Time);
				int lastYear = _time.year;
				int lastYearDay = _time.yearDay;
				if (lastYear != yearNow || lastYearDay != yearDay) {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	/**
	 * True when the player's level is at least _reqLevel, the activity window is open, and the
	 * stored version is 0 or older than the current one. Example: stored 3 with current 4 gives
	 * true; stored 4 with current 4 gives false.
	 */
	public boolean needShowActivityPic() {
		boolean ret = false;
		ClientDataManager dm = ClientDataManager.getInstance();
		CrystalDiscountData data = dm.getCrystalDiscountData();
		if (dm.getUserData()._level >= data._reqLevel && inActivityTime()) {
			int lastVersion = SettingPreferences.getActShowVersion();
			if (lastVersion == 0) {
				ret = true;
			} else if (data._versionCode > lastVersion){
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * The server sends times in seconds, so each is multiplied by 1000. The org.json opt getters
	 * return 0 or an empty string for missing keys, so a missing rate turns the discount off and a
	 * missing noticeUrl turns the activity off.
	 */
	private void parseDiscountInfoFormJson(JSONObject json) {
		CrystalDiscountData data = ClientDataManager.getInstance().getCrystalDiscountData();
		long localServerTime = ClientDataManager.getInstance().getTime();
		data._begin = json.optLong("start") * 1000;
		data._end = json.optLong("end") * 1000;
		data._rate = json.optInt("rate");
		long serverTime = json.optLong("serverTime") * 1000;
		// Offset between the server clock and this client's clock; the window checks add it to the
		// local time.
		data._spanTime = serverTime - localServerTime;
		data._url = json.optString("noticeUrl");
		data._versionCode = json.optInt("versionCode");
		data._actStart = json.optLong("actStart") * 1000;
		data._actEnd = json.optLong("actEnd") * 1000;
		data._reqLevel = json.optInt("reqLevel");
	}
	
	/**
	 * Returns at once; the data only changes later, on the worker thread, and only if the reply's
	 * errorCode is 0.
	 */
	public void updateDiscountRate() {
		SocialManager.RequestParams params = new SocialManager.RequestParams();
		params.action = TYPE_DISCOUNT_SELL;
		params.paramsMap.put("function", String.valueOf(CrystalDiscountManager.METHOD_DISCOUNT_SELL));
		params.paramsMap.put("uuid", ClientDataManager.getInstance().getUserData().getUUID());
		addRequest(params);
	}
	
	/**
	 * Outside both windows, or with no URL, it clears the URL and returns false. A URL that
	 * differs from the saved one queues a download and returns false. A matching URL returns true
	 * only if the file exists and is non-empty; otherwise the saved URL is cleared so later calls
	 * keep queuing downloads until one completes.
	 */
	public boolean isActivityPictureValid() {
		boolean ret = false;
		if (inDiscountTime() || inActivityTime()) {
			CrystalDiscountData data = ClientDataManager.getInstance().getCrystalDiscountData();
			if (data != null && data._url != null && !data._url.equals("")) {
				if (!data._url.equals(SettingPreferences.getActUrl())) {
					loadActivityPicture(data._url);
				} else {
					File file = new File(Environment.getExternalStorageDirectory(), ACTIVITY_PICTURE_PATH);
					if (file.exists() && file.length() > 0) {
						ret = true;
					} else {
						SettingPreferences.setActUrl(null);
						loadActivityPicture(data._url);
					}
				}
			} else {
				resetUrl();
			}
		} else {
			resetUrl();
		}
		return ret;
	}

	/**
	 * Clearing the in-memory URL to empty also makes inActivityTime false until the next server
	 * reply sets it again.
	 */
	private void resetUrl() {
		CrystalDiscountData data = ClientDataManager.getInstance().getCrystalDiscountData();
		if (data != null){
			data._url = "";
		}
		SettingPreferences.setActUrl("");
	}
	
	public boolean isDiscountBefore718() {
		boolean ret = false;
		ClientDataManager dm = ClientDataManager.getInstance();
		CrystalDiscountData data = dm.getCrystalDiscountData();
		// _end is 0 until a server reply supplies it, so this returns true in that state too.
		if (data != null) {
			// Compared directly with _end in milliseconds (18 July 2012, 00:00 UTC+8); a discount
			// ending before it counts as "before".
			long o718ended = 1342540800000L;
			if (data._end < o718ended) {
				ret = true;
			}
		}
		return ret;
	}
	
	private void loadActivityPicture(String url) {
		SocialManager.RequestParams params = new SocialManager.RequestParams();
		params.action = TYPE_LOAD_PICTURE;
		params.paramsMap.put("noticeUrl", url);
		addRequest(params);
	}
	
	/**
	 * Runs on the pool thread, not the caller's.
	 */
	private void addRequest(SocialManager.RequestParams params) {
		pool.execute(new NetworkService(params));
	}
	
	
	/**
	 * Inner, not static, so run can call parseDiscountInfoFormJson on the enclosing manager.
	 */
	class NetworkService implements Runnable {
		
		private final SocialManager.RequestParams _requestParams;
		
		public NetworkService(SocialManager.RequestParams params) {
			this._requestParams = params;
		}

		@Override
		public void run() {
			switch (_requestParams.action) {
			case TYPE_DISCOUNT_SELL:
				// Any exception here, such as a reply that is not JSON or has no errorCode, is
				// caught and printed, leaving the data unchanged.
				try {
					String response = DHWebRequest.sendRequest(REPORT_URL, _requestParams.paramsMap);
					JSONObject json = new JSONObject(response);
					int error = json.getInt("errorCode");
					
					// A nonzero errorCode leaves the stored discount and activity data as they
					// were.
					if (error == 0) {
						parseDiscountInfoFormJson(json);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TYPE_LOAD_PICTURE:
				downloadPicture(_requestParams.paramsMap.get("noticeUrl"));
				break;
			default:
				break;
			}
		}

		/**
		 * Uses 8 s connect and read timeouts. A failed request, a non-200 status or a missing
		 * entity returns without touching the file or the saved URL. The body goes to a temp file
		 * that is renamed onto the real path afterwards.
		 */
		private void downloadPicture(String url) {
			HttpGet getRequest = new HttpGet(url);
			
			HttpClient mHttpClient = new DefaultHttpClient();
			mHttpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 8000);
			mHttpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 8000);
			
			HttpResponse response = null;
			try {
				response = mHttpClient.execute(getRequest);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = null;
				FileOutputStream fos = null;
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					File file = new File(Environment.getExternalStorageDirectory(), ACTIVITY_PICTURE_PATH);
					File tempFile = new File(Environment.getExternalStorageDirectory(), ACTIVITY_PICTURE_PATH + ".temp");
					// Creates the picture's folder on external storage if needed, before the temp
					// file is opened in it.
					if (!file.exists()) {
						File parent = file.getParentFile();
						if (parent != null) {
							parent.mkdirs();
						}
					}
					// Removes a partial file left by an earlier failed download.
					if (tempFile.exists()) {
						tempFile.delete();
					}
					try {
						is = entity.getContent();
						fos = new FileOutputStream(tempFile);
						byte[] buf = new byte[1024];
						int len;
						// read returns -1 at end of stream; a read of 0 bytes writes nothing and
						// loops again.
						while ((len = is.read(buf)) >= 0) {
							fos.write(buf, 0, len);
						}
						// The URL is saved only after the whole body has been copied, so an
						// interrupted download leaves the old saved URL, and
						// isActivityPictureValid keeps asking for the picture.
						tempFile.renameTo(file);
						SettingPreferences.setActUrl(url);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						IOUtil.closeQuiet(is);
						IOUtil.closeQuiet(fos);
					}
				}
			}
		}
	}
}
