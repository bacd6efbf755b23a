/*
 * Derives the display form of the word, with '.' for each hidden letter, and whether every letter
 * is visible.
 */
package app.game.session;

import app.game.data.WordListView;

import java.text.Normalizer;

public class WordMask {

  public String maskedWord;
  public String normalized;
  public boolean solved;

  public void update(WordListView wordList) {
    normalized = Normalizer.normalize(wordList.getWord(), Normalizer.Form.NFD);
    final StringBuilder masked = new StringBuilder();
    for (int i = 0; i < wordList.getWord().length(); i++) {
      final String c = wordList.getWord().substring(i, i + 1);
      if (isVisible(wordList, c)) {
        masked.append(c);
      } else {
        masked.append('.');
      }
    }

    maskedWord = masked.toString();
    if (!wordList.hasWord()) {
      solved = false;
      return;
    }

    solved = true;
    for (int i = 0; i < wordList.getWord().length(); i++) {
      if (!isVisible(wordList, wordList.getWord().substring(i, i + 1))) {
        solved = false;
        break;
      }
    }
  }

  public final boolean isVisible(WordListView wordList, String letter) {
    final String c = Normalizer.normalize(letter, Normalizer.Form.NFD).substring(0, 1);
    // A letter shows when the first char of its NFD form is outside A–Z or was guessed, so
    // lowercase letters and punctuation always show; with the guess E, the word ÉTÉ masks as É.É.
    return c.charAt(0) < 'A' || c.charAt(0) > 'Z' || wordList.getGuessesList().contains(c);
  }
}
