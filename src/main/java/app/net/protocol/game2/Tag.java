/*
 * Plain holder pairing a text with an int id, with no methods.
 */
package app.net.protocol.game2;

public class Tag {
	public String text;
	public int id;
}
