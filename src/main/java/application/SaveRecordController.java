/*
 * Lets the player type a name and appends it, with the current stopwatch time, to a records file
 * kept per board size; the window can be dragged by its pane. start must run first, because it
 * picks the file and opens the shared Values.fw writer in append mode. onSave and onCancel each
 * close that writer before closing the window.
 */
package application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

public class SaveRecordController {

    private double xOffset = 0;
    private double yOffset = 0;

    /**
     * Set by start, its name ends with the column count and then the row count, so a 3 by 4 board
     * writes to a file named bbRecords34.
     */
    File record;

    @FXML
    Button cancelButton;

    @FXML
    Button saveButton;

    @FXML
    AnchorPane pane;

    @FXML
    Rectangle rectangle;

    @FXML
    TextField inputTextField;

    @FXML
    public void onCancel() throws IOException {
        Values.fw.close();

        ((Stage)( cancelButton
                .getParent()
                .getScene()
                .getWindow() ))
                .close();
    }

    @FXML
    public void onSave() throws IOException {
        String name = inputTextField.getText();
        if (!record.exists())
            record.createNewFile();

        // Each record is one line holding the name, a space and the formatted time, such as
        // "player 00:01:05.230"; the flush and close make the line reach the file before the
        // window goes.
        Values.fw.write(name + " " + Stopwatch.time);
        Values.fw.write(System.lineSeparator());
        Values.fw.flush();
        Values.fw.close();

        ((Stage)( cancelButton
                .getParent()
                .getScene()
                .getWindow() ))
                .close();
    }

    public void start(Stage stage) throws IOException {
        record = new File(Values.bbRecords + Values.columns + Values.rows);
        // Append mode keeps earlier records, and the writer stays open until onSave or onCancel
        // closes it.
        Values.fw = new FileWriter(record, true);

        pane.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // The press point is kept in scene coordinates so the window moves with the same
                // grab point: pressing at (40, 10) and dragging to screen (500, 300) puts the
                // window at (460, 290).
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
                pane.setStyle(null);
                pane.getScene().setCursor(Cursor.DEFAULT);
                stage.setOpacity(1);
                rectangle.setStroke(Color.BLACK);
            }
        });
    }
}
