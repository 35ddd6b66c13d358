/*
 * Returns a word drawn uniformly from a fixed list of eighteen lowercase words; each newWord call
 * draws independently, so the same word can repeat.
 */
import java.util.Random;

public class RandomWord {
    private static final String[] words = {"apple", "house", "garden", "water", "bread", "window", "river", "yellow",
            "friend", "school", "table", "planet", "orange", "guitar", "summer", "pencil", "monkey", "castle"};
    private static final Random random = new Random();

    public static String newWord(){
        return words[random.nextInt(words.length)]; //a new word on each call
    }
}
