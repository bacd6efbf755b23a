/*
 * Parallel arrays: index i pairs a language code with its word resource, e.g. index 1 gives "de"
 * and R.raw.de_words.
 */
package app.game.session;

import com.zalnonex.wordduel.R;

public final class LanguageTable {

  public final static String[] LANGUAGE_CODES = {"en", "de", "es", "fr", "it", "nl"};
  public final static int[] WORD_RESOURCES = {R.raw.en_words, R.raw.de_words,
      R.raw.es_words, R.raw.fr_words, R.raw.it_words, R.raw.nl_words};
}
