package com.pelrovel.androidgame;

import com.pelrovel.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The player's choices and progress, kept one value a line in the app's private storage.
 */
public class Settings {
    public static boolean soundEnabled = true;
    public static boolean effectsEnabled = true;
    public static int currentLevel = 0;
    public static int lastLevelPlayed = 0;
    /**
     * The five best scores, best first.
     */
    public static int[] highscores = new int[] {0, 0, 0, 0, 0};

    private static final String FILE = ".savedata";

    public static void save(FileIO files) {
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(files.writeFile(FILE)))) {
            out.write(soundEnabled + "\n" + effectsEnabled + "\n" + currentLevel + "\n" + lastLevelPlayed + "\n");
            for (int score : highscores)
                out.write(score + "\n");
        } catch (IOException e) {
            // Nothing is lost in memory; the next save writes everything again.
        }
    }

    /**
     * Starts from the defaults, which stay where there is no file yet.
     */
    public static void load(FileIO files) {
        soundEnabled = true;
        effectsEnabled = true;
        currentLevel = 0;
        lastLevelPlayed = 0;
        highscores = new int[] {0, 0, 0, 0, 0};
        try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(FILE)))) {
            soundEnabled = Boolean.parseBoolean(in.readLine());
            effectsEnabled = Boolean.parseBoolean(in.readLine());
            currentLevel = Integer.parseInt(in.readLine());
            lastLevelPlayed = Integer.parseInt(in.readLine());
            for (int i = 0; i < 5; i++)
                highscores[i] = Integer.parseInt(in.readLine());
        } catch (IOException | NumberFormatException e) {
            // No file yet, or an unreadable one: the defaults stay for what was not read.
        }
    }

    /**
     * Puts the score in its place among the five best; the one pushed down to sixth is dropped.
     */
    public static void addScore(int score) {
        for (int i = 0; i < 5; i++) {
            if (highscores[i] < score) {
                for (int j = 4; j > i; j--)
                    highscores[j] = highscores[j - 1];
                highscores[i] = score;
                break;
            }
        }
    }
}
