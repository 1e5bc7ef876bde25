/*
 * Gives read access to a localized text table stored as a binary file, which is copied from the
 * APK assets under text/ into the app's files directory and then read by id through a
 * RandomAccessFile. The constructor runs init, which resolves the target path (with a recovery
 * path if the files directory cannot be obtained), installs the file if it is missing or if its
 * leading version int differs from the asset's, and loads the ids from the index into _idTable.
 * getText binary-searches that table, follows the matching index entry to a text offset and reads
 * the string there. An IOException during init is only printed, which leaves getText to fail with
 * an IOException.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import android.content.Context;
import android.os.Build;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FileUtil;
import com.flurry.android.FlurryAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class TextFile {

    private int _count;
    private int _versionCode;
    /**
     * File layout: four ints (version, count, index offset, text offset), then count 8-byte index
     * entries, each an id followed by a text offset relative to _textOffset.
     */
    private int _indexOffset;
    private int _textOffset;
    private String _fileName;
    private RandomAccessFile _raf;

    /**
     * Ids in index order; binarySearch in getText gives correct results only if the file stores
     * them in ascending order. Stays null when init fails.
     */
    private int[] _idTable;

    public TextFile(String fileName) {
        try {
            _fileName = fileName;
            init();
        } catch (IOException e) {
            e.printStackTrace(System.err);
        }
    }

    private void init() throws IOException {
        String targetName = null;

        Context applicationContext = GlobalSession.getApplicationContext();
        // Name reported in the diagnostic text, replaced by the exception class name if creating
        // the files directory by hand fails.
        String createFilesDirExceptionName = "Mkdir";
        // getFilesDir() may fail; try to create the files dir by hand and retry once
        try {
            targetName = applicationContext.getFilesDir().getAbsolutePath() + File.separatorChar + _fileName;
        } catch (NullPointerException e) {
            try {
                String dataDir = applicationContext.getApplicationInfo().dataDir;
                if (dataDir != null) {
                    String filesDir = dataDir + File.separatorChar + "files";
                    File filesDirFile = new File(filesDir);
                    filesDirFile.mkdirs();
                }
            } catch (Throwable t) {
                createFilesDirExceptionName = t.getClass().getName();
            }
            // Creating a file output under the app serves as a probe; if it fails, no retry is
            // made and the original exception is reported.
            boolean canRetry = true;
            try {
                applicationContext.openFileOutput("retry", 0).close();
            } catch (Throwable e1) {
                canRetry = false;
            }
            
            if (canRetry) {
                try {
                    targetName = applicationContext.getFilesDir().getAbsolutePath() + File.separatorChar + _fileName;
                } catch (NullPointerException nee) {
                    throwCustomizedException(applicationContext, nee, createFilesDirExceptionName);
                }
            } else {
                throwCustomizedException(applicationContext, e, createFilesDirExceptionName);
            }
        }

        _raf = null;
        try {
            _raf = new RandomAccessFile(targetName, "r");
        } catch (FileNotFoundException e) {
            // First run: copy the asset in, then reopen the copy.
            install(targetName);
            _raf = new RandomAccessFile(targetName, "r");
        }

        // check version
        _raf.seek(0);
        _versionCode = _raf.readInt();

        // Reads only the first int of the asset, its version code.
        DataInputStream dis = new DataInputStream(GlobalSession.getApplicationContext().getAssets()
                .open("text" + File.separatorChar + _fileName));
        int inApkVersionCode = dis.readInt();
        dis.close();
        // Any difference, higher or lower, replaces the local copy with the asset.
        if (_versionCode != inApkVersionCode) {
            _raf.close();
            install(targetName);
            _raf = new RandomAccessFile(targetName, "r");
        }

        // Rereads the header, since the file may have just been replaced.
        _raf.seek(0);

        _versionCode = _raf.readInt();
        _count = _raf.readInt();
        _indexOffset = _raf.readInt();
        _textOffset = _raf.readInt();

        _idTable = new int[_count];

        for (int i = 0; i < _count; i++) {
            // Reads only the id half of each 8-byte entry; for example, entry 3 starts at
            // _indexOffset + 24.
            _raf.seek(_indexOffset + i * 8);
            int id = _raf.readInt();

            _idTable[i] = id;
        }
    }

    /**
     * Collects device and directory state into one comma-separated message, reports it to Flurry,
     * then throws it as a RuntimeException wrapping the original exception; this escapes the
     * constructor, which catches only IOException.
     */
    private void throwCustomizedException(Context applicationContext, NullPointerException e,
            String createFilesDirExceptionName) {
        String reason = "unknown";
        if (applicationContext.getFilesDir() == null) {
            reason = "getFilesDir_is_null";
        } else if (applicationContext.getFilesDir().getAbsolutePath() == null) {
            reason = "getAbsolutePath_is_null";
        }
        String dataDir = applicationContext.getApplicationInfo().dataDir;
        File dataDirfile = new File(dataDir);
        String dateExist = String.valueOf(dataDirfile.exists());
        dataDir = dataDir == null ? "null" : dataDir;
        
        String dataDirFileStatus = "none";
        if(dataDirfile != null){
                dataDirFileStatus = "dataDirFileStatus_" +genFileStatus(dataDirfile);
        }
        String model = Build.MODEL;
        model = model == null? "null":model;
        String text = reason + ", " + dataDir + ", " + dateExist + ", " 
        + createFilesDirExceptionName + ", " + dataDirFileStatus + ", " + model;
        
        String getDirResult = "getDir_";
        try {
            // Probes whether an app directory can be created and written, by writing one byte to a
            // file in it; either the success marker or the failing exception's class name is
            // appended.
            File f = applicationContext.getDir("files", Context.MODE_PRIVATE);
            getDirResult += genFileStatus(f);
            getDirResult += "_";
            getDirResult += f.getAbsolutePath();
            getDirResult += "_";
            File outputFile = new File(f, "init");  
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(0);
            fos.flush();
            fos.close();
            getDirResult += "outputFileWriteOK";
        } catch (Throwable t) {
            getDirResult += t.getClass().getName();
        }
        text += ", ";
        text += getDirResult;
        // record summary and details into flurry
        FlurryAgent.onError("TextFile init error", text, "TextFile");
        // throw an exception to outside
        throw new RuntimeException(text, e);
    }

    /**
     * Returns exists/readable/writable as T or F, then the directory listing; for example, an
     * existing readable, writable directory holding a.txt gives "TTT_[a.txt]", and a missing path
     * gives "FFF_null".
     */
    private String genFileStatus(File f) {
        String result = "";
        result += f.exists()?"T":"F";
        result += f.canRead()?"T":"F";
        result += f.canWrite()?"T":"F";
        String[] list = f.list();
        result += "_";
        result += list == null? "null":Arrays.toString(list);
        return result;
    }

    private void install(String targetName) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(GlobalSession.getApplicationContext().getAssets()
                .open("text" + File.separatorChar + _fileName));
        // make dir
        String sub = GlobalSession.getApplicationContext().getFilesDir().getAbsolutePath() + File.separatorChar + "en_us";
        File subFile = new File(sub);
        subFile.mkdirs();
        sub = GlobalSession.getApplicationContext().getFilesDir().getAbsolutePath() + File.separatorChar + "ko";
        File subFile1 = new File(sub);
        subFile1.mkdirs();

        String name = GlobalSession.getApplicationContext().getFilesDir().getAbsolutePath() + File.separatorChar
                + _fileName;

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(name));
        FileUtil.copy(bis, bos);

        bis.close();
        bos.close();
    }

    public String getText(int id) throws IOException {
        if (_idTable == null) {
            throw new IOException("TextFile init error: " + _fileName);
        }
        // A negative result means the id is absent.
        int seq = Arrays.binarySearch(_idTable, id);

        if (seq >= 0) {
            // Skips the 4-byte id to reach the text offset; for example, seq 2 reads at
            // _indexOffset + 20.
            int offset = _indexOffset + seq * 8 + 4;
            _raf.seek(offset);
            int textOffset = _raf.readInt();
            _raf.seek(_textOffset + textOffset);

            // readUTF reads a 2-byte length, then that many bytes of modified UTF-8.
            return _raf.readUTF();
        } else {
            // Missing ids are reported and yield an empty string instead of an exception.
            FlurryAgent.onError("getText error", _fileName + ": " + id, "TextFile");
            return "";
        }
    }
}
