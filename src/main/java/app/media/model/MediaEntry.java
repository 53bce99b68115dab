package app.media.model;

import java.io.Serializable;

/**
 * Serializable, so every field added here must be serializable too.
 */
public class MediaEntry implements Serializable {

    public long duration;


    public String title;


    public String path;

    public String artist;
    public int trackNumber;
}
