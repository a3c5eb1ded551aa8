package application;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.ChoiceBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;

/**
 * Starts the program as its launch does, on a fresh primary stage for each test, and closes every
 * window afterwards.
 */
abstract class ProgramFixture extends FxRobot {

    @BeforeAll
    static void startToolkit() throws Exception {
        FxToolkit.registerPrimaryStage();
        // The Close test closes every window; the toolkit must outlive it for the next test.
        Platform.setImplicitExit(false);
    }

    @BeforeEach
    void launch() throws Exception {
        // Repeated before every start, so each test begins as the launch does.
        Main.getItems();
        // setupFixture runs the start on the FX thread and waits for it.
        FxToolkit.setupFixture(() -> new Main().start(new Stage()));
    }

    @AfterEach
    void closeAll() throws Exception {
        // Stop the clock and close the game first, then hide what is left.
        FxToolkit.setupFixture(() -> {
            Stopwatch.stop();
            Main.closeGame(true);
            // Hiding a window drops it from getWindows, so the list is copied before the loop.
            new ArrayList<>(Window.getWindows()).forEach(Window::hide);
        });
    }

    void menu(String item) {
        clickOn("Menu");
        clickOn(item);
    }

    // Picks the grid size in the menu and clicks START.
    void start(int rows, int columns) {
        // Choice boxes are set on the FX thread.
        interact(() -> {
            lookup("#rowsChoiceBox").queryAs(ChoiceBox.class).setValue(rows);
            lookup("#columnsChoiceBox").queryAs(ChoiceBox.class).setValue(columns);
        });
        clickOn("#startButton");
    }

    /**
     * The blank carries the highest number, rows times columns minus one. There is no blank only
     * when no deal is shown, and then the test fails.
     */
    Tile blank() {
        for (Tile[] row : AppController.tiles)
            for (Tile tile : row)
                if (tile.number == Values.rows * Values.columns - 1) return tile;
        throw new AssertionError("no blank");
    }

    Stage windowOf(String query) {
        return (Stage) lookup(query).query().getScene().getWindow();
    }
}
