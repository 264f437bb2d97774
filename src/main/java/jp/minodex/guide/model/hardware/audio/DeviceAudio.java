/*
 * Plays a single audio file at a time through one MediaPlayer. It tracks whether a file is loaded
 * and reports headset, volume and ringer state. If the music stream is at zero when playback is
 * prepared, the volume is raised to half of its maximum and set back to zero on completion. The
 * headset receiver is registered in applicationWillEnterForeground and unregistered in
 * applicationDidEnterBackground. The latter needs an instance to exist.
 */
package jp.minodex.guide.model.hardware.audio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * Responsible for configuring the audio volume level
 * and observing the headset plugged in/out state
 */
public class DeviceAudio
{
    private static final String TAG = "DeviceAudio";

    private final Context context;

    private AudioManager audioManager;
    private HeadsetStateReceiver headsetStateReceiver;
    /**
     * Set when playback raised the volume from zero, and cleared once zero is restored, so the
     * restore happens at most once per raise.
     */
    private boolean willSetVolumeZero;

    /**
     * true: playing or paused...
     * false: nothing...
     */
    private boolean hasPlayFile;
    private MediaPlayer player;

    /**
     * The player created here is released and replaced by the first play call.
     */
    private DeviceAudio(Context context)
    {
        this.context = context;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        player = new MediaPlayer();
    }

    private static DeviceAudio instance = null;

    public static DeviceAudio getInstance()
    {
        if (instance == null)
        {
            throw new RuntimeException(TAG + " should be initialized!");
        }

        return instance;
    }

    /**
     * Builds a new instance on each call; headset state is tracked only while the receiver is
     * registered.
     */
    public static void applicationWillEnterForeground(Context context)
    {
        instance = new DeviceAudio(context);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        instance.headsetStateReceiver = new HeadsetStateReceiver();

        context.registerReceiver(instance.headsetStateReceiver, intentFilter);
    }

    public static void applicationDidEnterBackground(Context context)
    {
        // Expects applicationWillEnterForeground to have run, since instance is used without a
        // null check.
        if (instance.headsetStateReceiver != null)
        {
            try
            {
                context.unregisterReceiver(instance.headsetStateReceiver);
            }
            catch (IllegalArgumentException e)
            {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is only logged.
                Log.e(TAG, "applicationDidEnterBackground: ", e);
            }

            // With the receiver cleared, isHeadsetPluggedIn reports false until the next
            // foreground call.
            instance.headsetStateReceiver = null;
        }
    }

    public MediaPlayer getPlayer()
    {
        return player;
    }

    public void setPlayer(MediaPlayer player)
    {
        this.player = player;
    }

    public boolean hasPlayFile()
    {
        return hasPlayFile;
    }

    public void setHasPlayFile(boolean hasPlayFile)
    {
        this.hasPlayFile = hasPlayFile;
    }

    public boolean isHeadsetPluggedIn()
    {
        if (headsetStateReceiver == null)
        {
            return false;
        }

        return headsetStateReceiver.isPlugged();
    }

    public boolean isCurrentOutputVolumeZero()
    {
        if (audioManager == null)
        {
            return false;
        }

        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return streamVolume < 1;
    }

    public boolean isMuteSwitchOn()
    {
        if (audioManager == null)
        {
            return false;
        }

        final int ringerMode = audioManager.getRingerMode();
        // Both vibrate and silent modes count as the mute switch being on.
        return ringerMode == AudioManager.RINGER_MODE_VIBRATE || ringerMode == AudioManager.RINGER_MODE_SILENT;
    }

    private void setHalfVolme()
    {
        // Uses integer division: a maximum of 15 gives 7.
        int halfStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
        // Flags of 0 change the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, halfStreamVolume, 0);
    }

    private void setZeroVolme()
    {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    /**
     * 適切なタイミングでセットする音量0をセットする
     */
    public void setZeroVolumeIfNeeded()
    {
        if (willSetVolumeZero)
        {
            setZeroVolme();
            willSetVolumeZero = false;
        }
    }

    public void play(final File file, final MediaPlayer.OnCompletionListener onCompletionListener)
    {
        try
        {
            // The stream is closed as soon as the data source is set, before prepare runs.
            try (FileInputStream fd = new FileInputStream(file))
            {
                if (player != null)
                {
                    player.release();
                }

                player = new MediaPlayer();
                player.setDataSource(fd.getFD());
            }

            // The listeners are attached before prepare, so the prepared callback is what starts
            // playback.
            player.setOnPreparedListener(mp ->
            {
                if (isCurrentOutputVolumeZero())
                {
                    // 音量がゼロの場合は中間の音量に仮設定する
                    setHalfVolme();

                    // 再生完了時に音量をゼロに戻す
                    willSetVolumeZero = true;
                }

                mp.start();

                // Marks a loaded file only after start, so a failed prepare leaves the flag
                // unchanged.
                hasPlayFile = true;
            });

            player.setOnCompletionListener(mediaPlayer ->
            {
                // Zero volume is restored before the caller's listener runs, so the listener sees
                // the original volume.
                setZeroVolumeIfNeeded();

                hasPlayFile = false;

                onCompletionListener.onCompletion(mediaPlayer);
            });

            // Prepares synchronously; any failure in this block is logged and swallowed, so the
            // caller gets no error.
            player.prepare();
        }
        catch (Exception e)
        {
            Log.e(TAG, "play: ", e);
        }
    }

    public void togglePlaybackState()
    {
        if (player == null)
        {
            return;
        }

        if (player.isPlaying())
        {
            player.pause();
        }
        else
        {
            player.start();
        }
    }

    /**
     * Stops without clearing hasPlayFile or the pending zero-volume restore.
     */
    public void stop()
    {
        player.stop();
    }
}
