/*
 * Holds a player's games played, level and score as int fields, with one presence bit each,
 * encoded in the protobuf wire format. The static block builds DEFAULT_INSTANCE, which newBuilder
 * starts from and which case 0 of n returns. Besides that, n parses, merges and creates instances
 * and builders, chosen by ordinal. e writes only the fields whose bit is set, and a computes the
 * matching size.
 */
package app.game.data;

import j.d.e.m_2;
import j.d.e.p;
import j.d.e.x;
import j.d.e.y;

import java.io.IOException;

public final class Stats extends m_2<
    Stats, Stats.StatsBuilder> implements x {
  public Stats() {
  }
  /**
   * Presence bits: 0x1 gamesPlayed, 0x2 level, 0x4 score; e and a skip any field whose bit is
   * clear.
   */
  public int bitField;
  public int gamesPlayed_;
  public int level_;
  public int score_;

  @Override
  public void e(j.d.e.h_2 output) throws IOException {
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.D(1, gamesPlayed_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.D(2, level_);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      output.D(3, score_);
    }
    g.d(output);
  }

  @Override
  public int a() {
    // Returns h unless it is -1; otherwise the sum computed below is stored in h so later calls
    // reuse it.
    int size = h;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += j.d.e.h_2
        .g(1, gamesPlayed_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += j.d.e.h_2
        .g(2, level_);
    }
    if (((bitField & 0x00000004) == 0x00000004)) {
      size += j.d.e.h_2
        .g(3, score_);
    }
    size += g.a();
    h = size;
    return size;
  }

  public static Stats.StatsBuilder newBuilder() {
    return (Stats.StatsBuilder) DEFAULT_INSTANCE.c();
  }

  public static final class StatsBuilder extends
      m_2.b<
        Stats, Stats.StatsBuilder>
      implements x {
    public StatsBuilder(BuilderMarker marker) {
      super(DEFAULT_INSTANCE);
    }

    public int getGamesPlayed() {
      return ((Stats) g).gamesPlayed_;
}

public Stats.StatsBuilder setGamesPlayed(int value) {
  // Calls m() before touching g, the order that every builder write in this document keeps,
  // ProgressMerger's direct level write included.
  m();
  Stats stats = g;
  stats.bitField |= 0x00000001;
  stats.gamesPlayed_ = value;
      // Returns the builder so calls can be chained.
      return this;
}

public int getLevel() {
  return ((Stats) g).level_;
}

    public StatsBuilder() {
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
        Stats other = (Stats) arg1;
        // Each int is merged through visitor.p with both presence flags; the bit union below
        // happens only for m_2.h_2.a, so other visitors leave bitField as it was.
        gamesPlayed_ = visitor.p((bitField & 0x00000001) == 0x00000001,
            gamesPlayed_, (other.bitField & 0x00000001) == 0x00000001, other.gamesPlayed_);
        level_ = visitor.p((bitField & 0x00000002) == 0x00000002,
            level_, (other.bitField & 0x00000002) == 0x00000002, other.level_);
        score_ = visitor.p((bitField & 0x00000004) == 0x00000004,
            score_, (other.bitField & 0x00000004) == 0x00000004, other.score_);
        if (visitor == m_2.h_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
          j.d.e.g_2 input = (j.d.e.g_2) arg0;
          j.d.e.j_2 extensionRegistry = (j.d.e.j_2) arg1;
        // Reads until tag 0, or until B returns false for an unhandled tag; each tag is field
        // number times 8 plus wire type 0, e.g. 16 is field 2, level_.
        while (!done) {
          try {
            int tag = input.x();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField |= 0x00000001;
                gamesPlayed_ = input.t();
                break;
              case 16:
                bitField |= 0x00000002;
                level_ = input.t();
                break;
              case 24:
                bitField |= 0x00000004;
                score_ = input.t();
                break;
              default:
                if (!B(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (p e) {
            // Both failures surface as RuntimeException; an IOException is first wrapped in p with
            // its message.
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(new p(e.getMessage()));
          }
        }
        // Parsing fills this instance, and the method then still returns DEFAULT_INSTANCE.
        break;
      }
      case 3:
        return null;
      case 4: {
        return new Stats();
      }
      case 5: {
        return new Stats.StatsBuilder(
            null);
      }
      case 6:
        break;
      case 7: {
        // Checked again under the class lock, with PARSER volatile, so concurrent first calls
        // create a single parser.
        if (PARSER == null) {
          synchronized (Stats.class) {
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

  public static final Stats DEFAULT_INSTANCE;
  static {
    Stats defaultInstance = new Stats();
    DEFAULT_INSTANCE = defaultInstance;
    // The shared default instance is frozen once created.
    defaultInstance.t();
  }

  public static volatile y<Stats> PARSER;

}
