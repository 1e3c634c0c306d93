package com.ralvalor.game.trafficrush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralvalor.game.trafficrush.game.Game;

/**
 * Surface view that runs a draw thread for the bound game while its surface exists.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback
{
    /* For resource and system accessibility. */
    private Context _context;

    /* Actual view size. */
    private int _actualWidth;
    private int _actualHeight;

    /* Draw thread and the game it renders. */
    private GameDrawThread _drawThread;
    private Game _game;

    /**
     * GameView construction. 
     * @param context
     * @param attrs
     */
    public GameView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    	_context = context;
    	
    	/* Surface holder instance. */
    	SurfaceHolder holder = getHolder();
    	
    	/* Receive surface callbacks. */
        holder.addCallback(this);
    }

    /**
     * Binds the game to be drawn. 
     * @param game
     */
    public void bindGame(Game game)
    {
    	_game = game;
    }
    
	/**
	 * Size changes are ignored; the draw thread keeps its original dimensions.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	/**
	 * If the view has been just created, then call out the draw thread. 
	 */
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// A new thread is made on each surface creation because a finished Thread cannot be
		// restarted. bindGame must run before this point, or the thread receives no game.
		_drawThread = new GameDrawThread(_context, getHolder(),
										  _game, _actualWidth, _actualHeight);
		_drawThread.start();
	}
	
	/**
	 * If the view has been destroyed, stop the draw thread. 
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (_drawThread != null)
		{
			// The interrupt makes the frame sleep throw even while the global flag stays true. The
			// join then blocks until no more drawing touches the surface.
			_drawThread.interrupt();
			
			/* Wait for the draw thread to finish. */
			try 
			{ 
				_drawThread.join(); 
			}
			
			catch(Exception e)
			{	
			}
			
			_drawThread = null;
		}
	}
}
