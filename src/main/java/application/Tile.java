package application;

import javafx.scene.control.Button;
import javafx.scene.text.Font;

/**
 * Board button holding a zero-based number and showing it plus one.
 */
public class Tile extends Button {
    int number;

    int x;
    int y;

    public Tile(int x, int y) {
        this.x = x;
        this.y = y;

        setMinSize(100, 100);
        setFocusTraversable(false);
        // number is still 0 here, so every new tile reads "1" until assignNumber runs.
        setText(number + 1 + "");
        setFont(new Font(20));
    }

    public void swap(int number) {
        assignNumber(number, false);
        // Toggles visibility, so the blank tile and a numbered tile trade places.
        setVisible(!isVisible());
    }

    public void assignNumber(int number, boolean firstAssignment) {
        this.number = number;
        setText(this.number + 1 + "");

        // Only on the first assignment is the highest number (columns × rows − 1) hidden as the
        // blank tile, and every other number shown, so a new deal leaves one blank.
        if (firstAssignment)
            setVisible(number != Values.columns * Values.rows - 1);
    }
}
