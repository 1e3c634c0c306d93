/*
 * Runs the traffic simulation for eight lanes, two per direction, each a VehicleList whose
 * VehicleQueue holds its vehicles in order. doTimerThing is the per-tick step: it may spawn a
 * vehicle, then moves every queue through go, which also collects the visible vehicles overlapping
 * the central square. hitTest then checks those vehicles for overlaps and ends the game on a
 * crash. Touch input is reduced to a down point and an up point: a short tap or a swipe picks a
 * vehicle, and onMouseUp stops or accelerates it depending on whether the swipe follows the
 * vehicle's direction. Passed vehicles are counted and reported to the handler as score messages.
 */
package com.ralvalor.game.trafficrush.game;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;

import com.ralvalor.game.trafficrush.R;
import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.sprite.BackgroundSprite;
import com.ralvalor.game.trafficrush.sprite.BangSprite;
import com.ralvalor.game.trafficrush.sprite.Sprite;
import com.ralvalor.game.trafficrush.util.PrefsManager;
import com.ralvalor.game.trafficrush.util.SoundManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameHelper {


	/**
	 * Lane count; the constructor, addSprites and selectByMove rely on it matching _vehicleLine's
	 * size, and selectByMove steps in pairs, so it must be even.
	 */
	private final int VEHICLELINE=8;
	private BackgroundSprite _background;
	private BangSprite _bang;
	private boolean _isUpdateGeometric = false;

	private Context _context;
	private Handler _handler;
	private Timer _timer; 
	private TimerTask _timerTask;
	private boolean _isMouseDown = false;

	// basic
	private final int _pickMaxDistance=60;
	/**
	 * Set by a tap or swipe selection, then consumed and cleared by onMouseUp.
	 */
	private Sprite _vehiclePicked;
	/**
	 * Touch-down position; both the tap/swipe decision and onMouseUp measure the gesture from it.
	 */
	private int _prevPosX;
	private int _prevPosY;
	private int _vehiclePassed = 0;

	private boolean _isGameOver = false;
	private boolean _isGamePaused = false;
	/**
	 * Counts only running ticks, because paused or finished ticks return before the increment, so
	 * spawn pacing advances only during play.
	 */
	private long _timerCount ;
	private Vibrator _vibrate = null;
	private Random _ranSrc;
	private SoundManager _soundMgr = null;
	/**
	 * False after a failed add, which makes the next tick try again regardless of the spawn
	 * interval.
	 */
	private boolean _isVehicleAdded = false;
	private int _width, _height; // assigned in main thread. there should be no
									// synchronizing problem.
	private Rect _centerRect;
	private ArrayList<Sprite> _spritesInCenter; // sprites located in center block.
	private ArrayList<VehicleQueue> _queueList; // node queues
	private ArrayList<VehicleList> _vehicleLine; // List

	  

	

	GameHelper(Context context, Handler handler) {
		_context = context;
		_handler = handler;
		if (PrefsManager.isVibrateFeedbackEnable(context))
			_vibrate = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
		if (PrefsManager.isBackgroundMusicEnable(context))	
			_soundMgr=SoundManager.getInstance(context);

		_ranSrc = new Random();
		_width=ProjectGlobals.GAME_WIDTH;
		_height=ProjectGlobals.GAME_HEIGHT;

		// A 100 by 100 square centred on the screen; only vehicles touching it are
		// collision-tested. It uses the width and height copied above, so it does not follow later
		// changes to the globals.
		_centerRect=new Rect(_width/2-50,_height/2-50, _width/2+50 ,_height/2+50 );
		_background = new BackgroundSprite(context, handler);
		_bang=new BangSprite(context);
		_spritesInCenter=new ArrayList<Sprite>();
        _queueList=new ArrayList<VehicleQueue>();
        _vehicleLine = new ArrayList<VehicleList>(); 
        
        // Two lanes per direction: i/2 picks Sprite.DIRECTION[0..3] and i%2 the lane. selectByMove
        // relies on lanes i and i+1 sharing a direction.
        for(int i=0; i<VEHICLELINE; i++){
        	VehicleList vl=new VehicleList(_context, Sprite.DIRECTION[i/2], i%2);
        	_vehicleLine.add(vl);
        	_queueList.add(vl.getVehicleQueue());
        }
        
        _timerCount = 0;

      }
	
	
	//pause or resume the game
	public void setGamePaused(boolean isPaused) {
		_isGamePaused = isPaused;
        
	}
	

	
	public void doTimerThing(){
		if (_isGameOver||_isGamePaused)
			return; 
		boolean timerCountTrue = false;
		boolean velocityInc = false;
		
		// The spawn interval shrinks with time: every 20 ticks below 1200, every 10 up to 3599 and
		// every 5 from 3600; from 7200 new vehicles are also added with velocityInc set. Example:
		// tick 1250 is a multiple of 10, so it spawns, while tick 1255 does not.
		if (_timerCount < 1200) {	
			if (_timerCount % 20 == 0) {
				timerCountTrue = true;
			} else {
				timerCountTrue = false;
			}
		} else if (_timerCount < 3600 && _timerCount >= 1200) {
			if (_timerCount % 10 == 0) {
				timerCountTrue = true;
			} else {
				timerCountTrue = false;
			}
		} else if (_timerCount >= 3600 && _timerCount < 3600 * 2) {
			if (_timerCount % 5 == 0) {
				timerCountTrue = true;
			} else {
				timerCountTrue = false;
			}
		} else if (_timerCount >= 3600 * 2) {
			if (_timerCount % 5 == 0) {
				timerCountTrue = true;
			} else {
				timerCountTrue = false;
			}
			velocityInc = true;
		}

		if (timerCountTrue || !_isVehicleAdded) {

			_isVehicleAdded = addSprites(velocityInc); 

		}

		_timerCount++;	
		// go rebuilds the centre list on every tick, so hitTest only sees positions after this
		// tick's moves.
		_spritesInCenter.clear();			
		for(int i=0; i<_vehicleLine.size(); i++)
			go(_vehicleLine.get(i).getVehicleQueue());

		
		if (hitTest()) {
			_isGameOver = true;
			if(_soundMgr!=null)
				_soundMgr.playCrashout();			
		}	
		
	}
	//add sprites
	public boolean addSprites(boolean velocityInc) {
		// Both choices are uniform, any category into any of the eight lanes; the queue's add
		// decides whether the vehicle is accepted.
		int indexInCategory = _ranSrc.nextInt(ProjectGlobals.VehicleCategory
				.values().length); // 随机生成车的种类表
		int line = _ranSrc.nextInt(VEHICLELINE);  //通道。维数恒定为8	
		
		return _vehicleLine.get(line).getVehicleQueue().add(ProjectGlobals.VehicleCategory.values()[indexInCategory], velocityInc);		

	}
    
	//move the vehicle
	public void go(VehicleQueue queue) {
		// Moves a queue's vehicles front to back, so each follower compares itself against its
		// leader's position as already updated this tick.
		Sprite v_previous;
		for(int i=0; i<queue.getSize(); i++){
			Sprite vehicle=queue.getItem(i);
			
			if(Rect.intersects(vehicle.getSpriteBound(), _centerRect)) {
				if (vehicle.isVisible())
					_spritesInCenter.add(vehicle);
			}
			//以下if-else判断是否发生碰撞，是则停止运动
			if (i > 0) {  //如果队列不只一个Sprite就判断与他对应的前车是否碰撞，如果是就减速
				v_previous = queue.getItem(i-1); // 用于获取链车的前车
				// A follower advances only if its next position stays more than 70 px from the
				// vehicle ahead. Example: at x 0 with speed 5 and the leader at x 80, the gap
				// becomes 75, so it moves; with the leader at x 74 the gap would be 69, and the
				// branches below decide.
				if (getDistance(vehicle._x + vehicle._xvel, vehicle._y
						+ vehicle._yvel, v_previous._x, v_previous._y) > 70) { //70=Image.Width
					vehicle._x += vehicle._xvel;
					vehicle._y += vehicle._yvel;
				} else if (checkPreviousVel(v_previous)) {
					vehicle._x = vehicle._x;
					vehicle._y = vehicle._y;
				} else {		
					// Too close while the chain ahead is moving: an accelerating follower starts
					// the leader's animation, otherwise it nudges the leader one step; then the
					// follower advances itself.
					if (vehicle.isAccelerate()) {
						v_previous.startAnimation();
					} else {
						v_previous._x += v_previous._xvel;
						v_previous._y += v_previous._yvel;
					}
					vehicle._x += vehicle._xvel;
					vehicle._y += vehicle._yvel;
				}
			} else {
				vehicle._x += vehicle._xvel;
				vehicle._y += vehicle._yvel;
			}

				
			
			// Each vehicle is scored once, and the handler receives the running total in arg1.
			if (!vehicle.isCounted() && vehicle.isVisible() && vehicle.hasPassed()) { //计算车辆通过的情况
				vehicle.setCounted();
				_vehiclePassed++;
				Message msg = _handler.obtainMessage(R.id.MSG_UPDATE_SCORETEXT);
				msg.arg1 = _vehiclePassed;
				_handler.sendMessage(msg);
				Log.d("car passed:", String.valueOf(_vehiclePassed));
			}
			// Only the head of a queue is removed once it leaves the window. The next vehicle then
			// holds index 0 and is visited again, so it still moves this tick.
			if (vehicle.isOutWindow()&&i==0) {
				vehicle.setVisible(false);
				queue.removeFirst();
				i--;
			}
		}
	}
	
	//hit test, return boolean
	private boolean hitTest() {
		// Tests every pair in the centre list; with fewer than two vehicles nothing can collide.
		boolean result = false;
		if(_spritesInCenter.size()<=1 )
			return result;

		for(int i=0; i<_spritesInCenter.size(); i++) {
			for(int j=i+1; j<_spritesInCenter.size() && i<_spritesInCenter.size();j++) {
				Log.d("hitTest","----car total: "+_spritesInCenter.size()+"----testing car "+ i+ "and "+j);
				if(Rect.intersects(_spritesInCenter.get(i).getSpriteBound(), _spritesInCenter.get(j).getSpriteBound())) {
					result = true;
					// The crash point is the midpoint of the two centres and is passed to both the
					// bang sprite and the background. break leaves only the inner loop, so a later
					// overlapping pair overwrites the point.
					int x=(_spritesInCenter.get(i).getCenter()[0]+_spritesInCenter.get(j).getCenter()[0])/2;
					int y=(_spritesInCenter.get(i).getCenter()[1]+_spritesInCenter.get(j).getCenter()[1])/2;	
					_bang.setCenter(x, y);
					_background.setCrashCenter(x, y);
					break;
				}
			}
		}
		return result;
	}
	
	//get two object's distance
	 public double getDistance(int x1, int y1, int x2, int y2) {
		 // Plain Euclidean distance; for example, (0,0) to (3,4) gives 5.
		 return Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
	 }

	// handle user interact logic
	void onTouchEvent(MotionEvent event) {
		if (_isGamePaused)
			return;      		

		// ACTION_DOWN stores the start point and falls through to ACTION_MOVE's break; all
		// selection happens on ACTION_UP.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int cursorX = (int) event.getX();
			int cursorY = (int) event.getY();
			int moveX=cursorX-_prevPosX;
			int moveY=cursorY-_prevPosY;
			
			// A displacement under 15 px counts as a tap. Moving by (9,12) gives 81+144=225, which
			// is not below 225, so that gesture is a swipe.
			if(moveX*moveX+moveY*moveY<225)
				selectByClick(_prevPosX, _prevPosY);
			else
				selectByMove(_prevPosX, _prevPosY,moveX, moveY);
			//moved
			onMouseUp(cursorX, cursorY);
			break;
		case MotionEvent.ACTION_DOWN:
			_prevPosX = (int) event.getX();
			_prevPosY = (int) event.getY();		
		case MotionEvent.ACTION_MOVE:
			
			break;
		}
	}

	//select a vehicle on the grid
	private void onMouseDown(int x, int y) {
		// Picks a visible vehicle under (x,y) in any lane containing the point, skipping vehicles
		// that have a stopped vehicle ahead; a later match overwrites an earlier one.
		for(int i=0; i<VEHICLELINE; i++) {
			if (intersectPoint(_vehicleLine.get(i).getLineRect(), x, y)){
				ArrayList<Sprite> spriteList = _vehicleLine.get(i).getVehicleQueue().getQueue();		
		        for(int j=0; j<_vehicleLine.get(i).getVehicleQueue().getSize(); j++) {
		        	Sprite sprite = spriteList.get(j);
		        	if (intersectPoint(sprite.getSpriteBound(), x, y)
		        		&&!checkPreviousVel(sprite.getPrevious())&&sprite.isVisible()) { //精灵SpriteBound与(x,y)相交
					_vehiclePicked = sprite;
					_isMouseDown = true;
					if (_vibrate != null)
						_vibrate.vibrate(50);
		        }
	        } 			
		
		} 
	}
	}
	
	//select a vehicle by single click
	private void selectByClick(int x, int y)
	{
		System.err.println("enter");
		// The search starts from lane 0's head and keeps the nearer, preferably visible, vehicle
		// across every queue.
		Sprite s= _vehicleLine.get(0).getVehicleQueue().getQueue().get(0);
		for(int i=0;i<_queueList.size();i++)
		{
			VehicleQueue list=_queueList.get(i);
			for(int j=0; j<list.getSize(); j++)
		    {
				s=getNearer(s, list.getItem(j), x, y);
		    }
		}
		// A tap farther than 60 px from the chosen vehicle's centre selects nothing.
		if ( s!=null&&getDistance(s,x,y)>_pickMaxDistance )
		{
			s=null;
		}
			
		if (s != null) 
		{
			s.setPicked(true);
			_vehiclePicked = s;
			_isMouseDown = true;
			if (_vibrate != null)
				_vibrate.vibrate(50);
		} else
			System.err.println("fxxxxxk");
		
	}

	//select a vehicle by move
	private void selectByMove(int x, int y,int dx,int dy)
	{
		System.err.println("enter  move");
		// Lanes are checked in direction pairs. If the swipe hits either lane of a pair, the
		// nearest vehicle of each lane is compared and the nearer one becomes the candidate; a
		// later pair can overwrite the pick.
		for(int i=0;i<VEHICLELINE;i+=2)
		{
			if(_vehicleLine.get(i).isHittingLine(x, y,dx,dy)||_vehicleLine.get(i+1).isHittingLine(x, y,dx,dy))
			{
				VehicleQueue spriteList1=_vehicleLine.get(i).getVehicleQueue();
				VehicleQueue spriteList2=_vehicleLine.get(i+1).getVehicleQueue();
								
				Sprite sprite1=getNearest(spriteList1,x,y);
				Sprite sprite2=getNearest(spriteList2,x,y);
				Sprite s=sprite1;
				if(sprite1!=null&&sprite2!=null)
				{
					s=getNearer(sprite1,sprite2,x,y);

				}
				else if(sprite2!=null)
				{
					s=sprite2;
					s.setPicked(true);
				}
		        // A candidate that is invisible, or that has a stopped vehicle somewhere ahead, is
		        // not picked.
		        if (s!=null&&!checkPreviousVel(s.getPrevious())&&s.isVisible()) 
		        {
					_vehiclePicked = s;
					_isMouseDown = true;
					if (_vibrate != null)
						_vibrate.vibrate(50);
		        }
			}
		}
		
		
	}
	//if two have different visibility,choose a visible one
	private Sprite getNearest(VehicleQueue list,int x,int y)
	{
		// Keeps a running best from the head onward through getNearer, so a visible vehicle wins
		// over an invisible one regardless of distance.
		Sprite result=list.getItem(0);
		for(int i=1;i<list.getSize();i++)
		{
			result=getNearer(result,list.getItem(i),x,y);
		}
		return result;		
	}
	//if two have different visibility, choose a visible one
	private Sprite getNearest(ArrayList<Sprite> list,int x,int y)
	{
		Sprite result=list.get(0);
		for(int i=0; i<list.size(); i++)
		{
			result=getNearer(result,list.get(i),x,y);
		}
		return result;	
	}
	
	//pick the sprite nearer to (x,y), preferring a visible one
	private Sprite getNearer(Sprite s1,Sprite s2,int x,int y)	
	{
		// If both are visible, the closer one wins, with ties keeping s1; if only s2 is visible,
		// s2 wins; otherwise s1 is returned, even when it is invisible.
		Sprite result=s1;
		if(s1.isVisible()&&s2.isVisible())
		{
			if(getDistance(s1,x,y)>getDistance(s2,x,y))
				result=s2;
		}
		else if(s2.isVisible())
		{
			result=s2;
		}
		return result;
	}
	
	private double getDistance(Sprite sprite,int x,int y)
	{
		int[] center=sprite.getCenter();
		return getDistance(center[0],center[1],x,y);
	}

	//moving control
	private boolean checkPreviousVel(Sprite sprite) {
		// Walks the getPrevious chain recursively and returns true as soon as any vehicle in it
		// has zero velocity; a null start gives false.
		boolean ret = false;
		if (sprite != null) {
			if (sprite._xvel == 0 && sprite._yvel == 0)
				ret = true;
			else
				ret = false;
			if (!ret)
				ret = checkPreviousVel(sprite.getPrevious());
		}
		return ret;
	}
	
	//touch screen release
	private void onMouseUp(int x,int y) {
		int moveX = x - _prevPosX;
		int moveY = y - _prevPosY;
		if (_isMouseDown && _vehiclePicked != null) //置上了捡起车的标签
		{
			// Multiplying each swipe component by the vehicle's direction component tells whether
			// the swipe follows the vehicle. Example: direction (1,0) with a swipe of (-40,0)
			// gives -40 and 0, both at most 10, so the vehicle is stopped; a swipe of (40,0) gives
			// 40 and accelerates it.
			if (_vehiclePicked.getDirection()[0] * moveX <= 10
					&& _vehiclePicked.getDirection()[1] * moveY <= 10) { //判断车的运行状态，是否已经停了
				if (_vehiclePicked._xvel != 0 || _vehiclePicked._yvel != 0) {
					_vehiclePicked._xvel = 0;
					_vehiclePicked._yvel = 0;
					Sprite previous = _vehiclePicked.getPrevious();
					// The velocity is zeroed either way, but the decelerate animation and sound
					// play only with no vehicle ahead or a gap over 80 px (distance minus 15 above
					// 65).
					boolean dece = false;
					if (previous == null)
						dece = true;
					else {
						if (getDistance(previous._x, previous._y,
								_vehiclePicked._x, _vehiclePicked._y) - 15 > 65) //距离大于80的判断
							dece = true;
					}
					if (dece) {
						_vehiclePicked.decelerateAnim();
						if(_soundMgr!=null)
							_soundMgr.playDecelerate();
					}
				}
			} else {
				_vehiclePicked.startAnimation();
				if(_soundMgr!=null){
					// Motocycle and trunk each have their own sound; every other category uses the
					// car sound.
					switch (_vehiclePicked.getVehicleCate()) {
						case motocycle:
							_soundMgr.playAccelerateMoto();
							break;
						case trunk:
							_soundMgr.playAccelerateTrunk();
							break;
						default:
							_soundMgr.playAccelerateCar();
							break;
					}
					
				}
			}
			// The pick is cleared after every handled release, so each gesture selects afresh.
			_isMouseDown = false;
			_vehiclePicked = null;
		}
	}
	
	//check whether the point lies inside the rect
	boolean intersectPoint(Rect rect, int x, int y) {
		boolean result = true;
		// Points on the edges count as inside.
		if (x < rect.left || x > rect.right || y < rect.top || y > rect.bottom)
			result = false;
		return result;
	}
	  
	public ArrayList<VehicleQueue> getSpriteQueues() {
		return _queueList;
	}	
	
	/**
	 * The flag is read and written under this object's lock.
	 */
	public synchronized void setUpdateGeometric(boolean isUpdate) {
		_isUpdateGeometric = isUpdate;
	}
	
	public synchronized boolean isUpdateGeometric() {
		return _isUpdateGeometric;
	}

	public boolean isGameOver() {
		return _isGameOver;
	}

	public boolean isGamePaused() {
		return _isGamePaused;
	}
	
	public BackgroundSprite getBackground(){
		return _background;
	}

	public BangSprite getBangSprite(){
		return _bang;
	}	
}
