/*
 * Shows a borderless about window that the user can drag and close. onClose closes the window that
 * owns the button. onMouseEntered installs press, drag and release handlers on the root box. A
 * press stores the pointer's scene position in the two offset fields. A drag then moves the stage
 * so that the same point stays under the pointer, and a release restores the default cursor.
 */
package application;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class AboutController {

    /**
     * Where the last press landed inside the scene; the drag handler subtracts these values from
     * the screen position.
     */
    private double xOffset = 0;
    private double yOffset = 0;

    @FXML
    Button gotItButton;
    @FXML
    VBox vbox;

    @FXML
    public void onClose() {
        Stage stage = (Stage)gotItButton.getScene().getWindow();
        stage.close();
    }

    @FXML
    public void onMouseEntered(){

        Stage stage = (Stage)vbox.getScene().getWindow();

        // The handlers are replaced on every mouse entry, so each kind of event still has only one
        // handler on the box.
        vbox.setOnMousePressed(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(MouseEvent event)
            {
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });

        vbox.setOnMouseDragged(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(MouseEvent event)
            {
                // For example, a press at scene (30, 10) followed by a drag to screen (500, 300)
                // places the stage at (470, 290).
                stage.setX(event.getScreenX() - xOffset);
                stage.setY(event.getScreenY() - yOffset);
                stage.getScene().setCursor(Cursor.CLOSED_HAND);
            }
        });

        vbox.setOnMouseReleased(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(MouseEvent event)
            {
                stage.getScene().setCursor(Cursor.DEFAULT);
            }
        });
    }
}
