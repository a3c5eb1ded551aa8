/*
 * Holds shared static settings: the board size, the records writer, and file paths under a
 * BarleyBreaks folder in the user's home directory.
 */
package application;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Values {
    /**
     * The default board is 2 by 2, so Tile hides the number columns × rows − 1, here 3, as the
     * blank.
     */
    static int rows = 2;
    static int columns = 2;

    /**
     * Opened by SaveRecordController.start() and closed after each save or cancel.
     */
    static FileWriter fw;

    static File click = new File(System.getProperty("user.home") + "/BarleyBreaks" + "/click.mp3");
    static String bbRecords = System.getProperty("user.home") + "/BarleyBreaks" + "/bbRecords";

    static String bbRecordsPath = System.getProperty("user.home") + "/BarleyBreaks" + "/bbRecords";

    static Path path = Paths.get(System.getProperty("user.home") + "/BarleyBreaks");
    static Path clickPath = Paths.get(System.getProperty("user.home") + "/BarleyBreaks" + "/click.mp3");

    static String category = "";
}
