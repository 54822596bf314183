/*
 * Builds one ffmpeg command per editing operation and runs it synchronously. Each public method
 * passes its input, its output and any extra options to run. run places those options after "-i
 * input" and before the output path, so they apply to the output.
 */
package galaxy.videocompress.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs the ffmpeg that MediaUtils.installBinaries installs, overwriting the output.
 */
public class VideoConverter {
    /**
     * An absolute path in the app's private data folder. The binary must already be there and be
     * executable, or start throws an IOException that run only prints.
     */
    private static final String ffmpegPath = "/data/data/galaxy.videocompress/ffmpeg";

    public static void compressVideo(String in, String size, String out) {
        run(in, out, "-s", size);
    }

    public static void convertToAvi(String in, String out) {
        // With no options, ffmpeg picks the container and its default codecs from the output
        // file's extension, as the other plain conversions do.
        run(in, out);
    }

    public static void convertTo3gp(String in, String out) {
        run(in, out, "-c:v", "mpeg4", "-c:a", "aac");
    }

    public static void convertToFlv(String in, String out) {
        run(in, out);
    }

    public static void convertToMov(String in, String out) {
        run(in, out);
    }

    public static void convertToWmv(String in, String out) {
        run(in, out);
    }

    public static void convertToMkv(String in, String out) {
        run(in, out);
    }

    public static void mixAudio(String video, String audio, String out) {
        // The video is input 0 and the audio is input 1. The maps take the picture from 0 and the
        // sound from 1. apad extends the sound with silence, and -shortest then ends the output
        // with the picture, so a 1 s tone under a longer clip lasts as long as the clip.
        run(video, out, "-i", audio, "-map", "0:v", "-map", "1:a", "-af", "apad", "-shortest");
    }

    public static void cropVideo(String in, float right, float bottom, float left, float top, String out) {
        // The arguments are frame edges in pixels, and crop takes width:height:x:y. Edges left 10,
        // top 20, right 110 and bottom 70 give crop=100:50:10:20. The int casts drop any
        // fractions.
        run(in, out, "-vf", "crop=" + (int) (right - left) + ":" + (int) (bottom - top) + ":" + (int) left + ":" + (int) top);
    }

    public static void extractAudio(String in, String out) {
        run(in, out, "-vn", "-c:a", "aac");
    }

    public static void changeSpeed(String in, String filter, String out) {
        run(in, out, "-filter:v", filter, "-an");
    }

    public static void slowMotion(String in, String filter, String out) {
        run(in, out, "-filter:v", filter, "-an");
    }

    public static void rotateVideo(String in, String filter, String out) {
        run(in, out, "-vf", filter);
    }

    public static void convertToGif(String in, String out) {
        run(in, out);
    }

    public static void extractImages(String in, String seconds, String out) {
        // fps=1/N keeps one frame every N seconds; with "1", the test's clip yields two images.
        run(in, out, "-vf", "fps=1/" + seconds);
    }

    public static void removeAudio(String in, String out) {
        run(in, out, "-an");
    }

    public static void trimVideo(String in, String start, String end, String out) {
        // Placed after -i, -ss and -to act as output options, so the cut is found by decoding
        // rather than by seeking the input.
        run(in, out, "-ss", start, "-to", end);
    }

    private static void run(String in, String out, String... options) {
        // "-v error" limits the log to errors, and -y overwrites an existing output without
        // asking.
        ArrayList<String> command = new ArrayList<>(Arrays.asList(ffmpegPath, "-v", "error", "-y", "-i", in));
        command.addAll(Arrays.asList(options));
        command.add(out);
        try {
            // stderr is merged into stdout and drained before waitFor, so the child never stalls
            // on a full pipe.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
