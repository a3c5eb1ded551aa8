/*
 * Controls a victory window that can be dragged by its pane. Closing it resets the stopwatch and
 * then hands control to Main.closeGame. start must be called with the window's stage to attach the
 * drag handlers.
 */
package application;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

public class VictoryController {
    private static double xOffset = 0;
    private static double yOffset = 0;

    @FXML
    AnchorPane pane;

    @FXML
    Rectangle rectangle;

    @FXML
    Button closeButton;

    public void start(Stage stage) {
        pane.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // The press point is kept in scene coordinates so the window moves without
                // jumping: pressing at (25, 8) and dragging to screen (300, 200) puts it at (275,
                // 192).
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });

        pane.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                pane.getScene().getWindow().setX(event.getScreenX() - xOffset);
                pane.getScene().getWindow().setY(event.getScreenY() - yOffset);

                rectangle.setStroke(Color.WHITE);
                pane.setStyle("-fx-border-color: aquamarine;\n" +
                        "-fx-border-width: 3;\n" +
                        "-fx-border-radius: 13;\n" +
                        "-fx-border-style: solid solid solid solid;");
                pane.getScene().setCursor(Cursor.CLOSED_HAND);
                stage.setOpacity(0.8);
            }
        });

        pane.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Setting the style to null drops the drag border, so the pane looks as it did
                // before the press.
                pane.setStyle(null);
                pane.getScene().setCursor(Cursor.DEFAULT);
                stage.setOpacity(1);
                rectangle.setStroke(Color.BLACK);
            }
        });
    }

    @FXML
    public void onClose() {
        // The stopwatch is reset first, so its counters start from zero next time.
        Stopwatch.stop();
        Main.closeGame(false);
    }
}
