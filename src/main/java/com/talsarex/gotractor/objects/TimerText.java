/*
 * A text entity that counts wall-clock time while running and rewrites itself as "time: mm:ss:hh"
 * each frame. start and resume store a reference timestamp and clear stopFlag. Each update then
 * adds the milliseconds since the previous frame and carries them into seconds and minutes,
 * counting no further once minutes reach 99. stop only sets the flag.
 */
package com.talsarex.gotractor.objects;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Klasa odmierzająca i wyświetlająca czas przejazdu.
 *
 */
public class TimerText extends Text {

    /**
     * Running total that is never carried into seconds, unlike miliSecondsSum, which is back
     * within 0 to 999 after each update.
     */
    private int milliSecondsAll = 0;
	private int miliSecondsSum = 0;
    private int secondsSum = 0;
    private int minutesSum = 0;
    private boolean stopFlag = true;
    
    private long lastTimeMillis;
    private static final String TIME_FORMAT = "00:00:00";
    private static final String TIME_PREFIX = "time: ";

    /**
     * "time: " (6 characters) plus "00:00:00" (8) gives 14, the text capacity. Capping minutes at
     * 99 and showing milliseconds divided by 10 keep every field at two digits, so the output
     * fits.
     */
    private static final int TIME_CHARACTER_COUNT = (TIME_PREFIX + TIME_FORMAT).length();

	public TimerText(final float pX, final float pY, final IFont pFont, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pFont, TIME_PREFIX + TIME_FORMAT, TIME_CHARACTER_COUNT, pVertexBufferObjectManager);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
    	
    	if( (!stopFlag) &&  (minutesSum < 99) ){
    			
    		long time = System.currentTimeMillis();
    		long diff = time - lastTimeMillis; 
    		miliSecondsSum += diff;
    		milliSecondsAll += diff;
    		

            lastTimeMillis = time;

            // Example: miliSecondsSum 950 plus a 120 ms frame gives 1070, which carries one second
            // and leaves 70. That is shown as 07, because the last field is hundredths.
            while(miliSecondsSum >= 1000){
                secondsSum++;
                miliSecondsSum -= 1000;
            }
            while(secondsSum >= 60 ){
                minutesSum++;
                secondsSum -= 60;
            }
            // A frame that carries the count past 99 minutes still shows 99.
            minutesSum = Math.min(minutesSum, 99);
            String timeSuffix = String.format("%02d:%02d:%02d", minutesSum, secondsSum, miliSecondsSum / 10);
            this.setText(TIME_PREFIX + timeSuffix);
    	}
    	
        super.onManagedUpdate(pSecondsElapsed);
    }
    
    /**
     * The counters are not cleared here, so start after a stop continues from the earlier totals,
     * just like resume.
     */
    public void start(){
        lastTimeMillis = System.currentTimeMillis();
    	stopFlag = false;
    }
    
    public void stop(){
    	stopFlag = true;
    }
    
    public void resume(){
        // skip the time spent while stopped
        lastTimeMillis = System.currentTimeMillis();
    	stopFlag = false;
    }

    public int getMilliSecondsAll() {
        return milliSecondsAll;
    }

	public int getMinutesSum() {
		return minutesSum;
	}

	public int getSecondsSum() {
		return secondsSum;
	}
	
	public int getTysieczneSekundy(){
		return miliSecondsSum;
	}
	

}
