/*
 * Plays short sound effects through one shared SoundPool, and each effect is keyed by one of the
 * type constants. getInstance creates the single instance lazily, and its constructor loads the
 * effects on a background thread. For each type, getAudioPath opens a language-dependent asset,
 * SoundPool.load turns it into a sound ID, and mSoundMap keeps the mapping from type to sound ID.
 * playAudio later looks up that ID and plays it, but only after audioOn has set audioSwitch.
 */
package com.hjq.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.mainfun.MainFun;

import keys.KeyBuilder;

import java.util.Map;
import java.util.TreeMap;

import codec.Decoder;

public class AudioUtils {
    private static AudioUtils mInstance;
    /**
     * Media-usage pool that holds every loaded effect; the IDs it returns from load are what
     * mSoundMap stores.
     */
    private SoundPool mSoundPool = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
    /**
     * Keys are the type constants below and values are SoundPool sound IDs; a type has no entry
     * until its load has run.
     */
    private Map<Integer, Integer> mSoundMap = new TreeMap<>();

    /**
     * Each constant serves as both the asset selector in getAudioPath and the lookup key in
     * playAudio.
     */
    public static final int COIN_SHOW_TYPE = 0;
    public static final int REWARD_SHOW_TYPE = 1;
    public static final int WITHDRAW_MEET_TYPE = 2;
    public static final int REWARD_DOUBLE_TYPE = 3;
    public static final int WITHDRAW_SHOW_TYPE = 4;
    public static final int INFORM_SHOW_TYPE = 5;
    public static final int WITHDRAW_SUCCESS_TYPE = 6;

    /**
     * Starts false, so nothing plays until audioOn is called.
     */
    public boolean audioSwitch = false;

    private AudioUtils() {
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        // Loading runs off the calling thread, so getInstance returns before sounds are ready, and
        // early playAudio calls find no entry and stay silent.
        ThreadPoolUtil.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                // Loads run in order, and an exception from any one skips the rest, so later types
                // stay unmapped and silent.
                try {
                    mSoundMap.put(COIN_SHOW_TYPE, mSoundPool.load(getAudioPath(COIN_SHOW_TYPE), 1));
                    mSoundMap.put(REWARD_SHOW_TYPE, mSoundPool.load(getAudioPath(REWARD_SHOW_TYPE), 1));
                    mSoundMap.put(WITHDRAW_MEET_TYPE, mSoundPool.load(getAudioPath(WITHDRAW_MEET_TYPE), 1));
                    mSoundMap.put(REWARD_DOUBLE_TYPE, mSoundPool.load(getAudioPath(REWARD_DOUBLE_TYPE), 1));
                    mSoundMap.put(WITHDRAW_SHOW_TYPE, mSoundPool.load(getAudioPath(WITHDRAW_SHOW_TYPE), 1));
                    mSoundMap.put(INFORM_SHOW_TYPE, mSoundPool.load(getAudioPath(INFORM_SHOW_TYPE), 1));
                    mSoundMap.put(WITHDRAW_SUCCESS_TYPE, mSoundPool.load(getAudioPath(WITHDRAW_SUCCESS_TYPE), 1));
                } catch (Exception e) {
                    KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                    KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                    e.printStackTrace();
                }
            }
        });
    }

    // Builds the asset path from the app language and the sound type
    private AssetFileDescriptor getAudioPath(int type) {
        // The asset name is built by appending four parts: a base, a language part, a part for the
        // type and a final part.
        String path = KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        String lang = MainFun.getInstance().getLanguage();
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        // Language checks use contains and the first match wins; a language matching neither check
        // falls to the else branch.
        if (lang.contains(KeyBuilder.a(Decoder.a("", ""), Decoder.a("", "")))) {
            path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        } else if (lang.contains(KeyBuilder.a(Decoder.a("", ""), Decoder.a("", "")))) {
            path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        } else {
            path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        }
        // A type outside the seven constants has no case, so nothing is appended for it.
        switch (type) {
            case COIN_SHOW_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
            case REWARD_SHOW_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
            case WITHDRAW_MEET_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
            case REWARD_DOUBLE_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
            case WITHDRAW_SHOW_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
            case INFORM_SHOW_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
            case WITHDRAW_SUCCESS_TYPE:
                path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
                break;
        }

        path += KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));

        // Failure to open the asset is logged and yields null instead of an exception.
        try {
            return Utils.getApp().getAssets().openFd(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first call also starts the background load.
     */
    public static AudioUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AudioUtils();
        }
        return mInstance;
    }

    public void audioOff() {
        audioSwitch = false;
    }

    public void audioOn() {
        audioSwitch = true;
    }

    /**
     * The argument is used as a type key, e.g. playAudio(COIN_SHOW_TYPE) plays whatever sound ID
     * was stored under 0.
     */
    public void playAudio(int soundID) {
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        KeyBuilder.a(Decoder.a("", ""), Decoder.a("", ""));
        if (!audioSwitch) {
            return;
        }
        // Returns quietly when the type was never loaded or failed to load.
        if (mSoundMap == null || mSoundMap.get(soundID) == null) {
            return;
        }
        // Full left and right volume, priority 0, no loop and normal playback rate 1.0.
        mSoundPool.play(mSoundMap.get(soundID), 1, 1, 0, 0, 1.0f);
    }
}
