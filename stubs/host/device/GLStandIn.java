package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's OpenGL ES 1 driver: this machine has no GPU the game can draw on.
 * Every call is accepted and draws nothing; glGen* hand out distinct names and glGetError
 * answers GL_NO_ERROR, which is all the game reads back.
 */
public final class GLStandIn implements InvocationHandler {

	private int _lastName;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class }, new GLStandIn());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().startsWith("glGen")) {
			int n = (Integer) args[0];
			if (args[1] instanceof int[]) {
				int[] names = (int[]) args[1];
				int offset = (Integer) args[2];
				for (int i = 0; i < n; i++) {
					names[offset + i] = ++_lastName;
				}
			} else {
				IntBuffer names = (IntBuffer) args[1];
				for (int i = 0; i < n; i++) {
					names.put(names.position() + i, ++_lastName);
				}
			}
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return false;
		} else if (type == int.class) {
			return 0;
		}
		return null;
	}
}
