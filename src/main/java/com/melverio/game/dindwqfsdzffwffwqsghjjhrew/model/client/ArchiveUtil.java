/*
 * Loads and saves the single saved game. load looks for the save file in the app's files dir. read
 * checks the header version, unzips the body, turns the text into an Archive, then runs
 * castToLocalVersion, verify and buildDataAfterLoad in that order. Any failure makes load fall
 * back to a new game. tryDump goes the other way through a temp file beside the save. The one
 * instance is created by the holder class on first use and keeps no state of its own.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.util.FlurryHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes the saved game in the app's private files dir. The file holds Archive's header
 * and then the archive as MelverioJavaObjectNotation text in UTF-8, gzipped.
 */
public class ArchiveUtil {

    /**
     * The temp file is this name plus TEMP_FILE_SUFFIX in the same dir, so the rename in tryDump
     * stays within one folder.
     */
    private static final String ARCHIVE_FILE_NAME = "archive";

    private static final String TEMP_FILE_SUFFIX = ".temp";

    private ArchiveUtil() {
    }

    public static ArchiveUtil getInstance() {
        return SingletonHolder._instance;
    }

    /**
     * Never returns null: with no save, or with a save that fails any step of reading, a new game
     * is made. A failed save is logged and is replaced on the next dump.
     */
    public Archive load() {
        Archive archive = null;
        File file = getArchiveFile();
        // A missing file only means there is no save yet and is not logged, unlike a file that
        // fails to read.
        if (file.exists()) {
            try {
                archive = read(file);
            } catch (Exception e) {
                e.printStackTrace();
                // The event is named after the exception class, for example UnzipException for a
                // bad gzip body or IncompatibleVersionException for a save from a newer build.
                FlurryHelper.logLoadFileFailEvent(e.getClass().getSimpleName(), e);
            }
        }
        if (archive == null) {
            archive = new Archive();
            archive.initNewGameData();
            // verify stamps the current version; buildDataAfterLoad builds the runtime-only data
            // a new game needs as much as a loaded one.
            archive.verify(archive);
            archive.buildDataAfterLoad(archive);
        }
        return archive;
    }

    /**
     * The archive is cast to this version before it is verified, because verify stamps the
     * current version over the one castToLocalVersion reads, and an older save lacks parts that
     * only castToLocalVersion creates.
     */
    private Archive read(File file) throws IOException, IncompatibleVersionException,
            UnzipException, ReflectException, VerifyFailedException {
        String data;
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            // The header starts with its own size and the version that wrote the file.
            int headerSize = in.readInt();
            int versionNumber = in.readInt();
            // A save written by a newer build is refused, and load then starts a new game. An
            // equal or older version is read and later cast to this version.
            if (versionNumber > Archive.VERSION_NUMBER) {
                throw new IncompatibleVersionException();
            }
            // headerSize includes the two ints just read, hence the 8. For example, a 16-byte
            // header leaves 8 bytes to skip before the gzip data.
            in.skipBytes(headerSize - 8);
            data = unzip(in);
        } finally {
            // The body is already fully read into data by this point, so closing here loses
            // nothing.
            in.close();
        }

        // The result is cast to Archive, so text that holds some other type fails here with a
        // ClassCastException, which load catches like any other failure.
        Archive archive = (Archive) MelverioJavaObjectNotation.toObject(null, data);
        archive.castToLocalVersion(archive);
        if (!archive.verify(archive)) {
            throw new VerifyFailedException();
        }
        archive.buildDataAfterLoad(archive);
        return archive;
    }

    private String unzip(InputStream in) throws UnzipException {
        try {
            GZIPInputStream gzin = new GZIPInputStream(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is collected as bytes before decoding, so a UTF-8 character split
            // across two 4096-byte chunks still decodes correctly.
            byte[] buf = new byte[4096];
            int len;
            while ((len = gzin.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Wrapping the error covers a corrupt or truncated gzip body as well as read errors,
            // and gives it its own class name in load's log event.
            throw new UnzipException(e);
        }
    }

    /**
     * Writes a temp file and renames it over the save, so a write that stops halfway leaves the
     * last save whole. Returns false, and throws nothing, when the save was not written.
     */
    public boolean tryDump(Archive archive) {
        File file = getArchiveFile();
        File tempFile = new File(file.getPath() + TEMP_FILE_SUFFIX);
        try {
            // The text is built and encoded before the temp file is opened, so a failure here
            // creates no temp file.
            byte[] data = MelverioJavaObjectNotation.toString(null, archive).getBytes("UTF-8");
            FileOutputStream out = new FileOutputStream(tempFile);
            try {
                // getHeader returns a shared buffer, so it is written at once.
                out.write(Archive.getHeader());
                GZIPOutputStream gzout = new GZIPOutputStream(out);
                gzout.write(data);
                // Closing gzout writes the gzip trailer, without which unzip would fail on the
                // next load; it also closes out. The finally still closes out if an earlier write
                // throws.
                gzout.close();
            } finally {
                out.close();
            }
            // A false from renameTo becomes tryDump's result, so the caller learns the save was
            // not replaced.
            return tempFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private File getArchiveFile() {
        // Needs GlobalSession's application context, so load and tryDump work only once that
        // context is available.
        return new File(GlobalSession.getApplicationContext().getFilesDir(), ARCHIVE_FILE_NAME);
    }

    private static class SingletonHolder {

        private static final ArchiveUtil _instance = new ArchiveUtil();
    }
}
