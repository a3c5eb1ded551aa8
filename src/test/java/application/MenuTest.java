/*
 * Checks the menu window the fixture launches: the click file is in place, both size choice boxes
 * offer 2 to 6 and start at 4, and dragging by the bar moves the window. The About window drags by
 * its box and closes with its button, and Close hides every window.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import javafx.scene.control.ChoiceBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class MenuTest extends ProgramFixture {

    @Test
    void startCopiesTheClickAndShowsTheMenuThatDragsByItsBar() throws Exception {
        // Files.size throws if the file is absent, so this also checks that it exists.
        assertTrue(Files.size(Values.clickPath) > 0);
        assertTrue(Main.menuStage.isShowing());

        ChoiceBox<?> rows = lookup("#rowsChoiceBox").query();
        ChoiceBox<?> columns = lookup("#columnsChoiceBox").query();
        // getValue is untyped, so the value must be the Integer 4 and not another type.
        assertEquals(4, rows.getValue());
        assertEquals(4, columns.getValue());
        assertEquals(List.of(2, 3, 4, 5, 6), rows.getItems());
        assertEquals(List.of(2, 3, 4, 5, 6), columns.getItems());

        double x = Main.menuStage.getX(), y = Main.menuStage.getY();
        drag("#menuBar").moveBy(40, 30).drop();
        assertEquals(x + 40, Main.menuStage.getX(), 1);
        assertEquals(y + 30, Main.menuStage.getY(), 1);
    }

    @Test
    void aboutOpensDragsAndClosesWithGotIt() {
        menu("About");
        Stage about = windowOf("#gotItButton");
        assertTrue(about.isShowing());

        double x = about.getX(), y = about.getY();
        drag("#vbox").moveBy(-50, 40).drop();
        assertEquals(x - 50, about.getX(), 1);
        assertEquals(y + 40, about.getY(), 1);

        clickOn("#gotItButton");
        assertFalse(about.isShowing());
    }

    @Test
    void closeEndsEveryWindow() {
        menu("Close");
        // Window.getWindows lists the open windows, so no stage of the program may remain showing.
        assertTrue(Window.getWindows().stream().noneMatch(Window::isShowing));
    }
}
