package com.pelvelin.testkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Screens.GameScreen;
import com.pelvelin.love.test.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the host's part on the Robolectric main thread: builds AndroidLauncher, plays libGDX's GL
 * thread (surface created and changed, then one frame at a time, as GLSurfaceView would) and
 * gives input as a user does: taps on the game view, the back key, the text dialog answered.
 */
public class GdxDriver {
    /** A 1080 x 1920 screen: the game is 480 x 800 units, 2.25 pixels each. */
    public static final int WIDTH = 1080, HEIGHT = 1920;

    /** AndroidGL20 whose shader and program status queries answer "ok". */
    public static class FakeStatusGL20 extends AndroidGL20 {
        @Override public void glGetShaderiv(int shader, int pname, IntBuffer params) {
            params.put(params.position(), pname == GL_COMPILE_STATUS ? 1 : 0);
        }
        @Override public String glGetString(int name) {
            return name == GL_EXTENSIONS ? "" : "OpenGL ES 2.0 stub";
        }
        @Override public void glGetProgramiv(int program, int pname, IntBuffer params) {
            params.put(params.position(), pname == GL_LINK_STATUS ? 1 : 0);
        }
    }

    /** GL10 handed to the renderer callbacks: glGetString answers, the rest does nothing. */
    static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (p, m, a) -> {
                if (m.getName().equals("glGetString")) return "OpenGL ES 2.0 stub";
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                return null;
            });

    public final ActivityController<? extends AndroidApplication> controller;
    public final AndroidApplication app;
    public final AndroidGraphics graphics;

    private GdxDriver(ActivityController<? extends AndroidApplication> controller) {
        this.controller = controller;
        this.app = controller.get();
        this.graphics = (AndroidGraphics) app.getGraphics();
    }

    /** Starts AndroidLauncher, creates its surface (GameMain.create) and plays a few frames. */
    public static GdxDriver launch() {
        return launch(AndroidLauncher.class, "", null);
    }

    public static GdxDriver launch(Class<? extends AndroidApplication> activity) {
        return launch(activity, "", null);
    }

    /**
     * pais: the network's country code; servidor: the house-ad server's address, or null for none
     * (a loopback port where nothing listens).
     */
    public static GdxDriver launch(Class<? extends AndroidApplication> activity, String pais, String servidor) {
        ShadowLog.clear();
        // FileProvider keeps its paths per authority for the process; each test has new folders.
        ((java.util.Map<?, ?>) staticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        System.setProperty("anuncios.servidor", servidor != null ? servidor : "http://127.0.0.1:1/");
        ActivityController<? extends AndroidApplication> c = Robolectric.buildActivity(activity);
        shadowOf((TelephonyManager) c.get().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(pais);
        GdxDriver d = new GdxDriver(c.setup());
        d.graphics.setGL20(new FakeStatusGL20());
        d.graphics.onSurfaceCreated(GL10_STUB, null);
        d.graphics.onSurfaceChanged(GL10_STUB, WIDTH, HEIGHT);
        d.frames(5);
        return d;
    }

    /** One frame of about 1/60 s. */
    public void frame() {
        try {
            Field f = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            f.setAccessible(true);
            f.setLong(graphics, System.nanoTime() - 16_666_667L);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        graphics.onDrawFrame(GL10_STUB);
        ShadowLooper.idleMainLooper();
    }

    public void frames(int n) { for (int i = 0; i < n; i++) frame(); }

    /** Plays frames until the condition holds (network answers included), 10 s at most. */
    public void esperar(java.util.function.BooleanSupplier condicion) {
        long fin = System.currentTimeMillis() + 10_000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) throw new AssertionError("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            frame();
        }
    }

    /** Lets libGDX Timer tasks fall due, then plays frames. */
    public void waitSeconds(float s) {
        try { Thread.sleep((long) (s * 1000) + 200); } catch (InterruptedException e) { throw new RuntimeException(e); }
        frames(2);
    }

    public View view() { return graphics.getView(); }

    public GameWorld world() {
        return (GameWorld) field(((Game) Gdx.app.getApplicationListener()).getScreen(), "world");
    }

    static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    /** Reads a private field, of the object's class or a superclass. */
    public static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) { throw new RuntimeException(e); }
        }
        throw new IllegalArgumentException(name);
    }

    /** A tap at a point in game units: ACTION_DOWN then ACTION_UP on the game view. */
    public void tap(float gx, float gy) {
        float x = gx * WIDTH / GameScreen.getGameWidth(), y = gy * HEIGHT / GameScreen.getGameHeight();
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view().dispatchTouchEvent(e);
        e.recycle();
    }

    /** The Android back key, pressed and released. */
    public void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Types into the text dialog of Gdx.input.getTextInput and presses OK. */
    public void type(String text) {
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        if (dlg == null || !dlg.isShowing()) throw new AssertionError("no text dialog shown");
        editText(dlg.getWindow().getDecorView()).setText(text);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(2);
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Taps the centre of a button's hit area (its private bounds). */
    public void tapButton(Object button) {
        com.badlogic.gdx.math.Rectangle r = (com.badlogic.gdx.math.Rectangle) field(button, "bounds");
        tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** The settings window: the language button for lang, then Save. */
    public void idioma(String lang) {
        world().ventanaAjustes();
        tap(lang.equals("es") ? 389 : 319, 479);
        tap(240, 571);
    }

    /** From the menu: Play, both names typed, Start. */
    public void nombres(String nombre1, String nombre2) {
        tap(239, 310);
        tap(236, 287);
        type(nombre1);
        tap(236, 431);
        type(nombre2);
        tap(239, 615);
    }

    /** On the difficulty screen: button 0 to 3 (25 to 100 questions). */
    public void dificultad(int i) {
        tap(236, 272 + 115 * i);
    }

    /** Answers the turn's questions: button 0 for the first 'iguales', then button 1. */
    @SuppressWarnings("unchecked")
    public void turno(int iguales) {
        GameWorld w = world();
        java.util.List<Object> botones = (java.util.List<Object>) field(w, "gameRespuestasButton");
        int n = ((java.util.List<?>) field(w, "preguntasGAME")).size();
        for (int i = 0; i < n; i++) {
            tapButton(botones.get(i < iguales ? 0 : 1));
        }
    }

    /** From the menu: a round of 25 where player 2 answers the first 'iguales' as player 1. */
    public void ronda(int iguales) {
        nombres("Ana", "Beto");
        dificultad(0);
        turno(25);
        frames(45);
        tap(240, 400);
        turno(iguales);
    }

    /** How often the analytics stand-in logged this event. */
    public static int events(String name) {
        return logs("FirebaseAnalytics", name);
    }

    /** How often this message was logged under this tag. */
    public static int logs(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) n++;
        }
        return n;
    }
}
