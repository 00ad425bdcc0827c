/*
 * Robolectric tests of ActivityGame. Each test sets the activity's static val and CUP as the main
 * menu would, builds the activity, answers its opening dialogs by list item index and then clicks
 * board cells. Results are read from the drawable each cell's ImageView was created from: no marks
 * an empty cell, x and o mark stones, and the _new variants mark the latest move. With CUP true
 * the dialogs choose a level and then who starts, and the phone answers each move; with CUP false
 * one dialog picks who starts between two people. The main looper is idled after each click, so
 * posted work such as the bot's reply runs before the asserts.
 */
package com.selvevel.Renju.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selvevel.Renju.ApplicationGame;
import com.selvevel.Renju.R;
import com.selvevel.Renju.util.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Item indices in the opening dialogs: the level comes first (EASY, HARD), then who starts
     * (USER1, USER2).
     */
    private static final int EASY = 0, HARD = 1, USER1 = 0, USER2 = 1;
    private static final int SIZE = 20;
    private ActivityGame game;

    /** Starts a game as the main menu does and answers its dialogs with the given items. */
    private void start(boolean cup, int... items) {
        // A fresh Values each time, because val and CUP are static and would otherwise carry over
        // between tests and loop passes.
        ActivityGame.val = new Values();
        ActivityGame.val.SetPoleSize(SIZE);
        ActivityGame.CUP = cup;
        game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        for (int item : items) {
            // Each answer goes to the newest dialog, so the items must be given in the order the
            // dialogs appear.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            idle();
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageView cell(int x, int y) {
        TableLayout table = game.findViewById(R.id.GAME_POLE);
        // The board is a TableLayout: x picks the row and y picks the cell within it.
        return (ImageView) ((TableRow) table.getChildAt(x)).getChildAt(y);
    }

    private void play(int x, int y) {
        cell(x, y).performClick();
        idle();
    }

    private int image(int x, int y) {
        // Robolectric records the resource id a drawable was created from, which lets the test
        // tell the stone images apart.
        return shadowOf(cell(x, y).getDrawable()).getCreatedFromResId();
    }

    private int count(int image) {
        int n = 0;
        for (int x = 0; x < SIZE; x++)
            for (int y = 0; y < SIZE; y++)
                if (image(x, y) == image)
                    n++;
        return n;
    }

    private int stones() {
        // Every cell not showing the empty image counts as a stone; on a 20 by 20 board that is
        // 400 cells to scan.
        return SIZE * SIZE - count(R.drawable.no);
    }

    private String status() {
        return ((TextView) game.findViewById(R.id.GAME_STATUS_PLAYER)).getText().toString();
    }

    private void undo() {
        game.findViewById(R.id.GAME_CENSEL_HOD).performClick();
    }

    @Test
    public void easyBotAnswersTheHumansStone() {
        // The human starts: after 5,5 the stone shows plain x because the bot's reply is now the
        // newest move, giving 2 stones.
        start(true, EASY, USER1);
        play(5, 5);

        assertEquals(R.drawable.x, image(5, 5));
        assertEquals(1, count(R.drawable.o_new));
        assertEquals(2, stones());
    }

    @Test
    public void easyBotOpensInTheCentreWhenUser2IsChosen() {
        start(true, EASY, USER2);

        // When the phone starts it plays the centre, 10,10 on a board of 20.
        assertEquals(R.drawable.o_new, image(SIZE / 2, SIZE / 2));
        assertEquals(1, stones());
        assertEquals("Himan", status());

        play(5, 5);
        assertEquals(R.drawable.x, image(5, 5));
        assertEquals(1, count(R.drawable.o_new));
        assertEquals(3, stones());
    }

    @Test
    public void hardBotAnswersTheHumansStone() {
        start(true, HARD, USER1);
        play(5, 5);

        assertEquals(R.drawable.x, image(5, 5));
        assertEquals(1, count(R.drawable.o_new));
        assertEquals(2, stones());
    }

    @Test
    public void hardBotOpensWhenUser2IsChosen() {
        start(true, HARD, USER2);

        assertEquals(R.drawable.o_new, image(SIZE / 2, SIZE / 2));
        assertEquals(1, stones());
        assertEquals("Himan", status());
    }

    @Test
    public void twoPlayersAlternateAndTheStatusNamesWhoseTurnItIs() {
        start(false, USER1);
        assertEquals("Himan", status());
        play(5, 5);
        assertEquals(R.drawable.x_new, image(5, 5));
        assertEquals("Android", status());
        play(5, 6);
        assertEquals(R.drawable.o_new, image(5, 6));
        assertEquals(R.drawable.x, image(5, 5));
        assertEquals("Himan", status());
    }

    @Test
    public void user2MayOpenATwoPlayerGame() {
        start(false, USER2);
        assertEquals("Android", status());
        play(5, 5);
        assertEquals(R.drawable.o_new, image(5, 5));
        assertEquals("Himan", status());
    }

    @Test
    public void undoAgainstThePhoneTakesBackBothStonesAndThenNothing() {
        start(true, EASY, USER1);
        // Undo on an empty board changes nothing; after one human move and the bot's reply, a
        // single undo removes both stones.
        undo();
        assertEquals(0, stones());

        play(5, 5);
        undo();
        assertEquals(0, stones());
        play(5, 5);
        assertEquals(2, stones());
    }

    @Test
    public void undoForTwoPlayersTakesBackOneStoneAndTheTurn() {
        start(false, USER1);
        play(5, 5);
        play(5, 6);
        undo();

        assertEquals(R.drawable.no, image(5, 6));
        assertEquals(1, stones());
        // Taking back the second stone hands the turn back to the player who placed it.
        assertEquals("Android", status());
    }

    @Test
    public void anOccupiedCellIsRefusedAndTheTurnStays() {
        start(false, USER1);
        play(5, 5);
        // The second click on the same cell only shows the Cell_filled toast, so the turn stays
        // with the second player.
        play(5, 5);

        assertEquals(game.getString(R.string.Cell_filled), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stones());
        assertEquals("Android", status());
        play(6, 6);
        assertEquals(R.drawable.o_new, image(6, 6));
    }

    private Dialog overDialog() {
        // The end dialog comes after a delay; three virtual seconds are enough for it to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveInARowEndsTheGameAndOkClosesItAfterTheInterstitial() {
        start(false, USER1);
        // x fills row 0 at y 0 to 4 while the other player answers in row 10 at y 0 to 3, so x
        // wins on its fifth stone with 9 stones placed.
        for (int y = 0; y < 5; y++) {
            play(0, y);
            if (y < 4)
                play(10, y);
        }

        for (int y = 0; y < 5; y++)
            assertEquals(R.drawable.x_new, image(0, y));
        assertEquals(game.getString(R.string.game_over), ShadowToast.getTextOfLatestToast());
        // A click after the end places nothing, so the count stays at 9.
        play(15, 15);
        assertEquals(9, stones());
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        Dialog over = overDialog();
        assertTrue(shadowOf(over).getTitle().toString().endsWith("Himan"));
        assertTrue(MainMenuTest.logs("AppEventsLogger").contains("result=Win"));
        over.findViewById(R.id.OVER_OK).performClick();
        // With ads on, OK shows the interstitial, which the stub logs, before the activity
        // finishes.
        assertTrue(MainMenuTest.logs("FullScreenAd").contains("show"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void whenTheBotWinsTheLossIsLoggedAndOkClosesAtOnceWithAdsOff() {
        ((ApplicationGame) RuntimeEnvironment.getApplication()).getPreference().setAds(false);
        start(true, HARD, USER2);
        // The human plays column 19 at y 0, 3, 6 and 9; these spaced stones never form a line,
        // which leaves the bot time to make its own five.
        for (int y = 0; y < 12; y += 3)
            play(19, y);

        Dialog over = overDialog();
        assertTrue(shadowOf(over).getTitle().toString().endsWith("Android"));
        assertTrue(MainMenuTest.logs("AppEventsLogger").contains("result=Loser"));
        over.findViewById(R.id.OVER_OK).performClick();
        assertFalse(MainMenuTest.logs("FullScreenAd").contains("show"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void fiveInAColumnOrOnEitherDiagonalEndsTheGame() {
        // Direction steps (dx, dy): down a column and along both diagonals, since a row is covered
        // by the test above.
        int[][] directions = {{1, 0}, {1, 1}, {1, -1}};
        for (int[] d : directions) {
            start(false, USER1);
            for (int i = 0; i < 5; i++) {
                // No toast may appear before the fifth x, so the game must not end early.
                assertEquals(0, ShadowToast.shownToastCount());
                play(5 + i * d[0], 10 + i * d[1]);
                // The second player's stones at 19,0 to 19,8 in steps of 2 are spaced so they
                // never make five.
                play(19, 2 * i);
            }
            assertEquals(game.getString(R.string.game_over), ShadowToast.getTextOfLatestToast());
            assertEquals(R.drawable.x_new, image(5, 10));
            // Clearing the toasts lets the next direction count from zero.
            ShadowToast.reset();
        }
    }
}
