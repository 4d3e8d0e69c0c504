package com.github.mirobex.layer;

/**
 * Where an extra view goes relative to its highlight target.
 */
public final class Location {
    /** Above the target, its bottom at the target's top. */
    public static final int TO_TOP = 1;
    /** Its bottom level with the target's bottom. */
    public static final int ALIGN_BOTTOM = 2;

    private Location() {
    }
}
