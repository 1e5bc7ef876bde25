package jobs;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapTransform;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.ViewController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;

import device.Device;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The player's side of the job tests: starts the game on the host's device and taps what the
 * player sees, reading the game's own state back.
 */
public final class Play {

	public final Device device;

	private Play(Device device) {
		this.device = device;
	}

	/**
	 * The game started from the launcher, on its cover once loading is done.
	 */
	public static Play cover() {
		Play play = new Play(Device.start());
		play.until(() -> (Boolean) field(field(play.ui(), "_loadingView"), "_inited"));
		play.device.frames(30);
		return play;
	}

	/**
	 * Taps Play on the cover and waits for the map and menu.
	 */
	public Play start() {
		tap((AbstractDrawable) field(field(ui(), "_loadingView"), "_play"));
		until(() -> GlobalSession.getGame().isStarted());
		device.frames(30);
		return this;
	}

	/**
	 * A player who went through the guide: its end state (no guide, tasks enabled), then Play.
	 */
	public static Play afterGuide() {
		Play play = cover();
		ClientDataManager data = ClientDataManager.getInstance();
		data.getGuideManager().setGuideId(-1);
		data.getGuideManager().setStepId(-1);
		data.getTaskManager().enableTaskManager();
		return play.start();
	}

	public UIController ui() {
		return GlobalSession.getUIController();
	}

	public ClientDataManager data() {
		return ClientDataManager.getInstance();
	}

	public UserData user() {
		return data().getUserData();
	}

	public void frames(int n) {
		device.frames(n);
	}

	public void until(BooleanSupplier condition) {
		device.until(condition, 3000);
	}

	/**
	 * Screen point (y down) of a UI drawable's centre, through its parents to the UI camera.
	 */
	public static float[] screen(AbstractDrawable d) {
		float x = d.toWorldX_p(0.5f);
		float y = d.toWorldY_p(0.5f);
		for (AbstractDrawable p = d.getParent(); p != null; p = p.getParent()) {
			x = p.toWorldX(x);
			y = p.toWorldY(y);
		}
		return new float[] { x + Device.WIDTH / 2f, Device.HEIGHT / 2f - y };
	}

	public void tap(AbstractDrawable d) {
		float[] p = screen(d);
		device.tap(p[0], p[1]);
	}

	/**
	 * Taps the middle of a facility's footprint on the map, first centring the map camera on it.
	 */
	public void tapFacility(Facility f) {
		ViewController view = GlobalSession.getMapController().getViewController();
		float x = MapTransform.getOpenglX(f.getRow(), f.getCol());
		float y = MapTransform.getOpenglY(f.getRow(), f.getCol()) - f.getConfigItem().size * 25 / 2f;
		view.setEye(x, y);
		device.frame();
		device.tap(view.getScreenX(x), view.getScreenY(y));
	}

	/**
	 * Reads a field of the game's own state, private or not, from the object's class or a
	 * superclass.
	 */
	public static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
