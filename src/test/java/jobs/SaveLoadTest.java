package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.DeviceApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The game saves itself and a second start continues it. Two runs of the start command,
 * each its own process on one device data folder: the first plays the guide's first steps and
 * builds the nest, the second starts again and plays on from there; then the game of this test
 * starts on what the second run left.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

	@Test
	public void aSecondStartContinuesTheGame() throws Exception {
		File folder = Files.createTempDirectory("player").toFile();
		// Play, the welcome's OK, the first talk line, then Build, the nest and the build bar's OK.
		start(folder, "frames 400; tap 703 426; frames 60; tap 445 380; frames 30; tap 400 240;"
				+ " frames 30; tap 602 440; frames 30; tap 100 180; frames 30; tap 653 263; frames 60");
		// The second start: Play, then the talk line of the guide it continues.
		start(folder, "frames 400; tap 703 426; frames 60; tap 400 240; frames 60");

		DeviceApplication.copy(new File(folder, "data").toPath(),
				new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir).toPath());
		Play play = Play.cover().start();
		Facility nest = null;
		for (Facility f : play.data().getMap().getInMapFacilityList()) {
			if (f.getConfigId() == 10013) {
				nest = f;
			}
		}
		assertNotNull(nest);
		assertEquals(2, play.data().getGuideManager().getGuideId());
		assertEquals(2, play.ui().getGuideView().getGuideID());
	}

	/**
	 * Runs the start command in a new JVM on the test's class path, with the test JVM's options.
	 */
	private static void start(File folder, String script) throws IOException, InterruptedException {
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		List<String> command = Arrays.asList(java, "-Drobolectric.usePreinstrumentedJars=false",
				"-Djdk.net.hosts.file=" + new File("stubs/hosts").getAbsolutePath(),
				"-classpath", classPath, "device.Start", folder.getPath(), script);
		File log = new File(folder.getParentFile(), folder.getName() + ".log");
		Process process = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(log).start();
		int exit = process.waitFor();
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8), exit == 0);
	}
}
