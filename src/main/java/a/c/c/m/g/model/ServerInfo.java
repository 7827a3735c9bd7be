/*
 * Holds four strings filled by QueryServerProtocol; the port is kept as text, not as a number.
 */
package a.c.c.m.g.model;

public class ServerInfo extends Record {
    public String region;
    public String host;
    public String port;
    public String token;
}
