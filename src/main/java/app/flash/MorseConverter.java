/*
 * Converts text to Morse code and back through two parallel tables: the character at position i of
 * CHARACTERS has the code CODES[i], and LETTERS is the reverse map, filled once from both tables
 * when the class loads. toMorse works word by word and only from CHARACTERS to CODES. fromMorse
 * works only from LETTERS, so a round trip upper-cases the text, drops unsupported characters and
 * collapses spacing.
 */
package app.flash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * International Morse code for letters and digits: letters are joined by one space and words by
 * three; characters without a code are left out.
 */
public class MorseConverter {
    public static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public static final String[] CODES = {".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---",
            "-.-", ".-..", "--", "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-",
            "-.--", "--..", "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..",
            "----."};
    /**
     * Reverse lookup from code to character; it holds 36 entries only while CODES stays as long as
     * CHARACTERS, in the same order, with no code repeated.
     */
    public static final Map<String, Character> LETTERS = new HashMap<>();

    static {
        // The bound comes from CODES, so a code added without a matching character makes charAt
        // throw.
        for (int i = 0; i < CODES.length; i++) {
            LETTERS.put(CODES[i], CHARACTERS.charAt(i));
        }
    }

    public static String toMorse(String text) {
        List<String> words = new ArrayList<>();
        // Trimming first avoids an empty leading word; "sos 2" gives ["SOS", "2"], and empty or
        // blank text gives one empty word that is dropped below, so the result is "".
        for (String word : text.trim().toUpperCase().split("\\s+")) {
            List<String> letters = new ArrayList<>();
            for (char c : word.toCharArray()) {
                // Characters outside the table give -1 and are skipped, so "SOS!" becomes "... ---
                // ...".
                int index = CHARACTERS.indexOf(c);
                if (index >= 0) {
                    letters.add(CODES[index]);
                }
            }
            // A word made only of unsupported characters adds nothing, so no doubled word gap
            // appears.
            if (!letters.isEmpty()) {
                words.add(String.join(" ", letters));
            }
        }
        return String.join("   ", words);
    }

    public static String fromMorse(String morse) {
        List<String> words = new ArrayList<>();
        // Runs of three or more spaces split words and shorter runs split letters, so "... ---
        // .-" gives the words "... ---" and ".-", which decode to "SO A".
        for (String word : morse.trim().split(" {3,}")) {
            StringBuilder letters = new StringBuilder();
            for (String code : word.trim().split(" +")) {
                // An unknown code such as "......" or an empty one maps to null and is left out.
                Character letter = LETTERS.get(code);
                if (letter != null) {
                    letters.append(letter);
                }
            }
            if (letters.length() > 0) {
                words.add(letters.toString());
            }
        }
        return String.join(" ", words);
    }
}
