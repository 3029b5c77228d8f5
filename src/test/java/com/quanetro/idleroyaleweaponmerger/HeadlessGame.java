package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBox;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Runs the game as the phone would, on libGDX's headless backend: GL is answered by a stand-in,
 * the screen is 720x1280 and the preferences are its own. Time moves only when a test acts.
 */
public class HeadlessGame {

    private static final int WIDTH = 720, HEIGHT = 1280;
    private static int started;

    /** Answers every GL call; shaders compile and link. */
    static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
        String name = method.getName();
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
            ((IntBuffer) args[2]).put(0, (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
        Class<?> type = method.getReturnType();
        if (type == int.class) return name.equals("glGetError") ? 0 : 1;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    });

    /** A 720x1280 screen whose time moves only when a test acts. */
    private static final MockGraphics SCREEN = new MockGraphics() {
        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }
    };

    private static class App extends HeadlessApplication {
        App(IdleRoyaleWeaponMerger game, HeadlessApplicationConfiguration config) {
            super(game, config);
        }

        void stop() throws InterruptedException {
            exit();
            mainLoopThread.join(10000);
        }
    }

    public final String preferencesDirectory;
    public final IdleRoyaleWeaponMerger game;
    private final AndroidHandler androidHandler;
    private final PurchaseHandler purchaseHandler;
    private final App app;

    public static HeadlessGame start() {
        return start(null, null);
    }

    public static HeadlessGame start(AndroidHandler androidHandler, PurchaseHandler purchaseHandler) {
        // The headless backend keeps preferences below user.home; these go to target/ instead.
        Path directory = Paths.get("target", "test-prefs", System.nanoTime() + "-" + (++started)).toAbsolutePath();
        return new HeadlessGame(Paths.get(System.getProperty("user.home")).toAbsolutePath().relativize(directory).toString(), androidHandler, purchaseHandler);
    }

    private HeadlessGame(String preferencesDirectory, AndroidHandler androidHandler, PurchaseHandler purchaseHandler) {
        this.preferencesDirectory = preferencesDirectory;
        this.androidHandler = androidHandler;
        this.purchaseHandler = purchaseHandler;
        // A new process starts with these statics unset.
        GameScreen.user = null;
        GameScreen.topNavigation = null;
        GameScreen.weaponTilesHolder = null;
        IdleRoyaleWeaponMerger.adAvailable = false;
        IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = null;
        IdleRoyaleWeaponMerger.AMOUNT_EARNED_OFFLINE = BigInteger.ZERO;
        IdleRoyaleWeaponMerger.dailyreward_current = null;

        Gdx.gl = Gdx.gl20 = GL;
        // Like the phone's and the desktop's backends, the screen has its size before the game is
        // created and the game is resized right after.
        game = new IdleRoyaleWeaponMerger(androidHandler, purchaseHandler) {
            @Override
            public void create() {
                Gdx.graphics = SCREEN;
                super.create();
                resize(WIDTH, HEIGHT);
            }
        };
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = preferencesDirectory;
        app = new App(game, config);
        waitFor(() -> game.getScreen() instanceof GameScreen);
    }

    /** Stops this game and starts it again on the same preferences. */
    public HeadlessGame restart() {
        stop();
        return new HeadlessGame(preferencesDirectory, androidHandler, purchaseHandler);
    }

    public void stop() {
        try {
            app.stop();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs on the game thread and returns what the task gives. */
    public <T> T call(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }

    public void run(Runnable task) {
        call(() -> {
            task.run();
            return null;
        });
    }

    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!call(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the given seconds pass on the stage, in steps of a tenth of a second. */
    public void act(float seconds) {
        run(() -> {
            for (int step = 0; step < Math.round(seconds * 10); step++)
                GameScreen.stage.act(0.1f);
        });
    }

    /** A touch down and up at the middle of the actor, through the stage. */
    public void click(Actor actor) {
        run(() -> {
            Vector2 screen = middle(actor);
            GameScreen.stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
            GameScreen.stage.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        });
    }

    /** Drags the weapon of one tile onto another, through the stage. */
    public void drag(WeaponTile from, WeaponTile to) {
        run(() -> {
            Vector2 start = middle(from), end = middle(to);
            GameScreen.stage.touchDown((int) start.x, (int) start.y, 0, Input.Buttons.LEFT);
            GameScreen.stage.touchDragged((int) end.x, (int) end.y, 0);
            // The stage tells actors the pointer entered them when it acts.
            GameScreen.stage.act(0);
            GameScreen.stage.touchUp((int) end.x, (int) end.y, 0, Input.Buttons.LEFT);
        });
    }

    private static Vector2 middle(Actor actor) {
        return GameScreen.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** Adds a new dialog to the stage, as the button that opens it does, and lets it fade in. */
    public <T extends DialogBox> T open(Supplier<T> dialog) {
        T opened = call(() -> {
            T created = dialog.get();
            GameScreen.stage.addActor(created);
            return created;
        });
        act(1);
        return opened;
    }

    /** Closes every open dialog the way its close button does. */
    public void closeDialogs() {
        run(() -> {
            for (DialogBox dialog : all(GameScreen.stage.getRoot(), DialogBox.class))
                dialog.closeDialog();
        });
        act(1);
    }

    public <T extends Actor> T find(Class<T> type) {
        return call(() -> {
            List<T> found = all(GameScreen.stage.getRoot(), type);
            return found.isEmpty() ? null : found.get(0);
        });
    }

    public static <T extends Actor> List<T> all(Actor root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof Group)
            for (Actor child : ((Group) root).getChildren())
                found.addAll(all(child, type));
        return found;
    }

    /** The first actor under root holding a label with this text. */
    public static <T extends Actor> T withLabel(Actor root, Class<T> type, String text) {
        for (T actor : all(root, type))
            for (Label label : all(actor, Label.class))
                if (label.getText().toString().equals(text))
                    return actor;
        return null;
    }

    public static String texts(Actor root) {
        StringBuilder text = new StringBuilder();
        for (Label label : all(root, Label.class))
            text.append(label.getText()).append('\n');
        return text.toString();
    }
}
