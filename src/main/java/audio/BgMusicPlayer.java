package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public final class BgMusicPlayer {

    public final Context context;

    public MediaPlayer mediaPlayer;

    // The asset that mediaPlayer was made for.
    public String currentFile;

    public BgMusicPlayer(Context context) {
        this.context = context;
    }

    /**
     * Returns a prepared player for the asset m_set.mp3, or null when the asset can't be opened
     * or played.
     */
    public MediaPlayer createMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd("m_set.mp3")) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            return player;
        } catch (Exception e) {
            player.release();
            return null;
        }
    }
}
