/*
 * Holds the data of a guessing round: the secret word, the guessed letters, a language, WordEntry
 * items, a try limit and a theme, encoded in the protobuf wire format. WordListBuilder edits the
 * message it holds and exposes it through WordListView, which WordMask reads and WordChecker
 * fills. The two repeated lists are swapped for m_2.y's result before an add whenever their f flag
 * is false, and case 3 of n sets that flag to false. WordEntry is a nested message of a word and a
 * count, parsed from field 4.
 */
package app.game.data;

import j.d.e.m_2;
import j.d.e.o;
import j.d.e.p;
import j.d.e.x;
import j.d.e.y;
import j.d.e.z;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Presence bits: 0x1 word, 0x2 language, 0x4 maxTries, 0x8 theme. The repeated guesses and
 * entries have no bit; an empty list means absent.
 */
public final class WordList extends m_2<
    WordList, WordList.WordListBuilder> implements WordListView {
  public WordList() {
    // Both repeated fields start as the shared list z.h, cast through the raw type; every add in
    // this document first checks the list's f flag and, when it is false, replaces the list with
    // m_2.y's result.
    guesses = (o.e_2<String>) (o.e_2) z.h;
    language_ = "";
    entries_ = (o.e_2<WordEntry>) (o.e_2) z.h;
  }
  public int bitField;
  public String word_ = "";

  @Override public boolean hasWord() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  @Override public String getWord() {
    return word_;
  }

  /**
   * Guessed letters, which WordChecker adds uppercased.
   */
  public o.e_2<String> guesses;

  @Override public List<String>
      getGuessesList() {
    // Returns the live list, unlike the builder's getter, which wraps it read-only.
    return guesses;
  }

  public String language_;

  public o.e_2<WordEntry> entries_;

  public int maxTries_;

  public boolean hasMaxTries() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  public int theme_;

  public boolean hasTheme() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  @Override
  public void e(j.d.e.h_2 output) throws IOException {
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.H(1, getWord());
    }
    // Each guess is written as its own field-2 record, so an empty list writes nothing.
    for (int i = 0; i < guesses.size(); i++) {
      output.H(2, guesses.get(i));
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.H(3, language_);
    }
    for (int i = 0; i < entries_.size(); i++) {
      output.F(4, entries_.get(i));
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.D(5, maxTries_);
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      output.D(6, theme_);
    }
    g.d(output);
  }

  @Override
  public int a() {
    // Returns h unless it is -1; the total computed below is stored there so later calls skip the
    // sum.
    int size = h;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += j.d.e.h_2.m(1, getWord());
    }
    {
      // Guesses are sized as the sum of n over the strings plus one byte per element for the tag:
      // tag 18 is below 128, so its varint takes one byte, and three guesses add 3.
      int dataSize = 0;
      for (int i = 0; i < guesses.size(); i++) {
        dataSize += j.d.e.h_2
            .n(guesses.get(i));
      }
      size += dataSize;
      size += 1 * guesses.size();
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += j.d.e.h_2.m(3, language_);
    }
    for (int i = 0; i < entries_.size(); i++) {
      size += j.d.e.h_2
        .k(4, entries_.get(i));
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += j.d.e.h_2
        .g(5, maxTries_);
    }
    if (((bitField & 0x00000008) == 0x00000008)) {
      size += j.d.e.h_2
        .g(6, theme_);
    }
    size += g.a();
    h = size;
    return size;
  }

  public static WordList.WordListBuilder newBuilder() {
    return (WordList.WordListBuilder) DEFAULT_INSTANCE.c();
  }

  public static final class WordListBuilder extends
      m_2.b<
        WordList, WordList.WordListBuilder>
      implements WordListView {
    public WordListBuilder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public boolean hasWord() {
      return ((WordList) g).hasWord();
    }

    @Override
    public String getWord() {
      return ((WordList) g).getWord();
    }

    @Override
    public List<String>
        getGuessesList() {
      // Read-only wrapper, so guesses can't be added through this view; WordChecker adds through g
      // after m() instead.
      return Collections.unmodifiableList(
          ((WordList) g).getGuessesList());
    }

    public void setWord(String value) {
      // m() precedes the write, as in every builder write here; storing the value also sets
      // presence bit 0x1.
      m();
      WordList wordList = g;
      wordList.bitField |= 0x00000001;
      wordList.word_ = value;
    }

    public void clearGuessedLetters() {
      // Only guesses are reset; the word, its bit and the other fields stay.
      m();
      // The shared empty list is copied before the next add, as in the constructor.
      g.guesses = (o.e_2<String>) (o.e_2) z.h;
    }

    public int getTheme() {
      return ((WordList) g).theme_;
    }

    public void setTheme(int value) {
      m();
      WordList wordList = g;
      wordList.bitField |= 0x00000008;
      wordList.theme_ = value;
    }

    public WordListBuilder(BuilderMarker marker) {
      super(DEFAULT_INSTANCE);
    }
  }

  // Handles the message lifecycle operations, selected by their ordinal.
  @Override
  public final Object n(
      m_2.i_2 method,
      Object arg0, Object arg1) {
    boolean done = false;
    switch (method.ordinal()) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        WordList other = (WordList) arg1;
        // The has* getters and bit tests supply the presence flags; lists merge through visitor.i,
        // strings through c and ints through p, and bitField takes the union only for m_2.h_2.a.
        word_ = visitor.c(hasWord(),
            word_, other.hasWord(), other.word_);
        guesses = visitor.i(
            guesses, other.guesses);
        language_ = visitor.c((bitField & 0x00000002) == 0x00000002,
            language_, (other.bitField & 0x00000002) == 0x00000002, other.language_);
        entries_ = visitor.i(
            entries_, other.entries_);
        maxTries_ = visitor.p(hasMaxTries(),
            maxTries_, other.hasMaxTries(), other.maxTries_);
        theme_ = visitor.p(hasTheme(),
            theme_, other.hasTheme(), other.theme_);
        if (visitor == m_2.h_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
          j.d.e.g_2 input = (j.d.e.g_2) arg0;
          j.d.e.j_2 extensionRegistry = (j.d.e.j_2) arg1;
        while (!done) {
          try {
            // Tags: 10 word, 18 guess, 26 language and 34 entry are length-delimited (wire type
            // 2); 40 maxTries and 48 theme are varints.
            int tag = input.x();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.w();
                bitField |= 0x00000001;
                word_ = s;
                break;
              }
              case 18: {
                String s = input.w();
                  // When the list's f flag is false it is first replaced by m_2.y's result, and
                  // the guess goes into that result rather than the list it replaced.
                  if (!((j.d.e.c<String>) guesses).f) {
                    guesses = m_2.y(
                        guesses);
                  }
                  ((j.d.e.c<String>) guesses).add(s);
                break;
              }
              case 26: {
                String s = input.w();
                bitField |= 0x00000002;
                language_ = s;
                break;
              }
              case 34: {
                if (!((j.d.e.c<WordEntry>) entries_).f) {
                  entries_ = m_2.y(
                      entries_);
                }
                // Each entry is parsed with WordEntry's r() and the same extension registry, then
                // appended after the same f check.
                entries_.add(
                    input.o(WordEntry.DEFAULT_INSTANCE.r(), extensionRegistry));
                break;
              }
              case 40: {
                bitField |= 0x00000004;
                maxTries_ = input.t();
                break;
              }
              case 48: {
                bitField |= 0x00000008;
                theme_ = input.t();
                break;
              }
              default: {
                // Unhandled tags go to B; a false result ends the loop, as tag 0 does.
                if (!B(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (p e) {
            // Parse errors are rethrown unchecked; an IOException is first wrapped in p with its
            // message.
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new p(e.getMessage()));
          }
        }
        break;
      }
      case 3: {
        // Freeze the repeated fields.
        ((j.d.e.c<String>) guesses).f = false;
        ((j.d.e.c<WordEntry>) entries_).f = false;
        // Afterwards the f check sends the next add from the parse loop or WordChecker through
        // m_2.y.
        return null;
      }
      case 4: {
        return new WordList();
      }
      case 5: {
        // The builder is made with a null marker, which its constructor ignores.
        return new WordList.WordListBuilder(
            null);
      }
      case 6: {
        break;
      }
      case 7: {
        // Checked again under the class lock, with PARSER volatile, so concurrent first calls
        // create a single parser.
        if (PARSER == null) {
          synchronized (WordList.class) {
            if (PARSER == null) {
              PARSER = new m_2.c<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // Parsing (case 2) and case 6 reach here; parsing fills this instance and still returns
    // DEFAULT_INSTANCE.
    return DEFAULT_INSTANCE;
  }

  public static final WordList DEFAULT_INSTANCE;
  static {
    WordList defaultInstance = new WordList();
    DEFAULT_INSTANCE = defaultInstance;
    // The shared default instance is frozen once created.
    defaultInstance.t();
  }

  public static volatile y<WordList> PARSER;

  /**
   * A word with a count: the word is field 1 (tag 10, length-delimited) with bit 0x1, and the
   * count is field 2 (tag 16, varint) with bit 0x2. Its n mirrors WordList's without repeated
   * fields, and its case 3 only returns null.
   */
  public static final class WordEntry extends
      m_2<
        WordEntry, WordEntry.WordEntryBuilder> implements x {
    public WordEntry() {
      word_ = "";
    }
    public int bitField;
    public String word_;

    public int count_;

    @Override
    public void e(j.d.e.h_2 output) throws IOException {
      if (((bitField & 0x00000001) == 0x00000001)) {
        output.H(1, word_);
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        output.D(2, count_);
      }
      g.d(output);
    }

    @Override
    public int a() {
      // Returns h unless it is -1; otherwise sums the set fields plus g.a() and stores the total
      // in h.
      int size = h;
      if (size != -1) return size;

      size = 0;
      if (((bitField & 0x00000001) == 0x00000001)) {
        size += j.d.e.h_2.m(1, word_);
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        size += j.d.e.h_2
          .g(2, count_);
      }
      size += g.a();
      h = size;
      return size;
    }

    public static WordList.WordEntry.WordEntryBuilder newBuilder() {
      return (WordList.WordEntry.WordEntryBuilder) DEFAULT_INSTANCE.c();
    }

    public static final class WordEntryBuilder extends
        m_2.b<
          WordEntry, WordList.WordEntry.WordEntryBuilder>
        implements x {
      public WordEntryBuilder(BuilderMarker marker) {
        super(DEFAULT_INSTANCE);
      }

      public WordEntryBuilder() {
        super(DEFAULT_INSTANCE);
      }
    }

    // Handles the message lifecycle operations, selected by their ordinal.
    @Override
    public final Object n(
        m_2.i_2 method,
        Object arg0, Object arg1) {
      boolean done = false;
      switch (method.ordinal()) {
        case 0: {
          return DEFAULT_INSTANCE;
        }
        case 1: {
          m_2.j_2 visitor = (m_2.j_2) arg0;
          WordEntry other = (WordEntry) arg1;
          // Merges each field through visitor.c or visitor.p; bits are unioned only for m_2.h_2.a.
          word_ = visitor.c((bitField & 0x00000001) == 0x00000001,
              word_, (other.bitField & 0x00000001) == 0x00000001, other.word_);
          count_ = visitor.p((bitField & 0x00000002) == 0x00000002,
              count_, (other.bitField & 0x00000002) == 0x00000002, other.count_);
          if (visitor == m_2.h_2.a) {
            bitField |= other.bitField;
          }
          return this;
        }
        case 2: {
            j.d.e.g_2 input = (j.d.e.g_2) arg0;
            j.d.e.j_2 extensionRegistry = (j.d.e.j_2) arg1;
          while (!done) {
            try {
              int tag = input.x();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  String s = input.w();
                  bitField |= 0x00000001;
                  word_ = s;
                  break;
                }
                case 16: {
                  bitField |= 0x00000002;
                  count_ = input.t();
                  break;
                }
                default: {
                  if (!B(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (p e) {
              throw new RuntimeException(e);
            } catch (IOException e) {
              throw new RuntimeException(new p(e.getMessage()));
            }
          }
          break;
        }
        case 3:
          return null;
        case 4: {
          return new WordEntry();
        }
        case 5: {
          return new WordList.WordEntry.WordEntryBuilder(
              null);
        }
        case 6:
          break;
        case 7: {
          if (PARSER == null) {
            synchronized (WordEntry.class) {
              if (PARSER == null) {
                PARSER = new m_2.c<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    public static final WordEntry DEFAULT_INSTANCE;
    static {
      WordEntry defaultInstance = new WordEntry();
      DEFAULT_INSTANCE = defaultInstance;
      // The shared default instance is frozen once created.
      defaultInstance.t();
    }

    public static volatile y<WordEntry> PARSER;

  }

}
