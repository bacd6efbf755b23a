// Stand-in for Google Play Games services: a player, with a display name and a player id.
package j.d.b.c.h;

public class i_2 {
    private final String name;
    private final String id;

    public i_2(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String b() {
        return name;
    }

    public String X0() {
        return id;
    }
}
