package com.ralvalor.game.trafficrush.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.game.Game;

public class GameDrawThread extends Thread
{
    private long _lastFrameTime;
    private SurfaceHolder _holder;
    private Context _context;

    private int _actualW;
    private int _actualH;
    
	private Game _game;
	private GameRender _render;
	
	/**
	 * GameDrawThread construction. 
	 */
	public GameDrawThread(Context context, SurfaceHolder holder, Game game, int actualW, int actualH)
	{
		_context = context;
		_holder = holder;
		_actualW = actualW;
		_actualH = actualH;
		_lastFrameTime = 0;
		_game = game;
		
		/* Renderer for the game. */
		_render = new GameRender(game);
	}
	
	/**
	 * Thread handling logic. 
	 */
	@Override
	public void run()
	{
		// An interrupt ends the thread quietly, whether it comes during the frame sleep or a frame.
		try
		{
			while (ProjectGlobals._isGameLasting && !isInterrupted())
			{
				/* Keep a fixed frame time. */
				sleepFixedTime();
				
				/* Draw on the locked canvas. */
				Canvas c = null; 
				try
				{
					// The canvas is null when the surface is unavailable. The finally block posts
					// only a canvas that was actually locked.
					c = _holder.lockCanvas(null);
					
					synchronized (_holder)
					{
						/* Advance the game timer. */
						_game.getHelper().doTimerThing();
						
						/* Draw the frame. */
						drawScreen(c);
					}
				}
				finally
				{
					if (c != null)
					{
						_holder.unlockCanvasAndPost(c);
					}
				}
			}
		}
		
		catch (InterruptedException i)
		{ 
		}
	}
	
	/**
	 * Make sure the game is subject to a fixed frame rate. 
	 * Time measurement in milliseconds. 
	 * @throws InterruptedException
	 */
	private void sleepFixedTime() throws InterruptedException
	{
		long current = System.currentTimeMillis();
			
		// Frames start at least 50 ms apart, about 20 per second. For example, 30 ms since the
		// last frame sleeps 20 ms. The first call sees a zero start time and skips the sleep.
		if ((current - _lastFrameTime) < ProjectGlobals.FRAME_LAST_MS)
		{
			Thread.sleep(ProjectGlobals.FRAME_LAST_MS - (current - _lastFrameTime));
			_lastFrameTime = System.currentTimeMillis();
		}
		
		else
		{
			_lastFrameTime = current;
		}
	}
	
	/**
	 * This method specifically deals with the on screen rendering at each frame. 
	 * @param canvas
	 */
	private void drawScreen(Canvas canvas)
	{
		_render.draw(canvas);
	}
}
