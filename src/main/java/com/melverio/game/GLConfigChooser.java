/*
 * Picks an EGL framebuffer config from candidate attribute sets registered with addConfig. The
 * candidates are tried in the order they were added. The first set EGL can match at all is written
 * into _configSpec. Among the configs EGL returns for that set, the one whose eight attribute
 * values differ least from the request is chosen. Add at least one candidate before GLSurfaceView
 * calls chooseConfig, or it throws.
 */
package com.melverio.game;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GLConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private static final boolean _debug = false;

	/**
	 * One-slot output buffer reused by every findConfigAttrib call.
	 */
	private int[] mValue = new int[1];

	/**
	 * Index of each attribute within one candidate group of CONFIGS (8) values.
	 */
	private static final int OFFSET_R = 0;
	private static final int OFFSET_G = 1;
	private static final int OFFSET_B = 2;
	private static final int OFFSET_A = 3;
	private static final int OFFSET_D = 4;
	private static final int OFFSET_S = 5;
	private static final int OFFSET_SB = 6;
	private static final int OFFSET_SBS = 7;
	private static final int CONFIGS = 8;

	/**
	 * Candidates stored flat, eight ints each in OFFSET order; starts with room for four and grows
	 * by four.
	 */
	protected int[] _configValues = new int[CONFIGS * CONFIGS / 2];
	/**
	 * Counts ints used, not candidates, so it always moves in steps of CONFIGS.
	 */
	protected int _configCount = 0;
	/**
	 * Attribute/value pairs for the eight attributes, then EGL_NONE at index 16; the value slots
	 * are filled by updateConfig.
	 */
	protected int[] _configSpec = new int[CONFIGS * 2 + 1];

	public GLConfigChooser() {
		// Preferred config
		_configSpec[ 0 + OFFSET_R * 2] = EGL10.EGL_RED_SIZE;
		_configSpec[ 0 + OFFSET_G * 2] = EGL10.EGL_GREEN_SIZE;
		_configSpec[ 0 + OFFSET_B * 2] = EGL10.EGL_BLUE_SIZE;
		_configSpec[ 0 + OFFSET_A * 2] = EGL10.EGL_ALPHA_SIZE;
		_configSpec[ 0 + OFFSET_D * 2] = EGL10.EGL_DEPTH_SIZE;
		_configSpec[ 0 + OFFSET_S * 2] = EGL10.EGL_STENCIL_SIZE;
		_configSpec[ 0 + OFFSET_SB* 2] = EGL10.EGL_SAMPLE_BUFFERS;
		_configSpec[ 0 + OFFSET_SBS* 2] = EGL10.EGL_SAMPLES;
		_configSpec[16] = EGL10.EGL_NONE;
	}

	/**
	 * Order does matter.
	 */
	public void addConfig(int r, int g, int b, int a, int d, int s, int sb, int sbs) {
		// Capacity and count are both multiples of 8, so an equality test is enough to know a
		// whole group will not fit.
		if (_configCount == _configValues.length) {
			int[] array = new int[_configValues.length + CONFIGS * CONFIGS / 2];
			System.arraycopy(_configValues, 0, array, 0, _configValues.length);
			_configValues = array;
		}
		_configValues[_configCount + OFFSET_R] = r;
		_configValues[_configCount + OFFSET_G] = g;
		_configValues[_configCount + OFFSET_B] = b;
		_configValues[_configCount + OFFSET_A] = a;
		_configValues[_configCount + OFFSET_D] = d;
		_configValues[_configCount + OFFSET_S] = s;
		_configValues[_configCount + OFFSET_SB] = sb;
		_configValues[_configCount + OFFSET_SBS] = sbs;
		_configCount += CONFIGS;
	}

	public void addConfig(int r, int g, int b, int a, int d, int s) {
		addConfig(r, g, b, a, d, s, 0, 0);
	}

	/**
	 * Copies one group into the odd (value) slots of _configSpec; the attribute names in the even
	 * slots stay fixed.
	 */
	private void updateConfig(int[] values, int config) {
		for (int i = 0; i < CONFIGS; ++i) {
			_configSpec[i * 2 + 1] = values[config + i];
		}
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

		// tryConfig leaves _configSpec holding the first candidate that matched, and both calls
		// below depend on that.
		int numConfigs = tryConfig(egl, display);
		if (numConfigs <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		int[] num_config = new int[1];
		// EGL treats size attributes as minimums, so this can return configs larger than
		// requested; the distance check below ranks them.
		egl.eglChooseConfig(display, _configSpec, configs, numConfigs, num_config);

		EGLConfig config = chooseConfig(egl, display, _configSpec, configs);

		if (config == null) {
			throw new IllegalArgumentException("No config chosen");
		}

		return config;
	}

	/**
	 * Returns the match count of the first candidate with any match, or 0 if none matched or none
	 * were added; later candidates are never tried once one matches.
	 */
	private int tryConfig(EGL10 egl, EGLDisplay display) {
		int numConfigs = 0;
		int[] resnum = new int[1];
		for (int i = 0; i < _configCount; i = i + CONFIGS) {
			updateConfig(_configValues, i);
			egl.eglChooseConfig(display, _configSpec, null, 0, resnum);
			numConfigs = resnum[0];
			if (numConfigs > 0) {
				break;
			}
		}
		return numConfigs;
	}

	/**
	 * Prints each attribute as NAME:value on its own line; a slot holding an attribute not listed
	 * in the switch prints an empty line.
	 */
	private static void printConfig(int[] spec) {
		StringBuffer sb = new StringBuffer();
		sb.append("{\n");
		for (int i = 0; i < CONFIGS; ++i) {
			switch (spec[i * 2]) {
				case EGL10.EGL_RED_SIZE:
					sb.append("EGL_RED_SIZE:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_GREEN_SIZE:
					sb.append("EGL_GREEN_SIZE:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_BLUE_SIZE:
					sb.append("EGL_BLUE_SIZE:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_ALPHA_SIZE:
					sb.append("EGL_ALPHA_SIZE:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_DEPTH_SIZE:
					sb.append("EGL_DEPTH_SIZE:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_STENCIL_SIZE:
					sb.append("EGL_STENCIL_SIZE:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_SAMPLE_BUFFERS:
					sb.append("EGL_SAMPLE_BUFFERS:" + spec[i * 2 + 1]);
					break;
				case EGL10.EGL_SAMPLES:
					sb.append("EGL_SAMPLES:" + spec[i * 2 + 1]);
					break;
			}
			sb.append('\n');
		}
		sb.append('}');
		System.out.println(sb.toString());
	}

	/**
	 * Falls back to defaultValue when EGL cannot report the attribute, so an unreadable attribute
	 * counts as 0 in the distance.
	 */
	private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {

		if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
			return mValue[0];
		}
		return defaultValue;
	}


	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int configSpec[], EGLConfig[] configs) {
		EGLConfig closestConfig = null;
		// Only configs whose total distance is under 1000 can be chosen; if none are, null is
		// returned and the caller throws.
		int closestDistance = 1000;
		int[] eglValues = new int[16];
		System.arraycopy(configSpec, 0, eglValues, 0, 16);
		int conflen = configs.length;
		for (int eindex = 0; eindex < conflen; eindex++) {
			EGLConfig config = configs[eindex];
			int distance = 0;

			for (int i = 0; i < CONFIGS; ++i) {
				int v = findConfigAttrib(egl, display, config, configSpec[i * 2], 0);
				eglValues[i * 2 + 1] = v;
				// Example: requesting 5,6,5,0,16,0,0,0 against a config with 8,8,8,8,24,8,0,0
				// gives 3+2+3+8+8+8 = 32.
				distance += Math.abs(configSpec[i * 2 + 1] - v);
			}


			// Strict less-than keeps the earliest config among equal distances, following EGL's
			// own ordering.
			if (distance < closestDistance) {
				closestDistance = distance;
				closestConfig = config;
			}

		}
		return closestConfig;
	}

}
