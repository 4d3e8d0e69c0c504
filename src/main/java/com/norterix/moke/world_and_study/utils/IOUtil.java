/*
 * Closes one Closeable, accepting null and discarding any IOException from close; runtime
 * exceptions still propagate.
 */
package com.norterix.moke.world_and_study.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public class IOUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
