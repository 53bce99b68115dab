// Host stand-in: a device's audio effects engine (use with @Config(shadows = {ShadowDeviceEffect.class, ShadowDeviceEffect.OfEqualizer.class})).
package host;

import static android.media.audiofx.AudioEffect.byteArrayToInt;
import static android.media.audiofx.AudioEffect.byteArrayToShort;
import static android.media.audiofx.AudioEffect.concatArrays;
import static android.media.audiofx.AudioEffect.intToByteArray;
import static android.media.audiofx.AudioEffect.shortToByteArray;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Parcel;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Robolectric's effects do not see the audio session on this SDK, and its equalizer has a 0..0
 * level range and no presets. Here each effect keeps its session, and the equalizer has five
 * bands, the range -1500..1500 millibels and four presets; choosing one sets the band levels.
 */
@Implements(AudioEffect.class)
public class ShadowDeviceEffect extends ShadowAudioEffect {
    /** The audio session that the effect was made for. */
    public int session;

    /**
     * Stores the session and returns success for any type, uuid, session or device, without
     * filling id or desc; on a device the native setup can return an error status, and it fills in
     * the effect's id and descriptor.
     */
    @Implementation
    protected int native_setup(Object effect, String type, String uuid, int priority, int audioSession,
            int deviceType, String deviceAddress, int[] id, Object[] desc, Parcel attributionSource, boolean probe) {
        session = audioSession;
        return AudioEffect.SUCCESS;
    }

    @Implements(Equalizer.class)
    public static class OfEqualizer extends ShadowDeviceEffect {
        public static final short MIN_LEVEL = -1500;
        public static final short MAX_LEVEL = 1500;
        public static final String[] PRESETS = {"Flat", "Bass Heavy", "Voice Clear", "Bright Top"};
        public static final short[][] LEVELS = {{0, 0, 0, 0, 0}, {600, 300, 0, 0, 0}, {-300, 0, 300, 300, 0},
                {0, 0, 0, 300, 900}};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            byte[] bytes = new byte[parameter.remaining()];
            parameter.duplicate().get(bytes);
            switch (byteArrayToInt(bytes)) {
                case Equalizer.PARAM_NUM_BANDS:
                    return Optional.of(ByteBuffer.wrap(shortToByteArray((short) 5)));
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(ByteBuffer.wrap(concatArrays(shortToByteArray(MIN_LEVEL), shortToByteArray(MAX_LEVEL))));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of(ByteBuffer.wrap(shortToByteArray((short) PRESETS.length)));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    String name = PRESETS[byteArrayToInt(bytes, 4)] + "\0";
                    return Optional.of(ByteBuffer.wrap(name.getBytes(StandardCharsets.ISO_8859_1)));
                default:
                    return Optional.empty();
            }
        }

        @Implementation
        @Override
        protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
            int status = super.native_setParameter(paramSize, param, valueSize, value);
            if (status == AudioEffect.SUCCESS && byteArrayToInt(param) == Equalizer.PARAM_CURRENT_PRESET) {
                short[] levels = LEVELS[byteArrayToShort(value)];
                for (int band = 0; band < levels.length; band++) {
                    byte[] key = concatArrays(intToByteArray(Equalizer.PARAM_BAND_LEVEL), intToByteArray(band));
                    super.native_setParameter(key.length, key, 2, shortToByteArray(levels[band]));
                }
            }
            return status;
        }
    }
}
