package com.ralvalor.game.trafficrush.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralvalor.game.trafficrush.game.Game;
import com.ralvalor.game.trafficrush.game.VehicleQueue;
import com.ralvalor.game.trafficrush.sprite.Sprite;

import java.util.ArrayList;

public class GameRender 
{
	private long _frameNum = 1;
	private ArrayList<VehicleQueue> _queueList;
	private ArrayList<Sprite> _spriteList;
	private Paint _paint = null;
	private Paint _fadePaint = null;
	private int _historyOnDisplay = 0;
	private Game _game = null;

	/**
	 * Constructor with an instance for the game. 
	 * @param game
	 */
	public GameRender(Game game)
	{
		_game = game;
		
		/* Regular draw object. */
		_paint = new Paint();
		_paint.setAntiAlias(true);
		_paint.setARGB(255, 255, 255, 255);

		/* Faded stroke paint. */
		_fadePaint = new Paint();
		_fadePaint.setDither(true);
		// An alpha of 22 out of 255 gives a faint black outline.
		_fadePaint.setARGB(FADE_ALPHA, 0, 0, 0);
		_fadePaint.setStyle(Paint.Style.STROKE);
		_fadePaint.setAntiAlias(true);
		_fadePaint.setStrokeWidth(3f);
	}
	
	/**
	 * Draws the background, the visible sprites and, on game over, the bang. 
	 * @param canvas
	 */
	public void draw(Canvas canvas) 
	{
		_frameNum++;
		boolean gameOverFlag = _game.getHelper().isGameOver();
		boolean gamePausedFlag = _game.getHelper().isGamePaused();

		/* Paint the background first. */
		_game.getHelper().getBackground().draw(canvas, _paint, _fadePaint, gameOverFlag);
	    
	    /* Draw the visible sprites of every queue. */
	    _queueList = _game.getHelper().getSpriteQueues();
	    
	    // Running total of sprites across queues. For example, queues of 3 and 2 leave
	    // _historyOnDisplay at 5.
	    int globalIndex = 0;
	    
	    for(int i=0; i<_queueList.size(); i++)
	    {
	    	globalIndex = globalIndex + _queueList.get(i).getSize();
	    	
	    	if (_historyOnDisplay != globalIndex) 
	    	    _historyOnDisplay = globalIndex;
	    	
	    	for(int j=0; j<_queueList.get(i).getSize(); j++)
	    	{
	    		// Queue order is draw order, so later queues paint over earlier ones. Hidden
	    		// sprites are skipped.
	    		if(_queueList.get(i).getQueue().get(j).isVisible())
	    		    _queueList.get(i).getQueue().get(j).draw(canvas, _paint, _fadePaint, gameOverFlag, gamePausedFlag);
	    	}
	    }
	    
		// The bang is drawn last so it sits on top of everything after game over.
		if (gameOverFlag)
		{
		    _game.getHelper().getBangSprite().draw(canvas, _paint);
		}
	}

	/* Fade alpha and steps. */
	public static final int FADE_ALPHA = 22;
	public static final int MAX_FADE_STEPS = 15;
}
