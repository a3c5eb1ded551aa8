/*
 * Drives the puzzle window through the menu and checks the deal, the moves and the stopwatch.
 * start picks a grid size and clicks START. AppController.tiles then holds the board as rows of
 * Tile objects, and blank() finds the tile numbered rows times columns minus one. The last test
 * skips the window and calls createLayout directly, with Values set by hand.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javafx.scene.input.MouseButton;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class GameTest extends ProgramFixture {

    @Test
    void startDealsTheChosenGridAndRestartDealsAgainFromZero() {
        start(3, 5);
        assertTrue(Main.gameStage.isShowing());
        assertEquals("RESTART", lookup("#startButton").queryButton().getText());

        TreeSet<Integer> numbers = new TreeSet<>();
        List<Tile> hidden = new ArrayList<>();
        for (Tile[] row : AppController.tiles) {
            assertEquals(5, row.length);
            for (Tile tile : row) {
                numbers.add(tile.number);
                if (!tile.isVisible()) hidden.add(tile);
            }
        }
        assertEquals(3, AppController.tiles.length);
        // A 3 by 5 grid needs 15 distinct numbers with 14 the largest, and the blank, numbered 14,
        // must be the only hidden tile.
        assertEquals(15, numbers.size());
        assertEquals(14, numbers.last());
        assertEquals(List.of(blank()), hidden);

        sleep(1000);
        assertTrue(Stopwatch.durationInHundredths > 50, Stopwatch.time);

        // RESTART replaces both stages, so the old ones are kept here to check they were hidden
        // while new ones show and the clock starts again.
        Stage game = Main.gameStage, stopwatch = Main.stopwatchStage;
        clickOn("#startButton");
        assertFalse(game.isShowing());
        assertFalse(stopwatch.isShowing());
        assertTrue(Main.gameStage.isShowing() && Main.stopwatchStage.isShowing());
        assertTrue(Stopwatch.durationInHundredths < 50, Stopwatch.time);
    }

    @Test
    void aClickMovesOnlyATileNextToTheBlankAndTilesInOrderTurnGreen() {
        start(3, 3);
        Tile blank = blank();
        // next is one row from the blank in its column, and far is two rows and two columns away
        // where possible, so it is never adjacent: a blank at (1, 1) gives next (0, 1) and far (2,
        // 2).
        Tile next = AppController.tiles[blank.x == 0 ? 1 : blank.x - 1][blank.y];
        Tile far = AppController.tiles[blank.x == 2 ? 0 : 2][blank.y == 2 ? 0 : 2];
        int moved = next.number, still = far.number;

        clickOn(far);
        assertEquals(still, far.number);
        assertFalse(blank.isVisible());

        clickOn(next);
        // A move swaps numbers between the two Tile objects, so the blank's tile now shows next's
        // old number and next becomes the hidden blank, numbered 8.
        assertEquals(moved, blank.number);
        assertTrue(blank.isVisible());
        assertEquals(8, next.number);
        assertFalse(next.isVisible());

        // Only the unbroken run of tiles numbered 0, 1, 2 and on in reading order carries the
        // -fx-base style; the first tile out of place ends it.
        boolean inOrder = true;
        for (int i = 0; i < 9; i++) {
            Tile tile = AppController.tiles[i / 3][i % 3];
            inOrder &= tile.number == i;
            assertEquals(inOrder, tile.getStyle().contains("-fx-base"));
        }

        double x = Main.gameStage.getX();
        // A secondary-button drag on a tile moves the game window, within a pixel, and moves no
        // tile.
        drag(far, MouseButton.SECONDARY).moveBy(30, 20).drop();
        assertEquals(x + 30, Main.gameStage.getX(), 1);
        assertEquals(still, far.number);

        double y = Main.stopwatchStage.getY();
        drag("#timeLabel").moveBy(-30, 40).drop();
        assertEquals(y + 40, Main.stopwatchStage.getY(), 1);
    }

    @Test
    void everyDealCanBeSolvedAndHidesOnlyTheBlank() {
        // On 2 x 2 a board can be solved exactly when its tiles, read clockwise, run 1, 2, 3 in
        // cyclic order.
        interact(() -> {
            Values.rows = 2;
            Values.columns = 2;
            for (int deal = 0; deal < 100; deal++) {
                AppController.createLayout(new AnchorPane());
                Tile[][] t = AppController.tiles;
                StringBuilder clockwise = new StringBuilder();
                int shown = 0;
                for (Tile tile : new Tile[]{t[0][0], t[0][1], t[1][1], t[1][0]}) {
                    // The blank, numbered 3, is skipped and the others are shifted to 1 to 3; the
                    // only distinct-digit triples in the string are 123, 231 and 312.
                    if (tile.number != 3) clockwise.append(tile.number + 1);
                    if (tile.isVisible()) shown++;
                }
                assertTrue("123231312".contains(clockwise), clockwise.toString());
                assertEquals(3, shown);
            }
        });
    }
}
