/*
 * Immutable holder for one request's permissions, created through Builder. An unset builder yields
 * an empty array, for which Acp answers onGranted at once. The varargs array is stored as given.
 */
package com.norterix.moke.world_and_study.acp;

/**
 * The permissions one Acp request asks for.
 */
public class AcpOptions {
    private final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
