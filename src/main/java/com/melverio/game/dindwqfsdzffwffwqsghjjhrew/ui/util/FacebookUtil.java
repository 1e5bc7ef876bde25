/*
 * Handles Facebook login, logout, user and friend lookups, and feed invites. All state is held in
 * static fields that mirror a private SharedPreferences file. A login call stores the Activity,
 * then restores the cached token. If the restored session is valid, it asks the Graph API for the
 * user. Otherwise it opens the authorize dialog, whose listener saves the token and then makes the
 * same request. The asynchronous listeners fill id, name and the friend arrays. If no server
 * session is stored, they start the SocialManager Facebook access. Failures go to the profile view
 * (onLogFailed) or the friend map view (onFailed), and only while that view is visible.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.global.GlobalSession;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUtil {
	
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String TOKEN_KEY = "access_token";
	private static final String EXPIRES_KEY = "expires_in";
	private static final String ID_KEY = "id";
	private static final String SESSION_KEY = "session";
	private static final String SESSION_FILE_NAME = "facebook-session";
	
	/**
	 * An empty array is passed to every authorize call.
	 */
	private static final String[] PERMISSIONS = new String[] {};

	private static String token;
	private static long expiresKey;
	/**
	 * A value of -1 means no server session is stored. Each check of session < 0 then starts
	 * SocialManager.accessWithFacebook.
	 */
	private static int session = -1; //server session
	private static String id;
	private static String name;
	private static String[] friendIds; //friends ids
	private static String[] friendNames; //friends names
	/**
	 * Set by every public entry point that takes an Activity. saveFacebookSession reads it as its
	 * Context, so a login or invite call must come before any dialog listener fires.
	 */
	private static Activity loginActivity;
	
	private static Facebook facebook = new Facebook(APP_ID);
	private static AsyncFacebookRunner asyncFacebookRunner = new AsyncFacebookRunner(
			facebook);
	
	public static String getToken() {
		return token;
	}
	
	public static String getId() {
		return id;
	}
	
	public static String getName() {
		return name;
	}
	
	public static String[] getFriendIds() {
		return friendIds;
	}
	
	public static String[] getFriendNames() {
		return friendNames;
	}
	
	public static Facebook getFacebook() {
		return facebook;
	}
	
	public static int getSession() {
		return session;
	}
	
	/**
	 * Loads token, expiry, server session and id into the static fields and the Facebook object.
	 * Missing keys give null, 0, -1 and null. name and the friend arrays are not touched. If a
	 * token and an id are stored but no server session, the server access starts here. The return
	 * value is whatever the Facebook object reports for the restored token and expiry.
	 */
	public static boolean restoreFacebookSession(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				SESSION_FILE_NAME, Context.MODE_PRIVATE);
		token = prefs.getString(TOKEN_KEY, null);
		facebook.setAccessToken(token);
		expiresKey = prefs.getLong(EXPIRES_KEY, 0);
		facebook.setAccessExpires(expiresKey);
		session = prefs.getInt(SESSION_KEY, -1);
		id = prefs.getString(ID_KEY, null);

		if (token!=null && id!=null && session < 0) {
			SocialManager.getInstance().accessWithFacebook();
		}

		return facebook.isSessionValid();
	}
	
	public static void facebookLogin(Activity activity) {
		loginActivity = activity;
		// With a valid cached session the dialog is skipped and only the user data is fetched.
		if (restoreFacebookSession(activity)) {
			requestUserData();
		} else {
			facebook.authorize(activity, PERMISSIONS,
					Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
		}
	}
	
	public static void inviteLogin(Activity activity) {
		loginActivity = activity;
		if (restoreFacebookSession(activity)) {
			requestUserData();
		} else {
			// Same flow as facebookLogin, but this listener goes on to fetch friends and reopen
			// the invite dialog.
			facebook.authorize(activity, PERMISSIONS,
					Facebook.FORCE_DIALOG_AUTH, new InviteLoginDialogListener());
		}
	}
	
	public static void facebookLogout(Activity activity) {
		loginActivity = activity;
		if (restoreFacebookSession(activity)) {
			// The stored session is cleared before the logout request is sent, so it is already
			// gone locally even if that request later fails.
			clearFacebookSession(activity);
			asyncFacebookRunner.logout(activity, new LogoutRequestListener());
		} else {
			// With no valid session, nothing is sent, and the profile UI is reset right away.
			clearFacebookSession(activity);
			GlobalSession.getUIController().getUserInfoView().getProfile().hideProgress();
			GlobalSession.getUIController().getUserInfoView().getProfile().initButton();
		}
	}
	
	/**
	 * Resets the in-memory token, expiry, session, id and friendIds, and removes the four stored
	 * keys. name and friendNames keep their values.
	 */
	public static void clearFacebookSession(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				SESSION_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		
		token = null;
		expiresKey = 0;
		session = -1;
		id = null;
		friendIds = null;
		
		edit.remove(TOKEN_KEY);
		edit.remove(EXPIRES_KEY);
		edit.remove(SESSION_KEY);
		edit.remove(ID_KEY);
		// commit writes synchronously. Its boolean result is ignored here.
		edit.commit();
	}
	
	/**
	 * Copies token and expiry from the Facebook object into the fields and preferences. id and
	 * session are stored separately, by saveFacebookId and saveServerSession.
	 */
	private static boolean saveFacebookSession() {
		Context context = loginActivity;
		SharedPreferences prefs = context.getSharedPreferences(
				SESSION_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		token = facebook.getAccessToken(); 
		edit.putString(TOKEN_KEY, token);
		expiresKey = facebook.getAccessExpires();
		edit.putLong(EXPIRES_KEY, expiresKey);

		return edit.commit();
	}
	

	/**
	 * Storing a non-negative session stops later restores and user-data callbacks from starting
	 * server access again.
	 */
	public static void saveServerSession(Context context, int session){
		SharedPreferences prefs = context.getSharedPreferences(
				SESSION_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		FacebookUtil.session = session; 
		edit.putInt(SESSION_KEY, session);
		edit.commit();
	}
	
	/**
	 * Uses the application context rather than loginActivity, and writes whatever id currently
	 * holds.
	 */
	private static void saveFacebookId() {
		SharedPreferences prefs = GlobalSession.getApplicationContext().getSharedPreferences(
				SESSION_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(ID_KEY, id);
		edit.commit();
	}
	
	public static void inviteFacebookFriends(Activity activity) {
		loginActivity = activity;
		if (restoreFacebookSession(activity)) {
			// Feed dialog fields come from string resources plus the two constants at the end of
			// the class. The message is left empty.
			final Bundle params = new Bundle();
			params.putString("name", activity.getString(R.string.invite_title));
			params.putString("caption", activity.getString(R.string.invite_message_1));
			params.putString("type",  "link");
			params.putString("link", dinosaurLink);
			params.putString("picture", dinosaurIconUrl);
			params.putString("description", activity.getString(R.string.invite_message_2));
			params.putString("message", "");

			facebook.dialog(activity, "feed", params, new PostRequestsListener());
		} else {
			// Without a valid session, this goes through login. InviteLoginDialogListener calls
			// this method again once authorization completes.
			inviteLogin(activity);
		}
	}
	
	public static void requestUserData() {
		Bundle params = new Bundle();
		params.putString("fields", "id, name");
		asyncFacebookRunner.request("me", params, new RequestUserDataListener());
	}
	
	public static void requestUserDataAndFriends() {
		Bundle params = new Bundle();
		params.putString("fields", "id, name, friends");
		asyncFacebookRunner.request("me", params, new RequestUserDataAndFriendsListener());
	}
	
	public static void requestUserFriends() {
		Bundle params = new Bundle();
		// Once name is known, it is not requested again. The friends listener reads only id from
		// the response.
		if (name != null) {
			params.putString("fields", "id, friends");
		} else {
			params.putString("fields", "id, name, friends");
		}
		
		asyncFacebookRunner.request("me", params, new RequestUserFriendsListener());
	}
	
	
	/**
	 * Reports an error on the friend map view only if it is visible. errorString is null for
	 * cancels and JSON parse failures.
	 */
	private static void onFailed(String errorString) {
		if(UIController.isVisible(GlobalSession.getUIController().getFriednMapView())) {
			GlobalSession.getUIController().getFriednMapView().hideProgress();	
			GlobalSession.getUIController().getFriednMapView().showFacebookError(errorString);
		}
	}
	
	/**
	 * Same pattern as onFailed, but for the profile screen of the user info view.
	 */
	private static void onLogFailed(String errorString) {
		
		if(UIController.isVisible(GlobalSession.getUIController().getUserInfoView())) {
			GlobalSession.getUIController().getUserInfoView().getProfile().hideProgress();
			GlobalSession.getUIController().getUserInfoView().getProfile().showFacebookError(errorString);
		}
	}
	
	private static void onFriendInviteSucceeded() {
		GlobalSession.getUIController().getFriednMapView().setData();
	}
	
	private static final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// The token is saved before the user request, so a later restore finds it in
			// preferences.
			saveFacebookSession();
			requestUserData();
			GlobalSession.getUIController().getUserInfoView().getProfile().initButton();
		}

		public void onFacebookError(FacebookError error) {
			onLogFailed(error.getMessage());
		}

		public void onError(DialogError e) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onCancel() {
			// A cancel is reported with a null message.
			onLogFailed(null);
		}

	}
	
	private static final class InviteLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// The token is saved first, so the restore inside inviteFacebookFriends reads back the
			// token just stored.
			saveFacebookSession();
			requestUserDataAndFriends();
			inviteFacebookFriends(loginActivity);
		}

		public void onFacebookError(FacebookError error) {
			onLogFailed(error.getMessage());
		}

		public void onError(DialogError e) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onCancel() {
			onLogFailed(null);
		}

	}
	
	private static class LogoutRequestListener implements AsyncFacebookRunner.RequestListener {
		public void onComplete(String response, final Object state) {
			GlobalSession.getUIController().getUserInfoView().getProfile().initButton();
			GlobalSession.getUIController().getUserInfoView().getProfile().hideProgress();
		}

		public void onIOException(IOException e, final Object state) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFileNotFoundException(FileNotFoundException e,
				final Object state) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onMalformedURLException(MalformedURLException e,
				final Object state) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFacebookError(FacebookError e, final Object state) {
			onLogFailed(e.getMessage());
		}
	}
	
	private static final class RequestUserDataListener implements
	AsyncFacebookRunner.RequestListener {

		/**
		 * A response lacking id or name throws JSONException. In that case nothing is saved, and
		 * onLogFailed gets null.
		 */
		public void onComplete(final String response, final Object state) {
		JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				id = jsonObject.getString("id");
				name = jsonObject.getString("name");
				// The id is stored before server access starts. The profile buttons are refreshed
				// afterwards.
				saveFacebookId();
				if (session < 0) {
					SocialManager.getInstance().accessWithFacebook();
				}
				GlobalSession.getUIController().getUserInfoView().getProfile().initButton();
	        } catch (JSONException e) {
	        	onLogFailed(null);
	            e.printStackTrace();
	        } 
		}
		
		public void onIOException(IOException e, final Object state) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFileNotFoundException(FileNotFoundException e,
				final Object state) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onMalformedURLException(MalformedURLException e,
				final Object state) {
			onLogFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFacebookError(FacebookError e, final Object state) {
			onLogFailed(e.getMessage());
		}
	}
	
	private static final class RequestUserDataAndFriendsListener implements
	AsyncFacebookRunner.RequestListener {

		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				id = jsonObject.getString("id");
				name = jsonObject.getString("name");
				
				saveFacebookId();
				if (session < 0) {
					SocialManager.getInstance().accessWithFacebook();
				}
				// Friends are read from friends.data. Both arrays are sized to its length and
				// filled in parallel, so index i in each refers to the same friend.
				JSONObject friendsJSONObject = jsonObject.getJSONObject("friends");
				JSONArray friendsArray = friendsJSONObject.getJSONArray("data");
				friendIds = new String[friendsArray.length()];
				friendNames = new String[friendsArray.length()];
				for (int i = 0; i < friendsArray.length(); i++){
					JSONObject friend = friendsArray.getJSONObject(i);
					friendIds[i] = friend.getString("id");
					friendNames[i] = friend.getString("name");
				}
				// The friend map is refreshed only if it is visible. Parse failures are reported
				// through onFailed rather than onLogFailed.
				if(UIController.isVisible(GlobalSession.getUIController().getFriednMapView())) {
					GlobalSession.getUIController().getFriednMapView().setData();
				}
			} catch (JSONException e) {
				onFailed(null);
				e.printStackTrace();
			} 
	    }

		public void onIOException(IOException e, final Object state) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFileNotFoundException(FileNotFoundException e,
				final Object state) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onMalformedURLException(MalformedURLException e,
				final Object state) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFacebookError(FacebookError e, final Object state) {
			onFailed(e.getMessage());
		}
	}
	
	private static final class RequestUserFriendsListener implements
	AsyncFacebookRunner.RequestListener {

		public void onComplete(final String response, final Object state) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				id = jsonObject.getString("id");
				JSONObject friendsJSONObject = jsonObject.getJSONObject("friends");
				JSONArray friendsArray = friendsJSONObject.getJSONArray("data");
				saveFacebookId();
				if (session < 0) {
					SocialManager.getInstance().accessWithFacebook();
				}
				friendIds = new String[friendsArray.length()];
				friendNames = new String[friendsArray.length()];
				for (int i = 0; i < friendsArray.length(); i++){
					JSONObject friend = friendsArray.getJSONObject(i);
					friendIds[i] = friend.getString("id");
					friendNames[i] = friend.getString("name");
				}
				// Unlike the combined request, this calls the friend map view without checking
				// whether it is visible.
				GlobalSession.getUIController().getFriednMapView().searchingFriends();
			} catch (JSONException e) {
				onFailed(null);
				e.printStackTrace();
			} 
	    }

		public void onIOException(IOException e, final Object state) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFileNotFoundException(FileNotFoundException e,
				final Object state) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onMalformedURLException(MalformedURLException e,
				final Object state) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onFacebookError(FacebookError e, final Object state) {
			onFailed(e.getMessage());
		}
	}
	
	public static final class PostRequestsListener implements Facebook.DialogListener {

		/**
		 * A completed or cancelled feed post causes no UI change. Only errors are reported.
		 */
		public void onComplete(final Bundle values) {
		}

		public void onFacebookError(final FacebookError e) {
			onFailed(e.getMessage());
		}

		public void onError(final DialogError e) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onCancel() {

		}
	}
	
	/**
	 * Unlike PostRequestsListener, a completed dialog here refreshes the friend map, and a cancel
	 * is reported as an error with a null message.
	 */
	public static final class AppRequestsListener implements Facebook.DialogListener {

		public void onComplete(final Bundle values) {
			onFriendInviteSucceeded();
		}

		public void onFacebookError(final FacebookError e) {
			onFailed(e.getMessage());
		}

		public void onError(final DialogError e) {
			onFailed(GlobalSession.getApplicationContext().getString(R.string.network_faceword_error));
		}

		public void onCancel() {
			onFailed(null);
		}
	}
	
	/**
	 * A linear scan of the parallel arrays. friendIds must already be loaded, because a null array
	 * throws NullPointerException. For example, ids ["7","9"] with names ["A","B"] and id "9" give
	 * "B". An unknown id gives "Player".
	 */
	public static String getFacebookFriendName(String id) {
		for (int i=0; i<friendIds.length; i++){
			if (friendIds[i].equals(id)) {
				return friendNames[i];
			}
		}
		return "Player";
	}
	
	/**
	 * Same scan as getFacebookFriendName. It needs friendIds loaded, and compares with equals, so
	 * a null id gives false.
	 */
	public static boolean inFacebookFriendList(String id) {
		for (int i=0; i<friendIds.length; i++){
			if (friendIds[i].equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Used as the link and the picture of the invite feed post.
	 */
	private static final String dinosaurLink = "https://store.example/apps/details?id=com.example.game&hl=en";
	private static final String dinosaurIconUrl = "https://images.example/game-icon=w124";
	
}
