package application;

import java.awt.Point;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.media.AudioClip;
import javafx.stage.Stage;

/**
 * Builds and runs the sliding puzzle; all state is static, so only one game exists at a time.
 */
public class AppController {

    static Tile[][] tiles; //2 dimensional array of Tiles
    static boolean isDragging = false; //used to check if mouse is dragging a window
    static Point mousePos; //current mouse position
    private static double xOffset = 0; //used to move game window
    private static double yOffset = 0;
    static AnchorPane pane; //game pane
    static AnchorPane rootPane; //root game pane

    //create game layout
    public static void createLayout(AnchorPane root) {

        // This stores the pane from the previous layout before pane is replaced, so rootPane lags
        // one game behind.
        rootPane = pane; //keep the previous pane, then assign the new root
        // The array must be sized from Values before any tile is created; Values.rows and columns
        // are set by the menu before this runs.
        tiles = new Tile[Values.rows][Values.columns]; //create tiles array of Values.rows x Values.columns
        pane = root;

        GridPane gameGridPane = new GridPane(); //create grid game pane

        for (int i = 0; i < Values.rows; i++) {
            for (int j = 0; j < Values.columns; j++) {

                Tile tile = new Tile(i, j); //create new tile with i and j as x and y
                tiles[i][j] = tile; //add tile to array

                tile.setOnMousePressed(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {

                        // Only the secondary button drags the window; the primary button is left
                        // for moving tiles on release.
                        if (event.isSecondaryButtonDown()) { //if secondary button is down

                            xOffset = event.getSceneX();
                            yOffset = event.getSceneY();
                            isDragging = true;
                        }
                    }
                });

                tile.setOnMouseDragged(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {

                        if (event.isSecondaryButtonDown()) {

                            gameGridPane.getScene().getWindow().setX(event.getScreenX() - xOffset);
                            gameGridPane.getScene().getWindow().setY(event.getScreenY() - yOffset);

                            gameGridPane.setStyle("-fx-border-color: aquamarine;\n" +
                                    "-fx-border-width: 3;\n" +
                                    "-fx-border-radius: 5;\n" +
                                    "-fx-border-style: solid solid solid solid;");

                            gameGridPane.getParent().getScene().getWindow().setOpacity(0.8);
                            gameGridPane.getParent().getScene().setCursor(Cursor.CLOSED_HAND);
                            isDragging = true;
                        }
                    }
                });

                tile.setOnMouseReleased(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {

                        // A release that ends a drag restores the look and does not count as a
                        // move; any other release moves the tile.
                        if (isDragging && !event.isSecondaryButtonDown()) {

                            gameGridPane.setStyle(null);
                            gameGridPane.getParent().getScene().getWindow().setOpacity(1);
                            gameGridPane.getParent().getScene().setCursor(Cursor.DEFAULT);
                            isDragging = false;

                        } else {
                            try {
                                processEvent(tile);
                            } catch (MalformedURLException | InterruptedException | URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        // Shuffle must run after every tile exists, since it writes a number into each array slot.
        shuffle();
        System.out.println("Shuffled");

        // Each tile cell is 100 pixels with 5 extra for the border; 4 columns gives 405.
        gameGridPane.setMinWidth(Values.columns*100 + 5);
        gameGridPane.setMinHeight(Values.rows*100 + 5);
        gameGridPane.setMaxWidth(Values.columns*100 + 5);
        gameGridPane.setMaxHeight(Values.rows*100 + 5);

        root.getChildren().add(gameGridPane);

        for (int i = 0; i < Values.rows; i++) { //used to add all tiles to gameGridPane
            for (int j = 0; j < Values.columns; j++) {
                // GridPane takes column then row, so j comes before i.
                gameGridPane.add(tiles[i][j], j, i);
            }
        }
    }

    //checks if the puzzle can be solved.
    private static boolean canBeSolved() {

        Tile[] tilesTemp = new Tile[Values.rows * Values.columns]; //create a temporary array of tiles
        int i = 0; //set it to zero
        int n = 0; //set this to zero as well

        System.out.println("Check");

        for(Tile[] row : tiles){
            for(Tile tile : row){

                tilesTemp[i] = tile; //assign current tile to temp array
                i++;

                if(tile.number == Values.rows * Values.columns - 1) //the blank adds its distance from the bottom-right corner
                    n += Values.rows - 1 - tile.x + Values.columns - 1 - tile.y;

                System.out.println(tile.number + 1);
            }
        }

        for(int x = 0; x < Values.rows * Values.columns; x++){

            for(int y = x + 1; y < Values.rows * Values.columns; y++){ //each pair once

                try {

                    if(tilesTemp[x].number > tilesTemp[y].number){ //if x tile is bigger than y tile


                        System.out.println(tilesTemp[x].number + 1 + " is bigger than " + (tilesTemp[y].number + 1));
                        n++; //add 1 to n
                    }

                    System.out.println("n = " + n);

                } catch (Exception ignore) {}
            }
        }

        // Inversions (the blank counting as the highest number) plus the blank's distance from its
        // home: an even sum can be solved, an odd one cannot.
        if(n % 2 != 0){
            System.out.println("Cant be solved");
            return false;
        }else{
            System.out.println("Can be solved");
            return true;
        }
    }

    //process mouse click
    private static void processEvent(Tile tile) throws InterruptedException, URISyntaxException, MalformedURLException {

        AudioClip clip = new AudioClip(Values.click.toURI().toString());

        clip.play();

        try { //up
            // Off-grid neighbours throw ArrayIndexOutOfBounds, which the empty catch turns into
            // "no move this direction".
            if(tiles[tile.x - 1][tile.y].number == Values.columns * Values.rows - 1) { //if x - 1 tile is empty

                // The empty number is saved first, since swap overwrites the neighbour before the
                // clicked tile is updated.
                int temp = tiles[tile.x - 1][tile.y].number;

                tiles[tile.x - 1][tile.y].swap(tile.number); //swap x - 1 and current tile's numbers
                tile.swap(temp);
            }
        }catch (Exception ignore){}

        try { //down
            if(tiles[tile.x + 1][tile.y].number == Values.columns * Values.rows - 1) { //if x + 1 tile is empty

                int temp = tiles[tile.x + 1][tile.y].number;

                tiles[tile.x + 1][tile.y].swap(tile.number); //swap x + 1 and current tile's numbers
                tile.swap(temp);
            }
        }catch (Exception ignore){}

        try { //left
            if (tiles[tile.x][tile.y - 1].number == Values.columns * Values.rows - 1) {

                int temp = tiles[tile.x][tile.y - 1].number;

                tiles[tile.x][tile.y - 1].swap(tile.number);
                tile.swap(temp);
            }
        }catch (Exception ignore){}

        try { //right
            if (tiles[tile.x][tile.y + 1].number == Values.columns * Values.rows - 1) {

                int temp = tiles[tile.x][tile.y + 1].number;

                tiles[tile.x][tile.y + 1].swap(tile.number);
                tile.swap(temp);
            }
        }catch (Exception ignore){}

        // Checked after every click, including clicks that moved nothing.
        if (check()){ //check if there's a victory

            Main.victory();
            Stage stage = (Stage)pane.getScene().getWindow();
            stage.close();
        }
    }

    //returns true if there's a victory
    public static boolean check(){
        int k = 0; //change k variable to 0
        boolean right = true; //set right to true (when we assume that the puzzle has been won)

        for(int i = 0; i < Values.rows; i++){ //row

            for(int j = 0; j < Values.columns; j++){ //column

                if(tiles[i][j].number == k){ //if number of current tile is the same as k

                    if(right){

                        tiles[i][j].setStyle("-fx-base: rgba(92, 255, 5, 0.4);");
                        k++; //added to k
                    }
                }else{
                    tiles[i][j].setStyle("");
                    right=false; //right changes to false
                }
            }
        }

        return right; //returns right
    }

    //shuffles tiles
    public static void shuffle() {

        Random rand = new Random();
        List<Integer> temp = new ArrayList<>();

        do { //deal again until the board can be solved
            for (int i = 0; i < Values.columns * Values.rows; i++) {
                temp.add(i);
            }

            for (int i = 0; i < Values.rows; i++) {
                for (int j = 0; j < Values.columns; j++) {

                    int k = rand.nextInt(temp.size());

                    tiles[i][j].assignNumber(temp.get(k), true);
                    temp.remove(k);
                }
            }
        } while (!canBeSolved());
    }
}
