package device;

import android.os.Environment;
import android.os.SystemClock;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.DinosaurApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The game's application on this host: before the game's own start it sets the device's clock to
 * this machine's date (or to the epoch milliseconds of the system property device.clock, which the
 * tests fix so that they do not depend on the time of day) and puts back the device's storage
 * (the app's data folder and the sd card) from the folder named by the system property
 * device.data, so that a second start continues the first one's game; save() writes them back.
 */
public class DeviceApplication extends DinosaurApplication {

	@Override
	public void onCreate() {
		SystemClock.setCurrentTimeMillis(Long.getLong("device.clock", System.currentTimeMillis()));
		String folder = System.getProperty("device.data");
		if (folder != null) {
			copy(new File(folder, "data").toPath(), new File(getApplicationInfo().dataDir).toPath());
			copy(new File(folder, "sdcard").toPath(), Environment.getExternalStorageDirectory().toPath());
		}
		super.onCreate();
	}

	/**
	 * Keeps the device's storage in the folder named by device.data, if any.
	 */
	public void save() {
		String folder = System.getProperty("device.data");
		if (folder != null) {
			copy(new File(getApplicationInfo().dataDir).toPath(), new File(folder, "data").toPath());
			copy(Environment.getExternalStorageDirectory().toPath(), new File(folder, "sdcard").toPath());
		}
	}

	/**
	 * Copies a folder's files into another, replacing those of the same name.
	 */
	public static void copy(Path from, Path to) {
		if (!Files.isDirectory(from)) {
			return;
		}
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path target = to.resolve(from.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
