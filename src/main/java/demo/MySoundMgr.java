/*
 * Plays one looping background track at a time, chosen by level number. play maps the level to a
 * raw resource, releases any previous player and starts a new one at 60% volume on the music
 * stream. soundPassNum remembers the last level, so replay can rebuild a player that stop or pause
 * left unusable. The error listener routes through replay as well.
 */
package demo;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

import com.mscgame.mrjb.R;

public class MySoundMgr {
	private MainActivity mMainActivity;
	private MediaPlayer mediaPlayer;//声音播放器
	private int soundPassNum = 1;//记录播放关卡编号
	
	MySoundMgr(MainActivity mainActivity){
		mMainActivity = mainActivity;
	}
	
    //播放音乐方法封装
    public void play(int passNum) {
    	soundPassNum = passNum;
    	int sourceId = getSoundId(passNum);
        try {  
        	// The old player is released first so two tracks never overlap. MediaPlayer.create
        	// returns null when it fails, and the following call then throws; the exception is
        	// caught and printed.
        	stop();
        	mediaPlayer = MediaPlayer.create(mMainActivity, sourceId);
        	mediaPlayer.setVolume(0.6f, 0.6f);
        	mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        	mediaPlayer.setLooping(true);
        	mediaPlayer.start();
        	mediaPlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer player, int what, int extra) {
					replay();
					return false;
				}
			});
        	
        }catch (Exception e) {  
             e.printStackTrace();  
         }  
    }
  
    //暂停播放
    protected void pause() {
    	if(mediaPlayer != null && mediaPlayer.isPlaying()){
    		mediaPlayer.pause();
    	}
    }
  
    //重新播放
    protected void replay() {
    	 // While playing, replay just rewinds. When paused, stopped or released, it rebuilds the
    	 // player for soundPassNum, so a paused track restarts from the beginning instead of
    	 // resuming.
    	 if(mediaPlayer != null && mediaPlayer.isPlaying()){
    		 mediaPlayer.seekTo(0);
         }else{
        	 play(soundPassNum); 
         }
    }
  
    //停止播放
    public void stop() {
    	 // A paused player is released too; only a playing one needs stopping first.
    	 if(mediaPlayer != null){
    		if(mediaPlayer.isPlaying()) mediaPlayer.stop();
         	mediaPlayer.release();
         	mediaPlayer = null;
         }
    }
    protected void onDestroy() {
        if(mediaPlayer != null){
        	if(mediaPlayer.isPlaying()) mediaPlayer.stop();
        	mediaPlayer.release();
        	mediaPlayer = null;
        }    
    }
    
    /**
     * Levels up to 4 (0 and negatives included) use bg1 and 5 uses bg2. After that, each run of
     * four levels (6–9, 11–14 and so on) shares one track and each multiple of five up to 35 has
     * its own; for example, 12 gives bg5. Levels above 35 yield 0.
     */
    private static  int getSoundId(int passNum){
    	int result = 0;
    	if(passNum<=4){
    		result = R.raw.bg1;
    	}else if(passNum==5){
    		result = R.raw.bg2;
    	}else if(passNum >=6 && passNum<=9){
    		result = R.raw.bg3;
    	}else if(passNum==10){
    		result = R.raw.bg4;
    	}else if(passNum >=11 && passNum<=14){
    		result = R.raw.bg5;
    	}else if(passNum==15){
    		result = R.raw.bg6;
    	}else if(passNum >=16 && passNum<=19){
    		result = R.raw.bg7;
    	}else if(passNum==20){
    		result = R.raw.bg8;
    	}else if(passNum >=21 && passNum<=24){
    		result = R.raw.bg9;
    	}else if(passNum==25){
    		result = R.raw.bg10;
    	}else if(passNum >=26 && passNum<=29){
    		result = R.raw.bg11;
    	}else if(passNum==30){
    		result = R.raw.bg12;
    	}else if(passNum >= 31 && passNum<=34){
    		result = R.raw.bg13;
    	}else if(passNum == 35){
    		result = R.raw.bg14;
    	}
    	return result;
    }
}
