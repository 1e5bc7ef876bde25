/*
 * Runs the arena: it fetches up to five opponent battle reports from a server, lets the player
 * fight one, and grants rewards for a win. A download runs on its own HttpThread, which asks the
 * report service for ids and fetches each report with one retry at a second base address. It then
 * parses each report into preallocated Report slots and finally uploads a report built from the
 * first slot and the current attack army. Worker and caller threads share the arrays, tips and
 * error code through synchronized accessors and the loading flags through volatile fields. Only
 * the refresh time is saved, and buildDataAfterLoad must run before any download.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ISavedData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign.CampaignGridConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleCalculator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentGenerator;
import com.melverio.game.net.AbstractPostRequest;
import com.melverio.game.net.DHWebRequest;
import com.melverio.game.net.FileUploadRequest;
import com.melverio.game.util.FlurryHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArenaManager implements ISavedData {

	private static final long serialVersionUID = 1L;

	public static final String REPORT_URL = "http://game.example/game/Battle.php";
	public static final String DOWNLOAD_REPORT_URL =
			"http://static.game.example/r/dinosaur/";
	public static final String DOWNLOAD_REPORT_RETRY_URL =
			"https://s3.amazonaws.com/example-bucket/r/dinosaur/";

	/**
	 * Caps the number of reports kept and the size of every parallel array; a longer server list
	 * is cut to its first five entries.
	 */
	private static final int MAX_REPORT_COUNT = 5;
	/**
	 * Players at this level or lower fight with the protected flag set in the battle calculation.
	 */
	private static final int PROTECTED_MAX_LEVEL = 9;

	/**
	 * Sent as the "function" request parameter; this is separate from the TYPE_ values, which pick
	 * the branch in HttpThread.run.
	 */
	public static final int METHOD_RANDOM_REPORT = 1;
	public static final int METHOD_UPLOAD_BATTLE_REPORT = 2;

	public static final int TYPE_UPLOAD_REPORT = 1;
	public static final int TYPE_DOWNLOAD_REPORT = 2;

	/**
	 * One hour in milliseconds, 3,600,000, the cooldown between free refreshes.
	 */
	public static final long REFRESH_TIME = 60 * 60 * 1000;

	/**
	 * Game-clock time of the last battle, or 0; it is the only non-transient field, so it is the
	 * only state saved.
	 */
	private long _refreshTime;

	private transient int _index;
	private transient String _tips;
	/**
	 * 0 on success; otherwise the server's nonzero code, -1 when a report is unreachable at both
	 * addresses, or -2 when the list request or a parse fails.
	 */
	private transient int _errorCode;

	/**
	 * _isLoadingBegin turns false when a download is queued and true once its thread starts;
	 * _isLoading stays true for the whole download branch.
	 */
	private transient volatile boolean _isLoadingBegin;
	private transient volatile boolean _isLoading;

	/**
	 * Parallel arrays indexed by report slot and allocated in buildDataAfterLoad; _reportCount
	 * says how many leading slots the last download filled.
	 */
	private transient int _reportCount;
	private transient String[] _reportIds;
	private transient int[] _photoIds;
	private transient int[] _levels;
	private transient String[] _names;
	private transient Report[] _report;

	public synchronized boolean isLoading() {
		return _isLoading;
	}

	public synchronized boolean isLoadingBegin() {
		return _isLoadingBegin;
	}

	public synchronized int getErrorCode() {
		return _errorCode;
	}

	private synchronized void setErrorCode(int value) {
		System.err.println("errorCode:" + value);
		_errorCode = value;
	}

	public synchronized String getTips() {
		return _tips;
	}

	private synchronized void setTips(String tips) {
		_tips = tips;
	}

	private synchronized void setReportCount(int value) {
		_reportCount = value;
	}

	public synchronized int getReportCount() {
		return _reportCount;
	}

	private synchronized void setReportId(String value, int index) {
		_reportIds[index] = value;
	}

	/**
	 * Returns the live array, not a copy, so its entries can change while the worker thread fills
	 * them.
	 */
	public synchronized String[] getReportIds() {
		return _reportIds;
	}

	private synchronized void setPhotoId(int value, int index) {
		_photoIds[index] = value;
	}

	public synchronized int[] getPhotoIds() {
		return _photoIds;
	}

	private synchronized void setLevel(int value, int index) {
		_levels[index] = value;
	}

	public synchronized int[] getLevels() {
		return _levels;
	}

	private synchronized void setUserName(String value, int index) {
		_names[index] = value;
	}

	public synchronized String[] getNames() {
		return _names;
	}

	/**
	 * Parses into the existing Report object in this slot, recomputes the value and name of each
	 * equipped item that is present, then copies the owner's name, level and photo id into the
	 * parallel arrays at the same index.
	 */
	private synchronized void praseReportFormJson(byte[] data, int index) {
		_report[index].parse(new String(data));

		Equipment[] equips = _report[index].getOnBodyEquipments().getOnBodyEquipmentList();
		for (int i = 0; i < equips.length; i++) {
			Equipment e = equips[i];
			if (e != null) {
				EquipmentGenerator.resetValue(e);
				EquipmentGenerator.genEquipmentName(e);
			}
		}

		setUserName(_report[index].getUserName(), index);
		setLevel(_report[index].getLevel(), index);
		setPhotoId(_report[index].getPhotoId(), index);
	}

	public synchronized Report[] getReport() {
		return _report;
	}

	/**
	 * Milliseconds until the next free refresh, negative once an hour has passed; with
	 * _refreshTime at 0 the result is far below zero, so the cooldown reads as over.
	 */
	public long getLeftTime() {
		return REFRESH_TIME - (ClientDataManager.getInstance().getTime() - _refreshTime);
	}

	/**
	 * Crystal price of an early refresh, one per started half hour left: 3,600,000 ms gives
	 * 3,599,999 / 1,800,000 + 1 = 2, 1,800,000 ms gives 0 + 1 = 1, and 1 ms gives 1.
	 */
	public int costMojo() {
		return (int) ((getLeftTime() - 1) / (REFRESH_TIME / 2)) + 1;
	}

	private void resetRefreshTime() {
		_refreshTime = ClientDataManager.getInstance().getTime();
	}

	/**
	 * True once the cooldown is over, but never while the guide is running.
	 */
	public boolean isNew() {
		boolean isnew = false;
		if (getLeftTime() <= 0 && !ClientDataManager.getInstance().getGuideManager().inGuide()) {
			isnew = true;
		}
		return isnew;
	}

	/**
	 * While the cooldown is running the player pays costMojo crystals and _refreshTime drops to 0,
	 * which ends the cooldown; after it expires the refresh is free. Either way a new download
	 * starts.
	 */
	public void manualRefresh() {
		if (getLeftTime() > 0) {
			int costCrystal = costMojo();
			ClientDataManager.getInstance().getUserData().addCrystal(-costCrystal);
			_refreshTime = 0;
			
			FlurryHelper.logCrystalSpendEvent("arenaRefresh",costCrystal);
		}
		ClientDataManager.getInstance().markDirty();
		
		downloadReport();

	}

	/**
	 * Starts a download with no charge and no change to the cooldown.
	 */
	public void retryToRefresh() {
		downloadReport();
	}

	public boolean needProtected() {
		return ClientDataManager.getInstance().getUserData().getLevel() <= PROTECTED_MAX_LEVEL;
	}

	public int getSelectedIndex() {
		return _index;
	}

	/**
	 * Records the chosen slot and restarts the cooldown before fighting. The report at index must
	 * already have been filled by a download.
	 */
	public BattleResult openBattle(int index) {
		_index = index;

		resetRefreshTime();

		ClientDataManager mgr = ClientDataManager.getInstance();
		mgr.markDirty();

		Report report = getReport()[index];

		Army defendArmy = report.getArmy();

		CampaignManager campaignMgr = mgr.getCampaignManager();

		BattleResult result = campaignMgr.getBattleResult();

		// The player's army, equipment and properties fight those from the report;
		// getReduceArenaLossBuffRate is divided by 1000, so 250 becomes 0.25F.
		BattleCalculator.calc(campaignMgr.getAttackArmy(), defendArmy, result,
				mgr.getEquipmentManager().getOnBodyEquipments(), report.getOnBodyEquipments(),
				needProtected(), mgr.getUserData().getReduceArenaLossBuffRate()
						/ 1000.0F, 0, 0, mgr.getUserData().getLevel(),
				report.getLevel(), DinosaurPropertiesManager.getInstance(), report.getDinosaurPropertiesManager());

		// Fixed values for an arena fight: not elite, no position, the ARENA_BATTLE grid and
		// background 1.
		result.elite = false;
		result.position = -1;
		result.gridId = CampaignGridConfig.ARENA_BATTLE;
		result.backgroundId = 1;

		return result;

	}

	/**
	 * Only a won battle grants a reward egg and counts for the daily arena task.
	 */
	public void processResult(BattleResult result) {
		if (result.passed) {
			ClientDataManager mgr = ClientDataManager.getInstance();

			mgr.getLotteryManager().genRewardEgg(false);

			mgr.getDailyTaskManager().defeatArena();
		}

	}

	/**
	 * Clears _isLoadingBegin before the thread exists, so a caller polling it can wait until the
	 * worker has really started. Version 4 matches the version used to build the upload in run.
	 */
	private void downloadReport() {
		_isLoadingBegin = false;

		Task task = new Task();
		task.type = TYPE_DOWNLOAD_REPORT;
		task.method = METHOD_RANDOM_REPORT;
		task.uuid = ClientDataManager.getInstance().getUserData().getUUID();
		task.version = 4;
		task.userLevel = ClientDataManager.getInstance().getUserData().getLevel();

		addTask(task);
	}

	public void uploadReport(String uuid, int userLevel, String reportJson) {

		Task task = new Task();
		task.type = TYPE_UPLOAD_REPORT;
		task.method = METHOD_UPLOAD_BATTLE_REPORT;
		task.uuid = uuid;
		task.version = 4;
		task.userLevel = userLevel;

		task.data = reportJson.getBytes();

		addTask(task);
	}

	/**
	 * Every task gets a new thread, because a Thread can be started only once; the call returns at
	 * once, and tasks may overlap.
	 */
	public void addTask(Task task) {
		new HttpThread().request(task);
	}

	public static class Task {
		public int type;

		public int method;

		public int version;

		public int userLevel;

		public String uuid;

		// for upload report
		public byte[] data;
	}

	/**
	 * Carries out one Task on its own thread; the HttpClient is created on the first GET and
	 * reused for the later GETs of this thread.
	 */
	class HttpThread extends Thread {

		private HttpClient httpClient;

		private Task _task;

		private Map<String, String> _params = new HashMap<String, String>();

		private void request(Task task) {
			_task = task;
			start();
		}

		@Override
		public void run() {
			// An upload reply is read only for tips; failures are printed and leave the error code
			// and the loading flags untouched.
			switch (_task.type) {
			case TYPE_UPLOAD_REPORT:
				_params.clear();
				_params.put("function", String.valueOf(_task.method));
				_params.put("uuid", _task.uuid);
				_params.put("version", String.valueOf(_task.version));
				_params.put("level", String.valueOf(_task.userLevel));

				AbstractPostRequest request = new FileUploadRequest(REPORT_URL, _task.data, _params);
				try {
					String requestResult = request.sendRequest();
					JSONObject json = new JSONObject(requestResult);
					final int errorCode = json.getInt("errorCode");
					if (errorCode != 0) {
						String tips = json.getString("tips");
						setTips(tips);
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case TYPE_DOWNLOAD_REPORT:
				_isLoading = true;
				_isLoadingBegin = true;
				_params.clear();
				_params.put("function", String.valueOf(_task.method));
				_params.put("uuid", _task.uuid);
				_params.put("version", String.valueOf(_task.version));
				_params.put("level", String.valueOf(_task.userLevel));

				try {
					String requestResult = DHWebRequest.sendRequest(REPORT_URL, _params);
					JSONObject json = new JSONObject(requestResult);
					final int errorCode = json.getInt("errorCode");

					setErrorCode(errorCode);

					// With code 0 the id list is cut to MAX_REPORT_COUNT, so eight ids keep the
					// first five; slots past count keep their old contents.
					if (errorCode == 0) {
						JSONArray reportInfo = json.getJSONArray("reportInfos");
						int count = Math.min(reportInfo.length(), MAX_REPORT_COUNT);
						setReportCount(count);
						for (int i = 0; i < count; i++) {
							JSONObject object = reportInfo.getJSONObject(i);
							String reportId = object.getString("reportId");
							setReportId(reportId, i);
						}
					} else {
						String tips = json.getString("tips");
						setTips(tips);
						_isLoading = false;
						// This break leaves the switch, which skips the report fetches and the
						// upload.
						break;
					}
				} catch (Exception e) {
					// Any failure of the list request or its JSON, including a missing key, ends
					// with error -2.
					e.printStackTrace();
					setErrorCode(-2);
					_isLoading = false;
					break;
				}
				// Each report is tried at the primary base first; a missing response, a non-200
				// status or an unreadable body falls through to one attempt at the retry base.
				for (int i = 0; i < getReportCount(); i++) {

					HttpResponse response = getResponse(DOWNLOAD_REPORT_URL
							+ getReportIds()[i]);
					boolean retry = true;
					if (response != null) {
						if (parseResponse(i, response)) {
							retry = false;
						} else {
							retry = true;
						}
					}

					if (retry) {

						response = getResponse(DOWNLOAD_REPORT_RETRY_URL
								+ getReportIds()[i]);

						// a failed download aborts the task without uploading
						if (response == null) {
							setErrorCode(-1);
							_isLoading = false;
							return;
						} else {
							if (!parseResponse(i, response)) {
								setErrorCode(-2);
								_isLoading = false;
								return;
							}
						}
					}
				}
				// Reached only when every report has parsed. _isLoading is cleared before the
				// upload is queued, so callers don't wait on it, and the upload runs on a further
				// thread.
				String uuid = ClientDataManager.getInstance().getUserData().getUUID();
				int userLevel = ClientDataManager.getInstance().getUserData().getLevel();
				String reportJson = getReport()[0].toJSONObject(
						ClientDataManager.getInstance().getCampaignManager().getAttackArmy(),
						4).toString();
				_isLoading = false;
				uploadReport(uuid, userLevel, reportJson);
				break;
			}
		}

		/**
		 * True only for status 200 with a body that was read and parsed; an IOException while
		 * reading returns false, so the caller can retry.
		 */
		private boolean parseResponse(int index, HttpResponse response) {
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						byte[] readbyte = EntityUtils.toByteArray(entity);
						praseReportFormJson(readbyte, index);
						return true;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return false;
		}

		/**
		 * Connect and socket timeouts are both 8000 ms; a protocol or I/O failure returns null
		 * instead of throwing.
		 */
		private HttpResponse getResponse(String url) {
			HttpResponse response = null;
			if (httpClient == null) {
				httpClient = new DefaultHttpClient();
				httpClient.getParams().setIntParameter(
						CoreConnectionPNames.SO_TIMEOUT, 8000);
				httpClient.getParams().setIntParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 8 * 1000);

			}

			HttpGet getRequest = new HttpGet(url);
			try {
				response = httpClient.execute(getRequest);
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}
			return response;
		}

	}

	@Override
	public void castToLocalVersion(Archive archive) {
	}

	@Override
	public void initNewGameData() {
		// A refresh time of 0 makes the first arena check treat the cooldown as over.
		_refreshTime = 0;
	}

	@Override
	public void buildDataAfterLoad(Archive archive) {
		// Allocates empty Report objects and the parallel arrays; this must run before any
		// download, because the worker writes into these arrays without allocating them.
		_report = new Report[MAX_REPORT_COUNT];
		for (int i = 0; i < MAX_REPORT_COUNT; i++) {
			_report[i] = new Report();
		}
		_isLoading = false;
		_reportIds = new String[MAX_REPORT_COUNT];
		_photoIds = new int[MAX_REPORT_COUNT];
		_levels = new int[MAX_REPORT_COUNT];
		_names = new String[MAX_REPORT_COUNT];
	}

	@Override
	public boolean verify(Archive archive) {
		return true;
	}

}
