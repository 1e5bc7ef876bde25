package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.BaseGraphics;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.obmevo.forces.Coco;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * The device the game runs on here, inside Robolectric: it starts the manifest's launcher Coco,
 * follows the activity it starts to GameActivity, and plays the part of the GL thread and of the
 * player's finger. Each frame draws through the GL stand-in, runs the main looper and lets 33 ms
 * of device time pass.
 */
public final class Device {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	public static final long FRAME_MS = 33;

	private final GL10 _gl = GLStandIn.create();
	private ActivityController<GameActivity> _controller;
	private BaseGraphics _graphics;

	/**
	 * Starts the launcher and the game activity it hands on to, and creates the GL surface.
	 */
	public static Device start() {
		Device device = new Device();
		ActivityController<Coco> coco = Robolectric.buildActivity(Coco.class).setup();
		Intent next = shadowOf(coco.get()).getNextStartedActivity();
		device._controller = Robolectric.buildActivity(GameActivity.class, next).setup();
		device._graphics = (BaseGraphics) field(device._controller.get(), "_graphics");
		device._graphics.onSurfaceCreated(device._gl, null);
		device._graphics.onSurfaceChanged(device._gl, WIDTH, HEIGHT);
		return device;
	}

	public GameActivity activity() {
		return _controller.get();
	}

	public GL10 gl() {
		return _gl;
	}

	public void frame() {
		_graphics.onDrawFrame(_gl);
		ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/**
	 * Runs frames until the condition holds, giving the game's worker threads time between
	 * them; fails after the given number of frames.
	 */
	public void until(BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			frame();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		if (!condition.getAsBoolean()) {
			throw new IllegalStateException("not reached in " + maxFrames + " frames");
		}
	}

	/**
	 * A tap at screen point (x, y), y counted down from the top as on a touch screen; the
	 * finger stays down for one frame.
	 */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/**
	 * A finger moved from one point to another in the given number of frames.
	 */
	public void drag(float x0, float y0, float x1, float y1, int steps) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frame();
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		frames(2);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity().dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	public void key(int code) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frame();
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(2);
	}

	/**
	 * Lets device time pass with no frame drawn, as while the player looks away.
	 */
	public void pass(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Ends the activity the way the system does when the player leaves it.
	 */
	public void stop() {
		_controller.pause().stop().destroy();
	}

	static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
