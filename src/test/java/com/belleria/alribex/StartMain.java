package com.belleria.alribex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.tab2.Window;

/**
 * The README's start command (mvn test -Dtest=StartMain): starts the program against the
 * stand-in servers up to the main screen, writes target/start.png and prints the window stack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws IOException {
        GameActivityBelleria activity = new GameStart().toMainScreen();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Screenshot: target/start.png");
        System.out.println("Scene: " + activity.getCurrentScene().getClass().getSimpleName());
        System.out.println("Window stack (top first):");
        for (Window w = activity.uiManager.getCurrentWindow(); w != null; w = w.getParentWindow()) {
            System.out.println("  " + w.getClass().getName());
        }
        if (ActionDispatcher.isShowing()) {
            System.out.println("  dialog " + ActionDispatcher.getCurrent().getClass().getName());
        }
    }
}
