package com.belleria.alribex.net.protocol.activity;

/**
 * One activity group of 22031: its id and name.
 */
public class Prot22031Info {
    public int groupId;
    public String name;
}
