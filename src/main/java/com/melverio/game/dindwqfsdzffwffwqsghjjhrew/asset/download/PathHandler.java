/*
 * A mutable record of one download: key, flag, target and temporary paths, source URL, block size
 * and index, and content length. getTemp and releaseTemp pass instances through one static
 * ObjectPool subclass, whose createInstance supplies a no-argument PathHandler.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.download;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

public class PathHandler {

	private String _key = null;
	private boolean _flag = false;
	
	private String _targetPath = null;
	private String _tempPath = null;
	
	private String _url = null;
	
	private int _blockSize;
	private int _blockIndex;
	
	private long _contentLength;
	
	public PathHandler() {
	}

	public PathHandler(String targetPath) {
		_targetPath = targetPath;
	}
	
	public boolean getFlag() {
		return _flag;
	}
	public void setFlag(boolean flag) {
		_flag = flag;
	}
	public String getKey() {
		return _key;
	}
	public void setKey(String key) {
		_key = key;
	}

	public long getContentLength() {
		return _contentLength;
	}

	public void setContentLength(long lengeth) {
		_contentLength = lengeth;
	}

	public String getTargetPath() {
		return _targetPath;
	}

	public void setTargetPath(String targetPath) {
		_targetPath = targetPath;
	}

	public String getTempPath() {
		return _tempPath;
	}

	public void setTempPath(String tempPath) {
		_tempPath = tempPath;
	}

	public int getBlockSize() {
		return _blockSize;
	}

	public void setBlockSize(int blockSize) {
		this._blockSize = blockSize;
	}

	public int getBlockIndex() {
		return _blockIndex;
	}

	public void setBlockIndex(int index) {
		_blockIndex = index;
	}
	public String getUrl() {
		return _url;
	}

	public void setUrl(String _url) {
		this._url = _url;
	}

	
	private final static PahtHandlerfPool pool = new PahtHandlerfPool();

	/**
	 * The cast is needed because the pool hands out Object; the instance may come from an earlier
	 * releaseTemp.
	 */
	public static PathHandler getTemp(){
		return (PathHandler)pool.pop();
	}
	/**
	 * Fields are not reset here, so a later getTemp may return an instance still holding its
	 * previous values; callers should set every field they read.
	 */
	public static void releaseTemp(PathHandler temp){
		pool.push(temp);
	}
	
	
	private static final class PahtHandlerfPool extends ObjectPool {
		@Override
		public Object createInstance() {
			return new PathHandler();
		}
	}
	
}
