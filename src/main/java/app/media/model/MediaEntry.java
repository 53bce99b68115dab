/*
 * Serializable value holder for one media item: duration, path, names, video count.
 */
package app.media.model;

import java.io.Serializable;

public class MediaEntry implements Serializable {

    public long duration;


    public String filePath;


    public String fileName;

    public String folderName;
    public int videoCount;
}
