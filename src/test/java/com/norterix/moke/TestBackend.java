package com.norterix.moke;

import server.Backend;

/**
 * Starts the backend replacement (stubs/server) once per test JVM on the port the surefire proxy settings name
 * (http.proxyPort), and gives tests its state. The instance is kept in the system properties and reached by reflection, so that
 * tests in another Robolectric sandbox (another class loader) share the same server.
 */
public final class TestBackend {
    private static final String KEY = "moke.backend";

    private TestBackend() {
    }

    public static synchronized Object start() {
        synchronized (System.class) {
            Object s = System.getProperties().get(KEY);
            if (s == null) {
                try {
                    s = Backend.start(Integer.getInteger("http.proxyPort", Backend.PORT));
                } catch (Exception e) {
                    throw new IllegalStateException("backend replacement did not start", e);
                }
                System.getProperties().put(KEY, s);
            }
            return s;
        }
    }

    /** The last SMS code the server generated for this phone (the server also prints it). */
    public static String smsCode(String phone) {
        try {
            Object s = start();
            return (String) s.getClass().getMethod("smsCode", String.class).invoke(s, phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the last request to this path (from its first slash, as the app writes it) came over TLS. */
    @SuppressWarnings("unchecked")
    public static boolean overTls(String path) {
        try {
            Object s = start();
            return Boolean.TRUE.equals(((java.util.Map<String, Boolean>) s.getClass().getField("overTls").get(s)).get(path));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Switches every payment-state answer to paid (true) or back to unpaid (false, the default). */
    public static void setPaid(boolean paid) {
        try {
            Object s = start();
            s.getClass().getField("testPaid").setBoolean(s, paid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
