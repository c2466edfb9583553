/*
 * Stand-in for the iFlytek speech SDK's synthesizer (a cloud speech service and a sound device, not
 * served). It makes plain PCM from the text, hands it on as event 21001 when tts_data_notify is "1",
 * and "plays" it on the main looper for the time its length takes (16 kHz, 16-bit mono).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int BYTES_PER_MS = 32;
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private long remainingMs;
    private long playingSince = -1;
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener done = listener;
            listener = null;
            done.onCompleted(null);
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        initListener.onInit(0);
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener synthesizerListener) {
        stopSpeaking();
        listener = synthesizerListener;
        listener.onSpeakBegin();
        // This PCM is the text's UTF-16LE bytes, not synthesized speech as the real SDK gives, so
        // at 32 bytes per ms 16 characters last 1 ms.
        byte[] pcm = text.getBytes(StandardCharsets.UTF_16LE);
        if ("1".equals(params.get("tts_data_notify"))) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("buffer", pcm);
            listener.onEvent(21001, 0, 0, bundle);
        }
        // Unlike the real SDK, nothing here ever calls onBufferProgress or onSpeakProgress.
        remainingMs = pcm.length / BYTES_PER_MS;
        play();
        return 0;
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(complete, remainingMs);
    }

    public void pauseSpeaking() {
        if (listener != null && playingSince >= 0) {
            handler.removeCallbacks(complete);
            remainingMs -= SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && playingSince < 0) {
            play();
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacks(complete);
        listener = null;
        playingSince = -1;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
