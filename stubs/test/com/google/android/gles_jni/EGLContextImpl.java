// Stand-in for the device's EGL (android-all's EGLContextImpl is native): on the test class path only.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only replacement for android-all's EGLContextImpl, whose constructor creates a GLImpl
 * (JNI). EGL10's static initializer builds EGL_NO_CONTEXT with it.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;
    public EGLContextImpl(long ctx) { mEGLContext = ctx; }
    @Override public GL getGL() { return null; }
}
