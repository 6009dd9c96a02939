// Stand-in for the device's EGL (android-all's EGLImpl is native): on the test class path only.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only pure-Java replacement for android-all's EGLImpl (whose methods are JNI). Robolectric
 * never acquires javax.* classes, so javax.microedition.khronos.egl.EGLContext is loaded by the
 * normal class loader from android-all on the test classpath, and its static initializer does
 * new EGLImpl(): this class, being in target/test-classes, wins over android-all's copy.
 * It reports one matching config so libGDX's AndroidGraphics.checkGL20() passes.
 */
public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplay() { };
    private static final EGLSurface SURFACE = new EGLSurface() { };
    private static final EGLConfig CONFIG = new EGLConfig() { };
    private static final EGLContext CONTEXT = new EGLContext() {
        @Override public GL getGL() { return null; }
    };

    /**
     * Ignores the attribute list and reports exactly one config, where real EGL returns only
     * configs matching the attributes, possibly none.
     */
    @Override public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
        if (configs != null && configs.length > 0) configs[0] = CONFIG;
        if (num != null && num.length > 0) num[0] = 1;
        return true;
    }
    @Override public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
    @Override public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return CONTEXT; }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return SURFACE; }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return SURFACE; }
    @Override public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return SURFACE; }
    @Override public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    @Override public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    /**
     * Writes 0 for every attribute, unlike real EGL, which gives the config's actual value.
     */
    @Override public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attrib, int[] v) { if (v != null && v.length > 0) v[0] = 0; return true; }
    @Override public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] num) { return eglChooseConfig(d, null, c, size, num); }
    @Override public EGLContext eglGetCurrentContext() { return CONTEXT; }
    @Override public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
    @Override public EGLSurface eglGetCurrentSurface(int which) { return SURFACE; }
    @Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
    @Override public int eglGetError() { return EGL_SUCCESS; }
    /**
     * Always reports EGL 1.4 rather than the implementation's own version.
     */
    @Override public boolean eglInitialize(EGLDisplay d, int[] version) { if (version != null && version.length > 1) { version[0] = 1; version[1] = 4; } return true; }
    @Override public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
    @Override public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attrib, int[] v) { return true; }
    /**
     * Returns an empty string where real EGL gives vendor, version or extension text.
     */
    @Override public String eglQueryString(EGLDisplay d, int name) { return ""; }
    @Override public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attrib, int[] v) { return true; }
    @Override public boolean eglReleaseThread() { return true; }
    @Override public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
    @Override public boolean eglTerminate(EGLDisplay d) { return true; }
    @Override public boolean eglWaitGL() { return true; }
    @Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
