package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for the Facebook Android SDK's graph request runner, which can't be had here. Requests
 * are answered at once, on the caller's thread, for the local player that the Facebook stand-in
 * signed in: its id, its name and an empty friend list.
 */
public class AsyncFacebookRunner {

	private Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	/**
	 * Ends the session; the local player stays the same for the next sign-in.
	 */
	public void logout(Context context, RequestListener listener) {
		fb.setAccessToken(null);
		fb.setAccessExpires(0);
		listener.onComplete("true", null);
	}

	/**
	 * Every graph path is answered as "me". Without a valid token of the local player the request
	 * fails as the graph API would.
	 */
	public void request(String graphPath, Bundle parameters, RequestListener listener) {
		String id = Facebook.playerIdOf(fb.getAccessToken());
		if (id == null || !fb.isSessionValid()) {
			listener.onFacebookError(new FacebookError("Error validating access token"), null);
			return;
		}
		// Unlike the graph API, which returns the profile's own name, the name comes from the id,
		// so 100000000001234 gives "Player 1234"; the parameters, such as fields, are ignored.
		String name = "Player " + id.substring(id.length() - 4);
		listener.onComplete("{\"id\":\"" + id + "\",\"name\":\"" + name
				+ "\",\"friends\":{\"data\":[]}}", null);
	}

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}
