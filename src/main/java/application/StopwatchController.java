/*
 * Starts the shared stopwatch and places its window at the top of the screen, 700 pixels left of
 * the right edge. The user can drag the window by its pane, with visual feedback while dragging.
 * Stopwatch.start writes to the timeLabel of Main.stopwatchController, so that field must refer to
 * an injected controller before start is called.
 */
package application;

import java.awt.Dimension;
import java.awt.Toolkit;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

public class StopwatchController {
    /**
     * These are static, so all instances of this controller share the offsets.
     */
    private static double xOffset = 0;
    private static double yOffset = 0;

    @FXML Label timeLabel;

    @FXML
    AnchorPane pane;

    @FXML
    Rectangle rectangle;

    public void start(Stage stage) {
        Stopwatch.start();

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        stage.setY(0);
        // On a screen 1920 pixels wide, the window's left edge lands at x = 1220.
        stage.setX(screen.width - 700);

        pane.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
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
                // The aquamarine border, white stroke, grab cursor and 80% opacity mark a drag in
                // progress; the release handler undoes each of them.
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
                pane.setStyle(null);
                pane.getScene().setCursor(Cursor.DEFAULT);
                stage.setOpacity(1);
                rectangle.setStroke(Color.BLACK);
            }
        });
    }

}
