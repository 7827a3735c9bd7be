package com.belleria.alribex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.tab2.Window;

/**
 * The README's start command (mvn test -Dtest=StartMain): starts the program against the
 * stand-in servers up to the main screen and prints the window stack; where Robolectric's native
 * graphics loads, it also writes target/start.png.
 */
@RunWith(StartMain.Runner.class)
public class StartMain {

    /**
     * Robolectric with native graphics where its native runtime holds a library for this machine
     * (Linux on x86_64, not on Arm), else with its default graphics, which draw no screenshot.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(Properties.class, properties()).build());
        }

        private static Properties properties() {
            Properties properties = new Properties();
            properties.putAll(System.getProperties());
            if (nativeGraphics()) {
                properties.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return properties;
        }
    }

    static boolean nativeGraphics() {
        String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
        return StartMain.class.getClassLoader()
                .getResource("native/linux/" + arch + "/librobolectric-nativeruntime.so") != null;
    }

    @Test
    public void start() throws IOException {
        GameActivityBelleria activity = new GameStart().toMainScreen();

        if (nativeGraphics()) {
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } else {
            System.out.println("No screenshot: Robolectric's native graphics has no library for this machine");
        }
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
