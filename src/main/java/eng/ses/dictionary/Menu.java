/*
 * Keeps an in-memory English-to-Sesotho table and serves lookups from a console menu. main calls
 * the ten check methods and then loops: it prints the menu, reads a choice and a word, and prints
 * every match or a not-found line. English-to-Sesotho reads one key's list, while
 * Sesotho-to-English scans every list. The static records map lasts for the whole JVM, so a later
 * call to main sees what earlier calls stored.
 */
package eng.ses.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the English/Sesotho pairs that the OtherRecords classes pass in, starts the program and
 * lets a user look words up either way from a numbered menu on standard input and output.
 */
public class Menu
{
    // word_english -> every word_sesotho passed for it, in the order loaded
    private static final Map<String, List<String>> records = new LinkedHashMap<>();

    /**
     * Stores one pair exactly as passed. A key keeps all of its translations; a pair already
     * stored is not stored again.
     */
    public static void loadrecords(String english, String sesotho)
    {
        List<String> translations = records.computeIfAbsent(english, key -> new ArrayList<>());
        // If the same pair is passed again, for example by a second call to main in one JVM, this
        // check keeps the list unchanged, which MenuTest.secondRunDoublesNothing relies on.
        if (!translations.contains(sesotho))
        {
            translations.add(sesotho);
        }
    }

    public static void main(String[] args) throws IOException
    {
        OtherRecords.check();
        OtherRecords1.check();
        OtherRecords2.check();
        OtherRecords3.check();
        OtherRecords4.check();
        OtherRecords5.check();
        OtherRecords6.check();
        OtherRecords7.check();
        OtherRecords8.check();
        OtherRecords9.check();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Autoflush flushes only on println, so each prompt written with print is flushed by hand
        // before the blocking readLine.
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        while (true)
        {
            out.println("1 English to Sesotho");
            out.println("2 Sesotho to English");
            out.println("3 Exit");
            out.print("Choose 1, 2 or 3: ");
            out.flush();
            String choice = in.readLine();
            // readLine returns null at end of input, which ends main just like choosing 3; the
            // choice must match exactly, so " 1" is rejected below.
            if (choice == null || choice.equals("3"))
            {
                return;
            }
            if (!choice.equals("1") && !choice.equals("2"))
            {
                out.println("\"" + choice + "\" is not on the menu.");
                continue;
            }
            out.print(choice.equals("1") ? "English word: " : "Sesotho word: ");
            out.flush();
            String word = in.readLine();
            if (word == null)
            {
                return;
            }
            // Only the typed word is lowercased, with Locale.ROOT; stored pairs are compared as
            // passed, so an entry stored with capitals never matches. For example, "About" becomes
            // "about" and finds that key.
            String key = word.toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            if (choice.equals("1"))
            {
                found.addAll(records.getOrDefault(key, List.of()));
            }
            else
            {
                // Each English key is added at most once, in load order, even if its list holds
                // the word twice.
                for (Map.Entry<String, List<String>> record : records.entrySet())
                {
                    if (record.getValue().contains(key))
                    {
                        found.add(record.getKey());
                    }
                }
            }
            if (found.isEmpty())
            {
                out.println("No entry found for \"" + word + "\".");
            }
            for (String match : found)
            {
                out.println(match);
            }
        }
    }
}
