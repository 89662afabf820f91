/*
 * Static helpers over a player holder type: attachCallback has an empty body, and both getters
 * return null, which their Nullable annotations permit.
 */
package app.exo.util;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.v;

public final class MediaMetadataUtil {

    public static void attachCallback(com.applovin.exoplayer2.g.a_2.a_3 holder, ac_2.a_2 callback) {
    }

    @Nullable
    public static byte[] getDrmData(com.applovin.exoplayer2.g.a_2.a_3 holder) {
        return null;
    }

    @Nullable
    public static v getMetadata(com.applovin.exoplayer2.g.a_2.a_3 holder) {
        return null;
    }
}
