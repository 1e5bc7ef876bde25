/*
 * Drives the game's social features: finding which Facebook friends also play, paging their
 * profile details, uploading the player's own map and army as gzip-compressed JSON reports,
 * downloading a friend's or a picked stranger's reports, and settling a battle against them.
 * Public methods build a RequestParams and pass it to addRequest, which queues a NetworkService on
 * a single worker thread, so requests run one at a time in the order they were submitted. The
 * worker writes results into shared fields (friend lists, version list, the two reports, the last
 * error code) under this object's monitor. Volatile flags such as _isLoadingFriends tell the UI
 * when a load has finished. A typical friend visit is downloadSocialMapReport, then
 * downloadSocialArmyReport, then openBattle and processResult.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleCalculator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.FacebookUtil;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.net.AbstractPostRequest;
import com.melverio.game.net.DHWebRequest;
import com.melverio.game.net.FileUploadRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialManager {

	/**
	 * Cap on battles started while _romdonAccess is set; openBattle counts them in the saved
	 * social data and allowRamdonAccessBattle compares that count against this value.
	 */
	public static final int ACCESS_RAMDON_FRIEND_TIMES = 50;
	/**
	 * Values sent in the "function" form field so the server knows which operation to run.
	 */
	public static final int METHOD_UPLOAD_MAP_FILE = 3;
	public static final int METHOD_UPLOAD_ARMY_FILE = 4;
	public static final int METHOD_GET_MAP_FILEID = 6;
	public static final int METHOD_GET_ARMY_FILEID = 7;
	public static final int METHOD_GET_SUIT_VERSIONS = 10;
	public static final int METHOD_GET_FRIENDS_INFOS_BY_FACEBOOKID = 11;
	public static final int METHOD_PROCESS_WITH_FACEBOOK_NOBIND = 12;
	public static final int METHOD_LIST_FACEBOOK_FRIENDS_BY_FACEBOOKID = 13;
	public static final int METHOD_RANDOM_FACEBOOK_FRIEND = 14;

	/**
	 * Endpoint for every form post here; DOWNLOAD_REPORT_URL is a prefix to which a server-issued
	 * file id is appended for a plain GET of a compressed report.
	 */
	public static final String REPORT_URL = "http://game.example/game/Facebook.php";
	public static final String DOWNLOAD_REPORT_URL = "http://static.game.example/r/dinosaur/";

	/**
	 * Maximum friend ids sent in one filtering request; 650 friends go out as batches of 300, 300
	 * and 50.
	 */
	public static final int FILTRA_COUNT = 300;

	/**
	 * Friends shown per page; details are fetched three pages, or 27 friends, at a time.
	 */
	public static final int ITEM_COUNT_PER_PAGE = 9;

	public static final float REWARD_RATE = 0.5f;

	/**
	 * Percent weights for the reward kind picked in genReward; they add up to 100, so a draw of 0
	 * to 99 always falls in exactly one band.
	 */
	public static final int GEN_STONE_PROBABILITY = 34;
	public static final int GEN_GRASS_PROBABILITY = 33;
	public static final int GEN_MEAT_PROBABILITY = 33;

	/**
	 * Internal action codes that choose the branch in NetworkService.run; they are separate from
	 * the METHOD_ values sent to the server.
	 */
	public final static int TYPE_LIST_FACEBOOK_FRIENDS = 5;
	public final static int TYPE_GET_MAP_MAP_REPORT = 6;
	public final static int TYPE_GET_ARMY_REPORT = 7;
	public final static int TYPE_ACCESS_WITH_FACEBOOK = 8;
	public final static int TYPE_UPLOAD_REPORT = 9;
	public final static int TYPE_GET_FRIENDS_INFOS = 10;
	public final static int TYPE_RANDOM_FACEBOOK_FRIEND = 11;

	/**
	 * Results of getVersionFlag, which compares a friend's report version with the versions the
	 * server lists as compatible.
	 */
	public final static int VERSION_MORE = 1;
	public final static int VERSION_EQUAL = 0;
	public final static int VERSION_LESS = -1;

	/**
	 * Server error code that makes setErrorCode start a fresh Facebook login.
	 */
	private final static int SESSION_INVALID = 9;

	/**
	 * Last result code from any request, written by the worker thread; 0 means success, and the
	 * upload branch reads it right after each upload to decide whether to clear that upload's
	 * flag.
	 */
	private int _errorCode;
	/**
	 * Set when a friend-list request is queued and cleared by the worker when that request
	 * finishes, so the UI can poll isLoadingFriends.
	 */
	private volatile boolean _isLoadingFriends;
	private volatile boolean _isLoadingMapAndArmy;
	/**
	 * Pending-upload flags; onLogin sets both, and the worker clears each one only after its
	 * upload returns error code 0, so a failed upload is sent again on the next
	 * uploadSocialReport.
	 */
	private volatile boolean _needUploadMap;
	/**
	 * Guards _uploadArmy, so uploadSocialReport does not read the snapshot while signUploadArmy is
	 * copying into it.
	 */
	private ReentrantLock _armyLock = new ReentrantLock();
	private volatile boolean _needUploadArmy;

	/**
	 * Copy of the attack army taken in signUploadArmy, so later changes to the live army don't
	 * alter what gets uploaded.
	 */
	private Army _uploadArmy;

	/**
	 * Single-thread executor: all network work is serialized, which lets the friend-list steps
	 * rely on the results of earlier steps.
	 */
	private final transient ExecutorService pool = Executors
			.newSingleThreadExecutor();

	/**
	 * Friends whose details have been fetched, in the same order as _filtrateFriendsList; its size
	 * is the index of the next id that parseFriendFormJson attaches.
	 */
	private transient List<Friend> _friendList = new ArrayList<Friend>();

	private transient SocialArmyReport _socialArmyReoprt = new SocialArmyReport();
	private transient SocailMapReport _socailMapReport = new SocailMapReport();

	/**
	 * Facebook ids the server reports as players; it is filled in batches and drives paging.
	 */
	private transient List<String> _filtrateFriendsList = new ArrayList<String>();

	/**
	 * Report versions the server accepts; the worker falls back to the single value 3 when the
	 * server returns none.
	 */
	private transient List<Integer> _versionList = new ArrayList<Integer>();

	/**
	 * Player picked by the stranger-visit request; its armyFileid is reused by the army download
	 * that follows.
	 */
	private transient Friend _ramdonFriend = new Friend();

	/**
	 * True from accessRamdonFriend until downloadSocialMapReport or resetRomdonAccess; while set,
	 * the army download uses the stored file id, openBattle counts battles, and genReward halves
	 * rewards.
	 */
	private volatile boolean _romdonAccess;

	/**
	 * Last reward rolled by genReward: target 1 is stone, 2 grass and 3 meat, plus the amount.
	 */
	private int _rewardTarget, _rewardAmount;

	/**
	 * One queued request: action picks the branch in NetworkService.run, paramsMap becomes the
	 * form fields, and file holds the uncompressed report body, which only uploads use.
	 */
	public static class RequestParams {
		public int action;
		public Map<String, String> paramsMap = new HashMap<String, String>();
		public byte[] file;
	}

	/**
	 * The JVM initializes the holder class once, on the first call, so only one instance is ever
	 * created.
	 */
	public static SocialManager getInstance() {
		return SocialManagerHolder.INSTANCE;
	}

	private static class SocialManagerHolder {
		public static final SocialManager INSTANCE = new SocialManager();
	}

	private SocialManager() {

	}

	/**
	 * Marks the map report for upload on the next uploadSocialReport; nothing is sent here.
	 */
	public void signUploadMap() {
		_needUploadMap = true;
	}

	/**
	 * Copies the current attack army into the upload snapshot under _armyLock and marks it for
	 * upload. The loop runs over the snapshot's length of three, so the attack army's arrays need
	 * at least three slots.
	 */
	public void signUploadArmy() {
		_armyLock.lock();
		try {
			if (_uploadArmy == null) {
				_uploadArmy = new Army(3);
			}
			Army _attackArmy = ClientDataManager.getInstance()
					.getCampaignManager().getAttackArmy();
			for (int i = 0; i < _uploadArmy.configIds.length; i++) {
				_uploadArmy.configIds[i] = _attackArmy.configIds[i];
				_uploadArmy.counts[i] = _attackArmy.counts[i];
			}
			_needUploadArmy = true;
		} finally {
			_armyLock.unlock();
		}
	}

	/**
	 * Marks both reports for upload and queues the upload. This also runs on the worker thread
	 * after a successful Facebook login, so the upload request lands behind any requests already
	 * queued.
	 */
	public void onLogin() {
		_needUploadMap = true;
		signUploadArmy();
		SocialManager.getInstance().uploadSocialReport();
	}

	/**
	 * Only stops future uploads; requests already queued still run, and the worker re-checks these
	 * flags when it runs them.
	 */
	public void onLogout() {
		_needUploadMap = false;
		_needUploadArmy = false;
	}

	public synchronized int getErrorCode() {
		return _errorCode;
	}

	/**
	 * Every request result passes through here. On SESSION_INVALID it queues a new Facebook login,
	 * whose success runs onLogin and re-queues the pending uploads; the request that failed is not
	 * repeated.
	 */
	private synchronized void setErrorCode(int errorCode) {
		System.err.println("setErrorCode:" + errorCode);
		_errorCode = errorCode;
		if (_errorCode == SESSION_INVALID) {
			accessWithFacebook();
		}
	}

	public boolean isLoadingFriends() {
		return _isLoadingFriends;
	}

	public boolean isLoadingMapOrArmy() {
		return _isLoadingMapAndArmy;
	}

	/**
	 * A friend can be fought once per 24 hours; see getLeftTime.
	 */
	public boolean allowedBattle(String friendId) {
		return getLeftTime(friendId) <= 0;
	}

	/**
	 * Milliseconds until the 24-hour battle cooldown for this id ends, measured from the time
	 * stored by updateBattleTime. A battle 20 hours ago leaves 86,400,000 - 72,000,000 =
	 * 14,400,000 ms; no stored time, or a gap of 24 hours or more, gives 0.
	 */
	public long getLeftTime(String facebookId) {
		Long lastTime = 0l;
		long curTime = 0l;
		ClientDataManager clientDataManager = ClientDataManager.getInstance();
		// The boxed Long lets the null check below recognise ids that have never been fought.
		lastTime = clientDataManager.getSocialData()._battleTimeMap
				.get(facebookId);
		curTime = ClientDataManager.getInstance().getTime();
		long leftTime = 0l;
		if (lastTime != null && curTime - lastTime < 1000 * 60 * 60 * 24) {
			leftTime = 1000 * 60 * 60 * 24 - (curTime - lastTime);
		}
		return leftTime;
	}

	/**
	 * Stores the current time as the last battle time and marks the saved data dirty so the
	 * cooldown persists.
	 */
	public void updateBattleTime(String facebookId) {
		ClientDataManager.getInstance().getSocialData()._battleTimeMap.put(
				facebookId, ClientDataManager.getInstance().getTime());
		ClientDataManager.getInstance().markDirty();
	}

	private synchronized void parseSocialArmyReportFormJson(byte[] jsonObject) {
		_socialArmyReoprt.parse(new String(jsonObject));
	}

	public synchronized SocialArmyReport getSocialArmyReport() {
		return _socialArmyReoprt;
	}

	/**
	 * Builds a Friend from one details entry. The id is not read from the JSON but taken from
	 * _filtrateFriendsList at the current friend count, so entries must arrive in list order; a
	 * JSONException is logged and nothing is added.
	 */
	private synchronized void parseFriendFormJson(JSONObject json) {
		Friend friend = new Friend();
		try {
			friend.facebookId = _filtrateFriendsList.get(_friendList.size());
			friend.fbName = FacebookUtil.getFacebookFriendName(friend.facebookId);
			friend.iconId = json.getInt("icon");
			friend.level = json.getInt("level");
			friend.version = json.getInt("version");
			friend.versionFlag = getVersionFlag(friend.version);
			_friendList.add(friend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized void clearFriendList(){
		_friendList.clear();
	}
	
	/**
	 * Returns the live list that the worker appends to, not a copy.
	 */
	public synchronized List<Friend> getFriendList() {
		return _friendList;
	}

	private synchronized void parseVersionFromJson(int version) {
		_versionList.add(version);
	}

	/**
	 * A version in the compatible list is VERSION_EQUAL; otherwise a version above the smallest
	 * listed one is VERSION_MORE and anything else is VERSION_LESS. With versions {3, 5}, 4 gives
	 * MORE and 2 gives LESS; an empty list leaves minVer at Integer.MAX_VALUE, so every version is
	 * LESS.
	 */
	private synchronized int getVersionFlag(int version) {
		int flag;
		if (!_versionList.contains(version)) {
			int minVer = Integer.MAX_VALUE;
			for (int i = 0; i < _versionList.size(); i++) {
				int ver = _versionList.get(i);
				if (ver < minVer) {
					minVer = ver;
				}
			}
			flag = (version - minVer) > 0 ? VERSION_MORE : VERSION_LESS;
		} else {
			flag = VERSION_EQUAL;
		}
		return flag;
	}

	private synchronized List<Integer> getVersionList() {
		return _versionList;
	}

	private synchronized void clearVersionList() {
		_versionList.clear();
	}

	/**
	 * Ceiling of filtered friends divided by nine: 20 friends give 2 full pages plus 1 partial
	 * page, so 3.
	 */
	public synchronized int getTotoalPages() {
		int totalPages = _filtrateFriendsList.size() / ITEM_COUNT_PER_PAGE;
		if (_filtrateFriendsList.size() % ITEM_COUNT_PER_PAGE != 0) {
			totalPages += 1;
		}
		return totalPages;
	}

	/**
	 * Fetches details for up to three pages starting at pageNo when that page isn't loaded yet,
	 * and near the end fetches all remaining friends instead. Example: 40 filtered and 27 loaded
	 * gives 3 loaded pages and 5 total pages; for pageNo 3, 5 - 3 ≤ 3, so count = 13 and ids 27 to
	 * 39 are requested. Pages are expected in order, so that beginIndex matches the friend count
	 * that parseFriendFormJson indexes by.
	 */
	public synchronized void loadPage(int pageNo) {
		_isLoadingFriends = true;
		if (pageNo + 1 > getLoadedPages()) {
			int count = ITEM_COUNT_PER_PAGE * 3;
			if (getTotoalPages() - pageNo <= 3) {
				count = _filtrateFriendsList.size() - getFriendList().size();
			}
			int beginIndex = pageNo * ITEM_COUNT_PER_PAGE;
			StringBuilder fbI = new StringBuilder();
			for (int i = beginIndex; i < beginIndex + count; i++) {
				fbI.append(_filtrateFriendsList.get(i));
				if (i < beginIndex + count - 1) {
					fbI.append(':');
				}
			}
			downloadUserInfo(fbI.toString());
		} else {
			_isLoadingFriends = false;
		}
	}

	/**
	 * Pages covered by fetched details, rounded up: 28 friends give 4.
	 */
	public synchronized int getLoadedPages() {
		int loadedCount = getFriendList().size();
		int loadedNum = loadedCount / ITEM_COUNT_PER_PAGE;
		if (loadedCount % ITEM_COUNT_PER_PAGE != 0) {
			loadedNum += 1;
		}
		return loadedNum;
	}

	private synchronized void parseSocailMapReportFormJson(byte[] jsonObject) {
		_socailMapReport.parse(new String(jsonObject));
	}

	public synchronized SocailMapReport getSocailMapReport() {
		return _socailMapReport;
	}

	/**
	 * Sets whose map report is current; processResult later starts the cooldown for this id.
	 */
	public synchronized void setFacebookId(String facebookId) {
		_socailMapReport.setFacebookId(facebookId);
	}

	/**
	 * Queues the full friend-list flow handled by the TYPE_LIST_FACEBOOK_FRIENDS branch in
	 * NetworkService.run, which reuses this paramsMap and adds a "friends" field for each batch.
	 */
	public void filtrateFriends() {
		_isLoadingFriends = true;
		RequestParams requestParams = new RequestParams();

		requestParams.action = TYPE_LIST_FACEBOOK_FRIENDS;

		requestParams.paramsMap.put("function",
				String.valueOf(METHOD_LIST_FACEBOOK_FRIENDS_BY_FACEBOOKID));
		requestParams.paramsMap.put("uuid", ClientDataManager.getInstance()
				.getUserData().getUUID());
		requestParams.paramsMap.put("facebookId", FacebookUtil.getId());
		requestParams.paramsMap.put("sessionid",
				String.valueOf(FacebookUtil.getSession()));

		addRequest(requestParams, null);
	}

	/**
	 * Queues at most two uploads in one task: the map in requestParams and the army in
	 * requestParamsAnother. Nothing is queued without a Facebook id or a pending flag.
	 */
	public void uploadSocialReport() {
		if (FacebookUtil.getId() != null && (_needUploadMap || _needUploadArmy)) {
			RequestParams requestParams = new RequestParams();
			requestParams.action = TYPE_UPLOAD_REPORT;

			// If only the army is pending, requestParams still goes out as the carrier with no map
			// fields; run skips the map upload because its flag is false.
			if (_needUploadMap) {
				requestParams.paramsMap.put("function",
						String.valueOf(METHOD_UPLOAD_MAP_FILE));
				requestParams.paramsMap.put("uuid", ClientDataManager
						.getInstance().getUserData().getUUID());
				requestParams.paramsMap.put("facebookId", FacebookUtil.getId());
				requestParams.paramsMap.put("version",
						String.valueOf(3));
				requestParams.paramsMap.put("name", ClientDataManager
						.getInstance().getUserAccount().getUserName());
				requestParams.paramsMap.put("icon", String.valueOf(ClientDataManager
						.getInstance().getUserAccount().getPhotoId()));
				requestParams.paramsMap.put("level", String
						.valueOf(ClientDataManager.getInstance().getUserData()
								.getLevel()));
				// The map report is serialized here, on the caller's thread, so the upload
				// reflects the report as it is at this moment.
				requestParams.file = _socailMapReport.toJSONObject().toString()
						.getBytes();
				requestParams.paramsMap.put("sessionid", String.valueOf(FacebookUtil.getSession()));
			}

			RequestParams requestParamsAnother = null;
			// tryLock instead of lock: if signUploadArmy is copying the snapshot, the army part is
			// skipped this round and _needUploadArmy stays true for the next call.
			if (_armyLock.tryLock()) {
				try {
					// An army with a total count of 0 is not uploaded, and its flag stays set.
					if (_needUploadArmy && _uploadArmy != null
							&& _uploadArmy.getTotalCount() > 0) {
						requestParamsAnother = new RequestParams();
						requestParamsAnother.paramsMap.put("function",
								String.valueOf(METHOD_UPLOAD_ARMY_FILE));
						requestParamsAnother.paramsMap
								.put("uuid", ClientDataManager.getInstance()
										.getUserData().getUUID());
						requestParamsAnother.paramsMap.put("facebookId",
								FacebookUtil.getId());
						requestParamsAnother.paramsMap.put("version",
								String.valueOf(3));
						requestParamsAnother.file = _socialArmyReoprt
								.toJSONObject(_uploadArmy, 3)
								.toString().getBytes();
						requestParamsAnother.paramsMap.put("sessionid", String.valueOf(FacebookUtil.getSession()));
					}
				} finally {
					_armyLock.unlock();
				}
			}
			addRequest(requestParams, requestParamsAnother);
		}
	}

	/**
	 * Queues the army download for the id held by the map report. When _romdonAccess is set, no
	 * form fields are needed, because run downloads the file id saved from the stranger pick.
	 */
	public void downloadSocialArmyReport() {
		_isLoadingMapAndArmy = true;
		RequestParams requestParams = new RequestParams();
		requestParams.action = TYPE_GET_ARMY_REPORT;
		if (!_romdonAccess) {
			requestParams.paramsMap.put("function",
					String.valueOf(METHOD_GET_ARMY_FILEID));
			requestParams.paramsMap.put("uuid", ClientDataManager.getInstance()
					.getUserData().getUUID());
			requestParams.paramsMap.put("facebookId", FacebookUtil.getId());
			requestParams.paramsMap.put("friendId",
					getSocailMapReport().getFacebookId());
			requestParams.paramsMap.put("sessionid", String.valueOf(FacebookUtil.getSession()));
		}

		addRequest(requestParams, null);
	}

	/**
	 * Starts a friend visit by clearing _romdonAccess, so the army download that follows asks the
	 * server for this friend's file id.
	 */
	public void downloadSocialMapReport(String friendId) {
		_romdonAccess = false;
		_isLoadingMapAndArmy = true;
		RequestParams requestParams = new RequestParams();
		requestParams.action = TYPE_GET_MAP_MAP_REPORT;
		requestParams.paramsMap.put("function",
				String.valueOf(METHOD_GET_MAP_FILEID));
		requestParams.paramsMap.put("uuid", ClientDataManager.getInstance()
				.getUserData().getUUID());
		requestParams.paramsMap.put("facebookId", FacebookUtil.getId());
		requestParams.paramsMap.put("friendId", friendId);
		requestParams.paramsMap.put("sessionid",
				String.valueOf(FacebookUtil.getSession()));

		addRequest(requestParams, null);
	}

	/**
	 * Called from loadPage; friends is a list of ids joined with ':'.
	 */
	private void downloadUserInfo(String friends) {
		_isLoadingFriends = true;
		RequestParams requestParams = new RequestParams();
		requestParams.action = TYPE_GET_FRIENDS_INFOS;

		requestParams.paramsMap.put("function",
				String.valueOf(METHOD_GET_FRIENDS_INFOS_BY_FACEBOOKID));
		requestParams.paramsMap.put("uuid", ClientDataManager.getInstance()
				.getUserData().getUUID());
		requestParams.paramsMap.put("facebookId", FacebookUtil.getId());
		requestParams.paramsMap.put("friendids", friends);
		requestParams.paramsMap.put("sessionid",
				String.valueOf(FacebookUtil.getSession()));

		addRequest(requestParams, null);
	}

	/**
	 * Logs in to the game server with the Facebook id and token, and does nothing if either is
	 * missing. On success the worker stores the session id and runs onLogin.
	 */
	public void accessWithFacebook() {
		String facebookId = FacebookUtil.getId();
		String facebookToken = FacebookUtil.getToken();

		if (facebookId != null && facebookToken != null) {
			RequestParams requestParams = new RequestParams();
			requestParams.action = TYPE_ACCESS_WITH_FACEBOOK;
			requestParams.paramsMap
					.put("function",
							String.valueOf(METHOD_PROCESS_WITH_FACEBOOK_NOBIND));
			requestParams.paramsMap.put("uuid", ClientDataManager.getInstance()
					.getUserData().getUUID());
			requestParams.paramsMap.put("facebookId", facebookId);
			requestParams.paramsMap.put("accessToken", facebookToken);

			addRequest(requestParams, null);
		}
	}

	/**
	 * Stranger visits are allowed while the saved count stays below 50.
	 */
	public boolean allowRamdonAccessBattle() {
		return ClientDataManager.getInstance().getSocialData()._ramdonAccessTimes < ACCESS_RAMDON_FRIEND_TIMES;
	}

	/**
	 * Fills the shared _ramdonFriend in place, so objects already returned by getRamdonFriend see
	 * the new values; on a JSONException, fields set before the failing key keep their new values.
	 */
	public synchronized void parseRamdonFriendFromJson(JSONObject json) {
		try {
			_ramdonFriend.fbName = json.getString("name");
			_ramdonFriend.iconId = json.getInt("icon");
			_ramdonFriend.level = json.getInt("level");
			_ramdonFriend.facebookId = json.getString("friendid");
			_ramdonFriend.mapFileid = json.getString("mapFileid");
			_ramdonFriend.armyFileid = json.getString("armyFileid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized Friend getRamdonFriend() {
		return _ramdonFriend;
	}

	public boolean isRomdonAccess() {
		return _romdonAccess;
	}

	public void resetRomdonAccess() {
		_romdonAccess = false;
	}

	/**
	 * Starts a stranger visit: the worker picks a non-friend, stores it and downloads its map.
	 * downloadSocialArmyReport must follow while _romdonAccess is still true, so that the stored
	 * army file id is used.
	 */
	public void accessRamdonFriend() {
		_romdonAccess = true;
		_isLoadingMapAndArmy = true;
		RequestParams requestParams = new RequestParams();
		requestParams.action = TYPE_RANDOM_FACEBOOK_FRIEND;
		requestParams.paramsMap
				.put("function",
						String.valueOf(METHOD_RANDOM_FACEBOOK_FRIEND));
		requestParams.paramsMap.put("uuid", ClientDataManager.getInstance()
				.getUserData().getUUID());
		requestParams.paramsMap.put("facebookId", FacebookUtil.getId());
		requestParams.paramsMap.put("level", String.valueOf(ClientDataManager
				.getInstance().getUserData().getLevel()));
		requestParams.paramsMap.put("sessionid",
				String.valueOf(FacebookUtil.getSession()));
		requestParams.paramsMap.put("version",
				String.valueOf(3));
		addRequest(requestParams, null);
	}

	/**
	 * Queued tasks run one at a time in order; extra is used only by uploads.
	 */
	public void addRequest(RequestParams requestParams, RequestParams extra) {
		pool.execute(new NetworkService(requestParams, extra));
	}

	/**
	 * Runs one queued request on the worker thread. Each loading flag is cleared after its branch
	 * even when the request failed, because the request_ methods catch their own exceptions.
	 */
	class NetworkService implements Runnable {

		private final RequestParams _requestParams;
		private final RequestParams _extraParams;

		public NetworkService(RequestParams requestParams, RequestParams extra) {
			_requestParams = requestParams;
			_extraParams = extra;
		}

		@Override
		public void run() {

			switch (_requestParams.action) {
			case TYPE_ACCESS_WITH_FACEBOOK:
				request_accessWithFacebook();
				break;
			case TYPE_LIST_FACEBOOK_FRIENDS:
				// Step one: refresh the compatible versions before any friend is parsed, since
				// parseFriendFormJson flags each friend against this list.
				clearVersionList();
				RequestParams versionRequestParams = new RequestParams();
				versionRequestParams.paramsMap.clear();
				versionRequestParams.paramsMap.put("function",
						String.valueOf(METHOD_GET_SUIT_VERSIONS));
				versionRequestParams.paramsMap.put("uuid",
						ClientDataManager.getInstance().getUserData().getUUID());
				versionRequestParams.paramsMap.put("facebookId",
						FacebookUtil.getId());
				versionRequestParams.paramsMap.put("sessionid",
						String.valueOf(FacebookUtil.getSession()));
				versionRequestParams.paramsMap.put("version",
						String.valueOf(3));
				request_getCompatibleVersion(versionRequestParams);
				if (getVersionList().isEmpty()) {
					parseVersionFromJson(3);
				}
				// Step two: filter the Facebook friends in batches of FILTRA_COUNT; each batch
				// replaces the "friends" field and appends its matches to _filtrateFriendsList.
				String[] friends = FacebookUtil.getFriendIds();
				if (friends != null) {
					_filtrateFriendsList.clear();
					clearFriendList();
					// Number of batches, rounded up: 650 ids give 2 full batches plus one of 50.
					int time = friends.length / FILTRA_COUNT;
					if (friends.length % FILTRA_COUNT != 0) {
						time += 1;
					}

					for (int i = 0; i < time; i++) {
						int beginIndex = i * FILTRA_COUNT;
						int count = FILTRA_COUNT;
						if (i == time - 1) {
							count = friends.length - beginIndex;
						}
						StringBuilder fbI = new StringBuilder();
						for (int k = beginIndex; k < beginIndex + count; k++) {
							fbI.append(friends[k]);
							if (k < beginIndex + count - 1) {
								fbI.append(':');
							}
						}
						_requestParams.paramsMap.put("friends", fbI.toString());
						request_filtrateFriends();
					}
				}

				// Step three: fetch details for the first three pages, up to 27 friends, by
				// rewriting the same paramsMap into a details request.
				if (!_filtrateFriendsList.isEmpty()) {
					int count = _filtrateFriendsList.size();
					if (count > ITEM_COUNT_PER_PAGE * 3) {
						count = ITEM_COUNT_PER_PAGE * 3;
					}
					StringBuilder fbI = new StringBuilder();
					for (int i = 0; i < count; i++) {
						fbI.append(_filtrateFriendsList.get(i));
						if (i < count - 1) {
							fbI.append(':');
						}
					}
					_requestParams.paramsMap.clear();
					_requestParams.paramsMap.put("function",
							String.valueOf(METHOD_GET_FRIENDS_INFOS_BY_FACEBOOKID));
					_requestParams.paramsMap.put("uuid", ClientDataManager
							.getInstance().getUserData().getUUID());
					_requestParams.paramsMap.put("facebookId",
							FacebookUtil.getId());
					_requestParams.paramsMap.put("friendids", fbI.toString());
					_requestParams.paramsMap.put("sessionid",
							String.valueOf(FacebookUtil.getSession()));

					request_listFacebookFriends();
				}
				// Cleared even if some steps failed; the failure is left in _errorCode.
				_isLoadingFriends = false;
				break;
			case TYPE_GET_FRIENDS_INFOS:
				request_listFacebookFriends();
				_isLoadingFriends = false;
				break;
			case TYPE_UPLOAD_REPORT:
				// The flags are read again here because onLogout may have cleared them after
				// queuing; each is cleared only when its own upload returns 0.
				if (_needUploadMap) {
					request_uploadReport(_requestParams);
					if (getErrorCode() == 0) {
						_needUploadMap = false;
					}
				}
				if (_needUploadArmy && _extraParams != null) {
					request_uploadReport(_extraParams);
					if (getErrorCode() == 0) {
						_needUploadArmy = false;
					}
				}
				break;
			case TYPE_GET_MAP_MAP_REPORT:
			case TYPE_GET_ARMY_REPORT:
				// A stranger's army file id is already known from the pick, so the server lookup
				// is skipped.
				if (_requestParams.action == TYPE_GET_ARMY_REPORT && _romdonAccess) {
					downloadReport(getRamdonFriend().armyFileid);
				} else {
					request_downloadReport();
				}
				_isLoadingMapAndArmy = false;
				break;
			case TYPE_RANDOM_FACEBOOK_FRIEND:
				request_downloadRamdonFacebookFriend();
				_isLoadingMapAndArmy = false;
				break;
			}
		}

		/**
		 * Gzips the report body and posts it as a file along with the form fields; the reply's
		 * errorCode becomes the shared error code. Exceptions are only logged and leave _errorCode
		 * unchanged.
		 */
		private void request_uploadReport(RequestParams requestParams) {
			try {
				ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
				GZIPOutputStream gzout = new GZIPOutputStream(byteOutputStream);
				gzout.write(requestParams.file);
				gzout.close();

				AbstractPostRequest request = new FileUploadRequest(REPORT_URL,
						byteOutputStream.toByteArray(), requestParams.paramsMap);
				String requestResult = request.sendRequest();
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Asks the server for the report's file id, choosing the map or army field by action, then
		 * downloads that file. A nonzero code or any exception stops before the download, with -2
		 * set for exceptions.
		 */
		private void request_downloadReport() {
			String fileId;
			try {
				String requestResult = DHWebRequest.sendRequest(REPORT_URL,
						_requestParams.paramsMap);
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);
				if (errorCode != 0) {
					return;
				}
				if (_requestParams.action == TYPE_GET_MAP_MAP_REPORT) {
					fileId = json.getString("mapFileid");
				} else {
					fileId = json.getString("armyFileid");
				}
			} catch (Exception e) {
				e.printStackTrace();
				setErrorCode(-2);
				return;
			}
			downloadReport(fileId);
		}

		/**
		 * GETs the gzip-compressed report by file id with 8-second socket and connection timeouts,
		 * inflates it in 1 KB reads, and parses it as a map report for map and stranger actions,
		 * otherwise as an army report. A non-200 status parses nothing and leaves the error code
		 * unchanged.
		 */
		private void downloadReport(String fileId) {
			HttpGet getRequest = new HttpGet(DOWNLOAD_REPORT_URL + fileId);

			HttpClient mHttpClient = new DefaultHttpClient();
			mHttpClient.getParams().setIntParameter("http.socket.timeout",8000);
			mHttpClient.getParams().setIntParameter("http.connection.timeout",8000);

			HttpResponse response = null;
			try {
				response = mHttpClient.execute(getRequest);
			} catch (ClientProtocolException e) {
				setErrorCode(-1);
				return;
			} catch (IOException e) {
				e.printStackTrace();
				setErrorCode(-2);
				return;
			}
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						byte readbyte[] = EntityUtils.toByteArray(entity);

						ByteArrayInputStream in = new ByteArrayInputStream(
								readbyte);
						GZIPInputStream gin = new GZIPInputStream(in);

						ByteArrayOutputStream os = new ByteArrayOutputStream();
						byte buf[] = new byte[1024];
						int read = gin.read(buf);
						while (read != -1) {
							os.write(buf, 0, read);
							read = gin.read(buf);
						}
						readbyte = os.toByteArray();

						// If the friend map view is showing, it is rebuilt from the new report at
						// once.
						if (_requestParams.action == TYPE_GET_MAP_MAP_REPORT || _requestParams.action == TYPE_RANDOM_FACEBOOK_FRIEND) {
							parseSocailMapReportFormJson(readbyte);
							if (UIController.isVisible(GlobalSession
									.getUIController().getFriednMapView())) {
								GlobalSession.getMapController().getMapManager()
										.initFriendMap();
							}
						} else {
							parseSocialArmyReportFormJson(readbyte);
						}
					} catch (IOException e) {
						e.printStackTrace();
						setErrorCode(-2);
					}
				}
			}
		}

		/**
		 * Posts the details request and parses each entry, in reply order, into _friendList.
		 */
		private void request_listFacebookFriends() {
			try {
				String requestResult = DHWebRequest.sendRequest(REPORT_URL,
						_requestParams.paramsMap);
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);

				if (errorCode == 0) {
					JSONArray friendsList = json.getJSONArray("friendsInfos");
					int length = friendsList.length();
					for (int i = 0; i < length; i++) {
						JSONObject friend = friendsList.getJSONObject(i);
						parseFriendFormJson(friend);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				setErrorCode(-2);
			}
		}

		private void request_accessWithFacebook() {
			try {
				String requestResult = DHWebRequest.sendRequest(REPORT_URL,
						_requestParams.paramsMap);
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);

				if (errorCode == 0) {
					// The session id is saved before onLogin, so the uploads it queues carry the
					// new session.
					FacebookUtil.saveServerSession(
							GlobalSession.getApplicationContext(),
							json.getInt("sessionid"));
					onLogin();
				}
			} catch (Exception e) {
				e.printStackTrace();
				setErrorCode(-2);
			}
		}

		/**
		 * Fills _versionList from suitVersions; on any failure the list stays empty and the caller
		 * falls back to 3.
		 */
		private void request_getCompatibleVersion(RequestParams requestParams) {
			try {
				String requestResult = DHWebRequest.sendRequest(REPORT_URL,
						requestParams.paramsMap);
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);

				if (errorCode == 0) {
					JSONArray versionList = json.getJSONArray("suitVersions");
					int length = versionList.length();
					for (int i = 0; i < length; i++) {
						parseVersionFromJson(versionList.getInt(i));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				setErrorCode(-2);
			}
		}

		/**
		 * Appends every facebookId in the reply to _filtrateFriendsList; the list is cleared only
		 * before the first batch, so batches accumulate.
		 */
		private void request_filtrateFriends() {
			try {
				String requestResult = DHWebRequest.sendRequest(REPORT_URL,
						_requestParams.paramsMap);
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);

				if (errorCode == 0) {
					JSONArray filtrateList = json.getJSONArray("friendsList");
					int length = filtrateList.length();
					for (int i = 0; i < length; i++) {
						JSONObject filtrateFaceBookId = filtrateList
								.getJSONObject(i);
						_filtrateFriendsList.add(filtrateFaceBookId.getString(
								"facebookId"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				setErrorCode(-2);
			}
		}

		/**
		 * Takes the first returned candidate that is not in the player's friend list: stores it,
		 * points the map report at its id and downloads its map. If every candidate is a friend,
		 * the error code becomes -1.
		 */
		private void request_downloadRamdonFacebookFriend() {
			try {
				String requestResult = DHWebRequest.sendRequest(REPORT_URL,
						_requestParams.paramsMap);
				JSONObject json = new JSONObject(requestResult);
				int errorCode = json.getInt("errorCode");
				setErrorCode(errorCode);
				if (errorCode == 0) {
					JSONArray ramdonFriendList = json.getJSONArray("userData");
					for (int i = 0; i < ramdonFriendList.length(); i++) {
						JSONObject jObject = (JSONObject)ramdonFriendList.get(i);
						String friendid = jObject.getString("friendid");
						if (!FacebookUtil.inFacebookFriendList(friendid)) {// 抽取到的不是好友
							parseRamdonFriendFromJson(jObject);
							setFacebookId(friendid);
							downloadReport(jObject.getString("mapFileid"));
							return;
						}
					}
					setErrorCode(-1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				setErrorCode(-2);
			}
		}
	}

	public int getRewardTarget() {
		return _rewardTarget;
	}

	public int getRewardAmount() {
		return _rewardAmount;
	}

	/**
	 * A draw of 0 to 99 picks the kind: below 34 stone, 34 to 66 grass, 67 to 99 meat. The amount
	 * is uniform from base to twice base, where base is the level times 4, 2 or 3/2 in integer
	 * division. At level 10, stone gives 40 to 80; a loss halves it and a stranger visit halves it
	 * again, so 80 becomes 20.
	 */
	private void genReward(boolean win) {
		UserData userData = ClientDataManager.getInstance().getUserData();

		int number = GlobalSession.getRandom().nextInt(100);
		int userLevel = userData.getLevel();

		if (number < GEN_STONE_PROBABILITY) {
			_rewardTarget = 1;
			_rewardAmount = GlobalSession.getRandom().nextInt(userLevel * 4 + 1)
					+ userLevel * 4;
		} else if (number < GEN_STONE_PROBABILITY + GEN_GRASS_PROBABILITY) {
			_rewardTarget = 2;
			_rewardAmount = GlobalSession.getRandom().nextInt(userLevel * 2 + 1)
					+ userLevel * 2;
		} else {
			_rewardTarget = 3;
			_rewardAmount = GlobalSession.getRandom().nextInt(userLevel * 3 / 2 + 1)
					+ userLevel * 3 / 2;
		}

		if (!win) {
			_rewardAmount /= 2;
		}

		if (_romdonAccess) {
			_rewardAmount /= 2;
		}
	}

	/**
	 * Credits the rolled reward; any target other than 1 or 2 goes to meat.
	 */
	private void acceptReward() {
		UserData userData = ClientDataManager.getInstance().getUserData();
		if (_rewardTarget == 1) {
			userData.addStone(_rewardAmount);
		} else if (_rewardTarget == 2) {
			userData.addGrass(_rewardAmount);
		} else {
			userData.addMeat(_rewardAmount);
		}
		ClientDataManager.getInstance().markDirty();
	}

	/**
	 * Fights the current attack army against the downloaded army report, using each side's
	 * equipment, level and dinosaur properties, and writes into the campaign manager's shared
	 * BattleResult. A stranger visit is counted toward the 50-visit cap before the fight. The
	 * result is then tagged as FRIEND_BATTLE with position -1.
	 */
	public BattleResult openBattle() {
		ClientDataManager clientDataManager = ClientDataManager.getInstance();
		if (_romdonAccess) {
			clientDataManager.getSocialData()._ramdonAccessTimes += 1;
		}
		clientDataManager.markDirty();
		SocialArmyReport socialArmyReport = getSocialArmyReport();
		Army defendArmy = socialArmyReport.getArmy();

		CampaignManager campaignManager = ClientDataManager.getInstance()
				.getCampaignManager();
		BattleResult battleResult = campaignManager.getBattleResult();

		BattleCalculator.calc(
				campaignManager.getAttackArmy(),
				defendArmy,
				battleResult,
				clientDataManager.getEquipmentManager().getOnBodyEquipments(),
				socialArmyReport.getOnBodyEquipments(),
				true,
				0.0f,
				0, 0, clientDataManager.getUserData().getLevel()
						, socialArmyReport.getLevel(),
				DinosaurPropertiesManager.getInstance(),
				socialArmyReport.getDinosaurPropertiesManager());

		battleResult.elite = false;
		battleResult.position = -1;
		battleResult.gridId = CampaignGridConfig.FRIEND_BATTLE;
		battleResult.backgroundId = 1;

		return battleResult;
	}

	/**
	 * Settles a friend battle: no experience, a rolled and credited reward, and the 24-hour
	 * cooldown started for the map report's owner. Call it before _romdonAccess is reset, since
	 * genReward reads that flag.
	 */
	public void processResult(BattleResult result) {
		result.exp = 0;
		genReward(result.passed);
		acceptReward();
		SocailMapReport socailMapReport = SocialManager.getInstance().getSocailMapReport();

		updateBattleTime(socailMapReport.getFacebookId());
	}
}
