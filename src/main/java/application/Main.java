package application;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * Owns every window of the game as static stages; the flags record which ones are open so
 * closeGame only closes existing stages.
 */
public class Main extends Application {

    static Stage primaryStage; //primary stage (root)
    static Stage gameStage; //game stage
    static Stage stopwatchStage; //stopwatch stage
    static Stage victoryStage; //victory stage
    static Stage menuStage; //menu stage
    static Stage recordsStage; //records stage
    static StopwatchController stopwatchController;
    static RecordsController recordsController;

    static boolean isRunning = false; //is game running
    static boolean won = false; //if user won
    static boolean timerRunning = false;
    static boolean showingRecords = false;

    //create initial stage
    public void start(Stage stage) {

        try {

            primaryStage = stage; //initalise stage

            // An empty transparent maximized window acts as owner for all other modal windows.
            Scene scene = new Scene(new Parent(){}); //initalise new scene with an empty parent
            scene.getStylesheets().add(Main.class.getResource("application.css").toExternalForm()); //find .css

            scene.setFill(Color.TRANSPARENT);

            primaryStage.initStyle(StageStyle.TRANSPARENT);
            primaryStage.setResizable(false); //dont allow resize
            primaryStage.setScene(scene); //set scene
            primaryStage.show();
            primaryStage.setMaximized(true); //maximize

            menuStage = new Stage(); //create new stage for menu

            AnchorPane root = FXMLLoader.load(Main.class.getResource("Menu.fxml")); //find menu's fxml file
            scene = new Scene(root); //initalise a new scene and assign root

            initStage(menuStage, scene);

            menuStage.setOnCloseRequest(new EventHandler<WindowEvent>(){
                @Override public void handle (WindowEvent event){ //if there is a window close request
                    // false keeps the primary stage open; only the game windows are closed.
                    closeGame(false);
                }
            });

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    //victory, initalises victory stage and victory.fxml
    public static void victory() {

        try {

            FXMLLoader loader = new FXMLLoader(Main.class.getResource("Victory.fxml")); //load victory.fxml

            victoryStage = new Stage(); //create victory stage

            AnchorPane root = loader.load();
            Scene scene = new Scene(root); //assign root to the scene

            VictoryController controller = loader.getController(); //get controller

            initStage(victoryStage, scene);
            controller.start(victoryStage);

            // Set after the victory stage exists so closeGame can close it.
            won = true; //win changes to true
            saveRecord();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //open game
    public static void startGame() {

        try {

            FXMLLoader loader = new FXMLLoader(Main.class.getResource("Stopwatch.fxml")); //initialise stopwatch loader

            // Closes windows of any earlier game before the flags are set for the new one.
            closeGame(false); //close current game, false means "close only opened windows, not the menu"

            isRunning = true;
            timerRunning = true;

            gameStage = new Stage(); //initalise game stage
            stopwatchStage = new Stage(); //initalise stopwatch stage

            won = false;

            AnchorPane gameRoot = FXMLLoader.load(Main.class.getResource("App.fxml")); //load App.fxml for the game
            AnchorPane stopwatchRoot = loader.load();

            // Scene size matches the grid pane size set in createLayout.
            Scene gameScene = new Scene(gameRoot, Values.columns*100 + 5, Values.rows*100 + 5); //initialise a new scene with game root
            Scene stopwatchScene = new Scene(stopwatchRoot);

            // Must run after Values is set and before the stage is shown, since it fills gameRoot
            // with tiles.
            AppController.createLayout(gameRoot); //creates game layout

            stopwatchController = loader.getController();

            initStage(gameStage, gameScene); //initialise game stage
            initStage(stopwatchStage, stopwatchScene); //init stopwatch window

            stopwatchController.start(stopwatchStage); //stopwatch controller will start the stopwatch

        }catch (Exception e) { //catch any exceptions
            e.printStackTrace();
        }
    }

    /**
     * Each stage is closed only when its flag is set and the flag is reset, so repeated calls are
     * harmless; true also closes the primary stage.
     */
    public static void closeGame(boolean fullClose){

        if(won) {
            victoryStage.close(); //close victory window
            won = false;
        }
        if(timerRunning){
            stopwatchStage.close();
            timerRunning = false;
        }
        if(showingRecords){
            recordsStage.close();
            showingRecords = false;
        }
        if(isRunning) {
            gameStage.close();
            isRunning = false;
        }
        if(fullClose) primaryStage.close();
    }

    public static void records(){

        try {

            showingRecords = true;

            FXMLLoader loader = new FXMLLoader(Main.class.getResource("Records.fxml"));

            recordsStage = new Stage();

            AnchorPane recordsRoot = loader.load();
            Scene recordsScene = new Scene(recordsRoot);

            recordsController = loader.getController();

            initStage(recordsStage, recordsScene);
            recordsController.start(recordsStage);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void saveRecord() throws IOException {

        FXMLLoader loader = new FXMLLoader(Main.class.getResource("SaveRecord.fxml"));
        AnchorPane root = loader.load();

        Stage stage = new Stage();
        Scene scene = new Scene(root);

        SaveRecordController controller = loader.getController();

        initStage(stage, scene);
        controller.start(stage);
    }

    public static void about() throws IOException {

        FXMLLoader loader = new FXMLLoader(Main.class.getResource("About.fxml"));
        VBox root = loader.load();

        // Stage creation is deferred onto the FX application thread queue.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {

                Stage stage = new Stage();
                Scene scene = new Scene(root);

                stage.setScene(scene);
                stage.setResizable(false);
                stage.initStyle(StageStyle.UNDECORATED);
                stage.show();
            }
        });
    }

    //set up scene style
    public static void initStage(Stage stage, Scene scene){

        // Close requests are consumed, so these windows close only through their own controls or
        // closeGame.
        stage.setOnCloseRequest(new EventHandler<WindowEvent>(){ //if there is a window close request
            @Override public void handle (WindowEvent event){
                event.consume(); //consume request
            }
        });

        scene.getStylesheets().add(Main.class.getResource("application.css").toExternalForm()); //add stylesheet
        scene.setFill(Color.TRANSPARENT);

        stage.initModality(Modality.WINDOW_MODAL); //make stage also modal
        // Owner must be set before show; every such window is modal to the primary stage.
        stage.initOwner(primaryStage);
        stage.initStyle(StageStyle.TRANSPARENT);
        stage.setResizable(false); //dont allow resize
        stage.setScene(scene); //set scene
        stage.show();
    }

    //copy items to external folder
    public static void getItems() throws IOException {

        // Creates the external folder, then copies the click sound once; an existing file is left
        // as is.
        if(!Files.exists(Values.path))
            Files.createDirectories(Values.path);

        if(!Files.exists(Values.clickPath)) {

            try (InputStream in = Main.class.getResourceAsStream("click.mp3")) {
                Files.copy(in, Values.clickPath, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public static void main(String[] args) throws IOException {

        // Runs before launch so the sound file exists when tiles play it.
        getItems(); //copy items before launching
        launch(args);
    }
}
