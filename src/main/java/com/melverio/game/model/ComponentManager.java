/*
 * Keeps default components in an array indexed by id and dynamic ones in a map, and defers their
 * GL work. Load and unload requests only queue a component and set its status; load(gl) drains
 * both queues. The status decides what a queued entry still does, so a later request overrides an
 * earlier one.
 */
package com.melverio.game.model;

import android.util.Log;

import com.melverio.game.cache.ArrayQueue;
import com.melverio.game.textures.Texture;
import com.melverio.game.utils.IntKey;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class ComponentManager {
	public static final int STATUS_NORMAL = 1;
	/**
	 * LOAD means queued for loading, NORMAL means loaded by load(gl), and UNLOAD means queued for
	 * unloading or already unloaded.
	 */
	public static final int STATUS_LOAD = 0;
	public static final int STATUS_UNLOAD = 2;

	private Component[] _defcomps;
	private int _defcompcount;
	private HashMap<IntKey, Component> _dyncomps = new HashMap<IntKey, Component>();
	/**
	 * Mutable lookup keys reused in place of new IntKeys; getGLTexture uses _getKey and the other
	 * lookups use _key.
	 */
	private IntKey _key = new IntKey();
	private IntKey _getKey = new IntKey();
	private ArrayQueue<Component> _loadQueue = new ArrayQueue<Component>(
			new Component[64]);
	private ArrayQueue<Component> _unloadQueue = new ArrayQueue<Component>(
			new Component[64]);
	private boolean _dirty;

	/**
	 * Starts dirty so that the first load(gl) runs.
	 */
	public ComponentManager() {
		dirty();
	}

	public void init(Component[] components) {
		_defcomps = components;
		_defcompcount = components.length;
	}

	public synchronized void loadComponent(int cid) {
		Component comp = findComponent(cid);
		// Skipped when the component is already queued for loading; a NORMAL component is queued
		// again.
		if (comp != null && comp.isNot(STATUS_LOAD)) {
			_loadQueue.put(comp);
			comp.setStatus(STATUS_LOAD);
			_dirty = true;
		}
	}

	/**
	 * Only resets statuses and drops queued work; nothing is queued for unloading, so the next
	 * load deletes no images.
	 */
	public synchronized void unloadAllComponents() {
		for (int i = 0; i < _defcompcount; i++) {
			_defcomps[i].setStatus(STATUS_UNLOAD);
		}
		for (Iterator<IntKey> citor = _dyncomps.keySet().iterator(); citor
				.hasNext();) {
			Component c = _dyncomps.get(citor.next());
			if (c != null) {
				c.setStatus(STATUS_UNLOAD);
			}
		}
		_loadQueue.clear();
		_unloadQueue.clear();
		_dirty = true;
	}

	/**
	 * Queues every component for unloading, whatever its status, and drops pending loads.
	 */
	public synchronized void unloadAllloadedComponetns() {
		for (int i = 0; i < _defcompcount; i++) {
			_unloadQueue.put(_defcomps[i]);
			_defcomps[i].setStatus(STATUS_UNLOAD);
		}
		for (Iterator<IntKey> citor = _dyncomps.keySet().iterator(); citor
				.hasNext();) {
			Component c = _dyncomps.get(citor.next());
			if (c != null) {
				_unloadQueue.put(c);
				c.setStatus(STATUS_UNLOAD);
			}
		}
		_loadQueue.clear();
		_dirty = true;
	}

	public synchronized void loadComponent(Component comp) {
		if (comp != null) {
			addComponent(comp);
			if (comp.isNot(STATUS_LOAD)) {
				_loadQueue.put(comp);
				comp.setStatus(STATUS_LOAD);
				_dirty = true;
			}
		}
	}

	public synchronized void unloadComponent(int cid) {
		Component comp = findComponent(cid);
		if (comp != null && comp.isNot(STATUS_UNLOAD)) {
			_unloadQueue.put(comp);
			comp.setStatus(STATUS_UNLOAD);
			_dirty = true;
		}
	}

	/**
	 * Ids below the default count belong to the array and are rejected; a dynamic component with
	 * an equal id replaces the earlier one.
	 */
	public synchronized void addComponent(Component comp) {
		int id = comp.getId();
		if (id < _defcompcount) {
			throw new RuntimeException("default component can not be replaced:"
					+ id);
		}
		if (comp != null) {
			_dyncomps.put(new IntKey(id), comp);
		}
	}

	public synchronized void removeComponent(int cid) {
		if (cid < _defcompcount) {
			throw new RuntimeException(
					"default component can not be removed:" + cid);
		}
		// unloadComponent runs before the map entry is removed, because findComponent cannot reach
		// the component afterwards; a queued unload keeps its own reference.
		Component comp = findComponent(cid);
		if (comp != null) {
			unloadComponent(cid);
			_dyncomps.remove(_key.set(cid));
		} else {
			Log.w("ComponentManager.removeComponent", "component with id["
					+ cid + "] not found");
		}
	}

	/**
	 * Returns null for unknown dynamic ids.
	 */
	public synchronized Component findComponent(int cid) {
		return (cid < _defcompcount) ? _defcomps[cid] : _dyncomps
				.get(_key.set(cid));
	}

	/**
	 * The high 16 bits of the texture id select the component; the result is null when a dynamic
	 * component is missing.
	 */
	public Texture getGLTexture(int tid) {
		int cid = tid >> 16;
		Texture tex = null;
		if (cid < _defcompcount) {
			tex = _defcomps[cid].getGLTexture(tid);
		} else {
			Component c = _dyncomps.get(_getKey.set(cid));
			if (c != null) {
				tex = c.getGLTexture(tid);
			}
		}
		return tex;
	}

	public Texture[] getGLTexture(int sid, int count) {
		int cid = sid >> 16;
		Texture[] tex = null;
		if (cid < _defcompcount) {
			tex = _defcomps[cid].getGLTexture(sid, count);
		} else {
			Component c = _dyncomps.get(_getKey.set(cid));
			if (c != null) {
				tex = c.getGLTexture(sid, count);
			}
		}
		return tex;
	}

	/**
	 * Loads run before unloads. Example: loadComponent(5) then unloadComponent(5) leaves component
	 * 5 in both queues with status UNLOAD, so the load pass skips it and the unload pass deletes
	 * its images. Returns true only if some component was loaded.
	 */
	public synchronized boolean load(GL10 gl) {
		if (!_dirty)
			return false;
		boolean loadflag = false;
		Component comp;
		while (true) {
			comp = _loadQueue.get();
			if (comp == null) {
				break;
			}
			if (comp.isLoad()) {
				comp.load(gl);
				comp.setStatus(STATUS_NORMAL);
				loadflag = true;
			}
		}

		while (true) {
			comp = _unloadQueue.get();
			if (comp == null) {
				break;
			}
			if (comp.isUnLoad()) {
				comp.unload(gl);
			}
		}
		_dirty = false;
		return loadflag;
	}

	/**
	 * Marks every image of every component as not loaded, then queues each component not marked
	 * UNLOAD so that load(gl) rebuilds its images.
	 */
	public synchronized void refresh() {
		for (int i = 0; i < _defcompcount; i++) {
			_defcomps[i].unAvaiable();
			if (_defcomps[i].isNot(STATUS_UNLOAD)) {
				_loadQueue.put(_defcomps[i]);
				_defcomps[i].setStatus(STATUS_LOAD);
			}
		}
		for (Iterator<IntKey> citor = _dyncomps.keySet().iterator(); citor
				.hasNext();) {
			Component c = _dyncomps.get(citor.next());
			if (c != null) {
				c.unAvaiable();
				if (c.isNot(STATUS_UNLOAD)) {
					_loadQueue.put(c);
					c.setStatus(STATUS_LOAD);
				}
			}
		}
		_dirty = true;
	}

	public void dirty() {
		_dirty = true;
	}

}
