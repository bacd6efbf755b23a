/*
 * Read-only view implemented by both WordList and its builder, so WordMask can read either.
 */
package app.game.data;

import j.d.e.x;

import java.util.List;

public interface WordListView extends x {
  
  public boolean hasWord();

  public String getWord();

  public List<String> getGuessesList();
}
