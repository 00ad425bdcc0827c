/*
 * Unit tests of xo.bot_make_step on a 20 by 20 board indexed [x][y], which the instance
 * initializer fills with -1. line lays a run of stones from x,y with step dx,dy. move asks the bot
 * to play for player 0 and formats its first point as x,y.
 */
package com.selvevel.Renju.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/**
 * The hard level's bot: -1 is an empty cell, 0 the bot's stone and 1 the human's.
 */
public class XoTest {
    private final int[][] board = new int[20][20];

    {
        for (int[] column : board)
            Arrays.fill(column, -1);
    }

    private void line(int stone, int x, int y, int dx, int dy, int length) {
        for (int i = 0; i < length; i++)
            board[x + i * dx][y + i * dy] = stone;
    }

    private String move() {
        xo_point step = new xo().bot_make_step(0, board);
        return step.x[0] + "," + step.y[0];
    }

    @Test
    public void theBotCompletesItsOwnFourBeforeBlockingTheHumansFour() {
        line(1, 10, 5, 0, 1, 4);
        line(0, 3, 3, 1, 1, 4);
        String move = move();
        // The bot's four on the diagonal 3,3 to 6,6 can be finished at either end, which must win
        // over blocking the human's four at 10,5 to 10,8.
        assertTrue(move, move.equals("2,2") || move.equals("7,7"));
    }

    @Test
    public void theBotBlocksTheHumansOpenFour() {
        line(1, 10, 5, 0, 1, 4);
        line(0, 3, 3, 1, 0, 2);
        String move = move();
        // The two ends of the human's column from 10,5 to 10,8.
        assertTrue(move, move.equals("10,4") || move.equals("10,9"));
    }
}
