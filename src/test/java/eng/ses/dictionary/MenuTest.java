/*
 * Runs Menu.main end to end against redirected standard streams and checks the exact text it
 * prints. Each test passes typed lines to run, which swaps System.in and System.out, calls main
 * until it returns, and then restores both streams. Because main returns only on 3 or at end of
 * input, every expected output ends with the bare menu. The records map is static, so all tests
 * share one table that earlier runs have already filled.
 */
package eng.ses.dictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Drives Menu.main as a user does: lines typed on standard input, the answers read from standard output. */
class MenuTest
{
    private static final String MENU = "1 English to Sesotho\n2 Sesotho to English\n3 Exit\nChoose 1, 2 or 3: ";
    private static final String ABOUT = "ho\nho pota\nhoo e ka bang\nka\nkhahlanong le\nlebisa\npota\n";

    private static String run(String typed) throws Exception
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try
        {
            System.setIn(new ByteArrayInputStream(typed.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Menu.main(new String[0]);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
        }
        // println writes the platform line separator, so it is normalised to \n to match MENU and
        // ABOUT on every platform.
        return printed.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    }

    @Test
    void englishToSesotho() throws Exception
    {
        String printed = run("1\nabout\n1\nAbout\n1\nroof of the mouth\n3\n");
        assertEquals(MENU + "English word: " + ABOUT + MENU + "English word: " + ABOUT
                + MENU + "English word: mahalapa a\n" + MENU, printed);
    }

    @Test
    void sesothoToEnglish() throws Exception
    {
        String printed = run("2\nferekane\n3\n");
        assertTrue(printed.startsWith(MENU + "Sesotho word: abashed\n"));
        // The substring drops the leading menu and prompt and the trailing menu, leaving only the
        // matched English words, one per line.
        List<String> lines = List.of(printed.substring((MENU + "Sesotho word: ").length(),
                printed.length() - MENU.length()).split("\n"));
        assertEquals(38, lines.size());
        assertEquals(38, lines.stream().distinct().count());
        assertTrue(lines.containsAll(List.of("abashed", "deranged", "flusters", "vague")));
    }

    @Test
    void exitAndEndOfInputEndTheProgram() throws Exception
    {
        // Input after 3 is never read; an empty stream gives null at the first prompt, and "1\n"
        // gives null at the word prompt.
        assertEquals(MENU, run("3\n1\nabout\n"));
        assertEquals(MENU, run(""));
        assertEquals(MENU + "English word: ", run("1\n"));
    }

    @Test
    void secondRunDoublesNothing() throws Exception
    {
        String first = run("1\nabout\n2\nho pota\n");
        assertEquals(first, run("1\nabout\n2\nho pota\n"));
        assertTrue(first.contains("English word: " + ABOUT + MENU));
    }

    @Test
    void nonAsciiRoundTrips() throws Exception
    {
        String printed = run("1\nÉpée\n2\nlitšenyehelo\n");
        assertTrue(printed.contains("English word: sabole\n"));
        assertTrue(printed.contains("Sesotho word: cost\n"));
    }

    @Test
    void notFoundPathsBringTheMenuBack() throws Exception
    {
        // An empty word and an unknown word each print the not-found line, and lowercasing keeps
        // accents, so "epee" does not match the key that "Épée" reaches; "4" is rejected before
        // any word prompt.
        String printed = run("1\n\n2\nqwerty\n1\nepee\n4\n3\n");
        assertEquals(MENU + "English word: No entry found for \"\".\n"
                + MENU + "Sesotho word: No entry found for \"qwerty\".\n"
                + MENU + "English word: No entry found for \"epee\".\n"
                + MENU + "\"4\" is not on the menu.\n" + MENU, printed);
        assertFalse(printed.contains("sabole"));
    }
}
