package jobs;

import device.GameServer;

import org.junit.rules.TemporaryFolder;

/**
 * The stand-in of the game's server, on a fresh folder, for the length of a test.
 */
public class Server extends TemporaryFolder {

	public GameServer server;

	@Override
	protected void before() throws Throwable {
		super.before();
		server = new GameServer(getRoot());
		server.start();
	}

	@Override
	protected void after() {
		server.stop();
		super.after();
	}
}
