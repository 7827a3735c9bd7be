/*
 * Empty abstract base that ItemDetail, RoomInfo and ServerInfo extend; it declares no members.
 */
package a.c.c.m.g.model;

public abstract class Record {
}
