package com.garlevex.swingcopters;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

import unnamed.Game;
import unnamed.Screen;

/**
 * Starts the MIDlet once per JVM in MicroEmulator's Headless host, then stops its main loop so
 * that a test calls update and the input handlers itself.
 */
final class Host {

    static Game game;

    static void start(String device) throws Exception {
        Thread phone = new Thread(() -> Headless.main(new String[] {"--device", device,
                "--appclassloader", "system", "com.garlevex.swingcopters.Midlet"}));
        phone.setDaemon(true);
        phone.start();
        while (Midlet.gameWorld == null) {
            if (!phone.isAlive()) {
                throw new IllegalStateException("the MIDlet did not start");
            }
            Thread.sleep(20);
        }
        game = Game.getInstance(null);
        // The loop may not be running yet: stop it until the starting thread returns.
        while (phone.isAlive()) {
            game.canvas.stopLoop();
            phone.join(200);
        }
    }

    static Screen screen() {
        return (Screen) get(game.canvas, "currentScreen");
    }

    static Object get(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
