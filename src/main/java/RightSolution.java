/*
 * A console word-guessing game: each round draws a word from RandomWord.newWord, shows it as
 * dashes, and reveals letters the player guesses at chosen positions until the word is fully shown
 * or the guess budget runs out, then offers a replay. A letter guess gives one letter plus a fixed
 * number of zero-based positions, which validPosition checks and getPosition converts to ints.
 * firstChar reduces each reply to its first character. Typing "solve" instead lets the player
 * guess the whole word for one guess. Game state sits in static fields that main resets at the
 * start of each round.
 */
import java.util.Scanner;

public class RightSolution {
    /**
     * When true, the secret word is printed at the start of every round.
     */
    private static final boolean testingMode = true;
    private static String secretWord;
    public static String openWord;
    /**
     * openWord as it stood after the last successful letter guess, used to spot hits that reveal
     * nothing new.
     */
    public static String priorOpenWord = "";
    /**
     * Mutable copy of openWord: hits are written here, then copied back into openWord.
     */
    private static char[] tempWord;
    private static boolean guessInWord;
    private static String solveWord;
    private static char diff;
    private static int guessAllowed;
    /**
     * Exact number of positions every letter guess must list.
     */
    private static int spaceAllowed;
    private static char curChar;
    private static String positionStr;
    private static int[] position;
    private static char end;

    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        while(true){
            System.out.println("Enter your difficulty: Easy (e), Intermediate (i), or Hard (h)");
            diff = firstChar(in.nextLine().toLowerCase());
            if(diff!='e'&&diff!='i'&&diff!='h'){
                System.out.println("Invalid difficulty. Try Again ...");
                continue;
            }
            // Difficulty sets both budgets: easy 15 guesses and 4 positions, intermediate 12 and
            // 3, hard 10 and 2, so harder levels give fewer guesses that each cover fewer
            // positions.
            if(diff=='e'){
                guessAllowed = 15;
                spaceAllowed = 4;
            }
            else if(diff == 'i'){
                guessAllowed = 12;
                spaceAllowed = 3;
            }
            else{
                guessAllowed = 10;
                spaceAllowed = 2;
            }
            secretWord = RandomWord.newWord(); //get word
            openWord = "";
            priorOpenWord = ""; // nothing of the new word is revealed yet
            for(int i = 0; i < secretWord.length(); i++){ //construct the hidden word (-s)
                openWord = openWord + "-";
            }

            tempWord = openWord.toCharArray(); // working copy for revealing letters
            if(testingMode){
                System.out.println("The secret word is: " + secretWord);
            }
            System.out.println("The word is: " + openWord); //prints blank word

            while(guessAllowed > 0){ // loop while guesses remain
                System.out.print("Please enter the letter you want to guess: ");
                String guess = in.nextLine();
                if(guess.toLowerCase().equals("solve")){ //if the input is solve
                    System.out.print("Please give your direct solution: ");
                    solveWord = in.nextLine();
                    // "solve" is matched case-insensitively, but the proposed word must match
                    // secretWord exactly, including case.
                    if(solveWord.equals(secretWord)){
                        openWord = solveWord;
                        System.out.println("You win!");
                        break;
                    }
                    else{
                        System.out.println("That is not the secret word.");

                        guessAllowed--;
                        System.out.println("Guess Remaining: " + guessAllowed);
                        continue;
                    }
                }
                else{
                // Only the first character counts, so "Apple" guesses 'a'; the retry loop below
                // accepts only a letter and no longer offers "solve".
                curChar = firstChar(guess.toLowerCase());
                while(!Character.isLetter(curChar)){
                    System.out.println("Invalid input. Try again ...");
                    System.out.print("Please enter the letter you want to guess: ");
                    curChar = firstChar(in.nextLine().toLowerCase());
                }

                System.out.println("Please enter the spaces you want to check (separated by spaces):");
                positionStr = in.nextLine();
                // With spaceAllowed 3, "0 2 4" passes, while "0 2" or "0 x 4" is asked again; a
                // leading blank also fails because split then yields an extra empty token.
                while(!validPosition(positionStr, spaceAllowed)){
                    System.out.println("Invalid input. Try again ...");
                    System.out.print("Please enter the spaces you want to check (separated by spaces):");
                    positionStr = in.nextLine();
                }
                position = getPosition(positionStr, spaceAllowed);
                guessInWord = false; // each letter guess starts as a miss
                // Repeating a position just writes the same letter again.
                for(int i:position){
                    // Positions are zero-based, and any below 0 or at or past the word's end are
                    // skipped instead of indexed. For a five-letter word, only 0 to 4 can match.
                    if(i>=0&&i<secretWord.length()&&secretWord.charAt(i) == curChar) {
                        tempWord[i] = curChar;
                        guessInWord = true;
                    } // checks for the appearances of the letter
                }
                if(guessInWord){ // print relevant hints
                    System.out.println("Your letter is in the word!");
                    openWord = new String(tempWord);
                    System.out.println("The updated word is: " + openWord);
                    // A hit that reveals nothing new is refunded here and charged again below, so
                    // it costs nothing, while a new reveal or a miss costs one. Example for
                    // "apple": 'a' at 0 shows "a----"; repeating it leaves "a----" unchanged and
                    // free.
                    if(priorOpenWord.equals(openWord)){ //if the guess revealed nothing new
                        guessAllowed++; //increase the number of guesses as the guess is free
                    }
                    priorOpenWord = openWord;
                }
                else{
                    System.out.println("Your letter was not found in the spaces you provided.");
                }

                // The win check comes before the decrement, so the winning guess is not counted.
                if(secretWord.equals(openWord)){
                    System.out.println("You win!");
                    break;
                }
               guessAllowed--;
                System.out.println("Guess Remaining: " + guessAllowed);
            }}
            // openWord equals secretWord only after a win; running out of guesses leaves dashes in
            // it.
            if(secretWord.equals(openWord)){
                System.out.println("You have guessed the word! Congratulations");
            }
            else{
                System.out.println("You have failed to guess the word...:(");
            }
            System.out.println("Would you like to play again? Yes (y) or No (n)");
            end = firstChar(in.nextLine().toLowerCase());
            while(end!='y'&&end!='n'){
                System.out.println("Invalid input. Try again ...");
                System.out.println("Would you like to play again? Yes (y) or No (n)");
                end = firstChar(in.nextLine().toLowerCase());
            }
            if(end=='n'){
                break;
            }
        }
    }
    /**
     * Splits on runs of whitespace and needs exactly spaceAllowed tokens that all parse as ints;
     * negative or too-large positions pass here and are skipped by the range check in main.
     */
    public static boolean validPosition(String position, int spaceAllowed){
        String[] strPos = position.split("\\s+");
        if(strPos.length!=spaceAllowed) return false;
        for(String pos:strPos){
            if(!isInt(pos)) return false;
        }
        return true;
    }
    /**
     * Integer.parseInt throws NumberFormatException both for non-numeric text and for values
     * outside int range, so "99999999999" counts as not an int.
     */
    public static boolean isInt(String value){
        try{
            Integer.parseInt(value);
            return true;
        }catch(NumberFormatException e){
            return false;
        }
    }
    public static char firstChar(String line){
        // An empty line reads as a blank, which no prompt accepts, so the prompt is asked again.
        return line.isEmpty() ? ' ' : line.charAt(0);
    }
    /**
     * Splits exactly as validPosition does, so once that check has passed every token parses;
     * spaceAllowed is not read here.
     */
    public static int[] getPosition(String position, int spaceAllowed){
        String[] strPos = position.split("\\s+");
        int[] intPos = new int[strPos.length];
        for(int i=0; i<strPos.length; i++){
            intPos[i] = Integer.parseInt(strPos[i]);
        }
        return intPos; //split and return
    }
}
