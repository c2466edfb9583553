/*
 * Wraps an iFlytek SpeechSynthesizer that reads text aloud and keeps the synthesized PCM audio.
 * The constructor creates the synthesizer and applies the cloud parameters. speak() cleans and
 * trims the text, and speaking() turns each call into a start, pause or resume, depending on
 * play_status. The SynthesizerListener updates play_status, hadLoadStr and the optional status
 * view, and collects audio chunks from events into container. When a session completes without
 * error, it copies the chunks into a MemoryFile and saves mTotalSize bytes to external storage.
 */
package com.example.kstxservice.xunfei;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.MemoryFile;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.kstxservice.utils.MyLog;
import com.example.kstxservice.utils.MyToast;
import com.example.kstxservice.utils.StrUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.msc.util.FileUtil;
import com.iflytek.cloud.msc.util.log.DebugLog;

import java.io.IOException;
import java.util.Vector;

/**
 * 讯飞语音朗读
 */

public class XunFeiUtils {
    // 播放对象
    private SpeechSynthesizer mTts; // 语音合成工具接口
    private Context context;
    /**
     * Latest buffering and playing percentages, overwritten by each progress callback.
     */
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";
    //是否加载过string
    private boolean hadLoadStr;

    /**
     * init() runs inside the constructor, so mTts is set up before any other method can be called.
     */
    public XunFeiUtils(Context context) {
        this.context = context;
        init();
    }

    private View playStatusView;//正在播放状态View

    public void setPlayStatusView(View playStatusView) {
        this.playStatusView = playStatusView;
    }

    /**
     * setParam() is skipped when createSynthesizer returns null, so parameters only go to a
     * synthesizer that was created; the InitListener reports the init code separately.
     */
    private void init() {
        DebugLog.setShowLog(true); //开启讯飞日志
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        if (null != mTts) {//创建成功
            setParam();
        }
    }

    private String TAG = XunFeiUtils.class.getSimpleName();

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // Any nonzero init code shows a playback-failed toast, and zero is treated as success.
            if (code != 0) {
                MyToast.makeText(context, "播放失败", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * 开始合成
     *
     * @param str
     */
    public void speak(String str) {
        // Empty text only shows a toast. When no text has been loaded yet, HTML is stripped, the
        // StrUtil helper limits the text to 7998, and the result is read after a prefix; if it
        // still exceeds 7998 characters, only the first 7000 are kept. Otherwise only the prefix
        // is passed, because in the playing or paused state speaking() ignores the string.
        if (StrUtil.isEmpty(str)) {
            MyToast.makeText(context, "无内容可以朗读", Toast.LENGTH_SHORT);
        } else if (!isHadLoadStr()) {
            String content = StrUtil.subStrFromStartByCountNoContent(StrUtil.htmlTextFilter(str), 7998);
            speaking("语音朗读：" + (content.length() > 7998 ? content.substring(0, 7000) : content));
        } else {
            speaking("语音朗读：");
        }
    }

    /**
     * 调用讯飞语音合成
     *
     * @param str
     */
    private void speaking(String str) {
        // While playing, a call pauses; while paused, it resumes. In the none or complete state it
        // clears the collected audio, resets the write offset and starts a new session whose
        // callbacks go to mTtsListener; a nonzero return code shows a failure tip.
        if (play_status == play_status_playing) {
            onPause();
        } else if (play_status == play_status_onPause) {
            onResume();
        } else {
            container.clear();
            mTotalSize = 0;
            int code = mTts.startSpeaking(str, mTtsListener);
            if (code != 0) {
                showTip("语音合朗读失败");
            }
        }
    }

    public boolean isHadLoadStr() {
        return hadLoadStr;
    }

    public void setHadLoadStr(boolean hadLoadStr) {
        this.hadLoadStr = hadLoadStr;
    }

    /**
     * Play-state codes are -1 before any playback or after resumeInitDefaultValue, 3 from begin or
     * resume until pause, 1 while paused and 2 after completion.
     */
    private int play_status_none = -1;
    private int play_status_onPause = 1;
    private int play_status_onComplete = 2;
    private int play_status_playing = 3;
    private int play_status = play_status_none;//播放状态

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    /**
     * Returns to the pre-play state, so the next speak() call loads its text again and starts a
     * new session.
     */
    public void resumeInitDefaultValue() {
        setHadLoadStr(false);
        setPlay_status(play_status_none);
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            showTip("开始语音朗读");
            // Setting hadLoadStr when audio starts is what makes later speak() calls skip loading
            // the text.
            play_status = play_status_playing;
            hadLoadStr = true;
            setPlayStatusViewStatus(true);
        }

        @Override
        public void onSpeakPaused() {
            play_status = play_status_onPause;
            setPlayStatusViewStatus(false);
            showTip("停止语音朗读");
        }

        @Override
        public void onSpeakResumed() {
            play_status = play_status_playing;
            setPlayStatusViewStatus(true);
            showTip("继续语音朗读");
        }

        /**
         * 缓存进度
         */
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
            MyLog.e("MscSpeechLog_", "percent =" + percent);
            mPercentForBuffering = percent;
        }

        /**
         * 播放进度
         */
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.e("MscSpeechLog_", "percent =" + percent);
            mPercentForPlaying = percent;

        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
            // Completion, with or without an error, returns to a state where speak() starts a new
            // session with fresh text.
            play_status = play_status_onComplete;
            hadLoadStr = false;
            setPlayStatusViewStatus(false);
            // Only an error-free session is saved. Chunks are appended in arrival order, an
            // IOException stops the appending, and the mTotalSize bytes written so far are saved
            // to 1.pcm.
            if (error == null) {
                try {
                    for (int i = 0; i < container.size(); i++) {
                        writeToFile(container.get(i));
                    }
                } catch (IOException e) {
                    // 写入失败时忽略，保存已写入的部分
                }
                FileUtil.saveFile(memFile, mTotalSize, Environment.getExternalStorageDirectory() + "/1.pcm");
            }


        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                // The session id is read from the event bundle under "session_id" and is only
                // logged.
                String sid = obj.getString("session_id");
                Log.d(TAG, "session id =" + sid);
            }

            // 收集合成的音频数据
            if (21001 == eventType) {
                // Each chunk is added to container in arrival order, the same order in which
                // onCompleted writes them.
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
                container.add(buf);
            }
        }
    };

    /**
     * Shows the view while playing and sets it to GONE otherwise; does nothing when no view was
     * set.
     */
    private void setPlayStatusViewStatus(boolean b) {
        if (playStatusView != null)
            playStatusView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void showTip(final String str) {
        MyToast.makeText(context, str, Toast.LENGTH_SHORT);
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // These settings apply when mEngineType is "cloud", its initial value; speed, pitch
            // and volume are each set to 50.
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("tts_data_notify", "1");
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");

        } else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人为空
            mTts.setParameter("voice_name", "");
            // 本地合成不设置语速、音调、音量
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // Audio is requested as PCM, with a save path of msc/tts.pcm, a different file from the
        // 1.pcm saved in onCompleted.
        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");

    }

    /**
     * Created by the first writeToFile and kept across sessions; it is closed only in onDestroy.
     */
    MemoryFile memFile;
    private Vector<byte[]> container = new Vector<>();

    /**
     * Offset of the next write into memFile and the length saved on completion; reset to 0
     * whenever a new session starts.
     */
    public volatile long mTotalSize = 0;

    /**
     * Stops and destroys the synthesizer only if it was created, then closes the memory file if
     * any audio was written.
     */
    public void onDestroy() {
        if (null != mTts) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        if (memFile != null) {
            memFile.close();
        }
    }

    /**
     * Calls mTts without a null check, so it depends on init() having created the synthesizer; the
     * same holds for onPause.
     */
    public void onResume() {
        mTts.resumeSpeaking();
    }

    public void onPause() {
        mTts.pauseSpeaking();
    }

    /**
     * 将合成的pcm音频数据写入内存文件
     * @param buf
     * @throws IOException
     */
    private void writeToFile(byte[] buf) throws IOException {
        // Null or empty chunks are skipped.
        if (buf == null || buf.length == 0)
            return;
        if (memFile == null) {
            String fileName = Environment.getExternalStorageDirectory() + "/1.pcm";
            // The memory file holds 1024 * 1875 = 1,920,000 bytes.
            memFile = new MemoryFile(fileName, 1024 * 1875);
            memFile.allowPurging(false);
        }
        // Each chunk is written at the current offset, and then the offset advances. For chunks of
        // 4000 and 3000 bytes, the writes land at 0 and 4000, and mTotalSize ends at 7000.
        memFile.writeBytes(buf, 0, (int) mTotalSize, buf.length);
        mTotalSize += buf.length;
    }

}
