/*
 * Runs a 10 ms JavaFX timeline that counts ticks, formats the count as hours, minutes, seconds and
 * hundredths, and writes it to the stopwatch label. Once Main.won is true, it switches to a
 * blinking display of the final time. All state is static, so the running timeline, the counters
 * and the last time string are shared across the program.
 */
package application;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Stopwatch {

    static Timeline timeline;

    static String time;

    static long hundredths;
    static long second;
    static long minute;
    static long hour;

    static StopwatchController controller;

    /**
     * Counts ticks of 10 ms.
     */
    static int durationInHundredths = 0;

    public static void start() {
        controller = Main.stopwatchController;

        timeline = new Timeline(new KeyFrame(Duration.millis(10), event -> {
            if (Main.won) {
                timeline.stop();
                stopped();
            }

            // Example: 365432 ticks give 32 hundredths, 54 seconds, 0 minutes and 1 hour, shown as
            // 01:00:54.320; hours wrap after 24.
            hundredths = durationInHundredths % 100;
            second = (durationInHundredths / 100) % 60;
            minute = (durationInHundredths / 6000) % 60;
            hour = (durationInHundredths / 360000) % 24;

            time =
                    String.format("%02d:%02d:%02d.%02d0", hour, minute, second, hundredths);

            controller.timeLabel.setText(time);

            durationInHundredths++;
        }));
        timeline.setCycleCount(Timeline.INDEFINITE);
        timeline.play();
    }

    // Makes the final time blink on the label
    private static void stopped() {
        // Keyframes run by their time, not by argument order, so each 800 ms cycle shows the time
        // at 400 ms and clears it at 800 ms.
        timeline = new Timeline(new KeyFrame(Duration.millis(800), event -> {
            controller.timeLabel.setText("");
        }), new KeyFrame(Duration.millis(400), event -> {
            controller.timeLabel.setText(time);
        }));
        timeline.setCycleCount(Timeline.INDEFINITE);
        timeline.play();
    }

    public static void stop() {
        if (timeline != null) {
            timeline.stop();
        }

        // time is not reset here, so it still holds the last formatted value.
        durationInHundredths = 0;

        hundredths = 0;
        second = 0;
        minute = 0;
        hour = 0;
    }

}
