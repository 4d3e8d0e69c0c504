/*
 * Glide cache key for a project thumbnail. The thumbnail path and the last-modified date are
 * captured at construction, so a later edit produces a different disk cache key.
 */
package com.norterix.moke.loader;

import com.bumptech.glide.load.Key;
import com.norterix.moke.data.PigmentProject;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Date;

public final class ProjectVersionSignature implements Key {
    private final PigmentProject project;
    private String thumbnailPath;
    private Date version;

    public ProjectVersionSignature(PigmentProject project) {
        this.project = project;
        thumbnailPath = project.getThumbnailFile().getAbsolutePath();
        version = project.lastModifiedDate();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if(messageDigest != null) {
            // Integer.SIZE * 2 is 64 bytes. Only the 4-byte int and the 8-byte long are written,
            // but the full 64-byte array is hashed, trailing zeros included.
            messageDigest.update(ByteBuffer.allocate(Integer.SIZE * 2).putInt(thumbnailPath.hashCode()).putLong(version.getTime()).array());
        }
    }

    /**
     * Equality and hashing use only the project, not the captured path or version.
     */
    @Override
    public int hashCode() {
        return project.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProjectVersionSignature)) {
            return false;
        }
        return project.equals(((ProjectVersionSignature) obj).project);
    }
}
