/*
 * Lets the user shape the sound of the shared music player through an Equalizer, BassBoost and
 * Virtualizer, which onCreate creates on the audio session of
 * MusicMyNotificationService.mediaPlayer. Five seek bars are stored in bandSeekBars so that index
 * i is equalizer band i. onProgressChanged maps their 0..100 progress onto the band level range,
 * and choosing a preset maps the levels back onto the bars. Two circle views set the virtualizer
 * and bass boost strength. The on/off flag enabled is read from the "PrefManager" preferences,
 * pushed to every effect and control by updateEffectsState, and saved again when the on/off image
 * is tapped. The effects must exist and the level range must be read before setupPresets and
 * updateEffectsState run.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.files.InterstitialAdHelper;

import com.galrito.mxplayer.fullhdvideoplayer.BassboostCircleView;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.VerticalSeekBar;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the seek bar listener for all five band bars, telling them apart by comparing
 * with the entries of bandSeekBars.
 */
public class EqualizerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public VerticalSeekBar band130hzSeekBar;
    public VerticalSeekBar band2khzSeekBar;
    public VerticalSeekBar band320hzSeekBar;
    public VerticalSeekBar band50hzSeekBar;
    public VerticalSeekBar band800hzSeekBar;
    public TextView[] bandGainTexts = new TextView[5];
    public TextView[] bandLabelTexts = new TextView[5];
    /**
     * Order is 50 Hz, 130 Hz, 320 Hz, 800 Hz, 2 kHz bar; position i is used directly as the
     * equalizer band index.
     */
    public SeekBar[] bandSeekBars = new SeekBar[5];
    public BassboostCircleView boosterView;
    /**
     * Master switch; loaded from the "Equalizer" preference, flipped by the on/off image and set
     * true by any preset choice.
     */
    public boolean enabled;
    public TextView band320hzGainText, band130hzGainText, band130hzLabel, band320hzLabel, band2khzGainText, band2khzLabel, band50hzGainText, band50hzLabel, band800hzGainText, band800hzLabel;
    public ImageView onOffImage;
    public BassBoost bassBoost;
    public Equalizer equalizer;
    /**
     * Bounds from getBandLevelRange, in millibels; both stay 0 if effect creation fails.
     */
    public int maxBandLevel;
    public int minBandLevel;
    public Virtualizer virtualizer;
    public Spinner presetSpinner;
    /**
     * Drives the virtualizer strength, while boosterView drives the bass boost.
     */
    public BassboostCircleView visualizerView;

    /**
     * Applies enabled to the three effects, both circle views, all five bars and the on/off image.
     * Any exception, such as an effect that is still null because creation in onCreate failed, is
     * printed and skips the remaining steps.
     */
    public final void updateEffectsState() {
        try {
            if (this.enabled) {
                this.onOffImage.setBackgroundResource(R.drawable.on);
                this.equalizer.setEnabled(true);
                this.bassBoost.setEnabled(true);
                this.virtualizer.setEnabled(true);
                this.visualizerView.setEnableView(true);
                this.boosterView.setEnableView(true);
                for (int i = 0; i < 5; i++) {
                    this.bandSeekBars[i].setEnabled(true);
                }
                return;
            }
            for (int i = 0; i < 5; i++) {
                this.bandSeekBars[i].setEnabled(false);
            }
            this.equalizer.setEnabled(false);
            this.bassBoost.setEnabled(false);
            this.virtualizer.setEnabled(false);
            this.visualizerView.setEnableView(false);
            this.boosterView.setEnableView(false);
            this.onOffImage.setBackgroundResource(R.drawable.off);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the preset spinner with "Custom" at position 0 and the equalizer's presets after it
     * in order, so spinner position p selects preset p - 1. Each name is cut at its first space,
     * so a preset named "A B" is listed as "A".
     */
    public void setupPresets() {
        List<String> presetNames = new ArrayList<>();
        presetNames.add("Custom");
        for (short i = 0; i < this.equalizer.getNumberOfPresets(); i++) {
            presetNames.add(this.equalizer.getPresetName(i).split(" ")[0]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_equalizer, presetNames);
        adapter.setDropDownViewResource(R.layout.spinner_show);
        this.presetSpinner.setAdapter(adapter);
        this.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0, "Custom", changes nothing and leaves the current band levels.
                if (position > 0) {
                    try {
                        EqualizerActivity.this.equalizer.usePreset((short) (position - 1));
                        for (short i = 0; i < 5; i++) {
                            // Inverse of the mapping in onProgressChanged: with a range of
                            // -1500..1500, level 300 gives (1800 * 100) / 3000 = 60. Setting the
                            // progress calls back onProgressChanged, which writes 60 * 3000 / 100
                            // - 1500 = 300 back to the band.
                            EqualizerActivity.this.bandSeekBars[i].setProgress((EqualizerActivity.this.equalizer.getBandLevel(i) - EqualizerActivity.this.minBandLevel) * 100 / (EqualizerActivity.this.maxBandLevel - EqualizerActivity.this.minBandLevel));
                        }
                        // A preset turns the effects on but does not save the flag to the
                        // preferences.
                        EqualizerActivity.this.enabled = true;
                        EqualizerActivity.this.updateEffectsState();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        // Logs the calling frames for debugging
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTrace[i].toString());
        }
        MyApplication.analytics.logEvent("oncreate_music_Equalizer_act", MyApplication.analyticsBundle);
        Log.d(">>>>ee--", " oncreate_music_Equalizer_act ");
        InterstitialAdHelper.showInterstitial(this);
        this.onOffImage = findViewById(R.id.image_on_off);
        // Defaults to on when the preference was never written.
        this.enabled = getSharedPreferences("PrefManager", Context.MODE_PRIVATE).getBoolean("Equalizer", true);
        if (this.enabled) {
            this.onOffImage.setBackgroundResource(R.drawable.on);
        } else {
            this.onOffImage.setBackgroundResource(R.drawable.off);
        }
        this.boosterView = findViewById(R.id.bb_boosterview);
        this.visualizerView = findViewById(R.id.bb_visualizerview);
        this.presetSpinner = findViewById(R.id.spinnerPreset);
        this.band50hzGainText = findViewById(R.id.eq_band50hz_gain_text);
        this.band50hzLabel = findViewById(R.id.eq_band50hz_text);
        this.band50hzSeekBar = findViewById(R.id.eq_band50hz_seekbar);
        this.band130hzGainText = findViewById(R.id.eq_band130hz_gain_text);
        this.band130hzLabel = findViewById(R.id.eq_band130hz_text);
        this.band130hzSeekBar = findViewById(R.id.eq_band130hz_seekbar);
        this.band320hzGainText = findViewById(R.id.eq_band320hz_gain_text);
        this.band320hzLabel = findViewById(R.id.eq_band320hz_text);
        this.band320hzSeekBar = findViewById(R.id.eq_band320hz_seekbar);
        this.band800hzGainText = findViewById(R.id.eq_band800hz_gain_text);
        this.band800hzLabel = findViewById(R.id.eq_band800hz_text);
        this.band800hzSeekBar = findViewById(R.id.eq_band800hz_seekbar);
        this.band2khzGainText = findViewById(R.id.eq_band2khz_gain_text);
        this.band2khzLabel = findViewById(R.id.eq_band2khz_text);
        this.band2khzSeekBar = findViewById(R.id.eq_band2khz_seekbar);
        this.band800hzSeekBar.setOnSeekBarChangeListener(this);
        this.band2khzSeekBar.setOnSeekBarChangeListener(this);
        this.band320hzSeekBar.setOnSeekBarChangeListener(this);
        this.band130hzSeekBar.setOnSeekBarChangeListener(this);
        this.band50hzSeekBar.setOnSeekBarChangeListener(this);
        // This array order fixes which equalizer band each bar controls.
        this.bandSeekBars[0] = this.band50hzSeekBar;
        this.bandSeekBars[1] = this.band130hzSeekBar;
        this.bandSeekBars[2] = this.band320hzSeekBar;
        this.bandSeekBars[3] = this.band800hzSeekBar;
        this.bandSeekBars[4] = this.band2khzSeekBar;
        this.bandLabelTexts[0] = this.band50hzLabel;
        this.bandLabelTexts[1] = this.band130hzLabel;
        this.bandLabelTexts[2] = this.band320hzLabel;
        this.bandLabelTexts[3] = this.band800hzLabel;
        this.bandLabelTexts[4] = this.band2khzLabel;
        this.bandGainTexts[0] = this.band50hzGainText;
        this.bandGainTexts[1] = this.band130hzGainText;
        this.bandGainTexts[2] = this.band320hzGainText;
        this.bandGainTexts[3] = this.band800hzGainText;
        this.bandGainTexts[4] = this.band2khzGainText;
        // Set before the progress listeners are attached below, so these starting values change no
        // effect strength.
        this.visualizerView.setProgress(1);
        this.boosterView.setProgress(1);
        try {
            // Priority 0 on the player's session. If this or a later step throws, for example when
            // there is no player, the exception is printed and any effect field not yet assigned
            // stays null, which the handlers below check for.
            this.equalizer = new Equalizer(0, MusicMyNotificationService.mediaPlayer.getAudioSessionId());
            this.bassBoost = new BassBoost(0, MusicMyNotificationService.mediaPlayer.getAudioSessionId());
            this.virtualizer = new Virtualizer(0, MusicMyNotificationService.mediaPlayer.getAudioSessionId());
            short[] bandLevelRange = this.equalizer.getBandLevelRange();
            this.minBandLevel = bandLevelRange[0];
            this.maxBandLevel = bandLevelRange[1];
            // The range must be read first because the preset handler divides by it;
            // updateEffectsState then needs all three effects.
            setupPresets();
            updateEffectsState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.visualizerView.setOnProgressChangedListener(new BassboostCircleView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                try {
                    if (EqualizerActivity.this.virtualizer != null) {
                        // Strength = progress * 1000 / MAX_PROGRESS (18). For example, progress 9 gives 500 and
                        // progress 18 gives 1000, the top of the effect's 0..1000 strength range.
                        EqualizerActivity.this.virtualizer.setStrength((short) ((progress * 1000) / BassboostCircleView.MAX_PROGRESS));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        this.boosterView.setOnProgressChangedListener(new BassboostCircleView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                try {
                    if (EqualizerActivity.this.bassBoost != null) {
                        // Same mapping as the virtualizer: progress 18 of 18 gives strength 1000.
                        EqualizerActivity.this.bassBoost.setStrength((short) ((progress * 1000) / BassboostCircleView.MAX_PROGRESS));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        this.onOffImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Flips the flag, applies it, then saves it so the next onCreate starts in the
                    // same state; apply writes in the background.
                    if (EqualizerActivity.this.enabled) {
                        EqualizerActivity.this.enabled = false;
                        EqualizerActivity.this.updateEffectsState();
                    } else {
                        EqualizerActivity.this.enabled = true;
                        EqualizerActivity.this.updateEffectsState();
                    }
                    SharedPreferences.Editor editor = getSharedPreferences("PrefManager", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("Equalizer", EqualizerActivity.this.enabled);
                    editor.apply();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EqualizerActivity.this.finish();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        try {
            if (equalizer != null) {
                // Maps the 0..100 progress onto the equalizer's band level range
                int finalLevel = (this.maxBandLevel - this.minBandLevel) * progress / 100 + this.minBandLevel;
                // With a range of -1500..1500, progress 25 gives 3000 * 25 / 100 - 1500 = -750;
                // multiplying before dividing keeps small steps from being lost to integer
                // truncation.
                for (int i = 0; i < 5; i++) {
                    // Finds the band by identity; progress outside 0..100 is ignored, and
                    // otherwise the level is cast to short and set on band i.
                    if (seekbar == this.bandSeekBars[i]) {
                        if (progress > 100) {
                            return;
                        }
                        if (progress >= 0) {
                            this.equalizer.setBandLevel((short) i, (short) finalLevel);
                        } else {
                            return;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Levels are applied live in onProgressChanged, so nothing happens when a drag starts or ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
