/*
 * Runs the game against a pipe fed as the keyboard and a byte buffer read as the screen, then
 * looks for expected texts in what it printed. start must run first: it swaps System.in and
 * System.out, runs main on its own thread and types the opening lines. type sends more lines,
 * secret blocks until the next shown word appears, and ends joins the thread and checks the order
 * of texts. The shared seen offset makes each secret call read past the previous match, and stop
 * puts back the real streams after every test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.*;

// Plays RightSolution.main as a player does: typed lines on System.in, answers read from System.out.
class RightSolutionTest {
    private final InputStream keyboard = System.in;
    private final PrintStream terminal = System.out;
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    private PipedOutputStream keys;
    private Thread game;
    /**
     * Offset in the screen text just past the last secret word found, so that secret never returns
     * the same word twice.
     */
    private int seen;

    // Starts the game on its own thread and types the first lines.
    private void start(String... lines) throws IOException {
        PipedInputStream in = new PipedInputStream();
        keys = new PipedOutputStream(in);
        System.setIn(in);
        System.setOut(new PrintStream(screen, true));
        game = new Thread(() -> RightSolution.main(new String[0]));
        // A daemon thread cannot keep the JVM alive if a failed test leaves the game waiting for
        // input.
        game.setDaemon(true);
        game.start();
        type(lines);
    }

    @AfterEach
    void stop() {
        System.setIn(keyboard);
        System.setOut(terminal);
    }

    private void type(String... lines) throws IOException {
        // Each string goes out as one line, so an empty string types an empty line.
        for(String line : lines) keys.write((line + "\n").getBytes());
        keys.flush();
    }

    // Waits for the next "The secret word is: " line that the game prints in testing mode.
    private String secret() throws InterruptedException {
        Pattern shown = Pattern.compile("The secret word is: (\\w+)\\R");
        // Polls 500 times, 10 ms apart, which gives the game about five seconds to print the word.
        for(int tries = 0; tries < 500; tries++){
            Matcher m = shown.matcher(screen.toString());
            if(m.find(seen)){
                seen = m.end();
                return m.group(1);
            }
            Thread.sleep(10);
        }
        // fail always throws; the return only gives the method its String result.
        return fail("no secret word shown:\n" + screen);
    }

    // Waits for the program to end, then checks that the texts stand in this order.
    private void ends(String... texts) throws InterruptedException {
        // join with a timeout returns even if the game still runs, so the following assertFalse
        // catches a game stuck waiting for input.
        game.join(5000);
        String out = screen.toString();
        assertFalse(game.isAlive(), "the game did not end:\n" + out);
        int at = 0;
        for(String text : texts){
            // Each search starts after the previous match, so a text that is listed twice must be
            // printed twice.
            at = out.indexOf(text, at);
            assertTrue(at >= 0, "missing, in order: " + text + "\n" + out);
            at += text.length();
        }
    }

    @Test
    void difficultyTakesFirstLetterInAnyCaseAndRefusesOthers() throws Exception {
        start("x", "", "Intermediate");
        String word = secret();
        type("solve", "no", "solve", word, "n");
        ends("Invalid difficulty. Try Again ...", "Invalid difficulty. Try Again ...", "The word is: " + "-".repeat(word.length()),
                "That is not the secret word.", "Guess Remaining: 11", "You win!");
    }

    @Test
    void hitRevealsLetterAtGivenPositions() throws Exception {
        start("e");
        String word = secret();
        char letter = word.charAt(0);
        char[] updated = "-".repeat(word.length()).toCharArray();
        // Of the positions typed later, -1 and 99 lie outside the word, so only places 0 and 1 can
        // show the letter; for "apple" and 'a' this gives "a----".
        for(int i = 0; i < 2; i++) if(word.charAt(i) == letter) updated[i] = letter;
        // The expected texts show three refused letters, then a refused two-position answer, then
        // an accepted four-position one.
        type("", "7", "", String.valueOf(letter), "0 1", "-1 0 1 99", "solve", word, "n");
        ends("Invalid input. Try again ...", "Invalid input. Try again ...", "Invalid input. Try again ...",
                "Please enter the spaces", "Invalid input. Try again ...",
                "Your letter is in the word!", "The updated word is: " + new String(updated),
                "Guess Remaining: 14", "You win!");
    }

    @Test
    void missAfterHitIsReportedAndCostsAGuess() throws Exception {
        start("e");
        String word = secret();
        String hit = String.valueOf(word.charAt(0));
        char miss = 'a';
        while(word.indexOf(miss) >= 0) miss++;
        // The uppercase hit leaves 14, the miss costs one guess, and repeating the same hit at the
        // same spaces leaves 13.
        type(hit.toUpperCase(), "0 1 2 3", String.valueOf(miss), "0 1 2 3", hit, "0 1 2 3", "solve", word, "n");
        ends("Guess Remaining: 14", "Your letter was not found in the spaces you provided.", "Guess Remaining: 13",
                "Your letter is in the word!", "Guess Remaining: 13", "You win!");
    }

    @Test
    void solveInAnyCaseNeedsExactWord() throws Exception {
        start("e");
        String word = secret();
        type("SOLVE", word.toUpperCase(), "Solve", word, "n");
        ends("That is not the secret word.", "Guess Remaining: 14", "You win!",
                "You have guessed the word! Congratulations");
    }

    @Test
    void gameEndsWhenEveryLetterIsRevealedOrGuessesRunOut() throws Exception {
        start("h");
        String word = secret();
        // Hard mode takes two positions here, so each index is typed twice to reveal one letter at
        // a time.
        for(int i = 0; i < word.length(); i++) type(String.valueOf(word.charAt(i)), i + " " + i);
        type("y", "h");
        secret();
        // Ten wrong solves bring the hard game's count down to 0 and end it as a loss.
        for(int i = 0; i < 10; i++) type("solve", "no");
        type("n");
        ends("The updated word is: " + word, "You win!", "You have guessed the word! Congratulations",
                "Guess Remaining: 0", "You have failed to guess the word...:(");
    }

    @Test
    void playAgainDrawsNewWordAndNoEnds() throws Exception {
        start("e");
        String word = secret(), hit = word.substring(0, 1), next;
        // The empty line and "maybe" are refused at the play-again question before "y" starts a
        // new round.
        type(hit, "0 0 0 0", "solve", word, "", "maybe", "", "y", "e");
        // Plays again until the same word comes up: its first hit is new again and costs a guess.
        while(!(next = secret()).equals(word)) type("solve", next, "y", "e");
        type(hit, "0 0 0 0", "solve", word, "n");
        ends("Would you like to play again? Yes (y) or No (n)", "Invalid input. Try again ...",
                "Invalid input. Try again ...", "Invalid input. Try again ...",
                "Enter your difficulty", "The secret word is: ", "You have guessed the word! Congratulations");
        // seen now marks the last round shown, so the 14 must come from that replayed round.
        assertTrue(screen.toString().substring(seen).contains("Guess Remaining: 14"), screen.toString());
    }

    @Test
    void positionsMustBeWholeNumbersOfTheAllowedCount() {
        // A valid answer has exactly the given count of whole numbers, separated by single spaces,
        // with no leading space.
        assertTrue(RightSolution.validPosition("3 0 7", 3));
        assertFalse(RightSolution.validPosition("3 0", 3));
        assertFalse(RightSolution.validPosition("3 x 7", 3));
        assertFalse(RightSolution.validPosition(" 3 0 7", 3));
        assertArrayEquals(new int[]{3, 0, 7}, RightSolution.getPosition("3 0 7", 3));
    }
}
