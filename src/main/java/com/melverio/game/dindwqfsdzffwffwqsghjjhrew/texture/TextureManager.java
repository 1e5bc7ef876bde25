package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

import android.util.Log;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.global.GlobalSession;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Texture manager, it cares for texture loading and unloading.the loading
 * operations contains dynamic loading and static loading.
 * 
 * <pre>
 * note:
 * 1. dynamic loading: when we pass an argument to tell the manager that we
 * want to load a texture,it will be loaded on the next {@link updateTextures}.
 * the loading operation will be done in the same opengl thread.
 * 2. static loading or loading instantly: when we pass an argument to tell the
 * manager that we want to load a texture,it will be loaded immediately.this
 * operation will be done immediately which means it may not be done in the same
 * opengl thread,and we should make sure that the method is called in the opengl 
 * thread to avoid opengl crash.
 * 3. static loading is usually used in preloading which means when this method
 * is called, the game should stays paused.
 * </pre>
 * 
 */
public class TextureManager {
	private static TextureManager _instance = null;
	// set whenever textures are queued; cleared once updateTextures has
	// processed both queues.
	public boolean loadUnLoadDirty = true;
	public static final String LogTag = "sadf";
	
	/**
	 * Double-checked lazy creation. The field is not volatile.
	 */
	public static TextureManager getInstance() {
		if (_instance == null) {
			synchronized (TextureManager.class) {
				if (_instance == null) {
					_instance = new TextureManager();
				}
			}
		}
		return _instance;
	}

	private static final String TAG = "TextureManager";

	// count index and id index
	private static final int COUNT_INDEX = 0, ID_INDEX = 1;

	private HashMap<String, ITexture> mTexturesRegistered;
	private ConcurrentLinkedQueue<ITexture> mTexturesToBeUnLoaded;
	private ConcurrentLinkedQueue<ITexture> mTexturesToBeLoaded;

	public HashMap<FileHandle, Integer[]> mPathToCountAndGLID;

	public final static int TEXTURE_TYPE = 0;
	public final static int TEXTURE_GROUP_TYPE = 1;

	private TextureManager() {
		mTexturesRegistered = new HashMap<String, ITexture>();
		mTexturesToBeUnLoaded = new ConcurrentLinkedQueue<ITexture>();
		mTexturesToBeLoaded = new ConcurrentLinkedQueue<ITexture>();
		mPathToCountAndGLID = new HashMap<FileHandle, Integer[]>();
	}

	public synchronized void registerTexture(ITexture texture) {
		// A duplicate key is logged and reported, then still put, so the new texture replaces the
		// old one.
		if (mTexturesRegistered.containsKey(texture.getKey())) {
			if (texture.getType() == TEXTURE_TYPE) {
				Log.e(TAG, "TextureManager has already have a texture name "
						+ texture.getKey());
			} else {
				Log.e(TAG, "TextureManager has already have a textureGroup name "
						+ texture.getKey());
			}
			FlurryAgent.onError("ITexture registered", "Can't register it : "
					+ texture.getKey(), TAG);
		}
		mTexturesRegistered.put(texture.getKey(), texture);
	}

	public synchronized void disposeTexture(ITexture texture) {
		if (!mTexturesRegistered.containsKey(texture.getKey())) {
			Log.e(TAG, "Dispose a texture: " + texture.getKey()
					+ " but it is not registered.");
		} else {
			mTexturesRegistered.remove(texture.getKey());
		}
	}

	public synchronized void registerTexture(Texture[] textures) {
		for (int i = 0; i < textures.length; i++) {
			registerTexture(textures[i]);
		}
	}

	/**
	 * texture to be loaded.
	 * 
	 * @param texture
	 */
	public synchronized void addToBeLoaded(ITexture texture) {
		if (!mTexturesToBeLoaded.contains(texture)) {
			mTexturesToBeLoaded.add(texture);
		}
		// A texture now in the load queue is taken out of the unload queue, so the newer request
		// wins.
		if (mTexturesToBeLoaded.contains(texture)) {
			mTexturesToBeUnLoaded.remove(texture);
		}
		loadUnLoadDirty = true;
	}

	/**
	 * texture to be unloaded
	 * 
	 * @param texture
	 */
	public synchronized void addToBeUnLoaded(ITexture texture) {
		if (!mTexturesToBeUnLoaded.contains(texture)) {
			mTexturesToBeUnLoaded.add(texture);
		}
		// Same rule in reverse: a pending load is dropped by a later unload.
		if (mTexturesToBeLoaded.contains(texture)) {
			mTexturesToBeLoaded.remove(texture);
		}
		loadUnLoadDirty = true;
	}

	/**
	 * makes texture manager reload the textures it manages.
	 */
	public synchronized void reloadTextues() {
		Iterator<Map.Entry<String, ITexture>> iter = mTexturesRegistered.entrySet()
				.iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("rawtypes")
			HashMap.Entry entry = (HashMap.Entry) iter.next();
			ITexture textue = (ITexture) entry.getValue();
			//make sure that only loaded texture gone through unload and reload for further use.
			if(textue.isLoaded()) {
				textue.setToBeUnloaded();
				textue.load();
			}
		}
		// The shared-file counts are dropped after the reload pass.
		mPathToCountAndGLID.clear();
	}

	public synchronized boolean loadTexturesDynamic() {
		long beginTime = System.currentTimeMillis();
		ITexture texture = mTexturesToBeLoaded.peek();
		while (texture != null) {
			if (!texture.isLoaded()) {
				texture.loadImpl();
			}
			// Poll only after loading, so the head stays queued if loadImpl throws.
			mTexturesToBeLoaded.poll();
			// The 30 ms budget applies only while the game reports it is loading. During play the
			// whole queue is drained in one call.
			if((GlobalSession.getGame()!=null 
					&& GlobalSession.getGame().isLoading()  //we don't want this limited change the flow when we are playing the game.
					&& System.currentTimeMillis() - beginTime > 30)) {
					// Returns with items still queued, so updateTextures keeps the dirty flag and
					// continues on the next call.
					return false;
			}
			texture = mTexturesToBeLoaded.peek();
		}
		return true;
	}

	public synchronized void unLoadTexturesDynamic() {
		synchronized (mTexturesToBeUnLoaded) {
			ITexture texture = mTexturesToBeUnLoaded.peek();
			while (texture != null) {
				if (texture.isLoaded()) {
					texture.unLoadImpl();
				}
				mTexturesToBeUnLoaded.poll();
				texture = mTexturesToBeUnLoaded.peek();
			}
		}
	}

	/**
	 * load the texture immediately.
	 */
	public synchronized boolean loadTextureImpl(ITexture texture) {
		// Textures that share a file handle share one GL texture. Each entry holds {reference
		// count, GL id}; a file with no entry starts as {0, 0}.
		Integer[] countAndGlId;
		if (mPathToCountAndGLID.containsKey(texture.getFileHandle())) {
			countAndGlId = mPathToCountAndGLID.get(texture.getFileHandle());
		} else {
			countAndGlId = new Integer[] { 0, 0 };
		}

		int glId;
		// Only the first load of a file uploads to the GPU. Later loads reuse its id and raise the
		// count; two textures on one file give {2, id}.
		if (countAndGlId[COUNT_INDEX] > 0) {
			glId = countAndGlId[ID_INDEX];
			countAndGlId[COUNT_INDEX]++;
			mPathToCountAndGLID.put(texture.getFileHandle(), countAndGlId);
		} else {
			glId = TextureUtil.uploadTextureToHardware(texture);

			countAndGlId[COUNT_INDEX] = 1;
			countAndGlId[ID_INDEX] = glId;
			mPathToCountAndGLID.put(texture.getFileHandle(), countAndGlId);
		}
		texture.setGLID(glId);
		texture.setLoaded(true);
		return true;
	}

	/**
	 * unload the texture immediately.
	 */
	public synchronized void unLoadTextureImpl(ITexture texture) {
		// Unloading a file with no entry only logs. The texture keeps its GL id and loaded flag.
		if (!mPathToCountAndGLID.containsKey(texture.getFileHandle())) {
			Log.e(TAG, "Texture file path: " + texture.getFileHandle()
					+ " have not been loaded.");
		} else {
			Integer[] countAndGlId = mPathToCountAndGLID.get(texture.getFileHandle());
			countAndGlId[COUNT_INDEX] -= 1;
			// The GL texture is deleted and the entry dropped only when the last user unloads. The
			// texture's own GL id is used, so it must be the shared id.
			if (countAndGlId[COUNT_INDEX] <= 0) {

				TextureUtil.deleteTextureFromHardware(texture.getGLID());
				mPathToCountAndGLID.remove(texture.getFileHandle());
			} else {
				mPathToCountAndGLID.put(texture.getFileHandle(), countAndGlId);
			}
			texture.setGLID(-1);
			texture.setLoaded(false);
		}
	}

	public synchronized void updateTextures() {
		if (loadUnLoadDirty) {
			// Unloads run before loads, so GL ids are freed before new uploads.
			if (mTexturesToBeUnLoaded.size() > 0) {
				unLoadTexturesDynamic();
			}

			if (mTexturesToBeLoaded.size() > 0) {
				boolean result = loadTexturesDynamic();
				if (!result) {
					return;
				}
			}
			// Cleared only after both queues finished. A partial load returns early and leaves the
			// flag set.
			loadUnLoadDirty = false;
		}
	}

	/**
	 * get texture registered in the manager with a key specified by
	 * textureName.
	 * 
	 * @param textureName
	 */
	public synchronized ITexture getTexture(String textureName) {
		// A direct match counts only if it is a plain texture. Otherwise each registered group is
		// searched, and the first hit in map order is returned.
		ITexture tex = mTexturesRegistered.get(textureName);
		if (tex != null && tex.getType() == TEXTURE_TYPE) {
			return tex;
		}

		@SuppressWarnings("rawtypes")
		Iterator iter = mTexturesRegistered.entrySet().iterator();
		while (iter.hasNext()) {

			@SuppressWarnings("rawtypes")
			HashMap.Entry entry = (HashMap.Entry) iter.next();
			tex = (ITexture) entry.getValue();
			if (tex.getType() == TEXTURE_GROUP_TYPE) {
				ITextureGroup group = (ITextureGroup) tex;
				ITexture t = group.getTexture(textureName);
				if (t != null) {
					return t;
				}
			}
		}

		return null;
	}

	public synchronized boolean containTexture(String textureName) {
		// Any registered key matches, whatever its type, before groups are searched.
		if (mTexturesRegistered.containsKey(textureName)) {
			return true;
		}
		@SuppressWarnings("rawtypes")
		Iterator iter = mTexturesRegistered.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, ITexture> entry = (Map.Entry<String, ITexture>) iter
					.next();
			if (entry.getValue().getType() == TEXTURE_GROUP_TYPE) {
				if (((ITextureGroup) entry.getValue())
						.containTexture(textureName)) {
					return true;
				}
			}
		}
		return false;
	}

	public synchronized boolean containTextureGroup(String name) {
		// Any registered key matches here too, even a plain texture.
		if (mTexturesRegistered.containsKey(name)) {
			return true;
		}
		@SuppressWarnings("rawtypes")
		Iterator iter = mTexturesRegistered.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, ITexture> entry = (Map.Entry<String, ITexture>) iter
					.next();
			if (entry.getValue().getType() == TEXTURE_GROUP_TYPE) {
				if (((ITextureGroup) entry.getValue())
						.containTextureGroup(name)) {
					return true;
				}
			}
		}
		return false;
	}

	public synchronized ITextureGroup getTextureGroup(String name) {
		ITexture tex = mTexturesRegistered.get(name);
		if (tex != null && tex.getType() == TEXTURE_GROUP_TYPE) {
			return (ITextureGroup) tex;
		}
		@SuppressWarnings("rawtypes")
		Iterator iter = mTexturesRegistered.entrySet().iterator();
		while (iter.hasNext()) {

			@SuppressWarnings("rawtypes")
			HashMap.Entry entry = (HashMap.Entry) iter.next();
			tex = (ITexture) entry.getValue();
			if (tex.getType() == TEXTURE_GROUP_TYPE) {
				ITextureGroup group = (ITextureGroup) tex;
				ITextureGroup t = group.getTextureGroup(name);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * reset the texture manager. All the textures registered in it and all
	 * pending load and unload requests will be cleared.
	 */
	public synchronized boolean reset() {
		mTexturesRegistered.clear();
		mTexturesToBeLoaded.clear();
		mTexturesToBeUnLoaded.clear();
		mPathToCountAndGLID.clear();
		return true;
	}
}
