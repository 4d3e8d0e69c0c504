package com.norterix.moke.home.player.system;

/**
 * The second engine the copybook video can switch to. The IJK player library is not part of the
 * build, so it plays through the system MediaPlayer as well.
 */
public class MyIJKMediaSystem extends MyJZMediaSystem {
}
