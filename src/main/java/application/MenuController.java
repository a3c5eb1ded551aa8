/*
 * Runs the menu window. initialize makes the menu bar a drag handle for the window and fills both
 * size pickers with 2 to 6, with 4 chosen. onStart copies the chosen sizes into Values.columns and
 * Values.rows and then calls Main.startGame, which sizes the game scene and board from those two
 * fields. onClose asks Main for a full close, which also closes the primary stage. onAbout and
 * onRecords hand off to Main.
 */
package application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.MenuBar;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

public class MenuController {

    private double xOffset = 0;
    private double yOffset = 0;
    /**
     * Both choice boxes wrap this one list, so they always show the same items.
     */
    List<Integer> values = new ArrayList<>();

    @FXML
    MenuBar menuBar;
    @FXML
    Button startButton;
    @FXML
    ChoiceBox<Integer> rowsChoiceBox;
    @FXML
    ChoiceBox<Integer> columnsChoiceBox;

    public void initialize(){

        menuBar.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });

        menuBar.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                // The window moves so that the point pressed in the scene stays under the pointer
                // while it drags.
                menuBar.getScene().getWindow().setX(event.getScreenX() - xOffset);
                menuBar.getScene().getWindow().setY(event.getScreenY() - yOffset);
                menuBar.getScene().setCursor(Cursor.CLOSED_HAND);
            }
        });

        menuBar.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                menuBar.getScene().setCursor(Cursor.DEFAULT);
            }
        });

        // This gives the allowed board sides, 2 through 6 inclusive.
        for(int i = 2; i <= 6; i++) values.add(i);

        rowsChoiceBox.setItems(FXCollections.observableList(values));
        columnsChoiceBox.setItems(FXCollections.observableList(values));

        rowsChoiceBox.setValue(4);
        columnsChoiceBox.setValue(4);
    }

    public Button getStartButton() {
        return startButton;
    }

    @FXML
    public void onClose(){
        Main.closeGame(true);
    }
    @FXML
    private void onAbout() throws IOException {
        Main.about();
    }

    @FXML
    public void onStart(){ //when user starts the game

        Stopwatch.stop();

        Window window = startButton.getParent().getScene().getWindow();

        // The menu window is moved to the screen's top-left corner each time a game starts.
        window.setY(0);
        window.setX(0);

        // These must be set before Main.startGame, which builds the game scene and board from
        // them.
        Values.columns = columnsChoiceBox.getValue();
        Values.rows = rowsChoiceBox.getValue();

        Main.startGame();
        // After the first start the same button restarts the game, because startGame first closes
        // any open game windows.
        startButton.setText("RESTART");
    }

    @FXML
    public void onRecords(){

        Main.records();
    }
}
