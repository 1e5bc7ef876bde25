/*
 * Pairs a path with a FileType (Internal by default) and forwards reads and existence checks to
 * the FileManager singleton, which resolves the path by type. equals and hashCode use both path
 * and type, so the same path under two types gives two distinct keys. Instances can be changed
 * through set, which lets one handle be reused for many files.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager.FileType;

import java.io.File;
import java.io.InputStream;

public class FileHandle implements Cloneable {
	private String _path;
	private FileType _type = FileType.Internal;
	
	public FileHandle(){};
	
	public FileHandle(String path, FileType type) {
		_path = path;
		_type = type;
	}

	public FileHandle(String path) {
		this(path, FileType.Internal);
	}
	
	public void setType(FileType type) {
		this._type = type;
	}

	public FileType getType() {
		return _type;
	}

	public void setPath(String path) {
		this._path = path;
	}

	public String getPath() {
		return _path;
	}
	
	public void set(String path, FileType type){
		_path = path;
		_type = type;	
	}
	
	public void set(FileHandle handle){
		set(handle.getPath(), handle.getType());
	}
	
	public InputStream read(){
		return FileManager.getInstance().read(this);
	}
	
	public String readString(){
		return FileManager.getInstance().readString(this);
	}
	
	/**
	 * Internal assets have no File, so this returns null for them; otherwise the path is wrapped
	 * as given.
	 */
	public File getFile() {
		if (_type == FileType.Internal) return null;
		return new File(_path);
	}

	/**
	 * Splits on literal dots and returns the last piece: "a/b.png" gives "png", and a path with no
	 * dot returns the whole path.
	 */
	public String getExtension () {
		String[] splits = _path.split("[.]");
		return splits[splits.length - 1];
	}

	public boolean exist() {
		return FileManager.getInstance().exists(this);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_path == null) ? 0 : _path.hashCode());
		result = prime * result + ((_type == null) ? 0 : _type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FileHandle other = (FileHandle) obj;
		if (_path == null) {
			if (other._path != null)
				return false;
		} else if (!_path.equals(other._path))
			return false;
		if (_type != other._type)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// The suffix from Object.toString tells apart two handles with equal path and type.
		return _path + "(" + _type + ")" + " MM: "+super.toString();
	}
	
	@Override
	public FileHandle clone(){
		try {
			// The copy is shallow, but both fields are an immutable String and an enum, so
			// changing the copy through set leaves the original alone.
			return (FileHandle) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable.
			throw new AssertionError();
		}
	}
		
}
