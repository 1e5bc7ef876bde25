/*
 * Every job test goes through this helper. cover and start bring the game to its map, and
 * afterGuide presets the guide's end state before Play is tapped. The tap and drag methods turn UI
 * drawables and map cells into screen points for Device. Game state is read through the
 * GlobalSession and ClientDataManager singletons, and private fields through field(). Most methods
 * run frames or wait with until before returning, so callers see the game after it has handled the
 * input.
 */
package jobs;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapConstants;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapTransform;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.ViewController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ArchiveUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.GuideView;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.widget.ScrollList;

import device.Device;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Stack;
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
		return cover(Device.start());
	}

	/**
	 * The game on an already started device, on its cover once loading is done.
	 */
	public static Play cover(Device device) {
		Play play = new Play(device);
		// The loading view's _inited flag marks loading done; the 30 frames after it pass before
		// start() taps the cover's Play button.
		play.until(() -> (Boolean) field(field(play.ui(), "_loadingView"), "_inited"));
		play.device.frames(30);
		return play;
	}

	/**
	 * Taps Play on the cover and waits for the map and menu.
	 */
	public Play start() {
		tap((AbstractDrawable) field(field(ui(), "_loadingView"), "_play"));
		// Waits for the game to report it started, then runs 30 frames before callers look at the
		// map and menu.
		until(() -> GlobalSession.getGame().isStarted());
		device.frames(30);
		return this;
	}

	/**
	 * A player who went through the guide: its end state (no guide, tasks enabled), then Play,
	 * then the views that greet a new day's first Play (the day's egg) closed.
	 */
	public static Play afterGuide() {
		Play play = cover();
		ClientDataManager data = ClientDataManager.getInstance();
		// These are set before start(), so the first Play already finds the guide finished and
		// tasks enabled.
		data.getGuideManager().setGuideId(GuideView.Guide_End);
		data.getGuideManager().setStepId(-1);
		data.getTaskManager().enableTaskManager();
		play.start();
		// closeDialogs clears whatever opens on Play, such as the day's egg, so every test begins
		// on the bare map.
		play.closeDialogs();
		return play;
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

	/**
	 * The game as saved: waits for the pending autosave, then loads the save file as the next
	 * start would.
	 */
	public Archive saved() {
		// _dirty and _immediatelySave both false means no save is pending; loading earlier could
		// return the state before the last change.
		until(() -> !(Boolean) field(data(), "_dirty") && !(Boolean) field(data(), "_immediatelySave"));
		return ArchiveUtil.getInstance().load();
	}

	public void frames(int n) {
		device.frames(n);
	}

	public void until(BooleanSupplier condition) {
		// Every wait shares the 3000 bound passed to Device.until.
		device.until(condition, 3000);
	}

	/**
	 * Screen point (y down) of a UI drawable's centre, through its parents to the UI camera.
	 */
	public static float[] screen(AbstractDrawable d) {
		// The centre is taken with the proportional 0.5, then each parent maps the point one level
		// up.
		float x = d.toWorldX_p(0.5f);
		float y = d.toWorldY_p(0.5f);
		for (AbstractDrawable p = d.getParent(); p != null; p = p.getParent()) {
			x = p.toWorldX(x);
			y = p.toWorldY(y);
		}
		// The UI root has its origin at the screen centre with y up, while the screen has y down.
		// For example, a root point (0, 0) becomes (WIDTH / 2, HEIGHT / 2), and a point above the
		// centre gets a smaller screen y.
		return new float[] { x + Device.WIDTH / 2f, Device.HEIGHT / 2f - y };
	}

	public void tap(AbstractDrawable d) {
		float[] p = screen(d);
		device.tap(p[0], p[1]);
	}

	/**
	 * Taps a point given in a UI drawable's own space, such as a list row or a battlefield spot.
	 */
	public void tap(AbstractDrawable d, float x, float y) {
		// Unlike screen(), the loop starts with d itself, because x and y are in d's own space.
		for (AbstractDrawable p = d; p != null; p = p.getParent()) {
			x = p.toWorldX(x);
			y = p.toWorldY(y);
		}
		device.tap(x + Device.WIDTH / 2f, Device.HEIGHT / 2f - y);
	}

	/**
	 * Taps the middle of a facility's footprint on the map, first centring the map camera on it.
	 */
	public void tapFacility(Facility f) {
		ViewController view = GlobalSession.getMapController().getViewController();
		float x = MapTransform.getOpenglX(f.getRow(), f.getCol());
		// Subtracting half the footprint's height moves the point from the facility's cell to the
		// middle of its footprint; for a size-2 facility that is one GRID_HEIGHT.
		float y = MapTransform.getOpenglY(f.getRow(), f.getCol()) - f.getConfigItem().size * MapConstants.GRID_HEIGHT / 2f;
		view.setEye(x, y);
		// One frame lets the moved camera take effect before its screen mapping is used.
		device.frame();
		device.tap(view.getScreenX(x), view.getScreenY(y));
	}

	/**
	 * Drags a facility by whole cells on the map, from the middle of its footprint, first centring
	 * the map camera on it.
	 */
	public void dragFacility(Facility f, int rows, int cols) {
		ViewController view = GlobalSession.getMapController().getViewController();
		float lift = f.getConfigItem().size * MapConstants.GRID_HEIGHT / 2f;
		float x = MapTransform.getOpenglX(f.getRow(), f.getCol());
		float y = MapTransform.getOpenglY(f.getRow(), f.getCol()) - lift;
		view.setEye(x, y);
		device.frame();
		float x1 = MapTransform.getOpenglX(f.getRow() + rows, f.getCol() + cols);
		// The same lift on both ends keeps the drag a whole number of cells, so the facility lands
		// exactly rows and cols away.
		float y1 = MapTransform.getOpenglY(f.getRow() + rows, f.getCol() + cols) - lift;
		device.drag(view.getScreenX(x), view.getScreenY(y), view.getScreenX(x1), view.getScreenY(y1), 10);
	}

	/**
	 * Taps a map cell (grid coordinates), first centring the map camera on it.
	 */
	public void tapCell(int gridX, int gridY) {
		ViewController view = GlobalSession.getMapController().getViewController();
		// No lift here: a bare cell's own point is tapped.
		float x = MapTransform.getOpenglX(gridX, gridY);
		float y = MapTransform.getOpenglY(gridX, gridY);
		view.setEye(x, y);
		device.frame();
		device.tap(view.getScreenX(x), view.getScreenY(y));
	}

	/**
	 * Taps the middle of an element of a horizontal scroll list, such as a market item, as the
	 * list is scrolled now.
	 */
	public void tapItem(ScrollList<?> list, int index) {
		// Elements start at _begin plus the scroll and are getElementSpace apart; for example,
		// index 2 is tapped at _begin + scroll + 2.5 spaces, the middle of its slot.
		float x = (Float) field(list, "_begin") + list.getScroll()
				+ (index + 0.5f) * list.getElementSpace();
		tap(list, x, list.getHeight() / 2f);
	}

	/**
	 * A new facility bought as a market item and the build bar's OK buy it (placed near the map
	 * camera's centre, its costs paid), returned as the OK leaves it; the next copy the build bar
	 * offers is cancelled.
	 */
	public Facility build(int configId) {
		MapManager mapManager = GlobalSession.getMapController().getMapManager();
		mapManager.createElement(configId, 1, true);
		List<Facility> facilities = data().getMap().getInMapFacilityList();
		// The new facility is the last in the map's list; it is taken before the OK, which may
		// offer another copy.
		Facility facility = facilities.get(facilities.size() - 1);
		mapManager.confirmAddElement(true);
		// If the OK left the map in add mode, it has offered the next copy;
		// confirmAddElement(false) cancels it so only one facility is built.
		if (mapManager.getMapState() == MapManager.MODE_ADD_ELEMENT) {
			mapManager.confirmAddElement(false);
		}
		frames(2);
		return facility;
	}

	/**
	 * Closes with Back the dialogs that are open, and those that open as they close.
	 */
	public void closeDialogs() {
		// The stack is the UI controller's own, read live, so dialogs pushed while others close
		// keep the loop going.
		Stack<?> stack = (Stack<?>) field(ui().getStatck(), "_uiStack");
		frames(5);
		while (!stack.isEmpty()) {
			device.back();
			// 20 frames give each dialog time to close and leave the stack before it is checked
			// again.
			frames(20);
		}
	}

	/**
	 * Raises the player to the given level a level at a time with the experience harvests and
	 * battles give, closing the level-up popups each level opens.
	 */
	public void reachLevel(int level) {
		while (user().getLevel() < level) {
			// Adds exactly the current level's needExp minus the experience held. One level per
			// pass keeps each level's popups closed before the next.
			user().addExp(ConfigManager.getInstance().getUserLevelConfig()
					.getByConfigId(user().getLevel()).needExp - user().getExp());
			closeDialogs();
		}
	}

	/**
	 * Reads a field of the game's own state, private or not, from the object's class or a
	 * superclass.
	 */
	public static Object field(Object owner, String name) {
		// getDeclaredField sees only a class's own fields, so the search walks up the
		// superclasses; primitive values come back boxed.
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
		// Reaching the top without a match means no class in the chain declares the name.
		throw new IllegalArgumentException(name);
	}
}
