/*
 * Starts the game screen the way the device would and serves as the shared launcher for the other
 * screen tests. launch builds the Activity, lets the launch delay pass, then calls the board's
 * surface callbacks, which the host never calls itself, so the board can draw and take input. play
 * advances the clock in 50 ms frames and draws the window each frame so animations run. The start
 * test prints the visible texts and saves a screenshot built from the window and the board drawn
 * on top.
 */
package com.galnono.android.game.selnerel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnono.android.game.selnerel.control.GameSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its launcher does, under Robolectric as the host: the application and the
 * game screen come from the manifest, the board's surface is created as the system creates it, the launch delay passes, the screen's texts are printed and a screenshot is saved to
 * target/screen.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /** The game screen after its launch delay, with its board's surface created. */
    public static ActivityController<GameActivity> launch() {
        // setup takes the screen through create, start, resume and visible.
        ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class).setup();
        // Six seconds passes the launch delay, so dialogs and views posted at start exist before
        // the surfaces are created.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The surface callbacks run only after the layout exists, so they get the board's real
        // width and height.
        createSurfaces(screen.get().getWindow().getDecorView());
        // One more second lets work posted by the surface callbacks run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    /** Lets time pass as a display does: the screen is drawn every frame, so its animations run. */
    public static void play(GameActivity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, because a bitmap cannot be created with a zero side before the window is
        // laid out.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // Each 50 ms step runs the posted work due and draws one frame; for example 10 000 ms
        // gives 200 frames.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(frame);
        }
    }

    /** The board's surface; the background's draws only on a device's hardware canvas. */
    private static void createSurfaces(View view) {
        if (view instanceof GameSurface) {
            // The fake holder keeps the callbacks the view registered, so calling them is what the
            // system would do when the surface appears.
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
                // Format 0 is passed along with the view's size; the size is what the board lays
                // itself out from.
                callback.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search goes into every child, so a GameSurface anywhere in the tree is
                // found.
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        GameActivity activity = launch().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the window does not show what the board's surface shows, so the board is drawn
        // onto the same bitmap next.
        root.draw(canvas);
        GameSurface board = activity.findViewById(app.resources.ViewIds.game_view2);
        int[] at = new int[2];
        // The board's position in the window places its frame where it sits on screen.
        board.getLocationInWindow(at);
        canvas.save();
        canvas.translate(at[0], at[1]);
        // Clipping keeps the board's frame from drawing outside its own rectangle.
        canvas.clipRect(0, 0, board.getWidth(), board.getHeight());
        board.drawFrame(canvas, 0, "");
        canvas.restore();
        // The path is relative to the working directory, which is the project root when run
        // through Maven.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view hides all its children, so the whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
