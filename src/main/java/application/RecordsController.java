/*
 * Runs the records window. start gives the pane a border and background, lets the accordion drag
 * the window with the secondary button, and fills both size pickers with 2 to 6, with 4 chosen.
 * onLoad reads the record file for the chosen columns and rows and lists each entry as a bold name
 * followed by its value. If the file cannot be read, the list shows only a no-records message.
 * onClose closes the window that owns the close button.
 */
package application;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Stage;

public class RecordsController {

    /**
     * These offsets are static, so every instance of this controller shares them.
     */
    private static double xOffset = 0;
    private static double yOffset = 0;
    List<Integer> values = new ArrayList<>();

    @FXML
    Button closeButton;
    @FXML
    AnchorPane pane;
    @FXML
    Accordion accordion;
    @FXML
    TextFlow textFlow;
    @FXML
    ChoiceBox<Integer> rowsChoiceBox;
    @FXML
    ChoiceBox<Integer> columnsChoiceBox;

    public void start(Stage stage){

        pane.setStyle("-fx-border-color: black;\n" +
                "-fx-background-color: white;");

        accordion.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                // Only secondary-button presses record an offset, and drags with other buttons do
                // not move the window. A release of any button still restores the default cursor.
                if(event.isSecondaryButtonDown()) {

                    xOffset = event.getSceneX();
                    yOffset = event.getSceneY();
                }
            }
        });

        accordion.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                if(event.isSecondaryButtonDown()) {

                    pane.getScene().getWindow().setX(event.getScreenX() - xOffset);
                    pane.getScene().getWindow().setY(event.getScreenY() - yOffset);
                    pane.getScene().setCursor(Cursor.CLOSED_HAND);
                }
            }
        });

        accordion.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                pane.getScene().setCursor(Cursor.DEFAULT);
            }
        });

        for(int i = 2; i <= 6; i++) values.add(i);

        rowsChoiceBox.setItems(FXCollections.observableList(values));
        columnsChoiceBox.setItems(FXCollections.observableList(values));

        rowsChoiceBox.setValue(4);
        columnsChoiceBox.setValue(4);
    }

    @FXML
    private void onLoad(){

        try {

            // The list is cleared first, so choosing another size replaces the shown entries
            // rather than appending to them.
            textFlow.getChildren().clear();

            String line = "";
            String[] pair = { "", "" };

            // The file name is the base path followed by columns then rows, as the save writes it,
            // so 4 columns by 3 rows reads the path ending in "43".
            Scanner sc = new Scanner(Paths.get(Values.bbRecordsPath + columnsChoiceBox.getValue() + rowsChoiceBox.getValue()));

            while (sc.hasNextLine()) {

                line = sc.nextLine();

                if (!line.equals("")) { //if line not empty

                    // Each non-empty line is split on its last whitespace into name and time, so a
                    // name may hold spaces; the name is shown bold.
                    pair = line.split("\\s(?=\\S+$)");

                    // For example, the line "Ann Lee 01:23" gives "Ann Lee: " in bold, followed by
                    // "01:23" and a newline.
                    Text person = new Text(pair[0] + ": ");
                    Text record = new Text(pair[1] + "\n");

                    person.setStyle("-fx-font-weight: bold;\n" +
                            "-fx-font-size: 15");

                    record.setStyle("-fx-font-size: 15");
                    textFlow.getChildren().addAll(person, record);
                }
            }
            // The scanner is only closed on this path, after the whole file has been read.
            sc.close();
        }catch (IOException ignore) {

            // This branch is reached when the file for the chosen size does not exist or cannot be
            // opened, for example when no record has been saved for that size.
            Text noRec = new Text ("NO RECORDS IN THIS CATEGORY");
            noRec.setStyle("-fx-font-size: 16");

            // The list is cleared again because entries may have been added before a read error
            // occurred.
            textFlow.getChildren().clear();
            textFlow.getChildren().add(noRec);
        }
    }

    @FXML
    public void onClose(){

        // The stage is found through the button's scene, since the stage passed to start is not
        // kept.
        Stage stage = (Stage)closeButton.getParent().getScene().getWindow();
        stage.close();
    }
}
