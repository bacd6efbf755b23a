/*
 * Parameter type of builder constructors that ignore their argument.
 */
package app.game.data;

public class BuilderMarker {
}
