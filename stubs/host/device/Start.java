package device;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.global.GlobalSession;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The start command: runs the game on the Robolectric device of this host, playing a short
 * script of the player's input, then keeps the device's storage for the next start.
 * <p>
 * Arguments: the device's data folder, then the script: commands separated by ';' —
 * {@code frames N}, {@code tap X Y}, {@code drag X0 Y0 X1 Y1}, {@code back},
 * {@code wait MS} (time passing with no frame drawn). With the system property server.data
 * naming a folder, the stand-in of the game's server (GameServer) runs on that folder meanwhile.
 * After each command it prints a line of what the screen holds (see screen()).
 */
public final class Start {

	public static void main(String[] args) {
		System.setProperty("device.data", args[0]);
		StringBuilder script = new StringBuilder();
		for (int i = 1; i < args.length; i++) {
			script.append(args[i]).append(' ');
		}
		System.setProperty("device.script", script.toString());
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void play() throws IOException {
			ShadowLog.stream = System.out;
			String serverData = System.getProperty("server.data", "");
			GameServer server = serverData.isEmpty() ? null : new GameServer(new File(serverData));
			if (server != null) {
				server.start();
			}
			try {
				Device device = Device.start();
				Start.play(device, System.getProperty("device.script"));
				device.stop();
				((DeviceApplication) RuntimeEnvironment.getApplication()).save();
			} finally {
				if (server != null) {
					server.stop();
				}
			}
		}
	}

	/**
	 * Frames at a phone's pace, one each FRAME_MS of real time, so that the game's worker threads
	 * (the loader behind the cover) run between them as they would there.
	 */
	private static void frames(Device device, int n) {
		for (int i = 0; i < n; i++) {
			long start = System.nanoTime();
			device.frame();
			long rest = Device.FRAME_MS - (System.nanoTime() - start) / 1000000;
			if (rest > 0) {
				try {
					Thread.sleep(rest);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	static void play(Device device, String script) {
		for (String command : script.split(";")) {
			String[] w = command.trim().split("\\s+");
			switch (w[0]) {
				case "frames":
					frames(device, Integer.parseInt(w[1]));
					break;
				case "tap":
					device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "drag":
					device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]),
							Float.parseFloat(w[3]), Float.parseFloat(w[4]), 10);
					break;
				case "back":
					device.back();
					break;
				case "wait":
					device.pass(Long.parseLong(w[1]));
					break;
				case "":
					continue;
				default:
					throw new IllegalArgumentException("unknown command: " + command);
			}
			System.out.println("screen after " + command.trim() + ": " + screen());
		}
	}

	/**
	 * What the screen holds, read from the game's own state: the cover or the map, the views open
	 * (top last), and once the save is loaded the player's level, exp and resources.
	 */
	static String screen() {
		StringBuilder line = new StringBuilder(GlobalSession.getGame().isStarted() ? "map" : "cover");
		line.append(" | views:");
		UIController ui = GlobalSession.getUIController();
		List<?> views = ui == null ? List.of() : (List<?>) Device.field(ui.getStatck(), "_uiStack");
		for (Object view : views) {
			line.append(' ').append(view.getClass().getSimpleName());
		}
		if (views.isEmpty()) {
			line.append(" none");
		}
		if (Device.field(ClientDataManager.getInstance(), "_archive") != null) {
			UserData user = ClientDataManager.getInstance().getUserData();
			line.append(" | level ").append(user.getLevel()).append(", exp ").append(user.getExp())
					.append(", stone ").append(user.getStone()).append(", grass ")
					.append(user.getGrass()).append(", meat ").append(user.getMeat())
					.append(", crystals ").append(user.getCrystal());
		}
		return line.toString();
	}
}
