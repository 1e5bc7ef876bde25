/*
 * A singleton that opens, checks and measures files named by FileHandle, choosing a source by
 * FileType. Internal paths go to the Android AssetManager, External paths are resolved under the
 * external storage directory when media is mounted, and Absolute paths are used as given.
 * setAssetManager must be called before any Internal read or length query, since _assetManager
 * starts null. Internal existence goes through AssetMap instead of the AssetManager. Open failures
 * become RuntimeExceptions, except that unmounted external storage makes read return null and
 * exists return false.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Environment;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.AssetMap;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileManager {
	
	private AssetManager _assetManager;
	
	/**
	 * INSTANCE is built when FileManagerHolder is first loaded, on the first call here, and JVM
	 * class initialization runs that only once.
	 */
	public static FileManager getInstance(){
		return FileManagerHolder.INSTANCE;
	}
	
	private FileManager(){}
	
	public void setAssetManager(AssetManager assetManager){
		_assetManager = assetManager;
	}
	
	public InputStream read(FileHandle file){
		
		InputStream is = null;
		File loadingFile = null;
		
		if(file.getType() == FileType.Internal){
			try {
				is = _assetManager.open(file.getPath());
			} catch (IOException e) {
				// The failure is reported to Flurry, then rethrown unchecked with the original
				// cause.
				FlurryAgent.onError("io exception", "IO Exception: " + e.getMessage(), "FileManager");
				throw new RuntimeException("Cann't read file " + file.getPath() + "("+file.getType()+")", e);
			}
			return is;
		}else if (file.getType()==FileType.External){
			// Both mounted and read-only states allow reading.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED) ||
			    Environment.getExternalStorageState().equals(
			    		Environment.MEDIA_MOUNTED_READ_ONLY))
			{
				
				String path = new StringBuilder().append(Environment.getExternalStorageDirectory())
						.append("/").append(file.getPath()).toString();
				loadingFile = new File(path);		
				
			}else
			{
				// This null is the only non-throwing failure; readString turns it into an
				// exception.
				return null;
			}
		}else if(file.getType() == FileType.Absolute){
			loadingFile = new File(file.getPath());	
		}
		
		// External and Absolute share this open; a missing file throws without keeping the
		// original exception as cause.
		try {
			is = new FileInputStream(loadingFile);
			} catch (FileNotFoundException e) {
				throw new RuntimeException("Cann't find file " + file.getPath()+"("+file.getType()+")");	
			}
			return is;
	}
	
	public boolean exists(FileHandle file){
		boolean flag = false;
		File loadingFile = null;
		
		if(file.getType() == FileType.Internal){
			flag = AssetMap.exists(file.getPath());
		}else {
			if (file.getType()==FileType.External){
				
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED) ||
				    Environment.getExternalStorageState().equals(
				    		Environment.MEDIA_MOUNTED_READ_ONLY))
				{
					
					String path = new StringBuilder().append(Environment.getExternalStorageDirectory())
							.append("/").append(file.getPath()).toString();
					loadingFile = new File(path);		
					
				}
				else
				{
					return false;
				}
				
			}else if(file.getType() == FileType.Absolute){
				loadingFile = new File(file.getPath());
			}
			
			// For External, reaching this line means media was mounted, so loadingFile is set.
			flag = loadingFile.exists();
		}
		
		return  flag;
	}

	public String readString(FileHandle file) {
		return readString(file, null);
	}

	/**
	 * A null charset uses the platform default. Text is read in 256-character chunks until -1, and
	 * closing the reader in finally also closes the stream.
	 */
	public String readString(FileHandle file, String charset) {
		StringBuilder output = new StringBuilder();
		InputStreamReader reader = null;
		try {
			InputStream is = read(file);
			if (is == null) throw new RuntimeException("Error reading file: " + file);
			if (charset == null)
				reader = new InputStreamReader(is);
			else
				reader = new InputStreamReader(is, charset);
			char[] buffer = new char[256];
			while (true) {
				int length = reader.read(buffer);
				if (length == -1) break;
				output.append(buffer, 0, length);
			}
		} catch (IOException ex) {
			throw new RuntimeException("Error reading file: " + file, ex);
		} finally {
			if (reader != null) try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
		return output.toString();
	}

	/**
	 * Falls back to reading the whole asset when openFd fails for an internal asset; a missing
	 * internal asset has length 0.
	 */
	public long length (FileHandle file) {
		// openFd succeeds only for assets stored uncompressed in the package; other assets throw
		// here and fall through to internalLength.
		if (file.getType() == FileType.Internal && file.exist()) {
			try {
				AssetFileDescriptor fd = _assetManager.openFd(file.getPath());
				return fd.getLength();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (file.getType() == FileType.Internal) return internalLength(file);
		return file.getFile().length();
	}

	/**
	 * Counts bytes by reading the whole asset in 4096-byte chunks; a 10000-byte asset reads 4096,
	 * 4096 and 1808 for a total of 10000. The cost grows with asset size.
	 */
	private long internalLength(FileHandle file) {
		InputStream in = null;
		try {
			in = _assetManager.open(file.getPath());
			long total = 0;
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) total += n;
			return total;
		} catch (IOException e) {
			return 0;
		} finally {
			if (in != null) try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
	
	/**
	 * Chooses the source used by read, exists and length: packaged asset, path under external
	 * storage, or path used as given.
	 */
	public enum FileType{
		Internal, External, Absolute
	}
	
	private static class FileManagerHolder{
		public static final FileManager INSTANCE = new FileManager();
	}
	
}
