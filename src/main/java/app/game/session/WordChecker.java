/*
 * Checks letter guesses against the word in wordListBuilder: each accepted guess is uppercased,
 * recorded, and then tested against the NFD-normalized word that mask refreshes.
 */
package app.game.session;

import app.game.data.WordList;

import j.d.e.m_2;
import j.d.e.o;

import java.util.Locale;
import java.util.Random;

public class WordChecker {

  public boolean submitGuess(final String guess) {
    final String upper = guess.toUpperCase(Locale.US);
    // Returns false without recording anything when no word is set, the letter was already
    // guessed, or the round is solved.
    if (!wordListBuilder.hasWord() ||
        wordListBuilder.getGuessesList().contains(upper)) {
      return false;
    }
    
    if (mask.solved) {
      return false;
    }
    
    // Append the guess to the builder's message, copying the list first if it is frozen.
    wordListBuilder.m();
    WordList wordList = wordListBuilder.g;
    o.e_2<String> guesses = wordList.guesses;
    if (!((j.d.e.c<String>) guesses).f) {
      wordList.guesses = m_2.y(guesses);
    }
    ((j.d.e.c<String>) wordList.guesses).add(upper);
    mask.update(wordListBuilder);
    // NFD splits accents off, so "E" matches the word "CAFÉ" and returns true.
    return mask.normalized.contains(upper);
  }

  public final WordMask mask = new WordMask();
  public final Random random = new Random();

  public WordList.WordListBuilder wordListBuilder = WordList.newBuilder();
}
