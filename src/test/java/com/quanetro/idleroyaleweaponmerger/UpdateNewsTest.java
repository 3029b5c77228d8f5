/*
 * Runs the game's news fetch against a local HTTP server on a fixed loopback port and checks the
 * results. The fetch stores two answers, updates and categories, in savedGame. Each start builds
 * updateLogs from that cache and links each post to its category. It opens the news dialog once
 * per newest post. One test serves valid JSON through NewsServer and checks order, category links
 * and the once-only dialog. The other serves a broken answer and expects empty lists and no
 * dialog.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogUpdates;
import com.quanetro.idleroyaleweaponmerger.stubs.NewsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The game's news fetch, cache and dialog against a server on loopback, at the address the build
 * gives the tests (idleroyale.apiLink).
 */
public class UpdateNewsTest {

    /**
     * Both tests bind this port; stop() frees it after each test.
     */
    private static final int PORT = 18765;

    private HeadlessGame game;
    private HttpServer server;

    @After
    public void stop() {
        game.stop();
        // A delay of 0 closes the server at once.
        server.stop(0);
    }

    private void waitForBothAnswers() {
        // Both cache keys must be non-empty, which holds even after an error answer, as the second
        // test relies on it.
        game.waitFor(() -> !IdleRoyaleWeaponMerger.savedGame.getString("updates", "").isEmpty() && !IdleRoyaleWeaponMerger.savedGame.getString("updatescats", "").isEmpty());
    }

    @Test
    public void theNewsIsCachedAndShownOnceForEachNewestDate() throws Exception {
        Path data = Files.createTempFile("news", ".json");
        // Three posts, one with a category id missing from the categories, and one category color
        // without a leading hash.
        Files.writeString(data, "{\"categories\": [{\"id\": 1, \"name\": \"New\", \"color\": \"#27ae60\"}, {\"id\": 2, \"name\": \"Fix\", \"color\": \"c0392b\"}],"
                + "\"updates\": [{\"posttime\": \"2026-12-01\", \"inside\": \"Older fix\", \"category\": 2},"
                + "{\"posttime\": \"2026-12-10\", \"inside\": \"Newest post\", \"category\": 1},"
                + "{\"posttime\": \"2026-12-05\", \"inside\": \"Unknown kind\", \"category\": 9}]}");
        server = NewsServer.start(PORT, data);

        game = HeadlessGame.start();
        // The answers may come before or after the board is built: the dialog opens at this start
        // or at the next one.
        int shown = game.find(DialogUpdates.class) == null ? 0 : 1;
        waitForBothAnswers();
        // Parsing and category linking can finish after the cache is written, so the test waits
        // until the first entry has its category.
        game.waitFor(() -> IdleRoyaleWeaponMerger.updateLogs.size() == 3 && IdleRoyaleWeaponMerger.updateLogs.get(0).updateCat != null);
        // Posts are ordered newest first, so the unknown-category post lands in the middle with a
        // null category.
        assertEquals("2026-12-10", IdleRoyaleWeaponMerger.updateLogs.get(0).date);
        assertEquals("New", IdleRoyaleWeaponMerger.updateLogs.get(0).updateCat.title);
        assertEquals("Fix", IdleRoyaleWeaponMerger.updateLogs.get(2).updateCat.title);
        assertNull(IdleRoyaleWeaponMerger.updateLogs.get(1).updateCat);

        game = game.restart();
        shown += game.find(DialogUpdates.class) == null ? 0 : 1;
        // Over the first two starts the dialog appeared exactly once.
        assertEquals(1, shown);
        game = game.restart();
        // A third start shows nothing, since the newest post was already shown.
        assertNull(game.find(DialogUpdates.class));

        // The news button opens it again; a post of an unknown category is left out.
        game.closeDialogs();
        DialogUpdates dialog = game.open(DialogUpdates::new);
        String text = HeadlessGame.texts(dialog);
        assertTrue(text.contains("Newest post") && text.contains("Older fix"));
        assertFalse(text.contains("Unknown kind"));
    }

    @Test
    public void anUnreadableAnswerLeavesTheListsEmpty() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>{ not json".getBytes(StandardCharsets.UTF_8);
            // Status 500 with a body that is not JSON.
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        game = HeadlessGame.start();
        waitForBothAnswers();
        // The restart rebuilds the lists from the cached answers, which parse to nothing.
        game = game.restart();

        assertTrue(IdleRoyaleWeaponMerger.updateLogs.isEmpty());
        assertTrue(IdleRoyaleWeaponMerger.updateCats.isEmpty());
        assertNull(game.find(DialogUpdates.class));
    }
}
