package app.playlist.storage;

public class DurationFormat {
    /** Set when a song list changed; MusicListActivity rebuilds its list on resume and clears it. */
    public static boolean musicListNeedsRefresh =false;
    /** Index of the playing song in MusicMyNotificationService.songList. */
    public static int currentSongIndex=0;

    /**
     * Hours appear only when non-zero and are padded to two digits: 3725000 ms gives "01:02:05",
     * and 65000 ms gives "01:05".
     */
    public static String formatDuration(long milliseconds) {
        int hours = (int) (milliseconds / 3600000);
        int minutes = (int) (milliseconds % 3600000) / 60000;
        int seconds = (int) ((milliseconds % 3600000) % 60000 / 1000);

        String result="";

        if(hours<10&&hours!=0)
            result+="0"+hours+":";
        else if(hours>=10)
            result+=hours+":";

        if(minutes<10)
            result+="0"+minutes+":";
        else
            result+=minutes+":";


        if(seconds<10)
            result+="0"+seconds;
        else
            result+=""+seconds;

        return  result;
    }

}
