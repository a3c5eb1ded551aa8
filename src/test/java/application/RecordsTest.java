/*
 * Covers the end of a game and the record files. Winning on 2 by 2 opens the victory window with a
 * save dialog and freezes the clock. Main.saveRecord appends a line to the file named by the grid
 * size, and the Records window reads that file back. Each record file is Values.bbRecords followed
 * by the column count and then the row count.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.input.MouseButton;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class RecordsTest extends ProgramFixture {

    final Path file43 = Paths.get(Values.bbRecords + "43"); // 4 columns, 3 rows

    @Test
    void theSolvingMoveOpensVictoryAndSaveAndStopsTheClock() {
        start(2, 2);
        Stage game = Main.gameStage;
        // The blank walks clockwise round the four places; the deal is solved within 12 moves.
        int[][] round = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        for (int move = 0; move < 12 && !Main.won; move++) {
            Tile blank = blank();
            // The blank's place in round is its column on row 0 and 3 minus its column on row 1. A
            // blank at (1, 0) sits at 3, so the click goes to round[0], the tile at (0, 0), which
            // moves the blank on clockwise.
            int[] next = round[((blank.x == 0 ? blank.y : 3 - blank.y) + 1) % 4];
            clickOn(AppController.tiles[next[0]][next[1]]);
        }
        assertTrue(Main.won);
        assertFalse(game.isShowing());
        assertTrue(Main.victoryStage.isShowing());
        assertTrue(windowOf("#saveButton").isShowing());

        sleep(100);
        String time = Stopwatch.time;
        // An unchanged time over 300 ms shows the clock stopped on the win.
        sleep(300);
        assertEquals(time, Stopwatch.time);

        clickOn("#closeButton");
        assertFalse(Main.victoryStage.isShowing());
        assertFalse(Main.stopwatchStage.isShowing());
        // Closing the victory window also hides the stopwatch and resets its count.
        assertEquals(0, Stopwatch.durationInHundredths);

        // With no window manager under Xvfb, the closed modal window's owner, the primary stage,
        // rises over the menu.
        interact(Main.menuStage::toFront);
        clickOn("#startButton");
        assertTrue(Main.gameStage.isShowing());
        assertFalse(Main.won);
    }

    @Test
    void saveAppendsNameAndTimeAndCancelWritesNothing() throws Exception {
        Files.write(file43, List.of("Bob 00:00:09.990"));
        Values.columns = 4;
        Values.rows = 3;
        // Setting Values and the time by hand makes saveRecord write to file43 without a game; the
        // new line goes after Bob's as name, space, time.
        Stopwatch.time = "00:01:01.230";

        interact(() -> { Main.saveRecord(); return null; });
        clickOn("#inputTextField").write("Ann");
        clickOn("#saveButton");
        assertEquals(List.of("Bob 00:00:09.990", "Ann 00:01:01.230"), Files.readAllLines(file43));

        interact(() -> { Main.saveRecord(); return null; });
        // The dialog's stage is taken before cancelling, so it can still be checked after the
        // dialog closes.
        Stage dialog = windowOf("#cancelButton");
        clickOn("#inputTextField").write("Cy");
        clickOn("#cancelButton");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Bob 00:00:09.990", "Ann 00:01:01.230"), Files.readAllLines(file43));
    }

    @Test
    void recordsListsTheSavesOfAGridSizeOrSaysThereAreNone() throws Exception {
        Files.write(file43, List.of("Ann 00:01:01.230", "Bob 00:00:09.990"));
        Files.deleteIfExists(Paths.get(Values.bbRecords + "34"));
        menu("Records");
        RecordsController records = Main.recordsController;

        // Rows 3 and columns 4 read file43, shown as name, colon, time per line in file order,
        // with the first node bold.
        load(records, 3, 4);
        assertEquals("Ann: 00:01:01.230\nBob: 00:00:09.990\n", shown(records));
        assertTrue(records.textFlow.getChildren().get(0).getStyle().contains("bold"));

        load(records, 4, 3);
        // Rows 4 and columns 3 read file 34, which was deleted above.
        assertEquals("NO RECORDS IN THIS CATEGORY", shown(records));

        Stage window = windowOf("Load");
        double x = window.getX();
        drag(records.accordion, MouseButton.SECONDARY).moveBy(40, 20).drop();
        assertEquals(x + 40, window.getX(), 1);

        clickOn(records.closeButton);
        assertFalse(window.isShowing());
    }

    void load(RecordsController records, int rows, int columns) {
        interact(() -> {
            records.rowsChoiceBox.setValue(rows);
            records.columnsChoiceBox.setValue(columns);
        });
        clickOn("Load");
    }

    /**
     * Joins the text of every child, each of which must be a Text node.
     */
    String shown(RecordsController records) {
        return records.textFlow.getChildren().stream().map(node -> ((Text) node).getText())
                .collect(Collectors.joining());
    }
}
